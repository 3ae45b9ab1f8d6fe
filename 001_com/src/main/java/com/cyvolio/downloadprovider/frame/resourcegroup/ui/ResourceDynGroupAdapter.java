/*
 * A list adapter that draws the resource group feed: each ResourceDynData row is bound into a
 * res_dyn_group_info layout through a view holder kept in the view's tag. Only rows of type 3 that
 * carry a GroupResourceInfo get content here: a vertical or horizontal poster, group name and
 * time, a like control, and up to two comment previews. The image loader and display options come
 * in through setters, and images are only shown once both are set. The like, comment and item
 * click listeners each get this adapter and the row's GroupResourceInfo, so actions reach the rest
 * of the screen through them.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.QueryCommentResponse;
import com.cyvolio.downloadprovider.resourcegroup.RecommendedResourceInfo;

import java.util.ArrayList;
import java.util.List;

public class ResourceDynGroupAdapter extends BaseAdapter {
    /**
     * One hour in milliseconds, 60 * 60 * 1000 = 3,600,000; HOURS_24 below is 24 of these,
     * 86,400,000.
     */
    public static final long HOUR = 3600000;
    public static final long HOURS_24 = 86400000;
    /**
     * Rows behind getCount, getItem and getView. None of addDatas, clearAllDatas or updateAll
     * calls notifyDataSetChanged, so the list only redraws once the caller notifies it.
     */
    private List<ResourceDynData> dataList = new ArrayList();
    private DisplayImageOptions displayOptions;
    Context context;
    Handler handler;
    private ImageLoader imageLoader;
    /**
     * Resource ids that getView treats as already liked, in addition to the server flag mIsGood,
     * so their like icon shows selected and cannot be clicked.
     */
    List<Long> likedResourceIds = new ArrayList();
    private ResourceDynGroupListView.OnCrackProgressListener onCrackProgressListener;
    ResourceDynGroupListView.OnAdapterActionListener actionListener;

    /**
     * A count of 0 shows the "empty" placeholder string; any other count shows its digits, so 5
     * becomes "5". The comment area's listener is replaced on every bind, so a recycled row never
     * keeps the previous resource.
     */
    private void bindCommentSection(ViewHolder viewHolder, int commentNum, GroupResourceInfo rsInfo) {
        if (commentNum == 0) {
            viewHolder.k.setText(BrothersApplication.sApplication.getString(R.string.res_group_dyn_info_item_comment_empty));
        } else {
            viewHolder.k.setText(String.valueOf(commentNum));
        }
        viewHolder.l.setOnClickListener(new CommentClickListener(this, rsInfo));
    }

    public ResourceDynGroupAdapter(Context context, Handler h) {
        this.context = context;
        this.handler = h;
    }

    /**
     * Appends to the current rows; updateAll replaces them all and clearAllDatas empties them.
     */
    public void addDatas(List<ResourceDynData> list) {
        this.dataList.addAll(list);
    }

    public void clearAllDatas() {
        this.dataList.clear();
    }

    public void updateAll(List<ResourceDynData> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    /**
     * The id is just the position, so it does not stay with an item once rows are added or
     * replaced.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Builds or reuses a row view and fills it from dataList.get(position), so position must be
     * below getCount().
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        String commentText;
        ResourceDynData data = this.dataList.get(position);
        LayoutInflater li = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // A new view gets its holder filled once from the layout ids. Recycled views reuse the
        // holder saved in their tag at the end of an earlier call.
        if (convertView == null) {
            view = li.inflate(R.layout.res_dyn_group_info, null);
            viewHolder = new ViewHolder();
            viewHolder.a = (TextView) view.findViewById(R.id.res_dyn_info_title_tv_vert);
            viewHolder.b = (TextView) view.findViewById(R.id.res_dyn_info_title_tv_horiz);
            viewHolder.c = (TextView) view.findViewById(R.id.res_dyn_info_title_group_name);
            viewHolder.d = (TextView) view.findViewById(R.id.res_dyn_info_title_group_declare_time);
            viewHolder.e = view.findViewById(R.id.res_dyn_group_vert_poster_fl);
            viewHolder.f = (ImageView) view.findViewById(R.id.res_dyn_group_vert_poster);
            viewHolder.g = view.findViewById(R.id.res_dyn_group_horiz_poster_fl);
            viewHolder.h = (ImageView) view.findViewById(R.id.res_dyn_group_horiz_poster);
            viewHolder.i = (TextView) view.findViewById(R.id.res_dyn_group_info_with_pic_res_description_vert);
            viewHolder.j = (TextView) view.findViewById(R.id.res_dyn_group_info_with_pic_res_description_horiz);
            viewHolder.k = (TextView) view.findViewById(R.id.res_dyn_group_action_comment);
            viewHolder.l = (LinearLayout) view.findViewById(R.id.res_dyn_group_action_comment_ly);
            viewHolder.m = (LinearLayout) view.findViewById(R.id.res_group_item);
            viewHolder.n = view.findViewById(R.id.res_group_list_item_head);
            viewHolder.o = (ImageView) view.findViewById(R.id.res_dyn_group_info_group_logo);
            viewHolder.p = (ImageView) view.findViewById(R.id.res_dyn_info_like_it_icon);
            viewHolder.q = view.findViewById(R.id.res_dyn_info_like_it_ly);
            viewHolder.r = (TextView) view.findViewById(R.id.res_dyn_info_like_num_tv);
            viewHolder.s = view.findViewById(R.id.res_dyn_coment_detail_1);
            viewHolder.t = (TextView) view.findViewById(R.id.res_dyn_group_info_comment_content1);
            viewHolder.u = view.findViewById(R.id.res_dyn_split_line_1);
            viewHolder.v = view.findViewById(R.id.res_dyn_coment_detail_2);
            viewHolder.w = (TextView) view.findViewById(R.id.res_dyn_group_info_comment_content2);
            viewHolder.x = view.findViewById(R.id.res_dyn_split_line_2);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list header view (res_group_list_item_head) shows only on the first row. It is
        // hidden on every other row, because a recycled first row would otherwise keep it.
        if (position == 0) {
            viewHolder.n.setVisibility(View.VISIBLE);
        } else {
            viewHolder.n.setVisibility(View.GONE);
        }
        switch (data.mType) {
            case 0:
                if (data.mData instanceof RecommendedResourceInfo) {
                    RecommendedResourceInfo info = (RecommendedResourceInfo) data.mData;
                }
                break;
            case 1:
                if (data.mData instanceof RecommendedResourceInfo) {
                    RecommendedResourceInfo info = (RecommendedResourceInfo) data.mData;
                }
                break;
            case 2:
                if (data.mData instanceof RecommendedResourceInfo) {
                    RecommendedResourceInfo info = (RecommendedResourceInfo) data.mData;
                }
                break;
            case 3:
                if (data.mData instanceof GroupResourceInfo) {
                    GroupResourceInfo groupInfo = (GroupResourceInfo) data.mData;
                    // Mode 1 uses the vertical poster frame and any other mode uses the horizontal
                    // one. The unused frame is set to GONE, so a recycled row never shows both.
                    if (groupInfo.mResourceMode == 1) {
                        viewHolder.g.setVisibility(View.GONE);
                        viewHolder.e.setVisibility(View.VISIBLE);
                        viewHolder.a.setText(groupInfo.mResourceTitle);
                        viewHolder.i.setText(groupInfo.mResourceIntroduction);
                        // Posters and group logos load only when both setImageLoader and
                        // setOptions have given a non-null value; otherwise the ImageView keeps
                        // whatever it showed before.
                        if (!(this.imageLoader == null || this.displayOptions == null)) {
                            this.imageLoader.displayImage(groupInfo.mIconURL, viewHolder.f, this.displayOptions);
                        }
                    } else {
                        viewHolder.e.setVisibility(View.GONE);
                        viewHolder.g.setVisibility(View.VISIBLE);
                        viewHolder.b.setText(groupInfo.mResourceTitle);
                        viewHolder.j.setText(groupInfo.mResourceIntroduction);
                        if (!(this.imageLoader == null || this.displayOptions == null)) {
                            this.imageLoader.displayImage(groupInfo.mIconURL, viewHolder.h, this.displayOptions);
                        }
                    }
                    viewHolder.c.setText(groupInfo.mGroupName);
                    viewHolder.d.setText(GroupUtil.convTime(groupInfo.mPublicTime));
                    viewHolder.m.setOnClickListener(new GroupItemClickListener(this, groupInfo));
                    if (!(this.imageLoader == null || this.displayOptions == null)) {
                        this.imageLoader.displayImage(groupInfo.mGroupIcon, viewHolder.o, this.displayOptions);
                    }
                    // Without extended info the like control is disabled, unselected and
                    // unclickable, and the label shows the default "good" text.
                    if (groupInfo.mResExtendInfo == null) {
                        viewHolder.p.setEnabled(false);
                        viewHolder.p.setSelected(false);
                        viewHolder.q.setOnClickListener(null);
                        viewHolder.q.setClickable(false);
                        viewHolder.r.setText(BrothersApplication.sApplication.getString(R.string.res_group_dyn_good));
                    } else {
                        viewHolder.p.setEnabled(true);
                        // The like counts as done if the server says so (mIsGood == 1) or the id
                        // is in likedResourceIds. Either way the icon is selected and the area
                        // stops taking clicks, but the listener is still attached.
                        if (groupInfo.mResExtendInfo.mIsGood == 1 || this.likedResourceIds.contains(groupInfo.mResourceID)) {
                            viewHolder.q.setClickable(false);
                            viewHolder.p.setSelected(true);
                        } else {
                            viewHolder.q.setClickable(true);
                            viewHolder.p.setSelected(false);
                        }
                        viewHolder.q.setOnClickListener(new LikeClickListener(this, groupInfo, viewHolder));
                        // A support count of 0 shows the default text; otherwise the number is
                        // shown, so 12 becomes "12".
                        if (groupInfo.mResExtendInfo.mSupportNum == 0) {
                            viewHolder.r.setText(BrothersApplication.sApplication.getString(R.string.res_group_dyn_good));
                        } else {
                            viewHolder.r.setText("" + groupInfo.mResExtendInfo.mSupportNum);
                        }
                    }
                    // Comment previews depend on the preview list size: 0 hides both preview
                    // blocks and their split lines, 1 shows the first, and 2 or more shows only
                    // the first two. The count passed to bindCommentSection is mCommentNum, not
                    // the preview size.
                    if (groupInfo.mResExtendInfo == null || groupInfo.mResExtendInfo.mCommentInfos.size() == 0) {
                        viewHolder.s.setVisibility(View.GONE);
                        viewHolder.v.setVisibility(View.GONE);
                        viewHolder.u.setVisibility(View.GONE);
                        viewHolder.x.setVisibility(View.GONE);
                        // Passing 0 makes bindCommentSection show the placeholder text instead of
                        // a number.
                        bindCommentSection(viewHolder, 0, groupInfo);
                        break;
                    }
                    if (groupInfo.mResExtendInfo.mCommentInfos.size() == 1) {
                        viewHolder.s.setVisibility(View.VISIBLE);
                        viewHolder.v.setVisibility(View.GONE);
                        viewHolder.u.setVisibility(View.VISIBLE);
                        viewHolder.x.setVisibility(View.GONE);
                        QueryCommentResponse.CommentInfo firstComment = groupInfo.mResExtendInfo.mCommentInfos.get(0);
                        // Each preview reads "[userName]:content", so user "a" with "hi" gives
                        // "[a]:hi".
                        commentText = String.format("[%s]:%s", new Object[]{firstComment.userName, firstComment.content});
                        viewHolder.t.setText(commentText);
                        bindCommentSection(viewHolder, groupInfo.mResExtendInfo.mCommentNum, groupInfo);
                        break;
                    } else if (groupInfo.mResExtendInfo.mCommentInfos.size() > 1) {
                        viewHolder.s.setVisibility(View.VISIBLE);
                        viewHolder.v.setVisibility(View.VISIBLE);
                        viewHolder.u.setVisibility(View.VISIBLE);
                        viewHolder.x.setVisibility(View.VISIBLE);
                        QueryCommentResponse.CommentInfo firstComment = groupInfo.mResExtendInfo.mCommentInfos.get(0);
                        commentText = String.format("[%s]:%s", new Object[]{firstComment.userName, firstComment.content});
                        viewHolder.t.setText(commentText);
                        QueryCommentResponse.CommentInfo secondComment = groupInfo.mResExtendInfo.mCommentInfos.get(1);
                        commentText = String.format("[%s]:%s", new Object[]{secondComment.userName, secondComment.content});
                        viewHolder.w.setText(commentText);
                        bindCommentSection(viewHolder, groupInfo.mResExtendInfo.mCommentNum, groupInfo);
                        break;
                    } else {
                        break;
                    }
                }
                break;
        }
        // The holder is stored on every call, so a view recycled later still finds it with getTag.
        view.setTag(viewHolder);
        return view;
    }

    public void setOnCrackProgressListener(ResourceDynGroupListView.OnCrackProgressListener onCrackProgressListener) {
        this.onCrackProgressListener = onCrackProgressListener;
    }

    public void setActionListener(ResourceDynGroupListView.OnAdapterActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Rows already drawn pick up a new loader or options only on their next getView.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOptions(DisplayImageOptions options) {
        this.displayOptions = options;
    }
}
