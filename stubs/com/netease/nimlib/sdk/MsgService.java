// Stand-in for the NetEase IM SDK (not served by a registry): keeps the messages sent through it
// and the signed-in account's recent contacts, and tells the observers when they change.
package com.netease.nimlib.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgService {

    public interface Observer {
        void onRecentContactsChanged(List<RecentContact> changed);

        void onIncomingMessage(RecentContact contact);
    }

    private final List<String[]> messages = new ArrayList<String[]>();
    private final Map<String, RecentContact> recent = new LinkedHashMap<String, RecentContact>();
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<Observer>();
    private String me;

    synchronized void signedIn(String account) {
        me = account;
        recent.clear();
        if (account != null) {
            for (String[] m : messages) {
                file(m[0], m[1], m[2], Long.parseLong(m[3]), false);
            }
        }
    }

    public void observe(Observer observer, boolean register) {
        if (register) {
            observers.addIfAbsent(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** Sends a text from one account to another; false when the sender is not the one signed in and the receiver isn't either. */
    public boolean send(String from, String to, String text) {
        RecentContact changed;
        synchronized (this) {
            long time = System.currentTimeMillis();
            messages.add(new String[]{from, to, text, String.valueOf(time)});
            changed = me == null ? null : file(from, to, text, time, true);
        }
        if (changed == null) {
            return false;
        }
        List<RecentContact> list = new ArrayList<RecentContact>();
        list.add(changed);
        for (Observer o : observers) {
            o.onRecentContactsChanged(list);
            if (!me.equals(from)) {
                o.onIncomingMessage(changed);
            }
        }
        return true;
    }

    private RecentContact file(String from, String to, String text, long time, boolean unread) {
        String other = me.equals(from) ? to : me.equals(to) ? from : null;
        if (other == null) {
            return null;
        }
        RecentContact c = recent.remove(other);
        if (c == null) {
            c = new RecentContact();
            c.contactId = other;
        }
        c.fromAccount = from;
        c.content = text;
        c.time = time;
        if (unread && !me.equals(from)) {
            c.unreadCount++;
        }
        recent.put(other, c);
        return c;
    }

    /** The signed-in account's contacts, the latest first. */
    public synchronized List<RecentContact> queryRecentContacts() {
        List<RecentContact> out = new ArrayList<RecentContact>(recent.values());
        java.util.Collections.reverse(out);
        return out;
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (RecentContact c : recent.values()) {
            n += c.unreadCount;
        }
        return n;
    }

    public synchronized void clearUnreadCount(String contactId) {
        RecentContact c = recent.get(contactId);
        if (c != null) {
            c.unreadCount = 0;
        }
    }

    public void deleteRecentContact(String contactId) {
        synchronized (this) {
            recent.remove(contactId);
        }
        for (Observer o : observers) {
            o.onRecentContactsChanged(new ArrayList<RecentContact>());
        }
    }
}
