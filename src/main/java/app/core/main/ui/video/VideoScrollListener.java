/*
 * Shows the fragment's floating button whenever the list can still scroll up, meaning it is away
 * from the top, and hides it at the top. This check runs on each scroll event.
 */
package app.core.main.ui.video;

import androidx.recyclerview.widget.RecyclerView;
import com.tallatix.superminecraftmod.ui.video.VideosFragment;

public class VideoScrollListener extends RecyclerView.OnScrollListener {
  private final VideosFragment fragment;

  public VideoScrollListener(VideosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (recyclerView.canScrollVertically(-1)) fragment.fab.show();
    else fragment.fab.hide();
  }
}
