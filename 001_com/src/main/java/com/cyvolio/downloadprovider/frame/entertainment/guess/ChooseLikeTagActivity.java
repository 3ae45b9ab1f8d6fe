/*
 * Lets the user mark liked tags in a grid and submit their ids. onCreate wires the views and, 50
 * ms later, sends message 2 to a TagHandler that holds this activity. The static helpers take the
 * activity as an argument and switch which of the grid, loading and error views is visible,
 * install a tag list or open GuessLikeActivity. The tags list is the state everything reads: its
 * TagInfo.selected flags decide when the submit button appears and which ids submit sends. While a
 * submit is in flight, a loading dialog is shown, and back presses and onStop dismiss it.
 */
package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.UserHeaderView;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.model.protocol.entertainment.TagInfo;
import com.cyvolio.downloadprovider.model.protocol.entertainment.TagSubmitTask;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

public class ChooseLikeTagActivity extends Activity implements OnClickListener {
	GridView gridView;
	TagAdapter tagAdapter;
	List tags = null;
	TagHandler messageHandler;
	private LoadingDialog loadingDialog;
	View loadingView;
	View errorView;
	private UserHeaderView titleBar;
	private View submitView;

	/**
	 * The button appears as soon as one selected tag is found; this method only ever makes it
	 * visible and never hides it again.
	 */
	final void updateSubmitVisibility() {
		if (this.tags != null) {
			Iterator it = this.tags.iterator();
			while (it.hasNext()) {
				if (((TagInfo) it.next()).selected) {
					this.submitView.setVisibility(View.VISIBLE);
					return;
				}
			}
		}
	}

	/**
	 * A null or empty list is ignored, so earlier tags and the adapter stay. The adapter is
	 * created on the first call and reused later, and it gets the new list through setData.
	 */
	static void showTags(ChooseLikeTagActivity activity, List list) {
		if (list != null && list.size() > 0) {
			activity.tags = list;
			if (activity.tagAdapter == null) {
				activity.tagAdapter = new TagAdapter(activity, activity.messageHandler);
			}
			activity.tagAdapter.setData(activity.tags);
			activity.gridView.setAdapter(activity.tagAdapter);
			activity.updateSubmitVisibility();
		}
	}

	/**
	 * The result tells onBackPressed whether this press only closed the dialog.
	 */
	final boolean hideLoadingDialog() {
		boolean wasShowing;
		if (this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
			wasShowing = true;
		} else {
			wasShowing = false;
		}
		return wasShowing;
	}

	static void showGrid(ChooseLikeTagActivity activity) {
		activity.gridView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
	}

	static void showError(ChooseLikeTagActivity activity) {
		activity.errorView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
		activity.gridView.setVisibility(View.GONE);
	}

	static void openGuessLike(ChooseLikeTagActivity activity) {
		activity.startActivity(new Intent(activity, GuessLikeActivity.class));
		activity.finish();
	}

	/**
	 * With the loading dialog up, back only dismisses it; a second press closes the screen.
	 */
	public void onBackPressed() {
		if (!hideLoadingDialog()) {
			finish();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
			// The retry button returns to the loading view and sends message 2 with no delay, the
			// same message onCreate sends after 50 ms.
			case R.id.dialog_left_btn /*2131362108*/:
				this.loadingView.setVisibility(View.VISIBLE);
				this.gridView.setVisibility(View.GONE);
				this.errorView.setVisibility(View.GONE);
				this.messageHandler.sendEmptyMessageDelayed(2, 0);
				break;
			case R.id.submit /*2131362348*/:
				if (this.tags != null && this.tags.size() > 0) {
					Iterator it;
					// Each selected id is followed by a comma, so selected ids 3 and 7 give "3,7,"
					// with the trailing comma kept.
					StringBuffer stringBuffer = new StringBuffer();
					it = this.tags.iterator();
					while (it.hasNext()) {
						TagInfo tagInfo = (TagInfo) it.next();
						if (tagInfo.selected) {
							stringBuffer.append(tagInfo.id);
							stringBuffer.append(",");
						}
					}
					String tagIds = stringBuffer.toString();
					// An empty string means no tag is selected, and a toast asks the user to
					// choose instead of submitting.
					if (!TextUtils.isEmpty(tagIds)) {
						new TagSubmitTask(this.messageHandler).submit(tagIds);
						if (!this.loadingDialog.isShowing()) {
							this.loadingDialog.show();
						}
						break;
					}
					ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
					ToastUtil.showToast(this, "还没有选择喜欢的标签");
					break;
				}
				break;
			// Any other clicked view, such as the title bar's back view, closes the activity.
			default:
				finish();
				break;
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_choose_like_tag);
		this.messageHandler = new TagHandler(this);
		this.titleBar = new UserHeaderView(this);
		this.titleBar.backView.setOnClickListener(this);
		this.titleBar.titleView.setText("选择喜好的标签");
		this.gridView = (GridView) findViewById(R.id.grid);
		this.submitView = findViewById(R.id.submit);
		this.submitView.setOnClickListener(this);
		this.submitView.setVisibility(View.GONE);
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setMessage("请稍候...");
		this.errorView = findViewById(R.id.error);
		findViewById(R.id.dialog_left_btn).setOnClickListener(this);
		this.loadingView = findViewById(R.id.loading);
		this.gridView.setOnItemClickListener(new GridItemClickListener(this));
		this.messageHandler.sendEmptyMessageDelayed(2, 50);
	}

	protected void onPause() {
		super.onPause();
		StatReporter.getInstance().onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatReporter.getInstance().onResume(this);
	}

	/**
	 * Leaving the screen closes the dialog so it does not stay on screen.
	 */
	protected void onStop() {
		super.onStop();
		hideLoadingDialog();
	}
}
