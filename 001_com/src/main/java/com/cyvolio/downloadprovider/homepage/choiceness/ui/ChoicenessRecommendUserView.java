/*
 * Shows a horizontal strip of recommended users taken from a ChoicenessArticle's recommendUsers
 * list. bindData gives that list to an inner RecyclerView adapter, refreshes it and scrolls back
 * to the start only when a different article object arrives. Each row shows avatar, nickname,
 * reason and a follow button whose state comes from FollowManager. On every bind, the row's holder
 * re-registers its own follow listener with FollowListenerRegistry. The fifth row reports an
 * exposure once per user item.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessArticle;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessUserItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessAdapterCallback;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemData;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessViewInfo;
import com.cyvolio.downloadprovider.homepage.follow.FollowListener;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.follow.FollowListenerRegistry;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.List;

public class ChoicenessRecommendUserView extends FrameLayout implements ChoicenessAdapterCallback {
    private RecyclerView recyclerView;
    private UserAdapter adapter;
    /**
     * Last bound article. It is compared by reference to decide whether the list is new.
     */
    ChoicenessArticle currentItem;

    public ChoicenessRecommendUserView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChoicenessRecommendUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChoicenessRecommendUserView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
       LayoutInflater.from(context).inflate(R.layout.choiceness_recommend_user_view, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recommend_user_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, ChoicenessViewInfo viewInfo, int actionType, View view, ChoicenessItemData item) {
        ChoicenessArticle itemCopy = (ChoicenessArticle)item;
        // Reference comparison: rebinding the same article object keeps the scroll position, while
        // any other object resets the strip to the first user.
        boolean isUpdate = currentItem != itemCopy;
        currentItem = itemCopy;
        // The adapter holds the article's list itself, so later changes to recommendUsers show up
        // on the next refresh.
        adapter.users = itemCopy.recommendUsers;
        adapter.notifyDataSetChanged();
        if (isUpdate)
            recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean onItemClick(int position, ChoicenessItemData item) {
        // Taps on the card as a whole are consumed with no action, because taps are handled per
        // row.
        return true;
    }

    private final class UserAdapter extends RecyclerView.Adapter{

        /**
         * Null until the first bindData; getItemCount then reports 0.
         */
        List<ChoicenessUserItem>users;
        private Context context;
        public UserAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.choiceness_recommend_user_item_view, parent, false);
            return new UserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            final ChoicenessUserItem item = users.get(position);
            viewHolder.item = item;
            final VideoUserInfo userInfo = item.userInfo;
            // A row whose userInfo is null is left unbound, so a recycled holder keeps whatever it
            // showed before.
            if (userInfo != null) {
                final String followUserId = userInfo.getUid();
                viewHolder.itemView.setOnClickListener(new UserItemClickListener(viewHolder, followUserId, userInfo, position, item));
                ChoicenessImageLoader.getInstance().loadAvatar(userInfo.avatarUrl, viewHolder.avatar);
                viewHolder.nickname.setText(userInfo.nickname);
                viewHolder.reason.setText(item.reason);
                // The holder's single listener is removed and then added again on each bind, so
                // rebinding a recycled holder re-registers the same instance.
                FollowListenerRegistry.getInstance().removeListener(viewHolder.followListener);
                FollowListenerRegistry.getInstance().addListener(viewHolder.followListener);
                // The click listener is attached only in the unfollowed case. A followed button is
                // disabled by setFollowState anyway.
                if (UserViewHolder.isFollowed(item.userId)) {
                    viewHolder.setFollowState(true);
                } else {
                    viewHolder.setFollowState(false);
                    viewHolder.followButton.setOnClickListener(new UserFollowClickListener(viewHolder, item, position));
                }
                // Index 4 is the fifth user. The reported flag lives on the user item, so
                // scrolling away and back does not report again, while a new article with fresh
                // items reports once more.
                if (position == 4) {  //第五个曝光的时候上报
                    if (!item.reported) {
                        ChoicenessReporter.reportRecommendUserShow(currentItem, position, item);
                        item.reported = true;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return users == null ? 0 : users.size();
        }
    }

    /**
     * One holder per row. It keeps the bound user item and a follow listener created once per
     * holder and reused across binds.
     */
    final class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView reason;
        TextView followButton;
        ChoicenessUserItem item;
        FollowListener followListener = new UserFollowListener(this);
        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.user_photo);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            reason = (TextView) itemView.findViewById(R.id.recommend_reason);
            followButton = (TextView) itemView.findViewById(R.id.follow_btn);
        }

        /**
         * Follow status is read from FollowManager, while the holder listens for changes through
         * FollowListenerRegistry.
         */
        static boolean isFollowed(String userId) {
            // A null or non-numeric userId makes Long.parseLong throw NumberFormatException.
            return FollowManager.getInstance().isFollowing(Long.parseLong(userId));
        }

        /**
         * Both states keep the button visible. Only the enabled flag and the label differ, with
         * "已关注" disabled and "+ 关注" enabled.
         */
        final void setFollowState(boolean isFollowed) {
            if (isFollowed) {
                followButton.setVisibility(View.VISIBLE);
                followButton.setEnabled(false);
                followButton.setText("已关注");
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setEnabled(true);
                followButton.setText("+ 关注");
            }
        }
    }
}
