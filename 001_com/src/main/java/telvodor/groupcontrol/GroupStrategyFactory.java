/*
 * Builds the settings a station needs to own or join a group over one of three link types: 0 is a
 * direct connection on a shared WLAN, 1 is a soft AP with fixed addresses and 2 is a soft AP with
 * DHCP. generateOwnerStrategyInfo and generateFollowerStrategyInfo first shorten the owner name
 * into an owner id, then dispatch on the type to a per-type builder. The soft-AP builders derive
 * the AP name from a type prefix plus the owner id, and the password from that name.
 * getOurGroupInfoBySSID runs the same derivation on a scanned SSID, so a scanner rebuilds the
 * owner's password from the SSID alone. getAvailableGroupStrategies lists which types the local
 * station and a device list allow.
 */
package telvodor.groupcontrol;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagStationInfo;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener.AdhocGroupStrategyInfo;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;
import telvodor.wirelessadhocnetwork.InternalStationInfo;

public class GroupStrategyFactory
{
    private static XL_Log mLog = new XL_Log(GroupStrategyFactory.class);
    
    /**
     * Upper bound on the AP name. generateOwnerId caps the owner id so that prefix plus id fits,
     * while generateApName only logs when the bound is exceeded.
     */
    private static final int WIFI_AP_NAME_MAX_LEHTH = 30;
    private static final String WIFI_AP_XL_PREFIX = "A_XL_";
    private static final String WIFI_AP_DCHP_PREFIX = WIFI_AP_XL_PREFIX + "a";
    private static final String WIFI_AP_STATIC_IP_PREFIX = WIFI_AP_XL_PREFIX + "b";
    /**
     * Both prefixes have the same six-character length, so this one length serves for cutting
     * either prefix off an SSID.
     */
    private static final int WIFI_AP_PREFIX_LENGTH = WIFI_AP_DCHP_PREFIX.length();
    private static final int WIFI_AP_MIN_LENGTH = WIFI_AP_PREFIX_LENGTH;    

    /**
     * Room left for the owner id after the prefix: 30 - 6 = 24 characters.
     */
    private static final int OWNER_ID_MAX_LEHTH = WIFI_AP_NAME_MAX_LEHTH - WIFI_AP_PREFIX_LENGTH;
    
    /**
     * Member cap advertised for every strategy that getAvailableGroupStrategies returns.
     */
    public static final int WIFI_AP_MAX_MEMBERS = 8;
    /**
     * The ten addresses from .2 to .11 line up with the memberNo range 1..10 that the static-IP
     * follower builder accepts.
     */
    private static final String WIFI_AP_START_IP = "192.168.43.2";
    private static final String WIFI_AP_END_IP = "192.168.43.11";
    /**
     * Fixed soft-AP owner address; GroupStrategyInfo.getWifiConnectInfo passes it on as both
     * gateway and DNS.
     */
    private static final String WIFI_AP_OWNER_IP = "192.168.43.1";

    /**
     * Never returns null: an unknown strategyType yields the -1 placeholder from
     * generateFakeLocalStrategyInfo, which callers can detect with isTrueStrategy. Only direct
     * connect uses the local station's own IP; soft-AP owners get the fixed owner address.
     */
    public static GroupStrategyInfo generateOwnerStrategyInfo(int strategyType, InternalStationInfo localStationInfo)
    {
        String ownerId = GroupStrategyFactory.generateOwnerId(localStationInfo.getUserName());
        GroupStrategyInfo strategyInfo;

        switch (strategyType)
        {
            case 2:         //softAP DHCP
                strategyInfo = GroupStrategyFactory.generateSoftApDhcpOwnerStrategyInfo(ownerId);
                break;
                
            case 1:         //softAP static IP
                strategyInfo = GroupStrategyFactory.generateSoftApStaticIpOwnerStrategyInfo(ownerId);
                break;
    
            case 0:         //direct connect
                strategyInfo = GroupStrategyFactory.generateDirectConnectOwnerStrategyInfo(ownerId, localStationInfo.getIp());
                break;
                
            default:
                strategyInfo = GroupStrategyFactory.generateFakeLocalStrategyInfo();
                mLog.warn("generateOwnerStrategyInfo strategyType is error! strategyType=" + strategyType);
                break;
        }
        
        mLog.info("generateOwnerStrategyInfo strategyInfo=" + strategyInfo.toString());

        return strategyInfo;
    }

    /**
     * Mirrors the owner path for a joining station. The owner id is derived from ownerUserName
     * with the same truncation, so the AP name, and hence the password, matches what the owner
     * computed. memberNo only affects static-IP groups.
     */
    public static GroupStrategyInfo generateFollowerStrategyInfo(int strategyType, String ownerUserName, int memberNo, InternalStationInfo localStationInfo)
    {
        String ownerId = GroupStrategyFactory.generateOwnerId(ownerUserName);
        GroupStrategyInfo strategyInfo;

        switch (strategyType)
        {
            case 2:         //softAP DHCP
                strategyInfo = GroupStrategyFactory.generateSoftApDhcpFollowerStrategyInfo(strategyType, ownerId);
                break;
                
            case 1:         //softAP static IP
                strategyInfo = GroupStrategyFactory.generateSoftApStaticIpFollowerStrategyInfo(strategyType, ownerId, memberNo);
                break;
    
            case 0:         //direct connect
                strategyInfo = GroupStrategyFactory.generateDirectConnectFollowerStrategyInfo(strategyType, ownerId);
                break;
                
            default:
                strategyInfo = GroupStrategyFactory.generateFakeLocalStrategyInfo();
                mLog.warn("generateFollowerStrategyInfo strategyType is error! strategyType=" + strategyType);
                break;
        }
        
        mLog.info("generateFollowerStrategyInfo strategyInfo=" + strategyInfo.toString());

        return strategyInfo;
    }

    /**
     * Placeholder with type -1 and no owner data, returned for unrecognised strategy types so that
     * callers get an object rather than null.
     */
    public static GroupStrategyInfo generateFakeLocalStrategyInfo()
    {
        GroupStrategyInfo strategyInfo;
        
        strategyInfo = new GroupStrategyInfo();
        strategyInfo.setStrategyType(-1);
        strategyInfo.setIsLocalOwner(false);
        
        return strategyInfo;
    }

    /**
     * Owner on the shared WLAN: it advertises its own address and the fixed port 35496 that every
     * strategy here uses. No AP fields are set.
     */
    public static GroupStrategyInfo generateDirectConnectOwnerStrategyInfo(String ownerId, String ownerIp)
    {
        GroupStrategyInfo strategyInfo;
        
        strategyInfo = new GroupStrategyInfo();
        strategyInfo.setStrategyType(0);
        strategyInfo.setIsLocalOwner(true);
        strategyInfo.setOwnerId(ownerId);
        strategyInfo.setOwnerIp(ownerIp);
        strategyInfo.setOwnerPort(35496);

        return strategyInfo;
    }

    public static GroupStrategyInfo generateDirectConnectFollowerStrategyInfo(int strategyType, String ownerId)
    {
        GroupStrategyInfo strategyInfo;
        
        strategyInfo = new GroupStrategyInfo();
        strategyInfo.setStrategyType(0);
        strategyInfo.setIsLocalOwner(false);
        
        strategyInfo.setOwnerId(ownerId);
        // Left empty because, unlike the soft-AP cases, there is no fixed owner address to fill
        // in.
        strategyInfo.setOwnerIp("");
        strategyInfo.setOwnerPort(35496);

        return strategyInfo;
    }
    
    public static GroupStrategyInfo generateSoftApDhcpOwnerStrategyInfo(String ownerId)
    {
        GroupStrategyInfo strategyInfo;

        strategyInfo = new GroupStrategyInfo();
        strategyInfo.setStrategyType(2);
        strategyInfo.setIsLocalOwner(true);
        strategyInfo.setOwnerId(ownerId);
        
        // The AP name must be set before the password, since generateApPwd reads it back through
        // getApName.
        strategyInfo.setApName(GroupStrategyFactory.generateApName(strategyInfo.getStrategyType(), ownerId));
        strategyInfo.setApPwd(GroupStrategyFactory.generateApPwd(strategyInfo.getApName()));

        // 0 selects DHCP. The owner's own address is the fixed AP address, and the lease pool runs
        // from .2 to .11.
        strategyInfo.setUseStaticIp(0);
        strategyInfo.setOwnerIp(WIFI_AP_OWNER_IP);
        strategyInfo.setLocalIp(WIFI_AP_OWNER_IP);
        strategyInfo.setDhcpStartIp(WIFI_AP_START_IP);
        strategyInfo.setDhcpEndIp(WIFI_AP_END_IP);
        strategyInfo.setOwnerPort(35496);

        return strategyInfo;
    }

    public static GroupStrategyInfo generateSoftApDhcpFollowerStrategyInfo(int strategyType, String ownerId)
    {
        GroupStrategyInfo strategyInfo;
        
        strategyInfo = new GroupStrategyInfo();
        strategyInfo.setStrategyType(2);
        strategyInfo.setIsLocalOwner(false);
        strategyInfo.setOwnerId(ownerId);
        
        strategyInfo.setApName(GroupStrategyFactory.generateApName(strategyInfo.getStrategyType(), ownerId));
        strategyInfo.setApPwd(GroupStrategyFactory.generateApPwd(strategyInfo.getApName()));
        // No local address is set here, so it stays the empty string from the constructor.
        strategyInfo.setUseStaticIp(0);
        strategyInfo.setOwnerIp(WIFI_AP_OWNER_IP);
        strategyInfo.setDhcpStartIp(WIFI_AP_START_IP);
        strategyInfo.setDhcpEndIp(WIFI_AP_END_IP);
        strategyInfo.setOwnerPort(35496);

        return strategyInfo;
    }

    public static GroupStrategyInfo generateSoftApStaticIpOwnerStrategyInfo(String ownerId)
    {
        GroupStrategyInfo strategyInfo;
        
        strategyInfo = new GroupStrategyInfo();
        strategyInfo.setStrategyType(1);
        strategyInfo.setIsLocalOwner(true);
        strategyInfo.setOwnerId(ownerId);
        strategyInfo.setOwnerIp(WIFI_AP_OWNER_IP);
        strategyInfo.setLocalIp(WIFI_AP_OWNER_IP);

        strategyInfo.setApName(GroupStrategyFactory.generateApName(strategyInfo.getStrategyType(), ownerId));
        strategyInfo.setApPwd(GroupStrategyFactory.generateApPwd(strategyInfo.getApName()));
        // 1 selects static addressing; the owner still records the pool bounds.
        strategyInfo.setUseStaticIp(1);
        strategyInfo.setDhcpStartIp(WIFI_AP_START_IP);
        strategyInfo.setDhcpEndIp(WIFI_AP_END_IP);
        strategyInfo.setOwnerPort(35496);

        return strategyInfo;
    }

    public static GroupStrategyInfo generateSoftApStaticIpFollowerStrategyInfo(int strategyType, String ownerId, int memberNo)
    {
        GroupStrategyInfo strategyInfo;
        
        strategyInfo = new GroupStrategyInfo();
        strategyInfo.setStrategyType(1);
        strategyInfo.setIsLocalOwner(false);
        strategyInfo.setOwnerId(ownerId);
        strategyInfo.setOwnerIp(WIFI_AP_OWNER_IP);
        
        strategyInfo.setApName(GroupStrategyFactory.generateApName(strategyInfo.getStrategyType(), ownerId));
        strategyInfo.setApPwd(GroupStrategyFactory.generateApPwd(strategyInfo.getApName()));
        strategyInfo.setUseStaticIp(1);
        
        // Valid numbers are 1..10, one per address in the pool. Anything else is logged and forced
        // to 1, which is the first member's address.
        if (memberNo < 1 || memberNo > 10)
        {
            mLog.error("generateSoftApStaticIpFollowerStrategyInfo memberNo=" + memberNo + ", memberNo < 1 || memberNo > 10!!!");
            memberNo = 1;           //防止memberNo错误，强制为第一个
        }
        
        int ipInt = TelvoDorUtility.ipToInt(WIFI_AP_START_IP) + memberNo - 1;
        strategyInfo.setLocalIp(TelvoDorUtility.intToIpByNetworkOrder(ipInt));
        strategyInfo.setDhcpStartIp(WIFI_AP_START_IP);
        strategyInfo.setDhcpEndIp(WIFI_AP_END_IP);
        strategyInfo.setOwnerPort(35496);

        return strategyInfo;
    }
    
    /**
     * Type 2 gets the DHCP prefix and type 1 the static-IP prefix. Any other type gets no prefix,
     * so the name is the bare owner id. An over-long name is only logged, not shortened.
     */
    private static String generateApName(int strategyType, String ownerId)
    {
        String apName = "";
        
        if (2 == strategyType)
        {
            apName = GroupStrategyFactory.WIFI_AP_DCHP_PREFIX;
        }
        else if (1 == strategyType)
        {
            apName = GroupStrategyFactory.WIFI_AP_STATIC_IP_PREFIX;
        }
        
        apName = apName + ownerId;
        
        if (apName.length() > WIFI_AP_NAME_MAX_LEHTH)
        {
            mLog.error("generateApName apName.length() > WIFI_AP_NAME_MAX_LEHTH");
        }

        return apName;
    }

    /**
     * Names of 24 or more characters are cut to their first 22 characters plus "..", so the result
     * never exceeds 24 and prefix plus id stays within 30. Example: a 26-character name becomes 22
     * characters followed by "..", and an exactly 24-character name is cut the same way. A null
     * name fails with NullPointerException.
     */
    private static String generateOwnerId(String ownerName)
    {
        String ownerId = new String(ownerName);
        if (ownerId.length() >= OWNER_ID_MAX_LEHTH)
        {
            ownerId = ownerId.substring(0, OWNER_ID_MAX_LEHTH - 2) + "..";
        }

        return ownerId;
    }

    /**
     * Hashes the name's bytes (platform default charset) with MD5 and uses only the first digest
     * byte. That byte's magnitude mod 10 gives one digit, which is repeated eight times, so every
     * result is eight identical digits. For byte -128 the negation happens in int, giving 128 and
     * digit 8. Owner, follower and SSID scanner all call this with the same AP name, so they agree
     * on the password.
     */
    private static String generateApPwd(String apName)
    {
        String apPwd;
        
        apPwd = new String("");

        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(apName.getBytes());
            byte[] md5Bytes = md5.digest();
            StringBuffer md5String = new StringBuffer();
        
            int pwdValue;
            if (md5Bytes[0] < 0)
            {
                pwdValue = (-md5Bytes[0]) % 10;
            }
            else
            {
                pwdValue = md5Bytes[0] % 10;
            }
            
            for (int i = 0; i < 8; i++)
            {
                md5String.append(pwdValue);
            }

            // The loop already produced exactly eight characters, so this substring keeps all of
            // them.
            apPwd = md5String.substring(0, 8);
        }
        catch (NoSuchAlgorithmException ex)
        {
            mLog.error("get md5 error : " + ex.toString());
            apPwd = "11111111";
        }

        mLog.info("apPWd = " + apPwd);

        return apPwd;
    }

    /**
     * Recognises SSIDs made by generateApName: the SSID must be longer than the six-character
     * prefix and start with one of the two soft-AP prefixes, otherwise null is returned. The owner
     * name is the rest after the prefix and may still end in ".." from truncation. The password is
     * recomputed from the full SSID. Static-IP groups are reported with mMayConnect false and DHCP
     * groups with true. SSID must not be null.
     */
    public static StationGroupInfo getOurGroupInfoBySSID(String SSID)
    {
        if (SSID.length() > WIFI_AP_MIN_LENGTH)
        {
            String prefix = new String(SSID.substring(0, WIFI_AP_PREFIX_LENGTH));
            
            int groupType = -1;
            boolean mayConnect = false;
            if (prefix.equals(GroupStrategyFactory.WIFI_AP_DCHP_PREFIX))
            {
                groupType = 2;
                mayConnect = true;
            }
            else if (prefix.equals(GroupStrategyFactory.WIFI_AP_STATIC_IP_PREFIX))
            {
                groupType = 1;
                mayConnect = false;
            }
                        
            if (-1 != groupType)
            {
                StationGroupInfo info = new StationGroupInfo();
                info.mStrategyType = groupType;
                info.mOwnerUserName = SSID.substring(WIFI_AP_PREFIX_LENGTH, SSID.length());
                info.mApPassWord = GroupStrategyFactory.generateApPwd(SSID);
                // The SSID carries no member count, so 0 is reported.
                info.mGroupMemberNum = 0;
                info.mMayConnect = mayConnect;
                
                mLog.info("getOurGroupInfoBySSID ssid=" + SSID + ", mStrategyType=" + info.mStrategyType + ", mOwnerUserName=" + info.mOwnerUserName + ", mApPassWord=" + info.mApPassWord);
                
                return info;
            }
        }
        
        mLog.info("getOurGroupInfoBySSID ssid=" + SSID);
        
        return null;
    }

    /**
     * Returns an empty list, never null, when either argument is null. Direct connect (0) is
     * offered when every listed device has net type 0 and is on the same WLAN, which also holds
     * for an empty list. Both soft-AP types (1, then 2) are offered when bit 0 of the local wifi
     * ability is set. Only the static-IP entry sets mIsNeedSortMember, the mode whose followers
     * take their address from memberNo.
     */
    public static List<AdhocGroupStrategyInfo> getAvailableGroupStrategies(InternalStationInfo localStationInfo, List<tagStationInfo> groupDeviceList)
    {
        List<AdhocGroupStrategyInfo> adhocGroupStrategyInfoList = new ArrayList<AdhocGroupStrategyInfo>();
        if (localStationInfo == null || groupDeviceList == null)
        {
            mLog.error("getAvailableGroupStrategies localStationInfo == null || groupDeviceList == null");
            
            return adhocGroupStrategyInfoList;
        }
        
        //直连判断
        boolean canDirectConnect = true;
        for (tagStationInfo tagStationInfo : groupDeviceList)
        {
            if((0 != tagStationInfo.getNetType()) || (!tagStationInfo.getIsSamewlan()))
            {
                canDirectConnect = false;
                
                break;
            }
        }
        
        if (canDirectConnect)
        {
            AdhocGroupStrategyInfo strategyInfo = new AdhocGroupStrategyInfo();
            strategyInfo.mStrategyType =  0;
            strategyInfo.mIsNeedSortMember = false;
            strategyInfo.mMaxMembersCount = WIFI_AP_MAX_MEMBERS;
            adhocGroupStrategyInfoList.add(strategyInfo);
        }
        
        //AP模式判断
        boolean canOpenSoftAp = false;
        if ((1 & localStationInfo.getWifiAbility()) > 0)
        {
            canOpenSoftAp = true;
        }
        
        if (canOpenSoftAp)
        {
            //静态IP模式
            {
                AdhocGroupStrategyInfo strategyInfo = new AdhocGroupStrategyInfo();
                strategyInfo.mStrategyType =  1;
                strategyInfo.mIsNeedSortMember = true;
                strategyInfo.mMaxMembersCount = WIFI_AP_MAX_MEMBERS;
                adhocGroupStrategyInfoList.add(strategyInfo);
            }
            
            //动态获取IP模式
            {
                AdhocGroupStrategyInfo strategyInfo = new AdhocGroupStrategyInfo();
                strategyInfo.mStrategyType =  2;
                strategyInfo.mIsNeedSortMember = false;
                strategyInfo.mMaxMembersCount = WIFI_AP_MAX_MEMBERS;
                adhocGroupStrategyInfoList.add(strategyInfo);
            }
        }

        return adhocGroupStrategyInfoList;
    }
}
