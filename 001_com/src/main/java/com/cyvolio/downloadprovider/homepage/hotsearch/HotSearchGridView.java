/*
 * A GridView whose height comes from its width through HotSearchImageSizer.getGridHeight, not from
 * the number of cells; the height is stored in its LayoutParams and forced as an exact spec.
 */
package com.cyvolio.downloadprovider.homepage.hotsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class HotSearchGridView extends GridView {
	private HotSearchImageSizer ratioHelper;

	public HotSearchGridView(Context context) {
		super(context);
		ratioHelper = HotSearchImageSizer.getInstance();
	}

	public HotSearchGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ratioHelper = HotSearchImageSizer.getInstance();
	}

	public HotSearchGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ratioHelper = HotSearchImageSizer.getInstance();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: if the parent offers 720px and getGridHeight returns 400 for that, the grid is
        // measured as exactly 400px tall however many cells the adapter holds.
        int height =  ratioHelper.getGridHeight(width);
        
        // adjust self
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Updating lp.height makes later layout passes see this height as the requested size too.
        lp.height = height;
        
        // set new spec and pass up
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		
		super.onMeasure(widthMeasureSpec, height);
	}
}
