/*
 * Holds a query message with two optional text fields, a peer id (field 1) and a version (field
 * 2), and converts it to and from the protocol buffer wire format. Each static parse method
 * creates an empty builder, merges the input into it and calls buildParsed. getSerializedSize and
 * writeTo both check the same presence bits in bitField0_, in the same order. Each text field is
 * stored as either a String or a ByteString and changes form when read: the private byte getters
 * cache the UTF-8 encoding, and the public getters cache the decoded text. The serialized size and
 * the initialized flag are each computed once and memoized, with -1 meaning not yet computed.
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

public final class PCProtos$QueryPhoneConnectInfo extends GeneratedMessage implements PCProtos$QueryPhoneConnectInfoOrBuilder {
   /**
    * This one empty instance is built in the static block and is returned by both
    * getDefaultInstance and getDefaultInstanceForType.
    */
   private static final PCProtos$QueryPhoneConnectInfo defaultInstance;
   public static final int PC_PEER_ID_FIELD_NUMBER = 1;
   public static final int PC_VERSION_FIELD_NUMBER = 2;
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits: 1 marks pcPeerId_ and 2 marks pcVersion_. Sizing and writing skip any field
    * whose bit is clear, even if the field holds text.
    */
   int bitField0_;
   /**
    * Holds either a String or a ByteString; the getters cast to one of these two types, so any
    * other value fails.
    */
   Object pcPeerId_;
   Object pcVersion_;
   private byte memoizedIsInitialized;
   /**
    * Once set, the cached value is returned on every later call without reading the fields again.
    */
   private int memoizedSerializedSize;

   static {
      // The noInit constructor leaves both text fields null, so initFields must run before the
      // default instance's getters are used.
      defaultInstance = new PCProtos$QueryPhoneConnectInfo(true);
      defaultInstance.initFields();
   }

   /**
    * Does not touch the field values or bitField0_; it only sets both memo sentinels to -1.
    */
   PCProtos$QueryPhoneConnectInfo(PCProtos$QueryPhoneConnectInfo$Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private PCProtos$QueryPhoneConnectInfo(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static PCProtos$QueryPhoneConnectInfo getDefaultInstance() {
      return defaultInstance;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_descriptor;
   }

   /**
    * A String is encoded to UTF-8 once and the ByteString is stored back, so repeated sizing and
    * writing reuse the same bytes.
    */
   private ByteString getPcPeerIdBytes() {
      Object value = this.pcPeerId_;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.pcPeerId_ = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   private ByteString getPcVersionBytes() {
      Object value = this.pcVersion_;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.pcVersion_ = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   /**
    * Empty strings, together with bitField0_ left at 0, make the default instance return "" from
    * both getters and false from both has methods.
    */
   private void initFields() {
      this.pcPeerId_ = "";
      this.pcVersion_ = "";
   }

   public static PCProtos$QueryPhoneConnectInfo$Builder newBuilder() {
      return PCProtos$QueryPhoneConnectInfo$Builder.create();
   }

   public static PCProtos$QueryPhoneConnectInfo$Builder newBuilder(PCProtos$QueryPhoneConnectInfo prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static PCProtos$QueryPhoneConnectInfo parseDelimitedFrom(InputStream input) throws IOException {
      PCProtos$QueryPhoneConnectInfo$Builder builder = newBuilder();
      // mergeDelimitedFrom reads a varint length prefix and then that many bytes. If the stream
      // ends before any byte is read, it returns false and this method returns null instead of
      // throwing.
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static PCProtos$QueryPhoneConnectInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      PCProtos$QueryPhoneConnectInfo$Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry)?builder.buildParsed():null;
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // Every parseFrom overload follows this same path: fresh builder, merge the input, then
      // buildParsed. Only the input type and the optional extension registry differ.
      return ((PCProtos$QueryPhoneConnectInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((PCProtos$QueryPhoneConnectInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(CodedInputStream input) throws IOException {
      return ((PCProtos$QueryPhoneConnectInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(InputStream input) throws IOException {
      return ((PCProtos$QueryPhoneConnectInfo$Builder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return ((PCProtos$QueryPhoneConnectInfo$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((PCProtos$QueryPhoneConnectInfo$Builder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static PCProtos$QueryPhoneConnectInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return ((PCProtos$QueryPhoneConnectInfo$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
   }

   public PCProtos$QueryPhoneConnectInfo getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * If the stored bytes are not valid UTF-8, the decoded text (with replacement characters) is
    * returned but the ByteString is kept. The original bytes are then written back unchanged, and
    * decoding repeats on every call.
    */
   public String getPcPeerId() {
      Object value = this.pcPeerId_;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.pcPeerId_ = text;
         }

         return text;
      }
   }

   public String getPcVersion() {
      Object value = this.pcVersion_;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.pcVersion_ = text;
         }

         return text;
      }
   }

   public int getSerializedSize() {
      int cachedSize = this.memoizedSerializedSize;
      if(cachedSize != -1) {
         return cachedSize;
      } else {
         // Example: with peer id "abc" and version "1.0" both set, each field costs 1 tag byte + 1
         // length byte + 3 bytes, so the total is 10 bytes plus any unknown fields.
         int size = 0;
         if((1 & this.bitField0_) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, this.getPcPeerIdBytes());
         }

         if((2 & this.bitField0_) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getPcVersionBytes());
         }

         // Unknown fields kept from parsing are counted, so they survive a parse-and-write round
         // trip.
         int totalSize = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = totalSize;
         return totalSize;
      }
   }

   public boolean hasPcPeerId() {
      return (1 & this.bitField0_) == 1;
   }

   public boolean hasPcVersion() {
      return (2 & this.bitField0_) == 2;
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfo_fieldAccessorTable;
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

   public PCProtos$QueryPhoneConnectInfo$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Creates a builder attached to a parent builder, for editing this message as a nested field.
    */
   protected PCProtos$QueryPhoneConnectInfo$Builder newBuilderForType(BuilderParent parent) {
      return new PCProtos$QueryPhoneConnectInfo$Builder(parent);
   }

   public PCProtos$QueryPhoneConnectInfo$Builder toBuilder() {
      return newBuilder(this);
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Called for its side effects: it memoizes the size and, through the byte getters, converts
      // String fields to ByteString before anything is written.
      this.getSerializedSize();
      if((1 & this.bitField0_) == 1) {
         output.writeBytes(1, this.getPcPeerIdBytes());
      }

      if((2 & this.bitField0_) == 2) {
         output.writeBytes(2, this.getPcVersionBytes());
      }

      // Unknown fields are written last, after the known fields in ascending field-number order.
      this.getUnknownFields().writeTo(output);
   }
}
