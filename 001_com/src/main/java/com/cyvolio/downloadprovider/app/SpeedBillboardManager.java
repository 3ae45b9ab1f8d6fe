package com.cyvolio.downloadprovider.app;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The speed billboard of a resource (by its gcid): the users who fetched it at top speed, from the
 * billboard server (SERVER?gcid=, reached through the "dp.server" setting), which answers
 * {"result": 0, "total": N, "users": [{"nickname", "avatar"}]}.
 */
public class SpeedBillboardManager {
    static final String SERVER = "http://billboard.example/speed/rank";

    /** One user on the billboard. */
    public static class BillboardUser {
        public String nickname;
        public String avatar;
    }

    /** Told on the main thread; users is null when the billboard could not be read. */
    public interface BillboardCallback {
        void onBillboardLoaded(int total, List<BillboardUser> users);
    }

    private static final SpeedBillboardManager sInstance = new SpeedBillboardManager();

    public static SpeedBillboardManager getInstance() {
        return sInstance;
    }

    public void loadSpeedBillboard(final String gcid, final BillboardCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int total = 0;
                List<BillboardUser> users = null;
                try {
                    JSONObject reply = new JSONObject(get(SERVER + "?gcid=" + Uri.encode(gcid == null ? "" : gcid)));
                    if (reply.optInt("result", -1) == 0) {
                        total = reply.optInt("total");
                        users = new ArrayList<BillboardUser>();
                        JSONArray array = reply.optJSONArray("users");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            BillboardUser user = new BillboardUser();
                            user.nickname = array.getJSONObject(i).optString("nickname");
                            user.avatar = array.getJSONObject(i).optString("avatar");
                            users.add(user);
                        }
                    }
                } catch (Exception e) {
                    users = null;
                }
                final int t = total;
                final List<BillboardUser> u = users;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBillboardLoaded(t, u);
                    }
                });
            }
        });
    }

    static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                data.write(buf, 0, n);
            }
            return data.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
