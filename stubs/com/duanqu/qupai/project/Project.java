// Stand-in for the Qupai video SDK (outside code that no registry serves): a project: its canvas, its track of clips and the folder and file it is kept in (project.json).
package com.duanqu.qupai.project;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

public class Project {
    public int canvasWidth;
    public int canvasHeight;
    public Track primaryTrack = new Track();
    public UIMode uiConfig = UIMode.RECORDER;
    public boolean generatePreview;
    public int generatorMask;
    public int rotation;
    private File projectDir;
    private File projectFile;

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public Track getPrimaryTrack() {
        return primaryTrack;
    }

    @JsonIgnore
    public long getDurationNano() {
        return primaryTrack.getDurationNano();
    }

    public UIMode getUIConfig() {
        return uiConfig;
    }

    public boolean getGeneratePreview() {
        return generatePreview;
    }

    public void setGeneratePreview(boolean generatePreview) {
        this.generatePreview = generatePreview;
    }

    public int getGeneratorMask() {
        return generatorMask;
    }

    public int getRotation() {
        return rotation;
    }

    /** The project.json's uri. */
    @JsonIgnore
    public android.net.Uri getUri() {
        return projectFile == null ? null : android.net.Uri.fromFile(projectFile);
    }

    @JsonIgnore
    public File getProjectDir() {
        return projectDir;
    }

    @JsonIgnore
    public File getProjectFile() {
        return projectFile;
    }

    /** The folder of the project and its project.json. */
    public void setProjectDir(File dir, File file) {
        projectDir = dir;
        projectFile = file;
    }

    /** The cover picture of the project, beside its project.json. */
    @JsonIgnore
    public File getThumbnailFile() {
        return new File(projectDir, "thumbnail.png");
    }
}
