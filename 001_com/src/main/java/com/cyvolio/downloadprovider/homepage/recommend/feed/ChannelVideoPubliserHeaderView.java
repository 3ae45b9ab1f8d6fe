/*
 * Builds the header for a live channel's video feed: the constructor inflates a live-title layout
 * into this FrameLayout, finds its views and wires clicks on the follow button, the channel name,
 * the expand arrow and the fans row. onClick routes a follow-button click either to follow() or to
 * a reused confirm dialog. It also toggles the name between a two-line cap and no cap, or opens
 * the fans list. The static helpers take the view as a parameter and change its fields: the loaded
 * flag, the follower count, the adapter refresh and the dialog reference.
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

/**
 * 直播频道头部
 */
public class ChannelVideoPubliserHeaderView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = ChannelVideoPubliserHeaderView.class.getSimpleName();
    private ImageView avatarView;
    TextView channelNameView;
    private ImageView vIconView;
    private TextView followButton;
    private TextView fansCountView;
    private TextView likeNumView;
    private LinearLayout fansLayout;
    private View livingLayout;
    /**
     * No code in this class assigns channelId, videoAdapter or feedItem; until they are set,
     * channelId is 0 and the other two are null.
     */
    long channelId;
    /**
     * Becomes true only through markLoaded.
     */
    boolean hasLoaded = false;
    /**
     * Read before being flipped in onClick to choose the arrow angle and the line limit.
     */
    private boolean expanded = false;
    ImageView toggleTitleView;
    private RelativeLayout baseInfoLayout;
    private Context context;
    ChannelVideoAdapter videoAdapter;
    ChannelVideoAdapter.ChannelFeedItem feedItem;
    /**
     * Created on first need and kept until dismissConfirmDialog clears it.
     */
    ConfirmDialog confirmDialog;
    
    /**
     * The only constructor, used when inflating from XML; it does all setup inline rather than
     * through a shared init method.
     */
    public ChannelVideoPubliserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context; 
        View layout = LayoutInflater.from(context).inflate(R.layout.short_time_list_live_title, this);
        this.avatarView = (ImageView) layout.findViewById(R.id.thumb);
        this.channelNameView = (TextView) layout.findViewById(R.id.tv_nChannel);
        this.vIconView = (ImageView) layout.findViewById(R.id.img_v);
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
        // Looked up on this view's own tree, which holds the children inflated above.
        livingLayout = findViewById(R.id.layout_live_living);
        this.channelNameView.getViewTreeObserver().addOnPreDrawListener(new PublisherTitlePreDrawListener(this));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_not_follow:
            // The branch is chosen by FollowManager's state for channelId at the moment of the
            // click.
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
                    // New listeners replace the previous ones each time, while the message and
                    // button texts are set once per dialog.
                    confirmDialog.setConfirmListener(new PublisherUnfollowConfirmListener(this));
                    confirmDialog.setCancelListener(new PublisherUnfollowCancelListener(this));
                    if(confirmDialog != null){
                        confirmDialog.show();
                    }
                }
            }
            break;
        case R.id.iv_toggle_title:
        case R.id.tv_nChannel:
            // On an odd-numbered click the arrow turns to 180 degrees and the name shows all its
            // lines; on an even-numbered click it returns to 0 degrees and two lines.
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
     * When logged in, the follow request goes to FollowManager with a callback built on this view.
     * When logged out, a skip_login result is reported and the login dialog opens instead.
     */
    final void follow() {
        if (LoginHelper.getInstance().isLoggedIn()) {
            FollowManager.getInstance().follow(this.channelId, new PublisherFollowCallback(this));
        } else {
            FollowReport.report(FollowReport.EventId.android_channelflow.name(),
                    FollowReport.Attribute1.channelflow_follow_click_result.name(), String.valueOf(channelId),
                    LoginHelper.getInstance().isLoggedIn() ? 1 : 0, "skip_login", null);
            LoginDlgActivity.start(getContext(), new PublisherLoginListener(this),
                    LoginFrom.CHANNEL_FLOW_FOLLOW);
        }
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markLoaded(ChannelVideoPubliserHeaderView view) {
        view.hasLoaded = true;
        return true;
    }

    // Counts the new follower and refreshes the list.
    static void onFollowSucceeded(ChannelVideoPubliserHeaderView view) {
        // With feedItem unset the count step is skipped, and with videoAdapter unset no refresh
        // happens.
        if (view.feedItem != null) {
            view.feedItem.followerCount += 1L;
        }
        if (view.videoAdapter != null) {
            ChannelVideoAdapter adapter = view.videoAdapter;
            // prepareForRefresh is called first so that it applies before the adapter redraws its
            // rows.
            ChannelVideoPlayItemView.prepareForRefresh();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Repeated calls do nothing once the reference is null; a dialog that is not showing is
     * dropped without calling dismiss.
     */
    static void dismissConfirmDialog(ChannelVideoPubliserHeaderView view) {
        if (view.confirmDialog != null) {
            if (view.confirmDialog.isShowing()) {
                view.confirmDialog.dismiss();
            }
            view.confirmDialog = null;
        }
    }

    /**
     * Logged-out users are sent to LoginActivity and no unfollow request is made; otherwise
     * FollowManager unfollows with a callback bound to the view.
     */
    static void unfollow(ChannelVideoPubliserHeaderView view) {
        if (LoginHelper.getInstance().isLoggedIn()) {
            FollowManager.getInstance().unfollow(view.channelId, new PublisherUnfollowCallback(view));
        } else {
            LoginActivity.start(view.getContext(), LoginFrom.CHANNEL_FLOW_FOLLOW);
        }
    }
    
}
