/*
 * Turns the recorder's start and stop event ids from the map-based track call into named analytics
 * events, attaching the map only to the stop event; any other id is ignored, and the other
 * overrides pass straight to the parent.
 */
package com.duanqu.qupai.minisdk.track;

import android.content.Context;

import com.duanqu.qupai.tracking.Tracker;
import com.duanqu.qupainilui.R;

import java.util.Map;

public class RecordTracker extends Tracker{

    Context mContext;
    public RecordTracker(Context context) {
        // The application context is kept rather than the caller's, so holding it for the
        // tracker's lifetime does not retain a short-lived context.
        mContext = context.getApplicationContext();
    }

    @Override
    public void sendEvent(String category, Context ctx) {
        super.sendEvent(category, ctx);
    }

    @Override
    public void track(int eventId, Object o) {
        super.track(eventId, o);
    }

    @Override
    public void track(int eventId, Map map) {

        if (eventId == R.id.qupai_event_record_stop) {
            sendEvent("record_finish", map, mContext);
        }else if(eventId == R.id.qupai_event_record_start){
            sendEvent("record_start", mContext);
        }
    }


}
