package com.cyvolio.fileexplorer.storage;

/** The phone's storage volumes. */
public class StorageHelper {

    /** A mounted volume and where it starts. */
    public static class Volume {
        public final String path;

        public Volume(String path) {
            this.path = path;
        }
    }
}
