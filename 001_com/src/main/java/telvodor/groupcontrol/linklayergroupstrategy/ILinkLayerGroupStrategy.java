/*
 * Contract for strategies that prepare the network a group runs on. A caller registers a listener,
 * then calls startLinkLayerLogic with the group's GroupStrategyInfo. The result arrives through
 * the listener as the owner and local IPs, a failure code, or a stop notice.
 * getLinkLayerStrategyType returns one of the two type constants.
 */
package telvodor.groupcontrol.linklayergroupstrategy;

import android.content.Context;

import telvodor.groupcontrol.GroupStrategyInfo;

public interface ILinkLayerGroupStrategy
{
	public final static int ORIGINAL_NETWORK_LINK_LAYER		= 0;
	
	public final static int WIFI_AP_LINK_LAYER 				= 1;
	
	public interface LinkLayerGroupStrategyListener
	{
		/**
		 * Error codes passed to onLinkLayerFailed.
		 */
		public final static int CREATE_AP_ERROR 		= 1;
		public final static int CONNECT_AP_ERROR 		= 2;
		public final static int CANNOT_FOUND_AP_ERROR	= 3;
		public final static int LINK_LAYER_TIMEOUT		= 4;
		
		public void onLinkLayerStartSuccess(String ownerIp, String localIp);
		
		public void onLinkLayerFailed(int errorCode);
		
		public void onLinkLayerStopSuccess();
	}
	
	public int getLinkLayerStrategyType();
	
	public void registerListener(LinkLayerGroupStrategyListener callback);
	
	public void unregisterListener();
		
	public boolean startLinkLayerLogic(Context context, GroupStrategyInfo strategyInfo);
	
	public boolean stopLinkLayerLogic();
	
	public boolean isNeedChangeOriginalLinkLayer();
}
