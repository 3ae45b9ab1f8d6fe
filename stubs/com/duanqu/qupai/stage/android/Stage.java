// Stand-in for the Qupai video SDK (outside code that no registry serves): the stage that plays a scene. The renderer is not rebuilt: the stage keeps its scene (the clips and their lengths, as RenderConfImpl writes it) for the thumbnailer.
package com.duanqu.qupai.stage.android;

public class Stage {
    private final StageHost host;
    private boolean realized;
    private String content;
    private String baseUrl;

    public Stage(StageHost host) {
        this.host = host;
    }

    public void realize() {
        realized = true;
    }

    public void unrealize() {
        realized = false;
    }

    public void dispose() {
        realized = false;
        content = null;
    }

    public boolean isRealized() {
        return realized;
    }

    public void setContent(String sceneJson, String baseUrl) {
        this.content = sceneJson;
        this.baseUrl = baseUrl;
    }

    public String getContent() {
        return content;
    }
}
