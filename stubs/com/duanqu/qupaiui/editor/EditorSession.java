// Stand-in for the Qupai video SDK (outside code that no registry serves): the editing of a project: its parts by page, the page in use, the MV and music chosen (through the project client), and the preview player.
package com.duanqu.qupaiui.editor;

import android.app.Activity;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.media.android.ProjectPlayerControl;
import com.duanqu.qupai.project.UIEditorPage;
import com.duanqu.qupaiui.render.RenderConf;

import java.util.EnumMap;
import java.util.Map;

public class EditorSession {
    private final ProjectPlayerControl player;
    private final RenderConf renderConf;
    private final ProjectClient client;
    private final Map<UIEditorPage, EditParticipant> parts = new EnumMap<UIEditorPage, EditParticipant>(UIEditorPage.class);

    public EditorSession(Activity activity, ProjectPlayerControl player, AssetRepository repository, RenderConf renderConf,
            Object pageNavigator, ProjectClient client) {
        this.player = player;
        this.renderConf = renderConf;
        this.client = client;
    }

    public void setPart(UIEditorPage page, EditParticipant part) {
        parts.put(page, part);
    }

    public EditParticipant getPart(UIEditorPage page) {
        return parts.get(page);
    }

    public void setActiveEditorPage(UIEditorPage page) {
        client.setActiveEditorPage(page);
    }

    public void useMV(AssetID id, boolean confirm) {
        client.setMV(id);
        client.commit();
    }

    public void useMusic(AssetID id, boolean confirm) {
        client.setAudioMix(id);
        client.commit();
    }

    /** Gives the player the project's scene and sound again. */
    public void updatePlayer(int what) {
        player.setContent(renderConf.getSceneJSON(renderConf.newSceneOptions()),
                renderConf.getSoundJSON(renderConf.newSoundOptions()), renderConf.getBaseURL());
    }

    public void onStart() {
        client.onStart();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
