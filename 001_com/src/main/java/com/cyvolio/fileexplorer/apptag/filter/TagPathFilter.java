package com.cyvolio.fileexplorer.apptag.filter;

/** Paths that searches leave out: hidden files and folders (the private folder among them). */
public class TagPathFilter {

    public static boolean isExcluded(String path) {
        return path == null || path.contains("/.");
    }
}
