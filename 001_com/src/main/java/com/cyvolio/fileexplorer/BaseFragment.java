package com.cyvolio.fileexplorer;

import android.app.Fragment;

/** The base of the explorer's fragments: the host screen hands them the back key first. */
public class BaseFragment extends Fragment {

    /** True when the fragment used the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    public final boolean handleBackPressed() {
        return onBackPressed();
    }
}
