/*
 * Content panel of the floating window: it wires click listeners onto its child views when
 * inflation finishes, and hosts a ThunderWebView that loadUrl drives. The settings panel and a
 * cover over the content are shown and hidden together by showSetting and hideSetting. The check's
 * state mirrors the "mainFloat_relax" preference. The static helpers take the layout, or no
 * argument at all, and start ThirdPartActivity with the "floatwindow" source and a page key added
 * by RelaxFloatIntentHandler.addBaseExtras. The fields are set in onFinishInflate, so loadUrl and
 * the setting helpers need inflation to have finished.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.thirdpart.ThirdPartActivity;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

public class FloatContentLayout extends FloatLinearLayout
{
    /**
     * Created with this layout and attached to the web view in onFinishInflate.
     */
    private EventListener webListener = new FloatWebListener(this);
    private View.OnClickListener clickListener;
    FloatListener listener;
    /**
     * Reads the same "mainFloat_relax" key as FloatService, so both see one show/hide setting.
     */
    FloatPreferences relaxConfig = FloatPreferences.get("mainFloat_relax");
    TextView settingCheck;
    View settingLayout;
    ThunderWebView webView;
    View contentCover;

    public FloatContentLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    static void openSearchPage()
    {
        BrothersApplication.getInstance();
        Intent intent = ThirdPartActivity.createIntent("floatwindow");
        RelaxFloatIntentHandler.addBaseExtras(intent, "main_search");
        BrothersApplication.getInstance().startActivity(intent);
    }

    /**
     * Copies "url_key" from the bundle into the "float_relax_detail_url" extra; a missing key
     * passes null through as the url.
     */
    static void openDetailPage(Bundle bundle)
    {
        String detailUrl = bundle.getString("url_key");
        BrothersApplication.getInstance();
        Intent intent = ThirdPartActivity.createIntent("floatwindow");
        RelaxFloatIntentHandler.addBaseExtras(intent, "detail");
        intent.putExtra("float_relax_detail_url", detailUrl);
        BrothersApplication.getInstance().startActivity(intent);
    }

    static void openThunderPage()
    {
        BrothersApplication.getInstance();
        Intent intent = ThirdPartActivity.createIntent("floatwindow");
        RelaxFloatIntentHandler.addBaseExtras(intent, "thunder");
        BrothersApplication.getInstance().startActivity(intent);
    }

    static void hideSetting(FloatContentLayout layout)
    {
        // Hides the settings panel together with the cover over the content.
        layout.settingLayout.setVisibility(View.GONE);
        layout.contentCover.setVisibility(View.GONE);
    }

    static void showNetworkErrorToast()
    {
        BrothersApplication application = BrothersApplication.getInstance();
        XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
        XLToast.show(application,
                "\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u91cd\u8bd5");
    }

    /**
     * Reports the inverse of wantToShow(), which matches the check's selected state set in
     * showSetting.
     */
    static void reportSettingSwitch(FloatContentLayout layout)
    {
        StatReporter.reportFloatSwitch(!layout.relaxConfig.wantToShow());
    }

    static void showSetting(FloatContentLayout layout)
    {
        // The check is selected when relax is disabled, so its selected state is the inverse of
        // wantToShow().
        layout.settingCheck.setSelected(!layout.relaxConfig.wantToShow());
        // The cover is shown with the panel so clicks on the content reach the
        // click listener.
        layout.settingLayout.setVisibility(View.VISIBLE);
        layout.contentCover.setVisibility(View.VISIBLE);
    }

    public final void setListener(FloatListener listener)
    {
        this.listener = listener;
    }

    /**
     * webView is assigned in onFinishInflate, so this requires the layout to be fully inflated.
     */
    public final void loadUrl(String url)
    {
        this.webView.load(url);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // One SettingClickListener instance serves the title row, icon, title, settings entry,
        // refresh, settings panel, quit button and cover. The settings check and the layout itself
        // get their own listeners.
        this.clickListener = new SettingClickListener(this, (byte)0);
        findViewById(R.id.float_relax_title_ly).setOnClickListener(this.clickListener);
        findViewById(R.id.float_relax_icon).setOnClickListener(this.clickListener);
        findViewById(R.id.float_relax_title).setOnClickListener(this.clickListener);
        findViewById(R.id.float_relax_setting_entry).setOnClickListener(this.clickListener);
        findViewById(R.id.float_relax_refresh).setOnClickListener(this.clickListener);
        // The settings panel takes clicks itself, so taps inside it reach the shared listener
        // rather than the content behind it.
        this.settingLayout = findViewById(R.id.float_relax_setting_ly);
        this.settingLayout.setOnClickListener(this.clickListener);
        this.settingCheck = ((TextView)findViewById(R.id.float_relax_setting_check));
        this.settingCheck.setOnClickListener(new SettingCheckClickListener(this));
        findViewById(R.id.float_relax_setting_quit).setOnClickListener(this.clickListener);
        this.contentCover = findViewById(R.id.float_relax_content_cover);
        this.contentCover.setOnClickListener(this.clickListener);
        setOnClickListener(new ContentClickListener(this));
        this.webView = ((ThunderWebView)findViewById(R.id.float_relax_content));
        this.webView.setEventListener(this.webListener);
    }
}
