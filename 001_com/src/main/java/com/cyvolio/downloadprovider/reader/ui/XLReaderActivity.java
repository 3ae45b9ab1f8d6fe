/*
 * Hosts the book reader screen. startReader packs book details into extras and launches this
 * activity. Each incoming intent, at creation or through onNewIntent, builds a new
 * XLReaderFragment from those extras and swaps it into the content container. The activity passes
 * the back key, options menu preparation and chapter picks from the catalog screen (request 3001,
 * result 3002) on to the current fragment.
 */
package com.cyvolio.downloadprovider.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;

public class XLReaderActivity extends BaseActivity {

	public static final String TAG = XLReaderActivity.class.getSimpleName();
	/**
	 * This is the fragment most recently shown by showFragment. It stays null until an intent has
	 * been shown.
	 */
	private XLReaderFragment fragment;
	private int contentId = R.id.bookreader_content_flay;

	public static void startReader(Activity activity,
			String bookthumb, String bookId, String bookName,
			String latestChapter, String updatetime, String source, String author) {
		// If any required argument is null, the method returns without launching anything.
		// updatetime and author may be null.
		if (activity == null || bookthumb == null || bookId == null
				|| bookName == null || latestChapter == null || source == null) {
			return;
		}
		Intent intent = new Intent(activity, XLReaderActivity.class);
		// With CLEAR_TOP, an existing reader instance in the task has the activities above it
		// cleared.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Bundle bundle = new Bundle();
		bundle.putString("cover", bookthumb);
		bundle.putString("title", bookName);
		bundle.putString("latestChapter", latestChapter);
		bundle.putString("updateTime", updatetime);
		bundle.putString("bookType", source);
		bundle.putString("bookid", bookId);
		// A chapter id of -1 means no chapter is chosen. The catalog screen uses the same value as
		// its default.
		bundle.putLong("chapterid", -1);
		// The argument is the literal null, so this branch always runs and the charset extra is
		// always "UTF-8".
		if (TextUtils.isEmpty(null)) {
			bundle.putString("charset", "UTF-8");
		} else {
			bundle.putString("charset", null);
		}

		bundle.putString("author", author);
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlreader_main_activity);
		showFragment(getIntent());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// result of the chapter catalog screen
		if (requestCode == 3001
				&& resultCode == 3002) {
			String bookid = data.getExtras().getString(
					"bookid");
			long chapterid = data.getExtras().getLong(
					"chapterid");
			String charset = data.getExtras().getString(
					"charset");
			// A pick that arrives while the fragment is not attached is dropped.
			if (fragment!=null && fragment.isAdded()) {
				fragment.jumpToChapter(chapterid);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		showFragment(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only when the fragment reports that it handled it. Otherwise
		// the default handling runs.
		if (KeyEvent.KEYCODE_BACK == keyCode && fragment != null && fragment.onBackPressed())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Before any fragment exists the menu is allowed to show; after that the fragment decides.
		return (fragment == null ? true : fragment.prepareOptionsMenu());
	}

	private void showFragment(Intent intent) {
		if (intent == null) {
			return;
		}
		// Storing the intent makes later getIntent calls return the newest one, such as one
		// delivered through onNewIntent.
		setIntent(intent);
		Intent tempIntent = getIntent();
		if (tempIntent == null) {
			return;
		}
		// A new fragment is made on every call and replaces the old one, so nothing from the
		// previously shown book carries over.
		fragment = new XLReaderFragment();

		if (tempIntent.getExtras() != null) {
			fragment.setExtras(tempIntent.getExtras());
		}
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(contentId, fragment);
		// onNewIntent can arrive after the activity state has been saved, when a plain commit
		// would throw IllegalStateException.
		ft.commitAllowingStateLoss();

	}

	@Override
	public void finish() {
		super.finish();
	}

}
