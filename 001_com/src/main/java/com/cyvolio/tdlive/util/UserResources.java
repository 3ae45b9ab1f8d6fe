package com.cyvolio.tdlive.util;

import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;

/**
 * The rooms' downloaded picture packages (the rides' animations: "car", "horse", "motor",
 * "cnm"), each a folder under the app's files ("xllive_res/<name>").
 */
public class UserResources {

    private static UserResources instance;

    public static synchronized UserResources getInstance() {
        if (instance == null) {
            instance = new UserResources();
        }
        return instance;
    }

    private File root() {
        Context app = BrothersApplication.getInstance();
        return app == null ? null : new File(app.getFilesDir(), "xllive_res");
    }

    /** Whether any package has been downloaded. */
    public boolean isReady() {
        File root = root();
        return root != null && root.isDirectory();
    }

    /** The path of a package (and a file or folder in it), null when it is not there. */
    public String getPath(String name, String sub) {
        String path = resolvePath(name, sub, false);
        return path != null && new File(path).exists() ? path : null;
    }

    /** The path a package (and a file or folder in it) has or would have; null without storage. */
    public String resolvePath(String name, String sub, boolean folder) {
        File root = root();
        if (root == null) {
            return null;
        }
        File f = new File(root, name);
        if (sub != null && sub.length() > 0) {
            f = new File(f, sub.startsWith("/") ? sub.substring(1) : sub);
        }
        return f.getPath();
    }
}
