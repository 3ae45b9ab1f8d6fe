/*
 * Link-layer strategy that keeps the current network instead of building one. When the local
 * device owns the group, it reports success at once with the owner IP from GroupStrategyInfo.
 * Otherwise it looks up the owner ID in the station storage and, until an IP appears, re-polls
 * every 1000 ms through messages on this Handler's looper. The listener must be registered before
 * start, because success reports are dropped when none is set. Stopping removes queued polls and
 * then reports the stop.
 */
package telvodor.groupcontrol.linklayergroupstrategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.groupcontrol.GroupStrategyInfo;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

public class SimulateLinkLayerGroupStrategy extends Handler implements ILinkLayerGroupStrategy
{
	public static final int MSG_HANDLE_TRY_GET_OWNER_IP			= 20001;
	
	private XL_Log mLog = new XL_Log(SimulateLinkLayerGroupStrategy.class);

	public static final int TRY_GET_OWNER_IP_INTERNAL_TIME = 1000;

	private LinkLayerGroupStrategyListener mListener = null;
	private StationInfoListStorage mStorage = null;
	private Context mContext = null;
	private GroupStrategyInfo	mStrategyInfo = null;
	
	public SimulateLinkLayerGroupStrategy(Looper loop, StationInfoListStorage storage)
	{
		super(loop);
		mStorage = storage;
	}

	public int getLinkLayerStrategyType()
	{
		return ORIGINAL_NETWORK_LINK_LAYER;
	}
	
	public void registerListener(LinkLayerGroupStrategyListener listener)
	{
		mListener = listener;
	}
	
	public void unregisterListener()
	{
		mListener = null;
	}

	/**
	 * strategyInfo is dereferenced, so it must not be null. The method returns true in both
	 * branches, and the success callback may come later from the looper thread. An owner with an
	 * empty owner IP gets no callback and no retry.
	 */
	public boolean startLinkLayerLogic(Context context, GroupStrategyInfo strategyInfo)
	{
		mLog.debug("startLinkLayerLogic mIsLocalOwner=" + strategyInfo.getIsLocalOwner() + ", mOwnerIp=" + strategyInfo.getOwnerIp() + ", OwnerId=" + strategyInfo.getOwnerId());
		
		mStrategyInfo = strategyInfo;
		
		mContext = context;
		
		if(mStrategyInfo.getIsLocalOwner())
		{
			onLinkLayerStartSuccess(mStrategyInfo.getOwnerIp());
		} else
		{
			// The first attempt runs on the caller's thread; later retries run on the looper
			// thread.
			handleTryGetOwnerIp();
		}

		return true;
	}

	public boolean stopLinkLayerLogic()
	{
		// Removing queued retries first keeps polling from reporting success after the stop
		// notice.
		stopTryGetOwnerIp();
		if(mListener != null)
			mListener.onLinkLayerStopSuccess();
		return true;
	}

	public boolean isNeedChangeOriginalLinkLayer()
	{
		return false;
	}

	public void handleMessage(Message msg)
	{
		mLog.info("handleMessage " + msg.what);
		switch (msg.what)
		{
		case MSG_HANDLE_TRY_GET_OWNER_IP:
			handleTryGetOwnerIp();
			break;
		default:
			break;
		}
	}

	/**
	 * There is no timeout: polling repeats every 1000 ms until an IP is found or
	 * stopLinkLayerLogic removes the pending message. No failure is ever reported.
	 */
	private void handleTryGetOwnerIp()
	{
		mLog.debug("handleTryGetOwnerIp");

		String ownerIp = getOwnerIp();
		if (ownerIp != null && !ownerIp.equals(""))
		{
			onLinkLayerStartSuccess(ownerIp);
		} else
		{
			sendDelayMessage2HandleThread(MSG_HANDLE_TRY_GET_OWNER_IP, null, TRY_GET_OWNER_IP_INTERNAL_TIME);
		}

	}

	private void stopTryGetOwnerIp()
	{
		removeMessages(MSG_HANDLE_TRY_GET_OWNER_IP);
	}

	/**
	 * Returns an empty string when there is no storage or no entry for the owner ID. It returns
	 * null when the entry's IP is null; handleTryGetOwnerIp treats both as not yet available.
	 */
	private String getOwnerIp()
	{
		if (mStorage != null)
		{
			TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo = mStorage.getGroupBasicInfoByOwnerId(mStrategyInfo.getOwnerId());
			if (groupBasicInfo != null)
			{
				mLog.info("getOwnerIp groupBasicInfo != null");
				return groupBasicInfo.getOwnerInnatIp();
			}
		}
		
		return "";
	}

	private void onLinkLayerStartSuccess(String ownerIp)
	{
		String localIp = TelvoDorUtility.getLocalIpAddress(mContext);
		mLog.debug("onLinkLayerStartSuccess ownerIp=" + ownerIp + ", localIp=" + localIp);
		// This check drops the report when no listener is set or the IP is null or empty. The
		// owner branch of startLinkLayerLogic relies on it, because that branch does no check of
		// its own.
		if(mListener != null && ownerIp != null && !ownerIp.equals(""))
			mListener.onLinkLayerStartSuccess(ownerIp, localIp);
	}
	
	private void sendDelayMessage2HandleThread(int msgID, Object obj,
			int delayTime)
	{

		// Message.obtain takes a message from the platform pool. The delay counts from now on this
		// Handler's looper.
		Message msg = Message.obtain();
		msg.what = msgID;
		msg.obj = obj;
		sendMessageDelayed(msg, delayTime);
	}
}
