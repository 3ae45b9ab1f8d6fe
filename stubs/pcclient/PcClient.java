/*
 * Stand-in for the PC client (the desktop program that links with the phone), which can't be had:
 * it connects to the phone's server (com.cyvolio.pc.PcConnectionManager) over a socket and sends
 * the link's requests as the real client would: a frame per request (the message type as a 4-byte
 * int, then the length-delimited protobuf message), the answer coming back the same way.
 *
 *     java pcclient.PcClient HOST PORT [LINK]
 *
 * asks who the phone is, links with it, lists its download folder and its download tasks, and
 * with LINK has the phone download it.
 */
package pcclient;

import com.cyvolio.pc.PCProtos$QueryPhoneConnectInfo;
import com.cyvolio.pc.PCProtos$QueryPhoneConnectInfoResp;
import com.cyvolio.pc.PCProtos$QueryPhoneDeviceInfo;
import com.cyvolio.pc.PCProtos$QueryPhoneDeviceInfoResp;
import com.cyvolio.pc.PCProtos$RequestPhoneConnect;
import com.cyvolio.pc.PCProtos$RequestPhoneConnectResp;
import com.cyvolio.pc.PCProtos$SendCommandToPhone;
import com.cyvolio.pc.PCProtos$SendCommandToPhoneResp;
import com.cyvolio.pc.PcConnectionManager;
import com.cyvolio.pc.appserver.Protocolinterface$QueryPhoneFileInfo;
import com.cyvolio.pc.appserver.Protocolinterface$QueryPhoneFileInfoResp;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

public class PcClient implements AutoCloseable {
	public static final String PEER_ID = "PCSTANDIN0001";
	public static final String NAME = "Stand-in PC";

	private interface Reader<T> {
		T read(InputStream in) throws IOException;
	}

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;

	public PcClient(String host, int port) throws IOException {
		socket = new Socket(host, port);
		socket.setSoTimeout(10000);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
	}

	private <T> T call(int type, MessageLite request, Reader<T> reader) throws IOException {
		out.writeInt(type);
		request.writeDelimitedTo(out);
		out.flush();
		int answered = in.readInt();
		if (answered != type) {
			throw new IOException("answer of type " + answered + " to a request of type " + type);
		}
		return reader.read(in);
	}

	public PCProtos$QueryPhoneDeviceInfoResp queryPhoneDeviceInfo() throws IOException {
		return call(PcConnectionManager.MSG_QUERY_PHONE_DEVICE_INFO, PCProtos$QueryPhoneDeviceInfo.newBuilder()
				.setPcPeerId(PEER_ID).setPcName(NAME).setPcVersion("1.0").build(), PCProtos$QueryPhoneDeviceInfoResp::parseDelimitedFrom);
	}

	public PCProtos$RequestPhoneConnectResp requestConnect() throws IOException {
		return call(PcConnectionManager.MSG_REQUEST_PHONE_CONNECT, PCProtos$RequestPhoneConnect.newBuilder()
				.setPcPeerId(PEER_ID).setPcName(NAME).setIp(socket.getLocalAddress().getHostAddress())
				.setPort(socket.getLocalPort()).setIsCredible(true).build(), PCProtos$RequestPhoneConnectResp::parseDelimitedFrom);
	}

	public PCProtos$QueryPhoneConnectInfoResp queryConnectInfo() throws IOException {
		return call(PcConnectionManager.MSG_QUERY_PHONE_CONNECT_INFO, PCProtos$QueryPhoneConnectInfo.newBuilder()
				.setPcPeerId(PEER_ID).setPcVersion("1.0").build(), PCProtos$QueryPhoneConnectInfoResp::parseDelimitedFrom);
	}

	public Protocolinterface$QueryPhoneFileInfoResp listFiles(String... paths) throws IOException {
		return call(PcConnectionManager.MSG_QUERY_PHONE_FILE_INFO, Protocolinterface$QueryPhoneFileInfo.newBuilder()
				.setCookie(1).setPcPeerId(PEER_ID).addAllFilePath(Arrays.asList(paths)).build(),
				Protocolinterface$QueryPhoneFileInfoResp::parseDelimitedFrom);
	}

	/** A command ({"cmd":"tasks"} or {"cmd":"download","url","name"}) and the phone's JSON answer. */
	public JSONObject command(JSONObject command) throws IOException, JSONException {
		PCProtos$SendCommandToPhoneResp resp = call(PcConnectionManager.MSG_SEND_COMMAND, PCProtos$SendCommandToPhone
				.newBuilder().setCmdInfo(ByteString.copyFromUtf8(command.toString())).build(),
				PCProtos$SendCommandToPhoneResp::parseDelimitedFrom);
		return new JSONObject(resp.getRespCmdInfo().toStringUtf8());
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	public static void main(String[] args) throws Exception {
		try (PcClient client = new PcClient(args[0], Integer.parseInt(args[1]))) {
			System.out.println(client.queryPhoneDeviceInfo());
			System.out.println(client.requestConnect());
			PCProtos$QueryPhoneConnectInfoResp info = client.queryConnectInfo();
			System.out.println(info);
			System.out.println(client.listFiles(info.getDefaultFtpPath()));
			if (args.length > 2) {
				System.out.println(client.command(new JSONObject().put("cmd", "download").put("url", args[2])));
			}
			System.out.println(client.command(new JSONObject().put("cmd", "tasks")).toString(2));
		}
	}
}
