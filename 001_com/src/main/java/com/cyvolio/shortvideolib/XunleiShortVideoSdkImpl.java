package com.cyvolio.shortvideolib;

import android.content.Context;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.ThunderReport;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.shortvideolib.login.LoginSDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The short-video SDK inside the host app: the app's context, the host's report channel for the
 * SDK's events, the upload listeners, and the host's sign-in handed on to the SDK's
 * LoginSDKManager (now and whenever it changes).
 */
public class XunleiShortVideoSdkImpl {
    private static volatile XunleiShortVideoSdkImpl sInstance;

    /** Takes the SDK's report events. */
    public interface ReportCallback {
        void onReport(String eventId, HashMap<String, String> params);
    }

    private final ReportCallback reportCallback = new ReportCallback() {
        @Override
        public void onReport(String eventId, HashMap<String, String> params) {
            StatEvent event = new StatEvent(eventId, "");
            for (Map.Entry<String, String> e : params.entrySet()) {
                event.add(e.getKey(), e.getValue());
            }
            ThunderReport.reportEvent(event);
        }
    };
    private XunleiUploadListener uploadListener;
    private XunleiUploadProgressListener uploadProgressListener;

    private XunleiShortVideoSdkImpl() {
        LoginManager.getInstance().addLoginStateListener(new LoginStateListener() {
            @Override
            public void onStateChanged(int state) {
                handOnLogin();
            }
        });
        handOnLogin();
    }

    public static XunleiShortVideoSdkImpl getInstance() {
        if (sInstance == null) {
            synchronized (XunleiShortVideoSdkImpl.class) {
                if (sInstance == null) {
                    sInstance = new XunleiShortVideoSdkImpl();
                }
            }
        }
        return sInstance;
    }

    public static Context getApplicationContext() {
        return BrothersApplication.getApplicationInstance();
    }

    private void handOnLogin() {
        LoginManager host = LoginManager.getInstance();
        LoginSDKManager sdk = LoginSDKManager.getInstance(getApplicationContext());
        if (host.isLogged()) {
            sdk.setLoginInfo(host.getSessionId(), String.valueOf(host.getUserId()), host.getSessionId(), "");
        } else if (sdk.isLogined()) {
            sdk.logout();
        }
    }

    public ReportCallback getReportCallback() {
        return reportCallback;
    }

    public XunleiUploadListener getUploadListener() {
        return uploadListener;
    }

    public XunleiUploadProgressListener getUploadProgressListener() {
        return uploadProgressListener;
    }
}
