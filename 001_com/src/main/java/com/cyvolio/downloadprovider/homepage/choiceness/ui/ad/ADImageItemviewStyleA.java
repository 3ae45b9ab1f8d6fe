/*
 * Binds one image ad card in layout style A from any of three ad sources: a Baidu NativeResponse,
 * a GDT NativeADDataRef or a ChoicenessAdData. createViewHolder collects the card's views into a
 * StyleAViewHolder. Each source's bind method turns its ad into a download flag, a source label, a
 * status text and a rating, and passes them to bindAdText. bindAdText then fills the download row
 * or falls back to the extend text through updateDownloadVisibility. reset clears those views
 * again through the holder it reads from the view's tag.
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

public class ADImageItemviewStyleA extends ADImageItemview {

    private final class StyleAViewHolder extends ItemHolder {
        TextView extendText;
        View downloadLayout;
        TextView sourceText;
        RatingBar scoreBar;
    }

    public ADImageItemviewStyleA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageItemviewStyleA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choiceness_ad_image_item_style_a;
    }

    @Override
    protected String getDisplayStyle() {
        return "6";
    }

    /**
     * Every id must exist in choiceness_ad_image_item_style_a, because findViewById returns null
     * for a missing one and the bind and reset methods would then throw when they touch that
     * field.
     */
    @Override
    protected final ItemHolder createViewHolder() {
        StyleAViewHolder holder = new StyleAViewHolder();
        holder.titleText = (TextView) this.findViewById(R.id.item_title);
        holder.iconImage = (ImageView) this.findViewById(R.id.item_icon);
        holder.downloadStatusText = (TextView) this.findViewById(R.id.choiceness_ad_download_status_tv);
        holder.extendText = (TextView) this.findViewById(R.id.choiceness_ad_extend_full_blue_tv);
        holder.sourceText = (TextView) this.findViewById(R.id.choiceness_ad_source_tv);
        holder.downloadLayout = this.findViewById(R.id.choiceness_ad_download_rl);
        holder.scoreBar = (RatingBar) this.findViewById(R.id.score_rb);
        return holder;
    }

    /**
     * Does nothing unless the holder is a StyleAViewHolder. The flag comes from isDownloadAd for
     * whichever source called it. When the flag is false, no text or rating is written and only
     * the extend text is shown.
     */
    private void bindAdText(boolean baiduAdValid, String adSource, String statusText, float scores, ItemHolder holder) {
        if (holder instanceof StyleAViewHolder) {
            StyleAViewHolder viewHolder = (StyleAViewHolder) holder;
            if (baiduAdValid == true) {
                viewHolder.downloadStatusText.setText(statusText);
                viewHolder.sourceText.setText(adSource);
                viewHolder.scoreBar.setRating(scores);
                updateDownloadVisibility(true, holder);
            } else {
                updateDownloadVisibility(false, holder);
            }
        }
    }

    @Override
    protected final void bindBaiduAd(NativeResponse baiduAd, ItemHolder holder) {
        // Baidu ads get a fixed 4.5-star rating, since no score is read from the response.
        boolean baiduAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(baiduAd);
        bindAdText(baiduAdValid, getContext().getString(R.string.choiceness_ad_source_baidu), ChoicenessAdHelper.getInstance().getDownloadStatusText(1), 4.5f, holder);
    }

    @Override
    protected final void bindGdtAd(NativeADDataRef gdtAd, ItemHolder holder) {
        // The GDT app score is halved for the rating bar, so a score of 8 shows 4 stars, and the
        // status text is taken from the ad object itself.
        boolean gdtAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(gdtAd);
        bindAdText(gdtAdValid, getContext().getString(R.string.choiceness_ad_source_gdt), ChoicenessAdHelper.getInstance().getGdtDownloadStatusText(gdtAd), gdtAd.getAPPScore() / 2, holder);
    }

    @Override
    protected final void bindThunderAd(ChoicenessAdData thunderAd, ItemHolder holder) {
        boolean thunderAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(thunderAd);
        bindAdText(thunderAdValid, getContext().getString(R.string.choiceness_ad_source_thunder), ChoicenessAdHelper.getInstance().getDownloadStatusText(1), thunderAd.score, holder);
    }

    @Override
    protected final void updateDownloadVisibility(boolean enable, ItemHolder holder) {
        if (holder instanceof StyleAViewHolder) {
            StyleAViewHolder viewHolder = (StyleAViewHolder) holder;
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
     * The tag is cast straight to StyleAViewHolder, so a tag of another type throws
     * ClassCastException, while a null tag skips the clearing. Both rows end GONE, so neither
     * shows until a bind picks one.
     */
    @Override
    public final void reset() {
        super.reset();
        StyleAViewHolder holder = (StyleAViewHolder) getTag();
        if (holder != null) {
            holder.extendText.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.sourceText.setText("");
            holder.scoreBar.setRating(0);
        }
    }
}
