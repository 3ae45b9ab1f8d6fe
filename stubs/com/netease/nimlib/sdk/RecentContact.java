// Stand-in for the NetEase IM SDK (not served by a registry): the signed-in account's last
// exchange with one contact.
package com.netease.nimlib.sdk;

public class RecentContact {
    public String contactId;
    public String fromAccount;
    public String content;
    public long time;
    public int unreadCount;
}
