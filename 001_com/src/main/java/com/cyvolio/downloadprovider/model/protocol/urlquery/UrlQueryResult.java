package com.cyvolio.downloadprovider.model.protocol.urlquery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the URL server says a scanned link downloads: the file's address and referer, its name and
 * size, the resource it belongs to, the key to report a created task with, and the source that
 * offers it (when one does).
 */
public class UrlQueryResult {
    public String url;
    public String refererUrl;
    public String fileName;
    public long fileSize;
    public String resourceName;
    public String reportKey;
    public SourceInfo sourceInfo;

    /** The site or partner that offers the file. */
    public static class SourceInfo {
        public String sourceId;
        public String sourceName;
    }

    /** The answer's body (JSON); null when there is none or it names no file. */
    public static UrlQueryResult parse(Object body) {
        if (!(body instanceof byte[])) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String((byte[]) body, "UTF-8"));
            String url = json.optString("url", null);
            if (url == null || url.length() == 0) {
                return null;
            }
            UrlQueryResult result = new UrlQueryResult();
            result.url = url;
            result.refererUrl = json.optString("referer", null);
            result.fileName = json.optString("file_name", null);
            result.fileSize = json.optLong("file_size", 0L);
            result.resourceName = json.optString("resource_name", null);
            result.reportKey = json.optString("report_key", null);
            if (json.has("source_id")) {
                result.sourceInfo = new SourceInfo();
                result.sourceInfo.sourceId = json.optString("source_id");
                result.sourceInfo.sourceName = json.optString("source_name", null);
            }
            return result;
        } catch (JSONException e) {
            return null;
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}
