/*
 * Size helper for the novel carousel. It feeds the parent HomePageSizeUtil with 6dp spacing, a
 * 208x286 picture size and three pictures per row. newCounter builds it with those constants.
 * countTotalHeight adds a 32dp text row, converted to pixels, to the picture height worked out for
 * a screen width.
 */
package com.cyvolio.downloadprovider.homepage.book;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.homepage.view.util.HomePageSizeUtil;

public class BookTrollSize extends HomePageSizeUtil {
	public static final int TEXT_LAYOUT_HEIGHT_DIP = 32;
	public static final int PIC_W_PIXEL = 208;
	public static final int PIC_H_PIXEL = 286;
	public static final int PIC_SPACE_DIP = 6;
	public static final int GRIDVIEW_SPACE_VERTICAL_DIP = 6;
	public static final int PIC_COUNT = 3;
	
	public BookTrollSize(int picSpace, int picWidth, int picHeight, int picCount, int textLayoutHeightDip) {
		super(picSpace, picWidth, picHeight, picCount, textLayoutHeightDip);
	}

    /**
     * Derives the picture width from the screen width, then the picture height from that width,
     * and adds the text row's pixel height.
     */
    public int countTotalHeight (int screenW) {
        return countPicHeight(countPicWidth(screenW)) + DipPixelUtil.dip2px(BrothersApplication.sApplication, TEXT_LAYOUT_HEIGHT_DIP);
    }
    
    /**
     * Every call returns a new counter built from the class constants.
     */
    public static BookTrollSize newCounter() {
    	return new BookTrollSize(PIC_SPACE_DIP, PIC_W_PIXEL, PIC_H_PIXEL, PIC_COUNT, TEXT_LAYOUT_HEIGHT_DIP);
    }

}
