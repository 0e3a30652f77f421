package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserProto {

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
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class GiftInfoList extends MessageNano {
        public long id;
        public int[] list;
        public String name;
        public GiftInfoList() { clear(); }
        public GiftInfoList clear() {
            id = 0L;
            list = WireFormatNano.EMPTY_INT_ARRAY;
            name = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            if (list != null) for (int e : list) output.writeInt32(2, e);
            if (!name.equals("")) output.writeString(3, name);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (list != null) for (int e : list) size += CodedOutputByteBufferNano.computeInt32Size(2, e);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, name);
            return size;
        }
        @Override
        public GiftInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt64();
                    break;
                case 16: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = list == null ? 0 : list.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(list, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt32();
                        if (i < a.length - 1) input.readTag();
                    }
                    list = a;
                    break;
                }
                case 26:
                    name = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
