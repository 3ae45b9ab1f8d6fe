// Stand-in for the Qupai video SDK (outside code that no registry serves): makes the session client of a screen.
package com.duanqu.qupai.engine.session;

import android.content.Context;

import java.io.Serializable;

public interface SessionClientFactory {
    VideoSessionClient createSessionClient(Context context, Serializable data);
}
