package com.cyvolio.fileexplorer.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.model.MimeTypeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jcifs.smb.SmbFile;

/** Copies a network share's file into the cache, then opens the copy. */
public class SmbFileCacheTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final SmbFile source;
    private final File cacheFile;

    public SmbFileCacheTask(Context context, SmbFile source, File cacheFile) {
        this.context = context;
        this.source = source;
        this.cacheFile = cacheFile;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try (InputStream in = source.getInputStream(); OutputStream out = new FileOutputStream(cacheFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            FileOpener.openFile(context, cacheFile.getPath(),
                    MimeTypeUtil.getMimeTypeByExtension(FileTypeUtil.getExtension(cacheFile.getName())), "smb");
        }
    }
}
