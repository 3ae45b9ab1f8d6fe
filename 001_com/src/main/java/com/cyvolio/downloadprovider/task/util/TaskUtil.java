/*
 * Static helpers for download tasks. They turn a TaskInfo's directory and file name into paths,
 * check whether that directory or the storage card behind it is present, blur bitmaps, and keep
 * the task list and an unseen counter in SharedPreferences. Full file paths are built through
 * handlePreVersionPath, which adds a trailing slash before the file name is joined.
 * getTaskRunningFilePath adds a ".td" suffix that checkTaskFileExist also accepts.
 * createBlurBmpBySrc scales a source into a new bitmap and hands it to fastblur, which recycles
 * its input and returns a blurred copy. getAllDown and saveAllDown round-trip the task list as a
 * JSON string under one preference key, and getLastAllDown substitutes built-in defaults when
 * nothing usable is stored.
 */
package com.cyvolio.downloadprovider.task.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.SDCardUtil;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.alldown.AllDownDefaultDataBuild;
import com.cyvolio.downloadprovider.task.alldown.AllDownInfo;
import com.cyvolio.downloadprovider.task.alldown.protocol.AllDownParser;
import com.cyvolio.downloadprovider.commonutil.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class TaskUtil
{
    /**
     * Applies a fixed 17x17 weighted blur in place to the interior pixels only, leaving an 8-pixel
     * border untouched, and gives every blurred pixel alpha 128. The bitmap must be mutable for
     * setPixels; a null bitmap is returned as is.
     */
    public static final Bitmap blurPixelsAmeliorate(final Bitmap bitmap) {
        if (bitmap != null) {
            final int radius = 8;
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // 17x17 weight kernel; the last slot holds the sum of all weights
            final int[] weights = new int[290];
            int weightSum = 0;
            int value = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            for (int row = 0; row <= 16; ++row) {
                // The weight exponent per axis rises from 0 at the kernel edge to 8 at the centre:
                // row 0 gives |8-8|=0 and row 8 gives |0-8|=8, so weights run from 2^0 at the
                // corners to 2^16 at the centre.
                final int rowWeight = Math.abs(Math.abs(row - radius) - radius);
                for (int col = 0; col <= 16; ++col) {
                    final int colWeight = Math.abs(Math.abs(col - radius) - radius);
                    value = (int)Math.pow(2.0, colWeight + rowWeight);
                    weights[row * 17 + col] = value;
                    weightSum += value;
                }
            }
            // Each axis contributes 1+2+...+128+256+128+...+1 = 766, so the sum is 766*766 =
            // 586756. The largest channel total, 255 times that, still fits in an int.
            weights[weights.length - 1] = weightSum;
            final int divisor = weights[weights.length - 1];
            // Only pixels at least radius away from every edge are visited, so the 17x17 window
            // never indexes outside the array.
            for (int y = radius; y < height - radius; ++y) {
                for (int x = radius; x < width - radius; ++x) {
                    red = 0;
                    green = 0;
                    blue = 0;
                    // weightIndex walks the kernel in the same row-major order the weights were
                    // filled, from 0 to 288.
                    int weightIndex = 0;
                    for (int dy = -radius; dy <= radius; ++dy) {
                        for (int dx = -radius; dx <= radius; ++dx) {
                            value = pixels[width * (y + dy) + (x + dx)];
                            final int pixelRed = Color.red(value);
                            final int pixelGreen = Color.green(value);
                            final int pixelBlue = Color.blue(value);
                            int weight;
                            if (weightIndex < weights.length - 1) {
                                weight = weights[weightIndex];
                            }
                            else {
                                weight = 1;
                            }
                            red += pixelRed * weight;
                            green += pixelGreen * weight;
                            blue += pixelBlue * weight;
                            value = weightIndex + 1;
                            weightIndex = value;
                        }
                    }
                    // Dividing by the weight sum brings the weighted total back into 0..255 before
                    // the clamps below.
                    red /= divisor;
                    green /= divisor;
                    blue /= divisor;
                    value = width * y + x;
                    pixels[value] = Color.argb(128, Math.min(255, Math.max(0, red)), Math.min(255, Math.max(0, green)), Math.min(255, Math.max(0, blue)));
                }
            }
            // Writes back from (radius, radius), width-2*radius columns by height-radius rows, so
            // the offset into pixels points at that same top-left pixel.
            bitmap.setPixels(pixels, radius * width + radius, width, radius, radius, width - radius * 2, height - radius);
        }
        return bitmap;
    }
    
    /**
     * Returns -1 for a missing task or path, and 1 when mFilePath is already a directory or could
     * be created. Returns 0 when both creation attempts fail. Exceptions from mkdirs are swallowed
     * and count as failure.
     */
    public static int checkSDExistByTask(final TaskInfo taskInfo) {
        if (taskInfo != null) {
            final String mFilePath = taskInfo.mFilePath;
            if (mFilePath != null) {
                final File file = new File(mFilePath);
                boolean ready;
                if (!file.exists()) {
                    ready = false;
                    try {
                        ready = file.mkdirs();
                    }
                    catch (Exception ex) {}
                }
                else if (!file.isDirectory()) {
                    ready = false;
                    try {
                        ready = file.mkdirs();
                    }
                    catch (Exception ex) {}
                }
                else {
                    ready = true;
                }
                if (!ready) {
                    // try once more to create the directory
                    final File retryFile = new File(mFilePath);
                    try {
                        ready = retryFile.mkdirs();
                    }
                    catch (Exception ex) {}
                    if (!ready) {
                        return 0;
                    }
                }
                return 1;
            }
        }
        return -1;
    }
    
    /**
     * Decides whether the card holding the task's directory is mounted and readable. It cuts
     * mFilePath at the first download folder name to get the card root, then compares that root
     * exactly with the secondary card path and then the primary one. 1 means readable; 0 means an
     * unknown folder, an unmatched root or an unreadable card; -1 means a missing task or path.
     */
    public static int checkSDExistByTaskBefore(final TaskInfo taskInfo) {
        if (taskInfo == null) {
            return -1;
        }
        final String filePath = taskInfo.mFilePath;
        if (filePath == null) {
            return -1;
        }
        // Example: "/mnt/sdcard/LXDOWNLOAD/movies/" without the configured name falls through to
        // "LXDOWNLOAD" and yields "/mnt/sdcard/". That root must then equal a card path character
        // for character, trailing slash included.
        int index = filePath.indexOf(DownloadConfig.getDownloadDirName());
        String cardRoot = filePath;
        if (-1 != index) {
            cardRoot = filePath.substring(0, index);
        }
        // The fallback searches run on cardRoot, which still equals filePath here because no cut
        // has been made.
        if (-1 == index) {
            index = cardRoot.indexOf("LXDOWNLOAD");
            if (-1 != index) {
                cardRoot = cardRoot.substring(0, index);
            }
        }
        if (-1 == index) {
            index = cardRoot.indexOf("TDDOWNLOAD");
            if (-1 != index) {
                cardRoot = cardRoot.substring(0, index);
            }
        }
        if (-1 == index) {
            index = cardRoot.indexOf("XLDOWNLOAD");
            if (-1 != index) {
                cardRoot = cardRoot.substring(0, index);
            }
        }
        if (-1 == index) {
            return 0;
        }
        String slaveSDCard = SDCardUtil.getSlaveSDCard();
        if (slaveSDCard != null && slaveSDCard.length() > 0) {
            // If the root matches the secondary card but that card is unreadable, slaveSDCard
            // stays non-null, so the primary check below is skipped and 0 is returned.
            if (cardRoot.equals(slaveSDCard)) {
                final File file = new File(slaveSDCard);
                if (file.exists() && file.canRead()) {
                    return 1;
                }
            }
            else {
                // Clearing it lets the primary card be tried next.
                slaveSDCard = null;
            }
        }
        if (slaveSDCard == null || slaveSDCard.length() == 0) {
            final String primarySDCard = SDCardUtil.getPrimarySDCard();
            if (primarySDCard != null && primarySDCard.length() > 0 && cardRoot.equals(primarySDCard)) {
                boolean readable = false;
                final File primaryCardDir = new File(primarySDCard);
                if (primaryCardDir.exists() && primaryCardDir.canRead()) {
                    readable = true;
                }
                if (readable) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        }
        return 0;
    }
    
    /**
     * Works like checkSDExistByTaskBefore, but accepts a card whose path appears anywhere in the
     * full file path instead of cutting at a folder name. It answers with FileUtil.isFileExist on
     * that card's root, trying the secondary card first, and returns false when no card matches.
     */
    public static boolean checkSDExistByTaskImpl(final TaskInfo taskInfo) {
        boolean fileExist = false;
        if (taskInfo != null) {
            final String taskAbsolutePath = getTaskAbsolutePath(taskInfo);
            String slaveSDCard = SDCardUtil.getSlaveSDCard();
            if (slaveSDCard != null && slaveSDCard.length() > 0) {
                if (taskAbsolutePath.contains(slaveSDCard)) {
                    fileExist = FileUtil.isFileExist(slaveSDCard);
                }
                else {
                    slaveSDCard = null;
                }
            }
            if (slaveSDCard == null || slaveSDCard.length() == 0) {
                final String primarySDCard = SDCardUtil.getPrimarySDCard();
                if (primarySDCard != null && primarySDCard.length() > 0 && taskAbsolutePath.contains(primarySDCard)) {
                    fileExist = FileUtil.isFileExist(primarySDCard);
                }
            }
        }
        return fileExist;
    }
    
    public static boolean checkTaskFileExist(final TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        // Counts either the finished file or its ".td" in-progress form, as named by
        // getTaskRunningFilePath.
        final String path = handlePreVersionPath(taskInfo.mFilePath) + taskInfo.mFileName;
        return new File(path).exists() || new File(path + ".td").exists();
    }
    
    /**
     * True only when mFilePath names an existing directory; unlike checkSDExistByTask, it creates
     * nothing.
     */
    public static boolean checkTaskPathExist(final TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        final String mFilePath = taskInfo.mFilePath;
        if (mFilePath == null) {
            return false;
        }
        final File file = new File(mFilePath);
        return file.exists() && file.isDirectory();
    }
    
    /**
     * Fills a new targetWidth x targetHeight bitmap with the source scaled to cover it and
     * centred, then blurs it with fastblur at radius 128. Returns null for a null source. Any
     * failure surfaces as an IOException thrown through sneakyThrow without a throws clause.
     */
    public static final Bitmap createBlurBmpBySrc(final Bitmap bitmap, final int targetWidth, final int targetHeight) {
        try {
            float offsetX = 0.0f;
            Bitmap blurred = null;
            if (bitmap != null) {
                try {
                    final int width = bitmap.getWidth();
                    final int height = bitmap.getHeight();
                    final Bitmap scaled = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                    float scale;
                    float offsetY;
                    // scale to cover the target area and center the image
                    if (width * targetHeight > targetWidth * height) {
                        scale = (float)targetHeight / height;
                        offsetX = (targetWidth - width * scale) * 0.5f;
                        offsetY = 0.0f;
                    }
                    else {
                        scale = (float)targetWidth / width;
                        // offsetX keeps its initial 0 in this branch.
                        offsetY = (targetHeight - height * scale) * 0.5f;
                    }
                    final Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate((int)(offsetX + 0.5f), (int)(offsetY + 0.5f));
                    final Canvas canvas = new Canvas(scaled);
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                    final Paint paint = new Paint(1);
                    // The scale-then-translate matrix is applied to the canvas, so drawing the
                    // source with an identity matrix places it scaled and centred.
                    canvas.concat(matrix);
                    canvas.drawBitmap(bitmap, new Matrix(), paint);
                    // fastblur recycles scaled, so only the returned copy stays usable.
                    blurred = fastblur(scaled, 128);
                }
                catch (Exception ex) {
                    // The caught exception is replaced by this fixed message.
                    throw new IOException("here create error, please check!");
                }
            }
            return blurred;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Stack blur: a horizontal pass, then a vertical pass, each over a triangular-weighted window
     * of 2*radius+1 pixels. The window moves one pixel at a time by updating running sums instead
     * of re-summing it. The input bitmap is recycled after it is copied, so callers must use only
     * the returned bitmap. A radius of 0 or less recycles both bitmaps and returns null.
     */
    public static Bitmap fastblur(final Bitmap bitmap, final int radius) {
        final Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (radius <= 0) {
            if (!copy.isRecycled()) {
                copy.recycle();
            }
            return null;
        }
        final int width = copy.getWidth();
        final int height = copy.getHeight();
        final int[] pixels = new int[width * height];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        final int widthMax = width - 1;
        final int heightMax = height - 1;
        final int pixelCount = width * height;
        final int div = radius + radius + 1;
        final int[] reds = new int[pixelCount];
        final int[] greens = new int[pixelCount];
        final int[] blues = new int[pixelCount];
        // minIndex caches the clamped index of the pixel entering the window. The horizontal pass
        // fills it per column during the first row, and the vertical pass fills it per row during
        // the first column; each entry depends only on that position, so it is reused.
        final int[] minIndex = new int[Math.max(width, height)];
        // divSum is (radius+1)^2, the total of the triangular weights radius+1-|i|. For radius 2,
        // the weights 1,2,3,2,1 sum to 9 = 3*3.
        final int divHalf = div + 1 >> 1;
        final int divSum = divHalf * divHalf;
        // stack is a ring buffer holding the RGB of every pixel in the current window, and
        // stackPointer marks its centre.
        final int[][] stack = new int[div][3];
        final int radiusPlus = radius + 1;
        int rowOffset = 0;
        int index = 0;
        // horizontal pass
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            // In-sums hold the pixels right of centre (i > 0); out-sums hold the centre and the
            // pixels left of it. The weighted sum changes by +in and -out each time the window
            // moves one step.
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            for (int i = -radius; i <= radius; i++) {
                // index equals rowOffset here, the start of the row. Positions before 0 or past
                // the row end are clamped, so edge pixels repeat to fill the window.
                final int pixel = pixels[index + Math.min(widthMax, Math.max(i, 0))];
                final int[] entry = stack[i + radius];
                // Alpha is dropped in this pass; the vertical pass takes it back from pixels.
                entry[0] = (pixel & 0xFF0000) >> 16;
                entry[1] = (pixel & 0xFF00) >> 8;
                entry[2] = (pixel & 0xFF);
                final int weight = radiusPlus - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (i > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                }
                else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[index] = redSum / divSum;
                greens[index] = greenSum / divSum;
                blues[index] = blueSum / divSum;
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                // The oldest slot, radius places behind the centre, leaves the out-sum and is
                // overwritten with the pixel entering on the right.
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (y == 0) {
                    // Computed only during the first row and reused for every later row, since it
                    // depends on x alone.
                    minIndex[x] = Math.min(x + radius + 1, widthMax);
                }
                final int pixel = pixels[rowOffset + minIndex[x]];
                entry[0] = (pixel & 0xFF0000) >> 16;
                entry[1] = (pixel & 0xFF00) >> 8;
                entry[2] = (pixel & 0xFF);
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                // After the pointer advances, the new centre entry moves from the in-side to the
                // out-side of the window.
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer % div];
                redOut += entry[0];
                greenOut += entry[1];
                blueOut += entry[2];
                redIn -= entry[0];
                greenIn -= entry[1];
                blueIn -= entry[2];
                index++;
            }
            rowOffset += width;
        }
        // vertical pass
        for (int x = 0; x < width; x++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            // rowStart begins radius rows above the image, and Math.max clamps those offsets to
            // row 0, repeating the top edge.
            int rowStart = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                final int offset = Math.max(0, rowStart) + x;
                final int[] entry = stack[i + radius];
                entry[0] = reds[offset];
                entry[1] = greens[offset];
                entry[2] = blues[offset];
                final int weight = radiusPlus - Math.abs(i);
                redSum += reds[offset] * weight;
                greenSum += greens[offset] * weight;
                blueSum += blues[offset] * weight;
                if (i > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                }
                else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                // For images shorter than the window, rowStart stops growing at the last row, so
                // later offsets repeat the bottom edge and stay inside the arrays.
                if (i < heightMax) {
                    rowStart += width;
                }
            }
            int stackPointer = radius;
            int offset = x;
            for (int y = 0; y < height; y++) {
                // Keeps each pixel's original alpha and replaces its RGB with the values blurred
                // in both directions.
                pixels[offset] = (0xFF000000 & pixels[offset]) | (redSum / divSum << 16) | (greenSum / divSum << 8) | blueSum / divSum;
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (x == 0) {
                    // Here minIndex holds row offsets (row * width), overwriting the column
                    // indices from the horizontal pass. The array is sized for the larger
                    // dimension, so both uses fit.
                    minIndex[y] = Math.min(y + radiusPlus, heightMax) * width;
                }
                final int source = minIndex[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                redOut += entry[0];
                greenOut += entry[1];
                blueOut += entry[2];
                redIn -= entry[0];
                greenIn -= entry[1];
                blueIn -= entry[2];
                offset += width;
            }
        }
        // The results go into the mutable copy, which now belongs to the caller.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }
    
    /**
     * Reads the task list stored as JSON text under "alldown" and parses it with AllDownParser.
     * Returns null when nothing is stored or when parsing throws; the parser's result is cast to
     * List<AllDownInfo> unchecked.
     */
    @SuppressWarnings("unchecked")
    public static List<AllDownInfo> getAllDown(final Context context) {
        // saveAllDown, getUnSeen and saveUnSeen share this "task_list" file with it.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("task_list", Context.MODE_PRIVATE);
        final String json = sharedPreferences.getString("alldown", "");
        if (!TextUtils.isEmpty((CharSequence)json)) {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                final AllDownParser allDownParser = new AllDownParser(false);
                return (List<AllDownInfo>)allDownParser.parseJson(jsonObject);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * Falls back to AllDownDefaultDataBuild's list whenever ListUtil.isEmpty judges the stored
     * list empty.
     */
    public static List<AllDownInfo> getLastAllDown(final Context context) {
        final List<AllDownInfo> allDown = getAllDown(context);
        if (ListUtil.isEmpty(allDown)) {
            return AllDownDefaultDataBuild.getAllDown();
        }
        return allDown;
    }
    
    /**
     * Full path of the finished file; null only when the task is null.
     */
    public static String getTaskAbsolutePath(final TaskInfo taskInfo) {
        String path = null;
        if (taskInfo != null) {
            path = handlePreVersionPath(taskInfo.mFilePath) + taskInfo.mFileName;
        }
        return path;
    }
    
    /**
     * Same path as getTaskAbsolutePath, plus ".td" for every task type other than 1 and 7. For
     * example, "/sdcard/dl/" with "a.mp4" becomes "/sdcard/dl/a.mp4.td".
     */
    public static String getTaskRunningFilePath(final TaskInfo taskInfo) {
        String path = null;
        if (taskInfo != null) {
            path = handlePreVersionPath(taskInfo.mFilePath) + taskInfo.mFileName;
            if (1 != taskInfo.mTaskType && 7 != taskInfo.mTaskType) {
                path += ".td";
            }
        }
        return path;
    }
    
    /**
     * Uses the separate "task_pref" preferences file, not "task_list"; a null context yields null.
     */
    public static SharedPreferences getTaskSharedPreferences(final Context context) {
        SharedPreferences sharedPreferences = null;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("task_pref", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
    
    /**
     * Returns 0 until saveUnSeen has stored a value.
     */
    public static int getUnSeen(final Context context) {
        return context.getSharedPreferences("task_list", Context.MODE_PRIVATE).getInt("unseen", 0);
    }
    
    /**
     * Adds a trailing slash so a file name can be appended: "/sdcard/dl" becomes "/sdcard/dl/". A
     * path already ending in "/" is unchanged, and null stays null.
     */
    public static String handlePreVersionPath(final String path) {
        if (path != null && !path.endsWith("/")) {
            return path + "/";
        }
        return path;
    }
    
    /**
     * Stores the JSON text that getAllDown parses back. A null object writes nothing, and commit
     * writes synchronously before returning.
     */
    public static void saveAllDown(final Context context, final JSONObject jsonObject) {
        if (jsonObject != null) {
            final SharedPreferences.Editor edit = context.getSharedPreferences("task_list", Context.MODE_PRIVATE).edit();
            if (edit != null) {
                edit.putString("alldown", jsonObject.toString());
                edit.commit();
            }
        }
    }
    
    /**
     * Overwrites the count that getUnSeen reads.
     */
    public static void saveUnSeen(final Context context, final int unseenCount) {
        final SharedPreferences.Editor edit = context.getSharedPreferences("task_list", Context.MODE_PRIVATE).edit();
        if (edit != null) {
            edit.putInt("unseen", unseenCount);
            edit.commit();
        }
    }
    
    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is thrown as is. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(...), so the
        // compiler sees that path end.
        throw (T)thrown;
    }
}
