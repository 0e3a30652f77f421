/*
 * Defines protobuf-nano message classes whose public fields are written to and read from the
 * protobuf wire format by hand. In every class, writeTo and computeSerializedSize must skip
 * exactly the same default-valued fields. A parent writes a nested message's computed length
 * before that message's bytes, so the two methods must agree. Each readFields loop reads a tag,
 * routes known tags to their fields, and skips unknown ones until the input ends. The larger
 * messages nest the smaller ones: AssetItem holds ItemId entries, three effect lists hold
 * AssetItem entries, MoneyUpdate holds a Currency, and two maps hold ItemInfo or AssetItem values
 * under integer keys.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Classes nested in an interface are implicitly public and static, so each message is built as new
 * GameMessages.ItemId() with no outer instance needed.
 */
public interface GameMessages extends ProtoMessages5 {
    // 不带字段的消息
    public final class EmptyRequest extends MessageNano {
        /**
         * This and the three classes below have no fields, so parsing one only skips whatever
         * fields the input holds, and nothing of their own is written.
         */
        public EmptyRequest() {
            reset();
        }

        /**
         * Setting cachedSize to -1 marks the serialized size as unknown, so the next
         * getSerializedSize call recomputes it instead of reusing an old value.
         */
        public EmptyRequest reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Delegates to readFields so a caller holding the MessageNano type gets the same
            // parsing as one holding the concrete class.
            return this.readFields(input);
        }

        public EmptyRequest readFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag returns 0 once the buffer is exhausted, which is the normal exit from
                // this loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every nonzero tag is unknown to this message and is skipped;
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message's fields.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public final class EmptyResponse extends MessageNano {
        /**
         * Same empty shape as EmptyRequest: any fields present in the input are skipped and
         * nothing is kept.
         */
        public EmptyResponse() {
            reset();
        }

        public EmptyResponse reset() {
            // cachedSize of -1 forces the size to be recomputed on the next request.
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public EmptyResponse readFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag of 0 means the end of input and returns the message unchanged.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped and dropped; an end-group tag stops parsing
                        // here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public final class EmptyNotify extends MessageNano {
        /**
         * Another field-less message; parsing it only consumes and discards the input fields.
         */
        public EmptyNotify() {
            reset();
        }

        public EmptyNotify reset() {
            // Invalidates any cached size, as every reset in this file does.
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public EmptyNotify readFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Skipped fields are not stored, so re-serializing this message writes no
                        // bytes for them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public final class EmptyAck extends MessageNano {
        /**
         * Field-less acknowledgement message with the same skip-only parser as the other three
         * empty classes.
         */
        public EmptyAck() {
            reset();
        }

        public EmptyAck reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public EmptyAck readFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // false here means an end-group tag was met, so parsing stops at this
                        // message's boundary.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Holds an icon string as field 1, repeated ItemId messages as field 2, an int32 id as field 3
     * and an int64 endTime as field 4.
     */
    public final class AssetItem extends MessageNano {
        /**
         * Must not be null, since writeTo and computeSerializedSize call equals on it.
         */
        public String icon;    // 图标
        /**
         * May be null or hold null elements; both writer and size computation skip nulls, so a
         * null slot simply produces no record.
         */
        public ItemId[] list;  // id列表
        public int id;
        public long endTime;

        /**
         * volatile makes the lazily created shared array visible to all threads once one thread
         * has stored it.
         */
        private static volatile AssetItem[] emptyCache;

        /**
         * Double-checked locking on the library's shared lock: the outer check avoids locking
         * after the first call, and the inner check stops two threads that both saw null from
         * creating two arrays. The same zero-length instance is returned on every call.
         */
        public static AssetItem[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new AssetItem[0];
                    }
                }
            }
            return emptyCache;
        }

        public AssetItem() {
            reset();
        }

        public AssetItem reset() {
            // Defaults are an empty string, the shared empty ItemId array and zeros; these are
            // exactly the values writeTo leaves out.
            icon = "";
            list = ItemId.emptyArray();
            id = 0;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An empty icon is not written, and a reader that sees no field 1 keeps the default
            // empty string, so the value survives a round trip.
            if (!this.icon.equals("")) {
                output.writeString(1, this.icon);
            }
            // Each element goes out as its own field-2 record, one length-delimited submessage per
            // ItemId, rather than as one block.
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ItemId element = this.list[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Zero id and zero endTime are omitted like the empty string; negative int32 values
            // are sign-extended to a 10-byte varint.
            if (this.id != 0) {
                output.writeInt32(3, this.id);
            }
            if (this.endTime != 0L) {
                output.writeInt64(4, this.endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each condition here must match the one in writeTo; if a field were counted but not
            // written, or the reverse, a parent's length prefix would be wrong.
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.icon);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ItemId element = this.list[i];
                    if (element != null) {
                        // computeMessageSize adds the tag byte, the length varint and the nested
                        // ItemId's own serialized size.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.id);
            }
            if (this.endTime != 0L) {
                // A positive endTime under 128 takes one data byte plus one tag byte, so it adds
                // 2.
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.endTime);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public AssetItem readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10: {
                        // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2); a later occurrence
                        // overwrites an earlier one.
                        this.icon = input.readString();
                        break;
                    }

                    case 18: {
                        // Counts how many field-2 records follow back to back from here, without
                        // consuming them, so the array can be sized once.
                        int lengthCount = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int listLength = this.list == null ? 0 : this.list.length;
                        // The new array keeps elements already present, so repeated parses append.
                        // For example, 2 existing ItemIds plus 3 consecutive records give an array
                        // of 5 in which indexes 2 and 3 are filled inside the loop and index 4
                        // after it.
                        ItemId[] tmp = new ItemId[listLength + lengthCount];
                        if (0 != listLength) {
                            System.arraycopy(this.list, 0, tmp, 0, listLength);
                        }

                        // Between elements the loop reads and discards the next tag, which is
                        // known to be another 18 because of the count above.
                        for (; listLength < tmp.length - 1; ++listLength) {
                            tmp[listLength] = new ItemId();
                            input.readMessage(tmp[listLength]);
                            input.readTag();
                        }
                        // The last element is read without consuming the following tag, leaving it
                        // for the outer readTag at the top of the loop.
                        tmp[listLength] = new ItemId();
                        input.readMessage(tmp[listLength]);
                        this.list = tmp;
                        break;
                    }

                    case 24: {
                        // Tag 24 is field 3 as a varint.
                        this.id = input.readInt32();
                        break;
                    }

                    case 32: {
                        // Tag 32 is field 4 as a varint read into a long.
                        this.endTime = input.readInt64();
                        break;
                    }

                    default: {
                        // Unknown tags are skipped and parsing continues; only an end-group tag
                        // returns early.
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    // 道具id
    public final class ItemId extends MessageNano {
        /**
         * Field 1 as int32; the string fields below are fields 2 to 6 and the three ints are
         * fields 7 to 9, matching the order writeTo uses.
         */
        public int id;
        /**
         * Each string field must be non-null, because writeTo calls equals("") on it.
         */
        public String bgUrl;
        public String url;
        public String showUrl;
        public String routerUrl;
        public String name;
        public int timeType;
        public int type;
        public int ver;
        private static volatile ItemId[] emptyCache;

        /**
         * Shared zero-length array used by AssetItem.reset, created once under double-checked
         * locking like AssetItem's own cache.
         */
        public static ItemId[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ItemId[0];
                    }
                }
            }
            return emptyCache;
        }

        public ItemId() {
            reset();
        }

        public ItemId reset() {
            // All nine fields return to their zero or empty default, which is the state writeTo
            // emits as zero bytes plus any base output.
            this.id = 0;
            this.bgUrl = "";
            this.url = "";
            this.showUrl = "";
            this.routerUrl = "";
            this.name = "";
            this.timeType = 0;
            this.type = 0;
            this.ver = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An id of 300 is written as one tag byte and a two-byte varint, three bytes in all.
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            // Empty strings are left out; a non-empty string is written as tag, byte-length varint
            // and UTF-8 bytes.
            if (!this.bgUrl.equals("")) output.writeString(2, this.bgUrl);
            if (!this.url.equals("")) output.writeString(3, this.url);
            if (!this.showUrl.equals("")) output.writeString(4, this.showUrl);
            if (!this.routerUrl.equals("")) output.writeString(5, this.routerUrl);
            if (!this.name.equals("")) output.writeString(6, this.name);
            if (this.timeType != 0) output.writeInt32(7, this.timeType);
            if (this.type != 0) output.writeInt32(8, this.type);
            if (this.ver != 0) output.writeInt32(9, this.ver);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            // These lines mirror writeTo field for field, so the sum equals the bytes written.
            if (!this.bgUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, this.bgUrl);
            if (!this.url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            if (!this.showUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, this.showUrl);
            if (!this.routerUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, this.routerUrl);
            if (!this.name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, this.name);
            if (this.timeType != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, this.timeType);
            if (this.type != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, this.type);
            if (this.ver != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, this.ver);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public ItemId readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        // Tag 8 is field 1, a varint.
                        this.id = input.readInt32();
                        break;
                    }

                    case 18:
                        // Tags 18 to 50 in steps of 8 are fields 2 to 6, each length-delimited.
                        this.bgUrl = input.readString();
                        break;
                    case 26:
                        this.url = input.readString();
                        break;
                    case 34:
                        this.showUrl = input.readString();
                        break;
                    case 42:
                        this.routerUrl = input.readString();
                        break;
                    case 50:
                        this.name = input.readString();
                        break;
                    case 56:
                        // Tags 56, 64 and 72 are fields 7 to 9, each a varint.
                        this.timeType = input.readInt32();
                        break;
                    case 64:
                        this.type = input.readInt32();
                        break;
                    case 72:
                        this.ver = input.readInt32();
                        break;

                    default: {
                        // Any other tag is skipped and dropped; parsing ends only on end of input
                        // or an end-group tag.
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    // 玩家ID请求
    public final class PlayerIdRequest extends MessageNano {
        /**
         * Written as int64 field 1; a negative id takes a full 10-byte varint.
         */
        public long playerId;

        public PlayerIdRequest() {
            reset();
        }

        public PlayerIdRequest reset() {
            this.playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero playerId writes nothing, so a reader cannot tell an explicit 0 from an absent
            // field.
            if (this.playerId != 0) {
                output.writeInt64(1, this.playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public PlayerIdRequest readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        // Tag 8 is field 1 read as int64; repeated occurrences keep the last
                        // value.
                        this.playerId = input.readInt64();
                        break;
                    }

                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    // 玩家货币
    public final class Currency extends MessageNano {
        /**
         * gold uses int32 encoding while the other three use uint32; both sides of each field use
         * the same pair, so values round-trip.
         */
        public int gold;       // 金币
        public int silver;     // 银币
        public int giftTicket; // 礼品券
        public int charge;     // 充值

        public Currency() {
            reset();
        }

        public Currency reset() {
            this.gold = 0;
            this.silver = 0;
            this.giftTicket = 0;
            this.charge = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.gold != 0) {
                output.writeInt32(1, this.gold);
            }
            // As uint32, -1 is written as a 5-byte varint and reads back as -1, whereas gold = -1
            // written as int32 takes 10 bytes.
            if (this.silver != 0) {
                output.writeUInt32(2, this.silver);
            }
            if (this.giftTicket != 0) {
                output.writeUInt32(3, this.giftTicket);
            }
            if (this.charge != 0) {
                output.writeUInt32(4, this.charge);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo's encodings, computeInt32Size for gold and computeUInt32Size for the
            // rest, so the computed length matches.
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.gold);
            }
            if (this.silver != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.silver);
            }
            if (this.giftTicket != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.giftTicket);
            }
            if (this.charge != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.charge);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public Currency readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        // Tag 8 is field 1, read with readInt32 to match writeInt32.
                        this.gold = input.readInt32();
                        break;
                    }

                    case 16: {
                        // Tags 16, 24 and 32 are fields 2 to 4, each read with readUInt32 to match
                        // writeUInt32.
                        this.silver = input.readUInt32();
                        break;
                    }

                    case 24: {
                        this.giftTicket = input.readUInt32();
                        break;
                    }

                    case 32: {
                        this.charge = input.readUInt32();
                        break;
                    }

                    default: {
                        // Unknown fields are skipped and not kept.
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    public final class PlayerEffects extends MessageNano {
        /**
         * flag is field 1 (int32), playerId field 2 (int64), and effect field 3 as repeated
         * AssetItem messages.
         */
        public int flag;
        public long playerId;
        public AssetItem[] effect;

        public PlayerEffects() {
            reset();
        }

        public PlayerEffects reset() {
            this.flag = 0;
            this.playerId = 0L;
            // Uses AssetItem's shared empty array, so a reset allocates nothing for this field.
            this.effect = AssetItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (flag != 0) {
                output.writeInt32(1, this.flag);
            }
            if (this.playerId != 0) {
                output.writeInt64(2, this.playerId);
            }
            // A null array or null elements produce no output; each present element is its own
            // field-3 record.
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    AssetItem element = this.effect[i];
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
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.flag);
            }
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.playerId);
            }
            // Counted with the same null checks as writeTo so the two stay equal.
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    AssetItem element = this.effect[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public PlayerEffects readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        this.flag = input.readInt32();
                        break;
                    }

                    case 16: {
                        this.playerId = input.readInt64();
                        break;
                    }

                    case 26: {
                        // Tag 26 is field 3, length-delimited; consecutive AssetItem records are
                        // counted up front to size the array once.
                        int lengthCount = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int effectLength = this.effect == null ? 0 : this.effect.length;
                        AssetItem[] tmp = new AssetItem[effectLength + lengthCount];
                        if (0 != effectLength) {
                            System.arraycopy(this.effect, 0, tmp, 0, effectLength);
                        }

                        // Reads every element but the last and consumes the repeated 26 tag after
                        // each.
                        for (; effectLength < tmp.length - 1; ++effectLength) {
                            tmp[effectLength] = new AssetItem();
                            input.readMessage(tmp[effectLength]);
                            input.readTag();
                        }
                        // The final element is read without the following tag, which the outer
                        // loop reads next.
                        tmp[effectLength] = new AssetItem();
                        input.readMessage(tmp[effectLength]);
                        this.effect = tmp;
                        break;
                    }

                    default: {
                        // Anything else is skipped unless it is an end-group tag, which ends
                        // parsing.
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Same wire layout as PlayerEffectsReply, int64 playerId as field 1 and repeated AssetItem as
     * field 2, so bytes written by one parse as the other.
     */
    public final class EffectList extends MessageNano {
        public long playerId;
        public AssetItem[] effect;

        public EffectList() {
            reset();
        }

        public EffectList reset() {
            this.playerId = 0L;
            // The shared empty AssetItem array is the default, matching what writeTo omits.
            this.effect = AssetItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.playerId != 0) {
                output.writeInt64(1, this.playerId);
            }
            // Each non-null element becomes its own field-2 record.
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    AssetItem element = this.effect[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    AssetItem element = this.effect[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public EffectList readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        this.playerId = input.readInt64();
                        break;
                    }

                    case 18: {
                        // Tag 18 is field 2, length-delimited; the counted records are appended
                        // after any existing elements.
                        int lengthCount = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int effectLength = this.effect == null ? 0 : this.effect.length;
                        AssetItem[] tmp = new AssetItem[effectLength + lengthCount];
                        if (0 != effectLength) {
                            System.arraycopy(this.effect, 0, tmp, 0, effectLength);
                        }

                        // After each element except the last, the next tag, known to be 18, is
                        // consumed here.
                        for (; effectLength < tmp.length - 1; ++effectLength) {
                            tmp[effectLength] = new AssetItem();
                            input.readMessage(tmp[effectLength]);
                            input.readTag();
                        }
                        // Reading the last element without its trailing tag keeps the outer loop
                        // in step with the stream.
                        tmp[effectLength] = new AssetItem();
                        input.readMessage(tmp[effectLength]);
                        this.effect = tmp;
                        break;
                    }

                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    /**
     * playerId as int64 field 1 and AssetItem elements as repeated field 2, parsed with the same
     * append-and-grow scheme as EffectList.
     */
    public final class PlayerEffectsReply extends MessageNano {
        public long playerId;
        public AssetItem[] effect;

        public PlayerEffectsReply() {
            reset();
        }

        public PlayerEffectsReply reset() {
            this.playerId = 0L;
            // Defaults match the omitted-on-write values, so a reset message serializes with no
            // fields.
            this.effect = AssetItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.playerId != 0) {
                output.writeInt64(1, this.playerId);
            }
            // Null array and null elements are skipped, one field-2 record per element.
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    AssetItem element = this.effect[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.effect != null && this.effect.length > 0) {
                for (int i = 0; i < this.effect.length; i++) {
                    AssetItem element = this.effect[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public PlayerEffectsReply readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        this.playerId = input.readInt64();
                        break;
                    }

                    case 18: {
                        // Counts consecutive field-2 records so the array is grown only once per
                        // run of records.
                        int lengthCount = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int effectLength = this.effect == null ? 0 : this.effect.length;
                        AssetItem[] tmp = new AssetItem[effectLength + lengthCount];
                        if (0 != effectLength) {
                            System.arraycopy(this.effect, 0, tmp, 0, effectLength);
                        }

                        // Consumes the tag between elements; the last element's trailing tag is
                        // left for the outer loop.
                        for (; effectLength < tmp.length - 1; ++effectLength) {
                            tmp[effectLength] = new AssetItem();
                            input.readMessage(tmp[effectLength]);
                            input.readTag();
                        }
                        tmp[effectLength] = new AssetItem();
                        input.readMessage(tmp[effectLength]);
                        this.effect = tmp;
                        break;
                    }

                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    // 道具列表
    public final class ItemList extends MessageNano {
        /**
         * Repeated field 1 holding ProtoMessages2.ItemEntry messages.
         */
        public ProtoMessages2.ItemEntry[] items;

        public ItemList() {
            reset();
        }

        public ItemList reset() {
            // Allocates a new zero-length array on each reset rather than using a shared one.
            this.items = new ProtoMessages2.ItemEntry[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null entry is written as its own field-1 record.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ProtoMessages2.ItemEntry element = this.items[i];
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
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ProtoMessages2.ItemEntry element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public ItemList readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10: {
                        // Tag 10 is field 1, length-delimited; the number of consecutive records
                        // sets how far the array grows.
                        int lengthCount = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int itemsLength = this.items == null ? 0 : this.items.length;
                        ProtoMessages2.ItemEntry[] tmp = new ProtoMessages2.ItemEntry[itemsLength + lengthCount];
                        if (0 != itemsLength) {
                            System.arraycopy(this.items, 0, tmp, 0, itemsLength);
                        }

                        // Fills all new slots but the last, reading and discarding the repeated
                        // tag between them.
                        for (; itemsLength < tmp.length - 1; ++itemsLength) {
                            tmp[itemsLength] = new ProtoMessages2.ItemEntry();
                            input.readMessage(tmp[itemsLength]);
                            input.readTag();
                        }
                        // The last new entry is read without its trailing tag so the outer readTag
                        // sees the next field.
                        tmp[itemsLength] = new ProtoMessages2.ItemEntry();
                        input.readMessage(tmp[itemsLength]);
                        this.items = tmp;
                        break;
                    }

                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    public final class ItemMap extends MessageNano {
        /**
         * Map field 1 from int32 keys to ItemInfo values; null until an entry is parsed or the
         * caller sets it.
         */
        public Map<Integer, CommonMessages.ItemInfo> list;

        public ItemMap() {
            reset();
        }

        public ItemMap reset() {
            // Null means the map is absent; writeTo and computeSerializedSize both skip a null
            // map.
            this.list = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.list != null) {
                // Each map entry is written as a field-1 length-delimited record; 5 and 11 are the
                // protobuf field-type codes for an int32 key and a message value.
                InternalNano.serializeMapField(output, this.list, 1, 5, 11);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list != null) {
                // Uses the same field number and type codes as writeTo, so the sizes agree.
                size += InternalNano.computeMapFieldSize(this.list, 1, 5, 11);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public ItemMap readFields(CodedInputByteBufferNano input) throws IOException {
            // The factory is fetched once per parse and is used to create the map on the first
            // entry.
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10: {
                        // Tag 10 is field 1; mergeMapEntry reads one entry, with key tag 8 (field
                        // 1 varint) and value tag 18 (field 2 length-delimited), puts it in the
                        // map, and returns the map, creating it if it was null. A new ItemInfo is
                        // passed for every entry, and a later entry with an existing key replaces
                        // the earlier value.
                        this.list = InternalNano.mergeMapEntry(input, this.list, factory, 5, 11, new CommonMessages.ItemInfo(), 8, 18);
                        break;
                    }

                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        // Unknown tags are skipped; an end-group tag ends the parse.
                        return this;
                    }
                }
            }
        }
    }

    // 货币更新通知
    public final class MoneyUpdate extends MessageNano {
        /**
         * Written as uint32 field 1.
         */
        public int flag;
        /**
         * Nested Currency as field 2; null means absent and nothing is written for it.
         */
        public Currency money;

        public MoneyUpdate() {
            reset();
        }

        public MoneyUpdate reset() {
            this.flag = 0;
            // Null rather than an empty Currency, so a reset message carries no money field at
            // all.
            this.money = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.flag != 0) {
                // A zero flag is omitted and reads back as the default 0.
                output.writeUInt32(1, this.flag);
            }
            // A non-null Currency is written even if all its fields are zero, as a field-2 record
            // with length 0.
            if (this.money != null) {
                output.writeMessage(2, this.money);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.flag);
            }
            if (this.money != null) {
                // computeMessageSize includes the nested Currency's size, so changes to Currency's
                // fields need no change here.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.money);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public MoneyUpdate readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        // Tag 8 is field 1, read as uint32 to match the writer.
                        this.flag = input.readUInt32();
                        break;
                    }

                    case 18: {
                        // Tag 18 is field 2; an existing Currency is reused, so a second
                        // occurrence merges into it instead of replacing it, with later nonzero
                        // fields overwriting earlier ones.
                        if (this.money == null) {
                            this.money = new Currency();
                        }
                        input.readMessage(this.money);
                        break;
                    }

                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    // 带标记的道具列表
    public final class ItemBundle extends MessageNano {
        /**
         * uint32 flag as field 1 and repeated ItemEntry messages as field 2.
         */
        public int flag;
        public ProtoMessages2.ItemEntry[] items;

        public ItemBundle() {
            reset();
        }

        public ItemBundle reset() {
            this.flag = 0;
            // A new zero-length array is allocated on every reset.
            this.items = new ProtoMessages2.ItemEntry[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.flag != 0) {
                output.writeUInt32(1, this.flag);
            }
            // Each non-null entry is written as its own field-2 record.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ProtoMessages2.ItemEntry element = this.items[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.flag);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ProtoMessages2.ItemEntry element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public ItemBundle readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 8: {
                        // Tag 8 is field 1, read as uint32.
                        this.flag = input.readUInt32();
                        break;
                    }

                    case 18: {
                        // Tag 18 is field 2; consecutive records are counted so the array grows
                        // once and keeps any existing entries in front.
                        int lengthCount = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int itemsLength = this.items == null ? 0 : this.items.length;
                        ProtoMessages2.ItemEntry[] tmp = new ProtoMessages2.ItemEntry[itemsLength + lengthCount];
                        if (0 != itemsLength) {
                            System.arraycopy(this.items, 0, tmp, 0, itemsLength);
                        }

                        // Between entries the known repeated tag is consumed; the last entry's
                        // trailing tag is left for the outer loop.
                        for (; itemsLength < tmp.length - 1; ++itemsLength) {
                            tmp[itemsLength] = new ProtoMessages2.ItemEntry();
                            input.readMessage(tmp[itemsLength]);
                            input.readTag();
                        }
                        tmp[itemsLength] = new ProtoMessages2.ItemEntry();
                        input.readMessage(tmp[itemsLength]);
                        this.items = tmp;
                        break;
                    }

                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }

    public final class EffectTip extends MessageNano {
        /**
         * Repeated int32 field 4; written one record per value but accepted on read in both packed
         * and unpacked form.
         */
        public int[] timeout;
        public int effectId;        // 效果id
        public String effectName;   // 效果名称
        public int tipType;         // 显示类型，取值0或1
        public int timeoutSecond;
        public int type;            // 提示条件类别，取值0到8
        public int timeType;        // 时间类型，取值0或1
        public String msg;

        /**
         * Defaults are the library's shared empty int array, zeros and empty strings; effectName
         * and msg must stay non-null because writeTo calls equals on them.
         */
        public EffectTip reset() {
            this.timeout = WireFormatNano.EMPTY_INT_ARRAY;
            this.effectId = 0;
            this.effectName = "";
            this.tipType = 0;
            this.timeoutSecond = 0;
            this.type = 0;
            this.timeType = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        public EffectTip() {
            reset();
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order 1 to 8, with timeout placed as field 4 even
            // though it is declared first.
            if (this.effectId != 0) {
                output.writeInt32(1, this.effectId);
            }
            if (!this.effectName.equals("")) {
                output.writeString(2, this.effectName);
            }
            // tipType, type and timeType are written as given with no range check; only the reader
            // drops values outside their ranges.
            if (this.tipType != 0) {
                output.writeInt32(3, this.tipType);
            }
            // Writes each value as a separate tag-32 varint record, not as a packed block.
            if (this.timeout != null && this.timeout.length > 0) {
                for (int i = 0; i < this.timeout.length; ++i) {
                    output.writeInt32(4, this.timeout[i]);
                }
            }
            if (this.timeoutSecond != 0) {
                output.writeInt32(5, this.timeoutSecond);
            }
            if (this.type != 0) {
                output.writeInt32(6, this.type);
            }
            if (this.timeType != 0) {
                output.writeInt32(7, this.timeType);
            }
            if (!this.msg.equals("")) {
                output.writeString(8, this.msg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.effectId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.effectId);
            }
            if (!this.effectName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.effectName);
            }
            if (this.tipType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.tipType);
            }
            if (this.timeout != null && this.timeout.length > 0) {
                // Sums the varint lengths of the values alone; tags are added separately below.
                int dataSize = 0;
                for (int i = 0; i < this.timeout.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.timeout[i]);
                }
                size += dataSize;
                // One byte per tag, because the field-4 varint tag is 32, which fits in one varint
                // byte. For example, timeout [1, 300] gives 1 + 2 data bytes plus 2 tag bytes, 5
                // in all. A field number of 16 or more would need two tag bytes each.
                size += 1 * this.timeout.length;
            }
            if (this.timeoutSecond != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.timeoutSecond);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.type);
            }
            if (this.timeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.timeType);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.msg);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public EffectTip readFields(final CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    // In this method continue inside the switch restarts the while loop, playing
                    // the role break has in the other classes.
                    case 0: {
                        return this;
                    }
                    case 8: {
                        this.effectId = input.readInt32();
                        continue;
                    }
                    case 18: {
                        this.effectName = input.readString();
                        continue;
                    }
                    case 24: {
                        // Tag 24 is field 3; only 0 and 1 are stored, and any other value is read
                        // and dropped, leaving tipType as it was.
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1: {
                                this.tipType = value;
                                continue;
                            }
                            default:
                                continue;
                        }
                    }
                    case 34: {
                        // 打包格式的 timeout
                        final int length = input.readRawVarint32();
                        // The limit confines the reads below to the packed block; the returned old
                        // limit is restored by popLimit afterwards.
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        // First pass counts the varints by decoding them until the limit is
                        // reached, since a varint's length is not known without reading it.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            ++arrayLength;
                        }
                        // Rewinds to the block start so the second pass can store the values it
                        // just counted.
                        input.rewindToPosition(startPos);
                        // Existing values are kept in front. If timeout already holds one value
                        // and the block has three, the new array has length 4 and indexes 1 to 3
                        // are filled.
                        int i = (this.timeout == null) ? 0 : this.timeout.length;
                        final int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.timeout, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt32();
                            ++i;
                        }
                        this.timeout = newArray;
                        // Restores the outer limit only after the whole block is consumed, so
                        // later fields are read from the full message.
                        input.popLimit(limit);
                        continue;
                    }
                    case 32: {
                        // Tag 32 is field 4 unpacked; consecutive records are counted so the array
                        // grows once.
                        final int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int j = (this.timeout == null) ? 0 : this.timeout.length;
                        final int[] newArray = new int[j + length2];
                        if (j != 0) {
                            System.arraycopy(this.timeout, 0, newArray, 0, j);
                        }
                        // After each value but the last, the next tag, known to be 32, is
                        // consumed.
                        while (j < newArray.length - 1) {
                            newArray[j] = input.readInt32();
                            input.readTag();
                            ++j;
                        }
                        // The last value is read without its trailing tag, which the outer loop
                        // reads next.
                        newArray[j] = input.readInt32();
                        this.timeout = newArray;
                        continue;
                    }
                    case 40: {
                        // Tag 40 is field 5, stored without a range check.
                        this.timeoutSecond = input.readInt32();
                        continue;
                    }
                    case 48: {
                        // Tag 48 is field 6; only values 0 to 8 are kept, and any other value is
                        // consumed and dropped.
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8: {
                                this.type = value;
                                continue;
                            }
                            default:
                                continue;
                        }
                    }
                    case 56: {
                        // Tag 56 is field 7; values other than 0 and 1 are read and ignored.
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1: {
                                this.timeType = value;
                                continue;
                            }
                            default:
                                continue;
                        }
                    }
                    case 66: {
                        // Tag 66 is field 8, length-delimited.
                        this.msg = input.readString();
                        continue;
                    }
                    default: {
                        // Skips unknown fields; returns on an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    public final class AssetConfigMap extends MessageNano {
        /**
         * Map field 1 from integer keys to AssetItem values; null means absent and is skipped on
         * write.
         */
        public Map<Integer, AssetItem> assetsConf;

        public AssetConfigMap() {
            reset();
        }

        public AssetConfigMap reset() {
            // Reset drops the whole map rather than clearing it, so any map the caller still holds
            // is left untouched.
            this.assetsConf = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.assetsConf != null) {
                // Key type code 17 is sint32, zigzag-encoded, so a key of -1 takes one byte
                // instead of ten; 11 marks message values. Reader and writer must use the same key
                // code.
                InternalNano.serializeMapField(output, this.assetsConf, 1, 17, 11);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.assetsConf != null) {
                // Same field number and type codes as writeTo so the computed size matches the
                // written bytes.
                size += InternalNano.computeMapFieldSize(this.assetsConf, 1, 17, 11);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public AssetConfigMap readFields(CodedInputByteBufferNano input) throws IOException {
            // The factory creates the map on the first parsed entry.
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10: {
                        // Tag 10 is field 1; each entry is read with key tag 8 and value tag 18
                        // into a new AssetItem and put in the map, where a repeated key replaces
                        // the earlier value.
                        this.assetsConf = InternalNano.mergeMapEntry(input, this.assetsConf, factory, 17, 11, new AssetItem(), 8, 18);
                        break;
                    }

                    default: {
                        // Other tags are skipped, and parsing ends on an end-group tag or at the
                        // end of input.
                        if (WireFormatNano.parseUnknownField(input, tag)) continue;
                        return this;
                    }
                }
            }
        }
    }
}
