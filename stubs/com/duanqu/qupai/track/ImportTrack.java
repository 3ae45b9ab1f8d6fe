// Stand-in for the Qupai video SDK (outside code that no registry serves): the import's usage events.
package com.duanqu.qupai.track;

import android.content.Context;

import com.duanqu.qupai.tracking.Tracker;

public class ImportTrack extends Tracker {
    public ImportTrack(Context context) {
    }

    public void track(int eventId) {
        track(eventId, (Object) null);
    }
}
