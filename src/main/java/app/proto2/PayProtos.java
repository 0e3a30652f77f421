/*
 * Defines two protobuf-nano messages that convert between Java fields and the protobuf wire
 * format: PayResponse holds a code and three strings, and PayOrder2 holds order identifiers,
 * amounts, a remark and a string-to-string map. Each class pairs writeTo with
 * computeSerializedSize. Both methods must test the same conditions, so the cached size matches
 * the bytes actually written. readFrom switches on tags, and each tag value is the field number
 * shifted left by three plus the wire type. Fields equal to 0, the empty string or a null map are
 * left off the wire. An absent field keeps whatever value the object already holds, which is the
 * default on a fresh instance.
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

public interface PayProtos {

    /**
     * Response message with a varint code (field 1) and three string fields (fields 2 to 4);
     * clear() resets all four so an instance can be filled again.
     */
    final class PayResponse extends MessageNano{
        public int code;
        public String detail;
        public String data;
        public String redirectUrl;
        /**
         * Calling clear() gives the strings their empty-string defaults; writeTo and
         * computeSerializedSize call equals on them and need them non-null.
         */
        public PayResponse(){clear();}
        /**
         * Delegates to readFrom without clearing first, so decoding into a used instance merges:
         * fields absent from the input keep their old values.
         */
        public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException{
            return readFrom(input);
        }
        public PayResponse clear(){
            code = 0;
            detail = "";
            data = "";
            redirectUrl = "";
            // Setting cachedSize to -1 marks the cached serialized size as stale, so it is
            // recomputed after fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are skipped: a code of 0 produces no bytes, and a message with all
            // defaults adds nothing before the base class's part.
            if(this.code !=0){
                output.writeInt32(1, this.code);
            }
            if(!this.detail.equals("")){
                output.writeString(2,this.detail);
            }
            if(!this.data.equals("")){
                output.writeString(3,this.data);
            }
            if(!this.redirectUrl.equals("")){
                output.writeString(4,this.redirectUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition here mirrors writeTo; if one side writes a field the other does not
            // count, the stored size and the written bytes disagree.
            int size = super.computeSerializedSize();
            if(this.code != 0){
                // For code = 1 this adds 2 bytes: tag byte 8 and one varint byte. A negative code
                // costs 11 bytes, since int32 negatives are sign-extended to ten varint bytes. A
                // detail of "ok" adds 4: tag 18, length 2 and two bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1,this.code);
            }
            if(!this.detail.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(2, this.detail);
            }
            if(!this.data.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(3, this.data);
            }
            if(!this.redirectUrl.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(4, this.redirectUrl);
            }
            return size;
        }

        /**
         * Reads tags until the input ends (tag 0) or unknown-field skipping hits an end-group tag.
         * Each known tag overwrites its field, so a field sent twice keeps the last value.
         */
        public PayResponse readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true){
                int tag = input.readTag();
                switch (tag){
                    case 0:
                        return this;
                    // 8 is field 1 with wire type 0 (varint); 18, 26 and 34 below are fields 2, 3
                    // and 4 with wire type 2 (length-delimited).
                    case 8:
                    {
                        this.code = input.readInt32();
                        break;
                    }
                    case 18: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.detail = input.readString();
                        break;
                    }
                    case 26: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.data = input.readString();
                        break;
                    }
                    case 34: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.redirectUrl= input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and dropped, not kept for later writing;
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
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
     * Order message: string orderId (1), int64 accountId (2), int32 payType (3), int64 gold (4),
     * string remark (5) and a string-to-string map extends_ (6).
     */
    final class PayOrder2 extends MessageNano{
        public String orderId;
        public long accountId;
        public int payType;
        public long gold;
        public String remark;
        /**
         * Null until a map entry is read or a caller assigns one; a null map and an empty map both
         * write nothing.
         */
        public Map<String, String> extends_;
        public PayOrder2(){clear();}
        public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException{
            return readFrom(input);
        }
        public PayOrder2 clear(){
            orderId = "";
            accountId = 0;
            payType = 0;
            gold = 0;
            remark = "";
            extends_ = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!this.orderId.equals("")){
                output.writeString(1, this.orderId);
            }
            // accountId and gold are written as int64 varints, so negative values take ten bytes
            // after the tag.
            if(this.accountId !=  0){
                output.writeInt64(2,this.accountId);
            }
            if(this.payType != 0){
                output.writeInt32(3,this.payType);
            }
            if(this.gold != 0){
                output.writeInt64(4,this.gold);
            }
            if(!this.remark.equals("")){
                output.writeString(5,this.remark);
            }
            if (this.extends_ != null) {
                // Each map entry is written as its own field-6 record holding a key and a value,
                // both of type 9 (string).
                InternalNano.serializeMapField(output, this.extends_, 6, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!this.orderId.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(1,this.orderId);
            }
            if(this.accountId != 0){
                size += CodedOutputByteBufferNano.computeInt64Size(2,this.accountId);
            }
            if(this.payType != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.payType);
            }
            if(this.gold != 0){
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.gold);
            }
            if(!this.remark.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(5, this.remark);
            }
            if (this.extends_ != null) {
                size += InternalNano.computeMapFieldSize(this.extends_, 6, 9, 9);
            }
            return size;
        }

        public PayOrder2 readFrom(CodedInputByteBufferNano input) throws IOException {
            // Fetched once per call and passed to every mergeMapEntry, which uses it to create or
            // update extends_ as entries arrive.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true){
                int tag = input.readTag();
                switch (tag){
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2; the cases that follow are 16, 24 and 32 for
                    // varint fields 2 to 4, then 42 and 50 for length-delimited fields 5 and 6.
                    case 10:{
                        this.orderId = input.readString();
                        break;
                    }
                    case 16: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int64 类型的值
                        this.accountId = input.readInt64();
                        break;
                    }
                    case 24: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int32 类型的值；未知的支付类型被忽略
                        int value = input.readInt32();
                        // The empty cases fall through to the last one, so every listed value, 0
                        // included, is stored. Reading 5 falls through and sets payType to 5.
                        // Reading any other number, for example 7, leaves payType as it was, which
                        // is 0 on a fresh object.
                        switch (value) {
                            case 0:{}
                            case 2:{}
                            case 3:{}
                            case 4:{}
                            case 5:{}
                            case 6:{}
                            case 8:{}
                            case 10:{}
                            case 11:{}
                            case 12:{}
                            case 253:{}
                            case 254:{}
                            case 255:{
                                this.payType = value;
                            }
                        }
                        break;
                    }
                    case 32: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 Int64 类型的值
                        this.gold= input.readInt64();
                        break;
                    }
                    case 42: {
                        // 跳过 1 个字节，读取下个字节序列，即读取其中的是 String 类型的值
                        this.remark = input.readString();
                        break;
                    }
                    // 50 is field 6 with wire type 2, and each occurrence carries one entry whose
                    // inner key tag is 10 and value tag 18. The null argument is the value
                    // template, used only for message-typed values. A missing key or value decodes
                    // as the empty string, and a repeated key replaces the earlier value.
                    case 50: {
                        // 读取一个 map 条目（String 键，String 值）
                        extends_ = InternalNano.mergeMapEntry(input, extends_, mapFactory, 9, 9,
                                null,
                                10, 18);
                        break;
                    }
                    default: {
                        // A known field sent with an unexpected wire type, such as tag 18 for the
                        // varint field 2, also lands here and is skipped.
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
