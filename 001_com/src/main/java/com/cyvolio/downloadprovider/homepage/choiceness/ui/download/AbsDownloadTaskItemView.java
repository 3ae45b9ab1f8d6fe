/*
 * Base class for the download-task cards in the choiceness list. bindData casts the list item to
 * ChoicenessDownloadTaskInfo and passes it through bind to setDownloadTaskInfo, which stores it.
 * Subclasses override setDownloadTaskInfo, call super so the task is kept, and then refresh their
 * own widgets. Subclasses supply reset.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemView;

public abstract class AbsDownloadTaskItemView extends LinearLayout implements ChoicenessItemView {
    private ChoicenessDownloadTaskInfo taskInfo;

    /**
     * The cast throws ClassCastException if the adapter hands this view any other ChoicenessItem
     * type.
     */
    @Override
    public void bindData(int position, ChoicenessAdapter adapter, View view, ChoicenessItem downloadTaskInfo) {
        bind((ChoicenessDownloadTaskInfo) downloadTaskInfo);
    }

    public AbsDownloadTaskItemView(Context context) {
        super(context);
    }

    public AbsDownloadTaskItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AbsDownloadTaskItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public ChoicenessDownloadTaskInfo getDownloadTaskInfo() {
        return this.taskInfo;
    }

    /**
     * The only link from bindData to setDownloadTaskInfo. A subclass that overrides bind without
     * calling super leaves the stored task unchanged.
     */
    public void bind(ChoicenessDownloadTaskInfo info) {
        setDownloadTaskInfo(info);
    }

    public void setDownloadTaskInfo(ChoicenessDownloadTaskInfo info) {
        this.taskInfo = info;
    }

    public abstract void reset();
}
