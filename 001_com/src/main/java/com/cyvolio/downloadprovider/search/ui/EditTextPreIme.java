package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/** The search box: hands the keys it gets before the soft keyboard (the back key) to its search listener. */
public class EditTextPreIme extends EditText {
    public interface SearchListener {
        /** True when the key was used. */
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }

    private SearchListener searchListener;

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (searchListener != null && searchListener.onKeyPreIme(keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
