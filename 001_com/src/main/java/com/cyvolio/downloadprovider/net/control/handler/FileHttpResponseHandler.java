package com.cyvolio.downloadprovider.net.control.handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The body is saved to a file; the result is that file. */
public abstract class FileHttpResponseHandler extends HttpResponseHandler {
	protected final String mFilePath;

	protected FileHttpResponseHandler(String filePath) {
		mFilePath = filePath;
	}

	@Override
	protected Object handleBody(byte[] body) throws IOException {
		File file = new File(mFilePath);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return file;
	}
}
