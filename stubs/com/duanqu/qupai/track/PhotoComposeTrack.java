// Stand-in for the Qupai video SDK (outside code that no registry serves): the photo compose's usage events.
package com.duanqu.qupai.track;

import android.content.Context;

import com.duanqu.qupai.tracking.Tracker;

public class PhotoComposeTrack extends Tracker {
    public PhotoComposeTrack(Context context) {
    }
}
