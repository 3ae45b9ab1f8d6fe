/*
 * Saves a finished recording: writes the path into the activity's workspace config, persists that
 * config under the same path, inserts the video record with its time, then loads the item for that
 * path.
 */
package com.cyvolio.shortvideolib.activity;

import com.cyvolio.shortvideolib.upload.VideoWorkSpaceManager;

class VideoRecordSaveTask
        implements Runnable
{
    final VideoPublishLocal3Activity activity;
    final String path;
    final long time;

    VideoRecordSaveTask(VideoPublishLocal3Activity activity, String path, long time)
    {
        this.activity = activity;
        this.path = path;
        this.time = time;
    }

    @Override
    public void run()
    {
        // The path is set first so that the saved config carries it.
        this.activity.mWorkSpaceConfig.setPath(this.path);
        VideoWorkSpaceManager.getInstance(this.activity).saveConfig(this.path, this.activity.mWorkSpaceConfig);
        VideoPublishLocal3Activity.callInsertVideoRecord(this.activity, this.path, this.time);
        this.activity.loadVideoItem(this.path);
    }
}
