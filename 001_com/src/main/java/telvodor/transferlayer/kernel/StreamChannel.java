/*
 * Sends one command header, a data buffer and then the whole content of an InputStream to a remote
 * address over its own blocking TCP socket, on a dedicated handler thread. init starts the thread
 * and queues a connect message, and the listener is told whether the connection succeeded. A later
 * send queues one send message, and uninit queues a quit. The looper thread handles these messages
 * in the order they are posted, so a send posted after init is handled after the connect attempt.
 * The isCanceled flag is shared between the caller's thread and the looper thread, and the sending
 * loop checks it before each chunk.
 */
package telvodor.transferlayer.kernel;

import telvodor.deviceutility.TelvoDorUtility;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferLogicInterface;
import telvodor.transferlayer.TransferLayerInterface;

public class StreamChannel extends HandlerThread {
	
	private String ip = null;
	private int port = 0;
	private NetTransferLogicInterface.StreamChannelListener listener = null;
	private TransferLayerInterface.ICommandHeader header = null;
	private ByteBuffer dataBuffer = null;
	private InputStream stream = null;
	private SendStreamHandler threadHandler = null;
	private boolean isSend = false;
	private boolean isCanceled = false;
	
	public StreamChannel(String ip, int port, NetTransferLogicInterface.StreamChannelListener channelListener, TransferLayerInterface.ICommandHeader header, 
			ByteBuffer data, InputStream stream) {
		super("StreamChannel", android.os.Process.THREAD_PRIORITY_FOREGROUND);
	
		this.ip = ip;
		this.port = port;
		this.listener = channelListener;
		this.header = header;
		this.dataBuffer = data;
		this.stream = stream;
	}

	/**
	 * super.start() has to run first because getLooper() waits until the started thread has
	 * prepared its looper. A second call would throw from start(), since a thread can only be
	 * started once.
	 */
	void init() {
		//start thread
		super.start();
		
		if (threadHandler == null) {
			threadHandler = new SendStreamHandler(this.getLooper());
		}
		// connect socket
		Message msg = Message.obtain(threadHandler, SendStreamHandler.SEND_STREAM_HANDLER_CONN);
		msg.sendToTarget();
	}
	
	/**
	 * The flag is set before the quit message is queued because a running send loop keeps the
	 * looper busy, so the quit message is not handled until that loop sees the flag and ends.
	 */
	void uninit() {
		//quit thread
		isCanceled = true;
		Message msg = Message.obtain(threadHandler, SendStreamHandler.SEND_STREAM_HANDLER_QUIT);
		msg.sendToTarget();
	}
	
	String getIp() {
		return ip;
	}
	
	InputStream getStream() {
		return stream;
	}
	
	/**
	 * Posts at most one send message for the lifetime of the channel. It returns true in every
	 * case, including before init, when nothing is posted.
	 */
	public boolean send() {
		if (threadHandler != null) {
			if (!isSend) {
				Message msg = Message.obtain(threadHandler, SendStreamHandler.SEND_STREAM_HANDLER_SEND);
				msg.sendToTarget();
				isSend = true;
			}
		}
		
		return true;
	}
	
	/**
	 * Only raises the flag, so the current chunk still finishes, and the send loop then reports
	 * finish code 1.
	 */
	public boolean cancel() {
		isCanceled = true;
		return true;
	}
	
	class SendStreamHandler extends Handler {
		
		private XL_Log mLog = new XL_Log(SendStreamHandler.class);

		/**
		 * Connect timeout in milliseconds, which is 10 seconds.
		 */
		public static final int SOCKET_TIMEOUT = 10 * 1000;
		
		public static final int SEND_STREAM_HANDLER_CONN = 0;
		public static final int SEND_STREAM_HANDLER_SEND = 1;
		public static final int SEND_STREAM_HANDLER_QUIT = 2;
		
		private Socket socket = null;
		
		public SendStreamHandler(Looper looper) {
			super(looper);
		}
		
		@Override
        public void handleMessage(Message msg) {
			switch (msg.what) {
				case SEND_STREAM_HANDLER_CONN: {
					handleConnectMessage();
				}
				break;
				case SEND_STREAM_HANDLER_SEND: {
					handleSendStreamMessage(msg);
				}
				break;
				case SEND_STREAM_HANDLER_QUIT: {
					handleQuitMessage();
				}
				break;
			}
            super.handleMessage(msg);
        }
		
		private void handleQuitMessage() {
			mLog.debug("handleQuitMessage");
			getLooper().quit();
		}

		private void handleSendStreamMessage(Message msg) {
			
			int finishCode = 0;
			
			// socket is created by the connect message; if that connection did not succeed, this
			// method returns without calling the listener.
			if (socket.isConnected()) {
				// get output stream
				OutputStream outputStream = null;
				try {
					outputStream = socket.getOutputStream();
				} catch (IOException e) {
					mLog.error("getOutputStream exception");
					e.printStackTrace();
					return;
				}
				
				// send header
				ByteBuffer headerBuffer = header.encodeHeader();
				try {
					// array() writes the entire backing array of each buffer, regardless of its
					// position or limit.
					outputStream.write(headerBuffer.array());
					
					outputStream.write(dataBuffer.array());
				} catch (IOException writeError) {
					mLog.error("write header exception");
					writeError.printStackTrace();
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (listener != null) {
						// Code 2 marks a write failure; the socket and the source stream are
						// closed first.
						listener.onStreamSendFinished(2);
					}
					return;
				}
				
				// send stream
				int len = 0;
				int totalLen = 0;
				int notifyTimes = 0;
				byte[] buf = new byte[1024];
				try {
					
					// Reads up to 1024 bytes per pass. Progress is reported after every 50th chunk
					// with the running total, so full chunks give 51200 bytes at the first report
					// and 102400 at the second.
					while (!isCanceled) {				
						
						len = stream.read(buf);
						
						if (len == -1) 
							break;
						
						outputStream.write(buf, 0, len);
						totalLen += len;
						
						notifyTimes ++;
						
						if (notifyTimes == 50){
							if (listener != null) {
								listener.onStreamSendProgress(totalLen);
							}
							notifyTimes = 0;
						}
					}
					
					outputStream.close();
					stream.close();
					
					// Cancellation overrides a normal end, so the finish code is 1 even if the
					// stream was fully read.
					if (isCanceled) {
						finishCode = 1;
					}
				} catch (IOException e) {
					mLog.error("write Stream exception");
					finishCode = 2;
					// The return still runs the finally block, so the socket is closed and the
					// listener receives code 2.
					return;
				}finally {
					if (socket != null) {
						if (socket.isConnected()) {
								try {
									socket.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					if (listener != null) {
						listener.onStreamSendFinished(finishCode);
					}
				}
			}
			
		}
		
		private void handleConnectMessage() {
			// 此handler处理的是单独的与remote的stream通道
			try {
				socket = new Socket();
				// The local end is bound to an address from the utility class, with port argument
				// 0, before connecting.
				socket.bind(TelvoDorUtility.getBindAddress(0));
				InetSocketAddress inetSocketAddress = new InetSocketAddress(ip, port);
				socket.connect(inetSocketAddress, SOCKET_TIMEOUT);
			} catch (IOException e) {
				// connect failed
				if (listener != null) {
					// Code 10 reports a failed bind or connect; no socket field is cleared.
					listener.onStreamChannelCreatedFailed(10);
				}
				return;
			}
			// connect success
			if (listener != null) {
				listener.onStreamChannelCreatedSuccess(StreamChannel.this);
			}
		}
		
		/**
		 * Copies in 1024-byte chunks and closes both streams only after a full copy. It returns
		 * false on any IOException, and the streams stay open in that case.
		 */
		public boolean copyFile(InputStream inputStream, OutputStream out) {
			byte buf[] = new byte[1024];
			int len;
			try {
				while ((len = inputStream.read(buf)) != -1) {
					out.write(buf, 0, len);
					
				}
				out.close();
				inputStream.close();
			} catch (IOException e) {
				mLog.debug(e.toString());
				return false;
			}
			return true;
		}
		
	}
}
