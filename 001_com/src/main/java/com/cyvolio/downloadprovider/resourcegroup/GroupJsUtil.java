/*
 * Turns group items into actions. enterDetail opens either the group screen or a resource detail
 * page. join, query and quit forward to operateGroup with an operation code. operateGroup builds a
 * session string from the current login state and returns the status box's result.
 */
package com.cyvolio.downloadprovider.resourcegroup;

import android.app.Activity;
import android.os.Handler;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.status.OperaGroupStatusBox;
import com.cyvolio.downloadprovider.web.BrowserUtil;

public class GroupJsUtil {
    // operateType: 0 = query, 1 = join, 2 = quit
    private static int operateGroup(long groupId, int operateType, Handler handler) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("sessionid=").append(LoginHelper.getInstance().getSessionId()).append(";session_type=2;userid=").append(LoginHelper.getInstance().getUserId()).append(";clientoperationid=40");
        // A new box is built on each call, so the session and user id are read fresh every time.
        return new OperaGroupStatusBox(handler, stringBuilder.toString()).operaGroupStatus(groupId, operateType);
    }

    public static void enterDetail(Activity activity, GroupJsUtil$GroupItemHolder item) {
        // A group takes precedence. Otherwise the resource's detail URL is opened.
        if (item.mGroup != null) {
            ResourceGroupActivity.start(activity, item.mGroup.mGroupID, item.mGroup.mGroupName);
            return;
        }
        BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, item.mResource.mDetailUrl, "\u8d44\u6e90\u8be6\u60c5", 22, null);
    }

    public static int join(long hash, long taskId, Handler handler) {
        return operateGroup(hash, 1, handler);
    }

    public static int query(long hash, long taskId, Handler handler) {
        return operateGroup(hash, 0, handler);
    }

    public static int quit(long hash, long taskId, Handler handler) {
        return operateGroup(hash, 2, handler);
    }
}
