// Stand-in for the Qupai video SDK (outside code that no registry serves): one picture of an
// overlay animation and its time, in seconds.
package com.duanqu.qupai.bean;

public class Frame {
    public float time;
    public String pic;
}
