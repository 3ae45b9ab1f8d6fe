package telvodor.filetransferlogic.command;

/*
 *存放发送命令格式
 */
public final class CommandConstants {

	// 文件传输协议头数据长度
	public final static int XL_WIRELESS_FILE_TRANSFER_PROTOCOL_HEADER_LEN           = 20;
	
	// 文件传输协议版本号
	public final static int XL_WIRELESS_FILE_TRANSFER_PROTOCOL_VERSION              = 100;

	// 文件传输协议端口
	public final static int XL_WIRELESS_FILE_TRANSFER_SERVER_LISTEN_PORT            = 52364;
	// 文件传输默认的单次传输大小
	public final static int XL_WIRELESS_FILE_TRANSFER_RANGE_SIZE_DEFAULT            = 1024 * 1024;

	// 文件传输的各种协议
	public final static int CMD_ID_REQUEST_SHARE_FILE 			= 101;           //#request share file
	/**
	 * These IDs go in the command field of the 20-byte header; 101 and 102 also appear as channel
	 * failure codes that map to result 10.
	 */
	public final static int CMD_ID_REQUEST_SHARE_FILE_RESPONSE  = 102;           //#response share respone
	public final static int CMD_ID_REQUEST_SHARE_FILE_RANGE     = 103;           //#require transport share file range
	public final static int CMD_ID_REQUEST_SHARE_FILE_RANGE_RESPONSE  = 104;     //#response share file range
	public final static int CMD_ID_REQUEST_SHARE_FILE_PAUSED  = 105;             //#request share file pause
	public final static int CMD_ID_REQUEST_SHARE_FILE_FINISHED  = 106;          //#request share file finished.

	// 传输结束的原因
	public final static int FILE_TRANSFER_FINISH_REASON_SUCCESS = 0;
	public final static int FILE_TRANSFER_FINISH_REASON_EXCEPTION = 2;
	public final static int FILE_TRANSFER_FINISH_REASON_FAILED = 3;
	public final static int FILE_TRANSFER_FINISH_REASON_UNDEFINE = -1;
	public final static int FILE_TRANSFER_FINISH_REASON_TIMEOUT = 4;
}
