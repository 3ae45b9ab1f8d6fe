// Stand-in for the ZXing Android client's callbacks of a screen that reads codes and takes
// pictures of apps (the client is not served by a registry): what its two handlers tell the screen.
package com.google.zxing.client.android;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

public interface ScanCallback {
	/** A code was read: its text and the frame's part that shows it. */
	void handleDecode(String text, Bitmap barcode);

	/** A picture was taken (null: none could be made); result is null, no code is read from it. */
	void handlePicture(Result result, Bitmap picture);

	/** The code frame is to be drawn again. */
	void drawCodeViewfinder();

	/** The picture frame is to be drawn again. */
	void drawPictureViewfinder();

	/** The handler that reads codes now, or null. */
	Handler getScanHandler();

	/** The camera can't be used: says so; finish is told when the user closes the message. */
	void displayFrameworkBugMessage(DialogInterface.OnClickListener finish);
}
