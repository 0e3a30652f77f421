package proto.user;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserProto {

    public static final class SwitchAccount extends MessageNano {
        public long id2;
        public long id;
        public SwitchAccount() { clear(); }
        public SwitchAccount clear() {
            id2 = 0L;
            id = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id2 != 0L) output.writeInt64(1, id2);
            if (id != 0L) output.writeInt64(2, id);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id2 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id2);
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, id);
            return size;
        }
        @Override
        public SwitchAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id2 = input.readInt64();
                    break;
                case 16:
                    id = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
