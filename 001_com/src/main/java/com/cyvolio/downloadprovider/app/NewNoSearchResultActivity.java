/*
 * Shows up to two app suggestions passed in the "list" Intent extra, each with a name, an icon and
 * a click handler. onCreate copies at most the first two AppInfo entries into appList, adding a
 * false selection flag for each. It then calls initViews, which hides the suggestion area when no
 * entries arrived and otherwise binds them. Icons come from the shared ImageLoader, with
 * imageCallbackHandler passed along. onDestroy releases the default icon and starts a background
 * cleanup thread.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.recognition.AppInfo;
import com.cyvolio.downloadprovider.util.ImageLoader;

import java.util.ArrayList;

public class NewNoSearchResultActivity extends BaseActivity {

	private TextView tipText;
	private TextView titleLeftView;
	ImageView layoutOne;
	ImageView layoutTwo;
	ImageView iconOne;
	ImageView iconTwo;
	private TextView nameOne;
	private TextView nameTwo;
	ArrayList appList = new ArrayList();
	/**
	 * Holds one Boolean per entry in appList, added in the same loop, so both lists have the same
	 * length.
	 */
	ArrayList selectedFlags = new ArrayList();
	private Bitmap defaultIcon;
	int defaultIconWidth;
	int defaultIconHeight;
	private Handler imageCallbackHandler = new ImageCallbackHandler(this);
	Handler handler = new ListHandler(this);

	private void initViews() {
		setContentView(R.layout.new_noresult_activity);
		tipText = (TextView) findViewById(R.id.tip_text);
		titleLeftView = (TextView) findViewById(R.id.titlebar_left_img);
		tipText = (TextView) findViewById(R.id.tip_text);
		tipText.setVisibility(View.VISIBLE);
		// The prompt asks the user to choose an app to download.
		tipText.setText("选择你要下载的应用");
		titleLeftView.setVisibility(View.VISIBLE);
		titleLeftView.setOnClickListener(new BackClickListener(this));
		// Starting through start2 passes no list, so this branch hides the divider and the
		// recommendation layout.
		if (appList.size() == 0) {
			findViewById(R.id.no_result_line).setVisibility(View.GONE);
			findViewById(R.id.new_noresult_recommand_layout).setVisibility(View.GONE);
		} else {
			bindAppItems();
		}
	}

	/**
	 * Opens the screen with no extras, so no suggestions are shown.
	 */
	public static void start2(Activity context) {
		Intent intent = new Intent(context, NewNoSearchResultActivity.class);
		context.startActivity(intent);
	}

	public static void startWithList(Activity activity, ArrayList list) {
		Intent intent = new Intent(activity, NewNoSearchResultActivity.class);
		intent.putParcelableArrayListExtra("list", list);
		activity.startActivity(intent);
	}

	private void bindAppItems() {
		iconOne = (ImageView) findViewById(R.id.app_item_icon_one);
		layoutOne = (ImageView) findViewById(R.id.app_item_layout_one);
		nameTwo = (TextView) findViewById(R.id.app_item_name_two);
		nameTwo.setText(((AppInfo) appList.get(0)).name);
		layoutOne.setOnClickListener(new FirstItemClickListener(this));
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The fourth argument differs between the two items (0 here, 1 below). A non-null bitmap
		// is shown at once; otherwise the icon view keeps its current image.
		Bitmap spliter = imageLoader.loadBitmap(((AppInfo) appList.get(0)).iconUrl, imageCallbackHandler, null, 0, 1);
		if (spliter != null) {
			iconOne.setImageBitmap(spliter);
		}
		// With only one entry, the second item view is hidden and none of its views are looked up.
		if (appList.size() < 2) {
			findViewById(R.id.app_item_two).setVisibility(View.GONE);
		} else {
			layoutTwo = (ImageView) findViewById(R.id.app_item_layout_two);
			iconTwo = (ImageView) findViewById(R.id.app_item_icon_two);
			nameOne = (TextView) findViewById(R.id.app_item_name_one);
			nameOne.setText(((AppInfo) appList.get(1)).name);
			layoutTwo.setOnClickListener(new SecondItemClickListener(this));
			ImageLoader imageLoaderTwo = ImageLoader.getInstance();
			Bitmap spliterTwo = imageLoaderTwo.loadBitmap(((AppInfo) appList.get(1)).iconUrl, imageCallbackHandler, null, 1, 1);
			if (spliterTwo != null) {
				iconTwo.setImageBitmap(spliterTwo);
			}
		}
	}

	@Override
	protected void onTaskResult(boolean success, int taskType) {
		// Any task result other than type 6 closes the screen.
		if (6 != taskType) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle appData = getIntent().getExtras();
		ArrayList apps = null;
		if (appData != null) {
			apps = appData.getParcelableArrayList("list");
		}
		if (apps != null) {
			// The copy stops at two entries because the layout has only two item slots.
			for (int i = 0; i < apps.size() && i < 2; ++i) {
				selectedFlags.add(false);
				appList.add((AppInfo) apps.get(i));
			}
		}
		defaultIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_item_default_icon);
		// The default icon's size is kept in fields for later use by other code.
		defaultIconWidth = defaultIcon.getWidth();
		defaultIconHeight = defaultIcon.getHeight();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recycled bitmap is cleared so it cannot be drawn after destruction.
		if (defaultIcon != null) {
			if (!defaultIcon.isRecycled()) {
				defaultIcon.recycle();
			}
			defaultIcon = null;
		}
		Thread thread = new Thread(new ImageCleanupTask(this));
		thread.start();
	}

}
