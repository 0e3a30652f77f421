/*
 * Defines three protobuf-nano messages: TextMessage2 with one string, RewardResult with an int id
 * and two strings, and AssetInfo with fifteen fields describing a shop item. Each class follows
 * the same cycle. clear() sets defaults and invalidates the cached size. writeTo emits only
 * non-default fields in ascending field-number order, and computeSerializedSize counts exactly
 * those fields. readFrom loops over tags, dispatching on the tag value (field number times eight
 * plus wire type) and skipping tags it does not know. Decoding merges into the current object
 * rather than resetting it.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ShopProtos {
    /**
     * Single-string message: msg is field 1, and the message is empty on the wire when msg is
     * empty.
     */
    static final class TextMessage2 extends MessageNano {
        public String msg;

        public TextMessage2() {
            // clear() gives msg the empty string; writeTo and computeSerializedSize call equals on
            // it, so it must not be set to null.
            clear();
        }

        // MESSAGE decode
        public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            // No clear() happens before reading, so if msg is absent from the input it keeps its
            // previous value.
            return readFrom(input);
        }

        // MESSAGE clear
        public TextMessage2 clear() {
            msg = "";
            // -1 means the cached size is unknown, forcing a recomputation the next time the size
            // is requested.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: msg = "hi" writes tag byte 10, length byte 2, then the two UTF-8 bytes, 4
            // bytes in total.
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                // Must use the same empty-string test as writeTo; a mismatch would make the cached
                // size disagree with the bytes written.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            return size;
        }

        /**
         * Loops until readTag returns 0 at the end of the input; when msg appears more than once,
         * the last value wins.
         */
        public TextMessage2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Returns the next field tag
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // 返回0标识，表示 stream 已经到达末尾
                        return this;
                    // 10 = 字段号 1 左移 3 位，低 3 位为线类型 2（长度分隔，即字符串）
                    case 10: {
                        // 读取 String 类型的值：1 - msg
                        this.msg = input.readString();
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and dropped; a false result means an end-group
                        // tag was reached, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Message with an int32 id (field 1), a string msg (field 2) and a string rewardFlag (field
     * 3).
     */
    final class RewardResult extends MessageNano{
        public int id;
        public String msg;
        public String rewardFlag;
        public RewardResult() {
            clear();
        }

        // MESSAGE decode
        public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        // MESSAGE clear
        public RewardResult clear() {
            // All three fields return to their defaults, so writeTo omits them until they are set
            // again.
            id = 0;
            msg = "";
            rewardFlag = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero id writes nothing; a negative id writes the tag plus ten varint bytes because
            // int32 values are sign-extended to 64 bits.
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            if (!this.rewardFlag.equals("")) {
                output.writeString(3, this.rewardFlag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For id = 1, msg = "" and rewardFlag = "x" the total is 2 + 0 + 3 = 5 bytes: tag and
            // value for id, then tag, length and one byte for rewardFlag.
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            if (!this.rewardFlag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.rewardFlag);
            }
            return size;
        }

        /**
         * Each known tag overwrites its field; fields missing from the input are left as they were
         * before the call.
         */
        public RewardResult readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Returns the next field tag
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // 返回0标识，表示 stream 已经到达末尾
                        return this;
                    // 8 is field 1 as a varint; 18 and 26 below are fields 2 and 3 as
                    // length-delimited strings.
                    case 8: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.id = input.readInt32();
                        break;
                    }
                    case 18: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.msg = input.readString();
                        break;
                    }
                    case 26: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.rewardFlag = input.readString();
                        break;
                    }
                    default: {
                        // Tags for other field numbers land here and are skipped. So does a known
                        // number with an unexpected wire type, such as 10 for field 1.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shop item message with fifteen fields numbered 1 to 14 and 17; strings use wire type 2,
     * every numeric field is a varint, and price is the only 64-bit one.
     */
    final class AssetInfo extends MessageNano{
        public int id;
        public int assetId;
        public int assetType;
        public String assetName;
        public String assetImage;
        public String backgroundImage;
        public int priceType;
        public int active;
        public String assetExplain;
        public int sort;
        public long price;
        public String remark;
        public String numColor;
        public int status;
        /**
         * buyNum uses field number 17. Numbers 15 and 16 are never written, and if they appear in
         * input they go to the default branch and are skipped.
         */
        public int buyNum;
        public AssetInfo() {clear();}
        public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
        /**
         * Assigns every field, in a different order from the declarations; what matters is that
         * none is left out, since writeTo needs the strings non-null.
         */
        public AssetInfo clear() {
            id = 0;
            assetId = 0;
            assetType = 0;
            priceType = 0;
            price = 0;
            active = 0;
            assetName = "";
            assetImage = "";
            backgroundImage = "";
            assetExplain = "";
            sort = 0;
            remark = "";
            numColor = "";
            status = 0;
            buyNum = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are emitted in ascending field-number order, which differs from the declaration
         * order: price (field 5) comes before assetName (field 7).
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (this.assetId != 0) {
                output.writeInt32(2, this.assetId);
            }
            if (this.assetType != 0) {
                output.writeInt32(3, this.assetType);
            }
            if(this.priceType !=0){
                output.writeInt32(4, this.priceType);
            }
            // price is written as int64, the one numeric field here not limited to the int range.
            if(this.price !=0){
                output.writeInt64(5, this.price);
            }
            if(this.active !=0){
                output.writeInt32(6, this.active);
            }
            if (!this.assetName.equals("")) {
                output.writeString(7, this.assetName);
            }
            if (!this.assetImage.equals("")) {
                output.writeString(8, this.assetImage);
            }
            if (!this.backgroundImage.equals("")) {
                output.writeString(9, this.backgroundImage);
            }
            if (!this.assetExplain.equals("")) {
                output.writeString(10, this.assetExplain);
            }
            if(this.sort !=0){
                output.writeInt32(11, this.sort);
            }

            if (!this.remark.equals("")) {
                output.writeString(12, this.remark);
            }
            if (!this.numColor.equals("")) {
                output.writeString(13, this.numColor);
            }
            if(this.status !=0){
                output.writeInt32(14, this.status);
            }
            // Field 17 needs a two-byte tag because 17 << 3 = 136 exceeds 127, the largest value a
            // single varint byte holds.
            if(this.buyNum !=0){
                output.writeInt32(17, this.buyNum);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Mirrors writeTo condition for condition; adding a field to one method without the
            // other breaks the cached size.
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (this.assetId!= 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.assetId);
            }
            if (this.assetType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.assetType);
            }
            if (this.priceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.priceType);
            }
            if (this.price != 0) {
                // A price of 300 adds 3 bytes: tag 40 in one byte and two varint bytes, since 300
                // is above 127.
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.price);
            }
            if (this.active != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.active);
            }
            if (!this.assetName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.assetName);
            }
            if (!this.assetImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.assetImage);
            }
            if (!this.backgroundImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.backgroundImage);
            }
            if (!this.assetExplain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, assetExplain);
            }
            if(this.sort != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.sort);
            }

            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.remark);
            }
            if (!this.numColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.numColor);
            }
            if(this.status != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.status);
            }
            if(this.buyNum != 0){
                // For buyNum = 3 this adds 3 bytes: two for tag 136 and one for the value.
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.buyNum);
            }
            return size;
        }

        /**
         * Every case reads with the reader matching its declared type and overwrites the field.
         * The loop exits on tag 0, or when the default branch reaches an end-group tag.
         */
        public AssetInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Returns the next field tag
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // 返回0标识，表示 stream 已经到达末尾
                        return this;
                    case 8: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.id = input.readInt32();
                        break;
                    }
                    case 16: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.assetId = input.readInt32();
                        break;
                    }
                    case 24: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.assetType = input.readInt32();
                        break;
                    }
                    case 32: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.priceType = input.readInt32();
                        break;
                    }
                    // 40 is field 5 with wire type 0; it is the one numeric case read as int64,
                    // matching writeInt64 in writeTo.
                    case 40: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 long 类型的值
                        this.price = input.readInt64();
                        break;
                    }
                    case 48: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.active = input.readInt32();
                        break;
                    }
                    // 58 is field 7 with wire type 2; the later string cases follow the same
                    // formula, for example field 13 gives 13 × 8 + 2 = 106.
                    case 58: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.assetName = input.readString();
                        break;
                    }
                    case 66: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.assetImage = input.readString();
                        break;
                    }
                    case 74: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.backgroundImage = input.readString();
                        break;
                    }
                    case 82: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.assetExplain = input.readString();
                        break;
                    }
                    case 88: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.sort = input.readInt32();
                        break;
                    }
                    case 98: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.remark = input.readString();
                        break;
                    }
                    case 106: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.numColor = input.readString();
                        break;
                    }
                    case 112: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.status = input.readInt32();
                        break;
                    }
                    // 136 = 17 × 8 + 0, the varint tag of buyNum; readTag returns the full decoded
                    // value, so a single case matches even though the tag spans two bytes.
                    case 136: {
                        // 跳过 2 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值
                        this.buyNum = input.readInt32();
                        break;
                    }
                    default: {
                        // Besides unknown numbers, a known field sent with a different wire type
                        // ends up here and is skipped. For example, tag 42 (field 5 as a string)
                        // leaves price unchanged.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
}
