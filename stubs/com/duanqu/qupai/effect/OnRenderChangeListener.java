// Stand-in for the Qupai video SDK (outside code that no registry serves): told when the editor's render changes.
package com.duanqu.qupai.effect;

public interface OnRenderChangeListener {
    void onRenderChange(RenderEditService service);
}
