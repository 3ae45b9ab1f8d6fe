package com.cyvolio.fileexplorer.apptag;

import com.cyvolio.fileexplorer.provider.dao.FileItem;

import java.util.ArrayList;
import java.util.List;

/** A group of tagged files: those one app left in one kind (category is FileConstant.FileCategory's ordinal). */
public class TagItem {
    public long id;
    public String name;
    public int category;
    public int extraHeadType;
    public long time;
    public List<FileItem> items = new ArrayList<FileItem>();
}
