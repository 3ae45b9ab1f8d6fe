/*
 * Integer constants 1 to 8 naming the kinds of choice template. They share one value space, so a
 * new kind needs an unused number.
 */
package com.cyvolio.downloadprovider.frame.choice;

/**
 * 精选模板类型
 */
public class ChoiceTemplateType {
	public static final int TEMPLATE_TROLL = 1; //水货区
	public static final int TEMPLATE_HOT = 2; //热播大片
	public static final int TEMPLATE_FRIEND = 3;
	public static final int TEMPLATE_MOVIE = 4;
	public static final int TEMPLATE_GROUP = 5; //讨论组
	public static final int TEMPLATE_CHANNEL = 6; //频道
	public static final int TEMPLATE_SUBJECT = 7; //专题
	public static final int TEMPLATE_RELAX = 8; //休闲时刻
}
