package telvodor.filetransferlogic.command;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import telvodor.tools.CommandMessage;

/**
 * The bodies of the file transfer's commands (ids in CommandConstants): a send request and its
 * answer, a range of the file asked for and sent back, a pause and the end of a transfer.
 */
public final class FileTransferCommands {

	private FileTransferCommands() {
	}

	public static final class CMsgRequestSendFile extends CommandMessage {
		private static final Schema SCHEMA = new Schema("fileId:s userName:y fileName:s fileSize:l fileType:s fileDescription:s");

		CMsgRequestSendFile() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgRequestSendFile parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgRequestSendFile(), data);
		}

		public String getFileId() {
			return (String) get(1);
		}

		public ByteString getUserName() {
			return (ByteString) get(2);
		}

		public String getFileName() {
			return (String) get(3);
		}

		public long getFileSize() {
			return (Long) get(4);
		}

		public String getFileType() {
			return (String) get(5);
		}

		public String getFileDescription() {
			return (String) get(6);
		}

		public static final class Builder {
			private final CMsgRequestSendFile mMessage;

			private Builder() {
				mMessage = new CMsgRequestSendFile();
			}


			public Builder setFileId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setUserName(ByteString value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setFileName(String value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setFileSize(long value) {
				mMessage.set(4, value);
				return this;
			}

			public Builder setFileType(String value) {
				mMessage.set(5, value);
				return this;
			}

			public Builder setFileDescription(String value) {
				mMessage.set(6, value);
				return this;
			}

			public CMsgRequestSendFile build() {
				return mMessage.copyTo(new CMsgRequestSendFile());
			}
		}
	}

	public static final class CMsgRequestSendFileResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("fileId:s userName:y isAccept:i");

		CMsgRequestSendFileResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgRequestSendFileResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgRequestSendFileResponse(), data);
		}

		public String getFileId() {
			return (String) get(1);
		}

		public ByteString getUserName() {
			return (ByteString) get(2);
		}

		public int getIsAccept() {
			return (Integer) get(3);
		}

		public static final class Builder {
			private final CMsgRequestSendFileResponse mMessage;

			private Builder() {
				mMessage = new CMsgRequestSendFileResponse();
			}


			public Builder setFileId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setUserName(ByteString value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setIsAccept(int value) {
				mMessage.set(3, value);
				return this;
			}

			public CMsgRequestSendFileResponse build() {
				return mMessage.copyTo(new CMsgRequestSendFileResponse());
			}
		}
	}

	public static final class CMsgRequestFileRange extends CommandMessage {
		private static final Schema SCHEMA = new Schema("fileId:s beginPos:l endPos:l");

		CMsgRequestFileRange() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgRequestFileRange parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgRequestFileRange(), data);
		}

		public String getFileId() {
			return (String) get(1);
		}

		public long getBeginPos() {
			return (Long) get(2);
		}

		public long getEndPos() {
			return (Long) get(3);
		}

		public static final class Builder {
			private final CMsgRequestFileRange mMessage;

			private Builder() {
				mMessage = new CMsgRequestFileRange();
			}


			public Builder setFileId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setBeginPos(long value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setEndPos(long value) {
				mMessage.set(3, value);
				return this;
			}

			public CMsgRequestFileRange build() {
				return mMessage.copyTo(new CMsgRequestFileRange());
			}
		}
	}

	public static final class CMsgRequestFileRangeResponse extends CommandMessage {
		private static final Schema SCHEMA = new Schema("fileId:s beginPos:l endPos:l fileData:y");

		CMsgRequestFileRangeResponse() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgRequestFileRangeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgRequestFileRangeResponse(), data);
		}

		public String getFileId() {
			return (String) get(1);
		}

		public long getBeginPos() {
			return (Long) get(2);
		}

		public long getEndPos() {
			return (Long) get(3);
		}

		public ByteString getFileData() {
			return (ByteString) get(4);
		}

		public static final class Builder {
			private final CMsgRequestFileRangeResponse mMessage;

			private Builder() {
				mMessage = new CMsgRequestFileRangeResponse();
			}


			public Builder setFileId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setBeginPos(long value) {
				mMessage.set(2, value);
				return this;
			}

			public Builder setEndPos(long value) {
				mMessage.set(3, value);
				return this;
			}

			public Builder setFileData(ByteString value) {
				mMessage.set(4, value);
				return this;
			}

			public CMsgRequestFileRangeResponse build() {
				return mMessage.copyTo(new CMsgRequestFileRangeResponse());
			}
		}
	}

	public static final class CMsgRequestFilePaused extends CommandMessage {
		private static final Schema SCHEMA = new Schema("fileId:s");

		CMsgRequestFilePaused() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgRequestFilePaused parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgRequestFilePaused(), data);
		}

		public String getFileId() {
			return (String) get(1);
		}

		public static final class Builder {
			private final CMsgRequestFilePaused mMessage;

			private Builder() {
				mMessage = new CMsgRequestFilePaused();
			}


			public Builder setFileId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public CMsgRequestFilePaused build() {
				return mMessage.copyTo(new CMsgRequestFilePaused());
			}
		}
	}

	public static final class CMsgRequestFileFinished extends CommandMessage {
		private static final Schema SCHEMA = new Schema("fileId:s finishReason:i");

		CMsgRequestFileFinished() {
			super(SCHEMA);
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static CMsgRequestFileFinished parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parse(new CMsgRequestFileFinished(), data);
		}

		public String getFileId() {
			return (String) get(1);
		}

		public int getFinishReason() {
			return (Integer) get(2);
		}

		public static final class Builder {
			private final CMsgRequestFileFinished mMessage;

			private Builder() {
				mMessage = new CMsgRequestFileFinished();
			}


			public Builder setFileId(String value) {
				mMessage.set(1, value);
				return this;
			}

			public Builder setFinishReason(int value) {
				mMessage.set(2, value);
				return this;
			}

			public CMsgRequestFileFinished build() {
				return mMessage.copyTo(new CMsgRequestFileFinished());
			}
		}
	}
}
