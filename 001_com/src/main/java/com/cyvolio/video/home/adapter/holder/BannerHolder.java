package com.cyvolio.video.home.adapter.holder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.video.common.adapter.ItemClickCallback;
import com.cyvolio.video.common.adapter.ItemViewBinder;
import com.cyvolio.video.common.view.RoundViewPager;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.BannerBean;

import java.util.List;

/**
 * The banner row: its slides (picture and title) turning by themselves; a tap hands the slide on.
 */
public class BannerHolder extends ItemViewBinder {
    private final ItemClickCallback onBanner;
    private final ViewPager.OnPageChangeListener pageListener;

    public BannerHolder(ItemClickCallback onBanner, ViewPager.OnPageChangeListener pageListener) {
        this.onBanner = onBanner;
        this.pageListener = pageListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_zx_banner, parent, false);
        ((ViewPager) row.findViewById(R.id.home_roundviewpager_item_operate)).addOnPageChangeListener(pageListener);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        final List<?> banners = (List<?>) data;
        RoundViewPager pager = (RoundViewPager) holder.itemView.findViewById(R.id.home_roundviewpager_item_operate);
        pager.setRoundPageAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final BannerBean banner = (BannerBean) banners.get(position);
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.home_zx_banner_page, container, false);
                ((TextView) page.findViewById(R.id.home_zx_banner_title)).setText(banner.getTitle());
                if (banner.getImage() != null) {
                    Glide.with(container.getContext()).load(banner.getImage())
                            .into((ImageView) page.findViewById(R.id.home_zx_banner_image));
                }
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBanner.onItemClick(banner);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
