/*
 * Turns a list of channel Items into rows, each a TemplateThreePic filled with up to three entries
 * from the ChannelListItem that itemInfoMap holds under the item's code. Callers feed data through
 * setData, update or updateType, and only update calls notifyDataSetChanged, so the other two take
 * effect on the next redraw. tabType stays -1 until a non-negative type arrives. While it is -1,
 * rows get extra top padding and hide the "more" area. Once it is set, each row gets a
 * MoreClickListener built from the item's Tab.
 */
package com.cyvolio.downloadprovider.frame.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.friend.OnScrollListenerBaseAdapter;
import com.cyvolio.downloadprovider.frame.template.ItemShape;
import com.cyvolio.downloadprovider.frame.template.TemplateThreePic;
import com.cyvolio.downloadprovider.frame.template.XLTemplateView.TemplateViewData;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Item;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelAdapter extends OnScrollListenerBaseAdapter<Item> {

	
	/**
	 * Taken from the activity in the constructor; used to inflate rows and read the default
	 * strings.
	 */
	Context context;
	private final String logTag = "channel-ChannelAdapter";
	/**
	 * Source of every row; count and getItem read it. It is replaced only by a non-empty list.
	 */
	private List<Item> items = new ArrayList<Item>();
	/**
	 * Keyed by Item.mCode. A code missing from the map yields a null ChannelListItem, which makes
	 * the row fall back to default cells.
	 */
	private Map<String, ChannelListItem> itemInfoMap = new HashMap<String, ChannelListItem>();
	/**
	 * -1 means no type has been set. setData and updateType accept only values >= 0, so once set
	 * it cannot go back to -1.
	 */
	int tabType = -1;
	/**
	 * Changed only when setData or updateType receives a non-null key.
	 */
	String tabKey = null;

	public ChannelAdapter(BaseActivity activity) {
		super(activity);
		this.context = activity;
	}

	@Override
	protected int myGetCount() {
		return items.size();
	}

	@Override
	protected long myGetItemId(int position) {
		// Ids equal positions, so a row keeps no identity across data changes.
		return position;
	}

	@Override
	protected int myGetItemViewType(int position) {
		return 0;
	}

	@Override
	protected View myGetView(final int position, View convertView,
			ViewGroup parent) {
		// The holder is stored in the view's tag on first inflate and read back when the view is
		// recycled.
		ItemViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.channel_fragment_item, null);
			viewHolder = new ItemViewHolder();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		viewHolder.templateView = (TemplateThreePic) convertView
				.findViewById(R.id.channel_item);
		// no tab type set yet: add top spacing
		if(tabType == -1){
			viewHolder.templateView.setPadding(viewHolder.templateView.getPaddingLeft(), convertView.getContext().getResources()
					.getDimensionPixelSize(R.dimen.template_vertical_space),
					viewHolder.templateView.getPaddingRight(),
					viewHolder.templateView.getPaddingBottom());
		}
		
		Item i = items.get(position);
		// May be null when the item's code has no entry in itemInfoMap; the listener and the data
		// branch below both receive that case.
		final ChannelListItem channelItem = itemInfoMap.get(i.mCode);
		ItemClickListener listener = new ItemClickListener(this, channelItem);
		viewHolder.templateView.setImgItemOnClickListener(listener);
		if(tabType == -1){
			viewHolder.templateView.hideMoreLayout();
		}
		else{
			Tab tab = ChannelListItem.getTabItem(channelItem);
			MoreClickListener moreListener = new MoreClickListener(this, tab, i);
			viewHolder.templateView.setMoreClickListener(moreListener, null);
		}
		// The options are rebuilt on every bind, with disk and memory caching enabled.
		viewHolder.templateView.setImageLoaders(ImageLoader.getInstance(),
				new DisplayImageOptions.Builder().cacheOnDisc(true)
						.cacheInMemory(true).build());
		List<TemplateViewData> dataList = new ArrayList<TemplateViewData>();
		// Entries are copied only when the info list has at least one element; otherwise the else
		// branch fills three default cells.
		if (channelItem != null && channelItem.mInfoList != null
				&& channelItem.mInfoList.size() > 0) {
			TemplateViewData data = new TemplateViewData();
			data.mName = channelItem.mInfoList.get(0).mTitle;
			data.mInfo = channelItem.mInfoList.get(0).mSource;
			data.mImgUrl = channelItem.mInfoList.get(0).mPic;
			// The score is narrowed with a float cast to fit TemplateViewData.
			data.mScore = (float) channelItem.mInfoList.get(0).mScore;
			data.mDetailUrl =  channelItem.mInfoList.get(0).mDetailUrl;
			dataList.add(data);
			// The second and third cells depend on the list size. For example, a size of 2 gives
			// two cells, and a size of 5 still gives three, because entries past index 2 are
			// ignored.
			if (channelItem.mInfoList.size() > 1) {
				TemplateViewData data1 = new TemplateViewData();
				data1.mName = channelItem.mInfoList.get(1).mTitle;
				data1.mInfo = channelItem.mInfoList.get(1).mSource;
				data1.mImgUrl = channelItem.mInfoList.get(1).mPic;
				data1.mScore = (float) channelItem.mInfoList.get(1).mScore;
				data1.mDetailUrl =  channelItem.mInfoList.get(1).mDetailUrl;
				dataList.add(data1);
			}
			if (channelItem.mInfoList.size() > 2) {
				TemplateViewData data2 = new TemplateViewData();
				data2.mName = channelItem.mInfoList.get(2).mTitle;
				data2.mInfo = channelItem.mInfoList.get(2).mSource;
				data2.mImgUrl = channelItem.mInfoList.get(2).mPic;
				data2.mScore = (float) channelItem.mInfoList.get(2).mScore;
				data2.mDetailUrl =  channelItem.mInfoList.get(2).mDetailUrl;
				dataList.add(data2);
			}
		}
		else{
			// Three cells are filled with the default name and source strings and an empty detail
			// url, so the row keeps its three-picture shape.
			TemplateViewData data = new TemplateViewData();
			data.mImgUrl = "mImgUrl";
			data.mName = context.getString(R.string.channel_default_name);
			data.mInfo = context.getString(R.string.channel_default_source);
			data.mDetailUrl = "";
			dataList.add(data);
			TemplateViewData data1 = new TemplateViewData();
			data1.mImgUrl = "mImgUrl";
			data1.mName = context.getString(R.string.channel_default_name);
			data1.mInfo = context.getString(R.string.channel_default_source);
			data1.mDetailUrl = "";
			dataList.add(data1);
			TemplateViewData data2 = new TemplateViewData();
			data2.mImgUrl = "mImgUrl";
			data2.mName = context.getString(R.string.channel_default_name);
			data2.mInfo = context.getString(R.string.channel_default_source);
			data2.mDetailUrl = "";
			dataList.add(data2);
		}

		// The last argument is the negation of canDiplayImage() from the base adapter.
		viewHolder.templateView.setImgItem(ItemShape.rectangle, dataList, !canDiplayImage());
			viewHolder.templateView
					.setTemplateTitle(i.mTitle);
		return convertView;
	}
	
	

	/**
	 * The count of 1 must stay in step with myGetItemViewType, which returns only type 0.
	 */
	@Override
	protected int myGetViewTypeCount() {
		return 1;
	}

	@Override
	protected Object mygetItem(int position) {
		return items.get(position);
	}

	static class ItemViewHolder {
		TemplateThreePic templateView;
	}

	@Override
	public void setLayoutParams() {
		
	}

	@Override
	public void updateData(Object data) {
		
	}
	/**
	 * Each argument is applied only if valid: a non-null key, a type >= 0, a non-empty list, a
	 * non-empty map. For example, setData(null, -1, emptyList, map) changes only the map. No
	 * redraw is requested.
	 */
	public void setData(String tabkey,int type,List<Item> items,Map<String, ChannelListItem> itemInfoMap){
		if(tabkey != null)
			this.tabKey = tabkey;
		if(type >= 0)
			this.tabType = type;
		if(items != null&&items.size()>0)
			this.items = items;
		if(itemInfoMap != null&&itemInfoMap.size()>0)
			this.itemInfoMap = itemInfoMap;
	}
	/**
	 * Uses the same filtering as setData, then notifies the list. An empty or null list keeps the
	 * old rows rather than clearing them.
	 */
	public void update(List<Item> items,Map<String, ChannelListItem> itemInfoMap){
		if(items != null&&items.size()>0)
			this.items = items;
		if(itemInfoMap != null&&itemInfoMap.size()>0)
			this.itemInfoMap = itemInfoMap;
		this.notifyDataSetChanged();
	}
	/**
	 * Same checks as setData for the type and key, and no notification.
	 */
	public void updateType(int type,String tabKey){
		if(type >= 0)
			this.tabType = type;
		if(tabKey != null)
			this.tabKey = tabKey;
	}
}
