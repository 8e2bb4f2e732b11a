// Stand-in for the shrunk ItemTouchHelper doing its drag: after c(holder, 2) it hands moves over rows to m.
package f.t.e;

import android.view.*;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.core.main.ui.video.SortTouchCallback;
import java.util.*;

public class o extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
  public final SortTouchCallback m;
  public RecyclerView r_2;
  public final List<f_2> p = new ArrayList<>();
  public View x;
  public int y = -1, q;
  public float f_3, g, h, i;
  public e_2 A;
  public GestureDetectorCompat z;
  public ViewHolder selected;

  public final RecyclerView.OnItemTouchListener B = new RecyclerView.SimpleOnItemTouchListener() {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      onTouchEvent(rv, e);
      return selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
      View child = rv.findChildViewUnder(e.getX(), e.getY());
      if (selected == null || e.getActionMasked() == MotionEvent.ACTION_DOWN) return;
      if (e.getActionMasked() != MotionEvent.ACTION_MOVE) c(null, 0);
      else if (child != null && child != selected.itemView) m.move.apply(selected.getAdapterPosition(), rv.getChildAdapterPosition(child));
    }
  };

  public o(SortTouchCallback callback) {
    m = callback;
  }

  public void c(ViewHolder holder, int actionState) {
    if (selected != null) m.a(r_2, selected);
    selected = holder;
    if (holder != null) m.highlight.apply(holder);
  }

  public void a() {
  }

  public void b() {
  }

  @Override
  public void onChildViewAttachedToWindow(View view) {
  }

  @Override
  public void onChildViewDetachedFromWindow(View view) {
  }

  public class e_2 extends GestureDetector.SimpleOnGestureListener {
    public boolean b = true;
  }

  public static class f_2 {
    public ViewHolder e;
  }
}
