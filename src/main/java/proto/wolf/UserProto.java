/*
 * Defines four protobuf nano messages. Each scalar field is written only when it differs from its
 * default, computeSerializedSize sizes it with the same tests so the size matches writeTo, and
 * mergeFrom reads it back through a tag switch. String fields start as empty strings after clear
 * and must stay non-null, since writeTo and computeSerializedSize call equals on them.
 * VisitStatisticsRequest has no fields and serializes to zero bytes.
 */
package proto.wolf;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserProto {

    public static final class DeletePhotoRequest extends MessageNano {
        public long id;
        public int type;
        public String url;
        public DeletePhotoRequest() { clear(); }
        /**
         * Called by the constructor, and it can be called again to empty an instance before
         * another mergeFrom. Setting cachedSize back to -1 makes the size be recomputed the next
         * time it is asked for.
         */
        public DeletePhotoRequest clear() {
            id = 0L;
            type = 0;
            url = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: id 5, type 0 and url "ab" write 08 05 for field 1, skip field 2, then write
            // 1A 02 61 62 for field 3. That is six bytes in all, the same total
            // computeSerializedSize adds up.
            if (id != 0L) output.writeInt64(1, id);
            if (type != 0) output.writeInt32(2, type);
            if (!url.equals("")) output.writeString(3, url);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, url);
            return size;
        }
        @Override
        public DeletePhotoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag gives 0 at the end of the buffer. Fields missing from the input keep
                // their current values rather than being reset, so call clear first for a fresh
                // parse.
                case 0:
                    return this;
                case 8:
                    id = input.readInt64();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                // 26 is field 3 with wire type 2 (length-delimited): 3 shifted left by three is
                // 24, plus 2.
                case 26:
                    url = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Carries a type plus five profile values. Fields left empty or zero are not sent, so a
     * receiver cannot tell an unsent field from one set to its default.
     */
    public static final class ModifyInfoRequest extends MessageNano {
        public int type;
        public String birthday;
        public String city;
        public String nickname;
        public int sex;
        public String signature;
        public ModifyInfoRequest() { clear(); }
        public ModifyInfoRequest clear() {
            type = 0;
            birthday = "";
            city = "";
            nickname = "";
            sex = 0;
            signature = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) output.writeInt32(1, type);
            if (!birthday.equals("")) output.writeString(2, birthday);
            if (!city.equals("")) output.writeString(3, city);
            if (!nickname.equals("")) output.writeString(4, nickname);
            // A negative sex is written as a ten-byte varint, because int32 values are
            // sign-extended to 64 bits on the wire; computeInt32Size counts the same ten bytes.
            if (sex != 0) output.writeInt32(5, sex);
            if (!signature.equals("")) output.writeString(6, signature);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (!birthday.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, birthday);
            if (!city.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, city);
            if (!nickname.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, nickname);
            if (sex != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, sex);
            if (!signature.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, signature);
            return size;
        }
        @Override
        public ModifyInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    type = input.readInt32();
                    break;
                case 18:
                    birthday = input.readString();
                    break;
                case 26:
                    city = input.readString();
                    break;
                // Tags 34, 40 and 50 are fields 4, 5 and 6. The strings use wire type 2 (4 times 8
                // plus 2 gives 34), and the int32 uses wire type 0 (5 times 8 gives 40).
                case 34:
                    nickname = input.readString();
                    break;
                case 40:
                    sex = input.readInt32();
                    break;
                case 50:
                    signature = input.readString();
                    break;
                default:
                    // Unknown tags are skipped and not kept. This includes a known field number
                    // sent with a different wire type, such as 16 for field 2.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Holds a status plus a new and an old string value. A status of 0 is not written for field 1,
     * so a decoded 0 may mean it was never sent.
     */
    public static final class ModifyInfoResponse extends MessageNano {
        public int status;
        public String newValue;
        public String oldValue;
        public ModifyInfoResponse() { clear(); }
        public ModifyInfoResponse clear() {
            status = 0;
            newValue = "";
            oldValue = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) output.writeInt32(1, status);
            if (!newValue.equals("")) output.writeString(2, newValue);
            if (!oldValue.equals("")) output.writeString(3, oldValue);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // Starts from the base size, which is 0 here because no unknown fields are stored.
            int size = super.computeSerializedSize();
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (!newValue.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, newValue);
            if (!oldValue.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, oldValue);
            return size;
        }
        @Override
        public ModifyInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    status = input.readInt32();
                    break;
                case 18:
                    newValue = input.readString();
                    break;
                case 26:
                    oldValue = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Has no fields: it serializes to nothing, and mergeFrom skips whatever the input holds.
     */
    public static final class VisitStatisticsRequest extends MessageNano {
        public VisitStatisticsRequest() { clear(); }
        public VisitStatisticsRequest clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public VisitStatisticsRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
