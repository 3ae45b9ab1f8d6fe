/*
 * Fills list rows from FunInfo items, reusing inflated views through ItemViewHolder stored in each
 * row's tag. mCategory picks the layout: 1 is text only, 0 an image set, 2 a movie entry with
 * title and play button. Favourite state comes from RelaxDataManager and like state from the
 * server flag or local mGoodIds; each bind attaches new click listener objects built with the
 * adapter, holder and item. onFavSuccess and onGoodSuccess update whatever holder
 * mCurrentViewHolder points to. setImageLoader and setOptions must be called before any category 0
 * or 2 row is bound.
 */
package com.cyvolio.downloadprovider.frame.relax.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.QueryCommentResponse.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class RelaxItemAdaper  extends BaseAdapter{
	
	private Context mContext;
	private List<FunInfo> mFunInfos;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mDisplayOptions;
	/**
	 * Row updated by onFavSuccess and onGoodSuccess; null makes them do nothing. Rows are
	 * recycled, so it may by then show another item.
	 */
	ItemViewHolder mCurrentViewHolder;
	/**
	 * Receiver for row actions; package-visible for the click listener classes.
	 */
	OnRelaxItemClickListener mOnItemClickListener;
	
	/**
	 * Ids liked on this device; a row whose id is here shows as liked even when mIsGood is not 1.
	 */
	List<Long> mGoodIds = new ArrayList<Long>();
	
	public static interface OnRelaxItemClickListener{
		public void onPlayBtnClick(FunInfo info);
		public void onCenterImgClick(FunInfo info);
		
		public void onFavBtnClick(FunInfo info);
		public void onShareBtnClick(FunInfo info);
		
		public boolean onGoodClick(FunInfo info);
		public void onCommentClick(FunInfo info);
		
	};
	
	/**
	 * The list is kept by reference, so later changes to it need notifyDataSetChanged.
	 */
	public RelaxItemAdaper(Context context,List<FunInfo> infos){
		mContext = context;
		mFunInfos = infos;
	}
	
	private void loadImage(String url, ImageView imgView) {
        mImageLoader.displayImage(url, imgView, mDisplayOptions);
    }
	
	@Override
	public int getCount() {
		// A null list gives 0 rows, so getItem is never asked for a position.
		return mFunInfos == null ? 0 :mFunInfos.size();
	}

	@Override
	public FunInfo getItem(int position) {
		return mFunInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FunInfo info = getItem(position);
		
		ItemViewHolder holder;
		
		View v;
		
		if(convertView == null){
			 // Inflated without a parent; the holder goes into the tag so recycled rows skip the
			 // findViewById lookups.
			 v = LayoutInflater.from(mContext).inflate(R.layout.relax_dyn_item_info, null);
			 holder = new ItemViewHolder();
			 
			 holder.itemLayout = v.findViewById(R.id.relax_dyn_item_ly);
			 holder.topDescText = (TextView) v.findViewById(R.id.relax_dyn_item_desc_top);
			 holder.imgLayout = v.findViewById(R.id.relax_dyn_item_img_ly);
			 holder.imgView = (ImageView) v.findViewById(R.id.relax_dyn_item_img);
			 holder.movieTitleText = (TextView) v.findViewById(R.id.relax_dyn_item_moive_title);
			 holder.bottomDescText = (TextView) v.findViewById(R.id.relax_dyn_item_desc_bottom);
			 holder.playBtn = (ImageView) v.findViewById(R.id.relax_dyn_item_play);
			
			 holder.splitLine1 = v.findViewById(R.id.relax_dyn_item_split_line_1);
			 holder.commentText1 = (TextView) v.findViewById(R.id.relax_dyn_item_comment_content1);
			 holder.splitLine2 = v.findViewById(R.id.relax_dyn_item_split_line_2);
			 holder.commentText2 = (TextView) v.findViewById(R.id.relax_dyn_item_comment_content2);
			 
			 holder.shareIcon = (ImageView) v.findViewById(R.id.relax_dyn_item_action_share_icon);
			 holder.favIcon = (ImageView)v.findViewById(R.id.relax_dyn_item_action_fav_icon);
			 holder.commentNumText = (TextView)v.findViewById(R.id.relax_dyn_item_action_comment_tv);
			 holder.goodIcon = (ImageView)v.findViewById(R.id.relax_dyn_item_action_like_it_icon);
			 holder.goodNumText = (TextView)v.findViewById(R.id.relax_dyn_item_action_like_num_tv);
			 
			 holder.shareLayout = v.findViewById(R.id.relax_dyn_item_action_share_ly);
			 holder.favLayout = v.findViewById(R.id.relax_dyn_item_action_fav_ly);
			 holder.commentLayout = v.findViewById(R.id.relax_dyn_item_action_comment_ly);
			 holder.goodLayout = v.findViewById(R.id.relax_dyn_item_action_like_it_ly);
			 
			
			 v.setTag(holder);
		}else {
			v = convertView;
			holder =  (ItemViewHolder) v.getTag();
		}
		
		// Each category branch sets every visibility its layout uses, since a recycled row keeps
		// the previous item's state.
		if(info.mCategory == 1){
			//仅文字
			holder.topDescText.setText(info.mContent);
			holder.topDescText.setVisibility(View.VISIBLE);
			holder.imgLayout.setVisibility(View.GONE);
			holder.imgView.setVisibility(View.GONE);
			holder.movieTitleText.setVisibility(View.GONE);
			holder.bottomDescText.setVisibility(View.GONE);
			holder.playBtn.setVisibility(View.GONE);
		}else if (info.mCategory == 0) {
			//图集
			holder.topDescText.setText(info.mContent);
			loadImage(info.mThumbnailUrl, holder.imgView);
			
			holder.topDescText.setVisibility(View.VISIBLE);
			holder.imgLayout.setVisibility(View.VISIBLE);
			holder.imgView.setVisibility(View.VISIBLE);
			holder.movieTitleText.setVisibility(View.GONE);
			holder.bottomDescText.setVisibility(View.GONE);
			// Image type 1 gets the play overlay; any other type hides it.
			if(info.getImageType() == 1){
				holder.playBtn.setImageDrawable(BrothersApplication.getInstance().getResources().getDrawable(R.drawable.gif_play_default));
				holder.playBtn.setVisibility(View.VISIBLE);
			}else {
				holder.playBtn.setVisibility(View.GONE);
			}
		}else if (info.mCategory == 2) {
			//影集
			loadImage(info.mThumbnailUrl, holder.imgView);
			holder.movieTitleText.setText(info.mTitle);
			
			holder.imgLayout.setVisibility(View.VISIBLE);
			holder.imgView.setVisibility(View.VISIBLE);
			holder.movieTitleText.setVisibility(View.VISIBLE);
			holder.playBtn.setImageDrawable(BrothersApplication.getInstance().getResources().getDrawable(R.drawable.movie_play_default));
			holder.playBtn.setVisibility(View.VISIBLE);
			holder.topDescText.setVisibility(View.GONE);
			// Empty or null content hides the bottom text.
			if(TextUtils.isEmpty(info.mContent)){
				holder.bottomDescText.setVisibility(View.GONE);
			}else {
				holder.bottomDescText.setText(info.mContent);
				holder.bottomDescText.setVisibility(View.VISIBLE);
			}
			
		}
		
		// Favourites are looked up by category and id together.
		boolean isFav = RelaxDataManager.getInstance().hasFavor(info.mCategory, info.mId);
		if(isFav){
			holder.favIcon.setSelected(true);
		}else {
			holder.favIcon.setSelected(false);
		}
		
		if(info.mResExtendInfo == null){
			holder.goodLayout.setEnabled(false);
			holder.goodNumText.setText(BrothersApplication.sApplication.getString(R.string.res_group_dyn_good));
		}else {
			//状态初始化
			holder.goodLayout.setEnabled(true);
			// Liked if the server flag is 1 or the id is in mGoodIds; the layout then stops being
			// clickable so it can't be liked again, while staying enabled.
			if(info.mResExtendInfo.mIsGood == 1 || mGoodIds.contains(info.mId)){
				//已经赞过了
				holder.goodLayout.setClickable(false);
				holder.goodIcon.setSelected(true);
			}else {
				//未赞过
				holder.goodLayout.setClickable(true);
				holder.goodIcon.setSelected(false);
			}
			
			// Zero shows the empty-comment string; other counts go through FunInfo.getModeNum.
			if(info.mResExtendInfo.mCommentNum == 0){
				holder.commentNumText.setText(BrothersApplication.sApplication.getString(R.string.res_group_dyn_info_item_comment_empty));
			}else {
				holder.commentNumText.setText(FunInfo.getModeNum(info.mResExtendInfo.mCommentNum));
			}
			if(info.mResExtendInfo.mSupportNum == 0){
				holder.goodNumText.setText(BrothersApplication.sApplication.getString(R.string.res_group_dyn_good));
			}else {
				holder.goodNumText.setText(FunInfo.getModeNum(info.mResExtendInfo.mSupportNum));
			}
			
			// At most two comments are shown, each as "[user]:content", e.g. user "u1" with
			// content "hi" gives "[u1]:hi".
			if(info.mResExtendInfo.mCommentInfos == null || info.mResExtendInfo.mCommentInfos.size() == 0){
				holder.splitLine1.setVisibility(View.GONE);
				holder.splitLine2.setVisibility(View.GONE);
				holder.commentText1.setVisibility(View.GONE);
				holder.commentText2.setVisibility(View.GONE);
			}else {
				if(info.mResExtendInfo.mCommentInfos.size() == 1){
					holder.commentText1.setVisibility(View.VISIBLE);
					holder.commentText2.setVisibility(View.GONE);
					
					holder.splitLine1.setVisibility(View.VISIBLE);
					holder.splitLine2.setVisibility(View.GONE);
					
					CommentInfo c =  info.mResExtendInfo.mCommentInfos.get(0);
					String comment = String.format("[%s]:%s", c.userName,c.content);
					holder.commentText1.setText(comment);
				}else if(info.mResExtendInfo.mCommentInfos.size() > 1) {
					holder.splitLine1.setVisibility(View.VISIBLE);
					holder.commentText1.setVisibility(View.VISIBLE);
					holder.splitLine2.setVisibility(View.VISIBLE);
					holder.commentText2.setVisibility(View.VISIBLE);
					
					CommentInfo c = info.mResExtendInfo.mCommentInfos.get(0);
					String comment = String.format("[%s]:%s", c.userName,c.content);
					holder.commentText1.setText(comment);
					
					c = info.mResExtendInfo.mCommentInfos.get(1);
					comment = String.format("[%s]:%s", c.userName,c.content);
					holder.commentText2.setText(comment);
				}
			}
		}
		// Only image sets get a click handler on the image. Other categories clear any handler left
		// on a recycled row.
		if(info.mCategory == 0){
			holder.imgView.setOnClickListener(new ItemImageClickListener(this,holder, info));
		}else {
			// Clearing the listener alone leaves the view clickable, so clickable is reset too.
			holder.imgView.setOnClickListener(null);
			holder.imgView.setClickable(false);
		}
		// New listeners on every bind capture the current info, so a recycled row acts on the item
		// it shows now.
		holder.itemLayout.setOnClickListener(new ItemClickListener(this,holder, info));
		holder.playBtn.setOnClickListener(new PlayClickListener(this,holder, info));
		holder.shareLayout.setOnClickListener(new ShareClickListener(this,holder, info));
		holder.favLayout.setOnClickListener(new FavClickListener(this,holder, info));
		holder.commentLayout.setOnClickListener(new CommentClickListener(this,holder, info));
		holder.goodLayout.setOnClickListener(new GoodClickListener(this,holder, info));
		return v;
	}
	
	public void onFavSuccess(boolean isFav){
		if(mCurrentViewHolder != null){
			mCurrentViewHolder.favIcon.setSelected(isFav);
		}
	}
	
	public void onGoodSuccess(){
		if(mCurrentViewHolder != null){
			mCurrentViewHolder.goodIcon.setSelected(true);
		}
	}

	/**
	 * Must be set before binding rows that load images.
	 */
	public void setImageLoader(ImageLoader loader) {
        mImageLoader = loader;
	}
	
	public void setOnRelaxItemClickListener(OnRelaxItemClickListener l){
		mOnItemClickListener = l;
	}

	public void setOptions( DisplayImageOptions options) {
        mDisplayOptions = options;
	}
}
