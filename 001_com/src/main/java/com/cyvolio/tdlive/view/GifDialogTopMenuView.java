/*
 * A top gift-dialog panel built the same way as the bottom one, but inflating the top-layout
 * resource and looking up children with the same ids. Child views become public fields once
 * onFinishInflate runs, which happens only when this view is itself inflated from XML. Until then
 * each field is null. show and hide set visibility only when it actually changes.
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

public class GifDialogTopMenuView extends FrameLayout{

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
    
    public GifDialogTopMenuView(@NonNull Context context) {
        super(context);
    }

    public GifDialogTopMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifDialogTopMenuView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated views are added under this frame after its own XML children.
        inflate(getContext(), R.layout.xllive_dialog_gif_top, this);

        mPageIndicator = (PagerIndicator)findViewById(R.id.top_pageindicator);
        tvCoinCount = (TextView)findViewById(R.id.coin_count);
        tvRecharge = (TextView)findViewById(R.id.recharge);
        mRechargeArea = (LinearLayout)findViewById(R.id.recharge_area);
        firstRechargeLayout = (LinearLayout)findViewById(R.id.first_recharge_layout);
        // Looked up within the first-recharge layout only, so it must be nested inside it.
        firstPayGiftBagView = (FirstPayGiftBagView) firstRechargeLayout.findViewById(R.id.first_pay_giftBag_view);
        tvSendNum = (TextView)findViewById(R.id.sendNum);
        sendButton = (TextView)findViewById(R.id.send);
        sendView = (LinearLayout)findViewById(R.id.send_view);
        activity = (ImageView) findViewById(R.id.activity);
    }
    
    public void show() {
        // Leaves the view untouched when it is already visible.
        if(getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // GONE removes the panel from layout entirely, unlike INVISIBLE.
        if(getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }
}
