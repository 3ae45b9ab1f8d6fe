package com.cyvolio.tdlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetPKListRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.view.PKListProcessView;

/**
 * The PK list: a banner row (tapped to refresh), then one row for each battle with both hosts and
 * the score bar. Rows come from the live server's PK list; a failed load keeps the rows shown.
 */
public class PKListAdapter extends JsonRecyclerAdapter<PKListAdapter.Holder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_PK = 1;

    private final Context context;
    private XLLiveRequest pending;

    public PKListAdapter(Context context) {
        super(context instanceof PageCallback ? (PageCallback) context : null);
        this.context = context;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView hostName;
        TextView guestName;
        ImageView hostAvatar;
        TextView status;
        PKListProcessView process;

        Holder(View itemView) {
            super(itemView);
            hostName = (TextView) itemView.findViewById(R.id.host_name);
            guestName = (TextView) itemView.findViewById(R.id.guest_name);
            hostAvatar = (ImageView) itemView.findViewById(R.id.host_avatar);
            status = (TextView) itemView.findViewById(R.id.pk_status);
            process = (PKListProcessView) itemView.findViewById(R.id.pk_process);
        }
    }

    @Override
    protected void onLoadData(final boolean reload, String param) {
        if (pending != null) {
            pending.cancel();
        }
        pending = new XLLiveGetPKListRequest(UserManager.getInstance().getUserId());
        pending.send(new XLLiveRequest.JsonCallBack() {
            @Override
            public void onResponse(int rc, String message, JsonWrapper data) {
                pending = null;
                if (rc == 0) {
                    setData(data.getObject("data", "{}").getArray("list", "[]"), reload);
                } else if (pageCallback != null) {
                    pageCallback.onDataLoaded(null, reload, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int n = getJsonCount();
        return n == 0 ? 0 : n + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_BANNER : TYPE_PK;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_BANNER ? R.layout.xllive_pk_list_banner : R.layout.xllive_pk_list_item;
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (position == 0) {
            return;
        }
        JsonWrapper item = getItemJson(position - 1);
        holder.itemView.setTag(item);
        JsonWrapper host = item.getObject("userinfo", "{}");
        JsonWrapper pk = item.getObject("pk_info", "{}");
        holder.hostName.setText(host.getString("nickname", item.getString("userid", "")));
        holder.guestName.setText(pk.getObject("guest", "{}").getString("nickname", ""));
        holder.status.setText(item.getInt("status", 0) == 2 ? "回放" : "PK中");
        holder.process.setProgress(pk.getInt("host_score", 0), pk.getInt("guest_score", 0));
        ImageLoader.with(context).load(holder.hostAvatar, host.getString("avatar", ""),
                ImageLoader.placeholder(context, R.drawable.xllive_avatar_default));
    }
}
