/*
 * Hosts one fragment in R.id.container, tagged with the concrete activity's simple class name; a
 * fragment already found under that tag is reused, otherwise createFragment supplies one.
 */
package com.cyvolio.fileexplorer;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public abstract class SingleFragmentActivity extends BaseActivity {
	public abstract Fragment createFragment();
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		Fragment fragment = getFragmentManager().findFragmentByTag(getClass().getSimpleName());
		if (fragment == null) {
			fragment = createFragment();
		}
		
		// A fragment already added, for example one restored after rotation, is left in place; a
		// null from createFragment adds nothing.
		if (fragment != null && !fragment.isAdded()) {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.container, fragment, getClass().getSimpleName());
			ft.commit();
		}
		
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	protected final int getLayoutId() {
		return 0;
	}

}
