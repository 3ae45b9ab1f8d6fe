/*
 * Process-wide cache of VideoWorkSpaceConfig objects keyed by video path, reached through the
 * lazily built singleton from getInstance. For a non-empty path, getConfig returns the cached
 * config, or builds, stores and returns a new one. An empty or null path gets a fresh, uncached
 * config holding only default values. New configs start from the defaults and are then filled in
 * by video type. Local videos also read the fans-only, origin and upload-method settings from the
 * misc config of the others category. saveConfig overwrites the cached entry for a path.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class VideoWorkSpaceManager {
    /**
     * Static, but it is created in the constructor, so it stays null until the first getInstance
     * call builds the instance.
     */
    private static HashMap<String, VideoWorkSpaceConfig> configs;
    private static volatile VideoWorkSpaceManager instance;
    private VideoMiscManager miscManager;

    protected VideoWorkSpaceManager(final Context context) {
        super();
        configs = new HashMap();
        this.miscManager = VideoMiscManager.getInstance(context);
    }

    private VideoWorkSpaceConfig createConfig(final String path, final VideoType videoType) {
        // Starts at ORIGINAL (1) and drops to ORIGINAL_NOT only when the local misc config reports
        // that the video is not an origin.
        int original = 1;
        final VideoWorkSpaceConfig defaultConfig = this.createDefaultConfig(videoType);
        if (!TextUtils.isEmpty(path)) {
            switch (videoType) {
                case local: {
                    defaultConfig.setPath(path);
                    defaultConfig.setType(VideoWorkSpaceConfig.WORK_SPACE_CONFIG_LOCAL);
                    final VideoMiscConfig config = this.miscManager.getConfig(VideoCategory.others.getName());
                    int encryptType;
                    // Example: a misc config with isOnlyToFans true and isOrigin false yields
                    // encryptType ONLYFANS (1) and original ORIGINAL_NOT (0).
                    if (config.isOnlyToFans()) {
                        encryptType = VideoWorkSpaceConfig.WORK_SPACE_MISC_ENCRYPTTYPE_ONLYFANS;
                    }
                    else {
                        encryptType = VideoWorkSpaceConfig.WORK_SPACE_MISC_ENCRYPTTYPE_ALL;
                    }
                    defaultConfig.setEncryptType(encryptType);
                    if (!config.isOrigin()) {
                        original = VideoWorkSpaceConfig.WORK_SPACE_MISC_ORIGINAL_NOT;
                    }
                    defaultConfig.setOriginal(original);
                    defaultConfig.setUploadType(config.getUploadMethod());
                    break;
                }
                case external: {
                    // For external and claim videos the path argument is stored as the video id,
                    // and path itself stays null.
                    defaultConfig.setVideoId(path);
                    defaultConfig.setType(VideoWorkSpaceConfig.WORK_SPACE_CONFIG_EXTERNAL);
                    break;
                }
                case claim: {
                    defaultConfig.setVideoId(path);
                    defaultConfig.setType(VideoWorkSpaceConfig.WORK_SPACE_CONFIG_CLAIM);
                    break;
                }
            }
        }
        return defaultConfig;
    }

    private VideoWorkSpaceConfig createDefaultConfig(final VideoType videoType) {
        final VideoWorkSpaceConfig videoWorkSpaceConfig = new VideoWorkSpaceConfig();
        videoWorkSpaceConfig.setType(VideoWorkSpaceConfig.WORK_SPACE_CONFIG_INVALID);
        videoWorkSpaceConfig.setOriginal(VideoWorkSpaceConfig.WORK_SPACE_MISC_ORIGINAL_NOT);
        videoWorkSpaceConfig.setEncryptType(VideoWorkSpaceConfig.WORK_SPACE_MISC_ENCRYPTTYPE_ALL);
        return videoWorkSpaceConfig;
    }

    public static VideoWorkSpaceManager getInstance(final Context context) {
        // Double-checked locking on the volatile field; once the instance exists, the context
        // passed on later calls is ignored.
        if (VideoWorkSpaceManager.instance == null) {
            synchronized (VideoWorkSpaceManager.class) {
                if (VideoWorkSpaceManager.instance == null) {
                    VideoWorkSpaceManager.instance = new VideoWorkSpaceManager(context);
                }
            }
        }
        return VideoWorkSpaceManager.instance;
    }

    public VideoWorkSpaceConfig getConfig(final String path, final VideoType videoType) {
        VideoWorkSpaceConfig videoWorkSpaceConfig;
        if (TextUtils.isEmpty(path)) {
            videoWorkSpaceConfig = this.createConfig(path, videoType);
        }
        else {
            // videoType matters only when no entry exists yet: a cached config is returned as it
            // is, even if it was built for another type.
            videoWorkSpaceConfig = VideoWorkSpaceManager.configs.get(path);
            if (videoWorkSpaceConfig == null) {
                videoWorkSpaceConfig = this.createConfig(path, videoType);
                VideoWorkSpaceManager.configs.put(path, videoWorkSpaceConfig);
            }
        }
        return videoWorkSpaceConfig;
    }

    public void saveConfig(final String path, final VideoWorkSpaceConfig videoWorkSpaceConfig) {
        if (!TextUtils.isEmpty(path)) {
            VideoWorkSpaceManager.configs.put(path, videoWorkSpaceConfig);
        }
    }

    public enum VideoType
    {
        local,
        external,
        claim;

        private VideoType() {
        }
    }
}
