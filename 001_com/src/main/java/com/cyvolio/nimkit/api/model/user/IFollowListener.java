package com.cyvolio.nimkit.api.model.user;

import com.cyvolio.nimkit.api.model.SimpleCallback;

/** Whether the signed-in user follows another, and following or not. */
public interface IFollowListener {
    void isFollow(String userId, SimpleCallback<Boolean> callback);

    void setFollow(String userId, boolean follow, SimpleCallback<Void> callback);
}
