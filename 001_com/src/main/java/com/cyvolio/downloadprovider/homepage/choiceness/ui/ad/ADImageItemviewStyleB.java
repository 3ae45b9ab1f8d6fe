/*
 * Binds one image ad card in layout style B, which shows a download-count label beside the source,
 * status and rating. createViewHolder gathers the views once into a StyleBViewHolder. The Baidu,
 * GDT and ChoicenessAdData bind methods each supply a flag, label, status, count and score to
 * bindAdText. bindAdText formats the count and then picks the download row or the extend text
 * through updateDownloadVisibility. reset clears the views of the holder found in the view's tag.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ad.ChoicenessAdData;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ad.ChoicenessAdHelper;

import java.text.DecimalFormat;

public class ADImageItemviewStyleB extends ADImageItemview {

    private final class StyleBViewHolder extends ItemHolder {
        TextView extendText;
        View downloadLayout;
        TextView sourceText;
        TextView downloadCountText;
        RatingBar scoreBar;
    }

    public ADImageItemviewStyleB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageItemviewStyleB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choiceness_ad_image_item_style_b;
    }

    @Override
    protected String getDisplayStyle() {
        return "7";
    }

    @Override
    protected final ItemHolder createViewHolder() {
        StyleBViewHolder holder = new StyleBViewHolder();
        holder.titleText = (TextView) this.findViewById(R.id.item_title);
        holder.iconImage = (ImageView) this.findViewById(R.id.item_icon);
        holder.downloadStatusText = (TextView) this.findViewById(R.id.choiceness_ad_download_status_tv);
        holder.extendText = (TextView) this.findViewById(R.id.choiceness_ad_extend_full_blue_tv);
        holder.sourceText = (TextView) this.findViewById(R.id.choiceness_ad_source_tv);
        holder.downloadLayout = this.findViewById(R.id.choiceness_ad_download_rl);
        holder.downloadCountText = (TextView) this.findViewById(R.id.download_count_tv);
        holder.scoreBar = (RatingBar) this.findViewById(R.id.score_rb);
        return holder;
    }

    /**
     * Nothing is written unless the holder is a StyleBViewHolder and the ad is a download ad.
     * Otherwise only the extend text is made visible.
     */
    private void bindAdText(boolean baiduAdValid, String adSource, String statusText, long downloadCount, float scores, ItemHolder holder) {
        if (holder instanceof StyleBViewHolder) {
            StyleBViewHolder viewHolder = (StyleBViewHolder) holder;
            if (baiduAdValid == true) {
                viewHolder.downloadStatusText.setText(statusText);
                viewHolder.sourceText.setText(adSource);
                // Counts below 10000, including the -99 passed for Baidu ads, hide the label
                // instead of showing a small or negative number.
                if(downloadCount < 10000) {
                    viewHolder.downloadCountText.setVisibility(View.GONE);
                } else {
                    // From 10000 up to 99999999 the count is integer-divided by 10000 and given
                    // the min unit, so 123456 shows as 12 plus that unit. From 100000000 upward it
                    // is divided by 100000000 as a double and formatted with one decimal and the
                    // max unit, so 250000000 shows as 2.5 and 100000000 as 1.0.
                    viewHolder.downloadCountText.setText( downloadCount < 10000 ? "" :
                                                          (downloadCount < 100000000 ? (downloadCount/10000 + getContext().getString(R.string.choiceness_ad_download_count_min_unit)) :
                                                          new DecimalFormat("#.0").format( (downloadCount * 1.0)/100000000 ) + getContext().getString(R.string.choiceness_ad_download_count_max_unit)) );
                    viewHolder.downloadCountText.setVisibility(View.VISIBLE);
                }
                viewHolder.scoreBar.setRating(scores);
                updateDownloadVisibility(true, holder);
            } else {
                updateDownloadVisibility(false, holder);
            }
        }
    }

    @Override
    protected final void bindBaiduAd(NativeResponse baiduAd, ItemHolder holder) {
        // A Baidu ad passes -99 as its count, which always takes the hidden-label branch, and gets
        // a fixed 4.5-star rating.
        boolean baiduAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(baiduAd);
        //百度广告部分package，rate,downloadCount无法获取
        bindAdText(baiduAdValid, getContext().getString(R.string.choiceness_ad_source_baidu), ChoicenessAdHelper.getInstance().getDownloadStatusText(1), -99, 4.5f, holder);
    }

    @Override
    protected final void bindGdtAd(NativeADDataRef gdtAd, ItemHolder holder) {
        boolean gdtAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(gdtAd);
        // GDT supplies its own download count and status text, and its app score is halved, so a
        // score of 8 becomes 4 stars.
        bindAdText(gdtAdValid, getContext().getString(R.string.choiceness_ad_source_gdt), ChoicenessAdHelper.getInstance().getGdtDownloadStatusText(gdtAd), gdtAd.getDownloadCount(), gdtAd.getAPPScore() / 2, holder);
    }

    @Override
    protected final void bindThunderAd(ChoicenessAdData thunderAd, ItemHolder holder) {
        boolean thunderAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(thunderAd);
        bindAdText(thunderAdValid, getContext().getString(R.string.choiceness_ad_source_thunder), ChoicenessAdHelper.getInstance().getDownloadStatusText(1), thunderAd.downloadCount, thunderAd.score, holder);
    }

    /**
     * After each call exactly one of the extend text and the download row is VISIBLE, and the
     * other is GONE.
     */
    @Override
    protected final void updateDownloadVisibility(boolean enable, ItemHolder holder) {
        if (holder instanceof StyleBViewHolder) {
            StyleBViewHolder viewHolder = (StyleBViewHolder) holder;
            if (enable) {
                viewHolder.extendText.setVisibility(View.GONE);
                viewHolder.downloadLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.extendText.setVisibility(View.VISIBLE);
                viewHolder.downloadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A tag that is not a StyleBViewHolder makes the cast throw, and a null tag skips the
     * clearing. The count label's text and visibility are not touched here; only bindAdText sets
     * them.
     */
    @Override
    public final void reset() {
        super.reset();
        StyleBViewHolder holder = (StyleBViewHolder) getTag();
        if (holder != null) {
            holder.extendText.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.sourceText.setText("");
            holder.scoreBar.setRating(0);
        }
    }
}
