// Stand-in for the Qupai video SDK (outside code that no registry serves): one movie to render from a scene and a sound description into a file.
package com.duanqu.qupai.frontend.android;

import com.duanqu.qupai.stage.android.StageHost;

import java.util.LinkedHashMap;
import java.util.Map;

public class RenderTask {
    final StageHost host;
    final Map<String, String> videoOptions = new LinkedHashMap<String, String>();
    final Map<String, String> muxerOptions = new LinkedHashMap<String, String>();
    String fileFormat = "mp4";
    String pixelFormat;
    String sceneJson;
    String soundJson;
    String baseUrl;
    String outputUrl;

    public RenderTask(StageHost host) {
        this.host = host;
    }

    public void configureVideo(Map<String, String> options) {
        videoOptions.putAll(options);
    }

    public void configureMuxer(Map<String, String> options) {
        muxerOptions.putAll(options);
    }

    public void setFileFormat(String format) {
        fileFormat = format;
    }

    public void setVideoPixelFormat(String format) {
        pixelFormat = format;
    }

    public void setContent(String sceneJson, String soundJson, String baseUrl) {
        this.sceneJson = sceneJson;
        this.soundJson = soundJson;
        this.baseUrl = baseUrl;
    }

    public void setOutputURL(String url) {
        outputUrl = url;
    }

    public String getSceneJSON() {
        return sceneJson;
    }

    public String getOutputURL() {
        return outputUrl;
    }
}
