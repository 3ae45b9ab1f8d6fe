/*
 * Binds one AdItemData into a compact recommend-ad row with an icon, name, description, action
 * label and star rating. Both constructors inflate the layout and cache the child views. setData
 * then rebinds the text, icon, rating and the description's leading drawable on every call.
 */
package com.cyvolio.downloadprovider.ad.recommend.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class RecommendAdImageItemView extends BaseRecommendAdItemView {

    private TextView nameText = null;
    private RatingBar scoreBar = null;
    private TextView descText = null;
    private TextView actionNameText = null;
    
    private ImageView iconView = null;

    public RecommendAdImageItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public RecommendAdImageItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflated with attachToRoot true, so the lookups below search this view's own children.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_task_list_recommend_list_image_item,this,true);
        nameText = (TextView)findViewById(R.id.name_tv);
        descText = (TextView)findViewById(R.id.desc_tv);
        actionNameText = (TextView)findViewById(R.id.action_name_tv);

        iconView = (ImageView)findViewById(R.id.icon_iv);

        scoreBar = (RatingBar)findViewById(R.id.score_rb);
    }

    @Override
    public void setDivideLineVisibility(int visibility) {

    }

    @Override
    public void setData(AdItemData adItemData) {
        // The icon view is filled from the item's image URL through AdImageLoader.displayIcon,
        // which takes the target view directly instead of returning a request builder.
        AdImageLoader.displayIcon(getContext(),adItemData.getImageUrl(),iconView);

        nameText.setText(adItemData.getTitle());
        descText.setText(adItemData.getDescription());
        
        // action type 2 shows the download icon before the description
        if(adItemData.getActionType() == 2){
            Drawable downloadIcon = getResources().getDrawable(R.drawable.task_list_recommend_ad_download_icon);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size first.
            downloadIcon.setBounds(0, 0, downloadIcon.getMinimumWidth(), downloadIcon.getMinimumHeight());
            descText.setCompoundDrawables(downloadIcon,null,null,null);
        }else {
            // Clearing is needed because setData may run again on the same view; without it, a
            // download icon from an earlier type-2 item would stay beside this item's description.
            descText.setCompoundDrawables(null,null,null,null);
        }

        actionNameText.setText(RecommendAdTextUtils.getActionName(adItemData));

        float score = adItemData.getScore();
        scoreBar.setRating(AdRatingUtils.toRating(score));
    }
}
