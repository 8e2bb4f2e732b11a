// Stand-in for the MaterialSearchView library, which no registry serves: a search field with suggestions.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.*;

/**
 * A single AutoCompleteTextView here, with no open or close animation, whereas the library's view
 * is a FrameLayout holding its own text field and suggestion list.
 */
public class MaterialSearchView extends AutoCompleteTextView {
  public interface OnQueryTextListener {
    boolean onQueryTextSubmit(String query);

    boolean onQueryTextChange(String newText);
  }

  private OnQueryTextListener listener;
  private boolean submitOnClick;

  public MaterialSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(GONE);
    setBackgroundColor(Color.WHITE);
    setElevation(8);
    setSingleLine();
    setOnEditorActionListener((view, actionId, event) -> submit(getText().toString()));
    setOnItemClickListener((parent, view, position, id) -> {
      if (submitOnClick) submit(getAdapter().getItem(position).toString());
    });
  }

  private boolean submit(String query) {
    return !query.isEmpty() && listener != null && listener.onQueryTextSubmit(query);
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int before, int after) {
    super.onTextChanged(text, start, before, after);
    if (listener != null) listener.onQueryTextChange(text.toString());
  }

  public void setSubmitOnClick(boolean submit) {
    submitOnClick = submit;
  }

  public void setSuggestions(String[] suggestions) {
    setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, suggestions));
  }

  public void setOnQueryTextListener(OnQueryTextListener listener) {
    this.listener = listener;
  }

  public void showSearch() {
    setVisibility(VISIBLE);
    requestFocus();
    showDropDown();
  }

  public boolean isSearchOpen() {
    return getVisibility() == VISIBLE;
  }

  public void closeSearch() {
    setText("");
    setVisibility(GONE);
  }
}
