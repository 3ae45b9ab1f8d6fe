/*
 * Shows the my_topics_fragment layout as the fragment's view with no data or listeners attached;
 * createView inflates it against the container without attaching it, leaving attachment to the
 * fragment machinery.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.BaseCacheViewFragment;

public class MyTopicsFragment extends BaseCacheViewFragment {
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.my_topics_fragment, container, false);

        return rootView;
    }
}
