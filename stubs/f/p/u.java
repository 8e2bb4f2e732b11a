// Stand-in for the shrunk androidx.lifecycle.Observer.
package f.p;

public interface u<T> extends androidx.lifecycle.Observer<T> {
}
