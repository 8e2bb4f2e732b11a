// ResourcesCompat.getFont, shrunk.
package e.a.b.b.h;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

public class k_2 {
  public static Typeface a(Context context, int id) {
    return ResourcesCompat.getFont(context, id);
  }
}
