package com.cyvolio.fileexplorer.model;

/** Whether the lists show system (hidden) files. */
public class DisplaySettings {
    private static final DisplaySettings instance = new DisplaySettings();
    public boolean showSystemFiles;

    public static DisplaySettings getInstance() {
        return instance;
    }
}
