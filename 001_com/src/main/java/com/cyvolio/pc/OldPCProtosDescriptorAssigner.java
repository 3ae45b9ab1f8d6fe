package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Fills OldPCProtos' descriptor fields once its file descriptor is built: each message type by
 * its name, and the accessor table of each message class this version has.
 */
final class OldPCProtosDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        OldPCProtos.descriptor = root;
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor = root.findMessageTypeByName("QueryPhoneDeviceInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor,
                new String[] {"PcPeerId", "PcName", "PcVersion", "TcpPort"},
                OldPCProtos$QueryPhoneDeviceInfo.class, OldPCProtos$QueryPhoneDeviceInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor = root.findMessageTypeByName("QueryPhoneDeviceInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor,
                new String[] {"PhonePeerId", "Result", "PhoneId", "Manufacturer", "Model", "AppVersion"},
                OldPCProtos$QueryPhoneDeviceInfoResp.class, OldPCProtos$QueryPhoneDeviceInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfo_descriptor = root.findMessageTypeByName("InsertPhoneInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfo_descriptor,
                new String[] {"PhonePeerId", "PhoneId", "NetType", "Ip", "Port", "TcpPort"},
                OldPCProtos$InsertPhoneInfo.class, OldPCProtos$InsertPhoneInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfoResp_descriptor = root.findMessageTypeByName("InsertPhoneInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_InsertPhoneInfoResp_descriptor,
                new String[] {"Result"},
                OldPCProtos$InsertPhoneInfoResp.class, OldPCProtos$InsertPhoneInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor = root.findMessageTypeByName("DeletePhoneInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor,
                new String[] {"PhonePeerId", "PhoneId", "NetType", "Ip", "Port", "TcpPort"},
                OldPCProtos$DeletePhoneInfo.class, OldPCProtos$DeletePhoneInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor = root.findMessageTypeByName("DeletePhoneInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor,
                new String[] {"Result"},
                OldPCProtos$DeletePhoneInfoResp.class, OldPCProtos$DeletePhoneInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor = root.findMessageTypeByName("QueryPhoneInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor,
                new String[] {"PeerId"},
                OldPCProtos$QueryPhoneInfo.class, OldPCProtos$QueryPhoneInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_descriptor = root.findMessageTypeByName("QueryPhoneInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_descriptor = root.findMessageTypeByName("QueryPhoneInfoResp").findNestedTypeByName("PhoneInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor = root.findMessageTypeByName("RequestPhoneConnect");
        OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor,
                new String[] {"PcPeerId", "PcName", "Ip", "Port", "IsCredible"},
                OldPCProtos$RequestPhoneConnect.class, OldPCProtos$RequestPhoneConnect$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor = root.findMessageTypeByName("RequestPhoneConnectResp");
        OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor,
                new String[] {"PhonePeerId", "PhoneId", "State"},
                OldPCProtos$RequestPhoneConnectResp.class, OldPCProtos$RequestPhoneConnectResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor = root.findMessageTypeByName("QueryPhoneConnectInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor,
                new String[] {"PcPeerId", "PcVersion"},
                OldPCProtos$QueryPhoneConnectInfo.class, OldPCProtos$QueryPhoneConnectInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor = root.findMessageTypeByName("QueryPhoneConnectInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor,
                new String[] {"PcPeerId", "PhonePeerId", "PhoneId", "BatteryPower", "DiskInfos", "DefaultFtpPath", "AppVersion", "PhoneConnentType"},
                OldPCProtos$QueryPhoneConnectInfoResp.class, OldPCProtos$QueryPhoneConnectInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor = root.findMessageTypeByName("QueryPhoneConnectInfoResp").findNestedTypeByName("DiskInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor,
                new String[] {"DiskTotalSize", "DiskUsedSize", "DiskType", "DiskRwAttributes", "FtpServerPath", "FtpServerPort", "FtpRootPath"},
                OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo.class, OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor = root.findMessageTypeByName("WaitPhoneInfoByTwoDimension");
        OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor,
                new String[] {"TwoDimeId", "ConnectTime"},
                OldPCProtos$WaitPhoneInfoByTwoDimension.class, OldPCProtos$WaitPhoneInfoByTwoDimension$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_descriptor = root.findMessageTypeByName("WaitPhoneInfoByTwoDimensionResp");
        OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_descriptor,
                new String[] {"Result", "TwoDimeId", "PhoneId", "Manufacturer", "Model", "IsSameWifi", "PhoneIp", "Port"},
                OldPCProtos$WaitPhoneInfoByTwoDimensionResp.class, OldPCProtos$WaitPhoneInfoByTwoDimensionResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_descriptor = root.findMessageTypeByName("SetPhoneInfoByTwoDimension");
        OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_descriptor,
                new String[] {"TwoDimeId", "PhoneId", "Manufacturer", "Model", "IsSameWifi", "PhoneIp", "Port"},
                OldPCProtos$SetPhoneInfoByTwoDimension.class, OldPCProtos$SetPhoneInfoByTwoDimension$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_descriptor = root.findMessageTypeByName("SetPhoneInfoByTwoDimensionResp");
        OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_descriptor,
                new String[] {"Result"},
                OldPCProtos$SetPhoneInfoByTwoDimensionResp.class, OldPCProtos$SetPhoneInfoByTwoDimensionResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_SendCommandToPhone_descriptor = root.findMessageTypeByName("SendCommandToPhone");
        OldPCProtos.internal_static_com_cyvolio_pc_SendCommandToPhoneResp_descriptor = root.findMessageTypeByName("SendCommandToPhoneResp");
        OldPCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotification_descriptor = root.findMessageTypeByName("PhoneOnlineNotification");
        OldPCProtos.internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_descriptor = root.findMessageTypeByName("PhoneOnlineNotificationResp");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_descriptor = root.findMessageTypeByName("QueryPopupTips");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTips_descriptor,
                new String[] {"PcPeerId"},
                OldPCProtos$QueryPopupTips.class, OldPCProtos$QueryPopupTips$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor = root.findMessageTypeByName("QueryPopupTipsResp");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor,
                new String[] {"PcPeerId", "Result", "Reason"},
                OldPCProtos$QueryPopupTipsResp.class, OldPCProtos$QueryPopupTipsResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor = root.findMessageTypeByName("PopupTipsInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor,
                new String[] {"PcPeerId", "HasPopup"},
                OldPCProtos$PopupTipsInfo.class, OldPCProtos$PopupTipsInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_descriptor = root.findMessageTypeByName("TcpQueryPhoneDeviceInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_descriptor,
                new String[] {"PcPeerId", "PcName", "PcVersion"},
                OldPCProtos$TcpQueryPhoneDeviceInfo.class, OldPCProtos$TcpQueryPhoneDeviceInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfoResp_descriptor = root.findMessageTypeByName("TcpQueryPhoneDeviceInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfoResp_descriptor,
                new String[] {"PhonePeerId", "Result", "PhoneId", "Manufacturer", "Model", "AppVersion"},
                OldPCProtos$TcpQueryPhoneDeviceInfoResp.class, OldPCProtos$TcpQueryPhoneDeviceInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_descriptor = root.findMessageTypeByName("InsertPcInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfo_descriptor,
                new String[] {"PcPeerId", "Ip", "Port"},
                OldPCProtos$InsertPcInfo.class, OldPCProtos$InsertPcInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor = root.findMessageTypeByName("InsertPcInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor,
                new String[] {"PcPeerId", "Result"},
                OldPCProtos$InsertPcInfoResp.class, OldPCProtos$InsertPcInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfo_descriptor = root.findMessageTypeByName("DeletePcInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfo_descriptor,
                new String[] {"PcPeerId", "Ip", "Port"},
                OldPCProtos$DeletePcInfo.class, OldPCProtos$DeletePcInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor = root.findMessageTypeByName("DeletePcInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor,
                new String[] {"PcPeerId", "Result"},
                OldPCProtos$DeletePcInfoResp.class, OldPCProtos$DeletePcInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_descriptor = root.findMessageTypeByName("QueryPcInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfo_descriptor,
                new String[] {"PhonePeerId", "PcPeerId"},
                OldPCProtos$QueryPcInfo.class, OldPCProtos$QueryPcInfo$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor = root.findMessageTypeByName("QueryPcInfoResp");
        OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor,
                new String[] {"PhonePeerId", "Result", "PcIp", "PcPort"},
                OldPCProtos$QueryPcInfoResp.class, OldPCProtos$QueryPcInfoResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersion_descriptor = root.findMessageTypeByName("ExchangeVersion");
        OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersion_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersion_descriptor,
                new String[] {"PeerId", "DevType", "Version", "ManualFire", "PhoneId"},
                OldPCProtos$ExchangeVersion.class, OldPCProtos$ExchangeVersion$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersionResp_descriptor = root.findMessageTypeByName("ExchangeVersionResp");
        OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersionResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_ExchangeVersionResp_descriptor,
                new String[] {"PeerId", "DevType", "Version"},
                OldPCProtos$ExchangeVersionResp.class, OldPCProtos$ExchangeVersionResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnect_descriptor = root.findMessageTypeByName("BuildTCPConnect");
        OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnect_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnect_descriptor,
                new String[] {"PeerId", "DevType", "Result", "PhoneId"},
                OldPCProtos$BuildTCPConnect.class, OldPCProtos$BuildTCPConnect$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnectResp_descriptor = root.findMessageTypeByName("BuildTCPConnectResp");
        OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnectResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_BuildTCPConnectResp_descriptor,
                new String[] {"PeerId", "DevType", "Result"},
                OldPCProtos$BuildTCPConnectResp.class, OldPCProtos$BuildTCPConnectResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_PcOnlineNotification_descriptor = root.findMessageTypeByName("PcOnlineNotification");
        OldPCProtos.internal_static_com_cyvolio_pc_KeepAlive_descriptor = root.findMessageTypeByName("KeepAlive");
        OldPCProtos.internal_static_com_cyvolio_pc_KeepAlive_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_KeepAlive_descriptor,
                new String[] {"PcName", "PcPeerId", "PcVersion"},
                OldPCProtos$KeepAlive.class, OldPCProtos$KeepAlive$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_descriptor = root.findMessageTypeByName("KeepAliveResp");
        OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_descriptor,
                new String[] {"PcPeerId", "PhonePeerId", "PhoneId", "BatteryPower", "DiskInfos", "AppVersion", "PhoneConnectType"},
                OldPCProtos$KeepAliveResp.class, OldPCProtos$KeepAliveResp$Builder.class);
        OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_DiskInfo_descriptor = root.findMessageTypeByName("KeepAliveResp").findNestedTypeByName("DiskInfo");
        OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_DiskInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_DiskInfo_descriptor,
                new String[] {"DiskTotalSize", "DiskUsedSize", "DiskType", "DiskRwAttributes", "FtpServerPath", "FtpServerPort", "FtpRootPath"},
                OldPCProtos$KeepAliveResp$DiskInfo.class, OldPCProtos$KeepAliveResp$DiskInfo$Builder.class);
        return null;
    }
}
