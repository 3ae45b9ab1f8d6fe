/*
 * Serves one SMB file over a local HTTP socket so it can be read by URL. onStartCommand stores the
 * file path from the intent. onCreate opens a server socket on the loopback address and starts a
 * daemon thread that accepts connections. For each connection it stops any running HttpSession and
 * waits for it before starting a new one, so one session is active at a time. serveRequest matches
 * the URL's last segment to the stored path, parses a byte range, and returns full content,
 * partial content or an error status; onDestroy closes the socket and joins the thread.
 */
package com.cyvolio.fileexplorer.smb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import jcifs.smb.SmbFile;

public class StreamService extends Service {

    private ServerSocket serverSocket;

    private Thread serverThread;

    private final String tag = StreamService.class.getSimpleName();

    protected String filePath;

    private HttpSession session;

    /**
     * Status is chosen by case: 404 when no path is set or the URL's last segment does not end the
     * stored path; 403 on any IOException; 416 when the range start is at or past the file length;
     * 206 for a range starting above zero; otherwise 200 with the whole file. Example: a 1000 byte
     * file with "bytes=200-499" gives 206 and Content-Range "bytes 200-499/1000".
     */
    public final Response serveRequest(String url, Properties header) {
        Response res;
        try {

            String fname = getFileName(url);
            SmbFile f = null;
            // Only the name is compared, so any URL whose last segment matches the end of filePath
            // selects that file, whatever its other segments are.
            if (filePath != null && fname != null && filePath.endsWith(fname)) {
                f = new SmbFile(filePath);
            }
            if (f == null) {
                res = new Response("404 Not Found", "text/plain", null);
            } else {
                // The header key is looked up only as lower-case "range".
                String contentRange = header.getProperty("range");
                long requestFrom = 0, requestTo = -1;
                if (contentRange != null && contentRange.startsWith("bytes=")) {
                    contentRange = contentRange.substring("bytes=".length());
                    int minus = contentRange.indexOf('-');
                    // minus > 0 requires digits before the dash, so a suffix form such as
                    // "bytes=-500" is not parsed and requestFrom stays 0.
                    if (minus > 0) {
                        try {
                            requestFrom = Long.parseLong(contentRange.substring(0, minus));
                            // An open-ended range like "bytes=100-" leaves requestTo at -1; it is
                            // set to the last byte of the file further down.
                            if (!TextUtils.isEmpty(contentRange.substring(minus + 1))){
                                requestTo = Long.parseLong(contentRange.substring(minus + 1));
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                LOG("Request: " + contentRange + " from: " + requestFrom + ", to: " + requestTo);
                SmbFileData fileData = new SmbFileData(f);
                long fileLen = fileData.getLength();
                // requestFrom must be above zero here, so "bytes=0-99" takes the full-file branch
                // and gets a 200 response.
                if (contentRange != null && requestFrom > 0) {
                    if (requestFrom >= fileLen) {
                        res = new Response("416 Requested Range Not Satisfiable", "text/plain", null);
                        res.addHeader("Content-Range", "bytes 0-0/" + fileLen);
                    } else {
                        // A missing end or one past the file is clamped to the last byte;
                        // "bytes=200-5000" on a 1000 byte file becomes 200-999.
                        if (requestTo < 0 || requestTo >= fileLen) {
                            requestTo = fileLen - 1;
                        }
                        // Length is counted from requestFrom to requestTo inclusive; for a 1000
                        // byte file and "bytes=200-", newLen is 800.
                        long newLen = requestTo - requestFrom + 1;
                        if (newLen < 0) {
                            newLen = 0;
                        }
                        LOG("start=" + requestFrom + ", endAt=" + requestTo + ", newLen=" + newLen);
                        // seek and limit are applied before the Response is built, because the
                        // Response takes fileData as its body.
                        fileData.seek(requestFrom);
                        fileData.limit(newLen);
                        res = new Response("206 Partial Content", fileData.getMimeType(), fileData);
                        res.addHeader("Content-length", String.valueOf(newLen));
                        res.addHeader("Content-Range", "bytes " + requestFrom + "-" + requestTo + "/" + fileLen);
                    }
                    res.addHeader("Accept-Ranges", "bytes");
                } else {
                    fileData.open();
                    res = new Response("200 OK", fileData.getMimeType(), fileData);
                    res.addHeader("Content-Length", String.valueOf(fileLen));
                    res.addHeader("Accept-Ranges", "none");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            res = new Response("403 Forbidden", "text/plain", null);
        }
        return res;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Bound to the loopback address, the server is reachable only from this device;
            // backlog 0 selects the platform default. Because the port is fixed, a failed bind is
            // only logged and no thread starts.
            serverSocket = new ServerSocket(7878, 0, InetAddress.getLoopbackAddress());
            serverThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            // accept blocks until a client connects; closing serverSocket in
                            // onDestroy makes it throw, which ends the loop.
                            final Socket socket = serverSocket.accept();
                            LOG("client connected to " + socket.getPort() + ", start HttpSession");
                            // The old session is polled every 500 ms until it reports not running,
                            // so the new session starts only after it has finished.
                            if (null != session  && session.isRunning()){
                                session.stopSession();
                                while (session.isRunning()){
                                    Thread.sleep(500);
                                }
                            }
                            session = new HttpSession(StreamService.this, socket);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            });

            // As a daemon, this thread does not keep the process alive.
            serverThread.setDaemon(true);
            serverThread.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces the path being served; START_REDELIVER_INTENT has the intent, and so
        // the path, delivered again if the process is killed and the service restarted.
        filePath = intent.getStringExtra("filePath");
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        try {
            // Closing first unblocks accept, so the join below can return.
            if (serverSocket != null && !serverSocket.isClosed()) {
                serverSocket.close();
            }
            if (serverThread != null && serverThread.isAlive())
                serverThread.join();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String getFileName(String p) {
        // Inputs shorter than two characters give null, which serveRequest treats as not found;
        // without a slash the whole string is the name, and "/dir/a.mp4" gives "a.mp4".
        if (p == null || p.length() < 2) {
            return null;
        }
        int ii = p.lastIndexOf('/');
        if (ii == -1)
            return p;
        return p.substring(ii + 1);
    }

    private static void LOG(String message) {
        // Debug output is disabled.
    }
}
