// Stand-in for the Qupai video SDK's capture device (a device; outside code that no registry serves).
package com.duanqu.qupai.media;

public abstract class ACaptureDevice {
    public interface Callback {
        void onCallback(ACaptureDevice sender, int what);
    }

    protected Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
