package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.util.PeerIdUtil;

/** NavigateGridView's add button: the add-site page opens. */
class GridAddClickListener implements View.OnClickListener {
    private final NavigateGridView view;

    GridAddClickListener(NavigateGridView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.activity, AddWebSiteHomePageActivity.class);
        intent.putExtra("peerid", PeerIdUtil.getPeerId(view.activity));
        intent.putExtra("phonePeerId", PhoneInfo.getPhonePeerId());
        intent.putExtra("isfirsttime", false);
        view.activity.startActivity(intent);
    }
}
