/*
 * Hosts ResourceGroupTabFragment in a container and routes the back key to it. When started from a
 * notification it first reports the click with the notification tag and push type. The intent
 * extras are passed to the fragment both as its arguments and through setExtras.
 */
package com.cyvolio.downloadprovider.frame.resource;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

public class ResourceGroupTabActivity extends BaseActivity {

	private Fragment currentFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.res_group_tab_activity_layout);
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		Bundle extras = getIntent().getExtras();
		
		if (getIntent().getBooleanExtra("key_is_from_notification", false)) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            String notificationTag = bundle.getString("key_notification_tag");
            // Push type defaults to -1 when the extra is absent.
            int pushType = bundle.getInt("key_push_type", -1);
            StatReporter.reportNotificationClick(notificationTag, pushType);
        }
		// The same extras bundle serves as the fragment's arguments and is also handed over
		// through setExtras.
		currentFragment = Fragment.instantiate(this,ResourceGroupTabFragment.class.getName(), extras);
		((BaseFragment)currentFragment).setExtras(extras);
		transaction.add(R.id.res_group_tab_container, currentFragment,ResourceGroupTabFragment.class.getName());
	    // Allows the commit even if the activity state was already saved, at the cost of possibly
	    // losing this transaction on restore.
	    transaction.commitAllowingStateLoss();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back is forwarded to the fragment. The method returns true for
		// back, so the activity consumes every back key and never handles back itself.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// A repeat count of 0 filters out auto-repeated events from a held key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (currentFragment != null) {
				((ResourceGroupTabFragment)currentFragment).handleKeyEvent(keyCode,event);
			}
		}
		return true;
	}

}
