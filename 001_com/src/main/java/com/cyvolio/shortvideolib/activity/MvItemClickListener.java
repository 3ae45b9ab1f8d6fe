package com.cyvolio.shortvideolib.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duanqu.qupaiui.editor.MVChooserMediator2;

/**
 * Picking an MV resets the filter to index 0 and checks it in the filter list.
 */
class MvItemClickListener
        implements MVChooserMediator2.OnMVItemClickListener
{
    final VideoPublishLocal3Activity activity;

    MvItemClickListener(VideoPublishLocal3Activity paramVideoPublishLocal3Activity)
    {
        this.activity = paramVideoPublishLocal3Activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter paramAdapter, View paramView, int paramInt)
    {
        this.activity.mFilterIndex = 0;
        this.activity.mFilterMediator.setChecked(this.activity.mFilterIndex);
    }
}
