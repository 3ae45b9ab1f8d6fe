/*
 * A FrameLayout that inflates a single image and spins it with an animation resource on demand.
 * startLoading first clears any current animation and then starts a freshly loaded one, and
 * stopLoading clears it.
 */
package com.cyvolio.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvolio.tdlive.sdk.R;

public class XLVoiceLoadingView extends FrameLayout {
    private ImageView loadingImg;
    private View rootView;

    public XLVoiceLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public XLVoiceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XLVoiceLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.xllive_loading, this);
        loadingImg = (ImageView) rootView.findViewById(R.id.img);
    }

    public void startLoading() {
        // Guards against a layout without this image id, where findViewById returned null.
        if (loadingImg == null) {
            return;
        }
        // Clearing first makes repeated starts replace the running animation rather than leave an
        // old one attached.
        stopLoading();

        // The animation is loaded anew on each start, so no Animation instance is shared between
        // runs.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.xllive_loading_circle_ani);
        loadingImg.startAnimation(animation);
    }

    public void stopLoading() {
        if (loadingImg == null) {
            return;
        }
        loadingImg.clearAnimation();
    }
}
