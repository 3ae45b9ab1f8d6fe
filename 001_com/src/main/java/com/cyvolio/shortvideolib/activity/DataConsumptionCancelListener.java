package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog; nothing else changes.
 */
class DataConsumptionCancelListener
        implements DialogInterface.OnClickListener
{
    final VideoPublishLocal3Activity activity;

    DataConsumptionCancelListener(VideoPublishLocal3Activity paramVideoPublishLocal3Activity)
    {
        this.activity = paramVideoPublishLocal3Activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
