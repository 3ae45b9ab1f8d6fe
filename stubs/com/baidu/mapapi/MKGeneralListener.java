// Stand-in for the Baidu map SDK (not served by a registry): a map/location SDK, not rebuilt.
package com.baidu.mapapi;

public interface MKGeneralListener {

    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
