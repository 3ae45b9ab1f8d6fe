// Stand-in for the Qupai video SDK (outside code that no registry serves): the editor's MV list: the server's MVs (ServerResourceManager) in a row; a tap tells the item listener, using one tells the use listener.
package com.duanqu.qupaiui.editor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duanqu.qupai.asset.AssetRepositoryClient;

import java.util.ArrayList;
import java.util.List;

public class MVChooserMediator2 extends EditParticipant {
    public interface OnMVItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnUseMvListener {
        void onUseMv(VideoEditBean bean);
    }

    private final List<VideoEditBean> items = new ArrayList<VideoEditBean>();
    private final RecyclerView list;
    private OnMVItemClickListener itemListener;
    private OnUseMvListener useListener;

    public MVChooserMediator2(Activity activity, RecyclerView list, EditorSession session, ProjectClientDelegate delegate,
            AssetRepositoryClient assets) {
        this.list = list;
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final VideoEditBean bean = items.get(position);
                ((TextView) holder.itemView).setText(bean.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(MVChooserMediator2.this.list.getAdapter(), v, holder.getAdapterPosition());
                        }
                        if (useListener != null) {
                            useListener.onUseMv(bean);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setMVItemClickListener(OnMVItemClickListener listener) {
        itemListener = listener;
    }

    public void setOnUseMvListener(OnUseMvListener listener) {
        useListener = listener;
    }

    public void setDownloadMVAsset(List list) {
        items.clear();
        if (list != null) {
            for (Object o : list) {
                items.add((VideoEditBean) o);
            }
        }
        this.list.getAdapter().notifyDataSetChanged();
    }

    public void resetPosition(int position) {
        list.scrollToPosition(position);
    }
}
