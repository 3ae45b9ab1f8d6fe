package com.cyvolio.downloadprovider.homepage.view.util;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Size rules shared by the home feed's picture rows: picCount pictures side by side with
 * picSpaceDip between them, each keeping the picWPixel by picHPixel aspect, over a text strip
 * textLayoutHeightDip high.
 */
public class HomePageSizeUtil {
	protected final int picSpaceDip;
	protected final int picWPixel;
	protected final int picHPixel;
	protected final int picCount;
	protected final int textLayoutHeightDip;

	public HomePageSizeUtil(int picSpaceDip, int picWPixel, int picHPixel, int picCount, int textLayoutHeightDip) {
		this.picSpaceDip = picSpaceDip;
		this.picWPixel = picWPixel;
		this.picHPixel = picHPixel;
		this.picCount = picCount;
		this.textLayoutHeightDip = textLayoutHeightDip;
	}

	/** The width of one picture when picCount of them, and the gaps between them, fill width. */
	public int countPicWidth(int width) {
		int spaces = DipPixelUtil.dip2px(BrothersApplication.getInstance(), picSpaceDip) * (picCount - 1);
		return (width - spaces) / picCount;
	}

	/** The height of a picture picWidth wide, at the picture's aspect. */
	public int countPicHeight(int picWidth) {
		return picWidth * picHPixel / picWPixel;
	}
}
