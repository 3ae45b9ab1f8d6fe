/*
 * Builds display bitmaps: a cover cropped to a circle under a frame, a center-cropped rounded
 * rectangle, a color-tinted copy, and a circular user avatar with a white ring. The masked ones
 * draw a shape with an anti-aliased Paint, switch the paint to SRC_IN so the next bitmap survives
 * only where the shape is opaque, and draw the source through a Matrix that scales and centers it.
 * generateUserAvator decodes a file and chains scaling, squareBitmap2Circular and a border pass.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;

import java.io.File;

public class UtilUI {
    /**
     * With no frame the cover is wrapped as is; with no cover the result is null. Otherwise the
     * output has the frame's size and coverRatio sets the circle's diameter as a fraction of the
     * frame width.
     */
    public static Drawable createAlbumBmp(Bitmap frame, Bitmap cover, Resources resources, float coverRatio) {
        Drawable drawable;
        if (frame == null) {
            drawable = new BitmapDrawable(resources, cover);
        } else if (cover == null) {
            drawable = null;
        } else {
            float scale;
            int frameWidth = frame.getWidth();
            int frameHeight = frame.getHeight();
            int coverWidth = cover.getWidth();
            int coverHeight = cover.getHeight();
            // The 3 extra pixels make the scaled cover a little larger than the circle so its edge
            // falls on cover pixels: a 100x100 frame with ratio 0.6 gives coverSize 63 against a
            // circle 60 across.
            int coverSize = ((int) (((float) frameWidth) * coverRatio)) + 3;
            // Scaling by the shorter side makes that side exactly coverSize so the cover fills the
            // circle; a 200x100 cover with coverSize 63 gets scale 0.63 and becomes 126x63.
            if (coverWidth > coverHeight) {
                scale = ((float) coverSize) / ((float) coverHeight);
            } else {
                scale = ((float) coverSize) / ((float) coverWidth);
            }
            // Centers the scaled cover, with a negative offset cropping the longer side; the
            // 126x63 cover in a 100x100 frame gets dx -13 and dy 18.5.
            float dx = (((float) frameWidth) - (scale * ((float) coverWidth))) * 0.5f;
            float dy = (((float) frameHeight) - (scale * ((float) coverHeight))) * 0.5f;
            Matrix coverMatrix = new Matrix();
            coverMatrix.setScale(scale, scale);
            // Adding 0.5 then casting rounds to whole pixels, but the cast truncates toward zero,
            // so dx -13 becomes -12 while dy 18.5 becomes 19.
            coverMatrix.postTranslate((float) ((int) (dx + 0.5f)), (float) ((int) (dy + 0.5f)));
            Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(1);
            canvas.drawCircle(((float) frameWidth) / 2.0f, ((float) frameHeight) / 2.0f, (((float) frameWidth) * coverRatio) / 2.0f, paint);
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            paint.setXfermode(new PorterDuffXfermode(mode));
            canvas.concat(coverMatrix);
            canvas.drawBitmap(cover, 0.0f, 0.0f, paint);
            // Clearing the mode lets the frame draw normally over the cropped cover instead of
            // being masked.
            paint.setXfermode(null);
            Matrix inverse = new Matrix();
            // Undo the scaling so the frame bitmap is drawn at its own size
            if (coverMatrix.invert(inverse)) {
                canvas.concat(inverse);
                canvas.drawBitmap(frame, 0.0f, 0.0f, paint);
            }
            drawable = new BitmapDrawable(resources, result);
        }
        return drawable;
    }

    /**
     * Center-crops into targetWidth x targetHeight with corners of the given radius; returns null
     * for a null bitmap or when allocation runs out of memory. The source bitmap is not recycled.
     */
    public static Bitmap createRoundBmp(Bitmap bitmap, int radius, int targetWidth, int targetHeight) {
        Bitmap rounded = null;
        if (bitmap == null) {
            return null;
        }
        try {
            float scale;
            float dx;
            float dy = 0.0f;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            // Compares aspect ratios by cross-multiplying ints instead of dividing. A 200x100
            // source for a 100x100 target gives 20000 > 10000, so the scale is 1.0 by height and
            // dx is -50, cropping 50 pixels from each side.
            if (width * targetHeight > targetWidth * height) {
                scale = ((float) targetHeight) / ((float) height);
                dx = (((float) targetWidth) - (((float) width) * scale)) * 0.5f;
            } else {
                scale = ((float) targetWidth) / ((float) width);
                dx = 0.0f;
                dy = (((float) targetHeight) - (scale * ((float) height))) * 0.5f;
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((float) ((int) (dx + 0.5f)), (float) ((int) (dy + 0.5f)));
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(1);
            canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) targetWidth, (float) targetHeight), (float) radius, (float) radius, paint);
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            paint.setXfermode(new PorterDuffXfermode(mode));
            canvas.concat(matrix);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            rounded = result;
        } catch (OutOfMemoryError e) {
        }
        return rounded;
    }

    /**
     * Copies the bitmap and paints the color over its full area, so a translucent color tints it
     * and an opaque one hides it. The input is recycled here, so callers must use only the
     * returned bitmap.
     */
    public static Bitmap createShadowBmp(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Drawable colorDrawable = new ColorDrawable(color);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        colorDrawable.setBounds(0, 0, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
        colorDrawable.draw(canvas);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Throws IllegalArgumentException when the path is missing or a directory; after that check, a
     * decode failure or any exception yields null.
     */
    public static Drawable generateUserAvator(Context context, String path) {
        int innerSize = DipPixelUtil.dip2px(context, 32.0f);
        int outerSize = DipPixelUtil.dip2px(context, 48.0f);
        File file = new File(path);
        if (!file.exists() || file.isDirectory()) {
            throw new IllegalArgumentException("It's not exists or a dir.");
        }
        try {
            Bitmap decoded = BitmapFactory.decodeFile(path);
            if (decoded != null) {
                // Scaling to a square ignores aspect ratio, so a non-square image is stretched.
                // The decoded bitmap is recycled only when createScaledBitmap returned a new
                // object, since the same instance may come back.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(decoded, innerSize, innerSize, false);
                if (scaledBitmap != decoded) {
                    decoded.recycle();
                }
                if (scaledBitmap != null) {
                    Bitmap circularBitmap = squareBitmap2Circular(context, scaledBitmap, innerSize, innerSize);
                    Bitmap avatar = Bitmap.createBitmap(outerSize, outerSize, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(avatar);
                    Paint paint = new Paint(1);
                    canvas.drawARGB(0, 255, 255, 255);
                    paint.setColor(-1);
                    // The white circle's radius is innerSize/2 plus 3 pixels, leaving a 3-pixel
                    // ring round the photo; if dip2px gives 64 and 96, the ring has radius 35 and
                    // the photo sits 16 pixels in from each edge.
                    canvas.drawCircle((float) (outerSize / 2), (float) (outerSize / 2), (float) ((innerSize / 2) + 3), paint);
                    canvas.drawBitmap(circularBitmap, (float) ((outerSize - innerSize) / 2), (float) ((outerSize - innerSize) / 2), paint);
                    canvas.save(31);
                    canvas.restore();
                    return new BitmapDrawable(context.getResources(), avatar);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Radii of half the width and height give a circle for a square size and an ellipse otherwise.
     * The drawable is stretched to width x height inside a layer whose paint uses SRC_IN, so on
     * restore() only pixels over the mask survive, and the mask's red is discarded because SRC_IN
     * keeps the source color.
     */
    public static Bitmap squareBitmap2Circular(Context context, Bitmap bitmap, int width, int height) {
        Drawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
        Paint paint = new Paint(1);
        paint.setColor(-65536);
        canvas.drawRoundRect(rectF, (float) (width / 2), (float) (height / 2), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bitmapDrawable.setBounds(0, 0, width, height);
        canvas.saveLayer(rectF, paint, 31);
        bitmapDrawable.draw(canvas);
        canvas.restore();
        return result;
    }
}
