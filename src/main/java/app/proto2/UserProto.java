/*
 * Holds BindPhoneGiftQuery, a protobuf-nano message with no fields. It serialises to zero bytes
 * through MessageNano's defaults, and parsing only consumes input.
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

public interface UserProto extends ProtoMessages5 {

    public static final class BindPhoneGiftQuery extends MessageNano {
        public BindPhoneGiftQuery() { clear(); }
        public BindPhoneGiftQuery clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public BindPhoneGiftQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Any tag other than 0 is skipped by parseUnknownField. The loop ends at end
                    // of input (tag 0), or at an end-group tag, where parseUnknownField returns
                    // false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
