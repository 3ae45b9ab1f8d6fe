package telvodor.multicast;

import com.google.protobuf.InvalidProtocolBufferException;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.tools.CommandMessage;

/**
 * The bodies of the messages a station multicasts on its network: the hello it repeats (with the
 * group it owns, if any) and its goodbye.
 */
public final class XLMulticastCommands {

	private XLMulticastCommands() {
	}

	public static final class CMsgAlive extends CommandMessage {
		private static final Schema SCHEMA = new Schema("localStationInfo:m groupBasicInfo:m groupMembersNumber:i sequenceNumber:i", () -> TelvoDorP2sCommands.tagStationInfo.newBuilder().build(), () -> TelvoDorP2sCommands.tagGroupBasicInfo.newBuilder().build());

		CMsgAlive() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgAlive parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgAlive(), data);
		}

		public TelvoDorP2sCommands.tagStationInfo getLocalStationInfo() {
			return (TelvoDorP2sCommands.tagStationInfo) get(1);
		}

		public TelvoDorP2sCommands.tagGroupBasicInfo getGroupBasicInfo() {
			return (TelvoDorP2sCommands.tagGroupBasicInfo) get(2);
		}

		public boolean hasGroupBasicInfo() {
			return has(2);
		}

		public int getGroupMembersNumber() {
			return (Integer) get(3);
		}

		public boolean hasGroupMembersNumber() {
			return has(3);
		}

		public int getSequenceNumber() {
			return (Integer) get(4);
		}

		public static final class Builder {
			private final CMsgAlive mMessage;

			private Builder() {
				mMessage = new CMsgAlive();
			}


			public Builder setLocalStationInfo(TelvoDorP2sCommands.tagStationInfo value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setGroupBasicInfo(TelvoDorP2sCommands.tagGroupBasicInfo value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setGroupMembersNumber(int value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setSequenceNumber(int value) {
				mMessage.set(4, value);
				return this;
			}

			public CMsgAlive build() {
				return mMessage.copyTo(new CMsgAlive());
			}
		}
	}

	public static final class CMsgByeBye extends CommandMessage {
		private static final Schema SCHEMA = new Schema("localStationId:s");

		CMsgByeBye() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgByeBye parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgByeBye(), data);
		}

		public String getLocalStationId() {
			return (String) get(1);
		}

		public static final class Builder {
			private final CMsgByeBye mMessage;

			private Builder() {
				mMessage = new CMsgByeBye();
			}


			public Builder setLocalStationId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgByeBye build() {
				return mMessage.copyTo(new CMsgByeBye());
			}
		}
	}
}
