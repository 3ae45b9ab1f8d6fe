package com.cyvolio.downloadprovider.download.collectionfolder;

import java.util.List;

/** The answer of a collection-folder request: the server's code (200 is success), its message and the folders. */
public interface DetailsCallback {
    void onResult(int code, String message, List<CollectionFolderInfo> folders);
}
