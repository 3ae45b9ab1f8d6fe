/*
 * Shows a ThunderWebView under a title bar and opens the url and start source it receives as
 * extras. It reports stats for the open and for the load. The view tree is inflated and the page
 * loaded only once per fragment instance; later onCreateView calls return the cached root. Back
 * presses move through web history, and pause, resume and destroy are passed on to the web view.
 */
package com.cyvolio.downloadprovider.frame.favorite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.web.WebStartSource;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import java.io.Serializable;

public class FavoriteFragment extends BaseFragment
        implements View.OnClickListener
{
    private final String TAG = "FavoriteFragment";
    private ThunderWebView webView = null;
    private View backButton;
    /**
     * Stays unknow unless the "start_from" extra holds a WebStartSource.
     */
    private WebStartSource startFrom = WebStartSource.unknow;
    private String url = null;
    /**
     * Reset to false each time the view is created, so the first onResume after that skips
     * refreshState and every later resume runs it.
     */
    private boolean resumed = false;
    private final EventListener webListener = new FavoriteWebListener(this);

    /**
     * Returns true only when the web view had history and went back one step. Otherwise it
     * refreshes the page state and returns false, so FavoriteActivity lets the key close the
     * activity.
     */
    @Override
    public boolean onBackPressed()
    {
        boolean handled = false;
        if (this.webView.hasHistory())
        {
            this.webView.goBackHistory();
            handled = true;
        }
        else
        {
            this.webView.refreshState();
        }
        return handled;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.titlebar_left:
                if (this.mActivity != null)
                    this.mActivity.finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mPageRoot caches the inflated tree; setup, listener wiring and the initial load happen
        // only while it is still null.
        if (this.mPageRoot == null)
        {
            this.mPageRoot = ((ViewGroup)inflater.inflate(R.layout.favorite_main_fragment, container, false));
            View titlebar = findViewById(R.id.favoiite_group_title_bar);
            backButton = titlebar.findViewById(R.id.titlebar_left);
            ((TextView)titlebar.findViewById(R.id.titlebar_title)).setText(R.string.favorite_title);
            this.webView = ((ThunderWebView)findViewById(R.id.thunder_web_view));
            this.backButton.setOnClickListener(this);
            this.webView.setEventListener(this.webListener);
            this.webView.setup();
            this.webView.requestFocus();
            this.webView.setMode(0);
            // These extras come from FavoriteActivity.loadFragment through setExtras.
            if (getExtras() != null)
            {
                Serializable serializable = getExtras().getSerializable("start_from");
                if ((serializable instanceof WebStartSource))
                    this.startFrom = (WebStartSource)serializable;
                String nowurl = getExtras().getString("url");
                this.webView.prepareLoad();
                this.url = nowurl;
                // reportOpen runs even for a null or empty url; reportLoad below runs only when
                // there is a url to load.
                StatReporter.reportOpen(nowurl, this.startFrom);
                if (!TextUtils.isEmpty(nowurl))
                {
                    ThunderWebView.CurrentShowState state = ThunderWebView.CurrentShowState.show_loading;
                    if ((this.webView instanceof ThunderWebView))
                        this.webView.setCurShowView(state);
                    // Focus is requested again only when load reports success.
                    if (this.webView.load(nowurl))
                    {
                        this.webView.requestFocus();
                    }
                    StatReporter.reportLoad(nowurl);
                }
            }
        }
        this.resumed = false;
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned for reuse; adding it again otherwise throws IllegalStateException.
        ViewParent vp = this.mPageRoot.getParent();
        if (vp != null)
        {
            if ((vp instanceof ViewGroup))
                ((ViewGroup)vp).removeView(this.mPageRoot);
        }
        return this.mPageRoot;
    }

    @Override
    public void onDestroy()
    {
        // The web view is released before the fragment's own teardown.
        this.webView.release();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        this.webView.pausePage();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        this.webView.resumePage();
        if (this.resumed)
            this.webView.refreshState();
        this.resumed = true;
    }
}
