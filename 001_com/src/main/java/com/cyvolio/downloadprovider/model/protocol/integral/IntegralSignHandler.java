package com.cyvolio.downloadprovider.model.protocol.integral;

import com.cyvolio.downloadprovider.network.http.HttpRequestManager;

/**
 * The answer to a points sign-in (points.example/cgi-bin/integra_b_sign): the server adds the
 * points to the user and nothing here waits on it; the user tab asks for the total itself
 * (integra_inquiry).
 */
public class IntegralSignHandler implements HttpRequestManager.ResponseListener {

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onError(int errorCode) {
    }
}
