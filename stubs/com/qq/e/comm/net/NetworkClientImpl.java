// Stand-in for the GDT ad SDK's network client (an ad service is not rebuilt): sends each request
// on a worker thread over HttpURLConnection, through the app's server setting (dp.server, see
// BpUrlLoader.toServerUrl), and answers the callback there; higher priorities go first.
package com.qq.e.comm.net;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class NetworkClientImpl implements NetworkClient {
    private static final NetworkClientImpl INSTANCE = new NetworkClientImpl();

    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    private NetworkClientImpl() {
        executor.allowCoreThreadTimeOut(true);
    }

    public static NetworkClientImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void submit(Request request, Priority priority) {
        submit(request, priority, null);
    }

    @Override
    public void submit(Request request, Priority priority, NetworkCallBack callBack) {
        executor.execute(new Task(request, priority, callBack, sequence.incrementAndGet()));
    }

    private static Response send(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(request.getUrl())).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(request.getMethod().name());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.getPostData() != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getPostData());
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
        }
        connection.disconnect();
        return new Response(status, body.toByteArray());
    }

    private static final class Task implements Runnable, Comparable<Task> {
        private final Request request;
        private final Priority priority;
        private final NetworkCallBack callBack;
        private final long order;

        Task(Request request, Priority priority, NetworkCallBack callBack, long order) {
            this.request = request;
            this.priority = priority;
            this.callBack = callBack;
            this.order = order;
        }

        @Override
        public void run() {
            Response response;
            try {
                response = send(request);
            } catch (Exception e) {
                if (callBack != null) {
                    callBack.onException(e);
                }
                return;
            }
            if (callBack != null) {
                callBack.onResponse(request, response);
            }
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = priority.compareTo(other.priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}
