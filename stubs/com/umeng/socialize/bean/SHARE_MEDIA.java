// Stand-in for the Umeng share SDK (not served by a registry): a share SDK, not rebuilt.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, TENCENT, RENREN, DOUBAN, QZONE, QQ, EMAIL, SMS
}
