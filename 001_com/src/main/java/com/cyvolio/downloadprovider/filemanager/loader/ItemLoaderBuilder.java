/*
 * Maps a file category to a loader. Zip, book, music, torrent, video, software and other
 * categories get a FileByTypeLoader. Downloads get an XLDownloadFileLoader, applications get an
 * InstalledAppLoader, and pictures get a FileByTypeAndParentLoader.
 */
package com.cyvolio.downloadprovider.filemanager.loader;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.model.DirItem;

public class ItemLoaderBuilder {
	public static IItemLoader builde(XLFileTypeUtil.EFileCategoryType type, DirItem dir){
		IItemLoader loader = null;
        switch (type){
            case E_ZIP_CATEGORY:
            case E_BOOK_CATEGORY:
            case E_MUSIC_CATEGORY:
            case E_TORRENT_CATEGORY:
            case E_VIDEO_CATEGORY:
            case E_SOFTWARE_CATEGORY:
            case E_OTHER_CATEGORY:
                loader =new FileByTypeLoader(type);
                break;
            case E_XLFILES_DOWNLOAD_CATEGORY:
                loader = new XLDownloadFileLoader();
                break;
            case E_APPLICATION_CATEGORY:
                loader = new InstalledAppLoader();
                break;
            case E_PICTURE_CATEGORY:
                // Only the picture case reads dir, so dir must be non-null here. The category's
                // ordinal is passed as the int type code.
                loader = new FileByTypeAndParentLoader(type.ordinal(),dir.getDirPath());
                break;
            // Categories not listed above get no loader, and the method returns null.
            default:
                break;
        }
        return loader;
	}
}
