/*
 * Loading indicator that inflates a layout holding a Lottie animation view and starts hidden. show
 * makes both this container and the animation view visible and then calls a() on the animation
 * view. hide makes the container GONE and then resets state through the animation view's drawable
 * fields. onlyShowBackGround shows the container while keeping the animation view GONE.
 */
package com.cyvolio.common.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.c.c;
import com.airbnb.lottie.f;
import com.cyvolio.common.R;

public class PointLoadingView extends LinearLayout implements IWebpageProgress {
    private LottieAnimationView mLottieAnimationView;

    public PointLoadingView(Context context) {
        super(context);
        initView();
    }

    public PointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PointLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to this LinearLayout, so
        // findViewById on the returned view searches them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_point_loading, this);
        mLottieAnimationView = (LottieAnimationView) view.findViewById(R.id.point_loading);
        // Starts GONE, so nothing appears until show() or onlyShowBackGround() is called.
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        mLottieAnimationView.setVisibility(VISIBLE);
        mLottieAnimationView.a();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        // 清除待执行任务并取消动画，保持当前帧
        f drawable = mLottieAnimationView.a;
        drawable.e.clear();
        c animator = drawable.b;
        // The frame value is read before cancel() and passed back to the animator after it, so
        // these steps must stay in this order.
        float frame = animator.d;
        animator.cancel();
        animator.a(frame);
        mLottieAnimationView.d();
    }

    /**
     * 仅显示背景图层，隐藏加载动画
     */
    public void onlyShowBackGround(){
        setVisibility(VISIBLE);
        // Only the animation view's visibility changes here, and any animation state is left as it
        // was.
        mLottieAnimationView.setVisibility(GONE);
    }

}
