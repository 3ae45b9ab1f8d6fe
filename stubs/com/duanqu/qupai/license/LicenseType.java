// Stand-in for the Qupai video SDK (outside code that no registry serves): the state of the SDK's licence.
package com.duanqu.qupai.license;

public enum LicenseType {
    normal,
    invalid,
    overdue,
    ServerError,
    CloseNetWork
}
