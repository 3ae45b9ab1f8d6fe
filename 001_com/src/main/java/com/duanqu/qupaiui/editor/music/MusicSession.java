/*
 * Connects the device music scan to the editor session. Constructing an instance immediately
 * starts a MusicScaner scan, and the UI-thread callback stores the list and clears the scanning
 * flag. useMusic checks on a pool thread whether a resource row with the track's ID exists; if it
 * does, an AssetID of type 3 is handed to the EditorSession on the UI thread. If the row is
 * missing and saving was requested, the files are copied, a row is inserted through the content
 * provider, and the lookup runs once more without saving. A static lock keeps inserts from
 * different instances from interleaving.
 */
package com.duanqu.qupaiui.editor.music;

import android.app.Activity;
import android.content.ContentValues;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupaiui.dao.local.database.DBHelper;
import com.duanqu.qupaiui.editor.EditorSession;
import com.duanqu.qupaiui.editor.VideoEditResources;
import com.duanqu.qupaiui.provider.ProviderUris;
import com.cyvolio.shortvideolib.utils.ThreadPoolManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicSession {

    /**
     * Class-wide lock held for the whole copy-and-insert step, so two sessions never write the
     * same song folder or row at once.
     */
    private static Object sObject = new Object();

    List<Music> mMusics;

    /**
     * Declared volatile so that a read on any thread sees the value last written by the scan
     * callback.
     */
    volatile boolean mIsScanning = false;
    Activity mContext;
    /**
     * When this is null at the end of the scan, the result is only kept in mMusics.
     */
    MusicSessionListener mScanCompletedListener;
    final EditorSession mEditSession;

    public MusicSession(Activity activity, EditorSession session){
        mContext = activity;
        mEditSession = session;
        init();
    }

    private void init(){
        MusicScaner scaner = new MusicScaner(mContext);
        // Set before the scan starts, so isScanning reports true until the UI-thread callback
        // clears it.
        mIsScanning = true;
        scaner.scan(new MusicScaner.ScanListener() {
            @Override
            public void onCompleted(List<Music> musics) {
                mMusics = musics;
                mIsScanning = false;
                if(mScanCompletedListener != null){
                    mScanCompletedListener.onCompleted(musics);
                }
            }
        });
    }

    private void setScanCompletedListener(MusicSessionListener listener){
        mScanCompletedListener = listener;
    }

    /**
     * When the row is missing and isSave is false, nothing happens. When isSave is true, the track
     * is copied and inserted and then looked up again, and it is used only if that second lookup
     * finds the row.
     */
    public void useMusic(final Music music, final boolean isSave){
        if(music != null) {
            queryMusicFromDB(music, new MusicSessionListener<Boolean>() {
                @Override
                public void onCompleted(Boolean isInDb) {
                    if (isInDb) {
                        directUseMusic(music);
                    } else {
                        if (isSave) {
                            insertMusicToDB(music);
                            // Repeats the lookup with false, so a second miss does not insert
                            // again and the recursion stops after one level.
                            useMusic(music, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * The track ID is cast to int for the AssetID, and its type code 3 is the same value that
     * insertMusicToDB stores as resourceType.
     */
    final void directUseMusic(final Music music){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(mEditSession != null && music != null) {
                    final AssetID musicId = new AssetID(3,
                            (int) music.getMusicId());
                    mEditSession.useMusic(musicId, false);
                }
            }
        });
    }

    public boolean isScanning(){
        return mIsScanning;
    }

    public List<Music> getMusics(){
        return mMusics;
    }

    /**
     * Drops the runnable without running it when no Activity is attached.
     */
    private void runOnUIThread(Runnable runnable){
        if(mContext != null)
            mContext.runOnUiThread(runnable);
    }

    /**
     * The listener is called on the pool thread, not the UI thread, so work that touches the
     * editor must switch threads itself, as directUseMusic does.
     */
    private void queryMusicFromDB(final Music music,
                                  final MusicSessionListener<Boolean> listener){
        if(music != null && listener != null) {
            asynRun(new Runnable() {
                @Override
                public void run() {
                    DBHelper helper = new DBHelper<VideoEditResources>(mContext);
                    Map keyValMap = new HashMap<String, Object>();
                    // Matches a VideoEditResources row whose ID column equals the track ID. Any
                    // non-null result counts as present.
                    keyValMap.put("ID", music.getMusicId());
                    VideoEditResources result = (VideoEditResources) helper
                            .queryForWhere(VideoEditResources.class, keyValMap);
                    if(result == null){
                        listener.onCompleted(false);
                    }else{
                        listener.onCompleted(true);
                    }
                }
            });
        }
    }

    private void asynRun(Runnable run){
        if(run != null){
            ThreadPoolManager manager = ThreadPoolManager.getInstance();
            manager.getPool(ThreadPoolManager.POOL_TYPE.CACHE, 0).execute(run);
        }
    }

    final void insertMusicToDB(final Music music){
        synchronized (sObject){
            if(music != null && mContext != null){
                // When the copy fails, no row is inserted, so the follow-up lookup in useMusic
                // finds nothing and the track is not used.
                if(!MusicUtil.copyToMusicDir(music)) {
                    sObject.notifyAll();
                    return;
                }
                // This is the same song_<id> folder that copyToMusicDir just filled, and the row
                // points both localPath and iconUrl at it.
                String musicDir = MusicUtil.createMusicDir(music.getMusicId());
                ProviderUris uris = new ProviderUris(mContext);
                ContentValues values = new ContentValues();
                values.put("ID", music.getMusicId());
                values.put("name", music.getTitle());
                // The row is stored as recommended, local and of type 3, with no remote URL and a
                // downloadTime of now. The remaining flags are set to 0 or empty.
                values.put("recommend", 1);
                values.put("isLocal", 1);
                values.put("description", "");
                values.put("url", "");
                values.put("localPath", "file://" + musicDir);
                values.put("iconUrl", "file://" + musicDir);
                values.put("isNew", 0);
                values.put("isNewRecommend", 0);
                values.put("resourceType", 3);
                values.put("downloadTime", System.currentTimeMillis());
                values.put("status", 0);
                values.put("mvVersion", 0);
                values.put("lock", 0);
                values.put("category_name", "");
                values.put("category_id", 0);
                values.put("group_id", 0);
                mContext.getContentResolver().insert(uris.MUSIC, values);
                sObject.notifyAll();
            }
        }
    }

    interface MusicSessionListener<T>{
        void onCompleted(T result);
    }

}
