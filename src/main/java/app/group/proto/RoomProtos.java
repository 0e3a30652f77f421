/*
 * Defines three message types for the nano protobuf runtime. Each one rebuilds itself in mergeFrom
 * by reading tags until the input ends and choosing a case by tag value. ChairInfo holds an id and
 * two strings and can serialize them. It writes a field only when the field differs from its
 * default, and computeSerializedSize counts exactly those fields. RoomDecor and RoomTips declare
 * no fields, so parsing them reads and discards the whole input. ChairInfo and RoomDecor also
 * expose a lazily created, shared zero-length array.
 */
package app.group.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface RoomProtos {

    public static final class ChairInfo extends MessageNano {
        /**
         * Created on first request and then reused by every caller. It is volatile so that a
         * thread seeing it non-null also sees the finished array.
         */
        private static volatile ChairInfo[] _emptyArray;
        public static ChairInfo[] emptyArray() {
            // The check is done twice under the library-wide lazy-init lock. The unlocked check
            // keeps later calls free of locking, and the locked one stops two racing threads from
            // each creating their own array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new ChairInfo[0];
                }
            }
            return _emptyArray;
        }
        public long id;
        public String name;
        public String icon;
        public ChairInfo() { clear(); }
        /**
         * Resets each field to its protobuf default, the zero or empty string that writeTo skips.
         * It also sets cachedSize to -1, so the next size request recomputes instead of reusing a
         * stale length. The constructor calls this, so defaults are defined in one place.
         */
        public ChairInfo clear() {
            id = 0L;
            name = "";
            icon = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // For example, id = 300 costs one tag byte plus two varint bytes, 3 bytes in all, the
            // same figure computeSerializedSize adds for field 1.
            if (id != 0L) output.writeInt64(1, id);
            if (!name.equals("")) output.writeString(2, name);
            if (!icon.equals("")) output.writeString(3, icon);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // Each condition must match writeTo exactly, because this total is used as the
            // message's encoded length. A field counted but not written, or written but not
            // counted, breaks the encoding.
            int size = super.computeSerializedSize();
            if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            return size;
        }
        @Override
        public ChairInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag yields 0 when the input ends, which returns. Any other tag is the field
                // number shifted left three bits plus the wire type. So 8 is field 1 as a varint,
                // and 18 and 26 are fields 2 and 3 as length-delimited strings.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A field that appears again in the input overwrites the earlier value, so the
                    // last occurrence is kept.
                    id = input.readInt64();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    icon = input.readString();
                    break;
                default:
                    // Unrecognised tags are skipped together with their values, so input carrying
                    // extra fields still parses. parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class RoomDecor extends MessageNano {
        private static volatile RoomDecor[] _emptyArray;
        public static RoomDecor[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new RoomDecor[0];
                }
            }
            return _emptyArray;
        }
        public RoomDecor() { clear(); }
        public RoomDecor clear() {
            // With no fields, clearing only invalidates the cached size.
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomDecor mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every tag falls to the default branch, so input is consumed and dropped until it
            // ends or an end-group tag appears.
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

    public static final class RoomTips extends MessageNano {
        /**
         * RoomTips parses the same way as RoomDecor but offers no shared empty array.
         */
        public RoomTips() { clear(); }
        public RoomTips clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public RoomTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
