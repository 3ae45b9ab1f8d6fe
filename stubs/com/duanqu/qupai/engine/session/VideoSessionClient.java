// Stand-in for the Qupai video SDK (outside code that no registry serves): a video session: its options, JSON reader, asset repository and workspaces.
package com.duanqu.qupai.engine.session;

import android.content.Context;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.project.WorkspaceClient;

public interface VideoSessionClient {
    WorkspaceClient createWorkspace(Context context);

    AssetRepository getAssetRepository();

    VideoSessionCreateInfo getCreateInfo();

    JSONSupport getJSONSupport();

    ProjectOptions getProjectOptions();

    Object getPageNavigator();
}
