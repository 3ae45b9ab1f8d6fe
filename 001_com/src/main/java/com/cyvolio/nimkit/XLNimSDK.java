package com.cyvolio.nimkit;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.cyvolio.nimkit.api.NimUIKit;
import com.cyvolio.nimkit.api.model.SimpleCallback;
import com.cyvolio.nimkit.api.model.user.ILoginInfoProvider;
import com.cyvolio.nimkit.conversation.Conversation;
import com.cyvolio.nimkit.conversation.IConversationManager;
import com.netease.nimlib.sdk.MsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RecentContact;
import com.netease.nimlib.sdk.SDKOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message kit over the IM service (NIMClient): the app configures it, starts it with its host,
 * and signs the user in; the user's conversations come from the service's recent contacts, and a
 * message that comes in raises a notification leading to the host's message screen.
 */
public class XLNimSDK {

    public static final String ACCOUNT_PREFIX = "xl";
    static final int NOTIFICATION_ID = 0x4e494d;

    private static Context appContext;
    private static IXLNimHost host;
    private static Client client;

    public static void config(Context context, SDKOptions options, boolean debug) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        NIMClient.config(appContext, options);
    }

    public static boolean isInit() {
        return client != null;
    }

    public static void init(Context context, IXLNimHost nimHost, boolean debug) {
        if (appContext == null) {
            config(context, new SDKOptions(), debug);
        }
        host = nimHost;
        client = new Client();
        host.init(client);
    }

    public static IXLNimClient getClient() {
        return client;
    }

    public static IXLNimHost getHost() {
        return host;
    }

    static class Client implements IXLNimClient, IConversationManager, MsgService.Observer {

        private final CopyOnWriteArrayList<ConversationObserver> observers = new CopyOnWriteArrayList<ConversationObserver>();
        private final Handler main = new Handler(Looper.getMainLooper());

        Client() {
            NIMClient.getMsgService().observe(this, true);
        }

        @Override
        public IConversationManager getConversationManager() {
            return this;
        }

        /** Signs in to the IM service as the user's account, with the token the app's provider gives. */
        @Override
        public void onLoginSuccess(long userId, final String token, String secret) {
            final String account = ACCOUNT_PREFIX + userId;
            ILoginInfoProvider provider = NimUIKit.getLoginInfoProvider();
            if (provider == null) {
                signIn(account, token);
                return;
            }
            provider.getToken(account, new SimpleCallback<String>() {
                @Override
                public void onResult(boolean success, String imToken, int code) {
                    if (success) {
                        signIn(account, imToken);
                    }
                }
            });
        }

        private void signIn(String account, String token) {
            if (NIMClient.login(account, token)) {
                host.registerConversationObserver(true);
                changed();
            }
        }

        @Override
        public void onLogout() {
            NIMClient.logout();
            host.registerConversationObserver(false);
            changed();
        }

        @Override
        public List<Conversation> getConversations() {
            List<Conversation> out = new ArrayList<Conversation>();
            if (NIMClient.getAccount() == null) {
                return out;
            }
            for (RecentContact c : NIMClient.getMsgService().queryRecentContacts()) {
                Conversation conv = new Conversation();
                conv.id = c.contactId;
                conv.lastFrom = c.fromAccount;
                conv.content = c.content;
                conv.time = c.time;
                conv.unreadCount = c.unreadCount;
                out.add(conv);
            }
            return out;
        }

        @Override
        public int getTotalUnreadCount() {
            return NIMClient.getAccount() == null ? 0 : NIMClient.getMsgService().getTotalUnreadCount();
        }

        @Override
        public void clearUnreadCount(String id) {
            NIMClient.getMsgService().clearUnreadCount(id);
            changed();
        }

        @Override
        public void registerConversationObserver(ConversationObserver observer, boolean register) {
            if (register) {
                observers.addIfAbsent(observer);
            } else {
                observers.remove(observer);
            }
        }

        private void changed() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    List<Conversation> list = getConversations();
                    for (ConversationObserver o : observers) {
                        o.onConversationChanged(list);
                    }
                }
            });
        }

        @Override
        public void onRecentContactsChanged(List<RecentContact> changedContacts) {
            changed();
        }

        @Override
        public void onIncomingMessage(final RecentContact contact) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    notifyMessage(contact);
                }
            });
        }

        /** A notification of the new message, leading to the host's message screen. */
        private void notifyMessage(RecentContact contact) {
            Intent open = host == null ? null : host.getMainMessageIntent();
            if (open == null || appContext == null) {
                return;
            }
            NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            String channel = "xlnim_message";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(channel, "私信", NotificationManager.IMPORTANCE_DEFAULT));
            }
            PendingIntent pi = PendingIntent.getActivity(appContext, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            nm.notify(NOTIFICATION_ID, new NotificationCompat.Builder(appContext, channel)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(contact.contactId)
                    .setContentText(contact.content)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .build());
        }
    }
}
