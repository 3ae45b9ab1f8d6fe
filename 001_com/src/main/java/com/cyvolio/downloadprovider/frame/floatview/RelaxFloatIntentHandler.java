/*
 * Routes an Intent raised from the floating relax window to a screen chosen by the string stored
 * under EXTRA_DETAIL_TO. A sender tags its Intent with addBaseExtras, a handler built from a
 * Context and that Intent runs handle, and the detail branch passes "floatwindow" as the
 * EXTRA_BUSINESS value, the same value isFromFloat tests for on an Intent.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.relax.RelaxActivity;
import com.cyvolio.downloadprovider.search.BigSearchIndexActivity;
import com.cyvolio.downloadprovider.thirdpart.IntentHandler;
import com.cyvolio.downloadprovider.web.BrowserUtil;

public class RelaxFloatIntentHandler extends IntentHandler {
    public static final String TO_MAIN_RELAX = "main_relax";
    public static final String TO_MAIN_SEARCH = "main_search";
    public static final String TO_RELAX_DEATIL = "detail";
    public static final String TO_THUNDER = "thunder";
    public static final String EXTRA_DETAIL_TITLE = "float_relax_detail_title";
    public static final String EXTRA_DETAIL_TO = "float_relax_to_where";
    public static final String EXTRA_DETAIL_URL = "float_relax_detail_url";

    public RelaxFloatIntentHandler(Context context, Intent intent) {
        super(context,intent);
    }

    /**
     * A null Intent, or a null or empty target, leaves the Intent untouched, so handle later
     * matches no branch and launches nothing.
     */
    public static void addBaseExtras(Intent intent, String to){
        if (intent != null && !TextUtils.isEmpty(to)){
            intent.putExtra(EXTRA_DETAIL_TO, to);
        }
    }

    @Override
    public void handle(){
        // A missing or unknown target falls through every branch without any launch or error.
        String to = this.intent.getStringExtra(EXTRA_DETAIL_TO);
        if (TO_MAIN_RELAX.equals(to)){
            RelaxActivity.start(this.context, true);
        } else if (TO_MAIN_SEARCH.equals(to)){
            BigSearchIndexActivity.start(this.context, "", null);
        } else if(TO_RELAX_DEATIL.equals(to)) {
            String title = this.intent.getStringExtra(EXTRA_DETAIL_TITLE);
            String url = this.intent.getStringExtra(EXTRA_DETAIL_URL);
            // The detail page needs a URL. A null or empty one skips the launch silently, while a
            // null title is still passed on.
            if (!TextUtils.isEmpty(url)) {
                Bundle b = new Bundle();
                b.putString(EXTRA_BUSINESS, "floatwindow");
                BrowserUtil.getInstance().startDetailPageBrowserActivity(this.context, url, title, 39, b);
            }
        } else if (TO_THUNDER.equals(to)){
            // The cast requires the handler's context to be an Activity. Any other Context type
            // throws ClassCastException here.
            MainTabActivity.start((Activity)this.context,"thunder",null);
        }
    }

    /**
     * Returns true only for a non-null Intent whose EXTRA_BUSINESS string equals "floatwindow",
     * the value handle uses for detail launches.
     */
    public static boolean isFromFloat(Intent intent){
        if (intent == null){
            return false;
        }
        String business = intent.getStringExtra(EXTRA_BUSINESS);
        if ("floatwindow".equals(business) ){
            return true;
        }
        return false;
    }
}
