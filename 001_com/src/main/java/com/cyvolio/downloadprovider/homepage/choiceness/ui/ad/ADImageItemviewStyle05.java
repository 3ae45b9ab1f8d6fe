/*
 * Ad image item in display style "5" whose layout adds a source label and a download area to the
 * title, icon and status views. Each of the Baidu, GDT and ChoicenessAdData bind methods pairs the
 * helper's download-ad check and action text with that network's source label string resource.
 * bindStatus passes these to the views and then calls updateStatusVisibility. Download ads show
 * the status text, source label, plain extend view and download area. Other ads hide all four and
 * show only the full blue extend view. reset hides the extra views and empties the source text so
 * a reused item starts blank.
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

public class ADImageItemviewStyle05 extends ADImageItemview {

    public ADImageItemviewStyle05(final Context context) {
        super(context);
    }

    public ADImageItemviewStyle05(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageItemviewStyle05(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choiceness_ad_image_item_test05;
    }

    @Override
    protected String getDisplayStyle() {
        return "5";
    }

    @Override
    protected final ItemHolder createHolder() {
        Style05Holder holder = new Style05Holder();
        holder.titleTv = (TextView) findViewById(R.id.item_title);
        holder.iconIv = (ImageView) findViewById(R.id.item_icon);
        holder.downloadStatusTv = (TextView) findViewById(R.id.choiceness_ad_download_status_tv);
        holder.extendTv = (TextView) findViewById(R.id.choiceness_ad_extend_tv);
        holder.extendFullBlueTv = (TextView) findViewById(R.id.choiceness_ad_extend_full_blue_tv);
        holder.sourceTv = (TextView) findViewById(R.id.choiceness_ad_source_tv);
        holder.downloadRl = findViewById(R.id.choiceness_ad_download_rl);
        return holder;
    }

    @Override
    public final void reset() {
        super.reset();
        // The null check skips the reset when no holder is stored in the view tag.
        Style05Holder holder = (Style05Holder) getTag();
        if (holder != null) {
            holder.extendTv.setVisibility(View.GONE);
            holder.extendFullBlueTv.setVisibility(View.GONE);
            holder.sourceTv.setVisibility(View.GONE);
            // The source label is emptied, not only hidden, so no network name is left in it after
            // a reset.
            holder.sourceTv.setText("");
            holder.downloadRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void bindBaiduAd(final NativeResponse data, ItemHolder holder) {
        boolean hasAd = ChoicenessAdHelper.getInstance().isDownloadAd(data);
        // Each network gets its own source label resource. Baidu and in-app ads use the helper's
        // action text for code 1, while GDT ads use text derived from the ad data.
        String sourceText = getContext().getString(R.string.choiceness_ad_source_baidu);
        String actionText = ChoicenessAdHelper.getInstance().getActionText(1);
        bindStatus(hasAd, sourceText, actionText, holder);
    }

    @Override
    protected final void bindGdtAd(final NativeADDataRef data, ItemHolder holder) {
        boolean hasAd = ChoicenessAdHelper.getInstance().isDownloadAd(data);
        String sourceText = getContext().getString(R.string.choiceness_ad_source_gdt);
        String actionText = ChoicenessAdHelper.getInstance().getActionText(data);
        bindStatus(hasAd, sourceText, actionText, holder);
    }

    @Override
    protected final void bindThunderAd(final ChoicenessAdData data, ItemHolder holder) {
        boolean hasAd = ChoicenessAdHelper.getInstance().isDownloadAd(data);
        String sourceText = getContext().getString(R.string.choiceness_ad_source_thunder);
        String actionText = ChoicenessAdHelper.getInstance().getActionText(1);
        bindStatus(hasAd, sourceText, actionText, holder);
    }

    private void bindStatus(boolean hasAd, String adSource, String actionText, ItemHolder holder) {
        // With any holder other than a Style05Holder, nothing is written or toggled. The action
        // text and source label are set only for download ads; for other ads the old values stay
        // but their views are hidden.
        if (holder instanceof Style05Holder) {
            Style05Holder itemHolder = (Style05Holder) holder;
            if (hasAd) {
                itemHolder.downloadStatusTv.setText(actionText);
                itemHolder.sourceTv.setText(adSource);
                updateStatusVisibility(true, holder);
            } else {
                updateStatusVisibility(false, holder);
            }
        }
    }

    @Override
    protected final void updateStatusVisibility(boolean hasExtend, ItemHolder holder) {
        if (holder instanceof Style05Holder) {
            Style05Holder style05Holder = (Style05Holder) holder;
            // The plain and full blue extend views always end in opposite states. The status text,
            // source label and download area follow the plain extend view.
            if (hasExtend) {
                style05Holder.downloadStatusTv.setVisibility(View.VISIBLE);
                style05Holder.sourceTv.setVisibility(View.VISIBLE);
                style05Holder.extendTv.setVisibility(View.VISIBLE);
                style05Holder.extendFullBlueTv.setVisibility(View.GONE);
                style05Holder.downloadRl.setVisibility(View.VISIBLE);
            } else {
                style05Holder.downloadStatusTv.setVisibility(View.GONE);
                style05Holder.sourceTv.setVisibility(View.GONE);
                style05Holder.extendTv.setVisibility(View.GONE);
                style05Holder.extendFullBlueTv.setVisibility(View.VISIBLE);
                style05Holder.downloadRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Extra views for this style: the two extend views, the network source label, and the download
     * area, which is typed as a plain View.
     */
    private final class Style05Holder extends ItemHolder {
        TextView extendTv;
        TextView extendFullBlueTv;
        TextView sourceTv;
        View downloadRl;

    }

}
