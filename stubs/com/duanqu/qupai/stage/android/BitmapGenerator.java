// Stand-in for the Qupai video SDK (outside code that no registry serves): makes the bitmaps of overlay animations.
package com.duanqu.qupai.stage.android;

public class BitmapGenerator {
    private final SceneFactoryClient client;

    public BitmapGenerator(SceneFactoryClient client) {
        this.client = client;
    }
}
