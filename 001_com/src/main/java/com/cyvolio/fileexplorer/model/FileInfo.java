package com.cyvolio.fileexplorer.model;

/** A file or folder as the explorer lists it (storageType 2: on a network share). */
public class FileInfo {
    public String fileName;
    public String filePath;
    public long fileSize;
    public boolean isDir;
    public boolean isDirectory;
    public boolean canRead;
    public boolean isHidden;
    public long modifiedDate;
    public String extension;
    public int storageType;
}
