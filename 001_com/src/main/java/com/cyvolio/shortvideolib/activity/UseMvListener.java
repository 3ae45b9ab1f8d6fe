/*
 * Records the MV choice: a non-null bean reports its ID as a string through reportEditMvClick and
 * sets mReportFlag to true, while a null bean only resets mReportFlag to false.
 */
package com.cyvolio.shortvideolib.activity;

import com.duanqu.qupaiui.editor.MVChooserMediator2;
import com.duanqu.qupaiui.editor.VideoEditBean;

class UseMvListener
        implements MVChooserMediator2.OnUseMvListener
{
    final VideoPublishLocal3Activity activity;

    UseMvListener(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUseMv(VideoEditBean bean)
    {
        if (bean != null)
        {
            this.activity.mReport.reportEditMvClick(String.valueOf(bean.getID()));
            this.activity.mReportFlag = true;
            return;
        }
        this.activity.mReportFlag = false;
    }
}
