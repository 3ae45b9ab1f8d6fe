/*
 * Opens a user's page when a row of a rich-rank list is tapped. The row's "player_info.is_live"
 * flag decides between the live play room and the user centre. Both calls pass the row's
 * "user_info" id, nickname and avatar, plus the "from" source given at construction.
 */
package com.cyvolio.tdlive.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.XLLiveSDK;

class RankListItemClickListener implements AdapterView.OnItemClickListener {
    final RankActivity.RankFragment.RankListAdapter adapter;
    final String from;

    RankListItemClickListener(RankActivity.RankFragment.RankListAdapter rankListAdapter, String from) {
        this.adapter = rankListAdapter;
        this.from = from;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        JsonWrapper json = (JsonWrapper) parent.getAdapter().getItem(pos);
        // Only TYPE_RICH lists react to taps. A missing "user_info" falls back to empty, which
        // gives empty id, name and avatar strings.
        if (json != null && this.adapter.fragment.rankType == RankActivity.RankFragment.TYPE_RICH) {
            JsonWrapper userInfo = json.getObject("user_info", "{}");
            // A missing "player_info" or "is_live" counts as not live, so the tap falls through to
            // the user centre.
            if (json.getObject("player_info", "{}").getBoolean("is_live", false)) {
                // Returning here keeps the user centre from also opening after the play room.
                XLLiveSDK.getInstance(parent.getContext()).openUserLivePlayRoom(parent.getContext(), userInfo.getString("userid", ""), userInfo.getString("nickname", ""), userInfo.getString("avatar", ""), this.from, false, false);
                return;
            }
            XLLiveSDK.getInstance(parent.getContext()).openUserCenter(parent.getContext(), userInfo.getString("userid", ""), userInfo.getString("nickname", ""), userInfo.getString("avatar", ""), this.from);
        }
    }
}
