// Stand-in for the UnionPay payment SDK (not served by a registry): a pay SDK, not rebuilt. It
// answers unpaid: no payment app is reached, so each start reports that payment cannot begin.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    /** The answer when no payment plug-in is present to take the order. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode,
            String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        return PLUGIN_NOT_FOUND;
    }
}
