// ContextCompat.getColor, shrunk.
package f.i.e;

import android.content.Context;
import androidx.core.content.ContextCompat;

public class a {
  public static int a(Context context, int id) {
    return ContextCompat.getColor(context, id);
  }
}
