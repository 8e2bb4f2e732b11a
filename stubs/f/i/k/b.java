// androidx.core.util.Pair, shrunk.
package f.i.k;

public class b<F, S> extends androidx.core.util.Pair<F, S> {
  public final F a_4;
  public final S b;

  public b(F first, S second) {
    super(first, second);
    a_4 = first;
    b = second;
  }
}
