/*
 * Hosts the videos fragment under the tag "videos" and adds a search view over the content. The
 * options menu has Search with id 1 and Sort with id 2. The fragment is added hidden on first
 * creation and shown only between onStart and onStop, so it is hidden while another screen is on
 * top. Sort appears only after a fragment has registered an action through setSortAction.
 */
package com.tallatix.superminecraftmod.ui;

import android.os.Bundle;
import android.view.*;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.*;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tallatix.superminecraftmod.ui.video.VideosFragment;
import io.reactivex.Completable;
import io.reactivex.functions.Action;

public class MainActivity extends AppCompatActivity {
  private MaterialSearchView searchView;
  private Action sortAction;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(searchView = new MaterialSearchView(this, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    if (savedInstanceState == null) {
      Fragment videos = new VideosFragment();
      // Only on a fresh start; after recreation the fragment manager restores the fragment with
      // its tag.
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos, "videos").hide(videos).commit();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    showVideos(true);
  }

  @Override
  protected void onStop() {
    // Hidden before super.onStop so the fragment stops reacting while another screen covers this
    // one.
    showVideos(false);
    super.onStop();
  }

  private void showVideos(boolean show) {
    Fragment videos = getSupportFragmentManager().findFragmentByTag("videos");
    // commitNowAllowingStateLoss lets the show or hide run even after the state has been saved.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    (show ? transaction.show(videos) : transaction.hide(videos)).commitNowAllowingStateLoss();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(Menu.NONE, 1, Menu.NONE, "Search");
    // Stays hidden until a sort action is set.
    menu.add(Menu.NONE, 2, Menu.NONE, "Sort").setVisible(sortAction != null);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Any id other than 1 runs the sort action, if one is set, through Completable.fromAction on
    // the calling thread.
    if (item.getItemId() == 1) searchView.showSearch();
    else if (sortAction != null) Completable.fromAction(sortAction).subscribe();
    return true;
  }

  public MaterialSearchView getSearchView() {
    return searchView;
  }

  public void setSortAction(Action action) {
    sortAction = action;
    // Rebuilds the menu so Sort's visibility follows the new action.
    invalidateOptionsMenu();
  }
}
