/*
 * Holds four protocol-buffer-lite message classes and one result-code enum that turn string,
 * bytes, list and integer fields into the protobuf wire format and back. Callers create values
 * through each class's Builder. Each builder setter first calls copyOnWrite and then a private
 * mutator on the wrapped instance, so a message already returned by build() is not changed by
 * later builder calls. writeTo and getSerializedSize skip every field still at its default value.
 * The static parseFrom and parseDelimitedFrom methods route into the MERGE_FROM_STREAM branch of
 * dynamicMethod. HttpSession nests a repeated list of Entry messages, Response carries a
 * ResultCode number, and each class has one frozen DEFAULT_INSTANCE and a lazily created PARSER.
 */
package com.cyvolio.xluagc.longconnlib.xlchannel;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Acts only as a namespace: it has no fields or methods of its own. Every message, interface and
 * the enum below is a static member, so callers name them as CommonProto.Entry,
 * CommonProto.ResultCode and so on.
 */
public final class CommonProto {
    /**
     * Message with two string fields, numbered 1 and 2 on the wire. Outside callers cannot change
     * an Entry directly. Its fields change only through Entry.Builder, which calls the private
     * setters, or while dynamicMethod parses or merges into a fresh instance. HttpSession keeps
     * values of this type in its repeated items list.
     */
    public static final class Entry extends
            GeneratedMessageLite<Entry, Entry.Builder> implements EntryOrBuilder {
        /**
         * Both strings start empty rather than null. writeTo, getSerializedSize and the VISIT
         * branch call isEmpty() on these fields without a null check, and the private setters keep
         * that true by refusing null.
         */
        private Entry() {
            first_ = "";
            second_ = "";
        }

        /**
         * The field number is the upper part of the wire tag: (1 << 3) | 2 = 10, where 2 is the
         * length-delimited wire type. That 10 is the tag matched in MERGE_FROM_STREAM.
         */
        public static final int FIRST_FIELD_NUMBER = 1;
        private String first_;

        /**
         * <code>string first = 1;</code>
         */
        @Override
        public final String getFirst() {
            return first_;
        }

        /**
         * <code>string first = 1;</code>
         */
        @Override
        public final ByteString getFirstBytes() {
            // Encodes the stored string to UTF-8 on every call instead of caching the bytes.
            // Callers that need the bytes repeatedly should keep the result; an empty field gives
            // an empty ByteString.
            return ByteString.copyFromUtf8(first_);
        }

        /**
         * <code>string first = 1;</code>
         */
        private void setFirst(
                String value) {
            // Null is refused because every serializer and the VISIT branch call isEmpty() on the
            // field. An empty string is accepted and means the field is left out of the wire form.
            if (value == null) {
                throw new NullPointerException();
            }

            first_ = value;
        }

        /**
         * <code>string first = 1;</code>
         */
        private void setFirstBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, before any
            // decoding. The string field therefore never holds text that readStringRequireUtf8
            // would reject when the message is parsed back.
            checkByteStringIsUtf8(value);
            first_ = value.toStringUtf8();
        }

        /**
         * <code>string first = 1;</code>
         */
        private void clearFirst() {

            // Resets to the default instance's value, which is the empty string set in the
            // constructor, so the field drops out of writeTo and getSerializedSize.
            first_ = getDefaultInstance().getFirst();
        }

        /**
         * Tag for this field is (2 << 3) | 2 = 18, the value matched in MERGE_FROM_STREAM.
         */
        public static final int SECOND_FIELD_NUMBER = 2;
        private String second_;

        /**
         * <code>string second = 2;</code>
         */
        @Override
        public final String getSecond() {
            return second_;
        }

        /**
         * <code>string second = 2;</code>
         */
        @Override
        public final ByteString getSecondBytes() {
            return ByteString.copyFromUtf8(second_);
        }

        /**
         * <code>string second = 2;</code>
         */
        private void setSecond(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            second_ = value;
        }

        /**
         * <code>string second = 2;</code>
         */
        private void setSecondBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setFirstBytes. A failing call throws before second_ is assigned,
            // so the old value stays.
            checkByteStringIsUtf8(value);
            second_ = value.toStringUtf8();
        }

        /**
         * <code>string second = 2;</code>
         */
        private void clearSecond() {

            second_ = getDefaultInstance().getSecond();
        }

        /**
         * Writes fields in ascending number order and leaves out empty strings, the proto3
         * default. For first = "ab" and second = "" the output is four bytes: tag 10, length 2,
         * then the two characters. Nothing is written for field 2.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (!first_.isEmpty()) {
                output.writeString(1, getFirst());
            }
            if (!second_.isEmpty()) {
                output.writeString(2, getSecond());
            }
        }

        /**
         * Returns the cached total once it has been computed; -1 in memoizedSerializedSize means
         * not yet computed. Each non-empty string costs one tag byte, a varint length and its
         * UTF-8 bytes. For first = "ab" and second = "xyz" the total is (1 + 1 + 2) + (1 + 1 + 3)
         * = 9. The cache assumes the instance does not change after the first call, which builder
         * setters keep by copying a built message first.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!first_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getFirst());
            }
            if (!second_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSecond());
            }
            // The cached value is read by writeTo-related library code and by any enclosing
            // message that sizes this one. HttpSession, for example, calls it once per list item.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer into a new Entry through the MERGE_FROM_STREAM branch. Empty input
         * gives an Entry with both fields empty, and malformed bytes throw
         * InvalidProtocolBufferException.
         */
        public static Entry parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Entry parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Same as the ByteString form for a plain array. The array must hold exactly one encoded
         * Entry with no length prefix.
         */
        public static Entry parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Entry parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream up to its end as a single message, so the stream must carry exactly one
         * Entry. Use parseDelimitedFrom when several are written back to back.
         */
        public static Entry parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Entry parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint byte count before the message body and reads only that many bytes. A
         * caller can therefore pull consecutive Entry values from one stream, one per call.
         */
        public static Entry parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Entry parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from the coded stream's current position until readTag reports end of input. The
         * caller keeps the stream and any limit it has pushed.
         */
        public static Entry parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Entry parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder holding the default values, with both strings empty. Setters then work
         * on the builder's own instance rather than on the frozen DEFAULT_INSTANCE.
         */
        public static Builder newBuilder() {
            return
                    DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder under proto3 rules. Every non-empty field of
         * prototype is taken over, empty ones stay empty, and the prototype itself is not
         * modified.
         */
        public static Builder newBuilder(Entry prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for Entry. Every setter and clear method calls copyOnWrite() before
         * touching the wrapped instance, so if build() has already handed that instance out, a
         * private copy is made first and the built Entry stays as it was. Getters read the wrapped
         * instance without copying.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Entry, Builder> implements EntryOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string first = 1;</code>
             */
            @Override
            public final String getFirst() {
                // Reads the current value of the wrapped instance, including changes made since
                // the last build().
                return instance.getFirst();
            }

            /**
             * <code>string first = 1;</code>
             */
            @Override
            public final ByteString getFirstBytes() {
                return instance.getFirstBytes();
            }

            /**
             * <code>string first = 1;</code>
             */
            public final Builder setFirst(
                    String value) {
                // Must come before the instance setter. Without it, a setter called after build()
                // would change the Entry that build() already returned.
                copyOnWrite();
                // A null value throws NullPointerException from the private setter after the copy
                // has been made, and the builder's field keeps its old value.
                instance.setFirst(value);
                return this;
            }

            /**
             * <code>string first = 1;</code>
             */
            public final Builder setFirstBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 makes the instance throw IllegalArgumentException before it
                // assigns, so the builder's field is left unchanged.
                instance.setFirstBytes(value);
                return this;
            }

            /**
             * <code>string first = 1;</code>
             */
            public final Builder clearFirst() {
                // Resets the field to the empty string, so a later build() produces an Entry that
                // omits field 1 on the wire.
                copyOnWrite();
                instance.clearFirst();
                return this;
            }

            /**
             * <code>string second = 2;</code>
             */
            @Override
            public final String getSecond() {
                return instance.getSecond();
            }

            /**
             * <code>string second = 2;</code>
             */
            @Override
            public final ByteString getSecondBytes() {
                return instance.getSecondBytes();
            }

            /**
             * <code>string second = 2;</code>
             */
            public final Builder setSecond(
                    String value) {
                copyOnWrite();
                instance.setSecond(value);
                return this;
            }

            /**
             * <code>string second = 2;</code>
             */
            public final Builder setSecondBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSecondBytes(value);
                return this;
            }

            /**
             * <code>string second = 2;</code>
             */
            public final Builder clearSecond() {
                copyOnWrite();
                instance.clearSecond();
                return this;
            }
        }

        /**
         * Single dispatch point that the protobuf-lite base class calls to create instances and
         * builders, to freeze, visit and parse, and to look up the default instance and parser.
         * For VISIT, arg0 is the visitor and arg1 the other message. For MERGE_FROM_STREAM, arg0
         * is the coded input. Any MethodToInvoke value without a case here ends at the
         * UnsupportedOperationException after the switch.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh mutable instance used by builders and by parsing. Its constructor
                    // gives it empty strings.
                    return new Entry();
                }
                case IS_INITIALIZED: {
                    // Returns a non-null value, which the base class reads as initialized. Entry
                    // has no required fields, so every instance passes this check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing needs freezing because both fields are immutable strings. Contrast
                    // HttpSession, whose list is frozen in this branch.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Serves merging, equality and hashing, depending on which visitor the base
                    // class passes in. Under merging, a non-empty string in other replaces ours
                    // and an empty one leaves ours. With this.first_ = "a" and other.first_ = "",
                    // first_ stays "a"; with other.first_ = "b" it becomes "b".
                    Visitor visitor = (Visitor) arg0;
                    Entry other = (Entry) arg1;
                    first_ = visitor.visitString(!first_.isEmpty(), first_,
                            !other.first_.isEmpty(), other.first_);
                    second_ = visitor.visitString(!second_.isEmpty(), second_,
                            !other.second_.isEmpty(), other.second_);
                    return this;
                }
                // Reads one tag at a time until readTag returns 0 at end of input. If the same
                // string tag appears twice, the later value overwrites the earlier one, so the
                // last one wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Field 1 with wire type 2 gives (1 << 3) | 2 = 10.
                                // readStringRequireUtf8 throws on invalid UTF-8, and that
                                // exception lands in the first catch below.
                                case 10: {
                                    first_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Field 2, length-delimited: (2 << 3) | 2 = 18.
                                case 18: {
                                    second_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Unknown tags are skipped and their contents dropped, so
                                // re-serializing a parsed Entry does not reproduce them. skipField
                                // returns false on an end-group tag, which also ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the exception in RuntimeException because dynamicMethod
                            // declares no checked exceptions. The partly filled message is
                            // attached, so the caller can see what was read before the failure,
                            // and the library's parse code unwraps it back to
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures, such as a stream that ends in the middle of a
                            // field, become InvalidProtocolBufferException with the same text.
                            // Callers then handle a single exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Reached both by a direct request and by falling through after a completed
                    // stream merge. In the merge case the returned object is not the parse result,
                    // which is held in this.
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser lazily with double-checked locking. Reading the volatile
                // PARSER first avoids the lock on later calls, and the second read inside the lock
                // stops two racing threads from each creating and storing a parser.
                case GET_PARSER: {
                    com.google.protobuf.Parser<Entry> parser = PARSER;
                    if (parser == null) {
                        synchronized (Entry.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Entry>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Entry DEFAULT_INSTANCE;

        static {
            // Built once at class load and then frozen, so every thread can share it.
            // getDefaultInstance, the parse methods, newBuilder and the clear methods all start
            // from or read this instance.
            DEFAULT_INSTANCE = new Entry();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the shared frozen Entry, whose strings are both empty. It compares equal to any
         * Entry with both fields empty.
         */
        public static Entry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Written once inside the synchronized block of GET_PARSER. Being volatile, it makes that
         * write visible to threads that read it without taking the lock.
         */
        private static volatile com.google.protobuf.Parser<Entry> PARSER;

        /**
         * Goes through getParserForType into the GET_PARSER branch, so the first call anywhere
         * creates the parser and later calls return the same one.
         */
        public static com.google.protobuf.Parser<Entry> parser() {
            return
                    DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by Entry and Entry.Builder. Code that only reads the two strings can
     * take either a built message or one still being assembled.
     */
    public interface EntryOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string first = 1;</code>
         */
        String getFirst();

        /**
         * <code>string first = 1;</code>
         */
        ByteString getFirstBytes();

        /**
         * <code>string second = 2;</code>
         */
        String getSecond();

        /**
         * <code>string second = 2;</code>
         */
        ByteString getSecondBytes();
    }

    /**
     * Message with four string fields, numbered 1, 3, 4 and 5, and a repeated list of Entry at
     * number 2. Serialization follows number order, so list items sit between first and second on
     * the wire. Fields change only through HttpSession.Builder or during parsing and merging.
     */
    public static final class HttpSession extends
            GeneratedMessageLite<HttpSession, HttpSession.Builder> implements DaoSession {
        /**
         * items_ starts as the shared immutable empty list. The first add or set swaps it for a
         * mutable copy through ensureItemsIsMutable, and the strings start empty for the same
         * isEmpty() checks as in Entry.
         */
        private HttpSession() {
            first_ = "";
            items_ = emptyProtobufList();
            second_ = "";
            third_ = "";
            fourth_ = "";
        }

        // presence bits, only merged between messages
        private int bitField0_;

        public static final int FIRST_FIELD_NUMBER = 1;
        private String first_;

        /**
         * <code>string first = 1;</code>
         */
        @Override
        public final String getFirst() {
            return first_;
        }

        /**
         * <code>string first = 1;</code>
         */
        @Override
        public final ByteString getFirstBytes() {
            return ByteString.copyFromUtf8(first_);
        }

        /**
         * <code>string first = 1;</code>
         */
        private void setFirst(
                String value) {
            // Null is refused because writeTo, getSerializedSize and VISIT call isEmpty() on
            // first_ without a null check.
            if (value == null) {
                throw new NullPointerException();
            }

            first_ = value;
        }

        /**
         * <code>string first = 1;</code>
         */
        private void setFirstBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for non-UTF-8 bytes before the field is assigned.
            checkByteStringIsUtf8(value);
            first_ = value.toStringUtf8();
        }

        /**
         * <code>string first = 1;</code>
         */
        private void clearFirst() {

            first_ = getDefaultInstance().getFirst();
        }

        /**
         * Tag for the list is (2 << 3) | 2 = 18. Each element is written as its own
         * length-delimited record under that tag rather than as one combined block.
         */
        public static final int ITEMS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<Entry> items_;

        /**
         * <code>repeated Entry items = 2;</code>
         */
        @Override
        public final List<Entry> getItemsList() {
            // Returns the backing list itself, not a copy. For a message produced by build() the
            // list has been frozen in MAKE_IMMUTABLE. The Builder wraps this result in an
            // unmodifiable view because its instance's list may still be mutable.
            return this.items_;
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        public final List<? extends EntryOrBuilder>
        getItemsOrBuilderList() {
            // Same backing list typed as the read-only interface, so callers can treat items as
            // EntryOrBuilder values.
            return this.items_;
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        @Override
        public final int getItemsCount() {
            return items_.size();
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        @Override
        public final Entry getItems(int index) {
            // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
            return items_.get(index);
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        public final EntryOrBuilder getItemsOrBuilder(
                int index) {
            return items_.get(index);
        }

        /**
         * Runs before every in-place change to the list. The shared empty list and frozen lists
         * report isModifiable() as false and refuse changes, so they are replaced by a mutable
         * copy first. A list that is already mutable is changed in place.
         */
        private void ensureItemsIsMutable() {
            if (!items_.isModifiable()) {
                items_ = GeneratedMessageLite.mutableCopy(items_);
            }
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void setItems(
                int index, Entry value) {
            // Null elements are refused because writeTo and getSerializedSize call into each
            // element without a null check.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.set(index, value);
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void setItems(
                int index, Entry.Builder builderForValue) {
            ensureItemsIsMutable();
            // Builds the given Entry.Builder at call time. Later changes to that builder go
            // through its own copyOnWrite and do not reach the stored element.
            items_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void addItems(Entry value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            // Appends at the end, so wire order follows call order.
            items_.add(value);
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void addItems(
                int index, Entry value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            // Inserts at index and shifts later items right by one. The index may equal the
            // current size, which appends.
            items_.add(index, value);
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void addItems(
                Entry.Builder builderForValue) {
            ensureItemsIsMutable();
            items_.add(builderForValue.build());
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void addItems(
                int index, Entry.Builder builderForValue) {
            ensureItemsIsMutable();
            items_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void addAllItems(
                Iterable<? extends Entry> values) {
            // A single mutable-list check covers the whole batch, and the elements are added in
            // the iteration order of values.
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(
                    values, items_);
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void clearItems() {
            // Replaces the list with the shared empty list instead of clearing it in place, which
            // leaves any frozen list untouched. The next add makes a fresh mutable copy.
            items_ = emptyProtobufList();
        }

        /**
         * <code>repeated Entry items = 2;</code>
         */
        private void removeItems(int index) {
            // Later items shift left by one. An index outside 0..size-1 throws
            // IndexOutOfBoundsException.
            ensureItemsIsMutable();
            items_.remove(index);
        }

        /**
         * Numbered 3 here, unlike Entry's second at 2, so its tag is (3 << 3) | 2 = 26.
         */
        public static final int SECOND_FIELD_NUMBER = 3;
        private String second_;

        /**
         * <code>string second = 3;</code>
         */
        @Override
        public final String getSecond() {
            return second_;
        }

        /**
         * <code>string second = 3;</code>
         */
        @Override
        public final ByteString getSecondBytes() {
            return ByteString.copyFromUtf8(second_);
        }

        /**
         * <code>string second = 3;</code>
         */
        private void setSecond(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            second_ = value;
        }

        /**
         * <code>string second = 3;</code>
         */
        private void setSecondBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            second_ = value.toStringUtf8();
        }

        /**
         * <code>string second = 3;</code>
         */
        private void clearSecond() {

            second_ = getDefaultInstance().getSecond();
        }

        /**
         * The third string is field 4, giving tag (4 << 3) | 2 = 34.
         */
        public static final int THIRD_FIELD_NUMBER = 4;
        private String third_;

        /**
         * <code>string third = 4;</code>
         */
        @Override
        public final String getThird() {
            return third_;
        }

        /**
         * <code>string third = 4;</code>
         */
        @Override
        public final ByteString getThirdBytes() {
            return ByteString.copyFromUtf8(third_);
        }

        /**
         * <code>string third = 4;</code>
         */
        private void setThird(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            third_ = value;
        }

        /**
         * <code>string third = 4;</code>
         */
        private void setThirdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            third_ = value.toStringUtf8();
        }

        /**
         * <code>string third = 4;</code>
         */
        private void clearThird() {

            third_ = getDefaultInstance().getThird();
        }

        /**
         * The fourth string is field 5, giving tag (5 << 3) | 2 = 42.
         */
        public static final int FOURTH_FIELD_NUMBER = 5;
        private String fourth_;

        /**
         * <code>string fourth = 5;</code>
         */
        @Override
        public final String getFourth() {
            return fourth_;
        }

        /**
         * <code>string fourth = 5;</code>
         */
        @Override
        public final ByteString getFourthBytes() {
            return ByteString.copyFromUtf8(fourth_);
        }

        /**
         * <code>string fourth = 5;</code>
         */
        private void setFourth(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fourth_ = value;
        }

        /**
         * <code>string fourth = 5;</code>
         */
        private void setFourthBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            fourth_ = value.toStringUtf8();
        }

        /**
         * <code>string fourth = 5;</code>
         */
        private void clearFourth() {

            fourth_ = getDefaultInstance().getFourth();
        }

        /**
         * Writes first, then every list item in list order as its own tag-18 record, then second,
         * third and fourth. Empty strings are skipped, but every Entry is written, including one
         * with both fields empty, which costs two bytes: the tag and a zero length.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (!first_.isEmpty()) {
                output.writeString(1, getFirst());
            }
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(2, items_.get(i));
            }
            if (!second_.isEmpty()) {
                output.writeString(3, getSecond());
            }
            if (!third_.isEmpty()) {
                output.writeString(4, getThird());
            }
            if (!fourth_.isEmpty()) {
                output.writeString(5, getFourth());
            }
        }

        /**
         * Each item adds one tag byte, a varint of its own size, and that size. An item with first
         * = "ab" and an empty second has size 4, so it costs 1 + 1 + 4 = 6. Two such items plus
         * first = "x" at 1 + 1 + 1 = 3 give 15. The items' own sizes are cached inside each Entry.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!first_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getFirst());
            }
            for (int i = 0; i < items_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, items_.get(i));
            }
            if (!second_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSecond());
            }
            if (!third_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getThird());
            }
            if (!fourth_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getFourth());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Nested Entry records are parsed one by one through Entry's parser inside the
         * MERGE_FROM_STREAM branch. Empty input gives an empty list and empty strings.
         */
        public static HttpSession parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HttpSession parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HttpSession parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HttpSession parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HttpSession parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HttpSession parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several HttpSession
         * values can sit back to back in one stream.
         */
        public static HttpSession parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HttpSession parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HttpSession parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        /**
         * The registry given here reaches MERGE_FROM_STREAM as arg1 and is handed to readMessage
         * for each nested item.
         */
        public static HttpSession parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from default values: an empty list and four empty strings.
         */
        public static Builder newBuilder() {
            return
                    DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies every non-empty string of prototype and appends its items after the builder's
         * empty list, so the result holds the same items in the same order.
         */
        public static Builder newBuilder(HttpSession prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same copy-on-write pattern as Entry.Builder, extended to the list. Each list operation
         * copies the wrapped instance if it was built, and then the instance makes its own list
         * mutable before changing it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        HttpSession, Builder> implements DaoSession {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string first = 1;</code>
             */
            @Override
            public final String getFirst() {
                return instance.getFirst();
            }

            /**
             * <code>string first = 1;</code>
             */
            @Override
            public final ByteString getFirstBytes() {
                return instance.getFirstBytes();
            }

            /**
             * <code>string first = 1;</code>
             */
            public final Builder setFirst(
                    String value) {
                copyOnWrite();
                instance.setFirst(value);
                return this;
            }

            /**
             * <code>string first = 1;</code>
             */
            public final Builder setFirstBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFirstBytes(value);
                return this;
            }

            /**
             * <code>string first = 1;</code>
             */
            public final Builder clearFirst() {
                copyOnWrite();
                instance.clearFirst();
                return this;
            }

            /**
             * <code>repeated Entry items = 2;</code>
             */
            @Override
            public final List<Entry> getItemsList() {
                // Wraps the list in an unmodifiable view so callers cannot change it without going
                // through copyOnWrite. Writing through the view throws
                // UnsupportedOperationException.
                return Collections.unmodifiableList(
                        instance.getItemsList());
            }

            /**
             * <code>repeated Entry items = 2;</code>
             */
            @Override
            public final int getItemsCount() {
                return instance.getItemsCount();
            }/**
             * <code>repeated Entry items = 2;</code>
             */
            @Override
            public final Entry getItems(int index) {
                return instance.getItems(index);
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder setItems(
                    int index, Entry value) {
                // The index must be within 0..size-1. A null value throws NullPointerException
                // from the instance, and no element is replaced.
                copyOnWrite();
                instance.setItems(index, value);
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder setItems(
                    int index, Entry.Builder builderForValue) {
                copyOnWrite();
                instance.setItems(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder addItems(Entry value) {
                // A null value throws NullPointerException from the instance before the list is
                // touched.
                copyOnWrite();
                instance.addItems(value);
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder addItems(
                    int index, Entry value) {
                copyOnWrite();
                instance.addItems(index, value);
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder addItems(
                    Entry.Builder builderForValue) {
                copyOnWrite();
                instance.addItems(builderForValue);
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder addItems(
                    int index, Entry.Builder builderForValue) {
                copyOnWrite();
                instance.addItems(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder addAllItems(
                    Iterable<? extends Entry> values) {
                // A single copyOnWrite covers the whole batch, however many values it holds.
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder clearItems() {
                // Leaves the string fields as they are and empties only the list.
                copyOnWrite();
                instance.clearItems();
                return this;
            }
            /**
             * <code>repeated Entry items = 2;</code>
             */
            public final Builder removeItems(int index) {
                // Shifts later items left by one. An out-of-range index throws, and the remaining
                // items stay in place.
                copyOnWrite();
                instance.removeItems(index);
                return this;
            }
            /**
             * <code>string second = 3;</code>
             */
            @Override
            public final String getSecond() {
                return instance.getSecond();
            }
            /**
             * <code>string second = 3;</code>
             */
            @Override
            public final ByteString getSecondBytes() {
                return instance.getSecondBytes();
            }
            /**
             * <code>string second = 3;</code>
             */
            public final Builder setSecond(
                    String value) {
                copyOnWrite();
                instance.setSecond(value);
                return this;
            }
            /**
             * <code>string second = 3;</code>
             */
            public final Builder setSecondBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSecondBytes(value);
                return this;
            }
            /**
             * <code>string second = 3;</code>
             */
            public final Builder clearSecond() {
                copyOnWrite();
                instance.clearSecond();
                return this;
            }
            /**
             * <code>string third = 4;</code>
             */
            @Override
            public final String getThird() {
                return instance.getThird();
            }
            /**
             * <code>string third = 4;</code>
             */
            @Override
            public final ByteString getThirdBytes() {
                return instance.getThirdBytes();
            }
            /**
             * <code>string third = 4;</code>
             */
            public final Builder setThird(
                    String value) {
                copyOnWrite();
                instance.setThird(value);
                return this;
            }
            /**
             * <code>string third = 4;</code>
             */
            public final Builder setThirdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setThirdBytes(value);
                return this;
            }
            /**
             * <code>string third = 4;</code>
             */
            public final Builder clearThird() {
                copyOnWrite();
                instance.clearThird();
                return this;
            }
            /**
             * <code>string fourth = 5;</code>
             */
            @Override
            public final String getFourth() {
                return instance.getFourth();
            }
            /**
             * <code>string fourth = 5;</code>
             */
            @Override
            public final ByteString getFourthBytes() {
                return instance.getFourthBytes();
            }
            /**
             * <code>string fourth = 5;</code>
             */
            public final Builder setFourth(
                    String value) {
                copyOnWrite();
                instance.setFourth(value);
                return this;
            }
            /**
             * <code>string fourth = 5;</code>
             */
            public final Builder setFourthBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFourthBytes(value);
                return this;
            }
            /**
             * <code>string fourth = 5;</code>
             */
            public final Builder clearFourth() {
                copyOnWrite();
                instance.clearFourth();
                return this;
            }
        }

        /**
         * Same dispatch as in Entry, with two additional duties: freezing the list in
         * MAKE_IMMUTABLE, and reading nested Entry records with the extension registry in
         * MERGE_FROM_STREAM.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new HttpSession();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so that a built HttpSession cannot be changed through
                    // getItemsList(). Any later change must first pass ensureItemsIsMutable, which
                    // copies the list.
                    items_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    HttpSession other = (HttpSession) arg1;
                    first_ = visitor.visitString(!first_.isEmpty(), first_,
                            !other.first_.isEmpty(), other.first_);
                    // Under merging, visitList appends other's items after ours. For example, ours
                    // [A] and other [B, C] become [A, B, C]. The strings around it follow the rule
                    // that a non-empty value in other replaces ours.
                    items_ = visitor.visitList(items_, other.items_);
                    second_ = visitor.visitString(!second_.isEmpty(), second_,
                            !other.second_.isEmpty(), other.second_);
                    third_ = visitor.visitString(!third_.isEmpty(), third_,
                            !other.third_.isEmpty(), other.third_);
                    fourth_ = visitor.visitString(!fourth_.isEmpty(), fourth_,
                            !other.fourth_.isEmpty(), other.fourth_);
                    // Compares the visitor by identity with the single merge visitor instance. Any
                    // other visitor, such as the one used for equality, leaves bitField0_ as it
                    // is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // Unlike Entry, this branch reads arg1 as the extension registry, because it
                    // must pass one down to Entry's parser for each nested item.
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    first_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 18: {
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is swapped for a mutable copy before the first append,
                                    // and later records reuse that copy. Each tag-18 record
                                    // becomes one Entry appended in stream order, so three records
                                    // give three items.
                                    if (!items_.isModifiable()) {
                                        items_ = GeneratedMessageLite.mutableCopy(items_);
                                    }
                                    // readMessage reads the record's length prefix, limits the
                                    // stream to that many bytes while Entry parses, and then
                                    // restores the outer limit. Unknown fields inside a nested
                                    // record are skipped within that limit.
                                    items_.add(input.readMessage(Entry.parser(), extensionRegistry));
                                    break;
                                }
                                case 26: {
                                    second_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 34: {
                                    third_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 42: {
                                    fourth_ = input.readStringRequireUtf8();
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Also the landing point after a finished stream merge. The parsed values live
                    // in this, not in the returned object.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked lazy creation as in Entry, locking on HttpSession.class
                    // so it does not contend with other message classes.
                    com.google.protobuf.Parser<HttpSession> parser = PARSER;
                    if (parser == null) {
                        synchronized (HttpSession.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<HttpSession>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final HttpSession DEFAULT_INSTANCE;

        static {
            // Created and frozen once at class load. makeImmutable runs the MAKE_IMMUTABLE branch,
            // which freezes the empty list.
            DEFAULT_INSTANCE = new HttpSession();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static HttpSession getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<HttpSession> PARSER;

        /**
         * The first call creates the parser through the GET_PARSER branch, and later calls return
         * the same parser.
         */
        public static com.google.protobuf.Parser<HttpSession> parser() {
            return
                    DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by HttpSession and its Builder. It leaves out the OrBuilder list
     * accessors that HttpSession itself adds.
     */
    public interface DaoSession extends
            MessageLiteOrBuilder {

        /**
         * <code>string first = 1;</code>
         */
        String getFirst();
        /**
         * <code>string first = 1;</code>
         */
        ByteString getFirstBytes();
        /**
         * <code>repeated Entry items = 2;</code>
         */
        List<Entry>
        getItemsList();
        /**
         * <code>repeated Entry items = 2;</code>
         */
        Entry getItems(int index);
        /**
         * <code>repeated Entry items = 2;</code>
         */
        int getItemsCount();
        /**
         * <code>string second = 3;</code>
         */
        String getSecond();
        /**
         * <code>string second = 3;</code>
         */
        ByteString getSecondBytes();
        /**
         * <code>string third = 4;</code>
         */
        String getThird();
        /**
         * <code>string third = 4;</code>
         */
        ByteString getThirdBytes();
        /**
         * <code>string fourth = 5;</code>
         */
        String getFourth();
        /**
         * <code>string fourth = 5;</code>
         */
        ByteString getFourthBytes();
    }

    /**
     * Message with six string fields numbered 1 to 6 and one raw bytes field at 7. Unlike the
     * strings, seventh holds arbitrary bytes and is not checked for UTF-8 on set or on parse.
     */
    public static final class SmbFile extends
            GeneratedMessageLite<SmbFile, SmbFile.Builder> implements SmbFileData{
        /**
         * All six strings start empty and seventh_ starts as ByteString.EMPTY rather than null.
         * The writers and size code call isEmpty() on each of them.
         */
        private SmbFile() {
            first_ = "";
            second_ = "";
            third_ = "";
            fourth_ = "";
            fifth_ = "";
            sixth_ = "";
            seventh_ = ByteString.EMPTY;
        }
        public static final int FIRST_FIELD_NUMBER = 1;
        private String first_;
        /**
         * <code>string first = 1;</code>
         */
        @Override
        public final String getFirst() {
            return first_;
        }
        /**
         * <code>string first = 1;</code>
         */
        @Override
        public final ByteString getFirstBytes() {
            return ByteString.copyFromUtf8(first_);
        }
        /**
         * <code>string first = 1;</code>
         */
        private void setFirst(
                String value) {
            // Null is refused for the same isEmpty() checks as in the other messages; an empty
            // string means field 1 is omitted.
            if (value == null) {
                throw new NullPointerException();
            }

            first_ = value;
        }
        /**
         * <code>string first = 1;</code>
         */
        private void setFirstBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException on non-UTF-8 input before first_ changes.
            checkByteStringIsUtf8(value);
            first_ = value.toStringUtf8();
        }
        /**
         * <code>string first = 1;</code>
         */
        private void clearFirst() {

            first_ = getDefaultInstance().getFirst();
        }

        public static final int SECOND_FIELD_NUMBER = 2;
        private String second_;
        /**
         * <code>string second = 2;</code>
         */
        @Override
        public final String getSecond() {
            return second_;
        }
        /**
         * <code>string second = 2;</code>
         */
        @Override
        public final ByteString getSecondBytes() {
            return ByteString.copyFromUtf8(second_);
        }
        /**
         * <code>string second = 2;</code>
         */
        private void setSecond(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            second_ = value;
        }
        /**
         * <code>string second = 2;</code>
         */
        private void setSecondBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            second_ = value.toStringUtf8();
        }
        /**
         * <code>string second = 2;</code>
         */
        private void clearSecond() {

            second_ = getDefaultInstance().getSecond();
        }

        /**
         * Tag for the third string is (3 << 3) | 2 = 26.
         */
        public static final int THIRD_FIELD_NUMBER = 3;
        private String third_;
        /**
         * <code>string third = 3;</code>
         */
        @Override
        public final String getThird() {
            return third_;
        }
        /**
         * <code>string third = 3;</code>
         */
        @Override
        public final ByteString getThirdBytes() {
            return ByteString.copyFromUtf8(third_);
        }
        /**
         * <code>string third = 3;</code>
         */
        private void setThird(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            third_ = value;
        }
        /**
         * <code>string third = 3;</code>
         */
        private void setThirdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            third_ = value.toStringUtf8();
        }
        /**
         * <code>string third = 3;</code>
         */
        private void clearThird() {

            third_ = getDefaultInstance().getThird();
        }

        /**
         * Tag for the fourth string is (4 << 3) | 2 = 34.
         */
        public static final int FOURTH_FIELD_NUMBER = 4;
        private String fourth_;
        /**
         * <code>string fourth = 4;</code>
         */
        @Override
        public final String getFourth() {
            return fourth_;
        }
        /**
         * <code>string fourth = 4;</code>
         */
        @Override
        public final ByteString getFourthBytes() {
            return ByteString.copyFromUtf8(fourth_);
        }
        /**
         * <code>string fourth = 4;</code>
         */
        private void setFourth(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fourth_ = value;
        }
        /**
         * <code>string fourth = 4;</code>
         */
        private void setFourthBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            fourth_ = value.toStringUtf8();
        }
        /**
         * <code>string fourth = 4;</code>
         */
        private void clearFourth() {

            fourth_ = getDefaultInstance().getFourth();
        }

        /**
         * Tag for the fifth string is (5 << 3) | 2 = 42.
         */
        public static final int FIFTH_FIELD_NUMBER = 5;
        private String fifth_;
        /**
         * <code>string fifth = 5;</code>
         */
        @Override
        public final String getFifth() {
            return fifth_;
        }
        /**
         * <code>string fifth = 5;</code>
         */
        @Override
        public final ByteString getFifthBytes() {
            return ByteString.copyFromUtf8(fifth_);
        }
        /**
         * <code>string fifth = 5;</code>
         */
        private void setFifth(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fifth_ = value;
        }
        /**
         * <code>string fifth = 5;</code>
         */
        private void setFifthBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            fifth_ = value.toStringUtf8();
        }
        /**
         * <code>string fifth = 5;</code>
         */
        private void clearFifth() {

            fifth_ = getDefaultInstance().getFifth();
        }

        /**
         * Tag for the sixth string is (6 << 3) | 2 = 50.
         */
        public static final int SIXTH_FIELD_NUMBER = 6;
        private String sixth_;
        /**
         * <code>string sixth = 6;</code>
         */
        @Override
        public final String getSixth() {
            return sixth_;
        }
        /**
         * <code>string sixth = 6;</code>
         */
        @Override
        public final ByteString getSixthBytes() {
            return ByteString.copyFromUtf8(sixth_);
        }
        /**
         * <code>string sixth = 6;</code>
         */
        private void setSixth(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sixth_ = value;
        }
        /**
         * <code>string sixth = 6;</code>
         */
        private void setSixthBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            sixth_ = value.toStringUtf8();
        }
        /**
         * <code>string sixth = 6;</code>
         */
        private void clearSixth() {

            sixth_ = getDefaultInstance().getSixth();
        }

        /**
         * Tag is (7 << 3) | 2 = 58, because bytes use the same length-delimited wire type as
         * strings.
         */
        public static final int SEVENTH_FIELD_NUMBER = 7;
        private ByteString seventh_;
        /**
         * <code>bytes seventh = 7;</code>
         */
        @Override
        public final ByteString getSeventh() {
            // Returns the stored ByteString itself, with no copy and no decoding. Unlike the
            // string fields, there is no second accessor returning a String.
            return seventh_;
        }
        /**
         * <code>bytes seventh = 7;</code>
         */
        private void setSeventh(ByteString value) {
            // Accepts any bytes, including an empty ByteString, which makes the field drop out of
            // serialization. Null is refused.
            if (value == null) {
                throw new NullPointerException();
            }

            seventh_ = value;
        }
        /**
         * <code>bytes seventh = 7;</code>
         */
        private void clearSeventh() {

            // Resets to the default instance's value, ByteString.EMPTY, so field 7 is no longer
            // written.
            seventh_ = getDefaultInstance().getSeventh();
        }

        /**
         * Writes fields 1 to 7 in order, skipping empty strings and empty bytes. With only sixth =
         * "a" set, the output is tag 50, length 1 and the one byte: three bytes in all.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (!first_.isEmpty()) {
                output.writeString(1, getFirst());
            }
            if (!second_.isEmpty()) {
                output.writeString(2, getSecond());
            }
            if (!third_.isEmpty()) {
                output.writeString(3, getThird());
            }
            if (!fourth_.isEmpty()) {
                output.writeString(4, getFourth());
            }
            if (!fifth_.isEmpty()) {
                output.writeString(5, getFifth());
            }
            if (!sixth_.isEmpty()) {
                output.writeString(6, getSixth());
            }
            if (!seventh_.isEmpty()) {
                output.writeBytes(7, seventh_);
            }
        }

        /**
         * Bytes are sized like strings. For seventh holding 200 bytes: one tag byte, two varint
         * bytes for the length because 200 exceeds 127, and the 200 bytes themselves, giving 203.
         * Each non-empty string adds its tag, its length varint and its UTF-8 bytes.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!first_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getFirst());
            }
            if (!second_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSecond());
            }
            if (!third_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getThird());
            }
            if (!fourth_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getFourth());
            }
            if (!fifth_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getFifth());
            }
            if (!sixth_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getSixth());
            }
            if (!seventh_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(7, seventh_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer into a new SmbFile. Strings with invalid UTF-8 make the call throw
         * InvalidProtocolBufferException, while field 7 accepts any bytes.
         */
        public static SmbFile parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SmbFile parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SmbFile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SmbFile parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SmbFile parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SmbFile parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint byte count and then that many bytes, so consecutive SmbFile values can be
         * read from one stream.
         */
        public static SmbFile parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SmbFile parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SmbFile parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SmbFile parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from defaults: six empty strings and empty bytes.
         */
        public static Builder newBuilder() {
            return
                    DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(SmbFile prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same copy-on-write pattern as the other builders. The clear methods for all seven fields
         * are grouped at the end, and setSeventh is this builder's only setter without a separate
         * ByteString variant.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SmbFile, Builder> implements SmbFileData{
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            /**
             * <code>string first = 1;</code>
             */
            @Override
            public final String getFirst() {
                return instance.getFirst();
            }
            /**
             * <code>string first = 1;</code>
             */
            @Override
            public final ByteString getFirstBytes() {
                return instance.getFirstBytes();
            }
            /**
             * <code>string first = 1;</code>
             */
            public final Builder setFirst(
                    String value) {
                // copyOnWrite runs first so that an SmbFile already returned by build() keeps its
                // value.
                copyOnWrite();
                instance.setFirst(value);
                return this;
            }
            /**
             * <code>string first = 1;</code>
             */
            public final Builder setFirstBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 throws from the instance, leaving first unchanged in the builder.
                instance.setFirstBytes(value);
                return this;
            }
            /**
             * <code>string second = 2;</code>
             */
            @Override
            public final String getSecond() {
                return instance.getSecond();
            }
            /**
             * <code>string second = 2;</code>
             */
            @Override
            public final ByteString getSecondBytes() {
                return instance.getSecondBytes();
            }
            /**
             * <code>string second = 2;</code>
             */
            public final Builder setSecond(
                    String value) {
                copyOnWrite();
                instance.setSecond(value);
                return this;
            }
            /**
             * <code>string second = 2;</code>
             */
            public final Builder setSecondBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSecondBytes(value);
                return this;
            }
            /**
             * <code>string third = 3;</code>
             */
            @Override
            public final String getThird() {
                return instance.getThird();
            }
            /**
             * <code>string third = 3;</code>
             */
            @Override
            public final ByteString getThirdBytes() {
                return instance.getThirdBytes();
            }
            /**
             * <code>string third = 3;</code>
             */
            public final Builder setThird(
                    String value) {
                copyOnWrite();
                instance.setThird(value);
                return this;
            }
            /**
             * <code>string third = 3;</code>
             */
            public final Builder setThirdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setThirdBytes(value);
                return this;
            }
            /**
             * <code>string fourth = 4;</code>
             */
            @Override
            public final String getFourth() {
                return instance.getFourth();
            }
            /**
             * <code>string fourth = 4;</code>
             */
            @Override
            public final ByteString getFourthBytes() {
                return instance.getFourthBytes();
            }
            /**
             * <code>string fourth = 4;</code>
             */
            public final Builder setFourth(
                    String value) {
                copyOnWrite();
                instance.setFourth(value);
                return this;
            }
            /**
             * <code>string fourth = 4;</code>
             */
            public final Builder setFourthBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFourthBytes(value);
                return this;
            }
            /**
             * <code>string fifth = 5;</code>
             */
            @Override
            public final String getFifth() {
                return instance.getFifth();
            }
            /**
             * <code>string fifth = 5;</code>
             */
            @Override
            public final ByteString getFifthBytes() {
                return instance.getFifthBytes();
            }
            /**
             * <code>string fifth = 5;</code>
             */
            public final Builder setFifth(
                    String value) {
                copyOnWrite();
                instance.setFifth(value);
                return this;
            }
            /**
             * <code>string fifth = 5;</code>
             */
            public final Builder setFifthBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFifthBytes(value);
                return this;
            }
            /**
             * <code>string sixth = 6;</code>
             */
            @Override
            public final String getSixth() {
                return instance.getSixth();
            }
            /**
             * <code>string sixth = 6;</code>
             */
            @Override
            public final ByteString getSixthBytes() {
                return instance.getSixthBytes();
            }
            /**
             * <code>string sixth = 6;</code>
             */
            public final Builder setSixth(
                    String value) {
                copyOnWrite();
                instance.setSixth(value);
                return this;
            }
            /**
             * <code>string sixth = 6;</code>
             */
            public final Builder setSixthBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSixthBytes(value);
                return this;
            }
            /**
             * <code>bytes seventh = 7;</code>
             */
            @Override
            public final ByteString getSeventh() {
                return instance.getSeventh();
            }
            /**
             * <code>bytes seventh = 7;</code>
             */
            public final Builder setSeventh(
                    ByteString value
            ) {
                // A null value goes through to the instance, which throws NullPointerException
                // after the copy; the builder keeps its old bytes.
                copyOnWrite();
                instance.setSeventh(value);
                return this;
            }

            /**
             * Returns field 1 to the empty string, so a later build() omits it.
             */
            public final Builder clearFirst(){
                copyOnWrite();
                instance.clearFirst();
                return this;
            }
            public final Builder clearSecond(){
                copyOnWrite();
                instance.clearSecond();
                return this;
            }
            public final Builder clearThird(){
                copyOnWrite();
                instance.clearThird();
                return this;
            }
            public final Builder clearFourth(){
                copyOnWrite();
                instance.clearFourth();
                return this;
            }
            public final Builder clearFifth(){
                copyOnWrite();
                instance.clearFifth();
                return this;
            }
            public final Builder clearSixth(){
                copyOnWrite();
                instance.clearSixth();
                return this;
            }
            /**
             * Returns field 7 to ByteString.EMPTY, so a later build() omits it.
             */
            public final Builder clearSeventh(){
                copyOnWrite();
                instance.clearSeventh();
                return this;
            }
        }

        /**
         * Same dispatch as in Entry, over seven fields. The stream branch never needs the
         * extension registry because no field here is a nested message.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SmbFile();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze, because all seven fields hold immutable values.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SmbFile other = (SmbFile) arg1;
                    // Under merging, each non-empty string in other replaces ours and each empty
                    // one leaves ours, field by field.
                    first_ = visitor.visitString(!first_.isEmpty(), first_,
                            !other.first_.isEmpty(), other.first_);
                    second_ = visitor.visitString(!second_.isEmpty(), second_,
                            !other.second_.isEmpty(), other.second_);
                    third_ = visitor.visitString(!third_.isEmpty(), third_,
                            !other.third_.isEmpty(), other.third_);
                    fourth_ = visitor.visitString(!fourth_.isEmpty(), fourth_,
                            !other.fourth_.isEmpty(), other.fourth_);
                    fifth_ = visitor.visitString(!fifth_.isEmpty(), fifth_,
                            !other.fifth_.isEmpty(), other.fifth_);
                    sixth_ = visitor.visitString(!sixth_.isEmpty(), sixth_,
                            !other.sixth_.isEmpty(), other.sixth_);
                    seventh_ = visitor.visitByteString(seventh_ != ByteString.EMPTY, seventh_,
                            other.seventh_ != ByteString.EMPTY, other.seventh_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 10 to 50 step by 8 because each string field number is
                                // shifted left three bits over the same wire type 2.
                                case 10: {
                                    first_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 18: {
                                    second_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 26: {
                                    third_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 34: {
                                    fourth_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 42: {
                                    fifth_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 50: {
                                    sixth_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Field 7, length-delimited: (7 << 3) | 2 = 58. readBytes keeps
                                // the bytes as given, with none of the UTF-8 checking done for
                                // tags 10 to 50.
                                case 58: {
                                    seventh_ = input.readBytes();
                                    break;
                                }
                                // Unknown tags are skipped and dropped, and an end-group tag stops
                                // the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped for the same reason as in Entry: dynamicMethod declares no
                            // checked exceptions, and the partly read message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Also reached after a finished stream merge; the parsed values are held in
                    // this.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, double-checked parser creation, locked on SmbFile.class.
                    com.google.protobuf.Parser<SmbFile> parser = PARSER;
                    if (parser == null) {
                        synchronized (SmbFile.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SmbFile>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final SmbFile DEFAULT_INSTANCE;
        static {
            // Created and frozen once at class load, and shared by every parse, builder and clear
            // call.
            DEFAULT_INSTANCE = new SmbFile();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static SmbFile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SmbFile> PARSER;

        public static com.google.protobuf.Parser<SmbFile> parser() {
            return
                    DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by SmbFile and its Builder, covering all seven fields.
     */
    public interface SmbFileData extends
            MessageLiteOrBuilder {

        /**
         * <code>string first = 1;</code>
         */
        String getFirst();
        /**
         * <code>string first = 1;</code>
         */
        ByteString getFirstBytes();
        /**
         * <code>string second = 2;</code>
         */
        String getSecond();
        /**
         * <code>string second = 2;</code>
         */
        ByteString getSecondBytes();
        /**
         * <code>string third = 3;</code>
         */
        String getThird();
        /**
         * <code>string third = 3;</code>
         */
        ByteString getThirdBytes();
        /**
         * <code>string fourth = 4;</code>
         */
        String getFourth();
        /**
         * <code>string fourth = 4;</code>
         */
        ByteString getFourthBytes();
        /**
         * <code>string fifth = 5;</code>
         */
        String getFifth();
        /**
         * <code>string fifth = 5;</code>
         */
        ByteString getFifthBytes();
        /**
         * <code>string sixth = 6;</code>
         */
        String getSixth();
        /**
         * <code>string sixth = 6;</code>
         */
        ByteString getSixthBytes();
        /**
         * <code>bytes seventh = 7;</code>
         */
        ByteString getSeventh();
    }

    /**
     * Message that pairs a numeric result code (field 1, stored as a raw int) with a text message
     * (field 2). Because the raw number is kept, values that ResultCode does not list survive a
     * parse and re-serialization unchanged.
     */
    public static final class Response extends
            GeneratedMessageLite<Response, Response.Builder> implements
            ResponseOrBuilder {
        private Response() {
            // code_ starts at 0, which is ResultCode.OK and the value writeTo leaves out.
            code_ = 0;
            message_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Holds the wire number rather than the enum constant, so a number such as 403 that
         * ResultCode does not list is kept as it was read.
         */
        private int code_;
        /**
         * <code>ResultCode code = 1;</code>
         */
        @Override
        public final int getCodeValue() {
            // Returns the raw number, including numbers that ResultCode does not name.
            return code_;
        }
        /**
         * <code>ResultCode code = 1;</code>
         */
        @Override
        public final ResultCode getCode() {
            // Maps the stored number through forNumber. An unlisted value such as 403 gives null
            // there and is reported as UNRECOGNIZED, while getCodeValue still returns 403.
            ResultCode result = ResultCode.forNumber(code_);
            return result == null ? ResultCode.UNRECOGNIZED : result;
        }
        /**
         * <code>ResultCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            // Stores any int without checking it against ResultCode. A negative value takes ten
            // varint bytes on the wire, plus the tag byte.
            code_ = value;
        }
        /**
         * <code>ResultCode code = 1;</code>
         */
        private void setCode(ResultCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's number. Passing UNRECOGNIZED stores -1, which getCode reads
            // back as UNRECOGNIZED because forNumber has no case for -1.
            code_ = value.getNumber();
        }
        /**
         * <code>ResultCode code = 1;</code>
         */
        private void clearCode() {

            // Zero is OK, so a cleared code drops out of writeTo.
            code_ = 0;
        }

        public static final int MESSAGE_FIELD_NUMBER = 2;
        private String message_;
        /**
         * <code>string message = 2;</code>
         */

        @Override
        public final String getMessage() {
            return message_;
        }


        /**
         * <code>string message = 2;</code>
         */
        @Override
        public final ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(message_);
        }
        /**
         * <code>string message = 2;</code>
         */
        private void setMessage(
                String value) {
            // Null is refused because writeTo and VISIT call isEmpty() on message_.
            if (value == null) {
                throw new NullPointerException();
            }

            message_ = value;
        }
        /**
         * <code>string message = 2;</code>
         */
        private void setMessageBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException on non-UTF-8 bytes before message_ changes.
            checkByteStringIsUtf8(value);
            message_ = value.toStringUtf8();
        }
        /**
         * <code>string message = 2;</code>
         */
        private void clearMessage() {

            message_ = getDefaultInstance().getMessage();
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Compares against OK's number, 0, to skip the default. A code of 404 is written as
            // tag 8 followed by the varint 404, which needs two bytes, so three bytes in all.
            if (code_ != ResultCode.OK.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!message_.isEmpty()) {
                output.writeString(2, getMessage());
            }
        }

        /**
         * For code 500 and message "ok": the code costs 1 + 2 = 3 because 500 exceeds 127, and the
         * message costs 1 + 1 + 2 = 4, for a total of 7. An OK code with an empty message gives 0.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (code_ != ResultCode.OK.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, code_);
            }
            if (!message_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getMessage());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole buffer into a new Response. Code numbers outside ResultCode are kept in
         * raw form rather than rejected.
         */
        public static Response parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Response parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Response parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Response parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Response parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Response parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length and then that many bytes, so several Response values can be read
         * from one stream in turn.
         */
        public static Response parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Response parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Response parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Response parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from defaults: code OK (0) and an empty message.
         */
        public static Builder newBuilder() {
            return
                    DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Response prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same copy-on-write pattern as the other builders. setCodeValue lets a caller store
         * numbers that ResultCode does not list, while setCode accepts only enum constants.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Response, Builder> implements
                ResponseOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>ResultCode code = 1;</code>
             */
            @Override
            public final int getCodeValue() {
                return instance.getCodeValue();
            }
            /**
             * <code>ResultCode code = 1;</code>
             */
            public final Builder setCodeValue(int value) {
                // Copies a built instance first, then stores the raw int without checking it.
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }
            /**
             * <code>string message = 2;</code>
             */
            public final Builder setMessageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMessageBytes(value);
                return this;
            }

            /**
             * <code>ResultCode code = 1;</code>
             */
            @Override
            public final ResultCode getCode() {
                return instance.getCode();
            }
            /**
             * <code>ResultCode code = 1;</code>
             */
            public final Builder setCode(ResultCode value) {
                // A null value throws NullPointerException from the instance after the copy, and
                // the builder keeps its old code.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>ResultCode code = 1;</code>
             */
            public final Builder clearCode() {
                // Sets the code back to 0 (OK), so a later build() omits field 1.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>string message = 2;</code>
             */
            @Override
            public final String getMessage() {
                return instance.getMessage();
            }
            /**
             * <code>string message = 2;</code>
             */
            @Override
            public final ByteString getMessageBytes() {
                return instance.getMessageBytes();
            }
            /**
             * <code>string message = 2;</code>
             */
            public final Builder setMessage(
                    String value) {
                copyOnWrite();
                instance.setMessage(value);
                return this;
            }

            /**
             * <code>string message = 2;</code>
             */
            public final Builder clearMessage() {
                copyOnWrite();
                instance.clearMessage();
                return this;
            }
        }

        /**
         * Same dispatch as in Entry, covering one int and one string field.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Response();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Response other = (Response) arg1;
                    // Zero counts as absent. Under merging, a non-zero code in other replaces
                    // ours, and OK (0) in other leaves ours.
                    code_ = visitor.visitInt(code_ != 0, code_,
                            other.code_ != 0, other.code_);
                    message_ = visitor.visitString(!message_.isEmpty(), message_,
                            !other.message_.isEmpty(), other.message_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Field 1 with varint wire type 0 gives (1 << 3) | 0 = 8. readEnum
                                // returns the raw number without checking it against ResultCode,
                                // so 403 is stored as 403.
                                case 8: {
                                    code_ = input.readEnum();
                                    break;
                                }
                                // Field 2 with wire type 2 gives tag 18, and the same UTF-8 check
                                // as the string fields of the other messages applies.
                                case 18: {
                                    message_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Unknown tags are skipped and dropped, and an end-group tag stops
                                // the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Also reached after a completed stream merge; the parsed values are held in
                    // this.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, double-checked parser creation, locked on Response.class.
                    com.google.protobuf.Parser<Response> parser = PARSER;
                    if (parser == null) {
                        synchronized (Response.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Response>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Response DEFAULT_INSTANCE;
        static {
            // Created and frozen once at class load; it holds code 0 and an empty message.
            DEFAULT_INSTANCE = new Response();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Response> PARSER;

        public static com.google.protobuf.Parser<Response> parser() {
            return
                    DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by Response and its Builder, offering the code both as a raw int and
     * as a ResultCode.
     */
    public interface ResponseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>ResultCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>ResultCode code = 1;</code>
         */
        ResultCode getCode();

        /**
         * <code>string message = 2;</code>
         */
        String getMessage();
        /**
         * <code>string message = 2;</code>
         */
        ByteString
        getMessageBytes();
    }

    /**
     * Result codes that Response carries as plain ints on the wire. OK is 0, so it is the proto3
     * default and is never written. UNRECOGNIZED stands for any number that forNumber cannot map.
     */
    public enum ResultCode
            implements Internal.EnumLite{
        /**
         * <code>OK = 0;</code>
         */
        OK(0),
        /**
         * <code>BAD_REQUEST = 400;</code>
         */
        BAD_REQUEST(400),
        /**
         * <code>NOT_FOUND = 404;</code>
         */
        NOT_FOUND(404),
        /**
         * <code>INTERNAL_ERROR = 500;</code>
         */
        INTERNAL_ERROR(500),
        /**
         * Returned only by Response.getCode for unlisted numbers; forNumber never returns it, and
         * its getNumber gives -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>OK = 0;</code>
         */
        public static final int OK_VALUE = 0;
        /**
         * <code>BAD_REQUEST = 400;</code>
         */
        public static final int BAD_REQUEST_VALUE = 400;
        /**
         * <code>NOT_FOUND = 404;</code>
         */
        public static final int NOT_FOUND_VALUE = 404;
        /**
         * <code>INTERNAL_ERROR = 500;</code>
         */
        public static final int INTERNAL_ERROR_VALUE = 500;


        /**
         * Returns the number given in the constructor, with no special case for UNRECOGNIZED,
         * which yields -1.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Behaves like forNumber, including returning null for unlisted numbers. It is a separate
         * overload from the enum's built-in valueOf(String).
         */
        @Deprecated
        public static ResultCode valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps only the four listed numbers. Anything else, including -1, returns null rather than
         * UNRECOGNIZED, so callers must handle null. For 404 it returns NOT_FOUND; for 403 it
         * returns null.
         */
        public static ResultCode forNumber(int value) {
            switch (value) {
                case 0: return OK;
                case 400: return BAD_REQUEST;
                case 404: return NOT_FOUND;
                case 500: return INTERNAL_ERROR;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ResultCode>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lets protobuf-lite code look up constants by number without knowing this enum. It
         * delegates to forNumber, so it also returns null for unlisted numbers.
         */
        private static final Internal.EnumLiteMap<
                ResultCode> internalValueMap =
                new Internal.EnumLiteMap<ResultCode>() {
                    @Override
                    public ResultCode findValueByNumber(int number) {
                        return ResultCode.forNumber(number);
                    }
                };


        /**
         * Wire number of each constant, set once by the constructor and read by getNumber.
         */
        private final int value;

        ResultCode(int value) {
            this.value = value;
        }


    }

}
