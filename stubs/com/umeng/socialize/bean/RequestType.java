// Stand-in for the Umeng share SDK (not served by a registry): a share SDK, not rebuilt.
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL, ANALYTICS
}
