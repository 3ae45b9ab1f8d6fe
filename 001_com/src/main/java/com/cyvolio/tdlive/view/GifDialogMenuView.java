/*
 * A bottom gift-dialog panel that inflates its own layout in onFinishInflate and exposes its child
 * views as public fields for outside code to fill and wire up. Because that inflation happens only
 * when the view itself is finished inflating from XML, every field stays null for an instance
 * built in code. show and hide change visibility only when it differs from the current state.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.control.PagerIndicator;
import com.cyvolio.tdlive.sdk.R;

public class GifDialogMenuView extends FrameLayout{

    public PagerIndicator mPageIndicator;
    
    public TextView tvCoinCount;
    public TextView tvRecharge;
    public LinearLayout mRechargeArea;
    public LinearLayout firstRechargeLayout;
    public FirstPayGiftBagView firstPayGiftBagView;
    
    public TextView tvSendNum;
    public TextView sendButton;
    public LinearLayout sendView;
    
    public ImageView activity;
    
    public GifDialogMenuView(@NonNull Context context) {
        super(context);
    }

    public GifDialogMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifDialogMenuView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating here, after the XML children are attached, places the layout's views inside
        // this frame as its children.
        inflate(getContext(), R.layout.xllive_dialog_gif_bottom, this);

        mPageIndicator = (PagerIndicator)findViewById(R.id.top_pageindicator);
        tvCoinCount = (TextView)findViewById(R.id.coin_count);
        tvRecharge = (TextView)findViewById(R.id.recharge);
        mRechargeArea = (LinearLayout)findViewById(R.id.recharge_area);
        firstRechargeLayout = (LinearLayout)findViewById(R.id.first_recharge_layout);
        // The gift-bag view is searched only inside the first-recharge layout, so it must be a
        // descendant of that layout.
        firstPayGiftBagView = (FirstPayGiftBagView) firstRechargeLayout.findViewById(R.id.first_pay_giftBag_view);
        tvSendNum = (TextView)findViewById(R.id.sendNum);
        sendButton = (TextView)findViewById(R.id.send);
        sendView = (LinearLayout)findViewById(R.id.send_view);
        activity = (ImageView) findViewById(R.id.activity);
    }
    
    public void show() {
        // Skips setVisibility when already visible, which avoids needless visibility-change work.
        if(getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // Uses GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        if(getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }
}
