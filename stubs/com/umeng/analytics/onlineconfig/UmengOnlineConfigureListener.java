// Stand-in for the Umeng analytics SDK (not served by a registry): an analytics SDK, not rebuilt.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {

    void onDataReceived(JSONObject data);
}
