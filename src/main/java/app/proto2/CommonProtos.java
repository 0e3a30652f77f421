/*
 * Defines two protocol buffer message classes on the nano runtime: ListItem, which declares no
 * fields, and StatusItem, which carries two int32 values. Both parse by looping over tags until
 * readTag() returns 0, skipping any field they do not declare. StatusItem writes and measures only
 * non-zero fields, and its writeTo and computeSerializedSize must keep the same conditions so that
 * the measured size matches the bytes written.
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

public interface CommonProtos {

    /**
     * Parsing discards every field because none is declared, and with no writeTo override an
     * instance serializes to zero bytes.
     */
    public static final class ListItem extends MessageNano {
        private static volatile ListItem[] _emptyArray;
        /**
         * Double-checked lazy init: the test inside LAZY_INIT_LOCK stops two threads that both saw
         * null from each assigning an array, so all callers get one shared zero-length instance.
         */
        public static ListItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new ListItem[0];
                }
            }
            return _emptyArray;
        }
        public ListItem() { clear(); }
        public ListItem clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ListItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class StatusItem extends MessageNano {
        private static volatile StatusItem[] _emptyArray;
        public static StatusItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new StatusItem[0];
                }
            }
            return _emptyArray;
        }
        public int type;
        public int status;
        public StatusItem() { clear(); }
        public StatusItem clear() {
            type = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is the default and is not written, so a decoded StatusItem reads 0 both for an
            // absent field and for an explicit 0.
            if (type != 0) output.writeInt32(1, type);
            if (status != 0) output.writeInt32(2, status);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: type = 3 and status = 200 give (1 + 1) + (1 + 2) = 5 bytes, since 200 needs
            // a two-byte varint.
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            return size;
        }
        @Override
        public StatusItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    type = input.readInt32();
                    break;
                case 16:
                    status = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
