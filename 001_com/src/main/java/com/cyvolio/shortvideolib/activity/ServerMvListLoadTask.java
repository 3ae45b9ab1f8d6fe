/*
 * Fetches the server MV list for a 9:16 aspect ratio (0.5625) on whichever thread runs it, then
 * posts the result to the UI thread through ServerMvListApplyTask, which checks it for null.
 */
package com.cyvolio.shortvideolib.activity;

import com.duanqu.qupaiui.editor.VideoEditBean;
import com.duanqu.qupaiui.editor.download.ServerResourceManager;

import java.util.List;

class ServerMvListLoadTask
        implements Runnable
{
    final VideoPublishLocal3Activity activity;

    ServerMvListLoadTask(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        List<VideoEditBean> mvList = ServerResourceManager.getInstance(this.activity.getApplicationContext()).loadServerMVList(9.0F / 16.0F);
        this.activity.runOnUiThread(new ServerMvListApplyTask(this, mvList));
    }
}
