package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each nested class here is a protobuf nano message, and they all follow one pattern. reset() sets
 * the defaults. writeTo() and computeSerializedSize() must skip exactly the same fields, or the
 * length written ahead of a nested message will not match its bytes. mergeFields() reads until the
 * input ends.
 */
public interface ProtoMessages5 {

    /**
     * Field 1 (device) keeps only values from a fixed set. Field 2 (version) is a free string.
     */
    public static final class DeviceInfo extends MessageNano {

        public int device;

        public String version;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public DeviceInfo() {
            // The constructor goes through reset(), so a new instance and a reset one have the
            // same defaults.
            reset();
        }

        /**
         * Setting cachedSize to -1 marks the cached size as not computed, so the next size query
         * recomputes it instead of reusing a stale value.
         */
        public DeviceInfo reset() {
            device = 0;
            version = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero and "" are the defaults and are never written. Reading back bytes with neither
            // field gives the same defaults, so nothing is lost.
            if (device != 0) {
                output.writeInt32(1, device);
            }
            // The string fields are compared with equals(""), so they must never be null when
            // writing or sizing.
            if (!version.equals("")) {
                output.writeString(2, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (device != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, device);
            }
            if (!version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, version);
            }
            return size;
        }

        /**
         * Merges into the current state instead of clearing it first. A field missing from the
         * input keeps its old value. A scalar or string that appears is overwritten, and a
         * repeated field that appears is appended to. Call reset() first to parse into a clean
         * message.
         */
        public DeviceInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag() returns 0 at the end of the input, which ends the message.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped and not kept, so writing this message back out
                    // drops them. A false result stops parsing and returns what has been read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // The tag is (field number << 3) | wire type. 8 = field 1 with wire type 0
                // (varint).
                case 8: {
                    int value = input.readInt32();
                    // A value outside this set is read and then discarded, so device keeps
                    // whatever value it had before. An unknown value never overwrites a known one.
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
                // 18 = field 2 with wire type 2 (length-delimited).
                case 18: {
                    version = input.readString();
                    break;
                }
                }
            }
        }
    }

    public static final class OnOffSetting extends MessageNano {

        private static volatile OnOffSetting[] _emptyArray;
        /**
         * Double-checked lazy init. The field is volatile, so a thread that sees it non-null also
         * sees the finished array. Every caller shares the one zero-length array. This works
         * because an empty array has no slots to change, and mergeFields replaces the array
         * instead of writing into it.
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

        public int onOffType;

        public int onOffVal;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // onOffType is filtered to its listed values, the same way as DeviceInfo.device.
                // onOffVal is stored unfiltered.
                case 8: {
                    int value = input.readInt32();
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
                // 16 = field 2 with wire type 0.
                case 16: {
                    onOffVal = input.readInt32();
                    break;
                }
                }
            }
        }
    }

    /**
     * OnOffConfig and OnOffResponse have the same layout: a single optional OnOffSetting in field
     * 1.
     */
    public static final class OnOffConfig extends MessageNano {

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
            // null means absent. writeMessage writes the nested length from the child's cached
            // size, which computeSerializedSize refreshes, so sizing must run before writing.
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
                // 10 = field 1 with wire type 2. If the field appears more than once, the
                // occurrences merge into one OnOffSetting instead of replacing it, so later values
                // win field by field.
                case 10: {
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

    public static final class OnOffResponse extends MessageNano {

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
     * onOffList is a repeated message in field 1. Its elements are written in array order, one tag
     * per element.
     */
    public static final class OnOffListInfo extends MessageNano {

        public OnOffSetting[] onOffList;

        public String incognitoDescribe;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public OnOffListInfo() {
            reset();
        }

        public OnOffListInfo reset() {
            onOffList = OnOffSetting.getEmptyArray();
            incognitoDescribe = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // null elements are skipped here and also in computeSerializedSize, so the size and
            // the bytes agree.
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
                    // Counts how many entries with this same tag follow in a row, starting with
                    // the one just read, so the result is at least 1. The input position is left
                    // at the first entry.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = onOffList == null ? 0 : onOffList.length;
                    // New entries are appended after any existing ones. For example, 2 existing
                    // elements plus a run of 3 gives a new array of 5, with the new entries at
                    // indexes 2 to 4.
                    OnOffSetting[] newArray = new OnOffSetting[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(onOffList, 0, newArray, 0, i);
                    }
                    // Between entries, readTag() consumes the repeated tag of the next entry. The
                    // counted length guarantees that the next tag is that tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OnOffSetting();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without consuming a tag afterwards, so the outer
                    // loop's readTag() sees whatever tag follows the run.
                    newArray[i] = new OnOffSetting();
                    input.readMessage(newArray[i]);
                    onOffList = newArray;
                    break;
                }
                case 18: {
                    incognitoDescribe = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * The messages with no fields all behave the same way. They write no bytes, size to 0, and
     * skip every tag they read.
     */
    public static final class EmptyRequest extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyRequest() {
            reset();
        }

        public EmptyRequest reset() {
            cachedSize = -1;
            return this;
        }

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
     * contents is a repeated string in field 1 and title is a string in field 2.
     */
    public static final class TitledContents extends MessageNano {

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
            // EMPTY_STRING_ARRAY is a shared zero-length array. It is replaced on merge, never
            // filled in.
            contents = WireFormatNano.EMPTY_STRING_ARRAY;
            title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < contents.length; i++) {
                    String element = contents[i];
                    if (element != null) {
                        dataCount++;
                        // Only the non-null elements count, matching the elements that writeTo
                        // writes.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each element costs one tag byte, because the tag for field 1 with wire type 2 is
                // 10, which fits in a single varint byte. For example, "ab" and "xyz" take (1+2) +
                // (1+3) for the length prefixes and data, plus 2 for tags, which is 9 bytes.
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
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = contents == null ? 0 : contents.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contents, 0, newArray, 0, i);
                    }
                    // Same run-reading as OnOffListInfo. readTag() between strings, none after the
                    // last one.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    contents = newArray;
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                }
            }
        }
    }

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
     * id is an int64 in field 1, type is an enum-like int in field 2 limited to 0 to 10, and url
     * is a string in field 3.
     */
    public static final class UrlItem extends MessageNano {

        public long id;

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
            if (id != 0L) {
                output.writeInt64(1, id);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (!url.equals("")) {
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
                // 8 = field 1 with wire type 0. It is read as a 64-bit varint to match writeInt64.
                case 8: {
                    id = input.readInt64();
                    break;
                }
                case 16: {
                    int value = input.readInt32();
                    // Values outside 0 to 10 are dropped and type keeps its old value.
                    // TypedUrlList and TypeInfo accept the same range.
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
                // 26 = field 3 with wire type 2.
                case 26: {
                    url = input.readString();
                    break;
                }
                }
            }
        }
    }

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
     * type is field 1 (varint) and url is a repeated string in field 2.
     */
    public static final class TypedUrlList extends MessageNano {

        public int type;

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
                // The tag for field 2 with wire type 2 is 18, which is still one byte per element.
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
                    // Counts the run of field-2 entries. New entries are appended after the
                    // existing url entries in the same way as for contents above.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = url == null ? 0 : url.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(url, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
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
}
