// Stand-in for the Qupai video SDK (outside code that no registry serves): hands out the app's one video session (QupaiSDK's).
package com.duanqu.qupaiui.session;

import android.content.Context;

import com.duanqu.qupai.engine.session.SessionClientFactory;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupaiui.QupaiSDK;

import java.io.Serializable;

public class VideoSessionClientFactoryImpl implements SessionClientFactory {
    @Override
    public VideoSessionClient createSessionClient(Context context, Serializable data) {
        return QupaiSDK.getVideoSessionClient(context);
    }
}
