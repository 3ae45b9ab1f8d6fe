// Stand-in for the FTP transfer manager of the embedded FTP server (not served by a registry):
// the one manager that observers of FTP transfers register with.
package org.apache.ftpserver;

import java.util.Observable;

public class FtpTransferManager extends Observable {
    private static final FtpTransferManager sharedManager = new FtpTransferManager();

    public static FtpTransferManager sharedManager() {
        return sharedManager;
    }
}
