package com.cyvolio.downloadprovider.reader;

import java.util.ArrayList;
import java.util.List;

/** A book's catalog: its chapters in order, and for a local book the file they are read from. */
public class ChapterHelper {
    public final List<ChapterInfo> chapters = new ArrayList<>();
    /** The local book's file (null for a book of the book server). */
    public String content;

    public static ChapterInfo findChapter(long chapterId, List<ChapterInfo> chapters) {
        if (chapters == null) {
            return null;
        }
        for (ChapterInfo chapter : chapters) {
            if (chapter.id == chapterId) {
                return chapter;
            }
        }
        return null;
    }

    /** The chapter after (step 1) or before (step -1) the given one, or null at either end. */
    public ChapterInfo next(long chapterId, int step) {
        ChapterInfo chapter = findChapter(chapterId, chapters);
        int index = chapter == null ? -1 : chapters.indexOf(chapter) + step;
        return index >= 0 && index < chapters.size() ? chapters.get(index) : null;
    }
}
