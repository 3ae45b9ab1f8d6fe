/*
 * Encodes and decodes a fixed 20-byte command header made of five ints: body length, command id,
 * sequence number, protocol version and reserved. encodeHeader writes them in that order into a
 * new buffer, and decodeHeader reads them back in the same order. The getters assert that a decode
 * succeeded.
 */
package telvodor.multicast;

import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;

public class MulticastCommandHeader implements TransferLayerInterface.ICommandHeader {
	
	
	private XL_Log				mLog = new XL_Log(MulticastCommandHeader.class);
	/**
	 * Five 4-byte ints: 5 × 4 = 20.
	 */
	private static final int	COMMAND_HEADER_LENGTH = 20;
	private int 				mBodyLen;
	private int					mCommandID;
	private int					mSequencyNum;
	/**
	 * Encoded as 100 unless a decode overwrites it.
	 */
	private int					mProtocolVersion = 100;

	private int					mReserved;

	private boolean 			haveDecode = false;

	/**
	 * Always channel 0.
	 */
	public int getTransferChannelNum() {
		return 0;
	}

	@Override
	public void setBodyLen(int bodyLen) {
		mBodyLen = bodyLen;
	}

	@Override
	public void setCommandID(int commandID) {
		mCommandID = commandID;
	}

	@Override
	public void setSequenceNum(int sequencyNum) {
		mSequencyNum = sequencyNum;
	}

	@Override
	public void setReserved(int reserved) {
		mReserved = reserved;
	}

	@Override
	public ByteBuffer encodeHeader() {
		// A new ByteBuffer is big-endian, so each int is written most significant byte first.
		ByteBuffer buf = ByteBuffer.allocate(COMMAND_HEADER_LENGTH);
		buf.putInt(mBodyLen);
		buf.putInt(mCommandID);
		buf.putInt(mSequencyNum);
		buf.putInt(mProtocolVersion);
		buf.putInt(mReserved);
		// The flip sets position to 0 and limit to 20, so the caller reads the whole header.
		buf.flip();
		mLog.debug("encodeHeader Ok. mCommandID= " + mCommandID );
		return buf;
	}

	@Override
	public boolean decodeHeader(ByteBuffer buf) {
		boolean ret = true;
		try {
			assert buf.array().length >= COMMAND_HEADER_LENGTH;
			// Reads start at the buffer's current position and advance it by 20. With fewer than
			// 20 bytes remaining, a BufferUnderflowException is caught below and the method
			// returns false, leaving any fields already read overwritten.
			mBodyLen = buf.getInt();
			mCommandID = buf.getInt();
			mSequencyNum = buf.getInt();
			mProtocolVersion = buf.getInt();
			assert mProtocolVersion >= 1;
			mReserved = buf.getInt();
			haveDecode = true;
			
		} catch (Exception e) {
			mLog.error("decodeHeader error: " + e.toString());
			ret = false;
		}
		mLog.debug("decodeHeader finish, result is: " + ret);
		return ret;
	}

	@Override
	public int getBodyLen() {
		// Checked only when assertions are enabled; haveDecode becomes true only after a
		// successful decodeHeader.
		assert haveDecode;
		return mBodyLen;
	}

	@Override
	public int getCommandID() {
		assert haveDecode;
		return mCommandID;
	}

	@Override
	public int getSequenceNum() {
		assert haveDecode;
		return mSequencyNum;
	}

	@Override
	public int getReservedNum() {
		assert haveDecode;
		return mReserved;
	}
	
	@Override
	public String toString() {
		String ret = "[CommandID] = " + mCommandID + " [mBodyLen] = " + mBodyLen
				+ " [seq] = " + mSequencyNum + " [version] = "+ mProtocolVersion
				+ " [mReserved] = " + mReserved;
		return ret;
	}

}
