package com.cyvolio.downloadprovider.filemanager.util;

import com.cyvolio.downloadprovider.filemanager.model.SelectableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A list of the file manager's items that sorts itself by name, date or size. */
public class FileList<T extends SelectableItem> extends ArrayList<T> {

    public T getItemAt(int position) {
        return get(position);
    }

    public void removeItem(T item) {
        remove(item);
    }

    public void removeItems(List<? extends SelectableItem> items) {
        removeAll(items);
    }

    public void sort(SelectableItem.SortBy sortBy) {
        sortBy(sortBy);
    }

    public void sortBy(final SelectableItem.SortBy sortBy) {
        SelectableItem.currentSortBy = sortBy;
        Collections.sort(this, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                switch (sortBy) {
                    case SORT_BY_NAME_DES:
                        return name(b).compareToIgnoreCase(name(a));
                    case SORT_BY_DATE_ASC:
                        return Long.compare(a.lastModified, b.lastModified);
                    case SORT_BY_DATE_DES:
                        return Long.compare(b.lastModified, a.lastModified);
                    case SORT_BY_SIZE_ASC:
                        return Long.compare(a.size, b.size);
                    case SORT_BY_SIZE_DES:
                        return Long.compare(b.size, a.size);
                    default:
                        return name(a).compareToIgnoreCase(name(b));
                }
            }
        });
    }

    private static String name(SelectableItem item) {
        String name = item.getName();
        return name == null ? "" : name;
    }
}
