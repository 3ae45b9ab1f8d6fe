package com.cyvolio.downloadprovider.task.alldown.request;

import android.os.Handler;

import com.cyvolio.downloadprovider.task.alldown.protocol.AllDownBox;

/** Fetches the "all down" card entries; the handler gets AllDownBox.MSG_GET_ALL_DOWN with the list. */
public class AllDownCardRequest extends AllDownBox {
    public AllDownCardRequest(Handler handler, Object data) {
        super(handler, data);
    }

    public void request() {
        getAllDown();
    }
}
