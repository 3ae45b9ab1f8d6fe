package com.cyvolio.downloadprovider.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.BaseFragment;

/**
 * The channels' subject tab: the subject (topic) page of the channel server, shown in a web view.
 * Its hosts (the channel category screen, the square's channel screen in subject mode, the other
 * main screen) create it with no arguments.
 */
public class SubjectFragment extends BaseFragment {
    static final String SUBJECT_URL = "http://m.channel.example/subject/index.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mPageRoot == null) {
            WebView webView = new WebView(getActivity());
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(BpUrlLoader.toServerUrl(SUBJECT_URL));
            mPageRoot = new android.widget.FrameLayout(getActivity());
            mPageRoot.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (mPageRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPageRoot.getParent()).removeView(mPageRoot);
        }
        return mPageRoot;
    }
}
