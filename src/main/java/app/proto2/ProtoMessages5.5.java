package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf messages. Each mergeFields switches on the raw tag, which is the field number
 * shifted left 3 bits plus the wire type. So 8 is field 1 varint, 10 is field 1 length-delimited,
 * 16 is field 2 varint and 18 is field 2 length-delimited. Changing a field's number or type means
 * changing the case label, the writeTo call and the size call together.
 */
public interface ProtoMessages5 {

    /**
     * Has no fields, so every incoming field is skipped and the message serializes to zero bytes.
     */
    final class EmptyRequest2 extends MessageNano {
        public EmptyRequest2(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyRequest2 clear() {
            // Setting -1 marks the serialized size as not yet computed, so getSerializedSize
            // recomputes it instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        /**
         * Returns on tag 0 (end of input) or on an end-group tag, for which parseUnknownField
         * returns false. Any other field is skipped and dropped, so it is not written back out.
         */
        public EmptyRequest2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class EmptyResponse3 extends MessageNano {
        public EmptyResponse3(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyResponse3 clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyResponse3 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * playerId, banType and opType use ZigZag (sint) encoding, so small negatives stay short: -1
     * encodes as 1 and 1 as 2. time is an unsigned varint: a negative int goes out as its 32-bit
     * unsigned pattern in 5 bytes, and readUInt32 returns the same bits.
     */
    final class BanPlayer extends MessageNano {
        public long playerId;
        public int banType;
        public int time;
        public int opType;

        public BanPlayer(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public BanPlayer clear() {
            playerId = 0L;
            banType = 0;
            time = 0;
            opType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero values are not written, so a zero field and an absent field decode the same.
            if (playerId != 0L) {
                output.writeSInt64(1, playerId);
            }
            if (banType != 0) {
                output.writeSInt32(2, banType);
            }
            if (time != 0) {
                output.writeUInt32(3, time);
            }
            if (opType != 0) {
                output.writeSInt32(4, opType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
            }
            if (banType != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, banType);
            }
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, time);
            }
            if (opType != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(4, opType);
            }
            return size;
        }

        /**
         * Does not clear first. Fields missing from the input keep their current values, and for a
         * field seen twice the last value wins. Call clear() before reusing an instance for a
         * fresh decode.
         */
        public BanPlayer mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        playerId = input.readSInt64();
                        break;
                    }
                    case 16: {
                        banType = input.readSInt32();
                        break;
                    }
                    case 24: {
                        time = input.readUInt32();
                        break;
                    }
                    case 32: {
                        opType = input.readSInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class PlayerId extends MessageNano {
        public PlayerId(){
            clear();
        }

        public long playerId;
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PlayerId clear() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) {
                output.writeSInt64(1, playerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
            }
            return size;
        }

        public PlayerId mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        playerId = input.readSInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * playerId here is plain int64 on field 1, unlike the ZigZag sint64 used in PlayerId and
     * BanPlayer. The two encodings are not interchangeable on the wire, and a negative int64 takes
     * 10 bytes.
     */
    final class PlayerProfile extends MessageNano {
        public PlayerProfile(){
            clear();
        }

        public long playerId;
        public int nickNameStatus;
        public String nickName;
        public int iconStatus;
        public String icon;
        public int signStatus;
        public String sign;
        public int mindStatus;
        public String mind;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * String fields must stay non-null, because writeTo and computeSerializedSize call equals
         * on them and would throw NullPointerException.
         */
        public PlayerProfile clear() {
            playerId = 0L;
            nickName = "";
            nickNameStatus = 0;
            icon = "";
            iconStatus = 0;
            sign = "";
            signStatus = 0;
            mind = "";
            mindStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (playerId != 0L) {
                output.writeInt64(1, playerId);
            }
            // An empty string is not written, so "" and an absent field decode the same.
            if (!nickName.equals("")) {
                output.writeString(2, nickName);
            }
            if (nickNameStatus != 0) {
                output.writeInt32(3, nickNameStatus);
            }
            if (!icon.equals("")) {
                output.writeString(4, icon);
            }
            if (iconStatus != 0) {
                output.writeInt32(5, iconStatus);
            }
            if (!sign.equals("")) {
                output.writeString(6, sign);
            }
            if (signStatus != 0) {
                output.writeInt32(7, signStatus);
            }
            if (!mind.equals("")) {
                output.writeString(8, mind);
            }
            if (mindStatus != 0) {
                output.writeInt32(9, mindStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            }
            if (!nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickName);
            }
            if (nickNameStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, nickNameStatus);
            }
            if (!icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, icon);
            }
            if (iconStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, iconStatus);
            }
            if (!sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, sign);
            }
            if (signStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, signStatus);
            }
            if (!mind.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, mind);
            }
            if (mindStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, mindStatus);
            }
            return size;
        }

        public PlayerProfile mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        playerId = input.readInt64();
                        break;
                    }
                    case 18: {
                        nickName = input.readString();
                        break;
                    }
                    case 24: {
                        // Status values outside the known range are ignored.
                        int status = input.readInt32();
                        // A rejected value leaves nickNameStatus as it was; it is not reset to 0.
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                nickNameStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 34: {
                        icon = input.readString();
                        break;
                    }
                    case 40: {
                        // Same 0 to 2 filter for iconStatus: any other value is dropped and the
                        // previous iconStatus stays.
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                iconStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 50: {
                        sign = input.readString();
                        break;
                    }
                    case 56: {
                        // Same 0 to 2 filter for signStatus; out-of-range values leave it
                        // unchanged.
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                signStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 66: {
                        mind = input.readString();
                        break;
                    }
                    case 72: {
                        // Same 0 to 2 filter for mindStatus; out-of-range values leave it
                        // unchanged.
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                mindStatus = status;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * type uses ZigZag sint32 and sex uses plain int32. writeTo sends any nonzero sex, but
     * mergeFields keeps only 0 to 2, so a value such as 5 does not survive a round trip.
     */
    final class PlayerInfo2 extends MessageNano {
        public PlayerInfo2(){
            clear();
        }

        public int type;
        public String nickname;
        public int sex;
        public String city;
        public String signature;
        public String mind;
        public String birthday;
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PlayerInfo2 clear() {
            type = 0;
            nickname = "";
            sex = 0;
            city = "";
            signature = "";
            mind = "";
            birthday = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeSInt32(1, type);
            }
            if (!nickname.equals("")) {
                output.writeString(2, nickname);
            }
            if (sex != 0) {
                output.writeInt32(3, sex);
            }
            if (!city.equals("")) {
                output.writeString(4, city);
            }
            if (!signature.equals("")) {
                output.writeString(5, signature);
            }
            if (!mind.equals("")) {
                output.writeString(6, mind);
            }
            if (!birthday.equals("")) {
                output.writeString(7, birthday);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, type);
            }
            if (!nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickname);
            }
            if (sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, sex);
            }
            if (!city.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, city);
            }
            if (!signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, signature);
            }
            if (!mind.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, mind);
            }
            if (!birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, birthday);
            }
            return size;
        }

        public PlayerInfo2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        type = input.readSInt32();
                        break;
                    }
                    case 18: {
                        nickname = input.readString();
                        break;
                    }
                    case 24: {
                        // Sex values outside the known range are ignored.
                        int sexValue = input.readInt32();
                        switch (sexValue) {
                            case 0:
                            case 1:
                            case 2:
                                sex = sexValue;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 34: {
                        city = input.readString();
                        break;
                    }
                    case 42: {
                        signature = input.readString();
                        break;
                    }
                    case 50: {
                        mind = input.readString();
                        break;
                    }
                    case 58: {
                        birthday = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * writeTo sends any nonzero status, but mergeFields keeps only 0 to 2. A status of 3 is
     * written and then ignored when read back by this class.
     */
    final class ValueChange extends MessageNano {
        public int type;
        public int status;
        public String oldValue;
        public String newValue;

        public ValueChange(){
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public ValueChange clear() {
            type = 0;
            status = 0;
            oldValue = "";
            newValue = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeSInt32(1, type);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            if (!oldValue.equals("")) {
                output.writeString(3, oldValue);
            }
            if (!newValue.equals("")) {
                output.writeString(4, newValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            if (!oldValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, oldValue);
            }
            if (!newValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, newValue);
            }
            return size;
        }

        public ValueChange mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        type = input.readSInt32();
                        break;
                    }
                    case 16: {
                        // Status values outside the known range are ignored.
                        int statusValue = input.readInt32();
                        switch (statusValue) {
                            case 0:
                            case 1:
                            case 2:
                                status = statusValue;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26: {
                        oldValue = input.readString();
                        break;
                    }
                    case 34: {
                        newValue = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Element type of ItemList2.list and ResultList.result, where each element is written with
     * writeMessage as length-delimited field 1.
     */
    final class KeyValue extends MessageNano {
        public int key;
        public String value;

        public KeyValue(){
            clear();
        }

        /**
         * volatile is required for the double-checked locking in emptyArray: without it, another
         * thread could see the reference before the array is fully published. One zero-length
         * array is shared by every clear(), which works because it holds no elements that could
         * change.
         */
        private volatile static KeyValue[] _emptyArray;
        public static KeyValue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValue[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public KeyValue clear() {
            key = 0;
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != 0) {
                output.writeInt32(1, key);
            }
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, key);
            }
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        public KeyValue mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 8: {
                        // Keys outside the known range are ignored.
                        int value = input.readInt32();
                        // The local named value shadows the String field value, so this case
                        // assigns only key. A key outside 0 to 14 leaves key unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                key = value;
                                break;
                            default: break;
                        }
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class ItemList2 extends MessageNano{
        public ItemList2(){
            clear();
        }

        public KeyValue[] list;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public ItemList2 clear() {
            // Starts as an empty array rather than null, so callers can iterate without a null
            // check, and mergeFields appends after it.
            list = KeyValue.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null array and null elements are skipped, so they vanish on the wire.
            // computeSerializedSize skips exactly the same ones, keeping the cached size equal to
            // the bytes written.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    KeyValue element = list[i];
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
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    KeyValue element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ItemList2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts this tag-10 field plus the ones
                        // directly after it with the same tag, then rewinds, so arrayLength is at
                        // least 1. Entries already in list are kept and the new ones are appended.
                        // With 2 existing entries and 3 incoming, newArray has 5 slots: 2 are
                        // copied and slots 2 to 4 are read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = list == null ? 0 : list.length;
                        KeyValue[] newArray = new KeyValue[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by readTag, which consumes the
                        // next element's tag 10 that the count already saw. The loop must stop one
                        // short so the last element's following tag is left alone.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValue();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element gets no readTag, so the tag after the run is read by
                        // the outer loop and dispatched normally.
                        newArray[i] = new KeyValue();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class ResultList extends MessageNano{
        public ResultList(){
            clear();
        }

        public KeyValue[] result;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public ResultList clear() {
            result = KeyValue.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null array and null elements are skipped here and in computeSerializedSize alike, so
            // the two stay in step.
            if (result != null && result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    KeyValue element = result[i];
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
            if (result != null && result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    KeyValue element = result[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ResultList mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int t = input.readTag();
                switch (t) {
                    case 0:
                        return this;
                    case 10: {
                        // Same append rule as ItemList2.list: the run of consecutive tag-10 fields
                        // is counted, old entries stay in front, and new entries are read after
                        // them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = result == null ? 0 : result.length;
                        KeyValue[] newArray = new KeyValue[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(result, 0, newArray, 0, i);
                        }
                        // The readTag after each element except the last consumes the next tag 10;
                        // the final element is read below without one.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValue();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KeyValue();
                        input.readMessage(newArray[i]);
                        result = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, t)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

}
