// Stand-in for the Qupai video SDK (outside code that no registry serves): the project open in a workspace: made, loaded from and saved to its project.json, clips added and removed; listeners hear each change.
package com.duanqu.qupai.project;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProjectConnection {
    public interface OnChangeListener {
        void onChange(ProjectConnection connection, Project next);
    }

    private final WorkspaceClient workspace;
    private final List<OnChangeListener> listeners = new ArrayList<OnChangeListener>();
    private Project project;
    private Uri projectUri;

    public ProjectConnection(WorkspaceClient workspace) {
        this.workspace = workspace;
    }

    public void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnChangeListener(OnChangeListener listener) {
        listeners.remove(listener);
    }

    private void changed() {
        for (OnChangeListener l : new ArrayList<OnChangeListener>(listeners)) {
            l.onChange(this, project);
        }
    }

    /** A new project of that canvas in a new folder of the workspace. */
    public void createNewProject(int type, int width, int height) {
        Project p = new Project();
        p.canvasWidth = width;
        p.canvasHeight = height;
        File dir = workspace.newProjectDir();
        p.setProjectDir(dir, new File(dir, "project.json"));
        setProject(p);
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
        projectUri = project == null || project.getProjectFile() == null ? null : Uri.fromFile(project.getProjectFile());
        changed();
    }

    public Uri getProjectUri() {
        return projectUri;
    }

    /** Opens the project of that project.json. */
    public void setProjectUri(Uri uri) {
        setProject(ProjectUtil.readProject(new File(uri.getPath()), workspace.getJSONSupport()));
    }

    public boolean isEmpty() {
        return project == null || project.getPrimaryTrack().isEmpty();
    }

    /** A new file name in the project's folder. */
    public String newFilename(String prefix) {
        return new File(project.getProjectDir(), prefix + System.nanoTime()).getAbsolutePath();
    }

    public void addClip(Clip clip) {
        project.getPrimaryTrack().addClip(clip);
        changed();
    }

    public void removeLastClip(Clip clip) {
        Track track = project.getPrimaryTrack();
        if (!track.isEmpty() && track.getLastClip() == clip) {
            track.removeClip(track.getClipCount() - 1);
            changed();
        }
    }

    /** Writes the project to its project.json. */
    public void saveProject(UIMode mode) {
        project.uiConfig = mode;
        try {
            workspace.getJSONSupport().writeValue(project.getProjectFile(), project);
        } catch (IOException e) {
            // the project stays unsaved
        }
    }

    public void unloadProject() {
        setProject(null);
    }

    /** Deletes the project's folder. */
    public void removeProject() {
        if (project != null && project.getProjectDir() != null) {
            File[] files = project.getProjectDir().listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            project.getProjectDir().delete();
        }
        unloadProject();
    }
}
