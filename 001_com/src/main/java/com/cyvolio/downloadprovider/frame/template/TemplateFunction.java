/*
 * Function template view whose initLayout inflates template_function into itself. It stores the
 * picture container in the inherited itemContainer and sizes the bottom image from
 * TemplateSizeUtil's function size pair (width, height). The constructors look up the title and
 * jump text views after the parent constructor returns.
 */
package com.cyvolio.downloadprovider.frame.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class TemplateFunction extends XLTemplateView
{
    private TextView titleText;
    private TextView jumpText;

    public TemplateFunction(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public TemplateFunction(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * These lookups search this view's hierarchy, so they find the views only if the layout is
     * already inflated at this point.
     */
    private void initViews()
    {
        titleText = (TextView) findViewById(R.id.template_function_title);
        jumpText = (TextView) findViewById(R.id.template_function_jump);
    }

    @Override
    public final void initLayout(Context context)
    {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.template_function, this);
        // Inherited field; it points at the container that holds the picture items.
        itemContainer = (LinearLayout) v.findViewById(R.id.template_function_pic_container);
        
        // The cast requires the bottom image's parent to be a FrameLayout; index 0 of the size
        // array sets the width and index 1 the height.
        FrameLayout.LayoutParams bottomImageLy = (FrameLayout.LayoutParams) v.findViewById(R.id.template_function_bottom_img).getLayoutParams();
        int size[] = TemplateSizeUtil.getFunctionBgImgSizedd();
        bottomImageLy.width = size[0];
        bottomImageLy.height = size[1];
    }
}
