package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog; nothing else changes.
 */
class VideoPublishLocal3ActivityClosure7
        implements DialogInterface.OnClickListener
{
    final VideoPublishLocal3Activity activity;

    VideoPublishLocal3ActivityClosure7(VideoPublishLocal3Activity paramVideoPublishLocal3Activity)
    {
        this.activity = paramVideoPublishLocal3Activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
