/*
 * Lists RelaxChoiceAutoInfo items in the float window. getView binds each item by its category (0,
 * 1 or 2) to text, thumbnail and play icon, and gives the row a click listener for that item.
 * openDetailPage builds an intent for the item's comment tab and starts it from the service's
 * application context.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;
import com.cyvolio.downloadprovider.thirdpart.ThirdPartActivity;

import java.util.ArrayList;
import java.util.List;

public class RelaxFloatAdapter extends BaseAdapter {
	FloatService service ;
	/**
	 * One shared set of image options is used for every thumbnail load.
	 */
	private DisplayImageOptions displayOptions = BaseActivity.initDisplayOption();

	private List<RelaxChoiceAutoInfo> items = new ArrayList<RelaxChoiceAutoInfo>();

	public RelaxFloatAdapter(FloatService s){
		service = s ;
	}

	/** 打开资源的详情页（评论tab）*/
	void openDetailPage(FunInfo info){
		String title = "";
		// Category 1 gets the text title, 0 the photo title and 2 the video title; any other
		// category gets an empty title.
		if(info.mCategory == 1){
			title = BrothersApplication.getInstance().getString(R.string.relax_tab_text);
		}else if(info.mCategory == 0){
			title = BrothersApplication.getInstance().getString(R.string.relax_tab_photo);
		}else if(info.mCategory == 2){
			title = BrothersApplication.getInstance().getString(R.string.relax_tab_video);
		}
		Intent intent = ThirdPartActivity.buildCallIntent(BrothersApplication.getInstance(), "floatwindow");
		RelaxFloatIntentHandler.addBaseExtras(intent, "detail");
		intent.putExtra("float_relax_detail_title", title);
		// The comment tab is chosen by appending a tab parameter to the detail page address built
		// by GroupUtil.
		intent.putExtra("float_relax_detail_url", GroupUtil.createResourceDetailPageUrl(info) + "&tab=comment");
		service.getApplicationContext().startActivity(intent);
	}

	private void loadImage(String url,ImageView view){
		ImageLoader.getInstance().displayImage(url,view , displayOptions);
	}

	public void setData(List<RelaxChoiceAutoInfo> dataList){
		// A null list leaves the current items unchanged. A non-null list replaces them, and the
		// caller must call notifyDataSetChanged for the list to redraw.
		if(dataList != null){
			items.clear();
			items.addAll(dataList);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public RelaxChoiceAutoInfo getFirstItem() {
		// Returns null on an empty list, so callers must check before reading the top id or time.
		if(getCount() <= 0){
			return null ;
		}

		return items.get(0);
	}

	public RelaxChoiceAutoInfo getLastItem(){
		if(getCount() <= 0){
			return null ;
		}

		return items.get(getCount() - 1);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder ;
		final RelaxChoiceAutoInfo info = items.get(position);
		// Rows are reused: child views are found once, kept in an ItemViewHolder tag, and read
		// back for recycled rows.
		if(convertView == null){
			convertView = LayoutInflater.from(BrothersApplication.getInstance()).inflate(R.layout.float_relax_content_item, null);
			holder = new ItemViewHolder();
			holder.itemLayout =  convertView.findViewById(R.id.float_relax_item_ly);

			holder.descTop = (TextView)convertView.findViewById(R.id.float_relax_item_desc_top);

			holder.imageLayout = convertView.findViewById(R.id.float_relax_item_img_ly);
			holder.image = (ImageView)convertView.findViewById(R.id.float_relax_item_img);
			holder.playIcon = (ImageView)convertView.findViewById(R.id.float_relax_item_play);

			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder)convertView.getTag();
		}

		if(info.mCategory == 1){
			//显示占位symbol
			holder.descTop.setText(info.mContent);
			loadImage("", holder.image);
			holder.playIcon.setVisibility(View.GONE);
		}else if(info.mCategory == 0){
			holder.descTop.setText(info.mContent);
			loadImage(info.mThumbnailUrl,holder.image);

			// Only image type 1 shows the gif play icon. Other types hide it, so a recycled row
			// does not keep a stale icon.
			if(info.getImageType() == 1){
				holder.playIcon.setImageDrawable(BrothersApplication.getInstance().getResources().getDrawable(R.drawable.gif_play_default));
				holder.playIcon.setVisibility(View.VISIBLE);
			}else{
				holder.playIcon.setVisibility(View.GONE);
			}

		}else if(info.mCategory == 2){
			holder.descTop.setText(info.mTitle);
			loadImage(info.mThumbnailUrl,holder.image);

			holder.playIcon.setImageDrawable(BrothersApplication.getInstance().getResources().getDrawable(R.drawable.movie_play_default));
			holder.playIcon.setVisibility(View.VISIBLE);
		}

		// A new listener is bound with this row's item on every call, so a recycled row opens the
		// item it now shows.
		holder.itemLayout.setOnClickListener(new ItemClickListener(this,info));

		return convertView;
	}


}
