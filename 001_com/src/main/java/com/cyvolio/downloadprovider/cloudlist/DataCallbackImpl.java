package com.cyvolio.downloadprovider.cloudlist;

import android.os.Message;

import com.cyvolio.downloadprovider.cloudlist.protocol.CloudUserDataRequest;
import com.cyvolio.downloadprovider.util.DataCallback;

/** Hands each answer of the cloud list server to the list's handler of that kind of answer. */
class DataCallbackImpl implements DataCallback {
    private final CloudThunderList list;

    DataCallbackImpl(CloudThunderList list) {
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CloudUserDataRequest.MSG_LOGIN:
                CloudThunderList.handleLoginResponseData(list, msg);
                break;
            case CloudUserDataRequest.MSG_INIT_LIST:
                CloudThunderList.handleInitResponseData(list, msg);
                break;
            case CloudUserDataRequest.MSG_VOD_LIST:
                CloudThunderList.handleResponseData(list, msg);
                break;
            case CloudUserDataRequest.MSG_DELETE_TASKS:
                CloudThunderList.handleDeleteResponseData(list, msg);
                break;
            default:
                break;
        }
    }
}
