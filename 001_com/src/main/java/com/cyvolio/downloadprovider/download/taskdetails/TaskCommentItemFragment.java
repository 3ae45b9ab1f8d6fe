/*
 * Shows a paged list of comments on the resource named by the "gcid_arg" and "sourceid_arg"
 * arguments and lets the user post, reply to and like comments. onCreate builds a CommentPresenter
 * that sends comments and likes, and onCreateView wires the RecyclerView, CommentAdapter, loading
 * and error views, an action dialog and an input dialog, then starts a CommentLoader on the first
 * page. Paging state lives in pageIndex, loadState and commentList, shared by the static helpers
 * and the listener classes such as FirstPageLoadCallback and MorePageLoadCallback. Adapter clicks
 * arrive in onItemClick and are dispatched by action code.
 */
package com.cyvolio.downloadprovider.download.taskdetails;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.comment.CommentLoader;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentResource;
import com.cyvolio.downloadprovider.comment.entity.ReferencedComment;
import com.cyvolio.downloadprovider.commonview.ErrorView;
import com.cyvolio.downloadprovider.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.config.PresetCommentManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.core.LoginStateHelper;
import com.cyvolio.downloadprovider.member.login.core.VipInfo;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VipExtra;
import com.cyvolio.downloadprovider.util.AppInfo;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.web.videodetail.CommentActionDialog;
import com.cyvolio.downloadprovider.web.videodetail.CommentInputDialog;
import com.cyvolio.downloadprovider.web.videodetail.PresetComment;
import com.cyvolio.downloadprovider.web.videodetail.adapter.CommentAdapter;
import com.cyvolio.downloadprovider.web.videodetail.model.CommentPresenter;
import com.cyvolio.downloadprovider.web.videodetail.model.LikeCache;
import com.cyvolio.downloadprovider.web.videodetail.model.VideoDetailItem;
import com.cyvolio.xllib.android.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskCommentItemFragment extends Fragment implements CommentAdapter.OnItemClickListener {
    private static final String TAG = TaskCommentItemFragment.class.getSimpleName();
    private LinearLayout writeCommentLayout;
    private TextView writeCommentText;
    /**
     * onCreateView picks one of these three hints at random, and showNewCommentDialog reuses the
     * same pick as the input dialog's hint for top-level comments.
     */
    private int[] hintResIds = new int[]{R.string.comment_hint_1, R.string.comment_hint_2, R.string.comment_hint_3};
    int hintResId;
    Context context;
    RecyclerView recyclerView;
    CommentAdapter adapter;
    CommentLoader commentLoader;
    private String resourceId;
    private String sourceId;
    UnifiedLoadingView loadingView;
    ErrorView errorView;
    ArrayList<CommentInfo> commentList;
    private LinearLayoutManager layoutManager;
    VideoDetailItem loadingItem;
    CommentPresenter commentPresenter;
    private ColorDrawable background;
    private int marginPx;
    CommentInputDialog commentDialog;
    CommentActionDialog actionDialog;
    CommentActionListener listener;
    /**
     * Starts true and is cleared only through markFirstPageLoaded.
     */
    boolean firstPage = true;
    private ClipboardManager clipboardManager;
    /**
     * loadMore starts a request only when this is not 0, and it sets the value to 0 itself, so 0
     * blocks further page loads until some other code changes it; the starting value is 2.
     */
    int loadState = 2;
    private PresetComment[] adItems;
    VideoDetailItem adItem;
    /**
     * loadFirstPage resets this to 0, and loadMore does nothing while it is 0.
     */
    int pageIndex = 0;
    LoginHelper loginHelper = LoginHelper.getInstance();
    /**
     * The same array object becomes adItem.extra, so the writes to both slots in removeCommentById
     * are seen through the preset item the adapter holds.
     */
    Object[] expandFlags = new Object[]{Boolean.valueOf(true), Boolean.valueOf(true)};
    int pendingCount = 0;
    VideoDetailItem footerItem;

    public interface CommentActionListener {
    }

    // Opens the input dialog for a new top-level comment (no reply target).
    static void showNewCommentDialog(TaskCommentItemFragment fragment) {
        // The hint comes from hintResId, the same string chosen for the write-comment row.
        fragment.commentDialog.setHintText(fragment.context.getResources().getString(fragment.hintResId));
        fragment.showInputDialog();
        // The reply target is set to null after the dialog is shown, which marks the next post as
        // a top-level comment rather than a reply.
        fragment.commentDialog.setReplyTarget(null);
    }

    // Removes the comment with the given id and clears references to it from replies.
    static void removeCommentById(TaskCommentItemFragment fragment, long commentId) {
        // Matches go into a separate list and are removed only after the scan, so adapter.items is
        // not changed while the for-each loop walks it.
        List<VideoDetailItem> removedItems = new ArrayList<>(1);
        for (VideoDetailItem item : fragment.adapter.items) {
            // Only items of type 2 are read as CommentInfo; the preset and footer items are
            // skipped.
            if (item.type == 2) {
                CommentInfo commentInfo = (CommentInfo) item.data;
                if (commentInfo.getComment().id == commentId) {
                    removedItems.add(item);
                    continue;
                }
                // Only the first referenced parent is checked. If it is the deleted comment, its
                // id becomes -1 and the row is redrawn, so a reply to comment 42 stays in the list
                // but no longer points at id 42.
                List<ReferencedComment> parentComments = commentInfo.getComment().parentComments;
                if (parentComments != null && parentComments.size() > 0) {
                    ReferencedComment parent = parentComments.get(0);
                    if (parent.id == commentId) {
                        parent.id = -1L;
                        fragment.adapter.updateItem(item);
                    }
                }
            }
        }
        if (removedItems.size() > 0) {
            for (VideoDetailItem item : removedItems) {
                // The comment leaves both commentList and the adapter so the two stay in step;
                // loadMore needs commentList to be non-empty.
                fragment.commentList.remove(item.data);
                fragment.adapter.removeItem(item);
            }
            // When the last comment goes, the preset and footer items are removed, both expand
            // flags go back to true, and only the preset item is added again.
            if (fragment.commentList.isEmpty()) {
                fragment.adapter.removeItem(fragment.adItem);
                fragment.adapter.removeItem(fragment.footerItem);
                fragment.expandFlags[0] = true;
                fragment.expandFlags[1] = true;
                fragment.adapter.addItem(fragment.adItem);
            }
        }
    }

    // Attaches the logged-in user's VIP information to a newly posted comment.
    static void fillVipExtras(TaskCommentItemFragment fragment, CommentInfo commentInfo, VideoUserInfo userInfo) {
        // yearly is never changed, so the test below reduces to yearFlag == 1.
        boolean yearly = true;
        commentInfo.isPending = false;
        // The returned instance is not used.
        LoginHelper.getInstance();
        // Logged-out users get no VIP data, though isPending has already been cleared above.
        if (LoginStateHelper.isLoggedIn()) {
            VipInfo extraVipInfo = fragment.loginHelper.userInfo.getExtraVipInfo();
            VipExtra vipExtra = new VipExtra();
            vipExtra.isVip = fragment.loginHelper.isVip();
            vipExtra.vipLevel = fragment.loginHelper.getVipLevel();
            vipExtra.vipType = fragment.loginHelper.userInfo.getVipType();
            vipExtra.isYearly = fragment.loginHelper.isYearVip();
            // The main membership is tagged with business type 2, and the extra membership, added
            // only when present, with type 14. For example, vipFlag 1 and yearFlag 0 give isVip
            // true and isYearly false.
            vipExtra.businessType = 2;
            userInfo.addVipExtra(vipExtra);
            if (extraVipInfo != null) {
                VipExtra extraVipExtra = new VipExtra();
                extraVipExtra.isVip = extraVipInfo.vipFlag == 1;
                extraVipExtra.vipLevel = extraVipInfo.vipLevel;
                extraVipExtra.vipType = extraVipInfo.vipType;
                extraVipExtra.isYearly = extraVipInfo.yearFlag != 1 ? false : yearly;
                extraVipExtra.businessType = 14;
                userInfo.addVipExtra(extraVipExtra);
            }
        }
    }

    // Marks comments liked locally; unsynced likes also bump the displayed count.
    static void markLikedComments(TaskCommentItemFragment fragment, List<CommentInfo> comments) {
        // For each record, the inner break stops at the first comment with that id, so a
        // duplicated id in comments has only its first copy marked.
        List<LikeCache.Record> likeRecords = fragment.commentPresenter.likeRecords;
        if (likeRecords != null && likeRecords.size() > 0) {
            for (LikeCache.Record record : likeRecords) {
                for (CommentInfo commentInfo : comments) {
                    if (commentInfo.getComment().id == record.commentId) {
                        commentInfo.setLiked(true);
                        // Unsynced records also raise the shown count by one, e.g. 7 becomes 8;
                        // synced records only set the liked flag.
                        if (!record.synced) {
                            commentInfo.setLikeCount(commentInfo.getComment().likeCount + 1L);
                        }
                        break;
                    }
                }
            }
        }
    }

    static void loadMore(TaskCommentItemFragment fragment) {
        // A next page is requested only after pageIndex has moved off 0, when loadState is not 0
        // and at least one comment exists. Setting loadState to 0 before the call stops repeated
        // scroll events from sending the same request again.
        if (fragment.pageIndex != 0 && fragment.loadState != 0 && !fragment.commentList.isEmpty()) {
            fragment.loadState = 0;
            fragment.commentLoader.loadMoreComments(new MorePageLoadCallback(fragment));
        }
    }

    static void markFirstPageLoaded(TaskCommentItemFragment fragment) {
        fragment.firstPage = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments resourceId stays null, and a missing key yields an empty string;
        // either way the check below throws.
        Bundle args = getArguments();
        if (args != null) {
            this.resourceId = args.getString("gcid_arg", "");
            this.sourceId = args.getString("sourceid_arg", "");
        }
        if (!TextUtils.isEmpty(this.resourceId)) {
            // context is set in onAttach, which the framework calls before onCreate.
            this.clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The presenter gets its listener only later, in onCreateView. Its resource is built
            // from the same three values as the CommentLoader's.
            this.commentPresenter = new CommentPresenter(this.context, new CommentResource(4, this.resourceId, this.sourceId));
            return;
        }
        throw new IllegalArgumentException("RESOURCE ID is INVALID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_comment_item_list, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list);
        this.layoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.background = new ColorDrawable(Color.parseColor("#efeff0"));
        this.marginPx = DensityUtil.dip2px(this.context, 8.0f);
        this.writeCommentLayout = (LinearLayout) view.findViewById(R.id.lyt_write_comment);
        this.writeCommentText = (TextView) view.findViewById(R.id.tv_write_comment);
        // Math.random() lies in [0, 1), so scaling by the length 3 and truncating gives 0, 1 or 2;
        // for example 0.7 gives 2.1, so index 2.
        this.hintResId = this.hintResIds[(int) (Math.random() * ((double) this.hintResIds.length))];
        this.writeCommentText.setHint(this.hintResId);
        this.writeCommentText.setOnClickListener(new WriteCommentClickListener(this));
        this.loadingView = (UnifiedLoadingView) view.findViewById(R.id.lv_loading);
        this.loadingView.setType(2);
        // Stays hidden until loadFirstPage shows it.
        this.loadingView.hide();
        this.loadingView.setContentLayoutParams(DensityUtil.dip2px(this.context, 80.0f));
        this.errorView = (ErrorView) view.findViewById(R.id.ev_error);
        // Configured as an empty-page message with no action button, and kept invisible until a
        // load result calls for it.
        this.errorView.setErrorType(-1);
        this.errorView.setErrorContent(R.string.page_empty_ex1);
        this.errorView.setActionButton(null, null);
        this.errorView.setVisibility(View.INVISIBLE);
        this.errorView.setContentLayoutParams(DensityUtil.dip2px(this.context, 80.0f));
        this.loadingItem = new VideoDetailItem(9);
        // Events from the presenter reach this fragment through this listener, which needs the
        // presenter built in onCreate.
        this.commentPresenter.listener = new CommentEventListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.addOnScrollListener(new CommentScrollListener(this));
        this.actionDialog = new CommentActionDialog(this.context);
        this.actionDialog.setReplyClickListener(new ReplyActionListener(this));
        this.actionDialog.setCopyClickListener(new CopyActionListener(this));
        this.actionDialog.setDeleteClickListener(new DeleteActionListener(this));
        this.actionDialog.setReportClickListener(new ReportActionListener(this));
        this.commentDialog = new CommentInputDialog(this.context);
        this.commentDialog.setPresetVisible(true);
        this.commentDialog.dialogListener = new InputDialogListener(this);
        this.commentDialog.setSendListener(new SendCommentListener(this));
        // onCreate has already thrown for an empty id, so this check can fail only if resourceId
        // changed in between.
        if (TextUtils.isEmpty(this.resourceId)) {
            throw new IllegalArgumentException("resource id is invalid");
        }
        this.commentLoader = new CommentLoader((byte) 0);
        CommentResource resourceInfo = new CommentResource(4, this.resourceId, this.sourceId);
        CommentLoader loader = this.commentLoader;
        // The resource must be set before any loadComments or loadMoreComments call.
        loader.setResourceInfo(resourceInfo);
        this.adapter = new CommentAdapter(this.context, this);
        this.recyclerView.setAdapter(this.adapter);
        // The list is created before loadFirstPage so that the callbacks and loadMore find it
        // non-null.
        this.commentList = new ArrayList();
        this.adItems = PresetCommentManager.getInstance().getPresetComments("default");
        this.adItem = new VideoDetailItem();
        this.adItem.type = 16;
        this.adItem.data = this.adItems;
        // extra holds the expandFlags array itself, not a copy.
        this.adItem.extra = this.expandFlags;
        this.footerItem = new VideoDetailItem();
        this.footerItem.type = 5;
        this.footerItem.data = null;
        // Runs last, once the adapter, commentList and the preset and footer items exist for its
        // callback to use.
        loadFirstPage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            // Rebinds every row whenever the fragment resumes, for example after returning from a
            // user's space.
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void sendComment() {
        // Input is trimmed first, so a text of only spaces counts as empty and shows a toast.
        String content = this.commentDialog.getInputText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            XLToast.showToast(this.context, "请填写评论内容");
        } else if (NetworkHelper.isNetworkAvailable(this.context)) {
            // The send button is disabled before the request so a second tap cannot post the same
            // text twice. It is not re-enabled in this method.
            this.commentDialog.setSendEnabled(false);
            String accountId = AppInfo.getAccountId();
            // replyTarget is null for a top-level comment, set by showNewCommentDialog, or the
            // comment being answered, set in onItemClick.
            CommentInfo replyCommentInfo = this.commentDialog.replyTarget;
            this.commentPresenter.sendComment(content, accountId, replyCommentInfo);
        } else {
            XLToast.showToast(this.context, "无网络连接");
        }
    }

    private void loadFirstPage() {
        // Every load starts from page 0 with the loading view shown and the error view hidden;
        // action 0 in onItemClick reuses this path to retry.
        this.loadingView.show();
        this.errorView.setVisibility(View.INVISIBLE);
        this.pageIndex = 0;
        this.commentLoader.loadComments(new FirstPageLoadCallback(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Outstanding requests are stopped before the presenter is released.
        this.commentPresenter.stopRequests();
        this.commentPresenter.release();
        super.onDestroy();
    }

    @Override
    public final void onItemClick(View view, int action, Object data) {
        // Action codes from the adapter choose the response: 12 opens a reply, 9 the action
        // dialog, 11 likes, 16 and 14 or 15 open a user's space, 22 posts a preset comment, 25
        // refreshes presets and 0 reloads. Other codes are ignored.
        if (action == 12) {
            if (data != null) {
                CommentInfo commentInfo = (CommentInfo) data;
                // A comment with replies disabled shows a toast and no dialog.
                if (commentInfo.getComment().replyDisabled) {
                    XLToast.showToast(this.context, "此评论暂时无法回复");
                    return;
                }
                this.commentDialog.setHintText("回复 " + commentInfo.getUserName());
                showInputDialog();
                // As in showNewCommentDialog, the reply target is set after the dialog is shown.
                this.commentDialog.setReplyTarget(commentInfo);
                return;
            }
            return;
        } else if (action == 9) {
            // This branch casts and uses data without a null check.
            CommentInfo commentInfo = (CommentInfo) data;
            this.actionDialog.setComment(commentInfo);
            this.actionDialog.show();
            return;
        } else if (action == 11) {
            if (data != null) {
                this.commentPresenter.likeComment((CommentInfo) data);
                return;
            }
            return;
        } else if (action == 16) {
            ReferencedComment userInfo = (ReferencedComment) data;
            if (userInfo != null) {
                AccountUtil.openReplyUserSpace(this.context, userInfo.userId, "per", userInfo.userName, userInfo.userAvatar, PublisherActivity.From.PERSONAL_SPACE);
                return;
            }
            return;
        } else if (action == 14 || action == 15) {
            CommentInfo commentInfo = (CommentInfo) data;
            if (commentInfo != null) {
                // The presenter's requests are stopped before leaving for the user's space; it is
                // released in onDestroy, as the fragment is used again on return.
                this.commentPresenter.stopRequests();
                AccountUtil.openUserSpace(this.context, commentInfo.getUserId(), "per", commentInfo.getUserName(), commentInfo.getUserAvatar(), PublisherActivity.From.VIDEO_DETAIL);
                return;
            }
            return;
        } else if (action == 22) {
            PresetComment adData = (PresetComment) data;
            if (adData != null) {
                // The chosen preset is stored on the dialog. A logged-in user posts it at once as
                // a top-level comment; otherwise login starts with a callback that carries the
                // same preset.
                this.commentDialog.selectedPreset = adData;
                if (LoginStateHelper.isLoggedIn()) {
                    publishComment(adData.content, null);
                    return;
                } else {
                    this.loginHelper.startLogin(this.context, new PresetCommentLoginCallback(this, adData), LoginFrom.USER_DISCUSS);
                    return;
                }
            }
            return;
        } else if (action == 25) {
            refreshAdItems();
            return;
        } else if (action == 0) {
            loadFirstPage();
            return;
        } else {
            return;
        }
    }

    final void refreshAdItems() {
        // The adapter's preset item and the input dialog both get the new array, so they show the
        // same presets.
        this.adItems = PresetCommentManager.getInstance().getPresetComments("default");
        this.adItem.data = this.adItems;
        this.adapter.updateItem(this.adItem);
        this.commentDialog.setPresetComments(this.adItems);
    }

    final void showInputDialog() {
        // The dialog is created here if it is missing, and its presets are refreshed whether or
        // not it is already showing, so an open dialog is updated in place.
        if (this.commentDialog == null) {
            this.commentDialog = new CommentInputDialog(this.context);
        }
        if (this.commentDialog.isShowing()) {
            this.commentDialog.setPresetComments(this.adItems);
        } else {
            this.commentDialog.setPresetComments(this.adItems);
            this.commentDialog.show();
        }
    }

    final void publishComment(String content, CommentInfo replyCommentInfo) {
        // Unlike sendComment, this does not read the input text or disable the send button; it
        // closes the dialog before sending. Without a network, only a toast appears and the dialog
        // stays open.
        if (NetworkHelper.isNetworkAvailable(this.context)) {
            String accountId = AppInfo.getAccountId();
            if (this.commentDialog.isShowing()) {
                this.commentDialog.dismiss();
            }
            this.commentPresenter.sendComment(content, accountId, replyCommentInfo);
            return;
        }
        XLToast.showToast(this.context, "无网络连接");
    }
}
