// Stand-in for the Qupai video SDK (outside code that no registry serves): reads a project.json.
package com.duanqu.qupai.project;

import com.duanqu.qupai.json.JSONSupport;

import java.io.File;
import java.io.IOException;

public class ProjectUtil {

    /** The project of the file, or null when it can't be read. */
    public static Project readProject(File file, JSONSupport json) {
        try {
            Project project = json.readValue(file, Project.class);
            project.setProjectDir(file.getParentFile(), file);
            return project;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
