package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

/**
 * Confirm closes the dialog, sets result 0 (RESULT_CANCELED), runs initViews and finishes.
 */
class VideoPublishRecord2ActivityClosure2
        implements DialogInterface.OnClickListener
{
    final VideoPublishRecord2Activity activity;

    VideoPublishRecord2ActivityClosure2(VideoPublishRecord2Activity paramVideoPublishRecord2Activity)
    {
        this.activity = paramVideoPublishRecord2Activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
        this.activity.setResult(0);
        this.activity.initViews();
        this.activity.finish();
    }
}
