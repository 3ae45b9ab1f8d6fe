// Stand-in for the Qupai video SDK (outside code that no registry serves): time units.
package com.duanqu.qupai.media;

public class TimeUnitUtil {
    public static float nanosToMilliseconds(long nanos) {
        return nanos / 1000000f;
    }
}
