package com.cyvolio.video.home.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvolio.video.common.adapter.AdapterListener;
import com.cyvolio.video.common.adapter.ItemClickCallback;
import com.cyvolio.video.common.adapter.ItemViewBinder;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.home.adapter.holder.BannerHolder;
import com.cyvolio.video.home.adapter.holder.CardHolder;
import com.cyvolio.video.home.adapter.holder.HistoryHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video home's list: its rows (items, each shown by the binder of its type: banner, channel
 * card, history) and, when set, a closing "load more" row that asks for the next page.
 */
public class HomeListAdapterHolder {
    /** The view type of the closing "load more" row. */
    public static final int TYPE_LOAD_MORE = 2147483645;

    public List<MutilAdapterBean> items = new ArrayList<MutilAdapterBean>();
    public final BinderPool binderPool = new BinderPool();
    public final HomeAdapter adapter = new HomeAdapter();

    public HomeListAdapterHolder(ItemClickCallback onVideo, ItemClickCallback onCard, ItemClickCallback onBanner,
            ViewPager.OnPageChangeListener bannerPageListener) {
        binderPool.binders.put(BannerHolder.class, new BannerHolder(onBanner, bannerPageListener));
        binderPool.binders.put(CardHolder.class, new CardHolder(onVideo, onCard));
        binderPool.binders.put(HistoryHolder.class, new HistoryHolder(onVideo));
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    /** The binder of each row type. */
    public static class BinderPool {
        final Map<Class, ItemViewBinder> binders = new LinkedHashMap<Class, ItemViewBinder>();

        public ItemViewBinder getBinder(Class type) {
            return binders.get(type);
        }

        int indexOf(Class type) {
            return new ArrayList<Class>(binders.keySet()).indexOf(type);
        }

        ItemViewBinder at(int index) {
            return new ArrayList<ItemViewBinder>(binders.values()).get(index);
        }
    }

    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public AdapterListener.OnLoadMoreListener loadMoreListener;
        /** The layout of the "load more" row; 0 for none. */
        public int loadMoreLayoutId;
        public android.view.View loadMoreView;

        private int rows() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemCount() {
            return rows() + (loadMoreLayoutId != 0 && rows() > 0 ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position >= rows() ? TYPE_LOAD_MORE : binderPool.indexOf(items.get(position).getType());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_MORE) {
                loadMoreView = LayoutInflater.from(parent.getContext()).inflate(loadMoreLayoutId, parent, false);
                return new RecyclerView.ViewHolder(loadMoreView) {
                };
            }
            return binderPool.at(viewType).onCreateViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= rows()) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                return;
            }
            MutilAdapterBean item = items.get(position);
            binderPool.getBinder(item.getType()).onBindViewHolder(holder, item.getData());
        }
    }
}
