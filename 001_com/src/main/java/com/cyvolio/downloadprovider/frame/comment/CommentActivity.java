/*
 * Shows one shared resource with its comment thread, lets the user page through comments, post and
 * delete their own, and start a download or playback of the resource. onCreate reads the
 * ResourceItem from the launching Intent (see start), wires the views and calls loadComments.
 * Network replies come back through the listener objects into the static handle*Result methods,
 * which edit the shared comments list and then notify the adapter. Paging state (lastCommentId,
 * lastTime, loadCount, noMore, loading) is read by loadComments and advanced only by
 * handleLoadResult. A placeholder item with comment id "-1" stands in for an empty thread and is
 * added or removed as real items come and go.
 */
package com.cyvolio.downloadprovider.frame.comment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyvolio.downloadprovider.common.AppConfig;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.base.MessageListener;
import com.cyvolio.downloadprovider.util.NetworkHelper;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceActionListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.TaskCreateParam;
import com.cyvolio.downloadprovider.model.protocol.group.GroupManager;
import com.cyvolio.downloadprovider.model.protocol.group.GroupState;
import com.cyvolio.downloadprovider.model.protocol.group.ResourceItem;
import com.cyvolio.downloadprovider.model.protocol.group.TimeFormatter;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommentItem;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommentListResult;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommitCommentCallback;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommitCommentListener;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommitCommentParser;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommitCommentRequest;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommitCommentResult;
import com.cyvolio.downloadprovider.model.protocol.group.comment.DeleteCommentCallback;
import com.cyvolio.downloadprovider.model.protocol.group.comment.DeleteCommentListener;
import com.cyvolio.downloadprovider.model.protocol.group.comment.DeleteCommentParser;
import com.cyvolio.downloadprovider.model.protocol.group.comment.DeleteCommentRequest;
import com.cyvolio.downloadprovider.model.protocol.group.comment.DeleteCommentResult;
import com.cyvolio.downloadprovider.model.protocol.group.comment.LoadCommentsListener;
import com.cyvolio.downloadprovider.model.protocol.group.comment.LoadCommentsRequest;
import com.cyvolio.downloadprovider.model.protocol.report.GroupReporter;
import com.cyvolio.downloadprovider.net.RequestDispatcher;
import com.cyvolio.downloadprovider.net.http.HttpRequest;
import com.cyvolio.downloadprovider.resourcegroup.ResourceGroupActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.codec.UrlCodec;
import com.cyvolio.downloadprovider.util.external.ExternalResource;
import com.cyvolio.downloadprovider.util.external.ExternalResourceManager;
import com.cyvolio.downloadprovider.vod.VodUtil;
import com.cyvolio.downloadprovider.vod.player.VodPlayParam;
import com.cyvolio.downloadprovider.vod.player.VodQuality;
import com.cyvolio.downloadprovider.vod.player.VodVideoFormat;
import com.cyvolio.downloadprovider.web.core.UrlParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Inherits imageLoader and the task helpers used below, such as createLocalTask, createTasks,
 * handleTaskOperator, isBatch and updateBatchDialog. Most helpers here are static and take the
 * activity explicitly so the small listener classes can call them.
 */
public class CommentActivity extends ThunderTask {
  ResourceItem resourceItem;
  DisplayImageOptions displayOptions;
  ProgressDialog progressDialog;
  View headerView;
  ImageButton sendButton;
  EditText commentInput;
  ProgressBar sendProgress;
  PullToRefreshListView listView;
  CommentAdapter adapter;
  private TextView titleText;
  private ImageView titleRightButton;
  View inputMask;
  private View containerView;
  ImageView coverImage;
  ConfirmDialog confirmDialog;
  LoadingDialog loadingDialog;
  LayoutInflater inflater;
  private Resources resources;
  boolean loaded = false;
  String source = null;
  View lengthTipView = null;
  /**
   * Together with lastCommentId, this is the paging cursor sent with each load request;
   * handleLoadResult sets both from the last item of the latest non-empty page.
   */
  long lastTime = 0L;
  String lastCommentId = "0xffffffff";
  /**
   * Set while a load request is in flight so loadComments never sends a second one; it is cleared
   * at the start of handleLoadResult whatever the outcome.
   */
  boolean loading = false;
  /**
   * Set by startInput and cleared by resetInput; onKeyDown checks it first, so Back leaves input
   * mode before anything else.
   */
  boolean inputting = false;
  /**
   * Set by showConfirmIfNeeded and cleared by dismissDialogs or clearDialogShowing; Back checks it
   * after inputting.
   */
  boolean dialogShowing = false;
  boolean tipShowing = false;
  /**
   * Count of successful load replies. At 0 the first page has not arrived yet, which decides
   * between adding the placeholder and showing the toast in handleLoadResult.
   */
  int loadCount = 0;
  /**
   * Copied from the last reply's isEnd; once true, loadComments sends no more requests.
   */
  boolean noMore = false;
  /**
   * Backing data of the adapter, with locally posted comments inserted at the front; changes here
   * are followed by adapter.notifyDataSetChanged.
   */
  ArrayList<CommentItem> comments = new ArrayList<>();
  /**
   * Ids of comments posted in this screen; handleLoadResult skips them so a later page cannot list
   * them a second time.
   */
  HashSet<String> committedIds = new HashSet<>();
  ResourceActionListener actionListener = new CommentResourceActionListener(this);
  DialogInterface.OnDismissListener dismissListener = new LoadingDismissListener(this);
  CommitCommentListener commitListener = new CommitCommentHandler(this);
  DeleteCommentListener deleteListener = new DeleteCommentHandler(this);
  private LoadCommentsListener loadListener = new LoadCommentsHandler(this);
  private MessageListener messageListener = new CommentMessageListener(this);
  /**
   * Delivers messages to messageListener. loadComments posts what 3, onResume posts what 4, and
   * onDestroy removes both pending kinds.
   */
  MessageHandler messageHandler = new MessageHandler(this.messageListener);
  private TextWatcher textWatcher = new CommentTextWatcher(this);
  int descriptionLineCount = 0;
  boolean descriptionMeasured = false;
  boolean descriptionExpanded = false;
  ConfirmDialog promptDialog = null;

  /**
   * Sets descriptionMeasured and returns true, so a caller can flip the flag inside an expression.
   */
  static boolean markDescriptionMeasured(CommentActivity activity) {
    activity.descriptionMeasured = true;
    return true;
  }

  /**
   * Builds the description as HTML and parses it with DescriptionImageGetter, which supplies the
   * drawable for each img src. Expanded shows the whole description followed by one image.
   * Collapsed keeps the first length - 3 characters and adds an ellipsis, seven spaces and the
   * other image; with length 20, 17 characters are kept. length must therefore lie between 3 and
   * the description length, or substring throws. The description is inserted raw, so any markup in
   * it is parsed too.
   */
  static Spanned buildDescription(CommentActivity activity, boolean expanded, int length) {
    StringBuilder builder = new StringBuilder();
    if (expanded) {
      builder.append(activity.resourceItem.description);
      builder.append("<img src='2130837773'/>");
    } else {
      builder.append(activity.resourceItem.description.substring(0, length - 3));
      builder.append('\u2026');
      builder.append("       ");
      builder.append("<img src='2130837772'/>");
    }
    Spanned spanned = Html.fromHtml(builder.toString(), new DescriptionImageGetter(activity), null);
    // Replace the image spans with baseline-aligned ones
    if (spanned instanceof SpannableStringBuilder) {
      // Only a SpannableStringBuilder can be edited in place; other Spanned results are returned
      // unchanged. getSpans returns an array, so removing spans inside the loop does not disturb
      // the iteration.
      for (ImageSpan span : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
        int spanStart = spanned.getSpanStart(span);
        int spanEnd = spanned.getSpanEnd(span);
        Drawable drawable = span.getDrawable();
        // The new span copies the old span's drawable and takes its start and end; flag 34 is
        // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        ImageSpan alignedSpan = new ImageSpan(drawable, 1);
        ((SpannableStringBuilder) spanned).setSpan(alignedSpan, spanStart, spanEnd, 34);
        ((SpannableStringBuilder) spanned).removeSpan(span);
      }
    }
    return spanned;
  }

  /**
   * Deletes every whitespace character, so "a b\nc" becomes "abc", and returns null for null. The
   * \s* alternative also matches empty runs, which replaceAll replaces with nothing.
   */
  static String removeWhitespace(String text) {
    return text != null ? Pattern.compile("\\s*|\n|\t|\r").matcher(text).replaceAll("") : text;
  }

  /**
   * The item travels as a Serializable extra under "ResourceInfo", the key that onCreate reads
   * back.
   */
  public static void start(Activity activity, ResourceItem item) {
    Intent intent = new Intent();
    intent.setClass(activity, CommentActivity.class);
    intent.putExtra("ResourceInfo", item);
    activity.startActivity(intent);
  }

  /**
   * Creates the loading dialog once and reuses it afterwards. The dismiss listener is attached
   * only at creation, and show is skipped while the dialog is already visible.
   */
  static void showLoadingDialog(CommentActivity activity) {
    if (activity.loadingDialog == null) {
      activity.loadingDialog = new LoadingDialog(activity);
      activity.loadingDialog.setLoadingText(activity.getString(2131231994));
      activity.loadingDialog.setOnDismissListener(activity.dismissListener);
    }
    if (!activity.loadingDialog.isShowing()) {
      activity.loadingDialog.show();
    }
  }

  /**
   * Status 0 with result code 0 removes the first item whose commentId equals result.commentId,
   * and adds the placeholder if the list is then empty. If no item matches, the do-while ends
   * early, dismisses the dialogs and returns without refreshing the adapter. Otherwise status 1
   * shows the request-failure toast and a nonzero code shows the server message; both can apply.
   * The dialogs are dismissed on every path.
   */
  static void handleDeleteResult(CommentActivity activity, int status, DeleteCommentResult result) {
    if (status == 0 && result.code == 0) {
      Iterator<CommentItem> iterator = activity.comments.iterator();
      CommentItem item;
      do {
        if (!iterator.hasNext()) {
          activity.dismissDialogs();
          return;
        }
        item = iterator.next();
      } while (!item.commentId.equals(result.commentId));
      activity.comments.remove(item);
      if (activity.comments.size() == 0) {
        activity.addEmptyItem();
      }
      activity.adapter.notifyDataSetChanged();
    } else {
      if (status == 1) {
        activity.showRequestFailed();
      }
      if (result != null && result.code != 0) {
        activity.showToast(result.message);
      }
    }
    activity.dismissDialogs();
  }

  /**
   * On success the comment is built locally instead of reloading. Its id goes into committedIds,
   * and the text is read from the input before resetInput clears it. The item is inserted at index
   * 0 with the server's time, after the placeholder has been removed so that it does not sit above
   * the new comment. On failure the toasts follow status and result code, and keepText is true so
   * the typed text survives for another try.
   */
  static void handleCommitResult(CommentActivity activity, int status, CommitCommentResult result) {
    boolean keepText = false;
    if (status == 0 && result != null && result.code == 0) {
      activity.removeEmptyItem();
      activity.committedIds.add(result.commentId);
      String content = activity.commentInput.getEditableText().toString();
      CommentItem item = new CommentItem();
      item.userId = LoginHelper.getInstance().getUserId();
      item.userName = getDisplayName();
      item.content = content;
      item.time = result.time;
      item.commentId = result.commentId;
      activity.comments.add(0, item);
      activity.adapter.notifyDataSetChanged();
      activity.showToast(activity.getString(2131232033));
    } else {
      if (status == 1) {
        activity.showToast(activity.getString(2131232040));
      }
      if (result != null && result.code != 0) {
        activity.showToast(result.message);
      }
      keepText = true;
    }
    activity.resetInput(keepText);
  }

  static void handleLoadResult(CommentActivity activity, int status, CommentListResult result) {
    activity.loading = false;
    if (status == 0 && result.code == 0) {
      ArrayList<CommentItem> newItems = new ArrayList<>();
      // Committed ids are filtered out, but the cursor still comes from the last item the server
      // sent, so the next request starts after it even when that item was skipped.
      if (result.comments != null && result.comments.size() > 0) {
        ArrayList<CommentItem> loadedItems = result.comments;
        for (CommentItem item : loadedItems) {
          // Skip comments this user has just committed, they are already in the list
          if (!activity.committedIds.contains(item.commentId)) {
            newItems.add(item);
          }
        }
        activity.comments.addAll(newItems);
        CommentItem lastItem = loadedItems.get(loadedItems.size() - 1);
        activity.lastCommentId = lastItem.commentId;
        activity.lastTime = lastItem.time;
      }
      // From the second reply on, the toast appears when isEnd is set or nothing new was kept. For
      // example, loadCount 1 with isEnd false and a page whose 2 items were both posted here gives
      // newItems size 0 and still shows it.
      if (activity.loadCount > 0 && (result.isEnd || newItems.size() == 0)) {
        activity.showToast(activity.getString(2131232032));
      }
      // Only the first reply adds the placeholder for an empty result; later empty pages leave the
      // list alone.
      if (activity.loadCount == 0 && newItems.size() == 0) {
        activity.addEmptyItem();
      }
      if (newItems.size() > 0) {
        activity.removeEmptyItem();
      }
      activity.loadCount++;
      activity.adapter.notifyDataSetChanged();
      activity.listView.onRefreshComplete();
      // Pull-to-refresh is disabled only when the ending page is also empty. A last page that
      // still has items keeps the pull, and a later pull then takes loadComments' noMore path.
      activity.noMore = result.isEnd;
      if (activity.noMore && (result.comments == null || result.comments.size() == 0)) {
        activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
      }
    } else {
      // On failure the list is kept, with the placeholder added only if nothing is shown. Here
      // status 1 takes precedence over the result message, whereas the delete and commit handlers
      // can show both.
      if (activity.comments.size() == 0) {
        activity.addEmptyItem();
      }
      activity.adapter.notifyDataSetChanged();
      activity.listView.onRefreshComplete();
      if (status == 1) {
        activity.showRequestFailed();
      } else if (result != null && result.code != 0) {
        activity.showToast(result.message);
      }
    }
  }

  static void openResourceGroup(CommentActivity activity, long groupId, String groupName) {
    ResourceGroupActivity.start(activity, groupId, groupName);
  }

  /**
   * message.obj must be a TaskInfo. In batch mode the outcome goes to the batch dialog with the
   * success flag; otherwise message.what and arg1 are passed on to handleTaskOperator.
   */
  static void handleTaskMessage(CommentActivity activity, Message message, boolean success) {
    TaskInfo taskInfo = (TaskInfo) message.obj;
    if (activity.isBatch()) {
      activity.updateBatchDialog(success, message.arg1, taskInfo.mTaskId, taskInfo.mFileName);
    } else {
      activity.handleTaskOperator(message.what, message.arg1, taskInfo.mTaskId, taskInfo);
    }
  }

  /**
   * Checks for an empty downloadUrl first, then for network access, and each failure ends with an
   * alarm toast. sourceType 0 downloads directly; sourceType 1 calls actionListener.onActionStart
   * and hands the item to ExternalResourceManager with the activity's source. Once both checks
   * pass, the download report is sent for any sourceType, including values other than 0 and 1.
   */
  static void downloadResource(CommentActivity activity, ResourceItem item) {
    if (TextUtils.isEmpty(item.downloadUrl)) {
      XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
      XLToast.showToast(activity, activity.getString(2131232021));
    } else if (NetworkHelper.isNetworkAvailable(activity.getApplicationContext())) {
      if (item.sourceType == 0) {
        String url;
        try {
          // downloadUrl is decoded first, and a decode failure leaves url null, which is handled
          // like an empty URL just below.
          url = UrlCodec.decode(item.downloadUrl);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
          url = null;
        }
        if (TextUtils.isEmpty(url)) {
          XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
          XLToast.showToast(activity, activity.getString(2131232021));
          return;
        }
        // For resourceType 4 the decoded value is turned into a magnet link; a value abc becomes
        // magnet:?xt=urn:btih:abc.
        if (item.resourceType == 4) {
          url = url != null ? ("magnet:?xt=urn:btih:" + url).toString() : null;
        }
        int taskId;
        // An existing task is looked up by the exact URL and, for magnet items, also by the URL
        // wrapped in the downloadmagnet.asp address. -1 means no task, which is also the result
        // when DownloadService has no instance.
        if (DownloadService.getInstance() != null) {
          taskId = DownloadService.getInstance().getTaskId(url);
          if (taskId == -1 && item.resourceType == 4) {
            taskId = DownloadService.getInstance().getTaskId("http://etm.service.example/downloadmagnet.asp?" + url);
          }
        } else {
          taskId = -1;
        }
        // A task that already exists goes to handleTaskOperator instead of being created again;
        // otherwise a new local task is created and its replies go to messageHandler.
        if (taskId != -1) {
          activity.handleTaskOperator(101, 102409, taskId, DownloadService.getInstance().getTaskInfo(taskId));
        } else {
          TaskCreateParam param = new TaskCreateParam(30, url, null);
          activity.createLocalTask(url, item.title, item.fileSize, null, null, null, 0, param, activity.messageHandler);
        }
      } else if (item.sourceType == 1) {
        if (activity.actionListener != null) {
          activity.actionListener.onActionStart();
        }
        ExternalResource resource = new ExternalResource();
        resource.sourceType = String.valueOf(item.sourceType);
        resource.fromGroup = true;
        resource.url = item.playUrl;
        resource.sourceId = item.sourceId;
        resource.title = item.title;
        ExternalResourceManager.getInstance().download(activity.source, activity, resource, new ExternalDownloadCallback(activity));
      }
      activity.reportAction("download");
    } else {
      XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
      XLToast.showToast(activity, activity.getString(2131231036));
    }
  }

  /**
   * Always hides the length tip, swaps the progress bar back to the send button and clears
   * inputting. Only when keepText is false does it empty the field, hide the mask, drop focus and
   * hide the soft keyboard, so a failed send leaves the text and keyboard ready for a retry.
   */
  final void resetInput(boolean keepText) {
    if (this.lengthTipView != null) {
      this.tipShowing = false;
      this.lengthTipView.setVisibility(View.INVISIBLE);
    }
    if (!keepText) {
      this.commentInput.setText("");
      this.inputMask.setVisibility(View.INVISIBLE);
      this.commentInput.clearFocus();
      AppConfig.hideSoftInput(this, this.commentInput);
    }
    this.sendButton.setVisibility(View.VISIBLE);
    this.sendProgress.setVisibility(View.GONE);
    this.inputting = false;
  }

  static boolean isLoggedIn() {
    return LoginHelper.getInstance().isLogged();
  }

  /**
   * setRefreshing runs before the loading check, so the indicator shows even when a request is
   * already in flight and no second one is sent. When noMore is set, no request goes out; message
   * 3 is posted to messageListener 500 ms later instead.
   */
  final void loadComments() {
    if (!this.noMore) {
      this.listView.setRefreshing();
      long groupId = this.resourceItem.groupId;
      long resourceId = this.resourceItem.resourceId;
      long time = this.lastTime;
      String commentId = this.lastCommentId;
      if (!this.loading) {
        this.loading = true;
        LoadCommentsRequest request = new LoadCommentsRequest();
        request.userId = LoginHelper.getInstance().getUserId();
        request.groupId = groupId;
        request.resourceId = resourceId;
        request.lastCommentId = commentId;
        request.lastTime = time;
        request.listener = this.loadListener;
        request.send();
      }
    } else {
      this.listView.setRefreshing();
      this.messageHandler.sendEmptyMessageDelayed(3, 500L);
    }
  }

  static void dismissLoadingDialog(CommentActivity activity) {
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
  }

  /**
   * Fills the header view from resourceItem and keeps the cover view in coverImage. The cover
   * loads only for a non-empty imageUrl. Play and its divider are hidden unless canPlay is 1 and
   * playUrl is non-empty. The pre-draw listener is added last, after the full description text has
   * been set, so it sees that text laid out.
   */
  static void bindHeader(CommentActivity activity, View view) {
    ((TextView) view.findViewById(2131427677))
        .setText(TimeFormatter.format(activity.resourceItem.publishTime));
    ((TextView) view.findViewById(2131427674)).setText(activity.resourceItem.title);
    TextView descriptionView = (TextView) view.findViewById(2131427679);
    descriptionView.setText(activity.resourceItem.description);
    TextView groupNameView = (TextView) view.findViewById(2131427675);
    groupNameView.setText(activity.resourceItem.groupName);
    groupNameView.setOnClickListener(new GroupNameClickListener(activity));
    activity.coverImage = (ImageView) view.findViewById(2131427680);
    ImageView cover = activity.coverImage;
    String imageUrl = activity.resourceItem.imageUrl;
    if (imageUrl != null && imageUrl.length() > 0) {
      activity.imageLoader.displayImage(imageUrl, cover, activity.displayOptions);
    }
    ((TextView) view.findViewById(2131427676)).setText(activity.resourceItem.publisher);
    view.findViewById(2131427683).setOnClickListener(new DownloadClickListener(activity));
    View playDivider = view.findViewById(2131427682);
    View playButton = view.findViewById(2131427681);
    if (activity.resourceItem.canPlay == 1 && activity.resourceItem.playUrl != null && activity.resourceItem.playUrl.length() > 0) {
      playButton.setOnClickListener(new PlayClickListener(activity));
    } else {
      playDivider.setVisibility(View.GONE);
      playButton.setVisibility(View.GONE);
    }
    descriptionView.getViewTreeObserver().addOnPreDrawListener(new DescriptionPreDrawListener(activity, descriptionView));
  }

  /**
   * sourceType 0 plays through VodUtil as flv at normal quality. playType 0 maps to urlType 1 and
   * playType 1 to urlType 2; any other playType leaves title, url and urlType unset. sourceType 1
   * goes through ExternalResourceManager in the same way as downloads, and only that branch
   * reports play.
   */
  static void playResource(CommentActivity activity, ResourceItem item) {
    if (NetworkHelper.isNetworkAvailable(activity.getApplicationContext())) {
      if (item.sourceType == 0) {
        VodPlayParam param = new VodPlayParam();
        param.format = VodVideoFormat.flv;
        param.quality = VodQuality.normal;
        if (item.playType == 0) {
          param.title = item.title;
          param.url = item.playUrl;
          param.urlType = 1;
        } else if (item.playType == 1) {
          param.title = item.title;
          param.url = item.playUrl;
          param.urlType = 2;
        }
        VodUtil.getInstance().play(activity, param);
      } else if (item.sourceType == 1) {
        if (activity.actionListener != null) {
          activity.actionListener.onActionStart();
        }
        ExternalResource resource = new ExternalResource();
        resource.sourceType = String.valueOf(item.sourceType);
        resource.fromGroup = true;
        resource.url = item.playUrl;
        resource.sourceId = item.sourceId;
        resource.title = item.title;
        ExternalResourceManager.getInstance().play(activity.source, activity, resource, new ExternalPlayCallback(activity));
        activity.reportAction("play");
      }
    } else {
      XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
      XLToast.showToast(activity, activity.getString(2131231036));
    }
  }

  /**
   * Builds the commit request and its HTTP POST; the reply passes through CommitCommentParser and
   * CommitCommentCallback to commitListener, which leads to handleCommitResult.
   */
  static void commitComment(CommentActivity activity, String content) {
    CommitCommentRequest request = new CommitCommentRequest();
    request.groupId = activity.resourceItem.groupId;
    request.resourceId = activity.resourceItem.resourceId;
    request.userId = LoginHelper.getInstance().getUserId();
    request.userName = getDisplayName();
    request.sessionId = LoginHelper.getInstance().getSessionId();
    // isGag becomes 1 when GroupManager lists this group with gagState 1, and the first match ends
    // the search. No match, or a null or empty list, leaves 0.
    int gag = 0;
    if (activity.resourceItem != null) {
      GroupManager manager = GroupManager.getInstance();
      long groupId = activity.resourceItem.groupId;
      if (manager.groupStates != null && manager.groupStates.size() > 0) {
        for (GroupState state : manager.groupStates) {
          if (state.groupId == groupId && state.gagState == 1) {
            gag = 1;
            break;
          }
        }
      }
    }
    request.isGag = gag == 1 ? 1 : 0;
    request.content = content;
    request.timeStamp = System.currentTimeMillis();
    request.listener = activity.commitListener;
    // The same string is both the POST body and the input to the signature, so parameter order and
    // values must stay identical on both sides. userName and content are URL-encoded with the
    // platform default charset.
    String query = "versionCode=" + AppConfig.getVersionCode() + "&productID="
        + AppConfig.getProductId() + "&peerID=" + AppConfig.getPeerId() + "&partnerID="
        + AppConfig.getPartnerId() + "&versionName=" + AppConfig.getVersionName()
        + "&clientOperationID=40&groupID=" + request.groupId + "&resourceID=" + request.resourceId + "&userID=" + request.userId + "&userName="
        + URLEncoder.encode(request.userName) + "&sessionID=" + request.sessionId + "&isGag=" + request.isGag + "&content=" + URLEncoder.encode(request.content) + "&timeStamp="
        + request.timeStamp;
    // The request is signed with a hash of the query and the shared key
    String url = "http://comment.service.example/cgi-bin/commitComment?sign="
        + MD5.md5(query + "&SIGN_KEY_PLACEHOLDER");
    HttpRequest httpRequest = new HttpRequest(url, "POST", query, null, null,
        new CommitCommentParser(), 10000, 10000);
    // The HttpRequest is attached to the request before dispatch, so RequestDispatcher receives it
    // with the callback already set.
    httpRequest.setCallback(new CommitCommentCallback(request));
    request.httpRequest = httpRequest;
    RequestDispatcher.getInstance().execute(request);
  }

  final void showToast(String text) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show();
  }

  /**
   * The loading dialog is not touched here; it is closed separately through dismissLoadingDialog.
   */
  final void dismissDialogs() {
    this.dialogShowing = false;
    if (this.confirmDialog != null) {
      this.confirmDialog.dismiss();
    }
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
  }

  /**
   * Sends no report when resourceItem is null.
   */
  final void reportAction(String action) {
    if (this.resourceItem != null) {
      GroupReporter.report(action, this.resourceItem.groupId, this.resourceItem.groupName, this.resourceItem.resourceId, this.resourceItem.title);
    }
  }

  final void showRequestFailed() {
    this.showToast(this.getString(2131232041));
  }

  // Inserts the placeholder item shown while there are no comments
  final void addEmptyItem() {
    // The -1 user id, -1 time and "-1" comment id mark the placeholder for removeEmptyItem and
    // isOnlyEmptyItem. No check is made for an existing placeholder, so callers guard with list
    // size or loadCount.
    CommentItem item = new CommentItem();
    item.userId = -1L;
    item.userName = this.getString(2131232037);
    item.content = this.getString(2131232038);
    item.time = -1L;
    item.commentId = "-1";
    this.comments.add(0, item);
  }

  static void cancelInput(CommentActivity activity) {
    activity.resetInput(false);
  }

  /**
   * Unlike commit, this is a GET with the signed query in the URL. The sign is the MD5 of the
   * query plus the key suffix, so the parameter order must stay fixed. The reply reaches
   * handleDeleteResult through deleteListener.
   */
  static void deleteComment(CommentActivity activity, String commentId) {
    DeleteCommentRequest request = new DeleteCommentRequest();
    request.groupId = activity.resourceItem.groupId;
    request.resourceId = activity.resourceItem.resourceId;
    request.commentId = commentId;
    request.userId = LoginHelper.getInstance().getUserId();
    request.sessionId = LoginHelper.getInstance().getSessionId();
    request.timeStamp = System.currentTimeMillis();
    request.listener = activity.deleteListener;
    String query = "versionCode=" + AppConfig.getVersionCode() + "&productID="
        + AppConfig.getProductId() + "&peerID=" + AppConfig.getPeerId() + "&partnerID="
        + AppConfig.getPartnerId() + "&versionName=" + AppConfig.getVersionName()
        + "&groupID=" + request.groupId + "&resourceID=" + request.resourceId + "&commentID=" + request.commentId + "&userID=" + request.userId + "&sessionID="
        + request.sessionId + "&timeStamp=" + request.timeStamp;
    String url = "http://back.service.example/api/external/DelComment?" + query + "&sign="
        + MD5.md5(query + "&SIGN_KEY_PLACEHOLDER");
    HttpRequest httpRequest = new HttpRequest(url, "GET", null, null, null,
        new DeleteCommentParser(), 10000, 10000);
    httpRequest.setCallback(new DeleteCommentCallback(request));
    request.httpRequest = httpRequest;
    RequestDispatcher.getInstance().execute(request);
  }

  /**
   * Removes only the first placeholder; the break right after remove ends the loop before the
   * iterator can see the changed list.
   */
  final void removeEmptyItem() {
    for (CommentItem item : this.comments) {
      if (item.commentId.equals("-1")) {
        this.comments.remove(item);
        break;
      }
    }
  }

  /**
   * Enters input mode and shows the mask over the screen; resetInput undoes both.
   */
  static void startInput(CommentActivity activity) {
    activity.inputting = true;
    activity.inputMask.setVisibility(View.VISIBLE);
  }

  /**
   * Returns true when GroupManager says this group needs confirmation, in which case the dialog is
   * shown and the caller holds the send. Returns false when resourceItem is null or no
   * confirmation is needed. The dialog is built only while confirmDialog is null, so its confirm
   * listener keeps the content from that build until clearConfirmDialog sets the field back to
   * null.
   */
  static boolean showConfirmIfNeeded(CommentActivity activity, String content) {
    boolean shown = false;
    if (activity.resourceItem == null ? false : GroupManager.getInstance().needsConfirm(activity.resourceItem.groupId)) {
      activity.dialogShowing = true;
      if (activity.confirmDialog == null) {
        activity.confirmDialog = new ConfirmDialog(activity);
        activity.confirmDialog.setContent(activity.getString(2131232039));
        activity.confirmDialog.setConfirmText(activity.getString(2131231515));
        activity.confirmDialog.setCancelText(activity.getString(2131230835));
        activity.confirmDialog.setCancelClickListener(new ConfirmCancelClickListener(activity));
        activity.confirmDialog.setOnCancelListener(new ConfirmDialogCancelListener(activity));
        activity.confirmDialog.setConfirmClickListener(new ConfirmClickListener(activity, content));
      }
      if (activity.confirmDialog != null && !activity.confirmDialog.isShowing()) {
        activity.confirmDialog.show();
      }
      shown = true;
    }
    return shown;
  }

  // Nickname of the logged-in user, or the user name when no nickname is set
  static String getDisplayName() {
    String nickName = LoginHelper.getInstance().getNickName();
    return nickName == null || nickName.isEmpty() ? LoginHelper.getInstance().getUserName() : nickName;
  }

  /**
   * Unlike the confirm dialog, the prompt is rebuilt on every call, after any visible earlier one
   * is dismissed.
   */
  static void showPromptDialog(CommentActivity activity) {
    if (activity.promptDialog != null && activity.promptDialog.isShowing()) {
      activity.promptDialog.dismiss();
    }
    activity.promptDialog = new ConfirmDialog(activity);
    activity.promptDialog.setContent(activity.getString(2131231954));
    activity.promptDialog.setConfirmText(activity.getString(2131231282));
    activity.promptDialog.setCancelText(activity.getString(2131230835));
    activity.promptDialog.setOnCancelListener(new PromptDialogCancelListener(activity));
    activity.promptDialog.setConfirmClickListener(new PromptConfirmClickListener(activity));
    activity.promptDialog.show();
  }

  /**
   * Creates one task for each URL that UrlParser finds in the string, with replies going to
   * messageHandler, and then tells actionListener.
   */
  static void createTasksFromUrl(CommentActivity activity, String url) {
    activity.createTasks(UrlParser.parseUrls(url), activity.messageHandler, 30, null);
    if (activity.actionListener != null) {
      activity.actionListener.onTasksCreated();
    }
  }

  /**
   * True only in the single-placeholder state; one real comment, or a placeholder alongside
   * others, gives false.
   */
  static boolean isOnlyEmptyItem(CommentActivity activity) {
    return activity.comments.size() == 1 && activity.comments.get(0).commentId.equals("-1");
  }

  /**
   * The tip view is looked up once and cached, while the text view is looked up on each call; the
   * message is the formatted string with 1000 filled in.
   */
  static void showLengthTip(CommentActivity activity) {
    if (activity.lengthTipView == null) {
      activity.lengthTipView = activity.findViewById(2131427668);
    }
    activity.lengthTipView.setVisibility(View.VISIBLE);
    String tip = String.format(activity.getString(2131232034), Integer.valueOf(1000));
    ((TextView) activity.findViewById(2131427669)).setText(tip);
  }

  /**
   * Like clearDialogShowing, this returns the value just stored so listener code can use the call
   * inside an expression.
   */
  static ConfirmDialog clearConfirmDialog(CommentActivity activity) {
    activity.confirmDialog = null;
    return null;
  }

  static boolean clearDialogShowing(CommentActivity activity) {
    activity.dialogShowing = false;
    return false;
  }

  /**
   * resourceItem must be present in the Intent, because the requests dereference it. Views are
   * found after setContentView, the adapter is attached before the first notify, and loadComments
   * runs last because it needs both listView and resourceItem.
   */
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.resourceItem = (ResourceItem) this.getIntent().getSerializableExtra("ResourceInfo");
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    // Cover images honour EXIF orientation and are cached in memory and on disc.
    builder.considerExifParams(true);
    builder.cacheInMemory(true);
    builder.cacheOnDisc(true);
    this.displayOptions = builder.build();
    this.setContentView(2130903081);
    this.inflater = this.getLayoutInflater();
    this.resources = this.getResources();
    this.titleText = (TextView) this.findViewById(2131427692);
    this.titleText.setText(this.getString(2131232031));
    this.findViewById(2131427691).setOnClickListener(new BackClickListener(this));
    this.titleRightButton = (ImageView) this.findViewById(2131427693);
    this.titleRightButton.setImageResource(2130837810);
    this.titleRightButton.setOnClickListener(new TitleRightClickListener(this));
    this.inputMask = this.findViewById(2131427667);
    this.inputMask.setOnClickListener(new InputMaskClickListener(this));
    this.inputMask.setVisibility(View.INVISIBLE);
    this.containerView = this.findViewById(2131427660);
    this.commentInput = (EditText) this.findViewById(2131427670);
    this.commentInput.setOnFocusChangeListener(new InputFocusChangeListener(this));
    this.commentInput.addTextChangedListener(this.textWatcher);
    this.sendProgress = (ProgressBar) this.findViewById(2131427673);
    this.sendButton = (ImageButton) this.findViewById(2131427672);
    this.sendButton.setEnabled(false);
    this.sendButton.setOnClickListener(new SendClickListener(this));
    this.adapter = new CommentAdapter(this, (byte) 0);
    this.listView = (PullToRefreshListView) this.findViewById(2131427665);
    // Only pulling from the end is allowed; handleLoadResult later switches to DISABLED when an
    // empty last page arrives.
    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    this.listView.setGravity(Gravity.TOP);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnRefreshListener(new CommentRefreshListener(this));
    this.listView.setOnLastItemVisibleListener(new CommentListListener(this));
    this.adapter.notifyDataSetChanged();
    this.loadComments();
  }

  /**
   * Resets the static request index of LoadCommentsRequest and drops pending messages 3 and 4, so
   * they are not delivered to messageListener after the activity is gone.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    LoadCommentsRequest.requestIndex = 0;
    this.messageHandler.removeMessages(4);
    this.messageHandler.removeMessages(3);
  }

  /**
   * Back is consumed in priority order: leave input mode, else close the dialogs, else finish.
   * Every other key goes to the superclass.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (this.inputting) {
        this.resetInput(false);
      } else if (this.dialogShowing) {
        this.dismissDialogs();
      } else {
        this.finish();
      }
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Each resume without a login posts message 4 to messageListener after 100 ms.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!LoginHelper.getInstance().isLogged()) {
      this.messageHandler.sendEmptyMessageDelayed(4, 100L);
    }
  }
}
