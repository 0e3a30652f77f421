package proto.client;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common {

    public static final class SexType extends MessageNano {
        public SexType() { clear(); }
        public SexType clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public SexType mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class OnOffType extends MessageNano {
        public OnOffType() { clear(); }
        public OnOffType clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public OnOffType mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class PlayerFlags extends MessageNano {
        public PlayerFlags() { clear(); }
        public PlayerFlags clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public PlayerFlags mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RecommendPlayerEntry extends MessageNano {
        public RecommendPlayerEntry() { clear(); }
        public RecommendPlayerEntry clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RecommendPlayerEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RoomType extends MessageNano {
        public RoomType() { clear(); }
        public RoomType clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomType mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
