package com.cyvolio.fileexplorer.apptag;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the chat app whose stickers get a tag is installed. */
public class WeixinStickerChecker {

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
