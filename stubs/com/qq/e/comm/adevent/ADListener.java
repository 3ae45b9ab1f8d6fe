// Stand-in for the GDT ad SDK's ad listener (an ad service is not rebuilt).
package com.qq.e.comm.adevent;

public interface ADListener {
    void onADEvent(ADEvent event);
}
