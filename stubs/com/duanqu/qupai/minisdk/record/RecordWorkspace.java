// Stand-in for the Qupai video SDK (outside code that no registry serves): the folder that a recording's clips are written to.
package com.duanqu.qupai.minisdk.record;

import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.project.WorkspaceClient;

import java.io.File;

public class RecordWorkspace extends WorkspaceClient {
    private final File dir;

    public RecordWorkspace(String path) {
        super(new File(path), new JSONSupport(), null);
        dir = new File(path);
        dir.mkdirs();
    }

    public String getDir() {
        return dir.getAbsolutePath();
    }
}
