package com.tallatix.superminecraftmod.ui.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.chip.Chip;
import com.modernhouse.crafting.buildtrophero.R;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;

public class VideosScreenTest extends ScreenTest {
    @Test
    public void listShowsTheFirstCategorysVideosNewestFirst() throws Exception {
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        assertEquals(Arrays.asList("Treehouse", "Modern house", "Beach villa"), titles());
        assertEquals(View.INVISIBLE, fragment.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, fragment.emptyLayout.getVisibility());
        assertEquals("Treehouse", texts(fragment.recyclerView, R.id.title).get(0));
        assertNotNull(((ImageView) fragment.recyclerView.getChildAt(0).findViewById(R.id.thumbnail)).getDrawable());
    }

    @Test
    public void chipsSelectTheirCategory() throws Exception {
        titles();
        assertEquals(3, fragment.chipGroup.getChildCount());
        assertTrue(((Chip) fragment.chipGroup.getChildAt(0)).isChecked());
        fragment.chipGroup.getChildAt(1).performClick();
        assertEquals("Farms", fragment.viewModel.getSelectedCategory().a().getTitle());
        assertTrue(((Chip) fragment.chipGroup.getChildAt(1)).isChecked());
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        fragment.chipGroup.getChildAt(2).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
    }

    @Test
    public void fabShowsAwayFromTheTopAndScrollsBack() throws Exception {
        titles();
        fragment.recyclerView.scrollBy(0, 300);
        assertTrue(fragment.fab.isOrWillBeShown());
        fragment.fab.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(View.GONE, fragment.fab.getVisibility());
    }

    @Test
    public void tappingARowOpensItsVideo() throws Exception {
        titles();
        fragment.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/v/3", intent.getDataString());
    }
}
