package com.cyvolio.downloadprovider.frame.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cyvolio.downloadprovider.reader.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's rows: each book's name and author; in edit mode (2) each row shows a check box, and
 * the listener hears how many are picked.
 */
class BookRackAdapter extends BaseAdapter {
    private static final int MODE_EDITING = 2;
    private final Context context;
    private final List<BookInfo> books = new ArrayList<BookInfo>();
    private final List<Boolean> checked = new ArrayList<Boolean>();
    private BookAdapterListener selectListener;
    private int mode = 1;

    BookRackAdapter(Context context) {
        this.context = context;
    }

    void setSelectListener(BookAdapterListener listener) {
        this.selectListener = listener;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    void clearBooks() {
        books.clear();
        checked.clear();
        notifyDataSetChanged();
    }

    void addBooks(ArrayList<BookInfo> list) {
        if (list != null) {
            for (BookInfo b : list) {
                books.add(b);
                checked.add(Boolean.FALSE);
            }
        }
        notifyDataSetChanged();
    }

    void removeBook(BookInfo book) {
        int i = books.indexOf(book);
        if (i >= 0) {
            books.remove(i);
            checked.remove(i);
        }
    }

    void setChecked(int position, boolean check) {
        if (position >= 0 && position < checked.size()) {
            checked.set(position, check);
            notifySelect();
        }
    }

    void checkAll() {
        for (int i = 0; i < checked.size(); i++) {
            checked.set(i, Boolean.TRUE);
        }
        notifySelect();
    }

    void uncheckAll() {
        for (int i = 0; i < checked.size(); i++) {
            checked.set(i, Boolean.FALSE);
        }
        notifySelect();
    }

    List<BookInfo> getCheckedBooks() {
        List<BookInfo> picked = new ArrayList<BookInfo>();
        for (int i = 0; i < books.size(); i++) {
            if (checked.get(i)) {
                picked.add(books.get(i));
            }
        }
        return picked;
    }

    private void notifySelect() {
        if (selectListener != null) {
            selectListener.onSelectNumChanged(getCheckedBooks().size());
        }
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public BookInfo getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = (CheckedTextView) LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        BookInfo book = books.get(position);
        row.setText(book.author == null ? book.name : book.name + "  " + book.author);
        boolean check = checked.get(position);
        row.setChecked(check);
        if (mode == MODE_EDITING) {
            row.setCheckMarkDrawable(check ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        } else {
            row.setCheckMarkDrawable(null);
        }
        return row;
    }
}
