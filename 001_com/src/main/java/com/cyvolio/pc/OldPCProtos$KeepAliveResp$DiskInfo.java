/*
 * Holds an immutable protocol-buffer message with seven optional fields: two 64-bit sizes, two
 * enums, two path strings and a port. Presence of each field is one bit of bitField0_. writeTo and
 * getSerializedSize walk fields 1 to 7 in order and handle only those whose bit is set. Sizes and
 * port go out as zigzag signed varints, the enums as their numbers, and the strings as
 * length-prefixed UTF-8, held lazily as String or ByteString. Parsing runs through a new builder's
 * mergeFrom and then buildParsed.
 */
package com.cyvolio.pc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class OldPCProtos$KeepAliveResp$DiskInfo extends GeneratedMessage implements OldPCProtos$KeepAliveResp$DiskInfoOrBuilder {
   /**
    * Shared instance whose fields get their defaults only in the static block at the end; until
    * then they hold Java zero values and nulls.
    */
   private static final OldPCProtos$KeepAliveResp$DiskInfo defaultInstance = new OldPCProtos$KeepAliveResp$DiskInfo(true);
   private static final long serialVersionUID = 0L;
   public static final int DISK_TOTAL_SIZE_FIELD_NUMBER = 1;
   public static final int DISK_USED_SIZE_FIELD_NUMBER = 2;
   public static final int DISK_TYPE_FIELD_NUMBER = 3;
   public static final int DISK_RW_ATTRIBUTES_FIELD_NUMBER = 4;
   public static final int FTP_SERVER_PATH_FIELD_NUMBER = 5;
   public static final int FTP_SERVER_PORT_FIELD_NUMBER = 6;
   public static final int FTP_ROOT_PATH_FIELD_NUMBER = 7;
   /**
    * Bits 1, 2, 4, 8, 16, 32 and 64 mark fields 1 through 7 in order. A field with a clear bit is
    * skipped on output, whatever its value.
    */
   int bitField0_;
   long diskTotalSize_;
   long diskUsedSize_;
   /**
    * Defaults to PHONE_DISK_MEMORY in initFields; only its number goes on the wire.
    */
   OldPCProtos$PhoneDiskType diskType_;
   OldPCProtos$PhoneDiskPermission diskRwAttributes_;
   /**
    * Either a String or a UTF-8 ByteString, swapped and cached by its getters; ftpRootPath_ works
    * the same way.
    */
   Object ftpServerPath_;
   /**
    * Written as sint32, so negative values stay short on the wire.
    */
   int ftpServerPort_;
   Object ftpRootPath_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;

   OldPCProtos$KeepAliveResp$DiskInfo(OldPCProtos$KeepAliveResp$DiskInfo$Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private OldPCProtos$KeepAliveResp$DiskInfo(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo getDefaultInstance() {
      return defaultInstance;
   }

   public OldPCProtos$KeepAliveResp$DiskInfo getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_DiskInfo_descriptor;
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return OldPCProtos.internal_static_com_cyvolio_pc_KeepAliveResp_DiskInfo_fieldAccessorTable;
   }

   public boolean hasDiskTotalSize() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Returns 0 when unset; use hasDiskTotalSize to tell an unset field from a real 0.
    */
   public long getDiskTotalSize() {
      return this.diskTotalSize_;
   }

   public boolean hasDiskUsedSize() {
      return (this.bitField0_ & 2) == 2;
   }

   public long getDiskUsedSize() {
      return this.diskUsedSize_;
   }

   public boolean hasDiskType() {
      return (this.bitField0_ & 4) == 4;
   }

   public OldPCProtos$PhoneDiskType getDiskType() {
      return this.diskType_;
   }

   public boolean hasDiskRwAttributes() {
      return (this.bitField0_ & 8) == 8;
   }

   public OldPCProtos$PhoneDiskPermission getDiskRwAttributes() {
      return this.diskRwAttributes_;
   }

   public boolean hasFtpServerPath() {
      return (this.bitField0_ & 16) == 16;
   }

   /**
    * A cached String is returned directly. Otherwise the bytes are decoded as UTF-8, and the
    * String is kept only when the bytes are valid, so malformed bytes survive unchanged for
    * re-serialization.
    */
   public String getFtpServerPath() {
      Object ref = this.ftpServerPath_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (Internal.isValidUtf8(bs)) {
            this.ftpServerPath_ = s;
         }

         return s;
      }
   }

   /**
    * Encodes a cached String once and stores the ByteString, so the size pass and the write pass
    * share one encoding.
    */
   private ByteString getFtpServerPathBytes() {
      Object ref = this.ftpServerPath_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.ftpServerPath_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasFtpServerPort() {
      return (this.bitField0_ & 32) == 32;
   }

   public int getFtpServerPort() {
      return this.ftpServerPort_;
   }

   public boolean hasFtpRootPath() {
      return (this.bitField0_ & 64) == 64;
   }

   public String getFtpRootPath() {
      Object ref = this.ftpRootPath_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (Internal.isValidUtf8(bs)) {
            this.ftpRootPath_ = s;
         }

         return s;
      }
   }

   private ByteString getFtpRootPathBytes() {
      Object ref = this.ftpRootPath_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.ftpRootPath_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Zero numbers, empty strings, and PHONE_DISK_MEMORY and PHONE_DISK_READ_ONLY for the enums.
    * bitField0_ stays 0, so every has-method on defaultInstance reports false.
    */
   private void initFields() {
      this.diskTotalSize_ = 0L;
      this.diskUsedSize_ = 0L;
      this.diskType_ = OldPCProtos$PhoneDiskType.PHONE_DISK_MEMORY;
      this.diskRwAttributes_ = OldPCProtos$PhoneDiskPermission.PHONE_DISK_READ_ONLY;
      this.ftpServerPath_ = "";
      this.ftpServerPort_ = 0;
      this.ftpRootPath_ = "";
   }

   /**
    * Nothing is required, so the first call caches 1 and every call returns true.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache and converts both path Strings to ByteStrings before any bytes are
      // written.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         // sint64 zigzag-maps the value before varint encoding, so -1 becomes 1 and takes one byte
         // instead of ten.
         output.writeSInt64(1, this.diskTotalSize_);
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeSInt64(2, this.diskUsedSize_);
      }

      if ((this.bitField0_ & 4) == 4) {
         // Writes the enum's declared number, not its ordinal or name.
         output.writeEnum(3, this.diskType_.getNumber());
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeEnum(4, this.diskRwAttributes_.getNumber());
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeBytes(5, this.getFtpServerPathBytes());
      }

      if ((this.bitField0_ & 32) == 32) {
         // A port of 8080 zigzags to 16160, a two-byte varint, making three bytes with the tag.
         output.writeSInt32(6, this.ftpServerPort_);
      }

      if ((this.bitField0_ & 64) == 64) {
         output.writeBytes(7, this.getFtpRootPathBytes());
      }

      // Unknown fields kept from parsing are written last, after fields 1 to 7.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Computes the exact byte count that writeTo emits and caches it; -1 in memoizedSerializedSize
    * means not yet computed.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            // A total of 1000 zigzags to 2000, which fits a two-byte varint, so this adds 3 with
            // the tag.
            size += CodedOutputStream.computeSInt64Size(1, this.diskTotalSize_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeSInt64Size(2, this.diskUsedSize_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, this.diskType_.getNumber());
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeEnumSize(4, this.diskRwAttributes_.getNumber());
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, this.getFtpServerPathBytes());
         }

         if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeSInt32Size(6, this.ftpServerPort_);
         }

         if ((this.bitField0_ & 64) == 64) {
            // Tag byte, varint length, then the UTF-8 bytes; a set but empty string still costs 2
            // bytes.
            size += CodedOutputStream.computeBytesSize(7, this.getFtpRootPathBytes());
         }

         // Unknown fields are counted so the sum matches writeTo's output.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Java serialization hook, delegated to GeneratedMessage.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Every parseFrom overload merges the input into an empty builder and finishes with
    * buildParsed. The registry variants pass the registry on to mergeFrom.
    */
   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAliveResp$DiskInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAliveResp$DiskInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAliveResp$DiskInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAliveResp$DiskInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(InputStream input) throws IOException {
      return ((OldPCProtos$KeepAliveResp$DiskInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return ((OldPCProtos$KeepAliveResp$DiskInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
   }

   /**
    * Reads one length-prefixed message. It returns null when mergeDelimitedFrom reports false, as
    * it does at end of stream before a prefix.
    */
   public static OldPCProtos$KeepAliveResp$DiskInfo parseDelimitedFrom(InputStream input) throws IOException {
      OldPCProtos$KeepAliveResp$DiskInfo$Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      OldPCProtos$KeepAliveResp$DiskInfo$Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry)?builder.buildParsed():null;
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(CodedInputStream input) throws IOException {
      return ((OldPCProtos$KeepAliveResp$DiskInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
   }

   public static OldPCProtos$KeepAliveResp$DiskInfo$Builder newBuilder() {
      return OldPCProtos$KeepAliveResp$DiskInfo$Builder.create();
   }

   public OldPCProtos$KeepAliveResp$DiskInfo$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts a builder holding a copy of the prototype's set fields; toBuilder calls this with this
    * message.
    */
   public static OldPCProtos$KeepAliveResp$DiskInfo$Builder newBuilder(OldPCProtos$KeepAliveResp$DiskInfo prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public OldPCProtos$KeepAliveResp$DiskInfo$Builder toBuilder() {
      return newBuilder(this);
   }

   /**
    * Builder tied to a parent builder, for when this message is built as part of an enclosing one.
    */
   protected OldPCProtos$KeepAliveResp$DiskInfo$Builder newBuilderForType(BuilderParent parent) {
      OldPCProtos$KeepAliveResp$DiskInfo$Builder builder = new OldPCProtos$KeepAliveResp$DiskInfo$Builder(parent);
      return builder;
   }

   static {
      // Runs after defaultInstance is assigned, so its enums and strings hold defaults rather than
      // null.
      defaultInstance.initFields();
   }
}
