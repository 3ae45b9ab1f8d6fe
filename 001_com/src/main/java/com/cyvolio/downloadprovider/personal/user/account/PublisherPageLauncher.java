package com.cyvolio.downloadprovider.personal.user.account;

import android.content.Context;

import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;

/** Opens a publisher's page from a home-page card. */
public final class PublisherPageLauncher {
    private PublisherPageLauncher() {
    }

    public static void start(Context context, long userId, String kind, String name, String avatar,
                             PublisherActivity.From from) {
        AccountUtil.openUserPage(context, userId, kind, name, avatar, from);
    }
}
