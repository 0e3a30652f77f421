/*
 * Defines protobuf-nano message classes inside the Logic interface, plus two channel constants
 * that match the values SCS000010 accepts for its channel field. Each class keeps its fields
 * public and resets them to zero, empty or null in clear(). It writes only non-default fields in
 * writeTo, and computeSerializedSize sizes exactly the same fields. mergeFrom reads tags until the
 * input ends, storing known fields and skipping the rest. SSC000000 and SSC000010 embed other
 * messages, and they read and write them through the library's length-prefixed message calls, so
 * the nested message's size and bytes travel together.
 */
package proto.client.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Serves only as a namespace: its fields are implicitly public static final, and each nested class
 * is a standalone message that callers reach as Logic.Name.
 */
public interface Logic {
    /**
     * One of the only two channel values SCS000010.mergeFrom will store; any other channel number
     * on the wire is read and dropped.
     */
    final int CHANNEL_SCENE = 1;
    /**
     * Zero is also the field default, so a chat on this channel writes no channel field at all and
     * a reader sees the default from clear().
     */
    final int CHANNEL_ZERO = 0;

    /**
     * A message with one string at field 1; an empty key encodes to zero bytes, so a default
     * LoginReq serializes to an empty array.
     */
    public final static class LoginReq extends MessageNano {
        /**
         * Holds one shared zero-length array per class, created on first request; volatile makes
         * the fully built array visible to other threads without locking on later reads.
         */
        private static volatile LoginReq[] _emptyArray;
        public String key;

        public static LoginReq[] emptyArray() {
            // Double-checked locking: the unlocked check keeps the common path lock-free, and the
            // check inside the lock stops two racing threads from each creating an array.
            if (_emptyArray == null) {
                // The lock object is shared by nano message classes, so it is held only for the
                // brief allocation.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginReq() {
            // Running clear() here guarantees key is never null on a new instance; writeTo and
            // computeSerializedSize call key.equals and would throw on null.
            clear();
        }

        public LoginReq clear() {
            key = "";
            // -1 marks the serialized size as not yet computed; every clear() must reset it
            // because the field values it was based on have just changed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty key is omitted, following proto3 defaults. For example, key "abc" costs one
            // tag byte (10), one length byte and three UTF-8 bytes, five bytes in all.
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }

            // MessageNano's own writeTo emits nothing, so the output consists only of the fields
            // written above.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                // This condition must match the one in writeTo exactly; otherwise the cached size
                // written as a length prefix by an enclosing message would disagree with the bytes
                // actually emitted.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }

            return size;
        }

        @Override
        public LoginReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the buffer or at the current pushed limit when
                // this message is nested, which is how the loop knows to stop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 shifted left three bits, OR wire type 2
                    // (length-delimited): (1 << 3) | 2. If key appears more than once, the last
                    // value wins.
                    case 10:
                        this.key = input.readString();
                        break;
                    default:
                        // parseUnknownField skips the bytes of any unrecognised field and returns
                        // true, so unknown data is discarded and not kept. It returns false only
                        // on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static LoginReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // MessageNano.mergeFrom also checks that parsing stopped at the true end of the data,
            // so input ending on a stray end-group tag is rejected. Other I/O failures are
            // reported as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new LoginReq(), data);
        }

        public static LoginReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Unlike the byte-array form, this reads until readTag returns 0 at the stream's end
            // or current limit, and it does no final last-tag check.
            return (new LoginReq()).mergeFrom(input);
        }
    }

    /**
     * Carries one signed 64-bit id at field 1, using zigzag encoding on the wire.
     */
    public final static class LoginRes extends MessageNano {
        private static volatile LoginRes[] _emptyArray;
        public long accountId;

        public static LoginRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginRes() {
            clear();
        }

        public LoginRes clear() {
            accountId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.accountId != 0L) {
                // sint64 zigzag maps 0, -1, 1, -2, 2 to 0, 1, 2, 3, 4, so small ids of either sign
                // take one varint byte. An accountId of -1 therefore encodes as tag byte 8
                // followed by byte 1.
                output.writeSInt64(1, this.accountId);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.accountId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.accountId);
            }

            return size;
        }

        @Override
        public LoginRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    // Tag 8 is (1 << 3) | 0, field 1 as a varint. The sender must also use sint64,
                    // because a plain int64 value decoded through readSInt64 would come out as a
                    // different number.
                    case 8:
                        this.accountId = input.readSInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static LoginRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginRes(), data);
        }

        public static LoginRes parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new LoginRes()).mergeFrom(input);
        }
    }

    /**
     * A six-field message numbered 1 to 6, holding four strings, one boolean and a device type
     * restricted on read to a fixed set of values.
     */
    public final static class SCS000000 extends MessageNano {
        private static volatile SCS000000[] _emptyArray;
        public String key;
        public boolean reconnect;
        /**
         * Callers may assign any int before writing, but mergeFrom only ever stores 0, 1, 20, 40,
         * 80 or 100 here.
         */
        public int deviceType;
        public String deviceId;
        public String pushToken;
        public String version;

        public static SCS000000[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCS000000[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCS000000() {
            clear();
        }

        public SCS000000 clear() {
            key = "";
            reconnect = false;
            deviceType = 0;
            deviceId = "";
            pushToken = "";
            version = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }

            if (this.reconnect) {
                // A boolean is written only when true, costing tag byte 16 plus value byte 1;
                // false is the default and takes no space.
                output.writeBool(2, this.reconnect);
            }

            if (this.deviceType != 0) {
                // int32 sign-extends negative values to a ten-byte varint. Each accepted value
                // from 1 to 100 fits in one byte, so with the tag the field costs two bytes.
                output.writeInt32(3, this.deviceType);
            }

            if (!this.deviceId.equals("")) {
                output.writeString(4, this.deviceId);
            }

            if (!this.pushToken.equals("")) {
                output.writeString(5, this.pushToken);
            }

            if (!this.version.equals("")) {
                output.writeString(6, this.version);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Sizes are summed field by field under the same guards as writeTo. For example, key
            // "abc" plus reconnect true gives 5 + 2 = 7 bytes.
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }

            if (this.reconnect) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.reconnect);
            }

            if (this.deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.deviceType);
            }

            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.deviceId);
            }

            if (!this.pushToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pushToken);
            }

            if (!this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.version);
            }

            return size;
        }

        @Override
        public SCS000000 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    // Tag 16 is (2 << 3) | 0 for the boolean; any non-zero varint reads as true.
                    case 16:
                        this.reconnect = input.readBool();
                        break;
                    // Tag 24 is field 3 as a varint. The braces give the local value its own scope
                    // inside the outer switch.
                    case 24: {
                        // unknown device types are ignored
                        int value = input.readInt32();
                        // A value outside the whitelist is consumed from the stream but not
                        // stored, leaving deviceType at its previous value: 0 on a fresh instance,
                        // or whatever an earlier merge set. Because 0 is listed, an explicit 0 on
                        // the wire does reset it.
                        switch (value) {
                            case 0:
                            case 1:
                            case 20:
                            case 40:
                            case 80:
                            case 100:
                                // Falling through to default only exits the inner switch; the
                                // value has already been stored.
                                this.deviceType = value;
                            default:
                                break;
                        }
                        // This break leaves the outer switch; without it, control would fall into
                        // the next case and read a string that is not on the wire.
                        break;
                    }
                    // Tags 34, 42 and 50 are fields 4, 5 and 6 with wire type 2, computed as (n <<
                    // 3) | 2.
                    case 34:
                        this.deviceId = input.readString();
                        break;
                    case 42:
                        this.pushToken = input.readString();
                        break;
                    case 50:
                        this.version = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static SCS000000 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Both parseFrom forms start from a fresh instance, so a field absent from the data
            // keeps its clear() default.
            return MessageNano.mergeFrom(new SCS000000(), data);
        }

        public static SCS000000 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new SCS000000()).mergeFrom(input);
        }
    }

    /**
     * Holds an unsigned type code at field 1 and three nested messages at fields 2, 3 and 5. No
     * field 4 is defined, so a field 4 arriving on the wire is skipped as unknown.
     */
    public final static class SSC000000 extends MessageNano {
        private static volatile SSC000000[] _emptyArray;
        public int type;
        /**
         * A nested message is absent when null; writeTo and computeSerializedSize both test for
         * null before touching it.
         */
        public Common.Player player;
        public Common.Money money;
        public Common.Account account;

        public static SSC000000[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SSC000000[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SSC000000() {
            clear();
        }

        public SSC000000 clear() {
            type = 0;
            player = null;
            money = null;
            account = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                // writeUInt32 treats the Java int as unsigned, so a negative int takes five bytes,
                // and readUInt32 hands back the same 32-bit pattern.
                output.writeUInt32(1, this.type);
            }

            if (this.player != null) {
                // writeMessage writes the tag, then the nested message's cached size as a length
                // prefix, then its bytes. The prefix is correct only if the nested size matches
                // what its writeTo emits.
                output.writeMessage(2, this.player);
            }

            if (this.money != null) {
                output.writeMessage(3, this.money);
            }

            if (this.account != null) {
                // The field number here is 5, giving wire tag (5 << 3) | 2 = 42, which is what
                // mergeFrom matches below.
                output.writeMessage(5, this.account);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }

            if (this.player != null) {
                // computeMessageSize asks the nested message for its serialized size, which also
                // refreshes that message's cachedSize for the later length prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.player);
            }

            if (this.money != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.money);
            }

            if (this.account != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.account);
            }

            return size;
        }

        @Override
        public SSC000000 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readUInt32();
                        break;
                    case 18:
                        // An instance is created only when the field is still null, so a repeated
                        // field 2 on the wire merges into the same Player instead of replacing it.
                        if (this.player == null) {
                            this.player = new Common.Player();
                        }

                        // readMessage limits input to the length prefix while the nested mergeFrom
                        // runs, so the nested parse stops at its own end and not at the end of the
                        // outer data.
                        input.readMessage(this.player);
                        break;
                    case 26:
                        if (this.money == null) {
                            this.money = new Common.Money();
                        }

                        input.readMessage(this.money);
                        break;
                    // Tag 42 is field 5; the merge-into-existing rule used for player applies here
                    // too.
                    case 42:
                        if (this.account == null) {
                            this.account = new Common.Account();
                        }

                        input.readMessage(this.account);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static SSC000000 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SSC000000(), data);
        }

        public static SSC000000 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new SSC000000()).mergeFrom(input);
        }
    }

    /**
     * Carries an unsigned 64-bit value at field 1, a zigzag-encoded player id at field 2 and a
     * name at field 3.
     */
    public final static class SSC000004 extends MessageNano {
        private static volatile SSC000004[] _emptyArray;
        public long charm;
        public long playerId;
        public String name;

        public static SSC000004[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SSC000004[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SSC000004() {
            clear();
        }

        public SSC000004 clear() {
            charm = 0L;
            playerId = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.charm != 0L) {
                // writeUInt64 treats the long as unsigned, so a charm from 0 to 127 costs one
                // value byte, while any negative long costs ten.
                output.writeUInt64(1, this.charm);
            }

            if (this.playerId != 0L) {
                // Each field's encoding is fixed by this class: field 1 is plain unsigned and
                // field 2 is zigzag. Both sides must agree per field, or the decoded numbers
                // differ.
                output.writeSInt64(2, this.playerId);
            }

            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.charm != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.charm);
            }

            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, this.playerId);
            }

            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }

            return size;
        }

        @Override
        public SSC000004 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // readUInt64 returns the raw 64 bits, so a value above Long.MAX_VALUE
                        // arrives here as a negative long.
                        this.charm = input.readUInt64();
                        break;
                    case 16:
                        this.playerId = input.readSInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static SSC000004 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SSC000004(), data);
        }

        public static SSC000004 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new SSC000004()).mergeFrom(input);
        }
    }

    /**
     * Same layout as SSC000004 except that field 1 is a 32-bit unsigned value held in an int.
     */
    public final static class SSC000006 extends MessageNano {
        private static volatile SSC000006[] _emptyArray;
        public int wealth;
        public long playerId;
        public String name;

        public static SSC000006[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SSC000006[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SSC000006() {
            clear();
        }

        public SSC000006 clear() {
            wealth = 0;
            playerId = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.wealth != 0) {
                // Values 1 to 127 take one byte after the tag; an int read back from readUInt32 at
                // 2^31 or above appears negative in Java.
                output.writeUInt32(1, this.wealth);
            }

            if (this.playerId != 0L) {
                output.writeSInt64(2, this.playerId);
            }

            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.wealth != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.wealth);
            }

            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, this.playerId);
            }

            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }

            return size;
        }

        @Override
        public SSC000006 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.wealth = input.readUInt32();
                        break;
                    case 16:
                        this.playerId = input.readSInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static SSC000006 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SSC000006(), data);
        }

        public static SSC000006 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new SSC000006()).mergeFrom(input);
        }
    }

    /**
     * Holds the same device-type whitelist as SCS000000, but at field 1 with the device id at
     * field 2, so the two messages' tags are not interchangeable.
     */
    public final static class SSC00000A extends MessageNano {
        private static volatile SSC00000A[] _emptyArray;
        public int deviceType;
        public String deviceId;

        public static SSC00000A[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SSC00000A[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SSC00000A() {
            clear();
        }

        public SSC00000A clear() {
            this.deviceType = 0;
            this.deviceId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.deviceType != 0) {
                output.writeInt32(1, this.deviceType);
            }

            if (!this.deviceId.equals("")) {
                output.writeString(2, this.deviceId);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.deviceType);
            }

            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceId);
            }

            return size;
        }

        @Override
        public SSC00000A mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 carries deviceType. A value outside 0, 1, 20, 40, 80 or 100 is read
                    // and dropped, leaving the previous deviceType in place.
                    case 8: {
                        // unknown device types are ignored
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 20:
                            case 40:
                            case 80:
                            case 100:
                                this.deviceType = value;
                            default:
                                break;
                        }
                        // Leaving the outer switch here prevents falling into the deviceId case
                        // and reading a second value.
                        break;
                    }
                    case 18:
                        this.deviceId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static SSC00000A parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SSC00000A(), data);
        }

        public static SSC00000A parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new SSC00000A()).mergeFrom(input);
        }
    }

    /**
     * Carries one 32-bit unsigned value at field 1.
     */
    public final static class SSC000007 extends MessageNano {
        private static volatile SSC000007[] _emptyArray;
        public int serverTime;

        public static SSC000007[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SSC000007[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SSC000007() {
            clear();
        }

        public SSC000007 clear() {
            serverTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.serverTime != 0) {
                // Zero is skipped like any default, so a serverTime of 0 cannot be told apart from
                // an absent one. Values of 2^31 and above come back as negative ints, and
                // Integer.toUnsignedLong recovers their magnitude.
                output.writeUInt32(1, this.serverTime);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.serverTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.serverTime);
            }

            return size;
        }

        @Override
        public SSC000007 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.serverTime = input.readUInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static SSC000007 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SSC000007(), data);
        }

        public static SSC000007 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new SSC000007()).mergeFrom(input);
        }
    }

    /**
     * A five-field message that SSC000010 also embeds as its chat field, so changes to its layout
     * affect both messages.
     */
    public final static class SCS000010 extends MessageNano {
        private static volatile SCS000010[] _emptyArray;
        /**
         * 频道，见 CHANNEL_ZERO / CHANNEL_SCENE
         */
        public int channel;
        public String content;
        /**
         * Arbitrary bytes at field 3; the default is the library's shared zero-length array, not
         * null.
         */
        public byte[] options;
        /**
         * 接收者id
         */
        public long toId;
        /**
         * 私聊消息
         */
        public boolean isPrivate;

        public static SCS000010[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCS000010[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCS000010() {
            clear();
        }

        public SCS000010 clear() {
            channel = 0;
            content = "";
            // Sharing WireFormatNano.EMPTY_BYTES avoids allocating a new array for each cleared
            // message; writeTo compares content, so any zero-length array counts as empty.
            options = WireFormatNano.EMPTY_BYTES;
            toId = 0L;
            isPrivate = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (channel != 0) {
                output.writeInt32(1, channel);
            }
            if (!content.equals("")) {
                output.writeString(2, content);
            }
            // Arrays.equals compares length and content, so any zero-length options array is
            // omitted. A two-byte array costs tag 26, length byte 2 and the two bytes: four bytes
            // in all.
            if (!Arrays.equals(options, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, options);
            }
            if (toId != 0L) {
                output.writeSInt64(4, toId);
            }
            // Without braces, only the following write is guarded; super.writeTo runs in both
            // cases.
            if (isPrivate)
                output.writeBool(5, isPrivate);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, channel);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, content);
            }
            if (!Arrays.equals(options, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, options);
            }
            if (toId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(4, toId);
            }
            if (isPrivate)
                size += CodedOutputByteBufferNano.computeBoolSize(5, isPrivate);
            return size;
        }

        @Override
        public SCS000010 mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Only 0 and 1, matching CHANNEL_ZERO and CHANNEL_SCENE, are stored. Any other
                    // channel value is consumed and dropped, leaving channel unchanged.
                    case 8: {
                        // unknown channels are ignored
                        int value = input.readInt32();
                        // The inner switch has no default, so an unlisted value simply ends it,
                        // with the same effect as the explicit default break elsewhere.
                        switch (value) {
                            case 0:
                            case 1:
                                channel = value;
                        }
                        break;
                    }
                    case 18:
                        content = input.readString();
                        break;
                    case 26:
                        // readBytes replaces the array instead of filling the old one, so a caller
                        // holding the previous options array keeps its old content.
                        options = input.readBytes();
                        break;
                    case 32:
                        toId = input.readSInt64();
                        break;
                    case 40:
                        isPrivate = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SCS000010 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCS000010(), data);
        }

        public static SCS000010 parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SCS000010().mergeFrom(input);
        }
    }

    /**
     * Wraps a SCS000010 chat at field 2 together with sender details. Fields are written in
     * ascending number order, starting with playerId at field 1.
     */
    public final static class SSC000010 extends MessageNano {
        private static volatile SSC000010[] _emptyArray;
        public SCS000010 chat;
        /**
         * atTime and the two level fields use sint32 zigzag, so -2 encodes as 3 and 2 as 4, each a
         * single byte.
         */
        public int atTime;
        public long playerId;
        public String name;
        public int wealthLevel;
        public int charmLevel;
        /**
         * 标志位
         */
        public long flags;
        public long flags2;
        public boolean isCharge;

        public static SSC000010[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SSC000010[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SSC000010() {
            clear();
        }

        public SSC000010 clear() {
            chat = null;
            atTime = 0;
            playerId = 0L;
            name = "";
            wealthLevel = 0;
            charmLevel = 0;
            flags = 0L;
            flags2 = 0L;
            isCharge = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Ascending field order is kept here to match the other messages; mergeFrom dispatches
            // on each tag and works in any order.
            if (playerId != 0L) {
                output.writeSInt64(1, playerId);
            }
            if (chat != null) {
                // The embedded SCS000010 is length-prefixed with its cached size, refreshed when
                // computeSerializedSize sizes this message.
                output.writeMessage(2, chat);
            }
            if (atTime != 0) {
                output.writeSInt32(3, atTime);
            }
            if (!name.equals("")) {
                output.writeString(4, name);
            }
            if (wealthLevel != 0) {
                output.writeSInt32(5, wealthLevel);
            }
            if (charmLevel != 0) {
                output.writeSInt32(6, charmLevel);
            }
            if (flags != 0L) {
                // flags is zigzag-encoded, so a value with high bits set becomes a long varint.
                // For example, 1L << 62 zigzags to 1L << 63, which needs ten bytes.
                output.writeSInt64(7, flags);
            }
            if (flags2 != 0L) {
                output.writeSInt64(8, flags2);
            }
            if (isCharge)
                output.writeBool(9, isCharge);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
            }
            if (chat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, chat);
            }
            if (atTime != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(3, atTime);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, name);
            }
            if (wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(5, wealthLevel);
            }
            if (charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(6, charmLevel);
            }
            if (flags != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(7, flags);
            }
            if (flags2 != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(8, flags2);
            }
            if (isCharge)
                size += CodedOutputByteBufferNano.computeBoolSize(9, isCharge);
            return size;
        }

        @Override
        public SSC000010 mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        playerId = input.readSInt64();
                        break;
                    case 18:
                        // The embedded chat is created on first sight and then merged into, so two
                        // field 2 occurrences combine into one SCS000010, each scalar taking its
                        // later value.
                        if (chat == null) {
                            chat = new SCS000010();
                        }
                        input.readMessage(chat);
                        break;
                    case 24:
                        atTime = input.readSInt32();
                        break;
                    case 34:
                        name = input.readString();
                        break;
                    case 40:
                        wealthLevel = input.readSInt32();
                        break;
                    case 48:
                        charmLevel = input.readSInt32();
                        break;
                    case 56:
                        flags = input.readSInt64();
                        break;
                    case 64:
                        flags2 = input.readSInt64();
                        break;
                    case 72:
                        isCharge = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SSC000010 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SSC000010(), data);
        }

        public static SSC000010 parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SSC000010().mergeFrom(input);
        }
    }

    /**
     * Carries a zigzag player id at field 1, an unsigned type code at field 2 and a zigzag value
     * at field 3.
     */
    public final static class SSC000060 extends MessageNano {
        private static volatile SSC000060[] _emptyArray;
        public long playerId;
        public int flagType;
        public long flagVal;

        public static SSC000060[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SSC000060[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SSC000060() {
            clear();
        }

        public SSC000060 clear() {
            playerId = 0L;
            flagType = 0;
            flagVal = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) {
                output.writeSInt64(1, playerId);
            }
            if (flagType != 0) {
                // A flagType stored as a negative int is written as a five-byte unsigned varint
                // and reads back as the same negative int.
                output.writeUInt32(2, flagType);
            }
            if (flagVal != 0L) {
                output.writeSInt64(3, flagVal);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
            }
            if (flagType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, flagType);
            }
            if (flagVal != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(3, flagVal);
            }
            return size;
        }

        @Override
        public SSC000060 mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints, each decoded with
                        // the same encoding writeTo used.
                        playerId = input.readSInt64();
                        break;
                    case 16:
                        flagType = input.readUInt32();
                        break;
                    case 24:
                        flagVal = input.readSInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SSC000060 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SSC000060(), data);
        }

        public static SSC000060 parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Reads until the stream or current limit ends, without the final end-of-data check
            // that the byte-array form performs.
            return new SSC000060().mergeFrom(input);
        }
    }
}
