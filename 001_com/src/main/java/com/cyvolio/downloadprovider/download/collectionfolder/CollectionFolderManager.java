package com.cyvolio.downloadprovider.download.collectionfolder;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The shared collection folders of the signed-in user, kept by the collection server
 * (SERVER, reached through the "dp.server" setting). A folder is shared as a link
 * SHARE_URL?share_id=ID; adding it puts the folder into the user's collection. Each call runs off
 * the main thread and answers its DetailsCallback with the server's code, message and folders
 * ({"code", "msg", "folders": [{"share_details": {...}}]}).
 */
public class CollectionFolderManager {
    static final String SERVER = "http://folder.example/collection/";
    static final String SHARE_URL = "http://folder.example/share";

    /** Folders belong to an account: only a signed-in user has them. */
    public static boolean isAvailable() {
        return LoginHelper.getInstance().isLogged();
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(parseShareId(url));
    }

    /** The share id of a folder's share link; null for any other text. */
    public static String parseShareId(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith(SHARE_URL)) {
            return null;
        }
        String id = Uri.parse(url).getQueryParameter("share_id");
        return TextUtils.isEmpty(id) ? null : id;
    }

    public static void addToFolder(String shareId, DetailsCallback callback) {
        post("add", "share_id=" + Uri.encode(shareId), callback);
    }

    public static void deleteFolders(List<String> shareIds, DetailsCallback callback) {
        post("delete", "share_ids=" + Uri.encode(TextUtils.join(",", shareIds)), callback);
    }

    public static void queryFolderResources(String shareId, DetailsCallback callback) {
        post("query", "share_id=" + Uri.encode(shareId), callback);
    }

    private static void post(final String action, final String form, final DetailsCallback callback) {
        final String body = form + "&userid=" + LoginHelper.getInstance().getUserId();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String message = null;
                List<CollectionFolderInfo> folders = new ArrayList<CollectionFolderInfo>();
                try {
                    JSONObject reply = new JSONObject(request(SERVER + action, body));
                    code = reply.optInt("code", -1);
                    message = reply.optString("msg");
                    JSONArray array = reply.optJSONArray("folders");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        CollectionFolderInfo info = CollectionFolderInfo.fromJson(array.getJSONObject(i));
                        if (info != null) {
                            folders.add(info);
                        }
                    }
                } catch (Exception e) {
                    message = e.toString();
                }
                if (callback != null) {
                    callback.onResult(code, message, folders);
                }
            }
        });
    }

    static String request(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                data.write(buf, 0, n);
            }
            return data.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
