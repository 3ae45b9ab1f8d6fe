// Stand-in for the Qupai video SDK (outside code that no registry serves): a folder that holds projects, one subfolder each.
package com.duanqu.qupai.project;

import android.content.Context;

import com.duanqu.qupai.engine.session.ProjectOptions;
import com.duanqu.qupai.json.JSONSupport;

import java.io.File;

public class WorkspaceClient {
    private final File root;
    private final JSONSupport json;
    private final ProjectOptions options;

    public WorkspaceClient(Context context, JSONSupport json, ProjectOptions options) {
        this(new File(context.getFilesDir(), "qupai_workspace"), json, options);
    }

    public WorkspaceClient(File root, JSONSupport json, ProjectOptions options) {
        this.root = root;
        this.json = json;
        this.options = options;
    }

    public File getRoot() {
        return root;
    }

    public JSONSupport getJSONSupport() {
        return json;
    }

    public ProjectOptions getProjectOptions() {
        return options;
    }

    /** A new, empty project folder. */
    public File newProjectDir() {
        File dir = new File(root, "project_" + System.currentTimeMillis());
        dir.mkdirs();
        return dir;
    }
}
