/*
 * Base class for the template views: a frame whose subclass inflates its layout in initLayout
 * during construction. Its bindItems turns a list of TemplateItems into one row of up to MAX_ITEMS
 * item views inside itemContainer. Each item view carries an ItemViewHolder as a tag, so later
 * binds reuse the views when count and shape match. Images load through the Universal Image Loader
 * given to setImageLoaders, and each clicked view carries its TemplateItem as a tag for the shared
 * click listener. setImgItem first converts TemplateViewData into TemplateItems.
 */
package com.cyvolio.downloadprovider.frame.template;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * 小模板类
 */
public abstract class XLTemplateView extends FrameLayout {
	public DisplayImageOptions displayOptions = null;
	public ImageLoader imageLoader = null;
	
	/**
	 * The listener is applied to views only while they are bound, so it must be set before
	 * bindItems to reach them.
	 */
	protected View.OnClickListener itemClickListener = null;
	
	/**
	 * Holds the cached views of one item, stored under tag_templet_view_holder, plus the shape the
	 * item was sized for.
	 */
	protected static class ItemViewHolder {
		 ItemShape shape;
		 View container;
		 View imageLayout;
		 ImageView imageView;
		 TextView nameView;
		 TextView infoView;
		 TextView scoreView;
		 View clickView;
	}
	
	public static class TemplateItem {
		public int type;
		public String imageUrl = null;
		public String title = null;
		public String info = null;
		public String subTitle = null;
		public float score = 0.0f;
		public String tagText = null;
		public Object data = null;
		
		/**
		 * Rounds value half up to mScale decimals by dividing it by one at that scale: 8.46f with
		 * scale 1 gives 8.5.
		 */
		public static float formatScore(float value, int mScale) {
			BigDecimal b1 = new BigDecimal(value);
			BigDecimal b2 = new BigDecimal(1);
			return b1.divide(b2, mScale,
					BigDecimal.ROUND_HALF_UP).floatValue();
		}
	}
	
	/**
	 * One picture of a template as the choice and channel data hand it over (CommonRes.convertToTemplate).
	 */
	public static class TemplateViewData {
		public String mImgUrl = null;
		public String mName = null;
		public String mInfo = null;
		public String mDetailUrl = null;
		public float mScore = 0.0f;
		public int mTemplateType;
		public String mId = null;
	}
	
	public LinearLayout itemContainer;
	/**
	 * The base bindItems binds at most this many pictures; longer lists are cut.
	 */
	public static final int MAX_ITEMS = 3;

	public XLTemplateView(Context context) {
		super(context);
		// This runs while the subclass is still being constructed, before the subclass's own field
		// initializers.
		initLayout(context);
	}

	public XLTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public XLTemplateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}
	
	public abstract void initLayout(Context context);
	
	public void setImageLoaders(ImageLoader imageLoader, DisplayImageOptions displayImageOptions) {
		this.displayOptions = displayImageOptions;
		this.imageLoader = imageLoader;
	}
	
	/**
	 * imageLoader and displayOptions must be set through setImageLoaders before any non-fling
	 * load.
	 */
	public void loadImage(String url, ImageView v, boolean fling) {
		// While the list flings, only the placeholder is shown and the tag is cleared, so
		// the next non-fling bind will still load the image.
		if(fling) {
			v.setImageResource(R.drawable.common_bird_round_bg);
			v.setTag(null);
		} else {
			// The tag holds the url last requested for this view; the same url returns early, so
			// rebinding an unchanged item neither reloads the image nor flashes the placeholder.
			String tag = (String) v.getTag();
			if (url.equals(tag)) {
				return;
			}

			v.setTag(url);
			v.setImageResource(R.drawable.common_bird_round_bg); 
			imageLoader.displayImage(url, v, displayOptions);
		}
	}

	public void bindItems(ItemShape shape, List<TemplateItem> pics, boolean fling) {
		if (itemContainer == null
				|| pics == null
				|| pics.size() < 1) {
			return;
		}

		// The container is empty only on the first bind, so only then is its side padding set, to
		// wholeTemplateSpace minus the imgSpace each item adds as margin.
		int viewSize = itemContainer.getChildCount();

		if (viewSize == 0) {
			int padding = TemplateSizeUtil.getWholeTemplateSpace()
					- TemplateSizeUtil.getImgSpace(shape);
			itemContainer.setPadding(padding, itemContainer.getPaddingTop(),
					padding, itemContainer.getPaddingBottom());
		} else {
			ItemViewHolder viewHolder = (ItemViewHolder) itemContainer
					.getChildAt(0).getTag(R.id.tag_templet_view_holder);
			ItemShape oldShape = viewHolder.shape;
			// Views are reused only when their count equals the number of pictures and their shape
			// matches; otherwise the row is cleared and rebuilt, so three old views and two
			// pictures give two new views.
			if (viewSize != pics.size() || oldShape != shape) {
				itemContainer.removeAllViews();
				viewSize = 0;
			}
		}

		for (int i = 0; i < MAX_ITEMS && i < pics.size(); i++) {
			TemplateItem item = pics.get(i);
			ItemViewHolder holder = null;

			if (i < viewSize) {
				// 重用旧的view
				View v = itemContainer.getChildAt(i);
				holder = (ItemViewHolder) v.getTag(R.id.tag_templet_view_holder);
				DebugLog.log("viewopt", "count:" + i + "reuse");
			} else {
				DebugLog.log("viewopt", "count:" + i + "new");
				View v = LayoutInflater.from(BrothersApplication.appContext)
						.inflate(R.layout.template_res_item, null);
				holder = new ItemViewHolder();
				holder.shape = shape;
				holder.nameView = (TextView) v
						.findViewById(R.id.template_res_item_name);
				holder.imageLayout = v
						.findViewById(R.id.template_res_item_img_layout);
				holder.imageView = (ImageView) v
						.findViewById(R.id.template_res_item_img);
				holder.infoView = (TextView) v
						.findViewById(R.id.template_res_item_info);
				holder.scoreView = (TextView)v.findViewById(R.id.template_res_item_scroe);
				// API 11 以下使用整个条目作为点击区域
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					holder.clickView = v.findViewById(R.id.template_res_item_click);
				} else {
					holder.clickView = v.findViewById(R.id.template_res_item);
				}
				
				// 重新设置宽高
				int[] size = TemplateSizeUtil.getPicItemSize(shape);
				// Each item takes the shape's width from size[0], with imgSpace on both sides, and
				// its image area fills that width at height size[1].
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						size[0], LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = TemplateSizeUtil.getImgSpace(shape);
				lp.rightMargin = TemplateSizeUtil.getImgSpace(shape);

				v.setLayoutParams(lp);
				LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) holder.imageLayout
						.getLayoutParams();
				imgLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				imgLp.height = size[1];

				v.setTag(R.id.tag_templet_view_holder, holder);
				itemContainer.addView(v);
			}
			
			loadImage(item.imageUrl, holder.imageView, fling);
			holder.nameView.setText(item.title);
			// This row never shows the info line, whatever item.info holds.
			holder.infoView.setVisibility(View.GONE);
			
			if(item.score > 0) {
				String scoreStr = item.formatScore(item.score, 1) + "分";
				// The split falls before "分": 8.5 gives "8.5分" with scoreLen 3, so "8.5" is set at
				// 12sp and "分" at 8sp.
				int scoreLen = scoreStr.indexOf("分");
				Context context = BrothersApplication.getContext();
				SpannableString ss = new SpannableString(scoreStr); 
				ss.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.global_text_size_sp_12), false), 0, scoreLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
				ss.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.global_special_text_size_sp_8), false), scoreLen, scoreStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
				holder.scoreView.setText(ss);
				holder.scoreView.setVisibility(View.VISIBLE);
			} else {
				holder.scoreView.setVisibility(View.GONE);
			}
			holder.clickView.setOnClickListener(itemClickListener);
			holder.clickView.setTag(item);
			// Both the click area and the name answer clicks, and each is tagged with the item.
			holder.nameView.setOnClickListener(itemClickListener);
			holder.nameView.setTag(item);
		}
	}

	/**
	 * Binds the choice and channel data's pictures: each becomes a TemplateItem whose data is the
	 * TemplateViewData, so a click listener finds its detail url.
	 */
	public void setImgItem(ItemShape shape, List<TemplateViewData> pics, boolean fling) {
		List<TemplateItem> items = new ArrayList<TemplateItem>();
		for (TemplateViewData pic : pics) {
			TemplateItem item = new TemplateItem();
			item.type = pic.mTemplateType;
			item.imageUrl = pic.mImgUrl;
			item.title = pic.mName;
			item.info = pic.mInfo;
			item.score = pic.mScore;
			item.data = pic;
			items.add(item);
		}
		// This goes through bindItems, so a subclass's override binds these items too.
		bindItems(shape, items, fling);
	}

	public void setImgItemOnClickListener(View.OnClickListener clickListener) {
		this.itemClickListener = clickListener;	
	} 
	
	public void setImgItemContainerBgColor(int color) {
		// The int is used as a resource id for the background, not as a colour value.
		itemContainer.setBackgroundResource(color);
	}
}
