/*
 * Keeps a session's recorded clips in memory in recording order, with their files under the app's
 * external cache directory, and joins them into one video. checkPath sets that directory, getClip
 * names the next file, pushClip stores the clip and stopCurClip records its length into a running
 * total. deletePart, popClip and clipClear remove clips, and joinMp4 concatenates the stored files
 * and writes a PNG thumbnail when a thumbnail path is set.
 */
package com.duanqu.qupai.minisdk.record;

import android.content.Context;
import android.graphics.Bitmap;

import com.duanqu.qupai.media.VideoUtil;
import com.duanqu.qupai.minisdk.util.DebugUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class MiniClipManager {
    private int width;
    private int height;


    /**
     * Sum of lengths given to stopCurClip less those of deleted parts, in the caller's unit; e.g.
     * 1200 and 800 total 2000, and deleting part 1 leaves 800.
     */
    private long countTime = 0;
    private Vector<Clip> clipArray;
    private Context context;
    /**
     * Cache directory ending in "/", set by checkPath; getClip builds file names on it.
     */
    private String curClipPath;
    private String outFileEnd = ".mp4";
    private String thumbnailPath = null;
    private String curClipFile;
    private String curClipPngPath;
    /**
     * Only grows, even across clipClear, so later clips get new numbers.
     */
    private int nextClipIndex = 0;


    public MiniClipManager(Context context) {
        this.context = context;
        clipArray = new Vector<Clip>();
    }
    public void setSize(int w,int h) {
        this.width = w;
        this.height = h;
    }
    public void setFormat(String format) {
        outFileEnd = "."+format;
    }
    /**
     * Returns -1 when no external cache directory is available, else 0 after creating the
     * directory if needed; call it before getClip.
     */
    public int checkPath() {
        DebugUtil.logE("qupai clipmanager", "context.getExternalCacheDir()"+context.getExternalCacheDir());
        File file = context.getExternalCacheDir();
        if (file == null) {
            return -1;
        }
        curClipPath = file.getAbsolutePath() + "/";
        DebugUtil.logE(Tag, curClipPath);
        File path = new File(curClipPath);
        if (path.exists() == false) {
            path.mkdirs();
        }
        return 0;
    }
    /**
     * Removes the oldest clip and returns its path without deleting the file; the list must not be
     * empty.
     */
    public String popClip() {
        String filePath = clipArray.get(0).getPath();
        clipArray.remove(0);
        return filePath;
    }
    private final String Tag = "qupai_MiniClipManager";
    /**
     * Builds the next clip, named by a number that grows with each call, e.g. "3.mp4" for ".mp4";
     * it is not stored until pushClip.
     */
    public Clip getClip() {
        int index = nextClipIndex++;
        curClipFile = curClipPath + index + outFileEnd;
        curClipPngPath = curClipPath + index + ".yuv";
        Clip nclip = new Clip();
        nclip.setPath(curClipFile);
        nclip.setThumbnailPath(curClipPngPath);
        DebugUtil.logE(Tag, curClipFile);
        return nclip;
    }
    public void pushClip(Clip clip) {
        clipArray.add(clip);
    }
    /**
     * Applies to the most recently pushed clip; with no clips it does nothing.
     */
    public void stopCurClip(long time) {
        if (clipArray.size() > 0) {
            clipArray.get(clipArray.size() - 1).setTimeLength(time);
            countTime += time;
        }
    }
    public int getClipCount() {
        return clipArray.size();
    }
    /**
     * Deletes every clip's file, empties the list and resets the total to 0.
     */
    public void clipClear() {
        while(clipArray.size() != 0) {
            File file = new File(clipArray.get(0).getPath());
            if (file.exists()) {
                file.delete();
            }
            clipArray.remove(0);
        }
        countTime = 0;
    }
    /**
     * Returns -1 for null output or no clips, the join's code when nonzero, else the thumbnail
     * result.
     */
    public synchronized int joinMp4(String outputFile) {
        if (outputFile != null) {
            DebugUtil.logE("qupai", "output " + outputFile);
            int size = clipArray.size();
            if (size == 0) {
                return -1;
            }
            String [] inputfile = new String[size];
            for (int i = 0; i < size; i++) {
                inputfile[i] = clipArray.get(i).getPath();
                DebugUtil.logE("qupai", "input " + i + inputfile[i]);

            }
            int code =  VideoUtil.joinMp4(inputfile, outputFile);
            DebugUtil.logE("qupai", "get thumbnailpath");
            if (code == 0) {
                return createThumbnailPath(outputFile);
            } else {
                return code;
            }
        } else {
            return -1;
        }
    }
    /**
     * Part numbers count from 1, so part 2 removes index 1; the file is deleted and its length
     * taken off the total. Returns -1 when out of range.
     */
    public synchronized int deletePart(int partNumber) {
        if (partNumber <= 0 || partNumber > clipArray.size()) {
            return -1;
        }
        File file = new File(clipArray.get(partNumber - 1).getPath());
        long delTime = clipArray.get(partNumber - 1).getTimeLength();
        if (file.exists()) {
            file.delete();
        }
        clipArray.remove(partNumber - 1);
        countTime -= delTime;
        return 0;
    }
    public long getCountTime() {
        return countTime ;
    }
    public void setThumbnailPath(String path) {
        this.thumbnailPath = path;
    }
    public int createThumbnailPath(String videoPath) {
        if(thumbnailPath != null) {
            // One int per pixel at the size from setSize, read back as ARGB_8888.
            int [] buf = new int[this.width * this.height];
            VideoUtil.getThumbnail(videoPath, this.width, this.height, buf);
            Bitmap bmap = Bitmap.createBitmap(buf, width, height, Bitmap.Config.ARGB_8888);
            try {
                saveBitmap(bmap, thumbnailPath);
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }
    private void saveBitmap(Bitmap bmap, String path)throws IOException{
        File saveFile = new File(path);
        if (saveFile.exists()) {
            saveFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(saveFile);
            if (bmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }



    /**
     * Inner class, so each Clip belongs to a manager; holds a file path, a length and a frame
     * path, null or 0 until set.
     */
    public class Clip {
        private String filePath;
        private long timeLength;
        private String thumbnailPath;

        public Clip() {
            filePath = null;
            timeLength = 0;
            thumbnailPath = null;
        }
        public String getPath() {
            return filePath;
        }

        public void setPath(String path) {
            filePath = path;
        }
        public void setTimeLength(long time) {
            timeLength = time;
        }
        public long getTimeLength() {
            return timeLength;
        }

        public void setThumbnailPath(String path) {
            thumbnailPath = path;
        }
        public String getThumbnailPath() {
            return thumbnailPath;
        }
    }


}
