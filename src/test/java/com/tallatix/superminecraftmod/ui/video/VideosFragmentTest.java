package com.tallatix.superminecraftmod.ui.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.*;
import app.core.main.ui.video.SortOption.Direction;
import com.google.android.material.chip.Chip;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.ui.MainActivity;
import com.tallatix.superminecraftmod.ui.video.search_video.SearchVideoActivity;
import f.i.k.b;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the videos screen, on MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    /** The view model's background work runs only inside waitFor. */
    static final TestScheduler background = new TestScheduler();

    static {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> background);
    }

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    VideosFragment fragment = (VideosFragment) activity.getSupportFragmentManager().findFragmentByTag("videos");
    MaterialSearchView searchView = activity.getSearchView();

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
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

    static List<String> titles(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return j.l.e_2.a(((VideoAdapter) list.getAdapter()).a_4.getCurrentList(), video -> video.title);
    }

    @Test
    public void listShowsTheFirstCategoryNewestFirst() throws Exception {
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        assertEquals(Arrays.asList("Treehouse", "Modern house", "Beach villa"), titles(fragment.recyclerView));
        assertEquals(View.INVISIBLE, fragment.progressBar.getVisibility());
        assertEquals("Treehouse", texts(fragment.recyclerView, R.id.title).get(0));
        assertNotNull(((ImageView) fragment.recyclerView.findViewById(R.id.thumbnail)).getDrawable());
    }

    @Test
    public void chipsSelectTheirCategory() throws Exception {
        titles(fragment.recyclerView);
        assertTrue(((Chip) fragment.chipGroup.getChildAt(0)).isChecked());
        fragment.chipGroup.getChildAt(1).performClick();
        assertEquals("Farms", fragment.viewModel.getSelectedCategory().a().getTitle());
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        fragment.chipGroup.getChildAt(2).performClick();
        waitFor(() -> fragment.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void fabShowsAwayFromTheTopAndScrollsBack() throws Exception {
        titles(fragment.recyclerView);
        fragment.recyclerView.scrollBy(0, 300);
        assertTrue(fragment.fab.isOrWillBeShown());
        fragment.fab.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, fragment.fab.getVisibility());
    }

    @Test
    public void tappingARowOpensItsVideo() throws Exception {
        titles(fragment.recyclerView);
        fragment.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/v/3", intent.getDataString());
    }

    AlertDialog openSortDialog() throws Exception {
        titles(fragment.recyclerView);
        shadowOf(activity).clickMenuItem(2);
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Drags the sort dialog's second row by its handle onto the first. */
    static void dragUp(AlertDialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        float x = list.getChildAt(1).findViewById(R.id.handle).getLeft() + 1, y = list.getChildAt(1).getTop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void sortDialogShowsTheOrderAndDraggingReordersIt() throws Exception {
        AlertDialog dialog = openSortDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Date", "Title"), texts(list, R.id.name));
        assertEquals(Arrays.asList("DESC", "ASC"), texts(list, R.id.direction));
        dragUp(dialog);
        assertEquals(Arrays.asList("Title", "Date"), texts(list, R.id.name));
    }

    @Test
    public void okWithANewOrderResortsFromTheTop() throws Exception {
        AlertDialog dialog = openSortDialog();
        dragUp(dialog);
        fragment.recyclerView.scrollBy(0, 300);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        waitFor(() -> fragment.adapter.a_4.getCurrentList().get(0).title.equals("Beach villa"));
        assertEquals(Arrays.asList("Beach villa", "Modern house", "Treehouse"), titles(fragment.recyclerView));
        assertEquals(View.INVISIBLE, fragment.progressBar.getVisibility());
        assertEquals(0, ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void okUnchangedAndCancelChangeNothing() throws Exception {
        List<b<Integer, Direction>> order = fragment.viewModel.getSortOrder();
        openSortDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog dialog = openSortDialog();
        dragUp(dialog);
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

    /** Types the query into the search view and submits it; gives the activity that it started, if any. */
    Intent search(String query) {
        shadowOf(activity).clickMenuItem(1);
        EditText text = (EditText) searchView.getChildAt(0);
        text.setText(query);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(activity).getNextStartedActivity();
    }

    static View searchScreen(Intent intent) {
        return Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void submittedQueryIsKeptAndShowsTheMatchingVideos() throws Exception {
        View screen = searchScreen(search("HOUSE"));
        assertEquals(Arrays.asList("HOUSE"), fragment.viewModel.getSuggestions().a());
        assertEquals(Arrays.asList("Treehouse", "Modern house"), titles(screen.findViewById(R.id.recyclerView)));
    }

    @Test
    public void queryWithNoMatchShowsTheEmptyLayout() throws Exception {
        View empty = searchScreen(search("castle")).findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyQueryDoesNothing() {
        assertNull(search(""));
        assertEquals(Collections.emptyList(), fragment.viewModel.getSuggestions().a());
    }

    @Test
    public void keptQueriesAreSuggestedNextTimeAndTappingOneSubmitsIt() {
        search("farm");
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView suggestions = (ListView) activity.getSearchView().getChildAt(1);
        assertEquals("farm", suggestions.getItemAtPosition(0));
        suggestions.performItemClick(null, 0, 0);
        assertEquals("farm", shadowOf(activity).getNextStartedActivity().getStringExtra("query"));
    }

    @Test
    public void searchAndSortRestWhileAnotherScreenIsOver() throws Exception {
        titles(fragment.recyclerView);
        shadowOf(activity).clickMenuItem(1);
        controller.pause().stop();
        assertFalse(searchView.isSearchOpen());
        assertNull(search("farm"));
        shadowOf(activity).clickMenuItem(2);
        assertNull(ShadowDialog.getLatestDialog());
        controller.start().resume();
        assertNotNull(search("farm"));
        assertNotNull(openSortDialog());
    }
}
