/*
 * Lists the videos whose title contains the query from the "query" extra, ignoring case, in the
 * videos list layout. It gets its own VideoViewModel scoped to this activity, so the asset is read
 * and sorted again. No category is selected there, so it filters every loaded video on each
 * published state that is no longer loading.
 */
package com.tallatix.superminecraftmod.ui.video.search_video;

import android.content.*;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.ImageRequests;
import app.core.main.ui.video.VideoViewModel;
import com.bumptech.glide.Glide;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.data.model.video.Video;
import com.tallatix.superminecraftmod.ui.video.VideoAdapter;
import java.util.*;

public class SearchVideoActivity extends AppCompatActivity implements VideoAdapter.VideoClickListener {
  public static void start(Context context, String query) {
    context.startActivity(new Intent(context, SearchVideoActivity.class).putExtra("query", query));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_videos);
    // Needs the query extra, which start() sets; lowercased once so the matching ignores case.
    String query = getIntent().getStringExtra("query").toLowerCase();
    // The cast holds because the app's Glide module creates ImageRequests as its request managers.
    VideoAdapter adapter = new VideoAdapter((ImageRequests) Glide.with(this), this);
    ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
    new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(VideoViewModel.class)
        .getVideoListState().observe(this, state -> {
      // Skips the initial empty loading state so the empty view isn't shown before data arrives.
      if (state.loading) return;
      List<Video> found = new ArrayList<>();
      for (Video video : state.items) {
        if (video.title().toLowerCase().contains(query)) found.add(video);
      }
      adapter.differ.submitList(found, null);
      findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
      // The empty layout shows only when no title matched, e.g. for "castle".
      findViewById(R.id.empty_layout).setVisibility(found.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    });
  }
}
