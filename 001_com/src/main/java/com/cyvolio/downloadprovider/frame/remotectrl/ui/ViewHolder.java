package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one device row.
 */
class ViewHolder {
    ImageView icon;
    TextView title;
    TextView onlineStatus;
    TextView task;
    ImageView arrow;

    ViewHolder(RemoteDeviceAdapter adapter, byte unused) {
    }
}
