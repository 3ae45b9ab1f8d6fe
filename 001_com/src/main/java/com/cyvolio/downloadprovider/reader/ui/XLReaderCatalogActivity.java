/*
 * Shows a book's chapter list. loadBook reads the book id, chapter id and charset from the intent.
 * It then either posts chapters already cached in BookshelfManager to the handler as message 3001,
 * or asks the manager to load them through a ChapterLoadCallback. The handler's callback, the
 * adapter and the scroll listener are each built around this activity and its fields. The loading
 * view is the list's empty view, so it shows until the adapter has rows.
 */
package com.cyvolio.downloadprovider.reader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.reader.ChapterHelper;
import com.cyvolio.downloadprovider.reader.BookshelfManager;

public class XLReaderCatalogActivity extends BaseActivity implements
		View.OnClickListener {

	public static final String TAG = XLReaderCatalogActivity.class
			.getSimpleName();
	/**
	 * The value 3001 is also the message code used when posting chapters to the handler.
	 */
	private final int requestCode = 3001;
	private final int resultCode = 3002;
	private View loadingView;
	ListView chapterList;
	ChapterHelper chapterInfo;
	ChapterAdapter adapter;
	String bookId;
	long chapterId;
	String charset;
	private View backButton;
	/**
	 * This flag is true once onDestroy has run and false again after onCreate.
	 */
	boolean destroyed = false;
	boolean needsLoad = true;

	/**
	 * This field must be declared before handler, whose initializer passes it to MessageHandler.
	 */
	private final EventListener callback = new CatalogHandlerCallback(this);
	MessageHandler handler = new MessageHandler(callback);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		destroyed = false;
		setContentView(R.layout.xlreader_catalog_activity);
		View v = findViewById(R.id.bookreader_chapters_title_bar);
		backButton = v.findViewById(R.id.titlebar_left);
		backButton.setOnClickListener(this);
		TextView title = (TextView) v.findViewById(R.id.titlebar_title);
		title.setText(R.string.xl_reader_directory);

		loadingView = findViewById(R.id.cloud_list_loading);
		chapterList = (ListView) findViewById(R.id.bookreader_chapters_listview);
		adapter = new ChapterAdapter(this, handler);
		chapterList.setAdapter(adapter);
		chapterList.setEmptyView(loadingView);
		needsLoad = true;
		chapterList.setOnScrollListener(new ScrollListener(this));

		loadBook(getIntent());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void finish() {
		super.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		loadBook(intent);
	}

	private void loadBook(Intent intent) {
		if (intent == null) {
			return;
		}
		setIntent(intent);
		bookId = intent.getStringExtra("bookid");
		// If the intent carries no chapter id, the value is -1, matching the reader's "no chapter"
		// value.
		chapterId = intent.getLongExtra("chapterid", -1);
		charset = intent.getStringExtra("charset");
		// use chapters handed over by the manager if present, otherwise load them
		chapterInfo = BookshelfManager.getInstance().getCachedChapters();
		// Cached chapters are used once and then cleared, so a later open loads them again instead
		// of reusing stale data.
		if (chapterInfo != null) {
			handler.obtainMessage(requestCode, chapterInfo).sendToTarget();
			BookshelfManager.getInstance().setCachedChapters((ChapterHelper) null);
			return;
		}
		// When nothing is cached, the chapters for bookId come back through ChapterLoadCallback.
		BookshelfManager.getInstance().loadChapters(bookId, new ChapterLoadCallback(this));
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's left button closes the catalog.
		case R.id.titlebar_left:
			finish();
			break;
		default:
			break;
		}
	}

}
