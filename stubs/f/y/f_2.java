// The view model factory, shrunk: an AndroidViewModelFactory of the context's Application.
package f.y;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;

public class f_2 {
  public static ViewModelProvider.Factory b(Context context) {
    return new ViewModelProvider.AndroidViewModelFactory((Application) context.getApplicationContext());
  }
}
