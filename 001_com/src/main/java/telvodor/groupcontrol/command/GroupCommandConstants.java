/*
 * Constants shared by the group-control code: server and listen ports, protocol version limits,
 * command IDs, response codes, the command header length, and timing values. They are plain static
 * values with no behaviour of their own.
 */
package telvodor.groupcontrol.command;

public class GroupCommandConstants
{
	public final static String SN_SERVER_IP = "192.168.1.100";
	public final static int SN_SERVER_PORT = 8001;
	public final static int CLIENT_LISTEN_PORT_FOR_SN = 5000;
	
	public static final int XL_WIRELESS_P2P_PROTOCOL_VERSION = 10;
	public static final int XL_WIRELESS_P2P_MIN_VALIDE_PROTOCOL_VERSION = 10;
	
	/**
	 * Requests and their replies sit on consecutive IDs; for example, join-group is 2001 and its
	 * response is 2002.
	 */
	public final static int CMD_REQUEST_JOIN_GROUP = 2001;
	public final static int CMD_REQUEST_JOIN_GROUP_RESP = 2002;
	public final static int CMD_JOIN_IN = 2003;
	public final static int CMD_JOIN_IN_RESPONSE = 2004;
	public final static int CMD_BROADCAST_GROUP_MEMBERS_INFO = 2005;
	public final static int CMD_P2P_SEND_DATA = 2006;
	public final static int CMD_EXIT = 2007;
	public final static int CMD_DISMISS = 2008;
	public final static int CMD_P2P_KEEP_ALIVE = 2009;
	public final static int CMD_REQUEST_REJOIN = 2010;	
	
	public final static int CMD_P2P_AUTHENTICATION = 4001;
	public final static int CMD_P2P_TRANSFER_DATA = 4002;
	
	/**
	 * Zero means success; each nonzero value names one failure reason.
	 */
	public final static int RESPONSE_SUCCESS = 0;
	public final static int RESPONSE_UNDEFINE_FAILED = 1;
	public final static int RESPONSE_GROUP_MEMBERS_TOPLIMIT_FAILED = 2;
	public final static int RESPONSE_OWNER_REFUSE_FAILED = 3;

	
	/**
	 * Must stay equal to the six 4-byte ints that GroupCommandHeader writes (6 × 4 = 24 bytes).
	 */
	public final static int P2P_PROTOCOL_HEADER_LEN = 24;
	
	public final static int TCP_LISTEN_PORT = 35496;
	public final static int TCP_LISTEN_PORT_FOR_SAMEWLAN= 6453;
	public final static int TCP_LISTEN_PORT_FOR_SAMEWLAN_GROUP_INVITED = 6945;
	
	
	public final static long RECEIVE_JOIN_RESPONSE_TIMEOUT_TIME	= 5000;
	public final static long STOP_TRANSFER_LAYER_TIMEOUT_TIME	= 3000;
	
	public final static long KEEP_ALIVE_INTERVAL_TIME 	= 5000;
	public final static long CHECK_ALIVE_INTERVAL_TIME 	= 5000;
	/**
	 * The deadline equals twelve keep-alive intervals (60000 / 5000).
	 */
	public final static long KEEP_ALIVE_DEADLINE_TIME 	= 60000;
	
}
