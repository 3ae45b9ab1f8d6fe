/*
 * Supplies the home-card framework with the hot download URL card: each createView call returns a
 * new HotDownloadUrlOutView built on the given activity.
 */
package com.cyvolio.downloadprovider.search.util;

import android.app.Activity;

import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;
import com.cyvolio.downloadprovider.search.ui.HotDownloadUrlOutView;

import org.json.JSONObject;

public class HotDownloadUrlFactory implements HomeCardViewFactory {

    @Override
    public HomeCardView<JSONObject> createView(Activity context) {
        return new HotDownloadUrlOutView(context);
    }
}
