package com.cyvolio.pc;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * The file descriptor of the PC link's messages (the version after OldPCProtos): its enums, in the
 * order the enum classes index them, and its messages with their field names, numbers and types
 * as the message classes write them; then each message's descriptor and accessor table.
 */
public final class PCProtos {
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePcInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePcInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePcInfoResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePhoneInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_InsertPcInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_InsertPcInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_PhoneOnlineNotification_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_PhoneOnlineNotification_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_PopupTipsInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPcInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPcInfoResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneDetail_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneDetail_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPhoneInfoResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPhoneInfoResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPopupTips_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPopupTips_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_QueryPopupTipsResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestFullConnect_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestFullConnect_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestFullConnectResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestFullConnectResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestHalfConnect_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestHalfConnect_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestHalfConnectResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestHalfConnectResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestPhoneConnect_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_RequestPhoneConnectResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_SendCommandToPhone_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_SendCommandToPhone_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_SendCommandToPhoneResp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_SendCommandToPhoneResp_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_UdpDeviceDiscover_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_UdpDeviceDiscover_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    static {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("PCProtos.proto").setPackage("com.cyvolio.pc");
        file.addEnumType(EnumDescriptorProto.newBuilder().setName("NetType")
                .addValue(value("NET_WIFI", 0))
                .addValue(value("NET_2G", 1))
                .addValue(value("NET_3G", 2))
                .addValue(value("NET_4G", 3))
                .addValue(value("NET_UNKNOWN", 4)));
        file.addEnumType(EnumDescriptorProto.newBuilder().setName("PhoneConnectState")
                .addValue(value("PHONE_CONNECT_ERROR", -1))
                .addValue(value("PHONE_CONNECT_WAITING", 0))
                .addValue(value("PHONE_CONNECTING", 1))
                .addValue(value("PHONE_CONNECTED", 2))
                .addValue(value("PHONE_CONNECT_REJECT", 5))
                .addValue(value("PHONE_CONNECT_UNTRUST", 8)));
        file.addEnumType(EnumDescriptorProto.newBuilder().setName("PhoneDiskType")
                .addValue(value("PHONE_DISK_MEMORY", 1))
                .addValue(value("PHONE_DISK_SDCARD", 2)));
        file.addEnumType(EnumDescriptorProto.newBuilder().setName("PhoneDiskPermission")
                .addValue(value("PHONE_DISK_READ_ONLY", 1))
                .addValue(value("PHONE_DISK_READ_WRITE", 2)));
        file.addEnumType(EnumDescriptorProto.newBuilder().setName("TwoDimensionalCodeState")
                .addValue(value("TDC_CONNECT_ERROR", -1))
                .addValue(value("TDC_CONNECT_SUCCESS", 0))
                .addValue(value("TDC_CONNECT_TIMEOUT", 1)));
        file.addMessageType(DescriptorProto.newBuilder().setName("DeletePcInfo")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("ip", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("port", 3, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("DeletePcInfoResp")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 2, FieldDescriptorProto.Type.TYPE_BOOL, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("DeletePhoneInfo")
                .addField(field("phone_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("phone_id", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("net_type", 3, FieldDescriptorProto.Type.TYPE_ENUM, false, ".com.cyvolio.pc.NetType"))
                .addField(field("ip", 4, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("port", 5, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("tcp_port", 6, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("DeletePhoneInfoResp")
                .addField(field("result", 1, FieldDescriptorProto.Type.TYPE_BOOL, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("InsertPcInfo")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("ip", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("port", 3, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("InsertPcInfoResp")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 2, FieldDescriptorProto.Type.TYPE_BOOL, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("PhoneOnlineNotification")
                .addField(field("phone_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("phone_id", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("manufacturers", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("model", 4, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("app_version", 5, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("tcp_port", 6, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("PhoneOnlineNotificationResp")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 2, FieldDescriptorProto.Type.TYPE_BOOL, false, null))
                .addField(field("pc_version", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("PopupTipsInfo")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("has_popup", 2, FieldDescriptorProto.Type.TYPE_BOOL, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPcInfo")
                .addField(field("phone_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("pc_peer_id", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPcInfoResp")
                .addField(field("phone_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 2, FieldDescriptorProto.Type.TYPE_BOOL, false, null))
                .addField(field("pc_ip", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("pc_port", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPhoneConnectInfo")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("pc_version", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPhoneConnectInfoResp")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("phone_peer_id", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("phone_id", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("battery_power", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("disk_infos", 5, FieldDescriptorProto.Type.TYPE_MESSAGE, true, ".com.cyvolio.pc.QueryPhoneConnectInfoResp.DiskInfo"))
                .addField(field("default_ftp_path", 6, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("app_version", 7, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("phone_connent_type", 8, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addNestedType(DescriptorProto.newBuilder().setName("DiskInfo")
                        .addField(field("disk_total_size", 1, FieldDescriptorProto.Type.TYPE_SINT64, false, null))
                        .addField(field("disk_used_size", 2, FieldDescriptorProto.Type.TYPE_SINT64, false, null))
                        .addField(field("disk_type", 3, FieldDescriptorProto.Type.TYPE_ENUM, false, ".com.cyvolio.pc.PhoneDiskType"))
                        .addField(field("disk_rw_attributes", 4, FieldDescriptorProto.Type.TYPE_ENUM, false, ".com.cyvolio.pc.PhoneDiskPermission"))
                        .addField(field("ftp_server_path", 5, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                        .addField(field("ftp_server_port", 6, FieldDescriptorProto.Type.TYPE_SINT32, false, null))));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPhoneDetail")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPhoneDeviceInfo")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("pc_name", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("pc_version", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("tcp_port", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPhoneDeviceInfoResp")
                .addField(field("phone_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 2, FieldDescriptorProto.Type.TYPE_BOOL, false, null))
                .addField(field("phone_id", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("manufacturer", 4, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("model", 5, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("app_version", 6, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPhoneInfo")
                .addField(field("peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPhoneInfoResp")
                .addField(field("result", 1, FieldDescriptorProto.Type.TYPE_BOOL, false, null))
                .addField(field("phoneinfos", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, true, ".com.cyvolio.pc.QueryPhoneInfoResp.PhoneInfo"))
                .addNestedType(DescriptorProto.newBuilder().setName("PhoneInfo")
                        .addField(field("phone_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                        .addField(field("phone_id", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                        .addField(field("net_type", 3, FieldDescriptorProto.Type.TYPE_ENUM, false, ".com.cyvolio.pc.NetType"))
                        .addField(field("ip", 4, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                        .addField(field("port", 5, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                        .addField(field("tcp_port", 6, FieldDescriptorProto.Type.TYPE_SINT32, false, null))));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPopupTips")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("QueryPopupTipsResp")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 2, FieldDescriptorProto.Type.TYPE_BOOL, false, null))
                .addField(field("reason", 3, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("RequestFullConnect")
                .addField(field("dev_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("dev_type", 2, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("phoneid_pcname", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("RequestFullConnectResp")
                .addField(field("dev_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("dev_type", 2, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("phoneid_pcname", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("RequestHalfConnect")
                .addField(field("dev_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("dev_type", 2, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("phoneid_pcname", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("tcp_port", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("client_version", 5, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("RequestHalfConnectResp")
                .addField(field("dev_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("dev_type", 2, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("phoneid_pcname", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("result", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("RequestPhoneConnect")
                .addField(field("pc_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("pc_name", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("ip", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("port", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("is_credible", 5, FieldDescriptorProto.Type.TYPE_BOOL, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("RequestPhoneConnectResp")
                .addField(field("phone_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("phone_id", 2, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("state", 3, FieldDescriptorProto.Type.TYPE_ENUM, false, ".com.cyvolio.pc.PhoneConnectState")));
        file.addMessageType(DescriptorProto.newBuilder().setName("SendCommandToPhone")
                .addField(field("cmd_info", 1, FieldDescriptorProto.Type.TYPE_BYTES, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("SendCommandToPhoneResp")
                .addField(field("resp_cmd_info", 1, FieldDescriptorProto.Type.TYPE_BYTES, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("UdpDeviceDiscover")
                .addField(field("dev_peer_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("dev_type", 2, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("phoneid_pcname", 3, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("tcp_port", 4, FieldDescriptorProto.Type.TYPE_SINT32, false, null))
                .addField(field("client_version", 5, FieldDescriptorProto.Type.TYPE_STRING, false, null)));
        file.addMessageType(DescriptorProto.newBuilder().setName("WaitPhoneInfoByTwoDimension")
                .addField(field("two_dime_id", 1, FieldDescriptorProto.Type.TYPE_STRING, false, null))
                .addField(field("connect_time", 2, FieldDescriptorProto.Type.TYPE_UINT32, false, null)));
        try {
            descriptor = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        internal_static_com_cyvolio_pc_DeletePcInfo_descriptor = descriptor.findMessageTypeByName("DeletePcInfo");
        internal_static_com_cyvolio_pc_DeletePcInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_DeletePcInfo_descriptor,
                new String[] {"PcPeerId", "Ip", "Port"},
                PCProtos$DeletePcInfo.class, PCProtos$DeletePcInfo$Builder.class);
        internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor = descriptor.findMessageTypeByName("DeletePcInfoResp");
        internal_static_com_cyvolio_pc_DeletePcInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_DeletePcInfoResp_descriptor,
                new String[] {"PcPeerId", "Result"},
                PCProtos$DeletePcInfoResp.class, PCProtos$DeletePcInfoResp$Builder.class);
        internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor = descriptor.findMessageTypeByName("DeletePhoneInfo");
        internal_static_com_cyvolio_pc_DeletePhoneInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_DeletePhoneInfo_descriptor,
                new String[] {"PhonePeerId", "PhoneId", "NetType", "Ip", "Port", "TcpPort"},
                PCProtos$DeletePhoneInfo.class, PCProtos$DeletePhoneInfo$Builder.class);
        internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor = descriptor.findMessageTypeByName("DeletePhoneInfoResp");
        internal_static_com_cyvolio_pc_DeletePhoneInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_DeletePhoneInfoResp_descriptor,
                new String[] {"Result"},
                PCProtos$DeletePhoneInfoResp.class, PCProtos$DeletePhoneInfoResp$Builder.class);
        internal_static_com_cyvolio_pc_InsertPcInfo_descriptor = descriptor.findMessageTypeByName("InsertPcInfo");
        internal_static_com_cyvolio_pc_InsertPcInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_InsertPcInfo_descriptor,
                new String[] {"PcPeerId", "Ip", "Port"},
                PCProtos$InsertPcInfo.class, PCProtos$InsertPcInfo$Builder.class);
        internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor = descriptor.findMessageTypeByName("InsertPcInfoResp");
        internal_static_com_cyvolio_pc_InsertPcInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_InsertPcInfoResp_descriptor,
                new String[] {"PcPeerId", "Result"},
                PCProtos$InsertPcInfoResp.class, PCProtos$InsertPcInfoResp$Builder.class);
        internal_static_com_cyvolio_pc_PhoneOnlineNotification_descriptor = descriptor.findMessageTypeByName("PhoneOnlineNotification");
        internal_static_com_cyvolio_pc_PhoneOnlineNotification_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_PhoneOnlineNotification_descriptor,
                new String[] {"PhonePeerId", "PhoneId", "Manufacturers", "Model", "AppVersion", "TcpPort"},
                PCProtos$PhoneOnlineNotification.class, PCProtos$PhoneOnlineNotification$Builder.class);
        internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_descriptor = descriptor.findMessageTypeByName("PhoneOnlineNotificationResp");
        internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_PhoneOnlineNotificationResp_descriptor,
                new String[] {"PcPeerId", "Result", "PcVersion"},
                PCProtos$PhoneOnlineNotificationResp.class, PCProtos$PhoneOnlineNotificationResp$Builder.class);
        internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor = descriptor.findMessageTypeByName("PopupTipsInfo");
        internal_static_com_cyvolio_pc_PopupTipsInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_PopupTipsInfo_descriptor,
                new String[] {"PcPeerId", "HasPopup"},
                PCProtos$PopupTipsInfo.class, PCProtos$PopupTipsInfo$Builder.class);
        internal_static_com_cyvolio_pc_QueryPcInfo_descriptor = descriptor.findMessageTypeByName("QueryPcInfo");
        internal_static_com_cyvolio_pc_QueryPcInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPcInfo_descriptor,
                new String[] {"PhonePeerId", "PcPeerId"},
                PCProtos$QueryPcInfo.class, PCProtos$QueryPcInfo$Builder.class);
        internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor = descriptor.findMessageTypeByName("QueryPcInfoResp");
        internal_static_com_cyvolio_pc_QueryPcInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPcInfoResp_descriptor,
                new String[] {"PhonePeerId", "Result", "PcIp", "PcPort"},
                PCProtos$QueryPcInfoResp.class, PCProtos$QueryPcInfoResp$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor = descriptor.findMessageTypeByName("QueryPhoneConnectInfo");
        internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor,
                new String[] {"PcPeerId", "PcVersion"},
                PCProtos$QueryPhoneConnectInfo.class, PCProtos$QueryPhoneConnectInfo$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor = descriptor.findMessageTypeByName("QueryPhoneConnectInfoResp").findNestedTypeByName("DiskInfo");
        internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor,
                new String[] {"DiskTotalSize", "DiskUsedSize", "DiskType", "DiskRwAttributes", "FtpServerPath", "FtpServerPort"},
                PCProtos$QueryPhoneConnectInfoResp$DiskInfo.class, PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor = descriptor.findMessageTypeByName("QueryPhoneConnectInfoResp");
        internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor,
                new String[] {"PcPeerId", "PhonePeerId", "PhoneId", "BatteryPower", "DiskInfos", "DefaultFtpPath", "AppVersion", "PhoneConnentType"},
                PCProtos$QueryPhoneConnectInfoResp.class, PCProtos$QueryPhoneConnectInfoResp$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneDetail_descriptor = descriptor.findMessageTypeByName("QueryPhoneDetail");
        internal_static_com_cyvolio_pc_QueryPhoneDetail_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneDetail_descriptor,
                new String[] {"PcPeerId"},
                PCProtos$QueryPhoneDetail.class, PCProtos$QueryPhoneDetail$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor = descriptor.findMessageTypeByName("QueryPhoneDeviceInfo");
        internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor,
                new String[] {"PcPeerId", "PcName", "PcVersion", "TcpPort"},
                PCProtos$QueryPhoneDeviceInfo.class, PCProtos$QueryPhoneDeviceInfo$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor = descriptor.findMessageTypeByName("QueryPhoneDeviceInfoResp");
        internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor,
                new String[] {"PhonePeerId", "Result", "PhoneId", "Manufacturer", "Model", "AppVersion"},
                PCProtos$QueryPhoneDeviceInfoResp.class, PCProtos$QueryPhoneDeviceInfoResp$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor = descriptor.findMessageTypeByName("QueryPhoneInfo");
        internal_static_com_cyvolio_pc_QueryPhoneInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneInfo_descriptor,
                new String[] {"PeerId"},
                PCProtos$QueryPhoneInfo.class, PCProtos$QueryPhoneInfo$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_descriptor = descriptor.findMessageTypeByName("QueryPhoneInfoResp").findNestedTypeByName("PhoneInfo");
        internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneInfoResp_PhoneInfo_descriptor,
                new String[] {"PhonePeerId", "PhoneId", "NetType", "Ip", "Port", "TcpPort"},
                PCProtos$QueryPhoneInfoResp$PhoneInfo.class, PCProtos$QueryPhoneInfoResp$PhoneInfo$Builder.class);
        internal_static_com_cyvolio_pc_QueryPhoneInfoResp_descriptor = descriptor.findMessageTypeByName("QueryPhoneInfoResp");
        internal_static_com_cyvolio_pc_QueryPhoneInfoResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPhoneInfoResp_descriptor,
                new String[] {"Result", "PhoneInfos"},
                PCProtos$QueryPhoneInfoResp.class, PCProtos$QueryPhoneInfoResp$Builder.class);
        internal_static_com_cyvolio_pc_QueryPopupTips_descriptor = descriptor.findMessageTypeByName("QueryPopupTips");
        internal_static_com_cyvolio_pc_QueryPopupTips_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPopupTips_descriptor,
                new String[] {"PcPeerId"},
                PCProtos$QueryPopupTips.class, PCProtos$QueryPopupTips$Builder.class);
        internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor = descriptor.findMessageTypeByName("QueryPopupTipsResp");
        internal_static_com_cyvolio_pc_QueryPopupTipsResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_QueryPopupTipsResp_descriptor,
                new String[] {"PcPeerId", "Result", "Reason"},
                PCProtos$QueryPopupTipsResp.class, PCProtos$QueryPopupTipsResp$Builder.class);
        internal_static_com_cyvolio_pc_RequestFullConnect_descriptor = descriptor.findMessageTypeByName("RequestFullConnect");
        internal_static_com_cyvolio_pc_RequestFullConnect_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_RequestFullConnect_descriptor,
                new String[] {"DevPeerId", "DevType", "PhoneidPcname"},
                PCProtos$RequestFullConnect.class, PCProtos$RequestFullConnect$Builder.class);
        internal_static_com_cyvolio_pc_RequestFullConnectResp_descriptor = descriptor.findMessageTypeByName("RequestFullConnectResp");
        internal_static_com_cyvolio_pc_RequestFullConnectResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_RequestFullConnectResp_descriptor,
                new String[] {"DevPeerId", "DevType", "PhoneidPcname", "Result"},
                PCProtos$RequestFullConnectResp.class, PCProtos$RequestFullConnectResp$Builder.class);
        internal_static_com_cyvolio_pc_RequestHalfConnect_descriptor = descriptor.findMessageTypeByName("RequestHalfConnect");
        internal_static_com_cyvolio_pc_RequestHalfConnect_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_RequestHalfConnect_descriptor,
                new String[] {"DevPeerId", "DevType", "PhoneidPcname", "TcpPort", "ClientVersion"},
                PCProtos$RequestHalfConnect.class, PCProtos$RequestHalfConnect$Builder.class);
        internal_static_com_cyvolio_pc_RequestHalfConnectResp_descriptor = descriptor.findMessageTypeByName("RequestHalfConnectResp");
        internal_static_com_cyvolio_pc_RequestHalfConnectResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_RequestHalfConnectResp_descriptor,
                new String[] {"DevPeerId", "DevType", "PhoneidPcname", "Result"},
                PCProtos$RequestHalfConnectResp.class, PCProtos$RequestHalfConnectResp$Builder.class);
        internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor = descriptor.findMessageTypeByName("RequestPhoneConnect");
        internal_static_com_cyvolio_pc_RequestPhoneConnect_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_RequestPhoneConnect_descriptor,
                new String[] {"PcPeerId", "PcName", "Ip", "Port", "IsCredible"},
                PCProtos$RequestPhoneConnect.class, PCProtos$RequestPhoneConnect$Builder.class);
        internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor = descriptor.findMessageTypeByName("RequestPhoneConnectResp");
        internal_static_com_cyvolio_pc_RequestPhoneConnectResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_RequestPhoneConnectResp_descriptor,
                new String[] {"PhonePeerId", "PhoneId", "State"},
                PCProtos$RequestPhoneConnectResp.class, PCProtos$RequestPhoneConnectResp$Builder.class);
        internal_static_com_cyvolio_pc_SendCommandToPhone_descriptor = descriptor.findMessageTypeByName("SendCommandToPhone");
        internal_static_com_cyvolio_pc_SendCommandToPhone_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_SendCommandToPhone_descriptor,
                new String[] {"CmdInfo"},
                PCProtos$SendCommandToPhone.class, PCProtos$SendCommandToPhone$Builder.class);
        internal_static_com_cyvolio_pc_SendCommandToPhoneResp_descriptor = descriptor.findMessageTypeByName("SendCommandToPhoneResp");
        internal_static_com_cyvolio_pc_SendCommandToPhoneResp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_SendCommandToPhoneResp_descriptor,
                new String[] {"RespCmdInfo"},
                PCProtos$SendCommandToPhoneResp.class, PCProtos$SendCommandToPhoneResp$Builder.class);
        internal_static_com_cyvolio_pc_UdpDeviceDiscover_descriptor = descriptor.findMessageTypeByName("UdpDeviceDiscover");
        internal_static_com_cyvolio_pc_UdpDeviceDiscover_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_UdpDeviceDiscover_descriptor,
                new String[] {"DevPeerId", "DevType", "PhoneidPcname", "TcpPort", "ClientVersion"},
                PCProtos$UdpDeviceDiscover.class, PCProtos$UdpDeviceDiscover$Builder.class);
        internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor = descriptor.findMessageTypeByName("WaitPhoneInfoByTwoDimension");
        internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cyvolio_pc_WaitPhoneInfoByTwoDimension_descriptor,
                new String[] {"TwoDimeId", "ConnectTime"},
                PCProtos$WaitPhoneInfoByTwoDimension.class, PCProtos$WaitPhoneInfoByTwoDimension$Builder.class);
    }

    private PCProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static EnumValueDescriptorProto value(String name, int number) {
        return EnumValueDescriptorProto.newBuilder().setName(name).setNumber(number).build();
    }

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type,
            boolean repeated, String typeName) {
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setType(type).setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED
                        : FieldDescriptorProto.Label.LABEL_OPTIONAL);
        if (typeName != null) {
            field.setTypeName(typeName);
        }
        return field.build();
    }
}
