/*
 * Declares protobuf-nano message classes whose public fields map onto numbered wire fields. Each
 * class with fields follows one cycle: the constructor calls clear() to set defaults, writeTo()
 * emits only non-default fields in field-number order, computeSerializedSize() counts exactly
 * those bytes, and mergeFields() reads tags until end of input, overwriting matched fields and
 * skipping unknown ones. LoginResponse nests a PlayerProfile and a string-to-string map, while
 * EmptyMessage and EmptyAck declare no fields and encode to zero bytes. Setting cachedSize to -1
 * in clear() marks the size as not yet computed, so the base class recomputes it on the next
 * request.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Interface members are implicitly public and static, so each nested message is reached as
 * ProtocolMessages.Name and needs no outer instance; the interface itself declares no methods.
 */
public interface ProtocolMessages {
    // 空消息
    static final class EmptyMessage extends MessageNano {
        /**
         * This is the parse entry point that MessageNano callers use; it hands off to mergeFields,
         * which returns the concrete type for callers that want it.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyMessage() {
            // Calling clear here gives a new instance the same state as a cleared one, including
            // cachedSize -1, which tells the base class the size has not been computed yet.
            clear();
        }

        public EmptyMessage clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The message declares no fields, so every tag goes to the default branch and is skipped.
         * With no writeTo or computeSerializedSize override, the base class writes nothing and
         * reports size 0, and none of the bytes read here are kept.
         */
        public EmptyMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    // readTag returns 0 at end of input, which is the normal way every mergeFields
                    // loop in this interface finishes.
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // A false result from parseUnknownField marks an end-group tag, so parsing
                        // stops there and returns what has been read so far.
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    // 手机号登录请求
    static final class AccountLoginRequest extends MessageNano {
        /**
         * Field 1 as int32; 0 is the default and is never written, so a sent 0 and an absent field
         * read back identically.
         */
        public int country;
        /**
         * Fields 2 to 6 are strings and must stay non-null: writeTo and computeSerializedSize call
         * equals on them, so a null throws NullPointerException.
         */
        public String phoneNo;
        public String smsToken;
        public String password;
        public String sign;
        public String deviceId;
        public int deviceType;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public AccountLoginRequest() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. mergeFields never
         * resets, so reuse an instance for a fresh parse only after clear, or stale values survive
         * wherever the new input omits a field.
         */
        public AccountLoginRequest clear() {
            country = 0;
            phoneNo = "";
            smsToken = "";
            password = "";
            sign = "";
            deviceId = "";
            deviceType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending number, each skipped at its default; for example
            // country 1 produces tag byte 8 followed by varint 1, two bytes in all.
            if (country != 0) {
                output.writeInt32(1, country);
            }
            if (!phoneNo.equals("")) {
                output.writeString(2, phoneNo);
            }
            if (!smsToken.equals("")) {
                output.writeString(3, smsToken);
            }
            if (!password.equals("")) {
                output.writeString(4, password);
            }
            if (!sign.equals("")) {
                output.writeString(5, sign);
            }
            if (!deviceId.equals("")) {
                output.writeString(6, deviceId);
            }
            if (deviceType != 0) {
                output.writeInt32(7, deviceType);
            }
            // MessageNano's own writeTo writes nothing, so the encoded bytes end with the last
            // non-default field above.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size of 0 and must add the same fields under the same
            // conditions as writeTo; if the two drift apart, the cached size no longer matches the
            // bytes written and any length prefix built from it is wrong.
            int size = super.computeSerializedSize();
            if (country != 0) {
                // A negative int32 is sign-extended to a 10-byte varint, so country -1 costs 11
                // bytes with its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(1, country);
            }
            if (!phoneNo.equals("")) {
                // A string costs its tag, a length varint and its UTF-8 bytes: phoneNo "123" adds
                // 1 + 1 + 3 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(2, phoneNo);
            }
            if (!smsToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, smsToken);
            }
            if (!password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, password);
            }
            if (!sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, sign);
            }
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, deviceId);
            }
            if (deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, deviceType);
            }
            return size;
        }

        /**
         * Each tag is fieldNumber << 3 | wireType, so 8 is field 1 varint, 18 is field 2
         * length-delimited, and so on up to 56, field 7 varint; a field that appears twice keeps
         * its last value.
         */
        public AccountLoginRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    country = input.readInt32();
                    break;
                }
                case 18: {
                    phoneNo = input.readString();
                    break;
                }
                case 26: {
                    smsToken = input.readString();
                    break;
                }
                case 34: {
                    password = input.readString();
                    break;
                }
                case 42: {
                    sign = input.readString();
                    break;
                }
                case 50: {
                    deviceId = input.readString();
                    break;
                }
                case 56: {
                    deviceType = input.readInt32();
                    break;
                }
                // Unrecognised tags land here, including a known field number sent with another
                // wire type, such as field 1 as tag 10, which is skipped instead of filling
                // country.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    // 频道信息
    static final class ChannelInfo extends MessageNano {
        /**
         * Field 1. No field 2 is defined: deviceId is field 3, so an incoming tag 18 is treated as
         * unknown and skipped.
         */
        public String name;
        public String deviceId;
        public int deviceType;
        public int channel;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public ChannelInfo() {
            clear();
        }

        public ChannelInfo clear() {
            name = "";
            deviceId = "";
            deviceType = 0;
            channel = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Wire numbers go 1, 3, 4, 5. Peers match fields by number, not by position, so
            // renumbering to close the gap would break agreement with any peer using these
            // numbers.
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!deviceId.equals("")) {
                output.writeString(3, deviceId);
            }
            if (deviceType != 0) {
                output.writeInt32(4, deviceType);
            }
            if (channel != 0) {
                output.writeInt32(5, channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
            }
            if (deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, deviceType);
            }
            if (channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, channel);
            }
            return size;
        }

        /**
         * Tags 10, 26, 32 and 40 decode as field 1 string, field 3 string, field 4 varint and
         * field 5 varint, matching the numbers used in writeTo.
         */
        public ChannelInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    name = input.readString();
                    break;
                }
                case 26: {
                    deviceId = input.readString();
                    break;
                }
                case 32: {
                    deviceType = input.readInt32();
                    break;
                }
                case 40: {
                    channel = input.readInt32();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    // 认证请求
    static final class AuthRequest extends MessageNano {
        /**
         * Field 1. Declaration order is not wire order: accessToken is field 2 and token is field
         * 3, as writeTo and mergeFields both show.
         */
        public String appid;
        public String token;
        public String accessToken;
        public String deviceId;
        public int deviceType;
        public int channel;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public AuthRequest() {
            clear();
        }

        public AuthRequest clear() {
            appid = "";
            accessToken = "";
            token = "";
            deviceId = "";
            deviceType = 0;
            channel = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes in field-number order 1 to 6, so accessToken goes out before token.
            if (!appid.equals("")) {
                output.writeString(1, appid);
            }
            if (!accessToken.equals("")) {
                output.writeString(2, accessToken);
            }
            if (!token.equals("")) {
                output.writeString(3, token);
            }
            if (!deviceId.equals("")) {
                output.writeString(4, deviceId);
            }
            if (deviceType != 0) {
                output.writeInt32(5, deviceType);
            }
            if (channel != 0) {
                output.writeInt32(6, channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, appid);
            }
            if (!accessToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, accessToken);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, token);
            }
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
            }
            if (deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, deviceType);
            }
            if (channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, channel);
            }
            return size;
        }

        /**
         * Tag 18 fills accessToken and tag 26 fills token; exchanging these cases would swap the
         * two strings between sender and receiver without any parse error.
         */
        public AuthRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    appid = input.readString();
                    break;
                }
                case 18: {
                    accessToken = input.readString();
                    break;
                }
                case 26: {
                    token = input.readString();
                    break;
                }
                case 34: {
                    deviceId = input.readString();
                    break;
                }
                case 40: {
                    deviceType = input.readInt32();
                    break;
                }
                case 48: {
                    channel = input.readInt32();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    // 请求授权码登录
    static final class LoginByCodeRequest extends MessageNano {
        /**
         * Field 1 as string; together with accessToken and appId these form fields 1 to 3.
         */
        public String code;
        public String accessToken;
        public String appId;
        public String deviceId;
        public int deviceType;
        public int channel;
        /**
         * Field 7. mergeFields stores it only when the wire value is in the range 0 to 7.
         */
        public int loginType;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public LoginByCodeRequest() {
            clear();
        }

        public LoginByCodeRequest clear() {
            code = "";
            accessToken = "";
            appId = "";
            deviceId = "";
            deviceType = 0;
            channel = 0;
            loginType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * The same default-skipping rule applies: a loginType of 0 is not written, so the receiver
         * sees 0 either way.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!code.equals("")) {
                output.writeString(1, code);
            }
            if (!accessToken.equals("")) {
                output.writeString(2, accessToken);
            }
            if (!appId.equals("")) {
                output.writeString(3, appId);
            }
            if (!deviceId.equals("")) {
                output.writeString(4, deviceId);
            }
            if (deviceType != 0) {
                output.writeInt32(5, deviceType);
            }
            if (channel != 0) {
                output.writeInt32(6, channel);
            }
            if (loginType != 0) {
                output.writeInt32(7, loginType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, code);
            }
            if (!accessToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, accessToken);
            }
            if (!appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, appId);
            }
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
            }
            if (deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, deviceType);
            }
            if (channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, channel);
            }
            if (loginType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, loginType);
            }
            return size;
        }

        /**
         * Fields 1 to 6 are stored directly; field 7 goes through a range check before it is
         * stored.
         */
        public LoginByCodeRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    code = input.readString();
                    break;
                }
                case 18: {
                    accessToken = input.readString();
                    break;
                }
                case 26: {
                    appId = input.readString();
                    break;
                }
                case 34: {
                    deviceId = input.readString();
                    break;
                }
                case 40: {
                    deviceType = input.readInt32();
                    break;
                }
                case 48: {
                    channel = input.readInt32();
                    break;
                }
                case 56: {
                    // 只接受已知的登录类型 0..7，其余值忽略
                    int value = input.readInt32();
                    // An out-of-range value has already been consumed from the stream, so parsing
                    // continues. loginType keeps what it held: it stays 0 after clear when the
                    // wire carries 9, while a later valid 3 in the same input overwrites it.
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7: {
                        loginType = value;
                        break;
                    }
                    // The rejected value is not stored anywhere, so serializing the message again
                    // omits it.
                    default:
                        break;
                    }
                    break;
                }
                default: {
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
     * Five fields on numbers 1 to 5: phone, smsToken and deviceId as strings, then deviceType and
     * channel as int32.
     */
    static final class PhoneSmsRequest extends MessageNano {
        public String phone;
        public String smsToken;
        public String deviceId;
        public int deviceType;
        public int channel;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PhoneSmsRequest() {
            clear();
        }

        /**
         * Strings reset to empty and ints to 0, which are exactly the values writeTo skips.
         */
        public PhoneSmsRequest clear() {
            phone = "";
            smsToken = "";
            deviceId = "";
            deviceType = 0;
            channel = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 here is a single phone string, unlike the messages that split country and
            // number into fields 1 and 2.
            if (!phone.equals("")) {
                output.writeString(1, phone);
            }
            if (!smsToken.equals("")) {
                output.writeString(2, smsToken);
            }
            if (!deviceId.equals("")) {
                output.writeString(3, deviceId);
            }
            if (deviceType != 0) {
                output.writeInt32(4, deviceType);
            }
            if (channel != 0) {
                output.writeInt32(5, channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, phone);
            }
            if (!smsToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, smsToken);
            }
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
            }
            if (deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, deviceType);
            }
            if (channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, channel);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3 as strings; 32 and 40 are fields 4 and 5 as
         * varints.
         */
        public PhoneSmsRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    phone = input.readString();
                    break;
                }
                case 18: {
                    smsToken = input.readString();
                    break;
                }
                case 26: {
                    deviceId = input.readString();
                    break;
                }
                case 32: {
                    deviceType = input.readInt32();
                    break;
                }
                case 40: {
                    channel = input.readInt32();
                    break;
                }
                default: {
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
     * Four fields: country as int32 field 1, then value, password and sign as string fields 2 to
     * 4.
     */
    static final class RegisterRequest extends MessageNano {
        public int country;
        public String value;
        public String password;
        public String sign;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public RegisterRequest() {
            clear();
        }

        /**
         * Resets to the defaults writeTo skips, so a freshly built RegisterRequest encodes to zero
         * bytes.
         */
        public RegisterRequest clear() {
            country = 0;
            value = "";
            password = "";
            sign = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (country != 0) {
                output.writeInt32(1, country);
            }
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            if (!password.equals("")) {
                output.writeString(3, password);
            }
            if (!sign.equals("")) {
                output.writeString(4, sign);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (country != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, country);
            }
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            if (!password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, password);
            }
            if (!sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sign);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 varint; tags 18, 26 and 34 are fields 2 to 4 length-delimited.
         */
        public RegisterRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    country = input.readInt32();
                    break;
                }
                case 18: {
                    value = input.readString();
                    break;
                }
                case 26: {
                    password = input.readString();
                    break;
                }
                case 34: {
                    sign = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    // 用户资料
    static final class PlayerProfile extends MessageNano {
        /**
         * Field 1 as int32, written only when non-zero.
         */
        public int sex;
        public String name;
        public String icon;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PlayerProfile() {
            clear();
        }

        public PlayerProfile clear() {
            sex = 0;
            name = "";
            icon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sex != 0) {
                output.writeInt32(1, sex);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!icon.equals("")) {
                output.writeString(3, icon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, sex);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            }
            return size;
        }

        /**
         * Parses fields 1 to 3 with tags 8, 18 and 26. When read from inside LoginResponse,
         * readMessage limits input to the embedded length, so tag 0 marks the end of that slice
         * rather than the end of the whole buffer.
         */
        public PlayerProfile mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    sex = input.readInt32();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 26: {
                    icon = input.readString();
                    break;
                }
                default: {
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
     * Result message with six fields: a string, a bool, a zigzag-encoded long, a string map, an
     * int range-checked on read, and a nested PlayerProfile.
     */
    static final class LoginResponse extends MessageNano {
        public String loginToken;
        /**
         * Field 2; false is the default and is not written, while true costs 2 bytes.
         */
        public boolean isNew;
        /**
         * Field 3 as sint64: zigzag encoding maps -1 to 1 and 1 to 2, so small negative ids stay
         * short instead of taking 10 varint bytes.
         */
        public long userId;
        /**
         * Field 4, map<string, string>. It is null until an entry is parsed or a caller assigns
         * one; writeTo and computeSerializedSize skip it while null, and an empty map writes no
         * entries either.
         */
        public Map<String, String> extends_;
        public int loginType;
        /**
         * Field 6; null means absent and nothing is written.
         */
        public PlayerProfile player;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public LoginResponse() {
            clear();
        }

        public LoginResponse clear() {
            loginToken = "";
            isNew = false;
            userId = 0L;
            // clear drops the reference instead of emptying the map, so a map a caller already
            // holds is left as it was.
            extends_ = null;
            loginType = 0;
            player = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!loginToken.equals("")) {
                output.writeString(1, loginToken);
            }
            if (isNew) {
                output.writeBool(2, isNew);
            }
            if (userId != 0L) {
                // Must stay paired with readSInt64 and computeSInt64Size; a plain int64 write
                // would be decoded by the zigzag reader as a different number.
                output.writeSInt64(3, userId);
            }
            if (extends_ != null) {
                // 键和值都是 string 类型的 map 字段
                InternalNano.serializeMapField(output, extends_, 4, 9, 9);
            }
            if (loginType != 0) {
                output.writeInt32(5, loginType);
            }
            // writeMessage prefixes player with its length, taken from player's own serialized
            // size, so PlayerProfile's size computation must agree with its writeTo.
            if (player != null) {
                output.writeMessage(6, player);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!loginToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, loginToken);
            }
            if (isNew) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, isNew);
            }
            if (userId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(3, userId);
            }
            if (extends_ != null) {
                // Counts each entry as tag 34, a length and the entry's key and value fields,
                // mirroring the writeTo call with the same field number and types.
                size += InternalNano.computeMapFieldSize(extends_, 4, 9, 9);
            }
            if (loginType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, loginType);
            }
            if (player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, player);
            }
            return size;
        }

        public LoginResponse mergeFields(CodedInputByteBufferNano input) throws IOException {
            // Fetched once per parse and passed to every entry merge, which uses it to create
            // extends_ when it is still null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    loginToken = input.readString();
                    break;
                }
                case 16: {
                    isNew = input.readBool();
                    break;
                }
                case 24: {
                    userId = input.readSInt64();
                    break;
                }
                case 34: {
                    // Each tag-34 occurrence is one map entry, an embedded message whose key is
                    // entry field 1 (tag 10) and whose value is entry field 2 (tag 18), both of
                    // type 9. Entries accumulate across occurrences, and a repeated key keeps the
                    // later value.
                    this.extends_ = InternalNano.mergeMapEntry(input, this.extends_, mapFactory,
                            9, 9, null,
                            10, 18);
                    break;
                }
                case 40: {
                    // 只接受已知的登录类型 0..7，其余值忽略
                    int value = input.readInt32();
                    // A value such as 12 is read and discarded, leaving loginType unchanged; this
                    // check applies only on read.
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7: {
                        loginType = value;
                        break;
                    }
                    default:
                        break;
                    }
                    break;
                }
                case 50: {
                    // Reusing an existing player makes a second field-6 occurrence merge into the
                    // first, so fields set only in the earlier occurrence survive.
                    if (player == null) {
                        player = new PlayerProfile();
                    }
                    input.readMessage(player);
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    // 短信响应
    static final class SmsCodeResponse extends MessageNano {
        /**
         * Field 1 as string, read from tag 10.
         */
        public String smsToken;
        /**
         * Field 2 as int32, read from tag 16; 0 is not written.
         */
        public int count;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public SmsCodeResponse() {
            clear();
        }

        public SmsCodeResponse clear() {
            smsToken = "";
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!smsToken.equals("")) {
                output.writeString(1, smsToken);
            }
            if (count != 0) {
                output.writeInt32(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!smsToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, smsToken);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 length-delimited and tag 16 is field 2 varint; anything else is
         * skipped.
         */
        public SmsCodeResponse mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    smsToken = input.readString();
                    break;
                }
                case 16: {
                    count = input.readInt32();
                    break;
                }
                default: {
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
     * Fields 1 and 2 hold country and phoneNo in the same layout as PhoneNumber, with smsCode
     * added as field 3.
     */
    static final class SmsVerifyRequest extends MessageNano {
        public int country;
        public String phoneNo;
        public String smsCode;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public SmsVerifyRequest() {
            clear();
        }

        public SmsVerifyRequest clear() {
            country = 0;
            phoneNo = "";
            smsCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // As with the other int32 fields, a country of 0 is omitted and reads back as 0.
            if (country != 0) {
                output.writeInt32(1, country);
            }
            if (!phoneNo.equals("")) {
                output.writeString(2, phoneNo);
            }
            if (!smsCode.equals("")) {
                output.writeString(3, smsCode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (country != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, country);
            }
            if (!phoneNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, phoneNo);
            }
            if (!smsCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, smsCode);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 26 map to fields 1 to 3; input that lacks a field leaves its current
         * value, which is empty or 0 after clear.
         */
        public SmsVerifyRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    country = input.readInt32();
                    break;
                }
                case 18: {
                    phoneNo = input.readString();
                    break;
                }
                case 26: {
                    smsCode = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }
    }

    // 空消息
    static final class EmptyAck extends MessageNano {
        /**
         * Behaves like EmptyMessage: it parses by skipping every field and serializes to zero
         * bytes.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public EmptyAck() {
            clear();
        }

        public EmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Consumes the whole input, so any bytes can be parsed into it; none of the content read
         * is retained.
         */
        public EmptyAck mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }
    }

    // 手机号
    static final class PhoneNumber extends MessageNano {
        /**
         * Field 1 as int32; a negative country takes an 11-byte encoding with its tag.
         */
        public int country;
        public String phoneNo;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PhoneNumber() {
            clear();
        }

        /**
         * Resets to 0 and the empty string, so a new PhoneNumber encodes to zero bytes until a
         * field is set.
         */
        public PhoneNumber clear() {
            country = 0;
            phoneNo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (country != 0) {
                output.writeInt32(1, country);
            }
            // phoneNo must be non-null, since equals is called on it here and in
            // computeSerializedSize.
            if (!phoneNo.equals("")) {
                output.writeString(2, phoneNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (country != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, country);
            }
            if (!phoneNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, phoneNo);
            }
            return size;
        }

        /**
         * Tag 8 fills country and tag 18 fills phoneNo; a second phoneNo in the same input
         * replaces the first.
         */
        public PhoneNumber mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    country = input.readInt32();
                    break;
                }
                case 18: {
                    phoneNo = input.readString();
                    break;
                }
                default: {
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
