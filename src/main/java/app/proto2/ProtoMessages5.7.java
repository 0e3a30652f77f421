package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Nested protobuf message types for player short ids, on/off wrappers, icons, flags, bans,
// wealth, charm and brief profiles.
public interface ProtoMessages5 {
    /**
     * Pairs playerId with shortId, both plain int64 as fields 1 and 2.
     */
    public static final class PlayerShortId extends MessageNano {
        public long playerId = 0;
        public long shortId = 0;

        /**
         * Reading does not reset fields first, so a field missing from the input keeps its old
         * value. Call clear() before reusing an instance.
         */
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
            // -1 marks the cached serialized size as stale, so it is computed again the next time
            // it is needed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is never written, so a zero field reads back the same as an absent one.
            // playerId is plain int64 here, so a negative value such as -1 costs ten bytes plus
            // the one-byte tag.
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
            // Every condition and encoding here must match writeTo field by field. Otherwise the
            // length written for an enclosing message disagrees with the bytes that follow it.
            int size = super.computeSerializedSize();
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.shortId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.shortId);
            }
            return size;
        }

        public PlayerShortId readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is used up, so reading stops here.
                    case 0:
                        return this;
                    default: {
                        // A false result, which the library gives for an end-group tag, ends
                        // parsing and returns the fields read so far. A true result means the
                        // unknown field was skipped, and the break goes back to the loop for the
                        // next tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each tag is the field number shifted left three bits plus the wire type. 8
                    // is field 1 as a varint and 16 is field 2 as a varint. These cases must keep
                    // the numbers and encodings used in writeTo.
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
     * Wraps one nested StatusItem as field 1. A null item means absent and writes nothing.
     */
    public static final class OnOffWrapper extends MessageNano {
        public StatusMessages.StatusItem onOff = null;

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
            // A non-null item is written with a length prefix even when all its fields are
            // default. An empty item still costs two bytes, the tag and a zero length, and reads
            // back as non-null.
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
                    // 10 is field 1, length-delimited. An existing onOff is reused, so a second
                    // field 1 in the input, or a read into a wrapper that was not cleared, merges
                    // into the old item instead of replacing it.
                    case 10: {
                        if (this.onOff == null) {
                            this.onOff = new StatusMessages.StatusItem();
                        }
                        input.readMessage(this.onOff);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds playerId as sint64 field 1 and icon as string field 2.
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
            // playerId uses zigzag sint64 here, unlike in PlayerShortId. -1 encodes as 1 and 1 as
            // 2, one byte each. Reader and writer must change together: both encodings share the
            // varint wire type, so a mismatch decodes to a wrong number without error. For
            // example, 5 written as sint64 reads back as 10 with readInt64.
            if (this.playerId != 0) {
                output.writeSInt64(1, this.playerId);
            }
            // icon must not be null, or equals throws here and in computeSerializedSize. An empty
            // string is simply left out.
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
            // The size is the tag byte, the length varint and the UTF-8 bytes. "ab" takes 1 + 1 +
            // 2 = 4 bytes, and a letter such as "é" counts as two bytes.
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
                    // 18 is field 2 with wire type 2, which is length-delimited.
                    case 18: {
                        this.icon = input.readString();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Flag entry for a player: playerId and flagVal are zigzag sint64 as fields 1 and 3, and
     * flagType is int32 as field 2.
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
            // flagType is int32, so a negative value is sign-extended to ten bytes. flagVal is
            // sint64, so small negatives stay at one or two bytes.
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
     * Ban record. All its numbers are unsigned on the wire but held in signed Java types, so
     * uint32 values of 2^31 and above show up negative here and must be compared as unsigned. The
     * same holds for operaterId above 2^63.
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
                    // 34 is field 4, length-delimited. remark must not be null, for the same
                    // reason as the equals checks in writeTo.
                    case 34: {
                        this.remark = input.readString();
                        continue;
                    }
                    // 40 is field 5 as a varint.
                    case 40: {
                        this.operaterId = input.readUInt64();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Wealth entry. id is zigzag sint64 while wealth is plain int64, so a negative wealth takes
     * ten bytes but a negative id stays short.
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
                output.writeSInt64(1, this.id);
            }
            // name must not be null, or equals throws here and in computeSerializedSize.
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
     * Same field numbers and encodings as PlayerWealth, with charm and charmLevel in place of
     * wealth and wealthLevel.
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
     * Holds only id as sint64 field 1 and name as string field 2. Each is left out when zero or
     * empty.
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

}
