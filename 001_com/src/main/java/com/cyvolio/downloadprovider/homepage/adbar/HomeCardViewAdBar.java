/*
 * Card view that shows one randomly chosen ad as a bar with a close button. update picks one
 * HomeAdInfo from the list and stores it in adInfo. It then starts an image load with a listener
 * that holds this view. onClick reads the stored adInfo to open its URL in the in-app browser, or
 * hides the bar on close and records that choice through HomePageUtil. Each click path also sends
 * a statistics report.
 */
package com.cyvolio.downloadprovider.homepage.adbar;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.info.HomeAdInfo;
import com.cyvolio.downloadprovider.homepage.util.HomePageUtil;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.web.BrowserUtil;

import java.util.List;

/**
 * One instance serves as both the card and the click listener for its two clickable children, and
 * onClick tells them apart by view id.
 */
public class HomeCardViewAdBar extends HomeCardView<List<HomeAdInfo>> implements View.OnClickListener {
    View contentView;
    ImageView leftImage;
    /**
     * Set only by update and read by onClick; it stays null until the first non-empty update while
     * ads are enabled.
     */
    HomeAdInfo adInfo;
    private RelativeLayout adLayout;
    private ImageView rightImage;
    private Activity activity;

    public HomeCardViewAdBar(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = context;
        initView();
    }

    public HomeCardViewAdBar(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        initView();
    }

    public HomeCardViewAdBar(Activity context) {
        super(context);
        this.activity = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and then attached by addView below, so layout params in the
        // XML root are not applied from a parent.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_adbar_content, null);
        leftImage = (ImageView) contentView.findViewById(R.id.homepage_adbar_left_img);
        adLayout = (RelativeLayout) contentView.findViewById(R.id.homepage_adbar_rly);
        adLayout.setOnClickListener(this);
        rightImage = (ImageView) contentView.findViewById(R.id.homepage_adbar_right_img);
        rightImage.setOnClickListener(this);
        // The bar starts hidden. update never makes it visible directly; it only starts the image
        // load with a listener that is given this view.
        contentView.setVisibility(View.GONE);
        addView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.homepage_adbar_rly:
            // A click that arrives before any ad was chosen opens nothing, but the click report
            // below is still sent.
            if (adInfo != null) {
                BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, adInfo.url, activity.getResources().getString(R.string.homepage_ad_title));
            }
            StatReporter.reportClickHomeAd("adbar");
            break;
        case R.id.homepage_adbar_right_img:
            // Stores false through HomePageUtil. update only picks and loads an ad while
            // HomePageUtil.getAdValue returns true.
            HomePageUtil.saveAdValue(activity, false);
            contentView.setVisibility(View.GONE);
            StatReporter.reportClickHomeAd("close");
            break;
        }

    }

    @Override
    public void update(List<HomeAdInfo> data, ImageLoader imgLoader, DisplayImageOptions imgOptions) {
        // A null or empty list leaves the current adInfo and the bar's visibility untouched.
        if (data != null && data.size() > 0) {
            if(HomePageUtil.getAdValue(activity)){
                // Asks for a single serial number over the list size. Only value[0] is read, and
                // it is used directly as the list index.
                int[] value = HomePageUtil.randomSerial(data.size(), 1);
                adInfo = data.get(value[0]);
                imgLoader.loadImage(adInfo.pic, imgOptions, new AdImageLoadListener(this));
            }
        }
    }
}
