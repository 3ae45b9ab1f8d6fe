/*
 * Runs a cloud account check off the UI thread for SimpleLockPatternActivity and acts on the
 * outcome reported to the CloudApi listener. The activity is in change mode when changingPassword
 * is true and okCommand is DONE. That mode picks the progress message in onPreExecute and the
 * branch taken in each callback. In change mode, a bound email sends an UpdateLockTask with the
 * saved and new patterns. With no email, the new pattern is handed to a_2.a_3.a(context,
 * newPattern). Outside change mode, a bound email opens FindLockPasswordActivity and no email
 * shows a tip. onPostExecute dismisses the progress dialog.
 */
package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.cloud.CloudApi;
import com.cyvolio.fileexplorer.cloud.UpdateLockTask;
import com.cyvolio.fileexplorer.view.search.SearchExecutor;

final class LockAccountCheckTask extends AsyncTask<Void, Void, Object>
{
    /**
     * The callbacks read changingPassword and okCommand from the activity each time they run, so
     * they see the state at callback time, not at construction.
     */
    final Context context;
    final SimpleLockPatternActivity activity;

    private Object checkLockStatus()
    {
        // Results arrive only through the listener below, and the method returns null straight
        // after this call, so doInBackground always yields null.
        CloudApi.getInstance(context).checkAccount(new CloudApi.CloudApiListener() {

            @Override
            public final void onEmailBound()
            {
                // okCommand becomes DONE in PatternCaptureTask, which also writes the
                // "SimpleLockPatternActivity.PATTERN" extra read here.
                if (activity.changingPassword && activity.okCommand == SimpleLockPatternActivity.ButtonOkCommand.DONE)
                {
                    char newPattern[] = activity.getIntent().getCharArrayExtra("SimpleLockPatternActivity.PATTERN");
                    char savedPattern[] = haibison.android.lockpattern.utils.a_2.a_3.a(context);
                    // If either array is null nothing is sent, and the return below still leaves
                    // the activity open with no message.
                    if (newPattern != null && savedPattern != null)
                    {
                        CloudApi cloudapi = CloudApi.getInstance(context);
                        String savedPatternText = new String(savedPattern);
                        String newPatternText = new String(newPattern);
                        // Both patterns are passed as Strings built from the char arrays and run
                        // through SearchExecutor, not on this task.
                        SearchExecutor.execute(new UpdateLockTask(cloudapi, savedPatternText, newPatternText));
                    }
                    return;
                }
                // The activity finishes after starting FindLockPasswordActivity, so backing out of
                // that screen does not return to the lock pattern.
                Intent intent = new Intent(context, FindLockPasswordActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public final void onNoEmail()
            {
                if (activity.changingPassword && activity.okCommand == SimpleLockPatternActivity.ButtonOkCommand.DONE)
                {
                    char newPattern[] = activity.getIntent().getCharArrayExtra("SimpleLockPatternActivity.PATTERN");
                    if (newPattern != null)
                    {
                        // The activity finishes only when the extra is present; a null extra
                        // leaves it open silently.
                        haibison.android.lockpattern.utils.a_2.a_3.a(context, newPattern);
                        activity.finish();
                    }
                    return;
                }
                // Outside change mode, a missing email only shows a tip, and the activity stays
                // open.
                SimpleLockPatternActivity.toastOnUiThread(activity, context, R.string.forgot_password_noemail_tip);
            }

            @Override
            public final void onFailure()
            {
                if (!activity.changingPassword || activity.okCommand != SimpleLockPatternActivity.ButtonOkCommand.DONE)
                {
                    SimpleLockPatternActivity.toastOnUiThread(activity, context, R.string.signin_error);
                    return;
                } else
                {
                    SimpleLockPatternActivity.toastOnUiThread(activity, context, R.string.update_lock_failed);
                    return;
                }
            }
        });
        return null;
    }

    protected final Object doInBackground(Void... params)
    {
        return checkLockStatus();
    }

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        // This pairs with the showProgressMessage call in onPreExecute, which runs for both modes.
        activity.dismissProgress();
    }

    protected final void onPreExecute()
    {
        if (!activity.changingPassword || activity.okCommand != SimpleLockPatternActivity.ButtonOkCommand.DONE)
        {
            SimpleLockPatternActivity.showProgressMessage(activity, R.string.file_loading);
            return;
        } else
        {
            SimpleLockPatternActivity.showProgressMessage(activity, R.string.updating_lock);
            return;
        }
    }

    LockAccountCheckTask(SimpleLockPatternActivity activity, Context context)
    {
        super();
        this.activity = activity;
        this.context = context;
    }
}
