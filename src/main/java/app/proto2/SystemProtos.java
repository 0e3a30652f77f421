/*
 * Holds MaintainInfo, a protobuf-nano message with content as string field 1 and device as string
 * field 2. clear sets both to the empty string, which is the default. writeTo and
 * computeSerializedSize both skip an empty field, so a message with no such field on the wire
 * reads back as empty. computeSerializedSize must test exactly what writeTo writes, because
 * MessageNano caches its result in cachedSize, which clear resets to -1.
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

public interface SystemProtos extends ProtoMessages4 {

    public static final class MaintainInfo extends MessageNano {
        public String content;
        public String device;
        public MaintainInfo() { clear(); }
        public MaintainInfo clear() {
            content = "";
            device = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!content.equals("")) output.writeString(1, content);
            if (!device.equals("")) output.writeString(2, device);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!content.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, content);
            if (!device.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, device);
            return size;
        }
        @Override
        public MaintainInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (length-delimited), 1 << 3 | 2; likewise 18
                // is 2 << 3 | 2. A field that occurs again in the input overwrites the earlier
                // value.
                case 10:
                    content = input.readString();
                    break;
                case 18:
                    device = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
