package com.cyvolio.pc;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. For each field, has* reports whether it was
 * set, and the getter returns the stored value or the field default when unset.
 */
public  interface   OldPCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>optional sint64 disk_total_size = 1;</code>
     */
    boolean hasDiskTotalSize();
    /**
     * <code>optional sint64 disk_total_size = 1;</code>
     */
    long getDiskTotalSize();

    /**
     * <code>optional sint64 disk_used_size = 2;</code>
     */
    boolean hasDiskUsedSize();
    /**
     * <code>optional sint64 disk_used_size = 2;</code>
     */
    long getDiskUsedSize();

    /**
     * <code>optional .PhoneDiskType disk_type = 3;</code>
     */
    boolean hasDiskType();
    /**
     * <code>optional .PhoneDiskType disk_type = 3;</code>
     */
    OldPCProtos$PhoneDiskType getDiskType();

    /**
     * <code>optional .PhoneDiskPermission disk_rw_attributes = 4;</code>
     */
    boolean hasDiskRwAttributes();
    /**
     * <code>optional .PhoneDiskPermission disk_rw_attributes = 4;</code>
     */
    OldPCProtos$PhoneDiskPermission getDiskRwAttributes();

    /**
     * <code>optional string ftp_server_path = 5;</code>
     */
    boolean hasFtpServerPath();
    /**
     * <code>optional string ftp_server_path = 5;</code>
     */
    String getFtpServerPath();

    /**
     * <code>optional sint32 ftp_server_port = 6;</code>
     */
    boolean hasFtpServerPort();
    /**
     * <code>optional sint32 ftp_server_port = 6;</code>
     */
    int getFtpServerPort();

    /**
     * <code>optional string ftp_root_path = 7;</code>
     */
    boolean hasFtpRootPath();
    /**
     * <code>optional string ftp_root_path = 7;</code>
     */
    String getFtpRootPath();
}
