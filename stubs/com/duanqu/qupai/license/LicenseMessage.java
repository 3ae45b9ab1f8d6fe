// Stand-in for the Qupai video SDK (outside code that no registry serves): why the licence refused.
package com.duanqu.qupai.license;

public class LicenseMessage implements java.io.Serializable {
    public final LicenseType type;

    public LicenseMessage(LicenseType type) {
        this.type = type;
    }
}
