/*
 * Uploads a local file through the Qiniu client library and reports progress, completion and
 * cancellation to the IUploadManager listeners. Each instance builds one client in its field
 * initializer and reuses it for every put call; that client is set up with a recorder on recordDir
 * and a key generator. put reads gcid, token and mission id from a Bundle made by buildExtra. A
 * missing token or an empty file is turned into a failure result passed to the completion wrapper,
 * with no network work. Otherwise put either builds a single multipart request itself or hands
 * larger files to i with a record key.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.qiniu.android.a.b;
import com.qiniu.android.b.n;
import com.qiniu.android.c.a.a_2;
import com.qiniu.android.c.d;
import com.qiniu.android.c.e;
import com.qiniu.android.c.g;
import com.qiniu.android.c.i;
import com.qiniu.android.c.o;
import com.qiniu.android.c.p;
import com.qiniu.android.c.q;
import com.qiniu.android.c.r;
import com.qiniu.android.c.s;
import com.qiniu.android.c.t;
import com.qiniu.android.c.u;
import com.cyvolio.shortvideolib.upload.monitor.IUploadManager;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.utils.NetworkUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class QiniuUploadManager implements IUploadManager {
    private static final String TAG = QiniuUploadManager.class.getSimpleName();
    /**
     * Directory under the external storage root that backs the recorder; createUploader creates it
     * when absent, and mkdir makes only this last level.
     */
    private static final String recordDir = Environment.getExternalStorageDirectory() + "/.fileexplorer/";
    /**
     *  七牛管理器
     */
    private r uploader = createUploader();
    /**
     *  application context
     */
    Context appContext;

    /**
     * Only the application context is kept; it is used by the cancel check when put gets no cancel
     * listener. The uploader field is built during field initialization, before this body runs, so
     * createUploader cannot use appContext.
     */
    public QiniuUploadManager(Context c){
        appContext = c.getApplicationContext();
    }

    /**
     *  create 七牛 uploader
     */
    private r createUploader(){
        File recordDirFile = new File(recordDir);
        if (!recordDirFile.exists()){
            recordDirFile.mkdir();
        }
        a_2 recorder = null;
        // An IOException from the recorder constructor is only logged, and recorder stays null,
        // which is still passed to the builder below.
        try{
            recorder = new a_2(recordDir);
        } catch (IOException e){
            DebugLog.d(TAG, "create upload recorder failed:" + e.getMessage());
        }
        // Record key is gcid, then the literal "_._", then the absolute path reversed; for example
        // gcid "ab" and "/sd/v.mp4" give "ab_._4pm.v/ds/", and a null gcid becomes the text
        // "null".
        g keyGen = new g() {
            @Override
            public String gen(String gcid, File file) {
                // add gcid as prefix
                String key = gcid + "_._" +
                        new StringBuffer(file.getAbsolutePath()).reverse();
                return key;
            }
        };

        com.qiniu.android.c.a_2.a_3 configBuilder = new com.qiniu.android.c.a_2.a_3();
        // 256 * 1024 is 262144 and 512 * 1024 is 524288 bytes.
        configBuilder.f = 256 * 1024;
        configBuilder.g = 512 * 1024;
        configBuilder.h = 10;
        configBuilder.i = 60;
        configBuilder.c = recorder;
        configBuilder.d = keyGen;
        b zoneHelper = b.a;
        configBuilder.a = zoneHelper.c;
        configBuilder.b_3 = zoneHelper.d;
        com.qiniu.android.c.a_2 config = configBuilder.a();

        return new r(config);
    }

    /**
     *  build extra bundle
     */
    public static Bundle buildExtra(String hash, String token, Long missionId){
        // These keys must match what put reads. The mission id goes in as a Serializable Long and
        // is read back with getLong, so a bundle without it yields 0.
        Bundle b = new Bundle();
        b.putString("gcid", hash);
        b.putString("token", token);
        b.putSerializable("mission", missionId);

        return b;
    }

    @Override
    public void put(final String filePath, final OnProgressListener progressListener,
                     final OnCompletionListener completionListener ,
                     final OnCancelListener cancelListener, Bundle bundle) {
        // A null bundle returns before any listener is called, so nothing is reported for this
        // file.
        if (bundle == null) return;

        final String gcid = bundle.getString("gcid");
        final String token =bundle.getString("token");
        final Long missionId = bundle.getLong("mission", 0);

        o complete = new o() {
            @Override
            public void complete(String key, com.qiniu.android.b.r info, JSONObject response) {
                // Only a non-null info whose b() returns true counts as SUCCESS. A null info or
                // any other result reports FAILURE with the same key, file path and mission id.
                if (info != null && info.b()){    //成功返回
                    if (completionListener != null) {
                        completionListener.onComplete(key, filePath, missionId, IUploadManager.SUCCESS);
                    }
                } else {		//失败
                    if (completionListener != null) {
                        completionListener.onComplete(key, filePath,  missionId, IUploadManager.FAILURE);
                    }
                }
            }
        }; // end of complete

        p progress = new p() {
            @Override
            public void progress(String key, double percent) {
                if (progressListener != null) {
                    // Scales the fraction to an int percent and clamps it. For example, 0.457
                    // gives 45 after truncation, a negative value gives 0, and 1.2 gives 120,
                    // clamped to 100.
                    int tmp = (int) (100.0 * percent);
                    if (tmp <= 0){
                        tmp = 0;
                    }

                    if (tmp >=100){
                        tmp = 100;
                    }

                    progressListener.onProgress(key, filePath,  missionId, tmp);
                }
            }
        };

        // With a cancel listener, only its answer decides, and that call is keyed by gcid rather
        // than by the upload key; the network check is used only as the fallback.
        u param = new u("",
                progress, new com.qiniu.android.c.n() {
            @Override
            public boolean isCancelled() {
                if (cancelListener != null){
                    return cancelListener.onCancel(gcid, filePath, missionId);
                }

                // without a cancel listener, cancel when there is no network
                return !NetworkUtils.hasInternet(appContext);
            }
        });

        // 七牛上传---------------------
        File file = new File(filePath);
        boolean fatelError = false;
        String token_error = null;
        com.qiniu.android.b.r info = null;
        if (token == null || token.equals("")){
            token_error = "no token";
        }

        if (token_error != null){
            fatelError = true;
            info = new com.qiniu.android.b.r(null,
                    -4, "", "",
                    "", "", "", "", -1, 0, token_error);
        }

        // Runs after the token check and overwrites info, so when both checks fail the reported
        // error is the zero-size one. A file that does not exist also has length 0 and ends up
        // here.
        if (file.length() == 0){
            fatelError = true;
            info = new com.qiniu.android.b.r(null,
                    -6, "", "",
                    "", "", "", "", -1, 0, "file or data size is zero");
        }

        // A fatal error skips all upload work: complete is wrapped in s with gcid as key and
        // handed to com.qiniu.android.d.a_2.a, then put returns.
        if (fatelError) {
            final String finalKey = gcid;
            final com.qiniu.android.b.r finalInfo = info;
            com.qiniu.android.d.a_2.a(new s(complete, finalKey, finalInfo));
            return;
        }

        q tk= q.a(token);
        // A null result from q.a(token) is reported as an invalid token through t. Otherwise files
        // no longer than uploader.a.g take the multipart branch built here, and longer ones go to
        // i.
        if (tk == null) {
            info = new com.qiniu.android.b.r(null,
                    -5, "", "",
                    "", "", "", "", -1, 0, "invalid token");
            com.qiniu.android.d.a_2.a(new t(uploader, complete, gcid, info));
        } else if (file.length() <= uploader.a.g) {      // Direct upload请求
            com.qiniu.android.b.b umw = uploader.b;
            com.qiniu.android.c.a_2 uc = uploader.a;

            com.qiniu.android.d.c multipartData = new com.qiniu.android.d.c();
            n jsonData = new n();
            // The key field is added to the form only when gcid is non-null.
            if (gcid != null) {
                multipartData.a("key", gcid);
                jsonData.d = gcid;
            } else {
                jsonData.d = "?";
            }
            // This runs after the branch above, so jsonData.d ends up as the file name whatever
            // gcid was.
            jsonData.d = file.getName();
            multipartData.a("token", tk.a);

            multipartData.a.putAll(param.a);


            if (param.c){	// checkCrc
                // crc starts at 0 and stays 0 if reading the file throws, and that value is still
                // added as crc32.
                long crc = 0;
                try {
                    crc = com.qiniu.android.d.b.a(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                multipartData.a("crc32", String.valueOf(crc));
            }

            d proHandler = new d(param, gcid);

            jsonData.a = null;

            jsonData.b = file;
            jsonData.e = param.b;

            jsonData.c = multipartData;
            final com.qiniu.android.c.a_2 finalUc = uc;

            // e is given every piece of this request, including the form, the parsed token and the
            // progress handler. It is then passed to umw.a together with the URL string taken from
            // uc.a.a.
            e ctx = new e(param, gcid, complete, tk, finalUc, umw, jsonData, proHandler);

            umw.a(uc.a.a.toString(), jsonData, proHandler, ctx, param.e);
        } else {
            // 分片上传
            String recordKey = uploader.a.d.gen(gcid, file);
            com.qiniu.android.d.a_2.a(new i(uploader.b,
                    uploader.a, file, gcid, tk, complete, param, recordKey));
        }
    }
}
