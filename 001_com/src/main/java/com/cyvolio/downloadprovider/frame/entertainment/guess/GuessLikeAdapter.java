package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The guess grid's cells: each guess's picture and title (a blank cell pads a short page). */
class GuessLikeAdapter extends BaseAdapter {
    private final Context context;
    private List<GuessLikeItem> dataList = new ArrayList<GuessLikeItem>();

    GuessLikeAdapter(Context context, Handler handler) {
        this.context = context;
    }

    void setDataList(List<GuessLikeItem> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    List<GuessLikeItem> getDataList() {
        return dataList;
    }

    void setData(int position, GuessLikeItem item) {
        dataList.set(position, item);
    }

    GuessLikeItem getData(int position) {
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.guess_like_item, parent, false);
        bindView(view, position);
        return view;
    }

    void bindView(View view, int position) {
        GuessLikeItem item = getData(position);
        ((TextView) view.findViewById(R.id.guess_like_item_title)).setText(item.mTitle);
        ImageView image = (ImageView) view.findViewById(R.id.guess_like_item_image);
        if (item.imageUrl != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(item.imageUrl, image);
        } else {
            image.setImageDrawable(null);
        }
    }
}
