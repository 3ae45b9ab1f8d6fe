package com.cyvolio.downloadprovider.adhoc.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Serves this app's package to a phone without the app, on the network of this phone's hotspot:
 * GET /thunder.apk answers the package file; anything else 404. It listens on a free port of its
 * own, answering one request a connection on a thread of its own.
 */
public class AdhocHttpServer implements Runnable {
	private final File apk;
	private final ServerSocket serverSocket;
	private volatile boolean running = true;

	public AdhocHttpServer(String apkPath) throws IOException {
		apk = new File(apkPath);
		serverSocket = new ServerSocket(0);
		Thread t = new Thread(this, "AdhocHttpServer");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void stop() {
		running = false;
		try {
			serverSocket.close();
		} catch (IOException e) {
			// closed
		}
	}

	@Override
	public void run() {
		while (running) {
			try {
				Socket socket = serverSocket.accept();
				try {
					answer(socket);
				} finally {
					socket.close();
				}
			} catch (IOException e) {
				// a stopped server, or a client gone: wait for the next
			}
		}
	}

	private void answer(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		StringBuilder line = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			line.append((char) c);
		}
		String[] request = line.toString().trim().split(" ");
		OutputStream out = socket.getOutputStream();
		if (request.length >= 2 && request[0].equals("GET") && request[1].equals("/thunder.apk") && apk.isFile()) {
			out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/vnd.android.package-archive\r\nContent-Length: "
					+ apk.length() + "\r\n\r\n").getBytes("US-ASCII"));
			FileInputStream file = new FileInputStream(apk);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = file.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			} finally {
				file.close();
			}
		} else {
			out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes("US-ASCII"));
		}
		out.flush();
	}
}
