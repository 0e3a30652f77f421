/*
 * Holds VisitorInfo, a protobuf-nano message with no fields, together with a lazily created,
 * shared zero-length VisitorInfo array.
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

public interface VisitorMessages {

    public static final class VisitorInfo extends MessageNano {
        /**
         * volatile, so under double-checked locking a thread that sees a non-null reference also
         * sees the finished array.
         */
        private static volatile VisitorInfo[] _emptyArray;
        public static VisitorInfo[] emptyArray() {
            if (_emptyArray == null) {
                // Locks on the library-wide InternalNano.LAZY_INIT_LOCK and re-checks inside the
                // lock, so concurrent first calls create one array and every caller gets the same
                // instance.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new VisitorInfo[0];
                }
            }
            return _emptyArray;
        }
        public VisitorInfo() { clear(); }
        public VisitorInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public VisitorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
