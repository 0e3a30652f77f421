package app.proto2;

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
 * Nested protobuf nano message types with their reset, serialization and parsing routines.
 */
public interface ProtoMessages {
    /**
     * Holds one int32 at field 1. LastReadTime has the same field and tag, so bytes written by
     * either parse as the other.
     */
    final class ReadTimeState extends MessageNano {

        public int lastReadTime;

        public ReadTimeState() {reset();}

        public ReadTimeState reset() {
            lastReadTime = 0;
            // A cachedSize of -1 marks the serialized size as not yet computed, and it has to be
            // cleared whenever the fields change.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Zero is the default and is not written, so a reader cannot tell an explicit 0 from
            // an absent field.
            if (this.lastReadTime != 0) {
                output.writeInt32(1, this.lastReadTime);
            }
            super.writeTo(output);
        }

        /**
         * This must test exactly the conditions writeTo tests. The size becomes the length prefix
         * when this message is nested, and a mismatch would misalign every field after it.
         */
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
            // readFields does not reset first. Scalars present in the input overwrite current
            // values, absent ones keep them, and repeated fields append.
            return readFields(input);
        }

        public ReadTimeState readFields(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or at the current length limit,
                    // which ends the message.
                    case 0:
                        return this;
                    default: {
                        // Fields with unknown numbers are skipped, so a sender may add fields
                        // without breaking this reader. parseUnknownField returns false on an
                        // end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): the field number shifted left by
                    // three, plus the wire type.
                    case 8: {
                        this.lastReadTime = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same wire layout as ReadTimeState: one int32 at field 1.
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
     * Paging query. KeywordPageRequest keeps these three fields at the same numbers and adds a
     * list at field 4.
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
                // sint32 uses zigzag encoding, so a negative page such as -1 encodes as 1 in a
                // single byte, where int32 would spend ten bytes on any negative value.
                output.writeSInt32(1, this.page);
            }
            if (this.pageSize != 0) {
                output.writeSInt32(2, this.pageSize);
            }
            // keyWord must be non-null when writing or sizing. reset sets it to the empty string,
            // and an empty keyword is not written.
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
     * Shares fields 1 to 3 and their tags with KeywordPage, so a KeywordPage parser reading these
     * bytes skips the list as an unknown field.
     */
    final class KeywordPageRequest extends MessageNano {

        public int page;
        public int pageSize;
        public String keyWord;
        public ListItem[] list;
        public KeywordPageRequest() {reset();}

        public KeywordPageRequest reset() {
            page = 0;
            pageSize = 0;
            keyWord = "";
            list = ListItem.emptyArray();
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
            if (!this.keyWord.equals("")) {
                output.writeString(3, this.keyWord);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ListItem element = this.list[i];
                    // Null slots are skipped here and in computeSerializedSize alike, so they
                    // disappear after a round trip.
                    if (element != null) {
                        output.writeMessage(4, element);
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
            if (!this.keyWord.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.keyWord);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ListItem element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        public KeywordPageRequest mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }

        public KeywordPageRequest readFields(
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
                    case 34: {
                        // getRepeatedFieldArrayLength counts this tag and the consecutive repeats
                        // of it that follow, then rewinds, so the array grows once per run rather
                        // than once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Parsing appends to items already present instead of replacing them, so
                        // merging into a used instance keeps its earlier elements.
                        int i = this.list == null ? 0 : this.list.length;
                        ListItem[] newArray = new ListItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        // After every element but the last, the next tag is consumed here because
                        // it is known to repeat this field. The tag after the last element is left
                        // for the outer readTag, which dispatches it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ListItem();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Field 3 here is a list of messages, whereas field 3 in KeywordPage is keyWord. Both use tag
     * 26, so bytes of one are not readable as the other.
     */
    final class PagedList extends MessageNano {

        public int page;
        public int pageSize;
        public ListItem[] list;

        public PagedList() {reset();}

        public PagedList reset() {
            page = 0;
            pageSize = 0;
            list = ListItem.emptyArray();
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
                    ListItem element = this.list[i];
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
                    ListItem element = this.list[i];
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.list == null ? 0 : this.list.length;
                        ListItem[] newArray = new ListItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ListItem();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds one repeated message field at number 1. An empty array writes nothing.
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
     * id is an int64 at field 1, cmdId and createAt are int32 at fields 2 and 3, and data is raw
     * bytes at field 4.
     */
    final class CommandMessage extends MessageNano {

        private static volatile CommandMessage[] cachedInstances;
        public long id;
        public int cmdId;
        public int createAt;
        public byte[] data;

        /**
         * Lazily creates one shared zero-length array that serves as the empty default for
         * RedPointMessages.list. The volatile field and the second check under
         * InternalNano.LAZY_INIT_LOCK stop two threads from both assigning a new array.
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
            // Any zero-length data counts as absent, not only the shared EMPTY_BYTES instance,
            // because Arrays.equals compares contents.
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
                        this.data = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pairs a repeated CommandMessage list with repeated int64 message ids and an int32 counter at
     * field 3.
     */
    final class RedPointMessages extends MessageNano {

        public CommandMessage[] list;
        public long[] msgId;
        public int redPoint;
        public RedPointMessages() {reset();}

        public RedPointMessages reset() {
            // The shared default has no slots, so pointing every reset instance at it shares no
            // state. Parsing builds a new array instead of writing into it.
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
                // Each msgId element is written unpacked with its own tag, and tag 16 (field 2,
                // varint) fits in one byte, hence one byte per element. Example: msgId {1, 300}
                // gives 1 + 2 data bytes plus 2 tag bytes, 5 in all.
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
                    // Tag 16 is the unpacked form of msgId, one varint per tag. Tag 18 below reads
                    // the packed form of the same field.
                    case 16: {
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
                    // Tag 18 is field 2 with the length-delimited wire type, which is the packed
                    // form of msgId. Packed and unpacked runs both append to the same array, so a
                    // stream may mix them.
                    case 18: {
                        // packed encoding: count the values first, then read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        // The first pass only counts the varints inside the pushed limit.
                        // Rewinding to startPos lets the second pass read the same bytes into an
                        // array of exact size.
                        int startPos = input.getPosition();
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
                        // The limit is popped only after the last value is read, so later fields
                        // are again bounded by the enclosing message and not by this packed run.
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        this.redPoint = input.readInt32();
                    }
                }
            }
        }
    }

}
