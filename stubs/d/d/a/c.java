// Glide.with, shrunk.
package d.d.a;

import androidx.fragment.app.Fragment;
import com.bumptech.glide.*;

public class c {
  public static RequestManager a(Fragment fragment) {
    return Glide.with(fragment);
  }
}
