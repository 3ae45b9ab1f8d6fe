/*
 * Large poster template view that inflates template_big_poster directly into itself in initLayout.
 * It sizes the bottom image container from TemplateSizeUtil, where index 0 is the width and index
 * 1 the height. After the parent constructor runs, the constructors look up the "more" row views.
 * Those lookups search this view's own hierarchy, so they find views only if the layout is already
 * inflated by then.
 */
package com.cyvolio.downloadprovider.frame.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class TemplateBigPoster extends XLTemplateView
{
    private ImageView bottomImage;
    private ImageView bottomImageCover;
    
    private TextView contentText;
    
    /**
     * Public so callers can fill in or hide the "more" row; each stays null if its id is not in
     * the inflated layout.
     */
    public View moreLayout = null;
    public TextView moreArrow = null;
    public TextView moreTitle = null; 

    public TemplateBigPoster(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initMoreViews();
    }

    public TemplateBigPoster(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initMoreViews();
    }

    private void initMoreViews() {
        moreLayout = findViewById(R.id.template_more_ly);
        moreTitle = (TextView) findViewById(R.id.template_more_title);
        moreArrow = (TextView) findViewById(R.id.template_more_arrow);
    }

    @Override
    public final void initLayout(Context context)
    {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With this as root, the layout's children are attached to this view and v is this view
        // itself.
        View v = mInflater.inflate(R.layout.template_big_poster, this);
        
        // The cast requires the container's parent to be a LinearLayout; the params object is
        // edited in place and no setLayoutParams call follows.
        LinearLayout.LayoutParams bottomImageLy = (LinearLayout.LayoutParams) v.findViewById(R.id.template_big_poster_bottom_img_ly).getLayoutParams();
        int size[] = TemplateSizeUtil.getSubjectBgImgSizedd();
        bottomImageLy.width = size[0];
        bottomImageLy.height = size[1];
        
        bottomImage = (ImageView) v.findViewById(R.id.template_big_poster_bottom_img);
        bottomImageCover = (ImageView) v.findViewById(R.id.template_big_poster_bottom_img_cover);
        
        contentText = (TextView) v.findViewById(R.id.template_big_poster_content);
    }
}
