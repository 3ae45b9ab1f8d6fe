package com.cyvolio.downloadprovider.filemanager.model;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A file of the phone's storage as the file manager lists it: path, size, date, extension and category. */
public class FileChangeEvent extends SelectableItem {

    public String extension;
    public XLFileTypeUtil.EFileCategoryType category;

    public FileChangeEvent() {
    }

    public FileChangeEvent(File file) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.lastModified = file.lastModified();
        setName(file.getName());
    }

    /** Gives the item a new name (in the same folder); extension and category follow it. */
    public void setName(String name) {
        File parent = path == null ? null : new File(path).getParentFile();
        this.path = parent == null ? name : new File(parent, name).getPath();
        int dot = name.lastIndexOf('.');
        this.extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        this.category = XLFileTypeUtil.getFileCategoryTypeByName(name);
    }

    public XLFileTypeUtil.EFileCategoryType getCategory() {
        return category;
    }

    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(lastModified));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileChangeEvent && path != null && path.equals(((FileChangeEvent) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
