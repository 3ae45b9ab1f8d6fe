package com.cyvolio.downloadprovider.frame.choice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.friend.OnScrollListenerBaseAdapter;
import com.cyvolio.downloadprovider.frame.template.TemplateThreePic;
import com.cyvolio.downloadprovider.frame.template.XLTemplateView.TemplateItem;
import com.cyvolio.downloadprovider.frame.template.XLTemplateView.TemplateViewData;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice page's rows: each template a three-picture row under its title; a picture opens its
 * page. The empty view tells that the page is loading (or that it failed).
 */
public class ChoiceListAdapter extends OnScrollListenerBaseAdapter<ChoiceTemplateData> implements View.OnClickListener {
    public final View emptyView;
    private final BaseActivity activity;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

    public ChoiceListAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        mItems = new ArrayList<ChoiceTemplateData>();
        TextView empty = new TextView(activity);
        empty.setText(R.string.frame_main_loading);
        emptyView = empty;
    }

    /** The list this adapter feeds: its pictures wait while it flings. */
    public void setListView(PullToRefreshListView listView) {
        listView.setOnScrollListener(scrollListener);
    }

    public void setData(List<ChoiceTemplateData> data) {
        mItems = data;
        notifyDataSetChanged();
    }

    @Override
    protected int myGetCount() {
        return mItems.size();
    }

    @Override
    protected long myGetItemId(int position) {
        return position;
    }

    @Override
    protected Object mygetItem(int position) {
        return mItems.get(position);
    }

    @Override
    protected int myGetItemViewType(int position) {
        return 0;
    }

    @Override
    protected int myGetViewTypeCount() {
        return 1;
    }

    @Override
    protected View myGetView(int position, View view, ViewGroup parent) {
        TemplateThreePic template = view instanceof TemplateThreePic ? (TemplateThreePic) view : new TemplateThreePic(activity);
        ChoiceTemplateData data = mItems.get(position);
        template.setTemplateTitle(data.mTemplateTitle);
        template.hideMoreLayout();
        template.setImageLoaders(ImageLoader.getInstance(), options);
        template.setImgItemOnClickListener(this);
        template.setImgItem(data.mPicShape, CommonRes.convertToTemplate((List<CommonRes>) data.mData), !canDiplayImage());
        return template;
    }

    @Override
    public void onClick(View v) {
        TemplateViewData data = (TemplateViewData) ((TemplateItem) v.getTag()).data;
        BrowserUtil.openUrl(activity, data.mDetailUrl, data.mName);
    }

    @Override
    public void updateData(Object data) {
        setData((List<ChoiceTemplateData>) data);
    }

    @Override
    public void setLayoutParams() {
    }
}
