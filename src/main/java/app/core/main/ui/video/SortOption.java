package app.core.main.ui.video;

import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.data.model.video.Video;
import f.i.k.b;
import java.util.*;

public enum SortOption {
  TITLE(R.string.sort_title, Comparator.comparing((Video video) -> video.title, String.CASE_INSENSITIVE_ORDER)),
  DATE(R.string.sort_date, Comparator.comparing((Video video) -> video.date));

  public enum Direction { ASC, DESC }

  public final int title;
  public final Comparator<Video> comparator;

  SortOption(int title, Comparator<Video> comparator) {
    this.title = title;
    this.comparator = comparator;
  }

  public static Comparator<Video> comparator(List<b<Integer, Direction>> order) {
    Comparator<Video> result = (first, second) -> 0;
    for (b<Integer, Direction> item : order) {
      for (SortOption option : values()) {
        if (option.title == item.a_4) {
          result = result.thenComparing(item.b == Direction.ASC ? option.comparator : option.comparator.reversed());
        }
      }
    }
    return result;
  }
}
