package telvodor.tools;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stack's command bodies (TelvoDorP2sCommands, TelvoDorGroupCommands, XLMulticastCommands,
 * FileTransferCommands) in protocol buffers' wire format: each message holds its fields by number,
 * as its Schema lists them, and writes and reads them with protobuf's coded streams.
 */
public abstract class CommandMessage {

	/** Factory of a nested message's empty instance. */
	public interface Factory {
		CommandMessage create();
	}

	/**
	 * The fields of a message, numbered from 1 in order: "name:k" with k one of i (int32), l
	 * (int64), b (bool), s (string), y (bytes), d (double), m (message, its factory given in order);
	 * a trailing * marks a repeated field.
	 */
	public static final class Schema {
		final String[] names;
		final char[] kinds;
		final boolean[] repeated;
		final Factory[] factories;

		public Schema(String fields, Factory... messages) {
			String[] parts = fields.trim().split("\\s+");
			int n = parts.length + 1;
			names = new String[n];
			kinds = new char[n];
			repeated = new boolean[n];
			factories = new Factory[n];
			int m = 0;
			for (int i = 1; i < n; i++) {
				String p = parts[i - 1];
				int colon = p.indexOf(':');
				names[i] = p.substring(0, colon);
				kinds[i] = p.charAt(colon + 1);
				repeated[i] = p.endsWith("*");
				if (kinds[i] == 'm') {
					factories[i] = messages[m++];
				}
			}
		}
	}

	private final Schema mSchema;
	private final Object[] mValues;

	protected CommandMessage(Schema schema) {
		mSchema = schema;
		mValues = new Object[schema.names.length];
	}

	protected final Object get(int field) {
		Object v = mValues[field];
		return v != null ? v : defaultValue(field);
	}

	protected final boolean has(int field) {
		return mValues[field] != null;
	}

	protected final void set(int field, Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
		mValues[field] = value;
	}

	@SuppressWarnings("unchecked")
	protected final <T> List<T> list(int field) {
		List<T> l = (List<T>) mValues[field];
		return l != null ? Collections.unmodifiableList(l) : Collections.<T>emptyList();
	}

	@SuppressWarnings("unchecked")
	protected final void add(int field, Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (mValues[field] == null) {
			mValues[field] = new ArrayList<Object>();
		}
		((List<Object>) mValues[field]).add(value);
	}

	/** This message's fields copied into the given empty one (lists are copied, values shared). */
	@SuppressWarnings("unchecked")
	protected final <T extends CommandMessage> T copyTo(T target) {
		for (int f = 1; f < mValues.length; f++) {
			Object v = mValues[f];
			((CommandMessage) target).mValues[f] = v instanceof List ? new ArrayList<Object>((List<Object>) v) : v;
		}
		return target;
	}

	private Object defaultValue(int field) {
		switch (mSchema.kinds[field]) {
		case 'i':
			return 0;
		case 'l':
			return 0L;
		case 'b':
			return false;
		case 's':
			return "";
		case 'y':
			return ByteString.EMPTY;
		case 'd':
			return 0.0;
		default:
			return mSchema.factories[field].create();
		}
	}

	public int getSerializedSize() {
		int size = 0;
		for (int f = 1; f < mValues.length; f++) {
			for (Object v : values(f)) {
				size += CodedOutputStream.computeTagSize(f) + valueSize(f, v);
			}
		}
		return size;
	}

	private int valueSize(int f, Object v) {
		switch (mSchema.kinds[f]) {
		case 'i':
			return CodedOutputStream.computeInt32SizeNoTag((Integer) v);
		case 'l':
			return CodedOutputStream.computeInt64SizeNoTag((Long) v);
		case 'b':
			return 1;
		case 's':
			return CodedOutputStream.computeStringSizeNoTag((String) v);
		case 'y':
			return CodedOutputStream.computeBytesSizeNoTag((ByteString) v);
		case 'd':
			return 8;
		default:
			int n = ((CommandMessage) v).getSerializedSize();
			return CodedOutputStream.computeRawVarint32Size(n) + n;
		}
	}

	public void writeTo(CodedOutputStream out) throws IOException {
		for (int f = 1; f < mValues.length; f++) {
			for (Object v : values(f)) {
				switch (mSchema.kinds[f]) {
				case 'i':
					out.writeInt32(f, (Integer) v);
					break;
				case 'l':
					out.writeInt64(f, (Long) v);
					break;
				case 'b':
					out.writeBool(f, (Boolean) v);
					break;
				case 's':
					out.writeString(f, (String) v);
					break;
				case 'y':
					out.writeBytes(f, (ByteString) v);
					break;
				case 'd':
					out.writeDouble(f, (Double) v);
					break;
				default:
					CommandMessage m = (CommandMessage) v;
					out.writeTag(f, 2);
					out.writeRawVarint32(m.getSerializedSize());
					m.writeTo(out);
					break;
				}
			}
		}
	}

	public byte[] toByteArray() {
		byte[] bytes = new byte[getSerializedSize()];
		CodedOutputStream out = CodedOutputStream.newInstance(bytes);
		try {
			writeTo(out);
			out.checkNoSpaceLeft();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes;
	}

	public ByteString toByteString() {
		return ByteString.copyFrom(toByteArray());
	}

	@SuppressWarnings("unchecked")
	private List<Object> values(int f) {
		Object v = mValues[f];
		if (v == null) {
			return Collections.emptyList();
		}
		return mSchema.repeated[f] ? (List<Object>) v : Collections.singletonList(v);
	}

	protected static <T extends CommandMessage> T parse(T message, byte[] data) throws InvalidProtocolBufferException {
		try {
			((CommandMessage) message).mergeFrom(CodedInputStream.newInstance(data));
		} catch (InvalidProtocolBufferException e) {
			throw e;
		} catch (IOException | RuntimeException e) {
			throw new InvalidProtocolBufferException(String.valueOf(e.getMessage()));
		}
		return message;
	}

	private void mergeFrom(CodedInputStream in) throws IOException {
		while (true) {
			int tag = in.readTag();
			if (tag == 0) {
				return;
			}
			int f = tag >>> 3;
			if (f <= 0 || f >= mValues.length) {
				in.skipField(tag);
				continue;
			}
			Object v;
			switch (mSchema.kinds[f]) {
			case 'i':
				v = in.readInt32();
				break;
			case 'l':
				v = in.readInt64();
				break;
			case 'b':
				v = in.readBool();
				break;
			case 's':
				v = in.readString();
				break;
			case 'y':
				v = in.readBytes();
				break;
			case 'd':
				v = in.readDouble();
				break;
			default:
				CommandMessage m = mSchema.factories[f].create();
				int limit = in.pushLimit(in.readRawVarint32());
				m.mergeFrom(in);
				in.checkLastTagWas(0);
				in.popLimit(limit);
				v = m;
				break;
			}
			if (mSchema.repeated[f]) {
				add(f, v);
			} else {
				mValues[f] = v;
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append(" {");
		for (int f = 1; f < mValues.length; f++) {
			if (mValues[f] != null) {
				Object v = mValues[f];
				sb.append(' ').append(mSchema.names[f]).append(": ")
						.append(v instanceof ByteString ? ((ByteString) v).size() + " bytes" : v);
			}
		}
		return sb.append(" }").toString();
	}
}
