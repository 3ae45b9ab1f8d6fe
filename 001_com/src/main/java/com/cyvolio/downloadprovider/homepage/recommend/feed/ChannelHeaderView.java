/*
 * Builds the header shown above a channel's video feed by inflating a layout into this FrameLayout
 * and wiring clicks on the follow button, the channel name, its expand arrow and the fans row. A
 * follow click checks FollowManager's current state. When not following, follow() runs; it needs a
 * login and otherwise opens a login dialog. When following, a reused confirm dialog opens, whose
 * listeners are bound to this view. Static helpers act on a view passed in and change its
 * package-private state: the loaded flag, the feed item's follower count, the adapter refresh and
 * the dialog reference.
 */
package com.cyvolio.downloadprovider.homepage.recommend.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.recommend.FollowReport;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatsReporter;
import com.cyvolio.downloadprovider.homepage.recommend.adapter.ChannelVideoAdapter;
import com.cyvolio.downloadprovider.homepage.recommend.channel.ChannelVideoPlayItemView;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginDlgActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

public class ChannelHeaderView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = ChannelHeaderView.class.getSimpleName();
    public ImageView thumbImage;
    public TextView channelNameView;
    public ImageView vIconView;
    public TextView vContentView;
    public TextView followButton;
    public TextView fansCountView;
    public TextView likeNumView;
    private LinearLayout fansLayout;
    /**
     * Key for follow state, the fans list and reports; stays 0 when the view comes from the XML
     * constructor.
     */
    public long channelId;
    /**
     * Written in this class only by markLoaded, which sets it to true and never back.
     */
    public boolean hasLoaded = false;
    /**
     * False until the first name or arrow click; onClick reads it before flipping it to choose the
     * arrow angle and line limit.
     */
    private boolean expanded = false;
    
    ImageView toggleTitleView;
    private RelativeLayout baseInfoLayout;
    private Context context;
    
    ChannelVideoAdapter videoAdapter;
    ChannelVideoAdapter.ChannelFeedItem feedItem;
    /**
     * Built lazily on the first unfollow click and reused after; dismissConfirmDialog clears it so
     * the next click builds a new one.
     */
    ConfirmDialog confirmDialog;
    
    
    /**
     * On this path videoAdapter and feedItem stay null, so onFollowSucceeded skips both of its
     * steps until they are set.
     */
    public ChannelHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public ChannelHeaderView(Context context, long channelId, ChannelVideoAdapter videoAdapter, ChannelVideoAdapter.ChannelFeedItem feedItem) {
        super(context);
        this.channelId = channelId;
        this.videoAdapter = videoAdapter;
        this.feedItem = feedItem;
        initView(context);
    }
    
    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children to this FrameLayout, so the
        // lookups below search them.
        View layout = LayoutInflater.from(context).inflate(R.layout.short_time_list_title, this);
        this.thumbImage = (ImageView) layout.findViewById(R.id.thumb);
        this.channelNameView = (TextView) layout.findViewById(R.id.tv_nChannel);
        this.vIconView = (ImageView) layout.findViewById(R.id.img_v);
        this.vContentView = (TextView) layout.findViewById(R.id.tv_v_content);
        this.followButton = (TextView) layout.findViewById(R.id.tv_not_follow);
        this.followButton.setOnClickListener(this);
        this.fansCountView = (TextView) layout.findViewById(R.id.tv_fans);
        this.likeNumView = (TextView) layout.findViewById(R.id.tv_like_num);
        this.toggleTitleView = (ImageView) layout.findViewById(R.id.iv_toggle_title);
        this.baseInfoLayout = (RelativeLayout) layout.findViewById(R.id.lyt_base_info);
        this.fansLayout = (LinearLayout) layout.findViewById(R.id.line_fans);
        this.toggleTitleView.setOnClickListener(this);
        this.channelNameView.setOnClickListener(this);
        this.fansLayout.setOnClickListener(this);
        this.toggleTitleView.setRotation(0f);
        // The pre-draw listener is constructed with this view, which lets it reach package-private
        // fields such as toggleTitleView.
        channelNameView.getViewTreeObserver().addOnPreDrawListener(new HeaderTitlePreDrawListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_not_follow:
            // Follow versus unfollow is decided by FollowManager's state for channelId at click
            // time, not by the button's text.
            if (!FollowManager.getInstance().isFollowing(this.channelId)) {
                FollowReport.report(FollowReport.EventId.android_channelflow.name(),
                        FollowReport.Attribute1.channelflow_follow_click.name(), String.valueOf(channelId),
                        LoginHelper.getInstance().isLoggedIn() ? 1 : 0);
                follow();
            } else {
                FollowReport.report(FollowReport.EventId.android_channelflow.name(),
                        FollowReport.Attribute1.channelflow_unfollow_click.name(), String.valueOf(channelId));
                Context context = getContext();
                if (context != null) {
                    if(confirmDialog == null){
                        confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setMessage("确定取消关注吗？");
                        confirmDialog.setConfirmText("确认");
                        confirmDialog.setCancelText("取消");
                    }
                    // The listeners are replaced on every show, each new one bound to this view,
                    // while the message and button texts are set only when the dialog is built.
                    confirmDialog.setConfirmListener(new HeaderUnfollowConfirmListener(this));
                    confirmDialog.setCancelListener(new HeaderUnfollowCancelListener(this));
                    if(confirmDialog != null){
                    confirmDialog.show();
                    }
                }
            }
            break;
        case R.id.iv_toggle_title:
        case R.id.tv_nChannel:
            // Example: on the first click expanded is false, so the arrow turns to 180 degrees,
            // the line limit is lifted and expanded becomes true; a second click turns it back to
            // 0 and caps the name at two lines.
            this.toggleTitleView.animate().rotation(this.expanded ? 0f : 180f);
            this.channelNameView.setMaxLines(this.expanded ? 2 : Integer.MAX_VALUE);
            this.expanded = this.expanded ? false : true;
            break;
        case R.id.line_fans:
            FansActivity.start(getContext(), this.channelId, "channelflow_funnum");
            RecommendStatsReporter.report();
            break;
        }
    }


    /**
     * When logged in, FollowManager gets the request and a callback bound to this view; otherwise
     * a skip_login result is reported and a login dialog opens, with no follow request sent from
     * here.
     */
    final void follow() {
        if (LoginHelper.getInstance().isLoggedIn()) {
            FollowManager.getInstance().follow(this.channelId, new HeaderFollowCallback(this));
        } else {
            FollowReport.report(FollowReport.EventId.android_channelflow.name(),
                    FollowReport.Attribute1.channelflow_follow_click_result.name(), String.valueOf(channelId),
                    LoginHelper.getInstance().isLoggedIn() ? 1 : 0, "skip_login", null);
            LoginDlgActivity.start(getContext(), new HeaderLoginListener(this),
                    LoginFrom.CHANNEL_FLOW_FOLLOW);
        }
    }

    static boolean markLoaded(ChannelHeaderView view) {
        view.hasLoaded = true;
        return true;
    }

    // Counts the new follower and refreshes the list.
    static void onFollowSucceeded(ChannelHeaderView view) {
        // Raises the in-memory count by one without reading any count back; prepareForRefresh runs
        // before notifyDataSetChanged so it is in effect when the adapter rebinds its rows.
        if (view.feedItem != null) {
            view.feedItem.followerCount += 1L;
        }
        if (view.videoAdapter != null) {
            ChannelVideoAdapter adapter = view.videoAdapter;
            ChannelVideoPlayItemView.prepareForRefresh();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if no dialog exists; otherwise it dismisses the dialog only if it is showing
     * and always drops the reference, so onClick rebuilds the dialog next time.
     */
    static void dismissConfirmDialog(ChannelHeaderView view) {
        if (view.confirmDialog != null) {
            if (view.confirmDialog.isShowing()) {
                view.confirmDialog.dismiss();
            }
            view.confirmDialog = null;
        }
    }

    /**
     * When logged out this opens the full LoginActivity, not the dialog that follow uses, and
     * sends no unfollow request.
     */
    static void unfollow(ChannelHeaderView view) {
        if (LoginHelper.getInstance().isLoggedIn()) {
            FollowManager.getInstance().unfollow(view.channelId, new HeaderUnfollowCallback(view));
        } else {
            LoginActivity.start(view.getContext(), LoginFrom.CHANNEL_FLOW_FOLLOW);
        }
    }
}
