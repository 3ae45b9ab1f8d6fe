package com.cyvolio.shortvideolib.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirm closes the dialog, sets result RESULT_CANCELED, runs initViews and finishes.
 */
class LeaveConfirmListener
        implements DialogInterface.OnClickListener
{
    final VideoPublishRecord2Activity activity;

    LeaveConfirmListener(VideoPublishRecord2Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.initViews();
        this.activity.finish();
    }
}
