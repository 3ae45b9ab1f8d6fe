/*
 * Shows a sort label that, when tapped, opens a drop-down PopupWindow listing FilterTypeItem
 * choices. TypeAdapter backs the list with typeList. Picking an item whose value differs from the
 * current selection stores it as selectedItem, closes the popup and passes it to the listener with
 * this view's typeNo and typeTag. The label uses text color 4 while the popup is open and color 2
 * after hidePopup, and list rows use the same two colors to mark the selected value.
 */
package com.cyvolio.downloadprovider.frame.channel.filter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.channel.filter.FilterTypeItem;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends FrameLayout {
	private final String logTag = getClass().getSimpleName();
	private Context context;

	private View sortView;
	private TextView sortTextView;
	private ImageView sortIcon;
	
	private ListView typeListView;
	private TypeAdapter typeAdapter;
	private PopupWindow typePopup;
	
	private List<FilterTypeItem> typeList = new ArrayList<FilterTypeItem>();
	
	/**
	 * typeTag and typeNo are not read by this view itself; they are handed back to the listener so
	 * it can tell which filter sent the choice. Their defaults are "" and -1.
	 */
	String typeTag = "";
	int typeNo = -1;
	private String currentTypeName = "";
	/**
	 * The last chosen item. It is null until the user picks one, so no row is highlighted at
	 * first. Comparisons use its value field, not object identity.
	 */
	FilterTypeItem selectedItem;
	
	OnItemSelectedListener itemSelectedListener;

	public FilterView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public FilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	/**
	 * Inflates the sort label and builds the list and popup once, but adds only the label to this
	 * layout; the popup is later shown against the label.
	 */
	private void initView(){
		sortView = LayoutInflater.from(context).inflate(R.layout.channel_sort_view, null);
		sortTextView = (TextView) sortView.findViewById(R.id.channel_sort_tv);
		sortIcon = (ImageView) sortView.findViewById(R.id.channel_sort_ico);
		sortTextView.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
                    // A tap while the popup is already showing does nothing.
                    if(typePopup!=null && !typePopup.isShowing()){
                        showPopup();
                        sortTextView.setTextColor(context.getResources()
                                .getColor(R.color.global_text_color_4));
                    }
			}
		});
		
		View typeListLayout = LayoutInflater.from(context).inflate(R.layout.channel_type_list, null);
		
		typeListView = (ListView) typeListLayout.findViewById(R.id.channel_type_list);
		typeAdapter = new TypeAdapter();
		typeListView.setAdapter(typeAdapter);
		
		int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Wrap-content width and height let the popup take the size of the list content.
		typePopup = new PopupWindow(typeListLayout, width, height);
		// 设置PopupWindow显示时控件可以获得焦点
		typePopup.setFocusable(true);
		// 必须创建背景才能正常关闭弹出窗口
		typePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		// 点击外部界面可以伸缩弹出窗口
		typePopup.setOutsideTouchable(true);
		
		addView(sortView);
		
	}
	
	public static interface OnItemSelectedListener{
		public void onItemSelected(int typeNo, String typeTag, FilterTypeItem selecteditem);
	}

	
	public void setTypeTag(String typeTag){
		this.typeTag = typeTag;
	}
	
	public String getTypeTag(){
		return this.typeTag;
	}
	
	public void setTypeNo(int typeNo){
		this.typeNo = typeNo;
	}
	
	public int getTypeNo(){
		return this.typeNo;
	}
	
	public void setTypeList(List<FilterTypeItem> list){
		if(list!=null){
			// A null list is ignored and the previous list is kept. The adapter is notified
			// here, so the popup list shows the new data at once.
			this.typeList = list;
			typeAdapter.notifyDataSetChanged();
		}
	}
	
	public void setCurrentTypeName(String name){
		// The stored name is never null, so getCurrenTypeName returns "" for a null argument; the
		// label text, though, is set from the argument as given.
		this.currentTypeName = name==null?"":name;
		sortTextView.setText(name);
	}
	
	public String getCurrenTypeName(){
		return this.currentTypeName;
	}
	
	public FilterTypeItem getSelectedItem(){
		return this.selectedItem;
	}
	
	
	/** 设置选择类型监听 */
	public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener){
		this.itemSelectedListener = itemSelectedListener;
	}
	
	public void showPopup(){
		// The popup is anchored below the sort label view.
		typePopup.showAsDropDown(sortView);
	}
	
	public void hidePopup(){
		typePopup.dismiss();
        // Restores the normal label color that the click handler changed when it opened the popup.
        sortTextView.setTextColor(context.getResources()
                .getColor(R.color.global_text_color_2));
	}
	
	/**
	 * The adapter reads typeList directly, so setTypeList followed by notifyDataSetChanged is how
	 * new choices reach the list.
	 */
	class TypeAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return typeList.size();
		}

		@Override
		public Object getItem(int position) {
			return typeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			// A passed-in row view is reused. Its color and listener are set again below every
			// time, because a reused row still holds the values of its previous item.
			if(view == null){
				view = LayoutInflater.from(context).inflate(R.layout.channel_type_list_item, null);
			}
			TextView typeTextView = (TextView) view.findViewById(R.id.channel_list_type_tv);
			final FilterTypeItem filterTypeItem = typeList.get(index);
			typeTextView.setText(filterTypeItem.name);
			if(selectedItem!=null && selectedItem.value.equals(filterTypeItem.value)){
                typeTextView.setTextColor(context.getResources()
                        .getColor(R.color.global_text_color_4));
            }else{
                typeTextView.setTextColor(context.getResources()
                        .getColor(R.color.global_text_color_2));
            }
			typeTextView.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v){
					// Tapping the item that is already selected does nothing and leaves the popup
					// open. Otherwise the selection changes before hidePopup and the listener
					// call, so getSelectedItem already returns the new item inside the callback.
					if(filterTypeItem!=null && (selectedItem==null || !selectedItem.value.equals(filterTypeItem.value))){
						selectedItem = filterTypeItem;
						hidePopup();
						if(itemSelectedListener!=null){
							itemSelectedListener.onItemSelected(typeNo, typeTag, filterTypeItem);
						}
					}
				}
			});
			return view;
		}
	}

}
