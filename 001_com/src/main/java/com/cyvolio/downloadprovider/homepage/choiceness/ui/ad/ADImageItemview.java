package com.cyvolio.downloadprovider.homepage.choiceness.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ad.ChoicenessAdData;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.itemview.ChoicenessItemView;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * An ad card of the feed: the style's layout, its views in a holder kept as the tag (createViewHolder),
 * the title and icon of every ad, and the rest bound by the style for the ad's network. A network's
 * ad is told it was shown and tapped; the app's own ad opens its page. Styles "1" to "9".
 */
public abstract class ADImageItemview extends FrameLayout implements ChoicenessItemView, View.OnClickListener {
    private ChoicenessAdData adData;

    public ADImageItemview(Context context) {
        this(context, null);
    }

    public ADImageItemview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADImageItemview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setTag(createViewHolder());
        setOnClickListener(this);
    }

    protected abstract int getLayoutId();

    /** The style's code ("1" to "9"), as the ad entries name it. */
    protected abstract String getDisplayStyle();

    /** The styles "1" to "5" make their holder in createHolder, under their views' own names. */
    protected ItemHolder createViewHolder() {
        ItemHolder holder = createHolder();
        holder.titleText = holder.titleTv;
        holder.iconImage = holder.iconIv;
        holder.downloadStatusText = holder.downloadStatusTv;
        return holder;
    }

    /** The views every ad card has. */
    protected ItemHolder createHolder() {
        ItemHolder holder = new ItemHolder();
        holder.titleTv = (TextView) findViewById(R.id.item_title);
        holder.iconIv = (ImageView) findViewById(R.id.item_icon);
        holder.downloadStatusTv = (TextView) findViewById(R.id.choiceness_ad_download_status_tv);
        return holder;
    }

    protected abstract void bindBaiduAd(NativeResponse ad, ItemHolder holder);

    protected abstract void bindGdtAd(NativeADDataRef ad, ItemHolder holder);

    protected abstract void bindThunderAd(ChoicenessAdData ad, ItemHolder holder);

    /** Shows the download area (true) or the plain text in its place. */
    protected void updateDownloadVisibility(boolean enable, ItemHolder holder) {
        updateStatusVisibility(enable, holder);
    }

    /** The same, as the styles "1" to "5" name it: here the download status alone. */
    protected void updateStatusVisibility(boolean enable, ItemHolder holder) {
        holder.downloadStatusText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void reset() {
        ItemHolder holder = (ItemHolder) getTag();
        holder.titleText.setText("");
        holder.downloadStatusText.setText("");
    }

    @Override
    public void bindData(int position, ChoicenessAdapter adapter, View view, ChoicenessInfo info) {
        adData = (ChoicenessAdData) info;
        reset();
        ItemHolder holder = (ItemHolder) getTag();
        holder.titleText.setText(adData.title);
        ChoicenessImageLoader.loadImage(adData.imageUrl, holder.iconImage);
        if (adData.gdtAd != null) {
            bindGdtAd(adData.gdtAd, holder);
            adData.gdtAd.onExposured(this);
        } else if (adData.baiduAd != null) {
            bindBaiduAd(adData.baiduAd, holder);
        } else {
            bindThunderAd(adData, holder);
        }
    }

    @Override
    public void onClick(View view) {
        if (adData == null) {
            return;
        }
        if (adData.gdtAd != null) {
            adData.gdtAd.onClicked(view);
        } else if (adData.baiduAd != null) {
            adData.baiduAd.handleClick(view);
        } else {
            BrowserUtil.openUrlFrom(getContext(), adData.url, BrowserFrom.unknow);
        }
    }
}
