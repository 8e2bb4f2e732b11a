/*
 * Shows a scrolling list of videos filtered by category chips and lets the user reorder the sort
 * options in a dialog. onViewCreated binds the views, builds the list, gets a VideoViewModel
 * scoped to this fragment and observes it: categories feed renderCategoryChips, list states feed
 * updateVideoList, and a loading-finished stream hides the progress bar. Chip taps and sort-dialog
 * confirmations go back into the view model, which produces the next list state. While the
 * fragment is visible, onHiddenChanged connects the activity's search view and sort action to it
 * and disconnects them when it is hidden. onDestroyView runs that hide path and then releases the
 * subscription, the adapter and the view bindings, in that order.
 */
package com.tallatix.superminecraftmod.ui.video;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.ImageRequests;
import app.core.main.ui.video.SortOption;
import app.core.main.ui.video.SortTouchCallback;
import app.core.main.ui.video.VideoListState;
import app.core.main.ui.video.VideoScrollListener;
import app.core.main.ui.video.VideoViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallatix.superminecraftmod.data.model.video.VideoCategory;
import com.tallatix.superminecraftmod.ui.MainActivity;
import com.tallatix.superminecraftmod.ui.video.search_video.SearchVideoActivity;
import com.modernhouse.crafting.buildtrophero.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.bumptech.glide.Glide;

import f.t.e.ItemTouchHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Passes itself to the adapter as the video click listener.
 */
public class VideosFragment extends Fragment implements VideoAdapter.VideoClickListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(com.google.android.material.R.id.chip_group)
    public ChipGroup chipGroup;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.empty_layout)
    public View emptyLayout;
    public VideoViewModel viewModel;

    /**
     * clear() is used rather than dispose(), so this final container can still accept a
     * subscription when the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public VideoAdapter adapter;
    public Unbinder unbinder;
    /**
     * Not null only between a show and a hide in onHiddenChanged, while it is registered with
     * observeForever.
     */
    public Observer<List<String>> suggestionsObserver;

    /**
     * Null until the sort dialog is first opened, and replaced each time it opens; startDrag reads
     * whichever instance is current.
     */
    public ItemTouchHelper itemTouchHelper = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The Glide request manager for this fragment is cast to ImageRequests and passed with
        // this as the click listener.
        adapter = new VideoAdapter((ImageRequests) Glide.with(this), this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The scroll listener gets a reference to the fragment.
        recyclerView.addOnScrollListener(new VideoScrollListener(this));

        fab.setOnClickListener(view1 -> {
            // The floating button only jumps the list back to the first item.
            recyclerView.scrollToPosition(0);
        });

        // ViewModel
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(VideoViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, and
        // avoids piling up duplicate observers when the view is recreated.
        viewModel.getCategories().observe(getViewLifecycleOwner(), this::renderCategoryChips);

        viewModel.getVideoListState().observe(getViewLifecycleOwner(), this::updateVideoList);

        // This subscription is not lifecycle-bound, so onDestroyView clears it before unbind nulls
        // progressBar.
        disposables.add(viewModel.getLoadingFinished().subscribe(ignored -> progressBar.setVisibility(View.INVISIBLE)));
    }

    public final void updateVideoList(VideoListState state) {
        // A null state is ignored, and the current list and indicators stay as they are.
        if (state == null)
            return;

        Log.d(">>>", "" + state.items.size() + " ... " + state.scrollToTop);

        // The scroll runs in the commit callback, so it happens after the differ has applied the
        // new items instead of on the old list.
        adapter.differ.submitList(state.items, () -> {
            if (state.scrollToTop) {
                recyclerView.scrollToPosition(0);
            }
        });

        // For example, loading=true shows the spinner and hides the empty view, and loading=false
        // with zero items shows the empty view.
        progressBar.setVisibility(state.loading ? View.VISIBLE : View.INVISIBLE);
        if (state.loading) {
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(state.items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Builds a dialog with a list of sort options that can be reordered by dragging, and applies
     * the new order only when OK is pressed.
     */
    public final void showSortDialog() {
        View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.alert_sort_videos, null);
        // This local list, and the local adapter below, hide the fragment's fields of the same
        // names within this method.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL, false));

        // Kept so the OK handler can tell whether the order changed.
        List<Pair<Integer, SortOption.Direction>> originalOrder = viewModel.getSortOrder();

        // startDrag is passed as the callback the adapter calls to start dragging a row.
        SortVideosAdapter adapter = new SortVideosAdapter(originalOrder, this::startDrag);
        recyclerView.setAdapter(adapter);

        // Moves go to moveSortItem, and selected and released rows are highlighted and cleared by
        // the two static helpers.
        SortTouchCallback callback = new SortTouchCallback(
                (fromPos, toPos) -> moveSortItem(adapter, fromPos, toPos),
                VideosFragment::highlightViewHolder, VideosFragment::clearViewHolderHighlight);

        itemTouchHelper = new ItemTouchHelper(callback);

        // Attach the touch helper to the dialog's list, detaching it from any previous one
        ItemTouchHelper helper = itemTouchHelper;
        if (helper.recyclerView != recyclerView) {
            if (helper.recyclerView != null) {
                helper.recyclerView.removeItemDecoration(helper);
                helper.recyclerView.removeOnItemTouchListener(helper.onItemTouchListener);
                helper.recyclerView.removeOnChildAttachStateChangeListener(helper);
                // The loop counts down over the pending animations but always reads index 0. The
                // list is cleared right after the loop, so entries are only handed to clearView, never
                // removed one by one.
                for (int i = helper.recoverAnimations.size() - 1; i >= 0; i--) {
                    ItemTouchHelper.RecoverAnimation animation = helper.recoverAnimations.get(0);
                    helper.callback.clearView(helper.recyclerView, animation.viewHolder);
                }
                helper.recoverAnimations.clear();
                helper.overdrawChild = null;
                helper.overdrawChildPosition = -1;
                helper.releaseVelocityTracker();
                if (helper.gestureListener != null) {
                    helper.gestureListener.shouldReactToLongPress = false;
                    helper.gestureListener = null;
                }
                if (helper.gestureDetector != null) {
                    helper.gestureDetector = null;
                }
            }
            // Attaching reads the swipe velocity limits from resources and the touch slop from the
            // view configuration. It then registers the helper as item decoration, touch listener
            // and child-attach listener, and creates a gesture detector for long presses.
            helper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            helper.swipeEscapeVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
            helper.maxSwipeVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            helper.slop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
            helper.recyclerView.addItemDecoration(helper);
            helper.recyclerView.addOnItemTouchListener(helper.onItemTouchListener);
            helper.recyclerView.addOnChildAttachStateChangeListener(helper);
            helper.gestureListener = helper.new ItemTouchHelperGestureListener();
            helper.gestureDetector = new GestureDetectorCompat(helper.recyclerView.getContext(), helper.gestureListener);
        }

        new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
                .setTitle("Sort").setView(view)
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    // Read after the dialog closes, so it reflects every drag made.
                    List<Pair<Integer, SortOption.Direction>> newOrder = adapter.getItems();

                    // DEBUG
                    Log.d("DRAG_DROP", CollectionsKt.map(newOrder, p -> requireContext().getString(p.first) + ": " + p.second).toString());

                    // Pair lists compare element by element, so an unchanged order skips the
                    // reload entirely.
                    if (!originalOrder.equals(newOrder)) {
                        // The spinner shows until the next list state from the view model sets it
                        // again.
                        progressBar.setVisibility(View.VISIBLE);

                        viewModel.setSortOrder(newOrder);
                    }
                }).show();
    }

    /**
     * Every path returns null; problems are logged and the drag is not started.
     */
    private Void startDrag(RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper helper = itemTouchHelper;

        // Refuses when the callback gives this holder no drag flag.
        if (!helper.callback.hasDragFlag(helper.recyclerView, viewHolder)) {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            return null;
        }

        // The holder's row must belong to the list the current helper is attached to.
        if (viewHolder.itemView.getParent() != helper.recyclerView) {
            Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child " +
                    "of the RecyclerView which is controlled by this " +
                    "ItemTouchHelper.");
            return null;
        }

        // The touch offsets are reset so the drag starts from the row's current position, and the
        // holder is selected for dragging.
        helper.obtainVelocityTracker();
        helper.dy = 0;
        helper.dx = 0;
        helper.select(viewHolder, ItemTouchHelper.ACTION_STATE_DRAG);
        return null;
    }

    /**
     * The item is removed first and then inserted at toPos, so it ends up at toPos whichever way it
     * moves, matching what notifyItemMoved reports. For example, moving from 1 to 4 inserts at 4.
     */
    public static Void moveSortItem(SortVideosAdapter adapter, int fromPos, int toPos) {
        Pair<Integer, SortOption.Direction> item = adapter.items.remove(fromPos);
        adapter.items.add(toPos, item);
        adapter.notifyItemMoved(fromPos, toPos);
        Log.d("DRAG_DROP", "" +fromPos + " ... " + toPos);
        return null;
    }

    /**
     * Only rows of the sort list get the highlight; any other holder type is left as is.
     */
    public static Void highlightViewHolder(RecyclerView.ViewHolder vh) {
        if (vh instanceof SortVideosAdapter.VH) {
            int color = ContextCompat.getColor(vh.itemView.getContext(), R.color.colorPrimaryDark);
            vh.itemView.setBackgroundColor(color);
        }
        return null;
    }

    public static Void clearViewHolderHighlight(RecyclerView.ViewHolder vh) {
        if (vh instanceof SortVideosAdapter.VH) {
            // Resets the background set by highlightViewHolder.
            vh.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        return null;
    }

    /**
     * Rebuilds every chip on each emission, restores the checked state from the view model, and
     * picks a default when nothing is selected.
     */
    public final void renderCategoryChips(List<VideoCategory> categories) {
        Log.d("@@@", "" + categories);

        if (categories == null)
            return;

        // Clearing first keeps repeated emissions from adding duplicate chips.
        chipGroup.removeAllViews();

        for (VideoCategory c : categories) {
            Chip chip = new Chip(requireContext());
            chip.setText(c.getTitle());
            ColorStateList backgroundList = requireContext().getResources()
                    .getColorStateList(R.color.chip_bg_dark);
            chip.setChipBackgroundColor(backgroundList);
            chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            chip.setCheckable(true);
            ColorStateList textList = requireContext().getResources()
                    .getColorStateList(R.color.text_chip_bg_dark);
            chip.setTextColor(textList);
            // Without the checked icon, only the color lists show which chip is checked.
            chip.setCheckedIcon(null);
            Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.pixellari);
            chip.setTypeface(typeface);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Each listener captures its own category from this iteration.
            chip.setOnClickListener(view -> viewModel.selectCategory(c));

            boolean checked = Objects.equals(c, viewModel.getSelectedCategory().getValue());
            chip.setChecked(checked);

            chipGroup.addView(chip);
        }

        // Default selection: with no selected category, no checked chip and a non-empty list, the
        // first chip is checked and selected. For categories [A, B] and nothing selected, A is
        // checked and selectCategory(A) is called.
        VideoCategory selectedCategory = viewModel.getSelectedCategory().getValue();
        if (selectedCategory == null && chipGroup.getCheckedChipId() == View.NO_ID &&
                !categories.isEmpty()) {
            selectedCategory = categories.get(0);
            View defaultChip = chipGroup.getChildAt(0);
            if (defaultChip instanceof Chip) {
                ((Chip) defaultChip).setChecked(true);
                viewModel.selectCategory(selectedCategory);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Assumes the host activity is MainActivity; any other host fails with a
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) requireActivity();
        MaterialSearchView searchView = mainActivity.getSearchView();
        searchView.setSubmitOnClick(true);

        if (!hidden) {
            Log.d("###", "Show");

            // observeForever is not tied to any lifecycle, so the hide branch must remove this
            // observer.
            suggestionsObserver = suggestions -> searchView.setSuggestions(suggestions.toArray(new String[]{}));
            viewModel.getSuggestions().observeForever(suggestionsObserver);

            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The query is saved before the search screen opens, and returning true marks
                    // the submit as handled.
                    viewModel.saveSearchQuery(query);
                    SearchVideoActivity.start(requireContext(), query);

                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing is consumed without any action; only a submit starts a search.
                    return true;
                }
            });

            // The activity's sort action opens this dialog only while the fragment is visible.
            mainActivity.setSortAction(this::showSortDialog);
        } else {
            // The observer is removed only if one was registered, so hiding twice does not call
            // removeObserver with null.
            if (suggestionsObserver != null) {
                viewModel.getSuggestions().removeObserver(suggestionsObserver);
                suggestionsObserver = null;

                Log.d("###", "Hide");
            }
            // Replaces the suggestions with a single empty entry.
            searchView.setSuggestions(new String[]{""});
            searchView.setOnQueryTextListener(null);
            if (searchView.isSearchOpen()) {
                searchView.closeSearch();
            }

            mainActivity.setSortAction(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the view is destroyed while still visible, the hide path still runs, so the forever
        // observer, query listener and sort action are released.
        if (!isHidden()) onHiddenChanged(true);
        disposables.clear();
        // Detaching the adapter before unbind lets the list let go of it while the field is still
        // set.
        recyclerView.setAdapter(null);
        // Sets the bound view fields to null; a second unbind throws.
        unbinder.unbind();
    }
}
