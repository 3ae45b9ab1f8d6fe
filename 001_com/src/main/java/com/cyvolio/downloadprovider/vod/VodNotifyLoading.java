/*
 * Builds a loading hint from the vod_notify_loading layout: an icon whose drawable runs as a frame
 * animation, and a text line set through setMessage. show and hide slide the view in or out from
 * the right and start or stop the frame animation, and each does nothing when the view is already
 * in that state.
 */
package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

// 通用提示状态的类
public class VodNotifyLoading extends LinearLayout {
	
    private LayoutInflater inflater = null;
    private ImageView loadingIcon = null;
    private TextView messageView = null;
    private AnimationDrawable frameAnimation = null;
    
    public VodNotifyLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vod_notify_loading, this);
        loadingIcon = (ImageView)findViewById(R.id.loading_img);
        messageView = (TextView)findViewById(R.id.loading_message);
        
        // The layout's image must hold an AnimationDrawable, or this cast throws and the view
        // cannot be built.
        frameAnimation = (AnimationDrawable)loadingIcon.getDrawable(); 
    }
    
    // show
    public final void show() {
    	// Repeated show calls while visible replay neither the slide-in nor the frame animation.
    	if (getVisibility() != View.VISIBLE) {
    		Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right); 
    		startAnimation(showAnim);
    		setVisibility(VISIBLE);
    		frameAnimation.start();
    	}
    }
    
    // 设置显示的文字
    public final void setMessage(CharSequence message) {
    	if (messageView != null) {
    		messageView.setText(message);
    	}
    }
    
    // hide
    public final void hide() {
    	if (getVisibility() == View.VISIBLE) {
    		setVisibility(View.GONE);
    		Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right); 
    		startAnimation(hideAnim);
    		frameAnimation.stop();
    	}
    }

}
