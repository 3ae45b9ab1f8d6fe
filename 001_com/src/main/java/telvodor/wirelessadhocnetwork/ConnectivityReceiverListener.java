package telvodor.wirelessadhocnetwork;

/* 网络通知监听
 *
 */
interface ConnectivityReceiverListener {
	// 通知上层网络发生改变,netType为网络类型,reasonCode为发生变化的原因编码
	void onNetworkChanged(int reasonCode, int netType);
}
