package com.cyvolio.fileexplorer.privatefile;

/** An entry of the private folder. */
public class PrivateFileItem {
    public final String appName;
    public final String fileName;
    public final String fileTag;
    public final String extension;
    public final String path;
    public final long size;
    public final boolean isDirectory;
    public final long modifiedDate;
    public final boolean isHidden;

    public PrivateFileItem(String appName, String fileName, String fileTag, String extension, String path,
                     long size, boolean isDirectory, long modifiedDate, boolean isHidden) {
        this.appName = appName;
        this.fileName = fileName;
        this.fileTag = fileTag;
        this.extension = extension;
        this.path = path;
        this.size = size;
        this.isDirectory = isDirectory;
        this.modifiedDate = modifiedDate;
        this.isHidden = isHidden;
    }
}
