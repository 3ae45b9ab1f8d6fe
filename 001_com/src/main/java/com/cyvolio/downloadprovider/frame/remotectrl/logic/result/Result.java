/*
 * Abstract base for command results, carrying the peer id of the device the command targeted.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic.result;

public abstract class Result {
    public String mPeerid;              // 命令对应设备的peerid
}
