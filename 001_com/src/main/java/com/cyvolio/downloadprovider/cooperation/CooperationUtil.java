package com.cyvolio.downloadprovider.cooperation;

/** CooperationUtils under the name the other cooperation screens use. */
public final class CooperationUtil extends CooperationUtils {
    private CooperationUtil() {
    }
}
