/*
 * Holds the request that asks a phone for its device details: the PC's peer id, name, version and
 * TCP port, encoded as a protobuf message. Messages are made through the builder; every parse
 * method creates a fresh builder, merges the input into it, and finishes with buildParsed. String
 * fields are kept as either a String or a ByteString and switched lazily. bitField0_ records which
 * fields are present. getSerializedSize and writeTo emit only those fields, in field-number order,
 * followed by unknown fields. The size is computed once and cached, and writeTo computes it before
 * writing.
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

public final class PCProtos$QueryPhoneDeviceInfo extends GeneratedMessage implements PCProtos$QueryPhoneDeviceInfoOrBuilder
{
    /**
     * Wire tag numbers. They must agree with the numbers passed to CodedOutputStream below, where
     * the peer id (1) is written first even though the name's constant is declared first.
     */
    public static final int PC_NAME_FIELD_NUMBER = 2;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    public static final int PC_VERSION_FIELD_NUMBER = 3;
    public static final int TCP_PORT_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType; the
     * static block gives it empty strings and port 0.
     */
    private static final PCProtos$QueryPhoneDeviceInfo defaultInstance;
    /**
     * Presence bits: 1 peer id, 2 name, 4 version, 8 TCP port. A field is sized and written only
     * when its bit is set, so a default value with its bit set is still sent.
     */
    int bitField0_;
    /**
     * Each string field holds either a String or a ByteString; the getters below convert between
     * the two and store the converted form back.
     */
    Object pcName_;
    Object pcPeerId_;
    Object pcVersion_;
    int tcpPort_;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; once getSerializedSize stores a count here, later calls return it
     * without looking at the fields again.
     */
    private int memoizedSerializedSize;

    static
    {
        defaultInstance = new PCProtos$QueryPhoneDeviceInfo(true);
        defaultInstance.initFields();
    }

    /**
     * Used only for the default instance; the flag is ignored, and the field objects stay null
     * until the static block calls initFields.
     */
    private PCProtos$QueryPhoneDeviceInfo(boolean flag)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * The builder's path to a message; both caches start at -1 so size and initialization are
     * worked out on first use.
     */
    PCProtos$QueryPhoneDeviceInfo(PCProtos$QueryPhoneDeviceInfo$Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static PCProtos$QueryPhoneDeviceInfo getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_descriptor;
    }

    /**
     * Encodes the name once and stores the ByteString in place of the String, so repeated size and
     * write passes reuse the same bytes.
     */
    private ByteString getPcNameBytes()
    {
        Object obj = pcName_;
        if (!(obj instanceof String))return (ByteString)obj;
        ByteString b=ByteString.copyFromUtf8((String)obj);
        pcName_ = b;
        return b;
    }


    /**
     * Same convert-and-store pattern as getPcNameBytes, for the peer id.
     */
    private ByteString getPcPeerIdBytes()
    {
        Object obj = pcPeerId_;
        if(!(obj instanceof String))return (ByteString)obj;
        ByteString b=ByteString.copyFromUtf8((String)obj);
		pcPeerId_=b;
		return b;
    }

    /**
     * Same convert-and-store pattern, for the version.
     */
    private ByteString getPcVersionBytes()
    {
        Object obj=pcVersion_;
        if(!(obj instanceof String)) 
			return (ByteString)obj;
		ByteString b=ByteString.copyFromUtf8((String)obj);
		pcVersion_=b;
		return b;
    }

    /**
     * Protobuf defaults: empty strings and port 0, returned by getters when a field is absent.
     */
    private void initFields()
    {
        pcPeerId_ = "";
        pcName_ = "";
        pcVersion_ = "";
        tcpPort_ = 0;
    }

    public static PCProtos$QueryPhoneDeviceInfo$Builder newBuilder()
    {
        return PCProtos$QueryPhoneDeviceInfo$Builder.create();
    }

    public static PCProtos$QueryPhoneDeviceInfo$Builder newBuilder(PCProtos$QueryPhoneDeviceInfo info)
    {
        return newBuilder().mergeFrom(info);
    }

    /**
     * Reads one length-prefixed message. Returns null when mergeDelimitedFrom reports false, which
     * it does when the stream is already at its end, so a caller can loop until null.
     */
    public static PCProtos$QueryPhoneDeviceInfo parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        PCProtos$QueryPhoneDeviceInfo$Builder builder = newBuilder();
        if(builder.mergeDelimitedFrom(inputstream))
			return builder.buildParsed();
		return null;
    }

    public static PCProtos$QueryPhoneDeviceInfo parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        PCProtos$QueryPhoneDeviceInfo$Builder builder = newBuilder();
        if( builder.mergeDelimitedFrom(inputstream, extensionregistrylite))
			return builder.buildParsed();
		return null;
    }

    /**
     * Every parseFrom overload takes one path: a new builder merges the whole input, then
     * buildParsed returns the message.
     */
    public static PCProtos$QueryPhoneDeviceInfo parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfo$Builder) (newBuilder().mergeFrom(bytestring))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfo parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfo$Builder) (newBuilder().mergeFrom(bytestring, extensionregistrylite))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfo parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        return ((PCProtos$QueryPhoneDeviceInfo$Builder) (newBuilder().mergeFrom(codedinputstream))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfo parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws java.io.IOException
    {
        return newBuilder().mergeFrom(codedinputstream, extensionregistrylite).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfo parseFrom(InputStream inputstream)
        throws IOException
    {
        return ((PCProtos$QueryPhoneDeviceInfo$Builder) (newBuilder().mergeFrom(inputstream))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfo parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return ((PCProtos$QueryPhoneDeviceInfo$Builder) (newBuilder().mergeFrom(inputstream, extensionregistrylite))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfo parseFrom(byte bytes[])
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfo$Builder) (newBuilder().mergeFrom(bytes))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfo parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfo$Builder) (newBuilder().mergeFrom(bytes, extensionregistrylite))).buildParsed();
    }

    public PCProtos$QueryPhoneDeviceInfo getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Decodes stored bytes on demand. The String replaces the bytes only when they are valid
     * UTF-8; otherwise each call decodes again and the original bytes are kept, so writeTo sends
     * them unchanged.
     */
    public String getPcName()
    {
        Object obj = pcName_;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            obj = (ByteString)obj;
            String s = ((ByteString) (obj)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (obj))))
                pcName_ = s;
            return s;
        }
    }

    /**
     * Same lazy decode as getPcName, for the peer id.
     */
    public String getPcPeerId()
    {
        Object obj = pcPeerId_;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            obj = (ByteString)obj;
            String s = ((ByteString) (obj)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (obj))))
                pcPeerId_ = s;
            return s;
        }
    }

    /**
     * Same lazy decode as getPcName, for the version.
     */
    public String getPcVersion()
    {
        Object obj = pcVersion_;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            obj = (ByteString)obj;
            String s = ((ByteString) (obj)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (obj))))
                pcVersion_ = s;
            return s;
        }
    }

    /**
     * Adds the encoded size of each present field and of the unknown fields, then caches the
     * total.
     */
    public int getSerializedSize()
    {
        int j = memoizedSerializedSize;
        if(j == -1)
        {
			int i=0;
            if((bitField0_ & 1) == 1)
            {
                // The running total i starts here when the peer id is present. Example: peer id
                // "abc" takes a 1-byte tag, a 1-byte length and 3 data bytes, so 5.
                i = j = 0 + CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes());
            }
            if((bitField0_ & 2) == 2)
                i += CodedOutputStream.computeBytesSize(2, getPcNameBytes());
            if((bitField0_ & 4) == 4)
                i += CodedOutputStream.computeBytesSize(3, getPcVersionBytes());
            // The port uses zigzag sint32 encoding: 8080 becomes 16160, which fits a 2-byte
            // varint, so with the tag the field takes 3 bytes.
            if((bitField0_ & 8) == 8)
                i += CodedOutputStream.computeSInt32Size(4, tcpPort_);
            // Fields read during parsing that this type doesn't define are counted, so the total
            // matches what writeTo emits.
            i += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = i;
            return i;
        } else
        {
            return j;
        }
    }

    public int getTcpPort()
    {
        return tcpPort_;
    }

    public boolean hasPcName()
    {
        return (bitField0_ & 2) == 2;
    }

    public boolean hasPcPeerId()
    {
        return (bitField0_ & 1) == 1;
    }

    public boolean hasPcVersion()
    {
        return (bitField0_ & 4) == 4;
    }

    public boolean hasTcpPort()
    {
        return (bitField0_ & 8) == 8;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfo_fieldAccessorTable;
    }

    /**
     * No field is required, so this always ends up true; the byte only caches that answer.
     */
    public final boolean isInitialized()
    {
        byte initialized = memoizedIsInitialized;
        if(initialized != -1)
        {
            return initialized == 1;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public PCProtos$QueryPhoneDeviceInfo$Builder newBuilderForType()
    {
        return newBuilder();
    }

    protected PCProtos$QueryPhoneDeviceInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
    {
        return new PCProtos$QueryPhoneDeviceInfo$Builder(builderparent);
    }

    /**
     * Returns a builder prefilled with this message's fields, for making a changed copy.
     */
    public PCProtos$QueryPhoneDeviceInfo$Builder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * Java serialization goes through GeneratedMessage's replacement object instead of these
     * fields.
     */
    protected Object writeReplace()
        throws ObjectStreamException
    {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Called first to fill the size cache; on a first call it also turns String fields into
        // ByteStrings, which the byte getters below then reuse.
        getSerializedSize();
        if((bitField0_ & 1) == 1 )
            codedoutputstream.writeBytes(1, getPcPeerIdBytes());
        if((bitField0_ & 2) == 2 )
            codedoutputstream.writeBytes(2, getPcNameBytes());
        if((bitField0_ & 4) == 4)
            codedoutputstream.writeBytes(3, getPcVersionBytes());
        if((bitField0_ & 8) == 8)
            codedoutputstream.writeSInt32(4, tcpPort_);
        // Unknown fields go last, after the known fields in ascending tag order.
        getUnknownFields().writeTo(codedoutputstream);
    }



}
