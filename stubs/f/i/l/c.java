// GestureDetectorCompat, shrunk; that class is final, so this is the detector it wraps.
package f.i.l;

import android.content.Context;
import android.view.GestureDetector;

public class c extends GestureDetector {
  public c(Context context, OnGestureListener listener) {
    super(context, listener);
  }
}
