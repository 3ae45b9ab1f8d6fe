/*
 * Plain holder of four public String fields with no logic or validation; unassigned fields default
 * to null.
 */
package com.cyvolio.downloadprovider.homepage.info;

public class HotNovelInfo {
    public String desc;
    public String detailUrl;
    public String pic;
    public String title;
}
