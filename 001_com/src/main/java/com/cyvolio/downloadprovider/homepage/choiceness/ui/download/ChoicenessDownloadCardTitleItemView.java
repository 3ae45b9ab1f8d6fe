/*
 * Header-only card that holds just a ChoicenessDownloadTaskTitleView, built in code with a 5dp
 * bottom margin. bind, reset and setDownloadTaskInfo only refresh the header with the new-task
 * hint off. None of them passes the task to the header, so it always shows the task-count summary
 * and hides the menu. bind also skips storing the task, so binding through the adapter leaves
 * getDownloadTaskInfo at its earlier value.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;

public class ChoicenessDownloadCardTitleItemView extends AbsDownloadTaskItemView {
    private ChoicenessDownloadTaskTitleView titleView;

    @Override
    public final void bindData(int position, ChoicenessAdapter adapter, View view, ChoicenessItem downloadTaskInfo) {
        bind((ChoicenessDownloadTaskInfo) downloadTaskInfo);
    }

    public ChoicenessDownloadCardTitleItemView(Context context) {
        super(context);
        init(context);
    }

    public ChoicenessDownloadCardTitleItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ChoicenessDownloadCardTitleItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * The header is created with a constructor, not inflated from XML. Its onFinishInflate
     * therefore does not run, and its text is first set when bind or reset is called.
     */
    private void init(Context context) {
        this.titleView = new ChoicenessDownloadTaskTitleView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Converts the 5dp gap to pixels for the current screen density.
        layoutParams.bottomMargin = DipPixelUtil.dip2px(context, 5.0f);
        addView(this.titleView, layoutParams);
    }

    /**
     * Replaces the base bind, so setDownloadTaskInfo is not called during adapter binding.
     */
    @Override
    public final void bind(ChoicenessDownloadTaskInfo info) {
        this.titleView.updateNewTaskHint(false);
    }

    @Override
    public final void reset() {
        this.titleView.updateNewTaskHint(false);
    }

    @Override
    public final void setDownloadTaskInfo(ChoicenessDownloadTaskInfo info) {
        super.setDownloadTaskInfo(info);
        this.titleView.updateNewTaskHint(false);
    }
}
