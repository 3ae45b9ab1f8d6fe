/*
 * A package-private WebView subclass for the remote-control page, with the three standard
 * constructors so it can be built in code or inflated from XML.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Description:用于加载远程控制页面
 */
class RemoteCtrlWebview extends WebView {
    public RemoteCtrlWebview(Context context) {
        super(context);
    }

    public RemoteCtrlWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteCtrlWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
