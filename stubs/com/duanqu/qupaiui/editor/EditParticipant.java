// Stand-in for the Qupai video SDK (outside code that no registry serves): one part of the editor (filters, MVs, music): it can be scrolled to an asset.
package com.duanqu.qupaiui.editor;

import com.duanqu.qupai.asset.AssetID;

public class EditParticipant {
    protected AssetID scrolledTo;

    public void scrollTo(AssetID id) {
        scrolledTo = id;
    }
}
