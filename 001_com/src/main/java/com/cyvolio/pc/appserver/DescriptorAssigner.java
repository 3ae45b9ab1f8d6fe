package com.cyvolio.pc.appserver;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Fills Protocolinterface's descriptor fields once its file descriptor is built: each message
 * type by its name, and the accessor table of each message class.
 */
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        Protocolinterface.fileDescriptor = root;
        Protocolinterface.requestSearchPhoneFilesDescriptor = root.findMessageTypeByName("RequestSearchPhoneFiles");
        Protocolinterface.requestSearchPhoneFilesFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestSearchPhoneFilesDescriptor,
                new String[] {"Cookie", "PcPeerId", "PcClientVersion", "FileType", "Count"},
                Protocolinterface$RequestSearchPhoneFiles.class, Protocolinterface$RequestSearchPhoneFiles$Builder.class);
        Protocolinterface.requestSearchPhoneFilesRespDescriptor = root.findMessageTypeByName("RequestSearchPhoneFilesResp");
        Protocolinterface.requestSearchPhoneFilesRespFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestSearchPhoneFilesRespDescriptor,
                new String[] {"Cookie", "PhonePeerId", "PhoneId", "Files", "End"},
                Protocolinterface$RequestSearchPhoneFilesResp.class, Protocolinterface$RequestSearchPhoneFilesResp$Builder.class);
        Protocolinterface.requestSearchPhoneFilesSearchFileDescriptor = root.findMessageTypeByName("RequestSearchPhoneFilesResp").findNestedTypeByName("SearchFile");
        Protocolinterface.requestSearchPhoneFilesSearchFileFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestSearchPhoneFilesSearchFileDescriptor,
                new String[] {"Name", "FileSdCardType", "Size", "CreateTime", "ModifyTime", "Type", "FilePath", "Thumbnail", "ThumbnailSdCardType", "X", "Y", "Singer", "Albumname", "Time", "Cid"},
                Protocolinterface$RequestSearchPhoneFilesResp$SearchFile.class, Protocolinterface$RequestSearchPhoneFilesResp$SearchFile$Builder.class);
        Protocolinterface.stopSearchPhoneFilesDescriptor = root.findMessageTypeByName("StopSearchPhoneFiles");
        Protocolinterface.stopSearchPhoneFilesFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.stopSearchPhoneFilesDescriptor,
                new String[] {"Cookie", "PcPeerId", "PcClientVersion"},
                Protocolinterface$StopSearchPhoneFiles.class, Protocolinterface$StopSearchPhoneFiles$Builder.class);
        Protocolinterface.queryPhoneFileInfoDescriptor = root.findMessageTypeByName("QueryPhoneFileInfo");
        Protocolinterface.queryPhoneFileInfoFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.queryPhoneFileInfoDescriptor,
                new String[] {"Cookie", "PcPeerId", "PcClientVersion", "FilePath", "Tag"},
                Protocolinterface$QueryPhoneFileInfo.class, Protocolinterface$QueryPhoneFileInfo$Builder.class);
        Protocolinterface.queryPhoneFileInfoRespDescriptor = root.findMessageTypeByName("QueryPhoneFileInfoResp");
        Protocolinterface.queryPhoneFileInfoRespFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.queryPhoneFileInfoRespDescriptor,
                new String[] {"Cookie", "PhonePeerId", "PhoneId", "Files", "End"},
                Protocolinterface$QueryPhoneFileInfoResp.class, Protocolinterface$QueryPhoneFileInfoResp$Builder.class);
        Protocolinterface.queryPhoneFileInfoRespSearchFileDescriptor = root.findMessageTypeByName("QueryPhoneFileInfoResp").findNestedTypeByName("SearchFile");
        Protocolinterface.queryPhoneFileInfoRespSearchFileFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.queryPhoneFileInfoRespSearchFileDescriptor,
                new String[] {"Name", "FileSdCardType", "Size", "CreateTime", "ModifyTime", "Type", "FilePath", "Thumbnail", "ThumbnailSdCardType", "X", "Y", "Singer", "Albumname", "Time", "Cid"},
                Protocolinterface$QueryPhoneFileInfoResp$SearchFile.class, Protocolinterface$QueryPhoneFileInfoResp$SearchFile$Builder.class);
        Protocolinterface.requestStopQueryPhoneFileInfoDescriptor = root.findMessageTypeByName("RequestStopQueryPhoneFileInfo");
        Protocolinterface.requestStopQueryPhoneFileInfoFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestStopQueryPhoneFileInfoDescriptor,
                new String[] {"Cookie", "PcPeerId", "PcClientVersion"},
                Protocolinterface$RequestStopQueryPhoneFileInfo.class, Protocolinterface$RequestStopQueryPhoneFileInfo$Builder.class);
        Protocolinterface.requestStopQueryPhoneFileInfoRespDescriptor = root.findMessageTypeByName("RequestStopQueryPhoneFileInfoResp");
        Protocolinterface.requestStopQueryPhoneFileInfoRespFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestStopQueryPhoneFileInfoRespDescriptor,
                new String[] {"Cookie", "PhonePeerId", "PhoneId", "Result"},
                Protocolinterface$RequestStopQueryPhoneFileInfoResp.class, Protocolinterface$RequestStopQueryPhoneFileInfoResp$Builder.class);
        Protocolinterface.requestDeletePhoneFileDescriptor = root.findMessageTypeByName("RequestDeletePhoneFile");
        Protocolinterface.requestDeletePhoneFileFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestDeletePhoneFileDescriptor,
                new String[] {"Cookie", "PcPeerId", "PcClientVersion", "FilePath", "Type"},
                Protocolinterface$RequestDeletePhoneFile.class, Protocolinterface$RequestDeletePhoneFile$Builder.class);
        Protocolinterface.requestDeletePhoneFileRespDescriptor = root.findMessageTypeByName("RequestDeletePhoneFileResp");
        Protocolinterface.requestDeletePhoneFileRespFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestDeletePhoneFileRespDescriptor,
                new String[] {"Cookie", "PhonePeerId", "PhoneId", "Result"},
                Protocolinterface$RequestDeletePhoneFileResp.class, Protocolinterface$RequestDeletePhoneFileResp$Builder.class);
        Protocolinterface.requestInstallAPPDescriptor = root.findMessageTypeByName("RequestInstallAPP");
        Protocolinterface.requestInstallAPPFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestInstallAPPDescriptor,
                new String[] {"Cookie", "PcPeerId", "PcClientVersion", "ApkPath"},
                Protocolinterface$RequestInstallAPP.class, Protocolinterface$RequestInstallAPP$Builder.class);
        Protocolinterface.requestInstallAPPRespDescriptor = root.findMessageTypeByName("RequestInstallAPPResp");
        Protocolinterface.requestInstallAPPRespFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestInstallAPPRespDescriptor,
                new String[] {"Cookie", "PhonePeerId", "PhoneId", "Result"},
                Protocolinterface$RequestInstallAPPResp.class, Protocolinterface$RequestInstallAPPResp$Builder.class);
        Protocolinterface.requestSendFileDescriptor = root.findMessageTypeByName("RequestSendFile");
        Protocolinterface.requestSendFileFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestSendFileDescriptor,
                new String[] {"Cookie", "PcPeerId", "PcClientVersion", "FilePath"},
                Protocolinterface$RequestSendFile.class, Protocolinterface$RequestSendFile$Builder.class);
        Protocolinterface.requestSendFileRespDescriptor = root.findMessageTypeByName("RequestSendFileResp");
        Protocolinterface.requestSendFileRespFieldTable = new GeneratedMessage.FieldAccessorTable(Protocolinterface.requestSendFileRespDescriptor,
                new String[] {"Cookie", "PhonePeerId", "PhoneId", "Result"},
                Protocolinterface$RequestSendFileResp.class, Protocolinterface$RequestSendFileResp$Builder.class);
        return null;
    }
}
