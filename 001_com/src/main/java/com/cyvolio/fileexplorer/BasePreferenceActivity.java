/*
 * Base preference screen that, on Lollipop and later, paints the status bar with the app color,
 * replaces the action bar content with a custom view whose title text closes the screen when
 * tapped, and reports resume and pause to ActivityTracker.
 */
package com.cyvolio.fileexplorer;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.fileexplorer.util.ActivityTracker;

public class BasePreferenceActivity extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
// Status bar coloring needs API 21; older devices keep the default bar.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	   	Window window = getWindow();
	   	//取消设置Translucent状态
	       window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	       //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
	       window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	     	//设置状态栏颜色
	       window.setStatusBarColor(getResources().getColor(R.color.fileexplorer_status_bar_color));
}

		ActionBar actionBar = getActionBar();
        // The custom title view needs an action bar, so a theme without one fails here at
        // creation.
        if (null == actionBar) {
        	throw new RuntimeException("ActionBar must not be null");
        }
        
    	View v = getLayoutInflater().inflate(R.layout.action_bar_custom_view_phone, null);
    	TextView title = (TextView) v.findViewById(R.id.title);
    	title.setText(getTitle());
    	
    	title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
        // The custom view fills the action bar, and setting DISPLAY_SHOW_CUSTOM alone clears the
        // other display options, hiding the default title and icon.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(v, lp);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.trackResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.trackPause(this);
	}
}
