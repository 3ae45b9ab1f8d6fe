/*
 * Holds DeviceInfo entries in insertion order, with at most one entry per non-null station id.
 * Adding a device whose id is already present replaces that entry in place. Lookups and removal
 * scan the list linearly and act on the first match. Nothing is synchronized, so callers must
 * confine it to one thread or guard it themselves.
 */
package telvodor.groupcontrol.transferlayergroupstrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telvodor.wirelessadhocnetwork.InternalStationInfo;

public class DeviceInfoList {
	private List<DeviceInfo> mList = new ArrayList<DeviceInfo>();
	

	/**
	 * user should ensure that give the right data@add
	 * 
	 * @param node
	 */
	public void add(DeviceInfo node){
		boolean haveStationIdInList = false;
		for(int i = 0; i < mList.size(); i ++){
			DeviceInfo tmpNode = mList.get(i);
			// Uses the DeviceInfo overload of equals, which is false when either station id is
			// null, so a node without an id is always appended rather than replacing anything.
			if( tmpNode.equals(node) ){
				// Replacing by index keeps the device at its existing position, so indexes used
				// with get stay stable across updates.
				mList.set(i, node);
				haveStationIdInList = true;
				break;
			}
		}
		if( !haveStationIdInList ){
			mList.add(node);
		}		
	}
	
	public void clear(){
		mList.clear();
	}
	
	public int size(){
		return mList.size();
	}
	
	public DeviceInfo get(int i){
		return mList.get(i);
	}
	
	public DeviceInfo getDeviceInfoByIp( String mIp){
		for(int i = 0; i < mList.size(); i ++){
			DeviceInfo tmpNode = mList.get(i);
			// Entries with a null ip are skipped, so a null argument matches nothing and null is
			// returned.
			if( tmpNode.mStationInfo.getIp()!=null && tmpNode.mStationInfo.getIp().equals(mIp) ){
				return tmpNode;
			}
		}
		
		return null;
	}
			
	public DeviceInfo getDeviceInfoByStationId( String stationId){
		for(int i = 0; i < mList.size(); i ++){
			DeviceInfo tmpNode = mList.get(i);
			// Uses the String overload of equals, so a null station id never matches.
			if( tmpNode.equals(stationId) ){
				return tmpNode;
			}
		}
		
		return null;
	}
	
	public void removeDeviceInfoByStationId( String stationId ){
		Iterator<DeviceInfo> sListIterator = mList.iterator();
		while(sListIterator.hasNext()){
			DeviceInfo itNode = sListIterator.next();
			if( itNode.equals(stationId) ){
				// Only the first match is removed; add keeps ids unique, so at most one entry can
				// match.
				sListIterator.remove();
				break;
			}
		}
	}
	
	public List<InternalStationInfo> getStationInfoList(){
        List<InternalStationInfo> stationInfoList = new ArrayList<InternalStationInfo>();
        for(DeviceInfo deviceInfo : mList){
            // The new list holds the same InternalStationInfo objects as the stored devices, so
            // changes made through it reach the entries here.
            stationInfoList.add(deviceInfo.mStationInfo);
        }
		return stationInfoList;
	}
	
	/**
	 * Only update new last alive time, if a station id is in list.
	 * 
	 * @param nowTime
	 * @return <br/>
	 * 		True if refresh success. False if the station id is not in list. <br/>
	 */
	public boolean refreshDeviceLastAliveTime(String stationId, long nowTime){
		boolean ret = false;
		Iterator<DeviceInfo> sListIterator = mList.iterator();
		while(sListIterator.hasNext()){
			DeviceInfo itNode = sListIterator.next();
			if( itNode.equals(stationId) ){
				itNode.refreshAliveTime(nowTime);
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	@Override
	public String toString(){
		String retString = new String();
		// No separator follows the count, so the first entry is printed directly after it, for
		// example "size=2" then the first station and a newline.
		retString += "size=" + mList.size();
		Iterator<DeviceInfo> sListIterator = mList.iterator();
		while(sListIterator.hasNext()){
			DeviceInfo itNode = sListIterator.next();
			retString += itNode.mStationInfo + "\n";
		}		
		return retString;
	}
}
