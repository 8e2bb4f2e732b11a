/*
 * Reads categories and videos from the videos.tsv asset on an IO thread, sorts the videos by the
 * current sort order, and publishes them on the main thread as a VideoListState filtered to the
 * selected category. Categories come only from the first load; later loads, started by
 * setSortOrder, replace the video list and ask for a scroll to the top. loadingFinished emits
 * after each load. Search suggestions are stored in the "videos" preferences under "queries" and
 * mirrored sorted, without duplicates, in a LiveData.
 */
package app.core.main.ui.video;

import android.app.Application;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.*;
import com.modernhouse.crafting.buildtrophero.R;
import com.tallatix.superminecraftmod.data.model.video.*;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.util.*;

public class VideoViewModel extends AndroidViewModel {
  private final MutableLiveData<List<VideoCategory>> categories = new MutableLiveData<>();
  private final MutableLiveData<VideoCategory> selectedCategory = new MutableLiveData<>();
  /**
   * Full sorted list from the last load, null until the first load finishes; publish iterates it,
   * so it must run only after a load.
   */
  private List<Video> videos;
  private final MutableLiveData<VideoListState> videoListState = new MutableLiveData<>();
  private final MutableLiveData<List<String>> suggestions = new MutableLiveData<>();
  private final PublishSubject<Boolean> loadingFinished = PublishSubject.create();
  /**
   * Default order is newest date first, then title A to Z to break ties.
   */
  private List<Pair<Integer, SortOption.Direction>> sortOrder = Arrays.asList(
      new Pair<>(R.string.sort_date, SortOption.Direction.DESC), new Pair<>(R.string.sort_title, SortOption.Direction.ASC));

  public VideoViewModel(Application application) {
    super(application);
    // Passing the stored set through a TreeSet makes the suggestions start out sorted; with no
    // stored set the list is empty.
    suggestions.setValue(new ArrayList<>(new TreeSet<>(application.getSharedPreferences("videos", Context.MODE_PRIVATE).getStringSet("queries", new TreeSet<>()))));
    // Starts empty and loading, so observers show progress until the first load publishes.
    videoListState.setValue(new VideoListState(new ArrayList<>(), false, true));
    load(false);
  }

  private void load(boolean scrollToTop) {
    Single.fromCallable(() -> {
      Set<VideoCategory> categorySet = new LinkedHashSet<>();
      List<Video> sorted = new ArrayList<>();
      // Each line is tab-separated as category, title, date, url, thumbnail; a line with a single
      // field adds only a category. The LinkedHashSet keeps categories in first-seen order and
      // drops repeats by record equality.
      try (Scanner lines = new Scanner(getApplication().getAssets().open("videos.tsv"))) {
        while (lines.hasNextLine()) {
          String[] fields = lines.nextLine().split("\t");
          categorySet.add(new VideoCategory(fields[0]));
          if (fields.length > 1) sorted.add(new Video(fields[0], fields[1], fields[2], fields[3], fields[4]));
        }
      }
      sorted.sort(SortOption.comparator(sortOrder));
      return new Pair<>(new ArrayList<>(categorySet), sorted);
    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(getApplication())))
        .subscribe(loaded -> {
          videos = loaded.second;
          // Reloads after a sort change leave the existing categories, and so the chips,
          // untouched.
          if (categories.getValue() == null) categories.setValue(loaded.first);
          publish(scrollToTop);
          loadingFinished.onNext(true);
        });
  }

  private void publish(boolean scrollToTop) {
    List<Video> items = new ArrayList<>();
    for (Video video : videos) {
      // With no selected category every video passes; otherwise the category text must equal the
      // selected one.
      if (selectedCategory.getValue() == null || new VideoCategory(video.category()).equals(selectedCategory.getValue())) items.add(video);
    }
    videoListState.setValue(new VideoListState(items, scrollToTop, false));
  }

  public LiveData<List<VideoCategory>> getCategories() {
    return categories;
  }

  public LiveData<VideoCategory> getSelectedCategory() {
    return selectedCategory;
  }

  public void selectCategory(VideoCategory category) {
    selectedCategory.setValue(category);
    // Refilters the list already in memory without reading the asset again.
    publish(false);
  }

  public LiveData<VideoListState> getVideoListState() {
    return videoListState;
  }

  public Observable<Boolean> getLoadingFinished() {
    return loadingFinished;
  }

  public List<Pair<Integer, SortOption.Direction>> getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(List<Pair<Integer, SortOption.Direction>> order) {
    sortOrder = order;
    // Reloads and re-sorts from the asset, then asks the list to scroll to the top.
    load(true);
  }

  public LiveData<List<String>> getSuggestions() {
    return suggestions;
  }

  public void saveSearchQuery(String query) {
    // Merging into a TreeSet stores a repeated query once and keeps the order sorted; apply writes
    // the preferences asynchronously.
    Set<String> queries = new TreeSet<>(suggestions.getValue());
    queries.add(query);
    getApplication().getSharedPreferences("videos", Context.MODE_PRIVATE).edit().putStringSet("queries", queries).apply();
    suggestions.setValue(new ArrayList<>(queries));
  }
}
