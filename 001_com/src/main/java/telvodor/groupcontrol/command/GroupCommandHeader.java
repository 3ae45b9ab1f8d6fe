/*
 * Encodes and decodes the fixed 24-byte command header as six ints, in the buffer's default
 * big-endian order: body length, command ID, sequence number, version, reserved and channel
 * number. encodeHeader and decodeHeader use the same field order, so the two must change together.
 * Both constructors advance one class-wide sequence counter. The getters expect decodeHeader to
 * have run first.
 */
package telvodor.groupcontrol.command;

import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;

public class GroupCommandHeader implements TransferLayerInterface.ICommandHeader
{
	private XL_Log mLog = new XL_Log(GroupCommandHeader.class);
	private static final int COMMAND_HEADER_LENGTH = 6 * 4;

	/**
	 * Shared by every instance and bumped by both constructors. If one blank header is built and
	 * then one two-argument header, the second gets sequence 2.
	 */
	private static int mStaticSeqNum = 0;
	private int mBodyLen;
	private int mCommandID;
	private int mSequencyNum;
	private int mProtocolVersion;
	private int mReserved;
	private int mChannelNum;
	
	/**
	 * Builds a blank header for incoming data; its fields stay unset until decodeHeader fills
	 * them, but the sequence counter still advances.
	 */
	public GroupCommandHeader()
	{
		mStaticSeqNum++;
		// Stores 24 in the version field, which passes decodeHeader's check of at least 10.
		mProtocolVersion = COMMAND_HEADER_LENGTH;
		haveDecode = false;
	}

	public GroupCommandHeader(int commandID, int bodyLen)
	{

		mStaticSeqNum++;
		mChannelNum = 0;
		mBodyLen = bodyLen;
		mCommandID = commandID;
		mSequencyNum = mStaticSeqNum;
		mProtocolVersion = COMMAND_HEADER_LENGTH;
		mReserved = 0;
		haveDecode = false;
	}
	
	public int getTransferChannelNum()
	{
		return mChannelNum;
	}
	
	public void setTransferChannelNum(int channelNum)
	{
		mChannelNum = channelNum;
	}

	public void setBodyLen(int len)
	{
		this.mBodyLen = len;
	}

	public void setCommandID(int id)
	{
		this.mCommandID = id;
	}

	public void setSequenceNum(int num)
	{
		this.mSequencyNum = num;
	}

	public void setReserved(int resev)
	{
		this.mReserved = resev;
	}

	public ByteBuffer encodeHeader()
	{
		ByteBuffer buf = ByteBuffer.allocate(COMMAND_HEADER_LENGTH);
		buf.putInt(mBodyLen);
		buf.putInt(mCommandID);
		buf.putInt(mSequencyNum);
		buf.putInt(mProtocolVersion);
		buf.putInt(mReserved);
		buf.putInt(mChannelNum);
		// flip sets the limit to 24 and the position to 0, so the caller reads the header from its
		// start.
		buf.flip();
		mLog.debug("encodeHeader Ok. mCommandID= " + mCommandID);
		return buf;
	}

	private boolean haveDecode = false;
	
	/**
	 * Consumes 24 bytes from the buffer's current position. If fewer remain, the underflow is
	 * caught and false is returned; fields read before the failure keep their new values, and
	 * haveDecode is not set.
	 */
	public boolean decodeHeader(ByteBuffer data)
	{
		boolean ret = true;
		try
		{
			mBodyLen = data.getInt();
			mCommandID = data.getInt();
			mSequencyNum = data.getInt();
			mProtocolVersion = data.getInt();
			// This check runs only when JVM assertions are enabled; otherwise any version is
			// accepted.
			assert mProtocolVersion >= GroupCommandConstants.XL_WIRELESS_P2P_MIN_VALIDE_PROTOCOL_VERSION;
			mReserved = data.getInt();
			mChannelNum = data.getInt();
			haveDecode = true;
		}catch(Exception e)
		{
			mLog.error("decodeHeader error: " + e.toString());
			ret = false;
		}
		
		mLog.debug("decodeHeader finish, result is: " + ret);
		return ret;
	}

	/**
	 * With assertions enabled, each getter requires a prior successful decodeHeader, even on a
	 * header built by the two-argument constructor.
	 */
	public int getBodyLen()
	{
		assert haveDecode == true;
		return this.mBodyLen;
	}

	public int getCommandID()
	{
		assert haveDecode == true;
		return this.mCommandID;
	}

	public int getSequenceNum()
	{
		assert haveDecode == true;
		return this.mSequencyNum;
	}

	public int getReservedNum()
	{
		assert haveDecode == true;
		return this.mReserved;
	}

	@Override
	public String toString()
	{
		String ret = "[CommandID] = " + mCommandID + " [mBodyLen] = "
				+ mBodyLen + " [seq] = " + mSequencyNum + " [version] = "
				+ mProtocolVersion + " [mReserved] = " + mReserved 
				+ " [mTransferType] = " + mChannelNum;
		return ret;
	}
}
