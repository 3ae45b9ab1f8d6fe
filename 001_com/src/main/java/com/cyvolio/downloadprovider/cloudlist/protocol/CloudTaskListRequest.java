package com.cyvolio.downloadprovider.cloudlist.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * Deletes tasks from the user's cloud list: one task by GET (its id in the URL), several by POST
 * (their ids, comma separated, in the body).
 */
public class CloudTaskListRequest extends CloudUserDataRequest {

    public CloudTaskListRequest(Handler sender, Object token, String cookie) {
        super(sender, token, cookie);
    }

    /** The delete URL; with an id, for that one task. */
    public static String buildUrl(String taskId) {
        StringBuilder builder = new StringBuilder(SERVER).append("/del_task?uid=")
                .append(LoginManager.getInstance().getUserId()).append("&device_type=3");
        if (taskId != null) {
            builder.append("&taskid=").append(taskId);
        }
        return builder.toString();
    }
}
