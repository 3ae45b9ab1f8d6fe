// Stand-in for the Umeng share SDK (not served by a registry): a share SDK, not rebuilt. It holds
// what the app sets up for a share (text, media, platforms); nothing is sent anywhere.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMSocialService {

    /** The platforms offered in the share board. */
    public static class SocializeConfig {
        final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

        public void setPlatforms(SHARE_MEDIA... media) {
            platforms.clear();
            platforms.addAll(Arrays.asList(media));
        }

        public void removePlatform(SHARE_MEDIA... media) {
            platforms.removeAll(Arrays.asList(media));
        }
    }

    private final SocializeConfig config = new SocializeConfig();
    final List<Object> media = new ArrayList<Object>();
    String shareContent;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(Object shareMedia) {
        media.add(shareMedia);
    }
}
