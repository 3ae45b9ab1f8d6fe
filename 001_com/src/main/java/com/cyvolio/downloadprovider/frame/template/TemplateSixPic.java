/*
 * Template view that lays out up to six pictures in two rows of MAX_ITEMS each, under the shared
 * "more" header. initLayout inflates the two rows and initViews finds the header. bindItems either
 * reuses the item views already in the rows or rebuilds them, then fills each with image, title,
 * info, score and click target. The base class's setImgItem also reaches this bindItems.
 */
package com.cyvolio.downloadprovider.frame.template;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.List;

public class TemplateSixPic extends TemplateWithMoreLayout {

	/**
	 * These are set in initLayout, which the base constructor runs before this class's field
	 * initializers, so they must keep no initializer or the assignments would be wiped.
	 */
	private LinearLayout firstLineContainer;
	private LinearLayout secondLineContainer;
	
	public TemplateSixPic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TemplateSixPic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TemplateSixPic(Context context) {
		super(context);
	}

	@Override
	public void initViews() {
		moreLayout = findViewById(R.id.template_more_ly);
		titleView = (TextView)findViewById(R.id.template_more_title);
		arrowView = (TextView)findViewById(R.id.template_more_arrow);
	}

	@Override
	public void initLayout(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View v = layoutInflater.inflate(R.layout.template_six_pic, this);
		firstLineContainer = (LinearLayout)v.findViewById(R.id.template_three_tall_pic_fisrt_line_container);
		secondLineContainer = (LinearLayout)v.findViewById(R.id.template_three_tall_pic_second_line_container);
	}
	
	@Override
	public void bindItems(ItemShape shape, List<TemplateItem> pics, boolean fling) {
		if(firstLineContainer == null
			|| secondLineContainer == null
			||  pics == null || pics.size() < 1) {
			return;
		}
		
		// viewSize counts item views across both rows; views go into the first row before the
		// second, so whenever any exist the first row holds one.
		int viewFirstSize = firstLineContainer.getChildCount();
		int viewSize = viewFirstSize + secondLineContainer.getChildCount();
		if(viewSize == 0) {
			// Each item has an imgSpace margin on both sides, so padding of wholeTemplateSpace
			// minus imgSpace makes the outer gap add up to wholeTemplateSpace.
			int padding = TemplateSizeUtil.getWholeTemplateSpace()
					- TemplateSizeUtil.getImgSpace(shape);
			firstLineContainer.setPadding(padding, firstLineContainer.getPaddingTop(), padding, firstLineContainer.getPaddingBottom());
			secondLineContainer.setPadding(padding, secondLineContainer.getPaddingTop(), padding, secondLineContainer.getPaddingBottom());
		} else {
			ItemViewHolder viewHolder = (ItemViewHolder) firstLineContainer.getChildAt(0).getTag(R.id.tag_templet_view_holder);
			ItemShape oldShape = viewHolder.shape;
			// Reuse needs as many views as pictures and the same shape; six old views and five new
			// pictures, for example, clear both rows and build all five afresh.
			if(viewSize != pics.size() || oldShape != shape) {
				firstLineContainer.removeAllViews();
				secondLineContainer.removeAllViews();
				viewSize = 0;
			}
		}
		
		// Indexes 0 to 2 map to the first row and higher ones to the second row at i minus
		// MAX_ITEMS, so picture 4 is the second row's child 1.
		for (int i = 0; i < MAX_ITEMS*2 && i < pics.size(); i++) {
			TemplateItem item = pics.get(i);
			ItemViewHolder holder = null;
			
			if (i < viewSize) {
				// 重用旧的view
				if(i < MAX_ITEMS) {
					holder = (ItemViewHolder)firstLineContainer.getChildAt(i).getTag(R.id.tag_templet_view_holder);
				} else {
					holder = (ItemViewHolder)secondLineContainer.getChildAt(i - MAX_ITEMS).getTag(R.id.tag_templet_view_holder);
				}
				DebugLog.log("viewopt", "count:" + i + "reuse");
			} else {
				DebugLog.log("viewopt", "count:" + i + "new");
				View v = LayoutInflater.from(BrothersApplication.appContext)
						.inflate(R.layout.template_res_item, null);
				holder = new ItemViewHolder();
				// The shape is stored with the holder so that the next bind can tell whether these
				// views still fit.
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
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						size[0], LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = TemplateSizeUtil.getImgSpace(shape);
				lp.rightMargin = TemplateSizeUtil.getImgSpace(shape);

				v.setLayoutParams(lp);
				LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) holder.imageLayout
						.getLayoutParams();
				// The image spans the item width while its height is size[1].
				imgLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				imgLp.height = size[1];

				v.setTag(R.id.tag_templet_view_holder, holder);
				if(i < MAX_ITEMS) {
					firstLineContainer.addView(v);
				} else {
					secondLineContainer.addView(v);
				}
			}
			
			// Reused holders are refilled in full here, since they still show the previous item's
			// data.
			loadImage(item.imageUrl, holder.imageView, fling);
			holder.nameView.setText(item.title);
			if(TextUtils.isEmpty(item.info)) {
				holder.infoView.setVisibility(View.GONE);
			}else {
				holder.infoView.setVisibility(View.VISIBLE);
				holder.infoView.setText(item.info);
			}
			
			if(item.score > 0) {
				String scoreStr = item.formatScore(item.score, 1) + "分";
				// scoreLen is the index of the decimal point: a score of 8.46 rounds to 8.5,
				// giving "8.5分" with scoreLen 1, so "8." gets the 14sp size, "5" gets the 10sp
				// size and "分" keeps the view's own size.
				int scoreLen = scoreStr.indexOf(".");
				Context context = BrothersApplication.getContext();
				SpannableString ss = new SpannableString(scoreStr); 
				ss.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.global_special_text_size_sp_14), false), 0, scoreLen + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
				ss.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.global_special_text_size_sp_10), false), scoreLen + 1, scoreLen + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
				
				holder.scoreView.setText(ss);
				holder.scoreView.setVisibility(View.VISIBLE);
			} else {
				holder.scoreView.setVisibility(View.GONE);
			}
			holder.clickView.setOnClickListener(itemClickListener);
			// The TemplateItem is kept as the click view's tag, so a click listener can find which
			// picture was hit.
			holder.clickView.setTag(item);
		}
	}

}
