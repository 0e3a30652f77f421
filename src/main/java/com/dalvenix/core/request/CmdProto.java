/*
 * Protobuf nano command message with an int32 command id as field 1, an opaque body as field 2 and
 * a string-to-string option map as field 3. It works like the ApiProto messages: reset restores
 * defaults and clears the cached size, writeTo and computeSerializedSize omit any field at its
 * default, and readFrom decodes tags until end of input, overwriting scalars and merging map
 * entries.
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

public interface CmdProto {

    final class CmdRequest extends MessageNano {
        public int cmdId;
        public byte[] body;
        public Map<String, String> opt;

        @Override
        public CmdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public CmdRequest() {
            reset();
        }

        public CmdRequest reset() {
            // The defaults are cmdId 0, an empty body and a null opt; none of them is written.
            cmdId = 0;
            body = WireFormatNano.EMPTY_BYTES;
            this.opt = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cmdId != 0) {
                output.writeInt32(1, cmdId);
            }
            if (!Arrays.equals(body, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, body);
            }
            if (this.opt != null) {
                InternalNano.serializeMapField(
                        output, this.opt, 3,
                        InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must count exactly what writeTo emits. For example, cmdId 300 costs 3 bytes: the tag
            // byte 8 plus two varint bytes, since 300 needs more than seven bits.
            if (cmdId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, cmdId);
            }
            if (!Arrays.equals(body, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, body);
            }
            if (this.opt != null) {
                size += InternalNano.computeMapFieldSize(this.opt, 3,
                        InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }
            return size;
        }

        public CmdRequest readFrom(CodedInputByteBufferNano input)
                throws IOException {
            // The map factory is fetched once per call and is used only if a map entry arrives.
            MapFactories.MapFactory _mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; a false return, as for an end-group tag,
                        // stops decoding and keeps what has already been read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint; tags 18 and 26 are fields 2 and 3 as
                    // length-delimited values.
                    case 8: {
                        cmdId = input.readInt32();
                        break;
                    }
                    case 18: {
                        body = input.readBytes();
                        break;
                    }
                    case 26: {
                        // Entries merge into opt, which is created on the first entry; within each
                        // entry, the key and value are fields 1 and 2 (tags 10 and 18).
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


}
