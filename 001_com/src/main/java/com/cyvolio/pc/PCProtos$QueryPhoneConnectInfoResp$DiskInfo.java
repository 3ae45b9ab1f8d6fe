/*
 * Holds six optional fields: total and used sizes, a type enum, a read/write permission enum, a
 * path string and a port number. Each field is tracked by one bit in bitField0_. Parsing goes
 * through a fresh builder and buildParsed. getSerializedSize and writeTo visit the fields in
 * field-number order, emit only those whose bit is set, and then append unknown fields. Sizes and
 * the port use zigzag (sint) varints, enums are written as their numbers, and the path is stored
 * as a String or ByteString and converted when read. The computed size and the initialized flag
 * are memoized, with -1 meaning not yet computed.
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

public final class PCProtos$QueryPhoneConnectInfoResp$DiskInfo extends GeneratedMessage implements PCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder {
   private static final PCProtos$QueryPhoneConnectInfoResp$DiskInfo defaultInstance;
   public static final int DISK_RW_ATTRIBUTES_FIELD_NUMBER = 4;
   public static final int DISK_TOTAL_SIZE_FIELD_NUMBER = 1;
   public static final int DISK_TYPE_FIELD_NUMBER = 3;
   public static final int DISK_USED_SIZE_FIELD_NUMBER = 2;
   public static final int FTP_SERVER_PATH_FIELD_NUMBER = 5;
   public static final int FTP_SERVER_PORT_FIELD_NUMBER = 6;
   private static final long serialVersionUID = 0L;
   /**
    * Bit values: 1 total size, 2 used size, 4 type, 8 read/write attributes, 16 path, 32 port. The
    * bits follow field numbers 1 to 6, not the order of the constants above.
    */
   int bitField0_;
   /**
    * Null until initFields runs or a value is assigned. With bit 8 set, sizing and writing call
    * getNumber on it.
    */
   PCProtos$PhoneDiskPermission diskRwAttributes_;
   long diskTotalSize_;
   PCProtos$PhoneDiskType diskType_;
   long diskUsedSize_;
   /**
    * Holds either a String or a ByteString; the getters cast to one of these two types.
    */
   Object ftpServerPath_;
   int ftpServerPort_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;

   static {
      defaultInstance = new PCProtos$QueryPhoneConnectInfoResp$DiskInfo(true);
      // The noInit constructor leaves the enum and path fields null, so initFields must run before
      // the default instance is read or written.
      defaultInstance.initFields();
   }

   /**
    * Does not touch the field values or bitField0_; it only sets both memo sentinels to -1.
    */
   PCProtos$QueryPhoneConnectInfoResp$DiskInfo(PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private PCProtos$QueryPhoneConnectInfoResp$DiskInfo(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo getDefaultInstance() {
      return defaultInstance;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_descriptor;
   }

   /**
    * A String path is encoded to UTF-8 once and cached back, so later sizing and writing reuse the
    * same ByteString.
    */
   private ByteString getFtpServerPathBytes() {
      Object value = this.ftpServerPath_;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.ftpServerPath_ = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   /**
    * These defaults are what the getters return while a field's bit is clear: zero sizes and port,
    * PHONE_DISK_MEMORY, PHONE_DISK_READ_ONLY and an empty path.
    */
   private void initFields() {
      this.diskTotalSize_ = 0L;
      this.diskUsedSize_ = 0L;
      this.diskType_ = PCProtos$PhoneDiskType.PHONE_DISK_MEMORY;
      this.diskRwAttributes_ = PCProtos$PhoneDiskPermission.PHONE_DISK_READ_ONLY;
      this.ftpServerPath_ = "";
      this.ftpServerPort_ = 0;
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilder() {
      return PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder.create();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilder(PCProtos$QueryPhoneConnectInfoResp$DiskInfo prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseDelimitedFrom(InputStream input) throws IOException {
      PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder builder = newBuilder();
      // Returns null, instead of throwing, when the stream ends before a length prefix is read.
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry)?builder.buildParsed():null;
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // Every parseFrom overload follows this same path: fresh builder, merge the input, then
      // buildParsed. Only the input type and the optional extension registry differ.
      return ((PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(CodedInputStream input) throws IOException {
      return ((PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(InputStream input) throws IOException {
      return ((PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return ((PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfoResp$DiskInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public PCProtos$QueryPhoneConnectInfoResp$DiskInfo getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * The getters return the stored value whether or not its bit is set. Only the has methods tell
    * an absent field apart from a set zero or default value.
    */
   public PCProtos$PhoneDiskPermission getDiskRwAttributes() {
      return this.diskRwAttributes_;
   }

   public long getDiskTotalSize() {
      return this.diskTotalSize_;
   }

   public PCProtos$PhoneDiskType getDiskType() {
      return this.diskType_;
   }

   public long getDiskUsedSize() {
      return this.diskUsedSize_;
   }

   /**
    * If the bytes are not valid UTF-8, the decoded text is returned but the ByteString is kept, so
    * writeTo emits the original bytes and decoding repeats on every call.
    */
   public String getFtpServerPath() {
      Object value = this.ftpServerPath_;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.ftpServerPath_ = text;
         }

         return text;
      }
   }

   public int getFtpServerPort() {
      return this.ftpServerPort_;
   }

   public int getSerializedSize() {
      int cachedSize = this.memoizedSerializedSize;
      if(cachedSize != -1) {
         return cachedSize;
      } else {
         int size = 0;
         if((1 & this.bitField0_) == 1) {
            // sint64 zigzag-encodes first: a used size of -1 becomes 1, which takes one varint
            // byte plus one tag byte, so 2 bytes. Small negative values therefore stay short.
            size = 0 + CodedOutputStream.computeSInt64Size(1, this.diskTotalSize_);
         }

         if((2 & this.bitField0_) == 2) {
            size += CodedOutputStream.computeSInt64Size(2, this.diskUsedSize_);
         }

         if((4 & this.bitField0_) == 4) {
            // Enums cost one tag byte plus the varint of getNumber(), not of the Java ordinal.
            size += CodedOutputStream.computeEnumSize(3, this.diskType_.getNumber());
         }

         if((8 & this.bitField0_) == 8) {
            size += CodedOutputStream.computeEnumSize(4, this.diskRwAttributes_.getNumber());
         }

         if((16 & this.bitField0_) == 16) {
            size += CodedOutputStream.computeBytesSize(5, this.getFtpServerPathBytes());
         }

         if((32 & this.bitField0_) == 32) {
            // Example: port 21 zigzags to 42, giving 1 tag byte + 1 value byte = 2 bytes. Port
            // 8080 zigzags to 16160, which is below 16384, so it takes 2 value bytes for 3 bytes
            // in total.
            size += CodedOutputStream.computeSInt32Size(6, this.ftpServerPort_);
         }

         // Unknown fields kept from parsing are added, so they round-trip unchanged.
         int totalSize = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = totalSize;
         return totalSize;
      }
   }

   public boolean hasDiskRwAttributes() {
      return (8 & this.bitField0_) == 8;
   }

   public boolean hasDiskTotalSize() {
      return (1 & this.bitField0_) == 1;
   }

   public boolean hasDiskType() {
      return (4 & this.bitField0_) == 4;
   }

   public boolean hasDiskUsedSize() {
      return (2 & this.bitField0_) == 2;
   }

   public boolean hasFtpServerPath() {
      return (16 & this.bitField0_) == 16;
   }

   public boolean hasFtpServerPort() {
      return (32 & this.bitField0_) == 32;
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_DiskInfo_fieldAccessorTable;
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      // The message has no required fields, so the first call stores 1 and every call returns
      // true.
      if(initialized == -1) {
         this.memoizedIsInitialized = 1;
         return true;
      } else {
         return initialized == 1;
      }
   }

   public PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Creates a builder attached to a parent builder, for editing this message as a nested field.
    */
   protected PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder newBuilderForType(BuilderParent parent) {
      return new PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder(parent);
   }

   public PCProtos$QueryPhoneConnectInfoResp$DiskInfo$Builder toBuilder() {
      return newBuilder(this);
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Called for its side effects: it memoizes the size and converts a String path to ByteString
      // before writing starts.
      this.getSerializedSize();
      if((1 & this.bitField0_) == 1) {
         output.writeSInt64(1, this.diskTotalSize_);
      }

      if((2 & this.bitField0_) == 2) {
         output.writeSInt64(2, this.diskUsedSize_);
      }

      if((4 & this.bitField0_) == 4) {
         // The numeric value is written, so a reader must map it back to the enum itself.
         output.writeEnum(3, this.diskType_.getNumber());
      }

      if((8 & this.bitField0_) == 8) {
         output.writeEnum(4, this.diskRwAttributes_.getNumber());
      }

      if((16 & this.bitField0_) == 16) {
         output.writeBytes(5, this.getFtpServerPathBytes());
      }

      if((32 & this.bitField0_) == 32) {
         output.writeSInt32(6, this.ftpServerPort_);
      }

      // Unknown fields are written last, after the known fields in ascending field-number order.
      this.getUnknownFields().writeTo(output);
   }
}
