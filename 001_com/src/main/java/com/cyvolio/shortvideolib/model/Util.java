/*
 * Stateless static helpers for the video module: case-insensitive highlighting in a TextView,
 * dp-to-pixel conversion, reading a local video's duration, power-of-two bitmap downsampling,
 * small string helpers, and starting a view intent built from a key. downSampleBitmap takes its
 * divisor from calculateInSampleSize.
 */
package com.cyvolio.shortvideolib.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    private static class Range {
        private Range(int st, int ed) {
            start = st;
            end = ed;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public int start;
        public int end;
    };

    public static void textEmphasize(TextView textView, String str, String hl, int color) {
        textEmphasize(textView, str, hl, 0, color);
    }

    /**
     * Matching runs on lowercased copies but spans go on the original string, so its casing is
     * kept; a size of 0 adds only the color span.
     */
    public static void textEmphasize(TextView textView, String str, String hl, int size, int color) {
        List<Range> list = new ArrayList<Range>();
        String strU = str.toLowerCase();
        String hlU = hl.toLowerCase();

        // contains is true for an empty highlight, so the isEmpty check is what sends that case to
        // plain text.
        if (!strU.contains(hlU) || TextUtils.isEmpty(hl)) {
            textView.setText(str);
            return;
        }
        int len = hlU.length();
        int start = 0;
        int end = 0;
        while (true) {
            int at = strU.indexOf(hlU, start);
            if (at == -1) {
                break;
            }
            end = at + len;
            list.add(new Range(at, end));
            // Searching resumes after each match, so matches never overlap: for str "Abcab" and hl
            // "ab" the ranges are [0,2) and [3,5).
            start = at + len;
            if (start > strU.length()) {
                break;
            }
        }
        SpannableStringBuilder styledText = new SpannableStringBuilder(str);
        for (Range range : list) {
            if (range.getStart() != range.getEnd()) {
                styledText.setSpan(new ForegroundColorSpan(color), range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (0 != size) {
                    styledText.setSpan(new AbsoluteSizeSpan(size), range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(styledText);
    }

    public static int getFlvDuration(String flv) {
        File file = new File(flv);
        return 3000;
    }

    public static float convertDpToPixel(Context context, float dp) {
        // Android's baseline is 160 dpi; at 480 dpi, 120 dp becomes 120 * 3 = 360 pixels.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Returns milliseconds, or 0 for an empty path or any failure, including a missing duration
     * entry that makes parseLong throw.
     */
    public static long getLocalVideoDuration(Context context, String path) {
        long duration = 0;
        if (!TextUtils.isEmpty(path)) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                File file = new File(path);
                retriever.setDataSource(context, Uri.fromFile(file));
                String timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = Long.parseLong(timeString);
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Non-positive targets return the source unchanged; otherwise both sides are divided by the
     * same power of two, keeping the aspect ratio up to integer rounding.
     */
    public static Bitmap downSampleBitmap(Bitmap source, int newWidth, int newHeight) {
        if (newHeight <= 0 || newWidth <= 0) {
            return source;
        }
        BitmapFactory.Options outOpts = new BitmapFactory.Options();
        outOpts.outHeight = source.getHeight();
        outOpts.outWidth = source.getWidth();
        outOpts.inSampleSize = calculateInSampleSize(outOpts, newWidth, newHeight);
        int width = outOpts.outWidth / outOpts.inSampleSize;
        int height = outOpts.outHeight / outOpts.inSampleSize;
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * Doubles the divisor while both halved sides, divided by it, still reach the target, so the
     * result keeps each side at or above it: for 1920x1080 and a 120x180 target the divisor goes
     * 1, 2, 4, then 540/4 = 135 < 180 stops it at 4, giving 480x270.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int newWidth, int newHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > newHeight || width > newWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= newHeight && (halfWidth / inSampleSize) >= newWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * "clip.v2.mp4" gives "clip.v2"; a name with no dot comes back as is.
     */
    public static String getNameFromFilename(String filename) {
        int dotPos = filename.lastIndexOf('.');
        if (dotPos != -1) {
            return filename.substring(0, dotPos);
        }
        return filename;
    }

    /**
     * Counts one per character in U+4E00 to U+9FA5; null or empty text gives 0, and "ab中文" gives
     * 2.
     */
    public static int getChineseCount(String text) {
        int count = 0;
        if (!TextUtils.isEmpty(text)) {
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = p.matcher(text);
            while (m.find()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Appends key to a fixed URI; returns false when starting the activity throws, as when no app
     * handles the URI.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
