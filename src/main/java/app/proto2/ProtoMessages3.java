/*
 * Defines message classes that hold plain fields and convert them to and from the protocol buffers
 * wire format through the nano runtime. Each class resets its fields in clear, writes only
 * non-default fields in writeTo, and sums exactly those fields in computeSerializedSize. It
 * decodes in readFrom or mergeFrom by switching on each tag until the input ends. Container
 * classes nest others: lists of profiles, goods items and search pages, an optional room invite,
 * and maps keyed by int. Classes used as array elements each share one lazily built zero-length
 * array created under InternalNano.LAZY_INIT_LOCK, and decoding merges into whatever state an
 * instance already holds.
 */
package app.proto2;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Acts only as a container: classes nested in an interface are implicitly public and static, so
 * each message is built with plain new ProtoMessages3.X() and needs no outer instance.
 */
public interface ProtoMessages3 {

	/**
	 * Carries no fields, so it encodes to zero bytes and any bytes fed to it are read and thrown
	 * away. On the wire it cannot be told apart from the other fieldless messages below; only its
	 * Java type distinguishes it.
	 */
	public final static class EmptyReply extends MessageNano {

		/**
		 * MessageNano's decode entry point; forwarding to readFrom lets generic callers decode
		 * through the base type while direct callers of readFrom get the EmptyReply return type.
		 */
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		/**
		 * Runs clear so every instance, new or reused, starts from the same reset state.
		 */
		public EmptyReply() {
			clear();
		}

		/**
		 * Resets to the decoded-nothing state; setting cachedSize to -1 marks the serialized size
		 * as unknown, so the next getSerializedSize call recomputes it instead of returning a
		 * stale value.
		 */
		public EmptyReply clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Consumes tags until readTag returns 0, which happens at the end of the buffer or, when
		 * this message is nested, at the end of its length limit. Every non-zero tag is unknown
		 * here and is skipped by parseUnknownField; a false result means the tag closed a group,
		 * so parsing stops there.
		 */
		public EmptyReply readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						// Skipping uses the wire type in the low three bits of the tag: tag 10 is
						// field 1 with wire type 2, so its length prefix is read and that many
						// bytes are passed over, while tag 13 is field 1 with wire type 5 and
						// skips exactly four bytes.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless like EmptyReply: nothing is written and every incoming field is skipped. Code that
	 * dispatches on Java type tells the two apart; the bytes cannot.
	 */
	public final static class EmptyPong extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyPong() {
			clear();
		}

		public EmptyPong clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Returns this on end of input (tag 0) or on a group end, after skipping any fields in
		 * between; three unknown fields followed by the end of the buffer give three skips and
		 * then a return.
		 */
		public EmptyPong readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless message that overrides neither writeTo nor computeSerializedSize, so it writes and
	 * counts only what MessageNano itself does.
	 */
	public final static class EmptyPing extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyPing() {
			clear();
		}

		/**
		 * Nothing to reset except the size cache; returning this lets a reset be chained onto
		 * construction or reuse.
		 */
		public EmptyPing clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Skipped fields are not stored anywhere, so decoding a message and encoding it again
		 * drops whatever unknown fields the input carried.
		 */
		public EmptyPing readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Another typed marker with no fields. Because decoding accepts any content, a sender that
	 * adds fields does not break this reader; the extra fields are skipped.
	 */
	public final static class EmptyHeartbeat extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyHeartbeat() {
			clear();
		}

		public EmptyHeartbeat clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * The loop has no exit other than tag 0 or a group end; an IOException from readTag or
		 * from a skip, for example on truncated input, propagates to the caller and leaves the
		 * instance as it was.
		 */
		public EmptyHeartbeat readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker. With no state to merge into, decoding into a used instance and into a
	 * fresh one give the same result.
	 */
	public final static class EmptyCancel extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyCancel() {
			clear();
		}

		public EmptyCancel clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Each pass reads one tag; the switch's only real branch is 0, the end of input, and
		 * everything else funnels into the skip.
		 */
		public EmptyCancel readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker. As a nested field of another message it would still cost a tag and a zero
	 * length byte, because writeMessage writes the length even when it is 0.
	 */
	public final static class EmptyInit extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyInit() {
			clear();
		}

		public EmptyInit clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * When nested, the enclosing readMessage has set a limit at this message's length, so
		 * readTag returns 0 at that limit and control returns to the parent's loop.
		 */
		public EmptyInit readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker; it is not used as an array element anywhere here, so unlike the list
	 * element types it keeps no shared empty array.
	 */
	public final static class EmptyUpdate extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyUpdate() {
			clear();
		}

		public EmptyUpdate clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * A tag whose wire type is a varint (low bits 0) is skipped by reading one varint; for
		 * example tag 8 followed by a two-byte value consumes those two bytes.
		 */
		public EmptyUpdate readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker; getSerializedSize for it is 0 once computed, so an encoded EmptyFetch is
	 * an empty byte array.
	 */
	public final static class EmptyFetch extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyFetch() {
			clear();
		}

		public EmptyFetch clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Decoding an empty byte array is valid: the first readTag returns 0 and the method
		 * returns at once.
		 */
		public EmptyFetch readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker. Its decode loop is the same as every other empty message, so any of them
	 * accepts the bytes of any other.
	 */
	public final static class EmptyLeave extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyLeave() {
			clear();
		}

		public EmptyLeave clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Skips until the end of input; a length-delimited unknown field is passed over as a
		 * whole, so nested content inside it is never examined.
		 */
		public EmptyLeave readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker; it holds no references, so clear only resets the size cache.
	 */
	public final static class EmptyStop extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyStop() {
			clear();
		}

		public EmptyStop clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Wire types 1 and 5 are fixed-width, so skipping them moves past eight and four bytes
		 * respectively without reading a length.
		 */
		public EmptyStop readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker; the constructor's clear call is its only initialization.
	 */
	public final static class EmptyStart extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyStart() {
			clear();
		}

		public EmptyStart clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Returns this rather than a new object, so callers may chain on the instance they passed
		 * in.
		 */
		public EmptyStart readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker. Decoding never allocates, since there are no nested messages or arrays to
	 * build.
	 */
	public final static class EmptyNotice extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyNotice() {
			clear();
		}

		public EmptyNotice clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * An unknown field with an invalid wire type makes the skip throw, so malformed input
		 * surfaces as an exception instead of a silent return.
		 */
		public EmptyNotice readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker, despite a name that suggests a general message type; its encoding is
	 * always empty.
	 */
	public final static class EmptyMessage extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyMessage() {
			clear();
		}

		public EmptyMessage clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Same skip loop as the other empty messages; nothing read here changes any field.
		 */
		public EmptyMessage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker with an empty encoding; send-side code needs only to construct it.
	 */
	public final static class EmptyAck extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyAck() {
			clear();
		}

		public EmptyAck clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * A group start tag (wire type 3) is skipped together with its contents up to the matching
		 * end tag, so only a stray end tag makes parseUnknownField return false.
		 */
		public EmptyAck readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker used only as a distinct Java type; its wire form carries no data.
	 */
	public final static class EmptyQuery extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyQuery() {
			clear();
		}

		public EmptyQuery clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Loop ends on tag 0 or a group end; in both cases the instance is returned unchanged
		 * because it has no fields.
		 */
		public EmptyQuery readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker with an empty encoding, identical on the wire to every other fieldless
	 * message in this interface.
	 */
	public final static class EmptyConfirm extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyConfirm() {
			clear();
		}

		public EmptyConfirm clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Any tag other than 0 is unknown, since this message declares no field numbers.
		 */
		public EmptyConfirm readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fieldless marker; the last of the run of empty messages that decode by skipping everything.
	 */
	public final static class EmptyResult extends MessageNano {

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public EmptyResult() {
			clear();
		}

		public EmptyResult clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Reads and discards fields until the end of input or a group end, then returns this.
		 */
		public EmptyResult readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Wraps one string as field 1. An empty string is treated as absent: writeTo omits it, so a
	 * receiver cannot tell an empty signature from a missing one.
	 */
	public final static class SignatureMessage extends MessageNano {

		/**
		 * Must not be null: writeTo and computeSerializedSize call sig.equals, which is why clear
		 * sets it to the empty string.
		 */
		public String sig;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public SignatureMessage() {
			clear();
		}

		public SignatureMessage clear() {
			sig = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes field 1 with wire type 2: tag byte 10, a varint length and the UTF-8 bytes; for
		 * sig = "ab" that is 1 + 1 + 2 = 4 bytes.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!sig.equals("")) {
				output.writeString(1, sig);
			}
			super.writeTo(output);
		}

		/**
		 * Applies the same emptiness test as writeTo; if the two disagreed, a parent writing this
		 * as a nested message would emit a length prefix that does not match the bytes that
		 * follow.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!sig.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, sig);
			}
			return size;
		}

		/**
		 * Tag 10 is (1 << 3) | 2, field 1 length-delimited; a repeated occurrence overwrites, so
		 * the last value in the input wins.
		 */
		public SignatureMessage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						sig = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fifteen scalar and string fields, numbered 1 to 15 with no gaps. Two fields, type and
	 * friendSex, are filtered to fixed value sets on decode; all others accept any value.
	 */
	public final static class FriendInfo extends MessageNano {

		/**
		 * Volatile so that the array reference published by emptyArray is seen fully built by
		 * other threads without taking the lock on every call.
		 */
		private static volatile FriendInfo[] _emptyArray;

		/**
		 * Double-checked lazy init: the unlocked null test keeps the common path lock-free, and
		 * the second test under InternalNano.LAZY_INIT_LOCK stops two threads from both
		 * allocating. A zero-length array has no slots to change, so every container shares this
		 * one instance.
		 */
		public static FriendInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new FriendInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public long playerId;
		public long friendId;
		public String friendName;
		public String friendIcon;
		/**
		 * Decoded only if it is 0 or one of the values listed in readFrom's tag-40 branch; writeTo
		 * sends any nonzero value, so a value outside that list does not survive a round trip.
		 */
		public int type;
		public long roomTime;
		public long created;
		public int type2;
		/**
		 * Decoded only when 0, 1 or 2; other incoming values leave the field unchanged.
		 */
		public int friendSex;
		public int intimateVal;
		public int expLevel;
		public int exp;
		public int currLevelExp;
		public int nextLevelExp;
		public String intimateTitle;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendInfo() {
			clear();
		}

		/**
		 * Resets every field to its proto3 default (0, 0L or the empty string) so that writeTo,
		 * which only compares against those defaults, never meets a null string.
		 */
		public FriendInfo clear() {
			playerId = 0L;
			friendId = 0L;
			friendName = "";
			friendIcon = "";
			type = 0;
			roomTime = 0L;
			created = 0L;
			type2 = 0;
			friendSex = 0;
			intimateVal = 0;
			expLevel = 0;
			exp = 0;
			currLevelExp = 0;
			nextLevelExp = 0;
			intimateTitle = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits fields in ascending field-number order and skips any field equal to its default.
		 * Int64 fields use plain varints, so a negative playerId costs 10 payload bytes while a
		 * small positive one costs 1.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (friendId != 0L) {
				output.writeInt64(2, friendId);
			}
			if (!friendName.equals("")) {
				output.writeString(3, friendName);
			}
			if (!friendIcon.equals("")) {
				output.writeString(4, friendIcon);
			}
			if (type != 0) {
				output.writeInt32(5, type);
			}
			if (roomTime != 0L) {
				output.writeInt64(6, roomTime);
			}
			if (created != 0L) {
				output.writeInt64(7, created);
			}
			if (type2 != 0) {
				output.writeInt32(8, type2);
			}
			if (friendSex != 0) {
				output.writeInt32(9, friendSex);
			}
			if (intimateVal != 0) {
				output.writeInt32(10, intimateVal);
			}
			if (expLevel != 0) {
				output.writeInt32(11, expLevel);
			}
			if (exp != 0) {
				output.writeInt32(12, exp);
			}
			if (currLevelExp != 0) {
				output.writeInt32(13, currLevelExp);
			}
			if (nextLevelExp != 0) {
				output.writeInt32(14, nextLevelExp);
			}
			if (!intimateTitle.equals("")) {
				output.writeString(15, intimateTitle);
			}
			super.writeTo(output);
		}

		/**
		 * Sums tag plus payload for exactly the fields writeTo emits. For playerId = 300 and
		 * friendName = "ab": field 1 takes 1 tag byte plus a 2-byte varint = 3, field 3 takes 1
		 * tag, 1 length and 2 data bytes = 4, total 7.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (friendId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, friendId);
			}
			if (!friendName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, friendName);
			}
			if (!friendIcon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, friendIcon);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, type);
			}
			if (roomTime != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(6, roomTime);
			}
			if (created != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(7, created);
			}
			if (type2 != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(8, type2);
			}
			if (friendSex != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(9, friendSex);
			}
			if (intimateVal != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(10, intimateVal);
			}
			if (expLevel != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(11, expLevel);
			}
			if (exp != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(12, exp);
			}
			if (currLevelExp != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(13, currLevelExp);
			}
			if (nextLevelExp != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(14, nextLevelExp);
			}
			if (!intimateTitle.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(15, intimateTitle);
			}
			return size;
		}

		/**
		 * Dispatches on the full tag, (field << 3) | wire type, so a field arriving with an
		 * unexpected wire type falls to the default branch and is skipped rather than misread.
		 * Fields are not reset first, so decoding into a used instance keeps values absent from
		 * the input; call clear for a fresh decode.
		 */
		public FriendInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 16: {
						friendId = input.readInt64();
						break;
					}
					case 26: {
						friendName = input.readString();
						break;
					}
					case 34: {
						friendIcon = input.readString();
						break;
					}
					// Tag 40 is field 5 as a varint. The value is read first and stored only if it
					// matches a listed case: 2003 is stored, while 1999 is consumed and dropped,
					// leaving type at its previous value.
					case 40: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 2000:
							case 2001:
							case 2002:
							case 2003:
							case 2004:
							case 2005:
							case 2006:
							case 3000:
								type = value;
								break;
						}
						break;
					}
					case 48: {
						roomTime = input.readInt64();
						break;
					}
					case 56: {
						created = input.readInt64();
						break;
					}
					case 64: {
						type2 = input.readInt32();
						break;
					}
					// Tag 72 is field 9; the same keep-or-drop filter, limited to 0, 1 and 2.
					case 72: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
								friendSex = value;
								break;
						}
						break;
					}
					case 80: {
						intimateVal = input.readInt32();
						break;
					}
					case 88: {
						expLevel = input.readInt32();
						break;
					}
					case 96: {
						exp = input.readInt32();
						break;
					}
					case 104: {
						currLevelExp = input.readInt32();
						break;
					}
					case 112: {
						nextLevelExp = input.readInt32();
						break;
					}
					// Tag 122 = (15 << 3) | 2, still a single byte because field numbers up to 15
					// fit in a one-byte tag.
					case 122: {
						intimateTitle = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Holds a repeated PlayerProfile as field 1 and an int expiry as field 2. Null elements in
	 * list are skipped on both write and size, so they drop out of the encoding.
	 */
	public final static class ProfileList extends MessageNano {

		/**
		 * Not null after clear; readFrom grows it by copying into a larger array, so repeated
		 * decodes append rather than replace.
		 */
		public PlayerProfile[] list;
		public int expireTime;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public ProfileList() {
			clear();
		}

		public ProfileList clear() {
			list = PlayerProfile.emptyArray();
			expireTime = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Each non-null element is written as its own field-1 entry: tag 10, the element's size as
		 * a varint, then its bytes. writeMessage takes that size from the element, so
		 * PlayerProfile's computeSerializedSize must match its writeTo.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					PlayerProfile element = list[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if (expireTime != 0) {
				output.writeInt32(2, expireTime);
			}
			super.writeTo(output);
		}

		/**
		 * Uses the same null test as writeTo; computeMessageSize adds the tag byte and the length
		 * varint to each element's own size.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					PlayerProfile element = list[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if (expireTime != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, expireTime);
			}
			return size;
		}

		/**
		 * Repeated entries need not be adjacent in the input; each run of consecutive tag-10
		 * entries is appended in one step, and a later run appends again.
		 */
		public ProfileList readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// Counts how many consecutive tag-10 entries start here, including the one
						// whose tag was just read, then returns the input to where it was. An
						// existing list of 2 followed by three tag-10 entries gives arrayLength 3
						// and a new array of 5.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = list == null ? 0 : list.length;
						PlayerProfile[] newArray = new PlayerProfile[i + arrayLength];
						if (i != 0) {
							System.arraycopy(list, 0, newArray, 0, i);
						}
						// Continuing that example, indexes 2 and 3 are read here, each followed by
						// readTag to consume the next tag 10 that was already counted. Index 4 is
						// read after the loop without readTag, so the outer loop reads whatever
						// tag follows the run.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new PlayerProfile();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new PlayerProfile();
						input.readMessage(newArray[i]);
						// The array is replaced only after all elements are read; an IOException
						// midway leaves the old array in place.
						list = newArray;
						break;
					}
					case 16: {
						expireTime = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Ten fields, numbered 1 to 10, mostly longs. Unlike FriendInfo, its type field (5) is stored
	 * exactly as received with no value filter.
	 */
	public final static class FriendApply extends MessageNano {

		private static volatile FriendApply[] _emptyArray;

		public static FriendApply[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new FriendApply[0];
					}
				}
			}
			return _emptyArray;
		}

		public long playerId;
		public long friendId;
		public String friendName;
		public String friendIcon;
		public int type;
		public long applyId;
		public long applyAt;
		public long dismissId;
		public long dismissAt;
		public long roomTime;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendApply() {
			clear();
		}

		public FriendApply clear() {
			playerId = 0L;
			friendId = 0L;
			friendName = "";
			friendIcon = "";
			type = 0;
			applyId = 0L;
			applyAt = 0L;
			dismissId = 0L;
			dismissAt = 0L;
			roomTime = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * Same skip-default rule as the other messages; the five long fields from 6 to 10 use
		 * int64, so each negative value costs 10 payload bytes.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (friendId != 0L) {
				output.writeInt64(2, friendId);
			}
			if (!friendName.equals("")) {
				output.writeString(3, friendName);
			}
			if (!friendIcon.equals("")) {
				output.writeString(4, friendIcon);
			}
			if (type != 0) {
				output.writeInt32(5, type);
			}
			if (applyId != 0L) {
				output.writeInt64(6, applyId);
			}
			if (applyAt != 0L) {
				output.writeInt64(7, applyAt);
			}
			if (dismissId != 0L) {
				output.writeInt64(8, dismissId);
			}
			if (dismissAt != 0L) {
				output.writeInt64(9, dismissAt);
			}
			if (roomTime != 0L) {
				output.writeInt64(10, roomTime);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo field by field; changing the encoding of one field requires changing
		 * both places.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (friendId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, friendId);
			}
			if (!friendName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, friendName);
			}
			if (!friendIcon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, friendIcon);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, type);
			}
			if (applyId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(6, applyId);
			}
			if (applyAt != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(7, applyAt);
			}
			if (dismissId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(8, dismissId);
			}
			if (dismissAt != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(9, dismissAt);
			}
			if (roomTime != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(10, roomTime);
			}
			return size;
		}

		/**
		 * Varint tags step by 8 (8, 16, 40, 48...), while the two strings arrive at 26 and 34,
		 * fields 3 and 4 with wire type 2.
		 */
		public FriendApply readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 16: {
						friendId = input.readInt64();
						break;
					}
					case 26: {
						friendName = input.readString();
						break;
					}
					case 34: {
						friendIcon = input.readString();
						break;
					}
					// No filter on this type, so any int32 is kept, including values FriendInfo
					// and InviteResponse would drop.
					case 40: {
						type = input.readInt32();
						break;
					}
					case 48: {
						applyId = input.readInt64();
						break;
					}
					case 56: {
						applyAt = input.readInt64();
						break;
					}
					case 64: {
						dismissId = input.readInt64();
						break;
					}
					case 72: {
						dismissAt = input.readInt64();
						break;
					}
					case 80: {
						roomTime = input.readInt64();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Four fields: id, name, sex and icon. It is the element type of ProfileList, so all empty
	 * ProfileLists share its one zero-length array.
	 */
	public final static class PlayerProfile extends MessageNano {

		private static volatile PlayerProfile[] _emptyArray;

		public static PlayerProfile[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new PlayerProfile[0];
					}
				}
			}
			return _emptyArray;
		}

		public long playerId;
		public String playerName;
		public int sex;
		public String icon;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PlayerProfile() {
			clear();
		}

		public PlayerProfile clear() {
			playerId = 0L;
			playerName = "";
			sex = 0;
			icon = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Field 3, sex, is written whenever nonzero, even when readFrom would reject the value, so
		 * a sex of 5 is sent but not read back.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (!playerName.equals("")) {
				output.writeString(2, playerName);
			}
			if (sex != 0) {
				output.writeInt32(3, sex);
			}
			if (!icon.equals("")) {
				output.writeString(4, icon);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (!playerName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, playerName);
			}
			if (sex != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, sex);
			}
			if (!icon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, icon);
			}
			return size;
		}

		public PlayerProfile readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 18: {
						playerName = input.readString();
						break;
					}
					// Tag 24 is field 3 as a varint; values outside 0 to 2 are dropped and sex
					// keeps what it had.
					case 24: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
								sex = value;
								break;
						}
						break;
					}
					case 34: {
						icon = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A single repeated FriendApply as field 1; an empty list encodes to zero bytes, the same as
	 * any fieldless message.
	 */
	public final static class FriendApplyList extends MessageNano {

		public FriendApply[] list;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendApplyList() {
			clear();
		}

		public FriendApplyList clear() {
			list = FriendApply.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * One tag-10 entry per non-null element, in array order, so element order is preserved
		 * across a round trip.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					FriendApply element = list[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					FriendApply element = list[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		/**
		 * Appends each run of tag-10 entries as ProfileList does; because clear supplies the
		 * shared empty array, the first run starts from length 0 and skips the copy.
		 */
		public FriendApplyList readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = list == null ? 0 : list.length;
						FriendApply[] newArray = new FriendApply[i + arrayLength];
						if (i != 0) {
							System.arraycopy(list, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new FriendApply();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new FriendApply();
						input.readMessage(newArray[i]);
						list = newArray;
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Six fields naming both sides of a request. Numbers interleave types: 2 and 4 are strings
	 * (tags 18 and 34), 1 and 3 are int64 (tags 8 and 24).
	 */
	public final static class FriendRequestInfo extends MessageNano {

		public long playerId;
		public String playerName;
		public long friendId;
		public String friendName;
		public int type;
		public int expLevel;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendRequestInfo() {
			clear();
		}

		public FriendRequestInfo clear() {
			playerId = 0L;
			playerName = "";
			friendId = 0L;
			friendName = "";
			type = 0;
			expLevel = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Written in field-number order, so playerName (2) precedes friendId (3) on the wire.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (!playerName.equals("")) {
				output.writeString(2, playerName);
			}
			if (friendId != 0L) {
				output.writeInt64(3, friendId);
			}
			if (!friendName.equals("")) {
				output.writeString(4, friendName);
			}
			if (type != 0) {
				output.writeInt32(5, type);
			}
			if (expLevel != 0) {
				output.writeInt32(6, expLevel);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (!playerName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, playerName);
			}
			if (friendId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, friendId);
			}
			if (!friendName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, friendName);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, type);
			}
			if (expLevel != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, expLevel);
			}
			return size;
		}

		/**
		 * No enum filtering here; type and expLevel keep any int32.
		 */
		public FriendRequestInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 18: {
						playerName = input.readString();
						break;
					}
					case 24: {
						friendId = input.readInt64();
						break;
					}
					case 34: {
						friendName = input.readString();
						break;
					}
					case 40: {
						type = input.readInt32();
						break;
					}
					case 48: {
						expLevel = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Repeated UserProfile as field 1, the same field layout as FriendListPage's field 1, so the
	 * list part of either decodes as the other.
	 */
	public final static class FriendListResponse extends MessageNano {

		public UserProfile[] list;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendListResponse() {
			clear();
		}

		public FriendListResponse clear() {
			list = UserProfile.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * An element set to null is skipped here and in the size count, keeping the two in step.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					UserProfile element = list[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					UserProfile element = list[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		/**
		 * Runs of tag-10 entries are appended, each element decoded into a fresh UserProfile.
		 */
		public FriendListResponse readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = list == null ? 0 : list.length;
						UserProfile[] newArray = new UserProfile[i + arrayLength];
						if (i != 0) {
							System.arraycopy(list, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UserProfile();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new UserProfile();
						input.readMessage(newArray[i]);
						list = newArray;
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Optional nested UserProfile: null means absent and writes nothing, while a present but
	 * all-default profile still writes tag 10 and a zero length.
	 */
	public final static class FriendWrapper extends MessageNano {

		public UserProfile friend;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendWrapper() {
			clear();
		}

		public FriendWrapper clear() {
			friend = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (friend != null) {
				output.writeMessage(1, friend);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (friend != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, friend);
			}
			return size;
		}

		/**
		 * Tag 10 is the only known field; anything else is skipped.
		 */
		public FriendWrapper readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// An existing friend is reused, not replaced, so a second field-1 entry merges
					// into the first: its set fields overwrite and the others keep earlier values.
					case 10: {
						if (friend == null) {
							friend = new UserProfile();
						}
						input.readMessage(friend);
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Sixteen fields with numbers 1 to 6 and 8 to 17; number 7 is not declared, so a field-7 tag
	 * is skipped as unknown. It mixes encodings: uint64 ids, sint64 for created and flag, plain
	 * int32 for the rest.
	 */
	public final static class UserProfile extends MessageNano {

		private static volatile UserProfile[] _emptyArray;

		public static UserProfile[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UserProfile[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Written as uint64: the long's bits are sent as unsigned, so a negative id still
		 * round-trips but takes 10 bytes.
		 */
		public long id;
		public int type;
		public String alias;
		public String name;
		public int sex;
		public String icon;
		/**
		 * ZigZag-encoded (sint64): small magnitudes of either sign stay short, e.g. -1 maps to 1
		 * and 1 to 2, each one byte.
		 */
		public long created;
		public long flag;
		public boolean online;
		public int operType;
		public int roomId;
		public String signature;
		public long id2;
		/**
		 * Decoded only as 0, 1 or 2; other values are dropped.
		 */
		public int appId;
		public int wealthLevel;
		public int charmLevel;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public UserProfile() {
			clear();
		}

		/**
		 * Brings all sixteen fields back to defaults; the strings must be non-null for writeTo's
		 * equals checks.
		 */
		public UserProfile clear() {
			id = 0L;
			type = 0;
			alias = "";
			name = "";
			sex = 0;
			icon = "";
			created = 0L;
			flag = 0L;
			online = false;
			operType = 0;
			roomId = 0;
			signature = "";
			id2 = 0L;
			appId = 0;
			wealthLevel = 0;
			charmLevel = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in number order; online is written only when true, since false is its
		 * default.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (id != 0L) {
				output.writeUInt64(1, id);
			}
			if (type != 0) {
				output.writeInt32(2, type);
			}
			if (!alias.equals("")) {
				output.writeString(3, alias);
			}
			if (!name.equals("")) {
				output.writeString(4, name);
			}
			if (sex != 0) {
				output.writeInt32(5, sex);
			}
			if (!icon.equals("")) {
				output.writeString(6, icon);
			}
			if (created != 0L) {
				output.writeSInt64(8, created);
			}
			if (flag != 0L) {
				output.writeSInt64(9, flag);
			}
			if (online) {
				output.writeBool(10, online);
			}
			if (operType != 0) {
				output.writeInt32(11, operType);
			}
			if (roomId != 0) {
				output.writeInt32(12, roomId);
			}
			if (!signature.equals("")) {
				output.writeString(13, signature);
			}
			if (id2 != 0L) {
				output.writeUInt64(14, id2);
			}
			if (appId != 0) {
				output.writeInt32(15, appId);
			}
			if (wealthLevel != 0) {
				output.writeInt32(16, wealthLevel);
			}
			if (charmLevel != 0) {
				output.writeInt32(17, charmLevel);
			}
			super.writeTo(output);
		}

		/**
		 * Field numbers 16 and 17 need a two-byte tag, which computeInt32Size accounts for:
		 * wealthLevel = 1 costs 2 tag bytes plus 1 payload byte = 3.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (id != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, type);
			}
			if (!alias.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, alias);
			}
			if (!name.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, name);
			}
			if (sex != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, sex);
			}
			if (!icon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6, icon);
			}
			if (created != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(8, created);
			}
			if (flag != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(9, flag);
			}
			if (online) {
				size += CodedOutputByteBufferNano.computeBoolSize(10, online);
			}
			if (operType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(11, operType);
			}
			if (roomId != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(12, roomId);
			}
			if (!signature.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(13, signature);
			}
			if (id2 != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(14, id2);
			}
			if (appId != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(15, appId);
			}
			if (wealthLevel != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(16, wealthLevel);
			}
			if (charmLevel != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(17, charmLevel);
			}
			return size;
		}

		/**
		 * Each case reads with the encoding writeTo used; created arrives as tag 64 = (8 << 3) | 0
		 * and must go through readSInt64, since readInt64 would return the ZigZag form (1 for -1).
		 */
		public UserProfile readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						id = input.readUInt64();
						break;
					}
					case 16: {
						type = input.readInt32();
						break;
					}
					case 26: {
						alias = input.readString();
						break;
					}
					case 34: {
						name = input.readString();
						break;
					}
					case 40: {
						sex = input.readInt32();
						break;
					}
					case 50: {
						icon = input.readString();
						break;
					}
					case 64: {
						created = input.readSInt64();
						break;
					}
					case 72: {
						flag = input.readSInt64();
						break;
					}
					case 80: {
						online = input.readBool();
						break;
					}
					case 88: {
						operType = input.readInt32();
						break;
					}
					case 96: {
						roomId = input.readInt32();
						break;
					}
					case 106: {
						signature = input.readString();
						break;
					}
					case 112: {
						id2 = input.readUInt64();
						break;
					}
					// Tag 120 is field 15; the keep-or-drop filter allows 0, 1 and 2 only.
					case 120: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
								appId = value;
								break;
						}
						break;
					}
					// Tag 128 = 16 << 3 takes two bytes on the wire; readTag returns the decoded
					// number, so the case compares against 128.
					case 128: {
						wealthLevel = input.readInt32();
						break;
					}
					case 136: {
						charmLevel = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A reply carrying a player id, a filtered type and an agree flag; agree = false is written as
	 * nothing and so reads the same as absent.
	 */
	public final static class InviteResponse extends MessageNano {

		public long playerId;
		public int type;
		public boolean agree;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public InviteResponse() {
			clear();
		}

		public InviteResponse clear() {
			playerId = 0L;
			type = 0;
			agree = false;
			cachedSize = -1;
			return this;
		}

		/**
		 * Fields 1 to 3 in order; each is omitted at its default.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (type != 0) {
				output.writeInt32(2, type);
			}
			if (agree) {
				output.writeBool(3, agree);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, type);
			}
			if (agree) {
				size += CodedOutputByteBufferNano.computeBoolSize(3, agree);
			}
			return size;
		}

		public InviteResponse readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					// Tag 16 is field 2; the type must be 0 or a listed value to be stored, the
					// same set FriendInfo and RoomInvite accept.
					case 16: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 2000:
							case 2001:
							case 2002:
							case 2003:
							case 2004:
							case 2005:
							case 2006:
							case 3000:
								type = value;
								break;
						}
						break;
					}
					case 24: {
						agree = input.readBool();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * One int32 as field 1. A zero id is not written, so an IdRequest with id 0 encodes to zero
	 * bytes.
	 */
	public final static class IdRequest extends MessageNano {

		public int id;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public IdRequest() {
			clear();
		}

		public IdRequest clear() {
			id = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * writeInt32 sign-extends negatives: id = -1 costs 1 tag byte plus 10 payload bytes = 11,
		 * whereas id = 1 costs 2.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (id != 0) {
				output.writeInt32(1, id);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (id != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, id);
			}
			return size;
		}

		/**
		 * A repeated field-1 entry overwrites, so the last id in the input wins.
		 */
		public IdRequest readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						id = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Same single-field layout as IdRequest, so each decodes the other's bytes to the same id.
	 */
	public final static class IdResponse extends MessageNano {

		public int id;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public IdResponse() {
			clear();
		}

		public IdResponse clear() {
			id = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Omits id when 0, matching computeSerializedSize.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (id != 0) {
				output.writeInt32(1, id);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (id != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, id);
			}
			return size;
		}

		/**
		 * Tag 8 is field 1 as a varint; any int32 is accepted.
		 */
		public IdResponse readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						id = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Two int64 ids and a title string, fields 1 to 3.
	 */
	public final static class FriendTitle extends MessageNano {

		public long playerId;
		public long friendId;
		public String title;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendTitle() {
			clear();
		}

		public FriendTitle clear() {
			playerId = 0L;
			friendId = 0L;
			title = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits the ids before the title, in field-number order.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (friendId != 0L) {
				output.writeInt64(2, friendId);
			}
			if (!title.equals("")) {
				output.writeString(3, title);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (friendId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, friendId);
			}
			if (!title.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, title);
			}
			return size;
		}

		/**
		 * Tag 26 = (3 << 3) | 2 carries the title; a repeated title entry replaces the earlier
		 * one.
		 */
		public FriendTitle readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 16: {
						friendId = input.readInt64();
						break;
					}
					case 26: {
						title = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Pairs a uint64 player id with an int32 room id.
	 */
	public final static class RoomPlayer extends MessageNano {

		public long playerId;
		public int roomId;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public RoomPlayer() {
			clear();
		}

		public RoomPlayer clear() {
			playerId = 0L;
			roomId = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * uint64 and int64 produce the same varint bytes for a given long, so this playerId is
		 * wire-compatible with int64 senders, but not with the sint64 playerId of GoodsPurchase or
		 * IntimateInfo.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeUInt64(1, playerId);
			}
			if (roomId != 0) {
				output.writeInt32(2, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, playerId);
			}
			if (roomId != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, roomId);
			}
			return size;
		}

		/**
		 * Reads playerId with readUInt64 to match the uint64 written, and roomId as int32.
		 */
		public RoomPlayer readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readUInt64();
						break;
					}
					case 16: {
						roomId = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Eleven fields: ids and names on both sides, a filtered type, two long room ids, an
	 * unfiltered type2 and two text strings.
	 */
	public final static class RoomInvite extends MessageNano {

		public long playerId;
		public String playerName;
		public String playerIcon;
		public long friendId;
		public String friendName;
		public int type;
		/**
		 * A long here, while RoomPlayer and UserProfile carry roomId as int32; the varint bytes
		 * agree only for values that fit in an int.
		 */
		public long roomId;
		public long roomId2;
		public int type2;
		public String intimateText;
		public String publicText;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public RoomInvite() {
			clear();
		}

		/**
		 * Resets all eleven fields; the five strings become empty so writeTo's equals calls do not
		 * meet null.
		 */
		public RoomInvite clear() {
			playerId = 0L;
			playerName = "";
			playerIcon = "";
			friendId = 0L;
			friendName = "";
			type = 0;
			roomId = 0L;
			roomId2 = 0L;
			type2 = 0;
			intimateText = "";
			publicText = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Both room ids use int64 varints, and 0 for either is treated as absent.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (!playerName.equals("")) {
				output.writeString(2, playerName);
			}
			if (!playerIcon.equals("")) {
				output.writeString(3, playerIcon);
			}
			if (friendId != 0L) {
				output.writeInt64(4, friendId);
			}
			if (!friendName.equals("")) {
				output.writeString(5, friendName);
			}
			if (type != 0) {
				output.writeInt32(6, type);
			}
			if (roomId != 0L) {
				output.writeInt64(7, roomId);
			}
			if (roomId2 != 0L) {
				output.writeInt64(8, roomId2);
			}
			if (type2 != 0) {
				output.writeInt32(9, type2);
			}
			if (!intimateText.equals("")) {
				output.writeString(10, intimateText);
			}
			if (!publicText.equals("")) {
				output.writeString(11, publicText);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (!playerName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, playerName);
			}
			if (!playerIcon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, playerIcon);
			}
			if (friendId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(4, friendId);
			}
			if (!friendName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5, friendName);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, type);
			}
			if (roomId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(7, roomId);
			}
			if (roomId2 != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(8, roomId2);
			}
			if (type2 != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(9, type2);
			}
			if (!intimateText.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(10, intimateText);
			}
			if (!publicText.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(11, publicText);
			}
			return size;
		}

		/**
		 * Dispatches on the eleven known tags, 8 to 90; any other tag is skipped.
		 */
		public RoomInvite readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 18: {
						playerName = input.readString();
						break;
					}
					case 26: {
						playerIcon = input.readString();
						break;
					}
					case 32: {
						friendId = input.readInt64();
						break;
					}
					case 42: {
						friendName = input.readString();
						break;
					}
					// Tag 48 is field 6; a type outside the listed set is read and dropped.
					case 48: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 2000:
							case 2001:
							case 2002:
							case 2003:
							case 2004:
							case 2005:
							case 2006:
							case 3000:
								type = value;
								break;
						}
						break;
					}
					case 56: {
						roomId = input.readInt64();
						break;
					}
					case 64: {
						roomId2 = input.readInt64();
						break;
					}
					case 72: {
						type2 = input.readInt32();
						break;
					}
					// Tags 82 and 90 are fields 10 and 11 as length-delimited strings.
					case 82: {
						intimateText = input.readString();
						break;
					}
					case 90: {
						publicText = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Optional RoomInvite as field 1; the same layout as MessageWrapper, so either decodes the
	 * other's bytes.
	 */
	public final static class RoomInviteWrapper extends MessageNano {

		public RoomInvite msg;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public RoomInviteWrapper() {
			clear();
		}

		public RoomInviteWrapper clear() {
			msg = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * A null msg writes nothing; a non-null one is written with its length prefix taken from
		 * its own size computation.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (msg != null) {
				output.writeMessage(1, msg);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (msg != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, msg);
			}
			return size;
		}

		public RoomInviteWrapper readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Reuses an existing msg so repeated field-1 entries merge; clear sets msg to
					// null, so a fresh decode allocates a new RoomInvite.
					case 10: {
						if (msg == null) {
							msg = new RoomInvite();
						}
						input.readMessage(msg);
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Eight fields: two player ids, a name, a filtered type, an agree flag, a text and two
	 * unfiltered ints.
	 */
	public final static class InteractionNotice extends MessageNano {

		public long playerId;
		public long playerId2;
		public String playerName;
		public int type;
		public boolean agree;
		public String msg;
		public int type2;
		public int intimateType;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public InteractionNotice() {
			clear();
		}

		public InteractionNotice clear() {
			playerId = 0L;
			playerId2 = 0L;
			playerName = "";
			type = 0;
			agree = false;
			msg = "";
			type2 = 0;
			intimateType = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Follows field-number order; agree is written only when true.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (playerId2 != 0L) {
				output.writeInt64(2, playerId2);
			}
			if (!playerName.equals("")) {
				output.writeString(3, playerName);
			}
			if (type != 0) {
				output.writeInt32(4, type);
			}
			if (agree) {
				output.writeBool(5, agree);
			}
			if (!msg.equals("")) {
				output.writeString(6, msg);
			}
			if (type2 != 0) {
				output.writeInt32(7, type2);
			}
			if (intimateType != 0) {
				output.writeInt32(8, intimateType);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (playerId2 != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, playerId2);
			}
			if (!playerName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, playerName);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, type);
			}
			if (agree) {
				size += CodedOutputByteBufferNano.computeBoolSize(5, agree);
			}
			if (!msg.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6, msg);
			}
			if (type2 != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(7, type2);
			}
			if (intimateType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(8, intimateType);
			}
			return size;
		}

		public InteractionNotice readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 16: {
						playerId2 = input.readInt64();
						break;
					}
					case 26: {
						playerName = input.readString();
						break;
					}
					// Tag 32 = field 4 varint, filtered to the listed type values; type2 and
					// intimateType below take any value.
					case 32: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 2000:
							case 2001:
							case 2002:
							case 2003:
							case 2004:
							case 2005:
							case 2006:
							case 3000:
								type = value;
								break;
						}
						break;
					}
					case 40: {
						agree = input.readBool();
						break;
					}
					case 50: {
						msg = input.readString();
						break;
					}
					case 56: {
						type2 = input.readInt32();
						break;
					}
					case 64: {
						intimateType = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fifteen fields mixing every integer encoding in this interface: sint64 ids, a sint32 count,
	 * uint32 prices, int32 type fields, two bools and six strings.
	 */
	public final static class GoodsItem extends MessageNano {

		private static volatile GoodsItem[] _emptyArray;

		public static GoodsItem[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GoodsItem[0];
					}
				}
			}
			return _emptyArray;
		}

		public long goodsId;
		public long goodsBuyId;
		public String goodsName;
		public int type;
		/**
		 * sint32 (ZigZag), so a negative count stays short: -2 maps to 3, one byte.
		 */
		public int goodsNum;
		/**
		 * uint32: the int's bits are treated as unsigned, so -1 costs 5 payload bytes and reads
		 * back as -1.
		 */
		public int goldPrice;
		public int expPrice;
		public boolean isIndex;
		public boolean isBackground;
		public String unit;
		public int type2;
		public String backgroundLightColor;
		public String backgroundDarkColor;
		public String buttonBackColor;
		public String buttonTitleColor;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public GoodsItem() {
			clear();
		}

		public GoodsItem clear() {
			goodsId = 0L;
			goodsBuyId = 0L;
			goodsName = "";
			type = 0;
			goodsNum = 0;
			goldPrice = 0;
			expPrice = 0;
			isIndex = false;
			isBackground = false;
			unit = "";
			type2 = 0;
			backgroundLightColor = "";
			backgroundDarkColor = "";
			buttonBackColor = "";
			buttonTitleColor = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Each field is written with the encoding its readFrom case expects; switching one side
		 * alone would corrupt values such as negative counts.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (goodsId != 0L) {
				output.writeSInt64(1, goodsId);
			}
			if (goodsBuyId != 0L) {
				output.writeSInt64(2, goodsBuyId);
			}
			if (!goodsName.equals("")) {
				output.writeString(3, goodsName);
			}
			if (type != 0) {
				output.writeInt32(4, type);
			}
			if (goodsNum != 0) {
				output.writeSInt32(5, goodsNum);
			}
			if (goldPrice != 0) {
				output.writeUInt32(6, goldPrice);
			}
			if (expPrice != 0) {
				output.writeUInt32(7, expPrice);
			}
			if (isIndex) {
				output.writeBool(8, isIndex);
			}
			if (isBackground) {
				output.writeBool(9, isBackground);
			}
			if (!unit.equals("")) {
				output.writeString(10, unit);
			}
			if (type2 != 0) {
				output.writeInt32(11, type2);
			}
			if (!backgroundLightColor.equals("")) {
				output.writeString(12, backgroundLightColor);
			}
			if (!backgroundDarkColor.equals("")) {
				output.writeString(13, backgroundDarkColor);
			}
			if (!buttonBackColor.equals("")) {
				output.writeString(14, buttonBackColor);
			}
			if (!buttonTitleColor.equals("")) {
				output.writeString(15, buttonTitleColor);
			}
			super.writeTo(output);
		}

		/**
		 * goodsName = "ab" adds 4 (tag, length, two bytes) and goodsNum = -1 adds 2 (tag plus one
		 * ZigZag byte for 1).
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (goodsId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(1, goodsId);
			}
			if (goodsBuyId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(2, goodsBuyId);
			}
			if (!goodsName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, goodsName);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, type);
			}
			if (goodsNum != 0) {
				size += CodedOutputByteBufferNano.computeSInt32Size(5, goodsNum);
			}
			if (goldPrice != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(6, goldPrice);
			}
			if (expPrice != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(7, expPrice);
			}
			if (isIndex) {
				size += CodedOutputByteBufferNano.computeBoolSize(8, isIndex);
			}
			if (isBackground) {
				size += CodedOutputByteBufferNano.computeBoolSize(9, isBackground);
			}
			if (!unit.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(10, unit);
			}
			if (type2 != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(11, type2);
			}
			if (!backgroundLightColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(12, backgroundLightColor);
			}
			if (!backgroundDarkColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(13, backgroundDarkColor);
			}
			if (!buttonBackColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(14, buttonBackColor);
			}
			if (!buttonTitleColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(15, buttonTitleColor);
			}
			return size;
		}

		public GoodsItem readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						goodsId = input.readSInt64();
						break;
					}
					case 16: {
						goodsBuyId = input.readSInt64();
						break;
					}
					case 26: {
						goodsName = input.readString();
						break;
					}
					// Tag 32, field 4: type is filtered to the same listed set as FriendInfo.type.
					case 32: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 2000:
							case 2001:
							case 2002:
							case 2003:
							case 2004:
							case 2005:
							case 2006:
							case 3000:
								type = value;
								break;
						}
						break;
					}
					case 40: {
						goodsNum = input.readSInt32();
						break;
					}
					case 48: {
						goldPrice = input.readUInt32();
						break;
					}
					case 56: {
						expPrice = input.readUInt32();
						break;
					}
					// Booleans are varints; readBool treats any nonzero value as true.
					case 64: {
						isIndex = input.readBool();
						break;
					}
					case 72: {
						isBackground = input.readBool();
						break;
					}
					case 82: {
						unit = input.readString();
						break;
					}
					case 88: {
						type2 = input.readInt32();
						break;
					}
					case 98: {
						backgroundLightColor = input.readString();
						break;
					}
					case 106: {
						backgroundDarkColor = input.readString();
						break;
					}
					case 114: {
						buttonBackColor = input.readString();
						break;
					}
					case 122: {
						buttonTitleColor = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * An id plus a repeated GoodsItem as field 2; the element type of IntimateInfo's two group
	 * lists, so it also keeps a shared empty array.
	 */
	public final static class GoodsGroup extends MessageNano {

		private static volatile GoodsGroup[] _emptyArray;

		public static GoodsGroup[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GoodsGroup[0];
					}
				}
			}
			return _emptyArray;
		}

		public long goodsId;
		public GoodsItem[] goods;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public GoodsGroup() {
			clear();
		}

		public GoodsGroup clear() {
			goodsId = 0L;
			goods = GoodsItem.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * goodsId is sint64 and written first; the items follow as one tag-18 entry each.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (goodsId != 0L) {
				output.writeSInt64(1, goodsId);
			}
			if (goods != null && goods.length > 0) {
				for (int i = 0; i < goods.length; i++) {
					GoodsItem element = goods[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (goodsId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(1, goodsId);
			}
			if (goods != null && goods.length > 0) {
				for (int i = 0; i < goods.length; i++) {
					GoodsItem element = goods[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			return size;
		}

		public GoodsGroup readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						goodsId = input.readSInt64();
						break;
					}
					// Tag 18 is field 2 length-delimited; appended in runs like the other repeated
					// messages, so two consecutive entries onto an empty array give length 2 with
					// one readTag between them.
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = goods == null ? 0 : goods.length;
						GoodsItem[] newArray = new GoodsItem[i + arrayLength];
						if (i != 0) {
							System.arraycopy(goods, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new GoodsItem();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new GoodsItem();
						input.readMessage(newArray[i]);
						goods = newArray;
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Four sint64 ids and two uint32 prices. Here exp is field 5 and gold field 6, while GoodsItem
	 * numbers gold 6 and exp 7.
	 */
	public final static class GoodsPurchase extends MessageNano {

		public long playerId;
		public long intimateId;
		public long goodsId;
		public long goodsBuyId;
		public int expPrice;
		public int goldPrice;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public GoodsPurchase() {
			clear();
		}

		public GoodsPurchase clear() {
			playerId = 0L;
			intimateId = 0L;
			goodsId = 0L;
			goodsBuyId = 0L;
			expPrice = 0;
			goldPrice = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Every id is ZigZag-encoded, so the bytes differ from those of an int64 id with the same
		 * value.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeSInt64(1, playerId);
			}
			if (intimateId != 0L) {
				output.writeSInt64(2, intimateId);
			}
			if (goodsId != 0L) {
				output.writeSInt64(3, goodsId);
			}
			if (goodsBuyId != 0L) {
				output.writeSInt64(4, goodsBuyId);
			}
			if (expPrice != 0) {
				output.writeUInt32(5, expPrice);
			}
			if (goldPrice != 0) {
				output.writeUInt32(6, goldPrice);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
			}
			if (intimateId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(2, intimateId);
			}
			if (goodsId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(3, goodsId);
			}
			if (goodsBuyId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(4, goodsBuyId);
			}
			if (expPrice != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(5, expPrice);
			}
			if (goldPrice != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(6, goldPrice);
			}
			return size;
		}

		/**
		 * Reads each field with the encoding writeTo uses: readSInt64 for tags 8 to 32, readUInt32
		 * for 40 and 48.
		 */
		public GoodsPurchase readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readSInt64();
						break;
					}
					case 16: {
						intimateId = input.readSInt64();
						break;
					}
					case 24: {
						goodsId = input.readSInt64();
						break;
					}
					case 32: {
						goodsBuyId = input.readSInt64();
						break;
					}
					case 40: {
						expPrice = input.readUInt32();
						break;
					}
					case 48: {
						goldPrice = input.readUInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Two sint64 ids; the same field numbers and encodings as GoodsPurchase's first two fields.
	 */
	public final static class IntimateRelation extends MessageNano {

		public long playerId;
		public long intimateId;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public IntimateRelation() {
			clear();
		}

		public IntimateRelation clear() {
			playerId = 0L;
			intimateId = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * Omits either id when 0.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeSInt64(1, playerId);
			}
			if (intimateId != 0L) {
				output.writeSInt64(2, intimateId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
			}
			if (intimateId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(2, intimateId);
			}
			return size;
		}

		/**
		 * Tags 8 and 16 carry the two ids; both are ZigZag-decoded.
		 */
		public IntimateRelation readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readSInt64();
						break;
					}
					case 16: {
						intimateId = input.readSInt64();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Six fields. Declaration and clear order differ from wire order: friendName is field 5 and
	 * content field 6, after the int32 values at 3 and 4.
	 */
	public final static class IntimateExpInfo extends MessageNano {

		public long playerId;
		public long friendId;
		public int intimateVal;
		public int exp;
		public String friendName;
		public String content;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public IntimateExpInfo() {
			clear();
		}

		public IntimateExpInfo clear() {
			playerId = 0L;
			friendId = 0L;
			friendName = "";
			intimateVal = 0;
			exp = 0;
			content = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes in field-number order, not declaration order, so intimateVal and exp precede
		 * friendName.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (friendId != 0L) {
				output.writeInt64(2, friendId);
			}
			if (intimateVal != 0) {
				output.writeInt32(3, intimateVal);
			}
			if (exp != 0) {
				output.writeInt32(4, exp);
			}
			if (!friendName.equals("")) {
				output.writeString(5, friendName);
			}
			if (!content.equals("")) {
				output.writeString(6, content);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (friendId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, friendId);
			}
			if (intimateVal != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, intimateVal);
			}
			if (exp != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, exp);
			}
			if (!friendName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5, friendName);
			}
			if (!content.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6, content);
			}
			return size;
		}

		/**
		 * Tags 42 and 50 read the two strings, fields 5 and 6.
		 */
		public IntimateExpInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 16: {
						friendId = input.readInt64();
						break;
					}
					case 24: {
						intimateVal = input.readInt32();
						break;
					}
					case 32: {
						exp = input.readInt32();
						break;
					}
					case 42: {
						friendName = input.readString();
						break;
					}
					case 50: {
						content = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Fifteen fields describing two linked players, their goods groups and values. Two repeated
	 * GoodsGroup fields, background (10) and goods (11), share an element type and are told apart
	 * only by field number.
	 */
	public final static class IntimateInfo extends MessageNano {

		public long playerId;
		public String playerName;
		public String playerIcon;
		public int playerSex;
		public long intimateId;
		public String intimateName;
		public String intimateIcon;
		public int intimateSex;
		/**
		 * sint64, as are playerId, intimateId and gold.
		 */
		public long expValue;
		public GoodsGroup[] background;
		public GoodsGroup[] goods;
		public int intimateLevel;
		public int type;
		public long gold;
		public int type2;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public IntimateInfo() {
			clear();
		}

		/**
		 * Both group lists start as the shared empty GoodsGroup array.
		 */
		public IntimateInfo clear() {
			playerId = 0L;
			playerName = "";
			playerIcon = "";
			playerSex = 0;
			intimateId = 0L;
			intimateName = "";
			intimateIcon = "";
			intimateSex = 0;
			expValue = 0L;
			background = GoodsGroup.emptyArray();
			goods = GoodsGroup.emptyArray();
			intimateLevel = 0;
			type = 0;
			gold = 0L;
			type2 = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Each group list writes one entry per non-null element; an empty background and an empty
		 * goods list both write nothing.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeSInt64(1, playerId);
			}
			if (!playerName.equals("")) {
				output.writeString(2, playerName);
			}
			if (!playerIcon.equals("")) {
				output.writeString(3, playerIcon);
			}
			if (playerSex != 0) {
				output.writeInt32(4, playerSex);
			}
			if (intimateId != 0L) {
				output.writeSInt64(5, intimateId);
			}
			if (!intimateName.equals("")) {
				output.writeString(6, intimateName);
			}
			if (!intimateIcon.equals("")) {
				output.writeString(7, intimateIcon);
			}
			if (intimateSex != 0) {
				output.writeInt32(8, intimateSex);
			}
			if (expValue != 0L) {
				output.writeSInt64(9, expValue);
			}
			if (background != null && background.length > 0) {
				for (int i = 0; i < background.length; i++) {
					GoodsGroup element = background[i];
					if (element != null) {
						output.writeMessage(10, element);
					}
				}
			}
			if (goods != null && goods.length > 0) {
				for (int i = 0; i < goods.length; i++) {
					GoodsGroup element = goods[i];
					if (element != null) {
						output.writeMessage(11, element);
					}
				}
			}
			if (intimateLevel != 0) {
				output.writeSInt32(12, intimateLevel);
			}
			if (type != 0) {
				output.writeInt32(13, type);
			}
			if (gold != 0L) {
				output.writeSInt64(14, gold);
			}
			if (type2 != 0) {
				output.writeInt32(15, type2);
			}
			super.writeTo(output);
		}

		/**
		 * Counts the two group lists with the same null tests writeTo uses.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
			}
			if (!playerName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, playerName);
			}
			if (!playerIcon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, playerIcon);
			}
			if (playerSex != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, playerSex);
			}
			if (intimateId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(5, intimateId);
			}
			if (!intimateName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6, intimateName);
			}
			if (!intimateIcon.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(7, intimateIcon);
			}
			if (intimateSex != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(8, intimateSex);
			}
			if (expValue != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(9, expValue);
			}
			if (background != null && background.length > 0) {
				for (int i = 0; i < background.length; i++) {
					GoodsGroup element = background[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(10, element);
					}
				}
			}
			if (goods != null && goods.length > 0) {
				for (int i = 0; i < goods.length; i++) {
					GoodsGroup element = goods[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(11, element);
					}
				}
			}
			if (intimateLevel != 0) {
				size += CodedOutputByteBufferNano.computeSInt32Size(12, intimateLevel);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(13, type);
			}
			if (gold != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(14, gold);
			}
			if (type2 != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(15, type2);
			}
			return size;
		}

		public IntimateInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readSInt64();
						break;
					}
					case 18: {
						playerName = input.readString();
						break;
					}
					case 26: {
						playerIcon = input.readString();
						break;
					}
					// Tag 32 = field 4; playerSex keeps only 0, 1 or 2, and intimateSex at tag 64
					// uses the same rule.
					case 32: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
								playerSex = value;
								break;
						}
						break;
					}
					case 40: {
						intimateId = input.readSInt64();
						break;
					}
					case 50: {
						intimateName = input.readString();
						break;
					}
					case 58: {
						intimateIcon = input.readString();
						break;
					}
					case 64: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
								intimateSex = value;
								break;
						}
						break;
					}
					case 72: {
						expValue = input.readSInt64();
						break;
					}
					// Tag 82 = (10 << 3) | 2; getRepeatedFieldArrayLength is given 82, so it
					// counts only background entries and stops at a goods entry at tag 90.
					case 82: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
						int i = background == null ? 0 : background.length;
						GoodsGroup[] newArray = new GoodsGroup[i + arrayLength];
						if (i != 0) {
							System.arraycopy(background, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new GoodsGroup();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new GoodsGroup();
						input.readMessage(newArray[i]);
						background = newArray;
						break;
					}
					// Same append logic for field 11; interleaved background and goods entries
					// form separate runs, each appended to its own array.
					case 90: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
						int i = goods == null ? 0 : goods.length;
						GoodsGroup[] newArray = new GoodsGroup[i + arrayLength];
						if (i != 0) {
							System.arraycopy(goods, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new GoodsGroup();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new GoodsGroup();
						input.readMessage(newArray[i]);
						goods = newArray;
						break;
					}
					// intimateLevel is sint32 and must be read with readSInt32 to undo ZigZag.
					case 96: {
						intimateLevel = input.readSInt32();
						break;
					}
					// Tag 104 = field 13; type is filtered to the same listed set, while type2 at
					// tag 120 is not.
					case 104: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 2000:
							case 2001:
							case 2002:
							case 2003:
							case 2004:
							case 2005:
							case 2006:
							case 3000:
								type = value;
								break;
						}
						break;
					}
					case 112: {
						gold = input.readSInt64();
						break;
					}
					case 120: {
						type2 = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * One int64 player id as field 1.
	 */
	public final static class PlayerIdReply extends MessageNano {

		public long playerId;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PlayerIdReply() {
			clear();
		}

		public PlayerIdReply clear() {
			playerId = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * An id of 0 is omitted, so such a reply encodes to zero bytes.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			return size;
		}

		/**
		 * A repeated field-1 entry overwrites the earlier one.
		 */
		public PlayerIdReply readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * The same layout as PlayerIdReply; only the Java type differs.
	 */
	public final static class PlayerIdRequest extends MessageNano {

		public long playerId;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PlayerIdRequest() {
			clear();
		}

		public PlayerIdRequest clear() {
			playerId = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * Negative ids use 10 payload bytes because int64 does not ZigZag.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			return size;
		}

		/**
		 * Tag 8 is field 1 as a varint, read as int64.
		 */
		public PlayerIdRequest readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A sint64 player id with a filtered type and an unfiltered type2. Because the id is ZigZag
	 * here, its bytes are not interchangeable with PlayerIdRequest's int64 field 1.
	 */
	public final static class PlayerTypeInfo extends MessageNano {

		public long playerId;
		public int type;
		public int type2;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PlayerTypeInfo() {
			clear();
		}

		public PlayerTypeInfo clear() {
			playerId = 0L;
			type = 0;
			type2 = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * ZigZag id first, then the two int32 fields.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeSInt64(1, playerId);
			}
			if (type != 0) {
				output.writeInt32(2, type);
			}
			if (type2 != 0) {
				output.writeInt32(3, type2);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeSInt64Size(1, playerId);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, type);
			}
			if (type2 != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, type2);
			}
			return size;
		}

		public PlayerTypeInfo readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readSInt64();
						break;
					}
					// Tag 16, field 2: kept only if 0 or a listed value.
					case 16: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 2000:
							case 2001:
							case 2002:
							case 2003:
							case 2004:
							case 2005:
							case 2006:
							case 3000:
								type = value;
								break;
						}
						break;
					}
					case 24: {
						type2 = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Page number and page size as int32 fields 1 and 2; both default to 0, which writeTo omits.
	 */
	public final static class PageRequest extends MessageNano {

		public int page;
		public int pageSize;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PageRequest() {
			clear();
		}

		public PageRequest clear() {
			page = 0;
			pageSize = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * A request for page 0 with size 0 encodes to nothing at all.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (page != 0) {
				output.writeInt32(1, page);
			}
			if (pageSize != 0) {
				output.writeInt32(2, pageSize);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (page != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, page);
			}
			if (pageSize != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, pageSize);
			}
			return size;
		}

		/**
		 * Any int32 is accepted for both values, including negatives.
		 */
		public PageRequest readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						page = input.readInt32();
						break;
					}
					case 16: {
						pageSize = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A repeated FriendInfo as field 1 plus a slot number as field 2.
	 */
	public final static class SlotData extends MessageNano {

		public FriendInfo[] data;
		public int slot;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public SlotData() {
			clear();
		}

		public SlotData clear() {
			data = FriendInfo.emptyArray();
			slot = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Entries are written before slot; a null entry is skipped in both write and size.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (data != null && data.length > 0) {
				for (int i = 0; i < data.length; i++) {
					FriendInfo element = data[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if (slot != 0) {
				output.writeInt32(2, slot);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (data != null && data.length > 0) {
				for (int i = 0; i < data.length; i++) {
					FriendInfo element = data[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if (slot != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, slot);
			}
			return size;
		}

		public SlotData readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Appends FriendInfo runs; each element is read with readMessage, which
					// confines the read to the element's length prefix so its fields cannot run
					// into the next entry.
					case 10: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = data == null ? 0 : data.length;
						FriendInfo[] newArray = new FriendInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(data, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new FriendInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new FriendInfo();
						input.readMessage(newArray[i]);
						data = newArray;
						break;
					}
					case 16: {
						slot = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A single filtered int32; the accepted set is -1 to 4.
	 */
	public final static class TypeRequest extends MessageNano {

		public int type;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public TypeRequest() {
			clear();
		}

		public TypeRequest clear() {
			type = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * type = -1 is nonzero, so it is written as a 10-byte sign-extended varint; readInt32
		 * truncates it back to -1, which the filter accepts.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (type != 0) {
				output.writeInt32(1, type);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, type);
			}
			return size;
		}

		public TypeRequest readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Values outside -1 to 4 are consumed and dropped; type stays at its prior
					// value, 0 after clear.
					case 8: {
						int value = input.readInt32();
						switch (value) {
							case -1:
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
								type = value;
								break;
						}
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A search type (0 to 4), an option (0 to 2) and a keyword.
	 */
	public final static class SearchRequest extends MessageNano {

		public int searchType;
		public int option;
		public String keyword;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public SearchRequest() {
			clear();
		}

		public SearchRequest clear() {
			searchType = 0;
			option = 0;
			keyword = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Fields 1 to 3 in order; an empty keyword is omitted.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (searchType != 0) {
				output.writeInt32(1, searchType);
			}
			if (option != 0) {
				output.writeInt32(2, option);
			}
			if (!keyword.equals("")) {
				output.writeString(3, keyword);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (searchType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, searchType);
			}
			if (option != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, option);
			}
			if (!keyword.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, keyword);
			}
			return size;
		}

		public SearchRequest readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
								searchType = value;
								break;
						}
						break;
					}
					// Tag 16 is field 2; option keeps only 0, 1 or 2.
					case 16: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
								option = value;
								break;
						}
						break;
					}
					case 26: {
						keyword = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A searchType with the same 0 to 4 filter as SearchRequest, a repeated UserProfile as field 2
	 * and a more-results flag. It is the element type of SearchResponse.list, hence its shared
	 * empty array.
	 */
	public final static class SearchResultPage extends MessageNano {

		private static volatile SearchResultPage[] _emptyArray;

		public static SearchResultPage[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SearchResultPage[0];
					}
				}
			}
			return _emptyArray;
		}

		public int searchType;
		public UserProfile[] friendList;
		public boolean hasMore;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public SearchResultPage() {
			clear();
		}

		public SearchResultPage clear() {
			searchType = 0;
			friendList = UserProfile.emptyArray();
			hasMore = false;
			cachedSize = -1;
			return this;
		}

		/**
		 * Field order 1, 2, 3; each non-null profile becomes its own tag-18 entry and hasMore is
		 * written only when true.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (searchType != 0) {
				output.writeInt32(1, searchType);
			}
			if (friendList != null && friendList.length > 0) {
				for (int i = 0; i < friendList.length; i++) {
					UserProfile element = friendList[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (hasMore) {
				output.writeBool(3, hasMore);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (searchType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, searchType);
			}
			if (friendList != null && friendList.length > 0) {
				for (int i = 0; i < friendList.length; i++) {
					UserProfile element = friendList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			if (hasMore) {
				size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
			}
			return size;
		}

		public SearchResultPage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
								searchType = value;
								break;
						}
						break;
					}
					// Tag 18 = (2 << 3) | 2; profile runs are appended to friendList.
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = friendList == null ? 0 : friendList.length;
						UserProfile[] newArray = new UserProfile[i + arrayLength];
						if (i != 0) {
							System.arraycopy(friendList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UserProfile();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new UserProfile();
						input.readMessage(newArray[i]);
						friendList = newArray;
						break;
					}
					case 24: {
						hasMore = input.readBool();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A searchType and a repeated SearchResultPage, so profiles sit two levels deep: response,
	 * page, profile.
	 */
	public final static class SearchResponse extends MessageNano {

		public int searchType;
		public SearchResultPage[] list;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public SearchResponse() {
			clear();
		}

		public SearchResponse clear() {
			searchType = 0;
			list = SearchResultPage.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * Each page's length prefix comes from its own size, which in turn sums its profiles.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (searchType != 0) {
				output.writeInt32(1, searchType);
			}
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					SearchResultPage element = list[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (searchType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, searchType);
			}
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					SearchResultPage element = list[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			return size;
		}

		public SearchResponse readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
								searchType = value;
								break;
						}
						break;
					}
					// Each page is decoded with readMessage into a fresh SearchResultPage, which
					// decodes its own profiles inside the page's length limit.
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = list == null ? 0 : list.length;
						SearchResultPage[] newArray = new SearchResultPage[i + arrayLength];
						if (i != 0) {
							System.arraycopy(list, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new SearchResultPage();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new SearchResultPage();
						input.readMessage(newArray[i]);
						list = newArray;
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A repeated UserProfile with two int32 index values, fields 2 and 3.
	 */
	public final static class FriendListPage extends MessageNano {

		public UserProfile[] list;
		public int currentIndex;
		public int nextIndex;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public FriendListPage() {
			clear();
		}

		public FriendListPage clear() {
			list = UserProfile.emptyArray();
			currentIndex = 0;
			nextIndex = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Profiles first, then the two indexes; indexes of 0 are omitted.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					UserProfile element = list[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if (currentIndex != 0) {
				output.writeInt32(2, currentIndex);
			}
			if (nextIndex != 0) {
				output.writeInt32(3, nextIndex);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					UserProfile element = list[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if (currentIndex != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, currentIndex);
			}
			if (nextIndex != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, nextIndex);
			}
			return size;
		}

		/**
		 * Tag 10 appends profiles; tags 16 and 24 overwrite the indexes.
		 */
		public FriendListPage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = list == null ? 0 : list.length;
						UserProfile[] newArray = new UserProfile[i + arrayLength];
						if (i != 0) {
							System.arraycopy(list, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new UserProfile();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						newArray[i] = new UserProfile();
						input.readMessage(newArray[i]);
						list = newArray;
						break;
					}
					case 16: {
						currentIndex = input.readInt32();
						break;
					}
					case 24: {
						nextIndex = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A single int32 index as field 1.
	 */
	public final static class PageIndex extends MessageNano {

		public int index;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PageIndex() {
			clear();
		}

		public PageIndex clear() {
			index = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * An index of 0 is not written.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (index != 0) {
				output.writeInt32(1, index);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (index != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, index);
			}
			return size;
		}

		/**
		 * Any int32 is accepted.
		 */
		public PageIndex readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						index = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A uint64 target id and an operation code filtered to 0 through 4.
	 */
	public final static class OperationRequest extends MessageNano {

		public long id;
		public int oper;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public OperationRequest() {
			clear();
		}

		public OperationRequest clear() {
			id = 0L;
			oper = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * The id is sent as uint64 bits; oper is a plain int32.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (id != 0L) {
				output.writeUInt64(1, id);
			}
			if (oper != 0) {
				output.writeInt32(2, oper);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (id != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
			}
			if (oper != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, oper);
			}
			return size;
		}

		public OperationRequest readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						id = input.readUInt64();
						break;
					}
					// Tag 16, field 2: oper keeps only 0 to 4.
					case 16: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
								oper = value;
								break;
						}
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Twenty-eight fields, mostly strings, plus one int32 and two bools. Field numbers run 1 to 28
	 * in declaration order.
	 */
	public final static class TitleStyle extends MessageNano {

		public int intimateType;
		public String name;
		public String onChairBackImageUrl;
		public String onChairBackImageUrlPc;
		public String onChairContentColor;
		public String onChairNameColor;
		public String animationSourceUrl;
		public String animationSourceUrlPc;
		public String zoneBackImageUrl;
		public String zoneBackImageUrlPc;
		public String zoneHeadImageFrameUrl;
		public String zoneHeadImageFrameUrlPc;
		public String zoneThemeColor;
		public String zoneValuesTextColor;
		public String zonePlayerNameColor;
		public String listBackImageUrl;
		public String listBackImageUrlPc;
		public String listHeadImageFrameUrl;
		public String listHeadImageFrameUrlPc;
		public String listTitleTextColor;
		public String listValuesTextColor;
		public String listProgressLightColor;
		public String listThemeColor;
		public String everBackImageUrl;
		public String everBackImageUrlPc;
		public boolean showRoomBanner;
		public String zoneBackImageUrlPcLarge;
		public boolean titleCanChange;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public TitleStyle() {
			clear();
		}

		/**
		 * Every string is reset to empty so writeTo's equals checks never meet null.
		 */
		public TitleStyle clear() {
			intimateType = 0;
			name = "";
			onChairBackImageUrl = "";
			onChairBackImageUrlPc = "";
			onChairContentColor = "";
			onChairNameColor = "";
			animationSourceUrl = "";
			animationSourceUrlPc = "";
			zoneBackImageUrl = "";
			zoneBackImageUrlPc = "";
			zoneHeadImageFrameUrl = "";
			zoneHeadImageFrameUrlPc = "";
			zoneThemeColor = "";
			zoneValuesTextColor = "";
			zonePlayerNameColor = "";
			listBackImageUrl = "";
			listBackImageUrlPc = "";
			listHeadImageFrameUrl = "";
			listHeadImageFrameUrlPc = "";
			listTitleTextColor = "";
			listValuesTextColor = "";
			listProgressLightColor = "";
			listThemeColor = "";
			everBackImageUrl = "";
			everBackImageUrlPc = "";
			showRoomBanner = false;
			zoneBackImageUrlPcLarge = "";
			titleCanChange = false;
			cachedSize = -1;
			return this;
		}

		/**
		 * Fields 16 to 28 need two-byte tags; otherwise the usual skip-if-default rule applies.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (intimateType != 0) {
				output.writeInt32(1, intimateType);
			}
			if (!name.equals("")) {
				output.writeString(2, name);
			}
			if (!onChairBackImageUrl.equals("")) {
				output.writeString(3, onChairBackImageUrl);
			}
			if (!onChairBackImageUrlPc.equals("")) {
				output.writeString(4, onChairBackImageUrlPc);
			}
			if (!onChairContentColor.equals("")) {
				output.writeString(5, onChairContentColor);
			}
			if (!onChairNameColor.equals("")) {
				output.writeString(6, onChairNameColor);
			}
			if (!animationSourceUrl.equals("")) {
				output.writeString(7, animationSourceUrl);
			}
			if (!animationSourceUrlPc.equals("")) {
				output.writeString(8, animationSourceUrlPc);
			}
			if (!zoneBackImageUrl.equals("")) {
				output.writeString(9, zoneBackImageUrl);
			}
			if (!zoneBackImageUrlPc.equals("")) {
				output.writeString(10, zoneBackImageUrlPc);
			}
			if (!zoneHeadImageFrameUrl.equals("")) {
				output.writeString(11, zoneHeadImageFrameUrl);
			}
			if (!zoneHeadImageFrameUrlPc.equals("")) {
				output.writeString(12, zoneHeadImageFrameUrlPc);
			}
			if (!zoneThemeColor.equals("")) {
				output.writeString(13, zoneThemeColor);
			}
			if (!zoneValuesTextColor.equals("")) {
				output.writeString(14, zoneValuesTextColor);
			}
			if (!zonePlayerNameColor.equals("")) {
				output.writeString(15, zonePlayerNameColor);
			}
			if (!listBackImageUrl.equals("")) {
				output.writeString(16, listBackImageUrl);
			}
			if (!listBackImageUrlPc.equals("")) {
				output.writeString(17, listBackImageUrlPc);
			}
			if (!listHeadImageFrameUrl.equals("")) {
				output.writeString(18, listHeadImageFrameUrl);
			}
			if (!listHeadImageFrameUrlPc.equals("")) {
				output.writeString(19, listHeadImageFrameUrlPc);
			}
			if (!listTitleTextColor.equals("")) {
				output.writeString(20, listTitleTextColor);
			}
			if (!listValuesTextColor.equals("")) {
				output.writeString(21, listValuesTextColor);
			}
			if (!listProgressLightColor.equals("")) {
				output.writeString(22, listProgressLightColor);
			}
			if (!listThemeColor.equals("")) {
				output.writeString(23, listThemeColor);
			}
			if (!everBackImageUrl.equals("")) {
				output.writeString(24, everBackImageUrl);
			}
			if (!everBackImageUrlPc.equals("")) {
				output.writeString(25, everBackImageUrlPc);
			}
			if (showRoomBanner) {
				output.writeBool(26, showRoomBanner);
			}
			if (!zoneBackImageUrlPcLarge.equals("")) {
				output.writeString(27, zoneBackImageUrlPcLarge);
			}
			if (titleCanChange) {
				output.writeBool(28, titleCanChange);
			}
			super.writeTo(output);
		}

		/**
		 * For listBackImageUrl = "abc", computeStringSize(16, ...) is 2 tag bytes + 1 length byte
		 * + 3 data bytes = 6.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (intimateType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, intimateType);
			}
			if (!name.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, name);
			}
			if (!onChairBackImageUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, onChairBackImageUrl);
			}
			if (!onChairBackImageUrlPc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, onChairBackImageUrlPc);
			}
			if (!onChairContentColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5, onChairContentColor);
			}
			if (!onChairNameColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6, onChairNameColor);
			}
			if (!animationSourceUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(7, animationSourceUrl);
			}
			if (!animationSourceUrlPc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(8, animationSourceUrlPc);
			}
			if (!zoneBackImageUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(9, zoneBackImageUrl);
			}
			if (!zoneBackImageUrlPc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(10, zoneBackImageUrlPc);
			}
			if (!zoneHeadImageFrameUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(11, zoneHeadImageFrameUrl);
			}
			if (!zoneHeadImageFrameUrlPc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(12, zoneHeadImageFrameUrlPc);
			}
			if (!zoneThemeColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(13, zoneThemeColor);
			}
			if (!zoneValuesTextColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(14, zoneValuesTextColor);
			}
			if (!zonePlayerNameColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(15, zonePlayerNameColor);
			}
			if (!listBackImageUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(16, listBackImageUrl);
			}
			if (!listBackImageUrlPc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(17, listBackImageUrlPc);
			}
			if (!listHeadImageFrameUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(18, listHeadImageFrameUrl);
			}
			if (!listHeadImageFrameUrlPc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(19, listHeadImageFrameUrlPc);
			}
			if (!listTitleTextColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(20, listTitleTextColor);
			}
			if (!listValuesTextColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(21, listValuesTextColor);
			}
			if (!listProgressLightColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(22, listProgressLightColor);
			}
			if (!listThemeColor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(23, listThemeColor);
			}
			if (!everBackImageUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(24, everBackImageUrl);
			}
			if (!everBackImageUrlPc.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(25, everBackImageUrlPc);
			}
			if (showRoomBanner) {
				size += CodedOutputByteBufferNano.computeBoolSize(26, showRoomBanner);
			}
			if (!zoneBackImageUrlPcLarge.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(27, zoneBackImageUrlPcLarge);
			}
			if (titleCanChange) {
				size += CodedOutputByteBufferNano.computeBoolSize(28, titleCanChange);
			}
			return size;
		}

		/**
		 * Each string field's tag is (number << 3) | 2, each bool's (number << 3) | 0; any other
		 * tag is skipped.
		 */
		public TitleStyle readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						intimateType = input.readInt32();
						break;
					}
					case 18: {
						name = input.readString();
						break;
					}
					case 26: {
						onChairBackImageUrl = input.readString();
						break;
					}
					case 34: {
						onChairBackImageUrlPc = input.readString();
						break;
					}
					case 42: {
						onChairContentColor = input.readString();
						break;
					}
					case 50: {
						onChairNameColor = input.readString();
						break;
					}
					case 58: {
						animationSourceUrl = input.readString();
						break;
					}
					case 66: {
						animationSourceUrlPc = input.readString();
						break;
					}
					case 74: {
						zoneBackImageUrl = input.readString();
						break;
					}
					case 82: {
						zoneBackImageUrlPc = input.readString();
						break;
					}
					case 90: {
						zoneHeadImageFrameUrl = input.readString();
						break;
					}
					case 98: {
						zoneHeadImageFrameUrlPc = input.readString();
						break;
					}
					case 106: {
						zoneThemeColor = input.readString();
						break;
					}
					case 114: {
						zoneValuesTextColor = input.readString();
						break;
					}
					case 122: {
						zonePlayerNameColor = input.readString();
						break;
					}
					// Tag 130 = (16 << 3) | 2, the first two-byte tag in this switch.
					case 130: {
						listBackImageUrl = input.readString();
						break;
					}
					case 138: {
						listBackImageUrlPc = input.readString();
						break;
					}
					case 146: {
						listHeadImageFrameUrl = input.readString();
						break;
					}
					case 154: {
						listHeadImageFrameUrlPc = input.readString();
						break;
					}
					case 162: {
						listTitleTextColor = input.readString();
						break;
					}
					case 170: {
						listValuesTextColor = input.readString();
						break;
					}
					case 178: {
						listProgressLightColor = input.readString();
						break;
					}
					case 186: {
						listThemeColor = input.readString();
						break;
					}
					case 194: {
						everBackImageUrl = input.readString();
						break;
					}
					case 202: {
						everBackImageUrlPc = input.readString();
						break;
					}
					// Tag 208 = (26 << 3) | 0, a varint bool.
					case 208: {
						showRoomBanner = input.readBool();
						break;
					}
					// Tag 218 = (27 << 3) | 2, a string.
					case 218: {
						zoneBackImageUrlPcLarge = input.readString();
						break;
					}
					// Tag 224 = (28 << 3) | 0, the second bool.
					case 224: {
						titleCanChange = input.readBool();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * An int-to-string map as field 1, a repeated string as field 2 and an int32 as field 3.
	 */
	public final static class CustomMessageSet extends MessageNano {

		/**
		 * Null after clear rather than an empty map; writeTo and computeSerializedSize skip it
		 * when null.
		 */
		public Map<Integer, String> list;
		public String[] systemContent;
		public int customSize;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public CustomMessageSet() {
			clear();
		}

		public CustomMessageSet clear() {
			list = null;
			systemContent = WireFormatNano.EMPTY_STRING_ARRAY;
			customSize = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (list != null) {
				// Writes each map entry as a field-1 nested message whose key has descriptor type
				// 5 (int32) and value type 9 (string), matching the 5 and 9 given to
				// computeMapFieldSize and mergeMapEntry.
				InternalNano.serializeMapField(output, list, 1, 5, 9);
			}
			// Null strings are skipped, and computeSerializedSize counts only the non-null ones.
			if (systemContent != null && systemContent.length > 0) {
				for (int i = 0; i < systemContent.length; i++) {
					String element = systemContent[i];
					if (element != null) {
						output.writeString(2, element);
					}
				}
			}
			if (customSize != 0) {
				output.writeInt32(3, customSize);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (list != null) {
				size += InternalNano.computeMapFieldSize(list, 1, 5, 9);
			}
			if (systemContent != null && systemContent.length > 0) {
				// Adds the strings' untagged sizes, then one tag byte per non-null string since
				// tag 18 fits in one byte. For ["a", null, "bc"]: (1 + 1) + (1 + 2) = 5 data
				// bytes, plus 2 tags = 7.
				int dataSize = 0;
				int notNullCount = 0;
				for (int i = 0; i < systemContent.length; i++) {
					String element = systemContent[i];
					if (element != null) {
						notNullCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				size += 1 * notNullCount;
			}
			if (customSize != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, customSize);
			}
			return size;
		}

		public CustomMessageSet readFrom(CodedInputByteBufferNano input) throws IOException {
			// Fetched once per call and reused for every map entry read below.
			MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// Each entry is a nested message with the key at tag 8 and the value at
						// tag 18; the map returned by mergeMapEntry is stored back into list,
						// which is null after clear.
						list = InternalNano.mergeMapEntry(input, list, mapFactory, 5, 9, null, 8, 18);
						break;
					}
					case 18: {
						// Repeated strings are appended in runs like the message arrays, but read
						// directly with readString since no nested message is built.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = systemContent == null ? 0 : systemContent.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0) {
							System.arraycopy(systemContent, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readString();
							input.readTag();
						}
						newArray[i] = input.readString();
						systemContent = newArray;
						break;
					}
					case 24: {
						customSize = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}

	}

	/**
	 * An int32 id as field 1 and a string as field 2. TextMessage2 holds the same two values with
	 * the numbers swapped, so bytes of one do not land in the matching fields of the other.
	 */
	public final static class ContentMessage extends MessageNano {

		public int id;
		public String content;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public ContentMessage() {
			clear();
		}

		public ContentMessage clear() {
			id = 0;
			content = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Omits id when 0 and content when empty.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (id != 0) {
				output.writeInt32(1, id);
			}
			if (!content.equals("")) {
				output.writeString(2, content);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (id != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, id);
			}
			if (!content.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, content);
			}
			return size;
		}

		/**
		 * Tag 8 reads id and tag 18 reads content.
		 */
		public ContentMessage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						id = input.readInt32();
						break;
					}
					case 18: {
						content = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Content as field 1 and id as field 2; the string field has the same number and type as
	 * TextMessage's only field.
	 */
	public final static class TextMessage2 extends MessageNano {

		public String content;
		public int id;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public TextMessage2() {
			clear();
		}

		public TextMessage2 clear() {
			content = "";
			id = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Content is written first, following field-number order.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!content.equals("")) {
				output.writeString(1, content);
			}
			if (id != 0) {
				output.writeInt32(2, id);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!content.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, content);
			}
			if (id != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, id);
			}
			return size;
		}

		/**
		 * Tag 10 reads content and tag 16 reads id.
		 */
		public TextMessage2 readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						content = input.readString();
						break;
					}
					case 16: {
						id = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A content string, an int64 sender id, the sender's name and an int64 room id, fields 1 to 4.
	 */
	public final static class RoomChatMessage extends MessageNano {

		public String content;
		public long playerId;
		public String playerName;
		public long roomId;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public RoomChatMessage() {
			clear();
		}

		public RoomChatMessage clear() {
			content = "";
			playerId = 0L;
			playerName = "";
			roomId = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * Each field is omitted at its default, so a message with only content set costs the
		 * content's tag, length and bytes.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!content.equals("")) {
				output.writeString(1, content);
			}
			if (playerId != 0L) {
				output.writeInt64(2, playerId);
			}
			if (!playerName.equals("")) {
				output.writeString(3, playerName);
			}
			if (roomId != 0L) {
				output.writeInt64(4, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!content.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, content);
			}
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, playerId);
			}
			if (!playerName.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, playerName);
			}
			if (roomId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(4, roomId);
			}
			return size;
		}

		/**
		 * Tags 10, 16, 26 and 32 map to fields 1 to 4.
		 */
		public RoomChatMessage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						content = input.readString();
						break;
					}
					case 16: {
						playerId = input.readInt64();
						break;
					}
					case 26: {
						playerName = input.readString();
						break;
					}
					case 32: {
						roomId = input.readInt64();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A message type filtered to 0, 1 or 2, a text and an int64 target id.
	 */
	public final static class ChatMessage extends MessageNano {

		public int msgType;
		public String msg;
		public long toPlayerId;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public ChatMessage() {
			clear();
		}

		public ChatMessage clear() {
			msgType = 0;
			msg = "";
			toPlayerId = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * msgType is written whenever nonzero, even if readFrom would drop it.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (msgType != 0) {
				output.writeInt32(1, msgType);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			if (toPlayerId != 0L) {
				output.writeInt64(3, toPlayerId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (msgType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, msgType);
			}
			if (!msg.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, msg);
			}
			if (toPlayerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, toPlayerId);
			}
			return size;
		}

		public ChatMessage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag 8, field 1: msgType values outside 0 to 2 are dropped.
					case 8: {
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
								msgType = value;
								break;
						}
						break;
					}
					case 18: {
						msg = input.readString();
						break;
					}
					case 24: {
						toPlayerId = input.readInt64();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * An int64 player id and a text, fields 1 and 2.
	 */
	public final static class PlayerMessage extends MessageNano {

		public long playerId;
		public String msg;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public PlayerMessage() {
			clear();
		}

		public PlayerMessage clear() {
			playerId = 0L;
			msg = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Omits a zero id and an empty text.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (playerId != 0L) {
				output.writeInt64(1, playerId);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (playerId != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
			}
			if (!msg.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, msg);
			}
			return size;
		}

		/**
		 * Tag 8 reads the id and tag 18 the text.
		 */
		public PlayerMessage readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						playerId = input.readInt64();
						break;
					}
					case 18: {
						msg = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A uint64 id and a name, fields 1 and 2.
	 */
	public final static class NamedEntry extends MessageNano {

		public long id;
		public String name;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public NamedEntry() {
			clear();
		}

		public NamedEntry clear() {
			id = 0L;
			name = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * The id goes out as uint64 bits, so a negative long takes 10 bytes.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (id != 0L) {
				output.writeUInt64(1, id);
			}
			if (!name.equals("")) {
				output.writeString(2, name);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (id != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
			}
			if (!name.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, name);
			}
			return size;
		}

		/**
		 * Reads the id with readUInt64 to match writeTo.
		 */
		public NamedEntry readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 8: {
						id = input.readUInt64();
						break;
					}
					case 18: {
						name = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * Two strings, fields 1 and 2; each is omitted when empty.
	 */
	public final static class HeartbeatConfig extends MessageNano {

		public String heartbeatMan;
		public String heartbeatWoman;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public HeartbeatConfig() {
			clear();
		}

		public HeartbeatConfig clear() {
			heartbeatMan = "";
			heartbeatWoman = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes the two strings in field order.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!heartbeatMan.equals("")) {
				output.writeString(1, heartbeatMan);
			}
			if (!heartbeatWoman.equals("")) {
				output.writeString(2, heartbeatWoman);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!heartbeatMan.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, heartbeatMan);
			}
			if (!heartbeatWoman.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, heartbeatWoman);
			}
			return size;
		}

		/**
		 * Tags 10 and 18 read the two strings.
		 */
		public HeartbeatConfig readFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						heartbeatMan = input.readString();
						break;
					}
					case 18: {
						heartbeatWoman = input.readString();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

	/**
	 * A map from int32 keys to TitleStyle values as field 1, plus three int32 settings.
	 */
	public final static class TitleConfig extends MessageNano {

		/**
		 * Null after clear; only entries actually read from the input populate it.
		 */
		public Map<Integer, TitleStyle> list;
		public int changeTitleMinLevel;
		public int changeTitleGold;
		public int titleMaxLen;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFrom(input);
		}

		public TitleConfig() {
			clear();
		}

		public TitleConfig clear() {
			list = null;
			changeTitleMinLevel = 0;
			changeTitleGold = 0;
			titleMaxLen = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (list != null) {
				// Value type 11 marks the map values as messages, so each TitleStyle is written
				// nested inside its entry with its own length prefix.
				InternalNano.serializeMapField(output, list, 1, 5, 11);
			}
			if (changeTitleMinLevel != 0) {
				output.writeInt32(2, changeTitleMinLevel);
			}
			if (changeTitleGold != 0) {
				output.writeInt32(3, changeTitleGold);
			}
			if (titleMaxLen != 0) {
				output.writeInt32(4, titleMaxLen);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (list != null) {
				// The map's size depends on each TitleStyle's own size, so their
				// computeSerializedSize must stay accurate.
				size += InternalNano.computeMapFieldSize(list, 1, 5, 11);
			}
			if (changeTitleMinLevel != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, changeTitleMinLevel);
			}
			if (changeTitleGold != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, changeTitleGold);
			}
			if (titleMaxLen != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, titleMaxLen);
			}
			return size;
		}

		public TitleConfig readFrom(CodedInputByteBufferNano input) throws IOException {
			MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// A new TitleStyle is built for every entry and handed to mergeMapEntry to
						// decode that entry's value into.
						list = InternalNano.mergeMapEntry(input, list, mapFactory, 5, 11, new TitleStyle(), 8, 18);
						break;
					}
					case 16: {
						changeTitleMinLevel = input.readInt32();
						break;
					}
					case 24: {
						changeTitleGold = input.readInt32();
						break;
					}
					case 32: {
						titleMaxLen = input.readInt32();
						break;
					}
					default:
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}
	}

    /**
     * A repeated int32 as field 1 and three int32 values as fields 2 to 4. Fields 2 and 3 hold
     * gold and minimum level, the reverse of TitleConfig, so the two are not interchangeable on
     * the wire.
     */
    public static final class EmptyClose extends MessageNano {
        /**
         * Not null after clear; decoding appends, and both packed and unpacked encodings feed this
         * same array.
         */
        public int[] list;
        public int changeTitleGold;
        public int changeTitleMinLevel;
        public int titleMaxLen;
        public EmptyClose() { clear(); }
        public EmptyClose clear() {
            list = WireFormatNano.EMPTY_INT_ARRAY;
            changeTitleGold = 0;
            changeTitleMinLevel = 0;
            titleMaxLen = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * Writes list unpacked: one tag-8 varint per element, zeros included. For {1, 300}: 1 + 1
         * bytes, then 1 + 2 bytes, 5 in all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (list != null) for (int e : list) output.writeInt32(1, e);
            if (changeTitleGold != 0) output.writeInt32(2, changeTitleGold);
            if (changeTitleMinLevel != 0) output.writeInt32(3, changeTitleMinLevel);
            if (titleMaxLen != 0) output.writeInt32(4, titleMaxLen);
            super.writeTo(output);
        }
        /**
         * Mirrors the unpacked form writeTo uses, summing a tag plus a varint per element.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null) for (int e : list) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            if (changeTitleGold != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, changeTitleGold);
            if (changeTitleMinLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, changeTitleMinLevel);
            if (titleMaxLen != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, titleMaxLen);
            return size;
        }
        /**
         * Decodes directly in mergeFrom and returns the concrete type; there is no separate
         * readFrom. Field 1 is accepted both as separate varints (tag 8) and as one packed block
         * (tag 10).
         */
        @Override
        public EmptyClose mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Counts consecutive tag-8 values including the current one; the loop reads
                    // each and consumes the following tag for all but the last, so n = 3 calls
                    // readTag after the first two reads only.
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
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
                case 10: {
                    // Tag 10 is field 1 with wire type 2: a length followed by back-to-back
                    // varints. pushLimit stops reads at the block's end and returns the outer
                    // limit for popLimit to restore.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int n = 0;
                    // The first pass only counts varints up to the limit, so a block of three
                    // one-byte values gives n = 3; rewinding then lets the second pass read the
                    // same values into the array.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        n++;
                    }
                    input.rewindToPosition(startPos);
                    int i = list == null ? 0 : list.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(list, 0, a, 0, i);
                    for (; i < a.length; i++) a[i] = input.readInt32();
                    list = a;
                    // The enclosing limit is restored only after both passes; restoring it earlier
                    // would let either loop run past the block.
                    input.popLimit(limit);
                    break;
                }
                // Field 2 is gold, field 3 minimum level and field 4 maximum length; each
                // overwrites on repeat.
                case 16:
                    changeTitleGold = input.readInt32();
                    break;
                case 24:
                    changeTitleMinLevel = input.readInt32();
                    break;
                case 32:
                    titleMaxLen = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * Only a repeated int32 as field 1, decoded like EmptyClose's list: unpacked at tag 8, packed
     * at tag 10.
     */
    public static final class EmptyLeaveResponse extends MessageNano {
        public int[] list;
        public EmptyLeaveResponse() { clear(); }
        public EmptyLeaveResponse clear() {
            list = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }
        /**
         * An empty array writes nothing, so an empty list and an absent one encode identically.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (list != null) for (int e : list) output.writeInt32(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null) for (int e : list) size += CodedOutputByteBufferNano.computeInt32Size(1, e);
            return size;
        }
        /**
         * Returns this on end of input or on a group end; other tags are skipped.
         */
        @Override
        public EmptyLeaveResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int n = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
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
                // A packed block of length 2 holding 5 and 7, appended to an existing list of 1,
                // gives an array of 3: the old value, then 5, then 7.
                case 10: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int n = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        n++;
                    }
                    input.rewindToPosition(startPos);
                    int i = list == null ? 0 : list.length;
                    int[] a = new int[i + n];
                    if (i != 0) System.arraycopy(list, 0, a, 0, i);
                    for (; i < a.length; i++) a[i] = input.readInt32();
                    list = a;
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

    /**
     * No fields and no writeTo or size override; decoding skips everything, like the fieldless
     * messages earlier, but with the loop placed directly in mergeFrom.
     */
    public static final class EmptyRefresh extends MessageNano {
        public EmptyRefresh() { clear(); }
        public EmptyRefresh clear() {
            cachedSize = -1;
            return this;
        }
        /**
         * Every non-zero tag is unknown and skipped; the method returns this at tag 0 or a group
         * end.
         */
        @Override
        public EmptyRefresh mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    /**
     * Optional RoomInvite as field 1, laid out exactly like RoomInviteWrapper, so bytes from one
     * decode into the other.
     */
    public static final class MessageWrapper extends MessageNano {
        public RoomInvite msg;
        public MessageWrapper() { clear(); }
        public MessageWrapper clear() {
            msg = null;
            cachedSize = -1;
            return this;
        }
        /**
         * A null msg writes nothing; a present one writes tag 10, its length and its bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (msg != null) output.writeMessage(1, msg);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msg != null) size += CodedOutputByteBufferNano.computeMessageSize(1, msg);
            return size;
        }
        @Override
        public MessageWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // A present msg is merged into rather than replaced, so clear must run first to
                // decode a new invite from scratch.
                case 10:
                    if (msg == null) msg = new RoomInvite();
                    input.readMessage(msg);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * A single string as field 1. SignatureMessage bytes decode here unchanged, and TextMessage2
     * bytes decode too, with its id field skipped as unknown.
     */
    public static final class TextMessage extends MessageNano {
        public String content;
        public TextMessage() { clear(); }
        public TextMessage clear() {
            content = "";
            cachedSize = -1;
            return this;
        }
        /**
         * An empty content writes nothing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!content.equals("")) output.writeString(1, content);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!content.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, content);
            return size;
        }
        /**
         * Tag 10 is the only known tag; anything else, such as a field-2 varint at tag 16, is
         * skipped.
         */
        @Override
        public TextMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    content = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
