package app.core.main.ui.video;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import f.t.e.o;
import java.util.function.*;

/** Lets every sort row be dragged: hands on each move, and highlights the row while it is held. */
public class SortTouchCallback extends o.Callback {
    private final BiFunction<Integer, Integer, Void> move;
    private final Function<ViewHolder, Void> highlight, clearHighlight;

    public SortTouchCallback(BiFunction<Integer, Integer, Void> move, Function<ViewHolder, Void> highlight,
                             Function<ViewHolder, Void> clearHighlight) {
        this.move = move;
        this.highlight = highlight;
        this.clearHighlight = clearHighlight;
    }

    @Override
    public void a(RecyclerView rv, ViewHolder holder) {
        clearHighlight.apply(holder);
    }

    @Override
    public boolean d(RecyclerView rv, ViewHolder holder) {
        return true;
    }

    @Override
    public void onMove(RecyclerView rv, ViewHolder holder, ViewHolder target) {
        move.apply(holder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(ViewHolder holder, int actionState) {
        highlight.apply(holder);
    }
}
