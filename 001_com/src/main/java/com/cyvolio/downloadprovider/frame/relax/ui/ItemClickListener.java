package com.cyvolio.downloadprovider.frame.relax.ui;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

/** A click on an item's row: the item's listener opens it. */
final class ItemClickListener implements View.OnClickListener {
    private final RelaxItemAdaper adapter;
    private final ItemViewHolder holder;
    private final FunInfo info;

    ItemClickListener(RelaxItemAdaper adapter, ItemViewHolder holder, FunInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.mCurrentViewHolder = holder;
        if (adapter.mOnItemClickListener != null) {
            adapter.mOnItemClickListener.onCenterImgClick(info);
        }
    }
}
