/*
 * Each call creates a new EditorServiceImpl from the given context, session client, UI config and
 * project extension string.
 */
package com.duanqu.qupai.effect;

import android.content.Context;

import com.duanqu.qupai.engine.session.VideoSessionClient;

public class EditorServiceFactory {

    public static EditorService getEditService(Context context , VideoSessionClient consume, EditorUIConfig uiConfig, String projectExt){
        return new EditorServiceImpl(context , consume , uiConfig , projectExt);
    }
}
