/*
 * Defines four protobuf nano messages for an upload. UploadRequest nests a StsToken and a FileInfo
 * as fields 1 and 2 and carries an int upload type as field 3, while UploadTypeMessage carries
 * only that type. Each class follows the same cycle: reset() restores defaults and clears
 * cachedSize; writeTo() and computeSerializedSize() skip the same default fields so the size
 * matches the bytes written; mergeFields() reads tags until the input ends. Fields at their
 * default (empty string, zero, null) are never written, so they come back as defaults after a
 * round trip.
 */
package upload.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace; as members of an interface, the nested classes are implicitly public
 * and static.
 */
public interface UploadProto {
    /**
     * Eight scalar fields numbered 2 through 9; nothing here reads or writes field 1, so a tag for
     * field 1 goes down the unknown-field path.
     */
    final class StsToken extends MessageNano {

        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String bucketName;
        /**
         * Encoded as a varint int64; 0 counts as absent and is omitted, and a negative value takes
         * ten bytes on the wire.
         */
        public long expiration;
        public String callbackUrl;
        public String sessionKey;
        public String endpoint;

        /**
         * Calling reset() leaves every string non-null, which the equals calls in writeTo and
         * computeSerializedSize depend on; a field later set to null makes them throw
         * NullPointerException.
         */
        public StsToken() {
            reset();
        }

        /**
         * Sets cachedSize to -1 so the next getSerializedSize call recomputes instead of returning
         * a stale size; returns this so calls can be chained.
         */
        public StsToken reset() {
            accessKeyId = "";
            accessKeySecret = "";
            securityToken = "";
            bucketName = "";
            expiration = 0L;
            callbackUrl = "";
            sessionKey = "";
            endpoint = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order, each only when it differs from its default. The
         * checks must match computeSerializedSize exactly, because a parent writing this as a
         * nested message emits the computed length before these bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.accessKeyId.equals("")) {
                output.writeString(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                output.writeString(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                output.writeString(4, this.securityToken);
            }
            if (!this.bucketName.equals("")) {
                output.writeString(5, this.bucketName);
            }
            if (this.expiration != 0L) {
                output.writeInt64(6, this.expiration);
            }
            if (!this.callbackUrl.equals("")) {
                output.writeString(7, this.callbackUrl);
            }
            if (!this.sessionKey.equals("")) {
                output.writeString(8, this.sessionKey);
            }
            if (!this.endpoint.equals("")) {
                output.writeString(9, this.endpoint);
            }
            super.writeTo(output);
        }

        /**
         * Each term counts one field's tag, length prefix and data. For example, field 2 holding
         * "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.accessKeyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.securityToken);
            }
            if (!this.bucketName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.bucketName);
            }
            if (this.expiration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.expiration);
            }
            if (!this.callbackUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.callbackUrl);
            }
            if (!this.sessionKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.sessionKey);
            }
            if (!this.endpoint.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.endpoint);
            }
            return size;
        }

        /**
         * Delegates to mergeFields. Fields absent from the input keep their current values rather
         * than being reset, so parsing into a used instance merges.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public StsToken mergeFields(CodedInputByteBufferNano input) throws IOException {
            // Each tag packs the field number and wire type as number*8+type: 18 is field 2
            // length-delimited (2*8+2), and 48 is field 6 varint (6*8+0).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which is the normal exit from
                    // the loop.
                    case 0:
                        return this;
                    case 18:
                        // A repeated occurrence of the same field overwrites the earlier value, so
                        // the last one wins.
                        this.accessKeyId = input.readString();
                        break;
                    case 26:
                        this.accessKeySecret = input.readString();
                        break;
                    case 34:
                        this.securityToken = input.readString();
                        break;
                    case 42:
                        this.bucketName = input.readString();
                        break;
                    // Tag 48 expects a varint; readInt64 keeps the full 64-bit range that
                    // writeInt64 emitted.
                    case 48:
                        this.expiration = input.readInt64();
                        break;
                    case 58:
                        this.callbackUrl = input.readString();
                        break;
                    case 66:
                        this.sessionKey = input.readString();
                        break;
                    case 74:
                        this.endpoint = input.readString();
                        break;
                    // Unknown tags, and known fields sent with an unexpected wire type, are
                    // skipped by parseUnknownField. A false result, as for an end-group tag, stops
                    // parsing and keeps the fields read so far.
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
     * Three string fields numbered 2 to 4, handled the same way as in StsToken: empty means absent
     * and is omitted on write.
     */
    final class FileInfo extends MessageNano {

        public String filePath;
        public String fileName;
        public String fileCdn;

        public FileInfo() {
            reset();
        }

        public FileInfo reset() {
            filePath = "";
            fileName = "";
            fileCdn = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Same ordering and default-skipping rule as StsToken.writeTo; a FileInfo with all three
         * strings empty writes no bytes of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.filePath.equals("")) {
                output.writeString(2, this.filePath);
            }
            if (!this.fileName.equals("")) {
                output.writeString(3, this.fileName);
            }
            if (!this.fileCdn.equals("")) {
                output.writeString(4, this.fileCdn);
            }
            super.writeTo(output);
        }

        /**
         * Must skip exactly the fields writeTo skips. With all fields empty the result is 0, and a
         * parent's computeMessageSize then counts only the tag and a zero length.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.filePath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.filePath);
            }
            if (!this.fileName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.fileName);
            }
            if (!this.fileCdn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.fileCdn);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags 18, 26 and 34 are fields 2, 3 and 4 with wire type 2; any other tag, field 1
         * included, is skipped.
         */
        public FileInfo mergeFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 18:
                        this.filePath = input.readString();
                        break;
                    case 26:
                        this.fileName = input.readString();
                        break;
                    case 34:
                        this.fileCdn = input.readString();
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
     * Wraps a single enumerated int as field 1.
     */
    final class UploadTypeMessage extends MessageNano {

        /**
         * Assignment is not range-checked: writeTo emits any non-zero value, while mergeFields
         * accepts only 0 to 16.
         */
        public int uploadType;

        public UploadTypeMessage() {
            reset();
        }

        public UploadTypeMessage reset() {
            uploadType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * 0 is the default and is not written, so a message holding 0 serializes to no bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uploadType != 0) {
                output.writeInt32(1, this.uploadType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uploadType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uploadType);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 8 is field 1 encoded as a varint (1*8+0).
         */
        public UploadTypeMessage mergeFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        int value = input.readInt32();
                        // Values outside 0..16 are dropped and uploadType keeps its previous
                        // value; for example, reading 17 into a fresh message leaves 0.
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
                            case 15:
                            case 16:
                                this.uploadType = value;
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
     * Top-level request: a nested StsToken as field 1, a FileInfo as field 2, and the same 0..16
     * upload type as field 3.
     */
    final class UploadRequest extends MessageNano {

        public StsToken token;
        public FileInfo file;
        public int uploadType;

        public UploadRequest() {
            reset();
        }

        /**
         * Nested messages go back to null, not to empty instances, so they are absent until
         * assigned. Only the references are dropped; any previously held objects are not touched.
         */
        public UploadRequest reset() {
            token = null;
            file = null;
            uploadType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A non-null token is written even when all its fields are empty, as tag 10 plus a zero
         * length, so null and empty stay distinguishable on the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.token != null) {
                output.writeMessage(1, this.token);
            }
            if (this.file != null) {
                output.writeMessage(2, this.file);
            }
            if (this.uploadType != 0) {
                output.writeInt32(3, this.uploadType);
            }
            super.writeTo(output);
        }

        /**
         * For a token holding only bucketName "b", the token term is 5: 1 tag byte, 1 length byte
         * and the token's own 3 bytes (its tag, its length, and 'b').
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.token != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.token);
            }
            if (this.file != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.file);
            }
            if (this.uploadType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.uploadType);
            }
            return size;
        }

        /**
         * Delegates to mergeFields, so nested messages already held are merged into rather than
         * replaced.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags 10 and 18 are length-delimited fields 1 and 2, and 24 is field 3 as a varint.
         */
        public UploadRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reuses an existing token so that a repeated field 1 merges into it field
                        // by field; a fresh StsToken is created only when none is held.
                        if (this.token == null) {
                            this.token = new StsToken();
                        }
                        input.readMessage(this.token);
                        break;
                    case 18:
                        if (this.file == null) {
                            this.file = new FileInfo();
                        }
                        input.readMessage(this.file);
                        break;
                    case 24:
                        int value = input.readInt32();
                        // Same 0..16 filter as UploadTypeMessage; out-of-range values leave
                        // uploadType unchanged.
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
                            case 15:
                            case 16:
                                this.uploadType = value;
                                break;
                        }
                        break;
                    default:
                        // Unknown tags are skipped. If parseUnknownField returns false, parsing
                        // stops and the fields read so far are kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
