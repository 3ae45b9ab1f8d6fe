// Stand-in for the Qupai video SDK (outside code that no registry serves): the app's video session: project options, export options, JSON reader, asset repository; workspaces under the app's files folder.
package com.duanqu.qupaiui.session;

import android.content.Context;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.engine.session.ProjectOptions;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.project.WorkspaceClient;

public class VideoSessionClientImpl implements VideoSessionClient {
    private final JSONSupport json = new JSONSupport();
    private final AssetRepository repository = new AssetRepository();
    private ProjectOptions projectOptions = new ProjectOptions();
    private VideoSessionCreateInfo createInfo = new VideoSessionCreateInfo();

    public VideoSessionClientImpl(Context context) {
    }

    @Override
    public WorkspaceClient createWorkspace(Context context) {
        return new WorkspaceClient(context, json, projectOptions);
    }

    @Override
    public AssetRepository getAssetRepository() {
        return repository;
    }

    @Override
    public VideoSessionCreateInfo getCreateInfo() {
        return createInfo;
    }

    public void setCreateInfo(VideoSessionCreateInfo createInfo) {
        this.createInfo = createInfo;
    }

    @Override
    public JSONSupport getJSONSupport() {
        return json;
    }

    @Override
    public ProjectOptions getProjectOptions() {
        return projectOptions;
    }

    public void setProjectOptions(ProjectOptions projectOptions) {
        this.projectOptions = projectOptions;
    }

    @Override
    public Object getPageNavigator() {
        return null;
    }
}
