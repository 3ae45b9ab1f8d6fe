package com.cyvolio.downloadprovider.frame.square;

/**
 * 广场数据刷新回调.
 */
public interface SquareDataProxy$SquareDataRefreshCallBack {
	
	/**
	 * 数据变化的回调.此处表明到底是哪部分数据发生变化.
	 * 若需要得到具体的数据,请调用对应的get函数
	 * @param pchangeCode  
	 *  可以组合几种变化.如 SquareDataProxy.DATA_REFRESH_CHANNEL_TITLE | SquareDataProxy.DATA_REFRESH_CHANNEL_LIST
	 */
	void onDataRefresh(int pchangeCode);
}
