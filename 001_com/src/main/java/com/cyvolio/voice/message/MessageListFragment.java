package com.cyvolio.voice.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.nimkit.IXLNimClient;
import com.cyvolio.nimkit.XLNimSDK;
import com.cyvolio.nimkit.api.NimUIKit;
import com.cyvolio.nimkit.api.model.SimpleCallback;
import com.cyvolio.nimkit.api.model.user.XLUserInfo;
import com.cyvolio.nimkit.api.model.user.XLUserInfoListener;
import com.cyvolio.nimkit.conversation.Conversation;
import com.cyvolio.nimkit.conversation.IConversationManager;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.voice.util.UserIdCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The private conversations of the signed-in user (the message kit's), the latest first: who, the
 * last message, when and how many are unread; it follows their changes while shown.
 */
public class MessageListFragment extends Fragment implements IConversationManager.ConversationObserver {

    private final List<Conversation> conversations = new ArrayList<Conversation>();
    private final Map<String, String> names = new HashMap<String, String>();
    private Adapter adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.xlvoice_fragment_message_list, container, false);
        ListView list = (ListView) root.findViewById(R.id.list);
        emptyView = (TextView) root.findViewById(R.id.empty);
        list.setEmptyView(emptyView);
        list.setAdapter(adapter = new Adapter());
        return root;
    }

    private IConversationManager manager() {
        IXLNimClient client = XLNimSDK.getClient();
        return client == null ? null : client.getConversationManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        IConversationManager m = manager();
        if (m == null) {
            emptyView.setText("私信服务未开启");
            return;
        }
        emptyView.setText("暂无私信");
        m.registerConversationObserver(this, true);
        onConversationChanged(m.getConversations());
    }

    @Override
    public void onPause() {
        IConversationManager m = manager();
        if (m != null) {
            m.registerConversationObserver(this, false);
        }
        super.onPause();
    }

    @Override
    public void onConversationChanged(List<Conversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConversationDeleted(String id) {
        IConversationManager m = manager();
        if (m != null) {
            onConversationChanged(m.getConversations());
        }
    }

    /** The contact's name from the app's user info, once it comes (the account until then). */
    private String nameOf(final String account) {
        String name = names.get(account);
        if (name != null) {
            return name;
        }
        names.put(account, account);
        XLUserInfoListener info = NimUIKit.getXLUserInfoListener();
        if (info != null) {
            info.getUserInfo(String.valueOf(UserIdCodec.toLong(account, 0)), new SimpleCallback<XLUserInfo>() {
                @Override
                public void onResult(boolean success, XLUserInfo result, int code) {
                    if (success && result != null && result.name != null && result.name.length() > 0) {
                        names.put(account, result.name);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        return account;
    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlvoice_message_item, parent, false);
            }
            Conversation c = conversations.get(position);
            ((TextView) view.findViewById(R.id.nickname)).setText(nameOf(c.id));
            ((TextView) view.findViewById(R.id.content)).setText(c.content);
            ((TextView) view.findViewById(R.id.time)).setText(DateFormat.format("HH:mm", c.time));
            TextView unread = (TextView) view.findViewById(R.id.count);
            unread.setVisibility(c.unreadCount > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(c.unreadCount));
            return view;
        }
    }
}
