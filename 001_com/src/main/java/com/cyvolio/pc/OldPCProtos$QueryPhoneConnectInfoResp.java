/*
 * Represents a protobuf message with five string fields, two zigzag-encoded integers and a
 * repeated list of nested DiskInfo messages. bitField0_ records which singular fields were set.
 * Instances come from the builder or from the static parseFrom and parseDelimitedFrom methods,
 * each of which merges input into a fresh builder and calls buildParsed. String fields are stored
 * as either a String or a ByteString and switched on demand: the public getters cache decoded
 * text, while the private byte getters cache encoded bytes for getSerializedSize and writeTo.
 * writeTo calls getSerializedSize first so the size is memoized, then writes the set fields in
 * field-number order, followed by any unknown fields.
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
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class OldPCProtos$QueryPhoneConnectInfoResp extends GeneratedMessage
    implements OldPCProtos$QueryPhoneConnectInfoRespOrBuilder
{
    /**
     * Takes a builder and leaves both memo fields at -1, so initialization and size are worked out
     * on first request rather than taken from earlier values.
     */
    OldPCProtos$QueryPhoneConnectInfoResp( OldPCProtos$QueryPhoneConnectInfoResp$Builder builder )
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Only the static block calls this; the flag only distinguishes the signature, and every field
     * stays null until initFields runs.
     */
    private OldPCProtos$QueryPhoneConnectInfoResp( boolean noInit )
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private static final long serialVersionUID = 0L;
    private static final OldPCProtos$QueryPhoneConnectInfoResp defaultInstance;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized fills it in on its first
     * call.
     */
    private byte memoizedIsInitialized;
    /**
     * Each string field holds either a String or a ByteString, switched by its public getter and
     * its private byte getter.
     */
    Object pcPeerId_;
    Object phonePeerId_;
    Object phoneId_;
    int batteryPower_;
    /**
     * A repeated field has no presence bit, since its size serves as its presence.
     */
    List diskInfos_;
    Object defaultFtpPath_;
    Object appVersion_;
    int phoneConnentType_;
    public static final int PC_PEER_ID_FIELD_NUMBER = 1;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    /**
     * Presence bits for the singular fields are 1 pcPeerId, 2 phonePeerId, 4 phoneId, 8
     * batteryPower, 16 defaultFtpPath, 32 appVersion and 64 phoneConnentType. Bit 16 maps to field
     * 6 because field 5 is the list.
     */
    int bitField0_;
    /**
     * Stays -1 until getSerializedSize first runs; after that the cached total is returned, so
     * fields must not change once the size has been computed.
     */
    private int memoizedSerializedSize;
    public static final int BATTERY_POWER_FIELD_NUMBER = 4;
    public static final int DISK_INFOS_FIELD_NUMBER = 5;
    public static final int DEFAULT_FTP_PATH_FIELD_NUMBER = 6;
    public static final int APP_VERSION_FIELD_NUMBER = 7;
    public static final int PHONE_CONNENT_TYPE_FIELD_NUMBER = 8;

    /**
     * Builds the shared default instance, which getDefaultInstance and getDefaultInstanceForType
     * return; initFields is needed so its getters return empty values and not null.
     */
    static
    {
        defaultInstance = new OldPCProtos$QueryPhoneConnectInfoResp(true);
        defaultInstance.initFields();
    }

    /**
     * Gives each unset field its protobuf default: empty strings, zero ints and an immutable empty
     * list.
     */
    private void initFields()
    {
        pcPeerId_ = "";
        phonePeerId_ = "";
        phoneId_ = "";
        batteryPower_ = 0;
        diskInfos_ = Collections.emptyList();
        defaultFtpPath_ = "";
        appVersion_ = "";
        phoneConnentType_ = 0;
    }

    @Override
    public boolean hasPcPeerId()
    {
        // Tests bit 1 only; when the bit is clear the getter still returns the empty-string
        // default.
        return ( 1 == ( bitField0_ & 1 ) );
    }

    // String fields hold either a String or a ByteString and are converted lazily
    @Override
    public String getPcPeerId()
    {
        Object ref = pcPeerId_;
        if ( !( ref instanceof String ) )
        {
            String text = ( ( ByteString ) ref ).toStringUtf8();
            // Caches the decoded String only when the bytes are valid UTF-8. Otherwise each call
            // decodes again, and toStringUtf8 substitutes replacement characters, so the original
            // bytes stay in the field for re-serialization.
            if ( Internal.isValidUtf8(( ByteString ) ref) )
            {
                pcPeerId_ = text;
            }
            ref = text;
        }
        return ( String ) ref;
    }

    /**
     * Encodes the String to UTF-8 once and stores the ByteString back in the field, so
     * getSerializedSize and writeTo reuse it; a later getPcPeerId converts it back to text.
     */
    private ByteString getPcPeerIdBytes()
    {
        Object ref = pcPeerId_;
        if ( ref instanceof String )
        {
            ByteString converted = ByteString.copyFromUtf8(( String ) ref);
            pcPeerId_ = converted;
            return converted;
        }
        else
        {
            ByteString bytes = ( ByteString ) ref;
            return bytes;
        }
    }

    @Override
    public boolean hasPhonePeerId()
    {
        return ( 2 == ( bitField0_ & 2 ) );
    }

    @Override
    public String getPhonePeerId()
    {
        Object ref = phonePeerId_;
        if ( !( ref instanceof String ) )
        {
            String text = ( ( ByteString ) ref ).toStringUtf8();
            if ( Internal.isValidUtf8(( ByteString ) ref) )
            {
                phonePeerId_ = text;
            }
            ref = text;
        }
        return ( String ) ref;
    }

    private ByteString getPhonePeerIdBytes()
    {
        Object ref = phonePeerId_;
        if ( ref instanceof String )
        {
            ByteString converted = ByteString.copyFromUtf8(( String ) ref);
            phonePeerId_ = converted;
            return converted;
        }
        else
        {
            ByteString bytes = ( ByteString ) ref;
            return bytes;
        }
    }

    @Override
    public boolean hasPhoneId()
    {
        return ( 4 == ( bitField0_ & 4 ) );
    }

    @Override
    public String getPhoneId()
    {
        Object ref = phoneId_;
        if ( !( ref instanceof String ) )
        {
            String text = ( ( ByteString ) ref ).toStringUtf8();
            if ( Internal.isValidUtf8(( ByteString ) ref) )
            {
                phoneId_ = text;
            }
            ref = text;
        }
        return ( String ) ref;
    }

    private ByteString getPhoneIdBytes()
    {
        Object ref = phoneId_;
        if ( ref instanceof String )
        {
            ByteString converted = ByteString.copyFromUtf8(( String ) ref);
            phoneId_ = converted;
            return converted;
        }
        else
        {
            ByteString bytes = ( ByteString ) ref;
            return bytes;
        }
    }

    @Override
    public boolean hasBatteryPower()
    {
        return ( 8 == ( bitField0_ & 8 ) );
    }

    @Override
    public int getBatteryPower()
    {
        return batteryPower_;
    }

    /**
     * Returns the stored list itself with no copy; after initFields it is an immutable empty list.
     */
    @Override
    public List getDiskInfosList()
    {
        return diskInfos_;
    }

    @Override
    public List getDiskInfosOrBuilderList()
    {
        // Returns the same list as getDiskInfosList, because each stored element is cast to the
        // OrBuilder type when read.
        return diskInfos_;
    }

    @Override
    public int getDiskInfosCount()
    {
        return diskInfos_.size();
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo getDiskInfos( int index )
    {
        // Casts from the raw List; an index outside 0 to count minus 1 throws from the list's get.
        return ( OldPCProtos$QueryPhoneConnectInfoResp$DiskInfo ) diskInfos_.get(index);
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder getDiskInfosOrBuilder( int index )
    {
        return ( OldPCProtos$QueryPhoneConnectInfoResp$DiskInfoOrBuilder ) diskInfos_.get(index);
    }

    @Override
    public boolean hasDefaultFtpPath()
    {
        return ( 16 == ( bitField0_ & 16 ) );
    }

    @Override
    public String getDefaultFtpPath()
    {
        Object ref = defaultFtpPath_;
        if ( !( ref instanceof String ) )
        {
            String text = ( ( ByteString ) ref ).toStringUtf8();
            if ( Internal.isValidUtf8(( ByteString ) ref) )
            {
                defaultFtpPath_ = text;
            }
            ref = text;
        }
        return ( String ) ref;
    }

    private ByteString getDefaultFtpPathBytes()
    {
        Object ref = defaultFtpPath_;
        if ( ref instanceof String )
        {
            ByteString converted = ByteString.copyFromUtf8(( String ) ref);
            defaultFtpPath_ = converted;
            return converted;
        }
        else
        {
            ByteString bytes = ( ByteString ) ref;
            return bytes;
        }
    }

    @Override
    public boolean hasAppVersion()
    {
        return ( 32 == ( bitField0_ & 32 ) );
    }

    @Override
    public String getAppVersion()
    {
        Object ref = appVersion_;
        if ( !( ref instanceof String ) )
        {
            String text = ( ( ByteString ) ref ).toStringUtf8();
            if ( Internal.isValidUtf8(( ByteString ) ref) )
            {
                appVersion_ = text;
            }
            ref = text;
        }
        return ( String ) ref;
    }

    private ByteString getAppVersionBytes()
    {
        Object ref = appVersion_;
        if ( ref instanceof String )
        {
            ByteString converted = ByteString.copyFromUtf8(( String ) ref);
            appVersion_ = converted;
            return converted;
        }
        else
        {
            ByteString bytes = ( ByteString ) ref;
            return bytes;
        }
    }

    @Override
    public boolean hasPhoneConnentType()
    {
        return ( 64 == ( bitField0_ & 64 ) );
    }

    @Override
    public int getPhoneConnentType()
    {
        return phoneConnentType_;
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp getDefaultInstance()
    {
        return defaultInstance;
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_descriptor;
    }

    /**
     * Reflection-based field access uses the accessor table held by OldPCProtos.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return OldPCProtos.internal_static_com_cyvolio_pc_QueryPhoneConnectInfoResp_fieldAccessorTable;
    }

    /**
     * No field is checked for being required, and the shown code only ever stores -1 or 1 here, so
     * this returns true; the first call records 1.
     */
    @Override
    public final boolean isInitialized()
    {
        boolean result = true;
        byte state = memoizedIsInitialized;
        if ( state != -1 )
        {
            if ( state == 1 )
            {
                return result;
            }
            else
            {
                result = false;
                return result;
            }
        }
        else
        {
            memoizedIsInitialized = 1;
            return result;
        }
    }

    @Override
    public void writeTo( CodedOutputStream output )
        throws IOException
    {
        // Computes and memoizes the total size and each nested DiskInfo's size before writing, so
        // the length prefixes written by writeMessage come from cached sizes.
        this.getSerializedSize();
        if ( 1 == ( bitField0_ & 1 ) )
        {
            output.writeBytes(1, getPcPeerIdBytes());
        }
        if ( 2 == ( bitField0_ & 2 ) )
        {
            output.writeBytes(2, getPhonePeerIdBytes());
        }
        if ( 4 == ( bitField0_ & 4 ) )
        {
            output.writeBytes(3, getPhoneIdBytes());
        }
        if ( 8 == ( bitField0_ & 8 ) )
        {
            // writeSInt32 zigzag-encodes the value, so -1 becomes 1 and takes one varint byte
            // instead of ten.
            output.writeSInt32(4, batteryPower_);
        }
        int i;
        // Each list element becomes its own field-5 entry, written between fields 4 and 6 to keep
        // ascending field-number order.
        for ( i = 0; i < diskInfos_.size(); i++ )
        {
            output.writeMessage(5, ( MessageLite ) diskInfos_.get(i));
        }
        if ( 16 == ( bitField0_ & 16 ) )
        {
            output.writeBytes(6, getDefaultFtpPathBytes());
        }
        if ( 32 == ( bitField0_ & 32 ) )
        {
            output.writeBytes(7, getAppVersionBytes());
        }
        if ( 64 == ( bitField0_ & 64 ) )
        {
            output.writeSInt32(8, phoneConnentType_);
        }
        // Unknown fields kept from parsing go last, so they survive a parse-then-write round trip.
        this.getUnknownFields().writeTo(output);
        return;
    }

    @Override
    public int getSerializedSize()
    {
        int i = 0;
        int size = this.memoizedSerializedSize;
        if ( size != -1 )
        {
            return size;
        }
        else
        {
            if ( 1 == ( bitField0_ & 1 ) )
            {
                // Size is tag plus length plus data: for a pcPeerId of "ab" that is 1 tag byte, 1
                // length byte and 2 data bytes, 4 in all.
                size = ( CodedOutputStream.computeBytesSize(1, getPcPeerIdBytes()) + 0 );
            }
            else
            {
                size = 0;
            }
            if ( 2 == ( bitField0_ & 2 ) )
            {
                size += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
            }
            if ( 4 == ( bitField0_ & 4 ) )
            {
                size += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
            }
            if ( 8 == ( bitField0_ & 8 ) )
            {
                // For a batteryPower of 50, zigzag gives 100, a one-byte varint, so with its tag
                // the field costs 2 bytes.
                size += CodedOutputStream.computeSInt32Size(4, batteryPower_);
            }
            // Each element adds its own tag, its length prefix and its own serialized size.
            while ( i < diskInfos_.size() )
            {
                size += CodedOutputStream.computeMessageSize(5, ( MessageLite ) diskInfos_.get(i));
                i++;
            }
            if ( 16 == ( bitField0_ & 16 ) )
            {
                size += CodedOutputStream.computeBytesSize(6, getDefaultFtpPathBytes());
            }
            if ( 32 == ( bitField0_ & 32 ) )
            {
                size += CodedOutputStream.computeBytesSize(7, getAppVersionBytes());
            }
            if ( 64 == ( bitField0_ & 64 ) )
            {
                size += CodedOutputStream.computeSInt32Size(8, phoneConnentType_);
            }
            // The total is stored before returning, so both writeTo's call and later calls reuse
            // it.
            int total = ( size + this.getUnknownFields().getSerializedSize() );
            this.memoizedSerializedSize = total;
            return total;
        }
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException
    {
        // Hands Java serialization to GeneratedMessage's replacement object.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload merges the input into a new builder and finishes with buildParsed.
     * Malformed input surfaces as InvalidProtocolBufferException or IOException.
     */
    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( ByteString data )
        throws InvalidProtocolBufferException
    {
        return ( ( OldPCProtos$QueryPhoneConnectInfoResp$Builder ) OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(data) ).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( ByteString data, ExtensionRegistryLite extensionRegistry )
        throws InvalidProtocolBufferException
    {
        return ( ( OldPCProtos$QueryPhoneConnectInfoResp$Builder ) OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(data, extensionRegistry) ).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( byte[] data )
        throws InvalidProtocolBufferException
    {
        return ( ( OldPCProtos$QueryPhoneConnectInfoResp$Builder ) OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(data) ).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( byte[] data, ExtensionRegistryLite extensionRegistry )
        throws InvalidProtocolBufferException
    {
        return ( ( OldPCProtos$QueryPhoneConnectInfoResp$Builder ) OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(data, extensionRegistry) ).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( InputStream input )
        throws IOException
    {
        return ( ( OldPCProtos$QueryPhoneConnectInfoResp$Builder ) OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(input) ).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( InputStream input, ExtensionRegistryLite extensionRegistry )
        throws IOException
    {
        return ( ( OldPCProtos$QueryPhoneConnectInfoResp$Builder ) OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(input, extensionRegistry) ).buildParsed();
    }

    /**
     * Reads a varint length prefix and then that many bytes. Returns null when the stream is
     * already at its end, because mergeDelimitedFrom then reports false.
     */
    public static OldPCProtos$QueryPhoneConnectInfoResp parseDelimitedFrom( InputStream input )
        throws IOException
    {
        OldPCProtos$QueryPhoneConnectInfoResp$Builder builder = OldPCProtos$QueryPhoneConnectInfoResp.newBuilder();
        if ( builder.mergeDelimitedFrom(input) )
        {
            return builder.buildParsed();
        }
        else
        {
            return null;
        }
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseDelimitedFrom( InputStream input, ExtensionRegistryLite extensionRegistry )
        throws IOException
    {
        OldPCProtos$QueryPhoneConnectInfoResp$Builder builder = OldPCProtos$QueryPhoneConnectInfoResp.newBuilder();
        if ( builder.mergeDelimitedFrom(input, extensionRegistry) )
        {
            return builder.buildParsed();
        }
        else
        {
            return null;
        }
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( CodedInputStream input )
        throws IOException
    {
        return ( ( OldPCProtos$QueryPhoneConnectInfoResp$Builder ) OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(input) ).buildParsed();
    }

    public static OldPCProtos$QueryPhoneConnectInfoResp parseFrom( CodedInputStream input, ExtensionRegistryLite extensionRegistry )
        throws java.io.IOException
    {
        return OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$Builder newBuilderForType()
    {
        return OldPCProtos$QueryPhoneConnectInfoResp.newBuilder();
    }

    /**
     * Each call returns a new, independent builder from Builder.create.
     */
    public static OldPCProtos$QueryPhoneConnectInfoResp$Builder newBuilder()
    {
        return OldPCProtos$QueryPhoneConnectInfoResp$Builder.create();
    }

    @Override
    public OldPCProtos$QueryPhoneConnectInfoResp$Builder toBuilder()
    {
        return OldPCProtos$QueryPhoneConnectInfoResp.newBuilder(this);
    }

    /**
     * Copies the prototype's fields into a fresh builder through mergeFrom; toBuilder uses this
     * with the current message.
     */
    public static OldPCProtos$QueryPhoneConnectInfoResp$Builder newBuilder( OldPCProtos$QueryPhoneConnectInfoResp prototype )
    {
        return OldPCProtos$QueryPhoneConnectInfoResp.newBuilder().mergeFrom(prototype);
    }

    /**
     * Used when the builder is created inside a parent builder; the parent is handed to the new
     * builder's constructor.
     */
    @Override
    protected OldPCProtos$QueryPhoneConnectInfoResp$Builder newBuilderForType( GeneratedMessage.BuilderParent parent )
    {
        OldPCProtos$QueryPhoneConnectInfoResp$Builder builder = new OldPCProtos$QueryPhoneConnectInfoResp$Builder(parent);
        return builder;
    }
}
