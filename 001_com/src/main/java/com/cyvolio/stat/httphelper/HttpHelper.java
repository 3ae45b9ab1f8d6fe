/*
 * Sends statistics payloads to one collector endpoint, either as the query string of a GET or as
 * the body of a form-encoded POST. The target is first passed through BpUrlLoader.toServerUrl.
 * Both methods report success only when the server answers with status 200, so any other code,
 * including other 2xx codes, counts as failure. doGet lets I/O errors reach the caller, while
 * doPost catches the ones from connecting and sending and returns false for them.
 */
package com.cyvolio.stat.httphelper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import com.cyvolio.stat.xlstat.StatLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
    private static String TAG = "wlxlstat.HttpHelper";
    /**
     * Milliseconds; doPost uses it only as the connect timeout, and no read timeout is set.
     */
    private static final int TIME_OUT = 10000;
    public static final String POST_URL = "http://stat-collector.example/wl_app_stat";
    public static final String GET_URL ="http://stat-collector.example/wl_app_stat";

    public static boolean doGet(String jsonData) throws IOException {
        boolean getFlag = false;
        // jsonData is appended after '?' as it is, with no encoding done here.
        String getUrlData = GET_URL + "?" + jsonData;
        URL getUrl = new URL(BpUrlLoader.toServerUrl(getUrlData));
        HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
        connection.connect();

        // The body is read to the end but never used, so the result depends on the status code
        // alone. For a status of 400 or above, getInputStream throws IOException, which propagates
        // to the caller.
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String lines = null;
        while (true) {
            String line = bufferReader.readLine();
            if (line == null) {
                break;
            }
            lines = lines + line;
        }
        bufferReader.close();
        connection.disconnect();

        int responce = connection.getResponseCode();
        StatLog.d(TAG, "[" + TAG + "] [doGet] responseCode: " + responce);
        getFlag = (responce == 200 ? true : false);
        return getFlag;
    }

    public static boolean doPost(String jsonData) throws IOException {
        boolean postFlag = false;
        boolean connectionFlag = false;

        URL postUrl = new URL(BpUrlLoader.toServerUrl(POST_URL));
        StatLog.d(TAG, "[" + TAG + "] [doPost] " + "\nPOST_URL: " + POST_URL + ", postUrl:" + postUrl);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) postUrl.openConnection();
            if(connection == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Every request property must be set before connect(), since HttpURLConnection rejects
        // changes once it is connected.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(TIME_OUT);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Accept-Encoding", "gzip,default");
        // The length counts UTF-8 bytes of the payload, so 'ab' gives 2.
        connection.setRequestProperty("Content-Length", Integer.toString(jsonData.getBytes("UTF-8").length));
        // -1 is the code that gets logged when connecting, sending or reading the status throws
        // before a code arrives.
        int responceCode = -1;
        try {

            String content = jsonData;
            connection.connect();
            // Records that connect() succeeded, so the finally block disconnects only a connection
            // that was actually opened.
            connectionFlag = true;
            StatLog.d(TAG, "[" + TAG + "] [doPost] connection success");

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.writeBytes(content);
            out.flush();
            out.close();
            StatLog.d(TAG, "[" + TAG + "] [doPost] send data complete");

            responceCode = connection.getResponseCode();

            postFlag = (responceCode == 200 ? true : false);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connectionFlag) {
                connection.disconnect();
                StatLog.d(TAG, "[" + TAG + "] [doPost] connection disconnect");
            }
        }

        StatLog.d(TAG, "[" + TAG + "] [doPost] responceCode: " + responceCode);
        return postFlag;
    }

}
