/*
 * Custom LinearLayout that inflates the browser error screen into itself and wires its buttons to
 * listener classes holding this view. refresh forwards to the callback, and openAddressInput
 * launches AddressInputActivity. The constructor casts its context to Activity, so this view must
 * be inflated with an Activity context.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;

public class BrowserErrorLayout extends LinearLayout {
	BrowserErrorCallback callback;
	private Button backButton;
	private EditText searchText;
	private Button refreshButton;
	private Button bottomBackButton;
	private Button goButton;
	private Button homeButton;
	private Button switchButton;
	Activity activity;
	
	public BrowserErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity)context;
		initLayout(context);
	}
	
	/**
	 * Does nothing while callback is null.
	 */
	final void refresh() {
		if (callback != null) {
			callback.onRefresh();
		}
	}
	
	void openAddressInput(int requestCode) {
		// Passes the activity, the caller's request code, null and 12 straight to
		// AddressInputActivity.launch.
		AddressInputActivity.launch(activity,requestCode,null,12);
	}
	
	private void initLayout(Context context) {
		LayoutInflater  mLayoutInflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout.
		View  v = mLayoutInflater.inflate(R.layout.browser_errorlayout, this);

		backButton = (Button) v.findViewById(R.id.browser_error_top_back_btn);
		searchText = (EditText) v.findViewById(R.id.browser_error_search_text);
		backButton.setVisibility(View.VISIBLE);
		
		refreshButton = (Button) v.findViewById(R.id.browser_error_refresh_btn);
		refreshButton.setOnClickListener(new ErrorLayoutRefreshClickListener(this));
		
		bottomBackButton = (Button) v.findViewById(R.id.browser_error_back_btn);
		goButton = (Button) v.findViewById(R.id.browser_error_go_btn);
		homeButton = (Button) v.findViewById(R.id.browser_error_bottom_home_btn);
		switchButton = (Button) v.findViewById(R.id.browser_error_switch_btn);		
		homeButton.setOnClickListener(new HomeClickListener(this));

		searchText.setOnClickListener(new ErrorLayoutSearchClickListener(this));
		searchText.setOnLongClickListener(new ErrorLayoutSearchLongClickListener(this));
		// Only the MB860 model on Android 4.0.3 gets a different back button background.
		if(Build.MODEL.equals("MB860")){
			if(Build.VERSION.RELEASE.equals("4.0.3")){
				backButton.setBackgroundResource(R.drawable.title_back_normal);
			}
		}
		backButton.setOnClickListener(new TopBackClickListener(this));
		bottomBackButton.setOnClickListener(new BottomBackClickListener(this));
		// Disables the bottom back button only when a callback exists and reports that it cannot
		// go back.
		if (callback != null && !callback.canGoBack()) {
			bottomBackButton.setEnabled(false);
		}

	}

}
