/*
 * Snapshot that the view model publishes: the videos to show, whether the list should jump to its
 * start, and whether loading is still running.
 */
package app.core.main.ui.video;

import com.tallatix.superminecraftmod.data.model.video.Video;
import java.util.List;

public class VideoListState {
  public final List<Video> items;
  public final boolean scrollToTop, loading;

  public VideoListState(List<Video> items, boolean scrollToTop, boolean loading) {
    this.items = items;
    this.scrollToTop = scrollToTop;
    this.loading = loading;
  }
}
