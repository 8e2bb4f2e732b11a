package app.core.main.ui.video;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.function.*;

public class SortTouchCallback {
  private final BiFunction<Integer, Integer, Void> move;
  private final Function<ViewHolder, Void> highlight, clearHighlight;

  public SortTouchCallback(BiFunction<Integer, Integer, Void> move, Function<ViewHolder, Void> highlight,
      Function<ViewHolder, Void> clearHighlight) {
    this.move = move;
    this.highlight = highlight;
    this.clearHighlight = clearHighlight;
  }

  public void a(RecyclerView rv, ViewHolder holder) {
    clearHighlight.apply(holder);
  }

  public boolean d(RecyclerView rv, ViewHolder holder) {
    return true;
  }

  public void onMove(ViewHolder holder, ViewHolder target) {
    move.apply(holder.getAdapterPosition(), target.getAdapterPosition());
  }

  public void onSelected(ViewHolder holder) {
    highlight.apply(holder);
  }
}
