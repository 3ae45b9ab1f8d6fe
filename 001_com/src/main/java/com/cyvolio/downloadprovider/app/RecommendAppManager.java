package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.util.Xml;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.UrlConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The apps recommended for opening each file format: the open-with list at
 * UrlConfig.getProtocolOpenwithUrl, kept in the app's files as RecommendAppActivity.LIST_FILE_NAME.
 * The list is XML: a {@code <format name="mp4,rmvb">} holds {@code <recommend>} and {@code <more>},
 * each with {@code <app title url icon size description/>} rows. The first getInstance reads the
 * kept list and fetches the server's in the background, which replaces it.
 */
public class RecommendAppManager {
    private static final String TAG = "RecommendAppManager";
    private static RecommendAppManager instance;

    private final Context context;
    private final File listFile;
    private HashMap recommendLists = new HashMap();
    private HashMap moreLists = new HashMap();
    private volatile boolean updated = false;

    public static synchronized RecommendAppManager getInstance(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new RecommendAppManager(app);
        }
        return instance;
    }

    private RecommendAppManager(Context context) {
        this.context = context;
        this.listFile = new File(context.getFilesDir(), RecommendAppActivity.LIST_FILE_NAME);
        if (listFile.isFile()) {
            try {
                parse(readAll(new FileInputStream(listFile)));
            } catch (Exception e) {
                LogUtil.log(TAG, "kept list unreadable: " + e);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                update();
            }
        }, TAG).start();
    }

    /** True once the server's list was fetched (or failed to be) since the manager was made. */
    public boolean isUpdated() {
        return updated;
    }

    /** The apps first recommended for a format (as "mp4"), or null when none. */
    public synchronized ArrayList getRecommendList(String format) {
        return (ArrayList) recommendLists.get(key(format));
    }

    /** The further apps for a format, or null when none. */
    public synchronized ArrayList getMoreList(String format) {
        return (ArrayList) moreLists.get(key(format));
    }

    private static String key(String format) {
        return format == null ? "" : format.trim().toLowerCase(Locale.US);
    }

    private void update() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    BpUrlLoader.toServerUrl(UrlConfig.getProtocolOpenwithUrl())).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == 200) {
                byte[] data = readAll(connection.getInputStream());
                parse(data);
                FileOutputStream out = new FileOutputStream(listFile);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            LogUtil.log(TAG, "list not fetched: " + e);
        }
        updated = true;
    }

    private void parse(byte[] data) throws Exception {
        HashMap recommend = new HashMap();
        HashMap more = new HashMap();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(data), "UTF-8");
        ArrayList formats = new ArrayList();
        HashMap target = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("format".equals(tag)) {
                formats.clear();
                String names = parser.getAttributeValue(null, "name");
                for (String name : (names == null ? "" : names).split(",")) {
                    formats.add(key(name));
                }
            } else if ("recommend".equals(tag)) {
                target = recommend;
            } else if ("more".equals(tag)) {
                target = more;
            } else if ("app".equals(tag) && target != null) {
                AppInfo app = new AppInfo();
                app.title = parser.getAttributeValue(null, "title");
                app.url = parser.getAttributeValue(null, "url");
                app.iconUrl = parser.getAttributeValue(null, "icon");
                app.size = parser.getAttributeValue(null, "size");
                app.description = parser.getAttributeValue(null, "description");
                for (int i = 0; i < formats.size(); i++) {
                    ArrayList list = (ArrayList) target.get(formats.get(i));
                    if (list == null) {
                        list = new ArrayList();
                        target.put(formats.get(i), list);
                    }
                    list.add(app);
                }
            }
        }
        synchronized (this) {
            recommendLists = recommend;
            moreLists = more;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
