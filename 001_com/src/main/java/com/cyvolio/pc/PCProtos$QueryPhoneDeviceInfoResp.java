/*
 * Holds the phone's reply to a device-info query: its peer id, a result flag, a phone id,
 * manufacturer, model and app version, encoded as a protobuf message. Every parse method creates a
 * fresh builder, merges the input and finishes with buildParsed; the builder is also how new
 * replies are made. The five string fields are each held as either a String or a ByteString and
 * converted lazily in both directions. A presence bit per field in bitField0_ decides what
 * getSerializedSize counts and writeTo writes, in field-number order, followed by unknown fields.
 * The size is computed once and cached, and writeTo computes it before writing.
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

public final class PCProtos$QueryPhoneDeviceInfoResp extends GeneratedMessage
    implements PCProtos$QueryPhoneDeviceInfoRespOrBuilder
{
    /**
     * Wire tag numbers, declared alphabetically; the write order below follows the numbers, 1
     * through 6.
     */
    public static final int APP_VERSION_FIELD_NUMBER = 6;
    public static final int MANUFACTURER_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 5;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 1;
    public static final int RESULT_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty reply returned by getDefaultInstance and getDefaultInstanceForType; the static
     * block gives it empty strings and result false.
     */
    private static final PCProtos$QueryPhoneDeviceInfoResp defaultInstance;
    /**
     * Each string field holds either a String or a ByteString; the getters swap one form for the
     * other and store the result back.
     */
    Object appVersion_;
    /**
     * Presence bits: 1 phone peer id, 2 result, 4 phone id, 8 manufacturer, 0x10 model, 0x20 app
     * version. Only fields whose bit is set are sized and written, so result false with bit 2 set
     * is still sent.
     */
    int bitField0_;
    Object manufacturer_;
    Object model_;
    Object phoneId_;
    Object phonePeerId_;
    /**
     * A plain boolean; unlike the string fields it needs no conversion.
     */
    boolean result_;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; once getSerializedSize stores a count, later calls return it
     * without reading the fields again.
     */
    private int memoizedSerializedSize;

    static
    {
        defaultInstance = new PCProtos$QueryPhoneDeviceInfoResp(true);
        defaultInstance.initFields();
    }

    /**
     * Used only for the default instance; the flag is ignored and the static block calls
     * initFields afterwards, since the string fields start out null.
     */
    private PCProtos$QueryPhoneDeviceInfoResp(boolean flag)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * The builder's path to a reply; both caches start at -1 so size and initialization are
     * computed on first use.
     */
    PCProtos$QueryPhoneDeviceInfoResp(PCProtos$QueryPhoneDeviceInfoResp$Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Encodes the app version once and stores the ByteString in place of the String, so later size
     * and write passes reuse the same bytes.
     */
    private ByteString getAppVersionBytes()
    {
        Object ref = appVersion_;
        if(ref instanceof String)
        {
            ref = ByteString.copyFromUtf8((String)appVersion_);
            appVersion_ = ref;
            return ((ByteString) (ref));
        } else
        {
            return (ByteString)ref;
        }
    }

    public static PCProtos$QueryPhoneDeviceInfoResp getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_descriptor;
    }

    /**
     * Same convert-and-store pattern as getAppVersionBytes, for the manufacturer.
     */
    private ByteString getManufacturerBytes()
    {
        Object ref = manufacturer_;
        if(ref instanceof String)
        {
            ref = ByteString.copyFromUtf8((String)manufacturer_);
            manufacturer_ = ref;
            return ((ByteString) (ref));
        } else
        {
            return (ByteString)ref;
        }
    }

    /**
     * Same convert-and-store pattern, for the model.
     */
    private ByteString getModelBytes()
    {
        Object ref = model_;
        if(ref instanceof String)
        {
            ref = ByteString.copyFromUtf8((String)model_);
            model_ = ref;
            return ((ByteString) (ref));
        } else
        {
            return (ByteString)ref;
        }
    }

    /**
     * Same convert-and-store pattern, for the phone id.
     */
    private ByteString getPhoneIdBytes()
    {
        Object ref = phoneId_;
        if(ref instanceof String)
        {
            ref = ByteString.copyFromUtf8((String)phoneId_);
            phoneId_ = ref;
            return ((ByteString) (ref));
        } else
        {
            return (ByteString)ref;
        }
    }

    /**
     * Same convert-and-store pattern, for the phone peer id.
     */
    private ByteString getPhonePeerIdBytes()
    {
        Object ref = phonePeerId_;
        if(ref instanceof String)
        {
            ref = ByteString.copyFromUtf8((String)phonePeerId_);
            phonePeerId_ = ref;
            return ((ByteString) (ref));
        } else
        {
            return (ByteString)ref;
        }
    }

    /**
     * Protobuf defaults returned when a field is absent: empty strings and result false.
     */
    private void initFields()
    {
        phonePeerId_ = "";
        result_ = false;
        phoneId_ = "";
        manufacturer_ = "";
        model_ = "";
        appVersion_ = "";
    }

    public static PCProtos$QueryPhoneDeviceInfoResp$Builder newBuilder()
    {
        return PCProtos$QueryPhoneDeviceInfoResp$Builder.create();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp$Builder newBuilder(PCProtos$QueryPhoneDeviceInfoResp resp)
    {
        return newBuilder().mergeFrom(resp);
    }

    /**
     * Reads one length-prefixed reply. Returns null when mergeDelimitedFrom reports false, which
     * it does when the stream is already at its end, so a caller reading a stream of replies can
     * stop at null.
     */
    public static PCProtos$QueryPhoneDeviceInfoResp parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        PCProtos$QueryPhoneDeviceInfoResp$Builder builder = newBuilder();
        if(builder.mergeDelimitedFrom(inputstream))
			return builder.buildParsed();
		return null;
    }

    /**
     * Same as the single-argument form, with an extension registry passed on to the merge.
     */
    public static PCProtos$QueryPhoneDeviceInfoResp parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        PCProtos$QueryPhoneDeviceInfoResp$Builder builder = newBuilder();
        if(builder.mergeDelimitedFrom(inputstream, extensionregistrylite))
            return builder.buildParsed();
        else
            return null;
    }

    /**
     * Every parseFrom overload takes one path: a new builder merges the whole input and
     * buildParsed returns the reply.
     */
    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfoResp$Builder) (newBuilder().mergeFrom(bytestring))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfoResp$Builder) (newBuilder().mergeFrom(bytestring, extensionregistrylite))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        return ((PCProtos$QueryPhoneDeviceInfoResp$Builder) (newBuilder().mergeFrom(codedinputstream))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws java.io.IOException
    {
        return newBuilder().mergeFrom(codedinputstream, extensionregistrylite).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(InputStream inputstream)
        throws IOException
    {
        return ((PCProtos$QueryPhoneDeviceInfoResp$Builder) (newBuilder().mergeFrom(inputstream))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return ((PCProtos$QueryPhoneDeviceInfoResp$Builder) (newBuilder().mergeFrom(inputstream, extensionregistrylite))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(byte bytes[])
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfoResp$Builder) (newBuilder().mergeFrom(bytes))).buildParsed();
    }

    public static PCProtos$QueryPhoneDeviceInfoResp parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return ((PCProtos$QueryPhoneDeviceInfoResp$Builder) (newBuilder().mergeFrom(bytes, extensionregistrylite))).buildParsed();
    }

    /**
     * Decodes stored bytes on demand. The String is kept only when the bytes are valid UTF-8;
     * otherwise each call decodes again and the original bytes stay, so writeTo sends exactly what
     * was received.
     */
    public String getAppVersion()
    {
        Object ref = appVersion_;
        if(ref instanceof String)
        {
            return (String)ref;
        } else
        {
            ref = (ByteString)ref;
            String s = ((ByteString) (ref)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (ref))))
                appVersion_ = s;
            return s;
        }
    }

    public PCProtos$QueryPhoneDeviceInfoResp getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Same lazy decode as getAppVersion, for the manufacturer.
     */
    public String getManufacturer()
    {
        Object ref = manufacturer_;
        if(ref instanceof String)
        {
            return (String)ref;
        } else
        {
            ref = (ByteString)ref;
            String s = ((ByteString) (ref)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (ref))))
                manufacturer_ = s;
            return s;
        }
    }

    /**
     * Same lazy decode, for the model.
     */
    public String getModel()
    {
        Object ref = model_;
        if(ref instanceof String)
        {
            return (String)ref;
        } else
        {
            ref = (ByteString)ref;
            String s = ((ByteString) (ref)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (ref))))
                model_ = s;
            return s;
        }
    }

    /**
     * Same lazy decode, for the phone id.
     */
    public String getPhoneId()
    {
        Object ref = phoneId_;
        if(ref instanceof String)
        {
            return (String)ref;
        } else
        {
            ref = (ByteString)ref;
            String s = ((ByteString) (ref)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (ref))))
                phoneId_ = s;
            return s;
        }
    }

    /**
     * Same lazy decode, for the phone peer id.
     */
    public String getPhonePeerId()
    {
        Object ref = phonePeerId_;
        if(ref instanceof String)
        {
            return (String)ref;
        } else
        {
            ref = (ByteString)ref;
            String s = ((ByteString) (ref)).toStringUtf8();
            if(Internal.isValidUtf8(((ByteString) (ref))))
                phonePeerId_ = s;
            return s;
        }
    }

    /**
     * Returns false both when the flag was sent as false and when it is absent; hasResult tells
     * the two apart.
     */
    public boolean getResult()
    {
        return result_;
    }

    /**
     * Adds up the encoded size of each present field and of the unknown fields, then caches the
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
                // The running total i starts here when the phone peer id is present; otherwise it
                // stays 0 and later fields add to 0.
                i = j = 0 + CodedOutputStream.computeBytesSize(1, getPhonePeerIdBytes());
            }
            // A bool field always takes 2 bytes: a 1-byte tag and a 1-byte value, whether true or
            // false.
            if((bitField0_ & 2) == 2)
                i += CodedOutputStream.computeBoolSize(2, result_);
            // Each string field costs tag + length varint + data. Example: 5 data bytes give 1 + 1
            // + 5 = 7; 200 data bytes need a 2-byte length, so 1 + 2 + 200 = 203.
            if((bitField0_ & 4) == 4)
                i += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
            if((bitField0_ & 8) == 8)
                i += CodedOutputStream.computeBytesSize(4, getManufacturerBytes());
            if((bitField0_ & 0x10) == 16)
                i += CodedOutputStream.computeBytesSize(5, getModelBytes());
            if((bitField0_ & 0x20) == 32)
                i += CodedOutputStream.computeBytesSize(6, getAppVersionBytes());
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

    /**
     * Bit 0x20 is the highest of the six presence bits; the masks here must match those used in
     * getSerializedSize and writeTo.
     */
    public boolean hasAppVersion()
    {
        return (bitField0_ & 0x20) == 32;
    }

    public boolean hasManufacturer()
    {
        return (bitField0_ & 8) == 8;
    }

    public boolean hasModel()
    {
        return (bitField0_ & 0x10) == 16;
    }

    public boolean hasPhoneId()
    {
        return (bitField0_ & 4) == 4;
    }

    public boolean hasPhonePeerId()
    {
        return (bitField0_ & 1) == 1;
    }

    public boolean hasResult()
    {
        return (bitField0_ & 2) == 2;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return PCProtos.internal_static_com_cyvolio_pc_QueryPhoneDeviceInfoResp_fieldAccessorTable;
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

    public PCProtos$QueryPhoneDeviceInfoResp$Builder newBuilderForType()
    {
        return newBuilder();
    }

    protected PCProtos$QueryPhoneDeviceInfoResp$Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
    {
        return new PCProtos$QueryPhoneDeviceInfoResp$Builder(builderparent);
    }

    /**
     * Returns a builder prefilled with this reply's fields, for making a changed copy.
     */
    public PCProtos$QueryPhoneDeviceInfoResp$Builder toBuilder()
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
        // Called first to fill the size cache; on a first call it also converts String fields to
        // ByteStrings, which the byte getters below then reuse.
        getSerializedSize();
        if((bitField0_ & 1) == 1)
            codedoutputstream.writeBytes(1, getPhonePeerIdBytes());
        // writeBool emits the value even when false, as long as bit 2 is set.
        if((bitField0_ & 2) == 2 )
            codedoutputstream.writeBool(2, result_);
        if((bitField0_ & 4) == 4 )
            codedoutputstream.writeBytes(3, getPhoneIdBytes());
        if((bitField0_ & 8) == 8 )
            codedoutputstream.writeBytes(4, getManufacturerBytes());
        if((bitField0_ & 0x10) == 16)
            codedoutputstream.writeBytes(5, getModelBytes());
        if((bitField0_ & 0x20) == 32)
            codedoutputstream.writeBytes(6, getAppVersionBytes());
        // Unknown fields go last, after the six known fields in ascending tag order.
        getUnknownFields().writeTo(codedoutputstream);
    }



}
