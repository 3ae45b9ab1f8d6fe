package com.cyvolio.downloadprovider.extendcmp.http.handler;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A sink that writes at the file's current position (a ranged download goes on after the data
 * already there).
 */
class RandomAccessFileSink implements FileSink {
	private final RandomAccessFile file;

	RandomAccessFileSink(RandomAccessFile file) {
		this.file = file;
	}

	@Override
	public void write(byte[] buffer, int count) throws IOException {
		file.write(buffer, 0, count);
	}

	@Override
	public void close() throws IOException {
		file.close();
	}
}
