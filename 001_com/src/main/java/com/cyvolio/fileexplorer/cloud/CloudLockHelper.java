package com.cyvolio.fileexplorer.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.fileexplorer.view.SimpleLockPatternActivity;

/** Whether the private area has its lock pattern, and drawing a new one (request 91). */
public class CloudLockHelper {

    public static boolean hasLockPattern(Context context) {
        return SignInHelper.hasPassword(context);
    }

    public static void createLockPattern(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SimpleLockPatternActivity.class), 91);
    }
}
