/*
 * Ad image item in display style "1", built from its own layout, that binds Baidu, GDT and in-app
 * ChoicenessAdData ads the same way. Each bind method asks ChoicenessAdHelper whether the ad is a
 * download ad and what its action text is; bindStatus then writes the text and
 * updateStatusVisibility switches the views. A download ad shows the status text together with the
 * plain extend view. Any other ad hides both and shows the full blue extend view instead. reset
 * hides both extend views so a reused item starts with neither shown.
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

public class ADImageItemviewStyle01 extends ADImageItemview {

    public ADImageItemviewStyle01(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageItemviewStyle01(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choiceness_ad_image_item_test01;
    }

    @Override
    protected String getDisplayStyle() {
        return "1";
    }

    @Override
    protected final ItemHolder createHolder() {
        Style01Holder holder = new Style01Holder();
        holder.titleTv = (TextView) findViewById(R.id.item_title);
        holder.iconIv = (ImageView) findViewById(R.id.item_icon);
        holder.downloadStatusTv = (TextView) findViewById(R.id.choiceness_ad_download_status_tv);
        holder.extendTv = (TextView) findViewById(R.id.choiceness_ad_extend_tv);
        holder.extendFullBlueTv = (TextView) findViewById(R.id.choiceness_ad_extend_full_blue_tv);
        return holder;
    }

    @Override
    public final void reset() {
        super.reset();
        // The cast expects the view tag to hold the Style01Holder made by createHolder.
        Style01Holder holder = (Style01Holder) getTag();
        holder.extendTv.setVisibility(View.GONE);
        holder.extendFullBlueTv.setVisibility(View.GONE);
    }

    @Override
    protected final void bindBaiduAd(final NativeResponse data, ItemHolder holder) {
        boolean hasAd = ChoicenessAdHelper.getInstance().isDownloadAd(data);
        // Baidu and in-app ads take the helper's action text for code 1, while GDT ads get text
        // derived from the ad data itself.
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
     * Text is written only for download ads; for other ads the earlier text stays in the view but
     * the view is hidden.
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
        // A holder that is not a Style01Holder is left unchanged. After this call the plain and
        // full blue extend views are always in opposite states, and the status view follows the
        // plain one.
        if (holder instanceof Style01Holder) {
            Style01Holder style01Holder = (Style01Holder) holder;
            if (hasExtend) {
                style01Holder.downloadStatusTv.setVisibility(View.VISIBLE);
                style01Holder.extendTv.setVisibility(View.VISIBLE);
                style01Holder.extendFullBlueTv.setVisibility(View.GONE);
            } else {
                style01Holder.downloadStatusTv.setVisibility(View.GONE);
                style01Holder.extendTv.setVisibility(View.GONE);
                style01Holder.extendFullBlueTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the two extend views this style toggles, on top of the base holder's title, icon and
     * status views.
     */
    private final class Style01Holder extends ItemHolder {
        TextView extendTv;
        TextView extendFullBlueTv;

    }

}
