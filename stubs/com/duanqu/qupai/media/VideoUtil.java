// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's native video tools, not rebuilt: joining clips is the muxer's work (only a single clip is "joined", by copying it; more answer -1), and a thumbnail is the frame that Android's MediaMetadataRetriever gives (0 when it gives none, -1 when none).
package com.duanqu.qupai.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoUtil {
    public static int joinMp4(String[] inputs, String output) {
        if (inputs == null || inputs.length != 1) {
            return -1;
        }
        try (InputStream in = new FileInputStream(inputs[0]); OutputStream out = new FileOutputStream(new File(output))) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The first frame, scaled to width x height, as ARGB pixels into buf. */
    public static int getThumbnail(String path, int width, int height, int[] buf) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return -1;
            }
            Bitmap.createScaledBitmap(frame, width, height, true).getPixels(buf, 0, width, 0, 0, width, height);
            return 0;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // released
            }
        }
    }
}
