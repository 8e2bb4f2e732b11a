package com.tallatix.superminecraftmod.ui.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.*;
import app.core.main.ui.video.SortOption.Direction;
import com.modernhouse.crafting.buildtrophero.R;
import f.i.k.b;
import java.util.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SortDialogTest extends ScreenTest {
    AlertDialog dialog;

    RecyclerView openDialog() throws Exception {
        titles();
        shadowOf(controller.get()).clickMenuItem(2);
        shadowOf(getMainLooper()).idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.recyclerView);
    }

    /** Drags the row at from by its handle onto the row at to. */
    static void drag(RecyclerView list, int from, int to) {
        View handle = list.getChildAt(from).findViewById(R.id.handle);
        float x = handle.getLeft() + 1, y = list.getChildAt(to).getTop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, list.getChildAt(from).getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void dialogShowsTheCurrentOrder() throws Exception {
        RecyclerView list = openDialog();
        assertEquals(Arrays.asList("Date", "Title"), texts(list, R.id.name));
        assertEquals(Arrays.asList("DESC", "ASC"), texts(list, R.id.direction));
    }

    @Test
    public void draggingARowReordersTheRows() throws Exception {
        RecyclerView list = openDialog();
        drag(list, 1, 0);
        assertEquals(Arrays.asList("Title", "Date"), texts(list, R.id.name));
    }

    @Test
    public void okWithANewOrderResortsFromTheTop() throws Exception {
        drag(openDialog(), 1, 0);
        fragment.recyclerView.scrollBy(0, 300);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        waitFor(() -> titles().equals(Arrays.asList("Beach villa", "Modern house", "Treehouse")));
        assertEquals(View.INVISIBLE, fragment.progressBar.getVisibility());
        assertEquals(0, ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void okUnchangedAndCancelChangeNothing() throws Exception {
        List<b<Integer, Direction>> order = fragment.viewModel.getSortOrder();
        openDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drag(openDialog(), 1, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertSame(order, fragment.viewModel.getSortOrder());
        assertEquals(View.INVISIBLE, fragment.progressBar.getVisibility());
    }

    @Test
    public void moveSortItemMovesUpAndDown() {
        SortVideosAdapter adapter = new SortVideosAdapter(
                Arrays.asList(new b<>(1, Direction.ASC), new b<>(2, Direction.ASC), new b<>(3, Direction.ASC)), h -> null);
        VideosFragment.moveSortItem(adapter, 0, 1);
        assertEquals(Arrays.asList(2, 1, 3), j.l.e_2.a(adapter.items, item -> item.a_4));
        VideosFragment.moveSortItem(adapter, 2, 0);
        assertEquals(Arrays.asList(3, 2, 1), j.l.e_2.a(adapter.items, item -> item.a_4));
    }
}
