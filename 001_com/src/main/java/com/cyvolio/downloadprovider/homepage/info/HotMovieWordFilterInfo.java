/*
 * Plain mutable holder of three public String fields with no methods; each field stays null until
 * a caller assigns it.
 */
package com.cyvolio.downloadprovider.homepage.info;

public class HotMovieWordFilterInfo {
    public String key;
    public String show;
    public String value;
}
