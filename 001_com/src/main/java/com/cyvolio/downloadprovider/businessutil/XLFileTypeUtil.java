package com.cyvolio.downloadprovider.businessutil;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** A file's kind (video, music, picture, ...) from the extension of its name, and its icon. */
public class XLFileTypeUtil {

    public enum EFileCategoryType {
        E_VIDEO_CATEGORY,
        E_MUSIC_CATEGORY,
        E_BOOK_CATEGORY,
        E_SOFTWARE_CATEGORY,
        E_PICTURE_CATEGORY,
        E_ZIP_CATEGORY,
        E_TORRENT_CATEGORY,
        E_OTHER_CATEGORY,
        E_APPLICATION_CATEGORY,
        E_XLDIR_CATEGORY,
        E_XLFILES_DOWNLOAD_CATEGORY,
        E_XLFILES_PC_TRANSFER_CATEGORY,
        E_XLFILES_ADHOC_RECEIVE_CATEGORY
    }

    private static final Map<String, EFileCategoryType> TYPES = new HashMap<String, EFileCategoryType>();

    private static void put(EFileCategoryType type, String... exts) {
        for (String e : exts) {
            TYPES.put(e, type);
        }
    }

    static {
        put(EFileCategoryType.E_VIDEO_CATEGORY, "mp4", "3gp", "rmvb", "rm", "avi", "mkv", "wmv", "flv", "f4v", "mov",
                "mpg", "mpeg", "ts", "m4v", "asf", "swf", "vob", "webm", "xv");
        put(EFileCategoryType.E_MUSIC_CATEGORY, "mp3", "wav", "wma", "aac", "ogg", "flac", "ape", "m4a", "amr", "mid");
        put(EFileCategoryType.E_BOOK_CATEGORY, "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "epub",
                "chm", "umd", "ebk");
        put(EFileCategoryType.E_SOFTWARE_CATEGORY, "apk");
        put(EFileCategoryType.E_PICTURE_CATEGORY, "jpg", "jpeg", "png", "gif", "bmp", "webp");
        put(EFileCategoryType.E_ZIP_CATEGORY, "zip", "rar", "7z", "tar", "gz", "bz2", "iso");
        put(EFileCategoryType.E_TORRENT_CATEGORY, "torrent");
    }

    /** The extension after the last dot of the name's last path part, "" when there is none. */
    public static String extractFileExt(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int q = name.indexOf('?');
        if (q >= 0 && name.contains("://")) {
            name = name.substring(0, q);
        }
        int slash = name.lastIndexOf('/');
        String last = slash >= 0 ? name.substring(slash + 1) : name;
        int dot = last.lastIndexOf('.');
        return dot < 0 || dot == last.length() - 1 ? "" : last.substring(dot + 1);
    }

    public static EFileCategoryType getFileCategoryTypeByName(String name) {
        EFileCategoryType t = TYPES.get(extractFileExt(name).toLowerCase(Locale.US));
        return t == null ? EFileCategoryType.E_OTHER_CATEGORY : t;
    }

    public static EFileCategoryType getFileCategoryType(String name) {
        return getFileCategoryTypeByName(name);
    }

    /** Video and music this device's own player opens. */
    public static boolean isNativePlayable(String name) {
        String ext = extractFileExt(name).toLowerCase(Locale.US);
        return "mp4".equals(ext) || "3gp".equals(ext) || "m4v".equals(ext) || "webm".equals(ext)
                || "mp3".equals(ext) || "m4a".equals(ext) || "aac".equals(ext) || "wav".equals(ext)
                || "ogg".equals(ext) || "flac".equals(ext);
    }

    /** The drawable named for the kind, 0 when the app has none. */
    public static int getIconRes(EFileCategoryType type) {
        String name;
        switch (type) {
            case E_VIDEO_CATEGORY:
                name = "bt_download_manager_video";
                break;
            case E_MUSIC_CATEGORY:
                name = "bt_download_manager_music";
                break;
            case E_BOOK_CATEGORY:
                name = "bt_download_manager_text";
                break;
            case E_SOFTWARE_CATEGORY:
                name = "bt_download_manager_apk";
                break;
            case E_PICTURE_CATEGORY:
                name = "bt_download_manager_image";
                break;
            case E_ZIP_CATEGORY:
                name = "bt_download_manager_zip";
                break;
            case E_TORRENT_CATEGORY:
                name = "bt_download_manager_bt_icon";
                break;
            default:
                name = "bt_download_manager_other";
                break;
        }
        Context c = BrothersApplication.getInstance();
        return c == null ? 0 : c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    /** The icon for a file of this extension ("mp4", "apk", ...). */
    public static int getIconRes(String extension) {
        return getIconRes(getFileCategoryTypeByName("." + (extension == null ? "" : extension)));
    }

    public static int getFileIconResId(String name) {
        return getIconRes(getFileCategoryTypeByName(name));
    }
}
