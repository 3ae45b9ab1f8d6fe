package com.cyvolio.downloadprovider.personal.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.app.FeedBackActivity;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterNewActivity;
import com.cyvolio.downloadprovider.personal.usercenter.constants.UserCenterConstants;

/** Opens a user-center page by name: the speed-up feedback page is the feedback screen, else the user center. */
public final class UserCenterNavigator {
    private UserCenterNavigator() {
    }

    public static void open(Context context, String page, String from) {
        Class<?> screen = UserCenterConstants.SPEEDUP_FEEDBACK.equals(page)
                ? FeedBackActivity.class : UserCenterNewActivity.class;
        Intent intent = new Intent(context, screen);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
