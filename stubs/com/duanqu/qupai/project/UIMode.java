// Stand-in for the Qupai video SDK (outside code that no registry serves): the screen a project was last saved from.
package com.duanqu.qupai.project;

public enum UIMode {
    RECORDER,
    EDITOR;

    public boolean isEditorMode() {
        return this == EDITOR;
    }
}
