package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/** One page a photo: the original when there is one, shown over its thumbnail. */
class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> thumbUrls;
    private final List<String> originUrls;

    PhotoPagerAdapter(Context context, List<String> thumbUrls, List<String> originUrls) {
        this.context = context;
        this.thumbUrls = thumbUrls;
        this.originUrls = originUrls;
    }

    @Override
    public int getCount() {
        int thumbs = thumbUrls == null ? 0 : thumbUrls.size();
        int origins = originUrls == null ? 0 : originUrls.size();
        return thumbUrls == null ? origins : Math.min(thumbs, originUrls == null ? thumbs : origins);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = originUrls != null ? originUrls.get(position) : thumbUrls.get(position);
        Glide.with(context).load(url).into(image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
