/*
 * Keeps one merged list of station records built from two sources, a server and multicast, plus a
 * separate list of internal station records. Each insert method stores its own source snapshot,
 * then rebuilds the merged list from the other source's snapshot. Matching station ids are
 * combined field by field, and unmatched records are appended. Readers look up the merged list by
 * station id, convert it to StationInfo objects, or search the multicast snapshot for group owner
 * data. The three tagStationInfo lists share the monitor of mStationInfoList, and the internal
 * list has a monitor of its own.
 */
package telvodor.wirelessadhocnetwork;

import java.util.ArrayList;
import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagGroupBasicInfo;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagStationInfo;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkInterface.StationInfo;

/**
 * 设备节点信息列表存储
 */
public class StationInfoListStorage
{
	private XL_Log mLog = new XL_Log(StationInfoListStorage.class);

	/**
	 * Merged view, cleared and rebuilt on every insert from either source; every lookup except the
	 * owner search reads this list.
	 */
	private List<tagStationInfo> mStationInfoList = new ArrayList<tagStationInfo>();
	/**
	 * Last multicast snapshot, kept so that the next server insert can merge against it.
	 */
	private List<tagStationInfo> mStationInfoListByMulticast = new ArrayList<tagStationInfo>();
	/**
	 * Last server snapshot, kept so that the next multicast insert can merge against it.
	 */
	private List<tagStationInfo> mStationInfoListByServer = new ArrayList<tagStationInfo>();
	
	/**
	 * Guarded by its own monitor, so it is independent of the lock used for the other three lists.
	 */
	private List<InternalStationInfo> mInternalStationInfoList = new ArrayList<InternalStationInfo>();
	
	/**
	 * 清除所有信息
	 */
	public void clearAllStationInfo()
	{
		// This lock object guards all three tagStationInfo lists, so every method touching them
		// must lock the same object. The internal list is not cleared here.
		synchronized(mStationInfoList)
		{
			mStationInfoList.clear();
			mStationInfoListByMulticast.clear();
			mStationInfoListByServer.clear();
		}
	}
	
	
	/**
	 * 由服务器更新设备节点列表信息
	 * @param deviceInfoListByServer
	 */
	public void insertStationInfoByServer(List<tagStationInfo> deviceInfoListByServer)
	{
		mLog.debug("insertStationInfoByServer");
		
		// Null input leaves every list unchanged. An empty list clears the server snapshot, which
		// leaves the merged list equal to the multicast snapshot.
		if(deviceInfoListByServer != null)
		{
			synchronized(mStationInfoList)
			{
				//保存更新结果
				mStationInfoListByServer.clear();
				mStationInfoListByServer.addAll(deviceInfoListByServer);
				
				//保存更新结果，且尽量继承组播获取的数据
				mStationInfoList.clear();
				// The merged list starts as a copy of the multicast records. Each server record
				// then replaces its matching entry or is appended.
				mStationInfoList.addAll(mStationInfoListByMulticast);
				
				for(tagStationInfo infoByServer : mStationInfoListByServer)
				{
					int i = 0;
					// i is declared outside the loop so that i == size afterwards means no entry
					// matched.
					for(i = 0; i < mStationInfoList.size(); i++)
					{			
						tagStationInfo infoByMulticast = mStationInfoList.get(i);
						// Only the first entry with this id is merged, because of the break. A
						// repeated server id matches the entry that was already merged.
						if(infoByServer.getStationId().equals(infoByMulticast.getStationId()))
						{
							// The shorter distance wins. For example, server 12.5 and multicast
							// 3.0 give 3.0.
							double fixedDistance = Math.min(infoByServer.getDistance(), infoByMulticast.getDistance());
							tagStationInfo.Builder tmpDeviceInfoBuilder = tagStationInfo.newBuilder();
							tmpDeviceInfoBuilder.setDistance(fixedDistance);
							
							// The multicast same-wlan flag is kept only when net type, inner IP
							// and BSSID all agree. Any difference uses the server's flag.
							if( (infoByMulticast.getNetType() != infoByServer.getNetType()) ||
								!(infoByMulticast.getInnatIp().equals(infoByServer.getInnatIp())) ||
								!(infoByMulticast.getBssidAddr().equals(infoByServer.getBssidAddr()))
							  )
							{
								//地址信息不一致时利用服务器的信息，组播的忽略
								tmpDeviceInfoBuilder.setIsSamewlan(infoByServer.getIsSamewlan());
							}
							else
							{
								tmpDeviceInfoBuilder.setIsSamewlan(infoByMulticast.getIsSamewlan());
							}
							
							//以下按服务器的数据
							tmpDeviceInfoBuilder.setStationId(infoByServer.getStationId());
							tmpDeviceInfoBuilder.setExternalId(infoByServer.getExternalId());
							tmpDeviceInfoBuilder.setBssidAddr(infoByServer.getBssidAddr());
							tmpDeviceInfoBuilder.setInnatIp(infoByServer.getInnatIp());
							tmpDeviceInfoBuilder.setSsidAddr(infoByServer.getSsidAddr());
							tmpDeviceInfoBuilder.setNetType(infoByServer.getNetType());
							tmpDeviceInfoBuilder.setOutnatIp(infoByServer.getOutnatIp());
							tmpDeviceInfoBuilder.setWirelessAbility(infoByServer.getWirelessAbility());
							// An empty server group id counts as absent and falls back to the
							// multicast value, if one is set.
							if(infoByServer.hasGroupId() && !infoByServer.getGroupId().equals(""))
							{
								//若 服务器上有组ID数据，按服务器的数据
								tmpDeviceInfoBuilder.setGroupId(infoByServer.getGroupId());
							}
							else
							{
								//若 服务器上无，但组播有组ID数据，按组播的数据
								if(infoByMulticast.hasGroupId())
								{
									tmpDeviceInfoBuilder.setGroupId(infoByMulticast.getGroupId());
								}
								
							}

							
							tagStationInfo tmpDeviceInfo = tmpDeviceInfoBuilder.build();
							// Replacing in place keeps the index, so records appended later do not
							// shift earlier ones.
							mStationInfoList.set(i, tmpDeviceInfo);
						
							break;
						}
					}
					
					// No entry had this id, so the server record is added unchanged.
					if(i == mStationInfoList.size())
					{
						mLog.debug("fixDeviceInfoList add ");
						mStationInfoList.add(infoByServer);
					}
				}
				
			}			
		}
				
	}
	
	
	
	/**
	 * 由组播更新设备节点列表信息
	 * @param deviceInfoListByMulticast
	 * @return	是否更新了列表信息
	 */
	public boolean insertStationInfoByMulticast(List<tagStationInfo> deviceInfoListByMulticast)
	{
		mLog.debug("insertStationInfoByMulticast");
		
		if(deviceInfoListByMulticast != null)
		{
			synchronized(mStationInfoList)
			{
				//保存更新结果
				mStationInfoListByMulticast.clear();
				mStationInfoListByMulticast.addAll(deviceInfoListByMulticast);
				
				//保存更新结果，且尽量继承服务器获取的数据
				mStationInfoList.clear();
				// Mirror of the server merge: it starts from the server snapshot, and multicast
				// supplies most fields of a matched record.
				mStationInfoList.addAll(mStationInfoListByServer);
				
				for(tagStationInfo infoByMulticast : mStationInfoListByMulticast)
				{
					int i = 0;
					for(i = 0; i < mStationInfoList.size(); i++)
					{			
						tagStationInfo infoByServer = mStationInfoList.get(i);
						if(infoByMulticast.getStationId().equals(infoByServer.getStationId()))
						{
							double fixedDistance = Math.min(infoByMulticast.getDistance(), infoByServer.getDistance());
							tagStationInfo.Builder tmpDeviceInfoBuilder = tagStationInfo.newBuilder();
							tmpDeviceInfoBuilder.setDistance(fixedDistance);
							
							//以下按组播的数据
							tmpDeviceInfoBuilder.setStationId(infoByMulticast.getStationId());
							tmpDeviceInfoBuilder.setExternalId(infoByMulticast.getExternalId());
							tmpDeviceInfoBuilder.setBssidAddr(infoByMulticast.getBssidAddr());
							tmpDeviceInfoBuilder.setInnatIp(infoByMulticast.getInnatIp());
							tmpDeviceInfoBuilder.setIsSamewlan(infoByMulticast.getIsSamewlan());
							tmpDeviceInfoBuilder.setSsidAddr(infoByMulticast.getSsidAddr());
							tmpDeviceInfoBuilder.setNetType(infoByMulticast.getNetType());
							
							mLog.debug("insertStationInfoByMulticast infoByMulticast.hasGroupInfo()=" + infoByMulticast.hasGroupInfo() 
									+ ", OwnerId=" + infoByMulticast.getGroupInfo().getGroupBasicInfo().getOwnerId());
							if(infoByMulticast.hasGroupId() && !infoByMulticast.getGroupId().equals(""))
							{
								//若 组播有组ID数据，按组播的数据
								tmpDeviceInfoBuilder.setGroupId(infoByMulticast.getGroupId());
							}
							else
							{
								//若 组播无，但服务器上有组ID数据，按服务器的数据
								if(infoByServer.hasGroupId())
								{
									tmpDeviceInfoBuilder.setGroupId(infoByServer.getGroupId());
								}
								
							}
							//外网地址和无线能力按服务器的数据
							tmpDeviceInfoBuilder.setOutnatIp(infoByServer.getOutnatIp());
							tmpDeviceInfoBuilder.setWirelessAbility(infoByServer.getWirelessAbility());
							
							tagStationInfo tmpDeviceInfo = tmpDeviceInfoBuilder.build();
							mStationInfoList.set(i, tmpDeviceInfo);
							break;
						}
						
					}
					
					if(i == mStationInfoList.size())
					{
						mLog.debug("fixDeviceInfoList add stationId="+infoByMulticast.getStationId() + ", OwnerId=" + infoByMulticast.getGroupInfo().getGroupBasicInfo().getOwnerId());
						// Unmatched multicast record is appended as received.
						mStationInfoList.add(infoByMulticast);
						
					}
				}
				
			}			
		}
		
		// Returns true in every case, including null input.
		return true;
				
	}
	
			
	/**
	 * Maps a net type code to display text. For example, type 0 with ssid "lab" gives "wifi(lab)",
	 * and -2 gives the unknown-type text. Any other unlisted value, such as 5 or -1, gives the
	 * no-connection text.
	 */
	public static String netType2NetInfo(int netType, String ssid)
	{
		String netInfoString;
		
		if(netType == 0) 
			netInfoString = "wifi(" + ssid + ")";
		else if(netType == 1)
			netInfoString = "2G";
		else if(netType == 2)
			netInfoString = "3G";
		else if(netType == 3)
			netInfoString = "4G";
		else if(netType == -2)
			netInfoString = "(未知网络类型)";
		else
			netInfoString = "(无网络连接)";
		
		return netInfoString;
		
	}


	/**
	 * 获取全部节点信息列表
	 */
	public ArrayList<StationInfo> getStationInfoList()
	{
		// Returns newly built objects, so changes to the returned list do not touch the storage.
		return getSpecifiedStationInfoList(mStationInfoList);
	}
	

	
	/**
	 * 获取指定的节点信息列表
	 */
	private ArrayList<StationInfo> getSpecifiedStationInfoList(List<tagStationInfo> stationInfoList)
	{
		ArrayList<StationInfo> listOfStationInfos = null;

		// The lock is held during conversion so that an insert cannot clear the list
		// mid-iteration.
		synchronized(mStationInfoList)
		{
			listOfStationInfos = new ArrayList<StationInfo>();
			for(tagStationInfo tmpDeviceInfo:stationInfoList)
			{
				StationInfo stationInfo = new StationInfo();
				
				stationInfo.mStationDeviceInfo.mStationId = tmpDeviceInfo.getStationId();
				stationInfo.mStationDeviceInfo.mUserName = tmpDeviceInfo.getExternalId();
				stationInfo.mStationDeviceInfo.mDistance = tmpDeviceInfo.getDistance();
				stationInfo.mStationDeviceInfo.mNetInfo = netType2NetInfo(tmpDeviceInfo.getNetType(),
																	tmpDeviceInfo.getSsidAddr());
				stationInfo.mStationDeviceInfo.mCanDirectConnect = tmpDeviceInfo.getIsSamewlan();
				stationInfo.mGroupId = tmpDeviceInfo.getGroupId();
				
				listOfStationInfos.add(stationInfo);
			}
		}

		return listOfStationInfos;
	}
	
	

	
	/**
	 * Returns records in the order of the given ids. It stops at the first missing id and then
	 * returns null. An empty id list gives an empty list.
	 */
	public List<tagStationInfo> getStationInfoListByStationIdSet(List<String> groupStationIdSet)
	{
		List<tagStationInfo> listOfStationInfos = null;	
		
		synchronized(mStationInfoList)
		{
			listOfStationInfos = new ArrayList<tagStationInfo>();
			for(String stationId:groupStationIdSet)
			{
				// Re-enters the same monitor, which Java allows because monitors are reentrant.
				tagStationInfo stationInfo = getDeviceInfoByStationId(stationId);
				if(stationInfo != null)
				{
					listOfStationInfos.add(stationInfo);
				}
				else
					break;
			}	
		}
		
		//任一节点未找到则返回null
		if(listOfStationInfos.size() != groupStationIdSet.size())
		{
			listOfStationInfos = null;
		}
		
		return listOfStationInfos;
	}
	

	 
	/**
	 * Linear scan of the merged list that returns the first record with an equal id. A null id or
	 * no match gives null.
	 */
	public tagStationInfo getDeviceInfoByStationId(String stationId)
	{
		if(stationId != null)
		{
			synchronized(mStationInfoList)
			{
				for(int i = 0; i < mStationInfoList.size(); i++)
				{			
					
					tagStationInfo tmpDeviceInfo = mStationInfoList.get(i);
					if(stationId.equals(tmpDeviceInfo.getStationId()))
					{
						return tmpDeviceInfo;
					}
					
				}
				
			}			
		}
		
		return null;
	}
	
	
	public tagGroupBasicInfo getGroupBasicInfoByOwnerId(String ownerId)
	{
		if(ownerId != null)
		{
			synchronized(mStationInfoList)
			{
				// Searches only the multicast snapshot, so server-only records are never found
				// here.
				for(int i = 0; i < mStationInfoListByMulticast.size(); i++)
				{			
					// Any exception from a record is swallowed, and the scan moves on to the next
					// record.
					try {
						tagGroupBasicInfo groupBasicInfo = mStationInfoListByMulticast.get(i).getGroupInfo().getGroupBasicInfo();
						if(ownerId.equals(groupBasicInfo.getOwnerId()))
						{
							return groupBasicInfo;
						}
					} catch (Exception e) {
					}
					
					
				}
				
			}			
		}
		
		return null;
	}
	
	
	public void refreshInteralStationInfoList(List<InternalStationInfo> internalStationInfoList)
	{
		// Null leaves the list untouched. Otherwise the whole content is replaced.
		if(internalStationInfoList != null)
		{
			synchronized(mInternalStationInfoList)
			{
				mInternalStationInfoList.clear();
				
				mInternalStationInfoList.addAll(internalStationInfoList);
			}
		}
	}
	
	public InternalStationInfo getInternalStationInfoByStationId(String stationId)
	{
		if(stationId != null)
		{
			synchronized(mInternalStationInfoList)
			{
				// First record with an equal id wins. A null id or no match gives null.
				for(int i = 0; i < mInternalStationInfoList.size(); i++)
				{			
					
					InternalStationInfo tmpInternalStationInfo = mInternalStationInfoList.get(i);
					if(stationId.equals(tmpInternalStationInfo.getStationId()))
					{
						return tmpInternalStationInfo;
					}
					
				}
				
			}			
		}
		
		return null;
	}
	
}
