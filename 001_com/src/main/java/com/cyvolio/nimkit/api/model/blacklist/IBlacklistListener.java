package com.cyvolio.nimkit.api.model.blacklist;

import com.cyvolio.nimkit.api.model.SimpleCallback;

/** The signed-in user's blacklist. */
public interface IBlacklistListener {
    void addToBlacklist(String fromId, String toId, SimpleCallback<Void> callback);

    void removeFromBlacklist(String fromId, String toId, SimpleCallback<Void> callback);

    void isInBlackList(String fromId, String toId, SimpleCallback<Boolean> callback);
}
