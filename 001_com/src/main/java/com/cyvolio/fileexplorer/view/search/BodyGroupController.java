package com.cyvolio.fileexplorer.view.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.controller.FileOpener;
import com.cyvolio.fileexplorer.controller.TagGridAdapter;
import com.cyvolio.fileexplorer.model.MimeTypeUtil;
import com.cyvolio.fileexplorer.provider.dao.FileItem;

/** A found file: its name and the app it came from; a tap opens it. */
public class BodyGroupController extends SearchGroupController<ResultItem<FileItem>> {

    public BodyGroupController(Context context, SearchGroupHost host) {
        super(context, GroupType.Body, host);
    }

    @Override
    public View getView(int position, View convertView, ResultItem<FileItem> item) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final FileItem file = item.data;
        String app = TagGridAdapter.displayName(file.getAppName());
        view.setText(app.isEmpty() ? file.getFileName() : file.getFileName() + " - " + app);
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOpener.openFile(context, file.getFileAbsolutePath(),
                        MimeTypeUtil.getMimeTypeByExtension(FileTypeUtil.getExtension(file.getFileName())), "search");
            }
        });
        return view;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
