/*
 * Provides helpers for importing local music. They find cover art through MediaStore album-art
 * URIs, measure and decode bitmaps from URIs or file paths, and copy a track into its own folder
 * under external storage. A cover candidate is checked by first reading only its bounds and then
 * decoding a downsampled copy to confirm the image loads. copyToMusicDir builds
 * <external>/00_music/song_<id>/, copies the audio there as audio.mp3 and re-encodes the cover as
 * a PNG icon, removing the files when any step fails. MusicScaner calls getCoverUri and
 * ConvertUriToPath, and MusicSession calls copyToMusicDir and createMusicDir.
 */
package com.duanqu.qupaiui.editor.music;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.duanqu.qupaiui.utils.FileUtil;
import com.cyvolio.common.base.XLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MusicUtil {

    public static final String TAG = "MusicUtil";
    /**
     * Base URI for album-level art. An album ID is appended to it to address one album's image.
     */
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    private static final String MUSIC_ROOT_DIR = "00_music";
    private static final String MUSIC_DIR_PREFIX = "song_";
    private static final String MUSIC_FILE_NAME = "audio.mp3";
    private static final String ICON_FILE_NAME = "icon_without_name.png";
    private static final int ICON_DEFAULT_SIZE = 200;
    private static final String DEFAULT_ICON_PATH = "";

    public static Uri getCoverUri(Context context,long musicId,long albumId){
        // 专辑id和歌曲id都小于0时直接返回null
        if(context != null && (musicId >= 0 || albumId >= 0)) {
            // 如果专辑id不小于0，并且图片有效，则直接返回
            Uri uri = null;
            if (albumId >= 0) {
                Uri albumUri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
                if (isValidUri(context,albumUri)) {
                    uri = albumUri;
                }
            }
            // 如果uri为空，并且歌曲id不为小于0，则从歌曲封面中获取封面信息
            if (uri == null && musicId >= 0) {
                // Per-track art is reached through the track's own media row, built from the track
                // ID.
                String coverpath = "content://media/external/audio/media/" + musicId + "/albumart";
                Uri albumUri = Uri.parse(coverpath);
                if (isValidUri(context,albumUri)) {
                    uri = albumUri;
                }
            }
            return uri;
        }
        return null;
    }

    public static boolean isValidUri(Context context,Uri uri){
        XLLog.d(TAG, "--isValidUri----" + uri.toString());
        // Bounds come from a bounds-only decode, and null means the stream could not be opened or
        // read.
        Size bounds = getBitmapBoundWithUri(context,uri);
        if(bounds == null) return false;
        // The natural log of a small side divided by 8 sets the power of two. For a 500x400 image:
        // 400/8 = 50, ln 50 ≈ 3.9, truncated to 3, so 2^3 = 8. A side under 16 gives a result of 0
        // or less, and the sample size falls back to 1.
        int inSampleSize = (int) Math.log(Math.min(bounds.mHeight, bounds.mWidth) / 8);
        inSampleSize = inSampleSize > 0 ? (int) Math.pow(2, inSampleSize) : 1;
        Bitmap bitmap = getBitmapFromUri(context, uri, inSampleSize);
        if (bitmap != null) {
            // The decoded bitmap is only a probe, so it is recycled right away.
            bitmap.recycle();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reads the _data column of the first row the URI returns. The result is null when there is no
     * context, no URI or no row, or when any step throws.
     */
    public static String ConvertUriToPath(Context context, Uri uri) {
        if(context == null) return null;
        String path = null;
        if (uri != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().
                        query(uri, null, null, null, null);
                if(cursor != null && cursor.moveToFirst()){
                    int index = cursor.getColumnIndex("_data");
                    path = cursor.getString(index);
                }

            } catch (Exception e) {
                e.getMessage();
            } finally{
                if(cursor!=null)
                    cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes at ARGB_8888 with the given subsampling. An IOException while opening or reading
     * gives null.
     */
    public static Bitmap getBitmapFromUri(Context context,Uri uri,int inSampleSize){
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize; //设置图片被缩小的程度,inSampleSize=4则宽高都变为原来的1/4
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream inputStream =
                    context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the file is missing or reading fails. For data BitmapFactory cannot parse,
     * outWidth and outHeight are -1, so a Size with negative values is returned.
     */
    public static Size getBitmapBoundWithPath(String path){
        if(FileUtil.isFileExisted(path)) {
            Size result = null;
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                result = new Size(options.outWidth, options.outHeight);
            }  catch (IOException e) {
                e.getMessage();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
        return null;
    }

    public static Size getBitmapBoundWithUri(Context context,Uri uri){
        InputStream inputStream = null;
        try {
            Size result = null;
            XLLog.d(TAG, "--getBitmapBoundWithUri---");
            inputStream = context.getContentResolver().openInputStream(uri);
            // A provider can return a null stream, and that case is treated as no image.
            if(inputStream == null) return result;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            result = new Size(options.outWidth, options.outHeight);
            return result;
        } catch (IOException e) {
            XLLog.d(TAG, "exception:" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    XLLog.d(TAG, "exception:" + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * A sample size of zero or less is raised to 1, and a missing path or one that is not a
     * regular file gives null, so callers may pass a computed ratio of 0.
     */
    public static Bitmap getBitmapWithPath(String path,int inSampleSize){
        if(TextUtils.isEmpty(path)) return null;
        Bitmap bitmap = null;
        inSampleSize = inSampleSize > 0? inSampleSize:1;
        File file = new File(path);
        if(!file.exists() || !file.isFile())
            return bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize; //设置图片被缩小的程度,inSampleSize=4则宽高都变为原来的1/4
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * Builds the root path with a trailing separator and returns null when
     * FileUtil.createDirectory reports failure.
     */
    public static String getMusicRootDir(){
        String directory = Environment.getExternalStorageDirectory().
                getAbsolutePath() + File.separator + MUSIC_ROOT_DIR + File.separator;
        File file = new File(directory);
        boolean isSuc;
        if(!(isSuc = FileUtil.createDirectory(directory))){
            directory = null;
        }
        return directory;
    }

    /**
     * The audio file must exist. A cover that is missing is replaced by the default path; when that
     * path is empty, no icon is saved. The audio copy and any icon must succeed; otherwise the two
     * files and the song directory are deleted.
     */
    public static boolean copyToMusicDir(Music music){
        if(!FileUtil.isFileExisted(music.getPath())) return false;
        boolean result = false;
        if(!FileUtil.isFileExisted(music.getCoverPath())) {
            music.setCoverPath(DEFAULT_ICON_PATH);
        }
        // Creating the song folder also creates the root. A null result means there is no
        // destination, and false is returned without copying anything.
        String musicDir = createMusicDir(music.getMusicId());
        if(musicDir != null){
            File musicDirFile = new File(musicDir);
            File musicDistFile = new File(musicDirFile,MUSIC_FILE_NAME);
            File iconDistFile = new File(musicDirFile,ICON_FILE_NAME);
            File musicFile = new File(music.getPath());
            boolean isSuc = standardAndSaveMusic(musicFile, musicDistFile);
            // The icon operand comes first, so the icon is attempted even after the audio copy
            // failed. A failure of either one makes the whole copy fail.
            isSuc = (TextUtils.isEmpty(music.getCoverPath())
                    || standardAndSaveIcon(new File(music.getCoverPath()), iconDistFile)) && isSuc;
            result = isSuc;
            if(!isSuc){
                FileUtil.deleteFile(musicDistFile);
                FileUtil.deleteFile(iconDistFile);
                FileUtil.deleteFile(musicDirFile);
            }
        }
        return result;
    }

    private static boolean standardAndSaveMusic(File src,File dist){
        return FileUtil.copyFile(src, dist);
    }

    /**
     * Decodes at a reduced size, scales back to the original pixel size and saves the result as
     * PNG. For example, a 1000x800 cover gives 800/200 = 4, decodes to about 250x200, and
     * scaleBitmap stretches it to 1000x800. Covers whose smaller side is under 200 get a ratio of
     * 0, which getBitmapWithPath raises to 1.
     */
    private static boolean standardAndSaveIcon(File src,File dist){
        boolean isSuc = false;
        Size size = MusicUtil.getBitmapBoundWithPath(src.getAbsolutePath());
        if(size != null) {
            int inSampleSize = Math.min(size.mHeight, size.mWidth);
            inSampleSize = inSampleSize / ICON_DEFAULT_SIZE;
            Bitmap srcBitmap = MusicUtil.getBitmapWithPath(src.getAbsolutePath(), inSampleSize);
            if (srcBitmap != null) {
                // scaleBitmap may hand back srcBitmap itself, so it is recycled only after saving
                Bitmap scaledBitmap = scaleBitmap(srcBitmap, size.mWidth, size.mHeight);
                if (scaledBitmap != null) {
                    if (saveBitmap(scaledBitmap, dist)) {
                        srcBitmap.recycle();
                        isSuc = true;
                    } else {
                        srcBitmap.recycle();
                    }
                }
            }
        }
        return isSuc;
    }

    /**
     * Deletes any existing file first and writes a PNG, a format for which the quality argument
     * has no effect. Any exception, including a failure to open the file, returns false.
     */
    private static boolean saveBitmap(Bitmap bitmap, File file) {
        if (file.exists()) {
            file.delete();
        }
        boolean isSuccess = false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            isSuccess = true;
        } catch (Exception e) {
            e.getMessage();
        }
        return isSuccess;
    }

    /**
     * Scale factors are target divided by actual on each axis, with filtering on. For example,
     * going from 250x200 to 1000x800 uses dx = dy = 4.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap,int tar_width,int tar_height){
        Bitmap result = null;
        if(bitmap != null){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float dx = (float) tar_width / width;
            float dy = (float) tar_height / height;
            matrix.postScale(dx, dy);
            result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return result;
    }

    /**
     * Appends song_<id> to the root, which already ends in a separator. For example, ID 42 gives
     * .../00_music/song_42 with no trailing separator. The result is null when either directory
     * cannot be created.
     */
    public static String createMusicDir(long musicId){
        String rootDir = getMusicRootDir();
        String musicDir = null;
        if(rootDir != null) {
            musicDir = rootDir + MUSIC_DIR_PREFIX + musicId;
            if(!FileUtil.createDirectory(musicDir))
                musicDir = null;
        }
        return musicDir;
    }
}
