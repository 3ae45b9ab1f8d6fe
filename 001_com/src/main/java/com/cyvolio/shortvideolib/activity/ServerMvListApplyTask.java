/*
 * UI-thread half of the MV list load: hands the list fetched by ServerMvListLoadTask to the
 * activity's MV mediator as downloadable assets.
 */
package com.cyvolio.shortvideolib.activity;

import java.util.List;

class ServerMvListApplyTask
        implements Runnable
{
    final ServerMvListLoadTask outer;
    final List videos;

    ServerMvListApplyTask(ServerMvListLoadTask outer, List videos)
    {
        this.outer = outer;
        this.videos = videos;
    }

    @Override
    public void run()
    {
        // A null or empty list, or a mediator not yet created, leaves the chooser as it was.
        if ((this.videos == null) || (this.videos.size() <= 0) || (this.outer.activity.mMvMediator == null)) {
            return;
        }
        this.outer.activity.mMvMediator.setDownloadMVAsset(this.videos);
    }
}
