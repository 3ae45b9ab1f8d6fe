/*
 * Entry point of the peer-to-peer transfer layer: init binds it to a local identity, a hub agent
 * and a station list, and the create calls are asynchronous, reporting results through the
 * listener objects as well as the boolean return.
 */
package telvodor.p2ptransfer;

import telvodor.hubbackagent.HubBackagent;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

/**
 * 
 * p2p数据传输层对外接口(Peer to Peer)
 */
public interface P2pTransferInterface {

	/**
	 * Must succeed before any create call has an effect; uninit releases what init acquired.
	 */
	public boolean init(String localStationId, String localUserName, HubBackagent hubBackagent, StationInfoListStorage stationInfoListStorage);

	public void uninit();

	/**
	 * 建通道,异步
	 */
	public boolean createAdhocChannel(String remoteStationId, IAdhocNetworkChannelInterface.ICreateAdhocChannelListener listener);

	/**
	 * 销毁通道
	 */
	public boolean destroyAdhocChannel(IAdhocNetworkChannelInterface.IAdhocChannel channel);

	/**
	node在group内建通道，异步
	*/
	public boolean createAdhocChannelInGroup(String remoteStationId, int remotePort, IAdhocNetworkChannelInterface.ICreateAdhocChannelListener listener);
	/**
	node在group内销毁通道
	*/
	public boolean destroyAdhocChannelInGroup(telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface.IAdhocChannel channel);

	/**
	node在group内侦听
	*/
	public boolean createAdhocAcceptChannelInGroup(int listenPort, IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener acceptChannelListener);
	/**
	node在group内取消侦听
	*/
	public boolean destroyAdhocAcceptChannelInGroup(IAdhocNetworkChannelInterface.IAdhocAcceptChannel acceptChannel);
}
