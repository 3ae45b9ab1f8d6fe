package com.cyvolio.fileexplorer.apptag;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The extensions of each kind of file, and the kinds (their ordinals are stored with the files). */
public class FileConstant {

    public enum FileCategory {
        Other, Picture, Video, Music, Doc, Apk, Zip
    }

    public static final Set<String> IMAGE_EXTENSIONS = new HashSet<String>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"));
    public static final Set<String> PICTURE_EXTENSIONS = IMAGE_EXTENSIONS;
    public static final Set<String> VIDEO_EXTENSIONS = new HashSet<String>(Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "rmvb", "flv", "wmv"));
    public static final Set<String> MUSIC_EXTENSIONS = new HashSet<String>(Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr"));
    public static final Set<String> DOC_EXTENSIONS = new HashSet<String>(Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"));

    public static FileCategory categoryOf(String fileName) {
        String ext = FileTypeUtil.getExtension(fileName).toLowerCase();
        if (IMAGE_EXTENSIONS.contains(ext)) {
            return FileCategory.Picture;
        }
        if (VIDEO_EXTENSIONS.contains(ext)) {
            return FileCategory.Video;
        }
        if (MUSIC_EXTENSIONS.contains(ext)) {
            return FileCategory.Music;
        }
        if (DOC_EXTENSIONS.contains(ext)) {
            return FileCategory.Doc;
        }
        if ("apk".equals(ext)) {
            return FileCategory.Apk;
        }
        return "zip".equals(ext) || "rar".equals(ext) || "7z".equals(ext) ? FileCategory.Zip : FileCategory.Other;
    }
}
