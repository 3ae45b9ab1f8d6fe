// Stand-in for the Qupai video SDK (outside code that no registry serves): the effect service of
// each editor page (UIEditorPageProxy's tab ids). The overlay pages share the overlay service; the
// filter, MV and music services draw through the SDK's renderer, which is not rebuilt: they refuse.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.project.UIEditorPageProxy;

class EffectServiceManager {
    private final ProjectClient client;
    private final Player player;
    private final EditorUIConfig config;
    private final Timeline timeline;
    private OverlayEffectService overlayService;

    EffectServiceManager(ProjectClient client, Player player, EditorUIConfig config, Timeline timeline) {
        this.client = client;
        this.player = player;
        this.config = config;
        this.timeline = timeline;
    }

    EffectService getEffectUseService(int type) {
        switch (type) {
            case UIEditorPageProxy.TAB_ID_EFFECT_OVERLAY_PHIZ:
            case UIEditorPageProxy.TAB_ID_EFFECT_OVERLAY_TEXT:
            case UIEditorPageProxy.TAB_ID_EFFECT_OVERLAY_DECORATE:
                if (overlayService == null) {
                    overlayService = new OverlayEffectService(client, player, timeline, config);
                }
                return overlayService;
            default:
                return new UnsupportEffectService();
        }
    }
}
