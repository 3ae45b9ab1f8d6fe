/*
 * Plays a scrolling banner that announces a host's level-up and queues later announcements until
 * the current one ends. The views are inflated lazily on the first showLevelUpgrade, or at
 * construction in the layout editor. Each banner slides across for 10 seconds, then hides itself
 * and takes the next queued item. This way the queue drains one banner at a time.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Level提升的滚动条
 */

public class PlayerLevelUpgradeBar extends FrameLayout {

	public PlayerLevelUpgradeBar(Context context) {
		super(context);
		// Outside edit mode the constructors skip inflation; it waits for the first announcement.
		initViews(false);
	}

	public PlayerLevelUpgradeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(false);
	}

	public PlayerLevelUpgradeBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(false);
	}

	public void showLevelUpgrade(UpgradeInfo info) {
		initViews(true);
		// While a banner is running the info is queued; otherwise it plays at once.
		if (showing) {
			pendingUpgrades.add(info);
		} else {
			showUpgrade(info.userName, info.level);
		}
	}

	private void initViews(boolean force) {
		if (isInEditMode() || force) {
			// The null check on the queue makes inflation happen once; outside edit mode it needs
			// force.
			if (pendingUpgrades == null) {
				pendingUpgrades = new ArrayDeque<UpgradeInfo>();
				inflate(getContext(), R.layout.xllive_player_upgrade_bar, this);
				barRoot = findViewById(R.id.barRoot);
				contentText = (TextView)barRoot.findViewById(R.id.content);
			}
		}
	}

	/**
	 * 数据源
	 */
	private Queue<UpgradeInfo> pendingUpgrades;
	boolean showing = false;
	
	final void showNext() {
		UpgradeInfo info = pendingUpgrades.poll();
		// An empty queue leaves the bar hidden and idle.
		if(info != null) {
			showUpgrade(info.userName, info.level);
		}
	}

	/**
	 * 升级
	 */
	private TextView contentText;
	private View barRoot;

	private void showUpgrade(String userName, int level) {
		setVisibility(VISIBLE);
		showing = true;
		// The user name is cut to 5 characters and shown with the level in a two-colour HTML line.
		contentText.setText(Html.fromHtml("<font color='#ffffff'>恭喜主播</font> <font color='#00fff0'>" + ellipsize(userName, 5) + "</font><font color='#ffffff'>等级升到</font> <font color='#00fff0'>" + level + "</font> <font color='#ffffff'>级</font>"));
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Moves from one own-width right of its start to one parent-width left, so the banner
		// enters from the right and leaves fully on the left.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		anim.setDuration(10 * 1000);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(GONE);
				showing = false;
				// Chaining to showNext from the end callback keeps queued announcements playing in
				// order.
				showNext();
			}
		});
		startAnimation(anim);
	}

	/**
	 * 超过指定长度时截取文字
	 */
	private String ellipsize(String content, int maxLen) {
		int sublen = content.length() > maxLen ? maxLen : content.length();
		// 'abcdefg' with maxLen 5 gives 'abcde...', while 'abc' comes back unchanged.
		return (content.length() > maxLen) ? (content.substring(0, sublen) + "...") : content;
	}

	/***** 升级model *****/
	public static final class UpgradeInfo {
		/**
		 * Name shown in the banner and the level reached.
		 */
		public String userName;
		public int level;
	}

}
