/*
 * Robolectric tests that drive MainActivity and its videos fragment end to end: the list and
 * category chips, drag reordering in the sort dialog, search with saved suggestions, and menu
 * behaviour while the activity is stopped. Each test builds a fresh activity, and the helpers poll
 * the main looper because loading finishes on an IO thread.
 */
package com.tallatix.superminecraftmod.ui.video;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.ui.MainActivity;
import com.tallatix.superminecraftmod.ui.video.search_video.SearchVideoActivity;
import java.util.function.BooleanSupplier;
import kotlin.collections.CollectionsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
  /**
   * setup() runs the activity through create, start and resume, so onStart has already shown the
   * fragment.
   */
  ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
  MainActivity activity = controller.get();
  VideosFragment fragment = (VideosFragment) activity.getSupportFragmentManager().findFragmentByTag("videos");
  RecyclerView list = fragment.recyclerView;

  static void waitFor(BooleanSupplier condition) throws Exception {
    // Polls up to 500 times with 10 ms sleeps, about five seconds, draining the main looper each
    // round so results posted from the IO thread get delivered; it fails if the condition never
    // holds.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(condition.getAsBoolean());
  }

  static void waitForTitles(View list, String titles) throws Exception {
    var adapter = (VideoAdapter) ((RecyclerView) list).getAdapter();
    // Compares the displayed titles as one string, e.g. "[Treehouse, Modern house]".
    waitFor(() -> titles.equals(CollectionsKt.map(adapter.differ.getCurrentList(), video -> video.title()).toString()));
  }

  static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  @Test
  public void listOpensVideosScrollsBackToTopAndChipsSelectCategories() throws Exception {
    waitForTitles(list, "[Treehouse, Modern house, Beach villa]");
    assertEquals(INVISIBLE, fragment.progressBar.getVisibility());
    assertEquals("Treehouse", text(list.findViewById(R.id.title)));
    list.getChildAt(0).performClick();
    assertEquals("https://example.com/3", shadowOf(activity).getNextStartedActivity().getDataString());
    // Scrolling down lets the list scroll up again, so the scroll listener shows the button.
    list.scrollBy(0, 300);
    assertTrue(fragment.fab.isOrWillBeShown());
    fragment.fab.performClick();
    // The button click must bring the list back to the top, where the listener hides the button.
    waitFor(() -> !list.canScrollVertically(-1) && !fragment.fab.isOrWillBeShown());
    // The first chip starts checked; the second narrows the list to one category, and the third is
    // expected to match no videos.
    assertEquals(fragment.chipGroup.getChildAt(0).getId(), fragment.chipGroup.getCheckedChipId());
    fragment.chipGroup.getChildAt(1).performClick();
    waitForTitles(list, "[Wheat farm, Auto melon farm]");
    fragment.chipGroup.getChildAt(2).performClick();
    waitFor(() -> fragment.emptyLayout.getVisibility() == VISIBLE);
  }

  /**
   * Opens the sort dialog through menu id 2. For a from of 0 or 1 it drags row from onto the other
   * row: DOWN on row from starts the drag through the adapter, MOVE over row 1 - from swaps them,
   * and UP drops. A negative from sends no touches and the first row stays "Date DESC".
   */
  AlertDialog sortDialog(int from) {
    shadowOf(activity).clickMenuItem(2);
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    RecyclerView rows = dialog.findViewById(R.id.recyclerView);
    assertEquals("Date DESC", text(rows.getChildAt(0)));
    for (int action : from < 0 ? new int[0] : new int[] {ACTION_DOWN, ACTION_MOVE, ACTION_UP}) {
      // y is one pixel below the target row's top so findChildViewUnder hits that row.
      rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, rows.getChildAt(action == ACTION_DOWN ? from : 1 - from).getTop() + 1, 0));
    }
    ShadowLooper.idleMainLooper();
    assertEquals(from < 0 ? "Date DESC" : "Title ASC", text(rows.getChildAt(0)));
    return dialog;
  }

  @Test
  public void sortDialogReordersAndOnlyOkWithANewOrderResortsFromTheTop() throws Exception {
    waitFor(() -> list.getChildCount() > 0);
    Object order = fragment.viewModel.getSortOrder();
    // Cancelling after a reorder, then pressing OK with no change, must keep the very same order
    // instance and start no reload.
    sortDialog(1).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    sortDialog(-1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertSame(order, fragment.viewModel.getSortOrder());
    assertEquals(INVISIBLE, fragment.progressBar.getVisibility());
    list.scrollBy(0, 300);
    sortDialog(0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs just one queued task so the progress bar is checked before the reload result arrives.
    ShadowLooper.shadowMainLooper().runOneTask();
    assertEquals(VISIBLE, fragment.progressBar.getVisibility());
    // Title ascending is now the main key.
    waitForTitles(list, "[Beach villa, Modern house, Treehouse]");
    // A new sort order loads with scrollToTop set, so the list returns to the top.
    assertFalse(list.canScrollVertically(-1));
  }

  /**
   * Opens search, types the query and submits it through the editor action; returns the started
   * search screen's root view, or null when no screen was started.
   */
  View search(String query) {
    shadowOf(activity).clickMenuItem(1);
    activity.getSearchView().setText(query);
    activity.getSearchView().onEditorAction(EditorInfo.IME_NULL);
    var started = shadowOf(activity).getNextStartedActivity();
    return started == null ? null
        : Robolectric.buildActivity(SearchVideoActivity.class, started).setup().get().getWindow().getDecorView();
  }

  @Test
  public void submittedQueriesAreKeptAndShowTheirMatches() throws Exception {
    // An empty query is never submitted.
    assertNull(search(""));
    View found = search("HOUSE"), none = search("castle");
    waitForTitles(found.findViewById(R.id.recyclerView), "[Treehouse, Modern house]");
    waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == VISIBLE);
    // A new activity reads the saved suggestions in sorted order; "HOUSE" comes before "castle"
    // because uppercase letters sort first.
    activity = Robolectric.setupActivity(MainActivity.class);
    assertEquals("HOUSE", activity.getSearchView().getAdapter().getItem(0));
    // Clicking suggestion 1 must submit "castle".
    activity.getSearchView().getOnItemClickListener().onItemClick(null, null, 1, 0);
    assertEquals("castle", shadowOf(activity).getNextStartedActivity().getStringExtra("query"));
  }

  @Test
  public void searchAndSortRestWhileAnotherScreenIsOver() throws Exception {
    shadowOf(activity).clickMenuItem(1);
    // While stopped, the open search must close, and neither a search nor the sort menu may start
    // anything.
    controller.pause().stop();
    assertFalse(activity.getSearchView().isSearchOpen());
    assertNull(search("farm"));
    shadowOf(activity).clickMenuItem(2);
    assertNull(ShadowDialog.getLatestDialog());
    controller.start().resume();
    assertNotNull(search("farm"));
    sortDialog(-1);
    // Removing the fragment must also drop its observer on suggestions.
    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    assertFalse(fragment.viewModel.getSuggestions().hasObservers());
  }
}
