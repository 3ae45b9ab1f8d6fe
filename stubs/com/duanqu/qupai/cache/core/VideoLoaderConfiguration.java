// Stand-in for the Qupai video SDK (outside code that no registry serves): how the video cache loads: threads, caches and queue order.
package com.duanqu.qupai.cache.core;

import android.content.Context;

import com.duanqu.qupai.cache.core.assist.QueueProcessingType;
import com.duanqu.qupai.cache.disc.impl.FileCountLimitedDiscCache;
import com.duanqu.qupai.cache.disc.impl.UnlimitedDiscCache;

public class VideoLoaderConfiguration {
    public int threadPriority = Thread.NORM_PRIORITY;
    public int threadPoolSize = 1;
    public FileCountLimitedDiscCache discCache;
    public UnlimitedDiscCache tempDiscCache;
    public QueueProcessingType order = QueueProcessingType.FIFO;

    public static class Builder {
        private final VideoLoaderConfiguration config = new VideoLoaderConfiguration();

        public Builder(Context context) {
        }

        public Builder threadPriority(int priority) {
            config.threadPriority = priority;
            return this;
        }

        public Builder threadPoolSize(int size) {
            config.threadPoolSize = size;
            return this;
        }

        public Builder discCache(FileCountLimitedDiscCache cache) {
            config.discCache = cache;
            return this;
        }

        public Builder tempDiscCache(UnlimitedDiscCache cache) {
            config.tempDiscCache = cache;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType order) {
            config.order = order;
            return this;
        }

        public VideoLoaderConfiguration build() {
            return config;
        }
    }
}
