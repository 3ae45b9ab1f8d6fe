// Stand-in for the Qupai video SDK (outside code that no registry serves): the list of an asset kind (filters) with a "none" entry first; the active one is marked, a tap goes to the listener.
package com.duanqu.qupaiui.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        boolean onItemClick(AssetListAdapter adapter, View view, int position);
    }

    private final List<AssetInfo> data = new ArrayList<AssetInfo>();
    private OnItemClickListener listener;
    private int nullTitle;
    private int nullImage;
    private AssetID active;

    public AssetListAdapter(Object owner, boolean withNullItem) {
    }

    public void setData(List<AssetInfo> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setNullTitle(int resId) {
        nullTitle = resId;
    }

    public void set_NullImage(int resId) {
        nullImage = resId;
    }

    public void setActiveDataItem(AssetID id) {
        active = id;
        notifyDataSetChanged();
    }

    /** The asset at that place; null for the "none" entry. */
    public AssetInfo getItem(int position) {
        return position <= 0 || position > data.size() ? null : data.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AssetInfo item = getItem(position);
        TextView view = (TextView) holder.itemView;
        if (item == null) {
            view.setText(nullTitle);
        } else {
            view.setText(item.getTitle());
        }
        view.setSelected(item == null ? active == null : item.getAssetID().equals(active));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(AssetListAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
