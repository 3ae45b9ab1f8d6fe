package com.cyvolio.downloadprovider.homepage.recommend.fans;

import android.content.Context;

import com.cyvolio.downloadprovider.publiser.common.GenderInfo;

/** Whom a user follows, as the follow server lists them. */
public class FollowActivity extends FansActivity {

    public static void start(Context context, long userId, GenderInfo gender, String from) {
        context.startActivity(intent(context, FollowActivity.class, userId, gender, from));
    }

    @Override
    protected String listName() {
        return "following";
    }

    @Override
    protected String titleWord() {
        return "的关注";
    }
}
