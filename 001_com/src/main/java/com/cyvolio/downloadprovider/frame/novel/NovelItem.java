package com.cyvolio.downloadprovider.frame.novel;

import com.cyvolio.downloadprovider.reader.BookInfo;

/** A novel of the list: the book, its detail page, description and how hot it is. */
class NovelItem {
    BookInfo bookInfo;
    String detailUrl;
    String description;
    String hot;
}
