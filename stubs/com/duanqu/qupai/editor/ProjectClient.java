// Stand-in for the Qupai video SDK (outside code that no registry serves): edits the open project: its filter, MV, music and overlays, the clips' sound weight and the page being edited; commit() saves it and tells the listener.
package com.duanqu.qupai.editor;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.orch.SoundProjectFactory;
import com.duanqu.qupai.orch.android.SoundProjectFactoryClient;
import com.duanqu.qupai.project.DIYOverlayDescriptor;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.project.UIEditorPage;
import com.duanqu.qupai.project.UIMode;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupaiui.render.RenderConfImpl;
import com.duanqu.qupai.stage.android.SceneFactoryClient;

import java.util.ArrayList;
import java.util.List;

public class ProjectClient {
    public interface OnChangeListener {
        void onChange(ProjectClient client, int what);
    }

    /** What changed, as onChange tells it. */
    public static final int CHANGE_ALL = 0xff;

    private final ProjectConnection connection;
    private final SceneFactory sceneFactory;
    private final SoundProjectFactoryClient soundFactory;
    private OnChangeListener listener;
    private AssetID colorEffect;
    private AssetID mv;
    private AssetID audioMix;
    private List<DIYOverlayDescriptor> overlays = new ArrayList<DIYOverlayDescriptor>();
    private float primaryAudioWeight = 1f;
    private UIEditorPage activePage = UIEditorPage.FILTER_EFFECT;
    private boolean dubbed;
    private long durationLimit;
    private int videoFramerate;

    public ProjectClient(ProjectConnection connection, AssetRepository repository, SceneFactoryClient sceneClient,
            SoundProjectFactoryClient soundFactory, JSONSupport json) {
        this.connection = connection;
        this.sceneFactory = new SceneFactory(sceneClient);
        this.soundFactory = soundFactory;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void onStart() {
    }

    public void onDestroy() {
        listener = null;
    }

    public boolean hasProject() {
        return connection.getProject() != null;
    }

    public Project getProject() {
        return connection.getProject();
    }

    public void setDurationLimit(long limit) {
        durationLimit = limit;
    }

    public void setVideoFramerate(int fps) {
        videoFramerate = fps;
    }

    public int getVideoWidth() {
        return hasProject() ? getProject().getCanvasWidth() : 0;
    }

    public int getVideoHeight() {
        return hasProject() ? getProject().getCanvasHeight() : 0;
    }

    public AssetID getColorEffect() {
        return colorEffect;
    }

    public void setColorEffect(AssetID id) {
        colorEffect = id;
    }

    public void setMV(AssetID id) {
        mv = id;
    }

    public void setAudioMix(AssetID id) {
        audioMix = id;
    }

    public List<DIYOverlayDescriptor> getDIYOverlays() {
        return overlays;
    }

    public void setDIYOverlays(List<DIYOverlayDescriptor> overlays) {
        this.overlays = overlays;
    }

    public void setPrimaryAudioWeight(float weight) {
        primaryAudioWeight = weight;
    }

    public float getResolvedPrimaryAudioVolume() {
        return dubbed ? 0f : primaryAudioWeight;
    }

    public UIEditorPage getActiveEditorPage() {
        return activePage;
    }

    public void setActiveEditorPage(UIEditorPage page) {
        activePage = page;
    }

    public boolean isDubbed() {
        return dubbed;
    }

    public void removeDubbingTrack() {
        dubbed = false;
    }

    public SceneFactory getSceneFactory() {
        return sceneFactory;
    }

    public SceneFactory.SceneOptions newSceneOptions() {
        SceneFactory.SceneOptions options = new SceneFactory.SceneOptions();
        options.width = getVideoWidth();
        options.height = getVideoHeight();
        options.durationLimit = durationLimit;
        return options;
    }

    public SoundProjectFactory.SoundOptions newSoundOptions() {
        SoundProjectFactory.SoundOptions options = soundFactory.newSoundOptions();
        options.primaryAudioWeight = getResolvedPrimaryAudioVolume();
        return options;
    }

    public String getSceneJSON(SceneFactory.SceneOptions options) {
        return RenderConfImpl.sceneJSON(getProject(), options, videoFramerate);
    }

    public String getSoundJSON(SoundProjectFactory.SoundOptions options) {
        return "{\"primaryAudioWeight\":" + options.primaryAudioWeight + "}";
    }

    public String getBaseURL() {
        return hasProject() && getProject().getProjectDir() != null ? getProject().getProjectDir().toString() : "";
    }

    /** Saves the project and tells the listener that it changed. */
    public void commit() {
        if (hasProject() && getProject().getProjectFile() != null) {
            connection.saveProject(UIMode.EDITOR);
        }
        if (listener != null) {
            listener.onChange(this, CHANGE_ALL);
        }
    }
}
