/*
 * Keeps a channel identifier in a file named channel in the app cache directory, with a copy held
 * in memory. The object is a lazily created singleton whose context comes from
 * BrothersApplication.getInstance(). getChannelData reads the file on the first call and serves
 * the cached value after that. saveChannelData updates the cached value and either writes or
 * deletes the file.
 */
package com.cyvolio.downloadprovider.model;

import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class XLDataFileProvider {
    private static XLDataFileProvider instance;
    /**
     * This is the monitor for the second null check in getInstance, so concurrent first calls
     * build only one provider.
     */
    private static final Object lock;
    private String channelCache;
    /**
     * Once this is set, getChannelData ignores both its argument and the file.
     */
    private boolean channelLoaded;
    private final Context context;

    static {
        lock = new Object();
        instance = null;
    }

    private XLDataFileProvider() {
        this.channelCache = null;
        this.channelLoaded = false;
        this.context = BrothersApplication.getInstance();
    }

    public static XLDataFileProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new XLDataFileProvider();
                }
            }
        }
        return instance;
    }

    public final boolean checkHadChannelData() {
        File dataFile = new File(this.context.getCacheDir().getAbsolutePath() + File.separator + "channel");
        return dataFile.exists() && dataFile.isFile();
    }

    /**
     * The argument is returned only when the file exists but reading it throws. A missing file
     * gives null, and after the first call the cached value is returned. Example: a first call
     * with "x" and no file returns null, and later calls also return null until saveChannelData
     * sets the cache.
     */
    public final String getChannelData(String defaultId) {
        if (this.channelLoaded) {
            defaultId = this.channelCache;
        } else {
            // On a read failure the given default is kept
            String result = defaultId;
            File dataFile = new File(this.context.getCacheDir().getAbsolutePath() + File.separator + "channel");
            if (dataFile.exists() && dataFile.isFile()) {
                InputStreamReader reader = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[1024];
                    reader = new InputStreamReader(new FileInputStream(dataFile));
                    // Reads in chunks of 1024 chars until read returns -1, then the whole text
                    // becomes the result. The reader decodes with the platform default charset.
                    do {
                        int len = reader.read(buf, 0, 1024);
                        if (-1 != len) {
                            sb.append(buf, 0, len);
                            continue;
                        }
                        result = new String(sb.toString());
                        break;
                    } while (true);
                    // On success the reader is closed here; the catch blocks close it on failure.
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException closeError) {
                        }
                    }
                } catch (Throwable th) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                    // Errors that are not Exceptions are rethrown after the reader is closed.
                    throw th;
                }
            } else {
                result = null;
            }
            // The value is marked as loaded even after a failed read, so the failure is not
            // retried and the default stays cached.
            this.channelLoaded = true;
            this.channelCache = result;
            defaultId = result;
        }
        return defaultId;
    }

    /**
     * The cached value takes channelId even when it is empty or the write fails. A null or empty
     * id deletes the file only when isDefault is true, and it always returns false. True means the
     * text was written and flushed.
     */
    public final boolean saveChannelData(String channelId, boolean isDefault) {
        boolean result = false;
        this.channelCache = channelId;
        File dataFile = new File(this.context.getCacheDir().getAbsolutePath() + File.separator + "channel");
        if (channelId == null || channelId.length() <= 0) {
            if (isDefault) {
                dataFile.delete();
            }
        } else {
            OutputStreamWriter writer = null;
            try {
                // FileOutputStream truncates any existing file, so the file holds only the latest
                // id.
                writer = new OutputStreamWriter(new FileOutputStream(dataFile));
                writer.write(channelId);
                writer.flush();
                result = true;
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception closeError) {
                    }
                }
            } catch (Throwable th) {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
                throw th;
            }
        }
        return result;
    }
}
