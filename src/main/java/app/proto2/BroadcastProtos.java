/*
 * Defines message types for the nano protobuf runtime: broadcast entries and a status message
 * holding a list of them, content with a gold amount, media items, single-value messages, and
 * request types with no fields. Each type declared here with fields follows one pattern. clear
 * resets to defaults, writeTo emits only non-default fields in ascending field order, and
 * computeSerializedSize adds the size of exactly those fields. mergeFrom loops over tags until the
 * input ends, skipping unknown ones. ItemStatusMessage uses BroadcastInfo's shared empty array as
 * its list default. HeadlineBaseResponse adds nothing to the GoldTipMessage it extends, which it
 * names through the RoomProtos2 interface this one extends.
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

public interface BroadcastProtos extends RoomProtos2 {

    public static final class BroadcastInfo extends MessageNano {
        /**
         * A shared zero-length array created once under the library lock. ItemStatusMessage uses
         * it as the default for its list, so a cleared message iterates nothing instead of holding
         * null.
         */
        private static volatile BroadcastInfo[] _emptyArray;
        public static BroadcastInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new BroadcastInfo[0];
                }
            }
            return _emptyArray;
        }
        /**
         * Seventeen scalar fields, numbered 1 to 17 in declaration order. Ints and longs are plain
         * varints; strings are length-delimited.
         */
        public int infoType;
        public String broadcastContent;
        public int charmLevel;
        public String gift;
        public String icon;
        public long id2;
        public String name;
        public long playerId;
        public int pos;
        public long roomId;
        public int sex;
        public int time;
        public int wealthLevel;
        public int age;
        public String city;
        public int online;
        public long id;
        public BroadcastInfo() { clear(); }
        /**
         * Every one of the 17 fields must be reset here. A field left out would survive a clear
         * and leak into the next mergeFrom, which only overwrites fields present in the input.
         */
        public BroadcastInfo clear() {
            infoType = 0;
            broadcastContent = "";
            charmLevel = 0;
            gift = "";
            icon = "";
            id2 = 0L;
            name = "";
            playerId = 0L;
            pos = 0;
            roomId = 0L;
            sex = 0;
            time = 0;
            wealthLevel = 0;
            age = 0;
            city = "";
            online = 0;
            id = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field holding its default, 0 or an empty string, is left out entirely, so a reader
            // cannot tell it apart from one never set.
            if (infoType != 0) output.writeInt32(1, infoType);
            if (!broadcastContent.equals("")) output.writeString(2, broadcastContent);
            if (charmLevel != 0) output.writeInt32(3, charmLevel);
            if (!gift.equals("")) output.writeString(4, gift);
            if (!icon.equals("")) output.writeString(5, icon);
            // id2, playerId, roomId and id are int64, so large values need up to ten bytes. A
            // negative int32 such as sex = -1 also takes ten bytes, because it is sign-extended to
            // 64 bits.
            if (id2 != 0L) output.writeInt64(6, id2);
            if (!name.equals("")) output.writeString(7, name);
            if (playerId != 0L) output.writeInt64(8, playerId);
            if (pos != 0) output.writeInt32(9, pos);
            if (roomId != 0L) output.writeInt64(10, roomId);
            if (sex != 0) output.writeInt32(11, sex);
            if (time != 0) output.writeInt32(12, time);
            if (wealthLevel != 0) output.writeInt32(13, wealthLevel);
            if (age != 0) output.writeInt32(14, age);
            if (!city.equals("")) output.writeString(15, city);
            // Field 16 is the first whose tag needs two bytes: 16 << 3 = 128 is past the one-byte
            // varint limit of 127. So online = 1 costs 3 bytes.
            if (online != 0) output.writeInt32(16, online);
            if (id != 0L) output.writeInt64(17, id);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. Any condition that differs would make the reported
            // size disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (infoType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, infoType);
            if (!broadcastContent.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, broadcastContent);
            if (charmLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, charmLevel);
            if (!gift.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, gift);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, icon);
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, id2);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, name);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, playerId);
            if (pos != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, pos);
            if (roomId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(10, roomId);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(11, sex);
            if (time != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, time);
            if (wealthLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(13, wealthLevel);
            if (age != 0) size += CodedOutputByteBufferNano.computeInt32Size(14, age);
            if (!city.equals("")) size += CodedOutputByteBufferNano.computeStringSize(15, city);
            if (online != 0) size += CodedOutputByteBufferNano.computeInt32Size(16, online);
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(17, id);
            return size;
        }
        @Override
        public BroadcastInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each case is the field number times 8 plus its wire type: 0 for varints, 2 for
                // strings. For example, 122 = 15 × 8 + 2 is city, 128 = 16 × 8 is online, and 136
                // = 17 × 8 is id.
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    infoType = input.readInt32();
                    break;
                case 18:
                    broadcastContent = input.readString();
                    break;
                case 24:
                    charmLevel = input.readInt32();
                    break;
                case 34:
                    gift = input.readString();
                    break;
                case 42:
                    icon = input.readString();
                    break;
                case 48:
                    id2 = input.readInt64();
                    break;
                case 58:
                    name = input.readString();
                    break;
                case 64:
                    playerId = input.readInt64();
                    break;
                case 72:
                    pos = input.readInt32();
                    break;
                case 80:
                    roomId = input.readInt64();
                    break;
                case 88:
                    sex = input.readInt32();
                    break;
                case 96:
                    time = input.readInt32();
                    break;
                case 104:
                    wealthLevel = input.readInt32();
                    break;
                case 112:
                    age = input.readInt32();
                    break;
                case 122:
                    city = input.readString();
                    break;
                case 128:
                    online = input.readInt32();
                    break;
                case 136:
                    id = input.readInt64();
                    break;
                default:
                    // Tags with no case here, including those from fields this type does not
                    // declare, are skipped; an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ContentInfo extends MessageNano {
        public String content;
        public int contentType;
        public int gold;
        public ContentInfo() { clear(); }
        public ContentInfo clear() {
            content = "";
            contentType = 0;
            gold = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // content is field 1 as a string; contentType and gold are fields 2 and 3 as varints.
            // gold = 0 is not written, so a zero amount and an absent one read back the same.
            if (!content.equals("")) output.writeString(1, content);
            if (contentType != 0) output.writeInt32(2, contentType);
            if (gold != 0) output.writeInt32(3, gold);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!content.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, content);
            if (contentType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, contentType);
            if (gold != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, gold);
            return size;
        }
        @Override
        public ContentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    content = input.readString();
                    break;
                // Tag 16 is field 2 as a varint and tag 24 is field 3 as a varint.
                case 16:
                    contentType = input.readInt32();
                    break;
                case 24:
                    gold = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Declares no fields, so it encodes to nothing of its own, and parsing discards whatever input
     * it receives.
     */
    public static final class HeadlineBaseRequest extends MessageNano {
        public HeadlineBaseRequest() { clear(); }
        public HeadlineBaseRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public HeadlineBaseRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    /** The headline's price: its base gold and the step above the one on show. */
    public static final class HeadlineBaseResponse extends RoomProtos2.GoldTipMessage {
    }

    /**
     * Has the same empty shape as HeadlineBaseRequest: clear only invalidates the cached size, and
     * mergeFrom skips every field.
     */
    public static final class HeadlineRequest extends MessageNano {
        public HeadlineRequest() { clear(); }
        public HeadlineRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public HeadlineRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        /**
         * Non-null after clear. Holds entries in the order they arrive, across every run of field
         * 1 in the input.
         */
        public BroadcastInfo[] list;
        public int status;
        public int time;
        public int limitCharm;
        public ItemStatusMessage() { clear(); }
        public ItemStatusMessage clear() {
            // Takes BroadcastInfo's shared empty array, so all cleared messages point at one
            // instance. mergeFrom never writes into it; it assigns list a new, larger array
            // instead.
            list = BroadcastInfo.emptyArray();
            status = 0;
            time = 0;
            limitCharm = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry becomes its own field-1 length-delimited record. Null entries
            // are skipped here and in computeSerializedSize alike, which keeps the two consistent.
            if (list != null) for (BroadcastInfo e : list) if (e != null) output.writeMessage(1, e);
            if (status != 0) output.writeInt32(2, status);
            if (time != 0) output.writeInt32(3, time);
            if (limitCharm != 0) output.writeInt32(4, limitCharm);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null) for (BroadcastInfo e : list) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            if (time != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, time);
            if (limitCharm != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, limitCharm);
            return size;
        }
        @Override
        public ItemStatusMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts the consecutive tag-10 records starting here, so one array holds the
                    // whole run. For example, with 2 entries already held and a run of 3, the
                    // array has length 5 and the new entries fill indexes 2 to 4.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = list == null ? 0 : list.length;
                    BroadcastInfo[] a = new BroadcastInfo[i + n];
                    if (i != 0) System.arraycopy(list, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        // Each record gets a fresh BroadcastInfo, so entries share no state.
                        // readMessage reads the length prefix and parses only that many bytes into
                        // the entry.
                        a[i] = new BroadcastInfo();
                        input.readMessage(a[i]);
                        // Consumes the tag in front of the next record of the run. The tag after
                        // the last record is left for the outer readTag.
                        if (i < a.length - 1) input.readTag();
                    }
                    list = a;
                    break;
                }
                case 16:
                    // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints; repeats overwrite
                    // earlier values.
                    status = input.readInt32();
                    break;
                case 24:
                    time = input.readInt32();
                    break;
                case 32:
                    limitCharm = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class MediaItem extends MessageNano {
        public String content;
        public int tiaotiao;
        public MediaItem() { clear(); }
        public MediaItem clear() {
            content = "";
            tiaotiao = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // content is field 1 and tiaotiao is field 2 as an int32 varint; each is written only
            // when non-default.
            if (!content.equals("")) output.writeString(1, content);
            if (tiaotiao != 0) output.writeInt32(2, tiaotiao);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!content.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, content);
            if (tiaotiao != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, tiaotiao);
            return size;
        }
        @Override
        public MediaItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    content = input.readString();
                    break;
                case 16:
                    // Tag 16 is field 2 as a varint; a later occurrence replaces an earlier one.
                    tiaotiao = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class NextTime extends MessageNano {
        public int nextTime;
        public NextTime() { clear(); }
        public NextTime clear() {
            nextTime = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A single varint field. nextTime = 0 produces an empty encoding of 0 bytes, which
            // parses back to 0.
            if (nextTime != 0) output.writeInt32(1, nextTime);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (nextTime != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, nextTime);
            return size;
        }
        @Override
        public NextTime mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    nextTime = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class OnTypeMessage extends MessageNano {
        public int onType;
        public OnTypeMessage() { clear(); }
        public OnTypeMessage clear() {
            onType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // For example, onType = 3 encodes as 2 bytes: tag 08 followed by 03.
            if (onType != 0) output.writeInt32(1, onType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, onType);
            return size;
        }
        @Override
        public OnTypeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Reading field 1 again overwrites, so the last occurrence is kept.
                    onType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
