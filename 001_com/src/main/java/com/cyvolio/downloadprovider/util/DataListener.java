package com.cyvolio.downloadprovider.util;

import android.os.Message;

/** Hears the data a view hands on (a Message, on the main thread, through a DataListenerWrapper). */
public interface DataListener {
    void onData(Message message);
}
