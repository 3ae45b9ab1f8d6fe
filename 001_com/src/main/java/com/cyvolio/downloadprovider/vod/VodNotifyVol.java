/*
 * Draws a twelve-bar volume meter from the vod_notify_vol layout. setVolume turns bars 1 through
 * volume on and the rest off, so the level maps straight to a count of lit bars from 0 to 12. show
 * and hide slide the meter in or out from the right; neither checks the current visibility, so
 * each call replays its animation.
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

import com.cyvolio.downloadprovider.R;

public class VodNotifyVol extends LinearLayout {
	
    private LayoutInflater inflater = null;
    /**
     * One field per bar, each looked up once in the constructor; a bar missing from the layout
     * stays null and setVolume skips it.
     */
    private ImageView volumeBar1 = null,
    		 volumeBar2 = null,
    		 volumeBar3 = null,
    		 volumeBar4 = null,
    		 volumeBar5 = null,
    		 volumeBar6 = null,
    		 volumeBar7 = null,
    		 volumeBar8 = null,
    		 volumeBar9 = null,
    		 volumeBar10 = null,
    		 volumeBar11 = null,
    		 volumeBar12 = null;

    /**
     * Inflates into this view itself, so the findViewById calls that follow search the inflated
     * children.
     */
    public VodNotifyVol(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vod_notify_vol, this);
        volumeBar1 = (ImageView)findViewById(R.id.bar1);
        volumeBar2 = (ImageView)findViewById(R.id.bar2);
        volumeBar3 = (ImageView)findViewById(R.id.bar3);
        volumeBar4 = (ImageView)findViewById(R.id.bar4);
        volumeBar5 = (ImageView)findViewById(R.id.bar5);
        volumeBar6 = (ImageView)findViewById(R.id.bar6);
        volumeBar7 = (ImageView)findViewById(R.id.bar7);
        volumeBar8 = (ImageView)findViewById(R.id.bar8);
        volumeBar9 = (ImageView)findViewById(R.id.bar9);
        volumeBar10 = (ImageView)findViewById(R.id.bar10);
        volumeBar11 = (ImageView)findViewById(R.id.bar11);
        volumeBar12 = (ImageView)findViewById(R.id.bar12);
    }

    
    // 显示音量
    public final void show() {
    	// No visibility check: calling show while already shown sets VISIBLE again and restarts
    	// the slide-in.
    	setVisibility(View.VISIBLE);
    	Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right); 
		startAnimation(showAnim);
    }
    
    // volume: one bar per level
    public final void setVolume(int volume) {
    	// Bar N is on when volume >= N; bar 1 tests volume > 0, which equals >= 1 for ints. Every
    	// bar is rewritten on each call, so lowering the level clears bars lit before. Example:
    	// volume 5 lights bars 1 to 5 and turns 6 to 12 off; 0 or a negative value turns all off,
    	// and any value above 12 lights all twelve.
    	if (volumeBar1 != null) {
            if (volume > 0) {
            	volumeBar1.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar1.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar2 != null) {
    		if (volume >= 2) {
    			volumeBar2.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar2.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar3 != null) {
    		if (volume >= 3) {
            	volumeBar3.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar3.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar4 != null) {
    		if (volume >= 4) {
            	volumeBar4.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar4.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar5 != null) {
    		if (volume >= 5) {
            	volumeBar5.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar5.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar6 != null) {
    		if (volume >= 6) {
            	volumeBar6.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar6.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar7 != null) {
    		if (volume >= 7) {
            	volumeBar7.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar7.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar8 != null) {
    		if (volume >= 8) {
            	volumeBar8.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar8.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar9 != null) {
    		if (volume >= 9) {
            	volumeBar9.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar9.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar10 != null) {
    		if (volume >= 10) {
            	volumeBar10.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar10.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar11 != null) {
    		if (volume >= 11) {
            	volumeBar11.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar11.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    	if (volumeBar12 != null) {
    		if (volume >= 12) {
            	volumeBar12.setBackgroundResource(R.drawable.vod_notify_volume_on);
            } else {
            	volumeBar12.setBackgroundResource(R.drawable.vod_notify_volume_off);
            }
    	}
    }
    
    // hide
    public final void hide() {
		// Runs unconditionally, so hiding an already hidden meter still starts the slide-out
		// animation.
		setVisibility(View.GONE);
		Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right); 
		startAnimation(hideAnim);
    }
}
