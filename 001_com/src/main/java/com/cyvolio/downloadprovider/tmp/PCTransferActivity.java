/*
 * Shows the transfer status screen. handleIntent reads a short transfer state from the launching
 * or new intent, hides every view and drops every animation, then rebuilds the screen for that
 * state. State 1 dims the phone and its three side icons to 15% opacity and starts a fade-in on
 * the phone. States 2 to 4 show a warning icon and make the phone blink. State 5 forwards straight
 * to the file list and closes this screen. onCreate binds all view fields before the first
 * handleIntent call, and onNewIntent reuses the same routine for an instance that is already
 * running.
 */
package com.cyvolio.downloadprovider.tmp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.GuideActivity;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;

/**
 * 快传主界面
 * 
 */
public class PCTransferActivity extends BaseActivity {
	private static final String TAG = PCTransferActivity.class.getSimpleName();

	private ImageView iconMain = null;
	/**
	 * These are package-private, unlike the other views, so the static fade helpers and other
	 * classes in this package can reach them through an activity reference.
	 */
	ImageView iconPhone = null;
	ImageView iconLeft = null;
	ImageView iconRight = null;
	ImageView iconBottom = null;
	private ImageView iconWarning = null;
	private TextView textStatus = null;

	private ImageView backButton = null;
	private TextView textTitle = null;

	/**
	 * 退出当前界面
	 */
	final void finishTransfer() {
		// Always opens the file list with state 1 and no file path or report values, then finishes
		// this screen.
		TransferManager.startFileListActivity((short) 1, null, null, null);
		finish();
	}

	private void handleIntent(Intent intent) {
		// Everything is hidden first so nothing from the previous state survives into the new one;
		// only the branch for the new state turns views back on.
		iconMain.setVisibility(View.GONE);
		iconPhone.setVisibility(View.GONE);
		iconLeft.setVisibility(View.GONE);
		iconRight.setVisibility(View.GONE);
		iconBottom.setVisibility(View.GONE);
		iconWarning.setVisibility(View.GONE);
		textStatus.setVisibility(View.GONE);

		// Detaches animations left by an earlier state, such as the endless blink from states 2 to
		// 4. iconMain is skipped because no branch animates it.
		iconPhone.setAnimation(null);
		iconLeft.setAnimation(null);
		iconRight.setAnimation(null);
		iconBottom.setAnimation(null);
		if (intent != null) {
			// A missing extra defaults to 1, so an intent without a state shows the idle layout.
			short transState = intent.getShortExtra(
					"intent_key_transfer_state", (short) 1);

			// Either report string may be null. They are reported here only when non-empty and
			// never for state 5, which hands them to the file list instead.
			String reportPageShow = intent
					.getStringExtra("intent_key_report_page_show");
			String reportFormat = intent
					.getStringExtra("intent_key_report_format");
			switch (transState) {
			case 1: {

				iconMain.setImageResource(2130838205);
				iconPhone.setImageResource(2130838206);
				iconLeft.setImageResource(2130838208);
				iconRight.setImageResource(2130838209);
				iconBottom.setImageResource(2130838207);
				textStatus.setText(2131231873);

				// An alpha animation from 0.15 to 0.15 with fillAfter and no duration just pins
				// the icons at 15% opacity. One instance is shared by all four views.
				Animation idleAnimation = new AlphaAnimation(0.15f, 0.15f);
				idleAnimation.setFillAfter(true);
				iconPhone.startAnimation(idleAnimation);
				iconLeft.startAnimation(idleAnimation);
				iconRight.startAnimation(idleAnimation);
				iconBottom.startAnimation(idleAnimation);

				iconMain.setVisibility(View.VISIBLE);
				iconPhone.setVisibility(View.VISIBLE);
				iconLeft.setVisibility(View.VISIBLE);
				iconRight.setVisibility(View.VISIBLE);
				iconBottom.setVisibility(View.VISIBLE);
				textStatus.setVisibility(View.VISIBLE);
				// Right away this replaces the phone's pinned alpha with a fade from 0.15 to 0.8.
				fadeOutIcon();
			}
				break;
			case 2:
			case 3:
			case 4: { // 显示警告图标，手机图标闪烁

				iconMain.setImageResource(2130838211);
				iconPhone.setImageResource(2130838212);
				// State 4 gets its own status text, while states 2 and 3 share one.
				if (transState == 4) {
					textStatus.setText(2131231872);
				} else {
					textStatus.setText(2131231871);
				}

				iconMain.setVisibility(View.VISIBLE);
				iconPhone.setVisibility(View.VISIBLE);
				iconWarning.setVisibility(View.VISIBLE);
				textStatus.setVisibility(View.VISIBLE);

				// Fades from 0.8 to 0.15 over 500 ms and reverses without end, so one full blink
				// takes one second. It runs until the next handleIntent detaches it.
				Animation phoneAnimation = new AlphaAnimation(0.8f, 0.15f);
				phoneAnimation.setDuration(500);
				phoneAnimation.setRepeatCount(Animation.INFINITE);
				phoneAnimation.setRepeatMode(Animation.REVERSE);
				iconPhone.startAnimation(phoneAnimation);
			}
				break;
			case 5:
				String filePath = intent.getStringExtra("extra_file_path");
				// An empty path is passed on as null, so the list gets either a real path or none.
				if (!TextUtils.isEmpty(filePath)) {// 有文件路径
					TransferManager.startFileListActivity((short) 1, filePath, reportPageShow, reportFormat);
				} else {
					TransferManager.startFileListActivity((short) 1, null, reportPageShow, reportFormat);
				}
				// Nothing is made visible for this state; the screen closes right after handing
				// off.
				finish();// 关闭自已
				break;

			default:
				break;
			}
			if (transState != 5) {
				if (!TextUtils.isEmpty(reportPageShow)) {
					new StringBuilder("reportPageShow = ").append(reportPageShow);
					ChannelStatReporter.reportEvent(7014, reportPageShow, null);
				}
				if (!TextUtils.isEmpty(reportFormat)) {
					new StringBuilder("reportFormat = ").append(reportFormat);
					ChannelStatReporter.reportFormat(reportFormat, false);
				}
			}
			// An intent can only turn the flag on here. Once it is true, a later intent without
			// the extra cannot clear it.
			if (!GuideActivity.tmpUsed) {// 保证在入口被触发到
				GuideActivity.tmpUsed = intent.getBooleanExtra(
						"intent_key_tmp_used", false);
			}
		}
	}

	/**
	 * 手机图标渐显动画
	 */
	final void fadeOutIcon() {
		// Fades from 0.15 to 0.8 over 500 ms with deceleration. PhoneFadeInListener is given this
		// activity so it can act on the animation's events.
		Animation animation = new AlphaAnimation(0.15f, 0.8f);
		animation.setDuration(500);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setAnimationListener(new PhoneFadeInListener(this));
		iconPhone.startAnimation(animation);
	}

	/**
	 * 左侧图标渐显动画
	 */
	static void fadeInLeftIcon(PCTransferActivity activity) {
		Animation animation = new AlphaAnimation(0.15f, 0.8f);
		animation.setDuration(500);
		animation.setAnimationListener(new LeftIconFadeInListener(activity));
		activity.iconLeft.startAnimation(animation);
	}

	/**
	 * 右侧图标渐显动画
	 */
	static void fadeInRightIcon(PCTransferActivity activity) {
		Animation animation = new AlphaAnimation(0.15f, 0.8f);
		animation.setDuration(500);
		animation.setAnimationListener(new RightIconFadeInListener(activity));
		activity.iconRight.startAnimation(animation);
	}

	/**
	 * 下方图标渐显动画
	 */
	static void fadeInBottomIcon(PCTransferActivity activity) {
		Animation animation = new AlphaAnimation(0.15f, 0.8f);
		animation.setDuration(500);
		animation.setAnimationListener(new BottomIconFadeInListener(activity));
		activity.iconBottom.startAnimation(animation);
	}

	@Override
	public void onBackPressed() {
		// The back key takes the same exit as the title back button instead of the default finish.
		finishTransfer();
	}

	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.back_button: {
				finishTransfer();
			}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903230);
		new StringBuilder("func onCreate : time = ")
				.append(System.currentTimeMillis());
		iconMain = (ImageView) this.findViewById(R.id.tmp_icon_main);
		iconPhone = (ImageView) this.findViewById(R.id.tmp_phone);
		iconLeft = (ImageView) this.findViewById(R.id.tmp_phone_icon_left);
		iconRight = (ImageView) this.findViewById(R.id.tmp_phone_icon_right);
		iconBottom = (ImageView) this.findViewById(R.id.tmp_phone_icon_bottom);
		iconWarning = (ImageView) this.findViewById(R.id.tmp_warning_icon);
		textStatus = (TextView) this.findViewById(R.id.tmp_status_text);

		backButton = (ImageView) this.findViewById(R.id.back_button);
		textTitle = (TextView) this.findViewById(R.id.title_text);
		textTitle.setText(2131231874);
		backButton.setOnClickListener(backClickListener);
		// This runs last, so every view field is already bound before handleIntent uses it.
		handleIntent(this.getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Uses the new intent directly. Since setIntent is not called, getIntent() still returns
		// the original.
		handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// TransferController is notified before the base class resume runs.
		TransferController.onActivityResume();
		super.onResume();
	}
}
