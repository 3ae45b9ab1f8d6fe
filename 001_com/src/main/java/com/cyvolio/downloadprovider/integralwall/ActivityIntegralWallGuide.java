/*
 * Guide page shown from a push: a ThunderTask subclass that only shows a WebView loading a fixed
 * page address after BpUrlLoader.toServerUrl converts it.
 */
package com.cyvolio.downloadprovider.integralwall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.task.ThunderTask;

/** 积分墙-推送-指导页 */
public class ActivityIntegralWallGuide extends ThunderTask
{
    /**
     * The guide page's WebView, held only for the lifetime of this activity instance.
     */
    private WebView webView;

    /**
     * Launches the guide with an explicit intent for this class from the given context.
     */
    public static void start(Context context, Bundle extras)
    {
        Intent intent = new Intent(context, ActivityIntegralWallGuide.class);
        if (extras == null) extras = new Bundle();
        context.startActivity(intent);
    }

    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	new StringBuilder().append(getClass()).append("---onCreate---").append(Thread.currentThread().getId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralwall_guide);

        // Looked up after setContentView, since the view only exists once the layout is inflated.
        webView = (WebView)findViewById(R.id.user_center_webview);
	     // The address goes through BpUrlLoader before it is loaded.
	     webView.loadUrl(com.cyvolio.downloadprovider.bp.url.BpUrlLoader.toServerUrl("http://rmb.portal.example/android-web/app-upgrade-prompt/"));
    }
}
