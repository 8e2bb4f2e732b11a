// ViewModelProvider, shrunk: a is get.
package f.p;

import androidx.lifecycle.*;

public class e0 extends ViewModelProvider {
  public e0(ViewModelStoreOwner owner, Factory factory) {
    super(owner, factory);
  }

  public <T extends ViewModel> T a(Class<T> modelClass) {
    return get(modelClass);
  }
}
