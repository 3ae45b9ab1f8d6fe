package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

/**
 * Cancel leaves the user on the screen.
 */
class LeaveCancelListener
        implements DialogInterface.OnClickListener
{
    final VideoPublishRecord2Activity activity;

    LeaveCancelListener(VideoPublishRecord2Activity paramVideoPublishRecord2Activity)
    {
        this.activity = paramVideoPublishRecord2Activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
