// Stand-in for the shrunk ItemTouchHelper doing its drag: after select(holder, ACTION_STATE_DRAG) it hands moves over rows to callback.
package f.t.e;

import android.view.*;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.core.main.ui.video.SortTouchCallback;
import java.util.*;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
  public static final int ACTION_STATE_IDLE = 0, ACTION_STATE_DRAG = 2;
  public final SortTouchCallback callback;
  public RecyclerView recyclerView;
  public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
  public View overdrawChild;
  public int overdrawChildPosition = -1, slop;
  public float swipeEscapeVelocity, maxSwipeVelocity, dx, dy;
  public ItemTouchHelperGestureListener gestureListener;
  public GestureDetectorCompat gestureDetector;
  public ViewHolder selected;

  public final RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      onTouchEvent(rv, e);
      return selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
      View child = rv.findChildViewUnder(e.getX(), e.getY());
      // Any move over another row calls move at once, while the library's helper moves only after
      // the dragged view passes far enough over the target, and animates it.
      if (selected == null || e.getActionMasked() == MotionEvent.ACTION_DOWN) return;
      if (e.getActionMasked() != MotionEvent.ACTION_MOVE) select(null, ACTION_STATE_IDLE);
      else if (child != null && child != selected.itemView) callback.move.apply(selected.getAdapterPosition(), rv.getChildAdapterPosition(child));
    }
  };

  public ItemTouchHelper(SortTouchCallback callback) {
    this.callback = callback;
  }

  public void select(ViewHolder holder, int actionState) {
    if (selected != null) callback.clearView(recyclerView, selected);
    selected = holder;
    if (holder != null) callback.highlight.apply(holder);
  }

  /**
   * Empty here; the library's helper tracks touch velocity in this method.
   */
  public void obtainVelocityTracker() {
  }

  public void releaseVelocityTracker() {
  }

  @Override
  public void onChildViewAttachedToWindow(View view) {
  }

  @Override
  public void onChildViewDetachedFromWindow(View view) {
  }

  public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
    public boolean shouldReactToLongPress = true;
  }

  public static class RecoverAnimation {
    public ViewHolder viewHolder;
  }
}
