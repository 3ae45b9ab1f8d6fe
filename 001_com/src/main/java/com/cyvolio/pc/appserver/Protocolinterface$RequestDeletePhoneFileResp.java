/*
 * Holds an immutable protocol buffer message with a sint32 cookie, two strings and a repeated
 * string list, read through accessors and produced through its builder. Parsing always creates a
 * fresh builder, merges the input into it and calls buildParsed. Writing checks presence bits in
 * bitField0_ for the three single fields, emits them in field number order, then every list entry
 * and the unknown fields. Strings are kept as either String or ByteString and converted lazily in
 * whichever direction a caller needs, caching the result in the same field.
 */
package com.cyvolio.pc.appserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class Protocolinterface$RequestDeletePhoneFileResp extends GeneratedMessage
    implements Protocolinterface$RequestDeletePhoneFileRespOrBuilder
{

    /**
     * Sets the default values on the shared default instance, called once from the static block;
     * presence bits are left clear, so every hasX() call on it returns false.
     */
    private void initFields()
    {
        cookie_ = 0;
        phonePeerId_ = "";
        phoneId_ = "";
        result_ = LazyStringArrayList.EMPTY;
    }

    /**
     * Both caches start at -1, meaning not yet computed; isInitialized and getSerializedSize fill
     * them on their first call.
     */
    Protocolinterface$RequestDeletePhoneFileResp(Protocolinterface$RequestDeletePhoneFileResp$Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; it bypasses the builder, and initFields supplies the
     * field values afterwards.
     */
    private Protocolinterface$RequestDeletePhoneFileResp(boolean flag)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static Protocolinterface$RequestDeletePhoneFileResp getDefaultInstance()
    {
        return defaultInstance;
    }

    public Protocolinterface$RequestDeletePhoneFileResp getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return Protocolinterface.requestDeletePhoneFileRespDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return Protocolinterface.requestDeletePhoneFileRespFieldTable;
    }

    public boolean hasCookie()
    {
        // Bit 1 of bitField0_ marks the cookie as present; bits 2 and 4 do the same for the two
        // strings.
        return (bitField0_ & 1) == 1;
    }

    public int getCookie()
    {
        return cookie_;
    }

    public boolean hasPhonePeerId()
    {
        return (bitField0_ & 2) == 2;
    }

    /**
     * When the field holds bytes, they are decoded as UTF-8 and the String is cached only if the
     * bytes are valid UTF-8; otherwise the bytes stay stored so a later write sends them back
     * unchanged, and each call decodes them again.
     */
    public String getPhonePeerId()
    {
        Object ref = phonePeerId_;
        if(ref instanceof String)
            return (String)ref;
        ByteString bytestring = (ByteString)ref;
        String s = bytestring.toStringUtf8();
        if(Internal.isValidUtf8(bytestring))
            phonePeerId_ = s;
        return s;
    }

    /**
     * Encodes a stored String once and swaps it in, so repeated size and write passes reuse the
     * same ByteString; a later getPhonePeerId call may swap it back to a String.
     */
    private ByteString getPhonePeerIdBytes()
    {
        Object ref = phonePeerId_;
        if(ref instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)ref);
            phonePeerId_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)ref;
        }
    }

    public boolean hasPhoneId()
    {
        return (bitField0_ & 4) == 4;
    }

    /**
     * Same lazy decode and caching rule as getPhonePeerId.
     */
    public String getPhoneId()
    {
        Object ref = phoneId_;
        if(ref instanceof String)
            return (String)ref;
        ByteString bytestring = (ByteString)ref;
        String s = bytestring.toStringUtf8();
        if(Internal.isValidUtf8(bytestring))
            phoneId_ = s;
        return s;
    }

    private ByteString getPhoneIdBytes()
    {
        Object ref = phoneId_;
        if(ref instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)ref);
            phoneId_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)ref;
        }
    }

    /**
     * Returns the stored list object itself, not a copy.
     */
    public List getResultList()
    {
        return result_;
    }

    public int getResultCount()
    {
        return result_.size();
    }

    /**
     * Entries come back as String through the list's get, which decodes any entry held as bytes.
     */
    public String getResult(int i)
    {
        return (String)result_.get(i);
    }

    /**
     * No field is required, so the answer is always true; the byte cache records 1 on the first
     * call.
     */
    public final boolean isInitialized()
    {
        byte byte0 = memoizedIsInitialized;
        if(byte0 != -1)
        {
            return byte0 == 1;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Fills memoizedSerializedSize before writing; the return value is not needed here.
        getSerializedSize();
        if((bitField0_ & 1) == 1)
            codedoutputstream.writeSInt32(1, cookie_);
        if((bitField0_ & 2) == 2)
            codedoutputstream.writeBytes(2, getPhonePeerIdBytes());
        if((bitField0_ & 4) == 4)
            codedoutputstream.writeBytes(3, getPhoneIdBytes());
        // Each list entry gets its own field 4 tag, including empty strings; an empty list writes
        // nothing.
        for(int i = 0; i < result_.size(); i++)
            codedoutputstream.writeBytes(4, result_.getByteString(i));

        getUnknownFields().writeTo(codedoutputstream);
    }

    public int getSerializedSize()
    {
        // -1 marks the size as not yet computed; after the first call the cached value is returned
        // without reading the fields again.
        int i = memoizedSerializedSize;
        if(i != -1)
        {
            return i;
        } else
        {
            i = 0;
            if((bitField0_ & 1) == 1)
                i += CodedOutputStream.computeSInt32Size(1, cookie_);
            if((bitField0_ & 2) == 2)
                i += CodedOutputStream.computeBytesSize(2, getPhonePeerIdBytes());
            if((bitField0_ & 4) == 4)
                i += CodedOutputStream.computeBytesSize(3, getPhoneIdBytes());
            // j sums the list payloads without tags, each as a length prefix plus its UTF-8 bytes.
            int j = 0;
            for(int k = 0; k < result_.size(); k++)
                j += CodedOutputStream.computeBytesSizeNoTag(result_.getByteString(k));

            // Adds one byte per entry for the field 4 tag, which fits in a single varint byte.
            // Example: entries "ab" and "c" give j = 3 + 2 = 5, plus 2 tag bytes, 7 in all.
            i = i + j + 1 * getResultList().size() + getUnknownFields().getSerializedSize();
            memoizedSerializedSize = i;
            return i;
        }
    }

    protected Object writeReplace()
        throws ObjectStreamException
    {
        // Java serialization is handed to GeneratedMessage's replacement object rather than
        // writing these fields directly.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload follows this path: a new builder merges the input and buildParsed
     * produces the message; malformed input surfaces as the declared exception.
     */
    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestDeletePhoneFileResp$Builder)newBuilder().mergeFrom(bytestring)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestDeletePhoneFileResp$Builder)newBuilder().mergeFrom(bytestring, extensionregistrylite)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(byte abyte0[])
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestDeletePhoneFileResp$Builder)newBuilder().mergeFrom(abyte0)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return ((Protocolinterface$RequestDeletePhoneFileResp$Builder)newBuilder().mergeFrom(abyte0, extensionregistrylite)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(InputStream inputstream)
        throws IOException
    {
        return ((Protocolinterface$RequestDeletePhoneFileResp$Builder)newBuilder().mergeFrom(inputstream)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return ((Protocolinterface$RequestDeletePhoneFileResp$Builder)newBuilder().mergeFrom(inputstream, extensionregistrylite)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        Protocolinterface$RequestDeletePhoneFileResp$Builder builder = newBuilder();
        // mergeDelimitedFrom reads a length prefix and then that many bytes; a false result, when
        // the stream is already at its end, makes this method return null instead of throwing.
        if(builder.mergeDelimitedFrom(inputstream))
            return builder.buildParsed();
        else
            return null;
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        Protocolinterface$RequestDeletePhoneFileResp$Builder builder = newBuilder();
        if(builder.mergeDelimitedFrom(inputstream, extensionregistrylite))
            return builder.buildParsed();
        else
            return null;
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        return ((Protocolinterface$RequestDeletePhoneFileResp$Builder)newBuilder().mergeFrom(codedinputstream)).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws java.io.IOException
    {
        return newBuilder().mergeFrom(codedinputstream, extensionregistrylite).buildParsed();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp$Builder newBuilder()
    {
        return Protocolinterface$RequestDeletePhoneFileResp$Builder.create();
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder newBuilderForType()
    {
        return newBuilder();
    }

    public static Protocolinterface$RequestDeletePhoneFileResp$Builder newBuilder(Protocolinterface$RequestDeletePhoneFileResp protocolinterface$requestdeletephonefileresp)
    {
        // Starts from a fresh builder and merges the given message into it.
        return newBuilder().mergeFrom(protocolinterface$requestdeletephonefileresp);
    }

    public Protocolinterface$RequestDeletePhoneFileResp$Builder toBuilder()
    {
        return newBuilder(this);
    }

    protected Protocolinterface$RequestDeletePhoneFileResp$Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent builderparent)
    {
        // Creates a builder tied to a parent builder, used when this message is edited as part of
        // an enclosing builder.
        return new Protocolinterface$RequestDeletePhoneFileResp$Builder(builderparent);
    }

    /**
     * -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Presence bits for the three single fields; the list needs none, since its size says whether
     * it has entries.
     */
    int bitField0_;
    public static final int COOKIE_FIELD_NUMBER = 1;
    int cookie_;
    public static final int PHONE_PEER_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the two getters switch it between forms.
     */
    Object phonePeerId_;
    public static final int PHONE_ID_FIELD_NUMBER = 3;
    Object phoneId_;
    public static final int RESULT_FIELD_NUMBER = 4;
    LazyStringList result_;
    /**
     * Shared empty instance built in the static block below and returned by both default-instance
     * methods.
     */
    private static final Protocolinterface$RequestDeletePhoneFileResp defaultInstance;
    private static final long serialVersionUID = 0L;

    static 
    {
        defaultInstance = new Protocolinterface$RequestDeletePhoneFileResp(true);
        defaultInstance.initFields();
    }
}
