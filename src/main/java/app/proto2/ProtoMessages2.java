/*
 * Message classes that encode and decode player, room, visitor, gift-rank, banner and ranking
 * records in the protocol buffer wire format on the nano runtime. Their fields are public, and
 * each constructor runs clear(), which resets the fields to 0, false, "", null or a shared empty
 * array and marks the cached size unknown. computeSerializedSize and writeTo skip the same
 * default-valued fields, so a default value is never sent and reads back as the default. Decoding
 * loops over tags until input ends or a group closes, overwriting scalars, appending to repeated
 * arrays and merging into nested messages. UserInfoDetail and RankInfo nest other classes from
 * here, while ItemMap and PlayerEffectRes use types from GameMessages, which this interface
 * extends.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ProtoMessages2 extends GameMessages {

    /**
     * Five fields: id, id2 and roomId as int64 varints on fields 1, 2 and 5, and icon and nickname
     * as length-delimited strings on fields 3 and 4.
     */
    public static final class ListItem extends MessageNano {
        /**
         * One zero-length array shared by all callers of emptyArray(), so clearing a list of these
         * does not allocate a new empty array each time.
         */
        private static volatile ListItem[] _emptyArray;
        /**
         * Double-checked lazy creation: the unlocked null test serves every call after the first,
         * and the repeat test under LAZY_INIT_LOCK stops two threads that both saw null from each
         * assigning their own array.
         */
        public static ListItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new ListItem[0];
                }
            }
            return _emptyArray;
        }
        public long id;
        public long id2;
        public String icon;
        public String nickname;
        public long roomId;
        /**
         * The constructor runs clear(), so strings start as "" rather than null; writeTo and
         * computeSerializedSize call equals on them and rely on that.
         */
        public ListItem() { clear(); }
        public ListItem clear() {
            id = 0L;
            id2 = 0L;
            icon = "";
            nickname = "";
            roomId = 0L;
            // -1 marks the serialized size as not yet computed, so a size query after clear()
            // recomputes it instead of returning the figure for the old contents.
            cachedSize = -1;
            return this;
        }
        /**
         * Writes each field that differs from its default, in field-number order. Every condition
         * here has a twin in computeSerializedSize, and if only one side changes, the computed
         * size no longer matches the bytes written and a parent's length prefix for this message
         * would not match its body.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (id2 != 0L) output.writeInt64(2, id2);
            if (!icon.equals("")) output.writeString(3, icon);
            if (!nickname.equals("")) output.writeString(4, nickname);
            if (roomId != 0L) output.writeInt64(5, roomId);
            super.writeTo(output);
        }
        /**
         * Adds the tag size plus the payload size for each field writeTo emits. Example: id = 5
         * costs 1 tag byte and 1 varint byte, 2 in all; nickname "abc" costs 1 tag byte, 1 length
         * byte and 3 bytes of text, 5 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, id2);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            if (!nickname.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, nickname);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, roomId);
            return size;
        }
        /**
         * Reads tags until readTag() returns 0 at end of input. Each tag is the field number
         * shifted left 3 bits, ORed with the wire type, so 8 is field 1 as a varint and 26 is
         * field 3 (3 << 3 | 2) as a length-delimited string. A field seen twice keeps the last
         * value.
         */
        @Override
        public ListItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 26:
                    icon = input.readString();
                    break;
                case 34:
                    nickname = input.readString();
                    break;
                case 40:
                    roomId = input.readInt64();
                    break;
                // Fields not listed here are skipped and not stored, so they are gone if this
                // message is written back out. parseUnknownField returns false on an end-group
                // tag, and that ends this message's parse.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Twelve scalar fields numbered 1 to 12 in declaration order, mixing int32, int64 and string.
     * RankInfo uses this class both for its list entries and for its single own entry.
     */
    public static final class RoomPlayer extends MessageNano {
        private static volatile RoomPlayer[] _emptyArray;
        public static RoomPlayer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new RoomPlayer[0];
                }
            }
            return _emptyArray;
        }
        /**
         * Same lazy creation as emptyArray() on the same _emptyArray field, so both methods return
         * one shared instance whichever is called first; RankInfo.clear() calls this one.
         */
        public static RoomPlayer[] getEmptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new RoomPlayer[0];
                }
            }
            return _emptyArray;
        }
        public int level;
        public int sex;
        public long id;
        public String icon;
        public String name;
        public long value;
        public long gapVal;
        public int giftId;
        public int giftNum;
        public long id2;
        public int ranking;
        public int resTime;
        /**
         * Starting from clear() gives every string field "" and every number 0, which are the
         * values writeTo treats as absent.
         */
        public RoomPlayer() { clear(); }
        public RoomPlayer clear() {
            level = 0;
            sex = 0;
            id = 0L;
            icon = "";
            name = "";
            value = 0L;
            gapVal = 0L;
            giftId = 0;
            giftNum = 0;
            id2 = 0L;
            ranking = 0;
            resTime = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * All twelve tags fit in one byte: the largest, field 12 as a varint, is 12 << 3 = 96,
         * which is below 128.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (level != 0) output.writeInt32(1, level);
            if (sex != 0) output.writeInt32(2, sex);
            if (id != 0L) output.writeInt64(3, id);
            if (!icon.equals("")) output.writeString(4, icon);
            if (!name.equals("")) output.writeString(5, name);
            if (value != 0L) output.writeInt64(6, value);
            if (gapVal != 0L) output.writeInt64(7, gapVal);
            if (giftId != 0) output.writeInt32(8, giftId);
            if (giftNum != 0) output.writeInt32(9, giftNum);
            if (id2 != 0L) output.writeInt64(10, id2);
            if (ranking != 0) output.writeInt32(11, ranking);
            if (resTime != 0) output.writeInt32(12, resTime);
            super.writeTo(output);
        }
        /**
         * Example: level = 1 and value = 300 give (1 + 1) + (1 + 2) = 5 bytes, since 300 is above
         * 127 and needs a two-byte varint.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (level != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, level);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, sex);
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, id);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, icon);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, name);
            if (value != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, value);
            if (gapVal != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, gapVal);
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, giftId);
            if (giftNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, giftNum);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(10, id2);
            if (ranking != 0) size += CodedOutputByteBufferNano.computeInt32Size(11, ranking);
            if (resTime != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, resTime);
            return size;
        }
        /**
         * Case labels are the full tags: varint fields use field << 3 (level 8, id 24, resTime 96)
         * and strings use field << 3 | 2 (icon 34, name 42). A tag that has the right field number
         * but another wire type falls through to default and is skipped.
         */
        @Override
        public RoomPlayer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    level = input.readInt32();
                    break;
                case 16:
                    sex = input.readInt32();
                    break;
                case 24:
                    id = input.readInt64();
                    break;
                case 34:
                    icon = input.readString();
                    break;
                case 42:
                    name = input.readString();
                    break;
                case 48:
                    value = input.readInt64();
                    break;
                case 56:
                    gapVal = input.readInt64();
                    break;
                case 64:
                    giftId = input.readInt32();
                    break;
                case 72:
                    giftNum = input.readInt32();
                    break;
                case 80:
                    id2 = input.readInt64();
                    break;
                case 88:
                    ranking = input.readInt32();
                    break;
                case 96:
                    resTime = input.readInt32();
                    break;
                // An end-group tag makes parseUnknownField return false, which ends the loop here
                // just as end of input does.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Twelve fields numbered 1 to 12 in declaration order: the three ids, visitTime and roomId as
     * int64, nickname and icon as strings, and the rest as int32.
     */
    public static final class VisitorItem extends MessageNano {
        private static volatile VisitorItem[] _emptyArray;
        public static VisitorItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new VisitorItem[0];
                }
            }
            return _emptyArray;
        }
        public long id;
        public long visitorId;
        public long playerId;
        public int visitState;
        public String nickname;
        public String icon;
        public int sex;
        public int charmLevel;
        public int wealthLevel;
        public long visitTime;
        public long roomId;
        public int totalNum;
        /**
         * Running clear() here is what makes nickname and icon non-null before any write.
         */
        public VisitorItem() { clear(); }
        public VisitorItem clear() {
            id = 0L;
            visitorId = 0L;
            playerId = 0L;
            visitState = 0;
            nickname = "";
            icon = "";
            sex = 0;
            charmLevel = 0;
            wealthLevel = 0;
            visitTime = 0L;
            roomId = 0L;
            totalNum = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * A zero number or an empty string is left out, so after decoding, a visitState or sex of
         * 0 cannot be told apart from a field that was never sent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (visitorId != 0L) output.writeInt64(2, visitorId);
            if (playerId != 0L) output.writeInt64(3, playerId);
            if (visitState != 0) output.writeInt32(4, visitState);
            if (!nickname.equals("")) output.writeString(5, nickname);
            if (!icon.equals("")) output.writeString(6, icon);
            if (sex != 0) output.writeInt32(7, sex);
            if (charmLevel != 0) output.writeInt32(8, charmLevel);
            if (wealthLevel != 0) output.writeInt32(9, wealthLevel);
            if (visitTime != 0L) output.writeInt64(10, visitTime);
            if (roomId != 0L) output.writeInt64(11, roomId);
            if (totalNum != 0) output.writeInt32(12, totalNum);
            super.writeTo(output);
        }
        /**
         * Example: visitorId = 1000 and icon "x" give (1 + 2) + (1 + 1 + 1) = 6 bytes, since 1000
         * takes two varint bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (visitorId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, visitorId);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, playerId);
            if (visitState != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, visitState);
            if (!nickname.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, nickname);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, icon);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, sex);
            if (charmLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, charmLevel);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, wealthLevel);
            if (visitTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(10, visitTime);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(11, roomId);
            if (totalNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, totalNum);
            return size;
        }
        /**
         * visitState at field 4 is tag 32 (4 << 3), while nickname at field 5 is tag 42 (5 << 3 |
         * 2), because strings carry wire type 2.
         */
        @Override
        public VisitorItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt64();
                    break;
                case 16:
                    visitorId = input.readInt64();
                    break;
                case 24:
                    playerId = input.readInt64();
                    break;
                case 32:
                    visitState = input.readInt32();
                    break;
                case 42:
                    nickname = input.readString();
                    break;
                case 50:
                    icon = input.readString();
                    break;
                case 56:
                    sex = input.readInt32();
                    break;
                case 64:
                    charmLevel = input.readInt32();
                    break;
                case 72:
                    wealthLevel = input.readInt32();
                    break;
                case 80:
                    visitTime = input.readInt64();
                    break;
                case 88:
                    roomId = input.readInt64();
                    break;
                case 96:
                    totalNum = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * giftId and ranking as int32 on fields 1 and 3, and giftName and giftIcon as strings on
     * fields 2 and 4; UserInfoDetail holds a repeated list of these as field 11.
     */
    public static final class GiftRankItem extends MessageNano {
        private static volatile GiftRankItem[] _emptyArray;
        public static GiftRankItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new GiftRankItem[0];
                }
            }
            return _emptyArray;
        }
        public int giftId;
        public String giftName;
        public int ranking;
        public String giftIcon;
        public GiftRankItem() { clear(); }
        public GiftRankItem clear() {
            giftId = 0;
            giftName = "";
            ranking = 0;
            giftIcon = "";
            cachedSize = -1;
            return this;
        }
        /**
         * Each of the four fields is written only when non-zero or non-empty, in field-number
         * order, matching the conditions in computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (giftId != 0) output.writeInt32(1, giftId);
            if (!giftName.equals("")) output.writeString(2, giftName);
            if (ranking != 0) output.writeInt32(3, ranking);
            if (!giftIcon.equals("")) output.writeString(4, giftIcon);
            super.writeTo(output);
        }
        /**
         * Example: giftId = 7 and giftName "ab" give 2 + (1 + 1 + 2) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, giftId);
            if (!giftName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, giftName);
            if (ranking != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, ranking);
            if (!giftIcon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, giftIcon);
            return size;
        }
        /**
         * Tags 18 and 34 are the strings (2 << 3 | 2 and 4 << 3 | 2); tags 8 and 24 are the
         * varints.
         */
        @Override
        public GiftRankItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    giftId = input.readInt32();
                    break;
                case 18:
                    giftName = input.readString();
                    break;
                case 24:
                    ranking = input.readInt32();
                    break;
                case 34:
                    giftIcon = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Two int32 fields, amount on field 1 and giftId on field 2, each omitted when 0.
     */
    public static final class ItemEntry extends MessageNano {
        public int amount;
        public int giftId;
        public ItemEntry() { clear(); }
        public ItemEntry clear() {
            amount = 0;
            giftId = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (amount != 0) output.writeInt32(1, amount);
            if (giftId != 0) output.writeInt32(2, giftId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (amount != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, amount);
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, giftId);
            return size;
        }
        /**
         * A repeated tag 8 or 16 overwrites the earlier value rather than adding to it, so only
         * the last amount or giftId in the input is kept.
         */
        @Override
        public ItemEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    amount = input.readInt32();
                    break;
                case 16:
                    giftId = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Declares no fields. Parsing reads past everything, and with no writeTo override an instance
     * serializes to zero bytes, so entries in UserInfoDetail.certifs carry only their count when
     * written back out.
     */
    public static final class CertifItem extends MessageNano {
        private static volatile CertifItem[] _emptyArray;
        public static CertifItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new CertifItem[0];
                }
            }
            return _emptyArray;
        }
        public CertifItem() { clear(); }
        public CertifItem clear() {
            cachedSize = -1;
            return this;
        }
        /**
         * Skipping each field still advances the input, so when this is read as a nested message
         * the stream ends up past its bytes.
         */
        @Override
        public CertifItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * One int64 id on field 1; UserInfoDetail holds it as field 5.
     */
    public static final class ClanInfo extends MessageNano {
        public long id;
        public ClanInfo() { clear(); }
        public ClanInfo clear() {
            id = 0L;
            cachedSize = -1;
            return this;
        }
        /**
         * With id = 0 nothing is written here, yet a non-null ClanInfo inside UserInfoDetail still
         * emits its tag and a zero length, 2 bytes in all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            return size;
        }
        /**
         * Tag 8 is field 1 as a varint, and any other tag is skipped.
         */
        @Override
        public ClanInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Declares no fields; parsing skips every field and keeps none of it.
     */
    public static final class Clan extends MessageNano {
        public Clan() { clear(); }
        public Clan clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public Clan mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * A map from int32 keys to GameMessages.ItemId messages on field 1, with each pair sent as its
     * own nested entry.
     */
    public static final class ItemMap extends MessageNano {
        /**
         * null until the first entry is decoded or a caller assigns a map; clear() sets it back to
         * null, not to an empty map.
         */
        public java.util.Map<Integer, GameMessages.ItemId> list;
        public ItemMap() { clear(); }
        public ItemMap clear() {
            list = null;
            cachedSize = -1;
            return this;
        }
        /**
         * serializeMapField writes one tag-10 entry per pair, holding the key as field 1 and the
         * value as field 2. A null map writes nothing, and an empty one writes nothing either.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (list != null) InternalNano.serializeMapField(output, list, 1, InternalNano.TYPE_INT32, InternalNano.TYPE_MESSAGE);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null) size += InternalNano.computeMapFieldSize(list, 1, InternalNano.TYPE_INT32, InternalNano.TYPE_MESSAGE);
            return size;
        }
        @Override
        public ItemMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Each tag 10 is one entry. mergeMapEntry decodes it into list, creating the map
                // from the default factory when list is null, and returns the map to store back. 8
                // and 18 are the entry's inner key tag (1 << 3) and value tag (2 << 3 | 2). A new
                // ItemId is made for every entry, so no two entries share a value object, and a
                // key seen twice keeps the later value.
                case 10:
                    list = InternalNano.mergeMapEntry(input, list, MapFactories.getMapFactory(), InternalNano.TYPE_INT32, InternalNano.TYPE_MESSAGE, new GameMessages.ItemId(), 8, 18);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Declares no fields and discards what it parses; getEmptyArray() lazily builds one shared
     * zero-length array in the same way as the other classes.
     */
    public static final class ItemMessage extends MessageNano {
        private static volatile ItemMessage[] _emptyArray;
        public static ItemMessage[] getEmptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new ItemMessage[0];
                }
            }
            return _emptyArray;
        }
        public ItemMessage() { clear(); }
        public ItemMessage clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ItemMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Declares no fields, so an instance holds no data, and parsing only moves the input past each
     * field.
     */
    public static final class Player extends MessageNano {
        public Player() { clear(); }
        public Player clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public Player mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * A repeated GameMessages.AssetItem list on field 1 and an int64 playerId on field 2.
     */
    public static final class PlayerEffectRes extends MessageNano {
        /**
         * Set to the shared empty array by clear(); decoding swaps in a new, longer array instead
         * of growing this one.
         */
        public GameMessages.AssetItem[] effect;
        public long playerId;
        public PlayerEffectRes() { clear(); }
        public PlayerEffectRes clear() {
            effect = GameMessages.AssetItem.emptyArray();
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        /**
         * Each non-null element becomes its own tag-10 entry with a length prefix, so a list of 3
         * produces 3 tags. Null elements are skipped both here and in computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (effect != null) for (GameMessages.AssetItem e : effect) if (e != null) output.writeMessage(1, e);
            if (playerId != 0L) output.writeInt64(2, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (effect != null) for (GameMessages.AssetItem e : effect) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
            return size;
        }
        @Override
        public PlayerEffectRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // getRepeatedFieldArrayLength counts this tag and each tag-10 entry straight after
                // it, then rewinds to the first entry's payload. Example: with 2 effects already
                // held and a run of 3 entries, n = 3, and a new 5-slot array keeps the old two and
                // fills indexes 2, 3 and 4.
                case 10: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = effect == null ? 0 : effect.length;
                    GameMessages.AssetItem[] a = new GameMessages.AssetItem[i + n];
                    if (i != 0) System.arraycopy(effect, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new GameMessages.AssetItem();
                        input.readMessage(a[i]);
                        // The tag in front of each further entry must be consumed before
                        // readMessage. After the last entry nothing is read ahead, so the outer
                        // readTag() sees the next field.
                        if (i < a.length - 1) input.readTag();
                    }
                    effect = a;
                    break;
                }
                case 16:
                    playerId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Fifteen fields numbered 1 to 15 in their alphabetical declaration order, mixing int64,
     * int32, bool and string; UserInfoDetail nests it as field 1.
     */
    public static final class PlayerInfo extends MessageNano {
        public long charm;
        public int charmLevel;
        public int createAt;
        public long flags;
        public long flags2;
        public boolean hasPasswd;
        public String icon;
        public long id;
        public long id2;
        public boolean isPhone;
        public String nickname;
        public int onlineExp;
        public int sex;
        public int wealth;
        public int wealthLevel;
        public PlayerInfo() { clear(); }
        public PlayerInfo clear() {
            charm = 0L;
            charmLevel = 0;
            createAt = 0;
            flags = 0L;
            flags2 = 0L;
            hasPasswd = false;
            icon = "";
            id = 0L;
            id2 = 0L;
            isPhone = false;
            nickname = "";
            onlineExp = 0;
            sex = 0;
            wealth = 0;
            wealthLevel = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * Booleans are written only when true, as a one-byte varint 1. Field 15 is the last number
         * whose tag fits in one byte: wealthLevel's tag is 15 << 3 = 120.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (charm != 0L) output.writeInt64(1, charm);
            if (charmLevel != 0) output.writeInt32(2, charmLevel);
            if (createAt != 0) output.writeInt32(3, createAt);
            if (flags != 0L) output.writeInt64(4, flags);
            if (flags2 != 0L) output.writeInt64(5, flags2);
            if (hasPasswd) output.writeBool(6, hasPasswd);
            if (!icon.equals("")) output.writeString(7, icon);
            if (id != 0L) output.writeInt64(8, id);
            if (id2 != 0L) output.writeInt64(9, id2);
            if (isPhone) output.writeBool(10, isPhone);
            if (!nickname.equals("")) output.writeString(11, nickname);
            if (onlineExp != 0) output.writeInt32(12, onlineExp);
            if (sex != 0) output.writeInt32(13, sex);
            if (wealth != 0) output.writeInt32(14, wealth);
            if (wealthLevel != 0) output.writeInt32(15, wealthLevel);
            super.writeTo(output);
        }
        /**
         * Example: hasPasswd = true adds 2 bytes (1 tag, 1 value) and charm = 1 adds 2 more,
         * giving 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (charm != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, charm);
            if (charmLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, charmLevel);
            if (createAt != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, createAt);
            if (flags != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, flags);
            if (flags2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, flags2);
            if (hasPasswd) size += CodedOutputByteBufferNano.computeBoolSize(6, hasPasswd);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, icon);
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, id);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(9, id2);
            if (isPhone) size += CodedOutputByteBufferNano.computeBoolSize(10, isPhone);
            if (!nickname.equals("")) size += CodedOutputByteBufferNano.computeStringSize(11, nickname);
            if (onlineExp != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, onlineExp);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(13, sex);
            if (wealth != 0) size += CodedOutputByteBufferNano.computeInt32Size(14, wealth);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(15, wealthLevel);
            return size;
        }
        @Override
        public PlayerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    charm = input.readInt64();
                    break;
                case 16:
                    charmLevel = input.readInt32();
                    break;
                case 24:
                    createAt = input.readInt32();
                    break;
                case 32:
                    flags = input.readInt64();
                    break;
                case 40:
                    flags2 = input.readInt64();
                    break;
                // Tag 48 is field 6 as a varint, and readBool turns any non-zero varint into true.
                case 48:
                    hasPasswd = input.readBool();
                    break;
                case 58:
                    icon = input.readString();
                    break;
                case 64:
                    id = input.readInt64();
                    break;
                case 72:
                    id2 = input.readInt64();
                    break;
                case 80:
                    isPhone = input.readBool();
                    break;
                case 90:
                    nickname = input.readString();
                    break;
                case 96:
                    onlineExp = input.readInt32();
                    break;
                case 104:
                    sex = input.readInt32();
                    break;
                case 112:
                    wealth = input.readInt32();
                    break;
                case 120:
                    wealthLevel = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Fourteen fields numbered 1 to 14 in alphabetical declaration order; hasPasswd is a bool,
     * flags and isShow are plain int32, and fans, id, id2 and roomId are int64.
     */
    public static final class RoomInfo extends MessageNano {
        public int category;
        public long fans;
        public int flags;
        public boolean hasPasswd;
        public int heat;
        public int highQualityOnline;
        public String icon;
        public long id;
        public long id2;
        public int isShow;
        public String name;
        public int online;
        public long roomId;
        public String tjWord;
        public RoomInfo() { clear(); }
        public RoomInfo clear() {
            category = 0;
            fans = 0L;
            flags = 0;
            hasPasswd = false;
            heat = 0;
            highQualityOnline = 0;
            icon = "";
            id = 0L;
            id2 = 0L;
            isShow = 0;
            name = "";
            online = 0;
            roomId = 0L;
            tjWord = "";
            cachedSize = -1;
            return this;
        }
        /**
         * Every tag here fits in one byte; tjWord at field 14 uses tag 114 (14 << 3 | 2). False, 0
         * and "" are not written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (category != 0) output.writeInt32(1, category);
            if (fans != 0L) output.writeInt64(2, fans);
            if (flags != 0) output.writeInt32(3, flags);
            if (hasPasswd) output.writeBool(4, hasPasswd);
            if (heat != 0) output.writeInt32(5, heat);
            if (highQualityOnline != 0) output.writeInt32(6, highQualityOnline);
            if (!icon.equals("")) output.writeString(7, icon);
            if (id != 0L) output.writeInt64(8, id);
            if (id2 != 0L) output.writeInt64(9, id2);
            if (isShow != 0) output.writeInt32(10, isShow);
            if (!name.equals("")) output.writeString(11, name);
            if (online != 0) output.writeInt32(12, online);
            if (roomId != 0L) output.writeInt64(13, roomId);
            if (!tjWord.equals("")) output.writeString(14, tjWord);
            super.writeTo(output);
        }
        /**
         * Example: online = 50 and name "r1" give (1 + 1) + (1 + 1 + 2) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (category != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, category);
            if (fans != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, fans);
            if (flags != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, flags);
            if (hasPasswd) size += CodedOutputByteBufferNano.computeBoolSize(4, hasPasswd);
            if (heat != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, heat);
            if (highQualityOnline != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, highQualityOnline);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, icon);
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, id);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(9, id2);
            if (isShow != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, isShow);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(11, name);
            if (online != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, online);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(13, roomId);
            if (!tjWord.equals("")) size += CodedOutputByteBufferNano.computeStringSize(14, tjWord);
            return size;
        }
        /**
         * Tags 58, 90 and 114 are the strings icon, name and tjWord; tag 32 is hasPasswd, read as
         * a bool.
         */
        @Override
        public RoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    category = input.readInt32();
                    break;
                case 16:
                    fans = input.readInt64();
                    break;
                case 24:
                    flags = input.readInt32();
                    break;
                case 32:
                    hasPasswd = input.readBool();
                    break;
                case 40:
                    heat = input.readInt32();
                    break;
                case 48:
                    highQualityOnline = input.readInt32();
                    break;
                case 58:
                    icon = input.readString();
                    break;
                case 64:
                    id = input.readInt64();
                    break;
                case 72:
                    id2 = input.readInt64();
                    break;
                case 80:
                    isShow = input.readInt32();
                    break;
                case 90:
                    name = input.readString();
                    break;
                case 96:
                    online = input.readInt32();
                    break;
                case 104:
                    roomId = input.readInt64();
                    break;
                case 114:
                    tjWord = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Bundles a PlayerInfo, a UserInfo and a ClanInfo with three repeated lists and with room and
     * rank scalars, on fields 1 to 16 in declaration order.
     */
    public static final class UserInfoDetail extends MessageNano {
        /**
         * player, user and clan stay null until set or decoded, and a null one is left out of the
         * output.
         */
        public PlayerInfo player;
        public UserInfo user;
        /**
         * certifs, effect and playerGiftRank start as shared empty arrays, so writing or measuring
         * a fresh instance loops over nothing.
         */
        public CertifItem[] certifs;
        public int charmWeekRank;
        public ClanInfo clan;
        public AssetItem[] effect;
        public int fansNum;
        public String friendAlias;
        public String myRoomName;
        public int myRoomOnlineNumber;
        public GiftRankItem[] playerGiftRank;
        public String roomIcon;
        public long roomId;
        public String roomName;
        public boolean showRoomInfo;
        public int wealthWeekRank;
        public UserInfoDetail() { clear(); }
        public UserInfoDetail clear() {
            player = null;
            user = null;
            certifs = CertifItem.emptyArray();
            charmWeekRank = 0;
            clan = null;
            effect = AssetItem.emptyArray();
            fansNum = 0;
            friendAlias = "";
            myRoomName = "";
            myRoomOnlineNumber = 0;
            playerGiftRank = GiftRankItem.emptyArray();
            roomIcon = "";
            roomId = 0L;
            roomName = "";
            showRoomInfo = false;
            wealthWeekRank = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * Nested messages go out as tag, length and body. The length comes from the child's cached
         * size, which is computed when it is -1, so a child changed after its size was taken must
         * have its size taken again, or the prefix will not match the body.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (player != null) output.writeMessage(1, player);
            if (user != null) output.writeMessage(2, user);
            if (certifs != null) for (CertifItem e : certifs) if (e != null) output.writeMessage(3, e);
            if (charmWeekRank != 0) output.writeInt32(4, charmWeekRank);
            if (clan != null) output.writeMessage(5, clan);
            if (effect != null) for (AssetItem e : effect) if (e != null) output.writeMessage(6, e);
            if (fansNum != 0) output.writeInt32(7, fansNum);
            if (!friendAlias.equals("")) output.writeString(8, friendAlias);
            if (!myRoomName.equals("")) output.writeString(9, myRoomName);
            if (myRoomOnlineNumber != 0) output.writeInt32(10, myRoomOnlineNumber);
            if (playerGiftRank != null) for (GiftRankItem e : playerGiftRank) if (e != null) output.writeMessage(11, e);
            if (!roomIcon.equals("")) output.writeString(12, roomIcon);
            if (roomId != 0L) output.writeInt64(13, roomId);
            if (!roomName.equals("")) output.writeString(14, roomName);
            // wealthWeekRank's field 16 is the first here whose tag, 128, needs two varint bytes,
            // and computeInt32Size counts both.
            if (showRoomInfo) output.writeBool(15, showRoomInfo);
            if (wealthWeekRank != 0) output.writeInt32(16, wealthWeekRank);
            super.writeTo(output);
        }
        /**
         * Each nested message costs a tag, a length varint and its body. Example: an empty
         * ClanInfo in clan adds 1 + 1 + 0 = 2 bytes, and two empty CertifItem entries add 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (player != null) size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            if (user != null) size += CodedOutputByteBufferNano.computeMessageSize(2, user);
            if (certifs != null) for (CertifItem e : certifs) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(3, e);
            if (charmWeekRank != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, charmWeekRank);
            if (clan != null) size += CodedOutputByteBufferNano.computeMessageSize(5, clan);
            if (effect != null) for (AssetItem e : effect) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(6, e);
            if (fansNum != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, fansNum);
            if (!friendAlias.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, friendAlias);
            if (!myRoomName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, myRoomName);
            if (myRoomOnlineNumber != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, myRoomOnlineNumber);
            if (playerGiftRank != null) for (GiftRankItem e : playerGiftRank) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(11, e);
            if (!roomIcon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(12, roomIcon);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(13, roomId);
            if (!roomName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(14, roomName);
            if (showRoomInfo) size += CodedOutputByteBufferNano.computeBoolSize(15, showRoomInfo);
            if (wealthWeekRank != 0) size += CodedOutputByteBufferNano.computeInt32Size(16, wealthWeekRank);
            return size;
        }
        @Override
        public UserInfoDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Singular message fields merge: a second tag 10 reads into the existing
                // PlayerInfo, so fields absent from it keep the values read earlier.
                case 10:
                    if (player == null) player = new PlayerInfo();
                    input.readMessage(player);
                    break;
                case 18:
                    if (user == null) user = new UserInfo();
                    input.readMessage(user);
                    break;
                // certifs grows by the number of consecutive tag-26 entries and keeps what it
                // already held; each new slot gets a fresh CertifItem.
                case 26: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = certifs == null ? 0 : certifs.length;
                    CertifItem[] a = new CertifItem[i + n];
                    if (i != 0) System.arraycopy(certifs, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new CertifItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    certifs = a;
                    break;
                }
                case 32:
                    charmWeekRank = input.readInt32();
                    break;
                case 42:
                    if (clan == null) clan = new ClanInfo();
                    input.readMessage(clan);
                    break;
                // effect appends in the same way on tag 50 (6 << 3 | 2).
                case 50: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = effect == null ? 0 : effect.length;
                    AssetItem[] a = new AssetItem[i + n];
                    if (i != 0) System.arraycopy(effect, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new AssetItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    effect = a;
                    break;
                }
                case 56:
                    fansNum = input.readInt32();
                    break;
                case 66:
                    friendAlias = input.readString();
                    break;
                case 74:
                    myRoomName = input.readString();
                    break;
                case 80:
                    myRoomOnlineNumber = input.readInt32();
                    break;
                // playerGiftRank on tag 90 (11 << 3 | 2) appends in the same way, reading each
                // entry into a new GiftRankItem.
                case 90: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = playerGiftRank == null ? 0 : playerGiftRank.length;
                    GiftRankItem[] a = new GiftRankItem[i + n];
                    if (i != 0) System.arraycopy(playerGiftRank, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new GiftRankItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    playerGiftRank = a;
                    break;
                }
                case 98:
                    roomIcon = input.readString();
                    break;
                case 104:
                    roomId = input.readInt64();
                    break;
                case 114:
                    roomName = input.readString();
                    break;
                case 120:
                    showRoomInfo = input.readBool();
                    break;
                // Tag 128 is field 16 as a varint. readTag decodes the whole two-byte varint, so
                // the case label is the full value.
                case 128:
                    wealthWeekRank = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * userId as int64, four strings (city, birthday, signature, mind) and four int32 fields on
     * numbers 1 to 9; UserInfoDetail nests it as field 2.
     */
    public static final class UserInfo extends MessageNano {
        public long userId;
        public String city;
        public String birthday;
        public String signature;
        public int intimateSlot;
        public String mind;
        public int shortIdSlot;
        public int age;
        public int guidstep;
        public UserInfo() { clear(); }
        public UserInfo clear() {
            userId = 0L;
            city = "";
            birthday = "";
            signature = "";
            intimateSlot = 0;
            mind = "";
            shortIdSlot = 0;
            age = 0;
            guidstep = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (userId != 0L) output.writeInt64(1, userId);
            if (!city.equals("")) output.writeString(2, city);
            if (!birthday.equals("")) output.writeString(3, birthday);
            if (!signature.equals("")) output.writeString(4, signature);
            if (intimateSlot != 0) output.writeInt32(5, intimateSlot);
            if (!mind.equals("")) output.writeString(6, mind);
            if (shortIdSlot != 0) output.writeInt32(7, shortIdSlot);
            if (age != 0) output.writeInt32(8, age);
            if (guidstep != 0) output.writeInt32(9, guidstep);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            if (!city.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, city);
            if (!birthday.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, birthday);
            if (!signature.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, signature);
            if (intimateSlot != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, intimateSlot);
            if (!mind.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, mind);
            if (shortIdSlot != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, shortIdSlot);
            if (age != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, age);
            if (guidstep != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, guidstep);
            return size;
        }
        /**
         * birthday on tag 26 is stored as the raw string, with no parsing of its contents.
         */
        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    userId = input.readInt64();
                    break;
                case 18:
                    city = input.readString();
                    break;
                case 26:
                    birthday = input.readString();
                    break;
                case 34:
                    signature = input.readString();
                    break;
                case 40:
                    intimateSlot = input.readInt32();
                    break;
                case 50:
                    mind = input.readString();
                    break;
                case 56:
                    shortIdSlot = input.readInt32();
                    break;
                case 64:
                    age = input.readInt32();
                    break;
                case 72:
                    guidstep = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
    /**
     * A banner with display fields and version and level bounds. Every numeric field uses plain
     * int32 or int64 varints, so negative values take 10 bytes.
     */
    public static final class Banner2 extends MessageNano {
        /**
         * A single zero-length array shared by every caller. volatile makes it visible across
         * threads once it is set.
         */
        private static volatile Banner2[] cache;
        /**
         * All 23 fields are numbered 1 to 23 in declaration order.
         */
        public String name;
        public String url;
        public int location;
        public String backgroundImg;//图片路径
        public String pcBackgroundImg;//pc图片路径
        public int weight;//权重
        public long startTime;//开始时间
        public long endTime;//结束时间
        public int roomsubinfoShow;
        public String playerPageUrl;
        public int slipFrequency;
        public int actId;//活动id
        //版本控制
        public String androidVerMin;    //安卓版本控制最小值
        public String androidVerMax;    //安卓版本控制最大值
        public String iosVerMax;    //ios版本控制最大值
        public String iosVerMin;    //ios版本控制最小值
        public String pcVerMin;    //pc版本控制最小值
        public String pcVerMax;    //pc版本控制最大值

        public int wealthLevelMin;  //财富等级
        public int wealthLevelMax;
        public int charmLevelMin;   //魅力等级
        public int charmLevelMax;

        /**
         * Field 23. Like the other int fields, its default is 0, which is not written and is what
         * a decoded banner holds when the field is missing.
         */
        public int andOr;


        /**
         * Creates the empty array lazily. The second null check inside the lock keeps two threads
         * from each assigning one.
         */
        public static Banner2[] getEmptyArray() {
            if (cache == null) {
                // Locks on the library's shared lazy-init lock rather than on this class.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Banner2[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Delegates to parseFrom, which fills this instance and returns it; because the return
         * type is MessageNano, callers that want a Banner2 use parseFrom directly or cast.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public Banner2() {
            clear();
        }

        /**
         * Resets all 23 fields: the eleven strings go to "", so writeTo's equals checks never meet
         * null on a fresh or cleared banner, and the rest go to 0.
         */
        public Banner2 clear() {
            name = "";
            url = "";
            location = 0;
            backgroundImg = "";
            pcBackgroundImg = "";
            weight = 0;
            startTime = 0L;
            endTime = 0L;
            roomsubinfoShow = 0;
            playerPageUrl = "";
            slipFrequency = 0;
            actId = 0;
            androidVerMin = "";
            androidVerMax = "";
            iosVerMax = "";
            iosVerMin = "";
            pcVerMin = "";
            pcVerMax = "";
            wealthLevelMin = 0;
            wealthLevelMax = 0;
            charmLevelMin = 0;
            charmLevelMax = 0;
            andOr = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Strings are tested with equals(""), so a single space is sent while an empty string is
         * not; every condition has a twin in computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (this.location != 0) {
                output.writeInt32(3, this.location);
            }
            if (!this.backgroundImg.equals("")) {
                output.writeString(4, this.backgroundImg);
            }
            if (!this.pcBackgroundImg.equals("")) {
                output.writeString(5, this.pcBackgroundImg);
            }
            if (this.weight != 0) {
                output.writeInt32(6, this.weight);
            }
            // A time of 0 is treated as unset and is not written.
            if (this.startTime != 0L) {
                output.writeInt64(7, this.startTime);
            }
            if (this.endTime != 0L) {
                output.writeInt64(8, this.endTime);
            }
            if (this.roomsubinfoShow != 0) {
                output.writeInt32(9, this.roomsubinfoShow);
            }
            if (!this.playerPageUrl.equals("")) {
                output.writeString(10, this.playerPageUrl);
            }
            if (this.slipFrequency != 0) {
                output.writeInt32(11, this.slipFrequency);
            }
            if (this.actId != 0) {
                output.writeInt32(12, this.actId);
            }
            // Version bounds go out as plain strings, and nothing in this class compares them.
            if (!this.androidVerMin.equals("")) {
                output.writeString(13, this.androidVerMin);
            }
            if (!this.androidVerMax.equals("")) {
                output.writeString(14, this.androidVerMax);
            }
            // Fields are written in field-number order, so iosVerMax (15) comes before iosVerMin
            // (16) even though the declarations pair them the other way.
            if (!this.iosVerMax.equals("")) {
                output.writeString(15, this.iosVerMax);
            }
            // From field 16 on, the tag is 128 or more and takes two varint bytes.
            // computeStringSize accounts for this.
            if (!this.iosVerMin.equals("")) {
                output.writeString(16, this.iosVerMin);
            }
            if (!this.pcVerMin.equals("")) {
                output.writeString(17, this.pcVerMin);
            }
            if (!this.pcVerMax.equals("")) {
                output.writeString(18, this.pcVerMax);
            }
            // Level bounds use fields 19 to 22, and a bound of 0 is omitted, so a receiver sees no
            // difference between an explicit 0 and no bound.
            if (this.wealthLevelMin != 0) {
                output.writeInt32(19, this.wealthLevelMin);
            }
            if (this.wealthLevelMax != 0) {
                output.writeInt32(20, this.wealthLevelMax);
            }
            if (this.charmLevelMin != 0) {
                output.writeInt32(21, this.charmLevelMin);
            }
            if (this.charmLevelMax != 0) {
                output.writeInt32(22, this.charmLevelMax);
            }
            if (this.andOr != 0) {
                output.writeInt32(23, this.andOr);
            }
            super.writeTo(output);
        }

        /**
         * Example: a banner with only name "ab" and iosVerMin "1" measures (1 + 1 + 2) + (2 + 1 +
         * 1) = 8 bytes, and the extra byte comes from field 16's two-byte tag.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (this.location != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.location);
            }
            if (!this.backgroundImg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.backgroundImg);
            }
            if (!this.pcBackgroundImg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pcBackgroundImg);
            }
            if (this.weight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.weight);
            }
            if (this.startTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.startTime);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.endTime);
            }
            if (this.roomsubinfoShow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.roomsubinfoShow);
            }
            if (!this.playerPageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.playerPageUrl);
            }
            if (this.slipFrequency != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.slipFrequency);
            }
            if (this.actId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.actId);
            }
            if (!this.androidVerMin.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.androidVerMin);
            }
            if (!this.androidVerMax.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.androidVerMax);
            }
            if (!this.iosVerMax.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.iosVerMax);
            }
            if (!this.iosVerMin.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.iosVerMin);
            }
            if (!this.pcVerMin.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.pcVerMin);
            }
            if (!this.pcVerMax.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.pcVerMax);
            }
            if (this.wealthLevelMin != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.wealthLevelMin);
            }
            if (this.wealthLevelMax != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, this.wealthLevelMax);
            }
            if (this.charmLevelMin != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, this.charmLevelMin);
            }
            if (this.charmLevelMax != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.charmLevelMax);
            }
            if (this.andOr != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.andOr);
            }
            return size;
        }

        /**
         * Merges into this instance: fields absent from the input keep their current values, so
         * call clear() first when decoding into a reused banner. The default branch is listed
         * first, but a Java switch picks by label, so its position does not change which case
         * runs.
         */
        public Banner2 parseFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    case 24: {
                        this.location = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.backgroundImg = input.readString();
                        break;
                    }
                    case 42: {
                        this.pcBackgroundImg = input.readString();
                        break;
                    }
                    case 48: {
                        this.weight = input.readInt32();
                        break;
                    }
                    // startTime and endTime are read as signed int64 varints, matching writeInt64
                    // on output.
                    case 56: {
                        this.startTime = input.readInt64();
                        break;
                    }
                    case 64: {
                        this.endTime = input.readInt64();
                        break;
                    }
                    case 72: {
                        this.roomsubinfoShow = input.readInt32();
                        break;
                    }
                    case 82: {
                        this.playerPageUrl = input.readString();
                        break;
                    }
                    case 88: {
                        this.slipFrequency = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.actId = input.readInt32();
                        break;
                    }
                    case 106: {
                        this.androidVerMin = input.readString();
                        break;
                    }
                    case 114: {
                        this.androidVerMax = input.readString();
                        break;
                    }
                    case 122: {
                        this.iosVerMax = input.readString();
                        break;
                    }
                    // Tag 130 is field 16 with wire type 2 (16 << 3 | 2). It is the first two-byte
                    // tag in this message.
                    case 130: {
                        this.iosVerMin = input.readString();
                        break;
                    }
                    case 138: {
                        this.pcVerMin = input.readString();
                        break;
                    }
                    case 146: {
                        this.pcVerMax = input.readString();
                        break;
                    }
                    // Tags 152 to 176 are fields 19 to 22 as varints, with each field number a
                    // step of 8.
                    case 152: {
                        this.wealthLevelMin = input.readInt32();
                        break;
                    }
                    case 160: {
                        this.wealthLevelMax = input.readInt32();
                        break;
                    }
                    case 168: {
                        this.charmLevelMin = input.readInt32();
                        break;
                    }
                    case 176: {
                        this.charmLevelMax = input.readInt32();
                        break;
                    }
                    // Tag 184 is field 23 with wire type 0 (23 << 3 | 0).
                    case 184: {
                        this.andOr = input.readInt32();
                        break;
                    }
                }
            }
        }

    }

    /**
     * A repeated RoomPlayer list under field 1 and one optional RoomPlayer under field 2.
     */
    public static final class RankInfo extends MessageNano {
        /**
         * Reset to RoomPlayer's shared empty array by clear(); decoding swaps in a new array
         * holding the old entries plus the new ones.
         */
        public ProtoMessages2.RoomPlayer[] rank;//人员列表
        /**
         * null until set or decoded, and left out of the output when null.
         */
        public ProtoMessages2.RoomPlayer my;//自己

        /**
         * Delegates to parseFrom, which merges into this instance and returns it.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFrom(input);
        }

        public RankInfo() {
            clear();
        }

        public RankInfo clear() {
            rank = ProtoMessages2.RoomPlayer.getEmptyArray();
            my = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The length test only skips an empty loop; null elements are skipped one at a time,
            // matching computeSerializedSize.
            if (this.rank != null && this.rank.length > 0) {
                for (int i = 0; i < this.rank.length; i++) {
                    ProtoMessages2.RoomPlayer element = this.rank[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.my != null) {
                output.writeMessage(2, this.my);
            }
            super.writeTo(output);
        }

        /**
         * Example: two empty RoomPlayer entries in rank plus an empty my give three entries of
         * tag, zero length and no body, 3 × 2 = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rank != null && this.rank.length > 0) {
                for (int i = 0; i < this.rank.length; i++) {
                    ProtoMessages2.RoomPlayer element = this.rank[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.my != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.my);
            }
            return size;
        }

        /**
         * A RankInfo decoded twice without clear() keeps its old rank entries and appends the new
         * ones after them.
         */
        public RankInfo parseFrom( CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the run of consecutive tag 10 entries, starting with the one just
                        // read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rank == null ? 0 : this.rank.length;
                        // Example: with 2 entries held and a run of 3, the new array has 5 slots.
                        // Indexes 2 and 3 are filled in the loop, each followed by reading the
                        // next tag, and index 4 is filled after the loop with no read-ahead.
                        ProtoMessages2.RoomPlayer[] newArray = new ProtoMessages2.RoomPlayer[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rank, 0, newArray, 0, i);
                        }
                        // arrayLength is at least 1 because the tag just read is counted, so the
                        // final read after the loop always has a slot to fill.
                        while (i < newArray.length - 1) {
                            newArray[i] = new ProtoMessages2.RoomPlayer();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ProtoMessages2.RoomPlayer();
                        input.readMessage(newArray[i]);
                        this.rank = newArray;
                        break;
                    }
                    // my merges into an existing instance, while rank entries are always new ones
                    // appended.
                    case 18: {
                        if (this.my == null) {
                            this.my = new ProtoMessages2.RoomPlayer();
                        }
                        input.readMessage(this.my);
                        break;
                    }
                }
            }
        }
    }

}
