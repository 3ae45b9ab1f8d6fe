package com.cyvolio.downloadprovider.util;

/** ScreenUtil under the name the feed views use. */
public class DisplayHelper extends ScreenUtil {
}
