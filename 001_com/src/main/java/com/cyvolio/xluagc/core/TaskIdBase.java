package com.cyvolio.xluagc.core;

/**
 * The id a request of the long connection is given when it is sent (0: not sent).
 */
public class TaskIdBase {
    public long taskId;
}
