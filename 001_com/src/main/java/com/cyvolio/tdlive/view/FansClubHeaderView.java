/*
 * Fills a fan-club header from one JSON object: owner name and avatar, club name, level with a
 * progress bar, counts of fans, honour and rank, plus optional medal, background and skin images.
 * Child views exist only after onFinishInflate, which Android calls when the view is inflated from
 * XML, so loadData must come after that. loadData stores playerId, which onClick later puts into
 * the page URLs it hands to the listener. When a skin image loads, applyWhiteTheme recolours the
 * texts, and nothing in the class switches them back.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.CountFormatter;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.ResourceUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FansClubHeaderView extends LinearLayout implements View.OnClickListener {
	private RoundImageView headImage;
	private TextView nameText;
	private TextView fansClubNameText;
	/**
	 * Medal image taken from a reward of type 1; its visibility follows the result of the image
	 * load.
	 */
	ImageView medalImage;

	private TextView levelText;
	private TextView progressText;
	private ProgressBar progressBar;

	private TextView fansCountText;
	private TextView honorValueText;
	private TextView rankText;

	private TextView fansCountTitle;
	private TextView honorValueTitle;
	private TextView rankTitle;

	private LinearLayout fansCountLayout;
	private LinearLayout honorValueLayout;
	private LinearLayout rankLayout;

	/**
	 * Header background taken from a type-2 reward's "decoration" URL.
	 */
	ImageView headBgImage;
	/**
	 * Stub for the skin overlay; loadSkin inflates it only when a skin URL is present.
	 */
	private ViewStub viewStub;
	/**
	 * Found only after the stub is inflated, so it stays null until the first loadSkin call.
	 */
	ImageView skinImage;

	LinearLayout contentLayout;

	private String playerId;
	private OnHeaderItemClickListener listener;

	/**
	 * Inflated root, kept so loadSkin can find the skin image after the stub has replaced itself.
	 */
	private View headerView;
	public FansClubHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public FansClubHeaderView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public FansClubHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.xllive_fansclubinfo_header, this, true);
		bindViews(view);

	}

	@Override
	public void onClick(View v) {
		if (this.listener != null) {
			if (v == fansCountLayout) {
				listener.onHeaderItemClick(String.format("http://live.example/appactive/fansgang/playerfans.html?playerid=%s", playerId));
			} else if (v == honorValueLayout) {
				listener.onHeaderItemClick(String.format("http://live.example/appactive/fansgang/starrank.html?playerid=%s", playerId));
			} else if (v == rankLayout) {
				listener.onHeaderItemClick(String.format("http://live.example/appactive/fansgang/starrank.html?playerid=%s", playerId));
			} else if (v == nameText) {
				listener.onHeaderItemClick("http://live.example/appactive/fansgang/fansintro.html");
			}
		}
	}

	public void loadData(JsonWrapper user) {
		// Nothing updates while the header is hidden or invisible, so show() has to come before
		// loadData for the content to fill in.
		if (user != null && getVisibility() == VISIBLE) {
			JsonWrapper levelInfoProtocol = user.getObject("level_info", "{}");
			// The format wraps the nickname as "<nickname>'s fan club".
			nameText.setText(String.format("%s的粉丝团", user.getString("player_nickname", "")));
			ImageLoader.getInstance(getContext()).displayWithConfig(headImage, user.getString("avatar", ""),
					ImageLoader.createDisplayConfig(getContext(), R.drawable.xllive_avatar_default));
			fansClubNameText.setText(user.getString("name", ""));

			// 获取头像信息(medal & decoration)
			String skinUrl = "";
			// The reward entries are scanned in order, and a later entry of the same type
			// overwrites an earlier one. Type 1 gives the medal URL; type 2 keeps the whole object
			// for the decorations.
			JsonWrapper img_overlays = user.getArray("reward", "[]");
			int len = img_overlays.getLength();
			JsonWrapper decorationsObj = null;
			for (int i = 0; i < len; i++) {
				JsonWrapper o = img_overlays.getObject(i, "{}");
				if (o.getInt("reward_type", 0) == 1) {
					skinUrl = o.getString("img", "");
				} else if (o.getInt("reward_type", 0) == 2) {
					decorationsObj = o;
				}
			}

			// 加载头像信息
			loadDecorations(decorationsObj);
			// The medal is only requested when a URL was found; otherwise medalImage keeps its
			// current state.
			if (!TextUtils.isEmpty(skinUrl)) {
				ImageLoader.getInstance(getContext()).displayWithCallback(medalImage, skinUrl, new ImageLoader.LoadCallback<ImageView>() {
					@Override
					public void onLoadCompleted(ImageView imageView, String url, Bitmap loadedBitmap, ImageLoader.LoadInfo loadInfo) {
						medalImage.setVisibility(VISIBLE);
					}

					@Override
					public void onLoadFailed(ImageView imageView, String url, Drawable loadingDrawable) {
						medalImage.setVisibility(INVISIBLE);
					}
				});
			}

			// set value
			levelText.setText(String.format("LV.%d", levelInfoProtocol.getLong("level", 0)));
			long upNextGlory = levelInfoProtocol.getLong("upnext_glory", 0);
			long totalDstGlory = levelInfoProtocol.getLong("total_dst_glory", 0);
			// The text shows glory earned within the current level over the level's total. For
			// example, glory 1500, level_glory 1000 and total_dst_glory 2000 give "500/2000".
			progressText.setText(String.format("%s/%s", formatCount(levelInfoProtocol.getLong("glory", 0) -
					levelInfoProtocol.getLong("level_glory", 0)), formatCount(levelInfoProtocol.getLong("total_dst_glory", 0))));
			// Fill is 1 minus upnext_glory / total_dst_glory, as a percentage. Upnext 1500 of 2000
			// gives 0.25, which is 25. Any nonzero value under 0.05 is raised to 5 so some fill
			// always shows. That includes negative values when upnext exceeds the total. Exactly 0
			// stays empty.
			if (upNextGlory >= 0 && totalDstGlory > 0) {
				progressBar.setMax(100);
				float progress = 1f - upNextGlory / (float)totalDstGlory;
				if (progress == 0) {
					progressBar.setProgress(0);
				} else {
					if (progress < 0.05f) {
						progress = 0.05f;
					}
					progressBar.setProgress((int)(progress * 100));
				}
			} else {
				progressBar.setMax(1);
				progressBar.setProgress(1);
			}

			// Kept for onClick, which builds the tile URLs from it.
			playerId = user.getString("playerid", "");

			long fansCount = user.getLong("fans_num", 0);
			fansCountText.setText(CountFormatter.format(fansCount));
			long honorValue = levelInfoProtocol.getLong("glory", 0);
			honorValueText.setText(CountFormatter.format(honorValue));
			long rank = user.getLong("top_num", 0);
			rankText.setText(CountFormatter.format(rank));

			// set click listener
			fansCountLayout.setOnClickListener(this);
			honorValueLayout.setOnClickListener(this);
			rankLayout.setOnClickListener(this);
		}
	}

	public void setFansClubHeaderItemClicListener(OnHeaderItemClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * Looks up every child by id from the inflated layout. The layout must contain all of these
	 * ids for the later unchecked uses to work.
	 */
	private void bindViews(View parent) {
		headerView = parent;
		contentLayout = (LinearLayout) parent.findViewById(R.id.layout_content);

		viewStub = (ViewStub) parent.findViewById(R.id.viewstub_fansclub_skin);

		nameText = (TextView) parent.findViewById(R.id.tv_zhubo_name);
		Drawable arrow = getContext().getResources().getDrawable(R.drawable.ic_unadd_qr);
		// setCompoundDrawables uses the drawable's bounds as they are, so the arrow is given a
		// 12dp square first.
		arrow.setBounds(0, 0, (int) DisplayUtils.dp2px(getContext(), 12), (int) DisplayUtils.dp2px(getContext(), 12));
		nameText.setCompoundDrawables(null, null, arrow, null);
		nameText.setOnClickListener(this);

		headBgImage = (ImageView) parent.findViewById(R.id.img_head_bg);
		headImage = (RoundImageView) parent.findViewById(R.id.img_head);
		fansClubNameText = (TextView) parent.findViewById(R.id.tv_fansclub_name);
		medalImage = (ImageView) parent.findViewById(R.id.img_fansclub_medal);
		levelText = (TextView) parent.findViewById(R.id.tv_level);

		progressText = (TextView) parent.findViewById(R.id.tv_progress);
		progressBar = (ProgressBar) parent.findViewById(R.id.pb_fansclub);

		fansCountText = (TextView) parent.findViewById(R.id.tv_fanscount);
		honorValueText = (TextView) parent.findViewById(R.id.tv_honorvalue);
		rankText = (TextView) parent.findViewById(R.id.tv_rank);

		fansCountTitle = (TextView) parent.findViewById(R.id.tv_fanscount_title);
		honorValueLayout = (LinearLayout) parent.findViewById(R.id.layout_honorvalue);
		honorValueTitle = (TextView) parent.findViewById(R.id.tv_honorvalue_title);
		rankTitle = (TextView) parent.findViewById(R.id.tv_rank_title);

		fansCountLayout = (LinearLayout) parent.findViewById(R.id.layout_fanscount);
		rankLayout = (LinearLayout) parent.findViewById(R.id.layout_rank);

	}

	/**
	 * A null argument means there was no type-2 reward, and then no background or skin is loaded.
	 */
	private void loadDecorations(JsonWrapper decorationsObj) {
		if (decorationsObj != null) {
			String imgOverlay = decorationsObj.getString("img", "");
			String decorationUrl = decorationsObj.getString("decoration", "");
			loadDecorationImages(imgOverlay, decorationUrl);
		}
	}

	/**
	 * The "decoration" URL goes to the head background and the "img" URL becomes the skin overlay.
	 * Each part is skipped when its URL is empty.
	 */
	private void loadDecorationImages(String imgOverlay, String decoration) {
		if (!TextUtils.isEmpty(decoration)) {
			loadHeadBackground(decoration);
		}
		if (!TextUtils.isEmpty(imgOverlay)) {
			loadSkin(imgOverlay);
		}
	}

	private void loadHeadBackground(String url) {
		ImageLoader.getInstance(getContext()).displayWithCallback(headBgImage, url,
				new ImageLoader.LoadCallback<ImageView>() {
					@Override
					public void onLoadCompleted(ImageView imageView, String url, Bitmap loadedBitmap,
								  ImageLoader.LoadInfo loadInfo) {
						headBgImage.setVisibility(VISIBLE);
					}

					@Override
					public void onLoadFailed(ImageView imageView, String url, Drawable loadingDrawable) {
						headBgImage.setVisibility(INVISIBLE);
					}
				});
	}

	private void loadSkin(String url) {
		// Making the stub visible inflates it the first time. After that its visibility stays
		// VISIBLE, so later calls reuse the existing skinImage.
		if (viewStub.getVisibility() != View.VISIBLE) {
			viewStub.setVisibility(View.VISIBLE);
			skinImage = (ImageView) headerView.findViewById(R.id.img_skin);
		}

		// Once a failed load has set skinImage to GONE, this check keeps every later call from
		// trying again.
		if (skinImage != null && skinImage.getVisibility() != View.GONE) {
			skinImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(this.getContext()).displayWithCallback(skinImage, url, new ImageLoader.LoadCallback<ImageView>() {
				@Override
				public void onLoadCompleted(ImageView imageView, String url, Bitmap loadedBitmap, ImageLoader.LoadInfo loadInfo) {
					int defaultHeight = contentLayout.getMeasuredHeight();
					ViewGroup.LayoutParams params = skinImage.getLayoutParams();
					// The skin is sized to the content layout's measured height, or to 190dp when
					// that is still 0 because the content has not been measured.
					params.height = defaultHeight == 0 ? (int) DisplayUtils.dp2px(getContext(), 190) : defaultHeight;
					skinImage.setLayoutParams(params);
					skinImage.setVisibility(VISIBLE);
					// The white theme is applied only after a successful skin load and is not
					// undone if a later load fails.
					applyWhiteTheme();
				}

				@Override
				public void onLoadFailed(ImageView imageView, String url, Drawable loadingDrawable) {
					skinImage.setVisibility(GONE);
				}
			});
		}
	}

	/**
	 * Turns the texts white and the progress text grey, and switches the arrow, the level badge,
	 * the progress drawable and the tile title backgrounds to their white variants.
	 */
	final void applyWhiteTheme() {
		nameText.setTextColor(getWhiteColor());
		Drawable arrow = this.getContext().getResources().getDrawable(R.drawable.ic_qr_white);
		arrow.setBounds(0, 0, (int) DisplayUtils.dp2px(getContext(), 12), (int) DisplayUtils.dp2px(getContext(), 12));
		nameText.setCompoundDrawables(null, null, arrow, null);

		fansClubNameText.setTextColor(getWhiteColor());
		levelText.setTextColor(getWhiteColor());
		levelText.setBackgroundResource(R.drawable.xllive_shape_fansclubinfo_white_levelbg);

		progressText.setTextColor(Color.parseColor("#c9c9c9"));
		progressBar.setProgressDrawable(ResourceUtils.getDrawable(this.getContext(), R.drawable.xllive_shape_fansclub_white_pb));

		fansCountText.setTextColor(getWhiteColor());
		fansCountTitle.setTextColor(getWhiteColor());
		fansCountTitle.setBackgroundResource(R.drawable.xllive_shape_fansclub_info_white_itembg);
		honorValueText.setTextColor(getWhiteColor());
		honorValueTitle.setTextColor(getWhiteColor());
		honorValueTitle.setBackgroundResource(R.drawable.xllive_shape_fansclub_info_white_itembg);
		rankText.setTextColor(getWhiteColor());
		rankTitle.setTextColor(getWhiteColor());
		rankTitle.setBackgroundResource(R.drawable.xllive_shape_fansclub_info_white_itembg);
	}

	private int getWhiteColor() {
		return Color.parseColor("#ffffff");
	}

	/**
	 * Negative counts give an empty string, and counts below 10,000,000 print as they are. Up to
	 * 100,000,000,000 the count is shown in units of ten thousand with "万", truncated to at most
	 * two decimals, so 12,345,678 gives "1234.56万". Above that it uses units of a hundred million
	 * with "亿", so 123,456,789,012 gives "1234.56亿".
	 */
	private String formatCount(long count) {
		String countText;
		if (count < 0) {
			countText = "";
		} else if (count < 10000000) {
			countText = String.valueOf(count);
		} else if (count < 100000000000l) {
			DecimalFormat format = new DecimalFormat("#.##");
			format.setRoundingMode(RoundingMode.DOWN);
			countText = format.format(count / 10000.0).toString() + "万";
		} else {
			DecimalFormat format = new DecimalFormat("#.##");
			format.setRoundingMode(RoundingMode.DOWN);
			countText = format.format(count / 100000000.0).toString() + "亿";
		}
		return countText;
	}

	/**
	 * Receives the page URL for the header item that was tapped.
	 */
	public interface OnHeaderItemClickListener {
		void onHeaderItemClick(String url);
	}
}
