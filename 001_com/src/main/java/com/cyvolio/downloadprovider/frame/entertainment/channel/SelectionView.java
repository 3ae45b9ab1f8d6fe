/*
 * Builds a scrollable panel of filter groups, each with a title and its tags wrapped into rows no
 * wider than the screen minus a 25 dp reserve. setGroups rebuilds everything; both setData
 * overloads only turn their chosen items into a map from group id to chosen tag before calling it.
 * Each group's chosen tag is drawn in selectedColor, and a group without one highlights its first
 * tag instead. tagViews collects every tag view by group id so resetGroupColor can set a whole
 * group back to normalColor. Each tag carries a TagClickListener holding this view, its group id
 * and its item.
 */
package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelSelection;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelItem;
import com.cyvolio.downloadprovider.model.protocol.channel.FilterGroup;
import com.cyvolio.downloadprovider.model.protocol.channel.FilterItem;
import com.cyvolio.downloadprovider.util.AppInfoProvider;
import com.cyvolio.downloadprovider.util.DataListenerWrapper;
import com.cyvolio.downloadprovider.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelectionView extends LinearLayout {
	/**
	 * Maps group id to chosen tag; when it is null or lacks a group, that group's first tag is
	 * highlighted.
	 */
	private HashMap<String, ChannelItem> selectedTags;
	private List<ChannelSelection> groups;
	private LayoutInflater inflater;
	int selectedColor;
	/**
	 * Maps group id to every TextView built for that group in the latest setGroups call.
	 */
	HashMap<String, List<TextView>> tagViews;
	private int verticalPadding;
	private int horizontalPadding;
	private int reservedWidth;
	int normalColor;
	private int textSize;
	private int rowMargin;
	private int verticalSpacing;
	Handler callbackHandler;

	public SelectionView(Context context) {
		super(context);
		init();		
	}

	public SelectionView(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	/**
	 * Shared by both constructors. textSize 14 goes to TextView.setTextSize(float), which reads it
	 * as sp; the spacing values are dp converted to pixels for this context.
	 */
	private void init() {
		setOrientation(VERTICAL);
		inflater = LayoutInflater.from(getContext());
		textSize = 14;
		selectedColor = 0xFF5FAFF5;
		normalColor = 0xFFFFFFFF;
		rowMargin = DensityUtil.dip2px(getContext(), 0);
		horizontalPadding = DensityUtil.dip2px(getContext(), 15);
		verticalPadding = DensityUtil.dip2px(getContext(), 6);
		verticalSpacing = verticalPadding;
		reservedWidth = DensityUtil.dip2px(getContext(), 25);
	}
	
	
	/**
	 * Fills one row with tags starting at pos and returns the index of the first tag left for the
	 * next row. Each width is the measured text plus horizontalPadding, and the tag that pushes
	 * the sum past max ends the row. If padding is 45 px and max is 1005, tags with 300 px of text
	 * give sums 345, 690 and 1035, so two fit and 2 is returned.
	 */
	private int layoutTagRow(LinearLayout parent, List<ChannelItem> tags, int pos,String groupId) {
		int max = AppInfoProvider.getScreenWidth() - this.reservedWidth;
        int sum=0;
		for (int i=tags.size(); pos < i; pos++) {
			ChannelItem tag = tags.get(pos);
			
			TextView tagView = new TextView(getContext());
			tagView.setSingleLine();
			tagView.setText(tag.name);
			
			tagView.setPadding(0, verticalPadding, horizontalPadding, verticalPadding);
			tagView.setOnClickListener(new TagClickListener(this,groupId,tag));
			tagView.setTextSize(textSize);
			tagView.setTextColor(normalColor);
			
			// Set when this tag's id equals the id of the group's chosen tag.
			boolean isFirstTag = false;
			String tagId = tag.id;
			if (selectedTags != null && selectedTags.size() != 0) {
				ChannelItem selectedTag = this.selectedTags.get(groupId);
				if (selectedTag != null) {
					String selectedTagId = selectedTag.id;
					if ((tagId != null) && (tagId.equals(selectedTagId))) {
						isFirstTag = true;
					}				
				}				
			}
			if (isFirstTag) {
				tagView.setTextColor(selectedColor);
			}

			// The list is missing only for the first tag built for this group in the current
			// setGroups call, and that tag is highlighted when the group has no chosen tag.
			List<TextView> views = (List)this.tagViews.get(groupId);
			if (views == null) {
				views = new ArrayList();
				this.tagViews.put(groupId, views);
				if ((this.selectedTags == null) || (this.selectedTags.get(groupId) == null)) {
					tagView.setTextColor(this.selectedColor);
				}
			}
			views.add(tagView);			
			ChannelItem tmpitem = tags.get(pos);
			float tagWidth = tagView.getPaint().measureText(tmpitem.name) + horizontalPadding;
			sum = (int) (tagWidth + sum);
			// a tag wider than the row still gets a row of its own
			if ((parent.getChildCount() == 0) && (sum > max)) {
				parent.addView(tagView);
				// Returning pos + 1 keeps progress: returning pos on an empty row would make
				// bindGroupView call again at the same index without end.
				return pos + 1;
			}
			if (sum > max) {
				break;
			}
			parent.addView(tagView);
		}
		return pos;
	}
	
	/**
	 * Fills the inflated view with the group's title and rows of tags, adding rows until
	 * layoutTagRow has consumed every tag. A null group, or one without items, gets null back
	 * before the view is touched.
	 */
	private View bindGroupView(View convertView, ChannelSelection group) {
		if (group == null) {
			return null;
		}	
		List<ChannelItem> tags = group.items;
		if ((tags == null) || (tags.size() == 0)) {
			return null;
		}
		
		TextView titleView = (TextView)convertView.findViewById(R.id.category_item_title);
		titleView.setText(group.title);

		LinearLayout tagListLayout = (LinearLayout)convertView.findViewById(R.id.category_item_tag_list);
		// i moves to the index layoutTagRow returns, so each pass adds exactly one row.
		for (int i = 0, tagNum = tags.size(); i < tagNum;) {
			LinearLayout rowLayout = new LinearLayout(getContext());
			rowLayout.setOrientation(HORIZONTAL);
			LayoutParams rowParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			rowParams.setMargins(0, rowMargin, 0, 0);
			tagListLayout.addView(rowLayout, rowParams);
			i = layoutTagRow(rowLayout, tags, i,group.id);
		}		
		return convertView;
	}

	/**
	 * Sets every tag of one group back to normalColor; an unknown group id does nothing.
	 */
	static void resetGroupColor(SelectionView selectionView, String groupId) {
		List<TextView> views = selectionView.tagViews.get(groupId);
		if (views != null) {
			for (TextView tagView : views) {
				tagView.setTextColor(selectionView.normalColor);
			}
		}
	}

	/**
	 * Returns the first item's id from the first group whose id equals groupName. A matching group
	 * with no items, or with a null first item, is skipped and the search goes on. Returns null
	 * when there are no groups or the name is null.
	 */
	public final String getFirstTagId(String groupName) {
		if ((this.groups == null) || (this.groups.size() == 0) || (groupName == null)) {
			return null;
		}
		Iterator iterator = this.groups.iterator();
		while (iterator.hasNext()) {
			ChannelSelection group = (ChannelSelection)iterator.next();
			if ((groupName.equals(group.id)) && (group.items != null) && (group.items.size() > 0)) {
				if (group.items.get(0) != null) {
					return group.items.get(0).id;
				}						
			}			
		}		
		return null;
	}

	/**
	 * Replaces the whole panel: old views are removed and tagViews is cleared, so views from an
	 * earlier call are no longer reached by resetGroupColor.
	 */
	public final void setGroups(List<ChannelSelection> selections,Handler handler,HashMap<String, ChannelItem> map) {
		if (selections == null) {
			// A null argument replaces the list kept from the previous call with an empty one.
			// That list is the caller's own object, since lists are kept by reference.
			this.groups = new ArrayList<ChannelSelection>();
		} else {
			this.groups = selections;
		}		
		this.selectedTags = map;
		if (this.tagViews == null) {
			this.tagViews = new HashMap();
		} else {
			this.tagViews.clear();
		}		
		
		this.callbackHandler = handler;
		// The rebuild starts from scratch: a ScrollView holding a vertical LinearLayout, with one
		// category view per non-null group.
		removeAllViews();
		
		ScrollView scrollView = new ScrollView(getContext());
		addView(scrollView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		scrollView.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_INSET);

		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);		
		scrollView.addView(linearLayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		int categoryNum = groups.size();
		
		for (int i = 0; i < categoryNum; i++) {
			ChannelSelection category =groups.get(i);
			if (category == null) {
				continue;
			}			

			// Added to the panel before binding, so a group that bindGroupView rejects still
			// leaves its inflated view in place, with its title unset.
			View categoryView = inflater.inflate(R.layout.category_item,  null);
			
			linearLayout.addView(categoryView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			categoryView = bindGroupView(categoryView, category);
		}
	}

	/** A channel page's filters (groups keyed type, area and year) with the items chosen of each. */
	public final void setData(List<ChannelSelection> filters, Handler handler, FilterItem type, FilterItem area, FilterItem year) {
		// Chosen items are found only for groups whose id is type, area or year. A null item
		// leaves that group without a choice, so its first tag is highlighted.
		HashMap<String, ChannelItem> chosen = new HashMap<String, ChannelItem>();
		chosen.put("type", type);
		chosen.put("area", area);
		chosen.put("year", year);
		setGroups(filters, handler, chosen);
	}

	/** A channel's filter groups with the group chosen of each key (its first item the tag chosen). */
	public final void setData(List<FilterGroup> filterGroups, DataListenerWrapper listener, HashMap<String, FilterGroup> chosen) {
		HashMap<String, ChannelItem> chosenTags = new HashMap<String, ChannelItem>();
		// A null chosen map yields no keys, so every group falls back to highlighting its first
		// tag.
		for (String key : chosen == null ? new HashMap<String, FilterGroup>().keySet() : chosen.keySet()) {
			FilterGroup group = chosen.get(key);
			// A chosen group's first item stands for its chosen tag; an empty or missing item list
			// stores null.
			chosenTags.put(key, group.items == null || group.items.isEmpty() ? null : group.items.get(0));
		}
		// The groups are copied into a new list, so setGroups keeps that copy rather than the
		// caller's list.
		setGroups(new ArrayList<ChannelSelection>(filterGroups), listener, chosenTags);
	}
}
