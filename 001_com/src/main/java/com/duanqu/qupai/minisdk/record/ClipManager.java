/*
 * Tracks the clips of one recording session in a project's primary track, plus the one clip still
 * being captured, and tells listeners when the list or a clip changes. setPath must come first to
 * set the workspace; setSize then opens a ProjectConnection and a new project at that size, and
 * createClip names each new clip file in the workspace directory. Recording runs through
 * onRecordStart, onRecordProgress and onRecordStop, which hands the finished clip to the
 * connection. A session ends with createMp4, which joins the track's clips and writes a thumbnail,
 * or createProjectJson, which saves the project; both then tear the connection down.
 */
package com.duanqu.qupai.minisdk.record;

import android.graphics.Bitmap;
import android.net.Uri;

import com.duanqu.qupai.media.VideoUtil;
import com.duanqu.qupai.minisdk.util.DebugUtil;
import com.duanqu.qupai.project.Clip;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.project.Track;
import com.duanqu.qupai.project.UIMode;
import com.duanqu.qupai.stage.resource.SkinBeatifier;
import com.duanqu.qupai.utils.Assert;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ClipManager implements ProjectConnection.OnChangeListener{
    private String curClipFile;
    private String curClipPngPath;
    /**
     * Next number for a clip file name; createClip never hands out a number below it, so numbers
     * keep rising even after parts are deleted.
     */
    private int nextClipIndex = 0;
    /**
     * Extension for clip files, replaced by setFormat, e.g. "mov" gives ".mov".
     */
    private String outFileEnd = ".mp4";
    private int width;
    private int height;
    /**
     * PNG target for the joined video's thumbnail; while null, createThumbnailPath writes nothing
     * and returns -1.
     */
    private String thumbnailPath = null;
    /**
     * Null until setPath; setSize and createClip both use it.
     */
    private RecordWorkspace workspace = null;

    /**
     * Returns 0 after creating the workspace for path, or -1 on null, leaving any earlier
     * workspace in place.
     */
    public int setPath(String path) {
        if (path != null) {
            workspace =  new RecordWorkspace(path);
            return  0;
        } else {
            return -1;
        }
    }

    public void setOnClipChangeListener(OnClipChangeListener l) {
        _OnClipChangeListener = l;
    }

    public void setOnClipListChangeListener(Listener l) {
        _OnClipListChangeListener = l;
    }

    public Project getProject() {
        return _Project;
    }

    @Override
    public void onChange(ProjectConnection connection, Project next) {
        if(next != null) {
            _Project = next;
        }
        dispatchListChange(Listener.EVENT_UNKNOWN);
    }

    public void dispatchChange() {
        dispatchListChange(Listener.EVENT_UNKNOWN);
    }

    public interface Listener {
        int EVENT_UNKNOWN = 0;
        int EVENT_RECORD_START = 1;
        int EVENT_RECORD_STOP = 2;
        int EVENT_DELETE = 3;

        void onClipListChange(ClipManager manager, int event);
    }

    public interface OnClipChangeListener {
        void onClipChange(ClipManager manager, Clip clip);
    }



    /**
     * True only between onRecordStart and onRecordStop, while a live clip is held.
     */
    public boolean isRecording() {
        return _LastClip != null;
    }

    /**
     * The clip is marked CAPTURING but not yet added to the project; it counts toward duration and
     * clip count through _LastClip.
     */
    public void onRecordStart(Clip clip) {
        _LastClip = clip;
        _LastClip.setState(Clip.State.CAPTURING);
        dispatchListChange(Listener.EVENT_UNKNOWN);
    }

    /**
     * Requires onRecordStart first. Progress arrives in nanoseconds and is stored in milliseconds,
     * e.g. 2,500,000,000 ns becomes 2500 ms.
     */
    public void onRecordProgress(long clipDurationNano) {
        _LastClip.setDurationMilli(TimeUnit.NANOSECONDS.toMillis(clipDurationNano));
        dispatchClipChange(_LastClip);
    }

    public void onRecordStop(Clip clip) {
        // The stopped clip must be the one passed to onRecordStart; once cleared, it is marked
        // READY and added to the project through the connection.
        Assert.assertSame(_LastClip, clip);
        _LastClip = null;
        if(clip != null) {
            clip.setState(Clip.State.READY);
        }
        addClip(clip, Listener.EVENT_RECORD_STOP);
    }

    public void setMaxDuration(int duration) {
        _MaxDuration = duration;
    }

    public int getMaxDuration() {
        return _MaxDuration;
    }

    /**
     * Limits are kept in milliseconds; e.g. 15000 ms gives 15,000,000,000 ns.
     */
    public long getMaxDurationNano() {
        return TimeUnit.MILLISECONDS.toNanos(_MaxDuration);
    }
    public void setMinDuration(int duration) {
        _MinDuration = duration;
    }

    public int getMinDuration() {
        return _MinDuration;
    }

    public long getMinDurationNano() {
        return TimeUnit.MILLISECONDS.toNanos(_MinDuration);
    }

    private long getLastClipDuration() {
        if (_LastClip == null) {
            return 0;
        } else {
            return _LastClip.getDurationMilli();
        }
    }

    public boolean isMinDurationReached() {
        return getDuration() >= _MinDuration;
    }

    /**
     * Saved track duration plus the live clip, e.g. 4000 ms saved and 1500 ms recording gives
     * 5500; the track counts as 0 when no project exists.
     */
    public int getDuration() {
        return (int) ((_Project == null ? 0 : _Project.getPrimaryTrack().getDurationMilli())
                + getLastClipDuration());
    }

    /**
     * Never negative: with a 10000 ms maximum and 12000 ms recorded it returns 0.
     */
    public int getRemainingDuration() {
        return Math.max(_MaxDuration - getDuration(), 0);
    }
    /**
     * Requires a project. An index equal to the saved count returns the clip still being recorded,
     * which is null when not recording.
     */
    public Clip getClip(int index) {
        Track track = _Project.getPrimaryTrack();
        return index == track.getClipCount() ?  _LastClip : track.getClip(index);
    }
    /**
     * Counts the live clip as one extra, matching getClip's indexing.
     */
    public int getClipCount() {
        return (_LastClip == null ? 0 : 1) +
                (_Project != null ? _Project.getPrimaryTrack().getClipCount() : 0);
    }

    public void removeLastClip(Clip cb) {
        _Connection.removeLastClip(cb);
        dispatchListChange(Listener.EVENT_DELETE);
    }

    /**
     * Listeners hear of the clip first, then of the list change with the given event.
     */
    private void addClip(Clip clip, int event) {
        _Connection.addClip(clip);
        dispatchClipChange(clip);
        dispatchListChange(event);
    }

    private void dispatchListChange(int event) {
        if(_OnClipListChangeListener != null) {
            _OnClipListChangeListener.onClipListChange(this, event);
        }
    }

    private void dispatchClipChange(Clip clip) {
        if(_OnClipChangeListener != null) {
            _OnClipChangeListener.onClipChange(this, clip);
        }
    }

    /**
     * Unlike _LastClip, this is the last clip already saved in the primary track, or null with no
     * project or an empty track.
     */
    private Clip getLastClip() {
        Clip ret = null;
        if (_Project != null) {
            Track t = _Project.getPrimaryTrack();
            if(!t.isEmpty()) {
                ret = t.getLastClip();
            }
        }
        return ret;
    }

    /**
     * Returns false when there is no saved clip; otherwise whether the last saved clip ended up
     * SELECTED.
     */
    public boolean setLastClipSelected(boolean selected) {
        Clip last = getLastClip();
        if(last == null) {
            return false;
        } else {
            last.setState(selected ? Clip.State.SELECTED : Clip.State.READY);
            dispatchClipChange(last);
            return Clip.State.SELECTED == last.getState();
        }
    }

    public boolean isLastClipSelected() {
        Clip last = getLastClip();
        return last != null && last.getState() == Clip.State.SELECTED;
    }

    /**
     * Applies only to the clip being recorded; returns false when not recording.
     */
    public boolean applySkinBeautifierConfig(int buffable, int bright) {
        if(_LastClip == null) {
            return false;
        } else {
            _LastClip.skinBeautifier = new SkinBeatifier(buffable, bright);
            return true;
        }
    }

    public void setGeneratePreview(boolean on) {
        if(_Project != null) {
            _Project.setGeneratePreview(on);
        }
    }

    public boolean getGeneratePreview() {
        return _Project == null ? false : _Project.getGeneratePreview();
    }

    public boolean isEditorMode() {
        return _Project == null ? false
                : _Project.getUIConfig().isEditorMode();
    }

    public void saveProject(UIMode mode) {
        _Connection.saveProject(mode);
    }

    public void saveProject() {
        saveProject(UIMode.RECORDER);
    }

    public void setProjectUri(Uri projectUri) {
        _Connection.setProjectUri(projectUri);
    }

    /**
     * Listeners get a final EVENT_UNKNOWN through onChange before the connection and project are
     * dropped; after this, methods that use _Connection fail until setSize opens a new one.
     */
    public void onDestroy() {
        _Connection.removeOnChangeListener(this);
        if (_Project != null) {
            onChange(_Connection, null);
        }
        _Connection = null;
        _Project = null;
    }

    public boolean isEmpty() {
        return _Connection.isEmpty();
    }

    public boolean isReady() {
        return _Project != null;
    }

    public String newFilename(String prefix) {
        return _Connection.newFilename(prefix);
    }

    /**
     * Saves in recorder mode before unloading, unlike unloadProject.
     */
    public void closeProject() {
        _Connection.saveProject(UIMode.RECORDER);
        _Connection.unloadProject();
    }

    public void unloadProject() {
        _Connection.unloadProject();
    }

    public void onStart() {
        if(_Project != null) {
            dispatchListChange(Listener.EVENT_UNKNOWN);
        }
    }
    public void setSize(int w,int h) {
        // Reopens only when the size changes or no project exists, so repeated calls with the same
        // size keep the current project and its clips.
        if (this.width != w || this.height != h || _Project == null) {
            this.width = w;
            this.height = h;
            // Requires setPath first, since the connection is built on the workspace.
            _Connection = new ProjectConnection(workspace);
            _Connection.createNewProject(0, this.width, this.height);
            _Connection.addOnChangeListener(this);
            _Project = _Connection.getProject();
        }
    }
    public void setFormat(String format) {
        outFileEnd = "."+format;
    }
    /**
     * File name is a number at least the saved clip count and above every name given before, e.g.
     * the path ends in "/2.mp4" for ".mp4", so deleting a part and recording again never reuses a
     * kept clip's name.
     */
    public Clip createClip() {
        Track track = _Project.getPrimaryTrack();
        int index = Math.max(nextClipIndex, track.getClipCount());
        nextClipIndex = index + 1;
        curClipFile = workspace.getDir() + "/"+ index + outFileEnd;
        // The frame path shares the clip's number but always ends in ".yuv", whatever the video
        // format.
        curClipPngPath = workspace.getDir() + "/" + index + ".yuv";
        Clip nclip = new Clip();
        // Clip size comes from the last setSize call.
        nclip.width = width;
        nclip.height = height;
        nclip.setPath(curClipFile);
        nclip.setThumbnailPath(curClipPngPath);
        return nclip;
    }

    public long getCountTime() {
        Track track = _Project.getPrimaryTrack();
        // Nanoseconds to whole milliseconds, truncating, e.g. 3,999,999 ns gives 3.
        return track.getDurationNano() / 1000000;
    }

    /**
     * Returns -1 for a null output or an empty track, the join's own code when it is nonzero, else
     * the thumbnail result, so 0 means both join and thumbnail succeeded.
     */
    public synchronized int joinMp4(String outputFile) {
        if (outputFile != null) {
            DebugUtil.logE("qupai", "output " + outputFile);
            Track track = _Project.getPrimaryTrack();
            int size = track.getClipCount();
            if (size == 0) {
                return -1;
            }
            String [] inputfile = new String[size];
            // Inputs keep the track's clip order, which is the order they are joined in.
            for (int i = 0; i < size; i++) {
                inputfile[i] = track.getClip(i).getPath();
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
    private final String TAG = "clipmanager";
    public void setThumbnailPath(String path) {
        this.thumbnailPath = path;
    }
    public int createThumbnailPath(String videoPath) {
        if(thumbnailPath != null) {
            // One int per pixel, e.g. 480x640 gives 307,200 entries, filled by getThumbnail and
            // read as ARGB_8888 colours.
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
    /**
     * Part numbers count from 1: part 1 removes track index 0. Only the track entry goes and the
     * clip's file stays on disk; 0 means removed, -1 out of range.
     */
    public synchronized int deletePart(int partNumber) {
        Track track = _Project.getPrimaryTrack();
        if (track == null || partNumber <= 0 || partNumber > track.getClipCount()) {
            return -1;
        }
        track.removeClip(partNumber - 1);
        return 0;
    }
    private void saveBitmap(Bitmap bmap, String path)throws IOException{
        File saveFile = new File(path);
        // Any existing file at the path is removed before writing the PNG.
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
     * Saves in recorder mode and tears down; returns 0 in every case.
     */
    public int createProjectJson() {
        saveProject();
        onDestroy();
        return 0;
    }
    /**
     * Tears down whatever the join returned, so the manager needs setSize again before reuse.
     */
    public int createMp4(String outputPath) {
        int code = joinMp4(outputPath);
        onDestroy();
        return code;
    }
    private Project _Project;
    /**
     * Clip being recorded, set by onRecordStart and cleared by onRecordStop.
     */
    private Clip _LastClip;

    private OnClipChangeListener _OnClipChangeListener;
    private Listener _OnClipListChangeListener;

    /**
     * Minimum session length in milliseconds, checked by isMinDurationReached.
     */
    private int _MinDuration;

    private ProjectConnection _Connection;

    /**
     * Maximum in milliseconds, used by getRemainingDuration.
     */
    private int _MaxDuration;

}
