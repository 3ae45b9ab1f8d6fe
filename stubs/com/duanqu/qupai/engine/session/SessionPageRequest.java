// Stand-in for the Qupai video SDK (outside code that no registry serves): the request a session screen is opened with: its session client factory and data, carried in the intent.
package com.duanqu.qupai.engine.session;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class SessionPageRequest {
    private final SessionClientFactory factory;
    private Serializable data;
    private VideoSessionClient client;

    public SessionPageRequest(SessionClientFactory factory, Serializable data) {
        this.factory = factory;
        this.data = data;
    }

    public SessionPageRequest(SessionPageRequest request) {
        this(request.factory, request.data);
    }

    public VideoSessionClient getVideoSessionClient(Context context) {
        if (client == null) {
            client = factory.createSessionClient(context, data);
        }
        return client;
    }

    protected void marshall(Intent intent) {
        intent.putExtra("session.data", data);
    }

    protected void unmarshall(Intent intent) {
        data = intent.getSerializableExtra("session.data");
    }
}
