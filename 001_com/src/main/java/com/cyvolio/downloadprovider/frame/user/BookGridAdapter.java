package com.cyvolio.downloadprovider.frame.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.reader.BookInfo;
import com.cyvolio.downloadprovider.reader.ui.XLReaderActivity;

/** The first books of the shelf, by name; one opens in the reader when clicked. */
final class BookGridAdapter extends BaseAdapter {
    private final Context context;
    private final ActivityMyRecord activity;

    BookGridAdapter(Context context, ActivityMyRecord activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ActivityMyRecord.recentBooks.size();
    }

    @Override
    public BookInfo getItem(int position) {
        return ActivityMyRecord.recentBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        final BookInfo book = getItem(position);
        view.setText(book.name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLReaderActivity.startReader(activity, book.picture, book.id, book.name, book.latestChapter,
                        book.updateTime, book.bookType, book.author);
            }
        });
        return view;
    }
}
