// Stand-in for the MaterialSearchBar library, which no registry serves: a bar with one text
// field. Confirming the keyboard's search action hands the typed text to the listener.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchBar extends FrameLayout implements View.OnFocusChangeListener {

    /** a(boolean): the search state changed; a(CharSequence): the search was confirmed; a(int): a button was clicked. */
    public interface a {
        void a(boolean enabled);

        void a(CharSequence text);

        void a(int buttonCode);
    }

    private final EditText searchEdit;
    private a listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine();
        searchEdit.setHint("Search");
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnFocusChangeListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    listener.a(searchEdit.getText());
                }
                return true;
            }
        });
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchActionListener(a listener) {
        this.listener = listener;
    }

    public void disableSearch() {
        searchEdit.clearFocus();
        if (listener != null) {
            listener.a(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }
}
