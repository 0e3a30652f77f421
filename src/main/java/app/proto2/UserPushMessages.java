/*
 * Holds protobuf-nano messages: the Cmd10001 and Cmd10002 request and body pairs, plus
 * KickOutPush, ReloginPush and SessionErrorPush. Each message resets its fields to zero or the
 * empty string in clear. writeTo and computeSerializedSize skip any field holding that default, so
 * the two methods must test the same fields in the same way. mergeFrom reads tags until end of
 * input, assigns each known field number and skips any other tag with parseUnknownField. Two of
 * the messages, Cmd10002Body and KickOutPush, carry no fields and only consume input.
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

public interface UserPushMessages {

    /**
     * Carries one int64, accountId, as field 1; zero counts as unset and is not written.
     */
    public static final class Cmd10001Body extends MessageNano {
        public long accountId;
        public Cmd10001Body() { clear(); }
        public Cmd10001Body clear() {
            accountId = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (accountId != 0L) output.writeInt64(1, accountId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeInt64Size counts one tag byte plus the varint: an accountId of 300 takes 1 +
            // 2 = 3 bytes, and any negative value takes the full 10-byte varint.
            if (accountId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, accountId);
            return size;
        }
        @Override
        public Cmd10001Body mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0 (varint), 1 << 3 | 0; a later occurrence of
                // the field replaces the earlier value.
                case 8:
                    accountId = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Five fields: deviceId (1), deviceType (2), id (3), key (4) and pushToken (5), written in
     * field-number order.
     */
    public static final class Cmd10001Request extends MessageNano {
        public String deviceId;
        public int deviceType;
        public long id;
        public String key;
        public String pushToken;
        public Cmd10001Request() { clear(); }
        public Cmd10001Request clear() {
            deviceId = "";
            deviceType = 0;
            id = 0L;
            key = "";
            pushToken = "";
            cachedSize = -1;
            return this;
        }
        /**
         * Writes only non-default fields, in field order, then calls the base writeTo, which adds
         * nothing; an all-default request serialises to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!deviceId.equals("")) output.writeString(1, deviceId);
            if (deviceType != 0) output.writeInt32(2, deviceType);
            if (id != 0L) output.writeInt64(3, id);
            if (!key.equals("")) output.writeString(4, key);
            if (!pushToken.equals("")) output.writeString(5, pushToken);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!deviceId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, deviceId);
            // deviceType is int32, but a negative value is sign-extended, so computeInt32Size
            // gives 1 tag byte plus 10 bytes; a value of 5 takes 1 + 1 = 2.
            if (deviceType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, deviceType);
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, id);
            if (!key.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, key);
            if (!pushToken.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, pushToken);
            return size;
        }
        /**
         * Tags pair a field number with a wire type. 10, 34 and 42 are fields 1, 4 and 5 as
         * length-delimited strings (n << 3 | 2), and 16 and 24 are fields 2 and 3 as varints (n <<
         * 3). Reading merges into the current values, so fields missing from the input keep what
         * they held; call clear first for a fresh parse.
         */
        @Override
        public Cmd10001Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    deviceId = input.readString();
                    break;
                case 16:
                    deviceType = input.readInt32();
                    break;
                case 24:
                    id = input.readInt64();
                    break;
                case 34:
                    key = input.readString();
                    break;
                case 42:
                    pushToken = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and not kept, so re-serialising this request
                    // never writes them back.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Cmd10002Body has no fields; writeTo and computeSerializedSize come from MessageNano and
     * produce nothing.
     */
    public static final class Cmd10002Body extends MessageNano {
        public Cmd10002Body() { clear(); }
        public Cmd10002Body clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public Cmd10002Body mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Seven fields: country as int32 field 1, then the strings newPasswd1, newPasswd2, oldPasswd,
     * password, phoneNo and smsToken as fields 2 to 7.
     */
    public static final class Cmd10002Request extends MessageNano {
        public int country;
        public String newPasswd1;
        public String newPasswd2;
        public String oldPasswd;
        public String password;
        public String phoneNo;
        public String smsToken;
        public Cmd10002Request() { clear(); }
        public Cmd10002Request clear() {
            country = 0;
            newPasswd1 = "";
            newPasswd2 = "";
            oldPasswd = "";
            password = "";
            phoneNo = "";
            smsToken = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A country of 0 is the default and is omitted, so a receiver cannot tell 0 from
            // unset.
            if (country != 0) output.writeInt32(1, country);
            if (!newPasswd1.equals("")) output.writeString(2, newPasswd1);
            if (!newPasswd2.equals("")) output.writeString(3, newPasswd2);
            if (!oldPasswd.equals("")) output.writeString(4, oldPasswd);
            if (!password.equals("")) output.writeString(5, password);
            if (!phoneNo.equals("")) output.writeString(6, phoneNo);
            if (!smsToken.equals("")) output.writeString(7, smsToken);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. A field tested here but not there, or the reverse,
            // would make the cached size disagree with the bytes written.
            int size = super.computeSerializedSize();
            if (country != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, country);
            if (!newPasswd1.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, newPasswd1);
            if (!newPasswd2.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, newPasswd2);
            if (!oldPasswd.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, oldPasswd);
            if (!password.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, password);
            if (!phoneNo.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, phoneNo);
            if (!smsToken.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, smsToken);
            return size;
        }
        /**
         * Tag 8 is field 1 as a varint. The tags from 18 to 58 step by 8 because each is the next
         * field number shifted left by 3 with wire type 2; for example, field 7 gives 7 << 3 | 2 =
         * 58.
         */
        @Override
        public Cmd10002Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    country = input.readInt32();
                    break;
                case 18:
                    newPasswd1 = input.readString();
                    break;
                case 26:
                    newPasswd2 = input.readString();
                    break;
                case 34:
                    oldPasswd = input.readString();
                    break;
                case 42:
                    password = input.readString();
                    break;
                case 50:
                    phoneNo = input.readString();
                    break;
                case 58:
                    smsToken = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * KickOutPush has no fields; it serialises to zero bytes, and mergeFrom only skips whatever
     * the input holds.
     */
    public static final class KickOutPush extends MessageNano {
        public KickOutPush() { clear(); }
        public KickOutPush clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public KickOutPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Skips each unknown field; false from parseUnknownField means an end-group
                    // tag, which ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Holds deviceId as string field 1 and deviceType as int32 field 2, the same numbering as the
     * first two fields of Cmd10001Request.
     */
    public static final class ReloginPush extends MessageNano {
        public String deviceId;
        public int deviceType;
        public ReloginPush() { clear(); }
        public ReloginPush clear() {
            deviceId = "";
            deviceType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!deviceId.equals("")) output.writeString(1, deviceId);
            if (deviceType != 0) output.writeInt32(2, deviceType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!deviceId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, deviceId);
            if (deviceType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, deviceType);
            return size;
        }
        @Override
        public ReloginPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1 << 3 | 2), and tag 16 is field 2 as a
                // varint (2 << 3).
                case 10:
                    deviceId = input.readString();
                    break;
                case 16:
                    deviceType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * One field, deviceType, as int32 field 1; unlike in ReloginPush it sits at field 1, so its
     * tag is 8, not 16.
     */
    public static final class SessionErrorPush extends MessageNano {
        public int deviceType;
        public SessionErrorPush() { clear(); }
        public SessionErrorPush clear() {
            deviceType = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (deviceType != 0) output.writeInt32(1, deviceType);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A deviceType of 1 costs 1 tag byte plus 1 varint byte, 2 bytes in all; 0 adds
            // nothing.
            if (deviceType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, deviceType);
            return size;
        }
        @Override
        public SessionErrorPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                case 8:
                    deviceType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
