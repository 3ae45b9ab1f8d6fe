/*
 * Grid adapter for the novels of one carousel page. getView reuses a row through a
 * BookGridViewHolder stored as the view tag, then loads the cover through the inherited loadImg,
 * sets the title and attaches a click listener for that item. updateDatas replaces the whole list
 * and notifies the grid, but ignores null or empty input, so the previous novels stay on screen.
 */
package com.cyvolio.downloadprovider.homepage.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.BaseAdapterWithLoadImg;
import com.cyvolio.downloadprovider.homepage.info.HotNovelInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeBookCardGridViewAdapter extends BaseAdapterWithLoadImg {
	
	Context context;
	private List<HotNovelInfo> datas = new ArrayList<HotNovelInfo>();

	public HomeBookCardGridViewAdapter(DisplayImageOptions imgOptions, ImageLoader imageLoader,Context context) {
		super(imgOptions, imageLoader);
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookGridViewHolder holder;
		// A new row is inflated without a parent and its child views are looked up once. Recycled
		// rows get their holder back from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.template_book_res_item, null);
			holder = new BookGridViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.template_res_item_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.template_res_item_name);
			holder.itemView = convertView.findViewById(R.id.template_res_item);
		}else{
			holder = (BookGridViewHolder) convertView.getTag();
		}
		HotNovelInfo info = datas.get(position);
		loadImg(info.pic, holder.imageView);
		holder.nameView.setText(info.title);
		// A new listener is attached on each bind, so a recycled row always opens the novel now
		// shown in it.
		holder.itemView.setOnClickListener(new BookItemClickListener(this, info));
		
		// The tag is set on every call, even for recycled rows that already carry the same holder.
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * The list is cleared and refilled in place, and notifyDataSetChanged then redraws the grid.
	 */
	public void updateDatas(List<HotNovelInfo> infos){
		if(infos != null && infos.size() > 0){
			datas.clear();
			datas.addAll(infos);
			notifyDataSetChanged();
		}
	}

}
