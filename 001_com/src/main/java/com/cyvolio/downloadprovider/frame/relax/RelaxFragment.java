/*
 * Builds the relax page: a TabHost paired with a ViewPager through RelaxTabAdapter, holding one
 * tab that shows a RelaxListFragment. The page view is inflated once and reused on later view
 * creations.
 */
package com.cyvolio.downloadprovider.frame.relax;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TabHost;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.relax.ui.RelaxTabAdapter;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceTabHostView;

public class RelaxFragment extends BasePageFragment {
	/** Told when the relax pager's tab changes. */
	public interface RelaxChangeTabCallback {
	}

	/**
	 * Callback that receives the tapped title text.
	 */
	public interface RelaxTitleListener {
		void onTitleClick(String title);
	}

	private ViewPager viewPager = null;
	private TabHost tabHost = null;

	@SuppressWarnings("unused")
	private TitleBar titleBar = null;

	private RelaxTabAdapter tabAdapter = null;

	@Override
	protected View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mPageRoot outlives view destruction, so later calls reuse the same tree and tabs instead
		// of inflating the layout and adding the tabs again.
		if (mPageRoot == null) {
			mPageRoot = (ViewGroup) inflater.inflate(R.layout.relax_tab_layout, null, Boolean.FALSE);
			init();
		}
		// A view can have only one parent, and the cached root may still sit in its old container.
		// Detaching it here avoids the exception that adding it to the new container would raise.
		ViewParent rootParent = mPageRoot.getParent();
		if (rootParent != null && rootParent instanceof ViewGroup) {
			((ViewGroup) rootParent).removeView(mPageRoot);
		}
		return mPageRoot;
	}

	private void init() {
		setupTabs();
	}

	private void setupTitleBar() {
		titleBar = new TitleBar(mPageRoot);
		titleBar.titleText.setText(BrothersApplication.instance.getString(R.string.relax_tab_title));
		titleBar.actionButton.setVisibility(View.VISIBLE);
		titleBar.actionButton.setOnClickListener(new RelaxTitleClickListener(this));
	}

	private void setupTabs() {
		tabHost = (TabHost)mPageRoot.findViewById(R.id.relax_tab_tabhost);
		viewPager = (ViewPager)mPageRoot.findViewById(R.id.relax_tab_pager);
		// setup must run before tabs are added when the TabHost is not inside a TabActivity; it
		// finds the host's tab widget and content frame.
		tabHost.setup();
		// The child fragment manager keeps the pager's fragments scoped to this fragment.
		tabAdapter = new RelaxTabAdapter(getActivity(), getChildFragmentManager(), tabHost, viewPager, null);

		ResourceTabHostView tabHostRaw = new ResourceTabHostView(getActivity(), BrothersApplication.instance.getString(R.string.relax_tab_photo));
		Bundle bundle = new Bundle();
		// These are the arguments registered with the RelaxListFragment under tag "pic"; here they
		// carry tab index 0.
		bundle.putInt("tab", 0);
		tabAdapter.addTab(tabHost.newTabSpec("pic").setIndicator(tabHostRaw), RelaxListFragment.class, bundle, tabHostRaw);
	}
}
