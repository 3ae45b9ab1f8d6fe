/*
 * Bottom control bar for a live publisher. It wires its own buttons, and those of a separately
 * inflated more-menu layout, to one click handler that forwards each click to the registered
 * PublishBarListener. A popup hosts the more-menu layout. A connect-tips popup points at the lian
 * mai or PK button and routes its own clicks to the same listener callbacks. Setter methods switch
 * which entrances are visible, reflect flash, mirror and camera state, and slide the bar in or
 * out. Until a listener is set, clicks do nothing.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.popup.ConnectTipsPopup;
import com.cyvolio.tdlive.base.BasePopup;
import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.DisplayUtils;

public class PublishBar extends FrameLayout implements View.OnClickListener, ConnectTipsPopup.TipsClickListener {

	/**
	 * Each callback receives this bar and is called from onClick or onTipsClick; none fire while
	 * no listener is set.
	 */
	public static interface PublishBarListener {

		public void onFlashClick(PublishBar publishBar);

		public void onMirrorClick(PublishBar publishBar);

		public void onFilterClick(PublishBar publishBar);

		public void onShareClick(PublishBar publishBar);

		public void onCameraClick(PublishBar publishBar);

		public void onFullScreenClick(PublishBar publishBar);

		public void onFaceStickerClick(PublishBar publishBar);

		public void onRoomAdminClick(PublishBar publishBar);

		public void onLianMaiClick(PublishBar publishBar);

		public void onPkClick(PublishBar publishBar);

		public void onCloseClick(PublishBar publishBar);

	}

	private PublishBarListener listener;

	private ImageView filterButton;
	private View shareButton;
	private TextView flashButton;
	private TextView mirrorButton;
	private TextView cameraButton;
	private TextView fullScreenButton;
	private ImageView roomAdminButton;
	/**
	 * Created on the first more-button click and dropped when the bar detaches while it is
	 * showing.
	 */
	private MoreMenuPopup moreMenuPopup;
	private View lianMaiLayout;
	private ImageView lianMaiButton;
	private TextView connectNumText;
	private View shareLine;
	private ImageView pkButton;
	/**
	 * Shared by both kinds of tip; the tip type set before each show picks which callback a tip
	 * click triggers.
	 */
	private ConnectTipsPopup connectTips;
	/**
	 * Inflated with no parent and handed to the more-menu popup as its content, so its buttons are
	 * not children of this bar.
	 */
	private LinearLayout moreMenuLayout;
	private TextView moreShareButton;
	private View closeButton;

	public PublishBar(Context context) {
		super(context);
	}

	public PublishBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PublishBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public PublishBar(Context context, AttributeSet attrs, int defStyle, int styleRes) {
		super(context, attrs, defStyle, styleRes);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Bar buttons are looked up among this view's own children; the flash, camera, mirror,
		// full-screen and second share buttons live in the menu layout instead.
		connectNumText = (TextView) ViewFinder.findView(this, R.id.connect_num);
		lianMaiButton = (ImageView) ViewFinder.findView(this, R.id.lian_mai_btn);
		lianMaiLayout = ViewFinder.findView(this, R.id.lian_mai_layout);
		lianMaiLayout.setOnClickListener(this);

		roomAdminButton = (ImageView) ViewFinder.findView(this, R.id.publish_room_admin_btn);
		roomAdminButton.setOnClickListener(this);

		shareButton = ViewFinder.findView(this, R.id.publish_share_btn);
		shareButton.setOnClickListener(this);

		filterButton = (ImageView) ViewFinder.findView(this, R.id.publish_filter_btn);
		filterButton.setOnClickListener(this);

		pkButton = (ImageView) ViewFinder.findView(this, R.id.publish_pk_btn);
		pkButton.setOnClickListener(this);

		closeButton = ViewFinder.findView(this, R.id.publish_close_btn);
		closeButton.setOnClickListener(this);

		// The menu layout is built now, before any popup exists, so the setter methods can update
		// its buttons while the menu is closed.
		moreMenuLayout = (LinearLayout) inflate(getContext(), R.layout.xllive_view_publish_bar_more_menu, null);
		ViewFinder.prepare(moreMenuLayout);
		moreMenuLayout.setVisibility(VISIBLE);

		shareLine = ViewFinder.findView(moreMenuLayout, R.id.publish_share_btn_line);
		moreShareButton = (TextView) ViewFinder.findView(moreMenuLayout, R.id.publish_share_btn);
		moreShareButton.setOnClickListener(this);

		flashButton = (TextView) ViewFinder.findView(moreMenuLayout, R.id.publish_flash_btn);
		flashButton.setOnClickListener(this);

		cameraButton = (TextView) ViewFinder.findView(moreMenuLayout, R.id.publish_camera_btn);
		cameraButton.setOnClickListener(this);

		mirrorButton = (TextView) ViewFinder.findView(moreMenuLayout, R.id.publish_mirror_btn);
		mirrorButton.setOnClickListener(this);

		fullScreenButton = (TextView) ViewFinder.findView(moreMenuLayout, R.id.publish_full_screen_btn);
		fullScreenButton.setOnClickListener(this);

		// These two buttons are matched by id in onClick rather than through a stored field.
		ViewFinder.setOnClick(this, R.id.publish_more_btn, this);
		ViewFinder.setOnClick(this, R.id.face_sticker_btn, this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dismisses an open menu popup so it does not outlive the bar's window; a closed popup is
		// kept for reuse.
		if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
			moreMenuPopup.dismiss();
			moreMenuPopup = null;
		}
	}

	/**
	 * Popup whose content is the bar's single menu layout; it is focusable, so it takes focus
	 * while open.
	 */
	class MoreMenuPopup extends BasePopup {

		public MoreMenuPopup(Context context) {
			super(context);
			setFocusable(true);		
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setContentView(moreMenuLayout);
		}

		// Places the menu above the anchor, shifted slightly to the left
		@Override
		protected void showAbove(View anchor) {
			// The menu is measured first because its measured height sets how far up it goes.
			// Example: with the anchor at screen (600, 1800), a menu 400 px tall and density 2, x
			// = 600 - 40 = 560 and y = 1800 - 400 - 20 = 1380.
			Point p = DisplayUtils.getScreenSize(getContext());
			int widthSpec = View.MeasureSpec.makeMeasureSpec(p.y, View.MeasureSpec.AT_MOST);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(p.y, View.MeasureSpec.AT_MOST);
			moreMenuLayout.measure(widthSpec, heightSpec);
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			int x = location[0] - DisplayUtils.dip2px(getContext(), 20f);
			int y = location[1] - moreMenuLayout.getMeasuredHeight() - DisplayUtils.dip2px(getContext(), 10f);
			showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
		}

	}
	public void setStickerEnabled(boolean enable) {
		// The view is looked up by id on each call because the sticker button has no stored field.
		findViewById(R.id.face_sticker_btn).setVisibility(enable?VISIBLE:GONE);
	}
	/**
	 * Shows the lian mai tip only while that entrance is visible; the tips popup is created lazily
	 * and reused.
	 */
	public void showPlayerConnectTips() {
		if (connectTips == null) {
			connectTips = new ConnectTipsPopup(getContext(), this);
		}
		if(lianMaiLayout.getVisibility() == VISIBLE){
			connectTips.setTipType(0);
			connectTips.showTips(lianMaiButton, 5000);
		}
	}

	public void showPKConnectTips() {
		if (connectTips == null) {
			connectTips = new ConnectTipsPopup(getContext(), this);
		}
		// The PK tip is skipped while the lian mai entrance is showing, so the two tips never
		// compete for the same bar state.
		if(pkButton.getVisibility() == VISIBLE && lianMaiLayout.getVisibility() != VISIBLE){
			connectTips.setTipType(1);
			connectTips.showTips(pkButton, 10000);
		}
	}

	public void hideTips() {
		if (connectTips != null) {
			connectTips.dismiss();
		}
	}

	public void updateApplyNums(int connectNum) {
		// A positive count replaces the lian mai icon with the number; zero or a negative count
		// shows the icon again.
		if (connectNum > 0) {
			connectNumText.setText(String.valueOf(connectNum));
			connectNumText.setVisibility(View.VISIBLE);
			lianMaiButton.setVisibility(View.GONE);
		} else {
			connectNumText.setText("");
			lianMaiButton.setVisibility(View.VISIBLE);
			connectNumText.setVisibility(View.GONE);
		}
	}

	public void show(boolean show, boolean animate) {
		// Returns early if the bar is already in the wanted state. A GONE bar matches neither
		// state, so show(false) on it makes it INVISIBLE.
		if ((show && getVisibility() == View.VISIBLE)
				|| (!show && getVisibility() == View.INVISIBLE)) {
			return;
		}
		if (animate) {
			// Translates by the bar's own height over 300 ms. Showing slides it up from one height
			// below into place, and hiding slides it down by one height. Visibility changes at
			// once; the animation only moves the drawing.
			TranslateAnimation anim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, show ? 1.0f : 0,
					Animation.RELATIVE_TO_SELF, show ? 0 : 1.0f);
			anim.setDuration(300);
			startAnimation(anim);
		}
		setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	public void setOnPublishBarListener(PublishBarListener l) {
		listener = l;
	}

	public void enableFlash(boolean enable) {
		flashButton.setSelected(enable);
		flashButton.setText(enable ? "闪光灯开启" : "闪光灯关闭");
	}

	public void enableMirror(boolean enable) {
		mirrorButton.setSelected(enable);
		mirrorButton.setText(enable ? "镜像开启" : "镜像关闭");
	}

	/**
	 * The front camera greys out and disables flash and enables mirror; the back camera does the
	 * reverse. Only colour and enabled state change here, not the flash or mirror selected flags.
	 */
	public void frontCamera(boolean enable) {
		cameraButton.setSelected(enable);
		if (enable) {
			flashButton.setTextColor(0xffbfbfbf);
			flashButton.setEnabled(false);
			mirrorButton.setTextColor(0xffffffff);
			mirrorButton.setEnabled(true);
		} else {
			flashButton.setTextColor(0xffffffff);
			flashButton.setEnabled(true);
			mirrorButton.setTextColor(0xffbfbfbf);
			mirrorButton.setEnabled(false);
		}
	}

	/**
	 * Lian mai mode shows both connect entrances, moves share from the bar into the menu together
	 * with its separator, and hides close.
	 */
	public void showLianMaiEntrance() {
		lianMaiLayout.setVisibility(View.VISIBLE);
		pkButton.setImageResource(R.drawable.xllive_publish_pk_icon);
		pkButton.setVisibility(View.VISIBLE);

		shareButton.setVisibility(View.GONE);
		shareLine.setVisibility(View.VISIBLE);
		moreShareButton.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.GONE);
	}

	/**
	 * The lian mai entrance is always hidden. With true, a highlighted PK button stays, share sits
	 * in the menu and close is hidden. With false, PK is hidden and the bar's own share and close
	 * buttons return.
	 */
	public void hideLianMainEntrance(boolean lianmai) {
		pkButton.setImageResource(lianmai?R.drawable.xllive_publish_highlighted_pk_icon : R.drawable.xllive_publish_pk_icon);
		lianMaiLayout.setVisibility(View.GONE);
		pkButton.setVisibility(lianmai?View.VISIBLE : View.GONE);

		shareButton.setVisibility(lianmai?View.GONE:View.VISIBLE);
		shareLine.setVisibility(lianmai?View.VISIBLE:View.GONE);
		moreShareButton.setVisibility(lianmai?View.VISIBLE:View.GONE);
		closeButton.setVisibility(lianmai?View.GONE:View.VISIBLE);

	}

	/**
	 * Only hides; passing false leaves the current visibility untouched.
	 */
	public void setOfficialMode(boolean b) {
		if (b) {
			lianMaiLayout.setVisibility(View.GONE);
			pkButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Without a listener every click is ignored, including the more button, so the menu cannot
		// open.
		if (listener != null) {
			if (v == cameraButton) {
				listener.onCameraClick(this);
			} else if (v == mirrorButton) {
				listener.onMirrorClick(this);
			} else if (v == moreShareButton || v == shareButton) {
				// Share and full screen close the menu before their callbacks run.
				if(moreMenuPopup != null && moreMenuPopup.isShowing()){
					moreMenuPopup.dismiss();
				}
				listener.onShareClick(this);
			} else if (v == flashButton) {
				listener.onFlashClick(this);
			} else if (v == filterButton) {
				listener.onFilterClick(this);
			} else if (v == fullScreenButton) {
				if(moreMenuPopup != null && moreMenuPopup.isShowing()){
					moreMenuPopup.dismiss();
				}
				listener.onFullScreenClick(this);
			} else if (v == roomAdminButton) {
				listener.onRoomAdminClick(this);
			} else if (ViewFinder.hasId(v, R.id.publish_more_btn)) {
				// The popup is created once and shown only when it is not already open, so a
				// second tap while it is open does nothing.
				if (moreMenuPopup == null) {
					moreMenuPopup = new MoreMenuPopup(getContext());
				}
				if (!moreMenuPopup.isShowing()) {
					moreMenuPopup.show(v);
				}
			} else if (ViewFinder.hasId(v, R.id.face_sticker_btn)) {
				listener.onFaceStickerClick(this);
			} else if (v == lianMaiLayout) {
				listener.onLianMaiClick(this);
			} else if (v == pkButton) {
				listener.onPkClick(this);
			} else if (v == closeButton) {
				listener.onCloseClick(this);
			}
		}
	}

	@Override
	public void onTipsClick(int tip) {
		if (listener != null) {
			if (tip == 0) {
				listener.onLianMaiClick(this);
			} else if (tip == 1) {
				listener.onPkClick(this);
			}
		}
	}

}
