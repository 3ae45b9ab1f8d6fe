package com.cyvolio.downloadprovider.lixian;

import android.os.Message;

import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.lixian.protocol.BtTaskRequest;
import com.cyvolio.downloadprovider.lixian.protocol.LixianTask;

import java.util.List;

/**
 * The files of a bt folder asked for by checkOutOfDate (arg2 its row): the folder is out of date
 * when none of its files has a day left.
 */
class OutOfDateCallback implements MessageCallback {
    private final LixianActivity activity;

    OutOfDateCallback(LixianActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != BtTaskRequest.MSG_BT_LIST || msg.arg1 != 0 || msg.arg2 < 0
                || msg.arg2 >= activity.taskList.size()) {
            return;
        }
        for (LixianTask file : (List<LixianTask>) msg.obj) {
            if ((int) file.remainingTime / 86400 > 0) {
                return;
            }
        }
        ((LixianTask) activity.taskList.get(msg.arg2)).outOfDate = true;
        activity.applyFilter();
    }
}
