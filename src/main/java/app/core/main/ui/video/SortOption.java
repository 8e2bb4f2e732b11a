package app.core.main.ui.video;

import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.data.model.video.Video;
import f.i.k.b;
import java.util.*;

public enum SortOption {
  TITLE, DATE;

  public enum Direction { ASC, DESC }

  public static Comparator<Video> comparator(List<b<Integer, Direction>> order) {
    Comparator<Video> result = (first, second) -> 0;
    for (b<Integer, Direction> item : order) {
      Comparator<Video> option = Comparator.comparing(video -> item.a_4 == R.string.sort_title ? video.title() : video.date());
      result = result.thenComparing(item.b == Direction.ASC ? option : option.reversed());
    }
    return result;
  }
}
