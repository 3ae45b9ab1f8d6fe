/*
 * Logging hooks with empty bodies, so calls produce no output.
 */
package io.agora.propeller.preprocessing.drawview;

public class Utils {
    public static void LOGD(String msg)
    {
    }
    public static void LOGE(String tag, Object msg) {
    }
}
