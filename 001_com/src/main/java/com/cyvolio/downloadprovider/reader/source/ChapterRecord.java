package com.cyvolio.downloadprovider.reader.source;

import java.util.ArrayList;
import java.util.List;

/** The sites a chapter can be read from, as the book server lists them. */
public class ChapterRecord {
    public long chapterId;
    public String name;
    public final List<String> sources = new ArrayList<>();
}
