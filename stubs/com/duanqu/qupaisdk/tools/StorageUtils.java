// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's cache folder.
package com.duanqu.qupaisdk.tools;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
