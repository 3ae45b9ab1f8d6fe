package com.cyvolio.tdlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.view.RoomInfoView;

/** The avatars of a PK side's top contributors, in a row. */
public class ContributeUserAdapter extends BaseRecyclerAdapter<RoomInfoView.HostInfo, ContributeUserAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        RoundImageView avatar;

        Holder(View itemView) {
            super(itemView);
            avatar = (RoundImageView) itemView.findViewById(R.id.avatar);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xllive_visitor_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindClick(holder, position);
        RoomInfoView.HostInfo user = getItem(position);
        if (holder.avatar != null) {
            ImageLoader.with(holder.avatar.getContext()).load(holder.avatar, user.avatarUrl,
                    ImageLoader.placeholder(holder.avatar.getContext(), R.drawable.xllive_avatar_default));
        }
    }
}
