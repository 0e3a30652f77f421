/*
 * Protocol buffer nano messages for a headline reply: GetBFHeadlineRes holds an optional nested
 * Headline and an int broadcast. Each class writes only the fields that differ from their defaults
 * and computes its size with the same tests, so the size always matches what writeTo emits.
 * mergeFrom reads tags until the input ends and skips unknown fields. clear() restores the
 * defaults and sets cachedSize to -1, so a size computed earlier is not reused.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the message classes as nested static classes; the interface has no members of its own.
 */
public interface RoomExt {

    public static final class GetBFHeadlineRes extends MessageNano {
        public Headline headline;
        public int broadcast;
        public GetBFHeadlineRes() { clear(); }
        public GetBFHeadlineRes clear() {
            headline = null;
            broadcast = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (headline != null) output.writeMessage(1, headline);
            // A zero broadcast is not written; a reader's clear() already sets 0, so the value
            // survives the round trip.
            if (broadcast != 0) output.writeInt32(2, broadcast);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (headline != null) size += CodedOutputByteBufferNano.computeMessageSize(1, headline);
            if (broadcast != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, broadcast);
            return size;
        }
        @Override
        public GetBFHeadlineRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    // readTag returns 0 at the end of the input, so the message ends with the
                    // buffer.
                    return this;
                // A tag is the field number shifted left by 3, ORed with the wire type: 10 is
                // field 1, length-delimited (type 2).
                case 10:
                    // An existing headline is reused, so repeated occurrences of field 1 merge
                    // into one message instead of replacing it.
                    if (headline == null) headline = new Headline();
                    input.readMessage(headline);
                    break;
                // 16 is field 2 with wire type 0, a varint.
                case 16:
                    broadcast = input.readInt32();
                    break;
                default:
                    // Skips a field this class does not know; false means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class Headline extends MessageNano {
        public long playerId;
        public String name;
        public long showTime;
        public Headline() { clear(); }
        public Headline clear() {
            playerId = 0L;
            name = "";
            showTime = 0L;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their defaults are skipped, and a reader gets those defaults back
            // from clear().
            if (playerId != 0L) output.writeInt64(1, playerId);
            if (!name.equals("")) output.writeString(2, name);
            if (showTime != 0L) output.writeInt64(3, showTime);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (playerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            if (showTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, showTime);
            return size;
        }
        @Override
        public Headline mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 8 is field 1 as a varint, 18 is field 2 length-delimited and 24 is field 3 as a
                // varint, matching the field numbers used in writeTo.
                case 8:
                    playerId = input.readInt64();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 24:
                    showTime = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
