package telvodor.groupcontrol.transferlayergroupstrategy;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import telvodor.groupcontrol.GroupStrategyInfo;
import telvodor.wirelessadhocnetwork.InternalStationInfo;

public interface ITransferLayerGroupStrategy {

	/**
	 * Starts the group logic, which reports back through rTransferMsgHandler and the registered
	 * listener.
	 */
	boolean startTransferLayerLogic(Handler rTransferMsgHandler, GroupStrategyInfo strategy,
								InternalStationInfo myStationInfo);

    /**
     * @param isForce If force, return true, group inner just close. If not, return true after quit from group,which take some time.
     * @return Return true if input params is correct, return false otherwise.
     */
	public boolean stopTransferLayerLogic(boolean isForce);
	
	/**
	 * set listener for external use
	 */
	public void registerListener( TransferLayerGroupStrategyListener listener );
	
	/**
	 * remove listener
	 */
	public void unregisterListener();

	/**
	 * Handle the message and wake down the thread. Should be inited.
	 * @param msg
	 */
	public void handleThreadMessage(Message msg);

	/**
	 * Error codes passed to onTransferLayerFailed.
	 */
	public interface TransferLayerGroupStrategyListener {
		public static int START_LISTEN_PORT_ERROR = 1;
		public static int JOININ_ERROR = 2;
		public static int KEEP_ALIVE_ERROR = 3;
		public static int START_PARAMETERS_ERROR = 4;
		public static int OWNER_DISMISS_ERROR = 5;
		public static int GROUP_MEMBERS_TOPLIMIT = 6;

		public void onTransferLayerStartSuccess();
		public void onTransferLayerStopSuccess();
		public void onTransferLayerFailed(int errCode);
		public void onTransferLayerGroupMembersChange(List<InternalStationInfo> stationInfoList);
	}
}
