/*
 * Protocol Buffers nano message classes nested in one interface, together with the int constants
 * some of them check values against. Every class follows one cycle. The constructor calls clear()
 * to set defaults. writeTo emits each non-default field in field-number order.
 * computeSerializedSize counts exactly those bytes. mergeFrom reads fields back by switching on
 * the raw tag and appends repeated entries to any already present. Some messages hold others:
 * PkRole, PkChairPlayer, Question, PChangeItems, PFishItem, RecordItem and PRate appear as
 * elements of list fields. FishHandleReq, FishResultRes and FishEnterRes drop incoming numbers
 * that fall outside the OP_ and GP_ constants declared at the end. The static parseFrom methods
 * are the entry points for decoding: each builds a fresh instance and merges the input into it.
 */
package proto.game.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace. The nested classes and constants are public and static, so any nested
 * class can use GP_ and OP_ names unqualified, including as switch case labels, which need
 * compile-time constants.
 */
public interface GameExt {

    /**
     * Three consecutive int codes starting at 200000. They sit in a separate numeric range from
     * the zero-based GP_ and OP_ values at the end of the interface, so a code from this group
     * never equals one of those.
     */
    public static final int ROOM_PK_OPEN = 200000;

    public static final int ROOM_PK_PLAYER_SCORE = 200001;

    public static final int ROOM_PK_RESULT = 200002;

    /**
     * Response with one int64 at field 1. A zero winId is never written, so on the wire a winner
     * id of 0 is the same as no winner id at all.
     */
    public static final class PkGameResultRes extends MessageNano {
        /**
         * Shared zero-length array, created on first request. volatile makes the double-checked
         * lock below publish the fully built array to other threads.
         */
        private static volatile PkGameResultRes[] _emptyArray;

        /**
         * Uses double-checked locking. The unsynchronized null test keeps the common path free of
         * locks. The second test, under InternalNano.LAZY_INIT_LOCK, stops two racing threads from
         * each creating an array. Every caller gets the same instance, which does no harm because
         * a zero-length array holds nothing to change.
         */
        public static PkGameResultRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PkGameResultRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 胜利玩家id
        public long winId;

        /**
         * Delegates to clear() so that a new instance and a reset instance share one definition of
         * the defaults.
         */
        public PkGameResultRes() {
            clear();
        }

        /**
         * Resets winId to the proto default 0. It also sets cachedSize to -1, the MessageNano
         * marker that the serialized size must be computed again. It returns this so calls can
         * chain, as in msg.clear().winId = 5.
         */
        public PkGameResultRes clear() {
            winId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 is written as a plain int64 varint, and only when non-zero. A negative id is
         * sign-extended and costs ten data bytes. super.writeTo runs last, after this class's own
         * fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.winId != 0L) {
                output.writeInt64(1, this.winId);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo emits, because the size is used for length prefixes when
         * this message is nested. For winId 300 the count is one tag byte plus a two-byte varint,
         * 3 in total.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.winId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.winId);
            }
            return size;
        }

        @Override
        public PkGameResultRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0, which signals the end of the input or the current
            // limit. Each case consumes one field and goes back for the next tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0, i.e. (1 << 3) | 0. If field 1 appears twice,
                // the later value overwrites the earlier, so the last one in the stream wins.
                case 8:
                {
                    this.winId = input.readInt64();
                    break;
                }
                // Fields this class does not know are skipped by parseUnknownField and not kept,
                // so writing the message out again loses them. It returns false on an end-group
                // tag, which also ends this message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance. MessageNano.mergeFrom reports truncated
         * or malformed input as InvalidProtocolBufferNanoException.
         */
        public static PkGameResultRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkGameResultRes(), data);
        }

        /**
         * Reads from a stream the caller has already positioned. Parsing runs to the stream's end
         * or its current limit, so a caller reading an embedded copy must push a limit for its
         * length first.
         */
        public static PkGameResultRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PkGameResultRes().mergeFrom(input);
        }
    }

    /**
     * Request carrying timeLen as sint32 at field 1. ZigZag encoding keeps small negatives short:
     * -1 goes out as 1, 1 as 2 and -64 as 127, each a single byte.
     */
    public static final class IncPkGameTimeReq extends MessageNano {
        private static volatile IncPkGameTimeReq[] _emptyArray;

        public static IncPkGameTimeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IncPkGameTimeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not written when 0. A decoded message shows 0 for a missing field only because clear()
         * set that default before merging.
         */
        public int timeLen;

        public IncPkGameTimeReq() {
            clear();
        }

        public IncPkGameTimeReq clear() {
            timeLen = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // writeSInt32 must pair with readSInt32 in mergeFrom. Reading these bytes with
            // readInt32 would turn -1 (wire value 1) into 1.
            if (this.timeLen != 0) {
                output.writeSInt32(1, this.timeLen);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the ZigZag form, not the raw int. timeLen 100 becomes 200, a two-byte varint,
            // so the field costs 3 bytes including its tag.
            int size = super.computeSerializedSize();
            if (this.timeLen != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1,
                        this.timeLen);
            }
            return size;
        }

        @Override
        public IncPkGameTimeReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 again means field 1, varint. readSInt32 reverses the ZigZag step, so wire
                // 3 decodes to -2.
                case 8:
                    this.timeLen = input.readSInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static IncPkGameTimeReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IncPkGameTimeReq(), data);
        }

        public static IncPkGameTimeReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IncPkGameTimeReq().mergeFrom(input);
        }
    }

    /**
     * Response with no fields. It overrides neither writeTo nor computeSerializedSize, so only the
     * MessageNano base behaviour applies when it is serialized.
     */
    public static final class IncPkGameTimeRes extends MessageNano {
        private static volatile IncPkGameTimeRes[] _emptyArray;

        public static IncPkGameTimeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IncPkGameTimeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IncPkGameTimeRes() {
            clear();
        }

        /**
         * With no fields to reset, only the size cache marker is cleared.
         */
        public IncPkGameTimeRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public IncPkGameTimeRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Every non-zero tag is unknown to this class and gets skipped. A peer may send any
            // fields here: they parse without error and are discarded.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static IncPkGameTimeRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IncPkGameTimeRes(), data);
        }

        public static IncPkGameTimeRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IncPkGameTimeRes().mergeFrom(input);
        }
    }

    /**
     * Request with no fields, built on the same field-less pattern as IncPkGameTimeRes. Its
     * mergeFrom only consumes and skips whatever arrives until the input ends.
     */
    public static final class SetPkGameOverReq extends MessageNano {
        private static volatile SetPkGameOverReq[] _emptyArray;

        public static SetPkGameOverReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetPkGameOverReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetPkGameOverReq() {
            clear();
        }

        /**
         * Only cachedSize needs resetting, since there is no field state to clear.
         */
        public SetPkGameOverReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SetPkGameOverReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static SetPkGameOverReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetPkGameOverReq(), data);
        }

        public static SetPkGameOverReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SetPkGameOverReq().mergeFrom(input);
        }
    }

    /**
     * Response with no fields. Parsing any input yields an instance that differs from a new one
     * only in which bytes were consumed.
     */
    public static final class SetPkGameOverRes extends MessageNano {
        private static volatile SetPkGameOverRes[] _emptyArray;

        public static SetPkGameOverRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetPkGameOverRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetPkGameOverRes() {
            clear();
        }

        /**
         * Marks the size as not yet computed. Nothing else is held.
         */
        public SetPkGameOverRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SetPkGameOverRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static SetPkGameOverRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetPkGameOverRes(), data);
        }

        public static SetPkGameOverRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SetPkGameOverRes().mergeFrom(input);
        }
    }

    /**
     * Request with no fields. All data the handler needs must come from outside this message.
     */
    public static final class GetRoomPkInfoReq extends MessageNano {
        private static volatile GetRoomPkInfoReq[] _emptyArray;

        public static GetRoomPkInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRoomPkInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRoomPkInfoReq() {
            clear();
        }

        public GetRoomPkInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetRoomPkInfoReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static GetRoomPkInfoReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRoomPkInfoReq(), data);
        }

        public static GetRoomPkInfoReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetRoomPkInfoReq().mergeFrom(input);
        }
    }

    /**
     * Response holding a repeated PkRole at field 1. Each element is written as its own
     * length-delimited record rather than one packed block.
     */
    public static final class PkScoreChangeRes extends MessageNano {
        private static volatile PkScoreChangeRes[] _emptyArray;

        public static PkScoreChangeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PkScoreChangeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() sets this to PkRole's shared empty array, not null. writeTo and
         * computeSerializedSize still accept null here and treat it like an empty list.
         */
        public PkRole[] list;

        public PkScoreChangeRes() {
            clear();
        }

        public PkScoreChangeRes clear() {
            list = PkRole.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element becomes tag 10, a length, then the element's bytes. Null slots are
         * skipped, so a list of three with one null goes out as two records and parses back as a
         * list of two.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    PkRole element = this.list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize covers the tag byte, the length varint and the element's own size.
         * Null slots are skipped exactly as in writeTo, so the two stay in step.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    PkRole element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PkScoreChangeRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, wire type 2. getRepeatedFieldArrayLength counts this record
                // and each directly following tag-10 record, then rewinds to just after the first
                // tag, so arrayLength is at least 1.
                case 10:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    // New entries are appended after any already present. Merging a stream with 2
                    // roles into a message holding 3 yields 5.
                    int i = this.list == null ? 0 : this.list.length;
                    PkRole[] newArray = new PkRole[i
                                                   + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.list, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by readTag, which consumes the next
                    // tag-10 that was counted. The last element is read after the loop so the tag
                    // after it stays for the outer switch. With 2 existing and 3 incoming, the
                    // loop fills slots 2 and 3 and the final read fills slot 4.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PkRole();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PkRole();
                    input.readMessage(newArray[i]);
                    // The array is swapped in only after every read succeeds. An IOException
                    // partway through leaves the earlier list unchanged.
                    this.list = newArray;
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

        public static PkScoreChangeRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkScoreChangeRes(), data);
        }

        public static PkScoreChangeRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new PkScoreChangeRes().mergeFrom(input);
        }
    }

    /**
     * Element type of PkScoreChangeRes.list. It holds an int64 playerId at field 1 and a sint32
     * score at field 2.
     */
    public static final class PkRole extends MessageNano {
        private static volatile PkRole[] _emptyArray;

        public static PkRole[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PkRole[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 玩家id
        public long playerId;

        // 积分
        public int score;

        public PkRole() {
            clear();
        }

        /**
         * Resets both ids and the size marker. Because it returns this, a parsed role can be
         * reused with role.clear() before merging new bytes into it.
         */
        public PkRole clear() {
            playerId = 0L;
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields go out in field-number order, and zero values are skipped. A role with id 0
            // and score 0 encodes as zero bytes, but inside PkScoreChangeRes it is still an
            // element: tag 10 with length 0.
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (this.score != 0) {
                output.writeSInt32(2, this.score);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For playerId 1 and score -3, field 1 costs a tag byte plus one data byte. Field 2's
            // ZigZag value is 5, another tag plus one byte. The total is 4.
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.playerId);
            }
            if (this.score != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2,
                        this.score);
            }
            return size;
        }

        @Override
        public PkRole mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.playerId = input.readInt64();
                    break;
                }
                // Tag 16 is field 2 with wire type 0. Score uses readSInt32 to match writeSInt32,
                // so wire 5 decodes back to -3.
                case 16:
                {
                    this.score = input.readSInt32();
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

        public static PkRole parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkRole(), data);
        }

        public static PkRole parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new PkRole().mergeFrom(input);
        }
    }

    /**
     * Element type of RoomPKGameOpenRes.list. It carries chairId, playerId, nickName, header and
     * score at fields 1 to 5.
     */
    public static final class PkChairPlayer extends MessageNano {
        private static volatile PkChairPlayer[] _emptyArray;

        public static PkChairPlayer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PkChairPlayer[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 座位号
        public int chairId;

        // 玩家id
        public long playerId;

        // 昵称
        public String nickName;

        // 头像
        public String header;

        // 积分
        public int score;

        public PkChairPlayer() {
            clear();
        }

        /**
         * The strings reset to "" rather than null because writeTo and computeSerializedSize call
         * equals on them. A null nickName or header would throw NullPointerException during
         * serialization.
         */
        public PkChairPlayer clear() {
            chairId = 0;
            playerId = 0L;
            nickName = "";
            header = "";
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.chairId != 0) {
                // chairId uses sint32, so a negative seat number stays short on the wire. playerId
                // below uses int64, so a negative id would take ten data bytes.
                output.writeSInt32(1, this.chairId);
            }
            if (this.playerId != 0L) {
                output.writeInt64(2, this.playerId);
            }
            // An empty string is the default and is skipped. Any other string is written as its
            // UTF-8 bytes after a length varint.
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (!this.header.equals("")) {
                output.writeString(4, this.header);
            }
            if (this.score != 0) {
                output.writeSInt32(5, this.score);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.chairId != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1,
                        this.chairId);
            }
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.playerId);
            }
            // computeStringSize counts UTF-8 bytes, not chars. A two-character Chinese nickname is
            // 6 data bytes, plus a length byte and a tag byte, 8 in all.
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.nickName);
            }
            if (!this.header.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.header);
            }
            if (this.score != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(5,
                        this.score);
            }
            return size;
        }

        @Override
        public PkChairPlayer mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is chairId. The sequence 8, 16, 26, 34, 40 follows (field << 3) | wire
                // type, with type 2 only for the two strings.
                case 8:
                {
                    this.chairId = input.readSInt32();
                    break;
                }
                case 16:
                {
                    this.playerId = input.readInt64();
                    break;
                }
                // Tag 26 is field 3 with wire type 2, the length-delimited type used here for
                // nickName. Tag 34 is field 4, header.
                case 26:
                {
                    this.nickName = input.readString();
                    break;
                }
                case 34:
                {
                    this.header = input.readString();
                    break;
                }
                // Tag 40 is field 5, score, read as sint32 to match writeSInt32.
                case 40:
                {
                    this.score = input.readSInt32();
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

        public static PkChairPlayer parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkChairPlayer(), data);
        }

        public static PkChairPlayer parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new PkChairPlayer().mergeFrom(input);
        }
    }

    /**
     * Response mixing scalars, a topic string, a repeated PkChairPlayer at field 4 and an int64
     * operator at field 5.
     */
    public static final class RoomPKGameOpenRes extends MessageNano {
        private static volatile RoomPKGameOpenRes[] _emptyArray;

        public static RoomPKGameOpenRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomPKGameOpenRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 作战模式
        public int pkMode;

        // 过期时间
        public long overTime;

        // 标题
        public String topic;

        // 列表
        public PkChairPlayer[] list;

        // 操作者
        public long operator;

        public RoomPKGameOpenRes() {
            clear();
        }

        /**
         * list takes PkChairPlayer's shared empty array, and topic takes "". Both must stay
         * non-null for writeTo's checks: topic is dereferenced directly, while list is
         * null-checked.
         */
        public RoomPKGameOpenRes clear() {
            pkMode = 0;
            overTime = 0L;
            topic = "";
            list = PkChairPlayer.emptyArray();
            operator = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // pkMode is sint32, while overTime and operator are int64. Only pkMode gets ZigZag
            // encoding for negatives.
            if (this.pkMode != 0) {
                output.writeSInt32(1, this.pkMode);
            }
            if (this.overTime != 0L) {
                output.writeInt64(2, this.overTime);
            }
            if (!this.topic.equals("")) {
                output.writeString(3, this.topic);
            }
            // The repeated field is written between topic and operator to keep field-number order.
            // Each non-null chair becomes its own tag-34 record, and null slots are dropped.
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    PkChairPlayer element = this.list[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.operator != 0L) {
                output.writeInt64(5, this.operator);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pkMode != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(1, this.pkMode);
            }
            if (this.overTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.overTime);
            }
            if (!this.topic.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.topic);
            }
            // Sums a full message size for each non-null entry, matching the records writeTo
            // emits.
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    PkChairPlayer element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            if (this.operator != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, this.operator);
            }
            return size;
        }

        @Override
        public RoomPKGameOpenRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.pkMode = input.readSInt32();
                    break;
                }
                case 16:
                {
                    this.overTime = input.readInt64();
                    break;
                }
                case 26:
                {
                    this.topic = input.readString();
                    break;
                }
                // The same count-then-append scheme as PkScoreChangeRes.list, keyed on tag 34. If
                // an operator field sits between two runs of chair records, each run is appended
                // in turn. A run of 2, then tag 40, then a run of 1 leaves three chairs.
                case 34:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    int i = this.list == null ? 0 : this.list.length;
                    PkChairPlayer[] newArray = new PkChairPlayer[i
                                                   + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.list, 0, newArray, 0, i);
                    }
                    // readTag after each non-final element consumes the tag-34 record the count
                    // already saw. The final element is read outside so the next tag stays for the
                    // outer switch.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PkChairPlayer();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PkChairPlayer();
                    input.readMessage(newArray[i]);
                    this.list = newArray;
                    break;
                }
                // Tag 40 is field 5, int64 operator. Like every scalar here, a repeat overwrites
                // the earlier value.
                case 40:
                {
                    this.operator = input.readInt64();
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

        public static RoomPKGameOpenRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomPKGameOpenRes(), data);
        }

        public static RoomPKGameOpenRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new RoomPKGameOpenRes().mergeFrom(input);
        }
    }

    /**
     * Response with seven scalar fields. qtype uses plain int32 while chairId uses sint32, so a
     * negative qtype costs ten data bytes and a negative chairId only a few.
     */
    public static final class RoomAskQuestionResultRes extends MessageNano {
        private static volatile RoomAskQuestionResultRes[] _emptyArray;

        public static RoomAskQuestionResultRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomAskQuestionResultRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 玩家id
        public long playerId;

        // 昵称
        public String nickName;

        // 头像
        public String header;

        /**
         * Field 4, length-delimited. Like the other strings it must be non-null when the message
         * is serialized, which clear() ensures by using "".
         */
        public String question;

        // 题目类型
        public int qtype;

        // 座位号
        public int chairId;

        // 操作者
        public long operatorId;
        public RoomAskQuestionResultRes() {
            clear();
        }

        public RoomAskQuestionResultRes clear() {
            playerId = 0L;
            nickName = "";
            header = "";
            question = "";
            qtype = 0;
            chairId = 0;
            operatorId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.header.equals("")) {
                output.writeString(3, this.header);
            }
            if (!this.question.equals("")) {
                output.writeString(4, this.question);
            }
            // writeInt32 sign-extends negatives to 64 bits, so qtype -1 costs a tag byte plus ten
            // data bytes. Positive values under 128 take one byte.
            if (this.qtype != 0) {
                output.writeInt32(5, this.qtype);
            }
            if (this.chairId != 0) {
                output.writeSInt32(6, this.chairId);
            }
            if (this.operatorId != 0L) {
                output.writeInt64(7, this.operatorId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. Any field added to one of the two methods must be
            // added to the other, or length prefixes for this message go wrong when it is nested.
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.playerId);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.nickName);
            }
            if (!this.header.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.header);
            }
            if (!this.question.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.question);
            }
            if (this.qtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.qtype);
            }
            if (this.chairId != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(6,
                        this.chairId);
            }
            if (this.operatorId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(7, this.operatorId);
            }
            return size;
        }

        @Override
        public RoomAskQuestionResultRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.playerId = input.readInt64();
                    break;
                }
                // The tag numbers here differ from PkChairPlayer: nickName is field 2 (tag 18) and
                // header field 3 (tag 26). The two messages' bytes do not decode into each other's
                // matching fields.
                case 18:
                {
                    this.nickName = input.readString();
                    break;
                }
                case 26:
                {
                    this.header = input.readString();
                    break;
                }
                case 34:
                {
                    this.question = input.readString();
                    break;
                }
                // Tag 40 is field 5, qtype, read with readInt32 to match writeInt32. Tag 48 is
                // field 6, chairId, which is sint32.
                case 40:
                {
                    this.qtype = input.readInt32();
                    break;
                }
                case 48:
                {
                    this.chairId = input.readSInt32();
                    break;
                }
                // Tag 56 is field 7, operatorId, int64.
                case 56:
                {
                    this.operatorId = input.readInt64();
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

        public static RoomAskQuestionResultRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomAskQuestionResultRes(), data);
        }

        public static RoomAskQuestionResultRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new RoomAskQuestionResultRes().mergeFrom(input);
        }
    }

    /**
     * Response with one uint32 gameStatus at field 1.
     */
    public static final class RoomAskQuestionStatusRes extends MessageNano {
        private static volatile RoomAskQuestionStatusRes[] _emptyArray;

        public static RoomAskQuestionStatusRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomAskQuestionStatusRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 游戏状态
        public int gameStatus;

        public RoomAskQuestionStatusRes() {
            clear();
        }

        public RoomAskQuestionStatusRes clear() {
            gameStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // writeUInt32 treats the int as unsigned: status 5 takes one byte, but a negative int
            // goes out as a five-byte varint.
            if (this.gameStatus != 0) {
                output.writeUInt32(1, this.gameStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeUInt32Size matches writeUInt32's unsigned sizing. A negative status counts 5
            // data bytes here as well.
            if (this.gameStatus != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.gameStatus);
            }
            return size;
        }

        @Override
        public RoomAskQuestionStatusRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    // readUInt32 keeps all 32 bits, so a value above 2147483647 from the sender
                    // arrives as a negative Java int.
                    this.gameStatus = input.readUInt32();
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

        public static RoomAskQuestionStatusRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new RoomAskQuestionStatusRes(), data);
        }

        public static RoomAskQuestionStatusRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new RoomAskQuestionStatusRes().mergeFrom(input);
        }
    }

    /**
     * Response with no fields. Parsing consumes and discards any bytes it is given.
     */
    public static final class CloseAskQueGameRes extends MessageNano {
        private static volatile CloseAskQueGameRes[] _emptyArray;

        public static CloseAskQueGameRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseAskQueGameRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloseAskQueGameRes() {
            clear();
        }

        public CloseAskQueGameRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public CloseAskQueGameRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static CloseAskQueGameRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloseAskQueGameRes(), data);
        }

        public static CloseAskQueGameRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new CloseAskQueGameRes().mergeFrom(input);
        }
    }

    /**
     * Request with no fields, on the same pattern as CloseAskQueGameRes.
     */
    public static final class CloseAskQueGameReq extends MessageNano {
        private static volatile CloseAskQueGameReq[] _emptyArray;

        public static CloseAskQueGameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseAskQueGameReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloseAskQueGameReq() {
            clear();
        }

        public CloseAskQueGameReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public CloseAskQueGameReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Stops at end of input, or when parseUnknownField reports an end-group tag, returning
            // the instance in either case.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static CloseAskQueGameReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloseAskQueGameReq(), data);
        }

        public static CloseAskQueGameReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new CloseAskQueGameReq().mergeFrom(input);
        }
    }

    /**
     * Response with no fields.
     */
    public static final class OpenAskQueGameRes extends MessageNano {
        private static volatile OpenAskQueGameRes[] _emptyArray;

        public static OpenAskQueGameRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OpenAskQueGameRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OpenAskQueGameRes() {
            clear();
        }

        public OpenAskQueGameRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public OpenAskQueGameRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static OpenAskQueGameRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenAskQueGameRes(), data);
        }

        public static OpenAskQueGameRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new OpenAskQueGameRes().mergeFrom(input);
        }
    }

    /**
     * Request with a repeated sint32 chairId at field 1 and a sint32 question at field 2. chairId
     * can be read in both unpacked and packed form.
     */
    public static final class OpenAskQueGameReq extends MessageNano {
        private static volatile OpenAskQueGameReq[] _emptyArray;

        public static OpenAskQueGameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OpenAskQueGameReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 座位号列表
        public int[] chairId;

        // 题目类型
        public int question;

        public OpenAskQueGameReq() {
            clear();
        }

        public OpenAskQueGameReq clear() {
            chairId = WireFormatNano.EMPTY_INT_ARRAY;
            question = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes in unpacked form: a tag 8 before every value. A reader accepting only packed
            // form would need tag 10 instead. This class's own mergeFrom accepts both.
            if (this.chairId != null && this.chairId.length > 0) {
                for (int i = 0; i < this.chairId.length; i++) {
                    output.writeSInt32(1, this.chairId[i]);
                }
            }
            if (this.question != 0) {
                output.writeSInt32(2, this.question);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // dataSize sums the ZigZag varint sizes, and 1 * length adds one tag byte per value
            // because tag 8 fits in a byte. For {1, -1, 70}, ZigZag gives 2, 1, 140, sized 1, 1,
            // 2, so 4 + 3 = 7 bytes.
            if (this.chairId != null && this.chairId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.chairId.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeSInt32SizeNoTag(this.chairId[i]);
                }
                size += dataSize;
                size += 1 * this.chairId.length;
            }
            if (this.question != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2,
                        this.question);
            }
            return size;
        }

        @Override
        public OpenAskQueGameReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Unpacked form: consecutive tag-8 values are counted, appended after any existing
                // ones, and read with readTag between them. The last one is read outside the loop
                // so its following tag stays for the outer switch.
                case 8:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 8);
                    int i = this.chairId == null ? 0 : this.chairId.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.chairId, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readSInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readSInt32();
                    this.chairId = newArray;
                    break;
                }
                // Packed form under tag 10, i.e. field 1 with wire type 2: one length varint, then
                // the values back to back. pushLimit confines reads to that length, so
                // getBytesUntilLimit reports when the block ends.
                case 10:
                {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    // The first pass decodes and discards the values just to count them, because a
                    // varint's width is only known once read. A 4-byte block holding ZigZag values
                    // 2, 1, 140 (1, 1 and 2 bytes) counts 3. rewindToPosition then returns to the
                    // block start for the real read.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readSInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.chairId == null ? 0 : this.chairId.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.chairId, 0, newArray, 0, i);
                    }
                    // Reads exactly the counted values. Unlike the unpacked case, no readTag sits
                    // between them, since packed values share the one tag.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readSInt32();
                    }
                    this.chairId = newArray;
                    // popLimit restores the enclosing limit saved by pushLimit. Without it, the
                    // outer loop would stop at the end of this block instead of the end of the
                    // message.
                    input.popLimit(limit);
                    break;
                }
                // Tag 16 is field 2, question, sint32 like chairId.
                case 16:
                {
                    this.question = input.readSInt32();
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

        public static OpenAskQueGameReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenAskQueGameReq(), data);
        }

        public static OpenAskQueGameReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new OpenAskQueGameReq().mergeFrom(input);
        }
    }

    /**
     * Response sharing fields 1 to 6 with RoomAskQuestionResultRes, including their tags and
     * encodings. It adds desUrl at 7, an int64 operator at 8 and a repeated sint32 chairs at 9.
     * chairId holds one seat while chairs holds a list.
     */
    public static final class LastAskResultRes extends MessageNano {
        private static volatile LastAskResultRes[] _emptyArray;

        public static LastAskResultRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LastAskResultRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 玩家id
        public long playerId;

        // 昵称
        public String nickName;

        // 头像
        public String header;

        public String question;

        // 题目类型
        public int qtype;

        // 座位号
        public int chairId;

        /**
         * Field 7, string. Like the other strings, writeTo calls equals on it, so it must not be
         * null.
         */
        public String desUrl;
        // 操作者
        public long operator;
        /**
         * Repeated sint32 at field 9, accepted in both unpacked form (tag 72) and packed form (tag
         * 74).
         */
        public int[] chairs;
        public LastAskResultRes() {
            clear();
        }

        /**
         * Both repeated and scalar state reset here. chairs returns to the shared empty array so a
         * reused instance does not keep old seats when new ones are merged in.
         */
        public LastAskResultRes clear() {
            playerId = 0L;
            nickName = "";
            header = "";
            question = "";
            qtype = 0;
            chairId = 0;
            desUrl = "";
            operator = 0L;
            chairs = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.playerId != 0L) {
                output.writeInt64(1, this.playerId);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.header.equals("")) {
                output.writeString(3, this.header);
            }
            if (!this.question.equals("")) {
                output.writeString(4, this.question);
            }
            if (this.qtype != 0) {
                output.writeInt32(5, this.qtype);
            }
            if (this.chairId != 0) {
                output.writeSInt32(6, this.chairId);
            }
            if (!this.desUrl.equals("")) {
                output.writeString(7, this.desUrl);
            }
            if (this.operator != 0L) {
                output.writeInt64(8, this.operator);
            }
            // Unpacked: every chair value gets its own tag 72. An empty or null array writes
            // nothing.
            if (this.chairs != null && this.chairs.length > 0) {
                for (int i = 0; i < this.chairs.length; i++) {
                    output.writeSInt32(9, this.chairs[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.playerId);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.nickName);
            }
            if (!this.header.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.header);
            }
            if (!this.question.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.question);
            }
            if (this.qtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.qtype);
            }
            if (this.chairId != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(6,
                        this.chairId);
            }
            if (!this.desUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.desUrl);
            }
            if (this.operator != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(8, this.operator);
            }
            // Tag 72 is field 9, varint, still one byte since 72 < 128, so the factor of 1 per
            // value holds. A field number of 16 or more would give a two-byte tag.
            if (this.chairs != null && this.chairs.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.chairs.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeSInt32SizeNoTag(this.chairs[i]);
                }
                size += dataSize;
                size += 1 * this.chairs.length;
            }
            return size;
        }

        @Override
        public LastAskResultRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.playerId = input.readInt64();
                    break;
                }
                case 18:
                {
                    this.nickName = input.readString();
                    break;
                }
                case 26:
                {
                    this.header = input.readString();
                    break;
                }
                case 34:
                {
                    this.question = input.readString();
                    break;
                }
                case 40:
                {
                    this.qtype = input.readInt32();
                    break;
                }
                case 48:
                {
                    this.chairId = input.readSInt32();
                    break;
                }
                // Tag 58 is field 7, desUrl. Tag 64 is field 8, operator. Both overwrite earlier
                // values on repeats.
                case 58:
                {
                    this.desUrl = input.readString();
                    break;
                }
                case 64:
                {
                    this.operator = input.readInt64();
                    break;
                }
                // Unpacked chairs: count the run of tag 72, append after existing seats, and
                // consume a tag between values. Merging 3 incoming onto 2 existing gives 5 seats.
                case 72:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 72);
                    int i = this.chairs == null ? 0 : this.chairs.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.chairs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readSInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readSInt32();
                    this.chairs = newArray;
                    break;
                }
                // Packed chairs under tag 74, (9 << 3) | 2. Same count, rewind and read passes as
                // OpenAskQueGameReq's tag 10, followed by popLimit to return to the outer limit.
                case 74:
                {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readSInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.chairs == null ? 0 : this.chairs.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.chairs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readSInt32();
                    }
                    this.chairs = newArray;
                    input.popLimit(limit);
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

        public static LastAskResultRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LastAskResultRes(), data);
        }

        public static LastAskResultRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new LastAskResultRes().mergeFrom(input);
        }
    }

    /**
     * Request with no fields.
     */
    public static final class LastAskResultReq extends MessageNano {
        private static volatile LastAskResultReq[] _emptyArray;

        public static LastAskResultReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LastAskResultReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LastAskResultReq() {
            clear();
        }

        public LastAskResultReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public LastAskResultReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static LastAskResultReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LastAskResultReq(), data);
        }

        public static LastAskResultReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new LastAskResultReq().mergeFrom(input);
        }
    }

    /**
     * Response with a uint32 size at field 1, a repeated Question at field 2 and a uint32 total at
     * field 3.
     */
    public static final class GetQuestionRes extends MessageNano {
        private static volatile GetQuestionRes[] _emptyArray;

        public static GetQuestionRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetQuestionRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Inside computeSerializedSize, a local variable also named size shadows this field. There
         * the field is reached only as this.size, and the bare name means the running byte count.
         */
        public int size;
        public Question[] list;
        public int total;

        public GetQuestionRes() {
            clear();
        }

        public GetQuestionRes clear() {
            size = 0;
            list = Question.emptyArray();
            total = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // size and total are written as uint32, so negatives would cost five data bytes each.
            // The Question entries in between keep field-number order.
            if (this.size != 0) {
                output.writeUInt32(1, this.size);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    Question element = this.list[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.total != 0) {
                output.writeUInt32(3, this.total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Here the local size is the byte count. this.size on the next line is the field.
            // Changing one reference without the other would mix the count with the field value.
            int size = super.computeSerializedSize();
            if (this.size != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.size);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    Question element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.total != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.total);
            }
            return size;
        }

        @Override
        public GetQuestionRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.size = input.readUInt32();
                    break;
                }
                // Tag 18 is field 2, Question records. Runs of consecutive records are counted,
                // appended after existing entries, and read with readTag between them.
                case 18:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = this.list == null ? 0 : this.list.length;
                    Question[] newArray = new Question[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.list, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Question();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Question();
                    input.readMessage(newArray[i]);
                    this.list = newArray;
                    break;
                }
                // Tag 24 is field 3, total, read as uint32.
                case 24:
                {
                    this.total = input.readUInt32();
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

        public static GetQuestionRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetQuestionRes(), data);
        }

        public static GetQuestionRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new GetQuestionRes().mergeFrom(input);
        }
    }

    /**
     * Request with an int32 qid at field 1 and a uint32 size at field 2.
     */
    public static final class GetQuestionReq extends MessageNano {
        private static volatile GetQuestionReq[] _emptyArray;

        public static GetQuestionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetQuestionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int qid;
        public int size;

        public GetQuestionReq() {
            clear();
        }

        public GetQuestionReq clear() {
            qid = 0;
            size = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // qid uses int32, so a negative qid costs ten data bytes. size uses uint32, so a
            // negative size costs five.
            if (this.qid != 0) {
                output.writeInt32(1, this.qid);
            }
            if (this.size != 0) {
                output.writeUInt32(2, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local size shadows the size field, which is read as this.size below. With qid 7
            // and size 20, the total is 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.qid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.qid);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.size);
            }
            return size;
        }

        @Override
        public GetQuestionReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is qid. Tag 16 is size.
                case 8:
                {
                    this.qid = input.readInt32();
                    break;
                }
                case 16:
                {
                    this.size = input.readUInt32();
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

        public static GetQuestionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetQuestionReq(), data);
        }

        public static GetQuestionReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new GetQuestionReq().mergeFrom(input);
        }
    }

    /**
     * Response with no fields.
     */
    public static final class ModQuestionRes extends MessageNano {
        private static volatile ModQuestionRes[] _emptyArray;

        public static ModQuestionRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModQuestionRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModQuestionRes() {
            clear();
        }

        public ModQuestionRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public ModQuestionRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static ModQuestionRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModQuestionRes(), data);
        }

        public static ModQuestionRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new ModQuestionRes().mergeFrom(input);
        }
    }

    /**
     * Request wrapping a single Question at field 1.
     */
    public static final class ModQuestionReq extends MessageNano {
        private static volatile ModQuestionReq[] _emptyArray;

        public static ModQuestionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModQuestionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to null, unlike the repeated fields, which default to empty arrays. writeTo and
         * computeSerializedSize skip it when null, so null means absent.
         */
        public Question item;

        public ModQuestionReq() {
            clear();
        }

        public ModQuestionReq clear() {
            item = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written as tag 10, a length, then the Question's bytes. An item whose fields are all
            // defaults still goes out as tag 10 with length 0.
            if (this.item != null) {
                output.writeMessage(1, this.item);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.item != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.item);
            }
            return size;
        }

        @Override
        public ModQuestionReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // A repeated field 1 merges into the Question already held instead of replacing
                // it. readMessage sets only the fields present, so an id from the first copy
                // survives if the second carries only content.
                case 10:
                {
                    // Created only when the field actually appears, so a message without field 1
                    // keeps item null.
                    if (this.item == null) {
                        this.item = new Question();
                    }
                    input.readMessage(this.item);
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

        public static ModQuestionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModQuestionReq(), data);
        }

        public static ModQuestionReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new ModQuestionReq().mergeFrom(input);
        }
    }

    /**
     * Response with no fields.
     */
    public static final class DelQuestionRes extends MessageNano {
        private static volatile DelQuestionRes[] _emptyArray;

        public static DelQuestionRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelQuestionRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DelQuestionRes() {
            clear();
        }

        public DelQuestionRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public DelQuestionRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static DelQuestionRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelQuestionRes(), data);
        }

        public static DelQuestionRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new DelQuestionRes().mergeFrom(input);
        }
    }

    /**
     * Request with a uint32 id at field 1.
     */
    public static final class DelQuestionReq extends MessageNano {
        private static volatile DelQuestionReq[] _emptyArray;

        public static DelQuestionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelQuestionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int id;

        public DelQuestionReq() {
            clear();
        }

        public DelQuestionReq clear() {
            id = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An id of 0 is not written, so a request carrying 0 looks the same as one with no id.
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
            }
            return size;
        }

        @Override
        public DelQuestionReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.id = input.readUInt32();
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

        public static DelQuestionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelQuestionReq(), data);
        }

        public static DelQuestionReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new DelQuestionReq().mergeFrom(input);
        }
    }

    /**
     * Shared element type: it is the entry of GetQuestionRes.list and the item of ModQuestionReq.
     * It holds a uint32 id at field 1, content string at 2 and int32 qtype at 3.
     */
    public static final class Question extends MessageNano {
        private static volatile Question[] _emptyArray;

        public static Question[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Question[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int id;
        public String content;
        public int qtype;

        public Question() {
            clear();
        }

        /**
         * content resets to "" because writeTo and computeSerializedSize call equals on it.
         */
        public Question clear() {
            id = 0;
            content = "";
            qtype = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // id is uint32 and qtype is int32, so their negative values cost five and ten data
            // bytes.
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
            if (!this.content.equals("")) {
                output.writeString(2, this.content);
            }
            if (this.qtype != 0) {
                output.writeInt32(3, this.qtype);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.content);
            }
            if (this.qtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,
                        this.qtype);
            }
            return size;
        }

        @Override
        public Question mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8, 18 and 24 are fields 1, 2 and 3. A repeat of any overwrites the earlier
                // value, which is what lets ModQuestionReq merge partial copies.
                case 8:
                {
                    this.id = input.readUInt32();
                    break;
                }
                case 18:
                {
                    this.content = input.readString();
                    break;
                }
                case 24:
                {
                    this.qtype = input.readInt32();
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

        public static Question parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Question(), data);
        }

        public static Question parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new Question().mergeFrom(input);
        }
    }

    /**
     * Response with two uint32 counts, bait at field 1 and ball at field 2.
     */
    public static final class FishHandleRes extends MessageNano {
        private static volatile FishHandleRes[] _emptyArray;

        public static FishHandleRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishHandleRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int bait;
        public int ball;

        public FishHandleRes() {
            clear();
        }

        public FishHandleRes clear() {
            bait = 0;
            ball = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Both fields are skipped when 0, so a response reporting zero bait encodes without
            // field 1.
            if (this.bait != 0) {
                output.writeUInt32(1, this.bait);
            }
            if (this.ball != 0) {
                output.writeUInt32(2, this.ball);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bait != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.bait);
            }
            if (this.ball != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.ball);
            }
            return size;
        }

        @Override
        public FishHandleRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 map to bait and ball. readUInt32 keeps all 32 bits, so values
                // above 2147483647 read as negative ints.
                case 8:
                {
                    this.bait = input.readUInt32();
                    break;
                }
                case 16:
                {
                    this.ball = input.readUInt32();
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

        public static FishHandleRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishHandleRes(), data);
        }

        public static FishHandleRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishHandleRes().mergeFrom(input);
        }
    }

    /**
     * Request with an int32 op at field 1, a repeated uint32 selects at field 2 and a uint32
     * baitNum at field 3. Only op is range-checked on read.
     */
    public static final class FishHandleReq extends MessageNano {
        private static volatile FishHandleReq[] _emptyArray;

        public static FishHandleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishHandleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 操作类型
        public int op;

        // 选中类型列表
        public int[] selects;

        // 购买数量
        public int baitNum;

        public FishHandleReq() {
            clear();
        }

        /**
         * op resets to 0, the same value as OP_NONE. After clear(), op already holds a value that
         * mergeFrom would accept.
         */
        public FishHandleReq clear() {
            op = 0;
            selects = WireFormatNano.EMPTY_INT_ARRAY;
            baitNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // op goes out as-is, without a range check. Only mergeFrom filters it.
            if (this.op != 0) {
                output.writeInt32(1, this.op);
            }
            // Unpacked: one tag 16 per value, written with writeUInt32. A negative entry costs
            // five data bytes.
            if (this.selects != null && this.selects.length > 0) {
                for (int i = 0; i < this.selects.length; i++) {
                    output.writeUInt32(2, this.selects[i]);
                }
            }
            if (this.baitNum != 0) {
                output.writeUInt32(3, this.baitNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.op != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.op);
            }
            // Per-value uint32 sizes, plus one tag byte each because tag 16 fits in a byte. For
            // {1, 300}: 1 + 2 data bytes and 2 tag bytes, 5 in total.
            if (this.selects != null && this.selects.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.selects.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.selects[i]);
                }
                size += dataSize;
                size += 1 * this.selects.length;
            }
            if (this.baitNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.baitNum);
            }
            return size;
        }

        @Override
        public FishHandleReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Only 0 to 3 (OP_NONE to OP_BUY_CHANGE) are stored. Any other value is read and
                // dropped, leaving op as it was. A fresh message given op 7 therefore parses with
                // op 0.
                case 8:
                {
                	int value = input.readInt32();
                	switch (value) {
                	case OP_NONE:
                	case OP_SELECT:
                	case OP_BUY_BAIT:
                	case OP_BUY_CHANGE:
                		this.op = value;
                		break;
                	}
                    break;
                }
                // Unpacked selects: count the run of tag 16, append, and consume a tag between
                // values. Unlike op, these values are not range-checked.
                case 16:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 16);
                    int i = this.selects == null ? 0 : this.selects.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.selects, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.selects = newArray;
                    break;
                }
                // Packed selects under tag 18, (2 << 3) | 2: count within the pushed limit,
                // rewind, read, and pop the limit.
                case 18:
                {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.selects == null ? 0 : this.selects.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.selects, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.selects = newArray;
                    input.popLimit(limit);
                    break;
                }
                // Tag 24 is field 3, baitNum.
                case 24:
                {
                    this.baitNum = input.readUInt32();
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

        public static FishHandleReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishHandleReq(), data);
        }

        public static FishHandleReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishHandleReq().mergeFrom(input);
        }
    }

    /**
     * Message with a uint32 itemId at field 1 and a uint32 changeNum at field 2. It is used as an
     * element of FishConfigRes.items.
     */
    public static final class PChangeItems extends MessageNano {
        private static volatile PChangeItems[] _emptyArray;

        public static PChangeItems[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PChangeItems[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 道具id
        public int itemId;

        // 数量
        public int changeNum;

        public PChangeItems() {
            clear();
        }

        public PChangeItems clear() {
            itemId = 0;
            changeNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.itemId != 0) {
                output.writeUInt32(1, this.itemId);
            }
            // changeNum goes out as uint32. A negative change is written as a five-byte varint and
            // comes back as the same negative int, since readUInt32 keeps all 32 bits.
            if (this.changeNum != 0) {
                output.writeUInt32(2, this.changeNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo: itemId 5 and changeNum 200 give 2 + 3 = 5 bytes.
            if (this.itemId != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.itemId);
            }
            if (this.changeNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.changeNum);
            }
            return size;
        }

        @Override
        public PChangeItems mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 map to itemId and changeNum.
                case 8:
                {
                    this.itemId = input.readUInt32();
                    break;
                }
                case 16:
                {
                    this.changeNum = input.readUInt32();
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

        public static PChangeItems parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PChangeItems(), data);
        }

        public static PChangeItems parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new PChangeItems().mergeFrom(input);
        }
    }

    /**
     * Message with a uint32 fishId at field 1 and two strings at fields 2 and 3. It is used as an
     * element of FishConfigRes.fish.
     */
    public static final class PFishItem extends MessageNano {
        private static volatile PFishItem[] _emptyArray;

        public static PFishItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PFishItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 鱼id
        public int fishId;

        // 鱼名称
        public String fishName;

        // 鱼图标
        public String fishIcon;

        public PFishItem() {
            clear();
        }

        /**
         * Both strings reset to "", since writeTo dereferences them.
         */
        public PFishItem clear() {
            fishId = 0;
            fishName = "";
            fishIcon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.fishId != 0) {
                output.writeUInt32(1, this.fishId);
            }
            // Strings are length-prefixed UTF-8. Empty strings are left out entirely.
            if (!this.fishName.equals("")) {
                output.writeString(2, this.fishName);
            }
            if (!this.fishIcon.equals("")) {
                output.writeString(3, this.fishIcon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fishId != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.fishId);
            }
            if (!this.fishName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.fishName);
            }
            if (!this.fishIcon.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.fishIcon);
            }
            return size;
        }

        @Override
        public PFishItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.fishId = input.readUInt32();
                    break;
                }
                // Tag 18 is fishName. Tag 26 is fishIcon.
                case 18:
                {
                    this.fishName = input.readString();
                    break;
                }
                case 26:
                {
                    this.fishIcon = input.readString();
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

        public static PFishItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PFishItem(), data);
        }

        public static PFishItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new PFishItem().mergeFrom(input);
        }
    }

    /**
     * Response holding a repeated PChangeItems at field 1, a uint32 ball at field 2, a repeated
     * uint32 selectitems at field 3 and a repeated PFishItem at field 4.
     */
    public static final class FishConfigRes extends MessageNano {
        private static volatile FishConfigRes[] _emptyArray;

        public static FishConfigRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishConfigRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 兑换道具列表
        public PChangeItems[] items;

        public int ball;

        public int[] selectitems;

        public PFishItem[] fish;

        public FishConfigRes() {
            clear();
        }

        /**
         * Each repeated field gets its own shared empty array: two typed message arrays and the
         * shared int array.
         */
        public FishConfigRes clear() {
            items = PChangeItems.emptyArray();
            ball = 0;
            selectitems = WireFormatNano.EMPTY_INT_ARRAY;
            fish = PFishItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Message lists write one length-delimited record per non-null element. selectitems
            // writes one tag 24 per value in unpacked form.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    PChangeItems element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.ball != 0) {
                output.writeUInt32(2, this.ball);
            }
            if (this.selectitems != null && this.selectitems.length > 0) {
                for (int i = 0; i < this.selectitems.length; i++) {
                    output.writeUInt32(3, this.selectitems[i]);
                }
            }
            if (this.fish != null && this.fish.length > 0) {
                for (int i = 0; i < this.fish.length; i++) {
                    PFishItem element = this.fish[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Message entries are sized with their tag and length prefix. selectitems adds one tag
            // byte per value, since tag 24 fits in one byte.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    PChangeItems element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.ball != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.ball);
            }
            if (this.selectitems != null && this.selectitems.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.selectitems.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.selectitems[i]);
                }
                size += dataSize;
                size += 1 * this.selectitems.length;
            }
            if (this.fish != null && this.fish.length > 0) {
                for (int i = 0; i < this.fish.length; i++) {
                    PFishItem element = this.fish[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FishConfigRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is items. Runs are counted, appended and read with readTag between
                // elements, as in PkScoreChangeRes.list.
                case 10:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = this.items == null ? 0 : this.items.length;
                    PChangeItems[] newArray = new PChangeItems[i
                                                   + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PChangeItems();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PChangeItems();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
                case 16:
                {
                    this.ball = input.readUInt32();
                    break;
                }
                // Tag 24 is unpacked selectitems. Merging 2 incoming values onto 3 existing gives
                // 5.
                case 24:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 24);
                    int i = this.selectitems == null ? 0
                            : this.selectitems.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.selectitems, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.selectitems = newArray;
                    break;
                }
                // Tag 26 is packed selectitems, (3 << 3) | 2. A first pass counts, a rewind
                // returns to the start, a second pass reads, and the outer limit is restored
                // afterwards.
                case 26:
                {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.selectitems == null ? 0
                            : this.selectitems.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.selectitems, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.selectitems = newArray;
                    input.popLimit(limit);
                    break;
                }
                // Tag 34 is fish, PFishItem records appended the same way as items.
                case 34:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    int i = this.fish == null ? 0 : this.fish.length;
                    PFishItem[] newArray = new PFishItem[i
                                                   + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.fish, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PFishItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PFishItem();
                    input.readMessage(newArray[i]);
                    this.fish = newArray;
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

        public static FishConfigRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishConfigRes(), data);
        }

        public static FishConfigRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishConfigRes().mergeFrom(input);
        }
    }

    /**
     * Request with no fields.
     */
    public static final class FishConfigReq extends MessageNano {
        private static volatile FishConfigReq[] _emptyArray;

        public static FishConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FishConfigReq() {
            clear();
        }

        public FishConfigReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public FishConfigReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static FishConfigReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishConfigReq(), data);
        }

        public static FishConfigReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishConfigReq().mergeFrom(input);
        }
    }

    /**
     * Response with an int32 result at field 1, limited on read to GP_NONE..GP_NINE, and a uint32
     * winNum at field 2.
     */
    public static final class FishResultRes extends MessageNano {
        private static volatile FishResultRes[] _emptyArray;

        public static FishResultRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishResultRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;
        public int winNum;

        public FishResultRes() {
            clear();
        }

        public FishResultRes clear() {
            result = 0;
            winNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // result goes out unchecked. A value outside 0 to 9 is still written, then dropped by
            // this class's own reader.
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (this.winNum != 0) {
                output.writeUInt32(2, this.winNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.result);
            }
            if (this.winNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.winNum);
            }
            return size;
        }

        @Override
        public FishResultRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Only 0 to 9 are kept. Result 4 is stored, while 10 or -1 is read and discarded,
                // leaving result at its earlier value, 0 on a fresh instance.
                case 8:
                {
                    int value = input.readInt32();
                    switch (value) {
                    case GP_NONE:
                    case GP_ONE:
                    case GP_TWO:
                    case GP_THREE:
                    case GP_FOUR:
                    case GP_FIVE:
                    case GP_SIX:
                    case GP_SEVEN:
                    case GP_EIGHT:
                    case GP_NINE:
                        this.result = value;
                        break;
                    }
                    break;
                }
                // Tag 16 is winNum, read as uint32.
                case 16:
                {
                    this.winNum = input.readUInt32();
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

        public static FishResultRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishResultRes(), data);
        }

        public static FishResultRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishResultRes().mergeFrom(input);
        }
    }

    /**
     * Response holding a repeated RecordItem at field 1.
     */
    public static final class FishRecordRes extends MessageNano {
        private static volatile FishRecordRes[] _emptyArray;

        public static FishRecordRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishRecordRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecordItem[] records;

        public FishRecordRes() {
            clear();
        }

        public FishRecordRes clear() {
            records = RecordItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // One tag-10 record per non-null RecordItem. A null slot is skipped and shortens the
            // list seen by the reader.
            if (this.records != null && this.records.length > 0) {
                for (int i = 0; i < this.records.length; i++) {
                    RecordItem element = this.records[i];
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
            if (this.records != null && this.records.length > 0) {
                for (int i = 0; i < this.records.length; i++) {
                    RecordItem element = this.records[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FishRecordRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Runs of tag 10 are counted, appended after existing records, and read with
                // readTag between them. The last record's following tag is left for the outer
                // switch.
                case 10:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = this.records == null ? 0 : this.records.length;
                    RecordItem[] newArray = new RecordItem[i
                                                   + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.records, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RecordItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RecordItem();
                    input.readMessage(newArray[i]);
                    this.records = newArray;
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

        public static FishRecordRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishRecordRes(), data);
        }

        public static FishRecordRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishRecordRes().mergeFrom(input);
        }
    }

    /**
     * Request with one int32 rankType at field 1.
     */
    public static final class FishRecordReq extends MessageNano {
        private static volatile FishRecordReq[] _emptyArray;

        public static FishRecordReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishRecordReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 类型
        public int rankType;

        public FishRecordReq() {
            clear();
        }

        public FishRecordReq clear() {
            rankType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A rankType of 0 is not written, so 0 and an absent type decode the same.
            if (this.rankType != 0) {
                output.writeInt32(1, this.rankType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rankType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.rankType);
            }
            return size;
        }

        @Override
        public FishRecordReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.rankType = input.readInt32();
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

        public static FishRecordReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishRecordReq(), data);
        }

        public static FishRecordReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishRecordReq().mergeFrom(input);
        }
    }

    /**
     * Element of FishRecordRes: three strings at fields 1 to 3 and a uint32 winNum at field 4.
     * Here result is a string, unlike the int result in FishResultRes.
     */
    public static final class RecordItem extends MessageNano {
        private static volatile RecordItem[] _emptyArray;

        public static RecordItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecordItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String gameid;
        public String result;
        public String mySelects;
        public int winNum;

        public RecordItem() {
            clear();
        }

        /**
         * The strings reset to "" because writeTo calls equals on each of them.
         */
        public RecordItem clear() {
            gameid = "";
            result = "";
            mySelects = "";
            winNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Tag 10 here is a string field, field 1 with wire type 2, not a repeated message as
            // in the list classes. Tag values only mean something within their own class.
            if (!this.gameid.equals("")) {
                output.writeString(1, this.gameid);
            }
            if (!this.result.equals("")) {
                output.writeString(2, this.result);
            }
            if (!this.mySelects.equals("")) {
                output.writeString(3, this.mySelects);
            }
            if (this.winNum != 0) {
                output.writeUInt32(4, this.winNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.gameid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.gameid);
            }
            if (!this.result.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.result);
            }
            if (!this.mySelects.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.mySelects);
            }
            if (this.winNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, this.winNum);
            }
            return size;
        }

        @Override
        public RecordItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                {
                    this.gameid = input.readString();
                    break;
                }
                case 18:
                {
                    this.result = input.readString();
                    break;
                }
                case 26:
                {
                    this.mySelects = input.readString();
                    break;
                }
                // Tag 32 is field 4, winNum, varint.
                case 32:
                {
                    this.winNum = input.readUInt32();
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

        public static RecordItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecordItem(), data);
        }

        public static RecordItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new RecordItem().mergeFrom(input);
        }
    }

    /**
     * Response with no fields.
     */
    public static final class FishQuitRes extends MessageNano {
        private static volatile FishQuitRes[] _emptyArray;

        public static FishQuitRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishQuitRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FishQuitRes() {
            clear();
        }

        public FishQuitRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public FishQuitRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static FishQuitRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishQuitRes(), data);
        }

        public static FishQuitRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishQuitRes().mergeFrom(input);
        }
    }

    /**
     * Request with no fields.
     */
    public static final class FishQuitReq extends MessageNano {
        private static volatile FishQuitReq[] _emptyArray;

        public static FishQuitReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishQuitReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FishQuitReq() {
            clear();
        }

        public FishQuitReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public FishQuitReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static FishQuitReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishQuitReq(), data);
        }

        public static FishQuitReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishQuitReq().mergeFrom(input);
        }
    }

    /**
     * Response with three uint32 counts (fields 1 to 3), a repeated PRate (4), three repeated
     * int32 lists (5 to 7) and a uint32 timeLen (8). selects and allFish are filtered to
     * GP_NONE..GP_NINE on read, while selectItems is not.
     */
    public static final class FishEnterRes extends MessageNano {
        private static volatile FishEnterRes[] _emptyArray;

        public static FishEnterRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishEnterRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 鱼饵
        public int bait;

        // 鱼球
        public int ball;

        // 倒计时
        public int countDown;

        /**
         * PRate records at field 4, each sent as its own length-delimited entry.
         */
        public PRate[] rates;

        /**
         * Field 5. On read, only values 0 to 9 survive, and others are dropped without error.
         */
        public int[] selects;

        /**
         * Field 6. Read back with no range check, so any int32 round-trips.
         */
        public int[] selectItems;

        /**
         * Field 7, filtered on read to 0 to 9 just like selects.
         */
        public int[] allFish;
        public int timeLen;

        public FishEnterRes() {
            clear();
        }

        public FishEnterRes clear() {
            bait = 0;
            ball = 0;
            countDown = 0;
            rates = PRate.emptyArray();
            selects = WireFormatNano.EMPTY_INT_ARRAY;
            selectItems = WireFormatNano.EMPTY_INT_ARRAY;
            allFish = WireFormatNano.EMPTY_INT_ARRAY;
            timeLen = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.bait != 0) {
                output.writeUInt32(1, this.bait);
            }
            if (this.ball != 0) {
                output.writeUInt32(2, this.ball);
            }
            if (this.countDown != 0) {
                output.writeUInt32(3, this.countDown);
            }
            if (this.rates != null && this.rates.length > 0) {
                for (int i = 0; i < this.rates.length; i++) {
                    PRate element = this.rates[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Written unfiltered as one tag 40 per value. A value of 12 written here is dropped
            // when this class reads it back.
            if (this.selects != null && this.selects.length > 0) {
                for (int i = 0; i < this.selects.length; i++) {
                    output.writeInt32(5, this.selects[i]);
                }
            }
            if (this.selectItems != null && this.selectItems.length > 0) {
                for (int i = 0; i < this.selectItems.length; i++) {
                    output.writeInt32(6, this.selectItems[i]);
                }
            }
            // allFish goes out as unpacked int32 with tag 56. Like selects, it is only filtered by
            // the reader.
            if (this.allFish != null && this.allFish.length > 0) {
                for (int i = 0; i < this.allFish.length; i++) {
                    output.writeInt32(7, this.allFish[i]);
                }
            }
            if (this.timeLen != 0) {
                output.writeUInt32(8, this.timeLen);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bait != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.bait);
            }
            if (this.ball != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.ball);
            }
            if (this.countDown != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3,
                        this.countDown);
            }
            if (this.rates != null && this.rates.length > 0) {
                for (int i = 0; i < this.rates.length; i++) {
                    PRate element = this.rates[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            // computeInt32SizeNoTag returns 10 for a negative value, matching writeInt32's sign
            // extension. One tag byte is added per value for tags 40, 48 and 56.
            if (this.selects != null && this.selects.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.selects.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.selects[i]);
                }
                size += dataSize;
                size += 1 * this.selects.length;
            }
            if (this.selectItems != null && this.selectItems.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.selectItems.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.selectItems[i]);
                }
                size += dataSize;
                size += 1 * this.selectItems.length;
            }
            if (this.allFish != null && this.allFish.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.allFish.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.allFish[i]);
                }
                size += dataSize;
                size += 1 * this.allFish.length;
            }
            if (this.timeLen != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(8, this.timeLen);
            }
            return size;
        }

        @Override
        public FishEnterRes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                {
                    this.bait = input.readUInt32();
                    break;
                }
                case 16:
                {
                    this.ball = input.readUInt32();
                    break;
                }
                case 24:
                {
                    this.countDown = input.readUInt32();
                    break;
                }
                // Tag 34 is rates. Runs of PRate records are appended as in the other message
                // lists.
                case 34:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    int i = this.rates == null ? 0 : this.rates.length;
                    PRate[] newArray = new PRate[i
                                                   + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.rates, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PRate();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PRate();
                    input.readMessage(newArray[i]);
                    this.rates = newArray;
                    break;
                }
                // Unpacked selects. The count includes values that may later be rejected, so
                // values is sized for all of them and validCount tracks how many were kept. The
                // outer loop already consumed the first tag, so readTag runs only before the
                // second and later values.
                case 40:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 40);
                    int[] values = new int[arrayLength];
                    int validCount = 0;
                    for (int i = 0; i < arrayLength; i++) {
                        if (i != 0) {
                            input.readTag();
                        }
                        int value = input.readInt32();
                        switch (value) {
                        case GP_NONE:
                        case GP_ONE:
                        case GP_TWO:
                        case GP_THREE:
                        case GP_FOUR:
                        case GP_FIVE:
                        case GP_SIX:
                        case GP_SEVEN:
                        case GP_EIGHT:
                        case GP_NINE:
                            values[validCount++] = value;
                            break;
                        }
                    }
                    // If every value was rejected, selects is left as it was. When nothing was
                    // held and all values passed, values itself is installed without copying.
                    // Otherwise the kept values go after the old ones. With an empty start and
                    // input 2, 12, 4, validCount is 2 of 3, so a new array [2, 4] is built.
                    if (validCount != 0) {
                        int i = this.selects == null ? 0
                                : this.selects.length;
                        if (i == 0 && validCount == values.length) {
                            // No existing (or empty) message and the values
                            // are
                            // all valid
                            this.selects = values;
                        } else {
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.selects, 0, newArray,
                                        0, i);
                            }
                            System.arraycopy(values, 0, newArray, i,
                                    validCount);
                            this.selects = newArray;
                        }
                    }
                    break;
                }
                // Packed selects under tag 42. The first pass counts only values in 0 to 9, so the
                // array is sized exactly for what the second pass will store.
                case 42:
                {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    // First pass to compute array length
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        int value = input.readInt32();
                        switch (value) {
                        case GP_NONE:
                        case GP_ONE:
                        case GP_TWO:
                        case GP_THREE:
                        case GP_FOUR:
                        case GP_FIVE:
                        case GP_SIX:
                        case GP_SEVEN:
                        case GP_EIGHT:
                        case GP_NINE:
                            arrayLength++;
                            break;
                        }
                    }
                    // When no value is valid, the first pass has already read up to the limit, so
                    // no rewind is needed and popLimit just restores the outer limit.
                    if (arrayLength != 0) {
                        input.rewindToPosition(startPos);
                        int i = this.selects == null ? 0 : this.selects.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.selects, 0, newArray, 0,
                                    i);
                        }
                        // The second pass repeats the same test. i starts at the old length and
                        // ends at old length plus arrayLength, so each valid value fills exactly
                        // one slot.
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            switch (value) {
                            case GP_NONE:
                            case GP_ONE:
                            case GP_TWO:
                            case GP_THREE:
                            case GP_FOUR:
                            case GP_FIVE:
                            case GP_SIX:
                            case GP_SEVEN:
                            case GP_EIGHT:
                            case GP_NINE:
                                newArray[i++] = value;
                                break;
                            }
                        }
                        this.selects = newArray;
                    }
                    input.popLimit(limit);
                    break;
                }
                // Unpacked selectItems with no filter: count, append and read with readTag between
                // values, like an ordinary repeated int.
                case 48:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 48);
                    int i = this.selectItems == null ? 0
                            : this.selectItems.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.selectItems, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readInt32();
                    this.selectItems = newArray;
                    break;
                }
                // Packed selectItems under tag 50. Every value is counted and stored.
                case 50:
                {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.selectItems == null ? 0
                            : this.selectItems.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.selectItems, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    this.selectItems = newArray;
                    input.popLimit(limit);
                    break;
                }
                // Unpacked allFish, filtered exactly like selects: invalid values are dropped, and
                // an all-invalid run leaves allFish unchanged.
                case 56:
                {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 56);
                    int[] values = new int[arrayLength];
                    int validCount = 0;
                    for (int i = 0; i < arrayLength; i++) {
                        if (i != 0) {
                            input.readTag();
                        }
                        int value = input.readInt32();
                        switch (value) {
                        case GP_NONE:
                        case GP_ONE:
                        case GP_TWO:
                        case GP_THREE:
                        case GP_FOUR:
                        case GP_FIVE:
                        case GP_SIX:
                        case GP_SEVEN:
                        case GP_EIGHT:
                        case GP_NINE:
                            values[validCount++] = value;
                            break;
                        }
                    }
                    if (validCount != 0) {
                        int i = this.allFish == null ? 0
                                : this.allFish.length;
                        // Reuses values directly only when allFish was empty and nothing was
                        // rejected. Otherwise it copies into an array of old length plus
                        // validCount.
                        if (i == 0 && validCount == values.length) {
                            // No existing (or empty) message and the values
                            // are
                            // all valid
                            this.allFish = values;
                        } else {
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.allFish, 0, newArray,
                                        0, i);
                            }
                            System.arraycopy(values, 0, newArray, i,
                                    validCount);
                            this.allFish = newArray;
                        }
                    }
                    break;
                }
                // Packed allFish under tag 58, with the same count-valid, rewind and fill passes
                // as packed selects.
                case 58:
                {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    // First pass to compute array length
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        int value = input.readInt32();
                        switch (value) {
                        case GP_NONE:
                        case GP_ONE:
                        case GP_TWO:
                        case GP_THREE:
                        case GP_FOUR:
                        case GP_FIVE:
                        case GP_SIX:
                        case GP_SEVEN:
                        case GP_EIGHT:
                        case GP_NINE:
                            arrayLength++;
                            break;
                        }
                    }
                    if (arrayLength != 0) {
                        input.rewindToPosition(startPos);
                        int i = this.allFish == null ? 0 : this.allFish.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.allFish, 0, newArray, 0,
                                    i);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            switch (value) {
                            case GP_NONE:
                            case GP_ONE:
                            case GP_TWO:
                            case GP_THREE:
                            case GP_FOUR:
                            case GP_FIVE:
                            case GP_SIX:
                            case GP_SEVEN:
                            case GP_EIGHT:
                            case GP_NINE:
                                newArray[i++] = value;
                                break;
                            }
                        }
                        this.allFish = newArray;
                    }
                    input.popLimit(limit);
                    break;
                }
                // Tag 64 is field 8, timeLen, uint32.
                case 64:
                {
                    this.timeLen = input.readUInt32();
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

        public static FishEnterRes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishEnterRes(), data);
        }

        public static FishEnterRes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishEnterRes().mergeFrom(input);
        }
    }

    /**
     * Element of FishEnterRes.rates: an int32 selectNum at field 1 and an int32 rate at field 2.
     */
    public static final class PRate extends MessageNano {
        private static volatile PRate[] _emptyArray;

        public static PRate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int selectNum;

        // 倍率
        public int rate;

        public PRate() {
            clear();
        }

        public PRate clear() {
            selectNum = 0;
            rate = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Both fields use plain int32, so negatives cost ten data bytes. selectNum 3 and rate
            // 5 give 4 bytes in total.
            if (this.selectNum != 0) {
                output.writeInt32(1, this.selectNum);
            }
            if (this.rate != 0) {
                output.writeInt32(2, this.rate);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.selectNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.selectNum);
            }
            if (this.rate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2,
                        this.rate);
            }
            return size;
        }

        @Override
        public PRate mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 map to selectNum and rate. A repeat overwrites.
                case 8:
                {
                    this.selectNum = input.readInt32();
                    break;
                }
                case 16:
                {
                    this.rate = input.readInt32();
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

        public static PRate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PRate(), data);
        }

        public static PRate parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new PRate().mergeFrom(input);
        }
    }

    /**
     * Request with no fields.
     */
    public static final class FishEnterReq extends MessageNano {
        private static volatile FishEnterReq[] _emptyArray;

        public static FishEnterReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FishEnterReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FishEnterReq() {
            clear();
        }

        public FishEnterReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public FishEnterReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static FishEnterReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FishEnterReq(), data);
        }

        public static FishEnterReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
           return new FishEnterReq().mergeFrom(input);
        }
    }

    /**
     * Base value for the GP_ and OP_ groups. Since GM_Zero + n is a constant expression, every
     * constant below can serve as a switch case label in the mergeFrom methods.
     */
    public static final int GM_Zero = 0;

    /**
     * GP_NONE to GP_NINE run from 0 to 9 with no gaps. The readers of FishResultRes.result and of
     * FishEnterRes.selects and allFish accept exactly this range.
     */
    public static final int GP_NONE = GM_Zero;

    public static final int GP_ONE = GM_Zero + 1;

    public static final int GP_TWO = GM_Zero + 2;

    public static final int GP_THREE = GM_Zero + 3;

    public static final int GP_FOUR = GM_Zero + 4;

    public static final int GP_FIVE = GM_Zero + 5;

    public static final int GP_SIX = GM_Zero + 6;

    public static final int GP_SEVEN = GM_Zero + 7;

    public static final int GP_EIGHT = GM_Zero + 8;

    public static final int GP_NINE = GM_Zero + 9;

    /**
     * OP_NONE to OP_BUY_CHANGE run from 0 to 3, the range FishHandleReq.mergeFrom accepts for op.
     * OP_NONE equals the cleared default, so an explicit 0 and a missing op decode the same.
     */
    public static final int OP_NONE = GM_Zero;

    /**
     * OP_ and GP_ values overlap as plain ints, for example OP_SELECT equals GP_ONE. The compiler
     * cannot stop one group being used where the other is meant.
     */
    public static final int OP_SELECT = GM_Zero + 1;

    public static final int OP_BUY_BAIT = GM_Zero + 2;

    public static final int OP_BUY_CHANGE = GM_Zero + 3;

}
