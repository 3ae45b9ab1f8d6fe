/*
 * An ImageView that remembers the last bitmap passed to setImageBitmap, so that recycleBitmap can
 * detach it from the view and free its pixel memory once the view no longer needs it.
 */
package com.cyvolio.downloadprovider.reader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XLReaderImageView extends ImageView {

    private Bitmap bitmap;

    public XLReaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLReaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void recycleBitmap() {
        // The view lets go of the bitmap first, so it never tries to draw a recycled bitmap.
        super.setImageBitmap(null);
        if (bitmap != null) {
            // A second call, or a bitmap recycled elsewhere, skips recycle.
            if (bitmap.isRecycled() == false) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The reference is kept so that recycleBitmap can release the bitmap later.
        bitmap = bm;
        super.setImageBitmap(bm);
    }

}
