package telvodor.devicediscovery.command;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import telvodor.tools.CommandMessage;

/**
 * The bodies of the commands between a station and the hub (P2S, ids in HubBackagent): log-in and
 * out, the nearby stations and groups, keep-alive, the station's information, the group it reports,
 * and data relayed through the hub; with the station, group and location records they carry.
 */
public final class TelvoDorP2sCommands {

	private TelvoDorP2sCommands() {
	}

	public static final class tagStationInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s externalId:s bssidAddr:s ssidAddr:s distance:d innatIp:s outnatIp:s wirelessAbility:i netType:i isSamewlan:b groupId:s groupInfo:m", tagGroupInfo::new);

		tagStationInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static tagStationInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new tagStationInfo(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public String getExternalId() {
			return (String) get(2);
		}

		public String getBssidAddr() {
			return (String) get(3);
		}

		public String getSsidAddr() {
			return (String) get(4);
		}

		public double getDistance() {
			return (Double) get(5);
		}

		public String getInnatIp() {
			return (String) get(6);
		}

		public String getOutnatIp() {
			return (String) get(7);
		}

		public int getWirelessAbility() {
			return (Integer) get(8);
		}

		public int getNetType() {
			return (Integer) get(9);
		}

		public boolean getIsSamewlan() {
			return (Boolean) get(10);
		}

		public String getGroupId() {
			return (String) get(11);
		}

		public boolean hasGroupId() {
			return has(11);
		}

		public tagGroupInfo getGroupInfo() {
			return (tagGroupInfo) get(12);
		}

		public boolean hasGroupInfo() {
			return has(12);
		}

		public static final class Builder {
			private final tagStationInfo mMessage;

			private Builder() {
				mMessage = new tagStationInfo();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setExternalId(String value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setBssidAddr(String value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setSsidAddr(String value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setDistance(double value) {
				mMessage.set(5, value);
				return this;
			}

			public Builder setInnatIp(String value) {
				mMessage.set(6, value);
				return this;
			}

			public Builder setOutnatIp(String value) {
				mMessage.set(7, value);
				return this;
			}

			public Builder setWirelessAbility(int value) {
				mMessage.set(8, value);
				return this;
			}

			public Builder setNetType(int value) {
				mMessage.set(9, value);
				return this;
			}

			public Builder setIsSamewlan(boolean value) {
				mMessage.set(10, value);
				return this;
			}

			public Builder setGroupId(String value) {
				mMessage.set(11, value);
				return this;
			}

			public Builder setGroupInfo(tagGroupInfo value) {
				mMessage.set(12, value);
				return this;
			}

			public tagStationInfo build() {
				return mMessage.copyTo(new tagStationInfo());
			}
		}
	}

	public static final class tagGroupBasicInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("ownerId:s apName:s apPwd:s groupType:i invitedId:i localInnatIp:s ownerInnatIp:s ownerPort:i");

		tagGroupBasicInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static tagGroupBasicInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new tagGroupBasicInfo(), data);
		}

		public String getOwnerId() {
			return (String) get(1);
		}

		public String getApName() {
			return (String) get(2);
		}

		public String getApPwd() {
			return (String) get(3);
		}

		public int getGroupType() {
			return (Integer) get(4);
		}

		public int getInvitedId() {
			return (Integer) get(5);
		}

		public String getLocalInnatIp() {
			return (String) get(6);
		}

		public String getOwnerInnatIp() {
			return (String) get(7);
		}

		public int getOwnerPort() {
			return (Integer) get(8);
		}

		public static final class Builder {
			private final tagGroupBasicInfo mMessage;

			private Builder() {
				mMessage = new tagGroupBasicInfo();
			}


			public Builder setOwnerId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setApName(String value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setApPwd(String value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setGroupType(int value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setInvitedId(int value) {
				mMessage.set(5, value);
				return this;
			}

			public Builder setLocalInnatIp(String value) {
				mMessage.set(6, value);
				return this;
			}

			public Builder setOwnerInnatIp(String value) {
				mMessage.set(7, value);
				return this;
			}

			public Builder setOwnerPort(int value) {
				mMessage.set(8, value);
				return this;
			}

			public tagGroupBasicInfo build() {
				return mMessage.copyTo(new tagGroupBasicInfo());
			}
		}
	}

	public static final class tagGroupInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("groupBasicInfo:m peerCount:i", tagGroupBasicInfo::new);

		tagGroupInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static tagGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new tagGroupInfo(), data);
		}

		public tagGroupBasicInfo getGroupBasicInfo() {
			return (tagGroupBasicInfo) get(1);
		}

		public int getPeerCount() {
			return (Integer) get(2);
		}

		public boolean hasPeerCount() {
			return has(2);
		}

		public static final class Builder {
			private final tagGroupInfo mMessage;

			private Builder() {
				mMessage = new tagGroupInfo();
			}


			public Builder setGroupBasicInfo(tagGroupBasicInfo value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setPeerCount(int value) {
				mMessage.set(2, value);
				return this;
			}

			public tagGroupInfo build() {
				return mMessage.copyTo(new tagGroupInfo());
			}
		}
	}

	public static final class tagBssidInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("bssidAddr:s bssidLevel:i statisticCount:i");

		tagBssidInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static Builder newBuilder(tagBssidInfo prototype) {
			return new Builder(prototype);
		}

		public static tagBssidInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new tagBssidInfo(), data);
		}

		public String getBssidAddr() {
			return (String) get(1);
		}

		public int getBssidLevel() {
			return (Integer) get(2);
		}

		public int getStatisticCount() {
			return (Integer) get(3);
		}

		public static final class Builder {
			private final tagBssidInfo mMessage;

			private Builder() {
				mMessage = new tagBssidInfo();
			}


			private Builder(tagBssidInfo prototype) {
				mMessage = prototype.copyTo(new tagBssidInfo());
			}

			public Builder setBssidAddr(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setBssidLevel(int value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setStatisticCount(int value) {
				mMessage.set(3, value);
				return this;
			}

			public int getStatisticCount() {
				return mMessage.getStatisticCount();
			}

			public tagBssidInfo build() {
				return mMessage.copyTo(new tagBssidInfo());
			}
		}
	}

	public static final class tagLowFrequencyInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("electricPower:i sysMode:s currentBssidAddr:s currentSsidAddr:s innatIp:s currentNetType:i");

		tagLowFrequencyInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static tagLowFrequencyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new tagLowFrequencyInfo(), data);
		}

		public int getElectricPower() {
			return (Integer) get(1);
		}

		public String getSysMode() {
			return (String) get(2);
		}

		public String getCurrentBssidAddr() {
			return (String) get(3);
		}

		public String getCurrentSsidAddr() {
			return (String) get(4);
		}

		public String getInnatIp() {
			return (String) get(5);
		}

		public int getCurrentNetType() {
			return (Integer) get(6);
		}

		public static final class Builder {
			private final tagLowFrequencyInfo mMessage;

			private Builder() {
				mMessage = new tagLowFrequencyInfo();
			}


			public Builder setElectricPower(int value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setSysMode(String value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setCurrentBssidAddr(String value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setCurrentSsidAddr(String value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setInnatIp(String value) {
				mMessage.set(5, value);
				return this;
			}

			public Builder setCurrentNetType(int value) {
				mMessage.set(6, value);
				return this;
			}

			public tagLowFrequencyInfo build() {
				return mMessage.copyTo(new tagLowFrequencyInfo());
			}
		}
	}

	public static final class tagHighFrequencyInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("longitude:d latitude:d listOfBssidInfo:m*", tagBssidInfo::new);

		tagHighFrequencyInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static tagHighFrequencyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new tagHighFrequencyInfo(), data);
		}

		public double getLongitude() {
			return (Double) get(1);
		}

		public double getLatitude() {
			return (Double) get(2);
		}

		public List<tagBssidInfo> getListOfBssidInfoList() {
			return list(3);
		}

		public int getListOfBssidInfoCount() {
			return list(3).size();
		}

		public tagBssidInfo getListOfBssidInfo(int index) {
			return getListOfBssidInfoList().get(index);
		}

		public static final class Builder {
			private final tagHighFrequencyInfo mMessage;

			private Builder() {
				mMessage = new tagHighFrequencyInfo();
			}


			public Builder setLongitude(double value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setLatitude(double value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder addListOfBssidInfo(tagBssidInfo value) {
				mMessage.add(3, value);
				return this;
			}

			public Builder addListOfBssidInfo(tagBssidInfo.Builder value) {
				return addListOfBssidInfo(value.build());
			}

			public tagHighFrequencyInfo build() {
				return mMessage.copyTo(new tagHighFrequencyInfo());
			}
		}
	}

	public static final class tagTransitData extends CommandMessage {
		private static final Schema SCHEMA = new Schema("srcStationId:s srcUserName:s dstStationId:s dstUserName:s channelNum:i data:y");

		tagTransitData() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static tagTransitData parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new tagTransitData(), data);
		}

		public String getSrcStationId() {
			return (String) get(1);
		}

		public String getSrcUserName() {
			return (String) get(2);
		}

		public String getDstStationId() {
			return (String) get(3);
		}

		public String getDstUserName() {
			return (String) get(4);
		}

		public int getChannelNum() {
			return (Integer) get(5);
		}

		public ByteString getData() {
			return (ByteString) get(6);
		}

		public static final class Builder {
			private final tagTransitData mMessage;

			private Builder() {
				mMessage = new tagTransitData();
			}


			public Builder setSrcStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setSrcUserName(String value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setDstStationId(String value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setDstUserName(String value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setChannelNum(int value) {
				mMessage.set(5, value);
				return this;
			}

			public Builder setData(ByteString value) {
				mMessage.set(6, value);
				return this;
			}

			public tagTransitData build() {
				return mMessage.copyTo(new tagTransitData());
			}
		}
	}

	public static final class CMsgLogIn extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s osType:i wirelessAbility:i firstRouterMac:s externalId:y");

		CMsgLogIn() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgLogIn parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgLogIn(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public int getOsType() {
			return (Integer) get(2);
		}

		public int getWirelessAbility() {
			return (Integer) get(3);
		}

		public String getFirstRouterMac() {
			return (String) get(4);
		}

		public ByteString getExternalId() {
			return (ByteString) get(5);
		}

		public static final class Builder {
			private final CMsgLogIn mMessage;

			private Builder() {
				mMessage = new CMsgLogIn();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setOsType(int value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setWirelessAbility(int value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setFirstRouterMac(String value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setExternalId(ByteString value) {
				mMessage.set(5, value);
				return this;
			}

			public CMsgLogIn build() {
				return mMessage.copyTo(new CMsgLogIn());
			}
		}
	}

	public static final class CMsgLogInResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i");

		CMsgLogInResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgLogInResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgLogInResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public static final class Builder {
			private final CMsgLogInResponse mMessage;

			private Builder() {
				mMessage = new CMsgLogInResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgLogInResponse build() {
				return mMessage.copyTo(new CMsgLogInResponse());
			}
		}
	}

	public static final class CMsgLogOut extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s");

		CMsgLogOut() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgLogOut parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgLogOut(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public static final class Builder {
			private final CMsgLogOut mMessage;

			private Builder() {
				mMessage = new CMsgLogOut();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgLogOut build() {
				return mMessage.copyTo(new CMsgLogOut());
			}
		}
	}

	public static final class CMsgGetList extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s preRange:d curRange:d lowInfo:m highInfo:m", tagLowFrequencyInfo::new, tagHighFrequencyInfo::new);

		CMsgGetList() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgGetList parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgGetList(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public double getPreRange() {
			return (Double) get(2);
		}

		public double getCurRange() {
			return (Double) get(3);
		}

		public tagLowFrequencyInfo getLowInfo() {
			return (tagLowFrequencyInfo) get(4);
		}

		public tagHighFrequencyInfo getHighInfo() {
			return (tagHighFrequencyInfo) get(5);
		}

		public static final class Builder {
			private final CMsgGetList mMessage;

			private Builder() {
				mMessage = new CMsgGetList();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setPreRange(double value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setCurRange(double value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setLowInfo(tagLowFrequencyInfo value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setHighInfo(tagHighFrequencyInfo value) {
				mMessage.set(5, value);
				return this;
			}

			public CMsgGetList build() {
				return mMessage.copyTo(new CMsgGetList());
			}
		}
	}

	public static final class CMsgGetListResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i listOfStations:m*", tagStationInfo::new);

		CMsgGetListResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgGetListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgGetListResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public List<tagStationInfo> getListOfStationsList() {
			return list(2);
		}

		public int getListOfStationsCount() {
			return list(2).size();
		}

		public tagStationInfo getListOfStations(int index) {
			return getListOfStationsList().get(index);
		}

		public static final class Builder {
			private final CMsgGetListResponse mMessage;

			private Builder() {
				mMessage = new CMsgGetListResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder addListOfStations(tagStationInfo value) {
				mMessage.add(2, value);
				return this;
			}

			public CMsgGetListResponse build() {
				return mMessage.copyTo(new CMsgGetListResponse());
			}
		}
	}

	public static final class CMsgGetGroup extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s preRange:d curRange:d lowInfo:m highInfo:m", tagLowFrequencyInfo::new, tagHighFrequencyInfo::new);

		CMsgGetGroup() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgGetGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgGetGroup(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public double getPreRange() {
			return (Double) get(2);
		}

		public double getCurRange() {
			return (Double) get(3);
		}

		public tagLowFrequencyInfo getLowInfo() {
			return (tagLowFrequencyInfo) get(4);
		}

		public tagHighFrequencyInfo getHighInfo() {
			return (tagHighFrequencyInfo) get(5);
		}

		public static final class Builder {
			private final CMsgGetGroup mMessage;

			private Builder() {
				mMessage = new CMsgGetGroup();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setPreRange(double value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setCurRange(double value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setLowInfo(tagLowFrequencyInfo value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setHighInfo(tagHighFrequencyInfo value) {
				mMessage.set(5, value);
				return this;
			}

			public CMsgGetGroup build() {
				return mMessage.copyTo(new CMsgGetGroup());
			}
		}
	}

	public static final class CMsgGetGroupResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i listOfGroups:m*", tagGroupInfo::new);

		CMsgGetGroupResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgGetGroupResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgGetGroupResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public List<tagGroupInfo> getListOfGroupsList() {
			return list(2);
		}

		public int getListOfGroupsCount() {
			return list(2).size();
		}

		public tagGroupInfo getListOfGroups(int index) {
			return getListOfGroupsList().get(index);
		}

		public static final class Builder {
			private final CMsgGetGroupResponse mMessage;

			private Builder() {
				mMessage = new CMsgGetGroupResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder addListOfGroups(tagGroupInfo value) {
				mMessage.add(2, value);
				return this;
			}

			public CMsgGetGroupResponse build() {
				return mMessage.copyTo(new CMsgGetGroupResponse());
			}
		}
	}

	public static final class CMsgP2sKeepAlive extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s requestData:b");

		CMsgP2sKeepAlive() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgP2sKeepAlive parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgP2sKeepAlive(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public boolean getRequestData() {
			return (Boolean) get(2);
		}

		public static final class Builder {
			private final CMsgP2sKeepAlive mMessage;

			private Builder() {
				mMessage = new CMsgP2sKeepAlive();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setRequestData(boolean value) {
				mMessage.set(2, value);
				return this;
			}

			public CMsgP2sKeepAlive build() {
				return mMessage.copyTo(new CMsgP2sKeepAlive());
			}
		}
	}

	public static final class CMsgP2sKeepAliveResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i");

		CMsgP2sKeepAliveResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgP2sKeepAliveResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgP2sKeepAliveResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public static final class Builder {
			private final CMsgP2sKeepAliveResponse mMessage;

			private Builder() {
				mMessage = new CMsgP2sKeepAliveResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgP2sKeepAliveResponse build() {
				return mMessage.copyTo(new CMsgP2sKeepAliveResponse());
			}
		}
	}

	public static final class CMsgUpdateInfoFrequently extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s highFrequencyInfo:m", tagHighFrequencyInfo::new);

		CMsgUpdateInfoFrequently() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgUpdateInfoFrequently parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgUpdateInfoFrequently(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public tagHighFrequencyInfo getHighFrequencyInfo() {
			return (tagHighFrequencyInfo) get(2);
		}

		public static final class Builder {
			private final CMsgUpdateInfoFrequently mMessage;

			private Builder() {
				mMessage = new CMsgUpdateInfoFrequently();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setHighFrequencyInfo(tagHighFrequencyInfo value) {
				mMessage.set(2, value);
				return this;
			}

			public CMsgUpdateInfoFrequently build() {
				return mMessage.copyTo(new CMsgUpdateInfoFrequently());
			}
		}
	}

	public static final class CMsgUpdateInfoFreqResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i");

		CMsgUpdateInfoFreqResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgUpdateInfoFreqResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgUpdateInfoFreqResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public static final class Builder {
			private final CMsgUpdateInfoFreqResponse mMessage;

			private Builder() {
				mMessage = new CMsgUpdateInfoFreqResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgUpdateInfoFreqResponse build() {
				return mMessage.copyTo(new CMsgUpdateInfoFreqResponse());
			}
		}
	}

	public static final class CMsgUpdateInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s lowFrequencyInfo:m", tagLowFrequencyInfo::new);

		CMsgUpdateInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgUpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgUpdateInfo(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public tagLowFrequencyInfo getLowFrequencyInfo() {
			return (tagLowFrequencyInfo) get(2);
		}

		public static final class Builder {
			private final CMsgUpdateInfo mMessage;

			private Builder() {
				mMessage = new CMsgUpdateInfo();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setLowFrequencyInfo(tagLowFrequencyInfo value) {
				mMessage.set(2, value);
				return this;
			}

			public CMsgUpdateInfo build() {
				return mMessage.copyTo(new CMsgUpdateInfo());
			}
		}
	}

	public static final class CMsgUpdateInfoResp extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i");

		CMsgUpdateInfoResp() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgUpdateInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgUpdateInfoResp(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public static final class Builder {
			private final CMsgUpdateInfoResp mMessage;

			private Builder() {
				mMessage = new CMsgUpdateInfoResp();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgUpdateInfoResp build() {
				return mMessage.copyTo(new CMsgUpdateInfoResp());
			}
		}
	}

	public static final class CMsgP2sSendData extends CommandMessage {
		private static final Schema SCHEMA = new Schema("transitData:m", tagTransitData::new);

		CMsgP2sSendData() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgP2sSendData parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgP2sSendData(), data);
		}

		public tagTransitData getTransitData() {
			return (tagTransitData) get(1);
		}

		public static final class Builder {
			private final CMsgP2sSendData mMessage;

			private Builder() {
				mMessage = new CMsgP2sSendData();
			}


			public Builder setTransitData(tagTransitData value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgP2sSendData build() {
				return mMessage.copyTo(new CMsgP2sSendData());
			}
		}
	}

	public static final class CMsgP2sSendDataResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i");

		CMsgP2sSendDataResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgP2sSendDataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgP2sSendDataResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public static final class Builder {
			private final CMsgP2sSendDataResponse mMessage;

			private Builder() {
				mMessage = new CMsgP2sSendDataResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgP2sSendDataResponse build() {
				return mMessage.copyTo(new CMsgP2sSendDataResponse());
			}
		}
	}

	public static final class CMsgP2sRecvData extends CommandMessage {
		private static final Schema SCHEMA = new Schema("transitData:m", tagTransitData::new);

		CMsgP2sRecvData() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgP2sRecvData parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgP2sRecvData(), data);
		}

		public tagTransitData getTransitData() {
			return (tagTransitData) get(1);
		}

		public static final class Builder {
			private final CMsgP2sRecvData mMessage;

			private Builder() {
				mMessage = new CMsgP2sRecvData();
			}


			public Builder setTransitData(tagTransitData value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgP2sRecvData build() {
				return mMessage.copyTo(new CMsgP2sRecvData());
			}
		}
	}

	public static final class CMsgP2sRecvDataResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i");

		CMsgP2sRecvDataResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgP2sRecvDataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgP2sRecvDataResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public static final class Builder {
			private final CMsgP2sRecvDataResponse mMessage;

			private Builder() {
				mMessage = new CMsgP2sRecvDataResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgP2sRecvDataResponse build() {
				return mMessage.copyTo(new CMsgP2sRecvDataResponse());
			}
		}
	}

	public static final class CMsgReportGroupInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("groupBasicInfo:m stationInfo:m isGroupOwner:b", tagGroupBasicInfo::new, tagStationInfo::new);

		CMsgReportGroupInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgReportGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgReportGroupInfo(), data);
		}

		public tagGroupBasicInfo getGroupBasicInfo() {
			return (tagGroupBasicInfo) get(1);
		}

		public tagStationInfo getStationInfo() {
			return (tagStationInfo) get(2);
		}

		public boolean getIsGroupOwner() {
			return (Boolean) get(3);
		}

		public static final class Builder {
			private final CMsgReportGroupInfo mMessage;

			private Builder() {
				mMessage = new CMsgReportGroupInfo();
			}


			public Builder setGroupBasicInfo(tagGroupBasicInfo value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setStationInfo(tagStationInfo value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setIsGroupOwner(boolean value) {
				mMessage.set(3, value);
				return this;
			}

			public CMsgReportGroupInfo build() {
				return mMessage.copyTo(new CMsgReportGroupInfo());
			}
		}
	}

	public static final class CMsgReportGroupInfoResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("status:i");

		CMsgReportGroupInfoResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgReportGroupInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgReportGroupInfoResponse(), data);
		}

		public int getStatus() {
			return (Integer) get(1);
		}

		public static final class Builder {
			private final CMsgReportGroupInfoResponse mMessage;

			private Builder() {
				mMessage = new CMsgReportGroupInfoResponse();
			}


			public Builder setStatus(int value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgReportGroupInfoResponse build() {
				return mMessage.copyTo(new CMsgReportGroupInfoResponse());
			}
		}
	}

	public static final class CMsgCancelGroup extends CommandMessage {
		private static final Schema SCHEMA = new Schema("ownerId:s stationId:s reason:y");

		CMsgCancelGroup() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgCancelGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgCancelGroup(), data);
		}

		public String getOwnerId() {
			return (String) get(1);
		}

		public String getStationId() {
			return (String) get(2);
		}

		public ByteString getReason() {
			return (ByteString) get(3);
		}

		public static final class Builder {
			private final CMsgCancelGroup mMessage;

			private Builder() {
				mMessage = new CMsgCancelGroup();
			}


			public Builder setOwnerId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setStationId(String value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setReason(ByteString value) {
				mMessage.set(3, value);
				return this;
			}

			public CMsgCancelGroup build() {
				return mMessage.copyTo(new CMsgCancelGroup());
			}
		}
	}
}
