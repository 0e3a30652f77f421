/*
 * Defines the wire messages for a red-envelope feature as protobuf nano classes nested in one
 * interface: requests that name an envelope by id, index or type, responses carrying envelope
 * details, grab and transfer records, and a timing config. Each class keeps public fields and
 * resets them to defaults in its constructor. Its writeTo emits only non-default fields, in
 * ascending field-number order, and computeSerializedSize counts exactly those bytes; a mergeFrom
 * or mergeFields loop rebuilds the object tag by tag. RedEnvelopeInfo, PlayerInfo2 and GrabRecord
 * are embedded in other messages, so their computed size becomes the length prefix of the
 * enclosing field. Several int fields are filtered to a fixed set of codes when parsed.
 */
package app.proto2;

import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace: classes declared inside an interface are implicitly public and
 * static, so each message is built with new RedEnvelopeProto.X() and needs no outer instance.
 */
public interface RedEnvelopeProto {
    /**
     * Message with no fields of its own; it writes nothing beyond MessageNano's defaults and, when
     * parsed, skips every field it meets.
     */
    final class EmptyRequest extends MessageNano {

        public EmptyRequest() {
            reset();
        }

        public EmptyRequest reset() {
            // A cachedSize of -1 marks the serialized size as not yet computed, so the next
            // getSerializedSize call recomputes it rather than reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // Delegates to mergeFields, which returns the concrete type, so a caller holding an
            // EmptyRequest can chain calls without a cast.
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.EmptyRequest mergeFields(
                CodedInputByteBufferNano codedInputByteBufferNano
        ) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, or at the current length limit when
                // this message is nested, and that 0 is the normal exit from the loop.
                int e = codedInputByteBufferNano.readTag();
                switch (e) {
                    case 0:
                        return this;
                    default:
                        // Any other tag is skipped; when parseUnknownField returns false, parsing
                        // stops and the message is returned as read so far.
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, e)) continue;
                        return this;
                }
            }
        }
    }
    /**
     * Same shape as EmptyRequest: no fields, nothing of its own serialized, and every input field
     * skipped.
     */
    final class EmptyResponse extends MessageNano {

        public EmptyResponse() {
            reset();
        }

        public EmptyResponse reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.EmptyResponse mergeFields(
                CodedInputByteBufferNano codedInputByteBufferNano
        ) throws IOException {
            while (true) {
                int e = codedInputByteBufferNano.readTag();
                switch (e) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, e)) continue;
                        return this;
                }
            }
        }
    }

    /**
     * Wraps one optional ValidTimeConfig in field 1; a null config is left out of the output
     * entirely and reads back as null.
     */
    final class ConfigResponse extends MessageNano {
        public ValidTimeConfig config;

        public ConfigResponse() {
            reset();
        }

        public ConfigResponse reset() {
            this.config = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Null means absent: only a present config is written, as a length-prefixed
            // sub-message whose prefix comes from the config's own serialized size.
            if (this.config != null) {
                codedOutputByteBufferNano.writeMessage(1, this.config);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.config != null) {
                // computeMessageSize covers the tag, the length prefix and the body; this check
                // must match the one in writeTo so the reported size equals the bytes actually
                // written.
                n += CodedOutputByteBufferNano.computeMessageSize(1, this.config);
            }
            return n;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.ConfigResponse mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10:
                        // Reuses an existing config, so a second occurrence of field 1 merges into
                        // the first instead of replacing it, as protobuf does for embedded
                        // messages.
                        if (this.config == null) {
                            this.config = new ValidTimeConfig();
                        }
                        codedInputByteBufferNano.readMessage(this.config);
                        continue;
                    case 0:
                        return this;
                }
                // Here unknown tags fall out of the switch rather than reaching a default label;
                // the effect is the same as in the other loops: skip the field, or stop when
                // skipping reports false.
                if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                return this;
            }
        }
    }

    /**
     * Holds a list of int32 values in repeated field 1. Values are written with one tag per
     * element, and input is accepted both in that unpacked form and in packed form.
     */
    final class ValidTimeConfig extends MessageNano {
        public int[] validTimes;

        public ValidTimeConfig() {
            this.reset();
        }

        public ValidTimeConfig reset() {
            // Uses the shared EMPTY_INT_ARRAY instead of null, so a fresh message reads as an
            // empty list without allocating; the merge code below builds a new array rather than
            // writing into this one.
            this.validTimes = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Null and empty arrays both produce no output. Each element gets its own tag byte 8,
            // so {3, 300} becomes 08 03 08 AC 02.
            if (this.validTimes != null && this.validTimes.length > 0) {
                for (int i = 0; i < this.validTimes.length; ++i) {
                    codedOutputByteBufferNano.writeInt32(1, this.validTimes[i]);
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.validTimes != null && this.validTimes.length > 0) {
                // Sums the varint lengths of the values alone; for {3, 300} dataSize is 1 + 2 = 3,
                // and the tag bytes added below bring the field to 5 bytes, matching the five
                // bytes writeTo emits.
                int dataSize = 0;
                for (int i = 0; i < this.validTimes.length; ++i) {
                    // A negative value such as -1 costs 10 bytes, because int32 varints are
                    // sign-extended to 64 bits.
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.validTimes[i]);
                }
                serSize += dataSize + 1 * this.validTimes.length;  // one tag byte per element, the field is written unpacked
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.ValidTimeConfig mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    // Tag 8 is field 1 as a varint, the unpacked form that writeTo produces.
                    case 8: {
                        // getRepeatedFieldArrayLength looks ahead from the current value and
                        // counts the consecutive entries carrying this same tag, the one already
                        // consumed included, then rewinds so the array is sized once. For 08 03 08
                        // AC 02 08 05 it returns 3.
                        int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 8);
                        int oldSize = this.validTimes == null ? 0 : this.validTimes.length;
                        // Existing values are kept and the new ones appended after them, so two
                        // separate runs of the field in one input are concatenated.
                        int[] newArray = new int[oldSize + arrayLen];
                        if (oldSize != 0) {
                            System.arraycopy(this.validTimes, 0, newArray, 0, oldSize);
                        }
                        // Every value but the last is read together with the tag that follows it,
                        // which the lookahead has already shown to be 8. The last value is read
                        // without consuming a tag, so the outer loop sees whatever comes next. In
                        // the example: 3 then a tag, 300 then a tag, and 5 below.
                        while (oldSize < newArray.length - 1) {
                            newArray[oldSize] = codedInputByteBufferNano.readInt32();
                            codedInputByteBufferNano.readTag();
                            ++oldSize;
                        }
                        newArray[oldSize] = codedInputByteBufferNano.readInt32();
                        this.validTimes = newArray;
                        continue;
                    }
                    // Tag 10 is field 1 with wire type 2, the packed form: a byte length followed
                    // by bare varints with no tags.
                    case 10: {
                        int length = codedInputByteBufferNano.readRawVarint32();
                        // pushLimit makes the reader treat the end of the packed block as the end
                        // of input, so getBytesUntilLimit reaches zero exactly at the block's end;
                        // it returns the previous limit for popLimit to restore.
                        int limit = codedInputByteBufferNano.pushLimit(length);
                        int pos = codedInputByteBufferNano.getPosition();
                        int arrayLen = 0;
                        // The first pass only counts elements, because varint widths vary; for
                        // length 3 and bytes 03 AC 02 it counts 2.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readInt32();
                            ++arrayLen;
                        }
                        // Rewinds to the start of the block so the second pass reads the same
                        // values into the sized array.
                        codedInputByteBufferNano.rewindToPosition(pos);
                        int oldSize = this.validTimes == null ? 0 : this.validTimes.length;
                        int[] newArray = new int[oldSize + arrayLen];
                        if (oldSize != 0) {
                            System.arraycopy(this.validTimes, 0, newArray, 0, oldSize);
                        }
                        while (oldSize < newArray.length) {
                            newArray[oldSize] = codedInputByteBufferNano.readInt32();
                            ++oldSize;
                        }
                        this.validTimes = newArray;
                        // Restores the enclosing limit; without it the next readTag would find the
                        // block's limit reached and report end of input, ending the message early.
                        codedInputByteBufferNano.popLimit(limit);
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Carries an envelope id string in field 1 and a type code in field 2; only type codes 0 and 1
     * survive parsing.
     */
    final class EnvelopeIdTypeRequest extends MessageNano {
        public String redEnvelopeId;
        public int type;

        public EnvelopeIdTypeRequest() {
            this.reset();
        }

        public EnvelopeIdTypeRequest reset() {
            // Strings start as empty, never null, because writeTo and computeSerializedSize call
            // equals on them; if a caller assigns null, serialization throws a
            // NullPointerException.
            this.redEnvelopeId = "";
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Default values are omitted: an empty id or a type of 0 writes no bytes, so a reader
            // cannot tell them from an unset field. A two-character ASCII id with type 1 gives six
            // bytes: tag, length, 2 characters, tag, value.
            if (!this.redEnvelopeId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.redEnvelopeId);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (!this.redEnvelopeId.equals("")) {
                // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; for a
                // two-character ASCII id that is 1 + 1 + 2 = 4, and type 1 adds
                // computeInt32Size(2, 1) = 2, giving 6.
                serSize += CodedOutputByteBufferNano.computeStringSize(1, this.redEnvelopeId);
            }
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.EnvelopeIdTypeRequest mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        this.redEnvelopeId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    // Tag 16 is field 2 as a varint: (2 << 3) | 0.
                    case 16: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        // Only 0 and 1 are accepted. Any other value is read and discarded, and
                        // type keeps whatever it held before, so reading 5 after 1 leaves 1. The
                        // dropped value is not stored anywhere.
                        switch (n2) {
                            case 0:
                            case 1: {
                                this.type = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Carries only an envelope id string in field 1.
     */
    final class EnvelopeIdRequest extends MessageNano {
        public String redEnvelopeId;

        public EnvelopeIdRequest() {
            this.reset();
        }

        public EnvelopeIdRequest reset() {
            this.redEnvelopeId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // An empty id writes nothing, so a fresh request serializes to zero bytes.
            if (!this.redEnvelopeId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.redEnvelopeId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (!this.redEnvelopeId.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(1, this.redEnvelopeId);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.EnvelopeIdRequest mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        // A repeated field 1 overwrites the id, so the last occurrence in the
                        // input wins.
                        this.redEnvelopeId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Names an envelope by id (field 1) plus an int32 index (field 2) and a type code (field 3);
     * index takes any value, while type is filtered to 0 or 1.
     */
    final class IndexedEnvelopeRequest extends MessageNano {
        public String redEnvelopeId;
        public int index;
        public int type;

        public IndexedEnvelopeRequest() {
            this.reset();
        }

        public IndexedEnvelopeRequest reset() {
            this.redEnvelopeId = "";
            this.index = 0;
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.redEnvelopeId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.redEnvelopeId);
            }
            if (this.index != 0) {
                // A negative index is still written, as a ten-byte varint, because only 0 is
                // skipped.
                codedOutputByteBufferNano.writeInt32(2, this.index);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (!this.redEnvelopeId.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(1, this.redEnvelopeId);
            }
            if (this.index != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.index);
            }
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.IndexedEnvelopeRequest mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        this.redEnvelopeId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 16: {
                        // index is stored without range checks, so any int32 from the input is
                        // accepted.
                        this.index = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    // Tag 24 is field 3 as a varint; as in EnvelopeIdTypeRequest, values other
                    // than 0 and 1 are dropped and the old type kept.
                    case 24: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        switch (n2) {
                            case 0:
                            case 1: {
                                this.type = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Carries a single type code in field 1 and accepts 0, 1 or 2 when parsed.
     */
    final class TypeRequest extends MessageNano {
        public int type;

        public TypeRequest() {
            this.reset();
        }

        public TypeRequest reset() {
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // A type of 0 produces an empty message, identical on the wire to a fresh TypeRequest.
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.TypeRequest mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 8: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        // Three codes are accepted here, one more than the type fields of the
                        // id-based requests; 3 or higher is discarded and the previous value kept.
                        switch (n2) {
                            case 0:
                            case 1:
                            case 2: {
                                this.type = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Reports whether an envelope can be opened, carries the envelope's details as an embedded
     * RedEnvelopeInfo, and holds a status code from 0 to 3. A static parseFrom reads it directly
     * from a byte array.
     */
    final class OpenEnvelopeResponse extends MessageNano {
        public boolean canOpen;
        public RedEnvelopeInfo redEnvelope;
        public int imStatus;

        public OpenEnvelopeResponse() {
            this.reset();
        }

        public OpenEnvelopeResponse reset() {
            this.canOpen = false;
            this.redEnvelope = null;
            this.imStatus = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // false is the default, so only true is written, as tag 08 followed by 01.
            if (this.canOpen) {
                codedOutputByteBufferNano.writeBool(1, this.canOpen);
            }
            if (this.redEnvelope != null) {
                // Field 2 is length-prefixed; writeMessage takes the prefix from redEnvelope's
                // serialized size, so RedEnvelopeInfo's computeSerializedSize must agree with its
                // writeTo.
                codedOutputByteBufferNano.writeMessage(2, this.redEnvelope);
            }
            if (this.imStatus != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.imStatus);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.canOpen) {
                serSize += CodedOutputByteBufferNano.computeBoolSize(1, this.canOpen);
            }
            if (this.redEnvelope != null) {
                serSize += CodedOutputByteBufferNano.computeMessageSize(2, this.redEnvelope);
            }
            if (this.imStatus != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(3, this.imStatus);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.OpenEnvelopeResponse mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 8: {
                        // readBool treats any non-zero varint as true.
                        this.canOpen = codedInputByteBufferNano.readBool();
                        continue;
                    }
                    // Tag 18 is field 2 with wire type 2; an existing redEnvelope is merged into
                    // rather than replaced.
                    case 18: {
                        if (this.redEnvelope == null) {
                            this.redEnvelope = new RedEnvelopeInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.redEnvelope);
                        continue;
                    }
                    case 24: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        // Status codes 0 through 3 are kept; other values are discarded and the
                        // previous status stays.
                        switch (n2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3: {
                                this.imStatus = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }

        /**
         * Creates a new message and fills it from the whole array; MessageNano.mergeFrom throws
         * InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
         */
        public static app.proto2.RedEnvelopeProto.OpenEnvelopeResponse parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new app.proto2.RedEnvelopeProto.OpenEnvelopeResponse(), arrby);
        }
    }
    /**
     * Combines an embedded RedEnvelopeInfo, a repeated list of GrabRecord entries in field 2,
     * three int32 values and a string in field 6; like OpenEnvelopeResponse, it can be parsed
     * straight from bytes.
     */
    final class OpenDetailResponse extends MessageNano {
        public RedEnvelopeInfo redEnvelopeInfo;
        public GrabRecord[] luckyBoys;
        public int index;
        public int gold;
        public int openedGold;
        public String overMsg;

        public OpenDetailResponse() {
            this.reset();
        }

        public OpenDetailResponse reset() {
            this.redEnvelopeInfo = null;
            // Starts from the shared empty GrabRecord array rather than null, so luckyBoys can be
            // iterated without a null check after reset.
            this.luckyBoys = GrabRecord.emptyArray();
            this.index = 0;
            this.gold = 0;
            this.openedGold = 0;
            this.overMsg = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.redEnvelopeInfo != null) {
                codedOutputByteBufferNano.writeMessage(1, this.redEnvelopeInfo);
            }
            // Each non-null element becomes its own field-2 entry. Null slots are skipped here and
            // in computeSerializedSize alike, so an array {a, null, b} serializes as two records
            // and reads back with length 2.
            if (this.luckyBoys != null && this.luckyBoys.length > 0) {
                for (int i = 0; i < this.luckyBoys.length; ++i) {
                    GrabRecord element = this.luckyBoys[i];
                    if (element == null) continue;
                    codedOutputByteBufferNano.writeMessage(2, element);
                }
            }
            // index, gold and openedGold follow the same rule as the other scalars: 0 is not
            // written.
            if (this.index != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.index);
            }
            if (this.gold != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.gold);
            }
            if (this.openedGold != 0) {
                codedOutputByteBufferNano.writeInt32(5, this.openedGold);
            }
            if (!this.overMsg.equals("")) {
                codedOutputByteBufferNano.writeString(6, this.overMsg);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.redEnvelopeInfo != null) {
                serSize += CodedOutputByteBufferNano.computeMessageSize(1, this.redEnvelopeInfo);
            }
            // Walks the array with the same null skip as writeTo; the two loops must stay in step,
            // or the size reported for this message would differ from the bytes written.
            if (this.luckyBoys != null && this.luckyBoys.length > 0) {
                for (int i = 0; i < this.luckyBoys.length; ++i) {
                    GrabRecord element = this.luckyBoys[i];
                    if (element == null) continue;
                    serSize += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
            if (this.index != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(3, this.index);
            }
            if (this.gold != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(4, this.gold);
            }
            if (this.openedGold != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(5, this.openedGold);
            }
            if (!this.overMsg.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(6, this.overMsg);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.OpenDetailResponse mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        if (this.redEnvelopeInfo == null) {
                            this.redEnvelopeInfo = new RedEnvelopeInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.redEnvelopeInfo);
                        continue;
                    }
                    case 18: {
                        // Same lookahead as ValidTimeConfig's unpacked case: counts the run of
                        // consecutive tag-18 entries, the one just read included, then rewinds.
                        // Three back-to-back records give arrayLen 3.
                        int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        int oldSize = this.luckyBoys == null ? 0 : this.luckyBoys.length;
                        // New records are appended after any already present, so merging two
                        // inputs concatenates their lists.
                        GrabRecord[] newArray = new GrabRecord[oldSize + arrayLen];
                        if (oldSize != 0) {
                            System.arraycopy(this.luckyBoys, 0, newArray, 0, oldSize);
                        }
                        // Each record but the last is read into a fresh GrabRecord and then the
                        // next tag 18 is consumed; the last is read alone, so the loop's next
                        // readTag sees the following field.
                        while (oldSize < newArray.length - 1) {
                            newArray[oldSize] = new GrabRecord();
                            codedInputByteBufferNano.readMessage(newArray[oldSize]);
                            codedInputByteBufferNano.readTag();
                            ++oldSize;
                        }
                        newArray[oldSize] = new GrabRecord();
                        codedInputByteBufferNano.readMessage(newArray[oldSize]);
                        this.luckyBoys = newArray;
                        continue;
                    }
                    case 24: {
                        this.index = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 32: {
                        this.gold = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 40: {
                        this.openedGold = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    // Tag 50 is field 6 with wire type 2: (6 << 3) | 2.
                    case 50: {
                        this.overMsg = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance and throws
         * InvalidProtocolBufferNanoException on malformed data.
         */
        public static app.proto2.RedEnvelopeProto.OpenDetailResponse parseFrom(byte[] arrby) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenDetailResponse(), arrby);
        }
    }

    /**
     * Describes one envelope in sixteen fields: id, counts, gold amounts, greeting, levels, an
     * embedded sender PlayerInfo2, three further int64 values, a type code and a target player id.
     * Four messages below embed it, and levelOption and type are its only fields filtered to fixed
     * code sets on input.
     */
    final class RedEnvelopeInfo extends MessageNano {
        public String redEnvelopeId;
        public int redEnvelopeNum;
        public int openedNum;
        public int goldEach;
        /**
         * goldTotal is int64 while goldEach is int32; the two are written and read independently,
         * and nothing here checks that they agree.
         */
        public long goldTotal;
        public String greeting;
        public int validTime;
        public int wealthLevel;
        public int charmLevel;
        public int levelOption;
        public PlayerInfo2 sender;
        public long sendAt;
        public long endAt;
        public long goldOpened;
        public int type;
        public long targetPlayerId;

        public RedEnvelopeInfo() {
            this.reset();
        }

        public RedEnvelopeInfo reset() {
            this.redEnvelopeId = "";
            this.redEnvelopeNum = 0;
            this.openedNum = 0;
            this.goldEach = 0;
            this.goldTotal = 0L;
            this.greeting = "";
            this.validTime = 0;
            this.wealthLevel = 0;
            this.charmLevel = 0;
            this.levelOption = 0;
            // sender starts null and is written only when set; on input it is created the first
            // time field 11 appears.
            this.sender = null;
            this.sendAt = 0L;
            this.endAt = 0L;
            this.goldOpened = 0L;
            this.type = 0;
            this.targetPlayerId = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.redEnvelopeId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.redEnvelopeId);
            }
            if (this.redEnvelopeNum != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.redEnvelopeNum);
            }
            if (this.openedNum != 0) {
                codedOutputByteBufferNano.writeInt32(3, this.openedNum);
            }
            if (this.goldEach != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.goldEach);
            }
            // int64 fields compare against 0L and use writeInt64; a value of 1 takes two bytes
            // with its tag, and a negative value takes eleven.
            if (this.goldTotal != 0L) {
                codedOutputByteBufferNano.writeInt64(5, this.goldTotal);
            }
            if (!this.greeting.equals("")) {
                codedOutputByteBufferNano.writeString(6, this.greeting);
            }
            if (this.validTime != 0) {
                codedOutputByteBufferNano.writeInt32(7, this.validTime);
            }
            if (this.wealthLevel != 0) {
                codedOutputByteBufferNano.writeInt32(8, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                codedOutputByteBufferNano.writeInt32(9, this.charmLevel);
            }
            if (this.levelOption != 0) {
                codedOutputByteBufferNano.writeInt32(10, this.levelOption);
            }
            if (this.sender != null) {
                // The field 11 tag is (11 << 3) | 2 = 90, still one byte; the sender's length
                // prefix comes from PlayerInfo2's own size computation.
                codedOutputByteBufferNano.writeMessage(11, this.sender);
            }
            if (this.sendAt != 0L) {
                codedOutputByteBufferNano.writeInt64(12, this.sendAt);
            }
            if (this.endAt != 0L) {
                codedOutputByteBufferNano.writeInt64(13, this.endAt);
            }
            if (this.goldOpened != 0L) {
                codedOutputByteBufferNano.writeInt64(14, this.goldOpened);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(15, this.type);
            }
            // Field 16 is the first whose tag needs two bytes: (16 << 3) | 0 = 128 exceeds the
            // one-byte varint range, so computeInt64Size below counts 2 tag bytes for it.
            if (this.targetPlayerId != 0L) {
                codedOutputByteBufferNano.writeInt64(16, this.targetPlayerId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (!this.redEnvelopeId.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(1, this.redEnvelopeId);
            }
            if (this.redEnvelopeNum != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.redEnvelopeNum);
            }
            if (this.openedNum != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(3, this.openedNum);
            }
            if (this.goldEach != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(4, this.goldEach);
            }
            if (this.goldTotal != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(5, this.goldTotal);
            }
            if (!this.greeting.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(6, this.greeting);
            }
            if (this.validTime != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(7, this.validTime);
            }
            if (this.wealthLevel != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(8, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(9, this.charmLevel);
            }
            if (this.levelOption != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(10, this.levelOption);
            }
            if (this.sender != null) {
                serSize += CodedOutputByteBufferNano.computeMessageSize(11, this.sender);
            }
            if (this.sendAt != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(12, this.sendAt);
            }
            if (this.endAt != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(13, this.endAt);
            }
            if (this.goldOpened != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(14, this.goldOpened);
            }
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(15, this.type);
            }
            if (this.targetPlayerId != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(16, this.targetPlayerId);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.RedEnvelopeInfo mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        this.redEnvelopeId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 16: {
                        this.redEnvelopeNum = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 24: {
                        this.openedNum = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 32: {
                        this.goldEach = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 40: {
                        this.goldTotal = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 50: {
                        this.greeting = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 56: {
                        this.validTime = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 64: {
                        this.wealthLevel = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 72: {
                        this.charmLevel = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 80: {
                        // levelOption accepts 0, 1 or 2; anything else is dropped and the earlier
                        // value kept.
                        int n2 = codedInputByteBufferNano.readInt32();
                        switch (n2) {
                            case 0:
                            case 1:
                            case 2: {
                                this.levelOption = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    // Tag 90 is field 11, length-delimited; a second sender entry merges into the
                    // first.
                    case 90: {
                        if (this.sender == null) {
                            this.sender = new PlayerInfo2();
                        }
                        codedInputByteBufferNano.readMessage(this.sender);
                        continue;
                    }
                    case 96: {
                        this.sendAt = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 104: {
                        this.endAt = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 112: {
                        this.goldOpened = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 120: {
                        // The type here accepts only 0 or 1, while SendEnvelopeResponse accepts up
                        // to 3; each message filters its own type field separately.
                        int n3 = codedInputByteBufferNano.readInt32();
                        switch (n3) {
                            case 0:
                            case 1: {
                                this.type = n3;
                                break;
                            }
                        }
                        continue;
                    }
                    // Tag 128 is field 16 as a varint; readTag returns the full decoded tag, so
                    // the two-byte encoding 80 01 arrives here as 128.
                    case 128: {
                        this.targetPlayerId = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Describes a player with two int64 ids, name and icon strings, and three int32 values. It is
     * embedded as RedEnvelopeInfo's sender and GrabRecord's player, and none of its fields are
     * filtered on input.
     */
    final class PlayerInfo2 extends MessageNano {
        public long playerId;
        public long id2;
        public String name;
        public String icon;
        public int sex;
        public int wealthLevel;
        public int charmLevel;

        public PlayerInfo2() {
            this.reset();
        }

        public PlayerInfo2 reset() {
            this.playerId = 0L;
            this.id2 = 0L;
            // name and icon must stay non-null, because writeTo and computeSerializedSize call
            // equals on them.
            this.name = "";
            this.icon = "";
            this.sex = 0;
            this.wealthLevel = 0;
            this.charmLevel = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Fields go out in ascending field number; mergeFields accepts them in any order, and
            // the last occurrence of each scalar wins.
            if (this.playerId != 0L) {
                codedOutputByteBufferNano.writeInt64(1, this.playerId);
            }
            if (this.id2 != 0L) {
                codedOutputByteBufferNano.writeInt64(2, this.id2);
            }
            if (!this.name.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.name);
            }
            if (!this.icon.equals("")) {
                codedOutputByteBufferNano.writeString(4, this.icon);
            }
            if (this.sex != 0) {
                codedOutputByteBufferNano.writeInt32(5, this.sex);
            }
            if (this.wealthLevel != 0) {
                codedOutputByteBufferNano.writeInt32(6, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                codedOutputByteBufferNano.writeInt32(7, this.charmLevel);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.playerId != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.id2 != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(2, this.id2);
            }
            if (!this.name.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.icon.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
            }
            if (this.sex != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(5, this.sex);
            }
            if (this.wealthLevel != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(6, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(7, this.charmLevel);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.PlayerInfo2 mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 8: {
                        this.playerId = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 16: {
                        this.id2 = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    // Tag 26 is field 3, length-delimited: (3 << 3) | 2. Tag 34 below is field 4
                    // in the same form.
                    case 26: {
                        this.name = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 34: {
                        this.icon = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 40: {
                        // sex is stored as read, with no filtering of its value.
                        this.sex = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 48: {
                        this.wealthLevel = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 56: {
                        this.charmLevel = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Carries the parameters for a new envelope in nine fields: count, per-envelope gold,
     * greeting, validity time, wealth and charm levels, levelOption, type and target player id. It
     * has no id, totals, sender or times, and its field numbers run from 1 without gaps.
     */
    final class SendEnvelopeRequest extends MessageNano {
        public int redEnvelopeNum;
        public int goldEach;
        public String greeting;
        public int validTime;
        public int wealthLevel;
        public int charmLevel;
        public int levelOption;
        public int type;
        public long targetPlayerId;

        public SendEnvelopeRequest() {
            this.reset();
        }

        public SendEnvelopeRequest reset() {
            this.redEnvelopeNum = 0;
            this.goldEach = 0;
            this.greeting = "";
            this.validTime = 0;
            this.wealthLevel = 0;
            this.charmLevel = 0;
            this.levelOption = 0;
            this.type = 0;
            this.targetPlayerId = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Written in field order; a zero count or zero gold is omitted like every other
            // default, so the receiver reads 0 for either.
            if (this.redEnvelopeNum != 0) {
                codedOutputByteBufferNano.writeInt32(1, this.redEnvelopeNum);
            }
            if (this.goldEach != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.goldEach);
            }
            if (!this.greeting.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.greeting);
            }
            if (this.validTime != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.validTime);
            }
            if (this.wealthLevel != 0) {
                codedOutputByteBufferNano.writeInt32(5, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                codedOutputByteBufferNano.writeInt32(6, this.charmLevel);
            }
            if (this.levelOption != 0) {
                codedOutputByteBufferNano.writeInt32(7, this.levelOption);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(8, this.type);
            }
            // The field 9 tag is (9 << 3) | 0 = 72, one byte, so this field costs one tag byte
            // plus the varint of the id.
            if (this.targetPlayerId != 0L) {
                codedOutputByteBufferNano.writeInt64(9, this.targetPlayerId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.redEnvelopeNum != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(1, this.redEnvelopeNum);
            }
            if (this.goldEach != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.goldEach);
            }
            if (!this.greeting.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(3, this.greeting);
            }
            if (this.validTime != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(4, this.validTime);
            }
            if (this.wealthLevel != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(5, this.wealthLevel);
            }
            if (this.charmLevel != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(6, this.charmLevel);
            }
            if (this.levelOption != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(7, this.levelOption);
            }
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(8, this.type);
            }
            if (this.targetPlayerId != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(9, this.targetPlayerId);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.SendEnvelopeRequest mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 8: {
                        this.redEnvelopeNum = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 16: {
                        this.goldEach = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 26: {
                        this.greeting = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 32: {
                        this.validTime = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 40: {
                        this.wealthLevel = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 48: {
                        this.charmLevel = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    // Tag 56 is field 7: levelOption, filtered to 0, 1 or 2 exactly as in
                    // RedEnvelopeInfo.
                    case 56: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        switch (n2) {
                            case 0:
                            case 1:
                            case 2: {
                                this.levelOption = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    // Tag 64 is field 8: type, filtered to 0 or 1; other values leave the previous
                    // type in place.
                    case 64: {
                        int n3 = codedInputByteBufferNano.readInt32();
                        switch (n3) {
                            case 0:
                            case 1: {
                                this.type = n3;
                                break;
                            }
                        }
                        continue;
                    }
                    case 72: {
                        this.targetPlayerId = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Returns the envelope as an embedded RedEnvelopeInfo in field 1, with a result code in field
     * 2 that accepts 0 through 3.
     */
    final class SendEnvelopeResponse extends MessageNano {
        public RedEnvelopeInfo redEnvelope;
        public int type;

        public SendEnvelopeResponse() {
            this.reset();
        }

        public SendEnvelopeResponse reset() {
            this.redEnvelope = null;
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // The envelope is written only when present; a response with a null redEnvelope and
            // type 0 is empty on the wire.
            if (this.redEnvelope != null) {
                codedOutputByteBufferNano.writeMessage(1, this.redEnvelope);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.redEnvelope != null) {
                serSize += CodedOutputByteBufferNano.computeMessageSize(1, this.redEnvelope);
            }
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.SendEnvelopeResponse mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        if (this.redEnvelope == null) {
                            this.redEnvelope = new RedEnvelopeInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.redEnvelope);
                        continue;
                    }
                    case 16: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        // Four codes are accepted; 4 or more is discarded and the earlier type
                        // kept.
                        switch (n2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3: {
                                this.type = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Carries an envelope id and a type code of 0 or 1, with the same field numbers, wire types
     * and filtering as EnvelopeIdTypeRequest.
     */
    final class RobEnvelopeResponse extends MessageNano {
        public String redEnvelopeId;
        public int type;

        public RobEnvelopeResponse() {
            this.reset();
        }

        public RobEnvelopeResponse reset() {
            this.redEnvelopeId = "";
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Because the layouts match, bytes written by an EnvelopeIdTypeRequest parse into this
            // class with the same values.
            if (!this.redEnvelopeId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.redEnvelopeId);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (!this.redEnvelopeId.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(1, this.redEnvelopeId);
            }
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.RobEnvelopeResponse mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        this.redEnvelopeId = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 16: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        switch (n2) {
                            case 0:
                            case 1: {
                                this.type = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * One grab entry: an embedded PlayerInfo2, an int32 gold amount, an int64 createAt and three
     * more int32 values. It is the element type of OpenDetailResponse.luckyBoys and
     * GrabRecordList.list, and it hands out one shared empty array for both.
     */
    final class GrabRecord extends MessageNano {
        /**
         * Lazily created zero-length array; volatile makes the double-checked initialization in
         * emptyArray publish it fully to other threads.
         */
        private static volatile GrabRecord[] cachedEmptyArray;
        public PlayerInfo2 player;
        public int gold;
        public long createAt;
        public int num;
        public int numTotal;
        /**
         * goldTotal is int32 here, unlike RedEnvelopeInfo.goldTotal, which is int64.
         */
        public int goldTotal;

        public GrabRecord() {
            this.reset();
        }

        public GrabRecord reset() {
            this.player = null;
            this.gold = 0;
            this.createAt = 0L;
            this.num = 0;
            this.numTotal = 0;
            this.goldTotal = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Double-checked locking on the library's shared lock: the unlocked check keeps the common
         * path lock-free, and the second check stops two threads that both saw null from creating
         * two arrays. With length 0, the shared array has no elements for one message to change
         * under another.
         */
        public static GrabRecord[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new GrabRecord[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.player != null) {
                codedOutputByteBufferNano.writeMessage(1, this.player);
            }
            if (this.gold != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.gold);
            }
            // createAt goes through writeInt64, so any long value round-trips; 0 is omitted.
            if (this.createAt != 0L) {
                codedOutputByteBufferNano.writeInt64(3, this.createAt);
            }
            if (this.num != 0) {
                codedOutputByteBufferNano.writeInt32(4, this.num);
            }
            if (this.numTotal != 0) {
                codedOutputByteBufferNano.writeInt32(5, this.numTotal);
            }
            if (this.goldTotal != 0) {
                codedOutputByteBufferNano.writeInt32(6, this.goldTotal);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.player != null) {
                serSize += CodedOutputByteBufferNano.computeMessageSize(1, this.player);
            }
            if (this.gold != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.gold);
            }
            if (this.createAt != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(3, this.createAt);
            }
            if (this.num != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(4, this.num);
            }
            if (this.numTotal != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(5, this.numTotal);
            }
            if (this.goldTotal != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(6, this.goldTotal);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.GrabRecord mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        // Tag 10 is field 1; the player sub-message is created on first sight and
                        // merged into on later ones.
                        if (this.player == null) {
                            this.player = new PlayerInfo2();
                        }
                        codedInputByteBufferNano.readMessage(this.player);
                        continue;
                    }
                    case 16: {
                        this.gold = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 24: {
                        // Tag 24 is field 3, read as int64 to match writeInt64 on output.
                        this.createAt = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 32: {
                        this.num = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 40: {
                        this.numTotal = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 48: {
                        this.goldTotal = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Flat record of two parties and an amount: for each of the open and send sides, an int64 id,
     * a second int64 id and a name, then an int32 gold in field 7. It has no embedded messages and
     * no filtered fields.
     */
    final class TransferRecord extends MessageNano {
        public long openId;
        public long openId2;
        public String openName;
        public long sendId;
        public long sendId2;
        public String sendName;
        public int gold;

        public TransferRecord() {
            this.reset();
        }

        public TransferRecord reset() {
            this.openId = 0L;
            this.openId2 = 0L;
            // Both names start empty rather than null, so the equals checks in writeTo and
            // computeSerializedSize can run on a fresh record.
            this.openName = "";
            this.sendId = 0L;
            this.sendId2 = 0L;
            this.sendName = "";
            this.gold = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.openId != 0L) {
                codedOutputByteBufferNano.writeInt64(1, this.openId);
            }
            if (this.openId2 != 0L) {
                codedOutputByteBufferNano.writeInt64(2, this.openId2);
            }
            // Empty names are omitted; a record with only gold set serializes to that field alone,
            // so gold 100 gives 38 64, two bytes.
            if (!this.openName.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.openName);
            }
            if (this.sendId != 0L) {
                codedOutputByteBufferNano.writeInt64(4, this.sendId);
            }
            if (this.sendId2 != 0L) {
                codedOutputByteBufferNano.writeInt64(5, this.sendId2);
            }
            if (!this.sendName.equals("")) {
                codedOutputByteBufferNano.writeString(6, this.sendName);
            }
            if (this.gold != 0) {
                codedOutputByteBufferNano.writeInt32(7, this.gold);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.openId != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(1, this.openId);
            }
            if (this.openId2 != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(2, this.openId2);
            }
            if (!this.openName.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(3, this.openName);
            }
            if (this.sendId != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(4, this.sendId);
            }
            if (this.sendId2 != 0L) {
                serSize += CodedOutputByteBufferNano.computeInt64Size(5, this.sendId2);
            }
            if (!this.sendName.equals("")) {
                serSize += CodedOutputByteBufferNano.computeStringSize(6, this.sendName);
            }
            if (this.gold != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(7, this.gold);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.TransferRecord mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 8: {
                        this.openId = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 16: {
                        this.openId2 = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    // Tag 26 is field 3 and tag 50 below is field 6, the two length-delimited name
                    // fields; the id fields around them are plain varints.
                    case 26: {
                        this.openName = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 32: {
                        this.sendId = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 40: {
                        this.sendId2 = codedInputByteBufferNano.readInt64();
                        continue;
                    }
                    case 50: {
                        this.sendName = codedInputByteBufferNano.readString();
                        continue;
                    }
                    case 56: {
                        this.gold = codedInputByteBufferNano.readInt32();
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * Wraps a repeated GrabRecord list in field 1 with a type code in field 2 that accepts 0, 1 or
     * 2.
     */
    final class GrabRecordList extends MessageNano {
        public GrabRecord[] list;
        public int type;

        public GrabRecordList() {
            this.reset();
        }

        public GrabRecordList reset() {
            // Shares GrabRecord's empty array, so a fresh or reset list has length 0 rather than
            // being null.
            this.list = GrabRecord.emptyArray();
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Null entries are skipped both here and in the size computation, which keeps the two
            // consistent.
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; ++i) {
                    GrabRecord element = this.list[i];
                    if (element == null) continue;
                    codedOutputByteBufferNano.writeMessage(1, element);
                }
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeInt32(2, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int serSize = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; ++i) {
                    GrabRecord element = this.list[i];
                    if (element == null) continue;
                    serSize += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            if (this.type != 0) {
                serSize += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return serSize;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.GrabRecordList mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 10: {
                        // Counts the consecutive tag-10 records from here, the one already
                        // consumed included, then rewinds; the loop below reads all of them in one
                        // pass and appends them to any existing list.
                        int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                        int oldSize = this.list == null ? 0 : this.list.length;
                        GrabRecord[] newArray = new GrabRecord[oldSize + arrayLen];
                        if (oldSize != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, oldSize);
                        }
                        // Each record but the last is followed by consuming the next tag 10; the
                        // last record's following tag is left for the outer readTag.
                        while (oldSize < newArray.length - 1) {
                            newArray[oldSize] = new GrabRecord();
                            codedInputByteBufferNano.readMessage(newArray[oldSize]);
                            codedInputByteBufferNano.readTag();
                            ++oldSize;
                        }
                        newArray[oldSize] = new GrabRecord();
                        codedInputByteBufferNano.readMessage(newArray[oldSize]);
                        this.list = newArray;
                        continue;
                    }
                    case 16: {
                        int n2 = codedInputByteBufferNano.readInt32();
                        // type keeps 0, 1 or 2; other values are dropped and the prior value kept.
                        switch (n2) {
                            case 0:
                            case 1:
                            case 2: {
                                this.type = n2;
                                break;
                            }
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }
    /**
     * A third field-less message; like EmptyRequest and EmptyResponse, it serializes to nothing
     * and skips all input.
     */
    final class EmptyResult extends MessageNano {

        public EmptyResult() {
            this.reset();
        }

        public EmptyResult reset() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return this.mergeFields(codedInputByteBufferNano);
        }

        public app.proto2.RedEnvelopeProto.EmptyResult mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int n = codedInputByteBufferNano.readTag();
                switch (n) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Same wire layout as EnvelopeIdTypeRequest, with the id in field 1 and the type in field 2,
     * but written in another style: clear() in place of reset(), and parsing inside mergeFrom
     * itself. It stores any int32 type instead of filtering to 0 or 1.
     */
    public static final class EnvelopeTypeRequest extends MessageNano {
        public String redEnvelopeId;
        public int type;
        public EnvelopeTypeRequest() { clear(); }
        /**
         * clear plays the part that reset plays in the other classes; the constructor calls it,
         * and it returns this so a caller can clear and refill one instance.
         */
        public EnvelopeTypeRequest clear() {
            redEnvelopeId = "";
            type = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty id and a type of 0 are both omitted, so a cleared request serializes to
            // zero bytes.
            if (!redEnvelopeId.equals("")) output.writeString(1, redEnvelopeId);
            if (type != 0) output.writeInt32(2, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!redEnvelopeId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, redEnvelopeId);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }
        @Override
        public EnvelopeTypeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    redEnvelopeId = input.readString();
                    // break leaves only the switch, not the while loop, so reading continues with
                    // the next tag.
                    break;
                case 16:
                    // Any int32 is stored, including codes that the filtering messages would drop.
                    type = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false result from parseUnknownField ends
                    // parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Pairs an embedded RedEnvelopeInfo with a type code and, for the open and send sides, an
     * int64 id and a name, in the same compact style as EnvelopeTypeRequest. It holds the same
     * kind of ids and names as TransferRecord but under different field numbers, so the two do not
     * share a wire layout.
     */
    public static final class RedEnvelopeResponse extends MessageNano {
        public RedEnvelopeInfo redEnvelope;
        public int type;
        public long openId;
        public String openName;
        public long sendId;
        public String sendName;
        public RedEnvelopeResponse() { clear(); }
        /**
         * All six fields return to defaults; redEnvelope becomes null, so it is absent from output
         * until set again.
         */
        public RedEnvelopeResponse clear() {
            redEnvelope = null;
            type = 0;
            openId = 0L;
            openName = "";
            sendId = 0L;
            sendName = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written 1 to 6 in order, and only non-default values produce bytes.
            if (redEnvelope != null) output.writeMessage(1, redEnvelope);
            if (type != 0) output.writeInt32(2, type);
            if (openId != 0L) output.writeInt64(3, openId);
            if (!openName.equals("")) output.writeString(4, openName);
            if (sendId != 0L) output.writeInt64(5, sendId);
            if (!sendName.equals("")) output.writeString(6, sendName);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each size term mirrors one line of writeTo; they must be kept in pairs when fields
            // are added.
            if (redEnvelope != null) size += CodedOutputByteBufferNano.computeMessageSize(1, redEnvelope);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            if (openId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, openId);
            if (!openName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, openName);
            if (sendId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, sendId);
            if (!sendName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, sendName);
            return size;
        }
        @Override
        public RedEnvelopeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    // On a repeated field 1, the existing embedded envelope is merged into rather
                    // than replaced.
                    if (redEnvelope == null) redEnvelope = new RedEnvelopeInfo();
                    input.readMessage(redEnvelope);
                    break;
                case 16:
                    // type is stored unfiltered here as well.
                    type = input.readInt32();
                    break;
                // Tag 24 is field 3 as a varint, tag 34 field 4 length-delimited, tag 40 field 5
                // as a varint and tag 50 field 6 length-delimited.
                case 24:
                    openId = input.readInt64();
                    break;
                case 34:
                    openName = input.readString();
                    break;
                case 40:
                    sendId = input.readInt64();
                    break;
                case 50:
                    sendName = input.readString();
                    break;
                default:
                    // Unknown tags are skipped; if parseUnknownField returns false, parsing stops
                    // with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
