/*
 * Cancel button handler for the leave dialog in VideoPublishRecord2Activity; it only dismisses the
 * dialog, so the user stays on the page.
 */
package com.cyvolio.shortvideolib.activity;

import android.content.DialogInterface;

class LeaveCancelListener
        implements DialogInterface.OnClickListener
{
    final VideoPublishRecord2Activity activity;

    LeaveCancelListener(VideoPublishRecord2Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
