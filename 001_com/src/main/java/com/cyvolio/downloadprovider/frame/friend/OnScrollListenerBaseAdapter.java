package com.cyvolio.downloadprovider.frame.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A list adapter that holds its rows (mItems) and pauses its pictures while the list flings
 * (scrollListener, for the list it feeds). Subclasses give the rows through the my* methods, take
 * new data in updateData and size their cells in setLayoutParams.
 */
public abstract class OnScrollListenerBaseAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mItems;
    protected LinearLayout.LayoutParams mLlp;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

    private boolean flinging;

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            flinging = scrollState == SCROLL_STATE_FLING;
            if (flinging) {
                ImageLoader.getInstance().pause();
            } else {
                ImageLoader.getInstance().resume();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    public OnScrollListenerBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setLayoutParams();
    }

    protected abstract int myGetCount();

    protected abstract long myGetItemId(int position);

    protected abstract Object mygetItem(int position);

    protected abstract int myGetItemViewType(int position);

    protected abstract int myGetViewTypeCount();

    protected abstract View myGetView(int position, View view, ViewGroup parent);

    public abstract void updateData(Object data);

    public abstract void setLayoutParams();

    /** False while the list flings: rows then show placeholders instead of loading pictures. */
    protected boolean canDiplayImage() {
        return !flinging;
    }

    protected void myNotifyDataChanged() {
        notifyDataSetChanged();
    }

    protected void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().displayImage(url, view, options);
        }
    }

    @Override
    public final int getCount() {
        return myGetCount();
    }

    @Override
    public final Object getItem(int position) {
        return mygetItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return myGetItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return myGetItemViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return myGetViewTypeCount();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        return myGetView(position, view, parent);
    }
}
