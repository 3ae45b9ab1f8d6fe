package com.cyvolio.downloadprovider.filemanager.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.downloadprovider.R;

/** The long-press menu of a file manager item: open, delete, details. */
public class FileOperationMenu {

    public interface SelectionChangedListener {
        void onOpen();

        void onDelete();

        void onShare();

        void onRename();

        void onDetail();
    }

    public static void show(Context context, final SelectionChangedListener listener) {
        String[] items = {context.getString(R.string.filemanager_menu_open), context.getString(R.string.filemanager_menu_delete),
                context.getString(R.string.filemanager_menu_detail)};
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    listener.onOpen();
                } else if (which == 1) {
                    listener.onDelete();
                } else {
                    listener.onDetail();
                }
            }
        }).show();
    }
}
