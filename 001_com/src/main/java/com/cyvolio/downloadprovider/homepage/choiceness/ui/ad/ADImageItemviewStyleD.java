/*
 * Binds one image ad card in layout style D, which adds a per-source extend label in appExtendText
 * to the title, status and rating of style C. createViewHolder gathers the views into a
 * StyleDViewHolder. Each bind method, for Baidu, GDT and ChoicenessAdData, passes a download flag,
 * the ad title, status text, a source-specific extend string and a score to bindAdText. bindAdText
 * fills the views and shows the download row, or shows only the extend text, through
 * updateDownloadVisibility. reset clears the holder found in the view's tag.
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

public class ADImageItemviewStyleD extends ADImageItemview {

    private final class StyleDViewHolder extends ItemHolder {
        TextView extendFullBlueText;
        TextView appExtendText;
        TextView descText;
        RatingBar scoreBar;
        View downloadLayout;
    }

    public ADImageItemviewStyleD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageItemviewStyleD(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choiceness_ad_image_item_style_d;
    }

    @Override
    protected String getDisplayStyle() {
        return "9";
    }

    /**
     * Every id must exist in choiceness_ad_image_item_style_d, because a missing one leaves its
     * field null and any later call that writes to it would throw.
     */
    @Override
    protected final ItemHolder createViewHolder() {
        StyleDViewHolder holder = new StyleDViewHolder();
        holder.titleText = (TextView) this.findViewById(R.id.item_title);
        holder.iconImage = (ImageView) this.findViewById(R.id.item_icon);
        holder.downloadStatusText = (TextView) this.findViewById(R.id.choiceness_ad_download_status_tv);
        holder.extendFullBlueText = (TextView) this.findViewById(R.id.choiceness_ad_extend_full_blue_tv);
        holder.appExtendText = (TextView) this.findViewById(R.id.app_ad_extend_tv);
        holder.descText = (TextView)this.findViewById(R.id.desc_tv);
        holder.scoreBar = (RatingBar) this.findViewById(R.id.score_rb);
        holder.downloadLayout = this.findViewById(R.id.choiceness_ad_download_rl);
        return holder;
    }

    /**
     * The caller chooses the extend label from three string resources, one per source. The label
     * is written only for download ads, together with the title, status and score. A non-download
     * ad, or a holder of another type, leaves all four untouched.
     */
    private void bindAdText(boolean baiduAdValid, String desc, String statusText, String appExtend, float scores, ItemHolder holder) {
        if (holder instanceof StyleDViewHolder) {
            StyleDViewHolder viewHolder = (StyleDViewHolder) holder;
            if (baiduAdValid == true) {
                viewHolder.descText.setText(desc);
                viewHolder.downloadStatusText.setText(statusText);
                viewHolder.appExtendText.setText(appExtend);
                viewHolder.scoreBar.setRating(scores);
                updateDownloadVisibility(true, holder);
            } else {
                updateDownloadVisibility(false, holder);
            }
        }
    }

    @Override
    protected final void bindBaiduAd(NativeResponse baiduAd, ItemHolder holder) {
        // Baidu ads get a fixed 4.5-star rating and the Baidu extend string, and no score is read
        // from the response.
        boolean baiduAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(baiduAd);
        bindAdText(baiduAdValid, baiduAd.getTitle(), ChoicenessAdHelper.getInstance().getDownloadStatusText(1), getContext().getString(R.string.choiceness_ad_extend_baidu), 4.5f, holder);
    }

    @Override
    protected final void bindGdtAd(NativeADDataRef gdtAd, ItemHolder holder) {
        // The GDT app score is halved, so a score of 8 shows 4 stars, and the status text comes
        // from the ad itself.
        boolean gdtAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(gdtAd);
        bindAdText(gdtAdValid, gdtAd.getTitle(), ChoicenessAdHelper.getInstance().getGdtDownloadStatusText(gdtAd), getContext().getString(R.string.choiceness_ad_extend_gdt), gdtAd.getAPPScore() / 2, holder);
    }

    @Override
    protected final void bindThunderAd(ChoicenessAdData thunderAd, ItemHolder holder) {
        boolean thunderAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(thunderAd);
        bindAdText(thunderAdValid, thunderAd.title, ChoicenessAdHelper.getInstance().getDownloadStatusText(1), getContext().getString(R.string.choiceness_ad_extend_thunder), thunderAd.score, holder);
    }

    /**
     * After each call exactly one of extendFullBlueText and the download row is VISIBLE, and the
     * other is GONE.
     */
    @Override
    protected final void updateDownloadVisibility(boolean enable, ItemHolder holder) {
        if (holder instanceof StyleDViewHolder) {
            StyleDViewHolder viewHolder = (StyleDViewHolder) holder;
            if (enable) {
                viewHolder.extendFullBlueText.setVisibility(View.GONE);
                viewHolder.downloadLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.extendFullBlueText.setVisibility(View.VISIBLE);
                viewHolder.downloadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A tag of another holder type makes the cast throw, and a null tag skips the clearing. The
     * description and rating are cleared, but appExtendText is not, so it keeps its last text
     * until a download ad is bound again.
     */
    @Override
    public final void reset() {
        super.reset();
        StyleDViewHolder holder = (StyleDViewHolder) getTag();
        if (holder != null) {
            holder.extendFullBlueText.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.descText.setText("");
            holder.scoreBar.setRating(0);
        }
    }
}
