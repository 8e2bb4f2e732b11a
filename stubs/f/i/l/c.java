// Stand-in for the shrunk GestureDetectorCompat; the real class is final, so this holds one.
package f.i.l;

import android.content.Context;
import android.view.GestureDetector;
import androidx.core.view.GestureDetectorCompat;

public class c {
  public final GestureDetectorCompat detector;

  public c(Context context, GestureDetector.OnGestureListener listener) {
    detector = new GestureDetectorCompat(context, listener);
  }
}
