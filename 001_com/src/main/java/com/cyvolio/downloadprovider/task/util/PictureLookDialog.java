/*
 * Shows a set of image paths in a Gallery inside a centred dialog, with a row of indicator views
 * below it. Callers set the paths, the first index and the ratio before the dialog starts.
 * onCreate builds the gallery, the adapter (given the dialog) and the item-selected listener.
 * onStart adds any missing indicators, selects the first image and refreshes the adapter.
 * selectIndicator highlights one indicator by its position.
 */
package com.cyvolio.downloadprovider.task.util;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.util.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public final class PictureLookDialog extends XLBaseDialog {
	/**
	 * This list is never replaced. setImagePaths clears and refills it, so any holder of this list
	 * sees the new contents.
	 */
	final ArrayList<String> imagePaths = new ArrayList<String>(4);
	private int firstLook = 0;
	float ratio = 0f;
	private Gallery gallery = null;
	private PictureAdapter adapter = null;
	LinearLayout indicatorLayout = null;

	public PictureLookDialog(Context context) {
		this(context, R.style.bt_picture_dialog);
	}

	public PictureLookDialog(Context context, int theme) {
		super(context, theme);
	}

	// Marks only the indicator at the given position as selected
	static void selectIndicator(PictureLookDialog dialog, int position) {
		// A position outside 0..count-1 leaves every indicator unselected.
		int count = dialog.indicatorLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = dialog.indicatorLayout.getChildAt(i);
			if (i == position) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.picture_look_view);

		gallery = (Gallery)findViewById(R.id.gallery_picture);
		indicatorLayout = (LinearLayout)findViewById(R.id.picture_look_indicator);
		adapter = new PictureAdapter(this, getContext());
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new PictureItemSelectedListener(this));
		/**
		 * 设置对话框其他属性
		 */ 
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		// The margin is subtracted once from the full width. Because the window is centred, this
		// leaves about 10dp on each side.
		int margin = DipPixelUtil.dip2px(getContext(), 20.0f);
		lp.width = DeviceHelper.getScreenWidth(getContext().getApplicationContext()) - margin;
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
	
	@Override 
	protected final void onStart() {
		super.onStart();
		LayoutParams params;
		ImageView indi;
		int margins = DipPixelUtil.dip2px(getContext(), 5.0f);
		// The loop starts at the current child count, so another onStart only adds indicators for
		// new paths. For example, 3 existing indicators and 5 paths add 2. Indicators are never
		// removed when the list shrinks.
		for (int len = imagePaths.size(), i = indicatorLayout.getChildCount(); i < len; ++i) {
			indi = new ImageView(getContext());
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margins, margins, margins, margins);
			indi.setLayoutParams(params);
			indi.setBackgroundResource(R.drawable.circle_selector);
			indicatorLayout.addView(indi);
		}
		if (!imagePaths.isEmpty()) {
			// The modulo keeps the index in range: firstLook 7 with 5 paths selects item 2. The
			// isEmpty check avoids dividing by zero.
			gallery.setSelection(firstLook % imagePaths.size());
		}
		adapter.notifyDataSetChanged();
	}
	
	public final void setRatio(final float ratio) {
		this.ratio = ratio;
	}
	
	public final void setFirstLook(final int firstLook) {
		this.firstLook = firstLook;
	}
	
	public final void setImagePaths(final List<String> paths) {
		imagePaths.clear();
		// A null or empty argument leaves the dialog with no images.
		if (paths != null && !paths.isEmpty()) {
			imagePaths.addAll(paths);
		}
	}
}
