// MutableLiveData, shrunk.
package f.p;

import androidx.lifecycle.*;

public class t<T> extends MutableLiveData<T> {
  public void a(LifecycleOwner owner, u<T> observer) {
    observe(owner, observer);
  }

  public T a() {
    return getValue();
  }

  public void a(u<T> observer) {
    observeForever(observer);
  }

  public void b(u<T> observer) {
    removeObserver(observer);
  }
}
