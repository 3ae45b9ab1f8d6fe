// Stand-in for the Qupai video SDK (outside code that no registry serves): the scene of a project: its canvas and its clips (path and length) as JSON; the sound: the clips' own sound at their weight and the music.
package com.duanqu.qupaiui.render;

import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.orch.SoundProjectFactory;
import com.duanqu.qupai.orch.android.SoundProjectFactoryClient;
import com.duanqu.qupai.project.Clip;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.stage.SceneFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenderConfImpl implements RenderConf {
    private final Project project;
    private final SoundProjectFactoryClient soundFactory;
    private int videoFrameRate;
    private long durationLimit;

    public RenderConfImpl(Project project, SceneFactoryClientImpl sceneFactory, SoundProjectFactoryClient soundFactory,
            JSONSupport json) {
        this.project = project;
        this.soundFactory = soundFactory;
    }

    @Override
    public void setVideoFrameRate(int fps) {
        videoFrameRate = fps;
    }

    @Override
    public void setDurationLimit(long millis) {
        durationLimit = millis;
    }

    @Override
    public SceneFactory.SceneOptions newSceneOptions() {
        SceneFactory.SceneOptions options = new SceneFactory.SceneOptions();
        options.width = project == null ? 0 : project.getCanvasWidth();
        options.height = project == null ? 0 : project.getCanvasHeight();
        options.durationLimit = durationLimit;
        return options;
    }

    @Override
    public SoundProjectFactory.SoundOptions newSoundOptions() {
        return soundFactory.newSoundOptions();
    }

    @Override
    public String getSceneJSON(SceneFactory.SceneOptions options) {
        return sceneJSON(project, options, videoFrameRate);
    }

    /** The scene of the project's clips, as the stage and the renderer read it. */
    public static String sceneJSON(Project project, SceneFactory.SceneOptions options, int fps) {
        try {
            JSONObject scene = new JSONObject().put("width", options.width).put("height", options.height)
                    .put("flags", options.flags).put("fps", fps).put("durationLimit", options.durationLimit);
            if (options.watermarkPath != null) {
                scene.put("watermark", options.watermarkPath).put("watermarkPosition", options.watermarkPostion);
            }
            JSONArray clips = new JSONArray();
            if (project != null) {
                for (Clip clip : project.getPrimaryTrack().clips) {
                    clips.put(new JSONObject().put("path", clip.getPath()).put("durationMilli", clip.getDurationMilli()));
                }
            }
            return scene.put("clips", clips).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public String getSoundJSON(SoundProjectFactory.SoundOptions options) {
        try {
            return new JSONObject().put("primaryAudioWeight", options.primaryAudioWeight)
                    .put("music", options.musicPath == null ? JSONObject.NULL : options.musicPath).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public String getBaseURL() {
        return project == null || project.getProjectDir() == null ? "" : project.getProjectDir().toString();
    }
}
