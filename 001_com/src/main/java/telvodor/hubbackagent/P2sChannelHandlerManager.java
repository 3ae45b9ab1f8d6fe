/*
 * Maps a socket address built from ip and port to its P2sTransChannelHandler. The map exists only
 * between init and uninit; at other times add, remove and get throw NullPointerException. Keys
 * compare by address and port, so a later add with the same pair replaces the earlier handler.
 */
package telvodor.hubbackagent;

import java.net.InetSocketAddress;
import java.util.HashMap;

import telvodor.tools.XL_Log;

public class P2sChannelHandlerManager {
	private XL_Log mLog = new XL_Log( P2sChannelHandlerManager.class );
	private HashMap<InetSocketAddress, P2sTransChannelHandler> addr2TransHandlerMap = null;
	
	public P2sChannelHandlerManager(){
		mLog.debug( "TransChannelHandler" );
	}
	
	public void init(){
		addr2TransHandlerMap = new HashMap<InetSocketAddress, P2sTransChannelHandler>();
	}
	public void uninit(){
		addr2TransHandlerMap = null;
	}
	
	public void addTransChannHandler(String ip, int port, P2sTransChannelHandler transHandler){
		addr2TransHandlerMap.put(new InetSocketAddress(ip, port), transHandler);
	}
	
	public void removeTransChannHandler(String ip, int port){
		addr2TransHandlerMap.remove(new InetSocketAddress(ip, port));
	}
	
	public P2sTransChannelHandler getTransChannelHandler(String ip, int port){
		return addr2TransHandlerMap.get(new InetSocketAddress(ip, port));
	}
}
