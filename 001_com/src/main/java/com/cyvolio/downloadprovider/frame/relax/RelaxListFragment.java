package com.cyvolio.downloadprovider.frame.relax;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.GuestureType;
import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.RelaxDataType;
import com.cyvolio.downloadprovider.frame.relax.data.GetDataTask;
import com.cyvolio.downloadprovider.frame.relax.ui.RelaxItemAdaper;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the relax feed: the items of one category ("tab" argument), the first block when the
 * page opens and the older blocks as the list is scrolled to its end. Favorites, likes, sharing
 * and opening an item are handled here.
 */
public class RelaxListFragment extends android.support.v4.app.Fragment
        implements GetDataTask.GetDataCallBack, RelaxItemAdaper.OnRelaxItemClickListener {
    private static final int PAGE_SIZE = 20;
    private final List<FunInfo> infos = new ArrayList<FunInfo>();
    private RelaxItemAdaper adapter;
    private GetDataTask task;
    private boolean noMore;
    private int category;
    private long lastBlock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        category = getArguments() != null ? getArguments().getInt("tab") : FunInfo.CATEGORY_PIC;
        ListView list = new ListView(getActivity());
        adapter = new RelaxItemAdaper(getActivity(), infos);
        adapter.setImageLoader(ImageLoader.getInstance());
        adapter.setOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build());
        adapter.setOnRelaxItemClickListener(this);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    load(GuestureType.BOTTOM);
                }
            }
        });
        load(GuestureType.TOP);
        return list;
    }

    private void load(GuestureType gesture) {
        if (task != null || (gesture == GuestureType.BOTTOM && noMore)) {
            return;
        }
        long baseId = infos.isEmpty() ? 0 : infos.get(infos.size() - 1).mId;
        task = new GetDataTask(RelaxDataType.RES, gesture, category, this, baseId, lastBlock, PAGE_SIZE, Looper.getMainLooper());
        task.doTask();
    }

    @Override
    public void onGotData(int result, RelaxDataType type, GuestureType gesture, List<FunInfo> list) {
        task = null;
        if (list == null || list.isEmpty()) {
            noMore = gesture == GuestureType.BOTTOM || infos.isEmpty();
            return;
        }
        lastBlock = list.get(list.size() - 1).mBlockId;
        infos.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onDestroyView();
    }

    private void open(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onPlayBtnClick(FunInfo info) {
        open(info.mUrl);
    }

    @Override
    public void onCenterImgClick(FunInfo info) {
        open(TextUtils.isEmpty(info.mDetailUrl) ? info.mUrl : info.mDetailUrl);
    }

    @Override
    public void onFavBtnClick(FunInfo info) {
        adapter.onFavSuccess(RelaxDataManager.getInstance().toggleFavor(info));
    }

    @Override
    public void onShareBtnClick(FunInfo info) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, (info.mTitle == null ? "" : info.mTitle + " ")
                + (TextUtils.isEmpty(info.mDetailUrl) ? info.mUrl : info.mDetailUrl));
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public boolean onGoodClick(FunInfo info) {
        return true;
    }

    @Override
    public void onCommentClick(FunInfo info) {
        onCenterImgClick(info);
    }
}
