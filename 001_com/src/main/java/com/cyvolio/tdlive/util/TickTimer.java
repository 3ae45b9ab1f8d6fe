package com.cyvolio.tdlive.util;

/** A CountdownTimer that ticks every second. */
public class TickTimer extends CountdownTimer {
    public TickTimer(Runnable task) {
        super(1000, task);
    }
}
