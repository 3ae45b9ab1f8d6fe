package com.cyvolio.downloadprovider.member.login.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.network.http.HttpRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the signed-in keep-alive (login.example/pulse with the user and session): while a user
 * is signed in, each pulse keeps the session; an answer that the session is no longer valid
 * (result other than 0) signs the user out. Nothing is sent while signed out.
 */
final class PulseHandler extends Handler {
    static final int MSG_PULSE = 1;
    static final String PULSE_URL = "http://login.example/pulse";

    private final PulseBox box;

    PulseHandler(PulseBox box) {
        super(Looper.getMainLooper());
        this.box = box;
    }

    @Override
    public void handleMessage(Message msg) {
        final LoginManager loginManager = LoginManager.getInstance();
        if (msg.what != MSG_PULSE || !loginManager.isLogged()) {
            return;
        }
        final String sessionId = loginManager.getSessionId();
        String url = Uri.parse(PULSE_URL).buildUpon()
                .appendQueryParameter("userid", String.valueOf(loginManager.getUserId()))
                .appendQueryParameter("sessionid", sessionId).build().toString();
        HttpRequestManager.getInstance().request(url, new HttpRequestManager.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).optInt("result", -1) != 0
                            && sessionId.equals(loginManager.getSessionId())) {
                        loginManager.logout();
                    }
                } catch (JSONException e) {
                    // an unreadable answer says nothing about the session
                }
            }

            @Override
            public void onError(int errorCode) {
                // no answer: the session is kept until a pulse is answered
            }
        });
    }
}
