/*
 * Pager adapter for the relax card's poster carousel; its HomeFunInfo items live in the inherited
 * trollList. getView reuses a recycled view through the holder stored in its tag, loads the
 * thumbnail with the inherited loadImg, sets the title and attaches a PosterClickListener for that
 * item. updateData replaces the contents of the list but ignores null or empty input.
 */
package com.cyvolio.downloadprovider.homepage.relax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.view.trollpager.TrollViewPagerAdapter;
import com.cyvolio.downloadprovider.homepage.info.HomeFunInfo;

import java.util.List;

/**
 * 海报走马灯适配器
 * 
 */
public class RelaxCardTrollPagerAdapter  extends TrollViewPagerAdapter<HomeFunInfo>{
	
	Context context;
	
	public RelaxCardTrollPagerAdapter(DisplayImageOptions options, ImageLoader imageLoader, Context context){
		super(options, imageLoader);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return trollList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TrollViewHolder holder = null;
		if (view == null) {
			view =  LayoutInflater.from(context).inflate(R.layout.home_card_relax_troll, null);
			holder = new TrollViewHolder(this, (byte) 0);		
			holder.poster = (ImageView) view.findViewById(R.id.home_card_relax_troll_poster);
			holder.title = (TextView) view.findViewById(R.id.home_card_relax_troll_title);
		} else {
			// A recycled view must carry the holder that setTag below stored on it, because the
			// tag is set again on every call.
			holder = (TrollViewHolder) view.getTag();
		}
		
		HomeFunInfo data = trollList.get(position);
		loadImg(data.mThumbnailUrl, holder.poster);
		holder.title.setText(data.mTitle);
		// Each bind creates a new listener, so a recycled poster opens the item it now shows.
		holder.poster.setOnClickListener(new PosterClickListener(this, data));
		
		view.setTag(holder);
		return view;
	}
	
	public void updateData(List<HomeFunInfo> list){
		// Null or empty input keeps the old items, and this method sends no change notification.
		if(list != null && list.size() > 0){
			trollList.clear();
			trollList.addAll(list);
		}
	}
}
