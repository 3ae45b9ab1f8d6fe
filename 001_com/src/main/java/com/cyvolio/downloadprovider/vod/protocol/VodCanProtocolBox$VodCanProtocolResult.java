/*
 * Holds the ret code and msg of a single video query reply. ret starts at -1 until a parsed reply
 * sets it, and msg stays null when the reply has none.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;

public class VodCanProtocolBox$VodCanProtocolResult implements Serializable {
    private String msg;
    private int ret;

    public VodCanProtocolBox$VodCanProtocolResult() {
        this.ret = -1;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRet() {
        return this.ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
