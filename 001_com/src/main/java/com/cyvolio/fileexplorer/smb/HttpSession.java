package com.cyvolio.fileexplorer.smb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Properties;

/**
 * One client connection of the stream service: reads an HTTP request, asks the service for the
 * response and writes it, the file's bytes as the body; runs on its own thread until done or stopped.
 */
public class HttpSession implements Runnable {

    private final StreamService service;
    private final Socket socket;
    private volatile boolean running = true;

    public HttpSession(StreamService service, Socket socket) {
        this.service = service;
        this.socket = socket;
        Thread thread = new Thread(this, "smb-stream-session");
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isRunning() {
        return running;
    }

    public void stopSession() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String uri = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "/";
            Properties header = new Properties();
            String line;
            while ((line = reader.readLine()) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    header.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            send(service.serveRequest(uri, header), socket.getOutputStream(), "HEAD".equals(parts[0]));
        } catch (IOException e) {
            // the client went away
        } finally {
            running = false;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void send(Response response, OutputStream out, boolean headOnly) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append("\r\n");
        head.append("Content-Type: ").append(response.mimeType).append("\r\n");
        head.append("Connection: close\r\n");
        for (java.util.Map.Entry<String, String> entry : response.headers.entrySet()) {
            head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes("ISO-8859-1"));
        if (response.data != null) {
            try {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while (!headOnly && running && (n = response.data.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                response.data.close();
            }
        }
        out.flush();
    }
}
