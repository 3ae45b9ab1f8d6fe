/*
 * Shows one of several empty-state presentations from a layout inflated into this frame and hidden
 * at first. Each show method, when passed true, makes the container visible and chooses which of
 * the image, spinning loading icon, message and button appear. When passed false it only hides the
 * container, and the loading variant also stops the spin. The public showEmptyImgAndText overloads
 * and showEmptyAll all route into one private method that differs only in icon, margin and button
 * choice.
 */
package com.cyvolio.shortvideolib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.utils.AppUtils;

/**
 * 描述：通用的空布局
 */
public class EmptyView extends FrameLayout {

    /**
     * Kept so string lookups and dp conversions can run after construction.
     */
    private Context context;

    protected View mEmptyView;
    protected Button mEmptyBtn;
    protected TextView mEmptyMsgTv;

    private ImageView emptyImage;
    private ImageView loadingIcon;

    public EmptyView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor runs this, and every other method relies on the views found here; the
     * container stays GONE until a show method is called.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this);
        mEmptyView = findViewById(R.id.empty_layout);
        mEmptyView.setVisibility(View.GONE);
        mEmptyBtn = (Button) findViewById(R.id.empty_btn);
        emptyImage = (ImageView) findViewById(R.id.empty_iv);
        mEmptyMsgTv = (TextView) findViewById(R.id.empty_msg);
        loadingIcon = (ImageView) findViewById(R.id.empty_loading_progress);
    }

    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Resolves the string resource and then delegates, so both overloads behave the same.
     */
    public void showLoadingBarAndText(boolean show, int id) {
        showLoadingBarAndText(show, context.getString(id));
    }

    public void showLoadingBarAndText(boolean show, String msg){
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
            mEmptyBtn.setVisibility(View.GONE);
            // The message gets fresh LinearLayout params with a 16 dp top gap below the spinner,
            // replacing any margin set by the image modes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, AppUtils.dpToPx(context, 16), 0, 0);
            mEmptyMsgTv.setLayoutParams(lp);
            mEmptyMsgTv.setVisibility(View.VISIBLE);
            mEmptyMsgTv.setText(msg);
            // Any running spin is cleared and the animation reloaded on each call; the linear
            // interpolator keeps the rate constant instead of easing.
            loadingIcon.clearAnimation();
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xunlei_progress);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            loadingIcon.startAnimation(operatingAnim);
        } else {
            loadingIcon.clearAnimation();
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the default empty icon together with the button and hides the message; the button's
     * text and listener come from setEmptyBtn.
     */
    public void showEmptyImgAndBtn(boolean show) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.icon_empty);
            loadingIcon.setVisibility(View.GONE);
            mEmptyBtn.setVisibility(View.VISIBLE);
            mEmptyMsgTv.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置空状态下显示的button
     * @param id
     * @param clickListener
     */
    public void setEmptyBtn(int id, OnClickListener clickListener) {
        // Sets only the text and listener; whether the button is visible is decided by the show
        // methods.
        mEmptyBtn.setText(id);
        mEmptyBtn.setOnClickListener(clickListener);
    }

    /***
     * 控制空状态显示
     * @param show
     */
    public void showEmptyImgAndText(boolean show, int msgId) {
        // Uses network_img with no button; because useEmptyIcon is false, this takes the 23 dp
        // margin branch.
        showEmptyImgAndText(show, msgId, R.drawable.network_img, false, false);
    }

    /**
     * * 控制空状态显示
     * @param show
     * @param msgId
     * @param imgId
     */
    public void showEmptyAll(boolean show, int msgId, int imgId) {
        showEmptyImgAndText(show, msgId, imgId, false, true);
    }


    /**
     * //判断空状态应该显示的图片与文字
     * @param show 是否展示
     * @param msgId 显示的文案资源
     * @param useEmptyIcon 是否使用默认图片
     */
    public void showEmptyImgAndText(boolean show, int msgId, int logoId, boolean useEmptyIcon){
        showEmptyImgAndText(show, msgId, logoId, useEmptyIcon, false);
    }

    /**
     * Example: showEmptyAll(true, msg, 0) reaches the else branch, sets a 23 dp margin, falls back
     * to network_img because logoId is not positive, and shows the button.
     */
    private void showEmptyImgAndText(boolean show, int msgId, int logoId, boolean useEmptyIcon, boolean showBtn) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.GONE);
            mEmptyBtn.setVisibility(showBtn ? View.VISIBLE : View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (useEmptyIcon) {
                lp.setMargins(0, AppUtils.dpToPx(context, 16), 0, 0);
                emptyImage.setImageResource(R.drawable.icon_empty);
            } else {
                lp.setMargins(0, AppUtils.dpToPx(context, 23), 0, 0);
                emptyImage.setImageResource(logoId > 0 ? logoId : R.drawable.network_img);
            }

            mEmptyMsgTv.setLayoutParams(lp);
            mEmptyMsgTv.setVisibility(View.VISIBLE);
            mEmptyMsgTv.setText(msgId);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
