package com.cyvolio.nimkit.api.model.user;

import com.cyvolio.nimkit.api.model.SimpleCallback;

/** Gives a user's info by their account. */
public interface XLUserInfoListener {
    void getUserInfo(String token, SimpleCallback<XLUserInfo> callback);
}
