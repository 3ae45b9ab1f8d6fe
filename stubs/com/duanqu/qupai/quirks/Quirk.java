// Stand-in for the Qupai video SDK (outside code that no registry serves): a device quirk the recorder asks for.
package com.duanqu.qupai.quirks;

public enum Quirk {
    CAMERA_COLOR_RANGE
}
