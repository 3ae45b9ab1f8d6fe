/*
 * Ad image item in display style "4" with its own layout and a plain ItemHolder holding the title,
 * icon and status views. Each bind method for Baidu, GDT and ChoicenessAdData ads asks
 * ChoicenessAdHelper whether the ad is a download ad and for its action text. bindStatus then sets
 * the text and shows the status view for download ads, or hides it for others. There are no extend
 * views and no reset override.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ad.ChoicenessAdData;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ad.ChoicenessAdHelper;

public class ADImageItemviewStyle04 extends ADImageItemview {

    public ADImageItemviewStyle04(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageItemviewStyle04(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choiceness_ad_image_item_test04;
    }

    @Override
    protected String getDisplayStyle() {
        return "4";
    }

    @Override
    protected final ItemHolder createHolder() {
        ItemHolder holder = new ItemHolder();
        holder.titleTv = (TextView) findViewById(R.id.item_title);
        holder.iconIv = (ImageView) findViewById(R.id.item_icon);
        holder.downloadStatusTv = (TextView) findViewById(R.id.choiceness_ad_download_status_tv);
        return holder;
    }

    @Override
    protected final void bindBaiduAd(final NativeResponse data, ItemHolder holder) {
        // Baidu and in-app ads use the helper's action text for code 1; GDT ads use text derived
        // from the ad data.
        boolean hasAd = ChoicenessAdHelper.getInstance().isDownloadAd(data);
        String actionText = ChoicenessAdHelper.getInstance().getActionText(1);
        bindStatus(hasAd, actionText, holder);
    }

    @Override
    protected final void bindGdtAd(final NativeADDataRef data, ItemHolder holder) {
        boolean hasAd = ChoicenessAdHelper.getInstance().isDownloadAd(data);
        String actionText = ChoicenessAdHelper.getInstance().getActionText(data);
        bindStatus(hasAd, actionText, holder);
    }

    @Override
    protected final void bindThunderAd(final ChoicenessAdData data, ItemHolder holder) {
        boolean hasAd = ChoicenessAdHelper.getInstance().isDownloadAd(data);
        String actionText = ChoicenessAdHelper.getInstance().getActionText(1);
        bindStatus(hasAd, actionText, holder);
    }

    /**
     * For non-download ads the previous text is not cleared, only hidden.
     */
    private void bindStatus(boolean hasAd, String actionText, ItemHolder holder) {
        if (hasAd) {
            holder.downloadStatusTv.setText(actionText);
            updateStatusVisibility(true, holder);
        } else {
            updateStatusVisibility(false, holder);
        }
    }

    @Override
    protected final void updateStatusVisibility(boolean hasExtend, ItemHolder holder) {
        // The instanceof test is true for any non-null holder, so it only skips a null one. Only
        // the status view's visibility changes.
        if (holder instanceof ItemHolder) {
            if (hasExtend) {
                holder.downloadStatusTv.setVisibility(View.VISIBLE);
            } else {
                holder.downloadStatusTv.setVisibility(View.GONE);
            }
        }
    }

}
