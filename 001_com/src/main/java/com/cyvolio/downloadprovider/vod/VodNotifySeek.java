/*
 * Shows a seek hint, built from the vod_player_notify_seek layout, with a forward or rewind icon
 * and a text. showPositive and showNegative set the icon and text on every call but slide the view
 * in from the right only when it was not visible; hide slides it out only when it is visible.
 */
package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

// 时间条
public class VodNotifySeek extends LinearLayout {
	
    private LayoutInflater inflater = null;
    private ImageView iconView = null;
    private TextView messageView = null;
    
    public VodNotifySeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vod_player_notify_seek, this);
        iconView = (ImageView)findViewById(R.id.notify_seek_img);
        messageView = (TextView)findViewById(R.id.notify_seek_message);
    }

    
    // 更换icon状态
    private void setIconState(boolean isForwardIcon) {
    	// The state goes into the view's background; true picks the forward drawable, false the
    	// rewind one.
    	if (iconView != null) {
    		if (isForwardIcon) {
    			iconView.setBackgroundResource(R.drawable.vod_notify_seek_forward);
    		} else {
    			iconView.setBackgroundResource(R.drawable.vod_notify_seek_rewind);
    		}
    			
    	}
    }
    
    // 设置显示的文字
    private void setMessage(String message) {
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
    	}
    }
    
    // 显示正拖动
    public final void showPositive(String message) {
    	// Icon and text change before the visibility check, so repeated calls while dragging
    	// refresh the hint without replaying the slide-in.
    	setIconState(true);
    	setMessage(message);
    	if (getVisibility() != View.VISIBLE) {
    		setVisibility(View.VISIBLE);
    		Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right); 
    		startAnimation(showAnim);
    
    	}
    }
    
    // 显示负拖动
    public final void showNegative(String message) {
    	// Same flow as showPositive, with the rewind icon.
    	setIconState(false);
    	setMessage(message);
    	if (getVisibility() != View.VISIBLE) {
    		setVisibility(View.VISIBLE);
    		Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right); 
    		startAnimation(showAnim);
    
    	}
    }
}
