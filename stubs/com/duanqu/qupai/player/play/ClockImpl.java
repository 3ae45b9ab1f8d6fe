// Stand-in for the Qupai video SDK (outside code that no registry serves): the time since the
// clock was made (ms).
package com.duanqu.qupai.player.play;

import android.os.SystemClock;

public class ClockImpl implements Clock {
    private final long origin = SystemClock.uptimeMillis();

    @Override
    public long getTime() {
        return SystemClock.uptimeMillis() - origin;
    }
}
