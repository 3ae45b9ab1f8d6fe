/*
 * Abstract page source for the reader's page view. Subclasses create page views, fill them with
 * the previous, current or next page chosen by the PrePage, CurPage and NextPage constants, move
 * the data with flushData before redrawing, and free views in destroy.
 */
package com.cyvolio.downloadprovider.reader.core;

import android.view.View;

public abstract class XLReaderPageAdapter {

	public static final int PrePage = -1;
	public static final int CurPage = 0;
	public static final int NextPage = 1;
	
	
	/**
	 * 添加内容，包括更新内容
	 */
	public abstract void addContent(View view, int type);
	
	/**
	 * 销毁资源
	 */
	public abstract void destroy(View view);

	/**
	 * 更新数据，准备好要显示的内容（此时并不更新界面）
	 */
	public abstract void flushData(int pageType);
	
	/**
	 * 创建页面视图
	 */
	public abstract View getView();

	/**
	 * 是否是第一页
	 */
	public abstract boolean isFirstPage();
	
	/**
	 * 是否处于变换字体状态
	 */
	public abstract boolean isInTypeface();
	
	/**
	 * 是否是最后一页
	 */
	public abstract boolean isLastPage();
}
