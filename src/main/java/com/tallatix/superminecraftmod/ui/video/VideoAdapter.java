/*
 * Shows videos as title and thumbnail rows. AsyncListDiffer diffs each submitted list off the main
 * thread and owns the current list used for counting and binding. Thumbnails load through
 * ImageRequests with the same placeholder for loading and for failure. A click goes to the
 * listener, whose default opens the video URL.
 */
package com.tallatix.superminecraftmod.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import app.core.main.ImageRequests;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.data.model.video.Video;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public interface VideoClickListener {
    /**
     * Opens the URL with an ACTION_VIEW intent, letting whichever app handles it show the video.
     */
    default void onVideoClick(View view, Video video) {
      view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.url())));
    }
  }

  /**
   * Rows are the same video when their URLs match; contents match only on full record equality, so
   * any changed field rebinds the row.
   */
  public final AsyncListDiffer<Video> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Video>() {
    @Override
    public boolean areItemsTheSame(Video oldItem, Video newItem) {
      return oldItem.url().equals(newItem.url());
    }

    @Override
    public boolean areContentsTheSame(Video oldItem, Video newItem) {
      return oldItem.equals(newItem);
    }
  });
  private final ImageRequests imageRequests;
  private final VideoClickListener listener;

  public VideoAdapter(ImageRequests imageRequests, VideoClickListener listener) {
    this.imageRequests = imageRequests;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Plain anonymous holder, since the title and thumbnail views are looked up on each bind.
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Video video = differ.getCurrentList().get(position);
    ((TextView) holder.itemView.findViewById(R.id.title)).setText(video.title());
    imageRequests.load(video.thumbnail()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
        .into((ImageView) holder.itemView.findViewById(R.id.thumbnail));
    // The listener captures this bind's video, so a recycled row opens the video it currently
    // shows.
    holder.itemView.setOnClickListener(view -> listener.onVideoClick(view, video));
  }

  @Override
  public int getItemCount() {
    return differ.getCurrentList().size();
  }
}
