// Stand-in for the RePlugin plug-in host (not served by a registry): a host program, not rebuilt.
// No plug-in is installed here, so no plug-in intent can be made and nothing is started.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

public class RePlugin {

    /** Returns null: the plug-in is not installed here. */
    public static Intent createIntent(String pluginName, String className) {
        return null;
    }

    public static boolean startActivity(Context context, Intent intent) {
        return false;
    }

    public static boolean uninstall(String pluginName) {
        return false;
    }
}
