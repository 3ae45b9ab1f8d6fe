// Stand-in for the Qupai video SDK (outside code that no registry serves): what makes the scene (the picture) of a project, and reads overlay animations for it.
package com.duanqu.qupai.stage;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.bean.DynamicImage;

public class SceneFactory {
    /** Reads the animation of an overlay asset, and finds an asset's files. */
    public interface Client {
        DynamicImage readDIYAnimation(String path);

        String resolveAsset(AssetID id);
    }

    public static class SceneOptions {
        public int flags;
        public int width;
        public int height;
        public String watermarkPath;
        public int watermarkPostion;
        public long durationLimit;
    }

    private final Client client;

    public SceneFactory(Client client) {
        this.client = client;
    }

    public Client getClient() {
        return client;
    }
}
