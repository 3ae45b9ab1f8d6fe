/*
 * Wires one saved editing project into a preview player, a shared Timeline and per-type effect
 * services, and exposes them through the editor, player and timeline-edit interfaces. The
 * constructor reads the project file and builds the project client, render service, thumbnail
 * fetcher and player around one StageHost. It then hooks player progress and Timeline property
 * changes to the caller's listeners. Timeline is the shared state: playback writes its progress in
 * milliseconds, and cursor changes re-center its quantum window. The lifecycle methods forward to
 * the player, client, thumbnail fetcher and overlay effect service; onStart registers the render
 * listener that onResume then calls directly.
 */
package com.duanqu.qupai.effect;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.media.TimeUnitUtil;
import com.duanqu.qupai.media.android.ProjectPlayer;
import com.duanqu.qupai.media.android.ProjectPlayerControl;
import com.duanqu.qupai.orch.SoundProjectFactory;
import com.duanqu.qupai.orch.android.SoundProjectFactoryClient;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.project.ProjectUtil;
import com.duanqu.qupai.project.UIMode;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupai.stage.android.BitmapGenerator;
import com.duanqu.qupai.stage.android.BitmapLoader;
import com.duanqu.qupai.stage.android.SceneFactoryClient;
import com.duanqu.qupai.stage.android.StageHost;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.concurrent.TimeUnit;

class EditorServiceImpl implements EditorService, Player, VideoTimelineEditService {

    ProjectClient _Client;

    private ThumbnailFetcherImpl thumbnailFetcher;

    RenderEditService renderEditService;

    private ProjectConnection _ProjectConnection;

    private ProjectClientDelegate _ClientDelegate;

    private ProjectPlayerControl _Player;

    private EffectServiceManager effectServiceManager;

    /**
     * Shared with RenderEditServiceImpl and EffectServiceManager; progress and duration stored
     * here are in milliseconds.
     */
    Timeline timeline;

    VideoTimelineEditService.ProgressChangeListener progressChangeListener;

    VideoTimelineEditService.OverlayTimeEditChange onOverlayTimeEditChangeListener;

    Player.OnPlayStateChangeListener playStateChangeListener;

    Player.OnProgressChangeListener playerProgressChangeListener;

    /**
     * Caches effect services by type so each type is asked of effectServiceManager once; type 1 is
     * the one checked for OverlayEffectService.
     */
    private SparseArray<EffectService> effectServiceArray  = new SparseArray<EffectService>();

    /**
     * A null overlayUIConfig is replaced by a builder default, which gives a 15000 quantum and no
     * overlay or timeline layouts. If the project file can't be read, the connection still gets
     * the null project and no duration limit is set.
     */
    EditorServiceImpl(Context context,VideoSessionClient videoSessionClient,EditorUIConfig overlayUIConfig
              ,String projectPath){
        AssetRepository asset_repo = videoSessionClient.getAssetRepository();
        if(overlayUIConfig == null){
            overlayUIConfig = new EditorUIConfig.EditorUIConfigBuilder().build();
        }

        _ProjectConnection = new ProjectConnection(videoSessionClient.createWorkspace(context));
        final SceneFactoryClient _SceneFactoryClient = new SceneFactoryClient(context, asset_repo,
                videoSessionClient.getJSONSupport());
        SoundProjectFactoryClient _SoundProjectFactoryClient = new SoundProjectFactoryClient(asset_repo);

        // Bitmap resolvers are added in this order, loader then generator; the generator shares
        // the scene factory client also handed to the project client.
        final StageHost _StageHost = new StageHost.Builder()
                .addBitmapResolver(new BitmapLoader(context))
                .addBitmapResolver(new BitmapGenerator(_SceneFactoryClient))
                .get();

        File file = new File(projectPath);
        Project project = ProjectUtil.readProject(file, videoSessionClient.getJSONSupport());
        if (project != null) {
            // The project's directory is the folder holding the file, passed alongside the file
            // itself.
            project.setProjectDir(file.getParentFile(), file);
        }

        _ProjectConnection.setProject(project);

        _Client = new ProjectClient(_ProjectConnection,
                asset_repo,
                _SceneFactoryClient,
                _SoundProjectFactoryClient,
                videoSessionClient.getJSONSupport());
        if (project != null) {
            _Client.setDurationLimit(project.getDurationNano());
        }
        _Client.setVideoFramerate(videoSessionClient.getProjectOptions().videoFrameRate);

        // The quantum duration comes from the UI config, so the edit window width equals the
        // configured one-shot length.
        timeline = new Timeline();
        timeline.setQuantumDuration(overlayUIConfig.getDurationOneshot());

        renderEditService = new RenderEditServiceImpl(_Client,timeline);
        _ClientDelegate = new ProjectClientDelegate(renderEditService);

        thumbnailFetcher = new ThumbnailFetcherImpl(_StageHost, _Client);
        _Player = new ProjectPlayerControl(_StageHost);

        effectServiceManager = new EffectServiceManager(_Client,this,
                overlayUIConfig,timeline);

           // Player progress arrives in nanoseconds and is stored on the timeline in milliseconds;
           // the listener gets the value read back from the timeline rather than the local float.
           _Player.setOnProgressCallback(new ProjectPlayer.OnProgressCallback(){
            @Override
            public void onProgress(ProjectPlayer player, long nanosTime) {
                float time = TimeUnitUtil.nanosToMilliseconds(nanosTime);
                timeline.setProgress((long) time);
                if (null != playerProgressChangeListener) {
                    playerProgressChangeListener.onProgressChanged(timeline.getProgress());
                }
            }
        });
        // Keeps the quantum window centered on the cursor. With a 15000 quantum and the cursor at
        // 20000, the window becomes 12500..27500; at cursor 0 it is -7500..7500, since nothing
        // clamps it here.
        timeline.addPropertyChangeListener("cursor_progress", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {

                Long cursorProgress = (Long) evt.getNewValue();

                long quantumDuration = timeline.getQuantumDuration();

                long quantumStart = cursorProgress - quantumDuration / 2;
                long quantumEnd = cursorProgress + quantumDuration / 2;
                timeline.setQuantumStartAndEnd(quantumStart, quantumEnd);


                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChangeListener(cursorProgress);
                }
            }
        });

        // Forwards the overlay time-edit visibility flag from the timeline to the caller's
        // listener, if one is set.
        timeline.addPropertyChangeListener("timeline_overlay_edit", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {

                Boolean show = (Boolean) evt.getNewValue();
                if (onOverlayTimeEditChangeListener != null) {
                    onOverlayTimeEditChangeListener.onOverlayTimeEditChange(show);
                }
            }
        });

        // Forwards the timeline's paused flag to the play-state listener, if one is set.
        timeline.addPropertyChangeListener("pause_or_play", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {

                Boolean pause = (Boolean) evt.getNewValue();
                if (playStateChangeListener != null) {
                    playStateChangeListener.onPPlayStateChanged(pause);
                }
            }
        });

        // Registered last, once the render delegate and all timeline listeners exist.
        _Client.setOnChangeListener(_ClientDelegate);
    }

    public void setAudioMixWeight(float weight){
        _Player.getImpl().setWeight(weight);
    }

    @Override
    public long getTimelineQuantumStart() {
        return timeline.getQuantumStart();
    }

    @Override
    public long getTimelineQuantumEnd() {
        return timeline.getQuantumEnd();
    }

    @Override
    public long getTimelineDuration() {
        // Truncating conversion: a project of 12,999,999,999 ns reports 12999 ms.
        return TimeUnit.NANOSECONDS.toMillis(_Client.getProject().getDurationNano());
    }

    @Override
    public void setVideoProgressChangeListener(VideoTimelineEditService.ProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    @Override
    public void setOnPlayStateChangeListener(Player.OnPlayStateChangeListener listener) {
        playStateChangeListener = listener;
    }

    @Override
    public void setOnOverlayTimeEditChangeListener(VideoTimelineEditService.OverlayTimeEditChange listener) {
        this.onOverlayTimeEditChangeListener = listener;
    }

    @Override
    public void setTimelineProgress(long progress) {
        timeline.setProgress(progress);
    }

    @Override
    public boolean isVideoPlayStopped() {
        return timeline.isVideoPlayPaused();
    }

    @Override
    public long getTimelineQuantumDuration() {
        return timeline.getQuantumDuration();
    }

    @Override
    public VideoTimelineEditService getTimelineEditService() {
        return this;
    }

    @Override
    public void saveProject(UIMode mode) {
        // Overlay effects are saved before the connection saves the project, so their save runs
        // ahead of the project write.
        EffectService service = getEffectUseService(1);
        if(service instanceof OverlayEffectService){
            ((OverlayEffectService) service).saveEffects();
        }
        _ProjectConnection.saveProject(mode);
    }

    @Override
    public Uri getProjectUri() {
        return _Client.getProject().getUri();
    }

    public void onStart(){
        thumbnailFetcher.onStart();
        // Registers the duration listener below with the render delegate before the client starts.
        addOnRenderChangeListenerUnique(listener);
        _Client.onStart();
    }

    public void onResume(){
        // Called directly so the timeline duration gets set even when rendering was already ready
        // before any change was reported.
        listener.onRenderChange(renderEditService);
        // The player is started and then resumed; onPause undoes this in reverse, pausing and then
        // stopping.
        _Player.onStart();
        _Player.onResume();
        EffectService service = getEffectUseService(1);
        if( service instanceof OverlayEffectService){
            ((OverlayEffectService) service).onResume();
        }
    }

    public void onPause(){
        _Player.onPause();
        _Player.onStop();
        EffectService service = getEffectUseService(1);
        if(service instanceof OverlayEffectService){
            ((OverlayEffectService) service).onPause();
        }
    }

    public void onStop(){
        thumbnailFetcher.onStop();
    }

    @Override
    public void onDestroy() {
        _Player.onDestroy();
        _Client.onDestroy();
        thumbnailFetcher.onDestory();

        // Drops the timeline property listeners added in the constructor and the render listeners
        // held by the delegate.
        timeline.clearPropertyListener();

        _ClientDelegate.clearListeners();

        progressChangeListener = null;
        EffectService service = getEffectUseService(1);
        if(service instanceof OverlayEffectService){
            ((OverlayEffectService) service).onDestory();
        }

    }

    @Override
    public long getTimelineProgress() {
        return timeline.getProgress();
    }

    public void addOnRenderChangeListener(OnRenderChangeListener l){
        _ClientDelegate.addOnChangeListener(l);
    }

    public void addOnRenderChangeListenerUnique(OnRenderChangeListener l){
        _ClientDelegate.addOnChangeListenerUnique(l);
    }

    private final OnRenderChangeListener listener = new OnRenderChangeListener() {
        // Sets the timeline duration once, when rendering first becomes ready
        @Override
        public void onRenderChange(RenderEditService service) {
            if(renderEditService.isRenderReady()) {
                long timelineDuration = timeline.getDuration();
                // Duration 0 means not yet set, and the project must support all modes. A
                // 30,000,000,000 ns project gives duration 30000; with a 15000 quantum the window
                // becomes -7500..7500, the same window the cursor handler gives at cursor 0.
                if (timelineDuration == 0 && renderEditService.isAllModeSupport()) {
                    long effectDuration = TimeUnit.NANOSECONDS.toMillis(_Client.getProject()
                            .getDurationNano());
                    timeline.setDuration(effectDuration);

                    long newQuantumProgress = timeline.getQuantumDuration() / 2;
                    timeline.setQuantumStartAndEnd(-newQuantumProgress,
                            newQuantumProgress);
                }
            }
        }
    };

    public ThumbnailFetcher getThumbnailFetcher() {
        return thumbnailFetcher;
    }

    public RenderEditService getRenderEditService(){
        return renderEditService;
    }

    public Player getPlayer(){
        return this;
    }

    /**
     * Creates on first request and caches. A null result is not cached in effect, because
     * SparseArray.get returns null for it and the next call asks the manager again.
     */
    public EffectService getEffectUseService(int type){
        EffectService service = effectServiceArray.get(type);
        if(service == null){
            service = effectServiceManager.getEffectUseService(type);
            effectServiceArray.put(type,service);
        }
        return service;
    }

    public void start() {
        _Player.start();
        // The paused flag set here is what isVideoPlayStopped reports.
        timeline.setVideoPlayPaused(false);
    }

    public void startAt(float seekTime) {
        _Player.startAt(seekTime);
        timeline.setVideoPlayPaused(false);
    }

    public void startAtNano(long nanosTime) {
        _Player.startAtNano(nanosTime);
        timeline.setVideoPlayPaused(false);
    }

    /**
     * Seeking alone leaves the paused flag and timeline progress unchanged; progress moves only
     * through the player callback.
     */
    public void seek(float seekTime) {
        _Player.seek(seekTime);

    }

    public void seekNano(long nanosTime) {
        _Player.seekNano(nanosTime);
    }

    public void stopAt(float seekTime) {
        _Player.stopAt(seekTime);
        timeline.setVideoPlayPaused(true);
        // seekTime is in seconds here: 2.5 becomes timeline progress 2500 ms.
        timeline.setProgress((long) (seekTime * 1000));
    }

    public void stopAtNano(long nanosTime) {
        // Nanoseconds become seconds for the player: 1,500,000,000 ns gives 1.5 s, and progress
        // becomes 1500 ms.
        _Player.stopAt((float) nanosTime / TimeUnit.SECONDS.toNanos(1));
        timeline.setVideoPlayPaused(true);

        float time = TimeUnitUtil.nanosToMilliseconds(nanosTime);
        timeline.setProgress((long) time);
    }

    @Override
    public void stop() {
        _Player.stop();
        timeline.setVideoPlayPaused(true);
    }

    public float getDuration(){
        return _Player.getDuration();
    }

    public void setOnProgressCallback(Player.OnProgressChangeListener callback){
        this.playerProgressChangeListener = callback;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        _Player.getImpl().setSurface(holder);
    }

    public void updatePlayer(){
        // Content is pushed only when rendering is ready and at least one of filter, music, MV or
        // overlay is supported; otherwise the player keeps whatever content it had.
        if (renderEditService.isRenderReady() && (renderEditService.isFilterSupport()
                || renderEditService.isMusicSupport() || renderEditService.isMvSupport() || renderEditService
                .isOverlaySupport())) {
            int timelineMask = _Client.getProject().getGeneratorMask();
            SceneFactory.SceneOptions sceneOptions = _Client.newSceneOptions();
            // The project's generator mask is copied into the scene flags before the scene JSON is
            // built.
            sceneOptions.flags = timelineMask;

            SoundProjectFactory.SoundOptions soundOptions = _Client.newSoundOptions();

            String sceneJson = _Client.getSceneJSON(sceneOptions);
            String soundJson = _Client.getSoundJSON(soundOptions);

            _Player.setContent(sceneJson, soundJson, _Client.getBaseURL());

            // Newly loaded content is not playing, so the timeline is marked paused.
            timeline.setVideoPlayPaused(true);
        }
    }

}
