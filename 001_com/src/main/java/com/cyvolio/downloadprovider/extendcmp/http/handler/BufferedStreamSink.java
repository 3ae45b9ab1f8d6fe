package com.cyvolio.downloadprovider.extendcmp.http.handler;

import java.io.BufferedOutputStream;
import java.io.IOException;

/**
 * A sink over a stream that starts the file anew.
 */
class BufferedStreamSink implements FileSink {
	private final BufferedOutputStream out;

	BufferedStreamSink(BufferedOutputStream out) {
		this.out = out;
	}

	@Override
	public void write(byte[] buffer, int count) throws IOException {
		out.write(buffer, 0, count);
	}

	@Override
	public void close() throws IOException {
		out.close();
	}
}
