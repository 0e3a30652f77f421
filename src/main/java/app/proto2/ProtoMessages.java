package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protocol buffer nano messages. Each one resets to defaults in its constructor, writes only
 * non-zero or non-empty fields, and reads tags until the input ends.
 */
public interface ProtoMessages {
    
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

}
