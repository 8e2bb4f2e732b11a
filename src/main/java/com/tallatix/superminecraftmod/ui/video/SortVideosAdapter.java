/*
 * Adapter for the sort dialog's rows, each showing a sort key's label and direction next to a drag
 * handle. It works on its own copy of the order, which the caller reorders and reads back through
 * items. Pressing a row starts a drag through the startDrag callback.
 */
package com.tallatix.superminecraftmod.ui.video;

import android.view.*;
import android.widget.TextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.ui.video.SortOption;
import com.modernhouse.crafting.buildtrophero.R;
import java.util.*;
import java.util.function.Function;

public class SortVideosAdapter extends RecyclerView.Adapter<SortVideosAdapter.VH> {
  public final List<Pair<Integer, SortOption.Direction>> items;
  private final Function<RecyclerView.ViewHolder, Void> startDrag;

  public SortVideosAdapter(List<Pair<Integer, SortOption.Direction>> list, Function<RecyclerView.ViewHolder, Void> startDrag) {
    // Copy, so reordering rows leaves the passed list as it was.
    items = new ArrayList<>(list);
    this.startDrag = startDrag;
  }

  public List<Pair<Integer, SortOption.Direction>> getItems() {
    return items;
  }

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    VH holder = new VH(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    holder.itemView.setOnTouchListener((view, event) -> {
      // Starts the drag on finger down; returning false lets the event go on to the row and the
      // list.
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) startDrag.apply(holder);
      return false;
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    TextView row = (TextView) holder.itemView;
    // Label plus enum name, e.g. "Date DESC" for the default first row.
    row.setText(row.getContext().getString(items.get(position).first) + " " + items.get(position).second);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class VH extends RecyclerView.ViewHolder {
    /**
     * Puts the drag icon at the row's end.
     */
    VH(View view) {
      super(view);
      ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_drag, 0);
    }
  }
}
