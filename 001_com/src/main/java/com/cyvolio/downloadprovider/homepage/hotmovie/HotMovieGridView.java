/*
 * A GridView whose whole height is computed from its width by HotMovieImageSizer.getGridHeight
 * rather than from its rows. The result goes into its LayoutParams and into an EXACTLY spec, so
 * the grid keeps that height regardless of content.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class HotMovieGridView extends GridView {
	HotMovieImageSizer ratioHelper;
	
	public HotMovieGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ratioHelper = HotMovieImageSizer.getInstance();
	}

	public HotMovieGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ratioHelper = HotMovieImageSizer.getInstance();
	}

	public HotMovieGridView(Context context) {
		super(context);
		ratioHelper = HotMovieImageSizer.getInstance();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height =  ratioHelper.getGridHeight(width);
		
		//adjust height
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Like the image layout, this needs layout params to be present when measure runs.
		lp.height = height;
		
		// set new spec and pass up
		height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		
		super.onMeasure(widthMeasureSpec, height);
	}
}
