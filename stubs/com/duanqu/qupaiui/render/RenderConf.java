// Stand-in for the Qupai video SDK (outside code that no registry serves): how a project is turned into a scene and a sound description for the player and the renderer.
package com.duanqu.qupaiui.render;

import com.duanqu.qupai.orch.SoundProjectFactory;
import com.duanqu.qupai.stage.SceneFactory;

public interface RenderConf {
    SceneFactory.SceneOptions newSceneOptions();

    SoundProjectFactory.SoundOptions newSoundOptions();

    String getSceneJSON(SceneFactory.SceneOptions options);

    String getSoundJSON(SoundProjectFactory.SoundOptions options);

    String getBaseURL();

    void setVideoFrameRate(int fps);

    void setDurationLimit(long millis);
}
