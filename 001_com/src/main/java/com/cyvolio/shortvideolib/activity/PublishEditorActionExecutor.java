/*
 * Carries out editor actions for VideoPublishLocal3Activity. Scroll requests are routed by asset
 * type to the audio-mix or MV page participant, and asset-use requests become music or MV choices
 * on the editor session, followed by a project commit.
 */
package com.cyvolio.shortvideolib.activity;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.project.UIEditorPage;
import com.duanqu.qupaiui.editor.EditParticipant;
import com.duanqu.qupaiui.editor.EditorAction;

class PublishEditorActionExecutor
        implements EditorAction.Executor
{
    final VideoPublishLocal3Activity activity;

    PublishEditorActionExecutor(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void doDownload(int type, int id) {}

    @Override
    public void doScrollTo(AssetID id)
    {
        EditParticipant participant;
        // Only types 3 and 7 map to a page; any other type returns without scrolling.
        switch (id.type)
        {
            default:
                return;
            case 3:
                participant = this.activity.mEditorSession.getPart(UIEditorPage.AUDIO_MIX);
                break;
            case 7:
                participant = this.activity.mEditorSession.getPart(UIEditorPage.MV);
                break;
        }
        // When the session gives back no participant, the scroll is skipped.
        if (participant != null) {
            participant.scrollTo(id);
        }
    }

    @Override
    public void doScrollToGroup(int type, int group) {}

    @Override
    public void doStartDubbing(boolean start) {}

    @Override
    public void doSwitchPage(UIEditorPage page) {}

    @Override
    public void doUseAsset(int type, int id, boolean confirm)
    {
        // Negative ids return before any AssetID is built or the project is committed.
        if (id < 0) {
            return;
        }
        AssetID assetId = new AssetID(type, id);
        // Types 3 and 9 both go to useMusic; any other type changes nothing in the session but
        // still reaches the commit, so commit runs for every id of zero or more.
        switch (type)
        {
            default:
                break;
            case 3:
            case 9:
                this.activity.mEditorSession.useMusic(assetId, confirm);
                break;
            case 7:
                this.activity.mEditorSession.useMV(assetId, confirm);
                break;
        }
        this.activity.mProjectClient.commit();
    }
}
