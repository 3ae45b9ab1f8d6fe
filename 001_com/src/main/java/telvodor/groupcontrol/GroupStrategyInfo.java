/*
 * Holds one station's settings for a group under one strategy: type, owner id, soft-AP name and
 * password, addressing mode, DHCP pool, owner and local addresses, owner port and owner flag.
 * GroupStrategyFactory fills it through the setters. The conversion methods copy subsets of these
 * fields into a StationGroupInfo, a tagGroupBasicInfo message or a WifiConnectInfo for joining the
 * Wi-Fi network.
 */
package telvodor.groupcontrol;

import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagGroupBasicInfo;
import telvodor.deviceutility.TelvoDorUtility.WifiConnectInfo;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

public class GroupStrategyInfo
{
    private int mStrategyType;
    private String mOwnerId;
    
    private String mApName;
    private String mApPwd;
    /**
     * 0 for DHCP and 1 for static addressing, as the factory sets it.
     */
    private int mUseStaticIp;
    private String mDhcpStartIp;
    private String mDhcpEndIp;
    
    private String mOwnerIp;
    private String mLocalIp;
    
    private int mOwnerPort;
    
    /**
     * True on the owner-side objects the factory builds, false on follower and placeholder
     * objects.
     */
    private boolean mIsLocalOwner;
    
    /**
     * Starts as the -1 placeholder with every string empty rather than null. mOwnerPort is not set
     * here, so it keeps Java's default of 0 until setOwnerPort is called.
     */
    public GroupStrategyInfo()
    {
        mStrategyType = -1;
        mOwnerId = new String();
        
        mApName = new String();
        mApPwd = new String();
        mUseStaticIp = 0;
        mDhcpStartIp = new String();
        mDhcpEndIp = new String();
        
        mOwnerIp = new String();
        mLocalIp = new String();
        
        mIsLocalOwner = false;
    }
    
    /**
     * False only for the -1 type left by the constructor and by generateFakeLocalStrategyInfo, so
     * it separates a real strategy from the placeholder.
     */
    public boolean isTrueStrategy()
    {
        return (-1 != mStrategyType);
    }
    
    /**
     * Copies only owner id, type and password; the other StationGroupInfo fields keep whatever
     * defaults that class gives them.
     */
    public StationGroupInfo getStationGroupInfo()
    {
        StationGroupInfo info = new StationGroupInfo();
        info.mOwnerUserName = mOwnerId;
        info.mStrategyType =  mStrategyType;
        info.mApPassWord = mApPwd;
        
        return info;
    }
    
    /**
     * Packs the fields into the group message. The owner and local addresses go into the inner-NAT
     * fields, and the invited id is always 0.
     */
    public tagGroupBasicInfo getTagGroupBasicInfo()
    {
        tagGroupBasicInfo.Builder builder = tagGroupBasicInfo.newBuilder();
        builder.setOwnerId(mOwnerId);
        builder.setGroupType(mStrategyType);
        builder.setOwnerInnatIp(mOwnerIp);
        builder.setOwnerPort(mOwnerPort);
        builder.setLocalInnatIp(mLocalIp);
        builder.setApName(mApName);
        builder.setApPwd(mApPwd);
        builder.setInvitedId(0);
        
        return builder.build();
    }
    
    /**
     * The DHCP pool bounds are not included in this text.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        
        buffer.append("mStrategyType=");
        buffer.append(mStrategyType);
        
        buffer.append(", mOwnerId=");
        buffer.append(mOwnerId);
        
        buffer.append(", mApName=");
        buffer.append(mApName);
        
        buffer.append(", mApPwd=");
        buffer.append(mApPwd);
        
        buffer.append(", mUseStaticIp=");
        buffer.append(mUseStaticIp);
        
        buffer.append(", mOwnerIp=");
        buffer.append(mOwnerIp);

        buffer.append(", mLocalIp=");
        buffer.append(mLocalIp);
        
        buffer.append(", mOwnerPort=");
        buffer.append(mOwnerPort);
        
        buffer.append(", mIsLocalOwner=");
        buffer.append(mIsLocalOwner);
        
        buffer.append("]");
        
        return buffer.toString();
    }
    
    /**
     * The owner address serves as both gateway and first DNS server. The SSID and shared key are
     * the soft-AP name and password.
     */
    public WifiConnectInfo getWifiConnectInfo()
    {
        WifiConnectInfo WifiConnectInfo = new WifiConnectInfo();
        
        WifiConnectInfo.setSSID(mApName);
        WifiConnectInfo.setSharedKey(mApPwd);
        
        WifiConnectInfo.setUseStaticIp(mUseStaticIp);
        WifiConnectInfo.setLocalIp(mLocalIp);
        WifiConnectInfo.setGateWay(mOwnerIp);
        WifiConnectInfo.setDns1Ip(mOwnerIp);
        
        WifiConnectInfo.setDhcpStartIp(mDhcpStartIp);
        WifiConnectInfo.setDhcpEndIp(mDhcpEndIp);
        
        return WifiConnectInfo;
    }
    
    //////////////////////////////////////////set/get/////////////////////////////////////////
    public final int getStrategyType()
    {
        return mStrategyType;
    }

    public void setStrategyType(int strategyType)
    {
        mStrategyType = strategyType;
    }

    public final String getOwnerId()
    {
        return mOwnerId;
    }

    public void setOwnerId(String ownerId)
    {
        mOwnerId = ownerId;
    }

    public void setUseStaticIp(int useStaticIp)
    {
        mUseStaticIp = useStaticIp;
    }

    public final String getApName()
    {
        return mApName;
    }

    public void setApName(String apName)
    {
        mApName = apName;
    }

    public final String getApPwd()
    {
        return mApPwd;
    }

    public void setApPwd(String apPwd)
    {
        mApPwd = apPwd;
    }

    public final String getOwnerIp()
    {
        return mOwnerIp;
    }

    public void setOwnerIp(String ownerIp)
    {
        mOwnerIp = ownerIp;
    }

    public void setDhcpStartIp(String dhcpStartIp)
    {
        this.mDhcpStartIp = dhcpStartIp;
    }

    public void setDhcpEndIp(String dhcpEndIp)
    {
        this.mDhcpEndIp = dhcpEndIp;
    }

    public final String getLocalIp()
    {
        return mLocalIp;
    }

    public void setLocalIp(String localIp)
    {
        this.mLocalIp = localIp;
    }

    public final boolean getIsLocalOwner()
    {
        return mIsLocalOwner;
    }

    public void setIsLocalOwner(boolean isLocalOwner)
    {
        mIsLocalOwner = isLocalOwner;
    }

    public final int getOwnerPort()
    {
        return mOwnerPort;
    }

    public void setOwnerPort(int ownerPort)
    {
        mOwnerPort = ownerPort;
    }
}
