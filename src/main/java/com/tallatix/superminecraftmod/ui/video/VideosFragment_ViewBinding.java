/*
 * Finds each view the fragment needs in the given root view and assigns it to the matching
 * fragment field. unbind sets those fields to null and forgets the fragment, so a second call is
 * reported as an error.
 */
package com.tallatix.superminecraftmod.ui.video;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.modernhouse.crafting.buildtrophero.R;

public class VideosFragment_ViewBinding implements Unbinder {
  public VideosFragment target;

  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The empty layout is only needed as a plain View, so it is not cast.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind() {
    VideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.chipGroup = null;
    target.progressBar = null;
    target.fab = null;
    target.emptyLayout = null;
  }
}
