/*
 * Builds the friend settings screen: once the layout is inflated, it looks up the title, back
 * button, quit row, quit text and shield switch, and all but the title share one
 * FriendSettingClickListener. The shield switch starts from FriendManager's stored shield state
 * and reports changes to a ShieldChangeListener. The quit row's text follows FriendManager's join
 * state.
 */
package com.cyvolio.downloadprovider.frame.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.ui.SlipButton;
import com.cyvolio.downloadprovider.frame.friend.FriendManager;

/** 好友设置页 */
public class FriendSettingActivity extends BaseActivity {
	final String className = getClass().getSimpleName();

	private TextView titleView;
	private ImageView backButton;
	private View quitLayout;
	private TextView quitText;
	SlipButton shieldButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, because every findViewById there needs the
		// inflated views.
		setContentView(R.layout.friend_sett_activity);
		initViews();
		super.onCreate(savedInstanceState);
	}

	/** 设置所有view的事件监听、缓存变量 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		titleView.setText(R.string.sett_friend_setting);

		FriendSettingClickListener clickListener = new FriendSettingClickListener(
				this);

		backButton = (ImageView) findViewById(R.id.titlebar_left);
		backButton.setOnClickListener(clickListener);

		quitLayout = findViewById(R.id.sett_quit_layout);
		quitLayout.setOnClickListener(clickListener);

		quitText = (TextView) findViewById(R.id.sett_quit_txt);
		quitText.setOnClickListener(clickListener);
		// 设置文本内容
		updateQuitText();

		shieldButton = (SlipButton) findViewById(R.id.sett_shield);
		// The stored state is set before the change listener is attached below, so restoring it
		// cannot reach ShieldChangeListener.
		shieldButton.setChecked(FriendManager.getInstance().isShieldEnabled(getApplicationContext()), true);
		shieldButton.setOnClickListener(clickListener);
		shieldButton.setOnChangedListener(new ShieldChangeListener(this));
	}

	/**
	 * 更新“退出/加入”文本
	 */
	final void updateQuitText() {
		// 根据加入状态，设置文本内容
		if (FriendManager.getInstance().isJoined(getApplicationContext()))
			quitText.setText(R.string.sett_quit_friend);
		else
			quitText.setText(R.string.sett_join_friend);
	}

}
