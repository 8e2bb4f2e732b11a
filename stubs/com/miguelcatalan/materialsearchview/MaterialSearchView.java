// Stand-in for the MaterialSearchView library, which no registry here serves: a text field with suggestions under
// it. The keyboard's search or enter action submits a query that is not empty; with submit-on-click, tapping a
// suggestion submits it, else it fills the field.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.*;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

public class MaterialSearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText text;
    private final ListView suggestions;
    private OnQueryTextListener listener;
    private boolean submitOnClick;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        text = new EditText(context);
        text.setSingleLine();
        text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        text.setOnEditorActionListener((view, actionId, event) -> submit(text.getText().toString()));
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        suggestions = new ListView(context);
        suggestions.setOnItemClickListener((parent, view, position, id) -> {
            String suggestion = (String) parent.getItemAtPosition(position);
            if (submitOnClick) submit(suggestion);
            else text.setText(suggestion);
        });
        addView(text);
        addView(suggestions);
    }

    private boolean submit(String query) {
        return !query.isEmpty() && listener != null && listener.onQueryTextSubmit(query);
    }

    public void setSubmitOnClick(boolean submit) {
        submitOnClick = submit;
    }

    public void setSuggestions(String[] items) {
        suggestions.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        text.requestFocus();
    }

    public boolean isSearchOpen() {
        return getVisibility() == VISIBLE;
    }

    public void closeSearch() {
        text.setText("");
        setVisibility(GONE);
    }
}
