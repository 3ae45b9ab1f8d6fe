// Stand-in for the Qupai video SDK (outside code that no registry serves): a thumbnail of the
// edited video that several requests of the same time share; released by each.
package com.duanqu.qupai.effect.thumb;

import android.graphics.Bitmap;

public class ShareableThumbnail {
    private Bitmap bitmap;
    private int users;

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    synchronized void acquire() {
        users++;
    }

    public synchronized void release() {
        if (users > 0) {
            users--;
        }
    }

    synchronized boolean inUse() {
        return users > 0;
    }
}
