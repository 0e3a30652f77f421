/*
 * Defines message types for the nano protobuf runtime: paging numbers, activity details with a
 * nested resource message, and a request listing activity ids. Each type resets to defaults in
 * clear, writes only non-default fields in writeTo, and reports the matching byte count from
 * computeSerializedSize. Each rebuilds itself in mergeFrom by choosing a case per tag until the
 * input ends. ActivityInfo creates its nested ActivityResource on demand while parsing.
 * ActivityListRequest writes its ids unpacked but accepts both the unpacked and packed forms,
 * appending each run it reads to its array.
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

public interface ActivityProtos {

    public static final class SortedPage extends MessageNano {
        public int num;
        public int sort;
        public SortedPage() { clear(); }
        public SortedPage clear() {
            num = 0;
            sort = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields are int32 varints. A negative value is sign-extended to 64 bits and
            // takes ten bytes on the wire.
            if (num != 0) output.writeInt32(1, num);
            if (sort != 0) output.writeInt32(2, sort);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, num = 5 and sort = 0 give 2 bytes: one tag byte and one value byte,
            // with sort adding nothing.
            if (num != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, num);
            if (sort != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, sort);
            return size;
        }
        @Override
        public SortedPage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    num = input.readInt32();
                    break;
                case 16:
                    sort = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ActivityInfo extends MessageNano {
        public ActivityResource resource;
        public String name;
        public ActivityInfo() { clear(); }
        public ActivityInfo clear() {
            // null marks the nested message as absent, and both writeTo and computeSerializedSize
            // then skip field 1.
            resource = null;
            name = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (resource != null) output.writeMessage(1, resource);
            if (!name.equals("")) output.writeString(2, name);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (resource != null) size += CodedOutputByteBufferNano.computeMessageSize(1, resource);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            return size;
        }
        @Override
        public ActivityInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing resource is merged into rather than replaced. When field 1
                    // appears twice, the later copy's non-default fields override the earlier
                    // ones, and the rest keep their values.
                    if (resource == null) resource = new ActivityResource();
                    input.readMessage(resource);
                    break;
                case 18:
                    name = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ActivityListRequest extends MessageNano {
        public int[] actId;
        public ActivityListRequest() { clear(); }
        public ActivityListRequest clear() {
            // Starts as the library's shared empty int array, so a cleared message holds no null;
            // writeTo and computeSerializedSize still tolerate null if it is assigned later.
            actId = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each id goes out as its own field-1 varint, the unpacked form. For example, [3, 7]
            // encodes as four bytes: 08 03 08 07.
            if (actId != null) for (int e : actId) output.writeInt32(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (actId != null) for (int e : actId) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            return size;
        }
        @Override
        public ActivityListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Counts the consecutive field-1 varints that follow, starting with the one
                    // whose tag was just read, without consuming them. This lets the array be
                    // sized once for the whole run.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    // New ids are placed after any already held, so several runs of the field
                    // accumulate instead of replacing each other.
                    int i = actId == null ? 0 : actId.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(actId, 0, a, 0, i);
                    for (; i < a.length; i++) {
                        a[i] = input.readInt32();
                        // Between elements, the next tag (known to be 8 from the count) has to be
                        // consumed. After the last element, the following tag is left for the
                        // outer readTag.
                        if (i < a.length - 1) input.readTag();
                    }
                    actId = a;
                    break;
                }
                case 10: {
                    // Tag 10 is the same field in packed form: a byte length followed by bare
                    // varints. pushLimit confines reads to that length and returns the previous
                    // limit, which popLimit restores.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int n = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts the varints so the array can be sized exactly.
                    // The position is then rewound and the same bytes are read again to store
                    // them. For example, a packed length of 3 holding 1 and 200 (200 takes two
                    // bytes) gives n = 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        n++;
                    }
                    input.rewindToPosition(startPos);
                    int i = actId == null ? 0 : actId.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(actId, 0, a, 0, i);
                    for (; i < a.length; i++) a[i] = input.readInt32();
                    actId = a;
                    // Restores the outer limit so parsing continues past the packed block.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ActivityResource extends MessageNano {
        public String activityUrl;
        public String enterBackground;
        public ActivityResource() { clear(); }
        /**
         * Both strings default to empty, which writeTo treats as absent.
         */
        public ActivityResource clear() {
            activityUrl = "";
            enterBackground = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!activityUrl.equals("")) output.writeString(1, activityUrl);
            if (!enterBackground.equals("")) output.writeString(2, enterBackground);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!activityUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, activityUrl);
            if (!enterBackground.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, enterBackground);
            return size;
        }
        @Override
        public ActivityResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Tags 10 and 18 are fields 1 and 2 as length-delimited strings; a repeated
                    // field overwrites the earlier value.
                    activityUrl = input.readString();
                    break;
                case 18:
                    enterBackground = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
