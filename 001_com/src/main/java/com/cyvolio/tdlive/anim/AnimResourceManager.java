package com.cyvolio.tdlive.anim;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.util.UserResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The rides' animation packages by key ("inroom_ani_<ride id>"): a folder of the downloaded
 * resources with its pictures and its config.json.
 */
public class AnimResourceManager {

    /** One package: its folder and its config (null without one). */
    public static class AnimResource {
        public final File dir;
        public final JsonWrapper config;

        AnimResource(File dir, JsonWrapper config) {
            this.dir = dir;
            this.config = config;
        }

        public boolean isAvailable() {
            return dir.isDirectory();
        }
    }

    private static AnimResourceManager instance;

    public static synchronized AnimResourceManager getInstance() {
        if (instance == null) {
            instance = new AnimResourceManager();
        }
        return instance;
    }

    public AnimResource get(String key) {
        String path = UserResources.getInstance().getPath(key, null);
        if (path == null) {
            return null;
        }
        File dir = new File(path);
        return new AnimResource(dir, readConfig(new File(dir, "config.json")));
    }

    private static JsonWrapper readConfig(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            byte[] b = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < b.length && (n = in.read(b, off, b.length - off)) > 0) {
                off += n;
            }
            in.close();
            return new JsonWrapper(new String(b, 0, off, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
