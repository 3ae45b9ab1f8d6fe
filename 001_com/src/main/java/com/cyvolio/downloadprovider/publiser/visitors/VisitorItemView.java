/*
 * Shows one visitor row with a name, time, avatar and follow button, and handles taps on it.
 * Tapping the row opens the visitor's user page. Tapping the follow button opens that page if the
 * visitor is already followed. Otherwise it follows at once when logged in, or starts a login
 * first. The visitor field is the state both paths read, and each handler does nothing while it is
 * null, so it must be set before taps can act.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginStateHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.comment.entity.VipInfo;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatistics;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;

public class VisitorItemView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = VisitorItemView.class.getSimpleName();
    TextView nameView;
    TextView timeView;
    ImageView avatarView;
    ImageView extraView;
    ImageView vipTypeView;
    TextView vipView;
    TextView attentionView;
    DisplayImageOptions displayOptions;
    /**
     * Singleton login helper, taken once per view and used only to start the login flow.
     */
    LoginHelper loginHelper = LoginHelper.getInstance();
    /**
     * Visitor bound to this row; while it is null, both click paths do nothing.
     */
    VisitorInfo visitor;
    /**
     * Handles taps on the whole row; the view's own onClick serves only the follow button.
     */
    private class ItemClickListener implements View.OnClickListener {
        private ItemClickListener() {
        }

        public void onClick(View v) {
            openProfile();
        }
    }
    public VisitorItemView(Context context) {
        super(context);
        initView(context);
    }

    public VisitorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_visitor_item, this, true);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        attentionView = (TextView) itemView.findViewById(R.id.tv_attention);
        extraView = (ImageView) itemView.findViewById(R.id.iv_extra);
        vipTypeView = (ImageView) itemView.findViewById(R.id.img_vip_type);
        vipView = (TextView) itemView.findViewById(R.id.tv_vip);

        // The row and the follow button get separate listeners, so a tap on the button is handled
        // by the button's listener, not the row's.
        itemView.setOnClickListener(new ItemClickListener());
        attentionView.setOnClickListener(this);
        // The default avatar drawable is shown while loading, for an empty URI and on failure, and
        // images are cached in memory and on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_default_avatar_new);
        builder.showImageForEmptyUri(R.drawable.ic_default_avatar_new);
        builder.showImageOnFail(R.drawable.ic_default_avatar_new);
        builder.considerExifParams(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        displayOptions = builder.build();
    }

    /**
     * Hides both VIP views whatever info is passed.
     */
    void setVip(VipInfo vipInfo) {
        vipTypeView.setVisibility(View.GONE);
        vipView.setVisibility(View.GONE);
    }

    /**
     * 打开访客的个人主页
     */
    final void openProfile() {
        if (visitor != null) {
            Context context = getContext();
            PublisherActivity.From fromValue = PublisherActivity.From.VISITOR_LIST;
            long userId = visitor.userId;
            String name = visitor.nickname;
            String faceUrl = visitor.avatarUrl;
            String url = visitor.detail.url;
            // Passes the id, page URL, nickname and avatar to AccountUtil, tagged as coming from
            // the visitor list.
            AccountUtil.openUserPage(context, userId, url, name, faceUrl, fromValue);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the follow button's id is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.tv_attention: {
                if (visitor != null) {
                    boolean isFollowed = FollowManager.getInstance().isFollowing(visitor.userId);
                    if (isFollowed) {
                        openProfile();
                    } else {
                        followUser(visitor.userId);
                    }
                }
                break;
            }

        }
    }

    /**
     * When logged in, follows directly with a callback bound to this view. Otherwise it starts
     * login with a callback holding this view and the id, and reports the click as skip_login.
     */
    private void followUser(final long userId) {
        if (LoginStateHelper.isLoggedIn()) {
            FollowManager.getInstance().follow(userId, new FollowCallback(this));
        } else {
            loginHelper.startLogin(getContext(), new LoginCallback(this, userId), LoginFrom.CHANNEL_FLOW_FOLLOW);
            RecommendStatistics.reportFollowClick(visitor.userId, LoginStateHelper.isLoggedIn(), "skip_login", null);
        }
    }
}
