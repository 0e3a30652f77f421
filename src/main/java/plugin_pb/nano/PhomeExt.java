/*
 * Holds PHomeEntrySubNav, a protobuf nano message with four scalar fields that can be sized,
 * written to and read from the protobuf wire format. writeTo and computeSerializedSize both skip
 * any field left at its default (0, empty string, false), and they must test the same conditions
 * for the computed size to match the bytes written. mergeFrom overwrites only the fields it finds
 * in the input and leaves the rest as they were.
 */
package plugin_pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PhomeExt {

    public static final class PHomeEntrySubNav extends MessageNano {
        public long id;
        public String name;
        public boolean showSelectSex;
        public int classify;
        public PHomeEntrySubNav() { clear(); }
        /**
         * Resets every field to its default. Setting cachedSize to -1 marks the serialized size as
         * not yet computed, so the next size request recomputes it.
         */
        public PHomeEntrySubNav clear() {
            id = 0L;
            name = "";
            showSelectSex = false;
            classify = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) output.writeInt64(1, id);
            // name must be non-null here and in computeSerializedSize, because equals is called on
            // it; clear sets it to the empty string.
            if (!name.equals("")) output.writeString(2, name);
            if (showSelectSex) output.writeBool(3, showSelectSex);
            if (classify != 0) output.writeInt32(4, classify);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (showSelectSex) size += CodedOutputByteBufferNano.computeBoolSize(3, showSelectSex);
            if (classify != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, classify);
            return size;
        }
        @Override
        public PHomeEntrySubNav mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left by three plus the wire type. So 8 is
                // field 1 as a varint, 18 is field 2 length-delimited, and 24 and 32 are fields 3
                // and 4 as varints.
                case 8:
                    id = input.readInt64();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 24:
                    showSelectSex = input.readBool();
                    break;
                case 32:
                    classify = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped and not stored. A false return, which comes on an
                    // end-group tag, ends the merge early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
