/*
 * Inflates a recommend-ad item layout with a name, description, action label, star rating, small
 * icon and larger image, and fills it from one AdItemData. Each constructor inflates the layout
 * and caches the child views once, so setData can be called again to rebind the same view to
 * another item.
 */
package com.cyvolio.downloadprovider.ad.recommend.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.ad.common.AdImageLoader;
import com.cyvolio.downloadprovider.ad.common.AdRatingUtils;
import com.cyvolio.downloadprovider.ad.common.adget.AdItemData;
import com.cyvolio.downloadprovider.ad.recommend.RecommendAdTextUtils;

public class RecommendAdImage2ItemView extends BaseRecommendAdItemView {

    private TextView nameText = null;
    private RatingBar scoreBar = null;
    private TextView descText = null;
    private TextView actionNameText = null;
    
    private ImageView iconView = null;
    private ImageView imageView = null;

    public RecommendAdImage2ItemView(Context context) {
        super(context);
        initViews(context);
    }

    public RecommendAdImage2ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecommendAdImage2ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The layout is attached directly to this view (attachToRoot true), which is why findViewById
     * on this view finds the children; every later binding depends on these lookups.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_task_list_recommend_list_image_2_item,this,true);
        nameText = (TextView)findViewById(R.id.name_tv);
        descText = (TextView)findViewById(R.id.desc_tv);
        actionNameText = (TextView)findViewById(R.id.action_name_tv);

        imageView = (ImageView)findViewById(R.id.image_iv);
        iconView = (ImageView)findViewById(R.id.icon_iv);

        scoreBar = (RatingBar)findViewById(R.id.score_rb);
    }

    @Override
    public void setDivideLineVisibility(int visibility) {

    }

    @Override
    public void setData(AdItemData adItemData) {
        // Icon and image are requested separately, and each uses one drawable as its placeholder,
        // error and fallback with no listener, so the view shows that drawable whenever the
        // request cannot supply a picture.
        AdImageLoader.loadIcon(getContext(),adItemData.getIconUrl())
                .placeholder(R.drawable.recommend_ad_icon_bg)
                .error(R.drawable.recommend_ad_icon_bg)
                .fallback(R.drawable.recommend_ad_icon_bg)
                .listener(null)
                .into(iconView);
        AdImageLoader.loadImage(getContext(),adItemData.getImageUrl())
                .placeholder(R.drawable.download_ad_background)
                .error(R.drawable.download_ad_background)
                .fallback(R.drawable.download_ad_background)
                .listener(null)
                .into(imageView);

        nameText.setText(adItemData.getTitle());
        descText.setText(adItemData.getDescription());
        // The button label is not stored text; RecommendAdTextUtils derives it from the whole
        // item.
        actionNameText.setText(RecommendAdTextUtils.getActionName(adItemData));

        // The raw score is converted by AdRatingUtils.toRating instead of going straight to the
        // bar, so any change of rating scale belongs in that helper.
        float score = adItemData.getScore();
        scoreBar.setRating(AdRatingUtils.toRating(score));
    }
}
