// Stand-in for the Qupai video SDK (outside code that no registry serves): the scene of a photo movie: the photos one after another, fading; as JSON for the renderer.
package com.duanqu.qupai.scene;

import com.duanqu.qupai.bean.PhotoModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ImageFadeScene {
    public String load(int width, int height, List<PhotoModule> photos) {
        try {
            JSONArray images = new JSONArray();
            for (PhotoModule photo : photos) {
                images.put(photo.path);
            }
            return new JSONObject().put("width", width).put("height", height).put("fade", true)
                    .put("images", images).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
