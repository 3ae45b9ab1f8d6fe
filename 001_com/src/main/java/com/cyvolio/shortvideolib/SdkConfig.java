package com.cyvolio.shortvideolib;

import android.os.Environment;

import java.io.File;

/**
 * Where the short-video SDK keeps its files, and its defaults.
 */
public class SdkConfig {
    /** The SDK's folder on the phone's storage. */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.shortvideo/";
    /** The cover frame chosen when the user has picked none: the first. */
    public static final int DEFAULT_INDEX = 0;

    /** The folder that recorded videos are written to. */
    public static String getRecorderPath() {
        return ROOT_DIR + "recorder" + File.separator;
    }
}
