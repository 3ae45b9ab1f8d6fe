/*
 * Shows friend resources as list rows of three cells, followed by one trailing footer row.
 * updateData groups the model's items into FriendRow triples, and setLayoutParams sizes each cell
 * from the screen width. myGetView binds a row or builds the footer, and building the footer also
 * calls the more listener. The footer shows a load-more view, a login prompt or an empty View,
 * depending on noMore and needLogin. The adapter relies on mItems, mInflater, mLlp and mContext
 * supplied by OnScrollListenerBaseAdapter.
 */
package com.cyvolio.downloadprovider.frame.friend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel;
import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel.FriendResourceItem;

import java.util.ArrayList;
import java.util.List;

public class FriendGroupAdapter extends OnScrollListenerBaseAdapter {
    /**
     * Consulted only when noMore is true; otherwise the load-more footer wins.
     */
    private boolean needLogin = false;
    private FriendResourceModel resourceModel;
    private View needLoginView;
    private View moreView;
    private boolean noMore;
    private FriendFragment.OnMoreListener moreListener;
    /**
     * Shared by every thumbnail. The clicked view carries its FriendResourceItem as its tag.
     */
    View.OnClickListener clickListener = new ThumbClickListener(this);

    public FriendGroupAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    protected int myGetCount() {
        // The extra position is the footer. Null mItems gives 0 rows and no footer, while a model
        // with an empty list gives a count of 1: the footer alone.
        return this.mItems != null ? this.mItems.size() + 1 : 0;
    }

    @Override
    protected long myGetItemId(int position) {
        return (long) position;
    }

    @Override
    protected Object mygetItem(int position) {
        // Both the footer position and positions out of range return null.
        if (position < 0 || position >= getCount() - 1) {
            return null;
        }
        return (FriendRow) this.mItems.get(position);
    }

    @Override
    protected int myGetItemViewType(int position) {
        // Only the last position is type 1, the footer. Every other position is type 0, a row of
        // three cells.
        return position == getCount() - 1 ? 1 : 0;
    }

    @Override
    protected int myGetViewTypeCount() {
        return 2;
    }

    @Override
    protected View myGetView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        int type = getItemViewType(position);
        // row is null for the footer, which is handled in case 1.
        FriendRow row = (FriendRow) getItem(position);
        switch (type) {
            case 0:
                if (view != null) {
                    vh = (ViewHolder) view.getTag();
                } else {
                    vh = new ViewHolder();
                    view = this.mInflater.inflate(R.layout.friend_group_item, null);
                    vh.layouts = new View[3];
                    vh.layouts[0] = view.findViewById(R.id.friend_ly_1);
                    vh.layouts[1] = view.findViewById(R.id.friend_ly_2);
                    vh.layouts[2] = view.findViewById(R.id.friend_ly_3);
                    vh.thumbs = new ImageView[3];
                    vh.thumbs[0] = (ImageView) view.findViewById(R.id.friend_iv_1);
                    vh.thumbs[1] = (ImageView) view.findViewById(R.id.friend_iv_2);
                    vh.thumbs[2] = (ImageView) view.findViewById(R.id.friend_iv_3);
                    vh.tips = new TextView[3];
                    vh.tips[0] = (TextView) view.findViewById(R.id.friend_tip_1);
                    vh.tips[1] = (TextView) view.findViewById(R.id.friend_tip_2);
                    vh.tips[2] = (TextView) view.findViewById(R.id.friend_tip_3);
                    vh.names = new TextView[3];
                    vh.names[0] = (TextView) view.findViewById(R.id.friend_name_1);
                    vh.names[1] = (TextView) view.findViewById(R.id.friend_name_2);
                    vh.names[2] = (TextView) view.findViewById(R.id.friend_name_3);
                    vh.dates = new TextView[3];
                    vh.dates[0] = (TextView) view.findViewById(R.id.friend_date_1);
                    vh.dates[1] = (TextView) view.findViewById(R.id.friend_date_2);
                    vh.dates[2] = (TextView) view.findViewById(R.id.friend_date_3);
                    vh.playIcons = new ImageView[3];
                    vh.playIcons[0] = (ImageView) view.findViewById(R.id.friend_play_iv_1);
                    vh.playIcons[1] = (ImageView) view.findViewById(R.id.friend_play_iv_2);
                    vh.playIcons[2] = (ImageView) view.findViewById(R.id.friend_play_iv_3);
                    vh.downloads = new TextView[3];
                    vh.downloads[0] = (TextView) view.findViewById(R.id.friend_download_1);
                    vh.downloads[1] = (TextView) view.findViewById(R.id.friend_download_2);
                    vh.downloads[2] = (TextView) view.findViewById(R.id.friend_download_3);
                    vh.downloadLayouts = new View[3];
                    vh.downloadLayouts[0] = view.findViewById(R.id.friend_download_ly_1);
                    vh.downloadLayouts[1] = view.findViewById(R.id.friend_download_ly_2);
                    vh.downloadLayouts[2] = view.findViewById(R.id.friend_download_ly_3);
                    view.setTag(vh);
                }
                // Cell size is reapplied on every bind, so recycled views pick up the current
                // mLlp.
                for (int i = 0; i < 3; i++) {
                    vh.layouts[i].setLayoutParams(this.mLlp);
                    if (row != null) {
                        FriendResourceItem item = row.items[i];
                        // A null slot occurs only in the last row when the item count is not a
                        // multiple of 3. Its cell is hidden and its texts, backgrounds
                        // and image are cleared so a recycled view shows nothing stale. -1 is
                        // opaque white and 0 transparent.
                        if (item != null) {
                            vh.layouts[i].setVisibility(View.VISIBLE);
                            vh.tips[i].setText(item.source);
                            vh.names[i].setText(item.name);
                            vh.names[i].setBackgroundColor(-1);
                            vh.dates[i].setText(item.readDate);
                            vh.dates[i].setBackgroundColor(-1);
                            vh.downloads[i].setText(item.fileSize);
                            loadImage(vh.thumbs[i], item.imageUrl);
                            vh.downloadLayouts[i].setTag(item);
                            vh.thumbs[i].setTag(item);
                            vh.thumbs[i].setOnClickListener(this.clickListener);
                            // The play icon is hidden for every shown item.
                            vh.playIcons[i].setVisibility(View.GONE);
                        } else {
                            vh.layouts[i].setVisibility(View.GONE);
                            vh.tips[i].setText("");
                            vh.names[i].setText("");
                            vh.names[i].setBackgroundColor(0);
                            vh.dates[i].setText("");
                            vh.dates[i].setBackgroundColor(0);
                            vh.thumbs[i].setImageDrawable(null);
                        }
                        // The download area is hidden for every cell, even though the item was
                        // attached to it as a tag.
                        vh.downloadLayouts[i].setVisibility(View.GONE);
                    }
                }
                break;
            // A new footer view is built on each request instead of being recycled. The more
            // listener fires every time the footer is bound, whichever view is chosen.
            case 1:
                if (this.moreListener != null) {
                    this.moreListener.onMore();
                }
                // Precedence: when noMore is false, the load-more view is shown regardless of
                // needLogin. When noMore is true, the login prompt appears only if needLogin is
                // set, and otherwise an empty View is shown.
                if (!this.noMore) {
                    this.moreView = this.mInflater.inflate(R.layout.friend_group_item_more, null);
                    this.moreView.setOnClickListener(null);
                    view = this.moreView;
                    break;
                } else if (this.needLogin) {
                    this.needLoginView = this.mInflater.inflate(R.layout.friend_group_item_need_login, null);
                    this.needLoginView.setOnClickListener(new LoginClickListener(this));
                    view = this.needLoginView;
                    break;
                } else {
                    this.needLoginView = new View(this.mContext);
                    view = this.needLoginView;
                    break;
                }
        }
        return view;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean needLogin() {
        return this.needLogin;
    }

    public void setMoreListener(FriendFragment.OnMoreListener listener) {
        this.moreListener = listener;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public void updateData(Object items) {
        // Anything other than a FriendResourceModel throws ClassCastException. A null model clears
        // mItems, so the count drops to 0.
        this.resourceModel = (FriendResourceModel) items;
        this.mItems = null;
        if (this.resourceModel != null) {
            this.mItems = new ArrayList();
            if (this.resourceModel.list != null && !this.resourceModel.list.isEmpty()) {
                List<FriendResourceItem> serverItems = this.resourceModel.list;
                int size = serverItems.size();
                // Example: 7 items form the rows [0,1,2], [3,4,5] and [6,null,null], so 3 rows
                // plus the footer give a count of 4.
                for (int i = 0; i < size; i += 3) {
                    FriendRow row = new FriendRow();
                    row.items = new FriendResourceItem[3];
                    for (int j = 0; j < 3 && i + j < size; j++) {
                        row.items[j] = serverItems.get(i + j);
                    }
                    this.mItems.add(row);
                }
            }
        }
        // Called on every path, including the null-model path, so the list always redraws after an
        // update.
        myNotifyDataChanged();
    }

    @Override
    public void setLayoutParams() {
        int pad = this.mContext.getResources().getDimensionPixelSize(R.dimen.frame_entertainment_margin_left);
        // Six margins are subtracted from the screen width, and the rest is split into three
        // cells; the height keeps a 382.5 by 270 ratio. Example: a width of 1080 with a margin of
        // 10 gives w = (1080 - 60) / 3 = 340 and a height of 340 * 382.5 / 270 = 481.67, truncated
        // to 481.
        int w = (AndroidConfig.getScreenWidth() - (pad * 6)) / 3;
        this.mLlp = new LinearLayout.LayoutParams(w, (int) (w * 382.5 / 270.0));
    }
}
