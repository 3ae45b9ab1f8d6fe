package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelItem;

/**
 * A tag of the selection view: marks it chosen in its group and hands the choice (a Bundle with
 * the group's "key" and the "item") to the view's handler.
 */
class TagClickListener implements View.OnClickListener {
    static final int MSG_SELECTION_CHANGED = 5;

    private final SelectionView selectionView;
    private final String groupId;
    private final ChannelItem tag;

    TagClickListener(SelectionView selectionView, String groupId, ChannelItem tag) {
        this.selectionView = selectionView;
        this.groupId = groupId;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        SelectionView.resetGroupColor(selectionView, groupId);
        ((TextView) v).setTextColor(selectionView.selectedColor);
        if (selectionView.callbackHandler != null) {
            Bundle data = new Bundle();
            data.putString("key", groupId);
            data.putSerializable("item", tag);
            selectionView.callbackHandler.obtainMessage(MSG_SELECTION_CHANGED, data).sendToTarget();
        }
    }
}
