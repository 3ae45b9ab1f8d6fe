package com.cyvolio.tdlive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetRankListRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.CountFormatter;
import com.cyvolio.tdlive.util.ImageLoader;

/**
 * One rank list (a type and a period): it loads the rows from the live server and is the list's
 * adapter. The page hears that rows came (PageCallback) and that the list changed (LoadCallback).
 */
public class RankDataLoader extends JsonListAdapter<String> {

    public interface LoadCallback {
        void onDataUpdated();
    }

    private final int rankType;
    private final String period;
    private final String userId;
    private final RankDataListener.PageCallback pageCallback;
    private final LoadCallback loadCallback;
    private JsonWrapper extra = new JsonWrapper("{}");
    private XLLiveRequest pending;

    public RankDataLoader(int rankType, String period, String userId, RankDataListener.PageCallback pageCallback, LoadCallback loadCallback) {
        this.rankType = rankType;
        this.period = period;
        this.userId = userId;
        this.pageCallback = pageCallback;
        this.loadCallback = loadCallback;
    }

    /** What the rank says beyond its rows: the signed-in user's place ("top") and score ("costnum"). */
    public JsonWrapper getExtra() {
        return extra;
    }

    public void load(String param) {
        loadData(param, false, getList() == null);
    }

    @Override
    protected void loadData(String param, boolean loadCache, final boolean first) {
        if (pending != null) {
            pending.cancel();
        }
        if (getList() == null) {
            // Loading: an empty list until the rows come, so the page can read it meanwhile.
            setData(new JsonWrapper("[]"));
        }
        pending = new XLLiveGetRankListRequest(rankType, period, userId);
        pending.send(new XLLiveRequest.JsonCallBack() {
            @Override
            public void onResponse(int rc, String message, JsonWrapper answer) {
                pending = null;
                if (rc == 0) {
                    extra = answer.getObject("data", "{}");
                    setData(extra.getArray("list", "[]"));
                    if (loadCallback != null) {
                        loadCallback.onDataUpdated();
                    }
                }
                if (pageCallback != null) {
                    pageCallback.onDataLoaded(getList(), rc == 0, false);
                }
            }
        });
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xllive_rank_item, parent, false);
        }
        JsonWrapper row = getItemJson(position);
        JsonWrapper user = row.getObject("user_info", "{}");
        ((TextView) view.findViewById(R.id.order)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.nickname)).setText(user.getString("nickname", user.getString("userid", "")));
        ((TextView) view.findViewById(R.id.sign)).setText(CountFormatter.format(row.getLong("score", row.getLong("costnum", 0))));
        ImageView avatar = (ImageView) view.findViewById(R.id.useravatar);
        ImageLoader.with(parent.getContext()).load(avatar, user.getString("avatar", ""),
                ImageLoader.placeholder(parent.getContext(), R.drawable.xllive_avatar_default));
        return view;
    }
}
