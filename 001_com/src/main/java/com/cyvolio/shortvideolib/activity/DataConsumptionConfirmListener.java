/*
 * Confirm button handler for the data-consumption dialog; it forwards true to the supplied
 * callback and does not dismiss the dialog itself.
 */
package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

class DataConsumptionConfirmListener
        implements DialogInterface.OnClickListener
{
    final VideoPublishLocal3Activity activity;
    final VideoPublishLocal3Activity.OnDataConsumptionClicked clicked;

    DataConsumptionConfirmListener(VideoPublishLocal3Activity activity,
            VideoPublishLocal3Activity.OnDataConsumptionClicked clicked)
    {
        this.activity = activity;
        this.clicked = clicked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // A null callback makes the confirm click do nothing.
        if (this.clicked != null) {
            this.clicked.onClick(true);
        }
    }
}
