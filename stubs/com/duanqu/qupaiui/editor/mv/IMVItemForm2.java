// Stand-in for the Qupai video SDK (outside code that no registry serves): an MV of the server's MV list.
package com.duanqu.qupaiui.editor.mv;

import java.util.ArrayList;
import java.util.List;

public class IMVItemForm2 {
    public long id;
    public String name;
    public String icon;
    public String previewPic;
    public List<AspectResource> aspectList = new ArrayList<AspectResource>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public List<AspectResource> getAspectList() {
        return aspectList;
    }
}
