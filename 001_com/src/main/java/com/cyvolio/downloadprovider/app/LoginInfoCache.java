package com.cyvolio.downloadprovider.app;

import android.graphics.drawable.Drawable;

/** The signed-in user's picture as NewSettingActivity loaded it, kept while the user stays the same. */
final class LoginInfoCache {
	long userId;
	Drawable avatar;
	boolean avatarLoaded;
}
