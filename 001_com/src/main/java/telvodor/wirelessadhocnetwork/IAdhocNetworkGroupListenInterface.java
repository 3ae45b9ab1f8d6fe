/*
 * Defines StationGroupInfo, a value class for a group run by an owner station, and registration
 * for IGroupStatusListener. That listener receives create, join, leave and destroy results and
 * member-list changes. StationGroupInfo compares at three levels. isSameGroup checks identity
 * (owner name plus strategy). isSameInfo checks details (password plus member count). equals
 * requires both. mMayConnect is copied and printed but never compared.
 */
package telvodor.wirelessadhocnetwork;

import java.util.List;

public interface IAdhocNetworkGroupListenInterface {
	// 分组信息
	class StationGroupInfo {
		public String mApPassWord;  // 该组网的WIFI连接密码
		public int mGroupMemberNum;  // 该组网的GROUP OWER下的成员数量
		public String mOwnerUserName;  // 该组网的GROUP OWER用户名
		public int mStrategyType;  // 该组网的GROUP OWER分组策略类型
		/**
		 * Left out of equals, hashCode, isSameGroup and isSameInfo, so infos that differ only here
		 * count as equal.
		 */
		public boolean  mMayConnect = false;  // 允许连接
		
		public StationGroupInfo() {
		}
		
		/**
		 * A null argument fails the instanceof test and leaves all fields at their defaults. The
		 * source's password and owner name must be non-null, since new String(null) throws.
		 */
		public StationGroupInfo(StationGroupInfo groupInfo) {
			if (groupInfo instanceof StationGroupInfo) {
				this.mApPassWord = new String(groupInfo.mApPassWord);
				this.mGroupMemberNum = groupInfo.mGroupMemberNum;
				this.mOwnerUserName = new String(groupInfo.mOwnerUserName);
				this.mStrategyType = groupInfo.mStrategyType;
				this.mMayConnect = groupInfo.mMayConnect;
			}
		}
		
		@Override
		public String toString() {
			return new String("StationGroupInfo {\n"
					+ "\tmOwnerUserName: " + this.mOwnerUserName + "\n"
					+ "\tmStrategyType: " + this.mStrategyType + "\n"
					+ "\tmApPassWord: " + this.mApPassWord + "\n"
					+ "\tmGroupMemberNum: " + this.mGroupMemberNum + "\n"
					+ "\tmMayConnect： " + this.mMayConnect + "\n"
					+ "}");
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			
			if (obj instanceof StationGroupInfo) {
				// Equality compares owner name, strategy, password and member count.
				StationGroupInfo other = (StationGroupInfo) obj;
				// Both strings on this object must be non-null, or this call throws.
				return this.mOwnerUserName.equals(other.mOwnerUserName)
						&& this.mStrategyType == other.mStrategyType
						&& this.mApPassWord.equals(other.mApPassWord)
						&& this.mGroupMemberNum == other.mGroupMemberNum;
			}
			
			return false;
		}

		@Override
		public int hashCode() {
			// Sums the same four fields equals compares, so equal objects hash equally.
			return this.mOwnerUserName.hashCode() + this.mStrategyType + this.mApPassWord.hashCode() + this.mGroupMemberNum;
		}
		
		/**
		 * Example: when the member count goes from 2 to 3, isSameGroup stays true while isSameInfo
		 * and equals become false.
		 */
		public boolean isSameGroup(StationGroupInfo groupInfo) {
			if (groupInfo == this) {
				return true;
			}
			
			return this.mOwnerUserName.equals(groupInfo.mOwnerUserName)
					&& this.mStrategyType == groupInfo.mStrategyType;
		}
		
		/**
		 * Ignores owner and strategy, so it is meaningful only after isSameGroup has matched the
		 * same group.
		 */
		public boolean isSameInfo(StationGroupInfo groupInfo) {
			if (groupInfo == this) {
				return true;
			}
			
			return this.mApPassWord.equals(groupInfo.mApPassWord)
					&& this.mGroupMemberNum == groupInfo.mGroupMemberNum;
		}
	}
	
	boolean registerGroupStatusListener(IGroupStatusListener listener);
	
	boolean unregisterGroupStatusListener(IGroupStatusListener listener);
	
	/**
	 * Failure codes use -1 for unknown and 1 to 8 for specific causes.
	 */
	static interface IGroupStatusListener {
		static final int ADHOC_GROUP_FAILED_UNDEFINE = -1;      			// 创建或加入分组错误类型:未知错误
		static final int ADHOC_GROUP_FAILED_UNINITED = 1;					// 创建或加入分组错误类型:Android WirelessAdhocNetwork模块未初始化
		static final int ADHOC_GROUP_FAILED_PARAMETERS_ERROR = 2;			// 创建或加入分组错误类型:传入参数错误
		static final int ADHOC_GROUP_FAILED_LOCAL_ALREADY_IN_GROUP = 3;		// 创建或加入分组错误类型:本地已经创建或加入其他分组
		static final int ADHOC_GROUP_FAILED_ALREADY_REACHED_MAX_MEMBERS = 4;// 创建或加入分组错误类型:本地已经到达分组最大可连接台站数量
		static final int ADHOC_GROUP_FAILED_OWNER_REFUSE_YOU = 5;			// 创建或加入分组错误类型:分组OWNER拒绝该用户加入其分组
		static final int ADHOC_GROUP_FAILED_NETWORK_ERROR = 6;				// 创建或加入分组错误类型:加入过程出现网络错误
		static final int ADHOC_GROUP_FAILED_TIMEOUT = 7;					// 创建或加入分组错误类型:创建或加入分组超时
		static final int ADHOC_GROUP_FAILED_OWNER_DIMISS = 8;				// 创建或加入分组错误类型:未连接分组,分组OWNER解散该分组
		
		void onCreateGroupSuccess(StationGroupInfo groupInfo);  				// 创建分组成功
		
		void onCreateGroupFailed(int errorCode);  									// 创建分组失败,如超时创建分组失败
		
		void onJoinGroupSuccess(StationGroupInfo groupInfo);				// 加入分组成功
		
		void onJoinGroupFailed(int errorCode);								// 加入分组失败,如网络错误等
		
		void onLeaveGroupSuccess();											// 离开分组成功
		
		void onDestroyGroupSuccess();										// 销毁分组成功
		
		void onGroupMembersChange(List<StationBasicInfo> members);			// 分组内台站成员变更
		
		/**
		 * InternalStationInfo.getStationBasicInfo builds these from the station ID and user name.
		 */
		static class StationBasicInfo {
			public String mStationId;
			public String mUserInfo;
		}
	}
}
