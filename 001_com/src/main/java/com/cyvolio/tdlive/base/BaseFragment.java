package com.cyvolio.tdlive.base;

import android.support.v4.app.Fragment;
import android.view.View;

/** The live screens' fragment: finds views in its own view, and titles its activity. */
public class BaseFragment extends Fragment {

    public View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void setTitle(String title, int textSizeSp, int color) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTitle(title, textSizeSp, color);
        }
    }
}
