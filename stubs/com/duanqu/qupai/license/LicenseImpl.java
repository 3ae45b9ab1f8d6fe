// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's licence check. Its licence server can't be reached: as for any licence server's stand-in, the licence always answers refused (invalid), and no function is licensed.
package com.duanqu.qupai.license;

import android.content.Context;

public class LicenseImpl {
    private static LicenseImpl sInstance;

    public static synchronized LicenseImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LicenseImpl();
        }
        return sInstance;
    }

    public void checkLicense() {
    }

    public LicenseType isLicenseCompletion() {
        return LicenseType.invalid;
    }

    public boolean checkLicenseFunction(int function) {
        return false;
    }
}
