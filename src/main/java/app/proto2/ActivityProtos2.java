/*
 * Defines protobuf-nano message classes that turn gift, award, theme, lottery-room, notice and
 * countdown data into protobuf binary bytes and back. Each class follows the same cycle: the
 * constructor calls clear to set defaults and mark the cached size stale, computeSerializedSize
 * adds up the bytes of each field not at its default, writeTo emits the same fields in
 * field-number order, and mergeFrom reads tags until the input ends and dispatches on the full tag
 * value. Messages nest one another, for example AwardItem inside LuckPool, AwardResult,
 * LotteryRoomInfo, LevelInfo and OpListRequest, so sizing, writing and parsing recurse through
 * them. Repeated fields are plain arrays that mergeFrom grows by appending, and shared zero-length
 * arrays serve as their empty default.
 */
package app.proto2;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface serves only as a namespace. Every nested class is implicitly public and static
 * because it is declared inside an interface, so callers write ActivityProtos2.Name and need no
 * enclosing instance.
 */
public interface ActivityProtos2
{
    /**
     * Holds two optional strings: keyword is field 1 and copywritingUrl is field 2. Declaration
     * order in the class plays no part in the wire layout; the numbers passed in writeTo and the
     * tags in mergeFrom fix it.
     */
    public static final class CopywritingInfo extends MessageNano
    {
        /**
         * Both string fields must be non-null whenever the message is sized or written, because
         * those methods call equals on them. clear puts "" in both, and mergeFrom only ever stores
         * strings read from the input.
         */
        public java.lang.String copywritingUrl;
        public java.lang.String keyword;

        /**
         * Calling clear here means a fresh instance starts from defaults. mergeFrom on it
         * therefore changes only the fields that appear in the input and leaves the rest empty.
         */
        public CopywritingInfo()
        {
            clear();
        }

        public ActivityProtos2.CopywritingInfo clear()
        {
            this.keyword = "";
            this.copywritingUrl = "";
            // -1 marks any earlier measured size as stale, so the next size query recomputes it
            // rather than reusing a length measured before the fields were reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            // Starts from the base-class size and adds each string only when it is non-empty,
            // using the same test as writeTo, so the reported length matches the bytes actually
            // written. A keyword of "ab" costs one tag byte, one length byte and two data bytes,
            // four in all.
            int i = super.computeSerializedSize();
            if (!(this.keyword.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(1, this.keyword);
            if (!(this.copywritingUrl.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(2, this.copywritingUrl);
            return i;
        }

        @Override
        public ActivityProtos2.CopywritingInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    // readTag returns 0 once the input is used up, and case 0 turns that into the
                    // normal return of this message.
                    i = input.readTag();
                    switch (i)
                    {
                        // Tags not listed here go to parseUnknownField, which skips over the
                        // field. A true result breaks back to the loop for the next tag. A false
                        // result falls through into case 0 and ends the parse. Skipped fields are
                        // not stored anywhere, so they are missing when the message is written
                        // again.
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        // A tag packs field number and wire type as number << 3 | type. 10 is
                        // field 1 with wire type 2, the length-delimited form strings use. A field
                        // 1 arriving with another wire type has a different tag value, so it lands
                        // in default and is skipped rather than misread.
                        case 10:
                            this.keyword = input.readString();
                            break;
                        // 18 is field 2, length-delimited (2 << 3 | 2). If field 2 occurs twice,
                        // the later value overwrites the earlier one. Falling off the end of the
                        // switch without break just returns control to the loop.
                        case 18:
                            this.copywritingUrl = input.readString();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            // Empty strings are not written, so the receiver sees no field and keeps its own
            // default of "". After a round trip an explicit empty string and an unset one look the
            // same.
            if (!(this.keyword.equals("")))
                output.writeString(1, this.keyword);
            if (!(this.copywritingUrl.equals("")))
                output.writeString(2, this.copywritingUrl);
            super.writeTo(output);
        }
    }

    /**
     * Pairs a gift id with a count, both as int32 varints on fields 1 and 2. NickRecord uses
     * arrays of these.
     */
    public static final class GiftCount extends MessageNano
    {
        /**
         * A single zero-length array handed to every caller of emptyArray. volatile makes the
         * lazily stored reference visible to other threads as soon as it is written.
         */
        private static volatile GiftCount[] _emptyArray;
        public int giftId;
        public int giftNum;

        public GiftCount()
        {
            clear();
        }

        /**
         * Double-checked lazy setup. The unsynchronised test avoids taking the shared InternalNano
         * lock once the array exists. The second test inside the lock stops two threads that both
         * saw null from each creating one. One instance can be shared because a zero-length array
         * has no elements to change.
         */
        public static ActivityProtos2.GiftCount[] emptyArray()
        {
            if (_emptyArray == null)
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                        _emptyArray = new ActivityProtos2.GiftCount[0];
                }
            return _emptyArray;
        }

        public ActivityProtos2.GiftCount clear()
        {
            this.giftId = 0;
            this.giftNum = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            // int32 values use the plain varint form. A giftId of 5 takes one value byte, while a
            // negative one such as -1 is sign-extended and takes ten. Zero is skipped entirely,
            // and mergeFrom then leaves the field at its cleared value of 0.
            if (this.giftId != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            if (this.giftNum != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(2, this.giftNum);
            return i;
        }

        @Override
        public ActivityProtos2.GiftCount mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        // Tags 8 and 16 are fields 1 and 2 with wire type 0, the varint form.
                        case 8:
                            this.giftId = input.readInt32();
                            break;
                        case 16:
                            this.giftNum = input.readInt32();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            // These zero checks must stay identical to the ones in computeSerializedSize. When
            // this message is nested, the parent writes the computed size as a length prefix and
            // then calls writeTo; any difference leaves the prefix disagreeing with the bytes that
            // follow, and the receiver misparses the rest of the parent.
            if (this.giftId != 0)
                output.writeInt32(1, this.giftId);
            if (this.giftNum != 0)
                output.writeInt32(2, this.giftNum);
            super.writeTo(output);
        }
    }

    /**
     * A seven-field record whose field numbers follow the order in clear, not the alphabetical
     * declarations: id 1, playerId 2, playerNickname 3, gold 4, giftId 5, giftNum 6, msg 7. Every
     * int field is int32 except playerId, which is uint64.
     */
    public static final class GiftBroadcast extends MessageNano
    {
        public int gold;
        public int giftId;
        public int giftNum;
        public int id;
        public java.lang.String msg;
        /**
         * Field 2, sent as uint64. The long's 64 bits are treated as unsigned on the wire, so a
         * negative value survives the round trip unchanged but always takes ten bytes.
         */
        public long playerId;
        public java.lang.String playerNickname;

        public GiftBroadcast()
        {
            clear();
        }

        public ActivityProtos2.GiftBroadcast clear()
        {
            this.id = 0;
            this.playerId = 0L;
            this.playerNickname = "";
            this.gold = 0;
            this.giftId = 0;
            this.giftNum = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.id != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            // computeUInt64Size counts seven bits per varint byte. A playerId of 300 needs two
            // value bytes plus one tag byte, three in all; anything up to 127 needs one value
            // byte.
            if (this.playerId != 0L)
                i += CodedOutputByteBufferNano.computeUInt64Size(2, this.playerId);
            if (!(this.playerNickname.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(3, this.playerNickname);
            if (this.gold != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(4, this.gold);
            if (this.giftId != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(5, this.giftId);
            if (this.giftNum != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(6, this.giftNum);
            if (!(this.msg.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(7, this.msg);
            return i;
        }

        @Override
        public ActivityProtos2.GiftBroadcast mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.id = input.readInt32();
                            break;
                        case 16:
                            // readUInt64 returns the raw 64 bits, so any long written by
                            // writeUInt64 above comes back exactly, negative values included.
                            this.playerId = input.readUInt64();
                            break;
                        case 26:
                            this.playerNickname = input.readString();
                            break;
                        case 32:
                            this.gold = input.readInt32();
                            break;
                        case 40:
                            this.giftId = input.readInt32();
                            break;
                        case 48:
                            this.giftNum = input.readInt32();
                            break;
                        // 58 is field 7 (7 << 3 | 2). A string field that appears more than once
                        // keeps only its last value.
                        case 58:
                            this.msg = input.readString();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.id != 0)
                output.writeInt32(1, this.id);
            if (this.playerId != 0L)
                output.writeUInt64(2, this.playerId);
            if (!(this.playerNickname.equals("")))
                output.writeString(3, this.playerNickname);
            if (this.gold != 0)
                output.writeInt32(4, this.gold);
            if (this.giftId != 0)
                output.writeInt32(5, this.giftId);
            if (this.giftNum != 0)
                output.writeInt32(6, this.giftNum);
            if (!(this.msg.equals("")))
                output.writeString(7, this.msg);
            super.writeTo(output);
        }
    }

    /**
     * Carries a single int32 opType on field 1, left off the wire when zero.
     */
    public static final class OpTypeRequest extends MessageNano
    {
        public int opType;

        public OpTypeRequest()
        {
            clear();
        }

        public ActivityProtos2.OpTypeRequest clear()
        {
            this.opType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.opType != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.opType);
            return i;
        }

        @Override
        public ActivityProtos2.OpTypeRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            // opType is stored without any range check, so every int32 value read
                            // is kept as is.
                            this.opType = input.readInt32();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.opType != 0)
                output.writeInt32(1, this.opType);
            super.writeTo(output);
        }
    }

    /**
     * An AwardItem list on field 1 plus an int64 mtime on field 2. LuckOperation and OpListRequest
     * nest this message.
     */
    public static final class LuckPool extends MessageNano
    {
        public ActivityProtos2.AwardItem[] luckAwards;
        public long mtime;

        public LuckPool()
        {
            clear();
        }

        public ActivityProtos2.LuckPool clear()
        {
            // clear points luckAwards at the shared empty array rather than null, so readers can
            // take its length without a null test. The other methods still accept null and treat
            // it as an empty list.
            this.luckAwards = ActivityProtos2.AwardItem.emptyArray();
            this.mtime = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            // Each non-null element counts as its own field-1 entry: tag, length prefix, body. An
            // AwardItem with giftId 5, giftNum 2 and isFree true has a six-byte body and so costs
            // eight bytes here. null slots are skipped both here and in writeTo, so they disappear
            // from the output instead of causing an error.
            if ((this.luckAwards != null) && (this.luckAwards.length > 0))
                for (int j = 0; j < this.luckAwards.length; ++j)
                {
                    ActivityProtos2.AwardItem award = this.luckAwards[j];
                    if (award != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(1, award);
                }
            if (this.mtime != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(2, this.mtime);
            return i;
        }

        @Override
        public ActivityProtos2.LuckPool mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 10:
                            // getRepeatedFieldArrayLength counts how many consecutive entries with
                            // tag 10 start at this point, the current one included, and then
                            // restores the read position. The loop below can therefore read
                            // exactly that many entries.
                            int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int k = this.luckAwards == null ? 0 : this.luckAwards.length;
                            // The new array holds the existing elements followed by the run just
                            // counted, so each merge appends instead of replacing. With two stored
                            // awards and three consecutive tag-10 entries, j is 3, k is 2 and the
                            // new array has 5 slots.
                            ActivityProtos2.AwardItem[] newAwards = new ActivityProtos2.AwardItem[j + k];
                            if (k != 0)
                                System.arraycopy(this.luckAwards, 0, newAwards, 0, k);
                            // Continuing that example, slots 2 and 3 are read here. After each one
                            // readTag consumes the next entry's tag, whose value needs no check
                            // because the count above already established it is 10. Slot 4 is read
                            // after the loop with no readTag, since the outer loop reads whatever
                            // tag follows the run.
                            while (k < newAwards.length - 1)
                            {
                                newAwards[k] = new ActivityProtos2.AwardItem();
                                input.readMessage(newAwards[k]);
                                input.readTag();
                                ++k;
                            }
                            newAwards[k] = new ActivityProtos2.AwardItem();
                            input.readMessage(newAwards[k]);
                            this.luckAwards = newAwards;
                            break;
                        case 16:
                            // mtime is a plain int64 varint on tag 16. A negative value costs ten
                            // bytes, and zero is not sent.
                            this.mtime = input.readInt64();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if ((this.luckAwards != null) && (this.luckAwards.length > 0))
                for (int i = 0; i < this.luckAwards.length; ++i)
                {
                    ActivityProtos2.AwardItem award = this.luckAwards[i];
                    if (award != null)
                        output.writeMessage(1, award);
                }
            if (this.mtime != 0L)
                output.writeInt64(2, this.mtime);
            super.writeTo(output);
        }
    }

    /**
     * Two AwardItem lists, awards on field 1 and luckAwards on field 4, with an int32 gold on
     * field 2 and a restricted type on field 3 between them. Each list has its own copy of the
     * append logic, so entries never move from one list to the other.
     */
    public static final class AwardResult extends MessageNano
    {
        public ActivityProtos2.AwardItem[] awards;
        public int gold;
        public ActivityProtos2.AwardItem[] luckAwards;
        public int type;

        public AwardResult()
        {
            clear();
        }

        public ActivityProtos2.AwardResult clear()
        {
            this.awards = ActivityProtos2.AwardItem.emptyArray();
            this.gold = 0;
            this.type = 0;
            this.luckAwards = ActivityProtos2.AwardItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            // Both lists and the two scalars are added up in field order 1 to 4. Each list element
            // carries its own tag, so n items cost n tags.
            if ((this.awards != null) && (this.awards.length > 0))
                for (int j = 0; j < this.awards.length; ++j)
                {
                    ActivityProtos2.AwardItem award = this.awards[j];
                    if (award != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(1, award);
                }
            if (this.gold != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(2, this.gold);
            if (this.type != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            if ((this.luckAwards != null) && (this.luckAwards.length > 0))
                for (int k = 0; k < this.luckAwards.length; ++k)
                {
                    ActivityProtos2.AwardItem award = this.luckAwards[k];
                    if (award != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(4, award);
                }
            return i;
        }

        @Override
        public ActivityProtos2.AwardResult mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            // Same dispatch as the other messages, written with a single loop: break leaves the
            // switch, the do-while repeats, and only case 0 or a false result from
            // parseUnknownField returns.
            do
                switch (i = input.readTag())
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                        break;
                case 0:
                    return this;
                case 10:
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int k = this.awards == null ? 0 : this.awards.length;
                    // j covers only the current run of tag-10 entries. If awards entries are split
                    // by other fields, for instance awards, gold, awards, each run does its own
                    // grow and copy, and the array ends up in stream order.
                    ActivityProtos2.AwardItem[] newAwards = new ActivityProtos2.AwardItem[j + k];
                    if (k != 0)
                        System.arraycopy(this.awards, 0, newAwards, 0, k);
                    while (k < newAwards.length - 1)
                    {
                        newAwards[k] = new ActivityProtos2.AwardItem();
                        input.readMessage(newAwards[k]);
                        input.readTag();
                        ++k;
                    }
                    newAwards[k] = new ActivityProtos2.AwardItem();
                    input.readMessage(newAwards[k]);
                    this.awards = newAwards;
                    break;
                case 16:
                    this.gold = input.readInt32();
                    break;
                case 24:
                    // The value is consumed from the stream even when the check below rejects it.
                    // A 5 on the wire leaves type as it was, 0 after clear.
                    int m = input.readInt32();
                    // unknown enum values are ignored
                    switch (m)
                    {
                    default:
                        break;
                    case 0:
                    case 1:
                    case 2:
                        // Only 0, 1 and 2 get this far. writeTo does not apply the same test, so a
                        // value set directly by a caller, say 7, is still sent.
                        this.type = m;
                    }
                    break;
                case 34:
                    // 34 is field 4 length-delimited (4 << 3 | 2). Here n and i1 do what j and k
                    // do for awards, and they fill luckAwards in the same way.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i1 = this.luckAwards == null ? 0 : this.luckAwards.length;
                    ActivityProtos2.AwardItem[] newLuckAwards = new ActivityProtos2.AwardItem[n + i1];
                    if (i1 != 0)
                        System.arraycopy(this.luckAwards, 0, newLuckAwards, 0, i1);
                    while (i1 < newLuckAwards.length - 1)
                    {
                        newLuckAwards[i1] = new ActivityProtos2.AwardItem();
                        input.readMessage(newLuckAwards[i1]);
                        input.readTag();
                        ++i1;
                    }
                    newLuckAwards[i1] = new ActivityProtos2.AwardItem();
                    input.readMessage(newLuckAwards[i1]);
                    this.luckAwards = newLuckAwards;
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            // Write order matches the size order above: awards, gold, type, then luckAwards, with
            // null elements left out in both places.
            if ((this.awards != null) && (this.awards.length > 0))
                for (int i = 0; i < this.awards.length; ++i)
                {
                    ActivityProtos2.AwardItem award = this.awards[i];
                    if (award != null)
                        output.writeMessage(1, award);
                }
            if (this.gold != 0)
                output.writeInt32(2, this.gold);
            if (this.type != 0)
                output.writeInt32(3, this.type);
            if ((this.luckAwards != null) && (this.luckAwards.length > 0))
                for (int j = 0; j < this.luckAwards.length; ++j)
                {
                    ActivityProtos2.AwardItem luckAward = this.luckAwards[j];
                    if (luckAward != null)
                        output.writeMessage(4, luckAward);
                }
            super.writeTo(output);
        }
    }

    /**
     * The element type of every award list in this file: a gift id, a count and a free flag. Ids
     * and counts go on the wire as uint32 varints.
     */
    public static final class AwardItem extends MessageNano
    {
        private static volatile AwardItem[] _emptyArray;
        public int giftId;
        public int giftNum;
        public boolean isFree;

        public AwardItem()
        {
            clear();
        }

        public static ActivityProtos2.AwardItem[] emptyArray()
        {
            if (_emptyArray == null)
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                        _emptyArray = new ActivityProtos2.AwardItem[0];
                }
            return _emptyArray;
        }

        public ActivityProtos2.AwardItem clear()
        {
            this.giftId = 0;
            this.giftNum = 0;
            this.isFree = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            // computeUInt32Size reads the int as an unsigned 32-bit number, so -1 costs five value
            // bytes rather than the ten an int32 field would need. readUInt32 returns the same bit
            // pattern, so the value comes back as -1.
            if (this.giftId != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(1, this.giftId);
            if (this.giftNum != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(2, this.giftNum);
            // Only true is sent, as one tag byte and one value byte. false and absent cannot be
            // told apart after a round trip.
            if (this.isFree)
                i += CodedOutputByteBufferNano.computeBoolSize(3, this.isFree);
            return i;
        }

        @Override
        public ActivityProtos2.AwardItem mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.giftId = input.readUInt32();
                            break;
                        case 16:
                            this.giftNum = input.readUInt32();
                            break;
                        case 24:
                            // Tag 24 is field 3 varint. readBool treats any nonzero varint as
                            // true, so a sender writing 2 still yields true.
                            this.isFree = input.readBool();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.giftId != 0)
                output.writeUInt32(1, this.giftId);
            if (this.giftNum != 0)
                output.writeUInt32(2, this.giftNum);
            if (this.isFree)
                output.writeBool(3, this.isFree);
            super.writeTo(output);
        }
    }

    /**
     * Sixteen fields numbered 1 to 16 in clear order: two int32 (id, type), one bool (status), two
     * int64 (startTime, endTime) and eleven strings. Every string must be non-null when the
     * message is sized or written.
     */
    public static final class Theme extends MessageNano
    {
        /**
         * The shared empty Theme array that ThemeList.clear installs as its default.
         */
        private static volatile Theme[] _emptyArray;
        public java.lang.String androidUrl;
        public java.lang.String buyCol;
        public long endTime;
        public int id;
        public java.lang.String iosUrl;
        public java.lang.String key;
        public java.lang.String name;
        public java.lang.String offCol;
        public java.lang.String onCol;
        public java.lang.String pcUrl;
        public java.lang.String progressBackgCol;
        public java.lang.String progressBorderCol;
        public java.lang.String progressCol;
        public long startTime;
        public boolean status;
        public int type;

        public Theme()
        {
            clear();
        }

        public static ActivityProtos2.Theme[] emptyArray()
        {
            if (_emptyArray == null)
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                        _emptyArray = new ActivityProtos2.Theme[0];
                }
            return _emptyArray;
        }

        public ActivityProtos2.Theme clear()
        {
            this.id = 0;
            this.name = "";
            this.type = 0;
            this.status = false;
            this.startTime = 0L;
            this.endTime = 0L;
            this.key = "";
            this.iosUrl = "";
            this.androidUrl = "";
            this.pcUrl = "";
            this.progressCol = "";
            this.progressBorderCol = "";
            this.progressBackgCol = "";
            this.buyCol = "";
            this.onCol = "";
            this.offCol = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.id != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            if (!(this.name.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            if (this.type != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            // status is counted only when true, as two bytes.
            if (this.status)
                i += CodedOutputByteBufferNano.computeBoolSize(4, this.status);
            // The times are int64 varints. A value around 1.7e12 lies between 2^35 and 2^42 and so
            // takes six value bytes.
            if (this.startTime != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(5, this.startTime);
            if (this.endTime != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(6, this.endTime);
            if (!(this.key.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(7, this.key);
            if (!(this.iosUrl.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(8, this.iosUrl);
            if (!(this.androidUrl.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(9, this.androidUrl);
            if (!(this.pcUrl.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(10, this.pcUrl);
            if (!(this.progressCol.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(11, this.progressCol);
            if (!(this.progressBorderCol.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(12, this.progressBorderCol);
            if (!(this.progressBackgCol.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(13, this.progressBackgCol);
            if (!(this.buyCol.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(14, this.buyCol);
            if (!(this.onCol.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(15, this.onCol);
            // Field 16 needs a two-byte tag: 16 << 3 | 2 is 130, which is above 127, so
            // computeStringSize counts two tag bytes here where fields 1 to 15 use one.
            if (!(this.offCol.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(16, this.offCol);
            return i;
        }

        @Override
        public ActivityProtos2.Theme mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            // Single-loop dispatch like AwardResult's. Every known tag ends in break except the
            // last case, which simply reaches the end of the switch.
            do
                switch (i = input.readTag())
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                        break;
                case 0:
                    return this;
                case 8:
                    this.id = input.readInt32();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 24:
                    // type is read as a plain int32 with no value filter, unlike AwardResult.type
                    // and OpenState.type.
                    this.type = input.readInt32();
                    break;
                case 32:
                    this.status = input.readBool();
                    break;
                case 40:
                    this.startTime = input.readInt64();
                    break;
                case 48:
                    this.endTime = input.readInt64();
                    break;
                case 58:
                    this.key = input.readString();
                    break;
                case 66:
                    this.iosUrl = input.readString();
                    break;
                case 74:
                    this.androidUrl = input.readString();
                    break;
                case 82:
                    this.pcUrl = input.readString();
                    break;
                case 90:
                    this.progressCol = input.readString();
                    break;
                case 98:
                    this.progressBorderCol = input.readString();
                    break;
                case 106:
                    this.progressBackgCol = input.readString();
                    break;
                case 114:
                    this.buyCol = input.readString();
                    break;
                case 122:
                    this.onCol = input.readString();
                    break;
                // 130 is the two-byte tag of field 16. readTag returns it already decoded, so the
                // case compares against 130 and not against the separate bytes.
                case 130:
                    this.offCol = input.readString();
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.id != 0)
                output.writeInt32(1, this.id);
            if (!(this.name.equals("")))
                output.writeString(2, this.name);
            if (this.type != 0)
                output.writeInt32(3, this.type);
            if (this.status)
                output.writeBool(4, this.status);
            if (this.startTime != 0L)
                output.writeInt64(5, this.startTime);
            if (this.endTime != 0L)
                output.writeInt64(6, this.endTime);
            if (!(this.key.equals("")))
                output.writeString(7, this.key);
            if (!(this.iosUrl.equals("")))
                output.writeString(8, this.iosUrl);
            if (!(this.androidUrl.equals("")))
                output.writeString(9, this.androidUrl);
            if (!(this.pcUrl.equals("")))
                output.writeString(10, this.pcUrl);
            if (!(this.progressCol.equals("")))
                output.writeString(11, this.progressCol);
            if (!(this.progressBorderCol.equals("")))
                output.writeString(12, this.progressBorderCol);
            if (!(this.progressBackgCol.equals("")))
                output.writeString(13, this.progressBackgCol);
            if (!(this.buyCol.equals("")))
                output.writeString(14, this.buyCol);
            if (!(this.onCol.equals("")))
                output.writeString(15, this.onCol);
            if (!(this.offCol.equals("")))
                output.writeString(16, this.offCol);
            super.writeTo(output);
        }
    }

    /**
     * Pairs an int32 opType on field 1 with an optional CountdownLimit on field 2.
     */
    public static final class ShiftOperation extends MessageNano
    {
        public int opType;
        public ActivityProtos2.CountdownLimit shift;

        public ShiftOperation()
        {
            clear();
        }

        public ActivityProtos2.ShiftOperation clear()
        {
            this.opType = 0;
            // null means field 2 is absent. computeSerializedSize and writeTo both skip it in that
            // case, and mergeFrom creates the object only when the field arrives.
            this.shift = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.opType != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.opType);
            if (this.shift != null)
                i += CodedOutputByteBufferNano.computeMessageSize(2, this.shift);
            return i;
        }

        @Override
        public ActivityProtos2.ShiftOperation mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.opType = input.readInt32();
                            break;
                        case 18:
                            // A repeated field 2 is merged into the existing CountdownLimit
                            // instead of replacing it. Values in the later occurrence overwrite
                            // the earlier ones field by field, and fields missing from it keep
                            // their earlier values.
                            if (this.shift == null)
                                this.shift = new ActivityProtos2.CountdownLimit();
                            // readMessage reads the length prefix and limits the nested mergeFrom
                            // to that many bytes. The sub-message therefore sees its own end as
                            // tag 0 and returns, and the outer parse resumes right after it.
                            input.readMessage(this.shift);
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.opType != 0)
                output.writeInt32(1, this.opType);
            if (this.shift != null)
                output.writeMessage(2, this.shift);
            super.writeTo(output);
        }
    }

    /**
     * Three int64 values, num on field 1, maxNum on field 2 and timeout on field 3, each left out
     * when zero. No relation between num and maxNum is checked here.
     */
    public static final class CountdownLimit extends MessageNano
    {
        public long maxNum;
        public long num;
        public long timeout;

        public CountdownLimit()
        {
            clear();
        }

        public ActivityProtos2.CountdownLimit clear()
        {
            this.num = 0L;
            this.maxNum = 0L;
            this.timeout = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.num != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(1, this.num);
            if (this.maxNum != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(2, this.maxNum);
            if (this.timeout != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(3, this.timeout);
            return i;
        }

        @Override
        public ActivityProtos2.CountdownLimit mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.num = input.readInt64();
                            break;
                        case 16:
                            this.maxNum = input.readInt64();
                            break;
                        case 24:
                            this.timeout = input.readInt64();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.num != 0L)
                output.writeInt64(1, this.num);
            if (this.maxNum != 0L)
                output.writeInt64(2, this.maxNum);
            if (this.timeout != 0L)
                output.writeInt64(3, this.timeout);
            super.writeTo(output);
        }
    }

    /**
     * Thirteen fields with mixed encodings: playerId and playerId2 as sint64, awardId and freeId
     * as sint32, awardNum, roomId and roomId2 as int64, freeNum and bgType as int32, three
     * strings, and an AwardItem list on field 13.
     */
    public static final class LotteryRoomInfo extends MessageNano
    {
        public int awardId;
        public long awardNum;
        public int bgType;
        public int freeId;
        public int freeNum;
        public ActivityProtos2.AwardItem[] luckAwards;
        public java.lang.String msg;
        public long playerId;
        public long playerId2;
        public java.lang.String playerNickname;
        public long roomId;
        public long roomId2;
        public java.lang.String roomName;

        public LotteryRoomInfo()
        {
            clear();
        }

        public ActivityProtos2.LotteryRoomInfo clear()
        {
            this.playerId = 0L;
            this.playerId2 = 0L;
            this.playerNickname = "";
            this.awardId = 0;
            this.awardNum = 0L;
            this.msg = "";
            this.freeId = 0;
            this.freeNum = 0;
            this.roomId = 0L;
            this.roomId2 = 0L;
            this.roomName = "";
            this.bgType = 0;
            this.luckAwards = ActivityProtos2.AwardItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            // sint64 uses zigzag encoding, which maps 0, -1, 1, -2 to 0, 1, 2, 3. A playerId of -1
            // therefore takes one byte here against ten as int64. The reader must also use
            // readSInt64: plain readInt64 on the same bytes would turn -1 into 1.
            if (this.playerId != 0L)
                i += CodedOutputByteBufferNano.computeSInt64Size(1, this.playerId);
            if (this.playerId2 != 0L)
                i += CodedOutputByteBufferNano.computeSInt64Size(2, this.playerId2);
            if (!(this.playerNickname.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(3, this.playerNickname);
            // awardId and freeId are zigzag sint32, so -3 is sent as 5 in a single byte.
            if (this.awardId != 0)
                i += CodedOutputByteBufferNano.computeSInt32Size(4, this.awardId);
            if (this.awardNum != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(5, this.awardNum);
            if (!(this.msg.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(6, this.msg);
            if (this.freeId != 0)
                i += CodedOutputByteBufferNano.computeSInt32Size(7, this.freeId);
            if (this.freeNum != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(8, this.freeNum);
            if (this.roomId != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(9, this.roomId);
            if (this.roomId2 != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(10, this.roomId2);
            if (!(this.roomName.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(11, this.roomName);
            if (this.bgType != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(12, this.bgType);
            if ((this.luckAwards != null) && (this.luckAwards.length > 0))
                for (int j = 0; j < this.luckAwards.length; ++j)
                {
                    ActivityProtos2.AwardItem award = this.luckAwards[j];
                    if (award != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(13, award);
                }
            return i;
        }

        @Override
        public ActivityProtos2.LotteryRoomInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            // Fields are decoded here with the same single-loop dispatch; each case must use the
            // read method that matches its write method in writeTo.
            do
                switch (i = input.readTag())
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                        break;
                case 0:
                    return this;
                case 8:
                    // Tag 8 is field 1 varint. Zigzag decoding is the only thing that sets this
                    // field apart from roomId, which has the same wire type but is read with
                    // readInt64.
                    this.playerId = input.readSInt64();
                    break;
                case 16:
                    this.playerId2 = input.readSInt64();
                    break;
                case 26:
                    this.playerNickname = input.readString();
                    break;
                case 32:
                    this.awardId = input.readSInt32();
                    break;
                case 40:
                    this.awardNum = input.readInt64();
                    break;
                case 50:
                    this.msg = input.readString();
                    break;
                case 56:
                    this.freeId = input.readSInt32();
                    break;
                case 64:
                    this.freeNum = input.readInt32();
                    break;
                case 72:
                    this.roomId = input.readInt64();
                    break;
                case 80:
                    this.roomId2 = input.readInt64();
                    break;
                case 90:
                    this.roomName = input.readString();
                    break;
                case 96:
                    // Accepted bgType values are 0 to 3. Any other value is consumed but leaves
                    // bgType unchanged.
                    int j = input.readInt32();
                    // unknown enum values are ignored
                    switch (j)
                    {
                    default:
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.bgType = j;
                    }
                    break;
                case 106:
                    // 106 is field 13 length-delimited (13 << 3 | 2). The append works as in
                    // LuckPool: count the run, copy the old slots, read the new ones.
                    int k = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                    int l = this.luckAwards == null ? 0 : this.luckAwards.length;
                    ActivityProtos2.AwardItem[] newAwards = new ActivityProtos2.AwardItem[k + l];
                    if (l != 0)
                        System.arraycopy(this.luckAwards, 0, newAwards, 0, l);
                    while (l < newAwards.length - 1)
                    {
                        newAwards[l] = new ActivityProtos2.AwardItem();
                        input.readMessage(newAwards[l]);
                        input.readTag();
                        ++l;
                    }
                    newAwards[l] = new ActivityProtos2.AwardItem();
                    input.readMessage(newAwards[l]);
                    this.luckAwards = newAwards;
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.playerId != 0L)
                output.writeSInt64(1, this.playerId);
            if (this.playerId2 != 0L)
                output.writeSInt64(2, this.playerId2);
            if (!(this.playerNickname.equals("")))
                output.writeString(3, this.playerNickname);
            if (this.awardId != 0)
                output.writeSInt32(4, this.awardId);
            if (this.awardNum != 0L)
                output.writeInt64(5, this.awardNum);
            if (!(this.msg.equals("")))
                output.writeString(6, this.msg);
            if (this.freeId != 0)
                output.writeSInt32(7, this.freeId);
            if (this.freeNum != 0)
                output.writeInt32(8, this.freeNum);
            if (this.roomId != 0L)
                output.writeInt64(9, this.roomId);
            if (this.roomId2 != 0L)
                output.writeInt64(10, this.roomId2);
            if (!(this.roomName.equals("")))
                output.writeString(11, this.roomName);
            if (this.bgType != 0)
                output.writeInt32(12, this.bgType);
            if ((this.luckAwards != null) && (this.luckAwards.length > 0))
                for (int i = 0; i < this.luckAwards.length; ++i)
                {
                    ActivityProtos2.AwardItem award = this.luckAwards[i];
                    if (award != null)
                        output.writeMessage(13, award);
                }
            super.writeTo(output);
        }
    }

    /**
     * Holds one status code limited to the three constants below. mergeFrom drops any other number
     * and keeps the previous status.
     */
    public static final class NoticeShiftState extends MessageNano
    {
        /**
         * The three constants are exactly the values accepted in mergeFrom. A new constant without
         * a matching case there would be dropped on every parse.
         */
        public static final int NOTICE_SHIFT_OFF = 2;
        public static final int NOTICE_SHIFT_ON = 1;
        public static final int UNKNOW = 0;
        public int status;

        public NoticeShiftState()
        {
            clear();
        }

        public ActivityProtos2.NoticeShiftState clear()
        {
            this.status = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.status != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            return i;
        }

        @Override
        public ActivityProtos2.NoticeShiftState mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                switch (i = input.readTag())
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                        break;
                case 0:
                    return this;
                case 8:
                    int j = input.readInt32();
                    // Same filter as the commented enum fields: 0, 1 and 2 are kept, anything else
                    // is read and discarded.
                    switch (j)
                    {
                    default:
                        break;
                    case 0:
                    case 1:
                    case 2:
                        this.status = j;
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.status != 0)
                output.writeInt32(1, this.status);
            super.writeTo(output);
        }
    }

    /**
     * A player id (int64, field 1) and an operation code (field 2) limited to the four constants
     * below.
     */
    public static final class NoticeOperRequest extends MessageNano
    {
        public static final int GET_NOTICE_STATUS = 3;
        public static final int TURN_OFF_NOTICE = 2;
        public static final int TURN_ON_NOTICE = 1;
        public static final int UNKNOW = 0;
        public int oper;
        public long playerId;

        public NoticeOperRequest()
        {
            clear();
        }

        public ActivityProtos2.NoticeOperRequest clear()
        {
            this.playerId = 0L;
            this.oper = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.playerId != 0L)
                i += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            if (this.oper != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(2, this.oper);
            return i;
        }

        @Override
        public ActivityProtos2.NoticeOperRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.playerId = input.readInt64();
                            break;
                        case 16:
                            // Values 0 to 3 match UNKNOW through GET_NOTICE_STATUS. Any other
                            // value leaves oper unchanged.
                            int j = input.readInt32();
                            // unknown enum values are ignored
                            switch (j)
                            {
                            default:
                                break;
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.oper = j;
                            }
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.playerId != 0L)
                output.writeInt64(1, this.playerId);
            if (this.oper != 0)
                output.writeInt32(2, this.oper);
            super.writeTo(output);
        }
    }

    /**
     * Pairs opType with an optional LuckPool on field 2. Parsing that pool recurses into
     * LuckPool.mergeFrom and from there into AwardItem.
     */
    public static final class LuckOperation extends MessageNano
    {
        public ActivityProtos2.LuckPool luck;
        public int opType;

        public LuckOperation()
        {
            clear();
        }

        public ActivityProtos2.LuckOperation clear()
        {
            this.opType = 0;
            this.luck = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.opType != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.opType);
            if (this.luck != null)
                i += CodedOutputByteBufferNano.computeMessageSize(2, this.luck);
            return i;
        }

        @Override
        public ActivityProtos2.LuckOperation mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.opType = input.readInt32();
                            break;
                        case 18:
                            // A second field 2 merges into the same LuckPool. Its luckAwards array
                            // grows by the new entries rather than being replaced, while a new
                            // mtime overwrites the old one.
                            if (this.luck == null)
                                this.luck = new ActivityProtos2.LuckPool();
                            input.readMessage(this.luck);
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.opType != 0)
                output.writeInt32(1, this.opType);
            if (this.luck != null)
                output.writeMessage(2, this.luck);
            super.writeTo(output);
        }
    }

    /**
     * A sint64 id, a name, three uint32 counters (level, resTime, gapVal), icon and desc strings,
     * and an AwardItem list named itmes on field 8.
     */
    public static final class LevelInfo extends MessageNano
    {
        private static volatile LevelInfo[] _emptyArray;
        public java.lang.String desc;
        public int gapVal;
        public java.lang.String icon;
        public long id;
        /**
         * Field 8. The name itmes is used in the same form in clear, sizing, writing and parsing.
         */
        public ActivityProtos2.AwardItem[] itmes;
        public int level;
        public java.lang.String name;
        public int resTime;

        public LevelInfo()
        {
            clear();
        }

        public static ActivityProtos2.LevelInfo[] emptyArray()
        {
            if (_emptyArray == null)
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                        _emptyArray = new ActivityProtos2.LevelInfo[0];
                }
            return _emptyArray;
        }

        public ActivityProtos2.LevelInfo clear()
        {
            this.id = 0L;
            this.name = "";
            this.level = 0;
            this.resTime = 0;
            this.gapVal = 0;
            this.icon = "";
            this.desc = "";
            this.itmes = ActivityProtos2.AwardItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.id != 0L)
                i += CodedOutputByteBufferNano.computeSInt64Size(1, this.id);
            if (!(this.name.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            // The uint32 fields take the int as unsigned: values 0 to 127 need one byte, and
            // negative ints need five.
            if (this.level != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(3, this.level);
            if (this.resTime != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(4, this.resTime);
            if (this.gapVal != 0)
                i += CodedOutputByteBufferNano.computeUInt32Size(5, this.gapVal);
            if (!(this.icon.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(6, this.icon);
            if (!(this.desc.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(7, this.desc);
            if ((this.itmes != null) && (this.itmes.length > 0))
                for (int j = 0; j < this.itmes.length; ++j)
                {
                    ActivityProtos2.AwardItem award = this.itmes[j];
                    if (award != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(8, award);
                }
            return i;
        }

        @Override
        public ActivityProtos2.LevelInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            // LevelInfo entries are parsed with the same single-loop dispatch; the id on tag 8 is
            // zigzag-decoded to match writeSInt64.
            do
                switch (i = input.readTag())
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                        break;
                case 0:
                    return this;
                case 8:
                    this.id = input.readSInt64();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 24:
                    this.level = input.readUInt32();
                    break;
                case 32:
                    this.resTime = input.readUInt32();
                    break;
                case 40:
                    this.gapVal = input.readUInt32();
                    break;
                case 50:
                    this.icon = input.readString();
                    break;
                case 58:
                    this.desc = input.readString();
                    break;
                case 66:
                    // 66 is field 8 length-delimited (8 << 3 | 2).
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int k = this.itmes == null ? 0 : this.itmes.length;
                    ActivityProtos2.AwardItem[] newItems = new ActivityProtos2.AwardItem[j + k];
                    if (k != 0)
                        System.arraycopy(this.itmes, 0, newItems, 0, k);
                    while (k < newItems.length - 1)
                    {
                        newItems[k] = new ActivityProtos2.AwardItem();
                        input.readMessage(newItems[k]);
                        input.readTag();
                        ++k;
                    }
                    newItems[k] = new ActivityProtos2.AwardItem();
                    input.readMessage(newItems[k]);
                    this.itmes = newItems;
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.id != 0L)
                output.writeSInt64(1, this.id);
            if (!(this.name.equals("")))
                output.writeString(2, this.name);
            if (this.level != 0)
                output.writeUInt32(3, this.level);
            if (this.resTime != 0)
                output.writeUInt32(4, this.resTime);
            if (this.gapVal != 0)
                output.writeUInt32(5, this.gapVal);
            if (!(this.icon.equals("")))
                output.writeString(6, this.icon);
            if (!(this.desc.equals("")))
                output.writeString(7, this.desc);
            if ((this.itmes != null) && (this.itmes.length > 0))
                for (int i = 0; i < this.itmes.length; ++i)
                {
                    ActivityProtos2.AwardItem award = this.itmes[i];
                    if (award != null)
                        output.writeMessage(8, award);
                }
            super.writeTo(output);
        }
    }

    /**
     * Carries a single int32 num on field 1, sent only when nonzero.
     */
    public static final class CountMessage extends MessageNano
    {
        public int num;

        public CountMessage()
        {
            clear();
        }

        public ActivityProtos2.CountMessage clear()
        {
            this.num = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.num != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.num);
            return i;
        }

        @Override
        public ActivityProtos2.CountMessage mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.num = input.readInt32();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.num != 0)
                output.writeInt32(1, this.num);
            super.writeTo(output);
        }
    }

    /**
     * Two int32 values, num on field 1 and gold on field 2, each sent only when nonzero.
     */
    public static final class GoldReward extends MessageNano
    {
        public int gold;
        public int num;

        public GoldReward()
        {
            clear();
        }

        public ActivityProtos2.GoldReward clear()
        {
            this.num = 0;
            this.gold = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.num != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.num);
            if (this.gold != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(2, this.gold);
            return i;
        }

        @Override
        public ActivityProtos2.GoldReward mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.num = input.readInt32();
                            break;
                        case 16:
                            this.gold = input.readInt32();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.num != 0)
                output.writeInt32(1, this.num);
            if (this.gold != 0)
                output.writeInt32(2, this.gold);
            super.writeTo(output);
        }
    }

    /**
     * An opType on field 1 and a repeated LevelInfo on field 2. Each LevelInfo carries its own
     * AwardItem list, so parsing goes three messages deep.
     */
    public static final class LuckyGiftListResponse extends MessageNano
    {
        public ActivityProtos2.LevelInfo[] list;
        public int opType;

        public LuckyGiftListResponse()
        {
            clear();
        }

        public ActivityProtos2.LuckyGiftListResponse clear()
        {
            this.opType = 0;
            this.list = ActivityProtos2.LevelInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.opType != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.opType);
            if ((this.list != null) && (this.list.length > 0))
                for (int j = 0; j < this.list.length; ++j)
                {
                    ActivityProtos2.LevelInfo levelInfo = this.list[j];
                    if (levelInfo != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(2, levelInfo);
                }
            return i;
        }

        @Override
        public ActivityProtos2.LuckyGiftListResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.opType = input.readInt32();
                            break;
                        case 18:
                            // Same append procedure as the award lists, but each slot gets a
                            // LevelInfo. A response with two separate runs of tag 18 ends with
                            // both runs in one array, in arrival order.
                            int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            int k = this.list == null ? 0 : this.list.length;
                            ActivityProtos2.LevelInfo[] newList = new ActivityProtos2.LevelInfo[j + k];
                            if (k != 0)
                                System.arraycopy(this.list, 0, newList, 0, k);
                            while (k < newList.length - 1)
                            {
                                newList[k] = new ActivityProtos2.LevelInfo();
                                input.readMessage(newList[k]);
                                input.readTag();
                                ++k;
                            }
                            newList[k] = new ActivityProtos2.LevelInfo();
                            input.readMessage(newList[k]);
                            this.list = newList;
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.opType != 0)
                output.writeInt32(1, this.opType);
            if ((this.list != null) && (this.list.length > 0))
                for (int i = 0; i < this.list.length; ++i)
                {
                    ActivityProtos2.LevelInfo levelInfo = this.list[i];
                    if (levelInfo != null)
                        output.writeMessage(2, levelInfo);
                }
            super.writeTo(output);
        }
    }

    /**
     * Carries a single string on field 1, omitted when empty.
     */
    public static final class MessageText extends MessageNano
    {
        public java.lang.String msg;

        public MessageText()
        {
            clear();
        }

        public ActivityProtos2.MessageText clear()
        {
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (!(this.msg.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            return i;
        }

        @Override
        public ActivityProtos2.MessageText mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 10:
                            this.msg = input.readString();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (!(this.msg.equals("")))
                output.writeString(1, this.msg);
            super.writeTo(output);
        }
    }

    /**
     * A repeated Theme on field 1. Its default is the shared array from Theme.emptyArray.
     */
    public static final class ThemeList extends MessageNano
    {
        public ActivityProtos2.Theme[] themes;

        public ThemeList()
        {
            clear();
        }

        public ActivityProtos2.ThemeList clear()
        {
            this.themes = ActivityProtos2.Theme.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((this.themes != null) && (this.themes.length > 0))
                for (int j = 0; j < this.themes.length; ++j)
                {
                    ActivityProtos2.Theme theme = this.themes[j];
                    if (theme != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(1, theme);
                }
            return i;
        }

        @Override
        public ActivityProtos2.ThemeList mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 10:
                            // With the stored array empty, k is 0. Three consecutive tag-10
                            // entries give j 3 and a three-slot array: slots 0 and 1 are read
                            // inside the loop, slot 2 after it.
                            int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int k = this.themes == null ? 0 : this.themes.length;
                            ActivityProtos2.Theme[] newThemes = new ActivityProtos2.Theme[j + k];
                            if (k != 0)
                                System.arraycopy(this.themes, 0, newThemes, 0, k);
                            while (k < newThemes.length - 1)
                            {
                                newThemes[k] = new ActivityProtos2.Theme();
                                input.readMessage(newThemes[k]);
                                input.readTag();
                                ++k;
                            }
                            newThemes[k] = new ActivityProtos2.Theme();
                            input.readMessage(newThemes[k]);
                            this.themes = newThemes;
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if ((this.themes != null) && (this.themes.length > 0))
                for (int i = 0; i < this.themes.length; ++i)
                {
                    ActivityProtos2.Theme theme = this.themes[i];
                    if (theme != null)
                        output.writeMessage(1, theme);
                }
            super.writeTo(output);
        }
    }

    /**
     * A nickname on field 1 and a repeated GiftCount on field 2. RecordList holds arrays of these.
     */
    public static final class NickRecord extends MessageNano
    {
        private static volatile NickRecord[] _emptyArray;
        public ActivityProtos2.GiftCount[] items;
        public java.lang.String nickName;

        public NickRecord()
        {
            clear();
        }

        public static ActivityProtos2.NickRecord[] emptyArray()
        {
            if (_emptyArray == null)
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                        _emptyArray = new ActivityProtos2.NickRecord[0];
                }
            return _emptyArray;
        }

        public ActivityProtos2.NickRecord clear()
        {
            this.nickName = "";
            this.items = ActivityProtos2.GiftCount.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (!(this.nickName.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(1, this.nickName);
            if ((this.items != null) && (this.items.length > 0))
                for (int j = 0; j < this.items.length; ++j)
                {
                    ActivityProtos2.GiftCount giftCount = this.items[j];
                    if (giftCount != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(2, giftCount);
                }
            return i;
        }

        @Override
        public ActivityProtos2.NickRecord mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            // Parses nickName and the GiftCount run with the same single-loop dispatch as the
            // other list holders.
            do
                switch (i = input.readTag())
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                        break;
                case 0:
                    return this;
                case 10:
                    this.nickName = input.readString();
                    break;
                case 18:
                    // 18 is field 2 length-delimited. Each GiftCount body is parsed within its own
                    // length limit by readMessage.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int k = this.items == null ? 0 : this.items.length;
                    ActivityProtos2.GiftCount[] newItems = new ActivityProtos2.GiftCount[j + k];
                    if (k != 0)
                        System.arraycopy(this.items, 0, newItems, 0, k);
                    while (k < newItems.length - 1)
                    {
                        newItems[k] = new ActivityProtos2.GiftCount();
                        input.readMessage(newItems[k]);
                        input.readTag();
                        ++k;
                    }
                    newItems[k] = new ActivityProtos2.GiftCount();
                    input.readMessage(newItems[k]);
                    this.items = newItems;
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (!(this.nickName.equals("")))
                output.writeString(1, this.nickName);
            if ((this.items != null) && (this.items.length > 0))
                for (int i = 0; i < this.items.length; ++i)
                {
                    ActivityProtos2.GiftCount giftCount = this.items[i];
                    if (giftCount != null)
                        output.writeMessage(2, giftCount);
                }
            super.writeTo(output);
        }
    }

    /**
     * Has no fields. clear only marks the size stale, no size or write override is given, so the
     * base class decides the encoding, and mergeFrom skips every field until the input ends.
     */
    public static final class EmptyNotice extends MessageNano
    {
        public EmptyNotice()
        {
            clear();
        }

        public ActivityProtos2.EmptyNotice clear()
        {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public ActivityProtos2.EmptyNotice mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            while (true)
            {
                int i = input.readTag();
                switch (i)
                {
                case 0:
                    return this;
                default:
                    // Here the test is inverted, returning on false directly instead of falling
                    // into case 0; the outcome is the same as in the messages above.
                    if (!WireFormatNano.parseUnknownField(input, i))
                        return this;
                }
            }
        }
    }

    /**
     * A repeated NickRecord on field 1, held in an array named msg.
     */
    public static final class RecordList extends MessageNano
    {
        public ActivityProtos2.NickRecord[] msg;

        public RecordList()
        {
            clear();
        }

        public ActivityProtos2.RecordList clear()
        {
            this.msg = ActivityProtos2.NickRecord.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if ((this.msg != null) && (this.msg.length > 0))
                for (int j = 0; j < this.msg.length; ++j)
                {
                    ActivityProtos2.NickRecord record = this.msg[j];
                    if (record != null)
                        i += CodedOutputByteBufferNano.computeMessageSize(1, record);
                }
            return i;
        }

        @Override
        public ActivityProtos2.RecordList mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 10:
                            // Same count, copy and append steps as ThemeList, with NickRecord
                            // slots. Each record's own GiftCount list is parsed inside
                            // readMessage.
                            int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int k = this.msg == null ? 0 : this.msg.length;
                            ActivityProtos2.NickRecord[] newRecords = new ActivityProtos2.NickRecord[j + k];
                            if (k != 0)
                                System.arraycopy(this.msg, 0, newRecords, 0, k);
                            while (k < newRecords.length - 1)
                            {
                                newRecords[k] = new ActivityProtos2.NickRecord();
                                input.readMessage(newRecords[k]);
                                input.readTag();
                                ++k;
                            }
                            newRecords[k] = new ActivityProtos2.NickRecord();
                            input.readMessage(newRecords[k]);
                            this.msg = newRecords;
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if ((this.msg != null) && (this.msg.length > 0))
                for (int i = 0; i < this.msg.length; ++i)
                {
                    ActivityProtos2.NickRecord record = this.msg[i];
                    if (record != null)
                        output.writeMessage(1, record);
                }
            super.writeTo(output);
        }
    }

    /**
     * A field-free message. Any field in the input is skipped and dropped, and nothing but what
     * the base class adds is written.
     */
    public static final class EmptyPayload extends MessageNano
    {
        public EmptyPayload()
        {
            clear();
        }

        public ActivityProtos2.EmptyPayload clear()
        {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public ActivityProtos2.EmptyPayload mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            while (true)
            {
                int i = input.readTag();
                switch (i)
                {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, i))
                        return this;
                }
            }
        }
    }

    /**
     * Another field-free message with the same skip-everything parse. A populated message of
     * another type can be read through it without error and leaves nothing behind.
     */
    public static final class EmptyResponse extends MessageNano
    {
        public EmptyResponse()
        {
            clear();
        }

        public ActivityProtos2.EmptyResponse clear()
        {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public ActivityProtos2.EmptyResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            while (true)
            {
                int i = input.readTag();
                switch (i)
                {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, i))
                        return this;
                }
            }
        }
    }

    /**
     * Field-free as well: no size or write override, so the encoded form is whatever the base
     * class produces, and mergeFrom drops every incoming field.
     */
    public static final class EmptyRequest extends MessageNano
    {
        public EmptyRequest()
        {
            clear();
        }

        public ActivityProtos2.EmptyRequest clear()
        {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public ActivityProtos2.EmptyRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            while (true)
            {
                int i = input.readTag();
                switch (i)
                {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, i))
                        return this;
                }
            }
        }
    }

    /**
     * A bool open on field 1 and a type on field 2. On read, type is restricted to 0, 1 or 2.
     */
    public static final class OpenState extends MessageNano
    {
        public boolean open;
        public int type;

        public OpenState()
        {
            clear();
        }

        public ActivityProtos2.OpenState clear()
        {
            this.open = false;
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            // open counts only when true, and type only when nonzero.
            if (this.open)
                i += CodedOutputByteBufferNano.computeBoolSize(1, this.open);
            if (this.type != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            return i;
        }

        @Override
        public ActivityProtos2.OpenState mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.open = input.readBool();
                            break;
                        case 16:
                            // 0 to 2 are kept. A value of 3 or above, or a negative one, is
                            // consumed and ignored.
                            int j = input.readInt32();
                            // unknown enum values are ignored
                            switch (j)
                            {
                            default:
                                break;
                            case 0:
                            case 1:
                            case 2:
                                this.type = j;
                            }
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.open)
                output.writeBool(1, this.open);
            if (this.type != 0)
                output.writeInt32(2, this.type);
            super.writeTo(output);
        }
    }

    /**
     * An int32 code on field 1 and a string msg on field 2. A code of 0 with an empty msg encodes
     * to no bytes at all.
     */
    public static final class ResultCode extends MessageNano
    {
        public int code;
        public java.lang.String msg;

        public ResultCode()
        {
            clear();
        }

        public ActivityProtos2.ResultCode clear()
        {
            this.code = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.code != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            if (!(this.msg.equals("")))
                i += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            return i;
        }

        @Override
        public ActivityProtos2.ResultCode mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.code = input.readInt32();
                            break;
                        case 18:
                            this.msg = input.readString();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.code != 0)
                output.writeInt32(1, this.code);
            if (!(this.msg.equals("")))
                output.writeString(2, this.msg);
            super.writeTo(output);
        }
    }

    /**
     * Carries a single int32 opType on field 1, stored with no range check.
     */
    public static final class OpTypeQuery extends MessageNano
    {
        public int opType;

        public OpTypeQuery()
        {
            clear();
        }

        public ActivityProtos2.OpTypeQuery clear()
        {
            this.opType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.opType != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.opType);
            return i;
        }

        @Override
        public ActivityProtos2.OpTypeQuery mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.opType = input.readInt32();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.opType != 0)
                output.writeInt32(1, this.opType);
            super.writeTo(output);
        }
    }

    /**
     * Carries a single int32 time on field 1. A negative time costs ten bytes, and zero is left
     * out.
     */
    public static final class TimeInfo extends MessageNano
    {
        public int time;

        public TimeInfo()
        {
            clear();
        }

        public ActivityProtos2.TimeInfo clear()
        {
            this.time = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.time != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.time);
            return i;
        }

        @Override
        public ActivityProtos2.TimeInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.time = input.readInt32();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.time != 0)
                output.writeInt32(1, this.time);
            super.writeTo(output);
        }
    }

    /**
     * Carries a single int32 opType on field 1, left off the wire when zero.
     */
    public static final class LuckyGiftListRequest extends MessageNano
    {
        public int opType;

        public LuckyGiftListRequest()
        {
            clear();
        }

        public ActivityProtos2.LuckyGiftListRequest clear()
        {
            this.opType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (this.opType != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(1, this.opType);
            return i;
        }

        @Override
        public ActivityProtos2.LuckyGiftListRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            int i;
            do
                while (true)
                {
                    i = input.readTag();
                    switch (i)
                    {
                        default:
                            if (WireFormatNano.parseUnknownField(input, i))
                                break;
                        case 0:
                            return this;
                        case 8:
                            this.opType = input.readInt32();
                    }
                }
            while (true);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if (this.opType != 0)
                output.writeInt32(1, this.opType);
            super.writeTo(output);
        }
    }

    /**
     * Nine fields: a CountdownLimit (1), two AwardItem lists (2 and 4), gold (3), time (5), a
     * LuckPool (6), msg (7), opType (8) and a LevelInfo list (9). Placing writeTo before
     * computeSerializedSize in the source has no effect on behaviour.
     */
    public static final class OpListRequest extends MessageNano {
        public CountdownLimit shift;
        public AwardItem[] awards;
        public int gold;
        public AwardItem[] luckAwards;
        public int time;
        public LuckPool luck;
        public String msg;
        public int opType;
        public LevelInfo[] list;
        public OpListRequest() { clear(); }
        public OpListRequest clear() {
            shift = null;
            awards = AwardItem.emptyArray();
            gold = 0;
            luckAwards = AwardItem.emptyArray();
            time = 0;
            luck = null;
            msg = "";
            opType = 0;
            list = LevelInfo.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (shift != null) output.writeMessage(1, shift);
            // A for-each over an empty array writes nothing, so only the null test is needed. null
            // elements are skipped, just as in computeSerializedSize.
            if (awards != null) for (AwardItem e : awards) if (e != null) output.writeMessage(2, e);
            if (gold != 0) output.writeInt32(3, gold);
            if (luckAwards != null) for (AwardItem e : luckAwards) if (e != null) output.writeMessage(4, e);
            if (time != 0) output.writeInt32(5, time);
            if (luck != null) output.writeMessage(6, luck);
            // msg must not be null here. clear sets it to "", and equals on a null reference would
            // throw NullPointerException.
            if (!msg.equals("")) output.writeString(7, msg);
            if (opType != 0) output.writeInt32(8, opType);
            if (list != null) for (LevelInfo e : list) if (e != null) output.writeMessage(9, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (shift != null) size += CodedOutputByteBufferNano.computeMessageSize(1, shift);
            if (awards != null) for (AwardItem e : awards) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
            if (gold != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, gold);
            if (luckAwards != null) for (AwardItem e : luckAwards) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(4, e);
            if (time != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, time);
            if (luck != null) size += CodedOutputByteBufferNano.computeMessageSize(6, luck);
            if (!msg.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, msg);
            if (opType != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, opType);
            if (list != null) for (LevelInfo e : list) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(9, e);
            return size;
        }
        @Override
        public OpListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // In this class default sits last and returns directly when parseUnknownField reports
            // false. Case order inside a switch does not change dispatch, so tag 74 appearing
            // before 34 affects only layout.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (shift == null) shift = new CountdownLimit();
                    input.readMessage(shift);
                    break;
                case 18: {
                    // 18 is field 2 length-delimited. n counts the current run of awards entries,
                    // and i starts at the number already stored.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = awards == null ? 0 : awards.length;
                    AwardItem[] a = new AwardItem[i + n];
                    if (i != 0) System.arraycopy(awards, 0, a, 0, i);
                    // A single loop covers the last-element case: readTag runs after every slot
                    // except the final one. With one stored award and n of 2, slots 1 and 2 are
                    // read, and only after slot 1 is the next tag consumed.
                    for (; i < a.length; i++) {
                        a[i] = new AwardItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    awards = a;
                    break;
                }
                case 24:
                    gold = input.readInt32();
                    break;
                // 74 is field 9 length-delimited (9 << 3 | 2). Each LevelInfo then parses its own
                // nested AwardItem list.
                case 74: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = list == null ? 0 : list.length;
                    LevelInfo[] a = new LevelInfo[i + n];
                    if (i != 0) System.arraycopy(list, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new LevelInfo();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    list = a;
                    break;
                }
                case 34: {
                    // 34 is field 4. luckAwards grows separately from awards, though both hold
                    // AwardItem.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = luckAwards == null ? 0 : luckAwards.length;
                    AwardItem[] a = new AwardItem[i + n];
                    if (i != 0) System.arraycopy(luckAwards, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = new AwardItem();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    luckAwards = a;
                    break;
                }
                case 40:
                    time = input.readInt32();
                    break;
                case 50:
                    // As in LuckOperation, a repeated field 6 merges into the existing LuckPool
                    // and appends to its luckAwards.
                    if (luck == null) luck = new LuckPool();
                    input.readMessage(luck);
                    break;
                case 58:
                    msg = input.readString();
                    break;
                case 64:
                    // opType is stored with no range filter, so any int32 is kept.
                    opType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * opType, oper and playerId on fields 1, 2 and 3. oper is read without the 0-to-3 filter that
     * NoticeOperRequest applies to its own oper.
     */
    public static final class OpTypeResponse extends MessageNano {
        public int opType;
        public int oper;
        public long playerId;
        public OpTypeResponse() { clear(); }
        public OpTypeResponse clear() {
            opType = 0;
            oper = 0;
            playerId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (opType != 0) output.writeInt32(1, opType);
            if (oper != 0) output.writeInt32(2, oper);
            if (playerId != 0L) output.writeInt64(3, playerId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (opType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, opType);
            if (oper != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, oper);
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, playerId);
            return size;
        }
        @Override
        public OpTypeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    opType = input.readInt32();
                    break;
                case 16:
                    oper = input.readInt32();
                    break;
                case 24:
                    // playerId is plain int64 here, whereas LotteryRoomInfo uses sint64 and
                    // GiftBroadcast uint64 for fields of the same name. Each message's sender and
                    // receiver must agree on the encoding of that message.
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
     * A field-free message whose parse skips and drops every field until the input ends.
     */
    public static final class EggMsg extends MessageNano {
        public EggMsg() { clear(); }
        public EggMsg clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EggMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Like EggMsg, it has no fields. mergeFrom stops at the end of input, or earlier if
     * parseUnknownField returns false.
     */
    public static final class EggOpResponse extends MessageNano {
        public EggOpResponse() { clear(); }
        public EggOpResponse clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EggOpResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
