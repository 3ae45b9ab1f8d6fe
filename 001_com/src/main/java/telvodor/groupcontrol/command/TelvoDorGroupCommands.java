package telvodor.groupcontrol.command;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import telvodor.tools.CommandMessage;

/**
 * The bodies of the group's commands between owner and followers (ids in GroupCommandConstants),
 * and of the authentication that opens a direct channel; a station travels as
 * InternalStationInfo.encode()'s bytes.
 */
public final class TelvoDorGroupCommands {

	private TelvoDorGroupCommands() {
	}

	public static final class CMsgJoinIn extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationInfo:y tcpPort:i ownerIp:s");

		CMsgJoinIn() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgJoinIn parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgJoinIn(), data);
		}

		public ByteString getStationInfo() {
			return (ByteString) get(1);
		}

		public int getTcpPort() {
			return (Integer) get(2);
		}

		public String getOwnerIp() {
			return (String) get(3);
		}

		public static final class Builder {
			private final CMsgJoinIn mMessage;

			private Builder() {
				mMessage = new CMsgJoinIn();
			}


			public Builder setStationInfo(ByteString value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setTcpPort(int value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setOwnerIp(String value) {
				mMessage.set(3, value);
				return this;
			}

			public CMsgJoinIn build() {
				return mMessage.copyTo(new CMsgJoinIn());
			}
		}
	}

	public static final class CMsgJoinInResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("responseResult:i ownerStationInfo:y");

		CMsgJoinInResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgJoinInResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgJoinInResponse(), data);
		}

		public int getResponseResult() {
			return (Integer) get(1);
		}

		public ByteString getOwnerStationInfo() {
			return (ByteString) get(2);
		}

		public static final class Builder {
			private final CMsgJoinInResponse mMessage;

			private Builder() {
				mMessage = new CMsgJoinInResponse();
			}


			public Builder setResponseResult(int value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setOwnerStationInfo(ByteString value) {
				mMessage.set(2, value);
				return this;
			}

			public CMsgJoinInResponse build() {
				return mMessage.copyTo(new CMsgJoinInResponse());
			}
		}
	}

	public static final class CMsgBroadcastGroupMembersInfo extends CommandMessage {
		private static final Schema SCHEMA = new Schema("ownerStationInfo:y listOfFollowers:y*");

		CMsgBroadcastGroupMembersInfo() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgBroadcastGroupMembersInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgBroadcastGroupMembersInfo(), data);
		}

		public ByteString getOwnerStationInfo() {
			return (ByteString) get(1);
		}

		public List<ByteString> getListOfFollowersList() {
			return list(2);
		}

		public int getListOfFollowersCount() {
			return list(2).size();
		}

		public ByteString getListOfFollowers(int index) {
			return getListOfFollowersList().get(index);
		}

		public static final class Builder {
			private final CMsgBroadcastGroupMembersInfo mMessage;

			private Builder() {
				mMessage = new CMsgBroadcastGroupMembersInfo();
			}


			public Builder setOwnerStationInfo(ByteString value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder addListOfFollowers(ByteString value) {
				mMessage.add(2, value);
				return this;
			}

			public CMsgBroadcastGroupMembersInfo build() {
				return mMessage.copyTo(new CMsgBroadcastGroupMembersInfo());
			}
		}
	}

	public static final class CMsgChannelAuthentication extends CommandMessage {
		private static final Schema SCHEMA = new Schema("stationId:s userName:s sendLengthLimit:i");

		CMsgChannelAuthentication() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgChannelAuthentication parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgChannelAuthentication(), data);
		}

		public String getStationId() {
			return (String) get(1);
		}

		public String getUserName() {
			return (String) get(2);
		}

		public boolean hasUserName() {
			return has(2);
		}

		public int getSendLengthLimit() {
			return (Integer) get(3);
		}

		public static final class Builder {
			private final CMsgChannelAuthentication mMessage;

			private Builder() {
				mMessage = new CMsgChannelAuthentication();
			}


			public Builder setStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setUserName(String value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setSendLengthLimit(int value) {
				mMessage.set(3, value);
				return this;
			}

			public CMsgChannelAuthentication build() {
				return mMessage.copyTo(new CMsgChannelAuthentication());
			}
		}
	}
}
