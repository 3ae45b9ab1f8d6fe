package com.cyvolio.shortvideolib.video.third;

import android.content.Context;

import com.duanqu.qupai.engine.session.ProjectOptions;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.project.WorkspaceClient;

import java.io.File;

/**
 * The workspace of imported (clipped) videos: their projects under the SDK's folder.
 */
public class QupaiVideoWorkspace extends WorkspaceClient {

    public QupaiVideoWorkspace(Context context, JSONSupport json, ProjectOptions options) {
        super(new File(com.cyvolio.shortvideolib.SdkConfig.ROOT_DIR, "workspace"), json, options);
    }
}
