package com.tallatix.superminecraftmod.ui.video;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static android.view.View.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.*;
import app.core.main.ui.video.SortOption.Direction;
import com.google.android.material.chip.Chip;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.ui.MainActivity;
import com.tallatix.superminecraftmod.ui.video.search_video.SearchVideoActivity;
import f.i.k.b;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    /** The view model's background work runs only in waitFor. */
    static final TestScheduler background = new TestScheduler();

    static {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> background);
    }

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    VideosFragment fragment = (VideosFragment) activity.getSupportFragmentManager().findFragmentByTag("videos");

    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            background.triggerActions();
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static void waitForTitles(View list, String... titles) throws Exception {
        VideoAdapter adapter = (VideoAdapter) ((RecyclerView) list).getAdapter();
        waitFor(() -> j.l.e_2.a(adapter.a_4.getCurrentList(), video -> video.title).equals(asList(titles)));
    }

    void waitForHouses() throws Exception {
        waitForTitles(fragment.recyclerView, "Treehouse", "Modern house", "Beach villa");
    }

    @Test
    public void listShowsTheFirstCategoryNewestFirst() throws Exception {
        assertEquals(VISIBLE, fragment.progressBar.getVisibility());
        waitForHouses();
        assertEquals(INVISIBLE, fragment.progressBar.getVisibility());
        assertEquals("Treehouse", texts(fragment.recyclerView, R.id.title).get(0));
        assertNotNull(((ImageView) fragment.recyclerView.findViewById(R.id.thumbnail)).getDrawable());
    }

    @Test
    public void chipsSelectTheirCategory() throws Exception {
        waitForHouses();
        assertTrue(((Chip) fragment.chipGroup.getChildAt(0)).isChecked());
        fragment.chipGroup.getChildAt(1).performClick();
        waitForTitles(fragment.recyclerView, "Wheat farm", "Auto melon farm");
        fragment.chipGroup.getChildAt(2).performClick();
        waitFor(() -> fragment.emptyLayout.getVisibility() == VISIBLE);
    }

    @Test
    public void fabShowsAwayFromTheTopAndScrollsBack() throws Exception {
        waitForHouses();
        fragment.recyclerView.scrollBy(0, 300);
        assertTrue(fragment.fab.isOrWillBeShown());
        fragment.fab.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fragment.recyclerView.canScrollVertically(-1));
        assertEquals(GONE, fragment.fab.getVisibility());
    }

    @Test
    public void tappingARowOpensItsVideo() throws Exception {
        waitForHouses();
        fragment.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/v/3", intent.getDataString());
    }

    /** Opens the sort dialog, and drags its second row by the handle onto the first if asked. */
    AlertDialog sortDialog(boolean drag) throws Exception {
        waitForHouses();
        shadowOf(activity).clickMenuItem(2);
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        assertEquals(asList("Date", "Title"), texts(list, R.id.name));
        assertEquals(asList("DESC", "ASC"), texts(list, R.id.direction));
        if (drag) {
            float x = list.getChildAt(1).findViewById(R.id.handle).getLeft() + 1, y = list.getChildAt(1).getTop() + 1;
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 1, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
            shadowOf(getMainLooper()).idle();
            assertEquals(asList("Title", "Date"), texts(list, R.id.name));
        }
        return dialog;
    }

    @Test
    public void okWithANewOrderResortsFromTheTop() throws Exception {
        AlertDialog dialog = sortDialog(true);
        fragment.recyclerView.scrollBy(0, 300);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(VISIBLE, fragment.progressBar.getVisibility());
        waitForTitles(fragment.recyclerView, "Beach villa", "Modern house", "Treehouse");
        assertEquals(INVISIBLE, fragment.progressBar.getVisibility());
        assertFalse(fragment.recyclerView.canScrollVertically(-1));
    }

    @Test
    public void okUnchangedAndCancelChangeNothing() throws Exception {
        List<b<Integer, Direction>> order = fragment.viewModel.getSortOrder();
        sortDialog(false).getButton(BUTTON_POSITIVE).performClick();
        sortDialog(true).getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertSame(order, fragment.viewModel.getSortOrder());
        assertEquals(INVISIBLE, fragment.progressBar.getVisibility());
    }

    @Test
    public void moveSortItemMovesUpAndDown() {
        SortVideosAdapter adapter = new SortVideosAdapter(
                asList(new b<>(1, Direction.ASC), new b<>(2, Direction.ASC), new b<>(3, Direction.ASC)), holder -> null);
        VideosFragment.moveSortItem(adapter, 0, 1);
        assertEquals(asList(2, 1, 3), j.l.e_2.a(adapter.items, item -> item.a_4));
        VideosFragment.moveSortItem(adapter, 2, 0);
        assertEquals(asList(3, 2, 1), j.l.e_2.a(adapter.items, item -> item.a_4));
    }

    /** Submits the query from the search view; gives the activity that this started, if any. */
    Intent search(String query) {
        shadowOf(activity).clickMenuItem(1);
        activity.getSearchView().setText(query);
        activity.getSearchView().onEditorAction(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    static View searchScreen(Intent intent) {
        return Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
    }

    @Test
    public void submittedQueryIsKeptAndShowsTheMatchingVideos() throws Exception {
        View list = searchScreen(search("HOUSE"));
        assertEquals(asList("HOUSE"), fragment.viewModel.getSuggestions().a());
        waitForTitles(list, "Treehouse", "Modern house");
    }

    @Test
    public void queryWithNoMatchShowsTheEmptyLayout() throws Exception {
        View empty = ((View) searchScreen(search("castle")).getParent().getParent()).findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == VISIBLE);
    }

    @Test
    public void emptyQueryDoesNothing() {
        assertNull(search(""));
        assertEquals(asList(), fragment.viewModel.getSuggestions().a());
    }

    @Test
    public void keptQueriesAreSuggestedNextTimeAndTappingOneSubmitsIt() {
        search("farm");
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("farm", activity.getSearchView().getAdapter().getItem(0));
        activity.getSearchView().getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("farm", shadowOf(activity).getNextStartedActivity().getStringExtra("query"));
    }

    @Test
    public void searchAndSortRestWhileAnotherScreenIsOver() throws Exception {
        shadowOf(activity).clickMenuItem(1);
        controller.pause().stop();
        assertFalse(activity.getSearchView().isSearchOpen());
        assertNull(search("farm"));
        shadowOf(activity).clickMenuItem(2);
        assertNull(ShadowDialog.getLatestDialog());
        controller.start().resume();
        assertNotNull(search("farm"));
        assertNotNull(sortDialog(false));
    }
}
