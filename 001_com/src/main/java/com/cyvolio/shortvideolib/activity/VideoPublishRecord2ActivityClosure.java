package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

/**
 * Cancel leaves the user on the screen.
 */
class VideoPublishRecord2ActivityClosure
        implements DialogInterface.OnClickListener
{
    final VideoPublishRecord2Activity activity;

    VideoPublishRecord2ActivityClosure(VideoPublishRecord2Activity paramVideoPublishRecord2Activity)
    {
        this.activity = paramVideoPublishRecord2Activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
