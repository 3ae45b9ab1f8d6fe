/*
 * Plain holder for one homepage ad entry, filled by HomePageParser.
 */
package com.cyvolio.downloadprovider.homepage.info;

public class HomeAdInfo {
    public String desc;
    public String pic;
    public String title;
    public String url;
}
