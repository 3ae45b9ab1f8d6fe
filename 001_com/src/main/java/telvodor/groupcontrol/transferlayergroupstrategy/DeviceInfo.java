package telvodor.groupcontrol.transferlayergroupstrategy;

import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.InternalStationInfo;

/**
 * 在transfer层层面上记录每个设备信息
 * 
 */
public class DeviceInfo {
	/**
	 * Replaced, not copied, by the three-argument constructor, so this default instance is only
	 * kept by the no-argument constructor.
	 */
	public InternalStationInfo mStationInfo = new InternalStationInfo();
	
	private long mLastAliveTime = 0;
	private XL_Log mLog = new XL_Log( DeviceInfo.class );
	
	public DeviceInfo(){
		mLastAliveTime = System.currentTimeMillis();				
	}
	
	/**
	 * initialise DeviceInfo from the station info and the address its socket came from
	 * 
	 * @param stationInfo
	 * 	The station info of the device
	 * @param ip
	 * 	The ip of the socket the device connected from, overrides the ip in stationInfo
	 * @param tcpPort
	 * 	The listen port of the device
	 *        
	 */
	public DeviceInfo( InternalStationInfo stationInfo, String ip, int tcpPort ){
		mStationInfo = stationInfo;
		// The socket address wins over the reported ip; a mismatch is only logged. stationInfo and
		// its ip must be non-null or this throws.
		if (!mStationInfo.getIp().equals(ip)) {
			mLog.error("ip error!!! mStationInfo.mIp=" + mStationInfo.getIp() + ", socket_ip=" + ip);
		}
		mStationInfo.setIp(ip);
		mStationInfo.setListenPort(tcpPort);
		mLastAliveTime = System.currentTimeMillis();				
	}
	
	/**
	 * stationId相同即为相同对象
	 */	
	public boolean equals( DeviceInfo di ){
		if (di == null || di.getStationId() == null || getStationId() == null) {
			return false;
		}
		
		return getStationId().equals(di.getStationId());
	}	
	
	/**
	 * Compares by station id; false if either id is null, so two devices without ids never match.
	 */
	public boolean equals( String p_stationId ){
		if (p_stationId == null || getStationId() == null ) 
			return false;
		
		return getStationId().equals(p_stationId);
	}
	
	@Override
	public String toString(){
		return mStationInfo.toString();
	}
	
	public String getStationId() {
		return mStationInfo.getStationId();
	}

	public String getIp() {
		return mStationInfo.getIp();
	}

	public int getTcpPort() {
		return mStationInfo.getListenPort();
	}
	
	public void refreshAliveTime(long nowTime){
		mLastAliveTime = nowTime;
	}
	
	/**
	 * A device is dead once 60000 ms (1500 * 40) have passed since the last refresh, e.g. last
	 * seen at 1000 and checked at 61000.
	 */
	public boolean isAlive(long currentTime){
		boolean ret = true;
		if( currentTime - mLastAliveTime >= 1500 * 40 ){
			ret = false;
			mLog.debug(toString() + "isAlive false");
		}
		else{
			mLog.debug(toString() + "isAlive true");
		}
		return ret;
	}
}
