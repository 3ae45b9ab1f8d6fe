/*
 * Builds a two-tab group page in which a TabHost and a ViewPager are tied together by
 * ResourceGroupTabAdapter, with a dynamic list tab and a group list tab. The root view and the
 * tabs are built once and reused on later onCreateView calls. On each call the launch extras can
 * pick the starting tab and record whether the page was opened from a notification. That flag then
 * decides what exitPage does when the user presses back or the title back button. On detach,
 * reflection clears the support Fragment's child manager field.
 */
package com.cyvolio.downloadprovider.frame.resource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TabHost;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceTabHostView;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceGroupTabAdapter;
import com.cyvolio.downloadprovider.resourcegroup.GroupListFragment;

import java.lang.reflect.Field;

public class ResourceGroupTabFragment extends BaseFragment {
	private ViewPager viewPager = null;
	private TabHost tabHost = null;
	private View.OnClickListener tabClickListener;
	private CommonTitleView titleBarHolder;
	ResourceGroupTabAdapter tabManager = null;
	/**
	 * Set only when extras are present in onCreateView; if a later call has no extras, the
	 * previous value is kept.
	 */
	private boolean fromNotification;

	/**
	 * Passed to the tab adapter so the adapter can report tab switches back to this fragment.
	 */
	private TabSwitchListener tabListener = new ResourceGroupTabSwitchListener(this);

	public ResourceGroupTabFragment() {
		super();
		this.fromNotification = false;
	}

	/**
	 * When opened from a notification, switches the main tab activity to the "thunder" tab instead
	 * of finishing, so the user lands in the app rather than leaving it.
	 */
	final void exitPage() {
		if (this.fromNotification) {
			MainTabActivity.switchToTab(getActivity(), "thunder", null);
		} else {
			getActivity().finish();
		}
	}

	public final void handleKeyEvent(int code, KeyEvent keyEvent) {
		// Code 4 is KeyEvent.KEYCODE_BACK; a repeat count above zero means the key is being held,
		// so only the first press exits.
		if (code != 4 || keyEvent.getRepeatCount() != 0)
			return;
		exitPage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle savedInstanceState) {
		// The root is cached, so tabs are added only the first time; rebuilding on every call
		// would add the two tabs again.
		if (this.mPageRoot == null) {
			this.mPageRoot = ((ViewGroup) inflater.inflate(
					R.layout.resource_group_tab, null, false));
			this.tabClickListener = new ResourceGroupTitleClickListener(this);
			this.titleBarHolder = new CommonTitleView(this.mPageRoot);
			this.titleBarHolder.backButton.setOnClickListener(this.tabClickListener);

			this.titleBarHolder.titleText.setText("小组");

			this.tabHost = ((TabHost) this.mPageRoot
					.findViewById(R.id.res_group_tab_tabhost));
			this.viewPager = ((ViewPager) this.mPageRoot
					.findViewById(R.id.res_group_tab_pager));

			// TabHost found by id needs setup() before any tab spec is added.
			this.tabHost.setup();
			this.tabManager = new ResourceGroupTabAdapter(getActivity(),
					getChildFragmentManager(), this.tabHost, this.viewPager,
					this.tabListener);

			ResourceTabHostView dynViewHolder = new ResourceTabHostView(
					getActivity(),
					BrothersApplication.instance
							.getString(R.string.res_group_tab_label_dyn));
			ResourceTabHostView groupListViewHolder = new ResourceTabHostView(
					getActivity(),
					BrothersApplication.instance
							.getString(R.string.res_group_tab_label_group_list));

			// The "dyn" and "addGroup" tags are the values that the "tab" extra can select with
			// setCurrentTabByTag.
			this.tabManager.addTab(this.tabHost.newTabSpec("dyn")
					.setIndicator(dynViewHolder), ResourceDynListFragment.class,
					null, dynViewHolder);
			this.tabManager.addTab(this.tabHost.newTabSpec("addGroup")
					.setIndicator(groupListViewHolder), GroupListFragment.class,
					null, groupListViewHolder);
		}

		Bundle extras = getExtras();
		if (extras != null) {
			String tab = extras.getString("tab");
			// A null or empty "tab" leaves the current tab as it is; the notification flag
			// defaults to false when its key is missing.
			if ((tab != null) && (!tab.equals("")))
				this.tabHost.setCurrentTabByTag(tab);
			this.fromNotification = extras.getBoolean(
					"key_is_from_notification", false);
			// Cleared after reading, so the same bundle does not reselect the tab or reset the
			// flag on a later call.
			extras.clear();
		}

		// The cached root may still be attached to a previous container
		ViewParent mPageRoot = this.mPageRoot.getParent();
		// A view that still has a parent cannot be added to a new container; Android throws
		// IllegalStateException, so the cached root is detached first.
		if (mPageRoot != null) {
			if (mPageRoot instanceof ViewGroup)
				((ViewGroup) mPageRoot).removeView(this.mPageRoot);
		}

		return this.mPageRoot;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the support library's child fragment manager so it is recreated on re-attach
		try {
			Field field = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			field.setAccessible(true);
			field.set(this, null);
			return;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
