/*
 * Builds and parses the fixed 20-byte header of the file transfer protocol as five big-endian
 * ints: body length, command id, sequence number, protocol version and reserved. encodeHeader
 * returns a flipped buffer ready to write. decodeHeader reads the same five fields from the
 * buffer's current position and overwrites this object's fields, so the getters reflect the most
 * recently decoded header.
 */
package telvodor.filetransferlogic.command;

import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;

public class FileTransferCommandHeader {

	private XL_Log mLog = new XL_Log(FileTransferCommandHeader.class);
	
	//协议版本
	private int mProtocolVersion = CommandConstants.XL_WIRELESS_FILE_TRANSFER_PROTOCOL_VERSION;
	
	//协议包长度
	private int mBodyLen;

	//命令ID
	private int mCommandID;

	//命令Sequencylist
	private int mSequencyNum;

	//保留字段
	private int mReserved;

	
	public void setBodyLen(int mBodyLen) {
		this.mBodyLen = mBodyLen;
	}
	
	public void setCommandID(int mCommandID) {
		this.mCommandID = mCommandID;
	}
	

	public void setSequenceNum(int mSequencyNum){
		this.mSequencyNum = mSequencyNum;
	}
	
	public void setReserved(int reserved)
	{
		this.mReserved = reserved;
	}
	
	//对数据包进行编码
	public ByteBuffer encodeHeader(){
		//为包头分配空间
		ByteBuffer encodeHeader = ByteBuffer.allocate(CommandConstants.XL_WIRELESS_FILE_TRANSFER_PROTOCOL_HEADER_LEN);
		
		//在包中放入包头
		//ebodyLen+commandid+seq+padversion+reserved
		encodeHeader.putInt(this.mBodyLen);
		encodeHeader.putInt(this.mCommandID);
		encodeHeader.putInt(this.mSequencyNum);
		encodeHeader.putInt(this.mProtocolVersion);
		encodeHeader.putInt(this.mReserved);
		// Flipping sets position 0 and limit 20, so a write sends all five fields.
		encodeHeader.flip();
		mLog.debug("encodeHeader Ok. mCommandID= " + mCommandID);
		
		return encodeHeader;
	}
	
	//对数据包进行解码
	public boolean decodeHeader(ByteBuffer buf){
		boolean isOK = true;
		try{
			// These asserts run only when assertions are enabled, and the second one checks the
			// backing array length, not the bytes that remain.
			assert( mProtocolVersion >= CommandConstants.XL_WIRELESS_FILE_TRANSFER_PROTOCOL_VERSION);
			assert( buf.array().length >= CommandConstants.XL_WIRELESS_FILE_TRANSFER_PROTOCOL_HEADER_LEN);
			
			//解码 bodylen,commandID,seq
			ByteBuffer decodeHeader = buf;
			// Each getInt advances buf by 4, leaving it just past the header. A short buffer
			// throws inside the try and makes the method return false, with any fields read before
			// that point already overwritten.
			this.mBodyLen = decodeHeader.getInt() ;
			this.mCommandID = decodeHeader.getInt();
			this.mSequencyNum = decodeHeader.getInt();
			this.mProtocolVersion = decodeHeader.getInt();
			this.mReserved = decodeHeader.getInt();
		}catch(Exception e){
			mLog.error("decodeHeader error: " + e.toString());
			isOK = false;
		}
		
		return isOK;
	}
	
	//获取

	public int getBodyLen() {
		return mBodyLen;
	}


	public int getCommandID() {
		return mCommandID;
	}


	public int getSequenceNum() {
		return mSequencyNum;
	}
	
	public int getReservedNum()
	{
		return this.mReserved;
	}

	@Override
	public String toString(){
		String ret = "[CommandID]=" + mCommandID
				   + " [mBodyLen]=" + mBodyLen
				   + " [seq]=" + mSequencyNum
				   + " [version]=" + mProtocolVersion
				   + " [mReserved]=" + mReserved;
		
		return ret;
	}
}
