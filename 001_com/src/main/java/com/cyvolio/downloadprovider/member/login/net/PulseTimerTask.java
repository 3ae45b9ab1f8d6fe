package com.cyvolio.downloadprovider.member.login.net;

import java.util.TimerTask;

/** Each tick of the pulse timer asks the box's handler (on the main thread) to send a pulse. */
final class PulseTimerTask extends TimerTask {
    private final PulseBox box;

    PulseTimerTask(PulseBox box) {
        this.box = box;
    }

    @Override
    public void run() {
        if (box.handler != null) {
            box.handler.sendEmptyMessage(PulseHandler.MSG_PULSE);
        }
    }
}
