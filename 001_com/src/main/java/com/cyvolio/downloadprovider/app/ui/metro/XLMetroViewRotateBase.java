/*
 * Gives subclasses a two-phase 3D flip. rotateOut turns the view from 0 to -90 degrees with
 * accelerating motion, and rotateIn turns it from 90 to 0 with decelerating motion. Both take
 * rotateDuration (250 ms) and hold their end state. Subclasses supply the hooks canRotate,
 * onRotateOutStart, onFirstRotate and onRotateInStart, plus init, which the constructor calls.
 * stopPlaying cancels any running rotation and clears isPaused.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.cyvolio.downloadprovider.util.Rotate3dAnimation;

public abstract class XLMetroViewRotateBase extends XLMetroViewBase {
	
	protected int direction = 0;
	
	protected boolean rotated = false;
	
	protected int rotateDuration = 250;
	
	protected Rotate3dAnimation rotateAnim;
	
	protected float pivotX;
	
	protected float pivotY;
	
	private Animation.AnimationListener outListener;
	
	private Animation.AnimationListener inListener;
	
	protected Handler handler;

	public XLMetroViewRotateBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLMetroViewRotateBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs before subclass field initializers, so an init override must not rely on the
        // subclass's own fields.
        init();
    }
    
    protected abstract void init();
    
    @Override
    public void startPlaying(int timeLeft) {
    	super.startPlaying(timeLeft);
    }
    
    protected void rotateOut(Animation.AnimationListener listener) {
    	// Silently does nothing while paused, when canRotate is false, or when the listener is
    	// null.
    	if (!isPaused && canRotate() && listener != null) {
    		outListener = listener;
    		onRotateOutStart();
    		
    		if (!rotated) {
    			onFirstRotate();
        	}
    		
    		// pivotY is recomputed as half the current height at each rotate-out, since height is
    		// known only after layout. pivotX keeps whatever value it holds, 0 unless a subclass
    		// sets it.
    		pivotY = getHeight() / 2.0F;
        	rotateAnim = new Rotate3dAnimation(0, -90, 
        			pivotX, pivotY, 
        			0, // 保持固定
        			direction == 1 ? true : false, true);
        	rotateAnim.setDuration(rotateDuration);
        	// Fill-after keeps the view at -90 degrees after the out phase until rotateIn replaces
        	// the animation.
        	rotateAnim.setFillAfter(true);
        	rotateAnim.setInterpolator(new AccelerateInterpolator());
       	 	rotateAnim.setAnimationListener(listener);
       	 	
       	 	startAnimation(rotateAnim);
       	 	
    	}
    }
	
    protected abstract void onFirstRotate();
    
    protected abstract void onRotateOutStart();
    
    protected void rotateIn(Animation.AnimationListener listener) {
    	if (!isPaused && canRotate() && listener != null) {
    		inListener = listener;
        	onRotateInStart();
        	
        	// Reuses the pivotY stored by the last rotateOut.
        	rotateAnim = new Rotate3dAnimation(90, 0, 
        			pivotX, pivotY, 
        			0,
        			direction == 1 ? false : true , true);
        	rotateAnim.setDuration(rotateDuration);
        	rotateAnim.setFillAfter(true);
        	rotateAnim.setInterpolator(new DecelerateInterpolator());
       	 	rotateAnim.setAnimationListener(listener);
       	 	
       	 	startAnimation(rotateAnim);
    	}
    }
    
    protected abstract void onRotateInStart();
    
    @Override
    public void stopPlaying() {
    	// Cancels the current rotation and drops the reference, so a later rotateOut or rotateIn
    	// creates a fresh animation.
    	isPaused = false;
    	if (rotateAnim != null) {
			rotateAnim.cancel();
			rotateAnim = null;
		}
    }
	
    protected abstract boolean canRotate();

}
