/*
 * Defines protobuf nano message classes for a gift feature, each a MessageNano subclass nested in
 * one interface. Most classes follow one cycle: the constructor calls reset (or clear) to set
 * proto3 defaults and mark the cached size stale, computeSerializedSize sums the bytes of each
 * non-default field, writeTo emits those same fields, and mergeFrom loops over tags from a
 * CodedInputByteBufferNano until the input ends. Container messages such as GiftPanelConfig,
 * FansGiftRecordResponse, GiftPanelList and GiftWallResponse hold arrays of item messages and
 * parse them through readMessage, so nested data flows through the same methods recursively.
 * Repeated scalar fields are read in both unpacked and packed form but written one tag per value.
 */
package app.proto2;

import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Members of an interface are implicitly public and static, so each nested message is created as
 * new GiftProto.GiftInfo() with no outer instance. The interface itself holds no state and no
 * methods; it only groups the message types.
 */
public interface GiftProto {
    /**
     * Panel message built from six repeated sub-message fields. It owns arrays of GiftInfo,
     * GiftBanner and GiftClassify and passes each element to that element's own size, write and
     * merge methods through the nano coded streams.
     */
    final class GiftPanelConfig extends MessageNano {
        /**
         * On the wire gifts is field 1, dayOne 2, dayTow 3, dayThree 4, firstCharage 5 and
         * classifyList 6, which is not the order the fields are declared in; writeTo,
         * computeSerializedSize and mergeFrom must all use the same numbers.
         */
        public GiftBanner[] dayOne;
        public GiftBanner[] dayThree;
        public GiftBanner[] dayTow;
        public GiftBanner[] firstCharage;
        public GiftInfo[] gifts;
        public GiftClassify[] classifyList;

        public GiftPanelConfig() {
            reset();
        }

        /**
         * Each array points at its class's shared zero-length array rather than null, so the loops
         * in writeTo and computeSerializedSize see length 0 and emit nothing, and mergeFrom has an
         * array to append to. Returns this so a call can be chained.
         */
        public GiftPanelConfig reset() {
            this.gifts = GiftInfo.emptyArray();
            this.dayOne = GiftBanner.emptyArray();
            this.dayTow = GiftBanner.emptyArray();
            this.dayThree = GiftBanner.emptyArray();
            this.firstCharage = GiftBanner.emptyArray();
            this.classifyList = GiftClassify.emptyArray();
            // A negative cached size tells getCachedSize that nothing is stored, so the next call
            // recomputes through computeSerializedSize instead of reusing a number from before the
            // reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order, one length-prefixed message per non-null
         * element. writeMessage takes each prefix from the element's cached size and only computes
         * it when none is stored, so an element changed after a size pass must be resized before
         * writing or its prefix will not match its bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Counter for the classifyList loop near the end only; the earlier loops declare their
            // own indices.
            int i = 0;
            if (this.gifts != null && this.gifts.length > 0) {
                for (int i2 = 0; i2 < this.gifts.length; i2++) {
                    GiftInfo element = this.gifts[i2];
                    // Null slots are skipped here and in computeSerializedSize alike, so an array
                    // such as {a, null, b} is written as two field-1 entries and reads back as an
                    // array of length 2.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.dayOne != null && this.dayOne.length > 0) {
                for (int i3 = 0; i3 < this.dayOne.length; i3++) {
                    GiftBanner element2 = this.dayOne[i3];
                    if (element2 != null) {
                        output.writeMessage(2, element2);
                    }
                }
            }
            if (this.dayTow != null && this.dayTow.length > 0) {
                for (int i4 = 0; i4 < this.dayTow.length; i4++) {
                    GiftBanner element3 = this.dayTow[i4];
                    if (element3 != null) {
                        output.writeMessage(3, element3);
                    }
                }
            }
            if (this.dayThree != null && this.dayThree.length > 0) {
                for (int i5 = 0; i5 < this.dayThree.length; i5++) {
                    GiftBanner element4 = this.dayThree[i5];
                    if (element4 != null) {
                        output.writeMessage(4, element4);
                    }
                }
            }
            if (this.firstCharage != null && this.firstCharage.length > 0) {
                for (int i6 = 0; i6 < this.firstCharage.length; i6++) {
                    GiftBanner element5 = this.firstCharage[i6];
                    if (element5 != null) {
                        output.writeMessage(5, element5);
                    }
                }
            }
            if (this.classifyList != null && this.classifyList.length > 0) {
                while (i < this.classifyList.length) {
                    GiftClassify element6 = this.classifyList[i];
                    if (element6 != null) {
                        output.writeMessage(6, element6);
                    }
                    i++;
                }
            }
            // MessageNano's own writeTo writes nothing, so this call adds no bytes to the output.
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo emits, element for element, because an enclosing writer
         * uses this number as the length prefix. Each non-null element adds its tag byte, its
         * length varint and its body: a GiftBanner with a 5-byte body costs 1 + 1 + 5 = 7. Sizing
         * each element also stores the result in that element's cachedSize.
         */
        protected int computeSerializedSize() {
            int i = 0;
            // The base MessageNano size is zero, so the total comes only from the fields counted
            // here.
            int size = super.computeSerializedSize();
            if (this.gifts != null && this.gifts.length > 0) {
                for (int i2 = 0; i2 < this.gifts.length; i2++) {
                    GiftInfo element = this.gifts[i2];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.dayOne != null && this.dayOne.length > 0) {
                for (int i3 = 0; i3 < this.dayOne.length; i3++) {
                    GiftBanner element2 = this.dayOne[i3];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element2);
                    }
                }
            }
            if (this.dayTow != null && this.dayTow.length > 0) {
                for (int i4 = 0; i4 < this.dayTow.length; i4++) {
                    GiftBanner element3 = this.dayTow[i4];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element3);
                    }
                }
            }
            if (this.dayThree != null && this.dayThree.length > 0) {
                for (int i5 = 0; i5 < this.dayThree.length; i5++) {
                    GiftBanner element4 = this.dayThree[i5];
                    if (element4 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element4);
                    }
                }
            }
            if (this.firstCharage != null && this.firstCharage.length > 0) {
                for (int i6 = 0; i6 < this.firstCharage.length; i6++) {
                    GiftBanner element5 = this.firstCharage[i6];
                    if (element5 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element5);
                    }
                }
            }
            if (this.classifyList != null && this.classifyList.length > 0) {
                while (i < this.classifyList.length) {
                    GiftClassify element6 = this.classifyList[i];
                    if (element6 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element6);
                    }
                    i++;
                }
            }
            return size;
        }

        /**
         * Merges into the current contents rather than replacing them: arrays grow and keep their
         * old elements, so call reset first to parse into a fresh object. A tag is the field
         * number shifted left three bits plus the wire type, 2 for length-delimited, so each case
         * value below names one field.
         */
        public GiftPanelConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the buffer and also at a limit pushed by a
                // parent's readMessage, which is how a nested mergeFrom stops at its own message
                // boundary.
                int tag = input.readTag();
                int arrayLength;
                GiftInfo[] newArray;
                GiftBanner[] newArray2;
                GiftClassify[] newArray3;
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2, one length-prefixed GiftInfo.
                    case 10:
                        // Counts the consecutive field-1 entries that start here, including the
                        // one whose tag was just read, then rewinds to that entry's payload; the
                        // count is at least 1.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // The new array holds the old elements followed by the counted ones, so
                        // entries from earlier calls or from a separate run of the same field stay
                        // in front.
                        newArray = new GiftInfo[(this.gifts == null ? 0 : this.gifts.length) + arrayLength];
                        if (this.gifts != null) {
                            System.arraycopy(this.gifts, 0, newArray, 0, this.gifts.length);
                        }
                        // Reads every counted element but the last and, after each, consumes the
                        // next tag, which is another field-1 tag because the count came from a run
                        // of identical tags. With two old elements and three new entries the array
                        // has length 5; indices 2 and 3 are read here and index 4 after the loop.
                        for (int i = this.gifts == null ? 0 : this.gifts.length; i < newArray.length - 1; i++) {
                            newArray[i] = new GiftInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the next loop
                        // iteration's readTag sees whatever field follows the run.
                        newArray[newArray.length - 1] = new GiftInfo();
                        input.readMessage(newArray[newArray.length - 1]);
                        this.gifts = newArray;
                        break;
                    // Tags 18, 26, 34 and 42 are fields 2 to 5 with wire type 2; each branch
                    // repeats the count, copy and append steps of field 1 for its own GiftBanner
                    // array.
                    case 18:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        newArray2 = new GiftBanner[(this.dayOne == null ? 0 : this.dayOne.length) + arrayLength];
                        if (this.dayOne != null) {
                            System.arraycopy(this.dayOne, 0, newArray2, 0, this.dayOne.length);
                        }
                        for (int i2 = this.dayOne == null ? 0 : this.dayOne.length; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = new GiftBanner();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                        }
                        newArray2[newArray2.length - 1] = new GiftBanner();
                        input.readMessage(newArray2[newArray2.length - 1]);
                        this.dayOne = newArray2;
                        break;
                    case 26:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        newArray2 = new GiftBanner[(this.dayTow == null ? 0 : this.dayTow.length) + arrayLength];
                        if (this.dayTow != null) {
                            System.arraycopy(this.dayTow, 0, newArray2, 0, this.dayTow.length);
                        }
                        for (int i3 = this.dayTow == null ? 0 : this.dayTow.length; i3 < newArray2.length - 1; i3++) {
                            newArray2[i3] = new GiftBanner();
                            input.readMessage(newArray2[i3]);
                            input.readTag();
                        }
                        newArray2[newArray2.length - 1] = new GiftBanner();
                        input.readMessage(newArray2[newArray2.length - 1]);
                        this.dayTow = newArray2;
                        break;
                    case 34:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        newArray2 = new GiftBanner[(this.dayThree == null ? 0 : this.dayThree.length) + arrayLength];
                        if (this.dayThree != null) {
                            System.arraycopy(this.dayThree, 0, newArray2, 0, this.dayThree.length);
                        }
                        for (int i4 = this.dayThree == null ? 0 : this.dayThree.length; i4 < newArray2.length - 1; i4++) {
                            newArray2[i4] = new GiftBanner();
                            input.readMessage(newArray2[i4]);
                            input.readTag();
                        }
                        newArray2[newArray2.length - 1] = new GiftBanner();
                        input.readMessage(newArray2[newArray2.length - 1]);
                        this.dayThree = newArray2;
                        break;
                    case 42:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        newArray2 = new GiftBanner[(this.firstCharage == null ? 0 : this.firstCharage.length) + arrayLength];
                        if (this.firstCharage != null) {
                            System.arraycopy(this.firstCharage, 0, newArray2, 0, this.firstCharage.length);
                        }
                        for (int i5 = this.firstCharage == null ? 0 : this.firstCharage.length; i5 < newArray2.length - 1; i5++) {
                            newArray2[i5] = new GiftBanner();
                            input.readMessage(newArray2[i5]);
                            input.readTag();
                        }
                        newArray2[newArray2.length - 1] = new GiftBanner();
                        input.readMessage(newArray2[newArray2.length - 1]);
                        this.firstCharage = newArray2;
                        break;
                    // Tag 50 is field 6, the GiftClassify list, handled with the same append steps
                    // and its own element type.
                    case 50:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        newArray3 = new GiftClassify[(this.classifyList == null ? 0 : this.classifyList.length) + arrayLength];
                        if (this.classifyList != null) {
                            System.arraycopy(this.classifyList, 0, newArray3, 0, this.classifyList.length);
                        }
                        for (int i6 = this.classifyList == null ? 0 : this.classifyList.length; i6 < newArray3.length - 1; i6++) {
                            newArray3[i6] = new GiftClassify();
                            input.readMessage(newArray3[i6]);
                            input.readTag();
                        }
                        newArray3[newArray3.length - 1] = new GiftClassify();
                        input.readMessage(newArray3[newArray3.length - 1]);
                        this.classifyList = newArray3;
                        break;
                    // Any other tag, including a known field number sent with a different wire
                    // type, is skipped by parseUnknownField and not stored; a false result ends
                    // parsing and returns what was read so far.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Banner entry with a giftId, three strings and two counters, all written only when
     * non-default; GiftPanelConfig holds arrays of these in fields 2 to 5.
     */
    final class GiftBanner extends MessageNano {
        /**
         * Zero-length array shared by every empty GiftBanner[] field; volatile makes the
         * assignment done inside the lock visible to threads that read the field without the lock.
         */
        private static volatile GiftBanner[] _emptyArray;
        public String giftDescription;
        public int giftId;
        public String image;
        public String name;
        public int newUserGift;
        public int number;

        /**
         * Double-checked initialisation: the outer null check skips the library-wide InternalNano
         * lock once the array exists, and the inner check stops two threads that both passed the
         * first test from each creating one. The array has no elements, so sharing it among
         * messages shares no data.
         */
        public static GiftBanner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftBanner[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GiftBanner() {
            reset();
        }

        /**
         * Strings are set to "" rather than null because writeTo and computeSerializedSize call
         * equals on them, and a null string would throw there; readString in mergeFrom also
         * assigns non-null values.
         */
        public GiftBanner reset() {
            this.giftId = 0;
            this.image = "";
            this.name = "";
            this.giftDescription = "";
            this.newUserGift = 0;
            this.number = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Zero numbers and empty strings are left out, so a banner with only giftId 7 set
         * serializes to two bytes, the tag 8 and the value 7.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                // writeUInt32 writes the int's bits as an unsigned varint, so a negative Java int
                // takes five bytes and reads back unchanged through readUInt32.
                output.writeUInt32(1, this.giftId);
            }
            if (!this.image.equals("")) {
                output.writeString(2, this.image);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.giftDescription.equals("")) {
                output.writeString(4, this.giftDescription);
            }
            if (this.newUserGift != 0) {
                output.writeUInt32(5, this.newUserGift);
            }
            if (this.number != 0) {
                output.writeUInt32(6, this.number);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo check for check; a field added to one method and not the other makes the
         * parent's length prefix disagree with the bytes written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.giftId);
            }
            if (!this.image.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.image);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.giftDescription.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.giftDescription);
            }
            if (this.newUserGift != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.newUserGift);
            }
            if (this.number != 0) {
                // The last present field returns directly; the result equals adding to size and
                // falling through.
                return size + CodedOutputByteBufferNano.computeUInt32Size(6, this.number);
            }
            return size;
        }

        /**
         * Scalar and string fields are overwritten by the last occurrence, so input holding field
         * 1 twice keeps the second giftId.
         */
        public GiftBanner mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Varint fields 1, 5 and 6 arrive as tags 8, 40 and 48; the string fields 2 to
                    // 4 arrive as tags 18, 26 and 34.
                    case 8:
                        this.giftId = input.readUInt32();
                        break;
                    case 18:
                        this.image = input.readString();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 34:
                        this.giftDescription = input.readString();
                        break;
                    case 40:
                        this.newUserGift = input.readUInt32();
                        break;
                    case 48:
                        this.number = input.readUInt32();
                        break;
                    default:
                        // Unknown or mismatched fields are skipped without being stored; a false
                        // return, which the library gives for a group-end tag, stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Wrapper with a single repeated GiftTag field, number 1.
     */
    final class GiftPanelList extends MessageNano {
        public GiftTag[] list;

        public GiftPanelList() {
            reset();
        }

        /**
         * Starts from GiftTag's shared empty array, so an unparsed list has length 0 rather than
         * null.
         */
        public GiftPanelList reset() {
            this.list = GiftTag.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null tag entry as a length-prefixed field-1 message; null slots are
         * dropped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    GiftTag element = this.list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds one computeMessageSize per non-null element, which also refreshes that element's
         * cached size used by writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    GiftTag element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Each run of field-1 entries is appended after any entries already present, as in the
         * other container messages.
         */
        public GiftPanelList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2.
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    GiftTag[] newArray = new GiftTag[(this.list == null ? 0 : this.list.length) + arrayLength];
                    if (this.list != null) {
                        System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                    }
                    // All but the last element consume the following repeated tag; the last leaves
                    // the next tag to the outer loop. For a run of one, this loop body never runs
                    // and only the final read happens.
                    for (int i = this.list == null ? 0 : this.list.length; i < newArray.length - 1; i++) {
                        newArray[i] = new GiftTag();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new GiftTag();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.list = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Pairs a giftId with an amount, both carried as zigzag sint32.
     */
    final class GiftAmount extends MessageNano {
        public int amount;
        public int giftId;

        public GiftAmount() {
            reset();
        }

        public GiftAmount reset() {
            this.giftId = 0;
            this.amount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * writeSInt32 zigzag-encodes, so small negative numbers stay short: -1 becomes 1 and 1
         * becomes 2, each one byte, where a plain int32 -1 takes ten.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                output.writeSInt32(1, this.giftId);
            }
            if (this.amount != 0) {
                output.writeSInt32(2, this.amount);
            }
            super.writeTo(output);
        }

        /**
         * computeSInt32Size measures the zigzag form writeTo uses; giftId 3 costs one tag byte
         * plus the one-byte value 6.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, this.giftId);
            }
            if (this.amount != 0) {
                return size + CodedOutputByteBufferNano.computeSInt32Size(2, this.amount);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints; readSInt32 undoes the zigzag mapping.
         */
        public GiftAmount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.giftId = input.readSInt32();
                } else if (tag == 16) {
                    this.amount = input.readSInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Display settings with 29 fields: a range-checked showType, two booleans, one int32 and
     * twenty-five strings. Fields from 16 upward have two-byte tags.
     */
    final class GiftStyle extends MessageNano {
        public String barrageGraduateColorEnd;
        public String barrageGraduateColorStart;
        public String broadcastBgColorEnd;
        public String broadcastBgColorStart;
        public int broadcastBgTransparencyStart;
        public String cardBackgroundUrl;
        public String cardButtonUrl;
        public String cardTextColor;
        public String cardThumbnailUrl;
        public String contentColor;
        public String contentPrefix;
        public String inputBackgroundUrl;
        public String inputButtonUrl;
        public String inputPlaceholder;
        public String inputShowBackgroundUrl;
        public String inputTitleColor;
        public boolean isBroadcastBg;
        public boolean isCard;
        public String nameColor;
        public String pcCardBackgroundUrl;
        public String pcCardButtonUrl;
        public String pcCardThumbnailUrl;
        public String pcInputBackgroundUrl;
        public String pcInputButtonUrl;
        public String pcInputShowBackgroundUrl;
        public String pcScrollBackgroundUrl;
        public String scrollBackgroundUrl;
        public String showContentColor;
        public int showType;

        public GiftStyle() {
            reset();
        }

        /**
         * Every string starts as "" and every number or flag as zero or false, exactly the values
         * writeTo omits, so a freshly reset style serializes to zero bytes.
         */
        public GiftStyle reset() {
            this.showType = 0;
            this.contentPrefix = "";
            this.nameColor = "";
            this.contentColor = "";
            this.inputBackgroundUrl = "";
            this.inputButtonUrl = "";
            this.inputShowBackgroundUrl = "";
            this.inputTitleColor = "";
            this.inputPlaceholder = "";
            this.scrollBackgroundUrl = "";
            this.barrageGraduateColorStart = "";
            this.barrageGraduateColorEnd = "";
            this.showContentColor = "";
            this.isCard = false;
            this.cardBackgroundUrl = "";
            this.cardButtonUrl = "";
            this.cardTextColor = "";
            this.cardThumbnailUrl = "";
            this.isBroadcastBg = false;
            this.broadcastBgColorStart = "";
            this.broadcastBgColorEnd = "";
            this.broadcastBgTransparencyStart = 0;
            this.pcInputBackgroundUrl = "";
            this.pcInputButtonUrl = "";
            this.pcInputShowBackgroundUrl = "";
            this.pcScrollBackgroundUrl = "";
            this.pcCardBackgroundUrl = "";
            this.pcCardButtonUrl = "";
            this.pcCardThumbnailUrl = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order 1 to 29: strings only when non-empty, numbers when
         * non-zero and booleans only when true.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.showType != 0) {
                // writeInt32 sign-extends negatives to ten varint bytes, so showType -1 would cost
                // eleven bytes with its tag, and mergeFrom would drop it because only 0 to 2 are
                // kept.
                output.writeInt32(1, this.showType);
            }
            if (!this.contentPrefix.equals("")) {
                output.writeString(2, this.contentPrefix);
            }
            if (!this.nameColor.equals("")) {
                output.writeString(3, this.nameColor);
            }
            if (!this.contentColor.equals("")) {
                output.writeString(4, this.contentColor);
            }
            if (!this.inputBackgroundUrl.equals("")) {
                output.writeString(5, this.inputBackgroundUrl);
            }
            if (!this.inputButtonUrl.equals("")) {
                output.writeString(6, this.inputButtonUrl);
            }
            if (!this.inputShowBackgroundUrl.equals("")) {
                output.writeString(7, this.inputShowBackgroundUrl);
            }
            if (!this.inputTitleColor.equals("")) {
                output.writeString(8, this.inputTitleColor);
            }
            if (!this.inputPlaceholder.equals("")) {
                output.writeString(9, this.inputPlaceholder);
            }
            if (!this.scrollBackgroundUrl.equals("")) {
                output.writeString(10, this.scrollBackgroundUrl);
            }
            if (!this.barrageGraduateColorStart.equals("")) {
                output.writeString(11, this.barrageGraduateColorStart);
            }
            if (!this.barrageGraduateColorEnd.equals("")) {
                output.writeString(12, this.barrageGraduateColorEnd);
            }
            if (!this.showContentColor.equals("")) {
                output.writeString(13, this.showContentColor);
            }
            // A false flag is the default and is omitted; true is written as the single byte 1
            // after the tag.
            if (this.isCard) {
                output.writeBool(14, this.isCard);
            }
            // From field 16 on the tag is two bytes, since 16 shifted left three bits is 128,
            // which needs a second varint byte; computeStringSize counts that byte too.
            if (!this.cardBackgroundUrl.equals("")) {
                output.writeString(15, this.cardBackgroundUrl);
            }
            if (!this.cardButtonUrl.equals("")) {
                output.writeString(16, this.cardButtonUrl);
            }
            if (!this.cardTextColor.equals("")) {
                output.writeString(17, this.cardTextColor);
            }
            if (!this.cardThumbnailUrl.equals("")) {
                output.writeString(18, this.cardThumbnailUrl);
            }
            if (this.isBroadcastBg) {
                output.writeBool(19, this.isBroadcastBg);
            }
            if (!this.broadcastBgColorStart.equals("")) {
                output.writeString(20, this.broadcastBgColorStart);
            }
            if (!this.broadcastBgColorEnd.equals("")) {
                output.writeString(21, this.broadcastBgColorEnd);
            }
            if (this.broadcastBgTransparencyStart != 0) {
                output.writeInt32(22, this.broadcastBgTransparencyStart);
            }
            if (!this.pcInputBackgroundUrl.equals("")) {
                output.writeString(23, this.pcInputBackgroundUrl);
            }
            if (!this.pcInputButtonUrl.equals("")) {
                output.writeString(24, this.pcInputButtonUrl);
            }
            if (!this.pcInputShowBackgroundUrl.equals("")) {
                output.writeString(25, this.pcInputShowBackgroundUrl);
            }
            if (!this.pcScrollBackgroundUrl.equals("")) {
                output.writeString(26, this.pcScrollBackgroundUrl);
            }
            if (!this.pcCardBackgroundUrl.equals("")) {
                output.writeString(27, this.pcCardBackgroundUrl);
            }
            if (!this.pcCardButtonUrl.equals("")) {
                output.writeString(28, this.pcCardButtonUrl);
            }
            if (!this.pcCardThumbnailUrl.equals("")) {
                output.writeString(29, this.pcCardThumbnailUrl);
            }
            super.writeTo(output);
        }

        /**
         * Must add exactly the fields writeTo writes. A style with only nameColor "abc" set is 1
         * tag byte + 1 length byte + 3 bytes = 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.showType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.showType);
            }
            if (!this.contentPrefix.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.contentPrefix);
            }
            if (!this.nameColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nameColor);
            }
            if (!this.contentColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.contentColor);
            }
            if (!this.inputBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.inputBackgroundUrl);
            }
            if (!this.inputButtonUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.inputButtonUrl);
            }
            if (!this.inputShowBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.inputShowBackgroundUrl);
            }
            if (!this.inputTitleColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.inputTitleColor);
            }
            if (!this.inputPlaceholder.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.inputPlaceholder);
            }
            if (!this.scrollBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.scrollBackgroundUrl);
            }
            if (!this.barrageGraduateColorStart.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.barrageGraduateColorStart);
            }
            if (!this.barrageGraduateColorEnd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.barrageGraduateColorEnd);
            }
            if (!this.showContentColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.showContentColor);
            }
            if (this.isCard) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.isCard);
            }
            if (!this.cardBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.cardBackgroundUrl);
            }
            if (!this.cardButtonUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.cardButtonUrl);
            }
            if (!this.cardTextColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.cardTextColor);
            }
            if (!this.cardThumbnailUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.cardThumbnailUrl);
            }
            if (this.isBroadcastBg) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, this.isBroadcastBg);
            }
            if (!this.broadcastBgColorStart.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.broadcastBgColorStart);
            }
            if (!this.broadcastBgColorEnd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.broadcastBgColorEnd);
            }
            if (this.broadcastBgTransparencyStart != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.broadcastBgTransparencyStart);
            }
            if (!this.pcInputBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.pcInputBackgroundUrl);
            }
            if (!this.pcInputButtonUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.pcInputButtonUrl);
            }
            if (!this.pcInputShowBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.pcInputShowBackgroundUrl);
            }
            if (!this.pcScrollBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.pcScrollBackgroundUrl);
            }
            if (!this.pcCardBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.pcCardBackgroundUrl);
            }
            if (!this.pcCardButtonUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(28, this.pcCardButtonUrl);
            }
            if (!this.pcCardThumbnailUrl.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(29, this.pcCardThumbnailUrl);
            }
            return size;
        }

        /**
         * Tag 8 is showType, 112 and 152 are the booleans at fields 14 and 19, 176 is field 22 as
         * a varint, and the rest are wire-type-2 strings.
         */
        public GiftStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // readInt32 consumes the value before the range check, so the stream stays
                        // aligned when the value is rejected; a 5 is read and dropped, leaving
                        // showType at 0 after reset or at whatever an earlier occurrence set.
                        int value = input.readInt32();
                        // values outside the known enum range are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.showType = value;
                                break;
                        }
                        break;
                    case 18:
                        this.contentPrefix = input.readString();
                        break;
                    case 26:
                        this.nameColor = input.readString();
                        break;
                    case 34:
                        this.contentColor = input.readString();
                        break;
                    case 42:
                        this.inputBackgroundUrl = input.readString();
                        break;
                    case 50:
                        this.inputButtonUrl = input.readString();
                        break;
                    case 58:
                        this.inputShowBackgroundUrl = input.readString();
                        break;
                    case 66:
                        this.inputTitleColor = input.readString();
                        break;
                    case 74:
                        this.inputPlaceholder = input.readString();
                        break;
                    case 82:
                        this.scrollBackgroundUrl = input.readString();
                        break;
                    case 90:
                        this.barrageGraduateColorStart = input.readString();
                        break;
                    case 98:
                        this.barrageGraduateColorEnd = input.readString();
                        break;
                    case 106:
                        this.showContentColor = input.readString();
                        break;
                    case 112:
                        this.isCard = input.readBool();
                        break;
                    case 122:
                        this.cardBackgroundUrl = input.readString();
                        break;
                    // Tag 130 is field 16 with wire type 2 and arrives as the two bytes 0x82 0x01.
                    case 130:
                        this.cardButtonUrl = input.readString();
                        break;
                    case 138:
                        this.cardTextColor = input.readString();
                        break;
                    case 146:
                        this.cardThumbnailUrl = input.readString();
                        break;
                    case 152:
                        this.isBroadcastBg = input.readBool();
                        break;
                    case 162:
                        this.broadcastBgColorStart = input.readString();
                        break;
                    case 170:
                        this.broadcastBgColorEnd = input.readString();
                        break;
                    case 176:
                        this.broadcastBgTransparencyStart = input.readInt32();
                        break;
                    case 186:
                        this.pcInputBackgroundUrl = input.readString();
                        break;
                    case 194:
                        this.pcInputButtonUrl = input.readString();
                        break;
                    case 202:
                        this.pcInputShowBackgroundUrl = input.readString();
                        break;
                    case 210:
                        this.pcScrollBackgroundUrl = input.readString();
                        break;
                    case 218:
                        this.pcCardBackgroundUrl = input.readString();
                        break;
                    case 226:
                        this.pcCardButtonUrl = input.readString();
                        break;
                    case 234:
                        this.pcCardThumbnailUrl = input.readString();
                        break;
                    default:
                        // Unrecognised tags, including any field numbered above 29, are skipped
                        // without being stored.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a new style: MessageNano.mergeFrom wraps the bytes in a
         * coded input, runs mergeFrom and throws InvalidProtocolBufferNanoException for malformed
         * input.
         */
        public static GiftStyle fromBytes(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GiftStyle(), data);
        }
    }

    /**
     * Message with no fields. It has no writeTo or computeSerializedSize of its own, so the base
     * versions apply and it serializes to zero bytes.
     */
    final class EmptyAck extends MessageNano {
        public EmptyAck() {
            reset();
        }

        /**
         * Only the cached size needs resetting, since there are no fields.
         */
        public EmptyAck reset() {
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads and skips every tag until the end, so any payload is accepted and discarded; a
         * false return from parseUnknownField stops early.
         */
        public EmptyAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Same field-less shape as EmptyAck: zero bytes out, every input field skipped.
     */
    final class EmptyRequest extends MessageNano {
        public EmptyRequest() {
            reset();
        }

        public EmptyRequest reset() {
            this.cachedSize = -1;
            return this;
        }

        /**
         * An input made only of unknown fields leaves this message unchanged.
         */
        public EmptyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Another field-less message whose three methods behave like EmptyAck's.
     */
    final class EmptyResponse extends MessageNano {
        public EmptyResponse() {
            reset();
        }

        public EmptyResponse reset() {
            this.cachedSize = -1;
            return this;
        }

        public EmptyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less message with the same constructor, reset and skip loop as EmptyAck.
     */
    final class EmptyNotice extends MessageNano {
        public EmptyNotice() {
            reset();
        }

        public EmptyNotice reset() {
            this.cachedSize = -1;
            return this;
        }

        public EmptyNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request with one int32 day at field 1, limited on input to 0 through 3.
     */
    final class GiftDayRequest extends MessageNano {
        public int day;

        public GiftDayRequest() {
            reset();
        }

        public GiftDayRequest reset() {
            this.day = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * day is written as a plain int32 and only when non-zero, so day 0 produces an empty
         * message.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.day != 0) {
                output.writeInt32(1, this.day);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.day != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(1, this.day);
            }
            return size;
        }

        /**
         * Only tag 8 is read into a field; on a fresh object an input carrying day 7 parses as day
         * 0.
         */
        public GiftDayRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        int value = input.readInt32();
                        // values outside the known enum range are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.day = value;
                                break;
                        }
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Repeated uint32 list at field 1 plus a zigzag sint64 timeLength at field 2.
     */
    final class TimeLimitGift extends MessageNano {
        public int[] list;
        public long timeLength;

        public TimeLimitGift() {
            reset();
        }

        /**
         * The list starts as the library's shared empty int array; mergeFrom always builds a new
         * array instead of writing into the current one.
         */
        public TimeLimitGift reset() {
            this.list = WireFormatNano.EMPTY_INT_ARRAY;
            this.timeLength = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each value gets its own field-1 tag instead of one packed block, so {3, 4} is written as
         * the bytes 8, 3, 8, 4.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    output.writeUInt32(1, this.list[i]);
                }
            }
            // timeLength uses zigzag sint64: -2 is written as 3 and 2 as 4, so small negative
            // values stay one byte.
            if (this.timeLength != 0) {
                output.writeSInt64(2, this.timeLength);
            }
            super.writeTo(output);
        }

        /**
         * Counts the unpacked form writeTo produces: each value's varint size plus one tag byte
         * per value.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                int dataSize = 0;
                for (int element : this.list) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                // Field 1 with wire type 0 is the single tag byte 8, so the tag cost is one byte
                // per element; {3, 300} gives 1 + 2 data bytes plus 2 tag bytes, 5 in all.
                size = (size + dataSize) + (this.list.length * 1);
            }
            if (this.timeLength != 0) {
                return size + CodedOutputByteBufferNano.computeSInt64Size(2, this.timeLength);
            }
            return size;
        }

        /**
         * Accepts the list as separate field-1 varints (tag 8) or as one packed length-delimited
         * block (tag 10), appending in both cases.
         */
        public TimeLimitGift mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int limit;
                int startPos;
                int arrayLength;
                int[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    // Unpacked run: the count covers consecutive tag-8 entries, and each slot but
                    // the last consumes the next tag after its value.
                    case 8:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        newArray = new int[(this.list == null ? 0 : this.list.length) + arrayLength];
                        if (this.list != null) {
                            System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                        }
                        for (i = this.list == null ? 0 : this.list.length; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readUInt32();
                        this.list = newArray;
                        break;
                    // Packed block: field 1 with wire type 2 holds a byte length followed by
                    // back-to-back varints with no tags between them.
                    case 10:
                        // pushLimit makes getBytesUntilLimit count down to the end of the block
                        // and returns the outer limit for restoring afterwards.
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        arrayLength = 0;
                        // The first pass only counts values, because the block length gives bytes,
                        // not elements, and each varint takes one to five bytes; a 4-byte block
                        // holding 1, 2 and 300 counts 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        // Returns to the block's first value so the second pass reads the same
                        // bytes into the sized array.
                        input.rewindToPosition(startPos);
                        newArray = new int[(this.list == null ? 0 : this.list.length) + arrayLength];
                        if (this.list != null) {
                            System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                        }
                        // No tags sit between packed values, so every slot, the last included, is
                        // read the same way.
                        for (i = this.list == null ? 0 : this.list.length; i < newArray.length; i++) {
                            newArray[i] = input.readUInt32();
                        }
                        this.list = newArray;
                        // Restores the outer limit; without it the rest of the enclosing message
                        // would look finished.
                        input.popLimit(limit);
                        break;
                    // Tag 16 is field 2; readSInt64 undoes the zigzag mapping.
                    case 16:
                        this.timeLength = input.readSInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Message with repeated sint64 toIds (field 1), uint32 giftEntry and giftNum (fields 2 and 3)
     * and a msg string (field 4).
     */
    final class GiftBroadcast extends MessageNano {
        public int giftEntry;
        public int giftNum;
        public String msg;
        public long[] toIds;

        public GiftBroadcast() {
            reset();
        }

        public GiftBroadcast reset() {
            this.toIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.giftEntry = 0;
            this.giftNum = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each id gets its own tag and zigzag encoding; an id of -1 is written as tag 8 followed
         * by 1.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.toIds != null && this.toIds.length > 0) {
                for (int i = 0; i < this.toIds.length; i++) {
                    output.writeSInt64(1, this.toIds[i]);
                }
            }
            if (this.giftEntry != 0) {
                output.writeUInt32(2, this.giftEntry);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(3, this.giftNum);
            }
            if (!this.msg.equals("")) {
                output.writeString(4, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * The size pass mirrors writeTo's unpacked form of toIds and its default checks for the
         * other fields.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.toIds != null && this.toIds.length > 0) {
                int dataSize = 0;
                for (long j : this.toIds) {
                    dataSize += CodedOutputByteBufferNano.computeSInt64SizeNoTag(j);
                }
                // One tag byte per id plus the zigzag sizes summed above; ids {1, 64} zigzag to 2
                // and 128, costing 1 + 2 data bytes and 2 tag bytes, 5 in all.
                size = (size + dataSize) + (this.toIds.length * 1);
            }
            if (this.giftEntry != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.giftEntry);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.giftNum);
            }
            if (!this.msg.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.msg);
            }
            return size;
        }

        /**
         * Appends to toIds in unpacked (tag 8) or packed (tag 10) form; giftEntry, giftNum and msg
         * take their last occurrence.
         */
        public GiftBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int limit;
                int startPos;
                int arrayLength;
                long[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    // Unpacked ids: the count comes from the run of identical tags, and all reads
                    // but the last consume the next tag.
                    case 8:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        newArray = new long[(this.toIds == null ? 0 : this.toIds.length) + arrayLength];
                        if (this.toIds != null) {
                            System.arraycopy(this.toIds, 0, newArray, 0, this.toIds.length);
                        }
                        for (i = this.toIds == null ? 0 : this.toIds.length; i < newArray.length - 1; i++) {
                            newArray[i] = input.readSInt64();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readSInt64();
                        this.toIds = newArray;
                        break;
                    // Packed ids: count the varints inside the pushed limit, rewind, read them
                    // into the grown array, then restore the outer limit.
                    case 10:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readSInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray = new long[(this.toIds == null ? 0 : this.toIds.length) + arrayLength];
                        if (this.toIds != null) {
                            System.arraycopy(this.toIds, 0, newArray, 0, this.toIds.length);
                        }
                        for (i = this.toIds == null ? 0 : this.toIds.length; i < newArray.length; i++) {
                            newArray[i] = input.readSInt64();
                        }
                        this.toIds = newArray;
                        input.popLimit(limit);
                        break;
                    // Tags 16, 24 and 34 are fields 2, 3 and 4.
                    case 16:
                        this.giftEntry = input.readUInt32();
                        break;
                    case 24:
                        this.giftNum = input.readUInt32();
                        break;
                    case 34:
                        this.msg = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Category entry, the element type of GiftPanelConfig field 6: id, name, sort, two flags and a
     * range-checked showPlace.
     */
    final class GiftClassify extends MessageNano {
        private static volatile GiftClassify[] _emptyArray;
        public int id;
        public boolean isBag;
        public boolean isDefault;
        public String name;
        public int showPlace;
        public int sort;

        /**
         * Lazily created shared empty GiftClassify[] with the same double-checked locking as
         * GiftBanner.emptyArray.
         */
        public static GiftClassify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftClassify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GiftClassify() {
            reset();
        }

        /**
         * The defaults match what writeTo omits, so a reset entry nested in GiftPanelConfig costs
         * only its tag byte and a zero length byte.
         */
        public GiftClassify reset() {
            this.id = 0;
            this.name = "";
            this.sort = 0;
            this.isBag = false;
            this.isDefault = false;
            this.showPlace = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * id, sort and showPlace are plain int32, so any negative value costs ten bytes plus its
         * tag.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.sort != 0) {
                output.writeInt32(3, this.sort);
            }
            if (this.isBag) {
                output.writeBool(4, this.isBag);
            }
            if (this.isDefault) {
                output.writeBool(5, this.isDefault);
            }
            if (this.showPlace != 0) {
                output.writeInt32(6, this.showPlace);
            }
            super.writeTo(output);
        }

        /**
         * Matches writeTo's field set so the enclosing GiftPanelConfig length prefix is exact.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.sort != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.sort);
            }
            if (this.isBag) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isBag);
            }
            if (this.isDefault) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isDefault);
            }
            if (this.showPlace != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.showPlace);
            }
            return size;
        }

        /**
         * For every field here the last occurrence in the input wins.
         */
        public GiftClassify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        this.sort = input.readInt32();
                        break;
                    case 32:
                        this.isBag = input.readBool();
                        break;
                    case 40:
                        this.isDefault = input.readBool();
                        break;
                    // Tag 48 is field 6; after parsing into a fresh object showPlace holds 0, 1 or
                    // 2.
                    case 48:
                        int value = input.readInt32();
                        // values outside the known enum range are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.showPlace = value;
                                break;
                        }
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * One repeated uint32 field, written unpacked and read in either form.
     */
    final class GiftIdList extends MessageNano {
        public int[] list;

        public GiftIdList() {
            reset();
        }

        public GiftIdList reset() {
            this.list = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Values go out as tag 8 followed by each varint; {1, 2} becomes four bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    output.writeUInt32(1, this.list[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Returns early for a null or empty list; otherwise adds the varint sizes plus one tag
         * byte per value.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list == null || this.list.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int element : this.list) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
            }
            return (size + dataSize) + (this.list.length * 1);
        }

        /**
         * The if chain does what a switch does elsewhere: 0 ends, 8 is the unpacked form, 10 the
         * packed form, and any other tag is skipped.
         */
        public GiftIdList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int limit;
                int startPos;
                int arrayLength;
                int[] newArray;
                if (tag == 0) {
                    return this;
                }
                // Unpacked run: count the consecutive tag-8 entries, append them, and leave the
                // tag after the run for the next iteration.
                if (tag == 8) {
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    newArray = new int[(this.list == null ? 0 : this.list.length) + arrayLength];
                    if (this.list != null) {
                        System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                    }
                    for (i = this.list == null ? 0 : this.list.length; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = input.readUInt32();
                    this.list = newArray;
                } else if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Packed block: read the byte length, count values within the limit, rewind,
                    // fill the grown array, then restore the outer limit.
                    limit = input.pushLimit(input.readRawVarint32());
                    startPos = input.getPosition();
                    arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    newArray = new int[(this.list == null ? 0 : this.list.length) + arrayLength];
                    if (this.list != null) {
                        System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                    }
                    for (i = this.list == null ? 0 : this.list.length; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.list = newArray;
                    input.popLimit(limit);
                }
            }
        }
    }

    /**
     * Request with a range-checked type at field 1 and a page at field 2, both int32.
     */
    final class FansGiftRecordRequest extends MessageNano {
        public int page;
        public int type;

        public FansGiftRecordRequest() {
            reset();
        }

        public FansGiftRecordRequest reset() {
            this.type = 0;
            this.page = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * page 0 is the default and is not written, so a request for page 0 carries only its type.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.page != 0) {
                output.writeInt32(2, this.page);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.page != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.page);
            }
            return size;
        }

        /**
         * page has no range check, so a negative page is stored as sent.
         */
        public FansGiftRecordRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        int value = input.readInt32();
                        // values outside the known enum range are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.type = value;
                                break;
                        }
                        break;
                    case 16:
                        this.page = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response carrying type and page, repeated FansGiftRecord entries at field 3 and a count at
     * field 4.
     */
    final class FansGiftRecordResponse extends MessageNano {
        public int count;
        public FansGiftRecord[] data;
        public int page;
        public int type;

        public FansGiftRecordResponse() {
            reset();
        }

        public FansGiftRecordResponse reset() {
            this.type = 0;
            this.page = 0;
            this.data = FansGiftRecord.emptyArray();
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order with the records between page and count; null records are
         * dropped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.page != 0) {
                output.writeInt32(2, this.page);
            }
            if (this.data != null && this.data.length > 0) {
                for (int i = 0; i < this.data.length; i++) {
                    FansGiftRecord element = this.data[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.count != 0) {
                output.writeInt32(4, this.count);
            }
            super.writeTo(output);
        }

        /**
         * Each record costs a tag byte, its length varint and its body, and the call stores that
         * body size in the record for writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.page);
            }
            if (this.data != null && this.data.length > 0) {
                for (int i = 0; i < this.data.length; i++) {
                    FansGiftRecord element = this.data[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.count != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.count);
            }
            return size;
        }

        /**
         * type uses the same 0 to 2 filter as the request; records are appended, so a second
         * mergeFrom on the same object adds to the list.
         */
        public FansGiftRecordResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        int value = input.readInt32();
                        // values outside the known enum range are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.type = value;
                                break;
                        }
                        break;
                    case 16:
                        this.page = input.readInt32();
                        break;
                    // Tag 26 is field 3, length-delimited records; count, copy and append as in
                    // the other containers.
                    case 26:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        FansGiftRecord[] newArray = new FansGiftRecord[(this.data == null ? 0 : this.data.length) + arrayLength];
                        if (this.data != null) {
                            System.arraycopy(this.data, 0, newArray, 0, this.data.length);
                        }
                        for (int i = this.data == null ? 0 : this.data.length; i < newArray.length - 1; i++) {
                            newArray[i] = new FansGiftRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = new FansGiftRecord();
                        input.readMessage(newArray[newArray.length - 1]);
                        this.data = newArray;
                        break;
                    case 32:
                        this.count = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Record with nine fields: type, fansId, fansName, fansIcon, giftId, giftNum, gold, createAt
     * and remark.
     */
    final class FansGiftRecord extends MessageNano {
        /**
         * Shared empty array used as the default by FansGiftRecordResponse and GiftRecordList.
         */
        private static volatile FansGiftRecord[] _emptyArray;
        public long createAt;
        public String fansIcon;
        public long fansId;
        public String fansName;
        public int giftId;
        public int giftNum;
        public int gold;
        public String remark;
        public int type;

        public static FansGiftRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FansGiftRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FansGiftRecord() {
            reset();
        }

        /**
         * Numbers reset to zero and strings to "", the values writeTo skips.
         */
        public FansGiftRecord reset() {
            this.type = 0;
            this.fansId = 0;
            this.fansName = "";
            this.fansIcon = "";
            this.giftId = 0;
            this.giftNum = 0;
            this.gold = 0;
            this.createAt = 0;
            this.remark = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Encodings differ per field: type, giftId and giftNum are uint32, fansId sint64, gold
         * sint32 and createAt plain int64, so any change to a writer call must be matched in
         * computeSerializedSize and mergeFrom.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            if (this.fansId != 0) {
                output.writeSInt64(2, this.fansId);
            }
            if (!this.fansName.equals("")) {
                output.writeString(3, this.fansName);
            }
            if (!this.fansIcon.equals("")) {
                output.writeString(4, this.fansIcon);
            }
            if (this.giftId != 0) {
                output.writeUInt32(5, this.giftId);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(6, this.giftNum);
            }
            if (this.gold != 0) {
                output.writeSInt32(7, this.gold);
            }
            // writeInt64 does not zigzag: 300 takes two bytes but every negative value takes ten.
            if (this.createAt != 0) {
                output.writeInt64(8, this.createAt);
            }
            if (!this.remark.equals("")) {
                output.writeString(9, this.remark);
            }
            super.writeTo(output);
        }

        /**
         * Field-by-field size using the same encodings writeTo uses; fansId -3 zigzags to 5 and
         * costs 2 bytes with its tag.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }
            if (this.fansId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, this.fansId);
            }
            if (!this.fansName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.fansName);
            }
            if (!this.fansIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.fansIcon);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.giftId);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.giftNum);
            }
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(7, this.gold);
            }
            if (this.createAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.createAt);
            }
            if (!this.remark.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(9, this.remark);
            }
            return size;
        }

        /**
         * Tags: 8 type, 16 fansId, 26 and 34 the two name strings, 40 and 48 the gift fields, 56
         * gold, 64 createAt, 74 remark.
         */
        public FansGiftRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readUInt32();
                        break;
                    case 16:
                        this.fansId = input.readSInt64();
                        break;
                    case 26:
                        this.fansName = input.readString();
                        break;
                    case 34:
                        this.fansIcon = input.readString();
                        break;
                    case 40:
                        this.giftId = input.readUInt32();
                        break;
                    case 48:
                        this.giftNum = input.readUInt32();
                        break;
                    case 56:
                        this.gold = input.readSInt32();
                        break;
                    case 64:
                        this.createAt = input.readInt64();
                        break;
                    case 74:
                        this.remark = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Gift definition with 42 fields numbered 1 to 42, the element type of GiftPanelConfig.gifts;
     * it mixes uint32, sint32, sint64, uint64, booleans, strings, a repeated int32 list and raw
     * bytes.
     */
    final class GiftInfo extends MessageNano {
        private static volatile GiftInfo[] _emptyArray;
        public boolean allSend;
        public long begin;
        public int boxCountdown;
        public int categoryId;
        public int classify;
        public String discountMark;
        public int discountPrice;
        public long duration;
        public int dynamic;
        public long end;
        /**
         * Raw bytes at field 40; a zero-length array is omitted on write, and each occurrence read
         * replaces the field.
         */
        public byte[] extraData;
        public String funArgs;
        public int funType;
        public String getActivitMark;
        public String getActivitMark2;
        public String giftDescription;
        public int giftDetail;
        public int giftId;
        /**
         * Repeated int32 at field 33, whose tags take two bytes each.
         */
        public int[] giftNumber;
        public int giftType;
        public int giftWealthLevel;
        public String imageUrl;
        public String imgSmallAnim;
        public boolean isCanBuy;
        public boolean isMaskOn;
        public boolean isWeekGift;
        public String mutAnimationUrl;
        public String name;
        public String pcActivityMark;
        public String pcActivityMark2;
        public String pcGiftImage;
        public int presentType;
        public int price;
        public String roomIds;
        public int roomPattron;
        public String roomTips;
        public boolean showInGiftDetail;
        public boolean showInRoom;
        public int sort;
        public int transfer;
        public int type;
        public String version;

        /**
         * Lazily created shared empty GiftInfo[] used as GiftPanelConfig's default.
         */
        public static GiftInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GiftInfo() {
            reset();
        }

        /**
         * Sets all 42 fields to their defaults; giftNumber and extraData get the library's shared
         * empty arrays rather than new ones.
         */
        public GiftInfo reset() {
            this.giftId = 0;
            this.categoryId = 0;
            this.imageUrl = "";
            this.imgSmallAnim = "";
            this.mutAnimationUrl = "";
            this.version = "";
            this.duration = 0;
            this.name = "";
            this.giftDescription = "";
            this.price = 0;
            this.giftType = 0;
            this.transfer = 0;
            this.dynamic = 0;
            this.giftWealthLevel = 0;
            this.showInRoom = false;
            this.isWeekGift = false;
            this.presentType = 0;
            this.type = 0;
            this.getActivitMark = "";
            this.roomPattron = 0;
            this.sort = 0;
            this.giftDetail = 0;
            this.funType = 0;
            this.funArgs = "";
            this.roomIds = "";
            this.roomTips = "";
            this.classify = 0;
            this.begin = 0;
            this.end = 0;
            this.discountMark = "";
            this.discountPrice = 0;
            this.boxCountdown = 0;
            this.giftNumber = WireFormatNano.EMPTY_INT_ARRAY;
            this.showInGiftDetail = false;
            this.allSend = false;
            this.getActivitMark2 = "";
            this.pcGiftImage = "";
            this.pcActivityMark = "";
            this.pcActivityMark2 = "";
            this.extraData = WireFormatNano.EMPTY_BYTES;
            this.isMaskOn = false;
            this.isCanBuy = false;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 42 in number order and skips defaults; duration is uint64, classify
         * sint32, begin and end sint64, giftNumber int32, and the other numbers uint32.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                output.writeUInt32(1, this.giftId);
            }
            if (this.categoryId != 0) {
                output.writeUInt32(2, this.categoryId);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(3, this.imageUrl);
            }
            if (!this.imgSmallAnim.equals("")) {
                output.writeString(4, this.imgSmallAnim);
            }
            if (!this.mutAnimationUrl.equals("")) {
                output.writeString(5, this.mutAnimationUrl);
            }
            if (!this.version.equals("")) {
                output.writeString(6, this.version);
            }
            // writeUInt64 treats the long as unsigned, so a negative duration costs ten bytes.
            if (this.duration != 0) {
                output.writeUInt64(7, this.duration);
            }
            if (!this.name.equals("")) {
                output.writeString(8, this.name);
            }
            if (!this.giftDescription.equals("")) {
                output.writeString(9, this.giftDescription);
            }
            if (this.price != 0) {
                output.writeUInt32(10, this.price);
            }
            if (this.giftType != 0) {
                output.writeUInt32(11, this.giftType);
            }
            if (this.transfer != 0) {
                output.writeUInt32(12, this.transfer);
            }
            if (this.dynamic != 0) {
                output.writeUInt32(13, this.dynamic);
            }
            if (this.giftWealthLevel != 0) {
                output.writeUInt32(14, this.giftWealthLevel);
            }
            if (this.showInRoom) {
                output.writeBool(15, this.showInRoom);
            }
            if (this.isWeekGift) {
                output.writeBool(16, this.isWeekGift);
            }
            if (this.presentType != 0) {
                output.writeUInt32(17, this.presentType);
            }
            if (this.type != 0) {
                output.writeUInt32(18, this.type);
            }
            if (!this.getActivitMark.equals("")) {
                output.writeString(19, this.getActivitMark);
            }
            if (this.roomPattron != 0) {
                output.writeUInt32(20, this.roomPattron);
            }
            if (this.sort != 0) {
                output.writeUInt32(21, this.sort);
            }
            if (this.giftDetail != 0) {
                output.writeUInt32(22, this.giftDetail);
            }
            if (this.funType != 0) {
                output.writeUInt32(23, this.funType);
            }
            if (!this.funArgs.equals("")) {
                output.writeString(24, this.funArgs);
            }
            if (!this.roomIds.equals("")) {
                output.writeString(25, this.roomIds);
            }
            if (!this.roomTips.equals("")) {
                output.writeString(26, this.roomTips);
            }
            // classify is the only zigzag sint32 here; the neighbouring numbers are uint32, so
            // only this one keeps small negatives short.
            if (this.classify != 0) {
                output.writeSInt32(27, this.classify);
            }
            // begin and end are zigzag sint64, so -1 costs one value byte plus the two-byte tag of
            // field 28.
            if (this.begin != 0) {
                output.writeSInt64(28, this.begin);
            }
            if (this.end != 0) {
                output.writeSInt64(29, this.end);
            }
            if (!this.discountMark.equals("")) {
                output.writeString(30, this.discountMark);
            }
            if (this.discountPrice != 0) {
                output.writeUInt32(31, this.discountPrice);
            }
            if (this.boxCountdown != 0) {
                output.writeUInt32(32, this.boxCountdown);
            }
            // Each value is written with its own two-byte tag 264, not as a packed block.
            if (this.giftNumber != null && this.giftNumber.length > 0) {
                for (int i = 0; i < this.giftNumber.length; i++) {
                    output.writeInt32(33, this.giftNumber[i]);
                }
            }
            if (this.showInGiftDetail) {
                output.writeBool(34, this.showInGiftDetail);
            }
            if (this.allSend) {
                output.writeBool(35, this.allSend);
            }
            if (!this.getActivitMark2.equals("")) {
                output.writeString(36, this.getActivitMark2);
            }
            if (!this.pcGiftImage.equals("")) {
                output.writeString(37, this.pcGiftImage);
            }
            if (!this.pcActivityMark.equals("")) {
                output.writeString(38, this.pcActivityMark);
            }
            if (!this.pcActivityMark2.equals("")) {
                output.writeString(39, this.pcActivityMark2);
            }
            // Arrays.equals compares contents, so any zero-length array counts as unset, not only
            // the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(40, this.extraData);
            }
            if (this.isMaskOn) {
                output.writeBool(41, this.isMaskOn);
            }
            if (this.isCanBuy) {
                output.writeBool(42, this.isCanBuy);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same fields writeTo writes; fields 16 and above have two-byte tags, which the
         * compute helpers include.
         */
        protected int computeSerializedSize() {
            int i;
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.giftId);
            }
            if (this.categoryId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.categoryId);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imageUrl);
            }
            if (!this.imgSmallAnim.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgSmallAnim);
            }
            if (!this.mutAnimationUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.mutAnimationUrl);
            }
            if (!this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.version);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.duration);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.name);
            }
            if (!this.giftDescription.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.giftDescription);
            }
            if (this.price != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.price);
            }
            if (this.giftType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.giftType);
            }
            if (this.transfer != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.transfer);
            }
            if (this.dynamic != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.dynamic);
            }
            if (this.giftWealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.giftWealthLevel);
            }
            if (this.showInRoom) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.showInRoom);
            }
            if (this.isWeekGift) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.isWeekGift);
            }
            if (this.presentType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(17, this.presentType);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, this.type);
            }
            if (!this.getActivitMark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.getActivitMark);
            }
            if (this.roomPattron != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(20, this.roomPattron);
            }
            if (this.sort != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(21, this.sort);
            }
            if (this.giftDetail != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(22, this.giftDetail);
            }
            if (this.funType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(23, this.funType);
            }
            if (!this.funArgs.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.funArgs);
            }
            if (!this.roomIds.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.roomIds);
            }
            if (!this.roomTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.roomTips);
            }
            if (this.classify != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(27, this.classify);
            }
            if (this.begin != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(28, this.begin);
            }
            if (this.end != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(29, this.end);
            }
            if (!this.discountMark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(30, this.discountMark);
            }
            if (this.discountPrice != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(31, this.discountPrice);
            }
            if (this.boxCountdown != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(32, this.boxCountdown);
            }
            if (this.giftNumber != null && this.giftNumber.length > 0) {
                int dataSize = 0;
                for (int element : this.giftNumber) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
                }
                // Field 33 shifted left three bits is 264, above 127, so each unpacked tag is two
                // varint bytes; giftNumber {1, -1} costs 1 + 10 data bytes plus 4 tag bytes, 15.
                size = (size + dataSize) + (this.giftNumber.length * 2);
            }
            if (this.showInGiftDetail) {
                size += CodedOutputByteBufferNano.computeBoolSize(34, this.showInGiftDetail);
            }
            if (this.allSend) {
                size += CodedOutputByteBufferNano.computeBoolSize(35, this.allSend);
            }
            if (!this.getActivitMark2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(36, this.getActivitMark2);
            }
            if (!this.pcGiftImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(37, this.pcGiftImage);
            }
            if (!this.pcActivityMark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(38, this.pcActivityMark);
            }
            if (!this.pcActivityMark2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(39, this.pcActivityMark2);
            }
            // The running total moves into i here; the two remaining booleans add to i, which is
            // returned.
            if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
                i = size + CodedOutputByteBufferNano.computeBytesSize(40, this.extraData);
            } else {
                i = size;
            }
            if (this.isMaskOn) {
                i += CodedOutputByteBufferNano.computeBoolSize(41, this.isMaskOn);
            }
            if (this.isCanBuy) {
                return i + CodedOutputByteBufferNano.computeBoolSize(42, this.isCanBuy);
            }
            return i;
        }

        /**
         * Tags up to 120 are one byte; from 128, field 16, on they are two. giftNumber is accepted
         * in both unpacked and packed form.
         */
        public GiftInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int limit;
                int startPos;
                int arrayLength;
                int[] newArray2;
                int i;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.giftId = input.readUInt32();
                        break;
                    case 16:
                        this.categoryId = input.readUInt32();
                        break;
                    case 26:
                        this.imageUrl = input.readString();
                        break;
                    case 34:
                        this.imgSmallAnim = input.readString();
                        break;
                    case 42:
                        this.mutAnimationUrl = input.readString();
                        break;
                    case 50:
                        this.version = input.readString();
                        break;
                    case 56:
                        this.duration = input.readUInt64();
                        break;
                    case 66:
                        this.name = input.readString();
                        break;
                    case 74:
                        this.giftDescription = input.readString();
                        break;
                    case 80:
                        this.price = input.readUInt32();
                        break;
                    case 88:
                        this.giftType = input.readUInt32();
                        break;
                    case 96:
                        this.transfer = input.readUInt32();
                        break;
                    case 104:
                        this.dynamic = input.readUInt32();
                        break;
                    case 112:
                        this.giftWealthLevel = input.readUInt32();
                        break;
                    case 120:
                        this.showInRoom = input.readBool();
                        break;
                    // Tag 128 is field 16 as a varint, isWeekGift, the first two-byte tag in this
                    // message.
                    case 128:
                        this.isWeekGift = input.readBool();
                        break;
                    case 136:
                        this.presentType = input.readUInt32();
                        break;
                    case 144:
                        this.type = input.readUInt32();
                        break;
                    case 154:
                        this.getActivitMark = input.readString();
                        break;
                    case 160:
                        this.roomPattron = input.readUInt32();
                        break;
                    case 168:
                        this.sort = input.readUInt32();
                        break;
                    case 176:
                        this.giftDetail = input.readUInt32();
                        break;
                    case 184:
                        this.funType = input.readUInt32();
                        break;
                    case 194:
                        this.funArgs = input.readString();
                        break;
                    case 202:
                        this.roomIds = input.readString();
                        break;
                    case 210:
                        this.roomTips = input.readString();
                        break;
                    case 216:
                        this.classify = input.readSInt32();
                        break;
                    case 224:
                        this.begin = input.readSInt64();
                        break;
                    case 232:
                        this.end = input.readSInt64();
                        break;
                    case 242:
                        this.discountMark = input.readString();
                        break;
                    case 248:
                        this.discountPrice = input.readUInt32();
                        break;
                    // Tag 256 is field 32, boxCountdown.
                    case 256:
                        this.boxCountdown = input.readUInt32();
                        break;
                    // Tag 264 is unpacked giftNumber, one value per tag, counted as a run and
                    // appended.
                    case 264:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 264);
                        newArray2 = new int[(this.giftNumber == null ? 0 : this.giftNumber.length) + arrayLength];
                        if (this.giftNumber != null) {
                            System.arraycopy(this.giftNumber, 0, newArray2, 0, this.giftNumber.length);
                        }
                        for (i = this.giftNumber == null ? 0 : this.giftNumber.length; i < newArray2.length - 1; i++) {
                            newArray2[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray2[newArray2.length - 1] = input.readInt32();
                        this.giftNumber = newArray2;
                        break;
                    // Tag 266 is a packed giftNumber block; values are signed int32 varints, so a
                    // negative value inside the block takes ten bytes.
                    case 266:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray2 = new int[(this.giftNumber == null ? 0 : this.giftNumber.length) + arrayLength];
                        if (this.giftNumber != null) {
                            System.arraycopy(this.giftNumber, 0, newArray2, 0, this.giftNumber.length);
                        }
                        for (i = this.giftNumber == null ? 0 : this.giftNumber.length; i < newArray2.length; i++) {
                            newArray2[i] = input.readInt32();
                        }
                        this.giftNumber = newArray2;
                        input.popLimit(limit);
                        break;
                    case 272:
                        this.showInGiftDetail = input.readBool();
                        break;
                    case 280:
                        this.allSend = input.readBool();
                        break;
                    case 290:
                        this.getActivitMark2 = input.readString();
                        break;
                    case 298:
                        this.pcGiftImage = input.readString();
                        break;
                    case 306:
                        this.pcActivityMark = input.readString();
                        break;
                    case 314:
                        this.pcActivityMark2 = input.readString();
                        break;
                    // Tag 322 is field 40 with wire type 2, the extraData bytes.
                    case 322:
                        this.extraData = input.readBytes();
                        break;
                    case 328:
                        this.isMaskOn = input.readBool();
                        break;
                    case 336:
                        this.isCanBuy = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Notice with 21 fields: ids as zigzag sint64, names, icons and msg as strings, counters as
     * uint32, a boolean type, timeStamp as uint64 and a range-checked int32 bgType.
     */
    final class GiftNotice extends MessageNano {
        public int bgType;
        public int boxId;
        public int boxNum;
        public int effectId;
        public int giftEntry;
        public int giftNum;
        public int giftPrice;
        public int giftType;
        public String icon;
        public long id;
        public String msg;
        public String name;
        public String receiveIcon;
        public long receiveId;
        public String receiveName;
        public long roomId;
        public long roomId2;
        public String roomName;
        public long timeStamp;
        /**
         * type is a boolean here, field 11, written only when true.
         */
        public boolean type;
        public int wealthLevel;

        public GiftNotice() {
            reset();
        }

        /**
         * Resets all 21 fields to the values writeTo omits.
         */
        public GiftNotice reset() {
            this.id = 0;
            this.name = "";
            this.giftEntry = 0;
            this.icon = "";
            this.wealthLevel = 0;
            this.receiveName = "";
            this.giftNum = 0;
            this.receiveId = 0;
            this.receiveIcon = "";
            this.roomId2 = 0;
            this.type = false;
            this.roomId = 0;
            this.bgType = 0;
            this.boxId = 0;
            this.boxNum = 0;
            this.giftType = 0;
            this.effectId = 0;
            this.timeStamp = 0;
            this.roomName = "";
            this.msg = "";
            this.giftPrice = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 21 in number order; roomId2 is field 10 and roomId field 12, both
         * sint64.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeSInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.giftEntry != 0) {
                output.writeUInt32(3, this.giftEntry);
            }
            if (!this.icon.equals("")) {
                output.writeString(4, this.icon);
            }
            if (this.wealthLevel != 0) {
                output.writeUInt32(5, this.wealthLevel);
            }
            if (!this.receiveName.equals("")) {
                output.writeString(6, this.receiveName);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(7, this.giftNum);
            }
            if (this.receiveId != 0) {
                output.writeSInt64(8, this.receiveId);
            }
            if (!this.receiveIcon.equals("")) {
                output.writeString(9, this.receiveIcon);
            }
            if (this.roomId2 != 0) {
                output.writeSInt64(10, this.roomId2);
            }
            if (this.type) {
                output.writeBool(11, this.type);
            }
            if (this.roomId != 0) {
                output.writeSInt64(12, this.roomId);
            }
            if (this.bgType != 0) {
                output.writeInt32(13, this.bgType);
            }
            if (this.boxId != 0) {
                output.writeUInt32(14, this.boxId);
            }
            if (this.boxNum != 0) {
                output.writeUInt32(15, this.boxNum);
            }
            if (this.giftType != 0) {
                output.writeUInt32(16, this.giftType);
            }
            if (this.effectId != 0) {
                output.writeUInt32(17, this.effectId);
            }
            // timeStamp is uint64, so a negative long costs ten bytes plus the two-byte tag of
            // field 18.
            if (this.timeStamp != 0) {
                output.writeUInt64(18, this.timeStamp);
            }
            if (!this.roomName.equals("")) {
                output.writeString(19, this.roomName);
            }
            if (!this.msg.equals("")) {
                output.writeString(20, this.msg);
            }
            if (this.giftPrice != 0) {
                output.writeUInt32(21, this.giftPrice);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field, including the two-byte tags from field 16 on.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.giftEntry != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.giftEntry);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.wealthLevel);
            }
            if (!this.receiveName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.receiveName);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.giftNum);
            }
            if (this.receiveId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(8, this.receiveId);
            }
            if (!this.receiveIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.receiveIcon);
            }
            if (this.roomId2 != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(10, this.roomId2);
            }
            if (this.type) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.type);
            }
            if (this.roomId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(12, this.roomId);
            }
            if (this.bgType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.bgType);
            }
            if (this.boxId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.boxId);
            }
            if (this.boxNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, this.boxNum);
            }
            if (this.giftType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(16, this.giftType);
            }
            if (this.effectId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(17, this.effectId);
            }
            if (this.timeStamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(18, this.timeStamp);
            }
            if (!this.roomName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.roomName);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.msg);
            }
            if (this.giftPrice != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(21, this.giftPrice);
            }
            return size;
        }

        /**
         * Tags from 128, field 16, on are two bytes; every field except bgType takes its last
         * occurrence unchecked.
         */
        public GiftNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readSInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        this.giftEntry = input.readUInt32();
                        break;
                    case 34:
                        this.icon = input.readString();
                        break;
                    case 40:
                        this.wealthLevel = input.readUInt32();
                        break;
                    case 50:
                        this.receiveName = input.readString();
                        break;
                    case 56:
                        this.giftNum = input.readUInt32();
                        break;
                    case 64:
                        this.receiveId = input.readSInt64();
                        break;
                    case 74:
                        this.receiveIcon = input.readString();
                        break;
                    case 80:
                        this.roomId2 = input.readSInt64();
                        break;
                    case 88:
                        this.type = input.readBool();
                        break;
                    case 96:
                        this.roomId = input.readSInt64();
                        break;
                    // Tag 104 is field 13; the accepted set is 0 to 4 plus 999, so a value such as
                    // 5 is read and dropped.
                    case 104:
                        int value = input.readInt32();
                        // values outside the known enum range are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 999:
                                this.bgType = value;
                                break;
                        }
                        break;
                    case 112:
                        this.boxId = input.readUInt32();
                        break;
                    case 120:
                        this.boxNum = input.readUInt32();
                        break;
                    case 128:
                        this.giftType = input.readUInt32();
                        break;
                    case 136:
                        this.effectId = input.readUInt32();
                        break;
                    case 144:
                        this.timeStamp = input.readUInt64();
                        break;
                    case 154:
                        this.roomName = input.readString();
                        break;
                    case 162:
                        this.msg = input.readString();
                        break;
                    case 168:
                        this.giftPrice = input.readUInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Batch message numbered 2 to 12: opType, repeated sint64 toIds, id, name, icon, wealthLevel,
     * giftEntry, giftNum, repeated uint32 giftList, boxId and boxNum.
     */
    final class GiftSendBatch extends MessageNano {
        public int boxId;
        public int boxNum;
        public int giftEntry;
        public int[] giftList;
        public int giftNum;
        public String icon;
        public long id;
        public String name;
        public int opType;
        public long[] toIds;
        public int wealthLevel;

        public GiftSendBatch() {
            reset();
        }

        /**
         * Both arrays start as the library's shared empty arrays, so length checks in writeTo find
         * 0.
         */
        public GiftSendBatch reset() {
            this.opType = 0;
            this.toIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.id = 0;
            this.name = "";
            this.icon = "";
            this.wealthLevel = 0;
            this.giftEntry = 0;
            this.giftNum = 0;
            this.giftList = WireFormatNano.EMPTY_INT_ARRAY;
            this.boxId = 0;
            this.boxNum = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Numbering starts at 2; there is no field 1, so a field-1 entry on input is skipped as
         * unknown.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Index used by the giftList loop only; the toIds loop declares its own.
            int i = 0;
            if (this.opType != 0) {
                output.writeUInt32(2, this.opType);
            }
            if (this.toIds != null && this.toIds.length > 0) {
                for (int i2 = 0; i2 < this.toIds.length; i2++) {
                    output.writeSInt64(3, this.toIds[i2]);
                }
            }
            if (this.id != 0) {
                output.writeSInt64(4, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(5, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(6, this.icon);
            }
            if (this.wealthLevel != 0) {
                output.writeUInt32(7, this.wealthLevel);
            }
            if (this.giftEntry != 0) {
                output.writeUInt32(8, this.giftEntry);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(9, this.giftNum);
            }
            // giftList values go out unpacked, one tag 80 each.
            if (this.giftList != null && this.giftList.length > 0) {
                while (i < this.giftList.length) {
                    output.writeUInt32(10, this.giftList[i]);
                    i++;
                }
            }
            if (this.boxId != 0) {
                output.writeUInt32(11, this.boxId);
            }
            if (this.boxNum != 0) {
                output.writeUInt32(12, this.boxNum);
            }
            super.writeTo(output);
        }

        /**
         * Both repeated fields are sized in unpacked form, one tag byte per element, since fields
         * 3 and 10 both have one-byte tags.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.opType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.opType);
            }
            if (this.toIds != null && this.toIds.length > 0) {
                int dataSize = 0;
                for (long j : this.toIds) {
                    dataSize += CodedOutputByteBufferNano.computeSInt64SizeNoTag(j);
                }
                size = (size + dataSize) + (this.toIds.length * 1);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(4, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.icon);
            }
            if (this.wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.wealthLevel);
            }
            if (this.giftEntry != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.giftEntry);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.giftNum);
            }
            if (this.giftList != null && this.giftList.length > 0) {
                int dataSize2 = 0;
                for (int element : this.giftList) {
                    dataSize2 += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                size = (size + dataSize2) + (this.giftList.length * 1);
            }
            if (this.boxId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.boxId);
            }
            if (this.boxNum != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(12, this.boxNum);
            }
            return size;
        }

        /**
         * Accepts both repeated fields in unpacked and packed form, appending; the other fields
         * take the last value read.
         */
        public GiftSendBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int limit;
                int startPos;
                int arrayLength;
                int[] newArray;
                long[] newArray2;
                switch (tag) {
                    case 0:
                        return this;
                    case 16:
                        this.opType = input.readUInt32();
                        break;
                    // Tag 24 is field 3 unpacked; tag 26 is the same field packed.
                    case 24:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        newArray2 = new long[(this.toIds == null ? 0 : this.toIds.length) + arrayLength];
                        if (this.toIds != null) {
                            System.arraycopy(this.toIds, 0, newArray2, 0, this.toIds.length);
                        }
                        for (i = this.toIds == null ? 0 : this.toIds.length; i < newArray2.length - 1; i++) {
                            newArray2[i] = input.readSInt64();
                            input.readTag();
                        }
                        newArray2[newArray2.length - 1] = input.readSInt64();
                        this.toIds = newArray2;
                        break;
                    case 26:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readSInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray2 = new long[(this.toIds == null ? 0 : this.toIds.length) + arrayLength];
                        if (this.toIds != null) {
                            System.arraycopy(this.toIds, 0, newArray2, 0, this.toIds.length);
                        }
                        for (i = this.toIds == null ? 0 : this.toIds.length; i < newArray2.length; i++) {
                            newArray2[i] = input.readSInt64();
                        }
                        this.toIds = newArray2;
                        input.popLimit(limit);
                        break;
                    case 32:
                        this.id = input.readSInt64();
                        break;
                    case 42:
                        this.name = input.readString();
                        break;
                    case 50:
                        this.icon = input.readString();
                        break;
                    case 56:
                        this.wealthLevel = input.readUInt32();
                        break;
                    case 64:
                        this.giftEntry = input.readUInt32();
                        break;
                    case 72:
                        this.giftNum = input.readUInt32();
                        break;
                    // Tag 80 is field 10 unpacked; tag 82 is the packed form.
                    case 80:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        newArray = new int[(this.giftList == null ? 0 : this.giftList.length) + arrayLength];
                        if (this.giftList != null) {
                            System.arraycopy(this.giftList, 0, newArray, 0, this.giftList.length);
                        }
                        for (i = this.giftList == null ? 0 : this.giftList.length; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readUInt32();
                        this.giftList = newArray;
                        break;
                    // Packed giftList: count varints within the limit, rewind, fill the grown
                    // array, restore the outer limit.
                    case 82:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray = new int[(this.giftList == null ? 0 : this.giftList.length) + arrayLength];
                        if (this.giftList != null) {
                            System.arraycopy(this.giftList, 0, newArray, 0, this.giftList.length);
                        }
                        for (i = this.giftList == null ? 0 : this.giftList.length; i < newArray.length; i++) {
                            newArray[i] = input.readUInt32();
                        }
                        this.giftList = newArray;
                        input.popLimit(limit);
                        break;
                    case 88:
                        this.boxId = input.readUInt32();
                        break;
                    case 96:
                        this.boxNum = input.readUInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Record with sint64 id and receiveId, uint32 giftId and giftNum, int32 effectId, three
     * strings and a repeated int32 timeout.
     */
    final class GiftSendRecord extends MessageNano {
        public int effectId;
        public String effectName;
        public int giftId;
        public int giftNum;
        public long id;
        public String name;
        public long receiveId;
        public String receiveName;
        public int[] timeout;

        public GiftSendRecord() {
            reset();
        }

        public GiftSendRecord reset() {
            this.id = 0;
            this.name = "";
            this.giftId = 0;
            this.giftNum = 0;
            this.receiveName = "";
            this.receiveId = 0;
            this.effectId = 0;
            this.effectName = "";
            this.timeout = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * timeout values go out unpacked with tag 72 each; effectId is plain int32, so a negative
         * one costs ten bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeSInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.giftId != 0) {
                output.writeUInt32(3, this.giftId);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(4, this.giftNum);
            }
            if (!this.receiveName.equals("")) {
                output.writeString(5, this.receiveName);
            }
            if (this.receiveId != 0) {
                output.writeSInt64(6, this.receiveId);
            }
            if (this.effectId != 0) {
                output.writeInt32(7, this.effectId);
            }
            if (!this.effectName.equals("")) {
                output.writeString(8, this.effectName);
            }
            if (this.timeout != null && this.timeout.length > 0) {
                for (int i = 0; i < this.timeout.length; i++) {
                    output.writeInt32(9, this.timeout[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Returns early when timeout is null or empty; otherwise adds one tag byte per value plus
         * each int32 size, ten for any negative.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.giftId);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.giftNum);
            }
            if (!this.receiveName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.receiveName);
            }
            if (this.receiveId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(6, this.receiveId);
            }
            if (this.effectId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.effectId);
            }
            if (!this.effectName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.effectName);
            }
            if (this.timeout == null || this.timeout.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int element : this.timeout) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            return (size + dataSize) + (this.timeout.length * 1);
        }

        /**
         * Tags 72 and 74 are the unpacked and packed forms of timeout, field 9.
         */
        public GiftSendRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int limit;
                int startPos;
                int arrayLength;
                int[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readSInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        this.giftId = input.readUInt32();
                        break;
                    case 32:
                        this.giftNum = input.readUInt32();
                        break;
                    case 42:
                        this.receiveName = input.readString();
                        break;
                    case 48:
                        this.receiveId = input.readSInt64();
                        break;
                    case 56:
                        this.effectId = input.readInt32();
                        break;
                    case 66:
                        this.effectName = input.readString();
                        break;
                    // Unpacked timeout run: count, append, and consume a tag after each value but
                    // the last.
                    case 72:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        newArray = new int[(this.timeout == null ? 0 : this.timeout.length) + arrayLength];
                        if (this.timeout != null) {
                            System.arraycopy(this.timeout, 0, newArray, 0, this.timeout.length);
                        }
                        for (i = this.timeout == null ? 0 : this.timeout.length; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readInt32();
                        this.timeout = newArray;
                        break;
                    // Packed timeout block: count within the pushed limit, rewind, fill, then
                    // restore the outer limit.
                    case 74:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray = new int[(this.timeout == null ? 0 : this.timeout.length) + arrayLength];
                        if (this.timeout != null) {
                            System.arraycopy(this.timeout, 0, newArray, 0, this.timeout.length);
                        }
                        for (i = this.timeout == null ? 0 : this.timeout.length; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.timeout = newArray;
                        input.popLimit(limit);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Result with a zigzag sint64 toId, uint32 giftEntry and giftNum, and a msg string.
     */
    final class GiftSendResult extends MessageNano {
        public int giftEntry;
        public int giftNum;
        public String msg;
        public long toId;

        public GiftSendResult() {
            reset();
        }

        public GiftSendResult reset() {
            this.toId = 0;
            this.giftEntry = 0;
            this.giftNum = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Default values are left out, so an all-default result is zero bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.toId != 0) {
                output.writeSInt64(1, this.toId);
            }
            if (this.giftEntry != 0) {
                output.writeUInt32(2, this.giftEntry);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(3, this.giftNum);
            }
            if (!this.msg.equals("")) {
                output.writeString(4, this.msg);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.toId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.toId);
            }
            if (this.giftEntry != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.giftEntry);
            }
            if (this.giftNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.giftNum);
            }
            if (!this.msg.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.msg);
            }
            return size;
        }

        /**
         * Four known tags in an if chain; anything else is skipped or ends the parse.
         */
        public GiftSendResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.toId = input.readSInt64();
                } else if (tag == 16) {
                    this.giftEntry = input.readUInt32();
                } else if (tag == 24) {
                    this.giftNum = input.readUInt32();
                } else if (tag == 34) {
                    this.msg = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Entry with an int32 type limited to 0 or 1 on input, a giftId, a url, three uint32 values
     * and three strings; GiftPanelList holds arrays of these.
     */
    final class GiftTag extends MessageNano {
        private static volatile GiftTag[] _emptyArray;
        public int giftId;
        public String str1;
        public String str2;
        public String str3;
        public int type;
        public String url;
        public int val1;
        public int val2;
        public int val3;

        /**
         * Shared empty GiftTag[] used by GiftPanelList.reset.
         */
        public static GiftTag[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftTag[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GiftTag() {
            reset();
        }

        /**
         * Every field starts at the value writeTo omits.
         */
        public GiftTag reset() {
            this.type = 0;
            this.giftId = 0;
            this.url = "";
            this.val1 = 0;
            this.val2 = 0;
            this.val3 = 0;
            this.str1 = "";
            this.str2 = "";
            this.str3 = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 9 in order with defaults omitted; type is int32 and the val fields uint32.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.giftId != 0) {
                output.writeUInt32(2, this.giftId);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            if (this.val1 != 0) {
                output.writeUInt32(4, this.val1);
            }
            if (this.val2 != 0) {
                output.writeUInt32(5, this.val2);
            }
            if (this.val3 != 0) {
                output.writeUInt32(6, this.val3);
            }
            if (!this.str1.equals("")) {
                output.writeString(7, this.str1);
            }
            if (!this.str2.equals("")) {
                output.writeString(8, this.str2);
            }
            if (!this.str3.equals("")) {
                output.writeString(9, this.str3);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo so a GiftPanelList length prefix matches the written entry.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.giftId);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            if (this.val1 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.val1);
            }
            if (this.val2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.val2);
            }
            if (this.val3 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.val3);
            }
            if (!this.str1.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.str1);
            }
            if (!this.str2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.str2);
            }
            if (!this.str3.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(9, this.str3);
            }
            return size;
        }

        /**
         * Every field takes its last occurrence, except that type must also pass its range check.
         */
        public GiftTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is type; a value of 2 is read and dropped, leaving the field as it
                    // was.
                    case 8:
                        int value = input.readInt32();
                        // values outside the known enum range are ignored
                        switch (value) {
                            case 0:
                            case 1:
                                this.type = value;
                                break;
                        }
                        break;
                    case 16:
                        this.giftId = input.readUInt32();
                        break;
                    case 26:
                        this.url = input.readString();
                        break;
                    case 32:
                        this.val1 = input.readUInt32();
                        break;
                    case 40:
                        this.val2 = input.readUInt32();
                        break;
                    case 48:
                        this.val3 = input.readUInt32();
                        break;
                    case 58:
                        this.str1 = input.readString();
                        break;
                    case 66:
                        this.str2 = input.readString();
                        break;
                    case 74:
                        this.str3 = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Item with giftId, amount and gold, all uint32; GiftWallResponse holds arrays of these.
     */
    final class GiftWallItem extends MessageNano {
        private static volatile GiftWallItem[] _emptyArray;
        public int amount;
        public int giftId;
        public int gold;

        /**
         * Shared empty array used by GiftWallResponse.reset.
         */
        public static GiftWallItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftWallItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GiftWallItem() {
            reset();
        }

        public GiftWallItem reset() {
            this.giftId = 0;
            this.amount = 0;
            this.gold = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each of the three fields is written only when non-zero.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId != 0) {
                output.writeUInt32(1, this.giftId);
            }
            if (this.amount != 0) {
                output.writeUInt32(2, this.amount);
            }
            if (this.gold != 0) {
                output.writeUInt32(3, this.gold);
            }
            super.writeTo(output);
        }

        /**
         * giftId 5 and amount 300 with gold 0 give 2 + 3 = 5 bytes, since 300 needs a two-byte
         * varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.giftId);
            }
            if (this.amount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.amount);
            }
            if (this.gold != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.gold);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1 to 3.
         */
        public GiftWallItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.giftId = input.readUInt32();
                } else if (tag == 16) {
                    this.amount = input.readUInt32();
                } else if (tag == 24) {
                    this.gold = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Container with one repeated GiftWallItem field, number 1.
     */
    final class GiftWallResponse extends MessageNano {
        public GiftWallItem[] giftWall;

        public GiftWallResponse() {
            reset();
        }

        public GiftWallResponse reset() {
            this.giftWall = GiftWallItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Null elements are skipped, so they vanish after a round trip.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftWall != null && this.giftWall.length > 0) {
                for (int i = 0; i < this.giftWall.length; i++) {
                    GiftWallItem element = this.giftWall[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sizing each element also stores its cached size for writeTo's length prefixes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftWall != null && this.giftWall.length > 0) {
                for (int i = 0; i < this.giftWall.length; i++) {
                    GiftWallItem element = this.giftWall[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Runs of field-1 entries are appended after existing items.
         */
        public GiftWallResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 run: all but the last read consume the next tag; the last leaves it for
                // the outer loop.
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    GiftWallItem[] newArray = new GiftWallItem[(this.giftWall == null ? 0 : this.giftWall.length) + arrayLength];
                    if (this.giftWall != null) {
                        System.arraycopy(this.giftWall, 0, newArray, 0, this.giftWall.length);
                    }
                    for (int i = this.giftWall == null ? 0 : this.giftWall.length; i < newArray.length - 1; i++) {
                        newArray[i] = new GiftWallItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new GiftWallItem();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.giftWall = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Query with one playerId written as plain int64, not the zigzag sint64 RoomQuery uses for
     * roomId, so the two messages do not share an encoding for their id.
     */
    final class PlayerQuery extends MessageNano {
        public long playerId;

        public PlayerQuery() {
            reset();
        }

        public PlayerQuery reset() {
            this.playerId = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A negative playerId costs ten bytes plus its tag.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0) {
                output.writeInt64(1, this.playerId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            return size;
        }

        /**
         * Tag 8 is field 1; readInt64 reads it without zigzag decoding.
         */
        public PlayerQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.playerId = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Message with a sint64 roomId at field 1 and a repeated int32 list at field 2.
     */
    final class RoomGiftList extends MessageNano {
        public int[] list;
        public long roomId;

        public RoomGiftList() {
            reset();
        }

        public RoomGiftList reset() {
            this.roomId = 0;
            this.list = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * list values go out unpacked, tag 16 each.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0) {
                output.writeSInt64(1, this.roomId);
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    output.writeInt32(2, this.list[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds roomId's size, then returns early when list is null or empty; otherwise one tag
         * byte per element plus each int32 size.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.roomId);
            }
            if (this.list == null || this.list.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int element : this.list) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            return (size + dataSize) + (this.list.length * 1);
        }

        /**
         * Tags: 8 roomId, 16 list unpacked, 18 list packed.
         */
        public RoomGiftList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int limit;
                int startPos;
                int arrayLength;
                int[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomId = input.readSInt64();
                        break;
                    // Unpacked run of list values, appended after any already present.
                    case 16:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        newArray = new int[(this.list == null ? 0 : this.list.length) + arrayLength];
                        if (this.list != null) {
                            System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                        }
                        for (i = this.list == null ? 0 : this.list.length; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readInt32();
                        this.list = newArray;
                        break;
                    // Packed list block: count within the limit, rewind, fill, restore the outer
                    // limit.
                    case 18:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray = new int[(this.list == null ? 0 : this.list.length) + arrayLength];
                        if (this.list != null) {
                            System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                        }
                        for (i = this.list == null ? 0 : this.list.length; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.list = newArray;
                        input.popLimit(limit);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Query with a single sint64 roomId; the default 0 gives an empty message.
     */
    final class RoomQuery extends MessageNano {
        public long roomId;

        public RoomQuery() {
            reset();
        }

        public RoomQuery reset() {
            this.roomId = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != 0) {
                output.writeSInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0) {
                return size + CodedOutputByteBufferNano.computeSInt64Size(1, this.roomId);
            }
            return size;
        }

        /**
         * Tag 8 is field 1; readSInt64 undoes the zigzag mapping.
         */
        public RoomQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.roomId = input.readSInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Notice with toId, giftEntry and giftNum at the same numbers and encodings as the first three
     * fields of GiftSendResult, so GiftSendResult bytes parse into this type with msg skipped.
     */
    final class SendGiftNotice extends MessageNano {
        public int giftEntry;
        public int giftNum;
        public long toId;

        public SendGiftNotice() {
            reset();
        }

        public SendGiftNotice reset() {
            this.toId = 0;
            this.giftEntry = 0;
            this.giftNum = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Defaults are omitted, as elsewhere.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.toId != 0) {
                output.writeSInt64(1, this.toId);
            }
            if (this.giftEntry != 0) {
                output.writeUInt32(2, this.giftEntry);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(3, this.giftNum);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.toId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.toId);
            }
            if (this.giftEntry != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.giftEntry);
            }
            if (this.giftNum != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.giftNum);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1 to 3.
         */
        public SendGiftNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.toId = input.readSInt64();
                } else if (tag == 16) {
                    this.giftEntry = input.readUInt32();
                } else if (tag == 24) {
                    this.giftNum = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request with a boolean flag at field 1 and toId, giftEntry and giftNum at 2 to 4, one number
     * higher than the same names in SendGiftNotice.
     */
    final class SendGiftRequest extends MessageNano {
        public boolean flag;
        public int giftEntry;
        public int giftNum;
        public long toId;

        public SendGiftRequest() {
            reset();
        }

        public SendGiftRequest reset() {
            this.flag = false;
            this.toId = 0;
            this.giftEntry = 0;
            this.giftNum = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * flag is written only when true; the rest only when non-zero.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.flag) {
                output.writeBool(1, this.flag);
            }
            if (this.toId != 0) {
                output.writeSInt64(2, this.toId);
            }
            if (this.giftEntry != 0) {
                output.writeUInt32(3, this.giftEntry);
            }
            if (this.giftNum != 0) {
                output.writeUInt32(4, this.giftNum);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            if (this.toId != 0) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, this.toId);
            }
            if (this.giftEntry != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.giftEntry);
            }
            if (this.giftNum != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.giftNum);
            }
            return size;
        }

        /**
         * Tags 8 to 32 cover fields 1 to 4; any other tag is skipped.
         */
        public SendGiftRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.flag = input.readBool();
                } else if (tag == 16) {
                    this.toId = input.readSInt64();
                } else if (tag == 24) {
                    this.giftEntry = input.readUInt32();
                } else if (tag == 32) {
                    this.giftNum = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less message that uses clear where the other classes use reset; like EmptyAck it
     * writes zero bytes.
     */
    public static final class EmptyQuery extends MessageNano {
        /**
         * Calling clear here leaves cachedSize at -1 from the start.
         */
        public EmptyQuery() { clear(); }
        public EmptyQuery clear() {
            cachedSize = -1;
            return this;
        }
        /**
         * Skips every tag until the input ends or parseUnknownField returns false.
         */
        @Override
        public EmptyQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Message with repeated FansGiftRecord entries at field 1 and an int32 page at field 2.
     */
    public static final class GiftRecordList extends MessageNano {
        public FansGiftRecord[] data;
        public int page;
        /**
         * clear gives data the shared empty array, not null.
         */
        public GiftRecordList() { clear(); }
        /**
         * Plays the role reset plays in the other classes.
         */
        public GiftRecordList clear() {
            data = FansGiftRecord.emptyArray();
            page = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty array runs the loop zero times, so no separate length check is needed; null
            // entries are skipped.
            if (data != null) for (FansGiftRecord e : data) if (e != null) output.writeMessage(1, e);
            if (page != 0) output.writeInt32(2, page);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts the same non-null entries writeTo writes and refreshes their cached sizes.
            if (data != null) for (FansGiftRecord e : data) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            if (page != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, page);
            return size;
        }
        /**
         * Appends records and overwrites page, like the other containers.
         */
        @Override
        public GiftRecordList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // n counts the run of tag-10 entries including the current one, so it is at
                    // least 1.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // i starts at the old length, so new records go after existing ones.
                    int i = data == null ? 0 : data.length;
                    FansGiftRecord[] a = new FansGiftRecord[i + n];
                    // Copies only when there were old entries.
                    if (i != 0) System.arraycopy(data, 0, a, 0, i);
                    // One loop reads every new record and consumes a tag only between records,
                    // equal to the two-step form used elsewhere; for n = 1 the body runs once and
                    // reads no tag.
                    for (; i < a.length; i++) {
                        a[i] = new FansGiftRecord();
                        input.readMessage(a[i]);
                        if (i < a.length - 1) input.readTag();
                    }
                    data = a;
                    break;
                }
                // Tag 16 is page, taken without a range check.
                case 16:
                    page = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Query with page at field 1 and type at field 2, the numbers swapped compared with
     * FansGiftRecordRequest; type is stored without a range check.
     */
    public static final class GiftRecordQuery extends MessageNano {
        public int page;
        public int type;
        public GiftRecordQuery() { clear(); }
        public GiftRecordQuery clear() {
            page = 0;
            type = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * page and type are each written only when non-zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (page != 0) output.writeInt32(1, page);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (page != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, page);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        /**
         * Tags 8 and 16 are fields 1 and 2.
         */
        @Override
        public GiftRecordQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    page = input.readInt32();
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

    /**
     * Single int32 day at field 1, the same wire shape as GiftDayRequest.
     */
    public static final class SignDay extends MessageNano {
        public int day;
        public SignDay() { clear(); }
        public SignDay clear() {
            day = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * day 0 is omitted, so a default SignDay serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (day != 0) output.writeInt32(1, day);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (day != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, day);
            return size;
        }
        /**
         * Tag 8 is the only field read; others are skipped.
         */
        @Override
        public SignDay mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // No range check here, so day 7 stays 7, where GiftDayRequest would drop it.
                case 8:
                    day = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
