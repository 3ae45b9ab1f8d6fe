package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.model.protocol.entertainment.TagInfo;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/**
 * A tap on a grid cell: on the tag screen it chooses or unchooses the tag; on the guess screen it
 * opens the guess's page, and the grid is refreshed in place when the screen comes back.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private ChooseLikeTagActivity tagActivity;
    private GuessLikeActivity guessActivity;

    GridItemClickListener(ChooseLikeTagActivity activity) {
        tagActivity = activity;
    }

    GridItemClickListener(GuessLikeActivity activity) {
        guessActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tagActivity != null) {
            TagInfo tag = (TagInfo) tagActivity.tags.get(position);
            tag.selected = !tag.selected;
            tagActivity.tagAdapter.notifyDataSetChanged();
            tagActivity.updateSubmitVisibility();
            return;
        }
        GuessLikeItem item = guessActivity.adapter.getData(position);
        if (!TextUtils.isEmpty(item.mUrl)) {
            StatReporter.report(3401, "guess_like_click", item.id);
            guessActivity.needsRefresh = true;
            BrowserUtil.openUrlFrom(guessActivity, item.mUrl, BrowserFrom.unknow);
        }
    }
}
