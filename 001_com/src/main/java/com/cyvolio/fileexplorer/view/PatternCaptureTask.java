/*
 * Turns a drawn pattern into a char array off the UI thread and records it as the pending new
 * pattern. doInBackground uses lockUtils.getPatternChars() when lockUtils is set. Otherwise it
 * applies a_2.b to a_2.a(pattern) followed by SignInHelper.getPatternSalt(). PatternVerifyTask
 * builds the same string the same way, so a pattern captured here can be compared later.
 */
package com.cyvolio.fileexplorer.view;

import android.view.View;

import com.cyvolio.fileexplorer.cloud.SignInHelper;

import java.util.List;

final class PatternCaptureTask extends haibison.android.lockpattern.utils.d<Void, Void, Object>
{
    final List pattern;
    final SimpleLockPatternActivity activity;

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        // The cast relies on both doInBackground branches returning char[]; LockAccountCheckTask
        // reads this extra back.
        activity.getIntent().putExtra("SimpleLockPatternActivity.PATTERN", (char[])obj);
        activity.okCommand = SimpleLockPatternActivity.ButtonOkCommand.DONE;
        // The drawn pattern is cleared 500 ms later, after okCommand has already switched to DONE.
        activity.patternView.postDelayed(activity.clearPatternRunnable, 500L);
    }

    protected final Object doInBackground(Void... params)
    {
        if (activity.lockUtils != null)
            return activity.lockUtils.getPatternChars();
        else
            // The pattern string is salted before hashing
            return haibison.android.lockpattern.widget.a_2.b((new StringBuilder()).append(haibison.android.lockpattern.widget.a_2.a(pattern)).append(SignInHelper.getPatternSalt()).toString()).toCharArray();
    }

    PatternCaptureTask(SimpleLockPatternActivity activity, android.view.View view, List pattern)
    {
        super(view);
        this.activity = activity;
        this.pattern = pattern;
    }
}
