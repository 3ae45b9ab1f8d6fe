/*
 * Hosts a single HotRecommendFragment in activity_content_flay. Each incoming intent, at creation
 * or through onNewIntent, becomes the activity's intent and replaces the hosted fragment with a
 * fresh one carrying that intent's extras. Back key presses go to the current fragment first and
 * reach the default handling only when the fragment returns false.
 */
package com.cyvolio.downloadprovider.homepage.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseFragment;

/**
 * 热播推荐
 * 
 */
public class HotRecommendActivity extends BaseActivity {
	public static final String TAG = HotRecommendActivity.class.getSimpleName();
	// 显示当前fragment的容器
	private int contentId = R.id.activity_content_flay;
	private BaseFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_main_entry);
		handleIntent(getIntent());
	}

	private void showFragment(Intent intent) {
		if (intent != null) {
			fragment = new HotRecommendFragment();
			if (intent.getExtras() != null) {
				fragment.setExtras(intent.getExtras());
			}

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(contentId, fragment);

			// commitAllowingStateLoss lets the replace go through even after state was saved, e.g.
			// for an intent arriving while stopped; such a transaction can be lost if the activity
			// is later restored.
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		if (intent != null) {
			// The intent is stored before showFragment runs, so getIntent returns the newest
			// intent both there and to later callers.
			setIntent(intent);
			showFragment(getIntent());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
			if (fragment.onBackPressed()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}
}
