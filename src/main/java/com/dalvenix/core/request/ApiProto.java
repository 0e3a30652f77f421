/*
 * Protobuf nano messages for a request and response envelope. ApiRequest carries an alias string,
 * an opaque byte payload and a string-to-string option map. ApiResponse carries an int result
 * code, an option map, a byte payload and a description string. Both messages work the same way:
 * the constructor calls reset to set proto3 defaults, writeTo and computeSerializedSize skip any
 * field still at its default, and readFrom loops over wire tags until end of input, overwriting
 * scalars and accumulating map entries. The field numbers differ between the two: ApiResponse puts
 * opt at 2 and its payload at 3.
 */
package com.dalvenix.core.request;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public interface ApiProto {


    /**
     * Envelope built by BaseNanoRequest.getBody: alias is field 1, the serialised inner request is
     * field 2 and opt is field 3.
     */
    final class ApiRequest extends MessageNano {
        public byte[] req;
        public String alias;
        public Map<String, String> opt;

        /**
         * MessageNano.mergeFrom on a byte array dispatches here, so all decoding goes through
         * readFrom.
         */
        @Override
        public ApiRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public ApiRequest() {
            reset();
        }

        /**
         * A cachedSize of -1 marks the size as not yet computed, so the next getSerializedSize
         * call recomputes it instead of reusing a stale value.
         */
        public ApiRequest reset() {
            alias = "";
            opt = null;
            req = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values produce no bytes: an empty alias, a zero-length req and a null opt
            // are all skipped. Arrays.equals compares content, so any empty array counts as the
            // default.
            if (!alias.equals("")) {
                output.writeString(1, alias);
            }
            if (!Arrays.equals(req, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, req);
            }
            if (this.opt != null) {
                InternalNano.serializeMapField(
                        output, this.opt, 3,
                        InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field for field, because getBody allocates a buffer of exactly this
         * size; a mismatch either leaves unused trailing bytes or overflows the buffer. For
         * example, alias "abc" costs 5 bytes: one tag byte, one length byte and three UTF-8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!alias.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, alias);
            }
            if (!Arrays.equals(req, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, req);
            }
            if (this.opt != null) {
                size += InternalNano.computeMapFieldSize(this.opt, 3,
                        InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }
            return size;
        }

        /**
         * Reads until readTag returns 0 at end of input. Each tag is (field number << 3) | wire
         * type, so 10, 18 and 26 are fields 1, 2 and 3 as length-delimited values. A repeated
         * alias or req overwrites the earlier value, while map entries are merged into opt, which
         * the map factory creates on first use.
         */
        public ApiRequest readFrom(CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory _mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; when the skipper returns false, as for an
                        // end-group tag, parsing stops and the message read so far is returned.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        alias = input.readString();
                        break;
                    }
                    case 18: {
                        req = input.readBytes();
                        break;
                    }
                    case 26: {
                        // Inside each map entry, the key and the value are entry fields 1 and 2,
                        // read with tags 10 and 18.
                        this.opt = InternalNano.mergeMapEntry(
                                input, this.opt, _mapFactory,
                                InternalNano.TYPE_STRING,
                                InternalNano.TYPE_STRING,
                                null, 10, 18);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Envelope decoded by BaseNanoRequest.parseResponse: ret is field 1 as a varint, opt is field
     * 2, the inner payload rsp is field 3 and desc is field 4.
     */
    final class ApiResponse extends MessageNano {
        public int ret;
        public byte[] rsp;
        public String desc;
        public Map<String, String> opt;

        @Override
        public ApiResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public ApiResponse() {
            reset();
        }

        public ApiResponse reset() {
            ret = 0;
            opt = null;
            rsp = WireFormatNano.EMPTY_BYTES;
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, 1 to 4. A ret of 0, a null opt, an empty
            // rsp and an empty desc are all omitted.
            if (ret != 0) {
                output.writeInt32(1, ret);
            }
            if (opt != null) {
                InternalNano.serializeMapField(
                        output, opt, 2,
                        InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }

            if (!Arrays.equals(rsp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, rsp);
            }
            if (!desc.equals("")) {
                output.writeString(4, desc);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo. For example, ret 5 adds 2 bytes (one tag byte and one varint byte),
            // while a negative ret adds 11, because negative int32 values are sign-extended to ten
            // varint bytes.
            int size = super.computeSerializedSize();
            if (ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
            }
            if (opt != null) {
                size += InternalNano.computeMapFieldSize(opt, 2,
                        InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }
            if (!Arrays.equals(rsp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, rsp);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, desc);
            }

            return size;
        }

        public ApiResponse readFrom(CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory _mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                // Tag 8 is field 1 as a varint; 18, 26 and 34 are fields 2, 3 and 4 as
                // length-delimited values, matching the order writeTo uses.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        ret = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Entries accumulate across repeated tag-18 occurrences, and a later entry
                        // with the same key replaces the earlier value.
                        this.opt = InternalNano.mergeMapEntry(
                                input, this.opt, _mapFactory,
                                InternalNano.TYPE_STRING,
                                InternalNano.TYPE_STRING,
                                null, 10, 18);
                        break;
                    }
                    case 26: {
                        rsp = input.readBytes();
                        break;
                    }
                    case 34: {
                        desc = input.readString();
                        break;
                    }
                }
            }
        }

    }

}
