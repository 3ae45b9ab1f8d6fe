package com.cyvolio.fileexplorer;

import android.view.View;

/** The base of the search result fragment, as its file names it: a {@link BaseFragment} whose views are found in its own view. */
public class HttpSession extends BaseFragment {

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public View getViewById(int id) {
        return findViewById(id);
    }
}
