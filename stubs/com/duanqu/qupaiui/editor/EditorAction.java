// Stand-in for the Qupai video SDK (outside code that no registry serves): runs the editor's requested actions (use an asset, switch page, scroll) through its executor while the editor is resumed.
package com.duanqu.qupaiui.editor;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.project.UIEditorPage;

public class EditorAction {
    public interface Executor {
        void doDownload(int type, int id);

        void doScrollTo(AssetID id);

        void doScrollToGroup(int type, int group);

        void doStartDubbing(boolean start);

        void doSwitchPage(UIEditorPage page);

        void doUseAsset(int type, int id, boolean confirm);
    }

    private final Executor executor;
    private boolean resumed;

    public EditorAction(Executor executor) {
        this.executor = executor;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void useAsset(int type, int id, boolean confirm) {
        if (resumed) {
            executor.doUseAsset(type, id, confirm);
        }
    }
}
