/*
 * Screen that inflates its layout and, on every creation, puts a new HomeFragment into the
 * home_fl_home container, replacing whatever fragment occupied it.
 */
package com.cyvolio.video.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cyvolio.video.common.activity.BaseActivity;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.fragment.HomeFragment;

public class HomeActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity_home);
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.home_fl_home, new HomeFragment());
		transaction.commit();
	}
	
}
