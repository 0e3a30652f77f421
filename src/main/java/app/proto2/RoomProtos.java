/*
 * Declares protobuf nano message classes that turn room, ranking, report, device, play-limit and
 * media values into protocol buffer wire bytes and back. Every class sets its defaults in clear(),
 * writes with writeTo, and reports a matching byte count from computeSerializedSize, so the two
 * must change together. Parsing goes through a tag loop in parseFrom, or directly in mergeFrom for
 * the shorter classes, and fills or merges into the current instance. Fields equal to their
 * default (zero, false, empty string, empty array, null message) are left off the wire. Some int
 * fields keep only a fixed set of accepted values on parse.
 */
package app.proto2;

import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Every class here is nested in an interface, so each one is implicitly public and static and is
 * reached as RoomProtos.Name. The interface declares no methods of its own beyond what it inherits
 * from ProtoMessages.
 */
public interface RoomProtos extends ProtoMessages {

    /**
     * Two-field message with a string under field 1 and a zigzag-encoded int under field 2. An
     * empty name or a zero page is not written, so a parsed copy of such a message shows the same
     * defaults instead of a missing value.
     */
    public static final class NamedPage extends MessageNano {
        public String name;
        public int page;

        /**
         * Delegates to parseFrom, so MessageNano.mergeFrom(msg, bytes) and nested readMessage
         * calls reach the field switch. Values read overwrite the current fields without resetting
         * the others first, so call clear() before reusing an instance for a fresh parse. The same
         * delegation is used by every class up to VersionInfo.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public NamedPage() {
            // clear() is the one place defaults are set, so a new instance and a cleared instance
            // are in the same state.
            clear();
        }

        public NamedPage clear() {
            name = "";
            page = 0;
            // A cachedSize of -1 marks the serialized size as not yet computed, so the next
            // getSerializedSize() call recomputes it instead of returning a stale count.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // name must be non-null here because the test calls equals on it. A field set to null
            // throws NullPointerException instead of being skipped, and the same holds for every
            // string field tested this way below.
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (page != 0) {
                // writeSInt32 zigzag-encodes the value so small negatives stay short: page -1
                // becomes varint 1 and page 1 becomes 2. Each takes one byte after the one-byte
                // tag 16.
                output.writeSInt32(2, page);
            }
            // The base class is called after the declared fields, so anything it emits follows
            // them.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's count and adds the bytes writeTo emits, field by field
            // and under the same conditions. If the two methods drift apart, a length prefix
            // computed from this size will not match the bytes actually written.
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, page);
            }
            return size;
        }

        /**
         * Reads tags until the input or the current limit runs out. Each tag is (field number <<
         * 3) | wire type. Here 10 is field 1 with wire type 2 (length-delimited) and 16 is field 2
         * with wire type 0 (varint).
         */
        public NamedPage parseFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when no bytes remain before the current limit, which ends
                    // the message normally.
                    case 0:
                        return this;
                    default: {
                        // A tag not listed below is skipped according to its wire type.
                        // parseUnknownField returns false for an end-group tag, and that also ends
                        // this message. The default label comes before the known cases, but a
                        // switch does not match in textual order.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // readString reads a length varint and then decodes that many bytes as
                        // UTF-8.
                        name = input.readString();
                        break;
                    }
                    case 16: {
                        // A later occurrence of the same field overwrites an earlier one, so the
                        // last value on the wire wins.
                        page = input.readSInt32();
                        break;
                    }
                }
            }
        }

    }

    /**
     * A repeated message field of RoomInfo under field 1.
     */
    public static final class ItemList extends MessageNano {
        /**
         * Never null after clear(). parseFrom appends to this array instead of replacing it, so
         * merging into a non-empty instance keeps the elements already present.
         */
        public ProtoMessages2.RoomInfo[] list;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public ItemList() {
            clear();
        }

        public ItemList clear() {
            // Starts as a fresh zero-length array, so the first parse copies nothing and only
            // sizes a new array.
            list = new ProtoMessages2.RoomInfo[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is written as its own field-1 entry with its own length
            // prefix. Null slots are skipped here and in computeSerializedSize alike, so they add
            // no bytes to either.
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ProtoMessages2.RoomInfo element = this.list[i];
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
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ProtoMessages2.RoomInfo element = this.list[i];
                    if (element != null) {
                        // computeMessageSize includes the tag, the length varint and the element's
                        // own size, and it matches what writeMessage emits for the same element.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ItemList parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // getRepeatedFieldArrayLength counts how many field-1 tags follow back to
                        // back, starting with the one just read, and then restores the read
                        // position, so the array is sized once per run. For example, with 2
                        // elements already present and 3 consecutive entries on the wire, newArray
                        // gets 5 slots and filling starts at index 2.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list == null ? 0 : this.list.length;
                        ProtoMessages2.RoomInfo[] newArray = new ProtoMessages2.RoomInfo[i + arrayLength];
                        if (i != 0) {
                            // Existing elements are copied into the front of the new array, which
                            // keeps their order ahead of the newly parsed ones.
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag that consumes the
                        // next field-1 tag already included in the count. The last element is read
                        // without one, which leaves the following tag for the outer loop's
                        // readTag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new ProtoMessages2.RoomInfo();
                            // readMessage reads the length prefix and parses the element within
                            // that limit, so a nested message cannot read past its own bytes.
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ProtoMessages2.RoomInfo();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after all elements have been read. If a read
                        // throws, list still refers to the old array.
                        this.list = newArray;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Carries the same name and page fields as NamedPage on fields 1 and 2, plus a repeated
     * message list on field 3 (tag 26 = 3 << 3 | 2).
     */
    public static final class PagedList extends MessageNano {
        public String name;
        public int page;
        public ProtoMessages2.ItemMessage[] list;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public PagedList() {
            clear();
        }

        public PagedList clear() {
            name = "";
            page = 0;
            // getEmptyArray supplies the empty starting array. As in ItemList, parsing grows the
            // list by allocating a new array and copying.
            list = ProtoMessages2.ItemMessage.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (page != 0) {
                output.writeSInt32(2, page);
            }
            // Fields are written in field-number order: name, then page, then each non-null list
            // element as its own field-3 entry.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    ProtoMessages2.ItemMessage element = list[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, page);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    ProtoMessages2.ItemMessage element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        public PagedList parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        name = input.readString();
                        break;
                    }
                    case 16: {
                        page = input.readSInt32();
                        break;
                    }
                    case 26: {
                        // The count covers only back-to-back tag-26 entries. List entries
                        // separated by other fields therefore arrive as several runs, and each run
                        // grows the array by copying what is already there.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = list == null ? 0 : list.length;
                        ProtoMessages2.ItemMessage[] newArray = new ProtoMessages2.ItemMessage[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new ProtoMessages2.ItemMessage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ProtoMessages2.ItemMessage();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                }
            }
        }

    }


    /**
     * Report message with a repeated int list on field 1, an int on field 2, repeated strings on
     * field 3, a string on field 4 and a 64-bit id on field 5. On parse, values of fields 1 and 2
     * outside their accepted sets are dropped instead of stored.
     */
    public static final class ReportInfo extends MessageNano {
        public int[] types;
        public int targetType;
        public String[] pics;
        public String remark;
        public long targetId;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public ReportInfo() {
            clear();
        }

        public ReportInfo clear() {
            // Uses the shared empty arrays from WireFormatNano as defaults. Parsing assigns newly
            // allocated arrays and never writes into these shared ones.
            types = WireFormatNano.EMPTY_INT_ARRAY;
            targetType = 0;
            pics = WireFormatNano.EMPTY_STRING_ARRAY;
            remark = "";
            targetId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // types is written unpacked, with one tag 8 and one varint per value, although
            // parseFrom also accepts the packed form under tag 10.
            if (this.types != null && this.types.length > 0) {
                for (int i = 0; i < this.types.length; i++) {
                    // writeInt32 sign-extends negatives to ten bytes. The values parseFrom keeps
                    // are 0 to 4, and each of those takes one byte.
                    output.writeInt32(1, this.types[i]);
                }
            }
            if (this.targetType != 0) {
                output.writeInt32(2, this.targetType);
            }
            if (this.pics != null && this.pics.length > 0) {
                for (int i = 0; i < this.pics.length; i++) {
                    String element = this.pics[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            if (!this.remark.equals("")) {
                output.writeString(4, this.remark);
            }
            if (this.targetId != 0L) {
                output.writeInt64(5, this.targetId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each element of types costs its varint size plus one tag byte, because tag 8 fits in
            // a single byte; that is where 1 * length comes from. For example, types {1, 3, 4}
            // gives 3 data bytes plus 3 tag bytes, 6 in all.
            if (this.types != null && this.types.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.types.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.types[i]);
                }
                size += dataSize;
                size += 1 * this.types.length;
            }
            if (this.targetType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.targetType);
            }
            if (this.pics != null && this.pics.length > 0) {
                // Only non-null strings are counted, matching writeTo, which skips null entries.
                // Each counted string adds its length-prefixed size and one byte for tag 26.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.pics.length; i++) {
                    String element = this.pics[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += dataCount * 1;
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.remark);
            }
            if (this.targetId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.targetId);
            }
            return size;
        }

        public ReportInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Handles an unpacked run of field 1. The count covers consecutive tag-8
                        // entries, and the readTag before every value after the first consumes the
                        // tag between them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // validValues is sized for the whole run even though some values may be
                        // rejected, so it can end with unused slots.
                        int[] validValues = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            if (i != 0) {
                                input.readTag();
                            }
                            int value = input.readInt32();
                            // only known enum values are kept
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    // validCount advances only for accepted values. For example,
                                    // wire values 1, 9, 3 give validValues {1, 3, 0} with
                                    // validCount 2.
                                    validValues[validCount++] = value;
                                    break;
                            }
                        }
                        // If no value was accepted, types is left untouched.
                        if (validCount != 0) {
                            int i = this.types == null ? 0 : this.types.length;
                            // When types was empty and every value was accepted, validValues
                            // becomes the field directly and no copy is made.
                            if (i == 0 && validCount == validValues.length) {
                                this.types = validValues;
                            } else {
                                // Otherwise a new array of the old length plus validCount receives
                                // the old values first and then only the accepted prefix of
                                // validValues. For example, old {2} with validValues {1, 3, 0} and
                                // validCount 2 gives {2, 1, 3}.
                                int[] newArray = new int[i + validCount];
                                if (i != 0) {
                                    System.arraycopy(this.types, 0, newArray, 0, i);
                                }
                                System.arraycopy(validValues, 0, newArray, i, validCount);
                                this.types = newArray;
                            }
                        }
                        break;
                    }
                    case 10: {
                        // packed encoding
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        // The first pass only counts accepted values, so the array can be sized
                        // exactly before any value is stored.
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            switch (input.readInt32()) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    arrayLength++;
                                    break;
                            }
                        }
                        // With no accepted value, the first pass has already read up to the limit,
                        // so skipping the rewind is enough before popLimit.
                        if (arrayLength != 0) {
                            // Rewinding to startPos lets the second pass apply the same filter to
                            // the same bytes, so it fills exactly arrayLength new slots after the
                            // old values.
                            input.rewindToPosition(startPos);
                            int i = this.types == null ? 0 : this.types.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.types, 0, newArray, 0, i);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value = input.readInt32();
                                switch (value) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        newArray[i++] = value;
                                        break;
                                }
                            }
                            this.types = newArray;
                        }
                        // Restoring the outer limit is required before reading the next tag.
                        // Without it, the outer loop would stop at the end of the packed run.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        // targetType keeps only 0, 1 or 2. Any other value is read and discarded,
                        // and the previous targetType stays in place.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.targetType = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        // Uses the same counted runs as the message lists, but each element is a
                        // plain length-prefixed string read directly.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.pics == null ? 0 : this.pics.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pics, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.pics = newArray;
                        break;
                    }
                    case 34: {
                        this.remark = input.readString();
                        break;
                    }
                    case 40: {
                        // Tag 40 is field 5 as a varint, and readInt64 takes the full 64-bit
                        // value.
                        this.targetId = input.readInt64();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Holds a single repeated string on field 1. Writing, sizing and parsing follow the same rules
     * as pics in ReportInfo.
     */
    public static final class StringList extends MessageNano {
        public String[] msg;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public StringList() {
            clear();
        }

        public StringList clear() {
            msg = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msg != null && this.msg.length > 0) {
                for (int i = 0; i < this.msg.length; i++) {
                    String element = this.msg[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msg != null && this.msg.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                int i = 0;
                while (i < this.msg.length) {
                    String element = this.msg[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i++;
                }
                size += dataSize;
                // Tag 10 fits in one byte, so each non-null string adds one tag byte on top of its
                // length-prefixed size. For example, {"ab", null, "c"} gives 3 + 2 data bytes and
                // 2 tag bytes, 7 in all.
                size += dataCount * 1;
            }
            return size;
        }

        public StringList parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Strings separated by other tags arrive in separate runs, and each run
                        // appends to the array built so far.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.msg == null ? 0 : this.msg.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.msg, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.msg = newArray;
                        break;
                    }
                }
            }
        }
    }


    /**
     * Three strings on fields 1 to 3 (tags 10, 18 and 26). Each one is omitted when empty, and all
     * three must be non-null for writeTo and computeSerializedSize to run.
     */
    public static final class ClientLink extends MessageNano {
        public String url;
        public String text;
        public String clientInfo;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public ClientLink() {
            clear();
        }

        public ClientLink clear() {
            url = "";
            text = "";
            clientInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            if (!this.clientInfo.equals("")) {
                output.writeString(3, this.clientInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            if (!this.clientInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.clientInfo);
            }
            return size;
        }

        public ClientLink parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.url = input.readString();
                        break;
                    }
                    case 18: {
                        this.text = input.readString();
                        break;
                    }
                    case 26: {
                        this.clientInfo = input.readString();
                        break;
                    }
                }
            }
        }

    }


    /**
     * Device identifier strings and three ints on fields 1 to 8. The ints use plain int32
     * encoding, so a negative value costs ten bytes on the wire. The strings are omitted when
     * empty.
     */
    public static final class DeviceInfo extends MessageNano {
        public int adChannel;//渠道
        public int adType;
        public String idfa;
        public String androidId;
        public String imei;
        public String mac;
        public int eventType;
        public String deviceId;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public DeviceInfo() {
            clear();
        }

        public DeviceInfo clear() {
            adChannel = 0;
            adType = 0;
            idfa = "";
            androidId = "";
            imei = "";
            mac = "";
            eventType = 0;
            deviceId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.adChannel != 0) {
                output.writeInt32(1, this.adChannel);
            }
            if (this.adType != 0) {
                output.writeInt32(2, this.adType);
            }
            if (!this.idfa.equals("")) {
                output.writeString(3, this.idfa);
            }
            if (!this.androidId.equals("")) {
                output.writeString(4, this.androidId);
            }
            if (!this.imei.equals("")) {
                output.writeString(5, this.imei);
            }
            if (!this.mac.equals("")) {
                output.writeString(6, this.mac);
            }
            if (this.eventType != 0) {
                output.writeInt32(7, this.eventType);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(8, this.deviceId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.adChannel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.adChannel);
            }
            if (this.adType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.adType);
            }
            if (!this.idfa.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.idfa);
            }
            if (!this.androidId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.androidId);
            }
            if (!this.imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.imei);
            }
            if (!this.mac.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.mac);
            }
            if (this.eventType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.eventType);
            }
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.deviceId);
            }
            return size;
        }

        public DeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // adChannel and adType are stored exactly as read, with no range check,
                        // unlike eventType below.
                        this.adChannel = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.adType = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.idfa = input.readString();
                        break;
                    }
                    case 34: {
                        this.androidId = input.readString();
                        break;
                    }
                    case 42: {
                        this.imei = input.readString();
                        break;
                    }
                    case 50: {
                        this.mac = input.readString();
                        break;
                    }
                    case 56: {
                        // eventType accepts only 0 or 1. Other values are consumed and ignored, so
                        // the field keeps whatever it held before this read.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.eventType = value;
                                break;
                        }
                        break;
                    }
                    case 66: {
                        this.deviceId = input.readString();
                        break;
                    }
                }
            }
        }

    }


    /**
     * A repeated Banner2 message list on field 1, written per element and parsed with the same
     * counted runs as ItemList.
     */
    public static final class BannerList extends MessageNano {
        public Banner2[] list;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public BannerList() {
            clear();
        }

        public BannerList clear() {
            // getEmptyArray supplies the empty starting list, and parsed runs are appended to it
            // by copying.
            list = Banner2.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    Banner2 element = this.list[i];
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
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    Banner2 element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public BannerList parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        Banner2[] newArray = new Banner2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Banner2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Banner2();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                }
            }
        }

    }



    /**
     * Wraps one optional PlayLimit on field 1. A null model means the field is absent, so it is
     * neither written nor counted.
     */
    public static final class PlayLimitResponse extends MessageNano {
        public PlayLimit model;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public PlayLimitResponse() {
            clear();
        }

        public PlayLimitResponse clear() {
            model = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.model != null) {
                output.writeMessage(1, this.model);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.model != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.model);
            }
            return size;
        }

        public PlayLimitResponse parseFrom(CodedInputByteBufferNano input)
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
                        // An existing model is reused, so a second field-1 entry on the wire
                        // merges into the first instead of replacing it. Scalar values in the
                        // later entry overwrite earlier ones.
                        if (this.model == null) {
                            this.model = new PlayLimit();
                        }
                        input.readMessage(this.model);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Eight fields mixing strings, booleans and ints on fields 1 to 8. False booleans, zero ints
     * and empty strings are all omitted, so a reader cannot tell an explicit false or zero from an
     * unset field.
     */
    public static final class PlayLimit extends MessageNano {
        public String msg;
        public boolean isPwd;//是否开启密码
        public boolean isOpen;
        public int onlineTime;
        public int dayMaxTime;//每日最长时间
        public String startTime;//开始时间
        public String endTime;//结束时间
        public boolean isLimitTime;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public PlayLimit() {
            clear();
        }

        public PlayLimit clear() {
            msg = "";
            isPwd = false;
            isOpen = false;
            onlineTime = 0;
            dayMaxTime = 0;
            startTime = "";
            endTime = "";
            isLimitTime = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            if (this.isPwd) {
                // writeBool is reached only when the flag is true. Each written boolean is
                // therefore the one-byte tag plus a single byte holding 1.
                output.writeBool(2, this.isPwd);
            }
            if (this.isOpen) {
                output.writeBool(3, this.isOpen);
            }
            if (this.onlineTime != 0) {
                // onlineTime and dayMaxTime use plain int32 encoding, so the reader must also use
                // int32 and not sint32 for negative values to round-trip.
                output.writeInt32(4, this.onlineTime);
            }
            if (this.dayMaxTime != 0) {
                output.writeInt32(5, this.dayMaxTime);
            }
            if (!this.startTime.equals("")) {
                output.writeString(6, this.startTime);
            }
            if (!this.endTime.equals("")) {
                output.writeString(7, this.endTime);
            }
            if (this.isLimitTime) {
                output.writeBool(8, this.isLimitTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (this.isPwd) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isPwd);
            }
            if (this.isOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isOpen);
            }
            if (this.onlineTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.onlineTime);
            }
            if (this.dayMaxTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.dayMaxTime);
            }
            if (!this.startTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.startTime);
            }
            if (!this.endTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.endTime);
            }
            if (this.isLimitTime) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isLimitTime);
            }
            return size;
        }

        public PlayLimit parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.msg = input.readString();
                        break;
                    }
                    case 16: {
                        this.isPwd = input.readBool();
                        break;
                    }
                    case 24: {
                        this.isOpen = input.readBool();
                        break;
                    }
                    case 32: {
                        this.onlineTime = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.dayMaxTime = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.startTime = input.readString();
                        break;
                    }
                    case 58: {
                        this.endTime = input.readString();
                        break;
                    }
                    case 64: {
                        // Tag 64 is field 8 with wire type 0 (8 << 3 | 0), and readBool treats any
                        // non-zero varint as true.
                        this.isLimitTime = input.readBool();
                        break;
                    }
                }
            }
        }

    }

    /**
     * A single signed 64-bit id on field 1. writeSInt64 zigzag-encodes it so negative ids stay
     * short, and a zero id is not written.
     */
    public static final class PlayerRef extends MessageNano {
        public long playerId;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public PlayerRef() {
            clear();
        }

        public PlayerRef clear() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                output.writeSInt64(1, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.playerId);
            }
            return size;
        }

        public PlayerRef parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // readSInt64 reverses the zigzag mapping, so the writer must also use
                        // sint64 encoding for the value to come back unchanged.
                        this.playerId = input.readSInt64();
                        break;
                    }
                }
            }
        }

    }



    /**
     * An int type on field 1 with a restricted set of accepted values, and a flag on field 2 that
     * is written only when true.
     */
    public static final class LoadState extends MessageNano {
        public int type;
        public boolean isLoad;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public LoadState() {
            clear();
        }

        public LoadState clear() {
            type = 0;
            isLoad = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.isLoad) {
                output.writeBool(2, this.isLoad);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.isLoad) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isLoad);
            }
            return size;
        }

        public LoadState parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // type keeps only 0 to 3. Other values are dropped, and the field is left
                        // as it was.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.type = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        this.isLoad = input.readBool();
                        break;
                    }
                }
            }
        }

    }



    /**
     * Wraps one optional RankInfo on field 1 and follows the same rule as PlayLimitResponse: null
     * means absent.
     */
    public static final class GiftRankResponse extends MessageNano {
        public RankInfo giftRank;//礼物排行

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public GiftRankResponse() {
            clear();
        }

        public GiftRankResponse clear() {
            giftRank = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftRank != null) {
                output.writeMessage(1, this.giftRank);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftRank != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.giftRank);
            }
            return size;
        }

        public GiftRankResponse parseFrom(CodedInputByteBufferNano input)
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
                        // The RankInfo is reused when already present, so repeated field-1 entries
                        // merge into one object.
                        if (this.giftRank == null) {
                            this.giftRank = new RankInfo();
                        }
                        input.readMessage(this.giftRank);
                        break;
                    }
                }
            }
        }
    }


    /**
     * A zigzag int on field 1 and up to three RankInfo messages on fields 2 to 4. Each message is
     * absent from the wire when its field is null.
     */
    public static final class RankResponse extends MessageNano {
        public int rankType;
        public RankInfo day;//日榜
        public RankInfo week;//周榜
        public RankInfo total;//总榜
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public RankResponse() {
            clear();
        }

        public RankResponse clear() {
            rankType = 0;
            day = null;
            week = null;
            total = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output) throws IOException {
            if (this.rankType != 0) {
                // rankType is zigzag-encoded and is stored on parse with no range check.
                output.writeSInt32(1, this.rankType);
            }
            if (this.day != null) {
                output.writeMessage(2, this.day);
            }
            if (this.week != null) {
                output.writeMessage(3, this.week);
            }
            if (this.total != null) {
                output.writeMessage(4, this.total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rankType != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, this.rankType);
            }
            if (this.day != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.day);
            }
            if (this.week != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.week);
            }
            if (this.total != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.total);
            }
            return size;
        }

        public RankResponse parseFrom( CodedInputByteBufferNano input) throws IOException {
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
                        this.rankType = input.readSInt32();
                        break;
                    }
                    case 18: {
                        // Tags 18, 26 and 34 are fields 2, 3 and 4 with wire type 2. Each case
                        // creates its RankInfo on the first occurrence and merges later
                        // occurrences into it.
                        if (this.day == null) {
                            this.day = new RankInfo();
                        }
                        input.readMessage(this.day);
                        break;
                    }
                    case 26: {
                        if (this.week == null) {
                            this.week = new RankInfo();
                        }
                        input.readMessage(this.week);
                        break;
                    }
                    case 34: {
                        if (this.total == null) {
                            this.total = new RankInfo();
                        }
                        input.readMessage(this.total);
                        break;
                    }
                }
            }
        }

    }


    /**
     * Two zigzag-encoded 64-bit ids on fields 1 and 2. Zero ids are left off the wire.
     */
    public static final class GiftRecord extends MessageNano {
        public long giftId;
        public long playerId;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public GiftRecord() {
            clear();
        }

        public GiftRecord clear() {
            giftId = 0L;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0L) {
                output.writeSInt64(1, this.giftId);
            }
            if (this.playerId != 0L) {
                output.writeSInt64(2, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.giftId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, this.playerId);
            }
            return size;
        }

        public GiftRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.giftId = input.readSInt64();
                        break;
                    }
                    case 16: {
                        this.playerId = input.readSInt64();
                        break;
                    }
                }
            }
        }

    }

    /**
     * An int type on field 1 with a restricted set of accepted values, and a zigzag-encoded 64-bit
     * player id on field 2.
     */
    public static final class PlayerTypeInfo extends MessageNano {
        public int type;
        public long playerId;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public PlayerTypeInfo() {
            clear();
        }

        public PlayerTypeInfo clear() {
            type = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                // type uses plain int32 while playerId uses zigzag sint64, so the other side must
                // encode each field the same way.
                output.writeInt32(1, this.type);
            }
            if (this.playerId != 0L) {
                output.writeSInt64(2, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, this.playerId);
            }
            return size;
        }

        public PlayerTypeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // type keeps only 0 to 6. Other values are read and discarded without
                        // changing the field.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.type = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        this.playerId = input.readSInt64();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A message with no declared fields. It overrides neither writeTo nor computeSerializedSize,
     * so serializing relies on the base class alone, and parsing skips every field it meets.
     */
    public static final class EmptyMessageH extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageH() {
            clear();
        }

        public EmptyMessageH clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageH parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Every nonzero tag goes to parseUnknownField, so all content is consumed
                        // and discarded.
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
     * Wraps one optional RoomDetail on field 1, created on the first read and merged into on later
     * ones.
     */
    public static final class RoomInfoResponse extends MessageNano {
        public RoomDetail info;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public RoomInfoResponse() {
            clear();
        }

        public RoomInfoResponse clear() {
            info = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.info != null) {
                output.writeMessage(1, this.info);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
            }
            return size;
        }

        public RoomInfoResponse parseFrom(CodedInputByteBufferNano input)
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
                        if (this.info == null) {
                            this.info = new RoomDetail();
                        }
                        input.readMessage(this.info);
                        break;
                    }
                }
            }
        }

    }

    /**
     * A repeated int64 room id list on field 1 and an int on field 2. Writing uses the unpacked
     * form with one tag per id. Parsing accepts both the unpacked run under tag 8 and the packed
     * form under tag 10.
     */
    public static final class RoomDetail extends MessageNano {
        public long[] roomId;
        public int chatInterval;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public RoomDetail() {
            clear();
        }

        public RoomDetail clear() {
            roomId = WireFormatNano.EMPTY_LONG_ARRAY;
            chatInterval = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null && this.roomId.length > 0) {
                for (int i = 0; i < this.roomId.length; i++) {
                    output.writeInt64(1, this.roomId[i]);
                }
            }
            if (this.chatInterval != 0) {
                output.writeInt32(2, this.chatInterval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null && this.roomId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.roomId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.roomId[i]);
                }
                size += dataSize;
                // Tag 8 is one byte, so each id adds one tag byte to its varint size. For example,
                // ids {5, 300} give 1 + 2 data bytes and 2 tag bytes, 5 in all.
                size += 1 * this.roomId.length;
            }
            if (this.chatInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.chatInterval);
            }
            return size;
        }

        public RoomDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Uses the same counted run as the repeated messages: consecutive tag-8
                        // varints are read with a readTag between each pair, and the last one is
                        // read without it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.roomId == null ? 0 : this.roomId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roomId, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readInt64();
                        this.roomId = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength1 = input.getPosition();
                        int arrayLength = 0;
                        // The first pass counts varints up to the limit without storing them, so
                        // the array can be sized before the real read.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // After rewinding, the second pass fills exactly the counted slots after
                        // any ids already present. For example, 2 existing ids and a packed run of
                        // 3 give an array of 5 with the new ids at indices 2 to 4.
                        input.rewindToPosition(arrayLength1);
                        int i = this.roomId == null ? 0 : this.roomId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roomId, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt64();
                            i++;
                        }
                        this.roomId = newArray;
                        // Restoring the outer limit lets the outer loop continue reading tags past
                        // the packed run.
                        input.popLimit(length);
                        break;
                    }
                    case 16: {
                        // chatInterval is stored as read, with no range check.
                        this.chatInterval = input.readInt32();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Has the same field-less shape as EmptyMessageH: all input is skipped, and the class writes
     * nothing of its own.
     */
    public static final class EmptyMessageI extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageI() {
            clear();
        }

        public EmptyMessageI clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageI parseFrom(CodedInputByteBufferNano input) throws IOException {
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
     * An int clickType on field 1 with a restricted set of accepted values, a device id string on
     * field 2, and a zigzag-encoded int on field 3.
     */
    public static final class ClickEvent extends MessageNano {
        public int clickType;
        public String deviceId;
        public int mid;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public ClickEvent() {
            clear();
        }

        public ClickEvent clear() {
            clickType = 0;
            deviceId = "";
            mid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.clickType != 0) {
                output.writeInt32(1, this.clickType);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(2, this.deviceId);
            }
            if (this.mid != 0) {
                output.writeSInt32(3, this.mid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.clickType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.clickType);
            }
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceId);
            }
            if (this.mid != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(3, this.mid);
            }
            return size;
        }

        public ClickEvent parseFrom(CodedInputByteBufferNano input)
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
                        // clickType accepts only 0 to 3. Anything else is consumed without
                        // changing the field.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.clickType = value;
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.deviceId = input.readString();
                        break;
                    }
                    case 24: {
                        // mid is read with readSInt32, matching the writeSInt32 used in writeTo
                        // under tag 24.
                        this.mid = input.readSInt32();
                        break;
                    }
                }
            }
        }

    }


    /**
     * Five fields describing a media entry. duration is zigzag-encoded under field 2, and the four
     * strings are omitted when empty.
     */
    public static final class MediaItem extends MessageNano {
        public String name;
        public int duration;
        public String url;
        public String image;
        public String title;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public MediaItem() {
            clear();
        }

        public MediaItem clear() {
            name = "";
            duration = 0;
            url = "";
            image = "";
            title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.duration != 0) {
                output.writeSInt32(2, this.duration);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            if (!this.image.equals("")) {
                output.writeString(4, this.image);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, this.duration);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            if (!this.image.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.image);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            return size;
        }

        public MediaItem parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.name = input.readString();
                        break;
                    }
                    case 16: {
                        this.duration = input.readSInt32();
                        break;
                    }
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                    case 34: {
                        this.image = input.readString();
                        break;
                    }
                    case 42: {
                        this.title = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * A static overload taking raw bytes. MessageNano.mergeFrom wraps the array in a coded
         * input, calls the instance mergeFrom (and through it parseFrom) on a fresh MediaItem, and
         * reports malformed bytes as InvalidProtocolBufferNanoException.
         */
        public static MediaItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaItem(), data);
        }
    }

    /**
     * Two strings on fields 1 and 2 (tags 10 and 18), each left off the wire when empty.
     */
    public static final class VersionInfo extends MessageNano {
        public String version;
        public String system;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public VersionInfo() {
            clear();
        }

        public VersionInfo clear() {
            version = "";
            system = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.version.equals("")) {
                output.writeString(1, this.version);
            }
            if (!this.system.equals("")) {
                output.writeString(2, this.system);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.version);
            }
            if (!this.system.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.system);
            }
            return size;
        }

        public VersionInfo parseFrom(CodedInputByteBufferNano input)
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
                        this.version = input.readString();
                        break;
                    }
                    case 18: {
                        this.system = input.readString();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Field-less message that overrides mergeFrom directly with a covariant return type instead of
     * routing through a separate parseFrom. Every field found in the input is skipped.
     */
    public static final class ClickCountResponse extends MessageNano {
        public ClickCountResponse() { clear(); }
        public ClickCountResponse clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ClickCountResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown fields are skipped and not kept, so none of the parsed content
                    // survives on the instance.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Has the same field-less form as ClickCountResponse and adds nothing of its own to the wire.
     */
    public static final class HotBroadcastRequest extends MessageNano {
        public HotBroadcastRequest() { clear(); }
        public HotBroadcastRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public HotBroadcastRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Carries the same kinds of values as ReportInfo but under different field numbers: pics 1,
     * remark 2, targetId 3, targetType 4 and types 5. The two classes therefore read each other's
     * bytes into the wrong fields. No value is range-filtered on parse here.
     */
    public static final class PicTarget extends MessageNano {
        public String[] pics;
        public String remark;
        public long targetId;
        public int targetType;
        public int[] types;
        public PicTarget() { clear(); }
        public PicTarget clear() {
            pics = WireFormatNano.EMPTY_STRING_ARRAY;
            remark = "";
            targetId = 0L;
            targetType = 0;
            types = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The compact loops keep the rules of the longer classes: null strings are skipped,
            // and each element carries its own tag.
            if (pics != null) for (String e : pics) if (e != null) output.writeString(1, e);
            if (!remark.equals("")) output.writeString(2, remark);
            if (targetId != 0L) output.writeInt64(3, targetId);
            if (targetType != 0) output.writeInt32(4, targetType);
            if (types != null) for (int e : types) output.writeInt32(5, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (pics != null) for (String e : pics) if (e != null) size += CodedOutputByteBufferNano.computeStringSize(1, e);
            if (!remark.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, remark);
            if (targetId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, targetId);
            if (targetType != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, targetType);
            // Sizes use the tagged helpers per element, so each entry already includes its tag
            // byte. writeTo must stay element-for-element in step with this method.
            if (types != null) for (int e : types) size += CodedOutputByteBufferNano.computeInt32Size(5, e);
            return size;
        }
        @Override
        public PicTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // n counts the back-to-back tag-10 entries. The loop reads a tag only between
                    // elements, which leaves the tag after the last element for the outer readTag.
                    // For example, empty pics with n = 2 gives a two-slot array filled at 0 and 1,
                    // with one readTag in between.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = pics == null ? 0 : pics.length;
                    String[] a = new String[i + n];
                    if (i != 0) System.arraycopy(pics, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readString();
                        if (i < a.length - 1) input.readTag();
                    }
                    pics = a;
                    break;
                }
                case 18:
                    remark = input.readString();
                    break;
                case 24:
                    targetId = input.readInt64();
                    break;
                case 32:
                    // targetType is stored exactly as read, with no set of accepted values.
                    targetType = input.readInt32();
                    break;
                case 40: {
                    // Tag 40 is field 5 as unpacked varints. The array is grown and filled the
                    // same way as pics, appending to any values already present.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                    int i = types == null ? 0 : types.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(types, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt32();
                        if (i < a.length - 1) input.readTag();
                    }
                    types = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Pairs one optional nested player message on field 1 with an int64 room id on field 2. A null
     * player and a zero roomId are both omitted.
     */
    public static final class PlayerRoom extends MessageNano {
        public ProtoMessages2.PlayerInfo player;
        public long roomId;
        public PlayerRoom() { clear(); }
        public PlayerRoom clear() {
            player = null;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (player != null) output.writeMessage(1, player);
            if (roomId != 0L) output.writeInt64(2, roomId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, roomId);
            return size;
        }
        @Override
        public PlayerRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The nested message is created only when absent, so repeated field-1 entries
                    // merge into one object.
                    if (player == null) player = new ProtoMessages2.PlayerInfo();
                    input.readMessage(player);
                    break;
                case 16:
                    roomId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Field-less request. Parsing consumes and discards all input, and the class adds no fields of
     * its own to the wire.
     */
    public static final class SysMaintainReq extends MessageNano {
        public SysMaintainReq() { clear(); }
        public SysMaintainReq clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public SysMaintainReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Field-less response handled exactly like SysMaintainReq: every field in the input is
     * skipped.
     */
    public static final class SysMaintainRes extends MessageNano {
        public SysMaintainRes() { clear(); }
        public SysMaintainRes clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public SysMaintainRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Field-less response. mergeFrom skips every field until the input ends or an end-group tag is
     * met.
     */
    public static final class TipOffRes extends MessageNano {
        public TipOffRes() { clear(); }
        public TipOffRes clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public TipOffRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
}
