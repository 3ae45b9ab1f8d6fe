/*
 * Shows a full-size overlay with a streamer avatar and a random teaser line inside a parent
 * FrameLayout, added or removed through the static showAt. Each constructor inflates the layout
 * and caches three children, which showAt fills right after creating the view. The tag it sets
 * lets later calls find that instance, so showAt adds at most one overlay per parent.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

import java.util.Random;

public class LiveAutoPlayRoomMiniView extends FrameLayout {

	/**
	 * Twenty teaser lines; showAt picks one uniformly by index 0 to 19.
	 */
	private static final String[] tipTexts = {
			"来和我亲密互动",
			"今天播你最想看的",
			"我想你进来",
			"我怀念的是你来看我",
			"我是你的宝宝吗",
			"不进来，是因为小吗",
			"愣着干嘛，快来撩我啊",
			"不进来，你干嘛",
			"来了就是我的人",
			"请进来任性",
			"快来吧，我知道你想要什么",
			"开播了，你随意",
			"进来又不会怀孕",
			"我想你，给我啪啪啪",
			"小帅哥，来看吗",
			"我们可以亲近一下吗",
			"快来宠宠我吧",
			"夫君去哪了？",
			"不来看看可爱的我吗",
			"你来听我说"
	};
	
	
	private ImageView avatarView;
	private TextView liveTipView;
	
	private View tipLayout;
	
	public LiveAutoPlayRoomMiniView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public LiveAutoPlayRoomMiniView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public LiveAutoPlayRoomMiniView(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initViews(context);
	}

	public LiveAutoPlayRoomMiniView(Context context) {
		super(context);
		initViews(context);
	}
	
	/**
	 * Every constructor calls this, so the cached children exist before showAt uses them.
	 */
	private void initViews(Context context){
		inflate(context, R.layout.xllive_view_live_auto_play_room_mini, this);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		liveTipView = (TextView) findViewById(R.id.tv_live_tip);
		tipLayout = findViewById(R.id.tip_layout);
	}
	
	public static void showAt(FrameLayout parent, JsonWrapper data, boolean show){
		// Uses the same tag string that is set below; a mismatch would stack a new overlay on
		// every show.
		LiveAutoPlayRoomMiniView view = (LiveAutoPlayRoomMiniView) parent.findViewWithTag("LiveAutoPlayRoomMiniView");
		// Showing when an overlay already exists does nothing, so the text and animation are not
		// refreshed.
		if(!show || view == null){
			if(!show){
				parent.removeView(view);
			}else{
				Animation anim = AnimationUtils.loadAnimation(parent.getContext(), android.R.anim.slide_in_left);
				// overshoot easing: slides slightly past the end, then settles
				anim.setInterpolator(new LinearInterpolator(){
					@Override
					public float getInterpolation(float input) {
		                 // Input 0 gives 0, 1 gives 1, and 0.8 gives 1.0464, past the end.
		                 return (input - 1) * (input - 1) * ((1.7f + 1) * (input - 1) + 1.7f) + 1;
					}
				});
				view = new LiveAutoPlayRoomMiniView(parent.getContext());
				parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				view.setTag("LiveAutoPlayRoomMiniView");

				view.liveTipView.setText(tipTexts[new Random().nextInt(tipTexts.length)] + " >  ");
				view.tipLayout.startAnimation(anim);
				// Only the tip layout animates; the avatar URL comes from the avatar key,
				// defaulting to empty.
				ImageLoader.getInstance(parent.getContext()).display(view.avatarView, data.getString("avatar", ""));
			}
		}
	}
}
