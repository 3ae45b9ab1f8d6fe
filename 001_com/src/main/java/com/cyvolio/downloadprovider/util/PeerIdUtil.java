package com.cyvolio.downloadprovider.util;

import android.content.Context;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** This installation's peer id. */
public class PeerIdUtil {

    public static String getPeerId(Context context) {
        return AndroidConfig.getPeerid(context);
    }
}
