package com.cyvolio.fileexplorer.model;

/** A file to open and its extension. */
public class FileWithExt {
    public final String path;
    public final String extension;

    public FileWithExt(String path, String extension) {
        this.path = path;
        this.extension = extension;
    }
}
