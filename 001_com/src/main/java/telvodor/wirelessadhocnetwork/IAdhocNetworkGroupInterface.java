/*
 * Declares group management. It covers asking which group strategies suit a set of stations,
 * making owner or follower strategy objects for a group type, discovering nearby groups, and
 * building group info from a Wi-Fi name. Queries and discovery answer asynchronously through their
 * own listeners. The follower leaveGroup comment points to IGroupStatusListener for completion.
 */
package telvodor.wirelessadhocnetwork;

import java.util.List;

public interface IAdhocNetworkGroupInterface {
	// 主动性查询分组策略
	boolean queryAvailableGroupStrategies(List<String> stationIds, IQueryAvailableGroupStrategiesListener listener);
	
	interface IQueryAvailableGroupStrategiesListener {
		/**
		 * Strategy kinds, with -1 for unsupported; they describe values such as
		 * AdhocGroupStrategyInfo.mStrategyType.
		 */
		static final int ADHOC_GROUP_TYPE_UNKNOWN = -1;						// 不支持的分组策略
		static final int ADHOC_GROUP_TYPE_DIRECT_CONNECT = 0;				// 直连分组策略，不需要组网
		static final int ADHOC_GROUP_TYPE_SOFT_AP_STATIC_IP = 1;			// 组网分组策略,采用静态IP方式维护组网
		static final int ADHOC_GROUP_TYPE_SOFT_AP_DHCP = 2;					// 组网分组策略,采用Android DHCP的方式维护组网
		
		/**
		 * Here 0 means an undefined failure, unlike the -1 used for unknown errors in other
		 * listeners.
		 */
		final static int QUERY_GROUP_STRATEGIES_FAILED_UNDEFINE = 0;		// 查询分组策略时Android WirelessAdhocNetwork模块未知错误退出
		final static int QUERY_GROUP_STRATEGIES_FAILED_UNINITED = 1;		// 查询分组策略时Android WirelessAdhocNetwork模块未初始化
		final static int QUERY_GROUP_STRATEGIES_FAILED_NO_STRATEGY_SUPPORT = 2; // 查询分组策略时未返回可用分组策略
		final static int QUERY_GROUP_STRATEGIES_FAILED_MEMBERS_OFFLINE = 3; // 查询分组策略时对方用户不在线或不能组成分组策略条件
		
		void onQueryAvailableGroupStrategiesSuccess(List<AdhocGroupStrategyInfo> strategies);
		
		void onQueryAvailableGroupStrategiesFailed(int errorCode);
		
		// 以下为分组策略类
		static class AdhocGroupStrategyInfo {
			public int mStrategyType;						// 分组策略类型
			public int mMaxMembersCount;					// 分组内最大成员数量
			public boolean mIsNeedSortMember;				// 分组策略是否需要统一罗列各个成员的用户信息
		}
	}
	
	// 产生面向OWNER的分组策略设置类
	IAdhocOwnerGroupStrategy createOwnerGroupStrategy(int groupType);
	
	interface IAdhocOwnerGroupStrategy {
		// 创建该分组OWER策略
		boolean createGroup(int maxMembers);
		
		// 销毁分组OWER策略
		boolean destoryGroup();
	}
	
	// 产生面向FOLLOWER的分组策略设置类
	IAdhocFollowerGroupStrategy createFollowerGroupStrategy(int groupType, String stationID, int strategyType);
	
	interface IAdhocFollowerGroupStrategy {
		// 参与到该分组的FOLLOWER策略
		boolean joinGroup(int maxTimeOut);
		
		// 离开该分组,完成后回调IGroupStatusListener.onLeaveGroupSuccess()
		boolean leaveGroup();
	}
	
	// 主动性获取附近分组
	boolean startGetNearbyGroups(boolean isContinual, int timeOut, IGetNearbyGroupsListener listener);
	
	boolean stopGetNearbyGroups();
	
	interface IGetNearbyGroupsListener {
		/**
		 * Finish reasons start at 0 for an undefined error; TIMEOUT, CALL_STOP and IN_GROUP name
		 * the other ways a search ends.
		 */
		final static int GET_NEARBY_GROUPS_FINISH_REASON_UNDEFINE = 0;			// 获取附近人时Android WirelessAdhocNetwork模块未知错误退出
		final static int GET_NEARBY_GROUPS_FINISH_REASON_UNINITED = 1;			// 获取附近人时Android WirelessAdhocNetwork模块未初始化
		final static int GET_NEARBY_GROUPS_FINISH_REASON_TIMEOUT = 2;			// 获取附近人超时
		final static int GET_NEARBY_GROUPS_FINISH_CALL_STOP = 3;				// 切换到其他状态,如进入分组状态,获取附近人结束
		final static int GET_NEARBY_GROUPS_FINISH_IN_GROUP = 4;					// 分组过程中,获取附近人结束
		
		void onGetNearbyGroupsResult(List<IAdhocNetworkGroupListenInterface.StationGroupInfo> groups);
		
		void onGetNearbyGroupsFinish(int reason);
	}
	
	// 通过WIFI分组获取分组信息
	IAdhocNetworkGroupListenInterface.StationGroupInfo generateGroupInfoByWifiName(String wifiSsId);
}
