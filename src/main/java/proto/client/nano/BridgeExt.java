/*
 * Defines three nano protobuf message classes. RPCOutput carries one bytes field, while NullReq
 * and NullRsp declare no fields and encode to zero bytes. Each class follows the same cycle: the
 * constructor calls clear() to set defaults and mark the cached size stale, writeTo and
 * computeSerializedSize skip the same default values so the cached size matches the bytes written,
 * and mergeFrom reads tags until the input ends. Unknown fields are skipped and not stored, so
 * parsing and then writing drops them.
 */
package proto.client.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

public interface BridgeExt {

    public static final class RPCOutput extends
            MessageNano {
        /**
         * Shared zero-length array, created on the first emptyArray() call; volatile so a thread
         * that reads it outside the lock sees the fully published array.
         */
        private static volatile RPCOutput[] _emptyArray;
        /**
         * Field 1. Defaults to the library's empty byte array, and a zero-length body counts as
         * unset and is not serialized.
         */
        public byte[] body;

        public static RPCOutput[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking on the library-wide lazy-init lock: the second null test
                // inside the lock stops two racing threads from each creating an array, so every
                // caller gets the same instance.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RPCOutput[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RPCOutput() {
            clear();
        }

        public RPCOutput clear() {
            body = WireFormatNano.EMPTY_BYTES;
            // -1 marks the cached size as stale, so the next getSerializedSize() recomputes it
            // from the current fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Arrays.equals compares contents, so any zero-length body is omitted, not only the
            // shared empty instance; this test must match the one in computeSerializedSize.
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.body);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                // Example: a 3-byte body adds 1 tag byte + 1 length byte + 3 data bytes = 5.
                size += CodedOutputByteBufferNano
                        .computeBytesSize(1, this.body);
            }
            return size;
        }

        @Override
        public RPCOutput mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which leaves the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips the unknown field without keeping it; a false result, given for an
                        // end-group tag, stops parsing and returns the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; a
                    // repeated occurrence replaces body instead of appending.
                    case 10: {
                        this.body = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static RPCOutput parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed data surfaces as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new RPCOutput(), data);
        }

        public static RPCOutput parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads until readTag returns 0, so every field left in the input is merged into this
            // one message.
            return new RPCOutput().mergeFrom(input);
        }
    }

    /**
     * Declares no fields, so the inherited writeTo and computeSerializedSize produce an empty
     * encoding.
     */
    public static final class NullReq extends
            MessageNano {
        private static volatile NullReq[] _emptyArray;

        public static NullReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NullReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NullReq() {
            clear();
        }

        public NullReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public NullReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Every nonzero tag is unknown to this message and is skipped.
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

        public static NullReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NullReq(), data);
        }

        public static NullReq parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NullReq().mergeFrom(input);
        }
    }

    /**
     * Same structure as NullReq: no fields, a zero-length encoding, and all incoming fields
     * skipped.
     */
    public static final class NullRsp extends
            MessageNano {
        private static volatile NullRsp[] _emptyArray;

        public static NullRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NullRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NullRsp() {
            clear();
        }

        public NullRsp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public NullRsp mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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

        public static NullRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NullRsp(), data);
        }

        public static NullRsp parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NullRsp().mergeFrom(input);
        }
    }
}
