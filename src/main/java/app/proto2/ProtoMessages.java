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
 * Protocol buffer nano messages. Each one resets to defaults in its constructor, writes only
 * non-zero or non-empty fields, and reads tags until the input ends.
 */
public interface ProtoMessages extends ProtoMessages2, ProtoMessages5, ProtoMessages4, ActivityProtos2, app.group.proto.GroupTrendProtos {
    
    public static final class RoomIdRequest extends MessageNano {
        public long roomId;

        public RoomIdRequest() {
            clear();
        }

        public RoomIdRequest clear() {
            this.roomId = 0;
            // -1 marks the serialized size as not yet computed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Zero is the default and is never written, so an absent field reads back as 0.
            if (this.roomId != 0) {
                codedOutputByteBufferNano.writeInt64(1, this.roomId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public RoomIdRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, OR'd with the wire type, so 8 means
                // field 1 as a varint. readTag returns 0 at end of input.
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = codedInputByteBufferNano.readInt64();
                        break;
                    default:
                        // Unknown fields are skipped. A false result ends this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public static final class DispatchInfo extends MessageNano {
        public int dispatchType;

        public DispatchInfo() {
            clear();
        }

        public DispatchInfo clear() {
            this.dispatchType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.dispatchType != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.dispatchType);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.dispatchType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(1, this.dispatchType);
            }
            return size;
        }

        @Override
        public DispatchInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // An int32 read from a varint. Repeated occurrences of field 1 overwrite
                        // each other, so the last one wins.
                        this.dispatchType = codedInputByteBufferNano.readInt32();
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
     * This message has no fields, so every incoming field is skipped and nothing is written.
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
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public static final class ExposureInfo extends MessageNano {
        public int exposureTime;
        public int[] positions;

        public ExposureInfo() {
            clear();
        }

        public ExposureInfo clear() {
            // The default is a shared empty array, not null.
            this.positions = WireFormatNano.EMPTY_INT_ARRAY;
            this.exposureTime = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int i = 0;
            // Elements are written unpacked, with one field-1 tag before each value.
            if (this.positions != null && this.positions.length > 0) {
                while (i < this.positions.length) {
                    codedOutputByteBufferNano.writeInt32(1, this.positions[i]);
                    i++;
                }
            }
            if (this.exposureTime != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.exposureTime);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.positions != null && this.positions.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.positions.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.positions[i]);
                }
                // Each element costs one tag byte, since tag 8 fits in one byte, plus its varint.
                // For example, [1, 300] gives (1 + 2) + 2 = 5 bytes.
                size = (size + dataSize) + (this.positions.length * 1);
            }
            if (this.exposureTime != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.exposureTime);
            }
            return size;
        }

        @Override
        public ExposureInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Counts the run of consecutive tag-8 fields beginning with the current
                        // one, so the array is allocated once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 8);
                        // Merging appends new values after existing ones instead of replacing
                        // them.
                        int[] newArray = new int[(arrayLength + (this.positions == null ? 0 : this.positions.length))];
                        if (this.positions != null) {
                            System.arraycopy(this.positions, 0, newArray, 0, this.positions.length);
                        }
                        int i;
                        for (i = this.positions == null ? 0 : this.positions.length; i < newArray.length - 1; i++) {
                            newArray[i] = codedInputByteBufferNano.readInt32();
                            // Consumes the tag of the next element in the run. The last element's
                            // tag is not read here, so the outer readTag picks up whatever follows
                            // the run.
                            codedInputByteBufferNano.readTag();
                        }
                        newArray[i] = codedInputByteBufferNano.readInt32();
                        this.positions = newArray;
                        break;
                    }
                    // The packed form of field 1 is one length prefix followed by back-to-back
                    // varints.
                    case 10: {
                        // pushLimit returns the previous limit, which popLimit restores once the
                        // packed block is read.
                        int limit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int startPos = codedInputByteBufferNano.getPosition();
                        int j = 0;
                        // The first pass only counts elements to size the array. The position is
                        // then rewound and the values are read again.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readInt32();
                            j++;
                        }
                        codedInputByteBufferNano.rewindToPosition(startPos);
                        int i = this.positions == null ? 0 : this.positions.length;
                        int[] newArray = new int[(j + i)];
                        if (i != 0) {
                            System.arraycopy(this.positions, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = codedInputByteBufferNano.readInt32();
                            i++;
                        }
                        this.positions = newArray;
                        codedInputByteBufferNano.popLimit(limit);
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16:
                        this.exposureTime = codedInputByteBufferNano.readInt32();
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

    public static final class BillSkill extends MessageNano {
        /**
         * A single empty array shared by all instances. It is created lazily under the library
         * lock with a double check, and volatile makes the stored reference visible to other
         * threads.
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
                    case 8: {
                        int value = codedInputByteBufferNano.readInt32();
                        // Only values 0 to 2 are accepted. Any other value is read and dropped,
                        // and type keeps its previous value.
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
            // The default is the shared empty array from getInstances.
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
                // Skills are written unpacked, each under tag 16.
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
                    // Null entries are skipped both here and in the size count, so they disappear
                    // on a round trip.
                    if (element != null) {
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
                // Each skill costs one tag byte, since tag 16 fits in one byte, plus its varint.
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 16);
                        int[] newArray = new int[(arrayLength + (this.skills == null ? 0 : this.skills.length))];
                        if (this.skills != null) {
                            System.arraycopy(this.skills, 0, newArray, 0, this.skills.length);
                        }
                        int i;
                        // Same run-at-once read as the other repeated fields. The tag after each
                        // element except the last is consumed inside the loop.
                        for (i = this.skills == null ? 0 : this.skills.length; i < newArray.length - 1; i++) {
                            newArray[i] = codedInputByteBufferNano.readInt32();
                            codedInputByteBufferNano.readTag();
                        }
                        newArray[i] = codedInputByteBufferNano.readInt32();
                        this.skills = newArray;
                        break;
                    }
                    case 18: {
                        int limit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int startPos = codedInputByteBufferNano.getPosition();
                        int j = 0;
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
                        // Only status values 0 to 3 are accepted, and others are ignored.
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
                        // Only checkStatus values 0 to 5 are accepted, and others are ignored.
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
                    // Tag 42 is field 5, length-delimited. Each occurrence is a nested BillSkill,
                    // and a run of them is appended after existing entries.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 42);
                        BillSkill[] newArray = new BillSkill[(arrayLength + (this.billSkills == null ? 0 : this.billSkills.length))];
                        if (this.billSkills != null) {
                            System.arraycopy(this.billSkills, 0, newArray, 0, this.billSkills.length);
                        }
                        int i;
                        for (i = this.billSkills == null ? 0 : this.billSkills.length; i < newArray.length - 1; i++) {
                            // Each element is a fresh instance filled by readMessage, which reads
                            // the length prefix and parses within it.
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

    public static final class RoomPlayer extends MessageNano {
        public long id;
        public long id2;
        public int level;
        public int sex;
        public String icon;
        public String name;
        public long value;
        public RoomPlayer() { clear(); }
        public RoomPlayer clear() {
            id = 0L;
            id2 = 0L;
            level = 0;
            sex = 0;
            icon = "";
            name = "";
            value = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (id2 != 0L) output.writeInt64(2, id2);
            if (level != 0) output.writeInt32(3, level);
            if (sex != 0) output.writeInt32(4, sex);
            if (!icon.equals("")) output.writeString(5, icon);
            if (!name.equals("")) output.writeString(6, name);
            if (value != 0L) output.writeInt64(7, value);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, id2);
            if (level != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, level);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, sex);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, icon);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, name);
            if (value != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, value);
            return size;
        }
        @Override
        public RoomPlayer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt64();
                    break;
                case 16:
                    id2 = input.readInt64();
                    break;
                case 24:
                    level = input.readInt32();
                    break;
                case 32:
                    sex = input.readInt32();
                    break;
                case 42:
                    icon = input.readString();
                    break;
                case 50:
                    name = input.readString();
                    break;
                case 56:
                    value = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class TitleStyle extends MessageNano {
        public String animationSourceUrl;
        public TitleStyle() { clear(); }
        public TitleStyle clear() {
            animationSourceUrl = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!animationSourceUrl.equals("")) output.writeString(1, animationSourceUrl);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!animationSourceUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, animationSourceUrl);
            return size;
        }
        @Override
        public TitleStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    animationSourceUrl = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class AccompanyOnoffOnly extends MessageNano {
        public AccompanyOnoffOnly() { clear(); }
        public AccompanyOnoffOnly clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public AccompanyOnoffOnly mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class AdminTransfer extends MessageNano {
        public AdminTransfer() { clear(); }
        public AdminTransfer clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public AdminTransfer mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class AgodaKeyReply extends MessageNano {
        public AgodaKeyReply() { clear(); }
        public AgodaKeyReply clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public AgodaKeyReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class AgodaKeyRequest extends MessageNano {
        public AgodaKeyRequest() { clear(); }
        public AgodaKeyRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public AgodaKeyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class AuthMessage extends MessageNano {
        public AuthMessage() { clear(); }
        public AuthMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public AuthMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ChairOptionRequest extends MessageNano {
        public ChairOptionRequest() { clear(); }
        public ChairOptionRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ChairOptionRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ChairSpeakOnoff extends MessageNano {
        public ChairSpeakOnoff() { clear(); }
        public ChairSpeakOnoff clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ChairSpeakOnoff mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ChairStatusInfo extends MessageNano {
        public ChairStatusInfo() { clear(); }
        public ChairStatusInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ChairStatusInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ChairStatusNotify extends MessageNano {
        public ChairStatusNotify() { clear(); }
        public ChairStatusNotify clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ChairStatusNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ChairSwap extends MessageNano {
        public ChairSwap() { clear(); }
        public ChairSwap clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ChairSwap mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ChatList extends MessageNano {
        public ChatList() { clear(); }
        public ChatList clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ChatList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ChatMessage extends MessageNano {
        public ChatMessage() { clear(); }
        public ChatMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ChatMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ContentInfo extends MessageNano {
        public ContentInfo() { clear(); }
        public ContentInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ContentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class DecorateIdRequest extends MessageNano {
        public DecorateIdRequest() { clear(); }
        public DecorateIdRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public DecorateIdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class DecorateItemList extends MessageNano {
        public DecorateItemList() { clear(); }
        public DecorateItemList clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public DecorateItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class DecorateTypeRequest extends MessageNano {
        public DecorateTypeRequest() { clear(); }
        public DecorateTypeRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public DecorateTypeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmotIdRequest extends MessageNano {
        public EmotIdRequest() { clear(); }
        public EmotIdRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmotIdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmotPackage extends MessageNano {
        public EmotPackage() { clear(); }
        public EmotPackage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmotPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyAck2 extends MessageNano {
        public EmptyAck2() { clear(); }
        public EmptyAck2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyAck3 extends MessageNano {
        public EmptyAck3() { clear(); }
        public EmptyAck3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyAck4 extends MessageNano {
        public EmptyAck4() { clear(); }
        public EmptyAck4 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyAck5 extends MessageNano {
        public EmptyAck5() { clear(); }
        public EmptyAck5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyAck6 extends MessageNano {
        public EmptyAck6() { clear(); }
        public EmptyAck6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyAck8 extends MessageNano {
        public EmptyAck8() { clear(); }
        public EmptyAck8 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyAck8 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyNotice2 extends MessageNano {
        public EmptyNotice2() { clear(); }
        public EmptyNotice2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyNotice3 extends MessageNano {
        public EmptyNotice3() { clear(); }
        public EmptyNotice3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyNotice5 extends MessageNano {
        public EmptyNotice5() { clear(); }
        public EmptyNotice5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyNotice6 extends MessageNano {
        public EmptyNotice6() { clear(); }
        public EmptyNotice6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyNotice7 extends MessageNano {
        public EmptyNotice7() { clear(); }
        public EmptyNotice7 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyNotice7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyPayloadA extends MessageNano {
        public EmptyPayloadA() { clear(); }
        public EmptyPayloadA clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPayloadA mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyPayloadB extends MessageNano {
        public EmptyPayloadB() { clear(); }
        public EmptyPayloadB clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPayloadB mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyPayloadC extends MessageNano {
        public EmptyPayloadC() { clear(); }
        public EmptyPayloadC clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPayloadC mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyPing extends MessageNano {
        public EmptyPing() { clear(); }
        public EmptyPing clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyPing mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyQuery2 extends MessageNano {
        public EmptyQuery2() { clear(); }
        public EmptyQuery2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyQuery2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyQuery3 extends MessageNano {
        public EmptyQuery3() { clear(); }
        public EmptyQuery3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyQuery3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyReply2 extends MessageNano {
        public EmptyReply2() { clear(); }
        public EmptyReply2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyReply3 extends MessageNano {
        public EmptyReply3() { clear(); }
        public EmptyReply3 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyReply4 extends MessageNano {
        public EmptyReply4() { clear(); }
        public EmptyReply4 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyReply5 extends MessageNano {
        public EmptyReply5() { clear(); }
        public EmptyReply5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyReply6 extends MessageNano {
        public EmptyReply6() { clear(); }
        public EmptyReply6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyReply6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyRequest10 extends MessageNano {
        public EmptyRequest10() { clear(); }
        public EmptyRequest10 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest10 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyRequest11 extends MessageNano {
        public EmptyRequest11() { clear(); }
        public EmptyRequest11 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest11 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyRequest12 extends MessageNano {
        public EmptyRequest12() { clear(); }
        public EmptyRequest12 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest12 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyRequest6 extends MessageNano {
        public EmptyRequest6() { clear(); }
        public EmptyRequest6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyRequest7 extends MessageNano {
        public EmptyRequest7() { clear(); }
        public EmptyRequest7 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyRequest9 extends MessageNano {
        public EmptyRequest9() { clear(); }
        public EmptyRequest9 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyRequest9 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyResponse5 extends MessageNano {
        public EmptyResponse5() { clear(); }
        public EmptyResponse5 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyResponse6 extends MessageNano {
        public EmptyResponse6() { clear(); }
        public EmptyResponse6 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyResponse7 extends MessageNano {
        public EmptyResponse7() { clear(); }
        public EmptyResponse7 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse7 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyResponse8 extends MessageNano {
        public EmptyResponse8() { clear(); }
        public EmptyResponse8 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EmptyResponse8 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ForbidSpeakRequest extends MessageNano {
        public ForbidSpeakRequest() { clear(); }
        public ForbidSpeakRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ForbidSpeakRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class FriendInfo extends MessageNano {
        public long friendId;
        public int type;
        public FriendInfo() { clear(); }
        public FriendInfo clear() {
            friendId = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (friendId != 0L) output.writeInt64(1, friendId);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (friendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, friendId);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public FriendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    friendId = input.readInt64();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class FriendRef extends MessageNano {
        public FriendRef() { clear(); }
        public FriendRef clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public FriendRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class GiftSendMessage extends MessageNano {
        public GiftSendMessage() { clear(); }
        public GiftSendMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public GiftSendMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class GiftTipInfo extends MessageNano {
        public GiftTipInfo() { clear(); }
        public GiftTipInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public GiftTipInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class GoldTipInfo extends MessageNano {
        public GoldTipInfo() { clear(); }
        public GoldTipInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public GoldTipInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class GoldTipMessage extends MessageNano {
        public GoldTipMessage() { clear(); }
        public GoldTipMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public GoldTipMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class HeadlineMessage extends MessageNano {
        public HeadlineMessage() { clear(); }
        public HeadlineMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public HeadlineMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ImageFriendLink extends MessageNano {
        public ImageFriendLink() { clear(); }
        public ImageFriendLink clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ImageFriendLink mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ImageList extends MessageNano {
        public ImageList() { clear(); }
        public ImageList clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ImageList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ItemStatusMessage extends MessageNano {
        public ItemStatusMessage() { clear(); }
        public ItemStatusMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ItemStatusMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class Md5Info extends MessageNano {
        public Md5Info() { clear(); }
        public Md5Info clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public Md5Info mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class Md5Reply extends MessageNano {
        public Md5Reply() { clear(); }
        public Md5Reply clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public Md5Reply mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class NextTime extends MessageNano {
        public NextTime() { clear(); }
        public NextTime clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public NextTime mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class OnTypeMessage extends MessageNano {
        public OnTypeMessage() { clear(); }
        public OnTypeMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OnTypeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class OptTypeMessage extends MessageNano {
        public OptTypeMessage() { clear(); }
        public OptTypeMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OptTypeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class OptionGroup extends MessageNano {
        public OptionGroup() { clear(); }
        public OptionGroup clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OptionGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class OptionMessage extends MessageNano {
        public OptionMessage() { clear(); }
        public OptionMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OptionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class OptionTypeReply extends MessageNano {
        public OptionTypeReply() { clear(); }
        public OptionTypeReply clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OptionTypeReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class OptionTypeRequest extends MessageNano {
        public OptionTypeRequest() { clear(); }
        public OptionTypeRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OptionTypeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class PasswordRequest extends MessageNano {
        public PasswordRequest() { clear(); }
        public PasswordRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PasswordRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class PlayerAction extends MessageNano {
        public PlayerAction() { clear(); }
        public PlayerAction clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PlayerAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class PlayerAdminInfo extends MessageNano {
        public PlayerAdminInfo() { clear(); }
        public PlayerAdminInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PlayerAdminInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class PlayerIdMessage2 extends MessageNano {
        public PlayerIdMessage2() { clear(); }
        public PlayerIdMessage2 clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PlayerIdMessage2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class PlayerOption extends MessageNano {
        public PlayerOption() { clear(); }
        public PlayerOption clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PlayerOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class QueueStatus extends MessageNano {
        public QueueStatus() { clear(); }
        public QueueStatus clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public QueueStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RankQuery extends MessageNano {
        public RankQuery() { clear(); }
        public RankQuery clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RankQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ReceptionChange extends MessageNano {
        public ReceptionChange() { clear(); }
        public ReceptionChange clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ReceptionChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ResourceList extends MessageNano {
        public ResourceList() { clear(); }
        public ResourceList clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ResourceList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomAction extends MessageNano {
        public RoomAction() { clear(); }
        public RoomAction clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomEmotList extends MessageNano {
        public RoomEmotList() { clear(); }
        public RoomEmotList clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomEmotList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomIdMessage extends MessageNano {
        public RoomIdMessage() { clear(); }
        public RoomIdMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomIdMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomMap extends MessageNano {
        public RoomMap() { clear(); }
        public RoomMap clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomPlayerIds extends MessageNano {
        public RoomPlayerIds() { clear(); }
        public RoomPlayerIds clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomPlayerIds mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomPlayers extends MessageNano {
        public RoomPlayers() { clear(); }
        public RoomPlayers clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomPlayers mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomRankResponse extends MessageNano {
        public RoomRankResponse() { clear(); }
        public RoomRankResponse clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomRankResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ScoreInfo extends MessageNano {
        public ScoreInfo() { clear(); }
        public ScoreInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ScoreInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ScoreList extends MessageNano {
        public ScoreList() { clear(); }
        public ScoreList clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ScoreList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ShopDecorate extends MessageNano {
        public ShopDecorate() { clear(); }
        public ShopDecorate clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ShopDecorate mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class SpeakBanState extends MessageNano {
        public SpeakBanState() { clear(); }
        public SpeakBanState clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public SpeakBanState mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class TargetChairInfo extends MessageNano {
        public TargetChairInfo() { clear(); }
        public TargetChairInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public TargetChairInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class TargetIdMessage extends MessageNano {
        public TargetIdMessage() { clear(); }
        public TargetIdMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public TargetIdMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class TargetRef extends MessageNano {
        public TargetRef() { clear(); }
        public TargetRef clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public TargetRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class TargetedOp extends MessageNano {
        public TargetedOp() { clear(); }
        public TargetedOp clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public TargetedOp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class TextValue extends MessageNano {
        public TextValue() { clear(); }
        public TextValue clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public TextValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class ToPlayerRequest extends MessageNano {
        public ToPlayerRequest() { clear(); }
        public ToPlayerRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ToPlayerRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class VisitorItem extends MessageNano {
        public VisitorItem() { clear(); }
        public VisitorItem clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public VisitorItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class VoteRecordQuery extends MessageNano {
        public VoteRecordQuery() { clear(); }
        public VoteRecordQuery clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public VoteRecordQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class VoteRequest extends MessageNano {
        public VoteRequest() { clear(); }
        public VoteRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public VoteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class WelcomeConfig extends MessageNano {
        public WelcomeConfig() { clear(); }
        public WelcomeConfig clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public WelcomeConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class WelcomeSettings extends MessageNano {
        public WelcomeSettings() { clear(); }
        public WelcomeSettings clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public WelcomeSettings mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Has no fields of its own. Parsing skips every field, and nothing is written for it beyond
     * the base output.
     */
    public static final class EmptyMessageA extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageA() {
            clear();
        }

        public EmptyMessageA clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag other than 0 is passed to the unknown-field skipper.
         */
        public EmptyMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyMessageB extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyMessageC extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageC() {
            clear();
        }

        public EmptyMessageC clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyMessageD extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageD() {
            clear();
        }

        public EmptyMessageD clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageD parseFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyMessageE extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageE() {
            clear();
        }

        public EmptyMessageE clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageE parseFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyMessageF extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageF() {
            clear();
        }

        public EmptyMessageF clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageF parseFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class EmptyMessageG extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public EmptyMessageG() {
            clear();
        }

        public EmptyMessageG clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageG parseFrom(CodedInputByteBufferNano input) throws IOException {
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

}
