/*
 * Shows one resource group: a header with the group's details, a paged list of its resources, and
 * a collect button, with resource deletion behind a confirm dialog. Each network action builds a
 * request object around requestHandler, queues it, and its result comes back as a Message to one
 * of the on...Result methods, where arg1 of 0 with a non-null obj means a parsed response.
 * onCreate either binds a group passed in whole and loads page zero, or first queries the group by
 * id and loads page zero from onGroupInfoResult. The resources list, the loading flag and
 * groupInfo are shared by these callbacks, and the collect state is read from the ProtocolNotifier
 * singleton, which this activity listens to between onCreate and onDestroy.
 */
package com.cyvolio.downloadprovider.resourcegroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.member.login.LoginCallback;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.model.protocol.group.ProtocolListener;
import com.cyvolio.downloadprovider.model.protocol.group.ProtocolNotifier;
import com.cyvolio.downloadprovider.model.protocol.group.SquareUrlParams;
import com.cyvolio.downloadprovider.model.protocol.group.ResourceItem;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceGroup;
import com.cyvolio.downloadprovider.model.protocol.group.join.JoinGroupRequest;
import com.cyvolio.downloadprovider.model.protocol.group.join.JoinGroupResult;
import com.cyvolio.downloadprovider.model.protocol.group.info.GroupQueryParser;
import com.cyvolio.downloadprovider.model.protocol.group.info.GroupQueryRequest;
import com.cyvolio.downloadprovider.model.protocol.group.info.GroupQueryResponseListener;
import com.cyvolio.downloadprovider.model.protocol.group.info.GroupQueryResult;
import com.cyvolio.downloadprovider.model.protocol.group.resource.DeleteResourceParser;
import com.cyvolio.downloadprovider.model.protocol.group.resource.DeleteResourceRequest;
import com.cyvolio.downloadprovider.model.protocol.group.resource.DeleteResourceResponseListener;
import com.cyvolio.downloadprovider.model.protocol.group.resource.DeleteResourceResult;
import com.cyvolio.downloadprovider.model.protocol.group.resource.ResourceListParser;
import com.cyvolio.downloadprovider.model.protocol.group.resource.ResourceListRequest;
import com.cyvolio.downloadprovider.model.protocol.group.resource.ResourceListResponseListener;
import com.cyvolio.downloadprovider.model.protocol.group.resource.ResourceListResult;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.net.SearchRequestManager;
import com.cyvolio.downloadprovider.net.http.HttpRequest;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.task.util.BitmapUtil;
import com.cyvolio.downloadprovider.util.share.ShareManager;
import com.cyvolio.downloadprovider.web.core.UrlParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResourceGroupActivity extends ThunderTask implements LoginCallback, LoginStateListener, ProtocolListener {
	/**
	 * Comes from the intent's group or its "groupId" extra; a value of 0 or less shows the empty
	 * view and sends no request.
	 */
	long groupId;
	/**
	 * Built only once in onCreate from the login state at that moment and handed to every request
	 * object.
	 */
	String sessionParams;
	/**
	 * Pages are appended here in arrival order; the last item's id is the indexFrom for the next
	 * page.
	 */
	List<ResourceItem> resources = new ArrayList<ResourceItem>();
	/**
	 * Cleared on the first accepted page, so the header is added and the adapter set only once.
	 */
	boolean firstLoad = true;
	/**
	 * Consumed in onGroupStateChanged: when set and the group is not collected, one collect
	 * request (action 1) is sent and the flag is cleared.
	 */
	boolean needsRefresh = false;
	SquareResourceGroup groupInfo = null;
	int resourceCount = 0;
	/**
	 * hasMore is true only when a page's endFlag equals 1.
	 */
	boolean isEmpty = false, hasMore = false;
	/**
	 * noMoreShown keeps the no-more toast to a single showing per activity instance.
	 */
	boolean noMoreShown = false, noResultShown = false;
	/**
	 * Removed from resources when a delete succeeds; deleteResource itself does not set it.
	 */
	ResourceItem deletingItem = null;
	/**
	 * Blocks overlapping page requests; set in loadResources and cleared only at the end of
	 * onResourceListResult.
	 */
	boolean loading = false;
	/**
	 * While true, the back key cancels the pending share instead of closing the screen.
	 */
	boolean inEditMode = false;

	static int MODE_NORMAL = 0;
	static int MODE_LOADING = 1;
	static int MODE_EMPTY = 2;
	static int MODE_ERROR = 3;
	static int MODE_COUNT = 4;
	// 通用的顶部menu旋转加载框
	private View loadingLayout;
	// 通用顶部menu上的按钮
	private ImageView backButton;
	private TextView groupNameView;
	private ImageView shareButton;
	// HeaderView
	View headerView;
	ImageView coverImage;
	private ImageView groupLogoImage;
	TextView resourceCountView;
	private TextView updateTimeView;
	View collectButton;
	TextView collectTextView;
	ImageView collectIcon;
	ProgressBar collectProgress;
	private TextView ownerView;
	private TextView createTimeView;

	// FooterView
	View footerView;
	View loadMoreView, errorLayout;
	private View retryButton;

	// notice
	View noticeLayout, noticeIcon;
	TextView noticeText;

	// adapter
	GroupListAdapter adapter;
	ListView listView;
	/**
	 * Holds whichever ConfirmDialog is current; every builder calls dismissDialog first, so at
	 * most one is kept here.
	 */
	ConfirmDialog progressDialog = null;

	// 各种click事件
	private View.OnClickListener clickListener = new ClickListener(this);
	
	private DataCallback resultListener = new ResultCallback(this);
	/**
	 * Passed to every request object and to createTasks, and also used to post the delayed
	 * refresh.
	 */
	DataObserver requestHandler = new DataObserver(resultListener);
	com.cyvolio.downloadprovider.frame.resourcegroup.ui.TaskListener taskListener = new TaskCallback(this);
	private SimpleImageLoadingListener imageLoadingListener = new ImageLoadListener(this);
	// 最终分享的链接
	String lastShareUrl = null;

	/**
	 * Requests up to 20 resources starting at indexFrom. Offline with nothing loaded, the error
	 * view replaces the list; offline with items, the list stays, the notice is hidden and a toast
	 * is shown. Online, the call does nothing while a page is in flight, so a result that never
	 * comes back blocks every later page.
	 */
	void loadResources(long indexFrom) {
		if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
			if (resources.size() == 0) {
				hideLoading();
				showErrorView();
			} else {
				noticeLayout.setVisibility(View.GONE);
				ToastType type = ToastType.XLTOAST_TYPE_ALARM;
				ToastHelper.showAlarm(ResourceGroupActivity.this, getString(2131231036));
			}
		} else if (!loading) {
			loading = true;

			ResourceListRequest listener = new ResourceListRequest(requestHandler, sessionParams);
			long id = groupId;
			StringBuilder builder = new StringBuilder();
			builder.append("http://resgroup.example/cgi-bin/queryGroupResource?")
					.append(SquareUrlParams.getCommonParams()).append("&groupID=").append(id)
					.append("&indexFrom=").append(indexFrom).append("&num=20");
			String url = builder.toString();
			HttpRequest httpRequest = new HttpRequest(url, "GET", null, null, null, new ResourceListParser(), 10000,
					10000);
			httpRequest.setResponseListener(new ResourceListResponseListener(listener));
			// The response listener wraps the request and the request carries its HttpRequest, so
			// both are linked before the request is queued.
			listener.httpRequest = httpRequest;
			SearchRequestManager.getInstance().addRequest(listener);
		}
	}

	/**
	 * Passes only id and name, so onCreate must query the group info before it can load resources.
	 */
	public static void start(Context context, long groupId, String groupName) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("groupId", groupId);
		bundle.putString("groupName", groupName);
		intent.setClass(context, ResourceGroupActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Passes the whole group as a Serializable, which lets onCreate skip the group info query.
	 */
	public static void start(Context context, SquareResourceGroup group) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("groupInfo", group);
		intent.setClass(context, ResourceGroupActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Scales to 720 by 230 before display; on IOException the stack trace is printed and the view
	 * keeps its old image.
	 */
	static void showCoverBitmap(Bitmap bitmap, ImageView view) {
		try {
			view.setImageBitmap(BitmapUtil.scaleBitmap(bitmap, 720, 230));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null is ignored. The count label joins the label text, the count and the maximum, e.g. 12 of
	 * 50 shows "<label> 12/50". resourceCount is cached here so the collect results can shift it
	 * by one.
	 */
	private void bindGroupInfo(SquareResourceGroup group) {
		if (group != null) {
			groupNameView.setText(group.name);
			String url = group.logoUrl;
			imageLoader.displayImage(url, groupLogoImage, options, imageLoadingListener);

			resourceCount = group.resourceCount;
			String resCountStr = getString(R.string.square_resource_group_resource_count) + " " + resourceCount + "/" + group.maxCount;
			resourceCountView.setText(resCountStr);
			String updateStr = getString(R.string.square_resource_group_update_time) + " " + group.updateTime;
			updateTimeView.setText(updateStr);
			String ownerStr = getString(R.string.square_resource_group_owner) + ":" + group.owner;
			ownerView.setText(ownerStr);
			String createStr = getString(R.string.square_resource_group_create_time) + ":" + group.createTime;
			createTimeView.setText(createStr);
		}
	}

	/**
	 * Dismisses any earlier dialog first, so the new dialog is the only one held in
	 * progressDialog.
	 */
	void showCollectTipDialog() {
		dismissDialog();
		progressDialog = new ConfirmDialog(this);
		progressDialog.setContent(getString(2131231954));
		progressDialog.setConfirmText(getString(2131231282));
		progressDialog.setCancelText(getString(2131230835));
		progressDialog.setOnCancelListener(new CollectTipCancelListener(this));
		progressDialog.setConfirmListener(new CollectTipConfirmListener(this));
		progressDialog.show();
	}

	/**
	 * Success needs arg1 0, a non-null obj and resultCode 0; the spinner then stays up, because
	 * onResourceListResult hides it after page zero. Every failure shows the empty view and hides
	 * the spinner here.
	 */
	void onGroupInfoResult(Message message) {
		boolean failed;
		if (message.arg1 == 0 && message.obj != null) {
			GroupQueryResult result = (GroupQueryResult) message.obj;
			if (result.resultCode == 0) {
				groupInfo = result.groupInfo;
				bindGroupInfo(groupInfo);
				loadResources(0L);
				failed = false;
			} else {
				showEmptyView();
				failed = true;
			}
		} else {
			showEmptyView();
			failed = true;
		}
		if (failed) {
			hideLoading();
		}
	}

	/**
	 * obj must be a TaskInfo; in batch mode the batch dialog is updated, otherwise message.what is
	 * handed on as the operation.
	 */
	void onTaskOperation(Message message, boolean isSuccess) {
		TaskInfo taskInfo = (TaskInfo) message.obj;
		if (isBatch()) {
			updateBatchDialog(isSuccess, message.arg1, taskInfo.mTaskId, taskInfo.mFileName);
		} else {
			handleTaskOperator(message.what, message.arg1, taskInfo.mTaskId, taskInfo);
		}
	}

	/**
	 * Offline only toasts. Otherwise it shows the spinner and sends a signed GET; onDeleteResult
	 * hides the spinner.
	 */
	void deleteResource(ResourceItem item) {
		if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
			ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
			ToastHelper.showNormal(ResourceGroupActivity.this, getString(R.string.square_network_error));
		} else {
			showLoading();
			DeleteResourceRequest request = new DeleteResourceRequest(requestHandler, sessionParams);
			long id = groupId;
			long resourceId = item.id;
			StringBuilder builder = new StringBuilder();
			// query and builder are the same StringBuilder, so appending to query later also
			// extends builder.
			StringBuilder query = builder.append("http://resgroup.example/cgi-bin/delResource?")
					.append(SquareUrlParams.getCommonParams()).append("&userID=")
					.append(LoginManager.getInstance().getUserId()).append("&groupID=").append(id)
					.append("&resourceID=").append(resourceId).append("&sessionID=")
					.append(LoginManager.getInstance().getSessionId())
					.append("&clientOperationID=40&timeStamp=").append(System.currentTimeMillis());
			// This snapshot is taken before sign is appended, so the hash covers the query without
			// its own sign field.
			String url = builder.toString();
			// the signature covers everything after '?'
			query.append("&sign="
					+ MD5.md5(url.substring(url.indexOf("?") + 1) + "&SIGN_KEY_PLACEHOLDER"));
			// Re-reads the builder, which by now ends with the sign field.
			String signedUrl = builder.toString();
			HttpRequest httpRequest = new HttpRequest(signedUrl, "GET", null, null, null, new DeleteResourceParser(),
					10000, 10000);
			httpRequest.setResponseListener(new DeleteResourceResponseListener(request));
			request.httpRequest = httpRequest;
			SearchRequestManager.getInstance().addRequest(request);
		}
	}

	/**
	 * Uses the shared loader and options with no loading listener, unlike the group logo.
	 */
	void displayImage(String url, ImageView view) {
		imageLoader.displayImage(url, view, options);
	}

	/**
	 * resultCode 0 and 1000 are both accepted. Any other code, or a failed transport, toasts when
	 * items are already shown and shows the empty view otherwise. An empty first page marks
	 * isEmpty for code 0 and noResultShown for 1000, and a non-empty page is appended. The spinner
	 * and the loading flag are cleared on every path, which lets the next page load.
	 */
	void onResourceListResult(Message message) {
		if (message.arg1 == 0 && message.obj != null) {
			ResourceListResult result = (ResourceListResult) message.obj;
			if (result.resultCode != 0 && result.resultCode != 1000) {
				if (resources.size() > 0) {
					ToastType type = ToastType.XLTOAST_TYPE_ALARM;
					ToastHelper.showAlarm(ResourceGroupActivity.this, getString(2131231326));
				} else {
					showEmptyView();
				}
			} else {
				hasMore = result.endFlag == 1;
				if (firstLoad) {
					// On older ListView versions, headers must be added before setAdapter, so this
					// order is needed.
					listView.addHeaderView(headerView);
					listView.setAdapter(adapter);
					firstLoad = false;
				}
				// A null list and an empty list are treated alike; an empty later page changes
				// nothing.
				boolean noData = result.resources == null || result.resources.size() == 0;
				if (resources.size() == 0 && noData) {
					if (result.resultCode == 0) {
						isEmpty = true;
					} else if (result.resultCode == 1000) {
						noResultShown = true;
					}
				} else if (!noData) {
					resources.addAll(result.resources);
					adapter.notifyDataSetChanged();
				}
			}
		} else if (resources.size() > 0) {
			ToastType type = ToastType.XLTOAST_TYPE_ALARM;
			ToastHelper.showAlarm(ResourceGroupActivity.this, getString(2131231326));
		} else {
			showEmptyView();
		}
		hideLoading();
		loading = false;
	}

	/**
	 * Every link parsed from the text is handed to createTasks with the shared handler, then the
	 * task listener is told, if one is set.
	 */
	void createTasksFromUrl(String url) {
		createTasks(UrlParser.parseUrls(url), requestHandler, 30, null);
		if (taskListener != null) {
			taskListener.onTaskCreated();
		}
	}

	/**
	 * Both the empty view and the error view share errorLayout, so this hides either one.
	 */
	void hideErrorView() {
		if (errorLayout.getVisibility() == View.VISIBLE) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * With resultCode 0: action 1 with state 1 records the collect, raises the count and reports
	 * true; action 2 with state 0 removes it, lowers the count and reports false. Other states get
	 * the failure toast. Code 1002 records the group as collected if it is missing and shows the
	 * server's message. Relies on groupInfo being non-null on these paths.
	 */
	void onGroupOperationResult(Message message) {
		if (message.arg1 == 0 && message.obj != null) {
			JoinGroupResult result = (JoinGroupResult) message.obj;
			if (result.resultCode == 0) {
				if (result.action == 1) {
					if (result.state == 0) {
						ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
						ToastHelper.showNormal(ResourceGroupActivity.this, getString(2131231970));
					} else if (result.state == 1) {
						ProtocolNotifier.getInstance().addCollect(groupId);
						// Pre-increment, so with 12 of 50 the count becomes 13 before it is
						// joined, and the label reads "13/50".
						resourceCountView.setText(getString(R.string.square_resource_group_resource_count) + " " + ++resourceCount + "/" + groupInfo.maxCount);
						ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
						ToastHelper.showNormal(ResourceGroupActivity.this, getString(2131231971));
						ChannelStatReporter.reportCollect(true, groupInfo.id, System.currentTimeMillis());
					}
				} else if (result.action == 2) {
					if (result.state == 0) {
						ProtocolNotifier.getInstance().removeCollect(groupId);
						resourceCountView.setText(getString(R.string.square_resource_group_resource_count) + " " + --resourceCount + "/" + groupInfo.maxCount);
						ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
						ToastHelper.showNormal(ResourceGroupActivity.this, getString(2131231972));
						ChannelStatReporter.reportCollect(false, groupInfo.id,
								System.currentTimeMillis());
					} else if (result.state == 1) {
						ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
						ToastHelper.showNormal(ResourceGroupActivity.this, getString(2131231970));
					}
				}
			} else if (result.resultCode == 1002) {
				if (ProtocolNotifier.getInstance().getCollect(groupId) == null) {
					ProtocolNotifier.getInstance().addCollect(groupId);
				}
				ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
				ToastHelper.showNormal(ResourceGroupActivity.this, result.message);
			} else {
				ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
				ToastHelper.showNormal(ResourceGroupActivity.this, getString(2131231970));
			}
		} else {
			ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
			ToastHelper.showNormal(ResourceGroupActivity.this, getString(2131231970));
		}
		// Runs on every path: sendGroupOperation hid the button and showed the spinner, and the
		// button is rebuilt here from the notifier's current state.
		collectProgress.setVisibility(View.GONE);
		if (ProtocolNotifier.getInstance().isCollected(groupId)) {
			collectIcon.setVisibility(View.GONE);
			collectTextView.setText(R.string.square_resource_group_collected);
			collectTextView.setTextColor(getResources().getColor(R.color.resource_collect_text_color));
			collectButton.setBackgroundResource(R.drawable.square_resource_collected_button);
		} else {
			collectIcon.setVisibility(View.VISIBLE);
			collectTextView.setText(2131231973);
			collectTextView.setTextColor(getResources().getColor(2131165226));
			collectButton.setBackgroundResource(2130838055);
		}
		collectButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The chosen item rides in the confirm listener; nothing is sent until confirm.
	 */
	void showDeleteDialog(ResourceItem item) {
		dismissDialog();
		progressDialog = new ConfirmDialog(this);
		progressDialog.setContent(getString(2131231983));
		progressDialog.setConfirmText(getString(2131231515));
		progressDialog.setCancelText(getString(2131230835));
		progressDialog.setOnCancelListener(new DeleteCancelListener(this));
		progressDialog.setConfirmListener(new DeleteConfirmListener(this, item));
		progressDialog.show();
	}

	/**
	 * Success needs resultCode 0. Removing a null or absent deletingItem leaves the list
	 * unchanged. isEmpty is set when the last item goes. The spinner is hidden on every path.
	 */
	void onDeleteResult(Message message) {
		if (message.arg1 == 0 && message.obj != null) {
			if (((DeleteResourceResult) message.obj).resultCode == 0) {
				ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
				ToastHelper.showAlarm(ResourceGroupActivity.this, getString(2131231980));
				resources.remove(deletingItem);
				if (resources.size() == 0) {
					isEmpty = true;
				}
				adapter.notifyDataSetChanged();
			} else {
				ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
				ToastHelper.showAlarm(ResourceGroupActivity.this, getString(2131231981));
			}
		} else {
			ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
			ToastHelper.showAlarm(ResourceGroupActivity.this, getString(2131231981));
		}
		hideLoading();
	}

	/**
	 * Must run before bindListeners and bindGroupInfo, which use these views. The header, footer,
	 * load-more and notice views are inflated with no parent; the header is attached later in
	 * onResourceListResult.
	 */
	private void initViews() {
		loadingLayout = findViewById(R.id.loading_tip_layout);
		backButton = (ImageView) findViewById(R.id.back_button);
		groupNameView = (TextView) findViewById(R.id.title_resource_group_name);
		shareButton = (ImageView) findViewById(R.id.share_button);

		headerView = LayoutInflater.from(this).inflate(R.layout.square_resource_group_header, null);
		coverImage = (ImageView) headerView.findViewById(R.id.resource_group_logo);
		groupLogoImage = (ImageView) headerView.findViewById(R.id.small_logo);
		resourceCountView = (TextView) headerView.findViewById(R.id.resource_group_resource_count);
		updateTimeView = (TextView) headerView.findViewById(R.id.resource_group_update_time);
		collectButton = headerView.findViewById(R.id.resource_group_collect);
		collectTextView = (TextView) headerView.findViewById(R.id.resource_group_collect_text);
		collectIcon = (ImageView) headerView.findViewById(R.id.resource_group_collect_icon);
		collectProgress = (ProgressBar) headerView.findViewById(R.id.resource_group_collect_progress);
		ownerView = (TextView) headerView.findViewById(R.id.resource_group_owner);
		createTimeView = (TextView) headerView.findViewById(R.id.resource_group_create_time);

		footerView = LayoutInflater.from(this).inflate(R.layout.square_footer_more, null);
		loadMoreView = LayoutInflater.from(this).inflate(R.layout.square_loading_more, null);

		errorLayout = findViewById(R.id.network_error_layout);
		retryButton = errorLayout.findViewById(R.id.network_error_retry);

		listView = (ListView) findViewById(R.id.resource_group_view);
		listView.setOnScrollListener(new ScrollListener(this));

		noticeLayout = LayoutInflater.from(this).inflate(R.layout.resource_group_notice, null);
		noticeIcon = noticeLayout.findViewById(R.id.notice_loading);
		noticeText = (TextView) noticeLayout.findViewById(R.id.notice_text);

		adapter = new GroupListAdapter(this, (byte) 0);
		// With true, a logged-in user who has already collected also has the create time hidden.
		setCollectState(true);
	}

	/**
	 * The shared clickListener has to tell these five views apart by itself.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		collectButton.setOnClickListener(clickListener);
		retryButton.setOnClickListener(clickListener);
		loadingLayout.setOnClickListener(clickListener);
	}

	final void showNoMoreTip() {
		if (!noMoreShown) {
			noMoreShown = true;
			noticeLayout.setVisibility(View.GONE);
			ToastType type = ToastType.XLTOAST_TYPE_ALARM;
			ToastHelper.showAlarm(ResourceGroupActivity.this, getString(R.string.square_resource_group_no_more));
		}
	}


	/**
	 * If dismiss throws, the exception is logged and progressDialog stays set.
	 */
	final void dismissDialog() {
		if (progressDialog != null) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Shares errorLayout with showErrorView; while it is visible, neither method changes the icon
	 * or text, so hideErrorView must run before switching from one to the other.
	 */
	final void showEmptyView() {
		if (errorLayout.getVisibility() != View.VISIBLE) {
			errorLayout.setVisibility(View.VISIBLE);
			ImageView iconView = (ImageView) findViewById(R.id.network_error_icon);
			TextView descView = (TextView) findViewById(R.id.network_error_desc);
			iconView.setImageResource(R.drawable.myxl_hasnt_download_center);
			descView.setText(R.string.group_has_not_content);
		}
	}

	private void showErrorView() {
		if (errorLayout.getVisibility() != View.VISIBLE) {
			errorLayout.setVisibility(View.VISIBLE);
			ImageView iconView = (ImageView) findViewById(R.id.network_error_icon);
			TextView descView = (TextView) findViewById(R.id.network_error_desc);
			iconView.setImageResource(R.drawable.global_net_error);
			descView.setText(R.string.network_error);
		}
	}

	/**
	 * When hasMore is true only the tip is shown. Otherwise the notice appears and the next page
	 * starts at the last item's id: with 20 items, lastIndex is 19 and resources.get(19).id is
	 * sent. With 0 or 1 items, lastIndex is not above 0 and nothing is requested.
	 */
	void loadMore() {
		if (hasMore) {
			showNoMoreTip();
		} else {
			noticeLayout.setVisibility(View.VISIBLE);
			noticeIcon.setVisibility(View.VISIBLE);
			noticeText.setText(2131231961);
			int lastIndex = resources.size() - 1;
			if (lastIndex > 0 && resources.get(lastIndex) != null) {
				loadResources(resources.get(lastIndex).id);
			}
		}
	}

	@Override
	public final void onGroupStateChanged(int groupId, int action) {
		if (action == 0) {
			if (ProtocolNotifier.getInstance().isCollected(this.groupId)) {// 收藏成功
				createTimeView.setVisibility(View.GONE);
				collectIcon.setVisibility(View.GONE);
				collectTextView.setText(R.string.square_detail_group_desc);
				ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
				ToastHelper.showNormal(ResourceGroupActivity.this, getString(R.string.square_resource_group_collect_success));
			} else if (needsRefresh) {
				long id = this.groupId;
				LoginManager.getInstance().getUserId();
				sendGroupOperation(id, 1);
				needsRefresh = false;
			}
		}
	}

	@Override
	public final void onRefreshDelayed(boolean isSuccess) {
		// RefreshRunnable runs after 1000 ms on the request handler.
		requestHandler.postDelayed(new RefreshRunnable(this), 1000L);
	}

	@Override
	public final void onStateChanged(int state) {
		// Passes false, so the create time stays visible on login changes.
		setCollectState(false);
	}

	/**
	 * Only switches the button to the collected look, when the user is logged in and the group is
	 * collected; otherwise the views are left as they are.
	 */
	private void setCollectState(boolean hideCreateTime) {
		if (LoginManager.getInstance().isLogin() && ProtocolNotifier.getInstance().isCollected(this.groupId)) {
			if (hideCreateTime) {
				createTimeView.setVisibility(View.GONE);
			}
			collectIcon.setVisibility(View.GONE);
			collectTextView.setText(R.string.square_resource_group_collected);
			collectTextView.setTextColor(getResources().getColor(R.color.resource_collect_text_color));
			collectButton.setBackgroundResource(R.drawable.square_resource_collected_button);
		}
	}

	/**
	 * Returns true only when a request was sent. It is refused offline, and when a logged-in user
	 * whose id equals groupInfo.ownerId asks for action 2. groupInfo is read only when logged in,
	 * thanks to short-circuiting. The button stays hidden until onGroupOperationResult restores
	 * it.
	 */
	boolean sendGroupOperation(long groupId, int action) {
		boolean hasDone = false;
		if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
			ToastType type = ToastType.XLTOAST_TYPE_NORMAL;
			ToastHelper.showNormal(ResourceGroupActivity.this, getString(R.string.square_network_error));
		} else if (!LoginManager.getInstance().isLogin() || (LoginManager.getInstance().getUserId() != groupInfo.ownerId || action != 2)) {
			collectProgress.setVisibility(View.VISIBLE);
			collectIcon.setVisibility(View.GONE);
			collectButton.setVisibility(View.GONE);

			new JoinGroupRequest(requestHandler, sessionParams).send(groupId, action);
			hasDone = true;
		}
		return hasDone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.square_resource_group_view);
		
		// Registered before any request is queued, so state callbacks can arrive from here on;
		// removed in onDestroy.
		ProtocolNotifier.getInstance().addListener(this);
		// Collects are loaded only when logged in and none are cached yet.
		if (LoginManager.getInstance().isLogin() && ProtocolNotifier.getInstance().getCollectCount() == 0) {
			ProtocolNotifier.getInstance().loadCollects();
		}

		StringBuilder sb = new StringBuilder();
		// Yields "sessionid=<id>;session_type=2;userid=<id>;clientoperationid=40", which is shared
		// by all requests.
		sb.append("sessionid=").append(LoginManager.getInstance().getSessionId());
		sb.append(";session_type=").append(2);
		sb.append(";userid=").append(LoginManager.getInstance().getUserId());
		sb.append(";clientoperationid=").append(40);
		sessionParams = sb.toString();

		Intent intent = getIntent();
		groupInfo = (SquareResourceGroup) intent.getSerializableExtra("groupInfo");
		// The passed group skips the info query and goes straight to page zero.
		if (groupInfo != null) {
			groupId = groupInfo.id;

			initViews();
			bindListeners();
			bindGroupInfo(groupInfo);

			showLoading();
			loadResources(0);
		} else {
			// A missing extra defaults to 0, which the groupId check below sends to the empty
			// view.
			groupId = intent.getLongExtra("groupId", 0);
			String groupName = intent.getStringExtra("groupName");

			initViews();
			bindListeners();

			groupNameView.setText(groupName);
			if (groupId <= 0) {
				showEmptyView();
			} else {
				showLoading();

				if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
					hideLoading();
					showErrorView();
				} else {
					// The group info reply goes to onGroupInfoResult, which binds the header and
					// then loads page zero.
					GroupQueryRequest request = new GroupQueryRequest(requestHandler, sessionParams);
					StringBuilder builder = new StringBuilder();
					builder.append("http://resgroup.example/cgi-bin/queryGroup?")
							.append(SquareUrlParams.getCommonParams()).append("&groupID=").append(groupId);
					String url = builder.toString();
					HttpRequest httpRequest = new HttpRequest(url, "GET", null, null, null, new GroupQueryParser(),
							10000, 10000);
					httpRequest.setResponseListener(new GroupQueryResponseListener(request));
					request.httpRequest = httpRequest;
					SearchRequestManager.getInstance().addRequest(request);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with addListener in onCreate, so the notifier stops calling back into this
		// activity.
		ProtocolNotifier.getInstance().removeListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts, since repeats are skipped. In edit mode it cancels the
		// share, leaves edit mode and returns false without finishing; otherwise the activity is
		// finished before the key is passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (inEditMode) {
				hideLoading();
				ShareManager.getInstance().cancelShare(lastShareUrl);
				lastShareUrl = null;
				inEditMode = false;
				return false;
			}
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
