package com.cyvolio.downloadprovider.reader.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's engine: reads a chapter's text (a whole file, or the bytes start..end of one) and
 * cuts it into pages of lines that fit the view at the chosen text size.
 */
public class ReaderCore {

    /** Hears that the pages are laid out (pageList and currentPage are set). */
    public interface Callback {
        void onPagesReady(ReaderCore core);
    }

    public final Context context;
    public int viewWidth;
    public int viewHeight;
    public int textColor;
    public int bgColor;
    public float textSize;
    public int currentPage;
    public String content;
    public List<List<String>> pageList = new ArrayList<>();
    private volatile boolean stopped;

    public ReaderCore(Context context) {
        this.context = context;
        setTextSizeLevel(2);
    }

    public void setTextSizeLevel(int level) {
        textSize = TextSizeSettings.SIZES[level] * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Reads the text; with a callback the pages are laid out at once and the callback told. */
    public void open(String path, int pageIndex, String charset, int start, int end, Callback callback) throws IOException {
        stopped = false;
        RandomAccessFile file = new RandomAccessFile(new File(path), "r");
        try {
            int to = end > start ? end : (int) file.length();
            byte[] bytes = new byte[Math.max(0, to - start)];
            file.seek(start);
            file.readFully(bytes);
            content = new String(bytes, TextUtils.isEmpty(charset) ? "UTF-8" : charset);
        } finally {
            file.close();
        }
        currentPage = pageIndex;
        if (callback != null) {
            layoutPages();
            callback.onPagesReady(this);
        }
    }

    /** Lays the text out again (after a text size change), keeping the reader on page fromPage. */
    public void relayout(int fromPage, Callback callback) {
        currentPage = fromPage;
        layoutPages();
        callback.onPagesReady(this);
    }

    /** Cuts content into pages; currentPage is kept within them. */
    public synchronized void layoutPages() {
        List<List<String>> pages = new ArrayList<>();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float lineHeight = textSize * 1.5f;
        int margin = (int) textSize;
        float width = Math.max(textSize, viewWidth - 2 * margin);
        int linesPerPage = Math.max(1, (int) ((viewHeight - 2 * margin) / lineHeight));
        List<String> page = new ArrayList<>();
        String text = content == null ? "" : content.replace("\r", "");
        for (String paragraph : text.split("\n", -1)) {
            if (stopped) {
                return;
            }
            String rest = paragraph;
            do {
                int n = rest.isEmpty() ? 0 : Math.max(1, paint.breakText(rest, true, width, null));
                page.add(rest.substring(0, n));
                rest = rest.substring(n);
                if (page.size() == linesPerPage) {
                    pages.add(page);
                    page = new ArrayList<>();
                }
            } while (!rest.isEmpty());
        }
        if (!page.isEmpty() || pages.isEmpty()) {
            pages.add(page);
        }
        pageList = pages;
        currentPage = Math.max(0, Math.min(currentPage, pages.size() - 1));
    }

    public List<String> getCurrentPage() {
        return pageList == null || pageList.isEmpty() ? new ArrayList<String>() : pageList.get(currentPage);
    }

    public void stop() {
        stopped = true;
    }
}
