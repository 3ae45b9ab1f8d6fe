package com.cyvolio.shortvideolib.provider;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a query's selection and its arguments: each where() is joined with AND, each whereOr()
 * with OR; the values are kept as arguments.
 */
public class SelectionBuilder {
    private final StringBuilder selection = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public SelectionBuilder where(String clause, String... selectionArgs) {
        return append(" AND ", clause, selectionArgs);
    }

    public SelectionBuilder whereOr(String clause, String... selectionArgs) {
        return append(" OR ", clause, selectionArgs);
    }

    private SelectionBuilder append(String join, String clause, String... selectionArgs) {
        if (TextUtils.isEmpty(clause)) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(join);
        }
        selection.append('(').append(clause).append(')');
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return args.toArray(new String[0]);
    }
}
