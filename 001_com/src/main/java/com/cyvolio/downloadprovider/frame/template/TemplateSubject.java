/*
 * Subject template built on TemplateWithMoreLayout. initLayout inflates template_subject into this
 * view and sets the inherited itemContainer. initViews binds the inherited "more" row fields. The
 * constructors, after the parent constructor, size the bottom image container from the subject
 * size pair and look up the bottom image and its cover.
 */
package com.cyvolio.downloadprovider.frame.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public final class TemplateSubject extends TemplateWithMoreLayout
{
    private ImageView bottomImage;
    private View bottomImageCover;
    
    public TemplateSubject(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initBottomImage();
    }

    public TemplateSubject(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initBottomImage();
    }

    private void initBottomImage()
    {
        // Both casts must hold: the container itself must be a FrameLayout, and so must its
        // parent, because the params are FrameLayout.LayoutParams; size[0] sets the width and
        // size[1] the height.
        FrameLayout.LayoutParams bottomImageLy = (FrameLayout.LayoutParams) ((FrameLayout)findViewById(
        		R.id.template_subject_bottom_img_ly)).getLayoutParams();
        // Same size source as TemplateBigPoster, so both templates show subject backgrounds at the
        // same dimensions.
        int size[] = TemplateSizeUtil.getSubjectBgImgSizedd();
        bottomImageLy.width = size[0];
        bottomImageLy.height = size[1];
        bottomImage = (ImageView) findViewById(R.id.template_subject_bottom_img);
        bottomImageCover = findViewById(R.id.template_subject_bottom_img_cover);
    }
    
    @Override
    public final void initViews()
    {
    	moreLayout = findViewById(R.id.template_more_ly);
    	titleView = (TextView)findViewById(R.id.template_more_title);
    	arrowView = (TextView)findViewById(R.id.template_more_arrow);
    }

    @Override
    public final void initLayout(Context context)
    {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Attaches the layout's children to this view, so v is this view and later findViewById
        // calls on this view can reach them.
        View v = mInflater.inflate(R.layout.template_subject, this);
        itemContainer = (LinearLayout) v.findViewById(R.id.template_subject_pic_container);
    }

}
