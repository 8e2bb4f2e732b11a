/*
 * Holds the callbacks that the drag helper uses while sort rows are reordered. move receives the
 * dragged row's adapter position and the target's, highlight marks a picked-up row, and clearView
 * removes that mark again.
 */
package app.core.main.ui.video;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.function.*;

public class SortTouchCallback {
  public final BiFunction<Integer, Integer, Void> move;
  public final Function<ViewHolder, Void> highlight, clearHighlight;

  public SortTouchCallback(BiFunction<Integer, Integer, Void> move, Function<ViewHolder, Void> highlight,
      Function<ViewHolder, Void> clearHighlight) {
    this.move = move;
    this.highlight = highlight;
    this.clearHighlight = clearHighlight;
  }

  public void clearView(RecyclerView rv, ViewHolder holder) {
    clearHighlight.apply(holder);
  }

  /**
   * Every row may be dragged.
   */
  public boolean hasDragFlag(RecyclerView rv, ViewHolder holder) {
    return true;
  }
}
