/*
 * Defines protobuf nano message classes that hold public fields and convert them to and from the
 * protobuf wire format. writeTo emits each scalar or string field only when it differs from its
 * default, and each non-null element of a repeated field as its own record. computeSerializedSize
 * must add up exactly the bytes writeTo produces, because enclosing messages take their length
 * prefixes from it. Parsing runs, in mergeFrom or a helper it calls, a loop that reads tags until
 * a zero tag or until parseUnknownField reports false; it overwrites scalars, merges into existing
 * nested messages and appends to repeated arrays. Each constructor calls the class's reset-style
 * method (reset, clear or setDefaults), which restores defaults and sets cachedSize to -1. Several
 * element classes hand out one lazily created zero-length array, guarded by
 * InternalNano.LAZY_INIT_LOCK, as the default for list fields.
 */
package app.proto2;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import app.proto2.CommonProtos.ListItem;
import app.proto2.CommonProtos.StatusItem;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

/**
 * Classes nested in an interface are implicitly public and static, so those declared as plain
 * "final class" further down are as reachable as those spelled "public static final", and each is
 * created with new without any enclosing instance.
 */
public interface ProtoMessages5 {

    /**
     * Carries an int32 under field 1 and a string under field 2. On parse, field 1 keeps only the
     * values listed in mergeFields, so writer and reader must agree on that set.
     */
    public static final class DeviceInfo extends MessageNano {

        /**
         * Stored as a plain int; writeTo does not check it against the accepted set, so a value
         * that mergeFields would drop can still be written.
         */
        public int device;

        /**
         * Must stay non-null: writeTo and computeSerializedSize call equals on it, and reset sets
         * it to the empty string.
         */
        public String version;

        /**
         * Overrides the base parse entry point so that MessageNano helpers parsing into this
         * instance run mergeFields. The result is this same object, merged, not a fresh one, so
         * reuse needs a reset first or old values survive for fields the input lacks.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public DeviceInfo() {
            reset();
        }

        /**
         * Restores the values that stand for absent on the wire and sets cachedSize to -1, which
         * marks the cached size as unknown so the next size query recomputes it instead of reusing
         * a stale length. Returns this so calls can chain.
         */
        public DeviceInfo reset() {
            device = 0;
            version = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is the default, so a device of 0 is not written at all; a reader sees the field
            // as absent and keeps its own 0, which gives the same result.
            if (device != 0) {
                output.writeInt32(1, device);
            }
            // The empty string is skipped for the same reason; any other string goes out as tag
            // 18, a length varint and its UTF-8 bytes.
            if (!version.equals("")) {
                output.writeString(2, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo step for step. Example: device 20 and version "1.0" cost 2 bytes
            // for field 1 (tag 8, value 20) and 5 for field 2 (tag 18, length 3, three bytes), 7
            // in total; if this sum and the bytes writeTo emits differ, an enclosing message's
            // length prefix is wrong.
            int size = super.computeSerializedSize();
            if (device != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, device);
            }
            if (!version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, version);
            }
            return size;
        }

        public DeviceInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag yields 0 once the input or the current pushed limit is exhausted, which
                // ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    // A tag this class does not know is skipped by parseUnknownField; when it
                    // returns false the loop stops and the message is returned with whatever has
                    // been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 shifted left by three, with wire type 0 (varint).
                case 8: {
                    int value = input.readInt32();
                    // Only 0, 1, 20, 40, 80, 90 and 100 are stored. Any other value, say 50, is
                    // read and dropped, leaving device with its previous value rather than
                    // resetting it.
                    switch (value) {
                    case 0:
                    case 1:
                    case 20:
                    case 40:
                    case 80:
                    case 90:
                    case 100:
                        device = value;
                        break;
                    }
                    break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited); a later occurrence
                // replaces an earlier one.
                case 18: {
                    version = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * Pairs a filtered int32 type (field 1) with an unfiltered int32 value (field 2); it is the
     * element type used by OnOffConfig, OnOffResponse and OnOffListInfo.
     */
    public static final class OnOffSetting extends MessageNano {

        /**
         * Zero-length array handed out as the default for OnOffSetting list fields; volatile so a
         * thread that sees it non-null also sees the fully built array.
         */
        private static volatile OnOffSetting[] _emptyArray;
        /**
         * Double-checked lazy creation: the unlocked test keeps later calls cheap, and the test
         * repeated under InternalNano.LAZY_INIT_LOCK keeps two racing threads from each creating
         * one. After the first call every caller gets the same instance, which does no harm
         * because a zero-length array has no slots to change.
         */
        public static OnOffSetting[] getEmptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OnOffSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parsed only when it is 0, 1, 2, 3, 11, 12, 13 or 14; any other value on the wire is
         * ignored.
         */
        public int onOffType;

        /**
         * Read and written without any range check, unlike onOffType.
         */
        public int onOffVal;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Parsing into a used instance does not reset it first; call reset beforehand for a
            // clean read, or fields absent from the input keep their old values.
            return mergeFields(input);
        }

        public OnOffSetting() {
            reset();
        }

        public OnOffSetting reset() {
            onOffType = 0;
            onOffVal = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both int32 fields go out as plain varints, so a negative value takes 10 bytes, since
            // int32 is sign-extended to 64 bits before encoding.
            if (onOffType != 0) {
                output.writeInt32(1, onOffType);
            }
            if (onOffVal != 0) {
                output.writeInt32(2, onOffVal);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: onOffType 1 and onOffVal 1 cost 2 bytes each (one tag byte, one value
            // byte), 4 in total, matching what writeTo emits.
            int size = super.computeSerializedSize();
            if (onOffType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, onOffType);
            }
            if (onOffVal != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, onOffVal);
            }
            return size;
        }

        public OnOffSetting mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int value = input.readInt32();
                    // Values 4 to 10 are not accepted: a 5 is consumed from the input and leaves
                    // onOffType unchanged.
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        onOffType = value;
                        break;
                    }
                    break;
                }
                // Tag 16 is field 2 as a varint; the value is stored as read.
                case 16: {
                    onOffVal = input.readInt32();
                    break;
                }
                }
            }
        }
    }

    /**
     * Wraps a single optional OnOffSetting under field 1; null stands for absent.
     */
    public static final class OnOffConfig extends MessageNano {

        /**
         * Null by default; writeTo skips it when null, so absent and never set look the same on
         * the wire.
         */
        public OnOffSetting onOff;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public OnOffConfig() {
            reset();
        }

        public OnOffConfig reset() {
            onOff = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage emits tag 10, then the nested message's serialized size as a varint,
            // then its bytes, so OnOffSetting's size computation decides this prefix.
            if (onOff != null) {
                output.writeMessage(1, onOff);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onOff != null) {
                // computeMessageSize counts the tag, the length prefix and the body. Example: a
                // nested OnOffSetting of 4 bytes adds 1 + 1 + 4 = 6.
                size += CodedOutputByteBufferNano.computeMessageSize(1, onOff);
            }
            return size;
        }

        public OnOffConfig mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing nested instance is kept and merged into, so two field-1 records
                    // in one input combine field by field: the second one's written fields
                    // override, the rest survive from the first.
                    if (onOff == null) {
                        onOff = new OnOffSetting();
                    }
                    input.readMessage(onOff);
                    break;
                }
                }
            }
        }
    }

    /**
     * Same wire layout as OnOffConfig (one OnOffSetting under field 1), so bytes written by either
     * class parse into the other.
     */
    public static final class OnOffResponse extends MessageNano {

        /**
         * Null until the caller sets it or parsing creates it.
         */
        public OnOffSetting onOff;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public OnOffResponse() {
            reset();
        }

        public OnOffResponse reset() {
            onOff = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (onOff != null) {
                output.writeMessage(1, onOff);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onOff != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, onOff);
            }
            return size;
        }

        public OnOffResponse mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Created on first sight of tag 10 and reused after, so a second occurrence
                    // merges into the first rather than replacing it.
                    if (onOff == null) {
                        onOff = new OnOffSetting();
                    }
                    input.readMessage(onOff);
                    break;
                }
                }
            }
        }
    }

    /**
     * Holds a repeated OnOffSetting under field 1 and a string under field 2.
     */
    public static final class OnOffListInfo extends MessageNano {

        /**
         * Non-null after reset; parsing grows it by allocating a larger array and copying, never
         * in place.
         */
        public OnOffSetting[] onOffList;

        /**
         * Must be non-null for the same reason as the other string fields: writeTo calls equals on
         * it.
         */
        public String incognitoDescribe;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public OnOffListInfo() {
            reset();
        }

        public OnOffListInfo reset() {
            // Points at the shared zero-length array instead of allocating one per instance.
            onOffList = OnOffSetting.getEmptyArray();
            incognitoDescribe = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element becomes its own tag-10 record; null slots are skipped, so an
            // array of 3 with one null writes 2 records and reads back as an array of 2.
            if (onOffList != null && onOffList.length > 0) {
                for (int i = 0; i < onOffList.length; i++) {
                    OnOffSetting element = onOffList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!incognitoDescribe.equals("")) {
                output.writeString(2, incognitoDescribe);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skips nulls exactly as writeTo does, so the total agrees with the bytes written.
            if (onOffList != null && onOffList.length > 0) {
                for (int i = 0; i < onOffList.length; i++) {
                    OnOffSetting element = onOffList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!incognitoDescribe.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, incognitoDescribe);
            }
            return size;
        }

        public OnOffListInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // getRepeatedFieldArrayLength counts how many tag-10 records follow in a row,
                    // starting with the one whose tag was just read, then returns the input to
                    // where it was, so nothing is consumed here.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Existing elements are kept: the new array is the old length plus the run
                    // length, so parsing appends.
                    int i = onOffList == null ? 0 : onOffList.length;
                    OnOffSetting[] newArray = new OnOffSetting[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(onOffList, 0, newArray, 0, i);
                    }
                    // Reads every element but the last; after each one, readTag consumes the tag
                    // of the next record, which the count above has shown to be another tag 10.
                    // Example: old length 2 and a run of 3 give an array of 5; slots 2 and 3 are
                    // read here, each followed by a readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OnOffSetting();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without a following readTag, so the tag after the
                    // run is left for the outer loop to read and dispatch.
                    newArray[i] = new OnOffSetting();
                    input.readMessage(newArray[i]);
                    onOffList = newArray;
                    break;
                }
                case 18: {
                    // Tag 18 is field 2; the last occurrence wins.
                    incognitoDescribe = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * A message with no fields: parsing skips every record, and with no writeTo or
     * computeSerializedSize of its own it inherits the base versions, which write nothing.
     */
    public static final class EmptyRequest extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyRequest() {
            reset();
        }

        /**
         * Only the cached size needs resetting, since there is no field state.
         */
        public EmptyRequest reset() {
            cachedSize = -1;
            return this;
        }

        /**
         * With no known tags, every nonzero tag goes to parseUnknownField; the loop ends at tag 0
         * or when skipping reports false.
         */
        public EmptyRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    /**
     * Another fieldless message, built like EmptyRequest; an empty input and an input of only
     * unknown fields parse to the same empty object.
     */
    public static final class EmptyResponse4 extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyResponse4() {
            reset();
        }

        public EmptyResponse4 reset() {
            cachedSize = -1;
            return this;
        }

        public EmptyResponse4 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    /**
     * Holds a repeated string under field 1 and a single title string under field 2.
     */
    public static final class TitledContents extends MessageNano {

        /**
         * Defaults to the shared WireFormatNano.EMPTY_STRING_ARRAY; parsing replaces the reference
         * with a new, longer array rather than writing into it.
         */
        public String[] contents;

        public String title;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public TitledContents() {
            reset();
        }

        public TitledContents reset() {
            contents = WireFormatNano.EMPTY_STRING_ARRAY;
            title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null string is its own tag-10 record, written in array order; null entries
            // produce nothing.
            if (contents != null && contents.length > 0) {
                for (int i = 0; i < contents.length; i++) {
                    String element = contents[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (contents != null && contents.length > 0) {
                // Counts only non-null strings so the total matches writeTo.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < contents.length; i++) {
                    String element = contents[i];
                    if (element != null) {
                        dataCount++;
                        // computeStringSizeNoTag is the length varint plus the UTF-8 byte count.
                        // Example: "a" costs 2 and "bc" costs 3.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Adds one tag byte per written element, because tag 10 fits in a single varint
                // byte. With "a" and "bc" that is 5 + 2 = 7 bytes.
                size += 1 * dataCount;
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            return size;
        }

        public TitledContents mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Counts the run of consecutive tag-10 strings so the array is resized once
                    // per run rather than once per string.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = contents == null ? 0 : contents.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contents, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        // The readTag between strings consumes the tag of the next string in the
                        // run; the final string below is read without one, leaving the following
                        // tag for the outer loop.
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    contents = newArray;
                    break;
                }
                case 18: {
                    // Title: the last occurrence wins.
                    title = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * Fieldless message; parsing consumes the input and keeps nothing.
     */
    public static final class EmptyInfo extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyInfo() {
            reset();
        }

        public EmptyInfo reset() {
            cachedSize = -1;
            return this;
        }

        public EmptyInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    /**
     * Holds an int64 id (field 1), a filtered int32 type (field 2) and a url string (field 3).
     */
    public static final class UrlItem extends MessageNano {

        /**
         * Written as int64, so a negative id costs 10 bytes on the wire.
         */
        public long id;

        /**
         * Only 0 through 10 are stored when parsing; writeTo emits whatever value is set.
         */
        public int type;

        public String url;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public UrlItem() {
            reset();
        }

        public UrlItem reset() {
            id = 0L;
            type = 0;
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: id 300 costs 3 bytes, one for tag 8 and two for the varint.
            if (id != 0L) {
                output.writeInt64(1, id);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (!url.equals("")) {
                // Tag 26 is field 3, length-delimited; an empty url is omitted and must not be
                // null.
                output.writeString(3, url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            return size;
        }

        public UrlItem mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    id = input.readInt64();
                    break;
                }
                case 16: {
                    // Accepts 0 through 10; for example 11 is read and dropped, and type keeps its
                    // previous value.
                    int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        type = value;
                        break;
                    }
                    break;
                }
                // Tag 26 is field 3 shifted by three with wire type 2.
                case 26: {
                    url = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * Fieldless message with the same parse shape as EmptyRequest.
     */
    public static final class EmptyMessage2 extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyMessage2() {
            reset();
        }

        public EmptyMessage2 reset() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessage2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    /**
     * Holds a filtered int32 type (field 1) and a repeated url string (field 2).
     */
    public static final class TypedUrlList extends MessageNano {

        public int type;

        /**
         * Non-null after reset; each parsed run of tag-18 records extends it.
         */
        public String[] url;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public TypedUrlList() {
            reset();
        }

        public TypedUrlList reset() {
            type = 0;
            url = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            // Each non-null url becomes one tag-18 record; nulls are dropped.
            if (url != null && url.length > 0) {
                for (int i = 0; i < url.length; i++) {
                    String element = url[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (url != null && url.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < url.length; i++) {
                    String element = url[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One byte per element for tag 18, which fits in a single varint byte. Example:
                // two urls of 10 ASCII characters each cost (1 + 10) x 2 + 2 = 24 bytes.
                size += 1 * dataCount;
            }
            return size;
        }

        public TypedUrlList mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Values 0 through 10 are kept; others leave type untouched.
                    int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        type = value;
                        break;
                    }
                    break;
                }
                case 18: {
                    // Counts the run of tag-18 records; the 18 passed here has to match the case
                    // label, or the count and the tags consumed in the loop below disagree.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = url == null ? 0 : url.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(url, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        // Reads a url and then the tag of the next one in the run.
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    url = newArray;
                    break;
                }
                }
            }
        }
    }

    /**
     * Wraps a single type value, stored on parse only when it is 0 through 10.
     */
    public static final class TypeInfo extends MessageNano {

        public int type;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public TypeInfo() {
            reset();
        }

        public TypeInfo reset() {
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                // A type of 0 is not written, so an all-default TypeInfo serializes to zero bytes.
                output.writeInt32(1, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            return size;
        }

        public TypeInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Outside 0 through 10 the value is dropped.
                    int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        type = value;
                        break;
                    }
                    break;
                }
                }
            }
        }
    }


    /* 无字段的空消息 */
    final class EmptyRequest3 extends com.google.protobuf.nano.MessageNano {
        /**
         * The constructor only clears the cached size, since there is no field state to reset.
         */
        public EmptyRequest3() {
            reset();
        }

        public EmptyRequest3 reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Parsing is routed to readFields, which drops every field it meets.
            return readFields(input);
        }

        public EmptyRequest3 readFields(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // The fully qualified names here are the same classes as the imports;
                        // every record is skipped until tag 0 or until skipping reports false.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds field 1 as a repeated VisitorItem message. readFields appends to the array instead of
     * replacing it, so merging two inputs concatenates their visitor lists.
     */
    final class VisitorListResponse extends MessageNano {//访客列表
        /**
         * Repeated VisitorItem entries under field 1; defaults to the array returned by
         * VisitorItem.emptyArray.
         */
        public ProtoMessages2.VisitorItem[] visitorInfo;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public VisitorListResponse() {
            reset();
        }

        public VisitorListResponse reset() {
            visitorInfo = ProtoMessages2.VisitorItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Elements go out in array order, and a reader appends them in the same order.
            if (visitorInfo != null && visitorInfo.length > 0) {

                for (int i = 0; i < visitorInfo.length; i++) {
                    ProtoMessages2.VisitorItem element = visitorInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (visitorInfo != null && visitorInfo.length > 0) {

                // Same null skip as writeTo, through a for-each; the two must stay in agreement.
                for (ProtoMessages2.VisitorItem msg : visitorInfo) {
                    if (msg != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, msg);
                    }
                }
            }
            return size;
        }

        public VisitorListResponse readFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Example of the append: with 2 existing entries and a run of 3 records,
                        // newArray has 5 slots; slots 0 and 1 are copied, slots 2 to 4 are parsed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = visitorInfo == null ? 0 : visitorInfo.length;
                        ProtoMessages2.VisitorItem[] newArray = new ProtoMessages2.VisitorItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(visitorInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ProtoMessages2.VisitorItem();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next visitor record; skipped after the last
                            // one so the outer readTag sees the tag that follows the run.
                            input.readTag();
                        }
                        newArray[i] = new ProtoMessages2.VisitorItem();
                        input.readMessage(newArray[i]);
                        visitorInfo = newArray;
                        break;
                    }
                    default:
                        // Unknown tags are skipped; placing default after the known case makes no
                        // difference to dispatch.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Carries an int64 owner id under field 1 and an int32 page under field 2, with no range
     * checks on either.
     */
    final class OwnerPageQuery extends MessageNano {
        public long ownerId;
        /**
         * An int32; a negative page would go out as a 10-byte varint.
         */
        public int page;

        public OwnerPageQuery() {
            reset();
        }

        public OwnerPageQuery reset() {
            ownerId = 0L;
            page = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return readFields(input);
        }

        /**
         * Defined before writeTo; method order in the class has no effect.
         */
        public OwnerPageQuery readFields(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Tag 8 is field 1 as a varint, read as int64.
                        ownerId = input.readInt64();
                        break;
                    }
                    case 16: {
                        page = input.readInt32();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: ownerId 1 and page 2 serialize to the bytes 08 01 10 02, four in total.
            if (ownerId != 0L) {
                output.writeInt64(1, ownerId);
            }
            if (page != 0) {
                output.writeInt32(2, page);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ownerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, ownerId);
            }
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, page);
            }
            return size;
        }
    }

    final class VisitorQuery extends MessageNano {//用户访客查询
        public long ownId;//用户自己id
        public long id;//查询目标的id
        public int optType;//操作类型，取值0-5
        public int page;//页码
        public long visitorId;//某个访客id

        /**
         * Dispatches to readFields; the returned object is this instance.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public VisitorQuery() {
            this.reset();
        }

        /**
         * Zeroes all five numeric fields and clears the cached size.
         */
        public VisitorQuery reset() {
            this.ownId = 0L;
            this.id = 0L;
            this.optType = 0;
            this.page = 0;
            this.visitorId = 0L;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order 1 to 5; zero fields are omitted.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ownId != 0L) {
                output.writeInt64(1, this.ownId);
            }

            if (this.id != 0L) {
                output.writeInt64(2, this.id);
            }

            if (this.optType != 0) {
                output.writeInt32(3, this.optType);
            }

            if (this.page != 0) {
                output.writeInt32(4, this.page);
            }

            if (this.visitorId != 0L) {
                output.writeInt64(5, this.visitorId);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // The sum must match writeTo. Example: ownId 1, optType 3 and page 1 give 2 + 2 + 2 =
            // 6 bytes.
            int size = super.computeSerializedSize();
            if (this.ownId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ownId);
            }

            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
            }

            if (this.optType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.optType);
            }

            if (this.page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.page);
            }

            if (this.visitorId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.visitorId);
            }

            return size;
        }

        /**
         * Two nested endless loops: each continue goes to the do-while check, which is always
         * true, so it starts the next tag. Only the return statements leave the method.
         */
        public VisitorQuery readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.ownId = input.readInt64();
                            continue;
                        case 16:
                            this.id = input.readInt64();
                            continue;
                        case 24:
                            // Tag 24 is field 3. Values 0 to 5 fall through the assignment into
                            // default, whose continue moves to the next tag; any other value, say
                            // 6, goes straight to default and optType keeps its previous value.
                            value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.optType = value;
                                default:
                                    continue;
                            }
                        case 32:
                            this.page = input.readInt32();
                            continue;
                        case 40:
                            this.visitorId = input.readInt64();
                            continue;
                    }

                    // Reached only for tags without a case, since every case ends in return or
                    // continue.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * Four int64 counters under fields 1 to 4, none range-checked.
     */
    final class VisitStatistics extends MessageNano {//访问统计
        public long totalVisitNum;//总访问量
        public long addNum;//新增访问量
        public long todayVisitor;//今日访客数
        public long todayVisitNum;//今日访问量

        public VisitStatistics() {
            this.reset();
        }

        public VisitStatistics reset() {
            this.totalVisitNum = 0L;
            this.addNum = 0L;
            this.todayVisitor = 0L;
            this.todayVisitNum = 0L;
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each counter goes out as int64; a count of 0 is omitted and reads back as 0.
            if (this.totalVisitNum != 0L) {
                output.writeInt64(1, this.totalVisitNum);
            }

            if (this.addNum != 0L) {
                output.writeInt64(2, this.addNum);
            }

            if (this.todayVisitor != 0L) {
                output.writeInt64(3, this.todayVisitor);
            }

            if (this.todayVisitNum != 0L) {
                output.writeInt64(4, this.todayVisitNum);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Example: totalVisitNum 300 with the rest 0 gives 3 bytes, one tag byte and a
            // two-byte varint.
            int size = super.computeSerializedSize();
            if (this.totalVisitNum != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.totalVisitNum);
            }

            if (this.addNum != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.addNum);
            }

            if (this.todayVisitor != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.todayVisitor);
            }

            if (this.todayVisitNum != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.todayVisitNum);
            }

            return size;
        }

        /**
         * Same loop shape as VisitorQuery.readFields: known tags continue, unknown ones fall out
         * of the switch to parseUnknownField.
         */
        public VisitStatistics readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.totalVisitNum = input.readInt64();
                            continue;
                        case 16:
                            this.addNum = input.readInt64();
                            continue;
                        case 24:
                            this.todayVisitor = input.readInt64();
                            continue;
                        case 32:
                            this.todayVisitNum = input.readInt64();
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * Two filtered int32 fields (1 and 3), two unfiltered int32 levels (2 and 4) and two strings
     * (5 and 6).
     */
    final class VisibilityLimit extends MessageNano {//可见限制条件
        public int hideLimitType;//隐藏限制类型，取值0-4
        public int hideLimitLv;//隐藏限制等级
        public int invisible;//隐身权限要求，取值0-4
        public int invisibleLimitLv;//隐身权限要求等级
        public String hideDescribe;//隐藏限制描述
        public String invisibleDescribe;//隐身限制描述

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public VisibilityLimit() {
            this.reset();
        }

        public VisibilityLimit reset() {
            this.hideLimitType = 0;
            this.hideLimitLv = 0;
            this.invisible = 0;
            this.invisibleLimitLv = 0;
            this.hideDescribe = "";
            this.invisibleDescribe = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order; the string fields must be non-null because equals is
         * called on them.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hideLimitType != 0) {
                output.writeInt32(1, this.hideLimitType);
            }

            if (this.hideLimitLv != 0) {
                output.writeInt32(2, this.hideLimitLv);
            }

            if (this.invisible != 0) {
                output.writeInt32(3, this.invisible);
            }

            if (this.invisibleLimitLv != 0) {
                output.writeInt32(4, this.invisibleLimitLv);
            }

            if (!this.hideDescribe.equals("")) {
                output.writeString(5, this.hideDescribe);
            }

            if (!this.invisibleDescribe.equals("")) {
                output.writeString(6, this.invisibleDescribe);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Mirrors writeTo. Example: hideLimitType 2 and hideDescribe "ab" give 2 + 4 = 6
            // bytes.
            int size = super.computeSerializedSize();
            if (this.hideLimitType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.hideLimitType);
            }

            if (this.hideLimitLv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.hideLimitLv);
            }

            if (this.invisible != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.invisible);
            }

            if (this.invisibleLimitLv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.invisibleLimitLv);
            }

            if (!this.hideDescribe.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.hideDescribe);
            }

            if (!this.invisibleDescribe.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.invisibleDescribe);
            }

            return size;
        }

        public VisibilityLimit readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            // hideLimitType keeps 0 to 4 and a 5 is consumed and ignored; the
                            // accepted labels fall through the assignment into the default
                            // continue.
                            value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.hideLimitType = value;
                                default:
                                    continue;
                            }
                        case 16:
                            this.hideLimitLv = input.readInt32();
                            continue;
                        case 24:
                            // invisible uses the same 0 to 4 filter and fall-through shape as
                            // hideLimitType.
                            value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.invisible = value;
                                default:
                                    continue;
                            }
                        case 32:
                            this.invisibleLimitLv = input.readInt32();
                            continue;
                        // Tag 42 is field 5, length-delimited; tag 50 below is field 6.
                        case 42:
                            this.hideDescribe = input.readString();
                            continue;
                        case 50:
                            this.invisibleDescribe = input.readString();
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * Two int32 fields under numbers 1 and 2, neither range-checked.
     */
    final class ChargeGift extends MessageNano {
        public int isCharge;
        public int giftIcon;//礼物图标

        public ChargeGift() {
            this.reset();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Returns the instance readFields merged into.
            return (MessageNano) this.readFields(input);
        }

        public ChargeGift reset() {
            this.isCharge = 0;
            this.giftIcon = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero values are omitted, so an isCharge of 0 reads back as 0 and cannot be told from
            // absent.
            if (this.isCharge != 0) {
                output.writeInt32(1, this.isCharge);
            }

            if (this.giftIcon != 0) {
                output.writeInt32(2, this.giftIcon);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isCharge != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.isCharge);
            }

            if (this.giftIcon != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.giftIcon);
            }

            return size;
        }

        /**
         * Same nested-loop shape as the other readFields here; unknown tags reach
         * parseUnknownField after the switch.
         */
        public ChargeGift readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.isCharge = input.readInt32();
                            continue;
                        case 16:
                            this.giftIcon = input.readInt32();
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * Single int32 page under field 1.
     */
    final class PageRequest extends MessageNano {//页码数据
        public int page;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return (MessageNano) this.readFields(input);
        }

        public PageRequest() {
            this.reset();
        }

        public PageRequest reset() {
            this.page = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.page != 0) {
                output.writeInt32(1, this.page);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.page);
            }

            return size;
        }

        /**
         * A break in case 8 leaves the switch and the while loop reads the next tag; the default
         * branch needs no break because it is the last branch.
         */
        public PageRequest readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.page = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Fieldless reply; parsing skips everything and writing emits nothing.
     */
    final class EmptyReply extends MessageNano {//空回包
        public EmptyReply() {
            this.reset();
        }

        public EmptyReply reset() {
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        /**
         * Ends at tag 0 or when parseUnknownField reports false.
         */
        public EmptyReply readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Same layout and parsing as VisitorListResponse: repeated VisitorItem under field 1, appended
     * to on merge, with null entries skipped when written.
     */
    final class VisitorListReply extends MessageNano {
        /**
         * Repeated VisitorItem under field 1, as in VisitorListResponse.
         */
        public ProtoMessages2.VisitorItem[] visitorInfo;

        public VisitorListReply() {
            this.reset();
        }

        public VisitorListReply reset() {
            this.visitorInfo = ProtoMessages2.VisitorItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots are not written, so they disappear after a round trip.
            if (this.visitorInfo != null && this.visitorInfo.length > 0) {

                for (int i = 0; i < this.visitorInfo.length; i++) {
                    ProtoMessages2.VisitorItem element = this.visitorInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.visitorInfo != null && this.visitorInfo.length > 0) {

                // Mirrors writeTo's null skip.
                for (ProtoMessages2.VisitorItem element : this.visitorInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            return size;
        }

        public VisitorListReply readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            // Counts the run of tag-10 records, starting at the current one.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = this.visitorInfo == null ? 0 : this.visitorInfo.length;
                            ProtoMessages2.VisitorItem[] newArray = new ProtoMessages2.VisitorItem[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.visitorInfo, 0, newArray, 0, i);
                            }

                            // Inner loop doing what VisitorListResponse's for loop does: slots
                            // before the last are read and followed by readTag; the last slot is
                            // read without one and the array is stored, then break leaves only
                            // this inner loop.
                            while (true) {
                                if (i >= newArray.length - 1) {
                                    newArray[i] = new ProtoMessages2.VisitorItem();
                                    input.readMessage(newArray[i]);
                                    this.visitorInfo = newArray;
                                    break;
                                }

                                newArray[i] = new ProtoMessages2.VisitorItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                ++i;
                            }
                            // Returns to the outer do-while to read the tag that followed the run.
                            continue;
                    }

                    // Reached for any tag without a case.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * Single int32 code under field 1, with no range check.
     */
    final class ResultCode extends MessageNano {
        public int code;

        public ResultCode() {
            this.reset();
        }

        public ResultCode reset() {
            this.code = 0;
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }

            return size;
        }

        /**
         * Stops at tag 0 or when skipping an unknown field fails.
         */
        public ResultCode readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }


    /**
     * Two int64 counters under fields 1 and 2, the same first two fields as VisitStatistics, so a
     * VisitStatistics buffer parses into this class with fields 3 and 4 skipped.
     */
    final class VisitCount extends MessageNano {
        public long totalVisitNum;
        public long addNum;

        public VisitCount() {
            reset();
        }

        public VisitCount reset() {
            totalVisitNum = 0L;
            addNum = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (totalVisitNum != 0L) {
                output.writeInt64(1, totalVisitNum);
            }
            if (addNum != 0L) {
                output.writeInt64(2, addNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (totalVisitNum != 0L) {
                // The fully qualified name here is the same CodedOutputByteBufferNano as the
                // import.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, totalVisitNum);
            }
            if (addNum != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(2, addNum);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * readFrom is this class's parse loop; mergeFrom delegates to it.
         */
        public VisitCount readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        totalVisitNum = input.readInt64();
                        break;
                    }
                    case 16: {
                        addNum = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single int64 owner id under field 1; the same wire layout as PlayerRef.
     */
    final class OwnerRef extends MessageNano {
        public long ownerId;

        public OwnerRef() {
            reset();
        }

        public OwnerRef reset() {
            ownerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ownerId != 0L) {
                output.writeInt64(1, ownerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ownerId != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, ownerId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public OwnerRef readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Read as int64; a negative value arrives as a 10-byte varint.
                        ownerId = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wraps one optional PicList under field 1.
     */
    final class ImageInfoWrapper extends MessageNano {
        public PicList imageInfoList;

        public ImageInfoWrapper() {
            reset();
        }

        public ImageInfoWrapper reset() {
            imageInfoList = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (imageInfoList != null) {
                // writeMessage emits tag 10, the PicList size and its bytes; null means absent.
                output.writeMessage(1, imageInfoList);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (imageInfoList != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, imageInfoList);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public ImageInfoWrapper readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Created on first occurrence and merged into after, so two tag-10 records
                        // give one PicList whose pics arrays are joined, because PicList itself
                        // appends.
                        if (imageInfoList == null) {
                            imageInfoList = new PicList();
                        }
                        input.readMessage(imageInfoList);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single int64 player id under field 1; its bytes match OwnerRef's layout.
     */
    final class PlayerRef extends MessageNano {
        public long playerId;

        public PlayerRef() {
            reset();
        }

        public PlayerRef reset() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) {
                output.writeInt64(1, playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, playerId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerRef readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        playerId = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repeated PicInfo under field 1.
     */
    final class PicList extends MessageNano {
        public PicInfo[] pics;

        public PicList() {
            reset();
        }

        public PicList reset() {
            // The default is the shared empty array from PicInfo.emptyArray.
            pics = PicInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (pics != null && pics.length > 0) {
                // Writes non-null pictures in order, each as a tag-10 record.
                for (int i = 0; i < pics.length; i++) {
                    PicInfo element = pics[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (pics != null && pics.length > 0) {
                for (int i = 0; i < pics.length; i++) {
                    PicInfo element = pics[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PicList readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts consecutive tag-10 records so the array grows once for the run.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = (pics == null) ? 0 : pics.length;
                        PicInfo[] newArray = new PicInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(pics, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PicInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the next picture's tag; the final picture below is read
                            // without this.
                            input.readTag();
                        }
                        newArray[i] = new PicInfo();
                        input.readMessage(newArray[i]);
                        pics = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Picture record: sint64 id, uint32 width and height, bool isVideo, string url, and an int32
     * status filtered to 0 to 2.
     */
    final class PicInfo extends MessageNano {
        public long id;
        public int width;
        public int height;
        public boolean isVideo;
        public String url;
        public int status;

        /**
         * Zero-length array returned by emptyArray; volatile for safe publication across threads.
         */
        private static volatile PicInfo[] emptyPics;
        public static PicInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyPics == null) {
                // The second null test inside the lock stops two threads from both creating the
                // array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyPics == null) {
                        emptyPics = new PicInfo[0];
                    }
                }
            }
            return emptyPics;
        }

        public PicInfo() {
            reset();
        }

        public PicInfo reset() {
            id = 0L;
            width = 0;
            height = 0;
            isVideo = false;
            url = "";
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                // sint64 uses zigzag encoding, so small negative ids stay short: -1 maps to 1 and
                // costs one value byte, where int64 would take ten.
                output.writeSInt64(1, id);
            }
            if (width != 0) {
                // uint32 treats the int as unsigned; a negative width is encoded as a large number
                // in five bytes.
                output.writeUInt32(2, width);
            }
            if (height != 0) {
                output.writeUInt32(3, height);
            }
            // A bool is written only when true, as one tag byte and one value byte.
            if (isVideo != false) {
                output.writeBool(4, isVideo);
            }
            // Must not be null; equals is called on it.
            if (!this.url.equals("")) {
                output.writeString(5, this.url);
            }
            if (status != 0) {
                output.writeInt32(6, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) {
                // Each size call uses the same encoding as its write call (sint64, uint32, bool,
                // string, int32); changing one without the other breaks the length prefixes of
                // enclosing messages.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeSInt64Size(1, id);
            }
            if (width != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, width);
            }
            if (height != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, height);
            }
            if (isVideo != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(4, isVideo);
            }
            if (!this.url.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, this.url);
            }
            if (status != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(6, status);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PicInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Reads zigzag to match writeSInt64.
                        id = input.readSInt64();
                        break;
                    }
                    case 16: {
                        width = input.readUInt32();
                        break;
                    }
                    case 24: {
                        height = input.readUInt32();
                        break;
                    }
                    case 32: {
                        isVideo = input.readBool();
                        break;
                    }
                    case 42: {
                        url = input.readString();
                        break;
                    }
                    case 48: {
                        // Tag 48 is field 6. Values 0, 1 and 2 are stored; any other is dropped
                        // and status keeps its previous value.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                status = value;
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fieldless request; parsing skips everything.
     */
    final class EmptyRequest4 extends MessageNano {
        public EmptyRequest4() {
            reset();
        }

        public EmptyRequest4 reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public EmptyRequest4 readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Opaque bytes under field 1 and a type under field 2 filtered to 0 to 4.
     */
    final class CallbackInfo extends MessageNano {
        /**
         * Defaults to WireFormatNano.EMPTY_BYTES; parsing replaces the reference with the bytes
         * read.
         */
        public byte[] callbackData;
        public int type;

        public CallbackInfo() {
            reset();
        }

        public CallbackInfo reset() {
            callbackData = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array counts as empty and is
            // skipped, not just the shared EMPTY_BYTES instance.
            if (!Arrays.equals(callbackData, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, callbackData);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(callbackData, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                // computeBytesSize counts the tag, the length varint and the bytes. Example: 3
                // bytes of data cost 1 + 1 + 3 = 5.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(1, callbackData);
            }
            if (type != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, type);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public CallbackInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 is field 1, length-delimited; the last occurrence replaces the
                        // data.
                        callbackData = input.readBytes();
                        break;
                    }
                    case 16: {
                        // Only 0 to 4 are stored for type; others are dropped.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                type = value;
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single string stored under field 2; nothing here reads field 1, so a field-1 record in the
     * input is skipped as unknown.
     */
    final class KeyValue2 extends MessageNano {
        public String key;

        public KeyValue2() {
            reset();
        }

        public KeyValue2 reset() {
            key = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written as tag 18 (field 2), not tag 10.
            if (!this.key.equals("")) {
                output.writeString(2, this.key);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.key);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public KeyValue2 readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 18: {
                        // Tag 18 is field 2, length-delimited.
                        key = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single int64 id stored under field 2 (tag 16) rather than field 1.
     */
    final class IdRef extends MessageNano {
        public long id;

        public IdRef() {
            reset();
        }

        public IdRef reset() {
            id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                // Field number 2 here and tag 16 in readFrom must agree: 16 is 2 shifted by three
                // with wire type 0.
                output.writeInt64(2, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(2, id);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public IdRef readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 16: {
                        id = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Three bools (fields 1, 3 and 4) and a repeated ChatItem list (field 2).
     */
    final class SwitchState extends MessageNano {
        public boolean isBindPhone;
        public ChatItem[] list;
        public boolean changePower;
        public boolean isOpen;

        public SwitchState() {
            reset();
        }

        public SwitchState reset() {
            isBindPhone = false;
            // The default list is the shared empty array from ChatItem.emptyArray.
            list = ChatItem.emptyArray();
            changePower = false;
            isOpen = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isBindPhone != false) {
                output.writeBool(1, isBindPhone);
            }
            // Each non-null ChatItem becomes a tag-18 record; nulls are skipped.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    ChatItem element = list[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (changePower != false) {
                output.writeBool(3, changePower);
            }
            if (isOpen != false) {
                output.writeBool(4, isOpen);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isBindPhone != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(1, isBindPhone);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    ChatItem element = list[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (changePower != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(3, changePower);
            }
            if (isOpen != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(4, isOpen);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public SwitchState readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        isBindPhone = input.readBool();
                        break;
                    }
                    case 18: {
                        // Counts the consecutive tag-18 records; the run is appended to any list
                        // already held.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = (list == null) ? 0 : list.length;
                        ChatItem[] newArray = new ChatItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChatItem();
                            input.readMessage(newArray[i]);
                            // Consumes the next item's tag; the last item below is read without
                            // one.
                            input.readTag();
                        }
                        newArray[i] = new ChatItem();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    case 24: {
                        changePower = input.readBool();
                        break;
                    }
                    case 32: {
                        isOpen = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fieldless response; parsing skips everything.
     */
    final class EmptyResponse extends MessageNano {
        public EmptyResponse() {
            reset();
        }

        public EmptyResponse reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public EmptyResponse readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }



    /**
     * Chat entry with two int64 ids (fields 1 and 2) and two strings (fields 3 and 4); its
     * defaults come from setDefaults.
     */
    public final class ChatItem extends MessageNano {
        /**
         * Zero-length array used as SwitchState's list default; volatile for safe publication.
         */
        private static volatile ChatItem[] emptyCache;
        public long id;
        public long id2;
        public String name;
        public String icon;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        /**
         * Double-checked lazy creation under InternalNano.LAZY_INIT_LOCK, the same scheme as
         * PicInfo.emptyArray.
         */
        public static ChatItem[] emptyArray() {
            if (ChatItem.emptyCache==null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (ChatItem.emptyCache==null) {
                        ChatItem.emptyCache = new ChatItem[0];
                    }
                }
            }
            return ChatItem.emptyCache;
        }

        public ChatItem() {
            this.setDefaults();
        }
        public ChatItem setDefaults() {
            this.id = 0L;
            this.id2 = 0L;
            this.name = "";
            this.icon = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id!=0L) {
                output.writeInt64(1, this.id);
            }
            if (this.id2!=0L) {
                output.writeInt64(2, this.id2);
            }
            // Strings are skipped when empty and must not be null.
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(4, this.icon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: id 5, id2 0, name "x" and an empty icon give 2 + 3 = 5 bytes.
            if (this.id!=0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.id2!=0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.id2);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
            }
            return size;
        }

        public ChatItem mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The default branch sits before the known cases; switch dispatch does not
                    // depend on order. A successful skip continues the loop, a failed one returns.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        continue;
                    case 16:
                        this.id2 = input.readInt64();
                        continue;
                    case 26:
                        this.name = input.readString();
                        continue;
                    case 34:
                        this.icon = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * Repeated GiftInfo under field 1 and a bool under field 3; field 2 is not read, so records
     * with it are skipped.
     */
    public final class GiftInfoList extends MessageNano {
        public GiftInfo[] list;
        public boolean isForce;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public GiftInfoList() {
            this.setDefaults();
        }
        public GiftInfoList setDefaults() {
            this.list = GiftInfo.emptyArray();
            this.isForce = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list!=null && this.list.length>0) {
                for (int i = 0; i < this.list.length; i++) {
                    GiftInfo element = this.list[i];
                    if (element!=null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Written only when true.
            if (this.isForce) {
                output.writeBool(3, this.isForce);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list!=null && this.list.length>0) {
                for (int i = 0; i < this.list.length; i++) {
                    GiftInfo element = this.list[i];
                    if (element!=null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.isForce) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isForce);
            }
            return size;
        }

        public GiftInfoList mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        // Counts the run of tag-10 records; gifts already held stay at the front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list==null ? 0 : this.list.length;
                        GiftInfo[] newArray = new GiftInfo[i + arrayLength];
                        if (i!=0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        // Reads each gift before the last and then the tag of the next one.
                        // Example: an empty list and a run of 1 allocate one slot, skip this loop,
                        // and read that slot below.
                        while (i < newArray.length - 1) {
                            newArray[i] = new GiftInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new GiftInfo();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        continue;
                    case 24:
                        // Tag 24 is field 3 as a varint.
                        this.isForce = input.readBool();
                        continue;
                }
            }
        }
    }
    /**
     * Fieldless request; only the cached size is reset.
     */
    public final class EmptyRequest5 extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }
        public EmptyRequest5() {
            this.setDefaults();
        }
        public EmptyRequest5 setDefaults() {
            this.cachedSize = -1;
            return this;
        }
        public EmptyRequest5 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }
    }
    /**
     * Gift record: int32 id (field 1), three strings (2 to 4), two unfiltered int32 values (5 and
     * 6) and an itemType filtered to 0 or 1 (7).
     */
    public final class GiftInfo extends MessageNano {
        /**
         * Shared zero-length default for GiftInfoList.list.
         */
        private static volatile GiftInfo[] emptyCache;
        public int giftId;
        public String image;
        public String name;
        public String giftDescription;
        public int newUserGift;
        public int number;
        public int itemType;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        /**
         * Same double-checked lazy creation as the other emptyArray methods.
         */
        public static GiftInfo[] emptyArray() {
            if (GiftInfo.emptyCache==null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (GiftInfo.emptyCache==null) {
                        GiftInfo.emptyCache = new GiftInfo[0];
                    }
                }
            }
            return GiftInfo.emptyCache;
        }

        public GiftInfo() {
            this.setDefaults();
        }
        public GiftInfo setDefaults() {
            this.giftId = 0;
            this.image = "";
            this.name = "";
            this.giftDescription = "";
            this.newUserGift = 0;
            this.number = 0;
            this.itemType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId!=0) {
                output.writeInt32(1, this.giftId);
            }
            // Strings must be non-null; empty ones are omitted.
            if (!this.image.equals("")) {
                output.writeString(2, this.image);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.giftDescription.equals("")) {
                output.writeString(4, this.giftDescription);
            }
            if (this.newUserGift!=0) {
                output.writeInt32(5, this.newUserGift);
            }
            if (this.number!=0) {
                output.writeInt32(6, this.number);
            }
            if (this.itemType!=0) {
                output.writeInt32(7, this.itemType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: giftId 7 and name "ab" cost 2 + 4 = 6 bytes.
            if (this.giftId!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            }
            if (!this.image.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.image);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.giftDescription.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.giftDescription);
            }
            if (this.newUserGift!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.newUserGift);
            }
            if (this.number!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.number);
            }
            if (this.itemType!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.itemType);
            }
            return size;
        }

        public GiftInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.giftId = input.readInt32();
                        continue;
                    case 18:
                        this.image = input.readString();
                        continue;
                    case 26:
                        this.name = input.readString();
                        continue;
                    case 34:
                        this.giftDescription = input.readString();
                        continue;
                    case 40:
                        this.newUserGift = input.readInt32();
                        continue;
                    case 48:
                        this.number = input.readInt32();
                        continue;
                    case 56:
                        // For 0 or 1 the break leaves only the inner switch, so execution reaches
                        // the assignment after it and then falls out of the outer switch into the
                        // next loop pass. Any other value hits continue and skips the assignment,
                        // leaving itemType unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                break;
                            default:
                                continue;
                        }
                        this.itemType = value;
                }
            }
        }
    }
    /**
     * A bool flag (field 1) and a string (field 2).
     */
    public final class PhoneCheckResult extends MessageNano {
        public boolean isSucc;
        public String phone;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public PhoneCheckResult() {
            this.setDefaults();
        }
        public PhoneCheckResult setDefaults() {
            this.isSucc = false;
            this.phone = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // false is the default and is not written.
            if (this.isSucc) {
                output.writeBool(1, this.isSucc);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isSucc) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isSucc);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            return size;
        }

        public PhoneCheckResult mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.isSucc = input.readBool();
                        continue;
                    case 18:
                        this.phone = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * Three strings under fields 1 to 3 and an opType under field 4 filtered to 0 to 5.
     */
    public final class PhoneCodeRequest extends MessageNano {
        public String phoneAreaCode;
        public String phone;
        public String code;
        public int opType;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public PhoneCodeRequest() {
            this.setDefaults();
        }
        public PhoneCodeRequest setDefaults() {
            this.phoneAreaCode = "";
            this.phone = "";
            this.code = "";
            this.opType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings are omitted; none of the strings may be null.
            if (!this.phoneAreaCode.equals("")) {
                output.writeString(1, this.phoneAreaCode);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (!this.code.equals("")) {
                output.writeString(3, this.code);
            }
            if (this.opType!=0) {
                output.writeInt32(4, this.opType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: phoneAreaCode "12" and opType 2 give 4 + 2 = 6 bytes.
            if (!this.phoneAreaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.phoneAreaCode);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
            }
            if (this.opType!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.opType);
            }
            return size;
        }

        public PhoneCodeRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        this.phoneAreaCode = input.readString();
                        continue;
                    case 18:
                        this.phone = input.readString();
                        continue;
                    case 26:
                        this.code = input.readString();
                        continue;
                    case 32:
                        // Same shape as GiftInfo's itemType: 0 to 5 break to the assignment below,
                        // others continue and leave opType unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                break;
                            default:
                                continue;
                        }
                        this.opType = value;
                }
            }
        }
    }
    /**
     * Fieldless response; parsing keeps nothing.
     */
    public final class EmptyResponse2 extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public EmptyResponse2() {
            this.setDefaults();
        }
        public EmptyResponse2 setDefaults() {
            this.cachedSize = -1;
            return this;
        }

        public EmptyResponse2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }
    }
    /**
     * Three strings under fields 1 to 3, each skipped on write when empty.
     */
    public final class ChangePasswordRequest extends MessageNano {
        public String oldPasswd;
        public String newPasswd1;
        public String newPasswd2;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public ChangePasswordRequest() {
            this.setDefaults();
        }
        public ChangePasswordRequest setDefaults() {
            this.oldPasswd = "";
            this.newPasswd1 = "";
            this.newPasswd2 = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each string must be non-null; an empty one is not written and reads back as empty.
            if (!this.oldPasswd.equals("")) {
                output.writeString(1, this.oldPasswd);
            }
            if (!this.newPasswd1.equals("")) {
                output.writeString(2, this.newPasswd1);
            }
            if (!this.newPasswd2.equals("")) {
                output.writeString(3, this.newPasswd2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.oldPasswd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.oldPasswd);
            }
            if (!this.newPasswd1.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.newPasswd1);
            }
            if (!this.newPasswd2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.newPasswd2);
            }
            return size;
        }

        public ChangePasswordRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        this.oldPasswd = input.readString();
                        continue;
                    case 18:
                        this.newPasswd1 = input.readString();
                        continue;
                    case 26:
                        this.newPasswd2 = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * Single bool under field 1.
     */
    public final class UsageStatus extends MessageNano {
        public boolean isUsed;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public UsageStatus() {
            this.setDefaults();
        }
        public UsageStatus setDefaults() {
            this.isUsed = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only true is written, as two bytes (tag 8, value 1).
            if (this.isUsed) {
                output.writeBool(1, this.isUsed);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isUsed) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isUsed);
            }
            return size;
        }

        public UsageStatus mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.isUsed = input.readBool();
                        continue;
                }
            }
        }
    }
    /**
     * Two strings under fields 1 and 2.
     */
    public final class PhoneNumber extends MessageNano {
        public String countryCode;
        public String phoneNo;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public PhoneNumber() {
            this.setDefaults();
        }
        public PhoneNumber setDefaults() {
            this.countryCode = "";
            this.phoneNo = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.countryCode.equals("")) {
                output.writeString(1, this.countryCode);
            }
            if (!this.phoneNo.equals("")) {
                output.writeString(2, this.phoneNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.countryCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.countryCode);
            }
            if (!this.phoneNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phoneNo);
            }
            return size;
        }

        public PhoneNumber mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        this.countryCode = input.readString();
                        continue;
                    case 18:
                        this.phoneNo = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * Wraps one optional CommandMessage under field 1.
     */
    public final class MailWrapper extends MessageNano {
        public CommandMessage mail;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public MailWrapper() {
            this.setDefaults();
        }
        public MailWrapper setDefaults() {
            this.mail = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.mail!=null) {
                output.writeMessage(1, this.mail);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.mail!=null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.mail);
            }
            return size;
        }

        public MailWrapper mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        // Creates the nested message on first occurrence and merges later ones
                        // into it, so a later record's fields replace earlier values while fields
                        // it lacks survive.
                        if (this.mail==null) {
                            this.mail = new CommandMessage();
                        }
                        input.readMessage(this.mail);
                        continue;
                }
            }
        }
    }
    /**
     * Single bool under field 1; the same bytes as UsageStatus.
     */
    public final class BoolFlag extends MessageNano {
        public boolean flag;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public BoolFlag() {
            this.setDefaults();
        }
        public BoolFlag setDefaults() {
            this.flag = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.flag) {
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            return size;
        }

        public BoolFlag mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.flag = input.readBool();
                        continue;
                }
            }
        }
    }



    /**
     * Fieldless request whose reset method is named clear.
     */
    final class EmptyRequest2 extends MessageNano {
        public EmptyRequest2(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyRequest2 clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Reads until tag 0 or a failed skip.
         */
        public EmptyRequest2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fieldless response, built like EmptyRequest2.
     */
    final class EmptyResponse3 extends MessageNano {
        public EmptyResponse3(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyResponse3 clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyResponse3 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * sint64 player id (1), sint32 banType (2), uint32 time (3) and sint32 opType (4), none
     * range-checked.
     */
    final class BanPlayer extends MessageNano {
        public long playerId;
        public int banType;
        public int time;
        public int opType;

        public BanPlayer(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public BanPlayer clear() {
            playerId = 0L;
            banType = 0;
            time = 0;
            opType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) {
                // Zigzag encoding keeps small negatives short: -2 maps to 3, one value byte.
                output.writeSInt64(1, playerId);
            }
            if (banType != 0) {
                output.writeSInt32(2, banType);
            }
            if (time != 0) {
                // time is written as unsigned; a negative int takes five bytes and reads back as
                // the same int through readUInt32.
                output.writeUInt32(3, time);
            }
            if (opType != 0) {
                output.writeSInt32(4, opType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Encodings here match writeTo: sint64, sint32, uint32, sint32. Example: playerId 1,
            // banType 1 and time 60 give 2 + 2 + 2 = 6 bytes.
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
            }
            if (banType != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, banType);
            }
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, time);
            }
            if (opType != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(4, opType);
            }
            return size;
        }

        public BanPlayer mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // Each read uses the encoding its field was written with; reading a sint
                        // field as plain int would give the zigzag value, for example 3 instead of
                        // -2.
                        playerId = input.readSInt64();
                        break;
                    }
                    case 16: {
                        banType = input.readSInt32();
                        break;
                    }
                    case 24: {
                        time = input.readUInt32();
                        break;
                    }
                    case 32: {
                        opType = input.readSInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single sint64 player id under field 1; PlayerRef uses int64 for the same field number, so
     * their bytes differ for one id (1 encodes as 2 here, as 1 there).
     */
    final class PlayerId extends MessageNano {
        public PlayerId(){
            clear();
        }

        /**
         * Declared after the constructor; that order does not matter, since it has no initializer
         * and clear sets it.
         */
        public long playerId;
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PlayerId clear() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) {
                // Zigzag: a player id of 1 is encoded as 2.
                output.writeSInt64(1, playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
            }
            return size;
        }

        public PlayerId mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        playerId = input.readSInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Player id (int64, field 1) plus four string and status pairs; each status is filtered to 0
     * to 2 when parsing.
     */
    final class PlayerProfile extends MessageNano {
        public PlayerProfile(){
            clear();
        }

        public long playerId;
        public int nickNameStatus;
        public String nickName;
        public int iconStatus;
        public String icon;
        public int signStatus;
        public String sign;
        public int mindStatus;
        public String mind;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Resets in an order different from the field list; the order has no effect here.
         */
        public PlayerProfile clear() {
            playerId = 0L;
            nickName = "";
            nickNameStatus = 0;
            icon = "";
            iconStatus = 0;
            sign = "";
            signStatus = 0;
            mind = "";
            mindStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in number order 1 to 9, each string before its status.
            if (playerId != 0L) {
                output.writeInt64(1, playerId);
            }
            if (!nickName.equals("")) {
                output.writeString(2, nickName);
            }
            if (nickNameStatus != 0) {
                output.writeInt32(3, nickNameStatus);
            }
            if (!icon.equals("")) {
                output.writeString(4, icon);
            }
            if (iconStatus != 0) {
                output.writeInt32(5, iconStatus);
            }
            if (!sign.equals("")) {
                output.writeString(6, sign);
            }
            if (signStatus != 0) {
                output.writeInt32(7, signStatus);
            }
            if (!mind.equals("")) {
                output.writeString(8, mind);
            }
            if (mindStatus != 0) {
                output.writeInt32(9, mindStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: playerId 1 and nickName "ab" with status 1 give 2 + 4 + 2 = 8 bytes.
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            }
            if (!nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickName);
            }
            if (nickNameStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, nickNameStatus);
            }
            if (!icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, icon);
            }
            if (iconStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, iconStatus);
            }
            if (!sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, sign);
            }
            if (signStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, signStatus);
            }
            if (!mind.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, mind);
            }
            if (mindStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, mindStatus);
            }
            return size;
        }

        public PlayerProfile mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        playerId = input.readInt64();
                        break;
                    }
                    case 18: {
                        nickName = input.readString();
                        break;
                    }
                    case 24: {
                        // Status values outside the known range are ignored.
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                nickNameStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 34: {
                        icon = input.readString();
                        break;
                    }
                    case 40: {
                        // Same 0 to 2 filter for iconStatus; tag 40 is field 5.
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                iconStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 50: {
                        sign = input.readString();
                        break;
                    }
                    case 56: {
                        // signStatus, field 7 (tag 56), is filtered the same way.
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                signStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 66: {
                        mind = input.readString();
                        break;
                    }
                    case 72: {
                        // mindStatus, field 9 (tag 72), is filtered the same way.
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                mindStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * sint32 type (1), int32 sex filtered to 0 to 2 (3), and five strings (2 and 4 to 7).
     */
    final class PlayerInfo2 extends MessageNano {
        public PlayerInfo2(){
            clear();
        }

        public int type;
        public String nickname;
        public int sex;
        public String city;
        public String signature;
        public String mind;
        public String birthday;
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PlayerInfo2 clear() {
            type = 0;
            nickname = "";
            sex = 0;
            city = "";
            signature = "";
            mind = "";
            birthday = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                // type uses zigzag (sint32) while sex uses plain int32; reader and writer follow
                // that split.
                output.writeSInt32(1, type);
            }
            if (!nickname.equals("")) {
                output.writeString(2, nickname);
            }
            if (sex != 0) {
                output.writeInt32(3, sex);
            }
            if (!city.equals("")) {
                output.writeString(4, city);
            }
            if (!signature.equals("")) {
                output.writeString(5, signature);
            }
            if (!mind.equals("")) {
                output.writeString(6, mind);
            }
            if (!birthday.equals("")) {
                output.writeString(7, birthday);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: type -1 (zigzag 1) and city "xy" give 2 + 4 = 6 bytes.
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, type);
            }
            if (!nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickname);
            }
            if (sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, sex);
            }
            if (!city.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, city);
            }
            if (!signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, signature);
            }
            if (!mind.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, mind);
            }
            if (!birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, birthday);
            }
            return size;
        }

        public PlayerInfo2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        type = input.readSInt32();
                        break;
                    }
                    case 18: {
                        nickname = input.readString();
                        break;
                    }
                    case 24: {
                        // Sex values outside the known range are ignored.
                        int sexValue = input.readInt32();
                        switch (sexValue) {
                            case 0:
                            case 1:
                            case 2:
                                sex = sexValue;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 34: {
                        city = input.readString();
                        break;
                    }
                    case 42: {
                        signature = input.readString();
                        break;
                    }
                    case 50: {
                        mind = input.readString();
                        break;
                    }
                    case 58: {
                        birthday = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * sint32 type (1), int32 status filtered to 0 to 2 (2) and two strings (3 and 4).
     */
    final class ValueChange extends MessageNano {
        public int type;
        public int status;
        public String oldValue;
        public String newValue;

        public ValueChange(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public ValueChange clear() {
            type = 0;
            status = 0;
            oldValue = "";
            newValue = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                // Zigzag for type, plain int32 for status.
                output.writeSInt32(1, type);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            if (!oldValue.equals("")) {
                output.writeString(3, oldValue);
            }
            if (!newValue.equals("")) {
                output.writeString(4, newValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: status 2 and newValue "a" give 2 + 3 = 5 bytes.
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            if (!oldValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, oldValue);
            }
            if (!newValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, newValue);
            }
            return size;
        }

        public ValueChange mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // Read with readSInt32 to match writeSInt32.
                        type = input.readSInt32();
                        break;
                    }
                    case 16: {
                        // Status values outside the known range are ignored.
                        int statusValue = input.readInt32();
                        switch (statusValue) {
                            case 0:
                            case 1:
                            case 2:
                                status = statusValue;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26: {
                        oldValue = input.readString();
                        break;
                    }
                    case 34: {
                        newValue = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * int32 key filtered to 0 to 14 (field 1) and a string value (field 2); the element type of
     * ItemList2 and ResultList.
     */
    final class KeyValue extends MessageNano {
        public int key;
        public String value;

        public KeyValue(){
            clear();
        }

        /**
         * Shared zero-length default for ItemList2.list and ResultList.result; volatile for safe
         * publication.
         */
        private volatile static KeyValue[] _emptyArray;
        /**
         * Lazy, double-checked creation under InternalNano.LAZY_INIT_LOCK.
         */
        public static KeyValue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValue[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public KeyValue clear() {
            key = 0;
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != 0) {
                output.writeInt32(1, key);
            }
            // value must be non-null; equals is called on it.
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, key);
            }
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        public KeyValue mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // Keys outside the known range are ignored.
                        int value = input.readInt32();
                        // Inside this case the local variable value hides the string field of the
                        // same name, so key receives the int just read and the string field is
                        // untouched.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                key = value;
                                break;
                            default: break;
                        }
                        break;
                    }
                    case 18: {
                        // Here value is the string field again, because the local above is scoped
                        // to the block of case 8.
                        value = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repeated KeyValue under field 1.
     */
    final class ItemList2 extends MessageNano{
        public ItemList2(){
            clear();
        }

        public KeyValue[] list;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public ItemList2 clear() {
            list = KeyValue.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Non-null elements become tag-10 records.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    KeyValue element = list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);

        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    KeyValue element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ItemList2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of tag-10 records; the new array is the run length plus
                        // what was already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = list == null ? 0 : list.length;
                        KeyValue[] newArray = new KeyValue[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValue();
                            input.readMessage(newArray[i]);
                            // Consumes the next element's tag; the last element is read below
                            // without this.
                            input.readTag();
                        }
                        newArray[i] = new KeyValue();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repeated KeyValue under field 1; the same layout as ItemList2, so their bytes parse into
     * each other.
     */
    final class ResultList extends MessageNano{
        public ResultList(){
            clear();
        }

        public KeyValue[] result;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public ResultList clear() {
            result = KeyValue.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null && result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    KeyValue element = result[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null && result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    KeyValue element = result[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ResultList mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Results already held stay at the front of the enlarged array.
                        int i = result == null ? 0 : result.length;
                        KeyValue[] newArray = new KeyValue[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(result, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValue();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KeyValue();
                        input.readMessage(newArray[i]);
                        result = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fieldless message whose parse loop is a do-while.
     */
    public static final class EmptyMessage
            extends MessageNano
    {
        public EmptyMessage() { clear();}

        public EmptyMessage clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        /**
         * In the do-while, continue jumps to the always-true condition and starts the next tag, a
         * break inside the switch only leaves the switch, and the break after the switch leaves
         * the loop; so tag 0 and a failed skip both end parsing.
         */
        public EmptyMessage parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }
    }


    /**
     * Repeated UserInfoDetail under field 1.
     */
    public static final class ItemList
            extends MessageNano
    {

        public ProtoMessages2.UserInfoDetail[] list;

        public ItemList() {
            clear();
        }

        public ItemList clear() {

            // Allocates a new zero-length array on each clear rather than sharing one.
            list = new ProtoMessages2.UserInfoDetail[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null elements are skipped.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; ++i) {
                    ProtoMessages2.UserInfoDetail element = list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; ++i) {
                    ProtoMessages2.UserInfoDetail element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public ItemList parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 10: {

                        // Counts the run of tag-10 records; parsing appends to the current list.
                        final int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int o = list == null ? 0 : list.length;
                        ProtoMessages2.UserInfoDetail[] newArray = new ProtoMessages2.UserInfoDetail[arrayLength
                                + o];
                        if (o != 0) {
                            System.arraycopy(list, 0, newArray, 0, o);
                        }
                        for (; o < newArray.length - 1; ++o) {
                            newArray[o] = new ProtoMessages2.UserInfoDetail();
                            input.readMessage(newArray[o]);
                            input.readTag();
                        }
                        newArray[o] = new ProtoMessages2.UserInfoDetail();
                        input.readMessage(newArray[o]);
                        list = newArray;
                        // continue goes on to the next tag; the break after the switch is reached
                        // only from case 0 or a failed skip.
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    /**
     * Repeated int64 ids (field 1) plus two int64 counters (fields 2 and 3). Ids are written as
     * one record each but accepted both that way and packed.
     */
    public static final class IdList
            extends MessageNano
    {

        public long[] ids;
        /** Nice ids: the slots owned and the id in use. */
        public long count, inUse;

        public IdList() {
            clear();
        }

        public IdList clear() {

            // Shared WireFormatNano.EMPTY_LONG_ARRAY as the default; parsing replaces the
            // reference.
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            count = 0L;
            inUse = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (ids != null && ids.length > 0) {
                // Every id is written, zeros included, as its own tag-8 record; a primitive array
                // has no null slots to skip.
                for (int i = 0; i < ids.length; ++i) {
                    output.writeInt64(1, ids[i]);
                }
            }
            if (count != 0L) {
                output.writeInt64(2, count);
            }
            if (inUse != 0L) {
                output.writeInt64(3, inUse);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; ++i) {
                    long element = ids[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // One tag byte per id, since tag 8 fits in one byte. Example: ids 1 and 300 cost 1
                // + 2 data bytes and 2 tag bytes, 5 in total.
                size += 1 * ids.length;

            }
            if (count != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, count);
            }
            if (inUse != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, inUse);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public IdList parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 8: {

                        final int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        int o = ids == null ? 0 : ids.length;
                        long[] newArray = new long[arrayLength + o];
                        if (o != 0) {
                            System.arraycopy(ids, 0, newArray, 0, o);
                        }
                        for (; o < newArray.length - 1; ++o) {
                            newArray[o] = input.readInt64();
                            input.readTag();
                        }
                        newArray[o] = input.readInt64();
                        ids = newArray;
                        continue;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        int length = input.readRawVarint32();
                        // pushLimit bounds reads to the packed block and returns the previous
                        // limit, restored by popLimit below; until then getBytesUntilLimit sees
                        // only this block.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // This first pass only counts varints. Example: a 4-byte block holding 1,
                        // 2 and 300 gives arrayLength 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinds to the start of the block for the second pass, which stores the
                        // values.
                        input.rewindToPosition(startPos);
                        int o = ids == null ? 0 : ids.length;
                        long[] newArray = new long[arrayLength + o];
                        if (o != 0) {
                            System.arraycopy(ids, 0, newArray, 0, o);
                        }
                        // Unlike the unpacked case there is no readTag between values, because a
                        // packed block has no per-value tags.
                        for (; o < newArray.length; ++o) {
                            newArray[o] = input.readInt64();
                        }
                        ids = newArray;
                        // Restores the outer limit so the loop can read tags past the block.
                        input.popLimit(limit);
                        continue;
                    }
                    case 16: {
                        // Tag 16 is field 2; tag 24 below is field 3.
                        count = input.readInt64();
                        continue;
                    }
                    case 24: {
                        inUse = input.readInt64();
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    /**
     * Ten signed values under fields 1 to 10, all zigzag-encoded: sint64 for the long fields and
     * sint32 for the int fields.
     */
    public static final class UserLevelInfo
            extends MessageNano
    {

        public long charm;

        public int charmLevel;

        public long charmCurrentValue;

        public long charmNextValue;

        public int wealth;

        public int wealthLevel;

        public long wealthCurrentValue;

        public long wealtNextValue;

        public int exp;

        public int expRank;

        public UserLevelInfo() {
            clear();
        }

        public UserLevelInfo clear() {

            charm = 0L;
            charmLevel = 0;
            charmCurrentValue = 0L;
            charmNextValue = 0L;
            wealth = 0;
            wealthLevel = 0;
            wealthCurrentValue = 0L;
            wealtNextValue = 0L;
            exp = 0;
            expRank = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (charm != 0L) {
                // Zigzag encoding: a charm of -1 costs one value byte, where int64 would take ten.
                output.writeSInt64(1, charm);
            }

            if (charmLevel != 0) {
                output.writeSInt32(2, charmLevel);
            }

            if (charmCurrentValue != 0L) {
                output.writeSInt64(3, charmCurrentValue);
            }

            if (charmNextValue != 0L) {
                output.writeSInt64(4, charmNextValue);
            }

            if (wealth != 0) {
                output.writeSInt32(5, wealth);
            }

            if (wealthLevel != 0) {
                output.writeSInt32(6, wealthLevel);
            }

            if (wealthCurrentValue != 0L) {
                output.writeSInt64(7, wealthCurrentValue);
            }

            if (wealtNextValue != 0L) {
                output.writeSInt64(8, wealtNextValue);
            }

            if (exp != 0) {
                output.writeSInt32(9, exp);
            }

            if (expRank != 0) {
                output.writeSInt32(10, expRank);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (charm != 0L) {
                // Each size call matches its write: sint64 for long fields, sint32 for int fields.
                // Example: charmLevel 3 and exp 100 give 2 + 3 = 5 bytes, since 100 zigzags to
                // 200, a two-byte varint.
                size += CodedOutputByteBufferNano.computeSInt64Size(1, charm);
            }

            if (charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, charmLevel);
            }

            if (charmCurrentValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(3, charmCurrentValue);
            }

            if (charmNextValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(4, charmNextValue);
            }

            if (wealth != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(5, wealth);
            }

            if (wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(6, wealthLevel);
            }

            if (wealthCurrentValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(7, wealthCurrentValue);
            }

            if (wealtNextValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(8, wealtNextValue);
            }

            if (exp != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(9, exp);
            }

            if (expRank != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(10, expRank);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public UserLevelInfo parseFields(CodedInputByteBufferNano input)
                throws IOException {
            // Same do-while shape as EmptyMessage.parseFields; each known tag continues.
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 8: {
                        charm = input.readSInt64();
                        continue;
                    }
                    case 16: {
                        charmLevel = input.readSInt32();
                        continue;
                    }
                    case 24: {
                        charmCurrentValue = input.readSInt64();
                        continue;
                    }
                    case 32: {
                        charmNextValue = input.readSInt64();
                        continue;
                    }
                    case 40: {
                        wealth = input.readSInt32();
                        continue;
                    }
                    case 48: {
                        wealthLevel = input.readSInt32();
                        continue;
                    }
                    case 56: {
                        wealthCurrentValue = input.readSInt64();
                        continue;
                    }
                    case 64: {
                        wealtNextValue = input.readSInt64();
                        continue;
                    }
                    case 72: {
                        exp = input.readSInt32();
                        continue;
                    }
                    case 80: {
                        // Tag 80 is field 10 as a varint, still one byte since 80 is below 128.
                        expRank = input.readSInt32();
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    public static final class PhoneBinding
            extends MessageNano
    {

        /**
         * Single bool under field 1, written only when true.
         */
        public boolean isDraw;

        /**
         * Must be non-null; equals is called on it.
         */
        public String phone;

        /**
         * Only the values 0 to 3 are accepted when parsing.
         */
        public int type;

        public PhoneBinding() {
            clear();
        }

        public PhoneBinding clear() {

            isDraw = false;
            phone = "";
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (isDraw) {
                output.writeBool(1, isDraw);
            }

            // An empty phone is omitted.
            if (!phone.equals("")) {
                output.writeString(2, phone);
            }

            if (type != 0) {
                output.writeInt32(3, type);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (isDraw) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isDraw);
            }

            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, phone);
            }

            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public PhoneBinding parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 8: {
                        isDraw = input.readBool();
                        continue;
                    }
                    case 18: {
                        phone = input.readString();
                        continue;
                    }
                    case 24: {
                        // type accepts 0 to 3; the break leaves only the inner switch, and
                        // continue then moves to the next tag either way.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                type = value;
                                break;
                        }
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    /**
     * Gathers nested messages and scalars under fields 1 to 11: player, clan, bindPhoneInfo,
     * billPlayer and userInfo as optional nested messages, effect as a repeated one, and
     * zigzag-encoded flags and ranks.
     */
    public static final class UserProfile
            extends MessageNano
    {

        public ProtoMessages2.PlayerInfo player;

        public long accountFlags;

        public ProtoMessages2.AssetItem[] effect;

        public int activityAdchannel;

        public ProtoMessages2.ClanInfo clan;

        /**
         * Fully qualified reference to PhoneBinding in this same interface.
         */
        public app.proto2.ProtoMessages5.PhoneBinding bindPhoneInfo;

        public int charmWeekRank;

        public int wealthWeekRank;

        public app.proto2.ProtoMessages.BillStatus billPlayer;

        public boolean displayDownloadAppEntry;

        public ProtoMessages2.UserInfo userInfo;

        public UserProfile() {
            clear();
        }

        public UserProfile clear() {
            player = null;
            accountFlags = 0L;
            // The default effect array is the one returned by AssetItem.emptyArray.
            effect = ProtoMessages2.AssetItem.emptyArray();
            activityAdchannel = 0;
            clan = null;
            bindPhoneInfo = null;
            charmWeekRank = 0;
            wealthWeekRank = 0;
            billPlayer = null;
            displayDownloadAppEntry = false;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (player != null) {
                // Nested messages are written as tag, length and body, and only when non-null.
                output.writeMessage(1, player);
            }

            if (accountFlags != 0L) {
                output.writeSInt64(2, accountFlags);
            }

            // Each non-null effect is a tag-26 record.
            if (effect != null && effect.length > 0) {
                for (int i = 0; i < effect.length; ++i) {
                    ProtoMessages2.AssetItem element = effect[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            if (activityAdchannel != 0) {
                // activityAdchannel is plain int32 while the ranks and flags are zigzag; each read
                // below uses the matching decoder.
                output.writeInt32(4, activityAdchannel);
            }

            if (clan != null) {
                output.writeMessage(5, clan);
            }

            if (bindPhoneInfo != null) {
                output.writeMessage(6, bindPhoneInfo);
            }

            if (charmWeekRank != 0) {
                output.writeSInt32(7, charmWeekRank);
            }

            if (wealthWeekRank != 0) {
                output.writeSInt32(8, wealthWeekRank);
            }

            if (billPlayer != null) {
                output.writeMessage(9, billPlayer);
            }

            if (displayDownloadAppEntry) {
                output.writeBool(10, displayDownloadAppEntry);
            }

            if (userInfo != null) {
                output.writeMessage(11, userInfo);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (player != null) {
                // Mirrors writeTo field by field; the order of additions does not change the
                // total.
                size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            }

            if (accountFlags != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, accountFlags);
            }

            if (effect != null && effect.length > 0) {
                for (int i = 0; i < effect.length; ++i) {
                    ProtoMessages2.AssetItem element = effect[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }

            if (activityAdchannel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, activityAdchannel);
            }

            if (clan != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, clan);
            }

            if (bindPhoneInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, bindPhoneInfo);
            }

            if (charmWeekRank != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(7, charmWeekRank);
            }

            if (wealthWeekRank != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(8, wealthWeekRank);
            }

            if (billPlayer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, billPlayer);
            }

            if (displayDownloadAppEntry) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, displayDownloadAppEntry);
            }

            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, userInfo);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public UserProfile parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 10: {
                        // Each optional nested message is created on first occurrence and merged
                        // into after.
                        if (player == null) {
                            player = new ProtoMessages2.PlayerInfo();
                        }
                        input.readMessage(player);
                        continue;
                    }
                    case 16: {
                        accountFlags = input.readSInt64();
                        continue;
                    }
                    case 26: {

                        // Counts the run of tag-26 records and appends it to existing effects.
                        final int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int o = effect == null ? 0 : effect.length;
                        ProtoMessages2.AssetItem[] newArray = new ProtoMessages2.AssetItem[arrayLength
                                + o];
                        if (o != 0) {
                            System.arraycopy(effect, 0, newArray, 0, o);
                        }
                        for (; o < newArray.length - 1; ++o) {
                            newArray[o] = new ProtoMessages2.AssetItem();
                            input.readMessage(newArray[o]);
                            input.readTag();
                        }
                        newArray[o] = new ProtoMessages2.AssetItem();
                        input.readMessage(newArray[o]);
                        effect = newArray;
                        continue;
                    }
                    case 32: {
                        activityAdchannel = input.readInt32();
                        continue;
                    }
                    case 42: {
                        if (clan == null) {
                            clan = new ProtoMessages2.ClanInfo();
                        }
                        input.readMessage(clan);
                        continue;
                    }
                    case 50: {
                        if (bindPhoneInfo == null) {
                            // bindPhoneInfo merges into the existing PhoneBinding, so a later
                            // record can change type without clearing phone.
                            bindPhoneInfo = new PhoneBinding();
                        }
                        input.readMessage(bindPhoneInfo);
                        continue;
                    }
                    case 56: {
                        charmWeekRank = input.readSInt32();
                        continue;
                    }
                    case 64: {
                        wealthWeekRank = input.readSInt32();
                        continue;
                    }
                    case 74: {
                        if (billPlayer == null) {
                            billPlayer = new ProtoMessages.BillStatus();
                        }
                        input.readMessage(billPlayer);
                        continue;
                    }
                    case 80: {
                        displayDownloadAppEntry = input.readBool();
                        continue;
                    }
                    case 90: {
                        if (userInfo == null) {
                            userInfo = new ProtoMessages2.UserInfo();
                        }
                        input.readMessage(userInfo);
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }
    }


    /**
     * Single sint64 id under field 1.
     */
    public static final class EntityId
            extends MessageNano
    {

        public long id;

        public EntityId() {
            clear();
        }

        public EntityId clear() {
            id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (id != 0L) {
                // Zigzag: id 1 is encoded as the value 2.
                output.writeSInt64(1, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, id);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        /**
         * do-while loop as in EmptyMessage: continue reads the next tag, the trailing break ends
         * parsing.
         */
        public EntityId parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 8: {
                        id = input.readSInt64();
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }

    // Nested protobuf message types for player short ids, on/off wrappers, icons, flags, bans,
    // wealth, charm and brief profiles.

    public static final class PlayerShortId extends MessageNano {
        /**
         * The field initializers set the same zeros that clear sets again from the constructor.
         */
        public long playerId = 0;
        public long shortId = 0;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerShortId() {
            clear();
        }

        public PlayerShortId clear() {
            playerId = 0;
            shortId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both ids are plain int64, so a negative one costs 10 bytes.
            if (this.playerId != 0) {
                output.writeInt64(1, this.playerId);
            }
            if (this.shortId != 0) {
                output.writeInt64(2, this.shortId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.shortId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.shortId);
            }
            return size;
        }

        /**
         * The default branch sits before the known cases: a failed skip returns, a successful one
         * breaks out of the switch and the loop reads on.
         */
        public PlayerShortId readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1; tag 16 below is field 2.
                    case 8: {
                        this.playerId = input.readInt64();
                        continue;
                    }
                    case 16: {
                        this.shortId = input.readInt64();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Wraps one optional StatusItem from CommonProtos under field 1.
     */
    public static final class OnOffWrapper extends MessageNano {
        public StatusItem onOff = null;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public OnOffWrapper() {
            clear();
        }

        public OnOffWrapper clear() {
            onOff = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.onOff != null) {
                output.writeMessage(1, this.onOff);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.onOff != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.onOff);
            }
            return size;
        }

        public OnOffWrapper readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Creates the nested StatusItem once and merges later occurrences into it.
                        if (this.onOff == null) {
                            this.onOff = new StatusItem();
                        }
                        input.readMessage(this.onOff);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * sint64 player id (1) and string icon (2).
     */
    public static final class PlayerIcon extends MessageNano {
        public long playerId = 0;
        public String icon = "";

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerIcon() {
            clear();
        }

        public PlayerIcon clear() {
            playerId = 0;
            icon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zigzag for the id; the icon is omitted when empty.
            if (this.playerId != 0) {
                output.writeSInt64(1, this.playerId);
            }
            if (!this.icon.equals("")) {
                output.writeString(2, this.icon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.playerId);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.icon);
            }
            return size;
        }

        public PlayerIcon readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.playerId = input.readSInt64();
                        continue;
                    }
                    case 18: {
                        this.icon = input.readString();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * sint64 player id (1), int32 flag type (2) and sint64 flag value (3), with no range checks.
     */
    public static final class PlayerFlag extends MessageNano {
        public long playerId = 0;
        public int flagType = 0;
        public long flagVal = 0;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerFlag() {
            clear();
        }

        public PlayerFlag clear() {
            playerId = 0;
            flagType = 0;
            flagVal = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0) {
                output.writeSInt64(1, this.playerId);
            }
            if (this.flagType != 0) {
                output.writeInt32(2, this.flagType);
            }
            if (this.flagVal != 0) {
                output.writeSInt64(3, this.flagVal);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: playerId 1, flagType 2 and flagVal -1 give 2 + 2 + 2 = 6 bytes.
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.playerId);
            }
            if (this.flagType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.flagType);
            }
            if (this.flagVal != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(3, this.flagVal);
            }
            return size;
        }

        public PlayerFlag readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.playerId = input.readSInt64();
                        continue;
                    }
                    case 16: {
                        this.flagType = input.readInt32();
                        continue;
                    }
                    case 24: {
                        this.flagVal = input.readSInt64();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Unsigned encodings throughout: uint32 for banType, status and time, uint64 for operaterId,
     * plus a string remark.
     */
    public static final class BanInfo extends MessageNano {
        public int banType = 0;
        public int status = 0;
        public int time = 0;
        public String remark = "";
        public long operaterId = 0;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public BanInfo() {
            clear();
        }

        public BanInfo clear() {
            banType = 0;
            status = 0;
            time = 0;
            remark = "";
            operaterId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.banType != 0) {
                // uint32 of a negative int takes five bytes; the reader's readUInt32 returns the
                // same bits.
                output.writeUInt32(1, this.banType);
            }
            if (this.status != 0) {
                output.writeUInt32(2, this.status);
            }
            if (this.time != 0) {
                output.writeUInt32(3, this.time);
            }
            if (!this.remark.equals("")) {
                output.writeString(4, this.remark);
            }
            if (this.operaterId != 0) {
                output.writeUInt64(5, this.operaterId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.banType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.banType);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.status);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.time);
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.remark);
            }
            if (this.operaterId != 0) {
                // Example: banType 1, time 3600 and operaterId 1 give 2 + 3 + 2 = 7 bytes.
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.operaterId);
            }
            return size;
        }

        public BanInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.banType = input.readUInt32();
                        continue;
                    }
                    case 16: {
                        this.status = input.readUInt32();
                        continue;
                    }
                    case 24: {
                        this.time = input.readUInt32();
                        continue;
                    }
                    case 34: {
                        this.remark = input.readString();
                        continue;
                    }
                    case 40: {
                        this.operaterId = input.readUInt64();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * sint64 id (1), string name (2), int64 wealth (3) and int32 wealthLevel (4).
     */
    public static final class PlayerWealth extends MessageNano {
        public long id = 0;
        public String name = "";
        public long wealth = 0;
        public int wealthLevel = 0;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerWealth() {
            clear();
        }

        public PlayerWealth clear() {
            id = 0;
            name = "";
            wealth = 0;
            wealthLevel = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                // The id is zigzag but wealth is plain int64; each has its matching reader.
                output.writeSInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.wealth != 0) {
                output.writeInt64(3, this.wealth);
            }
            if (this.wealthLevel != 0) {
                output.writeInt32(4, this.wealthLevel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.wealth != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.wealth);
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.wealthLevel);
            }
            return size;
        }

        public PlayerWealth readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.id = input.readSInt64();
                        continue;
                    }
                    case 18: {
                        this.name = input.readString();
                        continue;
                    }
                    case 24: {
                        this.wealth = input.readInt64();
                        continue;
                    }
                    case 32: {
                        this.wealthLevel = input.readInt32();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Same layout as PlayerWealth with charm fields, so the bytes of one parse into the other
     * field for field.
     */
    public static final class PlayerCharm extends MessageNano {
        public long id = 0;
        public String name = "";
        public long charm = 0;
        public int charmLevel = 0;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerCharm() {
            clear();
        }

        public PlayerCharm clear() {
            id = 0;
            name = "";
            charm = 0;
            charmLevel = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeSInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.charm != 0) {
                output.writeInt64(3, this.charm);
            }
            if (this.charmLevel != 0) {
                output.writeInt32(4, this.charmLevel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.charm != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.charm);
            }
            if (this.charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.charmLevel);
            }
            return size;
        }

        public PlayerCharm readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.id = input.readSInt64();
                        continue;
                    }
                    case 18: {
                        this.name = input.readString();
                        continue;
                    }
                    case 24: {
                        this.charm = input.readInt64();
                        continue;
                    }
                    case 32: {
                        this.charmLevel = input.readInt32();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * sint64 id (1) and string name (2); the same first two fields as PlayerWealth and
     * PlayerCharm, so either parses into PlayerBrief with the rest skipped.
     */
    public static final class PlayerBrief extends MessageNano {
        public long id = 0;
        public String name = "";

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerBrief() {
            clear();
        }

        public PlayerBrief clear() {
            id = 0;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeSInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        public PlayerBrief readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.id = input.readSInt64();
                        continue;
                    }
                    case 18: {
                        this.name = input.readString();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * sint32 page (1), sint32 pageSize (2) and a keyWord string (3).
     */
    final class KeywordPage extends MessageNano {

        public int page;
        public int pageSize;
        public String keyWord;
        public KeywordPage() {reset();}

        public KeywordPage reset() {
            page = 0;
            pageSize = 0;
            keyWord = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.page != 0) {
                // Zigzag: a page of -1 encodes as 1, a page of 1 as 2.
                output.writeSInt32(1, this.page);
            }
            if (this.pageSize != 0) {
                output.writeSInt32(2, this.pageSize);
            }
            if (!this.keyWord.equals("")) {
                output.writeString(3, this.keyWord);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.page != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(1, this.page);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(2, this.pageSize);
            }
            if (!this.keyWord.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.keyWord);
            }
            return size;
        }

        public KeywordPage mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public KeywordPage readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.page = input.readSInt32();
                        break;
                    }
                    case 16: {
                        this.pageSize = input.readSInt32();
                        break;
                    }
                    case 26: {
                        this.keyWord = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * sint32 page and pageSize (1 and 2) and a repeated ProtoMessages2.ListItem (3); that ListItem
     * is named in full because the simple name ListItem here refers to the imported
     * CommonProtos.ListItem.
     */
    final class PagedList extends MessageNano {

        public int page;
        public int pageSize;
        public ProtoMessages2.ListItem[] list;

        public PagedList() {reset();}

        public PagedList reset() {
            page = 0;
            pageSize = 0;
            list = ProtoMessages2.ListItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.page != 0) {
                output.writeSInt32(1, this.page);
            }
            if (this.pageSize != 0) {
                output.writeSInt32(2, this.pageSize);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ProtoMessages2.ListItem element = this.list[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.page != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(1, this.page);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(2, this.pageSize);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ProtoMessages2.ListItem element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        public PagedList mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public PagedList readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.page = input.readSInt32();
                        break;
                    }
                    case 16: {
                        this.pageSize = input.readSInt32();
                        break;
                    }
                    case 26: {
                        // Counts the run of tag-26 records and appends them after the items
                        // already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.list == null ? 0 : this.list.length;
                        ProtoMessages2.ListItem[] newArray = new ProtoMessages2.ListItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ProtoMessages2.ListItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ProtoMessages2.ListItem();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repeated StatusItem under field 1; OnOffWrapper holds one StatusItem under the same field,
     * so an OnOffWrapper buffer parses into a one-item StatusList.
     */
    final class StatusList extends MessageNano {

        public StatusItem[] statusList;

        public StatusList() {reset();}

        public StatusList reset() {
            statusList = StatusItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.statusList != null && this.statusList.length > 0) {
                for (int i = 0; i < this.statusList.length; i++) {
                    StatusItem element = this.statusList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.statusList != null && this.statusList.length > 0) {
                for (int i = 0; i < this.statusList.length; i++) {
                    StatusItem element = this.statusList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public StatusList mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public StatusList readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts the consecutive tag-10 records.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.statusList == null ? 0 : this.statusList.length;
                        StatusItem[] newArray = new StatusItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.statusList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StatusItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new StatusItem();
                        input.readMessage(newArray[i]);
                        this.statusList = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single int32 under field 1; the same wire layout as ReadTimeState.
     */
    final class LastReadTime extends MessageNano {

        public int lastReadTime;

        public LastReadTime() {reset();}

        public LastReadTime reset() {
            lastReadTime = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.lastReadTime != 0) {
                output.writeInt32(1, this.lastReadTime);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.lastReadTime != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.lastReadTime);
            }
            return size;
        }

        public LastReadTime mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public LastReadTime readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.lastReadTime = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * The same one-field layout as LastReadTime.
     */
    final class ReadTimeState extends MessageNano {

        public int lastReadTime;

        public ReadTimeState() {reset();}

        public ReadTimeState reset() {
            lastReadTime = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.lastReadTime != 0) {
                output.writeInt32(1, this.lastReadTime);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.lastReadTime != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.lastReadTime);
            }
            return size;
        }

        public ReadTimeState mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public ReadTimeState readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.lastReadTime = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repeated CommandMessage (1), repeated int64 msgId (2) and an int32 redPoint (3); msgId is
     * written unpacked but read both unpacked (tag 16) and packed (tag 18).
     */
    final class RedPointMessages extends MessageNano {

        public CommandMessage[] list;
        public long[] msgId;
        public int redPoint;
        public RedPointMessages() {reset();}

        public RedPointMessages reset() {
            // The default list is CommandMessage's shared zero-length array.
            list = CommandMessage.getCachedInstances();
            msgId = WireFormatNano.EMPTY_LONG_ARRAY;
            redPoint = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    CommandMessage element = this.list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.msgId != null && this.msgId.length > 0) {
                for (int i = 0; i < this.msgId.length; i++) {
                    // Every msgId, zeros included, is a separate tag-16 record.
                    output.writeInt64(2, this.msgId[i]);
                }
            }
            if (this.redPoint != 0) {
                output.writeInt32(3, this.redPoint);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    CommandMessage element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.msgId != null && this.msgId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.msgId.length; i++) {
                    long element = this.msgId[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // One tag byte per id for tag 16. Example: two ids of 1 cost 2 + 2 = 4 bytes.
                size += 1 * this.msgId.length;
            }
            if (this.redPoint != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.redPoint);
            }
            return size;
        }

        public RedPointMessages mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public RedPointMessages readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list == null ? 0 : this.list.length;
                        CommandMessage[] newArray = new CommandMessage[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommandMessage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommandMessage();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                    case 16: {
                        // Run length of unpacked tag-16 ids; they are appended after existing ids.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.msgId == null ? 0 : this.msgId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.msgId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.msgId = newArray;
                        break;
                    }
                    case 18: {
                        // packed encoding: count the values first, then read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        // pushLimit returned the old limit, restored by popLimit once the block is
                        // read.
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Counting pass over the packed block, then a rewind and a storing pass
                        // with no per-value tags.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.msgId == null ? 0 : this.msgId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.msgId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.msgId = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3; as the last case it ends without a break.
                        this.redPoint = input.readInt32();
                    }
                }
            }
        }
    }

    /**
     * int64 id (1), int32 cmdId (2), int32 createAt (3) and opaque bytes (4).
     */
    final class CommandMessage extends MessageNano {

        /**
         * Zero-length array returned by getCachedInstances and used as RedPointMessages' list
         * default; volatile for safe publication.
         */
        private static volatile CommandMessage[] cachedInstances;
        public long id;
        public int cmdId;
        public int createAt;
        public byte[] data;

        /**
         * Lazy double-checked creation under InternalNano.LAZY_INIT_LOCK.
         */
        public static CommandMessage[] getCachedInstances() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new CommandMessage[0];
                    }
                }
            }
            return cachedInstances;
        }

        public CommandMessage() {reset();}

        public CommandMessage reset() {
            id = 0L;
            cmdId = 0;
            createAt = 0;
            data = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.cmdId != 0) {
                output.writeInt32(2, this.cmdId);
            }
            if (this.createAt != 0) {
                output.writeInt32(3, this.createAt);
            }
            // Zero-length data is omitted, compared by contents with Arrays.equals.
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.data);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.cmdId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.cmdId);
            }
            if (this.createAt != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.createAt);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.data);
            }
            return size;
        }

        public CommandMessage mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public CommandMessage readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.cmdId = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.createAt = input.readInt32();
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4, length-delimited; readBytes returns the bytes of this
                        // record.
                        this.data = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fieldless message whose parse loop lives directly in mergeFrom.
     */
    public static final class BasicProfileSetting extends MessageNano {
        public BasicProfileSetting() { clear(); }
        public BasicProfileSetting clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public BasicProfileSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Holds the same kinds of data as UserProfile but under different field numbers and encodings
     * (plain int64 and int32 here where UserProfile uses zigzag), so the two classes do not parse
     * each other's bytes.
     */
    public static final class PlayerDetail extends MessageNano {
        public PhoneBinding bindPhoneInfo;
        public ProtoMessages2.ClanInfo clan;
        public long accountFlags;
        public ProtoMessages.BillStatus billPlayer;
        public int charmWeekRank;
        public ProtoMessages2.AssetItem[] effect;
        public ProtoMessages2.PlayerInfo player;
        public int wealthWeekRank;
        public PlayerDetail() { clear(); }
        public PlayerDetail clear() {
            bindPhoneInfo = null;
            clan = null;
            accountFlags = 0L;
            billPlayer = null;
            charmWeekRank = 0;
            // A new zero-length array on each clear.
            effect = new ProtoMessages2.AssetItem[0];
            player = null;
            wealthWeekRank = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in number order 1 to 8; nested messages only when non-null.
            if (bindPhoneInfo != null) output.writeMessage(1, bindPhoneInfo);
            if (clan != null) output.writeMessage(2, clan);
            if (accountFlags != 0L) output.writeInt64(3, accountFlags);
            if (billPlayer != null) output.writeMessage(4, billPlayer);
            if (charmWeekRank != 0) output.writeInt32(5, charmWeekRank);
            // With no length check first, an empty effect array simply writes nothing.
            if (effect != null) for (ProtoMessages2.AssetItem e : effect) if (e != null) output.writeMessage(6, e);
            if (player != null) output.writeMessage(7, player);
            if (wealthWeekRank != 0) output.writeInt32(8, wealthWeekRank);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (bindPhoneInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, bindPhoneInfo);
            if (clan != null) size += CodedOutputByteBufferNano.computeMessageSize(2, clan);
            if (accountFlags != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, accountFlags);
            if (billPlayer != null) size += CodedOutputByteBufferNano.computeMessageSize(4, billPlayer);
            if (charmWeekRank != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, charmWeekRank);
            // Mirrors writeTo, including the null skip for effect.
            if (effect != null) for (ProtoMessages2.AssetItem e : effect) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(6, e);
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(7, player);
            if (wealthWeekRank != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, wealthWeekRank);
            return size;
        }
        @Override
        public PlayerDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (bindPhoneInfo == null) bindPhoneInfo = new PhoneBinding();
                    input.readMessage(bindPhoneInfo);
                    break;
                case 18:
                    if (clan == null) clan = new ProtoMessages2.ClanInfo();
                    input.readMessage(clan);
                    break;
                case 24:
                    accountFlags = input.readInt64();
                    break;
                case 34:
                    if (billPlayer == null) billPlayer = new ProtoMessages.BillStatus();
                    input.readMessage(billPlayer);
                    break;
                case 40:
                    charmWeekRank = input.readInt32();
                    break;
                case 50: {
                    // Counts the run of tag-50 records; existing effects stay at the front.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = effect == null ? 0 : effect.length;
                    ProtoMessages2.AssetItem[] a = new ProtoMessages2.AssetItem[i + n];
                    if (i != 0) System.arraycopy(effect, 0, a, 0, i);
                    // A single loop in place of the usual loop plus last element: every slot is
                    // parsed and readTag runs only between slots, so the tag after the run is left
                    // for the outer loop. Example: a run of 2 reads slot 0, consumes tag 50, reads
                    // slot 1 and stops.
                    for (; i < a.length; i++) {
                        a[i] = new ProtoMessages2.AssetItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    effect = a;
                    break;
                }
                case 58:
                    if (player == null) player = new ProtoMessages2.PlayerInfo();
                    input.readMessage(player);
                    break;
                case 64:
                    wealthWeekRank = input.readInt32();
                    break;
                default:
                    // Unknown tags are skipped; a failed skip ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
