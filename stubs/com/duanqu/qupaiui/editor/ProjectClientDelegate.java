// Stand-in for the Qupai video SDK (outside code that no registry serves): passes the project client's changes on to its listeners.
package com.duanqu.qupaiui.editor;

import com.duanqu.qupai.editor.ProjectClient;

import java.util.ArrayList;
import java.util.List;

public class ProjectClientDelegate implements ProjectClient.OnChangeListener {
    private final List<ProjectClient.OnChangeListener> listeners = new ArrayList<ProjectClient.OnChangeListener>();

    public ProjectClientDelegate(ProjectClient client) {
    }

    public void addOnChangeListener(ProjectClient.OnChangeListener listener) {
        listeners.add(listener);
    }

    public boolean addOnChangeListenerUnique(ProjectClient.OnChangeListener listener) {
        if (listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    @Override
    public void onChange(ProjectClient client, int what) {
        for (ProjectClient.OnChangeListener l : new ArrayList<ProjectClient.OnChangeListener>(listeners)) {
            l.onChange(client, what);
        }
    }
}
