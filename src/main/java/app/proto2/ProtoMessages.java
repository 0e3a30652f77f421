/*
 * Nano protobuf message classes that hold parsed values in public fields and move them to and from
 * the wire format. Each message starts from its defaults through clear() or reset(). writeTo emits
 * only fields that differ from their default, in field-number order, and computeSerializedSize
 * must count exactly the same bytes, because writeMessage uses that size as the length prefix of
 * nested messages. mergeFrom reads tags until tag 0 (end of input) or until parseUnknownField
 * reports an end-group tag, and it skips any field it does not recognise. Repeated fields are
 * appended to the arrays already present, so merging twice concatenates them.
 */
package app.proto2;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import app.proto2.CommonProtos.ListItem;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

/**
 * Message classes declared in an interface are implicitly public and static, so callers create
 * them as ProtoMessages.Name without an enclosing instance; the interface also inherits the
 * members of the six interfaces it extends.
 */
public interface ProtoMessages extends RoomProtos2, ProtoMessages2, BroadcastProtos, ProtoMessages5, ProtoMessages4, ActivityProtos2 {
    


    /**
     * Carries no fields: it serializes to whatever the superclass writes, and parsing consumes and
     * discards every field in the input.
     */
    public static final class EmptyRequest extends MessageNano {
        public EmptyRequest() {
            clear();
        }

        public EmptyRequest clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public EmptyRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message when it is embedded as a group.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }


    public static final class EmptyResponse extends MessageNano {
        public EmptyResponse() {
            clear();
        }

        public EmptyResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public EmptyResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Two int32 fields, type (field 1) and skills (field 2); it is also used as the element type
     * of BillStatus.billSkills.
     */
    public static final class BillSkill extends MessageNano {
        /**
         * Shared empty array used as the default value for repeated BillSkill fields, so each
         * cleared message avoids allocating its own zero-length array; volatile is required for
         * the double-checked locking in getInstances.
         */
        private static volatile BillSkill[] instances = null;
        public int skills;
        public int type;

        public static BillSkill[] getInstances() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new BillSkill[0];
                    }
                }
            }
            return instances;
        }

        public BillSkill() {
            clear();
        }

        public BillSkill clear() {
            this.type = 0;
            this.skills = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Zero is the default, so it is not written, and a reader that sees no field 1 leaves
            // type at 0.
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.type);
            }
            if (this.skills != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.skills);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.skills != 0) {
                // Returns early here, giving the same total as the other branches, because skills
                // is the last field counted.
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.skills);
            }
            return size;
        }

        @Override
        public BillSkill mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type ((1 << 3) | 0).
                    case 8: {
                        int value = codedInputByteBufferNano.readInt32();
                        // Only 0, 1 and 2 are accepted; any other number is read and dropped, and
                        // type keeps its previous value.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 16:
                        this.skills = codedInputByteBufferNano.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Holds level, status and checkStatus scalars, a repeated int32 skills (field 2) and a
     * repeated BillSkill message list (field 5).
     */
    public static final class BillStatus extends MessageNano {
        public BillSkill[] billSkills;
        public int checkStatus;
        public int level;
        public int[] skills;
        public int status;

        public BillStatus() {
            clear();
        }

        public BillStatus clear() {
            this.level = 0;
            this.skills = WireFormatNano.EMPTY_INT_ARRAY;
            this.status = 0;
            this.checkStatus = 0;
            // Uses the shared empty array from BillSkill; mergeFrom replaces it with a new array
            // rather than writing into it.
            this.billSkills = BillSkill.getInstances();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int i = 0;
            if (this.level != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.level);
            }
            if (this.skills != null && this.skills.length > 0) {
                // Skills are written unpacked: each element gets its own field-2 tag.
                for (int element : this.skills) {
                    codedOutputByteBufferNano.writeInt32(2, element);
                }
            }
            if (this.status != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.status);
            }
            if (this.checkStatus != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.checkStatus);
            }
            if (this.billSkills != null && this.billSkills.length > 0) {
                while (i < this.billSkills.length) {
                    BillSkill element = this.billSkills[i];
                    if (element != null) {
                        // Null entries in the array are skipped, so they produce no bytes and are
                        // not counted by computeSerializedSize either.
                        codedOutputByteBufferNano.writeMessage(5, element);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int i = 0;
            int size = super.computeSerializedSize();
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
            }
            if (this.skills != null && this.skills.length > 0) {
                int dataSize = 0;
                for (int element : this.skills) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
                }
                // Adds one tag byte per element, because tag 16 fits in a single varint byte. For
                // skills {1, 300}: the data is 1 + 2 = 3 bytes, plus 2 tag bytes, giving 5.
                size = (size + dataSize) + (this.skills.length * 1);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (this.checkStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.checkStatus);
            }
            if (this.billSkills != null && this.billSkills.length > 0) {
                while (i < this.billSkills.length) {
                    BillSkill element = this.billSkills[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override
        public BillStatus mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.level = codedInputByteBufferNano.readInt32();
                        break;
                    case 16: {
                        // getRepeatedFieldArrayLength counts how many field-2 varint tags follow
                        // back to back, starting with the current one, and returns the stream to
                        // where it was.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 16);
                        int[] newArray = new int[(arrayLength + (this.skills == null ? 0 : this.skills.length))];
                        if (this.skills != null) {
                            System.arraycopy(this.skills, 0, newArray, 0, this.skills.length);
                        }
                        int i;
                        // Every element except the last is followed by readTag, which consumes the
                        // next identical tag. The last element is read without it, so the outer
                        // loop reads the tag that follows. Example: 1 existing element and 3
                        // incoming gives length 4; i = 1 and 2 are read in the loop, and i = 3
                        // after it.
                        for (i = this.skills == null ? 0 : this.skills.length; i < newArray.length - 1; i++) {
                            newArray[i] = codedInputByteBufferNano.readInt32();
                            codedInputByteBufferNano.readTag();
                        }
                        newArray[i] = codedInputByteBufferNano.readInt32();
                        this.skills = newArray;
                        break;
                    }
                    // Tag 18 is field 2 in packed form: one length prefix followed by the raw
                    // varints. Both forms are accepted and appended to the same array.
                    case 18: {
                        // pushLimit restricts reads to the packed bytes; popLimit below restores
                        // the outer limit.
                        int limit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int startPos = codedInputByteBufferNano.getPosition();
                        int j = 0;
                        // First pass only counts the varints, so the array can be sized exactly;
                        // the stream is then rewound and read a second time.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readInt32();
                            j++;
                        }
                        codedInputByteBufferNano.rewindToPosition(startPos);
                        int i = this.skills == null ? 0 : this.skills.length;
                        int[] newArray = new int[(j + i)];
                        if (i != 0) {
                            System.arraycopy(this.skills, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = codedInputByteBufferNano.readInt32();
                            i++;
                        }
                        this.skills = newArray;
                        codedInputByteBufferNano.popLimit(limit);
                        break;
                    }
                    case 24: {
                        int value = codedInputByteBufferNano.readInt32();
                        // Only status values 0 through 3 are stored; other numbers are discarded
                        // without being kept as unknown fields.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.status = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 32: {
                        int value = codedInputByteBufferNano.readInt32();
                        // checkStatus accepts 0 through 5; other values leave the field unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.checkStatus = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Tag 42 is field 5 with length-delimited wire type ((5 << 3) | 2). Each
                    // BillSkill is parsed into a fresh instance and appended after any existing
                    // entries.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 42);
                        BillSkill[] newArray = new BillSkill[(arrayLength + (this.billSkills == null ? 0 : this.billSkills.length))];
                        if (this.billSkills != null) {
                            System.arraycopy(this.billSkills, 0, newArray, 0, this.billSkills.length);
                        }
                        int i;
                        for (i = this.billSkills == null ? 0 : this.billSkills.length; i < newArray.length - 1; i++) {
                            newArray[i] = new BillSkill();
                            codedInputByteBufferNano.readMessage(newArray[i]);
                            codedInputByteBufferNano.readTag();
                        }
                        newArray[i] = new BillSkill();
                        codedInputByteBufferNano.readMessage(newArray[i]);
                        this.billSkills = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /*
     * Nested protobuf nano message types with their reset, serialization and parsing routines.
     */




    final class KeywordPageRequest extends MessageNano {

        /**
         * Written as sint32 (zigzag), so small negative values stay short on the wire: -1 encodes
         * as 1 and 1 as 2.
         */
        public int page;
        public int pageSize;
        public String keyWord;
        public ListItem[] list;
        public KeywordPageRequest() {reset();}

        /**
         * Plays the role that clear() plays in the other messages; the constructor calls it so
         * that every field starts at its default.
         */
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
            // keyWord must be non-null here, since equals is called on it; a value equal to the
            // empty default is not written.
            if (!this.keyWord.equals("")) {
                output.writeString(3, this.keyWord);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ListItem element = this.list[i];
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

        /**
         * Delegates to readFields, which holds the parsing loop.
         */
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
                // The default branch sits before the numbered cases, but Java matches a switch by
                // value, not by position, so tags 8, 16, 26 and 34 still reach their own cases.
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
                    // Tag 26 is field 3 (string) with length-delimited wire type.
                    case 26: {
                        this.keyWord = input.readString();
                        break;
                    }
                    // Same append pattern as BillStatus.billSkills: count the consecutive field-4
                    // tags, copy the existing items, then read each message and consume the
                    // repeated tag between elements.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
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
     * Same behaviour as EmptyRequest: no fields, and all input is skipped.
     */
    public static final class EmptyRequest8 extends MessageNano {
        public EmptyRequest8() { clear(); }
        public EmptyRequest8 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest8 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
