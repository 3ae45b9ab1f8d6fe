package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Avatar pictures: framed, masked to a shape, loaded from a file or a url. */
public class ImageUtil {

    /** The avatar under the frame drawable (the frame on top). */
    public static Drawable createAvatar(Drawable frame, Bitmap avatar, Resources res) {
        if (avatar == null) {
            return frame;
        }
        Drawable picture = new BitmapDrawable(res, avatar);
        if (frame == null) {
            return picture;
        }
        return new LayerDrawable(new Drawable[] {picture, frame});
    }

    /** The avatar cut to the mask's shape (what the mask covers stays) at the mask's size. */
    public static Drawable createMaskedDrawable(Bitmap mask, Bitmap avatar, Resources res) {
        if (mask == null || avatar == null) {
            return avatar == null ? (mask == null ? null : new BitmapDrawable(res, mask)) : new BitmapDrawable(res, avatar);
        }
        Bitmap out = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(avatar, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return new BitmapDrawable(res, out);
    }

    /**
     * The picture at the path or url; null when it cannot be read.
     * @throws IllegalArgumentException for an empty location
     */
    public static Drawable loadDrawable(Context context, String location) {
        if (location == null || location.length() == 0) {
            throw new IllegalArgumentException("no image location");
        }
        Bitmap bitmap;
        if (new File(location).isFile()) {
            bitmap = BitmapFactory.decodeFile(location);
        } else {
            try (InputStream in = new URL(BpUrlLoader.toServerUrl(location)).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
