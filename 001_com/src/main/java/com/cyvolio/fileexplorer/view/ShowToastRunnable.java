package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast with the given string resource, for posting from another thread.
 */
final class ShowToastRunnable implements Runnable
{
    final int resId;
    final Context context;
    final SimpleLockPatternActivity activity;

    public final void run()
    {
        Toast.makeText(context, resId, 1).show();
    }

    ShowToastRunnable(SimpleLockPatternActivity simplelockpatternactivity, Context context1, int i)
    {
        activity = simplelockpatternactivity;
        context = context1;
        resId = i;
    }
}
