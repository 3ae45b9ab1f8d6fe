// Stand-in for the Qupai video SDK (outside code that no registry serves): the editor's pages.
package com.duanqu.qupai.project;

public enum UIEditorPage {
    FILTER_EFFECT,
    MV,
    AUDIO_MIX,
    OVERLAY_TEXT,
    OVERLAY_DECORATE,
    OVERLAY_PHIZ
}
