package com.cyvolio.nimkit.api.model.user;

import com.cyvolio.nimkit.api.model.SimpleCallback;

/** Gives the IM token of an account (the app asks its server). */
public interface ILoginInfoProvider {
    void getToken(String account, SimpleCallback<String> callback);

    void refreshToken(String account, SimpleCallback<String> callback);
}
