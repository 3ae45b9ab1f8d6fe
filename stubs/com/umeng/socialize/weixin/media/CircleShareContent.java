// Stand-in for the Umeng share SDK (not served by a registry): a share SDK, not rebuilt. What is
// shared to WeChat moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class CircleShareContent extends WeiXinShareContent {

    public CircleShareContent(UMImage image) {
        super(image);
    }
}
