/*
 * Checks a drawn pattern against the saved one off the UI thread and updates the activity with the
 * result. A true result is possible only in mode "SimpleLockPatternActivity.COMPARE_PATTERN" with
 * a non-null savedPattern. On a match it calls onPatternMatched. On a miss it counts a retry,
 * copies the count into resultIntent and marks the view Wrong.
 */
package com.cyvolio.fileexplorer.view;

import android.view.View;
import android.widget.Toast;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.cloud.SignInHelper;

import haibison.android.lockpattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

final class PatternVerifyTask extends haibison.android.lockpattern.utils.d<Void, Void, Object>
{
    final List pattern;
    final SimpleLockPatternActivity activity;

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        if (((Boolean)obj).booleanValue())
        {
            SimpleLockPatternActivity.onPatternMatched(activity);
        } else
        {
            // Example: the first miss takes retryCount from 0 to 1, shows try again and clears the
            // pattern after 1000 ms. The fifth miss takes it from 4 to 5, shows failed_tip and
            // calls resetRetryCount, and no clear is scheduled.
            activity.retryCount = 1 + activity.retryCount;
            // resultIntent carries the updated count, including the count of 5 set just before the
            // reset.
            activity.resultIntent.putExtra("SimpleLockPatternActivity.RETRY_COUNT", activity.retryCount);
            activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // Give up after five wrong attempts
            if (activity.retryCount >= 5)
            {
                Toast.makeText(activity, R.string.failed_tip, Toast.LENGTH_LONG).show();
                SimpleLockPatternActivity.resetRetryCount(activity);
            } else
            {
                activity.infoView.setText(haibison.android.lockpattern.R.string.alp_42447968_msg_try_again);
                activity.patternView.postDelayed(activity.clearPatternRunnable, 1000L);
                return;
            }
        }
    }

    protected final Object doInBackground(Void... params)
    {
        if ("SimpleLockPatternActivity.COMPARE_PATTERN".equals(activity.mode))
        {
            char savedPattern[] = haibison.android.lockpattern.utils.a_2.a_3.a(activity);
            // With lockUtils set, savedPattern must still be non-null, although its contents are
            // not compared on that branch.
            if (savedPattern != null)
                if (activity.lockUtils != null)
                    return Boolean.valueOf(pattern.equals(activity.lockUtils.getPatternCells()));
                else
                    return Boolean.valueOf(Arrays.equals(savedPattern, haibison.android.lockpattern.widget.a_2.b((new StringBuilder()).append(haibison.android.lockpattern.widget.a_2.a(pattern)).append(SignInHelper.getPatternSalt()).toString()).toCharArray()));
        }
        // Reached when the mode differs or savedPattern is null; onPostExecute then counts a wrong
        // attempt.
        return Boolean.valueOf(false);
    }

    PatternVerifyTask(SimpleLockPatternActivity activity, android.view.View view, List pattern)
    {
        super(view);
        this.activity = activity;
        this.pattern = pattern;
    }
}
