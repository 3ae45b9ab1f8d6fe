/*
 * Builds default and pressed-state drawables from app resources, creating a new object on every
 * call and keeping nothing between calls. The two state-list builders give a shaded look when
 * pressed or focused and transparency otherwise. One uses a flat tint and the other a round
 * resource background.
 */
package com.cyvolio.downloadprovider.frame.entertainment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.cyvolio.downloadprovider.R;

public class BitmapCache {
	public static Drawable getDefaultDrawable(Activity activity) {
		return activity.getResources().getDrawable(R.drawable.common_bird_angle_bg);
	}

	public static BitmapDrawable getDefaultDrawableWB(Activity activity) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.common_image);

		// The bitmap is decoded again on every call; the drawable tiles it in both directions and
		// dithers it.
		BitmapDrawable b = new BitmapDrawable(bitmap);
		b.setDither(true);
		b.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return b;
	}

	public static Drawable getDefaultRoundDrawable(Activity activity) {
		return activity.getResources().getDrawable(R.drawable.common_bird_round_bg);
	}

	public static Drawable getStateListDrawable() {
		// ARGB colour: black at alpha 0x33, about 20% opacity, laid over the content.
		ColorDrawable pressedDrawable = new ColorDrawable(0x33000000);// 按下状态的效果
		ColorDrawable normalDrawable = new ColorDrawable(Color.TRANSPARENT);// 普通状态的效果
		StateListDrawable mStateListDrawable = new StateListDrawable();

		// A StateListDrawable uses the first entry whose states match, so pressed is tested before
		// focused, and both share one drawable.
		mStateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
		mStateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedDrawable);

		// 既未按下也未获得焦点时使用普通状态的效果
		mStateListDrawable.addState(new int[] { (-android.R.attr.state_focused), (-android.R.attr.state_pressed) },
				normalDrawable);
		return mStateListDrawable;
	}

	public static Drawable getStateListRoundDrawable(Activity activity) {
		ColorDrawable normalDrawable = new ColorDrawable(Color.TRANSPARENT);// 普通状态的效果
		// Unlike getStateListDrawable, the pressed look comes from a resource instead of a flat
		// colour, while the normal state stays transparent.
		Drawable pressedDrawable = activity.getResources().getDrawable(R.drawable.frame_entertainment_round_bg);
		StateListDrawable mStateListDrawable = new StateListDrawable();

		mStateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
		mStateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedDrawable);

		// 既未按下也未获得焦点时使用普通状态的效果
		mStateListDrawable.addState(new int[] { (-android.R.attr.state_focused), (-android.R.attr.state_pressed) },
				normalDrawable);
		return mStateListDrawable;
	}
}
