/*
 * Asks a resource server which definitions (resolutions) are available for a video. getDefinition
 * builds a query from a VideoTask plus VIP state and screen size, then requests JSON through
 * HttpBox. parseJson turns the reply into a new VideoTask with local and remote definition lists.
 * The caller is told the result through GetDefinitionInterface, and the helper is reached through
 * a lazily created single instance.
 */
package com.cyvolio.downloadprovider.model.protocol.definition;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取清晰度的帮助类
 */
public class GetDefinitionHelper {

    private static final String TAG = "GetDefinitionHelper";

    /** 获取清晰度的URL地址 */
    private final String GET_DEFINITION_URL = "http://resources.example/cgi-bin/ResGetter";
    private static GetDefinitionHelper mHelper;

    /**
     * 获取清晰度的回调接口
     */
    public interface GetDefinitionInterface {

        /**
         * errorCode is 0 with the newly parsed task, or -1 with the task that was passed in.
         */
        void onGetDefinitionDone(int errorCode, VideoTask videoTask);

    }

    private GetDefinitionHelper() {
    }

    public static GetDefinitionHelper getInstance() {
        if (mHelper == null)
            mHelper = new GetDefinitionHelper();
        return mHelper;

    }

    /**
     * 获取清晰度，返回成功后回调接口对象
     */
    public void getDefinition(final VideoTask task, final GetDefinitionInterface listener) {

        // A null argument ends the call silently, and the listener is never invoked.
        if (task == null || listener == null)
            return;

        final String url = createUrl(task);
        HttpBox.getInstance().getJson(url, null, null, new OnResultListener() {

            @Override
            public void onFailure(Throwable e, Object userdata) {
                listener.onGetDefinitionDone(-1, task);

                super.onFailure(e, userdata);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, Object result, Object userdata) {
                // A non-String result triggers no listener callback at all.
                if (result instanceof String) {
                    VideoTask videoTask = parseJson((String) result);
                    if (videoTask != null)
                        listener.onGetDefinitionDone(0, videoTask);
                    else
                        listener.onGetDefinitionDone(-1, task);
                }
                super.onSuccess(arg0, arg1, result, userdata);
            }
        });

    }

    /**
     * Parameters are appended in a fixed order. If name or downloadUrl is null, URLEncoder throws,
     * the exception is swallowed, and the URL is returned cut off at that point. For example, a
     * null name yields only the base URL plus "?type=…".
     */
    private String createUrl(VideoTask task) {
        if (task == null)
            return null;
        StringBuilder builder = new StringBuilder(GET_DEFINITION_URL);
        try {
            builder.append("?type=" + task.type);
            builder.append("&name=" + URLEncoder.encode(task.name, "utf-8"));
            builder.append("&downloadUrl=" + URLEncoder.encode(task.downloadUrl, "utf-8"));
            builder.append("&cid=" + task.cid);
            builder.append("&gcid=" + task.gcid);
            builder.append("&resourceId=" + task.resourceId);
            builder.append("&fr=" + task.fr);
            builder.append("&episode=" + task.episode);
            // VIP status is sent as 1 or 0.
            builder.append("&isVip=" + (LoginHelper.getInstance().isVip() ? 1 : 0));
            builder.append("&screenWidth=" + AndroidConfig.getScreenWidth());
            builder.append("&screenHeight=" + AndroidConfig.getScreenHeight());
        } catch (Exception e) {
        }
        return builder.toString();
    }

    /**
     * Parses the server response into a VideoTask.
     * 
     * @return the parsed VideoTask, or null if the response is not valid JSON
     */
    final VideoTask parseJson(String result) {
        VideoTask videoTask = null;
        try {
            JSONObject json = new JSONObject(result);
            videoTask = new VideoTask();
            videoTask.count = json.optInt("count");
            videoTask.remoteCount = json.optInt("remoteCount");
            videoTask.cid = json.optString("cid");
            videoTask.gcid = json.optString("gcid");
            videoTask.resourceId = json.optLong("resourceId");
            videoTask.downloadUrl = json.optString("downloadUrl");
            videoTask.name = json.optString("name");
            videoTask.type = json.optString("type");
            videoTask.fr = json.optString("fr");
            videoTask.episode = json.optLong("episode");

            // The local list and suggestDef are read only when count is positive. A positive count
            // with a malformed list still gives a task whose definitionList is null.
            if (videoTask.count > 0) {
                videoTask.definitionList = parseDefinitionList(json, "definitionList");
                videoTask.suggestDef = json.optString("suggestDef");
            }

            if (videoTask.remoteCount > 0)// 远程的视频分辨率列表
                videoTask.remoteDefinitionList = parseDefinitionList(json, "remoteDefinitionList");

        } catch (Exception e) {
            videoTask = null;
        }
        return videoTask;
    }

    /**
     * 解析清晰度列表
     * 
     * @param arrayName 数组的名字
     */
    public static List<Definition> parseDefinitionList(JSONObject json, String arrayName) {
        List<Definition> definitions = new ArrayList<Definition>();
        try {
            JSONArray array = json.optJSONArray(arrayName);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    Definition def = new Definition();
                    JSONObject object = array.optJSONObject(i);
                    def.width = object.getInt("width");
                    def.height = object.getInt("height");
                    def.url = object.getString("url");
                    def.defName = object.getString("defName");
                    def.defType = object.getString("defType");
                    def.format = object.optString("format");
                    definitions.add(def);
                }
                return definitions;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
