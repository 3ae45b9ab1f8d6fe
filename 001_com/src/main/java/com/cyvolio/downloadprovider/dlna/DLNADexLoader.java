/*
 * Copies a dex jar from the app's assets into a private subdirectory of the files directory. It
 * then passes that jar, the context's class loader and a code cache directory to
 * XLDexInstaller.installSecondaryDexes so its classes can be loaded. install is synchronized and
 * uses two static flags so that a finished or running install is not repeated. Failures are passed
 * to the optional ErrorReport callback instead of being thrown. Installation is attempted only
 * after the asset has been copied in full.
 */
package com.cyvolio.downloadprovider.dlna;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Installs the DLNA library dex jar bundled in the assets.
 */
public class DLNADexLoader {
    static final String TAG = "DLNADexLoader";
    /**
     * Set only when installSecondaryDexes returns without an exception; once true, every later
     * install call returns at once for the life of the process.
     */
    static boolean sInstalled = false;
    /**
     * Guards against a second install while one is running; it is cleared on each exit path after
     * being set.
     */
    static boolean sInstalling = false;

    static final String ASSETS_PATH_LIBDLNA_DEX = "xl_libdlna_dex.jar";

    /**
     * Receives exceptions caught during install; a null reporter is allowed, and errors are then
     * dropped.
     */
    public interface ErrorReport {
        public void postCatchedException(final Throwable throwable);
    }

    public static synchronized void install(Context context, final ErrorReport errorReporter) {
        ClassLoader classLoader;
        try {
            classLoader = context.getClassLoader();
        } catch (RuntimeException e) {
            if (null != errorReporter) {
                errorReporter.postCatchedException(e);
            }
            return;
        }

        // The flags are checked only after the class loader is fetched, so a failing
        // getClassLoader is still reported even when the jar is already installed.
        if (sInstalled || sInstalling) {
            return;
        }

        sInstalling = true;
        File codeCacheDir = getCodeCacheDir(context);

        File xlDexJarFile = extraDexJarFile(context);
        if (xlDexJarFile == null) {
            // This return is outside the try/finally below, so the flag must be reset here or
            // later installs would be skipped.
            sInstalling = false;
            if (null != errorReporter) {
                errorReporter.postCatchedException(new IOException("Install DLNA dex Error: Can not extra dex file."));
            }
            return;
        }

        final ArrayList<File> additionalClassPathEntries = new ArrayList<File>();
        additionalClassPathEntries.add(xlDexJarFile);
        try {
            XLDexInstaller.installSecondaryDexes(classLoader, codeCacheDir, additionalClassPathEntries);
            sInstalled = true;
        } catch (IllegalAccessException |
                NoSuchMethodException |
                NoSuchFieldException |
                InvocationTargetException |
                IOException e) {
            e.printStackTrace();
            if (null != errorReporter) {
                errorReporter.postCatchedException(e);
            }

        } finally {
            sInstalling = false;
            new StringBuilder().append("End install DLNA dex: installed = ").append(sInstalled);
        }
    }

    /**
     * Returns the copied file only when the asset opened and the whole copy and flush succeeded,
     * otherwise null; an existing copy is overwritten because FileOutputStream truncates it.
     */
    private static File extraDexJarFile(Context context) {
        File xlPrivateDataDir = new File(context.getFilesDir().getAbsolutePath(), "xl_dex_cache");
        File xlDexJarFile1 = new File(xlPrivateDataDir, ASSETS_PATH_LIBDLNA_DEX);
        // The mkdir result is ignored; if the directory is missing, opening the output stream
        // fails and null is returned.
        xlPrivateDataDir.mkdir();
        File xlDexJarFile2 = null;

        InputStream xlDexJarIs = null;
        OutputStream fileOutputStream = null;
        try {
            xlDexJarIs = context.getAssets().open(ASSETS_PATH_LIBDLNA_DEX);
            if (xlDexJarIs == null) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            fileOutputStream = new FileOutputStream(xlDexJarFile1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileOutputStream != null) {
            byte[] buffer = new byte[1024];
            int i = 0;
            try {
                i = xlDexJarIs.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                while (i > 0) {
                    fileOutputStream.write(buffer, 0, i);
                    i = xlDexJarIs.read(buffer);
                }
                fileOutputStream.flush();
                // Assigned only after the full copy and flush, so a copy that fails partway yields
                // null.
                xlDexJarFile2 = xlDexJarFile1;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Both streams are closed whatever the copy outcome, and errors on close are ignored.
        if (xlDexJarIs != null) {
            try {
                xlDexJarIs.close();
            } catch (IOException e) {

            }
        }

        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {

            }
        }
        return xlDexJarFile2;
    }

    private static File getCodeCacheDir(Context context) {


        // Context.getCodeCacheDir exists only from API 21, so older releases use a private app
        // directory obtained from getDir instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            return context.getCodeCacheDir();

        } else {

            return context.getDir("dex_code", Context.MODE_PRIVATE);

        }

    }

}
