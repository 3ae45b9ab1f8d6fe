package com.cyvolio.downloadprovider.model.protocol.relax;

import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The relax feed's blocks kept as files: <app files>/relax/<category>/<block>.json. */
public class SDCardManager {

	static File getFile(String block, String category) {
		Context context = BrothersApplication.getInstance();
		File dir = new File(new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
				: context.getFilesDir(), "relax"), category);
		return new File(dir, block + ".json");
	}

	public static void saveToSDCard(String block, String json, String category) throws IOException {
		File file = getFile(block, category);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(json.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	static String readFromSDCard(String block, String category) throws IOException {
		File file = getFile(block, category);
		if (!file.exists()) {
			return null;
		}
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
