/*
 * Holds an immutable protocol-buffer message with three optional string fields and converts it to
 * and from the wire format. Each field's presence is one bit of bitField0_, and writeTo and
 * getSerializedSize emit a field only when its bit is set. Each string is held as either a String
 * or a ByteString, and the getters switch between the two lazily, caching whichever form they
 * produce. Parsing starts from a fresh builder from newBuilder, whose mergeFrom fills the fields
 * before buildParsed yields the message.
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

public final class OldPCProtos$KeepAlive extends GeneratedMessage implements OldPCProtos$KeepAliveOrBuilder {
   /**
    * Shared instance created with the no-init constructor. Its fields get their empty strings only
    * in the static block at the end, which runs after this initializer because it comes later in
    * the source.
    */
   private static final OldPCProtos$KeepAlive defaultInstance = new OldPCProtos$KeepAlive(true);
   private static final long serialVersionUID = 0L;
   public static final int PC_NAME_FIELD_NUMBER = 1;
   public static final int PC_PEER_ID_FIELD_NUMBER = 2;
   public static final int PC_VERSION_FIELD_NUMBER = 3;
   /**
    * Bit 1 marks pcName_, bit 2 pcPeerId_ and bit 4 pcVersion_. A field whose bit is clear is
    * skipped on output, even if its value is non-empty.
    */
   int bitField0_;
   /**
    * Holds either a String or a ByteString of UTF-8; the other two string fields work the same
    * way.
    */
   Object pcName_;
   Object pcPeerId_;
   Object pcVersion_;
   /**
    * -1 means not yet checked. With no required fields, only 1 is ever stored here.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first runs; after that, the stored count is returned on every
    * call.
    */
   private int memoizedSerializedSize;

   OldPCProtos$KeepAlive(OldPCProtos$KeepAlive$Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private OldPCProtos$KeepAlive(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static OldPCProtos$KeepAlive getDefaultInstance() {
      return defaultInstance;
   }

   public OldPCProtos$KeepAlive getDefaultInstanceForType() {
      return defaultInstance;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return OldPCProtos.internal_static_com_cyvolio_pc_KeepAlive_descriptor;
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return OldPCProtos.internal_static_com_cyvolio_pc_KeepAlive_fieldAccessorTable;
   }

   public boolean hasPcName() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * A cached String is returned directly. Otherwise the bytes are decoded as UTF-8, and the
    * String replaces them only when they are valid. Malformed bytes are therefore kept for
    * re-serialization and decoded again on each call.
    */
   public String getPcName() {
      Object ref = this.pcName_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (Internal.isValidUtf8(bs)) {
            this.pcName_ = s;
         }

         return s;
      }
   }

   /**
    * Encodes a cached String once and stores the ByteString, so repeated size and write passes
    * reuse the same bytes.
    */
   private ByteString getPcNameBytes() {
      Object ref = this.pcName_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.pcName_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasPcPeerId() {
      return (this.bitField0_ & 2) == 2;
   }

   public String getPcPeerId() {
      Object ref = this.pcPeerId_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (Internal.isValidUtf8(bs)) {
            this.pcPeerId_ = s;
         }

         return s;
      }
   }

   private ByteString getPcPeerIdBytes() {
      Object ref = this.pcPeerId_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.pcPeerId_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasPcVersion() {
      return (this.bitField0_ & 4) == 4;
   }

   public String getPcVersion() {
      Object ref = this.pcVersion_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (Internal.isValidUtf8(bs)) {
            this.pcVersion_ = s;
         }

         return s;
      }
   }

   private ByteString getPcVersionBytes() {
      Object ref = this.pcVersion_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.pcVersion_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Gives defaultInstance empty strings. bitField0_ is left at 0, so its has-methods still report
    * false.
    */
   private void initFields() {
      this.pcName_ = "";
      this.pcPeerId_ = "";
      this.pcVersion_ = "";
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
      // Fills the size cache first. Through the Bytes getters, this also turns every present
      // String into its ByteString before any bytes are written.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getPcNameBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.getPcPeerIdBytes());
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeBytes(3, this.getPcVersionBytes());
      }

      // Unknown fields kept from parsing are written last, after fields 1 to 3.
      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            // Each string costs a tag byte, a varint length and the bytes; a 5-byte name gives 1 +
            // 1 + 5 = 7.
            size += CodedOutputStream.computeBytesSize(1, this.getPcNameBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getPcPeerIdBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getPcVersionBytes());
         }

         // Unknown fields are counted so the total matches what writeTo emits.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Java serialization hook, delegated to GeneratedMessage, which supplies the object written in
    * place of this one.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Each parseFrom overload merges the input into an empty builder and finishes with buildParsed.
    * The registry variants pass the registry on to mergeFrom.
    */
   public static OldPCProtos$KeepAlive parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAlive$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static OldPCProtos$KeepAlive parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAlive$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static OldPCProtos$KeepAlive parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAlive$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static OldPCProtos$KeepAlive parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((OldPCProtos$KeepAlive$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static OldPCProtos$KeepAlive parseFrom(InputStream input) throws IOException {
      return ((OldPCProtos$KeepAlive$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static OldPCProtos$KeepAlive parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return ((OldPCProtos$KeepAlive$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
   }

   public static OldPCProtos$KeepAlive parseDelimitedFrom(InputStream input) throws IOException {
      OldPCProtos$KeepAlive$Builder builder = newBuilder();
      // Returns null instead of a message when mergeDelimitedFrom reports false, as it does when
      // the stream ends before a length prefix.
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static OldPCProtos$KeepAlive parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      OldPCProtos$KeepAlive$Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry)?builder.buildParsed():null;
   }

   public static OldPCProtos$KeepAlive parseFrom(CodedInputStream input) throws IOException {
      return ((OldPCProtos$KeepAlive$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static OldPCProtos$KeepAlive parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
   }

   public static OldPCProtos$KeepAlive$Builder newBuilder() {
      return OldPCProtos$KeepAlive$Builder.create();
   }

   public OldPCProtos$KeepAlive$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts a builder holding the prototype's set fields; toBuilder calls this with this message.
    */
   public static OldPCProtos$KeepAlive$Builder newBuilder(OldPCProtos$KeepAlive prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public OldPCProtos$KeepAlive$Builder toBuilder() {
      return newBuilder(this);
   }

   protected OldPCProtos$KeepAlive$Builder newBuilderForType(BuilderParent parent) {
      OldPCProtos$KeepAlive$Builder builder = new OldPCProtos$KeepAlive$Builder(parent);
      return builder;
   }

   static {
      // Runs after defaultInstance is assigned, so getters on it return empty strings rather than
      // null.
      defaultInstance.initFields();
   }
}
