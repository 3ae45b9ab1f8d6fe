/*
 * Holds the lookup tables that map remote addresses, listen ports and (ip, stream) pairs to their
 * channel handlers. The tables exist only between init and uninit, and every method uses them
 * directly. Outgoing sends are looked up by exact address first and by ip alone second. Passive
 * stream handlers live in their own table keyed by ip and port.
 */
package telvodor.transferlayer.p2pwrapper;

import android.util.Pair;
import android.util.SparseArray;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

import telvodor.tools.XL_Log;

public class P2pChannelHandlerManager {
	
	private XL_Log mLog = new XL_Log(P2pChannelHandlerManager.class);

	/**
	 * Handlers for outgoing connections, keyed by ip and port; InetSocketAddress equality compares
	 * both address and port.
	 */
	private HashMap<InetSocketAddress, P2pTransChannelHandler> addr2TransHandlerMap = null;
	/**
	 * Handlers for accepted data channels, keyed by ip only, so they serve any port at that ip
	 * when no exact entry exists.
	 */
	private HashMap<String, P2pTransChannelHandler> ip2TransHandlerMap = null;
	private SparseArray<P2pAcceptChannelHandler> port2AcceptHandlerMap = null;
	/**
	 * Pair equality compares both parts with equals, so a lookup needs the same ip and the very
	 * InputStream instance that was registered.
	 */
	private HashMap<Pair<String, InputStream>, P2pStreamChannelHandler> ipAndStream2HandlerMap = null;
	/**
	 * Handlers for accepted stream channels, kept apart from the send tables so
	 * getTransChannelHandler never returns them.
	 */
	private HashMap<InetSocketAddress, P2pTransChannelHandler> addr2PassHandlerHashMap = null;

	public P2pChannelHandlerManager() {
		mLog.debug("P2pTransChannelHandler");
	}

	public void init() {
		addr2TransHandlerMap = new HashMap<InetSocketAddress, P2pTransChannelHandler>();
		ip2TransHandlerMap = new HashMap<String, P2pTransChannelHandler>();
		port2AcceptHandlerMap = new SparseArray<P2pAcceptChannelHandler>();
		ipAndStream2HandlerMap = new HashMap<Pair<String,InputStream>, P2pStreamChannelHandler>();
		addr2PassHandlerHashMap = new HashMap<InetSocketAddress, P2pTransChannelHandler>();
	}

	public void uninit() {
		addr2TransHandlerMap = null;
		ip2TransHandlerMap = null;
		port2AcceptHandlerMap = null;
		ipAndStream2HandlerMap = null;
		addr2PassHandlerHashMap = null;
	}
	
	public void addPassiveHandler(String ip, int port, P2pTransChannelHandler handler){
		addr2PassHandlerHashMap.put(new InetSocketAddress(ip, port), handler);
	}
	
	public P2pTransChannelHandler getPassiveHandler(String ip, int port){
		return addr2PassHandlerHashMap.get(new InetSocketAddress(ip, port));
	}
	
	public void removePassiveHandler(String ip, int port){
		addr2PassHandlerHashMap.remove(new InetSocketAddress(ip, port));
	}
	

	public P2pStreamChannelHandler getStreamChannelHandler(String ip,
			InputStream stream) {
		return ipAndStream2HandlerMap.get(new Pair<String, InputStream>(ip, stream));

	}

	public void addStreamChannelHandler(String ip, InputStream stream, P2pStreamChannelHandler handler){
		ipAndStream2HandlerMap.put(new Pair<String, InputStream>(ip, stream), handler);
	}
	
	public void removeStreamChannelHandler(String ip, InputStream stream){
		ipAndStream2HandlerMap.remove(new Pair<String, InputStream>(ip, stream));
	}
	
	public P2pAcceptChannelHandler getAcceptChannelHandler(int port){
		return port2AcceptHandlerMap.get(port);
	}
	
	public void addAcceptChannelHandler(int port, P2pAcceptChannelHandler handler){
		// SparseArray.append falls back to an ordinary insertion when the key is not larger than
		// existing ones, so ports may be added in any order and an existing port is replaced.
		port2AcceptHandlerMap.append(port, handler);
	}
	
	public void removeAcceptChannelHandler(int port){
		port2AcceptHandlerMap.remove(port);
	}
	
	public void addTransChannHandler(String ip, int port, P2pTransChannelHandler handler){
		addr2TransHandlerMap.put(new InetSocketAddress(ip, port), handler);
	}

	public void removeTransChannHandler(String ip, int port){
		 addr2TransHandlerMap.remove(new InetSocketAddress(ip, port));
	}
	
	public void addTransChannHandler(String ip, P2pTransChannelHandler handler){
		ip2TransHandlerMap.put(ip, handler);
	}

	public P2pTransChannelHandler getTransChannelHandler(String ip, int port) {
		InetSocketAddress addr = new InetSocketAddress(ip, port);
		P2pTransChannelHandler handler = null;
		if(addr2TransHandlerMap.containsKey(addr)){
			handler = addr2TransHandlerMap.get(addr);
		}else if(ip2TransHandlerMap.containsKey(ip)){
			handler = ip2TransHandlerMap.get(ip);
		}
		return handler;
	}
}
