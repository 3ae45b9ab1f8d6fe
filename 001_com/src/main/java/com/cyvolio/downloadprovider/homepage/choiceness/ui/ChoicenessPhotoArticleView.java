/*
 * Shows one photo article as a feed card, with cover, title, publisher, like count and a follow
 * button. The constructor inflates the layout and stores the looked-up child views in a holder
 * kept as the view tag. bindData reads that holder back, fills it from a ChoicenessArticle and
 * sets the follow button from FollowManager and the login state. Tapping the publisher area opens
 * the user page. Tapping the follow button either sends a follow request or starts login, and a
 * follow listener and a login listener registered with shared singletons are removed again in
 * onDetachedFromWindow.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessArticle;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessAdapterCallback;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemData;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessViewInfo;
import com.cyvolio.downloadprovider.homepage.follow.FollowListener;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.follow.FollowListenerRegistry;
import com.cyvolio.downloadprovider.contentpublish.graphics.PhotoDetailActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginStateHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginStateListener;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;

public class ChoicenessPhotoArticleView extends FrameLayout implements View.OnClickListener, ChoicenessAdapterCallback {
    private FollowListener followListener;
    /** 当前新闻文章*/
    ChoicenessArticle item;

    /**
     * Publisher passed in by the two-argument constructor; it stays null when the view is built
     * from XML.
     */
    PublisherInfo publisher;

    /**
     * Null until bindData runs, so toggleFollow and the two show-state methods need a prior
     * bindData call.
     */
    private PhotoArticleHolder holder;

    LoginHelper loginHelper = LoginHelper.getInstance();

    /** 登录状态变化监听器*/
    LoginStateListener loginListener = new LoginCallback(this);

    /**
     * Only this constructor registers loginListener with the shared LoginHelper;
     * onDetachedFromWindow removes it.
     */
    public ChoicenessPhotoArticleView(Context context, PublisherInfo publisherInfo) {
        super(context);
        loginHelper.addLoginListener(loginListener);
        this.publisher = publisherInfo;
        initView(context);
    }

    public ChoicenessPhotoArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChoicenessPhotoArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The holder built here is only reachable through setTag, and bindData recovers it with getTag
     * into the holder field.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.choiceness_photo_article_item, this, true);
        PhotoArticleHolder holder = new PhotoArticleHolder();
        holder.publisherLayout = view.findViewById(R.id.rl_publisher);
        holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);

        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.publisherName = (TextView) view.findViewById(R.id.tv_publisher_name);
        holder.publishTime = (TextView) view.findViewById(R.id.tv_publish_time);
        holder.icon = (ImageView) view.findViewById(R.id.item_icon);
        holder.readNum = (TextView) view.findViewById(R.id.tv_read_num);
        holder.likeNum = (TextView) view.findViewById(R.id.tv_like_num);
        holder.commentNum = (TextView) view.findViewById(R.id.tv_comment_num);

        holder.followButton = (TextView) view.findViewById(R.id.tv_article_follow_btn);
        holder.topMask = view.findViewById(R.id.on_the_top_mask);
        setTag(holder);
    }

    @Override
    public void bindData(int position, ChoicenessViewInfo viewInfo, int actionType, View view, ChoicenessItemData item) {
        ChoicenessArticle articleItem = (ChoicenessArticle)item;
        this.item = articleItem;
        holder = (PhotoArticleHolder)getTag();
        holder.publisherLayout.setOnClickListener(this);
        ChoicenessImageLoader.getInstance().loadAvatar(articleItem.publisherAvatarUrl, holder.avatar);
        holder.title.setText(articleItem.title);

        holder.publisherName.setText(articleItem.publisherName);
        // Appending an empty string turns publishTime into text, whatever its type, so setText
        // gets a String and not a resource id.
        holder.publishTime.setText(articleItem.publishTime + "");

        ChoicenessImageLoader.getInstance().loadImage(articleItem.coverUrl,  holder.icon);
        long likeCount = articleItem.likeCount;
        // A zero like count hides the label entirely, so 0 shows nothing while 12 shows "12".
        if(likeCount != 0){
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(String.valueOf(likeCount));
        }else{
            holder.likeNum.setVisibility(View.GONE);
        }
        // The followed flag is recomputed from FollowManager on every bind. publisherId must parse
        // as a long, or Long.valueOf throws NumberFormatException, and an empty id counts as not
        // followed.
        if(!TextUtils.isEmpty(articleItem.publisherId) && FollowManager.getInstance().isFollowing(Long.valueOf(articleItem.publisherId).longValue())){
            this.item.followed = true;
            articleItem.followed = true;
        }else{
            this.item.followed = false;
            articleItem.followed = false;
        }

        // "Followed" is shown only when logged in, so a followed publisher seen while logged out
        // still offers "+ 关注".
        if(articleItem.followed && LoginStateHelper.isLoggedIn()){
            showFollowedState();
        }else{
            showUnfollowedState();
        }
        holder.followButton.setOnClickListener(this);
    }

    @Override
    public boolean onItemClick(int position, ChoicenessItemData item) {
        ChoicenessArticle articleItem = (ChoicenessArticle)item;
        ChoicenessReporter.reportItemClick(articleItem.itemId);
        PhotoDetailActivity.start(getContext(), articleItem,"homepage");
        return true;
    }

    private final class PhotoArticleHolder {
        /** 用户相关区域*/
        View publisherLayout;
        ImageView avatar;
        TextView title;
        TextView publisherName;
        TextView publishTime;
        ImageView icon;
        TextView readNum;
        TextView likeNum;
        TextView commentNum;
        TextView followButton;
        View topMask;
    }

    @Override
    public void onClick(View v) {
        // Both clicks arrive here because bindData set this view as the listener on the publisher
        // area and on the follow button.
        switch(v.getId()){
            case R.id.rl_publisher:
                // Like the follow branch, this skips a missing item or an empty publisherId.
                if(item != null && !TextUtils.isEmpty(item.publisherId)){
                    AccountUtil.openUserPage(getContext(), Long.valueOf(item.publisherId).longValue(),"pub", item.publisherNickname, item.publisherAvatarUrl, PublisherActivity.From.HOMEPAGE);
                }
                break;
            case R.id.tv_article_follow_btn:
                if(item != null){
                    // The report is sent before the follow attempt and records the login state at
                    // the moment of the tap.
                    ChoicenessReporter.reportFollowClick(item.itemId, item.publisherId, "news", item.reportExtra, LoginStateHelper.isLoggedIn(), false);
                    if(item != null && !TextUtils.isEmpty(item.publisherId)){
                        toggleFollow(Long.valueOf(item.publisherId).longValue());
                    }
                }
                break;
        }
    }

    /** 请求关注后台并修改view显示*/
    private void toggleFollow(final long userId){
        if(LoginStateHelper.isLoggedIn()){
            // 已登录，发起关注
            holder.followButton.setEnabled(false);
            FollowManager.getInstance().follow(userId, new FollowCallback(this));
        }else{
            // 未登录，跳登录页
            ChoicenessReporter.reportFollowResult(item.itemId, item.publisherId, "shortvideo", item.reportExtra, LoginStateHelper.isLoggedIn(),"skip_login", "");

            // Leaves the button in its enabled "+ 关注" state while the login screen handles the
            // follow.
            showUnfollowedState();
            loginHelper.startLogin(getContext(), new LoginFollowCallback(this), LoginFrom.HOME_FOLLOW);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(followListener == null){
            followListener = new FollowStateListener(this);
        }
        FollowListenerRegistry.getInstance().addListener(followListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(followListener != null){
            FollowListenerRegistry.getInstance().removeListener(followListener);
        }
        // This removal pairs with the registration in the publisher constructor.
        loginHelper.removeLoginListener(loginListener);
    }

    /** 已关注状态，禁用按钮并显示"已关注"*/
    final void showFollowedState(){
        holder.followButton.setVisibility(View.VISIBLE);
        holder.followButton.setEnabled(false);
        holder.followButton.setText("已关注");
    }


    /** 未关注状态，启用按钮并显示"+ 关注"*/
    final void showUnfollowedState(){
        holder.followButton.setVisibility(View.VISIBLE);
        holder.followButton.setEnabled(true);
        holder.followButton.setText("+ 关注");
    }
}
