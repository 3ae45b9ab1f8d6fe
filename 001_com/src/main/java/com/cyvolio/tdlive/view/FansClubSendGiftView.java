/*
 * A join-fan-club button showing a gift image and its price, with a frame animation that starts as
 * soon as the layout is bound. Its click handler is attached only in loadData, so taps do nothing
 * until gift data has arrived. After that, the gift's "issend" value decides the tap's result: 0
 * shows the server-supplied message as a toast, and any other value passes the stored gift JSON to
 * the listener.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

public class FansClubSendGiftView extends LinearLayout implements View.OnClickListener {

	private ImageView giftImage;
	private TextView priceText;
	private TextView addFansClubText;
	private FrameLayout joinLayout;
	private ImageView animImage;

	/**
	 * Comes from the gift's "issend" value. 0 blocks sending and every other value allows it. It
	 * is 1 until loadData sets it.
	 */
	private int sendState = 1;
	private JsonWrapper giftData;
	private OnSendGiftListener sendGiftListener;

	/**
	 * Shown as a toast when sending is blocked. When it is empty, a blocked tap does nothing at
	 * all.
	 */
	private String notSendMessage = "";

	public FansClubSendGiftView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public FansClubSendGiftView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public FansClubSendGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.xllive_add_fansclub, this, true);
		bindViews(view);
	}

	@Override
	public void onClick(View v) {
		// A blocked tap never reaches the listener, even if one is set.
		if (sendState == 0) {
			if (!TextUtils.isEmpty(notSendMessage)) {
				ToastHelper.show(getContext(), notSendMessage);
			}
		} else {
			if (sendGiftListener != null) {
				sendGiftListener.onSendGift(giftData);
			}
		}
	}

	public void loadData(JsonWrapper gift) {
		// A null gift is ignored, so the previous gift, state and message stay in place.
		if (gift != null) {
			giftImage = (ImageView) findViewById(R.id.img_gift);
			priceText = (TextView) findViewById(R.id.tv_gift_price);
			addFansClubText = (TextView) findViewById(R.id.tv_add_fansclub);
			joinLayout.setOnClickListener(this);

			ImageLoader.getInstance(getContext()).displayWithConfig(giftImage, gift.getString("img", ""),
					ImageLoader.createDisplayConfig(getContext(), R.drawable.ic_pills));
			// Only an opening parenthesis is prepended to the cost, so a costnum of 100 displays
			// as "(100".
			priceText.setText("(" + gift.getString("costnum", "0"));
			this.giftData = gift;
			// A missing "issend" key defaults to 1, which means sending is allowed.
			sendState = gift.getInt("issend", 1);
			this.notSendMessage = gift.getString("notsend_msg", "");
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void setOnSendGiftClickListener(OnSendGiftListener listener) {
		this.sendGiftListener = listener;
	}

	private void bindViews(View parent) {
		giftImage = (ImageView) parent.findViewById(R.id.img_gift);
		priceText = (TextView) parent.findViewById(R.id.tv_gift_price);
		addFansClubText = (TextView)parent.findViewById(R.id.tv_add_fansclub);
		joinLayout = (FrameLayout)parent.findViewById(R.id.layout_join_fansclub);
		// The image's layout drawable is cast to AnimationDrawable and started here, so the
		// animation runs from inflation on, before any data arrives.
		animImage = (ImageView)parent.findViewById(R.id.img_joinfansclub_anim);

		((AnimationDrawable)animImage.getDrawable()).start();
	}

	public interface OnSendGiftListener {
		void onSendGift(JsonWrapper gift);
	}
}
