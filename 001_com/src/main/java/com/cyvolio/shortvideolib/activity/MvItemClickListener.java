/*
 * When an MV item is clicked in the chooser, resets mFilterIndex to 0 and marks that index checked
 * in the filter mediator, keeping the filter list in step with the index.
 */
package com.cyvolio.shortvideolib.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duanqu.qupaiui.editor.MVChooserMediator2;

class MvItemClickListener
        implements MVChooserMediator2.OnMVItemClickListener
{
    final VideoPublishLocal3Activity activity;

    MvItemClickListener(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position)
    {
        this.activity.mFilterIndex = 0;
        this.activity.mFilterMediator.setChecked(this.activity.mFilterIndex);
    }
}
