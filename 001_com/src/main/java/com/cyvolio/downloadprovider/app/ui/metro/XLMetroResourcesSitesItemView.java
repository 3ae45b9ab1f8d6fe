/*
 * Shows one site tile: an inflated layout that holds the site's icon and name, with a default logo
 * when no bitmap is given.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class XLMetroResourcesSitesItemView extends FrameLayout {
    private TextView title;// 站点名称

    private ImageView image;// 站点图像

    private View container;// 容器

    private Context context;

    public XLMetroResourcesSitesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public XLMetroResourcesSitesItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout's root gets no layout params from its XML, and
        // the FrameLayout applies its defaults when adding it.
        container = LayoutInflater.from(context).inflate(R.layout.metro_resources_item, null);
        image = (ImageView) container.findViewById(R.id.resources_img);// 站点图标
        title = (TextView) container.findViewById(R.id.resources_title);// 站点名称
        addView(container);
    }

    /**
     * 设置站点图标
     *
     * @param bitmap
     */
    public void setImage(Bitmap bitmap) {
        // A null bitmap falls back to the default site logo instead of clearing the icon.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(R.drawable.website_logo_default);
        }
    }

    /**
     * 设置站点名称
     *
     * @param text
     */
    public void setTitle(String text) {
        // Null and empty names both show as empty text.
        if (text == null || text.equals("")) {
            title.setText("");
        } else {
            title.setText(text);
        }
    }

}
