/*
 * Binds one image ad card in layout style C, where the ad's own title is written to a description
 * view in place of a source label. createViewHolder gathers the views into a StyleCViewHolder. The
 * Baidu, GDT and ChoicenessAdData bind methods each pass a download flag, title, status text and
 * score to bindAdText. bindAdText fills the download row or shows the extend text through
 * updateDownloadVisibility. reset clears those views using the holder in the view's tag.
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

public class ADImageItemviewStyleC extends ADImageItemview {

    private final class StyleCViewHolder extends ItemHolder {
        TextView extendFullBlueText;
        TextView appExtendText;
        TextView descText;
        RatingBar scoreBar;
        View downloadLayout;
    }

    public ADImageItemviewStyleC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageItemviewStyleC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choiceness_ad_image_item_style_c;
    }

    @Override
    protected String getDisplayStyle() {
        return "8";
    }

    /**
     * All ids must exist in choiceness_ad_image_item_style_c, because a missing one leaves its
     * field null and the bind and reset calls that use it would throw.
     */
    @Override
    protected final ItemHolder createViewHolder() {
        StyleCViewHolder holder = new StyleCViewHolder();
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
     * The description is written only for download ads. For any other ad, or for a holder that is
     * not a StyleCViewHolder, descText keeps what it held before; reset sets it to an empty
     * string.
     */
    private void bindAdText(boolean baiduAdValid, String desc, String statusText, float scores, ItemHolder holder) {
        if (holder instanceof StyleCViewHolder) {
            StyleCViewHolder viewHolder = (StyleCViewHolder) holder;
            if (baiduAdValid == true) {
                viewHolder.descText.setText(desc);
                viewHolder.downloadStatusText.setText(statusText);
                viewHolder.scoreBar.setRating(scores);
                updateDownloadVisibility(true, holder);
            } else {
                updateDownloadVisibility(false, holder);
            }
        }
    }

    @Override
    protected final void bindBaiduAd(NativeResponse baiduAd, ItemHolder holder) {
        // Baidu ads use the response title as the description and a fixed 4.5-star rating, with no
        // score read from the ad.
        boolean baiduAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(baiduAd);
        bindAdText(baiduAdValid, baiduAd.getTitle(), ChoicenessAdHelper.getInstance().getDownloadStatusText(1), 4.5f, holder);
    }

    @Override
    protected final void bindGdtAd(NativeADDataRef gdtAd, ItemHolder holder) {
        // The GDT app score is halved before display, so 8 becomes 4 stars, and the status text
        // comes from the ad itself.
        boolean gdtAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(gdtAd);
        bindAdText(gdtAdValid, gdtAd.getTitle(), ChoicenessAdHelper.getInstance().getGdtDownloadStatusText(gdtAd), gdtAd.getAPPScore() / 2, holder);
    }

    @Override
    protected final void bindThunderAd(ChoicenessAdData thunderAd, ItemHolder holder) {
        boolean thunderAdValid = ChoicenessAdHelper.getInstance().isDownloadAd(thunderAd);
        bindAdText(thunderAdValid, thunderAd.title, ChoicenessAdHelper.getInstance().getDownloadStatusText(1), thunderAd.score, holder);
    }

    /**
     * Toggles extendFullBlueText against the download row so that exactly one of them is VISIBLE
     * after each call.
     */
    @Override
    protected final void updateDownloadVisibility(boolean enable, ItemHolder holder) {
        if (holder instanceof StyleCViewHolder) {
            StyleCViewHolder viewHolder = (StyleCViewHolder) holder;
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
     * Casting the tag throws ClassCastException if it holds another holder type, and a null tag
     * skips the clearing. Both rows end GONE and the rating at zero until the next bind.
     */
    @Override
    public final void reset() {
        super.reset();
        StyleCViewHolder holder = (StyleCViewHolder) getTag();
        if (holder != null) {
            holder.extendFullBlueText.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.descText.setText("");
            holder.scoreBar.setRating(0);
        }
    }
}
