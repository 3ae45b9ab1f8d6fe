/*
 * Static settings shared by the statistics code: the two upload base URLs, an lc string chosen by
 * a strategy, a fixed send interval and priority threshold, and a database size cap derived from
 * free space on the data partition. All values sit in static fields, so they are process-wide and
 * start from their initial values when the process starts. EventAgent's setters write them, and
 * the dispatcher reads the threshold.
 */
package com.cyvolio.stat;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class EventConfig {

    private static String reportDataBaseUrl = null;

    private static String nReportBaseUrl = null;

    private static String lc;

    private static Double dbSizeRatio = null;

    /**
     * Starting cap of 10 MiB (10 × 1024 × 1024 bytes); getMaxDbSize overwrites it.
     */
    private static long maxDbSize = 10485760L;

    public static final String USERAGENT = "Mozilla/4.0";

    /**
     * Fixed at five minutes (300000 ms) whatever the context.
     */
    public static long getEventUploadMinSendInterval(Context context) {
        return 300000L;
    }

    /**
     * dispatchEvent drops events whose priority is at or below this value, so a threshold of 0
     * drops only priority 0.
     */
    public static int getEventUploadPriorityThreshold(Context context) {
        return 0;
    }

    /**
     * Null and empty both come back as "", so callers never receive null.
     */
    public static String getLc(Context context) {
        if ((lc == null) || (lc.length() == 0)) {
            return "";
        }
        return lc;
    }

    @SuppressWarnings("deprecation")
    public static long getMaxDbSize(Context context) {
        // Unless dbSizeRatio holds exactly 0.1, the cap is recomputed from the current free space
        // on every call.
        if (dbSizeRatio == null || !dbSizeRatio.equals(0.1)) {
            File dataDirectory = Environment.getDataDirectory();
            StatFs statFs = new StatFs(dataDirectory.getPath());
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getAvailableBlocks();
            // A tenth of the free space, capped at 10 MB, at least 1 MB, never above a third.
            maxDbSize = Math.min(10485760L, (long) (blockCount * blockSize * 0.1D));
            maxDbSize = Math.max(1048576L, maxDbSize);
            // Example: with 30 MB free, min(10 MB, 3 MB) gives 3 MB and both later steps keep it.
            // With 2 MB free, the 1 MB floor is cut back to about 0.67 MB by this third rule.
            maxDbSize = Math.min(maxDbSize, (long) (blockCount * blockSize / 3.0D));
            
        }
        return maxDbSize;
    }

    public static String getNReportDataUrl(Context context) {
        return nReportBaseUrl;
    }

    public static String getReportDataUrl(Context context) {
        return reportDataBaseUrl;
    }

    /**
     * Null until setReportBaseUrl has supplied a base.
     */
    public static String getReportTokenUrl(Context context) {
        String baseUrl = reportDataBaseUrl;
        if (baseUrl == null)
            return null;
        return baseUrl + "/tokens";
    }

    /**
     * Strategy 0 reads lc from the SIM and 1 from the network operator; any other value clears it,
     * so getLc then returns "".
     */
    public static void setLcStrategy(Context context, int currentLcStrategy) {
        if (currentLcStrategy == 0) {
            lc = StatUtil.getLcFromSim(context);
        } else if (1 == currentLcStrategy) {
            lc = StatUtil.getLcFromOperator(context);
        } else {
            lc = null;
        }
    }

    public static void setNReportBaseUrl(String reportUrl) {
        nReportBaseUrl = reportUrl;
    }

    public static void setReportBaseUrl(String reportUrl) {
        reportDataBaseUrl = reportUrl;
    }
}
