/*
 * Declares three nano messages, Account, Money and Player, none of which has fields of its own.
 * Each can be parsed, but mergeFrom reads and discards every field it meets. None overrides
 * writeTo or computeSerializedSize, so under MessageNano's defaults each one serializes to zero
 * bytes.
 */
package proto.client.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common {

    public static final class Account extends MessageNano {
        public Account() { clear(); }
        public Account clear() {
            // With no fields to reset, clear only marks the cached size as not computed.
            cachedSize = -1;
            return this;
        }
        @Override
        public Account mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // parseUnknownField skips the field and returns true, or returns false on an
                    // end-group tag, which ends the merge. Any payload is consumed but kept
                    // nowhere.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Money extends MessageNano {
        public Money() { clear(); }
        public Money clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public Money mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Same skipping as in Account: a Money decoded from any bytes equals a freshly
                    // built one.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Player extends MessageNano {
        public Player() { clear(); }
        public Player clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public Player mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
