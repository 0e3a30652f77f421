package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested message classes. Each one writes a field only when it differs from its default, so a
 * zero, false or empty value never reaches the wire and reads back as the default.
 */
public interface ProtoMessages5 {

    /**
     * Chat entry with two int64 ids in fields 1 and 2 and two strings in fields 3 and 4.
     */
    public final class ChatItem extends MessageNano {
        /**
         * One zero-length array is shared by all callers. It is created once under the library's
         * lazy-init lock, and volatile makes the unlocked first check see a fully published array.
         */
        private static volatile ChatItem[] emptyCache;
        public long id;
        public long id2;
        public String name;
        public String icon;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        /**
         * Returns the shared empty array. Callers must not rely on getting a fresh instance.
         */
        public static ChatItem[] emptyArray() {
            if (ChatItem.emptyCache==null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (ChatItem.emptyCache==null) {
                        ChatItem.emptyCache = new ChatItem[0];
                    }
                }
            }
            return ChatItem.emptyCache;
        }

        public ChatItem() {
            this.setDefaults();
        }
        /**
         * Resets every field. cachedSize of -1 marks the serialized size as not yet computed, so
         * the next size query recomputes it.
         */
        public ChatItem setDefaults() {
            this.id = 0L;
            this.id2 = 0L;
            this.name = "";
            this.icon = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative id is written as a ten-byte varint, like any negative int64.
            if (this.id!=0L) {
                output.writeInt64(1, this.id);
            }
            if (this.id2!=0L) {
                output.writeInt64(2, this.id2);
            }
            // name and icon must not be null; equals on a null field throws NullPointerException
            // here and in computeSerializedSize.
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(4, this.icon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // These checks must match writeTo exactly. This count becomes the length prefix when
            // the message is nested, so any mismatch corrupts the enclosing output.
            int size = super.computeSerializedSize();
            if (this.id!=0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.id2!=0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.id2);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
            }
            return size;
        }

        /**
         * Reads tags until the input ends. Fields that are present overwrite the current values
         * and absent ones keep them, so parsing into a reused object merges.
         */
        public ChatItem mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type. For example, 8 is field 1 as a varint
                // and 26 is field 3 length-delimited (3 << 3 | 2).
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which ends this message.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        continue;
                    case 16:
                        this.id2 = input.readInt64();
                        continue;
                    case 26:
                        this.name = input.readString();
                        continue;
                    case 34:
                        this.icon = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * List of GiftInfo in repeated field 1 and a boolean in field 3.
     */
    public final class GiftInfoList extends MessageNano {
        public GiftInfo[] list;
        public boolean isForce;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public GiftInfoList() {
            this.setDefaults();
        }
        public GiftInfoList setDefaults() {
            // Starts as the shared empty array rather than null. The writers still tolerate a null
            // list.
            this.list = GiftInfo.emptyArray();
            this.isForce = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped here and in computeSerializedSize, so they do not survive
            // a round trip.
            if (this.list!=null && this.list.length>0) {
                for (int i = 0; i < this.list.length; i++) {
                    GiftInfo element = this.list[i];
                    if (element!=null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.isForce) {
                output.writeBool(3, this.isForce);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list!=null && this.list.length>0) {
                for (int i = 0; i < this.list.length; i++) {
                    GiftInfo element = this.list[i];
                    if (element!=null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.isForce) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isForce);
            }
            return size;
        }

        public GiftInfoList mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    // 10 is field 1, length-delimited. Parsing appends to the current list rather
                    // than replacing it, so merging two inputs concatenates their gift lists.
                    case 10:
                        // Counts the run of consecutive field-1 entries starting at this one, then
                        // rewinds. With 2 elements already in the list and 3 incoming, newArray
                        // holds 5 and the first 2 are copied over.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.list==null ? 0 : this.list.length;
                        GiftInfo[] newArray = new GiftInfo[i + arrayLength];
                        if (i!=0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by readTag, which consumes the
                        // next element's tag. The count above guarantees that tag is 10.
                        while (i < newArray.length - 1) {
                            newArray[i] = new GiftInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        // The last element is read without taking the following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        newArray[i] = new GiftInfo();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        continue;
                    // 24 is field 3, varint.
                    case 24:
                        this.isForce = input.readBool();
                        continue;
                }
            }
        }
    }
    /**
     * Message with no fields. Parsing only skips whatever arrives.
     */
    public final class EmptyRequest5 extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }
        public EmptyRequest5() {
            this.setDefaults();
        }
        public EmptyRequest5 setDefaults() {
            this.cachedSize = -1;
            return this;
        }
        public EmptyRequest5 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }
    }
    /**
     * Gift entry with fields 1 to 7. itemType is accepted from the wire only as 0 or 1.
     */
    public final class GiftInfo extends MessageNano {
        private static volatile GiftInfo[] emptyCache;
        public int giftId;
        public String image;
        public String name;
        public String giftDescription;
        public int newUserGift;
        public int number;
        public int itemType;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public static GiftInfo[] emptyArray() {
            if (GiftInfo.emptyCache==null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (GiftInfo.emptyCache==null) {
                        GiftInfo.emptyCache = new GiftInfo[0];
                    }
                }
            }
            return GiftInfo.emptyCache;
        }

        public GiftInfo() {
            this.setDefaults();
        }
        /**
         * Every string starts as "" because the writers call equals on them.
         */
        public GiftInfo setDefaults() {
            this.giftId = 0;
            this.image = "";
            this.name = "";
            this.giftDescription = "";
            this.newUserGift = 0;
            this.number = 0;
            this.itemType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftId!=0) {
                output.writeInt32(1, this.giftId);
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
            if (this.newUserGift!=0) {
                output.writeInt32(5, this.newUserGift);
            }
            if (this.number!=0) {
                output.writeInt32(6, this.number);
            }
            if (this.itemType!=0) {
                output.writeInt32(7, this.itemType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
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
            if (this.newUserGift!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.newUserGift);
            }
            if (this.number!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.number);
            }
            if (this.itemType!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.itemType);
            }
            return size;
        }

        public GiftInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.giftId = input.readInt32();
                        continue;
                    case 18:
                        this.image = input.readString();
                        continue;
                    case 26:
                        this.name = input.readString();
                        continue;
                    case 34:
                        this.giftDescription = input.readString();
                        continue;
                    case 40:
                        this.newUserGift = input.readInt32();
                        continue;
                    case 48:
                        this.number = input.readInt32();
                        continue;
                    // 56 is field 7, varint. Values other than 0 or 1 are dropped and itemType
                    // keeps its current value. The inner continue restarts the outer loop.
                    case 56:
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                break;
                            default:
                                continue;
                        }
                        // Reaching the end of the outer switch falls through to the next loop
                        // pass, the same as continue.
                        this.itemType = value;
                }
            }
        }
    }
    /**
     * Boolean in field 1 and a string in field 2.
     */
    public final class PhoneCheckResult extends MessageNano {
        public boolean isSucc;
        public String phone;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public PhoneCheckResult() {
            this.setDefaults();
        }
        public PhoneCheckResult setDefaults() {
            this.isSucc = false;
            this.phone = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isSucc) {
                output.writeBool(1, this.isSucc);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isSucc) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isSucc);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            return size;
        }

        public PhoneCheckResult mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.isSucc = input.readBool();
                        continue;
                    case 18:
                        this.phone = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * String fields 1 to 3 and opType in field 4. opType is accepted from the wire only as 0 to 5.
     */
    public final class PhoneCodeRequest extends MessageNano {
        public String phoneAreaCode;
        public String phone;
        public String code;
        public int opType;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public PhoneCodeRequest() {
            this.setDefaults();
        }
        public PhoneCodeRequest setDefaults() {
            // All strings start as "" and must stay non-null for writeTo and
            // computeSerializedSize.
            this.phoneAreaCode = "";
            this.phone = "";
            this.code = "";
            this.opType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.phoneAreaCode.equals("")) {
                output.writeString(1, this.phoneAreaCode);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (!this.code.equals("")) {
                output.writeString(3, this.code);
            }
            // No range check is made when writing, so any int set directly is sent as is.
            if (this.opType!=0) {
                output.writeInt32(4, this.opType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.phoneAreaCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.phoneAreaCode);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
            }
            if (this.opType!=0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.opType);
            }
            return size;
        }

        public PhoneCodeRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        this.phoneAreaCode = input.readString();
                        continue;
                    case 18:
                        this.phone = input.readString();
                        continue;
                    case 26:
                        this.code = input.readString();
                        continue;
                    // 32 is field 4, varint. Only 0 to 5 are kept. A value such as 6 or -1 is
                    // discarded and the previous opType stays.
                    case 32:
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                break;
                            default:
                                continue;
                        }
                        this.opType = value;
                }
            }
        }
    }
    /**
     * Message with no fields. Parsing only skips whatever arrives.
     */
    public final class EmptyResponse2 extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public EmptyResponse2() {
            this.setDefaults();
        }
        public EmptyResponse2 setDefaults() {
            this.cachedSize = -1;
            return this;
        }

        public EmptyResponse2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }
    }
    /**
     * Three string fields, numbered 1 to 3. Nothing here compares newPasswd1 with newPasswd2.
     */
    public final class ChangePasswordRequest extends MessageNano {
        public String oldPasswd;
        public String newPasswd1;
        public String newPasswd2;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public ChangePasswordRequest() {
            this.setDefaults();
        }
        public ChangePasswordRequest setDefaults() {
            this.oldPasswd = "";
            this.newPasswd1 = "";
            this.newPasswd2 = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings are omitted, so an empty value and an unset one look the same to a
            // reader.
            if (!this.oldPasswd.equals("")) {
                output.writeString(1, this.oldPasswd);
            }
            if (!this.newPasswd1.equals("")) {
                output.writeString(2, this.newPasswd1);
            }
            if (!this.newPasswd2.equals("")) {
                output.writeString(3, this.newPasswd2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.oldPasswd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.oldPasswd);
            }
            if (!this.newPasswd1.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.newPasswd1);
            }
            if (!this.newPasswd2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.newPasswd2);
            }
            return size;
        }

        public ChangePasswordRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        this.oldPasswd = input.readString();
                        continue;
                    case 18:
                        this.newPasswd1 = input.readString();
                        continue;
                    case 26:
                        this.newPasswd2 = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * Single boolean in field 1. false is never written, so an absent field and false decode
     * alike.
     */
    public final class UsageStatus extends MessageNano {
        public boolean isUsed;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public UsageStatus() {
            this.setDefaults();
        }
        public UsageStatus setDefaults() {
            this.isUsed = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isUsed) {
                output.writeBool(1, this.isUsed);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isUsed) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isUsed);
            }
            return size;
        }

        public UsageStatus mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.isUsed = input.readBool();
                        continue;
                }
            }
        }
    }
    /**
     * Two string fields, countryCode in 1 and phoneNo in 2.
     */
    public final class PhoneNumber extends MessageNano {
        public String countryCode;
        public String phoneNo;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public PhoneNumber() {
            this.setDefaults();
        }
        public PhoneNumber setDefaults() {
            this.countryCode = "";
            this.phoneNo = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.countryCode.equals("")) {
                output.writeString(1, this.countryCode);
            }
            if (!this.phoneNo.equals("")) {
                output.writeString(2, this.phoneNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.countryCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.countryCode);
            }
            if (!this.phoneNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.phoneNo);
            }
            return size;
        }

        public PhoneNumber mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        this.countryCode = input.readString();
                        continue;
                    case 18:
                        this.phoneNo = input.readString();
                        continue;
                }
            }
        }
    }
    /**
     * Holds one CommandMessage in field 1. It is null by default and omitted from output while
     * null.
     */
    public final class MailWrapper extends MessageNano {
        public CommandMessage mail;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public MailWrapper() {
            this.setDefaults();
        }
        public MailWrapper setDefaults() {
            this.mail = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.mail!=null) {
                output.writeMessage(1, this.mail);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.mail!=null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.mail);
            }
            return size;
        }

        public MailWrapper mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 10:
                        // A repeated field 1 merges into the existing CommandMessage instead of
                        // replacing it.
                        if (this.mail==null) {
                            this.mail = new CommandMessage();
                        }
                        input.readMessage(this.mail);
                        continue;
                }
            }
        }
    }
    /**
     * Single boolean in field 1. Only true is written.
     */
    public final class BoolFlag extends MessageNano {
        public boolean flag;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.mergeFields(input);
        }

        public BoolFlag() {
            this.setDefaults();
        }
        public BoolFlag setDefaults() {
            this.flag = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.flag) {
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            return size;
        }

        public BoolFlag mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 8:
                        this.flag = input.readBool();
                        continue;
                }
            }
        }
    }
}
