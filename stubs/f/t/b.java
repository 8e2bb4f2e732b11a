// RecyclerView's R.dimen, shrunk.
package f.t;

import androidx.recyclerview.R;

public class b {
  public static final int item_touch_helper_swipe_escape_velocity = R.dimen.item_touch_helper_swipe_escape_velocity;
  public static final int item_touch_helper_swipe_escape_max_velocity = R.dimen.item_touch_helper_swipe_escape_max_velocity;
}
