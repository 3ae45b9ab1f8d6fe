/*
 * Carries one outgoing message: a command header, a body buffer, and a caller-given object that
 * identifies the node. The header becomes bytes only through encodeHeader, so headerBuffer stays
 * null and isHeaderRemaining is false until then.
 */
package telvodor.transferlayer.kernel;

import java.nio.ByteBuffer;

import telvodor.transferlayer.TransferLayerInterface;

/**
 * 
 * 发送队列节点
 * */
public class SendDataQueueNode {
	private TransferLayerInterface.ICommandHeader header = null; // 消息头
	private ByteBuffer data = null; // 消息主体
	private Object signObject = null; // 用于标识发送队列节点的对象

	private ByteBuffer headerBuffer = null; // 编码后的消息头，解析后其实就是包含header的一块ByteBuffer

	public SendDataQueueNode(TransferLayerInterface.ICommandHeader header, ByteBuffer data, Object signObject) {
		this.header = header;
		this.data = data;
		this.signObject = signObject;
	}

	public Object getSignObject() {
		return signObject;
	}

	public ByteBuffer getData() {
		return data;
	}

	public TransferLayerInterface.ICommandHeader getHeader() {
		return header;
	}

	// 编码头部，得到头部ByteBuffer
	public ByteBuffer encodeHeader() {
		// A null header leaves any earlier encoded buffer in place and returns it.
		if (header != null) {
			headerBuffer = header.encodeHeader();
		}
		return headerBuffer;
	}

	public ByteBuffer getHeaderBuffer() {
		return headerBuffer;
	}

	// headerBuffer缓冲区中是否还有数据
	public boolean isHeaderRemaining() {
		return headerBuffer != null ? headerBuffer.hasRemaining() : false;
	}

	// data缓冲区中是否还有数据
	public boolean isBodyRemaining() {
		return data != null ? data.hasRemaining() : false;
	}
}
