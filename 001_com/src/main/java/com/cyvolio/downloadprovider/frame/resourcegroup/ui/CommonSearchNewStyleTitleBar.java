/*
 * Title bar with a search box that inflates its own layout, adds it as its only child and exposes
 * the buttons and text views as public fields for the host to wire up. The search methods lazily
 * fetch the shared SearchManager on first use. startSearch binds the hint view, while
 * addSearchListener registers a listener and binds no view. stopSearch and removeSearchListener
 * release the manager only if it was ever fetched. The download entrance animation is driven by a
 * helper that is created on the first start and reused afterwards.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.DownloadEntranceView;
import com.cyvolio.downloadprovider.frame.downloadentrance.DownloadEntranceHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.search.SearchManager;
import com.cyvolio.downloadprovider.search.SearchTextListener;
import com.cyvolio.downloadprovider.search.ui.EditTextPreIme;

public class CommonSearchNewStyleTitleBar extends FrameLayout
{
    public ImageView leftButton;
    public ImageView rightButton;
    public DownloadEntranceView downloadEntrance;
    public ImageView qrCodeButton;
    public View editButton;
    /**
     * Shows the search hint text; searchEdit below is the field the user types into, and
     * setEditMode shows one of the two at a time.
     */
    public TextView searchHint;
    public EditTextPreIme searchEdit;
    public RelativeLayout searchItemLayout;

    private DownloadEntranceHelper downloadEntranceHelper;
    private SearchManager searchManager;

    public CommonSearchNewStyleTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public CommonSearchNewStyleTitleBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        // Inflated with a null root, so the XML root's layout_ attributes are dropped and addView
        // gives it FrameLayout's default params.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.common_titlebar_search_new_style, null);
        leftButton = (ImageView)v.findViewById(R.id.common_title_edit_sytle_left);
        rightButton = (ImageView)v.findViewById(R.id.common_title_edit_sytle_right);
        editButton=v.findViewById(R.id.common_title_edit_sytle_edit);
        
        searchHint = (TextView)v.findViewById(R.id.search_edit);
        searchEdit=(EditTextPreIme)v.findViewById(R.id.search_really_edit);
        searchItemLayout=(RelativeLayout)v.findViewById(R.id.search_item_ll);
        qrCodeButton = (ImageView)v.findViewById(R.id.search_qrcode);
        // Forced visible here whatever visibility the layout sets.
        qrCodeButton.setVisibility(View.VISIBLE);
        downloadEntrance = (DownloadEntranceView)v
                .findViewById(R.id.common_title_edit_sytle_download_entrance);

        addView(v);
    }

    /**
     * Lets the manager update searchHint; calling it again binds the same view again on the same
     * instance.
     */
    public final void startSearch()
    {
        if (searchManager == null)
            searchManager = SearchManager.getInstance();

        searchManager.bindTextView(searchHint);
    }
    /**
     * Uses the same lazily fetched manager as startSearch, then passes null to bindTextView after
     * adding the listener.
     */
    public final void addSearchListener(SearchTextListener listener)
    {
        if (searchManager == null)
            searchManager = SearchManager.getInstance();

        searchManager.addListener(listener);
        searchManager.bindTextView((TextView)null);
    }
    /**
     * With focus, the hint is GONE and the edit field VISIBLE; without focus, the hint returns and
     * the edit field becomes INVISIBLE, which keeps its space in the layout, unlike GONE.
     */
    public final void setEditMode(boolean hasFocus)
    {
        if (hasFocus)
        {
        	searchHint.setVisibility(View.GONE);
        	searchEdit.setVisibility(View.VISIBLE);
        }
        else
        {
        	searchHint.setVisibility(View.VISIBLE);
        	searchEdit.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Does nothing if neither startSearch nor addSearchListener ever ran.
     */
    public final void stopSearch()
    {
        if (searchManager != null)
            searchManager.release();
    }
    /**
     * Removes the listener first and then releases the manager, so removing a listener also does
     * everything stopSearch does.
     */
    public final void removeSearchListener(SearchTextListener listener)
    {
        if (searchManager != null)
        {
            searchManager.removeListener(listener);
            searchManager.release();
        }
    }
    
    /**
     * The helper is built around downloadEntrance on the first start; calling
     * stopDownloadAnimation before any start does nothing.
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
    
    /**
     * Static and stateless; it just forwards the code to StatReporter.
     */
    public static void reportStat(String code)
    {
        StatReporter.report(code);
    }
}
