/*
 * Holds a context and a string resource id, and when run shows a long Toast of that resource in
 * that context.
 */
package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.widget.Toast;

final class ShowToastRunnable implements Runnable
{
    final int resId;
    final Context context;
    final SimpleLockPatternActivity activity;

    public final void run()
    {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    ShowToastRunnable(SimpleLockPatternActivity activity, Context context, int resId)
    {
        this.activity = activity;
        this.context = context;
        this.resId = resId;
    }
}
