// androidx.lifecycle.Observer, shrunk.
package f.p;

public interface u<T> extends androidx.lifecycle.Observer<T> {
}
