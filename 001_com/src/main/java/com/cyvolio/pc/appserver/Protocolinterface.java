package com.cyvolio.pc.appserver;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class Protocolinterface {
	public static Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}

	static Descriptors.Descriptor requestSearchPhoneFilesDescriptor;
	static GeneratedMessage.FieldAccessorTable requestSearchPhoneFilesFieldTable;
	static Descriptors.Descriptor requestSearchPhoneFilesRespDescriptor;
	static GeneratedMessage.FieldAccessorTable requestSearchPhoneFilesRespFieldTable;
	static Descriptors.Descriptor requestSearchPhoneFilesSearchFileDescriptor;
	static GeneratedMessage.FieldAccessorTable requestSearchPhoneFilesSearchFileFieldTable;
	static Descriptors.Descriptor stopSearchPhoneFilesDescriptor;
	static GeneratedMessage.FieldAccessorTable stopSearchPhoneFilesFieldTable;
	static Descriptors.Descriptor stopSearchPhoneFilesRespDescriptor;
	static GeneratedMessage.FieldAccessorTable stopSearchPhoneFilesRespFieldTable;
	static Descriptors.Descriptor queryPhoneFileInfoDescriptor;
	static GeneratedMessage.FieldAccessorTable queryPhoneFileInfoFieldTable;
	static Descriptors.Descriptor queryPhoneFileInfoRespDescriptor;
	static GeneratedMessage.FieldAccessorTable queryPhoneFileInfoRespFieldTable;
	static Descriptors.Descriptor queryPhoneFileInfoRespSearchFileDescriptor;
	static GeneratedMessage.FieldAccessorTable queryPhoneFileInfoRespSearchFileFieldTable;
	static Descriptors.Descriptor requestStopQueryPhoneFileInfoDescriptor;
	static GeneratedMessage.FieldAccessorTable requestStopQueryPhoneFileInfoFieldTable;
	static Descriptors.Descriptor requestStopQueryPhoneFileInfoRespDescriptor;
	static GeneratedMessage.FieldAccessorTable requestStopQueryPhoneFileInfoRespFieldTable;
	static Descriptors.Descriptor requestDeletePhoneFileDescriptor;
	static GeneratedMessage.FieldAccessorTable requestDeletePhoneFileFieldTable;
	static Descriptors.Descriptor requestDeletePhoneFileRespDescriptor;
	static GeneratedMessage.FieldAccessorTable requestDeletePhoneFileRespFieldTable;
	static Descriptors.Descriptor requestInstallAPPDescriptor;
	static GeneratedMessage.FieldAccessorTable requestInstallAPPFieldTable;
	static Descriptors.Descriptor requestInstallAPPRespDescriptor;
	static GeneratedMessage.FieldAccessorTable requestInstallAPPRespFieldTable;
	static Descriptors.Descriptor requestSendFileDescriptor;
	static GeneratedMessage.FieldAccessorTable requestSendFileFieldTable;
	static Descriptors.Descriptor requestSendFileRespDescriptor;
	static GeneratedMessage.FieldAccessorTable requestSendFileRespFieldTable;

	static {
		String[] descriptorData = {
				"\n\u0017protocolinterface.proto\u0012\u0017com.xunlei.pc.appserver\"z\n\u0017RequestSearchPhoneFiles\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011pc_client_version\u0018\u0003 \u0001(\t\u0012\u0011\n\tfile_type\u0018\u0004 \u0001(\u0011\u0012\r\n\u0005count\u0018\u0005 \u0001(\u0011\"\u0095\u0004\n\u001bRequestSearchPhoneFilesResp\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012N\n\u0005files\u0018\u0004 \u0003(\u000b2?.com.xunlei.pc.appserver.RequestSearchPhoneFilesResp.SearchFile\u0012\u000b\n\u0003end\u0018\u0005 \u0001(\b\u001a\u00df\u0002\n\nSearchFile\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012>\n\u000eFileSdCardT",
				"ype\u0018\u0002 \u0001(\u000e2&.com.xunlei.pc.appserver.PhoneDiskType\u0012\f\n\u0004size\u0018\u0003 \u0001(\u0012\u0012\u0013\n\u000bcreate_time\u0018\u0004 \u0001(\t\u0012\u0013\n\u000bmodify_time\u0018\u0005 \u0001(\t\u0012\f\n\u0004type\u0018\u0006 \u0001(\u0011\u0012\u0011\n\tfile_path\u0018\u0007 \u0001(\t\u0012\u0011\n\tthumbnail\u0018\b \u0001(\t\u0012C\n\u0013thumbnailSdCardType\u0018\t \u0001(\u000e2&.com.xunlei.pc.appserver.PhoneDiskType\u0012\t\n\u0001x\u0018\n \u0001(\u0011\u0012\t\n\u0001y\u0018\u000b \u0001(\u0011\u0012\u000e\n\u0006singer\u0018\f \u0001(\t\u0012\u0011\n\talbumname\u0018\r \u0001(\t\u0012\f\n\u0004time\u0018\u000e \u0001(\u0011\u0012\u000b\n\u0003cid\u0018\u000f \u0001(\t\"U\n\u0014StopSearchPhoneFiles\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011pc_client_version\u0018\u0003 \u0001(\t\"c\n",
				"\u0018StopSearchPhoneFilesResp\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\b\"s\n\u0012QueryPhoneFileInfo\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011pc_client_version\u0018\u0003 \u0001(\t\u0012\u0011\n\tfile_path\u0018\u0004 \u0003(\t\u0012\u000b\n\u0003tag\u0018\u0005 \u0001(\u0011\"\u00bb\u0003\n\u0016QueryPhoneFileInfoResp\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012I\n\u0005files\u0018\u0004 \u0003(\u000b2:.com.xunlei.pc.appserver.QueryPhoneFileInfoResp.SearchFile\u0012\u000b\n\u0003end\u0018\u0005 \u0001(\b\u001a\u008f\u0002\n\nSearchFi",
				"le\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\u0016\n\u000eFileSdCardType\u0018\u0002 \u0001(\u0011\u0012\f\n\u0004size\u0018\u0003 \u0001(\u0012\u0012\u0013\n\u000bcreate_time\u0018\u0004 \u0001(\t\u0012\u0013\n\u000bmodify_time\u0018\u0005 \u0001(\t\u0012\f\n\u0004type\u0018\u0006 \u0001(\u0011\u0012\u0011\n\tfile_path\u0018\u0007 \u0001(\t\u0012\u0011\n\tthumbnail\u0018\b \u0001(\t\u0012\u001b\n\u0013thumbnailSdCardType\u0018\t \u0001(\u0011\u0012\t\n\u0001x\u0018\n \u0001(\u0011\u0012\t\n\u0001y\u0018\u000b \u0001(\u0011\u0012\u000e\n\u0006singer\u0018\f \u0001(\t\u0012\u0011\n\talbumname\u0018\r \u0001(\t\u0012\f\n\u0004time\u0018\u000e \u0001(\u0011\u0012\u000b\n\u0003cid\u0018\u000f \u0001(\t\"^\n\u001dRequestStopQueryPhoneFileInfo\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011pc_client_version\u0018\u0003 \u0001(\t\"l\n!RequestStopQueryPhoneFileInfoResp\u0012\u000e\n\u0006co",
				"okie\u0018\u0001 \u0001(\u0011\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\b\"x\n\u0016RequestDeletePhoneFile\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011pc_client_version\u0018\u0003 \u0001(\t\u0012\u0011\n\tfile_path\u0018\u0004 \u0003(\t\u0012\f\n\u0004type\u0018\u0005 \u0001(\u0011\"e\n\u001aRequestDeletePhoneFileResp\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0003(\t\"d\n\u0011RequestInstallAPP\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011pc_client_version\u0018\u0003 \u0001(\t\u0012\u0010\n\bapk_path\u0018\u0004 \u0001(\t\"`\n\u0015Re",
				"questInstallAPPResp\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\b\"c\n\u000fRequestSendFile\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0012\n\npc_peer_id\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011pc_client_version\u0018\u0003 \u0001(\t\u0012\u0011\n\tfile_path\u0018\u0004 \u0003(\t\"^\n\u0013RequestSendFileResp\u0012\u000e\n\u0006cookie\u0018\u0001 \u0001(\u0011\u0012\u0015\n\rphone_peer_id\u0018\u0002 \u0001(\t\u0012\u0010\n\bphone_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\b*Z\n\rPhoneDiskType\u0012\u0015\n\u0011PHONE_DISK_MEMORY\u0010\u0001\u0012\u0015\n\u0011PHONE_DISK_SDCARD\u0010\u0002\u0012\u001b\n\u0017PHONE_DISK_SLAVE_SDCARD\u0010\u0003" };

		// the assigner fills in the descriptor fields once the file is built
		DescriptorAssigner assigner = new DescriptorAssigner();
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[0], assigner);
	}

	static Descriptors.FileDescriptor fileDescriptor;
}
