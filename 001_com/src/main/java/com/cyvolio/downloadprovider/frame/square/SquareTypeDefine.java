/*
 * Numeric channel ids for the square. SquareDefaultData builds its default list from ids 1 through
 * 8 and switches on them by value.
 */
package com.cyvolio.downloadprovider.frame.square;

/**
 * 广场中的类型定义.
 */
public class SquareTypeDefine {
	public static final int CHANNEL_MOVIE = 1;
	public static final int CHANNEL_SITCOM = 2;
	public static final int CHANNEL_VIDEO  = 3;
	public static final int CHANNEL_EBOOK = 4;
	public static final int CHANNEL_MV = 5;
	public static final int CHANNEL_VARIETY = 6;
	public static final int CHANNEL_CARTOON = 7;
	public static final int CHANNEL_SUBJECT = 8;
	public static final int CHANNEL_CHOICE = 9;
}
