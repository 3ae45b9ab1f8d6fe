// Stand-in for the Qupai video SDK (outside code that no registry serves): the video cache's loader, set up once with its configuration.
package com.duanqu.qupai.cache.core;

public class VideoLoader {
    private static final VideoLoader INSTANCE = new VideoLoader();
    private VideoLoaderConfiguration config;

    public static VideoLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void init(VideoLoaderConfiguration config) {
        if (this.config == null) {
            this.config = config;
        }
    }

    public synchronized boolean isInited() {
        return config != null;
    }
}
