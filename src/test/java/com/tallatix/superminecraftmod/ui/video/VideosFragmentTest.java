package com.tallatix.superminecraftmod.ui.video;

import static android.view.View.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.ui.video.SortOption.Direction;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.ui.MainActivity;
import com.tallatix.superminecraftmod.ui.video.search_video.SearchVideoActivity;
import f.i.k.b;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
  static final TestScheduler background = new TestScheduler();

  static {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> background);
  }

  ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
  MainActivity activity = controller.get();
  VideosFragment fragment = (VideosFragment) activity.getSupportFragmentManager().findFragmentByTag("videos");
  RecyclerView list = fragment.recyclerView;

  /** Lets the background work run until the condition holds. */
  static void waitFor(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      background.triggerActions();
      ShadowLooper.idleMainLooper();
    }
    assertTrue(condition.getAsBoolean());
  }

  static void waitForTitles(View list, String... titles) throws Exception {
    waitFor(() -> asList(titles).equals(j.l.e_2.a(((VideoAdapter) ((RecyclerView) list).getAdapter()).a_4
        .getCurrentList(), video -> video.title)));
  }

  static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  @Test
  public void listShowsTheFirstCategoryNewestFirstAndChipsSelectOthers() throws Exception {
    assertEquals(VISIBLE, fragment.progressBar.getVisibility());
    waitForTitles(list, "Treehouse", "Modern house", "Beach villa");
    assertEquals(INVISIBLE, fragment.progressBar.getVisibility());
    assertEquals("Treehouse", text(list.findViewById(R.id.title)));
    assertEquals(fragment.chipGroup.getChildAt(0).getId(), fragment.chipGroup.getCheckedChipId());
    fragment.chipGroup.getChildAt(1).performClick();
    waitForTitles(list, "Wheat farm", "Auto melon farm");
    fragment.chipGroup.getChildAt(2).performClick();
    waitFor(() -> fragment.emptyLayout.getVisibility() == VISIBLE);
  }

  @Test
  public void fabScrollsBackToTopAndRowsOpenTheirVideos() throws Exception {
    waitFor(() -> list.getChildCount() > 0);
    list.getChildAt(0).performClick();
    assertEquals("https://example.com/3", shadowOf(activity).getNextStartedActivity().getDataString());
    list.scrollBy(0, 300);
    assertTrue(fragment.fab.isOrWillBeShown());
    fragment.fab.performClick();
    waitFor(() -> !list.canScrollVertically(-1) && !fragment.fab.isOrWillBeShown());
  }

  /** Opens the sort dialog and drags its second row onto the first if asked. */
  AlertDialog sortDialog(boolean drag) {
    shadowOf(activity).clickMenuItem(2);
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    RecyclerView rows = dialog.findViewById(R.id.recyclerView);
    assertEquals("Date DESC", text(rows.getChildAt(0)));
    for (int action : drag ? new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP} : new int[0]) {
      rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, action == MotionEvent.ACTION_DOWN ? rows.getChildAt(1).getTop() + 1 : 1, 0));
    }
    ShadowLooper.idleMainLooper();
    assertEquals(drag ? "Title ASC" : "Date DESC", text(rows.getChildAt(0)));
    return dialog;
  }

  @Test
  public void sortDialogReordersAndOnlyOkWithANewOrderResortsFromTheTop() throws Exception {
    waitFor(() -> list.getChildCount() > 0);
    Object order = fragment.viewModel.getSortOrder();
    sortDialog(true).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    sortDialog(false).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertSame(order, fragment.viewModel.getSortOrder());
    assertEquals(INVISIBLE, fragment.progressBar.getVisibility());
    list.scrollBy(0, 300);
    sortDialog(true).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(VISIBLE, fragment.progressBar.getVisibility());
    waitForTitles(list, "Beach villa", "Modern house", "Treehouse");
    assertFalse(list.canScrollVertically(-1));
  }

  @Test
  public void moveSortItemMovesDownAndUp() {
    SortVideosAdapter adapter = new SortVideosAdapter(
        asList(new b<>(1, Direction.ASC), new b<>(2, Direction.ASC), new b<>(3, Direction.ASC)), holder -> null);
    VideosFragment.moveSortItem(adapter, 0, 1);
    VideosFragment.moveSortItem(adapter, 0, 2);
    VideosFragment.moveSortItem(adapter, 2, 1);
    assertEquals(asList(1, 2, 3), j.l.e_2.a(adapter.items, item -> item.a_4));
  }

  /** Submits the query from the search view; gives the activity that this started, if any. */
  Intent search(String query) {
    shadowOf(activity).clickMenuItem(1);
    activity.getSearchView().setText(query);
    activity.getSearchView().onEditorAction(0);
    return shadowOf(activity).getNextStartedActivity();
  }

  static View searchScreen(Intent intent) {
    return Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get().getWindow().getDecorView();
  }

  @Test
  public void submittedQueriesAreKeptAndShowTheirMatches() throws Exception {
    assertNull(search(""));
    View found = searchScreen(search("HOUSE")), none = searchScreen(search("castle"));
    waitForTitles(found.findViewById(R.id.recyclerView), "Treehouse", "Modern house");
    waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == VISIBLE);
    activity = Robolectric.setupActivity(MainActivity.class);
    assertEquals("HOUSE", activity.getSearchView().getAdapter().getItem(0));
    activity.getSearchView().getOnItemClickListener().onItemClick(null, null, 1, 0);
    assertEquals("castle", shadowOf(activity).getNextStartedActivity().getStringExtra("query"));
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
    sortDialog(false);
  }
}
