// Stand-in for the Qupai video SDK (outside code that no registry serves): hands the application to the SDK's native part; the native part is not loaded here, so it only keeps the context.
package com.duanqu.qupai.jni;

import android.content.Context;

public class ApplicationGlue {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
