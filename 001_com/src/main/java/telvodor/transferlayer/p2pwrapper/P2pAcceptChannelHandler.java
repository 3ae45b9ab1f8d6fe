/*
 * Wraps one listening port. init asks the transfer logic to open an accept channel and gives this
 * object as its listener. The logic's callbacks then report success or failure to the service
 * listener and pass each incoming channel to the owning handler. Whether incoming channels are
 * reported as data or stream channels is fixed by the accept type given at construction.
 */
package telvodor.transferlayer.p2pwrapper;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferLogicInterface;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.transferlayer.kernel.AcceptChannel;
import telvodor.transferlayer.kernel.NetTransferLogic;
import telvodor.transferlayer.kernel.TransferChannel;

public class P2pAcceptChannelHandler implements
		NetTransferLogicInterface.AcceptChannelListener {
	
	private XL_Log mLog = new XL_Log(P2pAcceptChannelHandler.class);

	private NetTransferLogic netTransferLogic = null;
	private int listenPort = 0;
	private TransferLayerInterface.TransferLayerP2pServListener p2pListener = null;
	private AcceptHandlerListener acceptListener = null;
	
	/**
	 * Set only by the success callback; while it stays null, uninit has nothing to remove.
	 */
	private AcceptChannel acceptChannel = null;
	private int acceptType = 0;
	
	public P2pAcceptChannelHandler(NetTransferLogic logic, int port, int type, TransferLayerInterface.TransferLayerP2pServListener p2pListener, AcceptHandlerListener acceptListener) {
		mLog.debug("P2pAcceptChannelHandler");
		netTransferLogic = logic;
		listenPort = port;
		acceptType = type;
		this.p2pListener = p2pListener;
		this.acceptListener = acceptListener;
	}
	
	/**
	 * Returns false when no logic was given; otherwise returns whatever the logic's
	 * createAcceptChannel returns.
	 */
	boolean init(){
		mLog.debug("init");
		boolean ret = false;
		if(netTransferLogic != null){
			ret = netTransferLogic.createAcceptChannel(listenPort, this);
		}
		return ret;
	}
	
	void uninit(){
		if(netTransferLogic != null && acceptChannel != null){
			netTransferLogic.removeAcceptChannel(acceptChannel);
		}
	}

	@Override
	public void onAcceptChannelCreatedSuccess(int port, AcceptChannel channel) {
		acceptChannel = channel;
		if(p2pListener != null){
			p2pListener.onP2pServiceStartSuccess(port);
		}
	}

	@Override
	public void onAcceptChannelCreatedFailed(int port, int errCode) {
		if(p2pListener != null){
			p2pListener.onP2pServiceStartFailed(port, errCode);
		}
		// Also tells the owner, which drops this port's entry from its handler table.
		if(acceptListener != null){
			acceptListener.onAcceptError(port);
		}
	}

	@Override
	public void onPassiveChannelCreated(String ip, int port, TransferChannel channel) {
		if(acceptListener != null){
			// Type 0 means data; any other value, for example 1, routes the channel as a stream.
			if(acceptType == 0){
				acceptListener.onPassiveDataChannelCreated(ip, port, channel);
			}else{
				acceptListener.onPassiveStreamChannelCreated(ip, port, channel);
			}
		}
	}

}
