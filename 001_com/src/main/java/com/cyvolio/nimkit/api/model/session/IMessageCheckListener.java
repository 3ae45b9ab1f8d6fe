package com.cyvolio.nimkit.api.model.session;

import com.cyvolio.nimkit.api.model.SimpleCallback;

/** Whether a private message may be sent now (the result names what is needed first). */
public interface IMessageCheckListener {
    void checkSendMessage(String token, String toUserId, SimpleCallback<String> callback);
}
