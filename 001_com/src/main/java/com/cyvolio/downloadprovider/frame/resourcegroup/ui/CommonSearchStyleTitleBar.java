/*
 * Simpler search title bar that inflates its own layout and exposes the buttons as public fields,
 * while keeping the hint view private. startSearch lazily fetches the shared SearchManager and
 * binds the hint view to it. stopSearch releases the manager if it was fetched. getSearchText
 * reads the manager's current hint and so depends on startSearch having run. The download entrance
 * animation uses a helper created on the first start.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.DownloadEntranceView;
import com.cyvolio.downloadprovider.frame.downloadentrance.DownloadEntranceHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.search.SearchManager;

public class CommonSearchStyleTitleBar extends FrameLayout
{
    public ImageView leftButton;
    public ImageView rightButton;
    public DownloadEntranceView downloadEntrance;
    public ImageView qrCodeButton;
    public View editButton;
    private TextView searchHint;
    
    private DownloadEntranceHelper downloadEntranceHelper;
    private SearchManager searchManager;
    
    public CommonSearchStyleTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }
    
    public CommonSearchStyleTitleBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }
    
    private void initViews()
    {
        // A null root drops the XML root's layout_ attributes; addView then gives it FrameLayout's
        // default params.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.common_titlebar_search_style, null);
        leftButton = (ImageView)v.findViewById(R.id.common_title_edit_sytle_left);
        rightButton = (ImageView)v.findViewById(R.id.common_title_edit_sytle_right);
        editButton=v.findViewById(R.id.common_title_edit_sytle_edit);
        searchHint = (TextView)v.findViewById(R.id.search_edit);
        
        qrCodeButton = (ImageView)v.findViewById(R.id.search_qrcode);
        // Made visible here regardless of the layout's own setting.
        qrCodeButton.setVisibility(View.VISIBLE);
        downloadEntrance = (DownloadEntranceView)v.findViewById(R.id.common_title_edit_sytle_download_entrance);
        
        addView(v);
    }

    
    /**
     * The manager is fetched once and kept; searchHint is the view it binds.
     */
    public final void startSearch()
    {
        if (searchManager == null)
            searchManager = SearchManager.getInstance();

        searchManager.bindTextView(searchHint);
    }
    
    /**
     * Safe to call before startSearch, because the manager null check skips the release.
     */
    public final void stopSearch()
    {
        if (searchManager != null)
            searchManager.release();
    }
    
    /**
     * Created once around downloadEntrance and reused on later starts.
     */
    public final void startDownloadAnimation()
    {
        if (downloadEntranceHelper == null)
            downloadEntranceHelper = new DownloadEntranceHelper(downloadEntrance);

        downloadEntranceHelper.start();
    }
    
    public final void stopDownloadAnimation()
    {
        if (downloadEntranceHelper != null)
            downloadEntranceHelper.stop();
    }
    
    public final boolean isDownloadEntranceVisible()
    {
        return downloadEntrance.isEntranceVisible();
    }
    
    public static void reportStat(String code)
    {
        StatReporter.report(code);
    }
    
    /**
     * searchManager is set only in startSearch, so calling this first throws NullPointerException.
     */
    public final String getSearchText()
    {
        return searchManager.getCurrentHint();
    }
}
