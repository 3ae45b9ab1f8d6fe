package com.cyvolio.downloadprovider.adhoc.core;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import telvodor.deviceutility.TelvoDorUtility;
import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.tasklayerlogic.IShareTaskLayerInterface;
import telvodor.tasklayerlogic.RecvFileItem;
import telvodor.tasklayerlogic.ShareTaskLayerLogic;
import telvodor.wirelessadhocnetwork.AdhocNetworkInterfaceImplement;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;
import telvodor.wirelessadhocnetwork.IAdhocNetworkInterface;

/**
 * The phone's nearby transfer, one for the app: the ad hoc network (telvodor's
 * AdhocNetworkInterfaceImplement: finding stations, the group this phone owns or joins, its
 * channels) and the task layer on it (ShareTaskLayerLogic: sending and receiving files, the share
 * history). The screens register their listeners here and are told from the network's threads.
 *
 * A group is created (owner, the sender) or joined (follower, the receiver); once it stands, the
 * file transfer runs over it, files sent to this phone are accepted and land in the receive
 * folder, and each share is kept in the history. Requests made before the network is up wait for
 * it.
 */
public class AdhocManager {
	/** Listener keys: the send screens and the receive screen. */
	public static final int LISTENER_SEND = 200;
	public static final int LISTENER_RECEIVE = 201;

	private static final int GROUP_TIMEOUT = 30000;

	private static AdhocManager sInstance;
	private static volatile boolean sPreparing = false;
	private static volatile boolean sReceiving = false;

	private Context mContext;
	private String mUserName;
	private IAdhocNetworkInterface mNetwork;
	private IShareTaskLayerInterface mTaskLayer;
	private volatile boolean mInitialized = false;
	private volatile boolean mAvailable = false;
	private volatile boolean mInGroup = false;
	private boolean mWifiWasEnabled = true;
	private Runnable mPending;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private IAdhocNetworkGroupInterface.IAdhocOwnerGroupStrategy mOwnerStrategy;
	private IAdhocNetworkGroupInterface.IAdhocFollowerGroupStrategy mFollowerStrategy;

	/** One group listener a key; a screen set without a key keeps its place under another key. */
	private final Map<Integer, AdhocGroupListener> mGroupListeners = new LinkedHashMap<Integer, AdhocGroupListener>();
	private volatile ShareListener mShareListener;
	private volatile ShareRecordListener mShareRecordListener;
	private volatile ReceiveFileListener mReceiveFileListener;
	private volatile GroupJoinListener mGroupJoinListener;
	private volatile GroupMembersListener mGroupMembersListener;

	public static synchronized AdhocManager getInstance() {
		if (sInstance == null) {
			sInstance = new AdhocManager();
		}
		return sInstance;
	}

	public static AdhocManager getInstance(Context context, Object owner) {
		AdhocManager manager = getInstance();
		if (!manager.isInitialized()) {
			manager.init(context, owner);
		}
		return manager;
	}

	/** Whether a group is being created for a send. */
	public static boolean isPreparing() {
		return sPreparing;
	}

	/** Whether a file is coming in. */
	public static boolean isReceiving() {
		return sReceiving;
	}

	/**
	 * Starts the network and the task layer under this phone's name; owner is the screen or
	 * service that asks (not kept).
	 */
	public synchronized void init(Context context, Object owner) {
		if (mInitialized) {
			return;
		}
		mContext = context.getApplicationContext();
		mUserName = Build.MODEL + "-" + tail(TelvoDorUtility.getDeviceId(mContext));
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		mWifiWasEnabled = wifi == null || wifi.isWifiEnabled();
		mTaskLayer = new ShareTaskLayerLogic();
		mTaskLayer.init(mContext, mUserName, null, mTaskListener);
		mNetwork = new AdhocNetworkInterfaceImplement();
		mInitialized = mNetwork.init(mContext, mUserName, mNetworkListener, mNearbyListener, mGroupStatusListener,
				mAcceptListener);
		if (!mInitialized) {
			mTaskLayer.uninit();
		}
	}

	public boolean isInitialized() {
		return mInitialized;
	}

	/** The network is up: groups can be created and joined. */
	public boolean isAvailable() {
		return mAvailable;
	}

	/** This phone owns or belongs to a group. */
	public boolean isRunning() {
		return mInGroup;
	}

	public String getUserName() {
		return mUserName;
	}

	// ------------------------------------------------------------------ listeners

	public void addListener(int key, AdhocGroupListener listener) {
		synchronized (mGroupListeners) {
			mGroupListeners.values().remove(listener);
			mGroupListeners.put(key, listener);
		}
	}

	public void registerAdhocListener(int key, AdhocGroupListener listener) {
		addListener(key, listener);
	}

	public void registerGroupListener(int key, AdhocGroupListener listener) {
		addListener(key, listener);
	}

	public void setGroupListener(int key, AdhocGroupListener listener) {
		addListener(key, listener);
	}

	public void setGroupListener(GroupListener listener) {
		synchronized (mGroupListeners) {
			if (!mGroupListeners.containsValue(listener)) {
				mGroupListeners.put(0, listener);
			}
		}
	}

	/** Drops every group listener. */
	public void removeListener() {
		synchronized (mGroupListeners) {
			mGroupListeners.clear();
		}
	}

	public void clearAdhocListeners() {
		removeListener();
	}

	public void removeGroupListener() {
		removeListener();
	}

	public void clearGroupListeners() {
		removeListener();
	}

	public void setShareListener(ShareListener listener) {
		mShareListener = listener;
	}

	public void removeShareListener() {
		mShareListener = null;
	}

	public void setShareRecordListener(ShareRecordListener listener) {
		mShareRecordListener = listener;
	}

	public void clearShareRecordListener() {
		mShareRecordListener = null;
	}

	public void setReceiveFileListener(ReceiveFileListener listener) {
		mReceiveFileListener = listener;
	}

	public void clearReceiveFileListener() {
		mReceiveFileListener = null;
	}

	public void setGroupJoinListener(GroupJoinListener listener) {
		mGroupJoinListener = listener;
	}

	public void setGroupMembersListener(GroupMembersListener listener) {
		mGroupMembersListener = listener;
	}

	/** Stops telling the screens of nearby stations. */
	public void stopListening() {
		mGroupMembersListener = null;
		mGroupJoinListener = null;
	}

	private List<AdhocGroupListener> groupListeners() {
		synchronized (mGroupListeners) {
			return new ArrayList<AdhocGroupListener>(mGroupListeners.values());
		}
	}

	// ------------------------------------------------------------------ the group

	/** Creates this phone's group with the given strategy (IQueryAvailableGroupStrategiesListener's types). */
	public void createGroup(final int strategyType) {
		sPreparing = true;
		whenAvailable(new Runnable() {
			@Override
			public void run() {
				mOwnerStrategy = mNetwork.createOwnerGroupStrategy(strategyType);
				if (mOwnerStrategy == null || !mOwnerStrategy.createGroup(GROUP_TIMEOUT)) {
					mGroupStatusListener.onCreateGroupFailed(IAdhocNetworkGroupListenInterface.IGroupStatusListener.ADHOC_GROUP_FAILED_UNINITED);
				}
			}
		});
	}

	/**
	 * Creates a group for sending with the best strategy the network offers: on Wi-Fi the phones
	 * connect directly, else this phone opens a hotspot.
	 */
	public void createShareGroup() {
		sPreparing = true;
		whenAvailable(new Runnable() {
			@Override
			public void run() {
				boolean asked = mNetwork.queryAvailableGroupStrategies(new ArrayList<String>(),
						new IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener() {
							@Override
							public void onQueryAvailableGroupStrategiesSuccess(List<AdhocGroupStrategyInfo> strategies) {
								boolean wifi = TelvoDorUtility.getNetType(mContext) == 0;
								int type = -1;
								for (AdhocGroupStrategyInfo s : strategies) {
									if (s.mStrategyType == ADHOC_GROUP_TYPE_DIRECT_CONNECT) {
										if (wifi) {
											type = s.mStrategyType;
											break;
										}
									} else if (type == -1) {
										type = s.mStrategyType;
									}
								}
								if (type == -1) {
									mGroupStatusListener.onCreateGroupFailed(
											IAdhocNetworkGroupListenInterface.IGroupStatusListener.ADHOC_GROUP_FAILED_NETWORK_ERROR);
								} else {
									createGroup(type);
								}
							}

							@Override
							public void onQueryAvailableGroupStrategiesFailed(int errorCode) {
								mGroupStatusListener.onCreateGroupFailed(
										IAdhocNetworkGroupListenInterface.IGroupStatusListener.ADHOC_GROUP_FAILED_NETWORK_ERROR);
							}
						});
				if (!asked) {
					mGroupStatusListener.onCreateGroupFailed(
							IAdhocNetworkGroupListenInterface.IGroupStatusListener.ADHOC_GROUP_FAILED_UNINITED);
				}
			}
		});
	}

	public void cancelCreateGroup() {
		sPreparing = false;
		synchronized (this) {
			mPending = null;
		}
		stopGroup();
	}

	/** Joins the group a scanned code describes. */
	public void joinGroup(final StationGroupInfo info) {
		whenAvailable(new Runnable() {
			@Override
			public void run() {
				mFollowerStrategy = mNetwork.createFollowerGroupStrategy(info.mStrategyType, info.mOwnerUserName,
						info.mGroupMemberNum + 1);
				if (mFollowerStrategy == null || !mFollowerStrategy.joinGroup(GROUP_TIMEOUT)) {
					mGroupStatusListener.onJoinGroupFailed(IAdhocNetworkGroupListenInterface.IGroupStatusListener.ADHOC_GROUP_FAILED_PARAMETERS_ERROR);
				}
			}
		});
	}

	/** Joins the group whose hotspot this phone is connected to (its network's name). */
	public void startReceive(final String apName, int memberNo) {
		whenAvailable(new Runnable() {
			@Override
			public void run() {
				StationGroupInfo info = mNetwork.generateGroupInfoByWifiName(apName);
				if (info != null) {
					joinGroup(info);
				}
			}
		});
	}

	public void leaveGroup() {
		if (mFollowerStrategy != null) {
			mFollowerStrategy.leaveGroup();
			mFollowerStrategy = null;
		}
	}

	/** Dissolves the group this phone owns, or leaves the one it joined. */
	public void stopGroup() {
		if (mOwnerStrategy != null) {
			mOwnerStrategy.destoryGroup();
			mOwnerStrategy = null;
		}
		leaveGroup();
	}

	/** Stops the file transfer of the group. */
	public void stopShare() {
		if (mTaskLayer != null) {
			mTaskLayer.stopFileTransfer();
		}
	}

	public void stopNetwork() {
		stopShare();
		stopGroup();
	}

	/** Turns Wi-Fi back on if it was on when the transfer began (a hotspot turns it off). */
	public void restoreWifi() {
		if (mContext != null && mWifiWasEnabled) {
			WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			if (wifi != null && !wifi.isWifiEnabled()) {
				wifi.setWifiEnabled(true);
			}
		}
	}

	/** Leaves the transfer: the group, the file transfer, the network and the task layer. */
	public synchronized void release() {
		if (!mInitialized) {
			return;
		}
		stopNetwork();
		mNetwork.uninit();
		mTaskLayer.uninit();
		mInitialized = false;
		mAvailable = false;
		mInGroup = false;
		mPending = null;
		sPreparing = false;
		sReceiving = false;
	}

	public void exit() {
		release();
	}

	public void stop() {
		release();
	}

	private synchronized void whenAvailable(Runnable r) {
		if (mAvailable) {
			r.run();
		} else {
			mPending = r;
		}
	}

	// ------------------------------------------------------------------ files

	/**
	 * Sends a file to a station of the group; description is what the other side shows. The
	 * share listener hears of each step, with the share's record.
	 */
	public String sendFile(Uri uri, String description, String destStationId, String destUserName) {
		final ShareHistoryItem item = new ShareHistoryItem();
		item.remoteStationId = destStationId;
		item.userName = destUserName;
		item.fileUri = uri.toString();
		item.senderFileName = description != null && description.indexOf(';') >= 0
				? description.substring(0, description.lastIndexOf(';')) : description;
		item.fileDescription = description;
		item.shareFileTime = System.currentTimeMillis();
		String id = mTaskLayer.shareFile(uri, description, destStationId, destUserName,
				new IShareTaskLayerInterface.IShareFileListener() {
					@Override
					public void onSendFileResult(int result) {
						ShareListener l = mShareListener;
						if (result != SEND_FILE_RESULT_SUCCESS && result != SEND_FILE_RESULT_SENDING && l != null) {
							l.onSendError(result);
						}
					}

					@Override
					public void onSendFileProgress(long totalBytes, long completeBytes) {
						// each progress message its own item, as the screen reads it later
						ShareHistoryItem progress = new ShareHistoryItem(item);
						progress.totalBytes = totalBytes;
						progress.completedBytes = completeBytes;
						ShareListener l = mShareListener;
						if (l != null) {
							l.onShareFileStart(progress);
						}
					}
				});
		item.shareFileId = id;
		return id;
	}

	public void pause(String shareId) {
		if (mTaskLayer != null) {
			mTaskLayer.pauseShareFile(shareId, new IShareTaskLayerInterface.IPauseShareFileListener() {
				@Override
				public void onPauseSendFileResult(int result) {
				}
			});
		}
	}

	public void pauseShare(String shareId) {
		pause(shareId);
	}

	/**
	 * Loads the share history; the share record listener gets the records on the main thread (the
	 * done list shows them at once).
	 */
	public void queryShareRecords() {
		mTaskLayer.queryAll(new IShareTaskLayerInterface.IQueryShareHistoryListener() {
			@Override
			public void onQureyResult(List<ShareHistoryItem> items) {
				deliverRecords(items);
			}

			@Override
			public void onQureyFailed(int result) {
				deliverRecords(new ArrayList<ShareHistoryItem>());
			}
		});
	}

	private void deliverRecords(final List<ShareHistoryItem> items) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				ShareRecordListener l = mShareRecordListener;
				if (l != null) {
					l.onRecordsLoaded(items);
				}
			}
		});
	}

	private static final IShareTaskLayerInterface.IOperateShareHistoryListener IGNORE_RESULT = new IShareTaskLayerInterface.IOperateShareHistoryListener() {
		@Override
		public void onOperateResult(int result) {
		}
	};

	public void deleteRecord(ShareHistoryItem item) {
		mTaskLayer.remove(item, IGNORE_RESULT);
	}

	public void deleteRecords(List items) {
		@SuppressWarnings("unchecked")
		List<ShareHistoryItem> records = new ArrayList<ShareHistoryItem>(items);
		mTaskLayer.remove(records, IGNORE_RESULT);
	}

	// ------------------------------------------------------------------ from the network

	private final IAdhocNetworkInterface.IAdhocNetworkListener mNetworkListener = new IAdhocNetworkInterface.IAdhocNetworkListener() {
		@Override
		public void onAdhocStatusChange(int status, int detail) {
			if (status == ADHOC_STATUS_INIT_SUCCESS) {
				Runnable pending;
				synchronized (AdhocManager.this) {
					mAvailable = true;
					pending = mPending;
					mPending = null;
				}
				if (pending != null) {
					pending.run();
				}
			} else if (status == ADHOC_STATUS_INIT_FAILED) {
				mAvailable = false;
			}
		}

		@Override
		public void onAdhocNetworkChanged(int reasonCode, int netType) {
		}
	};

	private final IAdhocNetworkInterface.IGetNearByDeviceListListener mNearbyListener = new IAdhocNetworkInterface.IGetNearByDeviceListListener() {
		@Override
		public void onGetNearbyDeviceListSuccess(List<IAdhocNetworkInterface.StationInfo> nearbyStations) {
			GroupMembersListener l = mGroupMembersListener;
			if (l != null) {
				l.onStationListChanged(nearbyStations.size(), nearbyStations);
			}
		}

		@Override
		public void onGetNearbyDeviceListFailed(int errorCode) {
			GroupMembersListener l = mGroupMembersListener;
			if (l != null) {
				l.onStationListChanged(0, new ArrayList<IAdhocNetworkInterface.StationInfo>());
			}
		}
	};

	/** Channels opened to this phone outside a group are not used: they are closed. */
	private final IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener mAcceptListener = new IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener() {
		@Override
		public void onPassiveAdhocChannelCreated(IAdhocNetworkChannelInterface.IAdhocChannel channel) {
			mNetwork.destroyAdhocChannel(channel);
		}
	};

	private final IAdhocNetworkGroupListenInterface.IGroupStatusListener mGroupStatusListener = new IAdhocNetworkGroupListenInterface.IGroupStatusListener() {
		@Override
		public void onCreateGroupSuccess(StationGroupInfo groupInfo) {
			sPreparing = false;
			mInGroup = true;
			mTaskLayer.startFileTransfer(mNetwork);
			for (AdhocGroupListener l : groupListeners()) {
				l.onCreateGroupSuccess(groupInfo);
			}
		}

		@Override
		public void onCreateGroupFailed(int errorCode) {
			sPreparing = false;
			for (AdhocGroupListener l : groupListeners()) {
				l.onCreateGroupFailed(errorCode);
			}
		}

		@Override
		public void onJoinGroupSuccess(StationGroupInfo groupInfo) {
			mInGroup = true;
			mTaskLayer.startFileTransfer(mNetwork);
			for (AdhocGroupListener l : groupListeners()) {
				l.onJoinGroupSuccess(groupInfo);
			}
			GroupJoinListener j = mGroupJoinListener;
			if (j != null && groupInfo != null) {
				j.onGroupNameChanged(0, groupInfo.mOwnerUserName);
			}
		}

		@Override
		public void onJoinGroupFailed(int errorCode) {
			for (AdhocGroupListener l : groupListeners()) {
				l.onJoinGroupFailed(errorCode);
			}
		}

		@Override
		public void onLeaveGroupSuccess() {
			mInGroup = false;
			stopShare();
			for (AdhocGroupListener l : groupListeners()) {
				l.onLeaveGroupSuccess();
			}
		}

		@Override
		public void onDestroyGroupSuccess() {
			mInGroup = false;
			stopShare();
			for (AdhocGroupListener l : groupListeners()) {
				l.onDestroyGroupSuccess();
			}
		}

		@Override
		public void onGroupMembersChange(List<StationBasicInfo> members) {
			for (AdhocGroupListener l : groupListeners()) {
				l.onGroupMembersChange(members);
			}
		}
	};

	private final IShareTaskLayerInterface.IShareTaskListener mTaskListener = new IShareTaskLayerInterface.IShareTaskListener() {
		@Override
		public void onRecvRequestSendFile(final RecvFileItem item) {
			sReceiving = true;
			RecvFileItem.IAcceptRecvFileHandler handler = item.getHandler();
			handler.setRecvFileListener(new RecvFileItem.IRecvFileListener() {
				@Override
				public void onRecvFileProgress(long totalBytes, long completeBytes) {
					ShareHistoryItem record = item.getItem();
					record.totalBytes = totalBytes;
					record.completedBytes = completeBytes;
					ReceiveFileListener r = mReceiveFileListener;
					if (r != null) {
						r.onRecvProgressChanged(totalBytes > 0 ? (int) (100 * completeBytes / totalBytes) : 0);
					}
					ShareRecordListener l = mShareRecordListener;
					if (l != null) {
						l.onShareRecordReady(record);
					}
				}

				@Override
				public void onRecvFileResult(int result) {
					if (result == RECV_FILE_RESULT_RECEIVING) {
						return;
					}
					sReceiving = false;
					ShareRecordListener l = mShareRecordListener;
					if (l != null) {
						l.onShareStatusChanged(result, item.getItem());
					}
				}
			});
			ReceiveFileListener r = mReceiveFileListener;
			if (r != null) {
				r.onReceiveFile(item);
			}
			handler.acceptRecvFile(true);
		}

		@Override
		public void onTaskLayerStatus(int status) {
		}
	};

	private static String tail(String id) {
		return id.length() > 4 ? id.substring(id.length() - 4) : id;
	}
}
