package com.cyvolio.downloadprovider.extendcmp.http.handler;

import java.io.IOException;

/**
 * Where DownloadHttpResponseHandler writes the body it receives.
 */
interface FileSink {
	void write(byte[] buffer, int count) throws IOException;

	void close() throws IOException;
}
