/*
 * Size settings for the relax card's poster carousel, passed to HomePageSizeUtil: one 648 by 362
 * pixel poster per page, no spacing and a 32 dip text strip. newCounter builds an instance from
 * these constants, and the constructor accepts other values.
 */
package com.cyvolio.downloadprovider.homepage.relax;

import com.cyvolio.downloadprovider.homepage.view.util.HomePageSizeUtil;

/**
 * 首页快乐一刻卡片海报走马灯显示参数
 * 
 *
 */
public class RelaxTrollSize extends HomePageSizeUtil{
	
	public static final int PIC_W_PIXEL = 648;
	public static final int PIC_H_PIXEL = 362;
	public static final int PIC_COUNT = 1;
	
	//休闲海报无间距
	public static final int PIC_SPACE_DIP = 0;
	
	public static final int TEXT_LAYOUT_HEIGHT_DIP = 32;
	
	public RelaxTrollSize(int space_dip, int pic_w_pixel, int pic_h_pixel, int pic_count, int text_layout_height_dip){
		super(space_dip, pic_w_pixel, pic_h_pixel, pic_count, text_layout_height_dip);
	}
	
	public static RelaxTrollSize newCounter(){
		return new RelaxTrollSize(PIC_SPACE_DIP, PIC_W_PIXEL, PIC_H_PIXEL, PIC_COUNT, TEXT_LAYOUT_HEIGHT_DIP);
	}
}
