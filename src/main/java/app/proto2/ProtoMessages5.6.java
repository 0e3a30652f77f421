package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ProtoMessages5
{
    /**
     * Message with no fields. Parsing skips every field it meets. Because writeTo is not
     * overridden, it serializes to zero bytes.
     */
    public static final class EmptyMessage
            extends MessageNano
    {
        public EmptyMessage() { clear();}

        public EmptyMessage clear() {
            // Setting cachedSize to -1 marks any size cached from earlier content as stale.
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public EmptyMessage parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    // readTag returns 0 at end of input. The break here falls through to the break
                    // after the switch, which ends the loop.
                    case 0:
                        break;
                    default: {
                        // Unknown fields are skipped and not stored, so they are lost when the
                        // message is written again. parseUnknownField returns false on an
                        // end-group tag, which ends this message the same way as end of input.
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                // Reached only on end of input or an end-group tag, because every handled field
                // uses continue.
                break;
            } while (true);
            return this;
        }
    }


    /**
     * Holds a repeated nested message in field 1. Null slots in list are neither written nor
     * counted.
     */
    public static final class ItemList
            extends MessageNano
    {

        public ProtoMessages2.ListItem[] list;

        public ItemList() {
            clear();
        }

        public ItemList clear() {

            list = ProtoMessages2.ListItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; ++i) {
                    ProtoMessages2.ListItem element = list[i];
                    // Null slots are skipped here, and computeSerializedSize skips the same slots,
                    // so the two stay consistent.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // writeTo and computeSerializedSize must apply the same checks and field numbers. The
            // computed size is cached and used for the length prefix when this message is nested,
            // so any mismatch corrupts the output.
            int size = super.computeSerializedSize();

            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; ++i) {
                    ProtoMessages2.ListItem element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public ItemList parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 10: {

                        // The count includes the tag just read plus every copy of tag 10 that
                        // follows it directly, so it is at least 1. The input stays positioned at
                        // the first element's length prefix.
                        final int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Parsing appends to the existing items instead of replacing them, so
                        // mergeFrom on a filled list keeps the old entries first. Example: 2
                        // existing items plus 3 on the wire give an array of 5.
                        int o = list == null ? 0 : list.length;
                        ProtoMessages2.ListItem[] newArray = new ProtoMessages2.ListItem[arrayLength
                                + o];
                        if (o != 0) {
                            System.arraycopy(list, 0, newArray, 0, o);
                        }
                        // Each pass reads one element and then the tag of the next one. The
                        // library already counted these consecutive tags, so that tag is known to
                        // be 10 again. Stopping one short leaves the last element to be read
                        // without consuming a tag, so the outer readTag sees whatever field
                        // follows.
                        for (; o < newArray.length - 1; ++o) {
                            newArray[o] = new ProtoMessages2.ListItem();
                            input.readMessage(newArray[o]);
                            input.readTag();
                        }
                        // The final element is read without a following readTag; see the loop
                        // above.
                        newArray[o] = new ProtoMessages2.ListItem();
                        input.readMessage(newArray[o]);
                        list = newArray;
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    /**
     * Repeated int64 in field 1. It is written unpacked but read in both the packed and unpacked
     * forms.
     */
    public static final class IdList
            extends MessageNano
    {

        public long[] ids;

        public IdList() {
            clear();
        }

        public IdList clear() {

            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; ++i) {
                    output.writeInt64(1, ids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; ++i) {
                    long element = ids[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // Every id carries its own tag. Tag 8 (field 1, varint) fits in one byte, so tags
                // cost one byte per id. Example: ids {1, 300} take 1 + 2 data bytes plus 2 tag
                // bytes, 5 in total.
                size += 1 * ids.length;

            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public IdList parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0), one unpacked value per
                    // tag. The tag-reading pattern matches ItemList's repeated field.
                    case 8: {

                        final int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        int o = ids == null ? 0 : ids.length;
                        long[] newArray = new long[arrayLength + o];
                        if (o != 0) {
                            System.arraycopy(ids, 0, newArray, 0, o);
                        }
                        for (; o < newArray.length - 1; ++o) {
                            newArray[o] = input.readInt64();
                            input.readTag();
                        }
                        newArray[o] = input.readInt64();
                        ids = newArray;
                        continue;
                    }
                    // Tag 10 is field 1 with wire type 2, the packed form of the same repeated
                    // int64. writeTo only emits the unpacked form, but both forms are accepted and
                    // appended to ids.
                    case 10: {
                        // packed encoding: count the values first, then read them
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        // Varints have no fixed width, so the packed values are read once only to
                        // count them. The position is then rewound and they are read again into an
                        // array of the exact size.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int o = ids == null ? 0 : ids.length;
                        long[] newArray = new long[arrayLength + o];
                        if (o != 0) {
                            System.arraycopy(ids, 0, newArray, 0, o);
                        }
                        for (; o < newArray.length; ++o) {
                            newArray[o] = input.readInt64();
                        }
                        ids = newArray;
                        // pushLimit kept both read passes inside the packed block. Restoring the
                        // previous limit only after the second pass lets the outer loop continue
                        // past the block.
                        input.popLimit(limit);
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    /**
     * Every field here uses zigzag encoding (sint32/sint64), and a field holding zero is not
     * written.
     */
    public static final class UserLevelInfo
            extends MessageNano
    {

        public long charm;

        public int charmLevel;

        public long charmCurrentValue;

        public long charmNextValue;

        public int wealth;

        public int wealthLevel;

        public long wealthCurrentValue;

        public long wealtNextValue;

        public int exp;

        public int expRank;

        public UserLevelInfo() {
            clear();
        }

        public UserLevelInfo clear() {

            charm = 0L;
            charmLevel = 0;
            charmCurrentValue = 0L;
            charmNextValue = 0L;
            wealth = 0;
            wealthLevel = 0;
            wealthCurrentValue = 0L;
            wealtNextValue = 0L;
            exp = 0;
            expRank = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A zero field is not written, so a reader cannot tell zero from absent. Because
         * parseFields does not clear first, merging a message whose field is zero leaves the
         * target's old value in place.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (charm != 0L) {
                // Zigzag encoding keeps small negative values short: -1 encodes as 1, 1 as 2, and
                // -2 as 3, each a single byte.
                output.writeSInt64(1, charm);
            }

            if (charmLevel != 0) {
                output.writeSInt32(2, charmLevel);
            }

            if (charmCurrentValue != 0L) {
                output.writeSInt64(3, charmCurrentValue);
            }

            if (charmNextValue != 0L) {
                output.writeSInt64(4, charmNextValue);
            }

            if (wealth != 0) {
                output.writeSInt32(5, wealth);
            }

            if (wealthLevel != 0) {
                output.writeSInt32(6, wealthLevel);
            }

            if (wealthCurrentValue != 0L) {
                output.writeSInt64(7, wealthCurrentValue);
            }

            if (wealtNextValue != 0L) {
                output.writeSInt64(8, wealtNextValue);
            }

            if (exp != 0) {
                output.writeSInt32(9, exp);
            }

            if (expRank != 0) {
                output.writeSInt32(10, expRank);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (charm != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, charm);
            }

            if (charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, charmLevel);
            }

            if (charmCurrentValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(3, charmCurrentValue);
            }

            if (charmNextValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(4, charmNextValue);
            }

            if (wealth != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(5, wealth);
            }

            if (wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(6, wealthLevel);
            }

            if (wealthCurrentValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(7, wealthCurrentValue);
            }

            if (wealtNextValue != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(8, wealtNextValue);
            }

            if (exp != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(9, exp);
            }

            if (expRank != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(10, expRank);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public UserLevelInfo parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    // Each tag is the field number times 8 plus wire type 0. For example, field 10
                    // (expRank) gives 80.
                    case 8: {
                        charm = input.readSInt64();
                        continue;
                    }
                    case 16: {
                        charmLevel = input.readSInt32();
                        continue;
                    }
                    case 24: {
                        charmCurrentValue = input.readSInt64();
                        continue;
                    }
                    case 32: {
                        charmNextValue = input.readSInt64();
                        continue;
                    }
                    case 40: {
                        wealth = input.readSInt32();
                        continue;
                    }
                    case 48: {
                        wealthLevel = input.readSInt32();
                        continue;
                    }
                    case 56: {
                        wealthCurrentValue = input.readSInt64();
                        continue;
                    }
                    case 64: {
                        wealtNextValue = input.readSInt64();
                        continue;
                    }
                    case 72: {
                        exp = input.readSInt32();
                        continue;
                    }
                    case 80: {
                        expRank = input.readSInt32();
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    /**
     * Fields are written only when they differ from the defaults that clear() sets.
     */
    public static final class PhoneBinding
            extends MessageNano
    {

        public boolean isDraw;

        public String phone;

        /**
         * Only the values 0 to 3 are accepted when parsing.
         */
        public int type;

        public PhoneBinding() {
            clear();
        }

        public PhoneBinding clear() {

            isDraw = false;
            phone = "";
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (isDraw) {
                output.writeBool(1, isDraw);
            }

            // phone must not be null here or in computeSerializedSize. The default that clear()
            // sets is left out of the output.
            if (!phone.equals("")) {
                output.writeString(2, phone);
            }

            if (type != 0) {
                output.writeInt32(3, type);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (isDraw) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isDraw);
            }

            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, phone);
            }

            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public PhoneBinding parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 8: {
                        isDraw = input.readBool();
                        continue;
                    }
                    case 18: {
                        phone = input.readString();
                        continue;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // Any other value is read and dropped without error, so type keeps its
                        // previous value. For example, 7 on the wire leaves type unchanged.
                        // writeTo does not check this range.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                type = value;
                                break;
                        }
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }


    /**
     * Singular nested messages default to null and are written only when set. The repeated effect
     * field is written entry by entry, skipping null entries.
     */
    public static final class UserProfile
            extends MessageNano
    {

        public ProtoMessages2.Player player;

        public long accountFlags;

        public ProtoMessages2.AssetItem[] effect;

        public int activityAdchannel;

        public ProtoMessages2.Clan clan;

        public app.proto2.ProtoMessages5.PhoneBinding bindPhoneInfo;

        public int charmWeekRank;

        public int wealthWeekRank;

        public app.proto2.ProtoMessages.BillStatus billPlayer;

        public boolean displayDownloadAppEntry;

        public ProtoMessages2.UserInfo userInfo;

        public UserProfile() {
            clear();
        }

        /**
         * Nested messages go back to null and effect goes back to an empty array, so a reused
         * instance does not merge into stale values.
         */
        public UserProfile clear() {
            player = null;
            accountFlags = 0L;
            effect = ProtoMessages2.AssetItem.emptyArray();
            activityAdchannel = 0;
            clan = null;
            bindPhoneInfo = null;
            charmWeekRank = 0;
            wealthWeekRank = 0;
            billPlayer = null;
            displayDownloadAppEntry = false;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (player != null) {
                output.writeMessage(1, player);
            }

            if (accountFlags != 0L) {
                output.writeSInt64(2, accountFlags);
            }

            if (effect != null && effect.length > 0) {
                for (int i = 0; i < effect.length; ++i) {
                    ProtoMessages2.AssetItem element = effect[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            if (activityAdchannel != 0) {
                output.writeInt32(4, activityAdchannel);
            }

            if (clan != null) {
                output.writeMessage(5, clan);
            }

            if (bindPhoneInfo != null) {
                output.writeMessage(6, bindPhoneInfo);
            }

            if (charmWeekRank != 0) {
                output.writeSInt32(7, charmWeekRank);
            }

            if (wealthWeekRank != 0) {
                output.writeSInt32(8, wealthWeekRank);
            }

            if (billPlayer != null) {
                output.writeMessage(9, billPlayer);
            }

            if (displayDownloadAppEntry) {
                output.writeBool(10, displayDownloadAppEntry);
            }

            if (userInfo != null) {
                output.writeMessage(11, userInfo);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, player);
            }

            if (accountFlags != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(2, accountFlags);
            }

            if (effect != null && effect.length > 0) {
                for (int i = 0; i < effect.length; ++i) {
                    ProtoMessages2.AssetItem element = effect[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }

            if (activityAdchannel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, activityAdchannel);
            }

            if (clan != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, clan);
            }

            if (bindPhoneInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, bindPhoneInfo);
            }

            if (charmWeekRank != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(7, charmWeekRank);
            }

            if (wealthWeekRank != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(8, wealthWeekRank);
            }

            if (billPlayer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, billPlayer);
            }

            if (displayDownloadAppEntry) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, displayDownloadAppEntry);
            }

            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, userInfo);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public UserProfile parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 10: {
                        // A nested message that is already present is merged into rather than
                        // replaced, which follows protobuf merge rules for singular message
                        // fields. The same applies to clan, bindPhoneInfo, billPlayer and
                        // userInfo.
                        if (player == null) {
                            player = new ProtoMessages2.Player();
                        }
                        input.readMessage(player);
                        continue;
                    }
                    case 16: {
                        accountFlags = input.readSInt64();
                        continue;
                    }
                    // Tag 26 is field 3, length-delimited. New effect entries are appended after
                    // the existing ones, using the same pattern as ItemList.
                    case 26: {

                        final int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int o = effect == null ? 0 : effect.length;
                        ProtoMessages2.AssetItem[] newArray = new ProtoMessages2.AssetItem[arrayLength
                                + o];
                        if (o != 0) {
                            System.arraycopy(effect, 0, newArray, 0, o);
                        }
                        for (; o < newArray.length - 1; ++o) {
                            newArray[o] = new ProtoMessages2.AssetItem();
                            input.readMessage(newArray[o]);
                            input.readTag();
                        }
                        newArray[o] = new ProtoMessages2.AssetItem();
                        input.readMessage(newArray[o]);
                        effect = newArray;
                        continue;
                    }
                    case 32: {
                        activityAdchannel = input.readInt32();
                        continue;
                    }
                    case 42: {
                        if (clan == null) {
                            clan = new ProtoMessages2.Clan();
                        }
                        input.readMessage(clan);
                        continue;
                    }
                    case 50: {
                        if (bindPhoneInfo == null) {
                            bindPhoneInfo = new PhoneBinding();
                        }
                        input.readMessage(bindPhoneInfo);
                        continue;
                    }
                    case 56: {
                        charmWeekRank = input.readSInt32();
                        continue;
                    }
                    case 64: {
                        wealthWeekRank = input.readSInt32();
                        continue;
                    }
                    case 74: {
                        if (billPlayer == null) {
                            billPlayer = new ProtoMessages.BillStatus();
                        }
                        input.readMessage(billPlayer);
                        continue;
                    }
                    case 80: {
                        displayDownloadAppEntry = input.readBool();
                        continue;
                    }
                    case 90: {
                        if (userInfo == null) {
                            userInfo = new ProtoMessages2.UserInfo();
                        }
                        input.readMessage(userInfo);
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }
    }


    /**
     * A single sint64 id in field 1. A zero id serializes to zero bytes.
     */
    public static final class EntityId
            extends MessageNano
    {

        public long id;

        public EntityId() {
            clear();
        }

        public EntityId clear() {
            id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (id != 0L) {
                // Zigzag encoding makes a negative id such as -1 cost one byte instead of the ten
                // bytes a plain int64 varint would take.
                output.writeSInt64(1, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, id);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return parseFields(input);
        }

        public EntityId parseFields(CodedInputByteBufferNano input)
                throws IOException {
            do {
                int s = input.readTag();
                switch (s) {
                    case 0:
                        break;
                    case 8: {
                        id = input.readSInt64();
                        continue;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input, s)) {
                            continue;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            return this;
        }

    }

}
