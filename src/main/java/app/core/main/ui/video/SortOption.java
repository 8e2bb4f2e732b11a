/*
 * Builds a video comparator from an ordered list of sort keys, each a string resource id paired
 * with a direction. Keys are chained so each later key only breaks ties left by the earlier ones.
 */
package app.core.main.ui.video;

import androidx.core.util.Pair;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.data.model.video.Video;
import java.util.*;

public enum SortOption {
  TITLE, DATE;

  public enum Direction { ASC, DESC }

  public static Comparator<Video> comparator(List<Pair<Integer, Direction>> order) {
    // Starts from a comparator that treats every pair as equal, so an empty order leaves the
    // stable List.sort order unchanged.
    Comparator<Video> result = (first, second) -> 0;
    for (Pair<Integer, Direction> item : order) {
      // Any key other than R.string.sort_title sorts by date, and dates compare as plain strings.
      Comparator<Video> option = Comparator.comparing(video -> item.first == R.string.sort_title ? video.title() : video.date());
      result = result.thenComparing(item.second == Direction.ASC ? option : option.reversed());
    }
    return result;
  }
}
