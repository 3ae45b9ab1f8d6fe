package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

/**
 * The dialog's positive button always passes true to the callback, which may be null.
 */
class DataConsumptionConfirmListener
        implements DialogInterface.OnClickListener
{
    final VideoPublishLocal3Activity activity;
    final VideoPublishLocal3Activity.OnDataConsumptionClicked clicked;

    DataConsumptionConfirmListener(VideoPublishLocal3Activity paramVideoPublishLocal3Activity,
            VideoPublishLocal3Activity.OnDataConsumptionClicked paramOnDataConsumptionClicked)
    {
        this.activity = paramVideoPublishLocal3Activity;
        this.clicked = paramOnDataConsumptionClicked;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (this.clicked != null) {
            this.clicked.onClick(true);
        }
    }
}
