// Stand-in for the GDT ad SDK's splash view type that the plug-in's splash view extends (an ad
// service is not rebuilt): a layout made for one app id and placement, and the calls the SDK
// makes on it.
package com.qq.e.comm.pi;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.comm.adevent.ADListener;

public abstract class SPVI extends RelativeLayout {
    protected SPVI(Context context, String appId, String posId) {
        super(context);
    }

    public abstract void setAdListener(ADListener listener);

    public abstract void fetchAndShowIn(ViewGroup container);
}
