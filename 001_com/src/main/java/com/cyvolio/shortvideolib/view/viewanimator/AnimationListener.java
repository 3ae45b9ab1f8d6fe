/*
 * Holds callback interfaces for animation start, stop and value updates; the private constructor
 * blocks instantiation.
 */
package com.cyvolio.shortvideolib.view.viewanimator;

import android.view.View;

public class AnimationListener {
	public interface Start{
		void onStart();
	}
	
	public interface Stop{
		void onStop();
	}
	
	public interface Update<V extends View>{
		void update(V view, float value);
	}
	
	private AnimationListener(){}
}
