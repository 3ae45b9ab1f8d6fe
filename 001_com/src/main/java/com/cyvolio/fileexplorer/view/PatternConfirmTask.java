/*
 * Runs in the background to check the confirm step when a lock pattern is created. It compares a
 * redrawn list of cells with the earlier one, then updates the owning SimpleLockPatternActivity.
 * The task reads the activity's intent, its lockUtils field and its package-visible views
 * directly. The activity must therefore have bound its views before this task runs.
 */
package com.cyvolio.fileexplorer.view;

import android.view.View;
import android.widget.Toast;

import haibison.android.lockpattern.R;
import haibison.android.lockpattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

import com.cyvolio.fileexplorer.cloud.SignInHelper;

final class PatternConfirmTask extends haibison.android.lockpattern.utils.d<Void, Void, Object> {

    PatternConfirmTask(SimpleLockPatternActivity activity, View input, List pattern) {
        super(input);
        this.activity = activity;
        this.pattern = pattern;
    }

    private List    pattern;
    private SimpleLockPatternActivity activity;

    /**
     * A true result keeps the drawing and enables Confirm. A false result sets the Wrong display
     * mode, shows a toast, and runs clearPatternRunnable after 1000 ms.
     */
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        final boolean result = (Boolean) o;

        if (result) {
            activity.infoView.setText(R.string.alp_42447968_msg_your_new_unlock_pattern);
            activity.confirmButton.setEnabled(true);
        } else {
            activity.infoView.setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);
            Toast.makeText(activity, com.cyvolio.fileexplorer.R.string.password_not_same_redraw_tip, Toast.LENGTH_SHORT).show();
            activity.confirmButton.setEnabled(false);
            activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            activity.patternView.postDelayed(activity.clearPatternRunnable, 1000);
        }
    }

    /**
     * When lockUtils is set, its value is used with pattern.equals. Both must then hold the same
     * cells in the same order.
     */
    @Override
    protected Object doInBackground(Void... params) {

        if (activity.lockUtils != null) {
            activity.getIntent().getCharArrayExtra(SimpleLockPatternActivity.PATTERN);
            return pattern.equals(activity.lockUtils.b());
        }

        // Otherwise the char array in the PATTERN extra must match, in length and in every char,
        // the string built from this pattern with SignInHelper.getSalt() appended. A missing extra
        // gives false.
        return Arrays.equals(activity.getIntent().getCharArrayExtra(SimpleLockPatternActivity.PATTERN),
                haibison.android.lockpattern.widget.a_2.b(haibison.android.lockpattern.widget.a_2.a(pattern)
                + SignInHelper.getSalt()).toCharArray());

    }
}
