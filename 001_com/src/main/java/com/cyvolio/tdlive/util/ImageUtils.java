package com.cyvolio.tdlive.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures a web page uploads: the file a picked picture is, and a smaller copy of a big one. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The file path of a picked picture (a file URI or a media store one); null when unknown. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * A picture of at most maxBytes: the file as it is when small enough, else a JPEG of it,
     * scaled down and less fine until it fits, written to out; the path of what to upload.
     */
    public static String compress(String path, File out, int maxBytes) {
        File in = new File(path);
        if (in.length() <= maxBytes) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        try {
            int quality = 90;
            while (true) {
                FileOutputStream fos = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.close();
                if (out.length() <= maxBytes || quality <= 30) {
                    break;
                }
                quality -= 20;
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4, true);
            }
            return out.getPath();
        } catch (Exception e) {
            return path;
        }
    }
}
