package com.cyvolio.downloadprovider.app;

import android.graphics.drawable.Drawable;

/** The signed-in user's avatar as WeiboResource keeps it between refreshes. */
class AvatarCache {
    long userId;
    Drawable drawable;
    boolean loaded;
}
