// Stand-in for the Umeng share SDK (not served by a registry): a share SDK, not rebuilt. What is
// shared to a WeChat friend.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent {
    final UMImage image;
    String title;
    String shareContent;
    String targetUrl;

    public WeiXinShareContent(UMImage image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
