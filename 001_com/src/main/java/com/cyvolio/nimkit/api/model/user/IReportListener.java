package com.cyvolio.nimkit.api.model.user;

import com.cyvolio.nimkit.api.model.SimpleCallback;

/** Reports a user for what they sent. */
public interface IReportListener {
    void reportUser(String fromUserId, String toUserId, SimpleCallback<Void> callback);
}
