package com.cyvolio.pc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class OldPCProtos {
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_InsertPhoneInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_InsertPhoneInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_InsertPhoneInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_InsertPhoneInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePhoneInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestPhoneConnect_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestPhoneConnectResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimensionResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimension_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_SetPhoneInfoByTwoDimensionResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_SendCommandToPhone_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_SendCommandToPhone_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_SendCommandToPhoneResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_SendCommandToPhoneResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_PhoneOnlineNotification_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_PhoneOnlineNotification_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPopupTips_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPopupTips_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPopupTipsResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_PopupTipsInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_TcpQueryPhoneDeviceInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_InsertPcInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_InsertPcInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePcInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePcInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePcInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPcInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPcInfoResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_ExchangeVersion_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_ExchangeVersion_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_ExchangeVersionResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_ExchangeVersionResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_BuildTCPConnect_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_BuildTCPConnect_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_BuildTCPConnectResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_BuildTCPConnectResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_PcOnlineNotification_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_PcOnlineNotification_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_KeepAlive_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_KeepAlive_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_KeepAliveResp_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_KeepAliveResp_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_com_cyvolio_pc_KeepAliveResp_DiskInfo_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_KeepAliveResp_DiskInfo_fieldAccessorTable;
  static Descriptors.FileDescriptor descriptor;

  // Builds the file descriptor of OldPCProtos.proto from its serialized form.
  static {
    String[] descriptorData = {"\n\u0011OldPCProtos.proto\u0012\rcom.xunlei.pc\"a\n\u0014QueryPhoneDeviceInfo\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007pc_name\u0018\u0002 \u0001(\t\u0012\u0012\n\npc_version\u0018\u0003 \u0001(\t\u0012\u0010\n\btcp_port\u0018\u0004 \u0001(\u0011\"\u008d\u0001\n\u0018QueryPhoneDeviceInfoResp\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\b\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u0014\n\fmanufacturer\u0018\u0004 \u0001(\t\u0012\r\n\u0005model\u0018\u0005 \u0001(\t\u0012\u0013\n\u000bapp_version\u0018\u0006 \u0001(\t\"\u0090\u0001\n\u000fInsertPhoneInfo\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0002 \u0001(\t\u0012(\n\bnet_type\u0018\u0003 \u0001(\u000e2\u0016.com.xunlei.pc.NetType\u0012\n\n\u0002ip\u0018\u0004 \u0001(\t\u0012\f\n\u0004port",
        "\u0018\u0005 \u0001(\u0011\u0012\u0010\n\btcp_port\u0018\u0006 \u0001(\u0011\"%\n\u0013InsertPhoneInfoResp\u0012\u000e\n\u0006result\u0018\u0001 \u0001(\b\"\u0090\u0001\n\u000fDeletePhoneInfo\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0002 \u0001(\t\u0012(\n\bnet_type\u0018\u0003 \u0001(\u000e2\u0016.com.xunlei.pc.NetType\u0012\n\n\u0002ip\u0018\u0004 \u0001(\t\u0012\f\n\u0004port\u0018\u0005 \u0001(\u0011\u0012\u0010\n\btcp_port\u0018\u0006 \u0001(\u0011\"%\n\u0013DeletePhoneInfoResp\u0012\u000e\n\u0006result\u0018\u0001 \u0001(\b\"!\n\u000eQueryPhoneInfo\u0012\u000f\n\u0007peer_id\u0018\u0001 \u0001(\t\"\u00f2\u0001\n\u0012QueryPhoneInfoResp\u0012\u000e\n\u0006result\u0018\u0001 \u0001(\b\u0012?\n\nphoneInfos\u0018\u0002 \u0003(\u000b2+.com.xunlei.pc.QueryPhoneInfoResp.PhoneInfo\u001a\u008a\u0001\n\tPhoneIn",
        "fo\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0002 \u0001(\t\u0012(\n\bnet_type\u0018\u0003 \u0001(\u000e2\u0016.com.xunlei.pc.NetType\u0012\n\n\u0002ip\u0018\u0004 \u0001(\t\u0012\f\n\u0004port\u0018\u0005 \u0001(\u0011\u0012\u0010\n\btcp_port\u0018\u0006 \u0001(\u0011\"i\n\u0013RequestPhoneConnect\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007pc_name\u0018\u0002 \u0001(\t\u0012\n\n\u0002ip\u0018\u0003 \u0001(\t\u0012\f\n\u0004port\u0018\u0004 \u0001(\u0011\u0012\u0013\n\u000bis_credible\u0018\u0005 \u0001(\b\"s\n\u0017RequestPhoneConnectResp\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0002 \u0001(\t\u0012/\n\u0005state\u0018\u0003 \u0001(\u000e2 .com.xunlei.pc.PhoneConnectState\"?\n\u0015QueryPhoneConnectInfo\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u0012",
        "\n\npc_version\u0018\u0002 \u0001(\t\"\u00f9\u0003\n\u0019QueryPhoneConnectInfoResp\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u0015\n\rbattery_power\u0018\u0004 \u0001(\u0011\u0012E\n\ndisk_infos\u0018\u0005 \u0003(\u000b21.com.xunlei.pc.QueryPhoneConnectInfoResp.DiskInfo\u0012\u0018\n\u0010default_ftp_path\u0018\u0006 \u0001(\t\u0012\u0013\n\u000bapp_version\u0018\u0007 \u0001(\t\u0012\u001a\n\u0012phone_connent_type\u0018\b \u0001(\u0011\u001a\u00f5\u0001\n\bDiskInfo\u0012\u0017\n\u000fdisk_total_size\u0018\u0001 \u0001(\u0012\u0012\u0016\n\u000edisk_used_size\u0018\u0002 \u0001(\u0012\u0012/\n\tdisk_type\u0018\u0003 \u0001(\u000e2\u001c.com.xunlei.pc.PhoneDiskType\u0012>\n\u0012disk_rw",
        "_attributes\u0018\u0004 \u0001(\u000e2\".com.xunlei.pc.PhoneDiskPermission\u0012\u0017\n\u000fftp_server_path\u0018\u0005 \u0001(\t\u0012\u0017\n\u000fftp_server_port\u0018\u0006 \u0001(\u0011\u0012\u0015\n\rftp_root_path\u0018\u0007 \u0001(\t\"H\n\u001bWaitPhoneInfoByTwoDimension\u0012\u0013\n\u000btwo_dime_id\u0018\u0001 \u0001(\t\u0012\u0014\n\fconnect_time\u0018\u0002 \u0001(\r\"\u00db\u0001\n\u001fWaitPhoneInfoByTwoDimensionResp\u00126\n\u0006result\u0018\u0001 \u0001(\u000e2&.com.xunlei.pc.TwoDimensionalCodeState\u0012\u0013\n\u000btwo_dime_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u0014\n\fmanufacturer\u0018\u0004 \u0001(\t\u0012\r\n\u0005model\u0018\u0005 \u0001(\t\u0012\u0014\n\fis_same_wifi\u0018\u0006 \u0001(\b\u0012\u0010\n\bphone_",
        "ip\u0018\u0007 \u0001(\t\u0012\f\n\u0004port\u0018\b \u0001(\u0011\"\u009e\u0001\n\u001aSetPhoneInfoByTwoDimension\u0012\u0013\n\u000btwo_dime_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0002 \u0001(\t\u0012\u0014\n\fmanufacturer\u0018\u0003 \u0001(\t\u0012\r\n\u0005model\u0018\u0004 \u0001(\t\u0012\u0014\n\fis_same_wifi\u0018\u0005 \u0001(\b\u0012\u0010\n\bphone_ip\u0018\u0006 \u0001(\t\u0012\f\n\u0004port\u0018\u0007 \u0001(\u0011\"0\n\u001eSetPhoneInfoByTwoDimensionResp\u0012\u000e\n\u0006result\u0018\u0001 \u0001(\b\"&\n\u0012SendCommandToPhone\u0012\u0010\n\bcmd_Info\u0018\u0001 \u0001(\f\"/\n\u0016SendCommandToPhoneResp\u0012\u0015\n\rresp_cmd_Info\u0018\u0001 \u0001(\f\"\u008f\u0001\n\u0017PhoneOnlineNotification\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0002 \u0001(\t\u0012\u0015\n\rmanuf",
        "acturers\u0018\u0003 \u0001(\t\u0012\r\n\u0005model\u0018\u0004 \u0001(\t\u0012\u0013\n\u000bapp_version\u0018\u0005 \u0001(\t\u0012\u0010\n\btcp_port\u0018\u0006 \u0001(\u0011\"U\n\u001bPhoneOnlineNotificationResp\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\b\u0012\u0012\n\npc_version\u0018\u0003 \u0001(\t\"$\n\u000eQueryPopupTips\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\"H\n\u0012QueryPopupTipsResp\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\b\u0012\u000e\n\u0006reason\u0018\u0003 \u0001(\u0011\"6\n\rPopupTipsInfo\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u0011\n\thas_popup\u0018\u0002 \u0001(\b\"R\n\u0017TcpQueryPhoneDeviceInfo\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007pc_name\u0018\u0002 \u0001(\t\u0012\u0012\n\npc_versio",
        "n\u0018\u0003 \u0001(\t\"\u0090\u0001\n\u001bTcpQueryPhoneDeviceInfoResp\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\b\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u0014\n\fmanufacturer\u0018\u0004 \u0001(\t\u0012\r\n\u0005model\u0018\u0005 \u0001(\t\u0012\u0013\n\u000bapp_version\u0018\u0006 \u0001(\t\"<\n\fInsertPcInfo\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\n\n\u0002ip\u0018\u0002 \u0001(\t\u0012\f\n\u0004port\u0018\u0003 \u0001(\u0011\"6\n\u0010InsertPcInfoResp\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\b\"<\n\fDeletePcInfo\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\n\n\u0002ip\u0018\u0002 \u0001(\t\u0012\f\n\u0004port\u0018\u0003 \u0001(\u0011\"6\n\u0010DeletePcInfoResp\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\b\"8\n\u000bQueryP",
        "cInfo\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\"X\n\u000fQueryPcInfoResp\u0012\u0015\n\rphone_peer_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0002 \u0001(\b\u0012\r\n\u0005pc_ip\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007pc_port\u0018\u0004 \u0001(\u0011\"l\n\u000fExchangeVersion\u0012\u000f\n\u0007peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bdev_type\u0018\u0002 \u0001(\u0011\u0012\u000f\n\u0007version\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bmanual_fire\u0018\u0004 \u0001(\b\u0012\u0010\n\bphone_id\u0018\u0005 \u0001(\t\"I\n\u0013ExchangeVersionResp\u0012\u000f\n\u0007peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bdev_type\u0018\u0002 \u0001(\u0011\u0012\u000f\n\u0007version\u0018\u0003 \u0001(\t\"V\n\u000fBuildTCPConnect\u0012\u000f\n\u0007peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bdev_type\u0018\u0002 \u0001(\u0011\u0012\u000e\n\u0006result\u0018\u0003 \u0001(\u0011\u0012\u0010\n\bpho",
        "ne_id\u0018\u0004 \u0001(\t\"H\n\u0013BuildTCPConnectResp\u0012\u000f\n\u0007peer_id\u0018\u0001 \u0001(\t\u0012\u0010\n\bdev_type\u0018\u0002 \u0001(\u0011\u0012\u000e\n\u0006result\u0018\u0003 \u0001(\u0011\"a\n\u0014PcOnlineNotification\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007pc_name\u0018\u0002 \u0001(\t\u0012\u0012\n\npc_version\u0018\u0003 \u0001(\t\u0012\u0010\n\btcp_port\u0018\u0004 \u0001(\u0011\"D\n\tKeepAlive\u0012\u000f\n\u0007pc_name\u0018\u0001 \u0001(\t\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0012\n\npc_version\u0018\u0003 \u0001(\t\"\u00c7\u0003\n\rKeepAliveResp\u0012\u0012\n\npc_peer_id\u0018\u0001 \u0001(\t\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u0015\n\rbattery_power\u0018\u0004 \u0001(\u0011\u00129\n\ndisk_infos\u0018\u0005 \u0003(\u000b2%.com.xunlei.pc.KeepAli",
        "veResp.DiskInfo\u0012\u0013\n\u000bapp_version\u0018\u0006 \u0001(\t\u0012\u001a\n\u0012phone_connect_type\u0018\u0007 \u0001(\u0011\u001a\u00f5\u0001\n\bDiskInfo\u0012\u0017\n\u000fdisk_total_size\u0018\u0001 \u0001(\u0012\u0012\u0016\n\u000edisk_used_size\u0018\u0002 \u0001(\u0012\u0012/\n\tdisk_type\u0018\u0003 \u0001(\u000e2\u001c.com.xunlei.pc.PhoneDiskType\u0012>\n\u0012disk_rw_attributes\u0018\u0004 \u0001(\u000e2\".com.xunlei.pc.PhoneDiskPermission\u0012\u0017\n\u000fftp_server_path\u0018\u0005 \u0001(\t\u0012\u0017\n\u000fftp_server_port\u0018\u0006 \u0001(\u0011\u0012\u0015\n\rftp_root_path\u0018\u0007 \u0001(\t*L\n\u0007NetType\u0012\f\n\bNET_WIFI\u0010\0\u0012\n\n\u0006NET_2G\u0010\u0001\u0012\n\n\u0006NET_3G\u0010\u0002\u0012\n\n\u0006NET_4G\u0010\u0003\u0012\u000f\n\u000bNET_UNKNOWN\u0010\u0004*\u00b0\u0001\n\u0011Phone",
        "ConnectState\u0012 \n\u0013PHONE_CONNECT_ERROR\u0010\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012\u0019\n\u0015PHONE_CONNECT_WAITING\u0010\0\u0012\u0014\n\u0010PHONE_CONNECTING\u0010\u0001\u0012\u0013\n\u000fPHONE_CONNECTED\u0010\u0002\u0012\u0018\n\u0014PHONE_CONNECT_REJECT\u0010\u0005\u0012\u0019\n\u0015PHONE_CONNECT_UNTRUST\u0010\b*Z\n\rPhoneDiskType\u0012\u0015\n\u0011PHONE_DISK_MEMORY\u0010\u0001\u0012\u0015\n\u0011PHONE_DISK_SDCARD\u0010\u0002\u0012\u001b\n\u0017PHONE_DISK_SLAVE_SDCARD\u0010\u0003*J\n\u0013PhoneDiskPermission\u0012\u0018\n\u0014PHONE_DISK_READ_ONLY\u0010\u0001\u0012\u0019\n\u0015PHONE_DISK_READ_WRITE\u0010\u0002*k\n\u0017TwoDimensionalCodeState\u0012\u001e\n\u0011TDC_CONNECT_ERROR\u0010\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012\u0017\n\u0013",
        "TDC_CONNECT_SUCCESS\u0010\0\u0012\u0017\n\u0013TDC_CONNECT_TIMEOUT\u0010\u0001"};
    OldPCProtosDescriptorAssigner assigner = new OldPCProtosDescriptorAssigner();
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
