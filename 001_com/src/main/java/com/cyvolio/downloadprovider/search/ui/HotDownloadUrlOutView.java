/*
 * Wraps a HotDownloadUrlView as a home card fed with JSON. Each constructor builds the inner view
 * and adds it as a child, and update passes the JSON, image loader and display options straight
 * through to it.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.homepage.core.HomeCardView;

import org.json.JSONObject;

public class HotDownloadUrlOutView extends HomeCardView<JSONObject>{

	private HotDownloadUrlView hotDownloadUrlView;
	
	public HotDownloadUrlOutView(Activity context) {
		super(context);
		
		initView(context);
	}

	public HotDownloadUrlOutView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}

	public HotDownloadUrlOutView(Activity context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context);
	}
	
	/**
	 * Every constructor calls this after super, so the inner view exists before any update call.
	 */
	private void initView(Context context){
		
		hotDownloadUrlView = new HotDownloadUrlView(context);
		addView(hotDownloadUrlView);
	}

	@Override
	public void update(JSONObject json, ImageLoader mImageLoader,
			DisplayImageOptions mOptions) {
		hotDownloadUrlView.update(json, mImageLoader, mOptions);
	}

}
