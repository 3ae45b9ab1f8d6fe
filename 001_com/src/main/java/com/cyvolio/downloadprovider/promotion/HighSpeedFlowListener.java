package com.cyvolio.downloadprovider.promotion;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** The answer to the high-speed-flow query: a result of 0 counts as granted; both outcomes are reported. */
final class HighSpeedFlowListener extends OnResultListener {
    @Override
    public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
        boolean granted;
        try {
            granted = new JSONObject(String.valueOf(data)).optInt("result", -1) == 0;
        } catch (JSONException e) {
            granted = false;
        }
        PromotionBox.reportFreeHs(granted);
    }

    @Override
    public void onFailure(Throwable error, Object userData) {
        PromotionBox.reportFreeHs(false);
    }
}
