package com.cyvolio.common.androidutil;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider (authority: the package name + ".fileprovider"): the content URI under
 * which another app may open one of our files. A file outside the folders it shares
 * (res/xml/file_paths.xml) keeps its own file URI.
 */
public class XLFileProvider extends FileProvider {

	public static Uri getUriFromPath(Context context, String path) {
		File file = new File(path);
		try {
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		} catch (IllegalArgumentException e) {
			return Uri.fromFile(file);
		}
	}
}
