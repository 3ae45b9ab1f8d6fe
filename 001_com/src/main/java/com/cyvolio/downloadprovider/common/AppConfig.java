package com.cyvolio.downloadprovider.common;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.util.DensityUtil;

/** AndroidConfig under the name the newer screens use, with the peer id and the keyboard. */
public class AppConfig extends AndroidConfig {

    public static String getPeerId() {
        return getPeerid();
    }

    /** The web (H5) payment page. */
    public static String getPayUrl() {
        return "http://pay.example/h5/vip.html";
    }

    public static void hideSoftInput(Context context, View view) {
        DensityUtil.hideSoftInput(context, view);
    }
}
