package com.cyvolio.tdlive.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.tdlive.activity.LivePlayActivity;
import com.cyvolio.tdlive.activity.LiveReplayActivity;
import com.cyvolio.tdlive.adapter.JsonListAdapter;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetLiveListRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.CountFormatter;
import com.cyvolio.tdlive.util.ImageLoader;

/**
 * The live list: the rooms of one type ("type_id", "0" for all) from the live server, each with
 * its cover, title, host and viewers; a live room opens the room screen, a past one its replay.
 * Under a title bar ("title", with a back button for "left") when "titlebar" is set.
 */
public class LiveListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private RoomAdapter adapter;
    private TextView emptyView;
    private XLLiveRequest pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.xllive_fragment_live_list, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View titleBar = root.findViewById(R.id.title_bar);
        titleBar.setVisibility(args.getBoolean("titlebar", true) ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.title)).setText(args.getString("title", "直播"));
        View back = root.findViewById(R.id.back);
        back.setVisibility(args.getBoolean("left", false) ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ListView list = (ListView) root.findViewById(R.id.list);
        emptyView = (TextView) root.findViewById(R.id.empty);
        list.setEmptyView(emptyView);
        list.setAdapter(adapter = new RoomAdapter());
        list.setOnItemClickListener(this);
        adapter.reload(args.getString("type_id", "0"));
        return root;
    }

    @Override
    public void onDestroyView() {
        if (pending != null) {
            pending.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JsonWrapper room = adapter.getItemJson(position);
        if (room == null) {
            return;
        }
        JsonWrapper user = room.getObject("userinfo", "{}");
        String avatar = user.getString("avatar", "");
        int status = room.getInt("status", 0);
        if (status == 1 || status == 3) {
            LivePlayActivity.start(getActivity(), room.getString("roomid", ""), room.getString("userid", ""),
                    room.getString("stream_pull", ""), avatar, room.getString("image", avatar), room.getString("onlinenum", "0"),
                    position, room.getObject("seq2", "{}").getInt("is_follow", 0), "zb_home_list_item",
                    getArguments() == null ? "0" : getArguments().getString("type_id", "0"));
        } else if (status == 2) {
            LiveReplayActivity.openReplay(getActivity(), room.getString("roomid", ""), room.getString("userid", ""),
                    room.getString("play_hls_url", ""), avatar, room.getString("image", avatar), room.getString("onlinenum", "0"),
                    0, 0, "zb_home_list_item");
        }
    }

    class RoomAdapter extends JsonListAdapter<String> {

        @Override
        protected void loadData(String typeId, boolean loadCache, boolean first) {
            emptyView.setText("加载中...");
            pending = new XLLiveGetLiveListRequest(UserManager.getInstance().getUserId(), 0, 100, typeId);
            pending.send(new XLLiveRequest.JsonCallBack() {
                @Override
                public void onResponse(int rc, String message, JsonWrapper data) {
                    pending = null;
                    if (rc == 0) {
                        setData(data.getObject("data", "{}").getArray("list", "[]"));
                        emptyView.setText("暂时没有直播");
                    } else {
                        emptyView.setText("加载失败，请检查网络");
                    }
                }
            });
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xllive_live_list_item, parent, false);
            }
            JsonWrapper room = getItemJson(position);
            JsonWrapper user = room.getObject("userinfo", "{}");
            String nickname = user.getString("nickname", room.getString("userid", ""));
            String title = room.getString("room_title", "");
            ((TextView) view.findViewById(R.id.title)).setText(title.length() > 0 ? title : nickname);
            ((TextView) view.findViewById(R.id.nickname)).setText(nickname);
            ((TextView) view.findViewById(R.id.online_num)).setText(CountFormatter.format(room.getLong("onlinenum", 0)) + "人在看");
            ((TextView) view.findViewById(R.id.status)).setText(room.getInt("status", 0) == 2 ? "回放" : "直播");
            RoundImageView cover = (RoundImageView) view.findViewById(R.id.thumb);
            cover.setType(RoundImageView.TYPE_ROUND);
            ImageLoader.with(parent.getContext()).load(cover, room.getString("image", user.getString("avatar", "")),
                    ImageLoader.placeholder(parent.getContext(), R.drawable.xllive_img_loding));
            return view;
        }
    }
}
