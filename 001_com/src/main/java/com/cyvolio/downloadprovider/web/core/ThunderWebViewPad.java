/*
 * Holds two device model names in a public static string array.
 */
package com.cyvolio.downloadprovider.web.core;

public class ThunderWebViewPad {

    public static final String[] sniffUserAgent =
        new String[] { "Nexus 7", "MI PAD" };
}
