/*
 * Registers eleven table providers under one authority at startup, which makes this the concrete
 * provider whose URIs the manager routes to each table.
 */
package com.cyvolio.fileexplorer.provider;

public class FileContentProvider extends AbsProviderManager {

    @Override
    public final String getAuthority() {
        return "com.cyvolio.thunder.fileexplorer.dao.filecontent.provider";
    }

    /**
     * Registration order fixes the codes: appscanconfig gets 1 and 2, appinfo 3 and 4, and so on
     * up to videolike with 21 and 22. Registration must happen here, before any query, insert,
     * update or delete, or those calls throw for an unknown URI.
     */
    @Override
    public boolean onCreate() {
        registerProvider("appscanconfig", new AppScanConfigSubProvider(getContext()));
        registerProvider("appinfo", new AppInfoSubProvider(getContext()));
        registerProvider("versioninfo", new VersionInfoSubProvider(getContext()));
        registerProvider("fileitem", new FileItemSubProvider(getContext()));
        registerProvider("filegroup", new FileGroupSubProvider(getContext()));
        registerProvider("apptag", new AppTagSubProvider(getContext()));
        registerProvider("contenttag", new ContentTagSubProvider(getContext()));
        registerProvider("stickeritem", new StickerItemSubProvider(getContext()));
        registerProvider("stickergroupitem", new StickerGroupItemSubProvider(getContext()));
        registerProvider("stickerlike", new StickerLikeSubProvider(getContext()));
        registerProvider("videolike", new VideoLikeSubProvider(getContext()));

        return super.onCreate();
    }

}
