/*
 * A short-video operational ad banner that inflates its own layout and exposes its child views and
 * ad data as public fields. Callers must assign adItem and adInfo before calling close with manual
 * set or getReportContentList, since both read those fields without null checks. close hides the
 * banner either at once or by animating the background while fading the close button, text and
 * icon on staggered durations. A manual close also records a closed-by-user report entry in
 * ShortMovieAdManager and notifies the ad item with close extras. fadeIn is a static helper other
 * code can use to animate a view back in.
 */
package com.cyvolio.downloadprovider.homepage.operational;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.ad.common.adget.AdObject;
import com.cyvolio.downloadprovider.ad.common.event.AdCloseEvent;
import com.cyvolio.downloadprovider.ad.common.report.AdReportInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.ChoicenessItem2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小视频运营位广告的View
 */

public class ShortMovieOperationalAdView extends ConstraintLayout {

    public View backgroundView;
    public ImageView iconView;
    public ImageView closeView;
    public TextView textView;
    public AdObject adItem;
    public ChoicenessItem2 adInfo;

    public ShortMovieOperationalAdView(Context context) {
        super(context);
        initView(context);
    }

    public ShortMovieOperationalAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShortMovieOperationalAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor; inflating with attachToRoot true puts the children under this
     * view, so the findViewById calls that follow can find them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.short_video_operational_ad_view, this,true);
        backgroundView = findViewById(R.id.operational_ad_background_view);
        iconView = findViewById(R.id.operational_ad_icon);
        textView = findViewById(R.id.operational_ad_text);
        closeView = findViewById(R.id.operational_ad_close);
    }

    public final void close(boolean anim, boolean manual) {
        // A view that is already GONE returns at once, so a second close neither animates nor
        // reports again.
        if (this.getVisibility() == View.GONE) {
            return;
        }

        if (anim) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.short_video_operational_ad_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // When the background animation ends, the whole banner becomes GONE; until then,
            // children fade out at 300, 250 and 200 ms and end INVISIBLE.
            backgroundView.startAnimation(animation);
            fadeOut(closeView, 300);
            fadeOut(textView, 250);
            fadeOut(iconView, 200);
        }else {
            setVisibility(View.GONE);
        }

        // This runs immediately, without waiting for any animation. It stores code -23 keyed by
        // adInfo, replacing an earlier entry, and sets close extras before notifyClose so they are
        // present when the close is reported.
        if (manual) {
            ShortMovieAdManager adManager = ShortMovieAdManager.getInstance();
            adManager.reportInfoMap.remove(adInfo);
            adManager.reportInfoMap.put(adInfo, AdReportInfo.create(-23, "user manual closed"));
            Map<String, String> closeParams = new HashMap<>();
            closeParams.put("contentlist", getReportContentList());
            adItem.closeReportExtras = closeParams;
            adItem.notifyClose(new AdCloseEvent("manual"));
        }
    }

    /**
     * The view becomes VISIBLE first, then fades from 0 to 1 after the offset; for example, an
     * offset of 100 and a duration of 300 start at 100 ms and reach full opacity at 400 ms.
     */
    public static void fadeIn(View view, int startOffset, int dur) {
        view.setVisibility(VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(dur);
        animation.setStartOffset(startOffset);
        animation.setRepeatCount(0);
        view.startAnimation(animation);
    }

    /**
     * Ends at INVISIBLE rather than GONE, so the faded view keeps its place in the layout.
     */
    private void fadeOut(final View view, int dur) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(dur);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Builds a one-element list holding the ad info id and the ad's movie tag, and converts it
     * with the choiceness reporter's content-list format.
     */
    public String getReportContentList() {
        HashMap<String, String> reportItem = new HashMap<>();
        reportItem.put("id", adInfo.getId());
        reportItem.put("movie_tag", adItem.getMovieTag());
        List<HashMap<String, String>> itemList = new ArrayList<>();
        itemList.add(reportItem);
        return ChoicenessReporter.toContentList(itemList);
    }

}
