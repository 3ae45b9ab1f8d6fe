/*
 * Decodes the project's thumbnail file into activity.mVideoThumbnail on whichever thread runs it;
 * a missing file only prints the stack trace and leaves the field unchanged, and undecodable data
 * stores null.
 */
package com.cyvolio.shortvideolib.activity;

import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

class ThumbnailLoadTask
        implements Runnable
{
    final VideoPublishLocal3Activity activity;

    ThumbnailLoadTask(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            this.activity.mVideoThumbnail = BitmapFactory.decodeStream(new FileInputStream(this.activity.mProject.getThumbnailFile()));
            return;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
