// Stand-in for the Baidu map SDK (not served by a registry): a map/location SDK, not rebuilt.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
