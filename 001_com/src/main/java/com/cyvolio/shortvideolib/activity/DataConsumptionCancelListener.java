/*
 * Cancel button handler for the data-consumption dialog; it only dismisses the dialog and passes
 * nothing to the activity or any callback.
 */
package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

class DataConsumptionCancelListener
        implements DialogInterface.OnClickListener
{
    final VideoPublishLocal3Activity activity;

    DataConsumptionCancelListener(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
