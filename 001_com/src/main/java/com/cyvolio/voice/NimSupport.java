/*
 * Decides whether the voice chat native libraries can be used. It first tries to load them from
 * the app, and if that fails it downloads and loads an armeabi-v7a bundle through SoLoadRequest.
 * isSupport runs the load probe once and answers every callback queued while it runs.
 * enableSupport builds on isSupport and starts the download once, only after a negative probe. All
 * state is static and never reset, so later callers get the stored result.
 */
package com.cyvolio.voice;

import android.content.Context;

import com.cyvolio.tdlive.async.Task;
import com.cyvolio.tdlive.async.TaskCallable;
import com.cyvolio.tdlive.async.TaskConsumer;
import com.cyvolio.tdlive.util.ListenerSet;
import com.cyvolio.tdlive.util.SoLoadRequest;
import com.cyvolio.tdlive.util.SoLoader;
import com.cyvolio.tdlive.util.XLog;

public class NimSupport {
    private static final String TAG = "NimSupport";
    private static final String SO_URL = "http://downloads.example/nim/armeabi-v7a.zip";
    /**
     * Load order for the probe; isLibSupport strips the lib prefix and .so suffix. The same list,
     * paired by index with SO_MD5, goes to the downloader.
     */
    private static final String[] SO_LIBS = new String[]{
            "libNimSoVersion.so",
            "libne_audio.so",
            "libnrtc_engine.so",
            "libnrtc_network.so",
            "librts_network.so",
    };
    private static final String[] SO_MD5 = new String[]{
            "fd903629a762ba1fe58b9076a3890451",
            "eec9d0b385ddea3f4142b0af7dd0be77",
            "f857c97e799a31eda94c9ad4764a1d1d",
            "2fe80947f2cb7f93623ff90e6ab01dc5",
            "5362d8399abcf32d26cb586ba6c2d65a",
    };

    public interface Callback {
        void onCheckResult(boolean isSupport);
    }

    /**
     * Shared result of both the probe and the download, reported to every callback.
     */
    private static boolean mSupport = false;
    /**
     * Probe state: 0 not started, 1 running, 2 finished.
     */
    private static int mChecked = 0;
    private static ListenerSet<Callback> mChkCallback;
    /**
     * Download state with the same 0, 1, 2 meaning as mChecked.
     */
    private static int mLoaded = 0;
    private static ListenerSet<Callback> mCallback;

    public static void isSupport(final Callback callback) {
        if (mChkCallback == null) {
            mChkCallback = new ListenerSet<Callback>();
        }
        mChkCallback.add(callback);

        // Only the first call starts the probe; a call made while it runs (state 1) just queues
        // its callback for the pending consumer to fire.
        if (!mSupport && mChecked == 0) {
            mChecked = 1;
            Task.create(new TaskCallable<Object>() {
                @Override
                public Object call() {
                    if (isLibSupport()) {
                        mSupport = true;
                    }
                    mChecked = 2;
                    return null;
                }
            }).scheduleOn(Task.BACKGROUND).scheduleOn(Task.MAIN_THREAD).subscribe(new TaskConsumer<Object>() {
                @Override
                public void accept(Object o) {
                    // Every callback queued during the probe gets the same result, then the set is
                    // emptied so none is answered twice.
                    mChkCallback.fire(new ListenerSet.Event<Callback>() {
                        @Override
                        public void onFireEvent(Callback callback, Object... args) {
                            callback.onCheckResult(mSupport);
                        }
                    });
                    mChkCallback.clear();
                }
            });
        } else if (mChecked >= 2) {
            mChkCallback.fire(new ListenerSet.Event<Callback>() {
                @Override
                public void onFireEvent(Callback callback, Object... data) {
                    callback.onCheckResult(mSupport);
                }
            });
            mChkCallback.clear();
        }
    }

    public static void enableSupport(final Context context, final Callback callback) {
        if (mCallback == null) {
            mCallback = new ListenerSet<Callback>();
        }
        mCallback.add(callback);

        // The outer callback waits in mCallback until fireEvent; this inner one only decides
        // whether a download is needed.
        isSupport(new Callback() {
            @Override
            public void onCheckResult(boolean isSupport) {
                if (isSupport) {
                    fireEvent();
                } else if (mLoaded == 0) {
                    mLoaded = 1;
                    enableLibSupport(context);
                } else if (mLoaded >= 2) {
                    fireEvent();
                }
            }
        });
    }

    private static void enableLibSupport(Context context) {
        SoLoadRequest.with(context).setAbi("armeabi-v7a").setZipName("armeabi-v7a.zip").setUrl(SO_URL).setLibs(SO_LIBS).setMd5s(SO_MD5).load(new SoLoader.LoadListener() {
            @Override
            public void onLoadCompleted(int ret, String... args) {
                XLog.d(TAG, "support lib load ret:" + ret);
                // A ret of 0 means success and any other value means unsupported; mLoaded 2 makes
                // later enableSupport calls report this result directly.
                mSupport = ret == 0 ? true : false;
                mLoaded = 2;
                fireEvent();
            }
        });
    }

    private static boolean isLibSupport() {
        for (String lib : SO_LIBS) {
            // Stops at the first library that fails, catching Throwable so an UnsatisfiedLinkError
            // counts as unsupported; e.g. libne_audio.so is loaded as ne_audio.
            try {
                // strip the "lib" prefix and ".so" suffix
                System.loadLibrary(lib.substring(3, lib.length() - 3));
            } catch (Throwable e) {
                return false;
            }
        }
        return true;
    }

    private static void fireEvent() {
        mCallback.fire(new ListenerSet.Event<Callback>() {
            @Override
            public void onFireEvent(Callback listener, Object... data) {
                // Each listener is removed right after it is told, so an enableSupport callback
                // hears the result once.
                listener.onCheckResult(mSupport);
                mCallback.remove(listener);
            }
        });
    }
}
