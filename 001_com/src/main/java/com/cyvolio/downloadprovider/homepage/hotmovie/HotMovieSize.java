/*
 * Sizes the popular-movie grid from the screen width by passing fixed picture, spacing and text
 * dimensions to the base size helper.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.homepage.view.util.HomePageSizeUtil;

public class HotMovieSize extends HomePageSizeUtil{
	
	public final static int PIC_W_PIXEL = 320;
	public final static int PIC_H_PIXEL = 180;
	public final static int PIC_SPACE_DIP = 6;
	public final static int PIC_COUNT = 2;
	public final static int GRIDVIEW_SPACE_VERTICAL_DIP = 6;
	public final static int TEXT_LAYOUT_HEIGHT_DIP = 30;
	
	public HotMovieSize(int picSpaceDip, int picWPixel, int picHPixel,
			int picCount, int textLayoutHeightDip) {
		super(picSpaceDip, picWPixel, picHPixel, picCount, textLayoutHeightDip);
	}

	public static HotMovieSize newCounter(){
		return new HotMovieSize(PIC_SPACE_DIP, PIC_W_PIXEL, PIC_H_PIXEL, PIC_COUNT, TEXT_LAYOUT_HEIGHT_DIP);
	}
	
	/**
	 * Returns the height of two grid rows. Each row is the picture height for the computed width
	 * plus the text strip, and one vertical gap is then added between the rows. Dip values go
	 * through dip2px with the application context, so the result is in pixels.
	 */
	public int countTotalHeight(int screenWidth){
		BrothersApplication app = BrothersApplication.getInstance();
		int totalH = countPicHeight(countPicWidth(screenWidth))+ DipPixelUtil.dip2px(app, TEXT_LAYOUT_HEIGHT_DIP);
		totalH *= 2;
		totalH += DipPixelUtil.dip2px(app, GRIDVIEW_SPACE_VERTICAL_DIP);
		return totalH;
	}
	
}
