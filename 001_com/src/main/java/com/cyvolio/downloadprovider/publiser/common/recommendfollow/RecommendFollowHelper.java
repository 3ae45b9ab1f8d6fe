package com.cyvolio.downloadprovider.publiser.common.recommendfollow;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/** After a follow, a small list under the follow button of other users to follow. */
public final class RecommendFollowHelper {
    private RecommendFollowHelper() {
    }

    public static PopupWindow show(Activity activity, List<?> users, View anchor, String from) {
        if (activity.isFinishing() || users == null || users.isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (Object user : users) {
            names.add(String.valueOf(user));
        }
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        PopupWindow popup = new PopupWindow(list, anchor.getWidth() * 3, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(anchor);
        return popup;
    }
}
