package com.cyvolio.shortvideolib.activity;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.project.UIEditorPage;
import com.duanqu.qupaiui.editor.EditParticipant;
import com.duanqu.qupaiui.editor.EditorAction;

/**
 * Editor executor that only handles scrolling to an asset and applying an asset; the other
 * callbacks do nothing.
 */
class PublishEditorActionExecutor
        implements EditorAction.Executor
{
    final VideoPublishLocal3Activity activity;

    PublishEditorActionExecutor(VideoPublishLocal3Activity paramVideoPublishLocal3Activity)
    {
        this.activity = paramVideoPublishLocal3Activity;
    }

    @Override
    public void doDownload(int paramInt1, int paramInt2) {}

    @Override
    public void doScrollTo(AssetID paramAssetID)
    {
        EditParticipant localEditParticipant;
        // Only asset types 3 and 7 map to an editor page; any other type returns without
        // scrolling.
        switch (paramAssetID.type)
        {
            default:
                return;
            case 3:
                localEditParticipant = this.activity.mEditorSession.getPart(UIEditorPage.AUDIO_MIX);
                break;
            case 7:
                localEditParticipant = this.activity.mEditorSession.getPart(UIEditorPage.MV);
                break;
        }
        // The session may have no participant for that page, in which case nothing scrolls.
        if (localEditParticipant != null) {
            localEditParticipant.scrollTo(paramAssetID);
        }
    }

    @Override
    public void doScrollToGroup(int paramInt1, int paramInt2) {}

    @Override
    public void doStartDubbing(boolean paramBoolean) {}

    @Override
    public void doSwitchPage(UIEditorPage paramUIEditorPage) {}

    @Override
    public void doUseAsset(int paramInt1, int paramInt2, boolean paramBoolean)
    {
        // A negative asset id is taken as no selection, and nothing is committed.
        if (paramInt2 < 0) {
            return;
        }
        AssetID localAssetID = new AssetID(paramInt1, paramInt2);
        // Types 3 and 9 both go to the music track and 7 to MV; other types apply nothing but
        // still commit.
        switch (paramInt1)
        {
            default:
                break;
            case 3:
            case 9:
                this.activity.mEditorSession.useMusic(localAssetID, paramBoolean);
                break;
            case 7:
                this.activity.mEditorSession.useMV(localAssetID, paramBoolean);
                break;
        }
        // Commits the project after every non-negative id, even when no asset was used.
        this.activity.mProjectClient.commit();
    }
}
