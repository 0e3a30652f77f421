/*
 * Declares one nano protobuf message holding a password string, a 64-bit time and a 32-bit rand
 * value, plus groups of int codes shared as interface constants. The message follows the usual
 * nano cycle: clear() sets defaults, writeTo and computeSerializedSize skip the same default
 * values so the cached size agrees with the bytes written, and mergeFrom reads tagged fields until
 * the input ends. Several constant groups reuse the same numbers, so a code is only meaningful
 * together with the group it is read against.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UauthCommon {

    public static final class UauthLoginPassword extends
            MessageNano {
        private static volatile UauthLoginPassword[] _emptyArray;
        public String password;
        /**
         * Field 2, written as an int64 varint; a negative value takes the full 10 bytes.
         */
        public long time;
        /**
         * Field 3, written as an int32 varint; negative values are sign-extended and also take 10
         * bytes plus the tag.
         */
        public int rand;

        public static UauthLoginPassword[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UauthLoginPassword[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UauthLoginPassword() {
            clear();
        }

        public UauthLoginPassword clear() {
            password = "";
            time = 0L;
            rand = 0;
            // Invalidates the cached size so the next size query recomputes it from the fields
            // just reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Default values are not written, and each test here must match its twin in
            // computeSerializedSize or the cached size will disagree with the bytes written.
            if (!this.password.equals("")) {
                output.writeString(1, this.password);
            }
            if (this.time != 0L) {
                output.writeInt64(2, this.time);
            }
            if (this.rand != 0) {
                output.writeInt32(3, this.rand);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: password "abc" costs 1 tag byte + 1 length byte + 3 UTF-8 bytes = 5; time
            // 300 adds 1 tag byte + 2 varint bytes = 3; rand 0 adds nothing, for 8 in total.
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.password);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.time);
            }
            if (this.rand != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.rand);
            }
            return size;
        }

        @Override
        public UauthLoginPassword mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not kept; a false result, given for an
                        // end-group tag, ends parsing early with the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags are (field << 3) | wire type: 10 is field 1 length-delimited, 16 is
                    // field 2 varint, 24 is field 3 varint; a field seen twice keeps its last
                    // value.
                    case 10: {
                        this.password = input.readString();
                        break;
                    }
                    case 16: {
                        this.time = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.rand = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static UauthLoginPassword parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed bytes raise InvalidProtocolBufferNanoException; fields absent from the
            // data keep the defaults set by the constructor.
            return MessageNano.mergeFrom(new UauthLoginPassword(), data);
        }

        public static UauthLoginPassword parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new UauthLoginPassword().mergeFrom(input);
        }
    }

    // 登录类型
    public static final int LT_DEV = 0;
    public static final int LT_NATIVE = 1;
    public static final int LT_QQ = 2;
    public static final int LT_WEIXIN = 3;
    public static final int LT_SMS = 4;
    public static final int LT_QUICK = 5;
    public static final int LT_APPLE = 6;
    public static final int LT_FACEBOOK = 7;
    /**
     * This group repeats 0 to 3 from the group above, then jumps to blocks starting at 10, 100 and
     * 200, so the two groups cannot be told apart by value alone.
     */
    public static final int AT_DEV = 0;
    public static final int AT_NATIVE = 1;
    public static final int AT_QQ = 2;
    public static final int AT_WEIXIN = 3;
    public static final int AT_CHINA_MOBILE = 10;
    public static final int AT_CHINA_TELECOM = 11;
    public static final int AT_GOOGLE = 100;
    public static final int AT_FACEBOOK = 101;
    public static final int AT_CAIJI = 102;
    public static final int AT_APPLE = 103;
    public static final int AT_ROBOT = 200;
    // 设备类型
    public static final int DT_UNKNOWN = 0;
    /**
     * Written in hex; in decimal these are 20, 40, 80, 90 and 100.
     */
    public static final int DT_FLASHPLAYER = 1;
    public static final int DT_ANDROID_PHONE = 0x14;
    public static final int DT_IOS_PHONE = 0x28;
    public static final int DT_WINDOWS_ASSISTANT = 0x50;
    public static final int DT_WINDOWS_PC = 0x5a;
    public static final int DT_ROBOT = 0x64;
    public static final int AF_ZERO = 0;
    public static final int AF_PHONE_VERIFIED = 1;
    public static final int AF_BIND_DEVICE = 2;
    /**
     * These three have no prefix, so as interface constants they are visible by bare name in any
     * implementing class.
     */
    public static final int MAIL = 1;
    public static final int FEMAIL = 2;
    public static final int UNKNOWN = 0;
    /**
     * UPCT_ codes skip 1, 7 and 9, and the last three sit at the top of the byte range, 253 to
     * 255.
     */
    public static final int UPCT_NULL = 0;
    //支付宝支付
    public static final int UPCT_ZFBZF_H5 = 2;
    public static final int UPCT_ZFBZF_APP = 3;
    //微信支付
    public static final int UPCT_WXZF_APP = 4;
    //微信H5
    public static final int UPCT_WXZF_H5 = 5;
    //IAP
    public static final int UPCT_IAP = 6;
    //Google支付
    public static final int UPCT_PLAY = 8;
    //palzf支付
    public static final int UPCT_PALZF = 10;
    public static final int UPCT_BOING = 11;
    //银联支付
    public static final int UPCT_UNIONZF = 12;
    public static final int UPCT_AGENT = 0xfd;
    public static final int UPCT_MANUAL = 0xfe;
    public static final int UPCT_DEVTEST = 0xff;
    /**
     * UWT_ and UPT_ each give 0 and 1 to single choices and 2 to the value named ALL.
     */
    public static final int UWT_H5 = 0;
    public static final int UWT_INNER = 1;
    public static final int UWT_ALL = 2;
    public static final int UPT_WX = 0;
    public static final int UPT_ALI = 1;
    public static final int UPT_ALL = 2;
}
