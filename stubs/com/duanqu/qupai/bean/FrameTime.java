// Stand-in for the Qupai video SDK (outside code that no registry serves): one block of an overlay
// animation's times, in seconds.
package com.duanqu.qupai.bean;

public class FrameTime {
    public float beginTime, endTime, minTime, maxTime;
    public boolean shrink;
}
