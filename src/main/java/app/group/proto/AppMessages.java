/*
 * Holds the app's protobuf message types as nested classes, and each class turns its public fields
 * into protobuf binary wire format and back through the protobuf nano runtime. The classes share
 * one cycle. The constructor calls reset or clear to give every field its default. writeTo emits
 * only fields that differ from that default. computeSerializedSize predicts exactly those bytes,
 * and parseFrom or mergeFrom reads key-value records until the input ends. List messages such as
 * UserList and RoomCardList wrap arrays of entry types, and several entries nest others, so one
 * outer parse walks the whole tree through readMessage. Many integer fields are range-checked
 * while parsing, and unknown keys are skipped.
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

/**
 * APP使用的消息定义
 */
public interface AppMessages {
	/** 底部Tab栏配置项
	 */
	public final static class TabItem extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 4, a plain int32 varint. parseFrom keeps only 0 through 5, so a larger number such
		 * as 9 is consumed and ignored. The previous value stays, which after reset is 0. writeTo
		 * still sends any nonzero value, so only 0 to 5 survive a round trip.
		 */
		public int tabType;  // = Tab类型
		/**
		 * Field 5, written only when true. A false value costs no bytes, and the reader gets false
		 * from reset anyway.
		 */
		public boolean isDefault;  // = 是否默认打开的TAB
		/**
		 * Fields 1 to 3 are strings that are written only when non-empty. reset sets them to ""
		 * because writeTo and computeSerializedSize call equals on them directly, so they must
		 * stay non-null.
		 */
		public String tabName;  // = Tab显示名称
		public String tabImg;  // = 正常场景下Tab图标URL
		public String tabImgActivated;  // = 激活状态下Tab图标URL

		/**
		 * One zero-length TabItem array shared by every caller of emptyArray. It is volatile so
		 * that a thread seeing it non-null also sees the finished array.
		 */
		private static volatile TabItem[] emptyCache;

		/**
		 * Double-checked lazy creation. The first null test avoids the lock on every later call.
		 * The second test, made under the runtime's shared LAZY_INIT_LOCK, stops two racing
		 * threads from each storing a different array. TabConfig.reset points tabList here, so "no
		 * tabs" is an array of length 0 rather than null.
		 */
		public static TabItem[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new TabItem[0];
					}
				}
			}
			return emptyCache;
		}

		/**
		 * Calls reset so that a new instance already holds the defaults parseFrom depends on. Any
		 * field missing from the input keeps that default.
		 */
		public TabItem() {
			super();
			reset();
		}

		/**
		 * Restores each field's default and sets cachedSize to -1, the runtime's marker that the
		 * serialized size has not been computed. Without that, a size cached before the reset
		 * would describe bytes the fields no longer produce. Returns this so calls can be chained.
		 */
		public TabItem reset() {
			tabName = "";
			tabImg = "";
			tabImgActivated = "";
			tabType = 0;
			isDefault = false;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in number order, 1 to 5, and skips defaults. It must agree field for field
		 * with computeSerializedSize. When this message is nested, the parent writes its length
		 * prefix from the cached computed size before calling writeTo, and any mismatch corrupts
		 * the surrounding bytes.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// writeString(1, ...) emits key (1 << 3) | 2 = 10, then a length varint, then the
			// UTF-8 bytes. A name "Home" therefore costs 1 + 1 + 4 = 6 bytes.
			if (!this.tabName.equals("")) {
				output.writeString(1, this.tabName);
			}
			if (!this.tabImg.equals("")) {
				output.writeString(2, this.tabImg);
			}
			if (!this.tabImgActivated.equals("")) {
				output.writeString(3, this.tabImgActivated);
			}
			// A zero tabType is left out. The reader's reset supplies 0, so an omitted field and
			// an explicit zero decode the same.
			if (this.tabType != 0) {
				output.writeInt32(4, this.tabType);
			}
			if (this.isDefault) {
				output.writeBool(5, this.isDefault);
			}
			super.writeTo(output);
		}

		/**
		 * Sums the same conditional terms as writeTo. For example, tabName "Home" (6 bytes) plus
		 * isDefault true (key 40 and one value byte, 2 bytes) gives 8. The base call adds whatever
		 * MessageNano itself contributes.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.tabName.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(1, this.tabName);
			}
			if (!this.tabImg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.tabImg);
			}
			if (!this.tabImgActivated.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.tabImgActivated);
			}
			if (this.tabType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(4, this.tabType);
			}
			if (this.isDefault) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(5, this.isDefault);
			}
			return size;
		}

		/**
		 * The runtime's parsing entry point. It forwards to parseFrom, which merges into the
		 * current field values rather than starting from defaults.
		 */
		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Reads keys until the input ends. Each key is field number << 3 | wire type, so 10 is
		 * field 1 length-delimited, 32 is field 4 varint and 40 is field 5 varint. Fields that do
		 * not appear keep their current values. A field that appears twice keeps the last value
		 * read.
		 */
		public TabItem parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// readTag returns 0 at the end of the input, or at the end of the length limit
				// when this message is being read as a nested field. That finishes the message.
				case 0: {
					return this;
				}
				case 10: {
					this.tabName = input.readString();
					continue;
				}
				case 18: {
					this.tabImg = input.readString();
					continue;
				}
				case 26: {
					this.tabImgActivated = input.readString();
					continue;
				}
				case 32: {
					int value = input.readInt32();
					// Inside this inner switch, break leaves only the switch and reaches the
					// continue below it. The default branch's continue jumps straight to the next
					// pass of the while loop. Either way the varint has been consumed, but only
					// listed values are stored.
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						this.tabType = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 40: {
					this.isDefault = input.readBool();
					continue;
				}
				// Keys not handled above are skipped by parseUnknownField, so records with other
				// field numbers do not stop parsing. A false return, given for an end-group key,
				// ends this message.
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 底部Tab栏配置
	 */
	public final static class TabConfig extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated field 1. Each element is a separate key-length-message record, and reset starts
		 * it as the shared empty array.
		 */
		public TabItem[] tabList;  // = Tab对象的列表
		/**
		 * Field 2, written only when true.
		 */
		public boolean rememberChoose;  // = 是否记住用户选择

		public TabConfig() {
			super();
			reset();
		}

		/**
		 * Uses TabItem.emptyArray instead of null, so the write loops see length 0 and the
		 * parser's copy step starts from 0 existing elements.
		 */
		public TabConfig reset() {
			tabList = TabItem.emptyArray();
			rememberChoose = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Each non-null element becomes its own record with key 10. Null slots are skipped, so
			// an array {a, null, b} reads back as {a, b}, with length 2.
			if (this.tabList != null && this.tabList.length > 0) {
				for (int i = 0; i < this.tabList.length; i++) {
					TabItem element = this.tabList[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if (this.rememberChoose) {
				output.writeBool(2, this.rememberChoose);
			}
			super.writeTo(output);
		}

		/**
		 * computeMessageSize counts the key, the length prefix and the element's size. It does
		 * this through the element's getSerializedSize, which also refreshes that element's
		 * cachedSize. writeMessage later reads the cached value, so the size pass must run before
		 * writing, as the runtime's serialization does.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.tabList != null && this.tabList.length > 0) {
				for (int i = 0; i < this.tabList.length; i++) {
					TabItem element = this.tabList[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			if (this.rememberChoose) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(2, this.rememberChoose);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public TabConfig parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// getRepeatedFieldArrayLength counts how many consecutive records carry key 10,
				// starting with the one whose key was just read, then rewinds the input. The whole
				// run can therefore go into one new array instead of growing it record by record.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					// Existing elements are kept and the run is appended after them. Parsing twice
					// into one instance without reset doubles the list.
					int i = this.tabList == null ? 0 : this.tabList.length;
					TabItem[] newArray = new TabItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.tabList, 0, newArray, 0, i);
					}
					// Every element but the last is followed by readTag, which consumes the next
					// key, already known to be 10 from the count. The last element is read without
					// consuming a key, so the outer loop's readTag sees whatever key ended the
					// run. Example: 2 existing tabs and a run of 3 gives an array of 5, with
					// indices 2 and 3 filled in the loop and 4 afterwards.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new TabItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new TabItem();
					input.readMessage(newArray[i]);
					this.tabList = newArray;
					continue;
				}
				// Key 16 is field 2 as a varint.
				case 16: {
					this.rememberChoose = input.readBool();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 空消息
	 */
	public final static class EmptyRequest extends com.google.protobuf.nano.MessageNano {


		/**
		 * Carries no fields. The constructor only runs reset so the size cache starts unset.
		 */
		public EmptyRequest() {
			super();
			reset();
		}

		/**
		 * Only cachedSize needs clearing, because there are no fields to restore.
		 */
		public EmptyRequest reset() {
			cachedSize = -1;
			return this;
		}

		/**
		 * writeTo and computeSerializedSize are not overridden, so those calls use the MessageNano
		 * versions. Parsing goes through parseFrom below.
		 */
		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Every non-zero key reaches the default branch and is skipped, so a payload of any
		 * content parses into an instance that holds nothing.
		 */
		public EmptyRequest parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 空消息
	 */
	public final static class EmptyResponse extends com.google.protobuf.nano.MessageNano {


		/**
		 * Same shape as EmptyRequest: no fields, and the constructor resets only the size cache.
		 */
		public EmptyResponse() {
			super();
			reset();
		}

		/**
		 * Clears the size cache so a later getSerializedSize recomputes it.
		 */
		public EmptyResponse reset() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Delegates to parseFrom, which consumes the input without storing anything.
		 */
		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Any records present are skipped one by one until readTag returns 0.
		 */
		public EmptyResponse parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 空消息
	 */
	public final static class EmptyAck extends com.google.protobuf.nano.MessageNano {


		/**
		 * A field-less message like EmptyRequest and EmptyResponse. Its constructor and reset only
		 * clear the size cache.
		 */
		public EmptyAck() {
			super();
			reset();
		}

		/**
		 * cachedSize -1 is the only state to restore.
		 */
		public EmptyAck reset() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Forwards to parseFrom so the runtime's merge calls reach the skip loop below.
		 */
		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Reads and discards each record, returning on key 0 or on a false result from
		 * parseUnknownField.
		 */
		public EmptyAck parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 距离
	 */
	public final static class Distance extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a plain int32 varint. A negative value is sign-extended and costs 10 bytes, so
		 * a value of -1 plus its key takes 11.
		 */
		public int distances;  // = 距离
		/**
		 * Field 2, a plain int64 varint with key 16, written only when nonzero.
		 */
		public long friendId;

		public Distance() {
			super();
			reset();
		}

		public Distance reset() {
			distances = 0;
			friendId = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Zero values are skipped in both this method and computeSerializedSize, which keeps
			// the two in step.
			if (this.distances != 0) {
				output.writeInt32(1, this.distances);
			}
			if (this.friendId != 0L) {
				output.writeInt64(2, this.friendId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.distances != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.distances);
			}
			if (this.friendId != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(2, this.friendId);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Key 8 is field 1 and key 16 is field 2, both varints. Any other key is skipped.
		 */
		public Distance parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.distances = input.readInt32();
					continue;
				}
				case 16: {
					this.friendId = input.readInt64();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 好友ID
	 */
	public final static class FriendRequest extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, an int64 varint with key 8. An id of 0 is never written, so it reads back as
		 * the reset default, 0.
		 */
		public long friendId;  // = 好友ID

		public FriendRequest() {
			super();
			reset();
		}

		public FriendRequest reset() {
			friendId = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// The only field. An instance with friendId 0 serializes to zero bytes from this
			// class.
			if (this.friendId != 0L) {
				output.writeInt64(1, this.friendId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.friendId != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(1, this.friendId);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Reads field 1 from key 8. A repeated key 8 overwrites the earlier value.
		 */
		public FriendRequest parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.friendId = input.readInt64();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 刷新间隔
	 */
	public final static class PollInterval extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, an int32 varint, stored as read with no range check.
		 */
		public int interval;  // = 刷新间隔

		public PollInterval() {
			super();
			reset();
		}

		public PollInterval reset() {
			interval = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Left out when 0, so a receiver cannot tell an explicit 0 from a missing value.
			if (this.interval != 0) {
				output.writeInt32(1, this.interval);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.interval != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.interval);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Key 8 carries the interval. Other keys are skipped.
		 */
		public PollInterval parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.interval = input.readInt32();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 位置信息
	 */
	public final static class LocationWrapper extends com.google.protobuf.nano.MessageNano {
		/**
		 * Nested message, field 1. reset sets it to null rather than an empty LocationInfo, so
		 * writeTo can tell "absent" from "present but empty".
		 */
		public LocationInfo info;  // = 用户位置信息

		public LocationWrapper() {
			super();
			reset();
		}

		public LocationWrapper reset() {
			info = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// A non-null but empty LocationInfo is still written as key 10 plus length 0, which is
			// 2 bytes. The reader then ends up with a non-null info whose fields are all defaults.
			if (this.info != null) {
				output.writeMessage(1, this.info);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.info != null) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(1, this.info);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public LocationWrapper parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// If info already exists, readMessage merges into it instead of replacing it. A
				// second field-1 record overwrites only the fields it carries, and the rest remain
				// from the first.
				case 10: {
					if (this.info == null) {
						this.info = new LocationInfo();
					}
					input.readMessage(this.info);
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 位置信息
	 */
	public final static class LocationInfo extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a double sent as fixed 64 bits with wire type 1, which makes its key 9. Each
		 * double that is written costs 9 bytes.
		 */
		public double latitude;  // = 纬度
		public double longitude;  // = 经度
		/**
		 * Fields 3 to 6 are strings that are written only when non-empty. They must stay non-null
		 * because equals is called on them.
		 */
		public String province;  // = 省份
		public String municipality;  // = 市辖
		public String county;  // = 区县
		public String addressDetail;  // = 详细地址

		public LocationInfo() {
			super();
			reset();
		}

		public LocationInfo reset() {
			latitude = 0D;
			longitude = 0D;
			province = "";
			municipality = "";
			county = "";
			addressDetail = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Compares bit patterns instead of using ==. -0.0 has different bits from 0.0, so it
			// is written and keeps its sign, while a plain == test would treat it as zero and drop
			// it. NaN is also written.
			if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0D)) {
				output.writeDouble(1, this.latitude);
			}
			if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0D)) {
				output.writeDouble(2, this.longitude);
			}
			if (!this.province.equals("")) {
				output.writeString(3, this.province);
			}
			if (!this.municipality.equals("")) {
				output.writeString(4, this.municipality);
			}
			if (!this.county.equals("")) {
				output.writeString(5, this.county);
			}
			if (!this.addressDetail.equals("")) {
				output.writeString(6, this.addressDetail);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// The same bit test as writeTo, so the predicted size includes a negative-zero or NaN
			// coordinate exactly when writeTo sends one.
			if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0D)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeDoubleSize(1, this.latitude);
			}
			if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0D)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeDoubleSize(2, this.longitude);
			}
			if (!this.province.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.province);
			}
			if (!this.municipality.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.municipality);
			}
			if (!this.county.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(5, this.county);
			}
			if (!this.addressDetail.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(6, this.addressDetail);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public LocationInfo parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Key 9 is field 1 and key 17 is field 2, both wire type 1 (fixed64). Keys 26 to
				// 50 are the four strings, fields 3 to 6.
				case 9: {
					this.latitude = input.readDouble();
					continue;
				}
				case 17: {
					this.longitude = input.readDouble();
					continue;
				}
				case 26: {
					this.province = input.readString();
					continue;
				}
				case 34: {
					this.municipality = input.readString();
					continue;
				}
				case 42: {
					this.county = input.readString();
					continue;
				}
				case 50: {
					this.addressDetail = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** Flag Message
	 */
	public final static class FlagMessage extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a bool with key 8, written only when true.
		 */
		public boolean flag;  // = FLAG

		public FlagMessage() {
			super();
			reset();
		}

		public FlagMessage reset() {
			flag = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// A false flag produces no bytes, which matches the reset default on the receiving
			// side.
			if (this.flag) {
				output.writeBool(1, this.flag);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.flag) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(1, this.flag);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * readBool treats any nonzero varint as true.
		 */
		public FlagMessage parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.flag = input.readBool();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** Type Message
	 */
	public final static class TypeMessage extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, an int32. parseFrom keeps only 0 and 1, while writeTo sends any nonzero value.
		 */
		public int type;  // = 类型

		public TypeMessage() {
			super();
			reset();
		}

		public TypeMessage reset() {
			type = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Only a nonzero type is written. Values other than 1 are sent but dropped by this
			// class's own parser.
			if (this.type != 0) {
				output.writeInt32(1, this.type);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.type != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.type);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public TypeMessage parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Worked case: an incoming 2 is read, matches no case, and the loop continues with
				// type unchanged.
				case 8: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
						this.type = value;
						break;
					default:
						continue;
					}
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 功能模块配置数据
	 */
	public final static class ModuleConfig extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1. parseFrom keeps 0 to 4 and 6 to 9, so an incoming 5 is consumed and discarded.
		 */
		public int dataType;  // = 数据类型
		/**
		 * Field 2, raw bytes passed through unchanged in meaning. Default is the runtime's shared
		 * EMPTY_BYTES.
		 */
		public byte[] dataByte;  // = 原始数据
		/**
		 * Field 3. parseFrom accepts only 0 to 3.
		 */
		public int routeType;  // = 路由目标类型
		public String route;  // = 跳转路由
		/**
		 * Field 5, an int32 stored as read, with no range filter.
		 */
		public int maxIndex;  // = 最大索引
		/**
		 * Field 6. parseFrom accepts only 0 to 3.
		 */
		public int fiterClassify;  // = 分类筛选类型
		/**
		 * Field 7. parseFrom accepts 0 to 3 and 5 to 10, so 4 and anything above 10 are dropped.
		 */
		public int subPageStyle;  // = 具体模块的样式
		/**
		 * Fields 8 and 9 are strings, written only when non-empty.
		 */
		public String topPic;  // = 模块头部图
		public String topString;  // = 顶部文字提醒

		public ModuleConfig() {
			super();
			reset();
		}

		/**
		 * Puts every field at its default. String fields get "" and dataByte gets EMPTY_BYTES, so
		 * the equals checks in writeTo never see null from a fresh instance.
		 */
		public ModuleConfig reset() {
			dataType = 0;
			dataByte = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			routeType = 0;
			route = "";
			maxIndex = 0;
			fiterClassify = 0;
			subPageStyle = 0;
			topPic = "";
			topString = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.dataType != 0) {
				output.writeInt32(1, this.dataType);
			}
			// Arrays.equals compares contents, so any zero-length array is treated as empty and
			// skipped, not only the shared EMPTY_BYTES instance.
			if (!java.util.Arrays.equals(this.dataByte,
					com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.dataByte);
			}
			if (this.routeType != 0) {
				output.writeInt32(3, this.routeType);
			}
			if (!this.route.equals("")) {
				output.writeString(4, this.route);
			}
			if (this.maxIndex != 0) {
				output.writeInt32(5, this.maxIndex);
			}
			if (this.fiterClassify != 0) {
				output.writeInt32(6, this.fiterClassify);
			}
			if (this.subPageStyle != 0) {
				output.writeInt32(7, this.subPageStyle);
			}
			if (!this.topPic.equals("")) {
				output.writeString(8, this.topPic);
			}
			if (!this.topString.equals("")) {
				output.writeString(9, this.topString);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo's nine conditions and encodings. For bytes, computeBytesSize counts the
		 * key, a length varint and the array length: 300 bytes of data cost 1 + 2 + 300 = 303.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.dataType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.dataType);
			}
			if (!java.util.Arrays.equals(this.dataByte,
					com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(2, this.dataByte);
			}
			if (this.routeType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(3, this.routeType);
			}
			if (!this.route.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.route);
			}
			if (this.maxIndex != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(5, this.maxIndex);
			}
			if (this.fiterClassify != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(6, this.fiterClassify);
			}
			if (this.subPageStyle != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(7, this.subPageStyle);
			}
			if (!this.topPic.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(8, this.topPic);
			}
			if (!this.topString.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(9, this.topString);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ModuleConfig parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Example: value 5 takes the default branch and leaves dataType as it was, while 6
				// is stored.
				case 8: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
					case 8:
					case 9:
						this.dataType = value;
						break;
					default:
						continue;
					}
					continue;
				}
				// Key 18 is field 2, length-delimited, and the byte array replaces whatever
				// dataByte held.
				case 18: {
					this.dataByte = input.readBytes();
					continue;
				}
				case 24: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.routeType = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 34: {
					this.route = input.readString();
					continue;
				}
				case 40: {
					this.maxIndex = input.readInt32();
					continue;
				}
				case 48: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.fiterClassify = value;
						break;
					default:
						continue;
					}
					continue;
				}
				// Key 56 is field 7. The filter skips 4, so subPageStyle cannot become 4 through
				// parsing.
				case 56: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						this.subPageStyle = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 66: {
					this.topPic = input.readString();
					continue;
				}
				case 74: {
					this.topString = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 请求具体模块数据的对象
	 */
	public final static class ModuleRequest extends com.google.protobuf.nano.MessageNano {
		/**
		 * Fields 1 to 4 are plain int32 varints with no range filter.
		 */
		public int navId;  // = 主菜单ID
		public int subNavId;  // = 子菜单ID
		public int modId;  // = 模块ID
		public int index;  // = 索引位置
		/**
		 * Field 5. parseFrom keeps 0 to 10 only.
		 */
		public int moreRule;  // = 更多位置的跳转规则类型
		/**
		 * Nested message, field 6, null when absent. A non-null empty value is still written as 2
		 * bytes.
		 */
		public ModuleClassify modClassify;  // = 模块分类
		/**
		 * Field 7, an int32 varint with key 56.
		 */
		public int pageNum;  // = 页码

		public ModuleRequest() {
			super();
			reset();
		}

		/**
		 * Clears every field, including setting modClassify back to null, so a reused request does
		 * not keep a classify from earlier use.
		 */
		public ModuleRequest reset() {
			navId = 0;
			subNavId = 0;
			modId = 0;
			index = 0;
			moreRule = 0;
			modClassify = null;
			pageNum = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 7 in order. Zero ints and a null modClassify are left out.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.navId != 0) {
				output.writeInt32(1, this.navId);
			}
			if (this.subNavId != 0) {
				output.writeInt32(2, this.subNavId);
			}
			if (this.modId != 0) {
				output.writeInt32(3, this.modId);
			}
			if (this.index != 0) {
				output.writeInt32(4, this.index);
			}
			if (this.moreRule != 0) {
				output.writeInt32(5, this.moreRule);
			}
			if (this.modClassify != null) {
				output.writeMessage(6, this.modClassify);
			}
			if (this.pageNum != 0) {
				output.writeInt32(7, this.pageNum);
			}
			super.writeTo(output);
		}

		/**
		 * The computeMessageSize term for modClassify also refreshes that nested object's cached
		 * size, which writeMessage uses later for the length prefix.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.navId != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.navId);
			}
			if (this.subNavId != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, this.subNavId);
			}
			if (this.modId != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(3, this.modId);
			}
			if (this.index != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(4, this.index);
			}
			if (this.moreRule != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(5, this.moreRule);
			}
			if (this.modClassify != null) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(6, this.modClassify);
			}
			if (this.pageNum != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(7, this.pageNum);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ModuleRequest parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.navId = input.readInt32();
					continue;
				}
				case 16: {
					this.subNavId = input.readInt32();
					continue;
				}
				case 24: {
					this.modId = input.readInt32();
					continue;
				}
				case 32: {
					this.index = input.readInt32();
					continue;
				}
				// Key 40 is field 5. Worked case: 11 is read and dropped, and 10 is kept.
				case 40: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						this.moreRule = value;
						break;
					default:
						continue;
					}
					continue;
				}
				// Key 50 is field 6. An existing modClassify is merged into rather than replaced.
				case 50: {
					if (this.modClassify == null) {
						this.modClassify = new ModuleClassify();
					}
					input.readMessage(this.modClassify);
					continue;
				}
				case 56: {
					this.pageNum = input.readInt32();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 模块列表
	 */
	public final static class ModuleList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated ModuleEntry, field 1. It starts as ModuleEntry's shared empty array.
		 */
		public ModuleEntry[] list;  // = 模块列表

		public ModuleList() {
			super();
			reset();
		}

		/**
		 * Swapping in the shared empty array drops any parsed entries without allocating.
		 */
		public ModuleList reset() {
			list = ModuleEntry.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Null slots are skipped, so the receiver's array can be shorter than this one.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					ModuleEntry element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					ModuleEntry element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ModuleList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Same run-length scheme as TabConfig. Count the run of key 10, allocate once,
				// append after existing entries, and consume the key after each element except the
				// last.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					ModuleEntry[] newArray = new ModuleEntry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ModuleEntry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ModuleEntry();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 模块查询对象
	 */
	public final static class ModuleQuery extends com.google.protobuf.nano.MessageNano {
		/**
		 * Fields 1 to 4 are plain int32 varints. They carry the same names as in ModuleRequest and
		 * use the same field numbers.
		 */
		public int navId;  // = 主菜单ID
		public int subNavId;  // = 子菜单ID
		public int modId;  // = 模块ID
		public int index;  // = 索引位置
		/**
		 * Field 5, a bool written only when true.
		 */
		public boolean isEnd;  // = 是否结束
		/**
		 * Field 6. parseFrom keeps only 0 to 3.
		 */
		public int classify;  // = 分类

		public ModuleQuery() {
			super();
			reset();
		}

		public ModuleQuery reset() {
			navId = 0;
			subNavId = 0;
			modId = 0;
			index = 0;
			isEnd = false;
			classify = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 6 in number order. Defaults (0 or false) are omitted.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.navId != 0) {
				output.writeInt32(1, this.navId);
			}
			if (this.subNavId != 0) {
				output.writeInt32(2, this.subNavId);
			}
			if (this.modId != 0) {
				output.writeInt32(3, this.modId);
			}
			if (this.index != 0) {
				output.writeInt32(4, this.index);
			}
			if (this.isEnd) {
				output.writeBool(5, this.isEnd);
			}
			if (this.classify != 0) {
				output.writeInt32(6, this.classify);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.navId != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.navId);
			}
			if (this.subNavId != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, this.subNavId);
			}
			if (this.modId != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(3, this.modId);
			}
			if (this.index != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(4, this.index);
			}
			if (this.isEnd) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(5, this.isEnd);
			}
			if (this.classify != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(6, this.classify);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ModuleQuery parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.navId = input.readInt32();
					continue;
				}
				case 16: {
					this.subNavId = input.readInt32();
					continue;
				}
				case 24: {
					this.modId = input.readInt32();
					continue;
				}
				case 32: {
					this.index = input.readInt32();
					continue;
				}
				case 40: {
					this.isEnd = input.readBool();
					continue;
				}
				// Key 48 is field 6. A value of 4 or more, or a negative one, is read and
				// discarded.
				case 48: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.classify = value;
						break;
					default:
						continue;
					}
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 导航配置
	 */
	public final static class NavConfig extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a bool.
		 */
		public boolean isRemember;  // = 是否记住选择
		/**
		 * Repeated NavItem, field 2 (key 18).
		 */
		public NavItem[] navList;  // = 导航列表
		/**
		 * Field 3, a string carried as given. Nothing here computes or checks it.
		 */
		public String md5;  // = 配置的MD5
		/**
		 * Repeated NavButton, field 4 (key 34).
		 */
		public NavButton[] buttons;  // = 按钮列表

		public NavConfig() {
			super();
			reset();
		}

		/**
		 * Both arrays start as their type's shared empty arrays, and md5 starts as "".
		 */
		public NavConfig reset() {
			isRemember = false;
			navList = NavItem.emptyArray();
			md5 = "";
			buttons = NavButton.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes field 1, then each navList element, then md5, then each button. The fields go out
		 * in number order whatever order they were parsed in.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.isRemember) {
				output.writeBool(1, this.isRemember);
			}
			if (this.navList != null && this.navList.length > 0) {
				for (int i = 0; i < this.navList.length; i++) {
					NavItem element = this.navList[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (!this.md5.equals("")) {
				output.writeString(3, this.md5);
			}
			if (this.buttons != null && this.buttons.length > 0) {
				for (int i = 0; i < this.buttons.length; i++) {
					NavButton element = this.buttons[i];
					if (element != null) {
						output.writeMessage(4, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Each repeated element adds its own key and length prefix, so an empty NavItem element
		 * still costs 2 bytes.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.isRemember) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(1, this.isRemember);
			}
			if (this.navList != null && this.navList.length > 0) {
				for (int i = 0; i < this.navList.length; i++) {
					NavItem element = this.navList[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			if (!this.md5.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.md5);
			}
			if (this.buttons != null && this.buttons.length > 0) {
				for (int i = 0; i < this.buttons.length; i++) {
					NavButton element = this.buttons[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(4, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public NavConfig parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.isRemember = input.readBool();
					continue;
				}
				// Records of fields 2 and 4 may arrive interleaved. Each uninterrupted run of key
				// 18 is counted and appended to navList separately, so two runs of 2 still give 4
				// items in arrival order.
				case 18: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 18);
					int i = this.navList == null ? 0 : this.navList.length;
					NavItem[] newArray = new NavItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.navList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new NavItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new NavItem();
					input.readMessage(newArray[i]);
					this.navList = newArray;
					continue;
				}
				case 26: {
					this.md5 = input.readString();
					continue;
				}
				// Key 34 is field 4. The count passed to getRepeatedFieldArrayLength is for this
				// key only, so a key-18 record ends the run.
				case 34: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 34);
					int i = this.buttons == null ? 0 : this.buttons.length;
					NavButton[] newArray = new NavButton[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.buttons, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new NavButton();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new NavButton();
					input.readMessage(newArray[i]);
					this.buttons = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 页面请求
	 */
	public final static class PageRequest extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, an int32 stored as read.
		 */
		public int pageId;  // = 页面ID
		/**
		 * Field 2. parseFrom keeps 0 to 2.
		 */
		public int type;  // = 类型

		public PageRequest() {
			super();
			reset();
		}

		public PageRequest reset() {
			pageId = 0;
			type = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Zero pageId and zero type are omitted, so a default request has no bytes of its own.
			if (this.pageId != 0) {
				output.writeInt32(1, this.pageId);
			}
			if (this.type != 0) {
				output.writeInt32(2, this.type);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.pageId != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.pageId);
			}
			if (this.type != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, this.type);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public PageRequest parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.pageId = input.readInt32();
					continue;
				}
				// Key 16 is field 2. Worked case: 3 is dropped and type stays at its previous
				// value.
				case 16: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.type = value;
						break;
					default:
						continue;
					}
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 导航按钮
	 */
	public final static class NavButton extends com.google.protobuf.nano.MessageNano {
		/**
		 * Fields 1 and 2 are strings, written only when non-empty.
		 */
		public String buttonIcon;  // = 按钮图标
		public String router;  // = 跳转路由

		/**
		 * Shared zero-length NavButton array used by NavConfig.reset. It is created lazily under
		 * the runtime's lock, like TabItem's.
		 */
		private static volatile NavButton[] emptyCache;

		/**
		 * The unlocked first check returns quickly once the array exists. The locked second check
		 * makes sure only one array is ever stored.
		 */
		public static NavButton[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new NavButton[0];
					}
				}
			}
			return emptyCache;
		}

		public NavButton() {
			super();
			reset();
		}

		/**
		 * Both strings reset to "", which keeps the equals calls in writeTo valid.
		 */
		public NavButton reset() {
			buttonIcon = "";
			router = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.buttonIcon.equals("")) {
				output.writeString(1, this.buttonIcon);
			}
			if (!this.router.equals("")) {
				output.writeString(2, this.router);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.buttonIcon.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(1, this.buttonIcon);
			}
			if (!this.router.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.router);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Key 10 is field 1 and key 18 is field 2, both length-delimited strings.
		 */
		public NavButton parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 10: {
					this.buttonIcon = input.readString();
					continue;
				}
				case 18: {
					this.router = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 导航菜单项
	 */
	public final static class NavItem extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, an int32 stored as read.
		 */
		public int id;  // = 菜单ID
		public String name;  // = 菜单名称
		/**
		 * Field 4, not 3. No field here uses number 3, so a record with key 24 or 26 takes the
		 * default branch and is skipped.
		 */
		public boolean isDefault;  // = 是否默认
		/**
		 * Repeated ModuleEntry, field 5 (key 42). Each NavItem carries its own module list.
		 */
		public ModuleEntry[] modList;  // = 模块列表
		public String imgUrl;  // = 图标地址
		public String selectedImgUrl;  // = 选中状态下图标地址
		/**
		 * Field 8. parseFrom keeps only 0 and 1.
		 */
		public int navStyle;  // = 导航样式

		private static volatile NavItem[] emptyCache;

		public static NavItem[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new NavItem[0];
					}
				}
			}
			return emptyCache;
		}

		public NavItem() {
			super();
			reset();
		}

		/**
		 * modList goes back to ModuleEntry's shared empty array, and the strings go back to "".
		 */
		public NavItem reset() {
			id = 0;
			name = "";
			isDefault = false;
			modList = ModuleEntry.emptyArray();
			imgUrl = "";
			selectedImgUrl = "";
			navStyle = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits fields 1, 2, 4, 5, 6, 7 and 8 in that order. Number 3 is never written.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.id != 0) {
				output.writeInt32(1, this.id);
			}
			if (!this.name.equals("")) {
				output.writeString(2, this.name);
			}
			if (this.isDefault) {
				output.writeBool(4, this.isDefault);
			}
			if (this.modList != null && this.modList.length > 0) {
				for (int i = 0; i < this.modList.length; i++) {
					ModuleEntry element = this.modList[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			if (!this.imgUrl.equals("")) {
				output.writeString(6, this.imgUrl);
			}
			if (!this.selectedImgUrl.equals("")) {
				output.writeString(7, this.selectedImgUrl);
			}
			if (this.navStyle != 0) {
				output.writeInt32(8, this.navStyle);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.id != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.id);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.name);
			}
			if (this.isDefault) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(4, this.isDefault);
			}
			if (this.modList != null && this.modList.length > 0) {
				for (int i = 0; i < this.modList.length; i++) {
					ModuleEntry element = this.modList[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(5, element);
					}
				}
			}
			if (!this.imgUrl.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(6, this.imgUrl);
			}
			if (!this.selectedImgUrl.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(7, this.selectedImgUrl);
			}
			if (this.navStyle != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(8, this.navStyle);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public NavItem parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.id = input.readInt32();
					continue;
				}
				case 18: {
					this.name = input.readString();
					continue;
				}
				// Key 32 is (4 << 3) | 0, the isDefault bool in field 4.
				case 32: {
					this.isDefault = input.readBool();
					continue;
				}
				// Key 42 is field 5, length-delimited. Each run of ModuleEntry records is counted,
				// then appended to modList.
				case 42: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 42);
					int i = this.modList == null ? 0 : this.modList.length;
					ModuleEntry[] newArray = new ModuleEntry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.modList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ModuleEntry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ModuleEntry();
					input.readMessage(newArray[i]);
					this.modList = newArray;
					continue;
				}
				case 50: {
					this.imgUrl = input.readString();
					continue;
				}
				case 58: {
					this.selectedImgUrl = input.readString();
					continue;
				}
				// Key 64 is field 8. Only 0 and 1 are stored.
				case 64: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
						this.navStyle = value;
						break;
					default:
						continue;
					}
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 子导航菜单项
	 */
	public final static class SubNavItem extends com.google.protobuf.nano.MessageNano {
		/**
		 * Fields 1 and 2 are int32 varints with no filter.
		 */
		public int index;  // = 索引
		public int id;  // = 菜单ID
		public String name;  // = 菜单名称
		/**
		 * Field 4. parseFrom keeps 0 and 1 only.
		 */
		public int navStyle;  // = 导航样式
		/**
		 * Field 5, a bool written only when true.
		 */
		public boolean showSelectSex;  // = 是否显示性别选择
		/**
		 * Field 6. parseFrom keeps 0 to 3.
		 */
		public int classify;  // = 分类
		public String imgUrl;  // = 图标地址
		public String selectedImgUrl;  // = 选中状态下图标地址
		/**
		 * Field 9, a bool, with key 72 = (9 << 3) | 0.
		 */
		public boolean isDefault;  // = 是否默认

		/**
		 * Lazily created zero-length array shared by SubNavList.reset and any other caller.
		 */
		private static volatile SubNavItem[] emptyCache;

		public static SubNavItem[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new SubNavItem[0];
					}
				}
			}
			return emptyCache;
		}

		public SubNavItem() {
			super();
			reset();
		}

		public SubNavItem reset() {
			index = 0;
			id = 0;
			name = "";
			navStyle = 0;
			showSelectSex = false;
			classify = 0;
			imgUrl = "";
			selectedImgUrl = "";
			isDefault = false;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes nine fields in number order, each guarded by its own default check.
		 * computeSerializedSize uses the same guards.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.index != 0) {
				output.writeInt32(1, this.index);
			}
			if (this.id != 0) {
				output.writeInt32(2, this.id);
			}
			if (!this.name.equals("")) {
				output.writeString(3, this.name);
			}
			if (this.navStyle != 0) {
				output.writeInt32(4, this.navStyle);
			}
			if (this.showSelectSex) {
				output.writeBool(5, this.showSelectSex);
			}
			if (this.classify != 0) {
				output.writeInt32(6, this.classify);
			}
			if (!this.imgUrl.equals("")) {
				output.writeString(7, this.imgUrl);
			}
			if (!this.selectedImgUrl.equals("")) {
				output.writeString(8, this.selectedImgUrl);
			}
			if (this.isDefault) {
				output.writeBool(9, this.isDefault);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.index != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.index);
			}
			if (this.id != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, this.id);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.name);
			}
			if (this.navStyle != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(4, this.navStyle);
			}
			if (this.showSelectSex) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(5, this.showSelectSex);
			}
			if (this.classify != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(6, this.classify);
			}
			if (!this.imgUrl.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(7, this.imgUrl);
			}
			if (!this.selectedImgUrl.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(8, this.selectedImgUrl);
			}
			if (this.isDefault) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(9, this.isDefault);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public SubNavItem parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.index = input.readInt32();
					continue;
				}
				case 16: {
					this.id = input.readInt32();
					continue;
				}
				case 26: {
					this.name = input.readString();
					continue;
				}
				// Key 32 is field 4. A navStyle of 2 or more is read and left unstored.
				case 32: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
						this.navStyle = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 40: {
					this.showSelectSex = input.readBool();
					continue;
				}
				// Key 48 is field 6, filtered to 0 to 3 like ModuleQuery.classify.
				case 48: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.classify = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 58: {
					this.imgUrl = input.readString();
					continue;
				}
				case 66: {
					this.selectedImgUrl = input.readString();
					continue;
				}
				case 72: {
					this.isDefault = input.readBool();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 子导航菜单列表
	 */
	public final static class SubNavList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated SubNavItem, field 1. Null slots are skipped on write.
		 */
		public SubNavItem[] list;  // = 子菜单列表

		public SubNavList() {
			super();
			reset();
		}

		public SubNavList reset() {
			list = SubNavItem.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// One key-10 record per non-null element, in array order, and the reader appends them
			// in that same order.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					SubNavItem element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					SubNavItem element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public SubNavList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Counts the key-10 run, copies the existing items, then fills the new slots. Only
				// the last element is read without consuming the following key.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					SubNavItem[] newArray = new SubNavItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SubNavItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SubNavItem();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Static overload that builds a fresh SubNavList and merges the bytes into it, so nothing
		 * carries over from earlier parses. MessageNano.mergeFrom raises
		 * InvalidProtocolBufferNanoException for malformed bytes.
		 */
		public static SubNavList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new SubNavList(), data);
		}
	}

	/** 图片轮播对象
	 */
	public final static class Banner2 extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, an int64 varint with key 8.
		 */
		public long id;  // = Id
		/**
		 * Field 2, an int32 varint.
		 */
		public int index;  // = 图片索引
		/**
		 * Fields 3 to 5 are strings, written only when non-empty.
		 */
		public String url;  // = 图片URL
		public String route;  // = 跳转路由
		public String name;  // =  名称

		/**
		 * Shared zero-length Banner2 array that BannerList.reset points its list at.
		 */
		private static volatile Banner2[] emptyCache;

		public static Banner2[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new Banner2[0];
					}
				}
			}
			return emptyCache;
		}

		public Banner2() {
			super();
			reset();
		}

		public Banner2 reset() {
			id = 0L;
			index = 0;
			url = "";
			route = "";
			name = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits id, index, url, route and name as fields 1 to 5. Zero numbers and empty strings
		 * are left out.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.id != 0L) {
				output.writeInt64(1, this.id);
			}
			if (this.index != 0) {
				output.writeInt32(2, this.index);
			}
			if (!this.url.equals("")) {
				output.writeString(3, this.url);
			}
			if (!this.route.equals("")) {
				output.writeString(4, this.route);
			}
			if (!this.name.equals("")) {
				output.writeString(5, this.name);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.id != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(1, this.id);
			}
			if (this.index != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, this.index);
			}
			if (!this.url.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.url);
			}
			if (!this.route.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.route);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(5, this.name);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		/**
		 * Keys 8 and 16 are varints. Keys 26, 34 and 42 are the strings, fields 3 to 5.
		 */
		public Banner2 parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.id = input.readInt64();
					continue;
				}
				case 16: {
					this.index = input.readInt32();
					continue;
				}
				case 26: {
					this.url = input.readString();
					continue;
				}
				case 34: {
					this.route = input.readString();
					continue;
				}
				case 42: {
					this.name = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** Banner2列表的数据结构
	 */
	public final static class BannerList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated Banner2, field 1.
		 */
		public Banner2[] list;  // = Banner列表

		public BannerList() {
			super();
			reset();
		}

		public BannerList reset() {
			list = Banner2.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Each non-null banner becomes its own key-10 record. An empty list writes nothing of
			// its own.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					Banner2 element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					Banner2 element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public BannerList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Appends the whole run of key-10 records in one allocation, in arrival order.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					Banner2[] newArray = new Banner2[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new Banner2();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new Banner2();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Parses into a new BannerList, so the result holds only the banners found in data.
		 */
		public static BannerList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new BannerList(), data);
		}
	}

	/** 用户的基本信息数据结构
	 */
	public final static class UserInfo extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a plain int32.
		 */
		public int index;  // = 索引位置
		/**
		 * Field 2, a string.
		 */
		public String recommendTags;  // = 推荐标签
		/**
		 * Field 3, a bool.
		 */
		public boolean isOnline;  // = 在线状态
		/**
		 * Field 4, a plain int64 varint. A negative id costs 10 value bytes.
		 */
		public long id;  // = 唯一标识ID
		/**
		 * Field 5, encoded with writeSInt64 (ZigZag). The value 1 goes out as varint 2 and -1 as
		 * varint 1, one byte each. A reader must decode field 5 with readSInt64, because readInt64
		 * would turn the value 1 into 2.
		 */
		public long id2;  // = 唯一标识ID 2
		public String name;  // = 名称
		public String icon;  // = 用户图标URL
		public String recommendWord;  // = 推荐语
		/**
		 * Fields 9 and 10 are ZigZag sint64 like id2, so small negative numbers stay short.
		 */
		public long fans;  // = 粉丝数
		public long roomId;  // = 房间ID
		/**
		 * Field 11, a plain int32. parseFrom keeps 0 to 2.
		 */
		public int sex;  // = 性别
		public String coverPic;  // = 封面URL
		/**
		 * Field 13, ZigZag sint64.
		 */
		public long flag;  // = 旗标
		public String signature;  // = 个性签名
		/**
		 * Nested AddressInfo, field 15, null when absent.
		 */
		public AddressInfo address;  // = 位置信息
		/**
		 * Nested RoomSummary, field 16. Its key, (16 << 3) | 2 = 130, needs two varint bytes.
		 */
		public RoomSummary room;  // = 房间信息
		/**
		 * Field 17, ZigZag sint32, with key 136 = (17 << 3) | 0, also two bytes.
		 */
		public int age;  // = 年龄

		private static volatile UserInfo[] emptyCache;

		public static UserInfo[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new UserInfo[0];
					}
				}
			}
			return emptyCache;
		}

		public UserInfo() {
			super();
			reset();
		}

		/**
		 * Resets all 17 fields. The two nested messages become null, so a reused UserInfo loses
		 * any earlier address or room.
		 */
		public UserInfo reset() {
			index = 0;
			recommendTags = "";
			isOnline = false;
			id = 0L;
			id2 = 0L;
			name = "";
			icon = "";
			recommendWord = "";
			fans = 0L;
			roomId = 0L;
			sex = 0;
			coverPic = "";
			flag = 0L;
			signature = "";
			address = null;
			room = null;
			age = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 17 in order. The write method for each field must match the read
		 * method parseFrom uses for it: Int64 for field 4, SInt64 for 5, 9, 10 and 13, and SInt32
		 * for 17.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.index != 0) {
				output.writeInt32(1, this.index);
			}
			if (!this.recommendTags.equals("")) {
				output.writeString(2, this.recommendTags);
			}
			if (this.isOnline) {
				output.writeBool(3, this.isOnline);
			}
			if (this.id != 0L) {
				output.writeInt64(4, this.id);
			}
			if (this.id2 != 0L) {
				output.writeSInt64(5, this.id2);
			}
			if (!this.name.equals("")) {
				output.writeString(6, this.name);
			}
			if (!this.icon.equals("")) {
				output.writeString(7, this.icon);
			}
			if (!this.recommendWord.equals("")) {
				output.writeString(8, this.recommendWord);
			}
			if (this.fans != 0L) {
				output.writeSInt64(9, this.fans);
			}
			if (this.roomId != 0L) {
				output.writeSInt64(10, this.roomId);
			}
			if (this.sex != 0) {
				output.writeInt32(11, this.sex);
			}
			if (!this.coverPic.equals("")) {
				output.writeString(12, this.coverPic);
			}
			if (this.flag != 0L) {
				output.writeSInt64(13, this.flag);
			}
			if (!this.signature.equals("")) {
				output.writeString(14, this.signature);
			}
			if (this.address != null) {
				output.writeMessage(15, this.address);
			}
			if (this.room != null) {
				output.writeMessage(16, this.room);
			}
			if (this.age != 0) {
				output.writeSInt32(17, this.age);
			}
			super.writeTo(output);
		}

		/**
		 * The compute call for each field uses the same encoding family as writeTo. Using
		 * computeInt64Size for id2 here would predict 10 bytes for -1 where writeTo sends 1, and
		 * would break the parent's length prefix.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.index != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.index);
			}
			if (!this.recommendTags.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.recommendTags);
			}
			if (this.isOnline) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(3, this.isOnline);
			}
			if (this.id != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(4, this.id);
			}
			if (this.id2 != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(5, this.id2);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(6, this.name);
			}
			if (!this.icon.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(7, this.icon);
			}
			if (!this.recommendWord.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(8, this.recommendWord);
			}
			if (this.fans != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(9, this.fans);
			}
			if (this.roomId != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(10, this.roomId);
			}
			if (this.sex != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(11, this.sex);
			}
			if (!this.coverPic.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(12, this.coverPic);
			}
			if (this.flag != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(13, this.flag);
			}
			if (!this.signature.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(14, this.signature);
			}
			if (this.address != null) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(15, this.address);
			}
			if (this.room != null) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(16, this.room);
			}
			if (this.age != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(17, this.age);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public UserInfo parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.index = input.readInt32();
					continue;
				}
				case 18: {
					this.recommendTags = input.readString();
					continue;
				}
				case 24: {
					this.isOnline = input.readBool();
					continue;
				}
				case 32: {
					this.id = input.readInt64();
					continue;
				}
				// Key 40 is field 5, decoded with ZigZag to match writeSInt64.
				case 40: {
					this.id2 = input.readSInt64();
					continue;
				}
				case 50: {
					this.name = input.readString();
					continue;
				}
				case 58: {
					this.icon = input.readString();
					continue;
				}
				case 66: {
					this.recommendWord = input.readString();
					continue;
				}
				case 72: {
					this.fans = input.readSInt64();
					continue;
				}
				case 80: {
					this.roomId = input.readSInt64();
					continue;
				}
				// Key 88 is field 11. Worked case: sex 3 is discarded, and the value from an
				// earlier record or reset stays.
				case 88: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.sex = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 98: {
					this.coverPic = input.readString();
					continue;
				}
				case 104: {
					this.flag = input.readSInt64();
					continue;
				}
				case 114: {
					this.signature = input.readString();
					continue;
				}
				// Key 122 is field 15. An existing address is merged into rather than replaced.
				case 122: {
					if (this.address == null) {
						this.address = new AddressInfo();
					}
					input.readMessage(this.address);
					continue;
				}
				// Key 130 is field 16. readTag returns the full two-byte value, so the case label
				// uses 130 rather than a one-byte key.
				case 130: {
					if (this.room == null) {
						this.room = new RoomSummary();
					}
					input.readMessage(this.room);
					continue;
				}
				// Key 136 is field 17, ZigZag-decoded.
				case 136: {
					this.age = input.readSInt32();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 房间信息
	 */
	public final static class RoomSummary extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a plain int64.
		 */
		public long id;  // = 房间ID
		/**
		 * Field 2, a plain int64. UserInfo's field 5 of the same name is ZigZag instead, so the
		 * encoding is fixed per class, not per name.
		 */
		public long id2;  // = 房间ID 2
		public String name;  // = 房间标题
		/**
		 * Fields 4 and 5 are ZigZag sint32. A negative count such as -3 goes out as varint 5, one
		 * byte.
		 */
		public int online;  // = 在线人数
		public int heat;  // = 热度值

		public RoomSummary() {
			super();
			reset();
		}

		public RoomSummary reset() {
			id = 0L;
			id2 = 0L;
			name = "";
			online = 0;
			heat = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits fields 1 to 5 in order, each skipped at its default.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.id != 0L) {
				output.writeInt64(1, this.id);
			}
			if (this.id2 != 0L) {
				output.writeInt64(2, this.id2);
			}
			if (!this.name.equals("")) {
				output.writeString(3, this.name);
			}
			if (this.online != 0) {
				output.writeSInt32(4, this.online);
			}
			if (this.heat != 0) {
				output.writeSInt32(5, this.heat);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.id != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(1, this.id);
			}
			if (this.id2 != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(2, this.id2);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.name);
			}
			if (this.online != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(4, this.online);
			}
			if (this.heat != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(5, this.heat);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public RoomSummary parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Keys 8 and 16 read plain int64 values. Keys 32 and 40 read ZigZag-decoded int32
				// values, matching writeTo.
				case 8: {
					this.id = input.readInt64();
					continue;
				}
				case 16: {
					this.id2 = input.readInt64();
					continue;
				}
				case 26: {
					this.name = input.readString();
					continue;
				}
				case 32: {
					this.online = input.readSInt32();
					continue;
				}
				case 40: {
					this.heat = input.readSInt32();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 地址信息
	 */
	public final static class AddressInfo extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a plain int32.
		 */
		public int distances;  // = 距离
		/**
		 * Fields 2 to 5 are strings. The same names in LocationInfo use numbers 3 to 6, so the two
		 * classes are not interchangeable on the wire.
		 */
		public String province;  // = 省份
		public String municipality;  // = 市辖
		public String county;  // = 区县
		public String addressDetail;  // = 详细地址

		public AddressInfo() {
			super();
			reset();
		}

		public AddressInfo reset() {
			distances = 0;
			province = "";
			municipality = "";
			county = "";
			addressDetail = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes distances first, then the four strings, in field order 1 to 5.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.distances != 0) {
				output.writeInt32(1, this.distances);
			}
			if (!this.province.equals("")) {
				output.writeString(2, this.province);
			}
			if (!this.municipality.equals("")) {
				output.writeString(3, this.municipality);
			}
			if (!this.county.equals("")) {
				output.writeString(4, this.county);
			}
			if (!this.addressDetail.equals("")) {
				output.writeString(5, this.addressDetail);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.distances != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.distances);
			}
			if (!this.province.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.province);
			}
			if (!this.municipality.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.municipality);
			}
			if (!this.county.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.county);
			}
			if (!this.addressDetail.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(5, this.addressDetail);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public AddressInfo parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Key 8 is field 1 as a varint, and keys 18 to 42 are the string fields 2 to 5.
				case 8: {
					this.distances = input.readInt32();
					continue;
				}
				case 18: {
					this.province = input.readString();
					continue;
				}
				case 26: {
					this.municipality = input.readString();
					continue;
				}
				case 34: {
					this.county = input.readString();
					continue;
				}
				case 42: {
					this.addressDetail = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** UserInfo列表的数据结构
	 */
	public final static class UserList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated UserInfo, field 1.
		 */
		public UserInfo[] list;  // = 用户数据列表

		public UserList() {
			super();
			reset();
		}

		public UserList reset() {
			list = UserInfo.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Each non-null user is written as one key-10 record. Its length prefix comes from the
			// size that computeSerializedSize cached in it.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					UserInfo element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					UserInfo element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public UserList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Appends each run of key-10 records to the existing list, so reusing a UserList
				// without reset keeps the earlier users ahead of the new ones.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					UserInfo[] newArray = new UserInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new UserInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new UserInfo();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Builds a new UserList for the bytes, so the result contains only the users in data.
		 */
		public static UserList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new UserList(), data);
		}
	}

	/** 活动实体对象
	 */
	public final static class ActivityEntry extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a string written only when non-empty.
		 */
		public String router;  // = 跳转路由
		/**
		 * Field 2, an int32.
		 */
		public int interval;  // = 更新间隔
		/**
		 * Fields 3 and 4 are strings.
		 */
		public String title;  // = 活动标题
		public String activityIcon;  // = 活动图标地址
		/**
		 * Repeated string, field 5 (key 42). reset uses the runtime's shared EMPTY_STRING_ARRAY.
		 */
		public String[] activityText;  // = 活动文字列表

		/**
		 * Shared zero-length ActivityEntry array, used by ActivityList.reset.
		 */
		private static volatile ActivityEntry[] emptyCache;

		public static ActivityEntry[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new ActivityEntry[0];
					}
				}
			}
			return emptyCache;
		}

		public ActivityEntry() {
			super();
			reset();
		}

		public ActivityEntry reset() {
			router = "";
			interval = 0;
			title = "";
			activityIcon = "";
			activityText = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.router.equals("")) {
				output.writeString(1, this.router);
			}
			if (this.interval != 0) {
				output.writeInt32(2, this.interval);
			}
			if (!this.title.equals("")) {
				output.writeString(3, this.title);
			}
			if (!this.activityIcon.equals("")) {
				output.writeString(4, this.activityIcon);
			}
			// In this repeated field an empty string is still written, unlike the singular fields.
			// An entry "" therefore survives a round trip, and only null slots are skipped.
			if (this.activityText != null && this.activityText.length > 0) {
				for (int i = 0; i < this.activityText.length; i++) {
					String element = this.activityText[i];
					if (element != null) {
						output.writeString(5, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.router.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(1, this.router);
			}
			if (this.interval != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, this.interval);
			}
			if (!this.title.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.title);
			}
			if (!this.activityIcon.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.activityIcon);
			}
			// Sums each element's payload without a key, then adds the keys separately.
			if (this.activityText != null && this.activityText.length > 0) {
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.activityText.length; i++) {
					String element = this.activityText[i];
					if (element != null) {
						dataCount++;
						dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				// The key for field 5 is (5 << 3) | 2 = 42, which fits in one varint byte, so each
				// element costs exactly 1 key byte. Example: "ab" and "c" give (1+2) + (1+1) = 5
				// payload bytes plus 2 key bytes, 7 in all.
				size += 1 * dataCount;
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ActivityEntry parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 10: {
					this.router = input.readString();
					continue;
				}
				case 16: {
					this.interval = input.readInt32();
					continue;
				}
				case 26: {
					this.title = input.readString();
					continue;
				}
				case 34: {
					this.activityIcon = input.readString();
					continue;
				}
				// The same run-counting scheme as the message lists, but with readString: all
				// strings except the last are followed by readTag to consume the next key 42.
				case 42: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 42);
					int i = this.activityText == null ? 0
							: this.activityText.length;
					String[] newArray = new String[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.activityText, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readString();
						input.readTag();
					}
					newArray[i] = input.readString();
					this.activityText = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 活动列表
	 */
	public final static class ActivityList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated ActivityEntry, field 1.
		 */
		public ActivityEntry[] list;  // = 活动列表

		public ActivityList() {
			super();
			reset();
		}

		public ActivityList reset() {
			list = ActivityEntry.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Null entries are skipped on write and on sizing, which keeps the two counts equal.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					ActivityEntry element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					ActivityEntry element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ActivityList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Key 10 runs are appended to list. Each element is read with readMessage into a
				// new ActivityEntry.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					ActivityEntry[] newArray = new ActivityEntry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ActivityEntry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ActivityEntry();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Returns a new ActivityList filled from data. Malformed input throws
		 * InvalidProtocolBufferNanoException instead of returning a partial list.
		 */
		public static ActivityList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new ActivityList(), data);
		}
	}

	/** 送礼榜结构
	 */
	public final static class GiftRank extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a string.
		 */
		public String icon;  // = 头像
		/**
		 * Field 2, ZigZag sint64.
		 */
		public long giftId;  // = 礼物 Id
		/**
		 * Fields 3 and 4 are ZigZag sint32.
		 */
		public int giftNum;  // = 礼物数量
		public int ranking;  // = 当前排名
		/**
		 * Field 5, ZigZag sint64.
		 */
		public long id2;  // = Id 2
		public String giftName;  // = 礼物名称
		/**
		 * Field 7, ZigZag sint64. In UserInfo the field named id is plain int64, so the encoding
		 * follows the class.
		 */
		public long id;  // = Id
		public String name;  // = 名称
		/**
		 * Field 9, a plain int32. parseFrom keeps 0 to 2.
		 */
		public int sex;  // = 性别
		/**
		 * Field 10, ZigZag sint32.
		 */
		public int level;  // = 用户等级
		/**
		 * Field 11, ZigZag sint64.
		 */
		public long value;  // = 数值
		/**
		 * Field 12, ZigZag sint32.
		 */
		public int resTime;  // = 剩余时间
		/**
		 * Field 13, ZigZag sint64. A negative gap such as -100 costs 2 value bytes, where plain
		 * int64 would cost 10.
		 */
		public long gapVal;  // = 差额

		private static volatile GiftRank[] emptyCache;

		public static GiftRank[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new GiftRank[0];
					}
				}
			}
			return emptyCache;
		}

		public GiftRank() {
			super();
			reset();
		}

		public GiftRank reset() {
			icon = "";
			giftId = 0L;
			giftNum = 0;
			ranking = 0;
			id2 = 0L;
			giftName = "";
			id = 0L;
			name = "";
			sex = 0;
			level = 0;
			value = 0L;
			resTime = 0;
			gapVal = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits fields 1 to 13 in order. Only sex uses the plain int32 write; every other numeric
		 * field uses a ZigZag write.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.icon.equals("")) {
				output.writeString(1, this.icon);
			}
			if (this.giftId != 0L) {
				output.writeSInt64(2, this.giftId);
			}
			if (this.giftNum != 0) {
				output.writeSInt32(3, this.giftNum);
			}
			if (this.ranking != 0) {
				output.writeSInt32(4, this.ranking);
			}
			if (this.id2 != 0L) {
				output.writeSInt64(5, this.id2);
			}
			if (!this.giftName.equals("")) {
				output.writeString(6, this.giftName);
			}
			if (this.id != 0L) {
				output.writeSInt64(7, this.id);
			}
			if (!this.name.equals("")) {
				output.writeString(8, this.name);
			}
			if (this.sex != 0) {
				output.writeInt32(9, this.sex);
			}
			if (this.level != 0) {
				output.writeSInt32(10, this.level);
			}
			if (this.value != 0L) {
				output.writeSInt64(11, this.value);
			}
			if (this.resTime != 0) {
				output.writeSInt32(12, this.resTime);
			}
			if (this.gapVal != 0L) {
				output.writeSInt64(13, this.gapVal);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.icon.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(1, this.icon);
			}
			if (this.giftId != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(2, this.giftId);
			}
			if (this.giftNum != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(3, this.giftNum);
			}
			if (this.ranking != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(4, this.ranking);
			}
			if (this.id2 != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(5, this.id2);
			}
			if (!this.giftName.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(6, this.giftName);
			}
			if (this.id != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(7, this.id);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(8, this.name);
			}
			if (this.sex != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(9, this.sex);
			}
			if (this.level != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(10, this.level);
			}
			if (this.value != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(11, this.value);
			}
			if (this.resTime != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(12, this.resTime);
			}
			if (this.gapVal != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(13, this.gapVal);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public GiftRank parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 10: {
					this.icon = input.readString();
					continue;
				}
				case 16: {
					this.giftId = input.readSInt64();
					continue;
				}
				case 24: {
					this.giftNum = input.readSInt32();
					continue;
				}
				case 32: {
					this.ranking = input.readSInt32();
					continue;
				}
				case 40: {
					this.id2 = input.readSInt64();
					continue;
				}
				case 50: {
					this.giftName = input.readString();
					continue;
				}
				case 56: {
					this.id = input.readSInt64();
					continue;
				}
				case 66: {
					this.name = input.readString();
					continue;
				}
				// The local named value shadows the field value inside this branch, which is why
				// the field-11 branch below writes through this.value.
				case 72: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.sex = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 80: {
					this.level = input.readSInt32();
					continue;
				}
				// Key 88 is field 11, ZigZag-decoded into the long field value.
				case 88: {
					this.value = input.readSInt64();
					continue;
				}
				case 96: {
					this.resTime = input.readSInt32();
					continue;
				}
				case 104: {
					this.gapVal = input.readSInt64();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 排行榜结构
	 */
	public final static class RankBoard extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated GiftRank, field 1.
		 */
		public GiftRank[] rankList;  // = 榜单列表
		/**
		 * Field 2. parseFrom keeps 0 to 10.
		 */
		public int rankType;  // = 榜单种类
		/**
		 * Fields 3 to 6 and 8 to 9 are strings, written only when non-empty.
		 */
		public String title;  // = 标题
		public String msg;  // = 提示信息
		public String rankName;  // = 榜单名称
		public String rankIcon;  // = 榜单图标
		/**
		 * Field 7, a plain int32 with no filter.
		 */
		public int num;  // = 数量
		public String router;  // = 跳转router
		public String bgImage;  // = 背景图

		/**
		 * Shared zero-length RankBoard array, used by RankBoardList.reset.
		 */
		private static volatile RankBoard[] emptyCache;

		public static RankBoard[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new RankBoard[0];
					}
				}
			}
			return emptyCache;
		}

		public RankBoard() {
			super();
			reset();
		}

		public RankBoard reset() {
			rankList = GiftRank.emptyArray();
			rankType = 0;
			title = "";
			msg = "";
			rankName = "";
			rankIcon = "";
			num = 0;
			router = "";
			bgImage = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes the rank list first as field 1, then the scalar fields 2 to 9.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.rankList != null && this.rankList.length > 0) {
				for (int i = 0; i < this.rankList.length; i++) {
					GiftRank element = this.rankList[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if (this.rankType != 0) {
				output.writeInt32(2, this.rankType);
			}
			if (!this.title.equals("")) {
				output.writeString(3, this.title);
			}
			if (!this.msg.equals("")) {
				output.writeString(4, this.msg);
			}
			if (!this.rankName.equals("")) {
				output.writeString(5, this.rankName);
			}
			if (!this.rankIcon.equals("")) {
				output.writeString(6, this.rankIcon);
			}
			if (this.num != 0) {
				output.writeInt32(7, this.num);
			}
			if (!this.router.equals("")) {
				output.writeString(8, this.router);
			}
			if (!this.bgImage.equals("")) {
				output.writeString(9, this.bgImage);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.rankList != null && this.rankList.length > 0) {
				for (int i = 0; i < this.rankList.length; i++) {
					GiftRank element = this.rankList[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			if (this.rankType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, this.rankType);
			}
			if (!this.title.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.title);
			}
			if (!this.msg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.msg);
			}
			if (!this.rankName.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(5, this.rankName);
			}
			if (!this.rankIcon.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(6, this.rankIcon);
			}
			if (this.num != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(7, this.num);
			}
			if (!this.router.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(8, this.router);
			}
			if (!this.bgImage.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(9, this.bgImage);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public RankBoard parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Each run of key-10 records becomes GiftRank entries appended after any already
				// present.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.rankList == null ? 0 : this.rankList.length;
					GiftRank[] newArray = new GiftRank[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.rankList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new GiftRank();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new GiftRank();
					input.readMessage(newArray[i]);
					this.rankList = newArray;
					continue;
				}
				// Key 16 is field 2. Worked case: 11 is consumed and ignored.
				case 16: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						this.rankType = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 26: {
					this.title = input.readString();
					continue;
				}
				case 34: {
					this.msg = input.readString();
					continue;
				}
				case 42: {
					this.rankName = input.readString();
					continue;
				}
				case 50: {
					this.rankIcon = input.readString();
					continue;
				}
				case 56: {
					this.num = input.readInt32();
					continue;
				}
				case 66: {
					this.router = input.readString();
					continue;
				}
				case 74: {
					this.bgImage = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 排行榜列表
	 */
	public final static class RankBoardList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated RankBoard, field 1. Each board in turn nests its own GiftRank list.
		 */
		public RankBoard[] list;  // = 排行榜单

		public RankBoardList() {
			super();
			reset();
		}

		public RankBoardList reset() {
			list = RankBoard.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Every board written here carries its whole rank list inside its own length-prefixed
			// record.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					RankBoard element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					RankBoard element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public RankBoardList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Reads each run of boards. Each readMessage call parses a nested GiftRank list to
				// its own length limit.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					RankBoard[] newArray = new RankBoard[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new RankBoard();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new RankBoard();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Parses data into a fresh RankBoardList.
		 */
		public static RankBoardList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new RankBoardList(), data);
		}
	}

	/** 功能牌面结构
	 */
	public final static class FeatureCard extends com.google.protobuf.nano.MessageNano {
		/**
		 * Fields 1 to 5 are all strings, each written only when non-empty.
		 */
		public String featureImg;  // = 卡片的图标地址
		public String featureText;  // = 卡片中的文字描述
		public String backgroundImg;  // = 背景图片地址
		public String router;  // = 路由值
		public String title;  // = 牌面的标题

		/**
		 * Shared zero-length FeatureCard array, used by FeatureCardList.reset.
		 */
		private static volatile FeatureCard[] emptyCache;

		public static FeatureCard[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new FeatureCard[0];
					}
				}
			}
			return emptyCache;
		}

		public FeatureCard() {
			super();
			reset();
		}

		public FeatureCard reset() {
			featureImg = "";
			featureText = "";
			backgroundImg = "";
			router = "";
			title = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Five string checks in field order. An instance with every field at "" serializes to no
		 * bytes of its own.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!this.featureImg.equals("")) {
				output.writeString(1, this.featureImg);
			}
			if (!this.featureText.equals("")) {
				output.writeString(2, this.featureText);
			}
			if (!this.backgroundImg.equals("")) {
				output.writeString(3, this.backgroundImg);
			}
			if (!this.router.equals("")) {
				output.writeString(4, this.router);
			}
			if (!this.title.equals("")) {
				output.writeString(5, this.title);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.featureImg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(1, this.featureImg);
			}
			if (!this.featureText.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.featureText);
			}
			if (!this.backgroundImg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.backgroundImg);
			}
			if (!this.router.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.router);
			}
			if (!this.title.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(5, this.title);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public FeatureCard parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Keys 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited strings.
				case 10: {
					this.featureImg = input.readString();
					continue;
				}
				case 18: {
					this.featureText = input.readString();
					continue;
				}
				case 26: {
					this.backgroundImg = input.readString();
					continue;
				}
				case 34: {
					this.router = input.readString();
					continue;
				}
				case 42: {
					this.title = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 功能牌面列表
	 */
	public final static class FeatureCardList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated FeatureCard, field 1.
		 */
		public FeatureCard[] list;  // = 功能牌面列表

		public FeatureCardList() {
			super();
			reset();
		}

		public FeatureCardList reset() {
			list = FeatureCard.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Null cards are skipped, so the receiver's count can be lower than this array's
			// length.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					FeatureCard element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					FeatureCard element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public FeatureCardList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Counts the run of key 10, grows the array once, and reads each card with
				// readMessage.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					FeatureCard[] newArray = new FeatureCard[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new FeatureCard();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new FeatureCard();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Parses into a new FeatureCardList, leaving no earlier state in the result.
		 */
		public static FeatureCardList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new FeatureCardList(), data);
		}
	}

	/** 推送消息对象
	 */
	public final static class PushMessage extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, ZigZag sint32.
		 */
		public int index;  // = 索引
		/**
		 * Field 2, a plain int64.
		 */
		public long id;  // = Id
		/**
		 * Field 3, ZigZag sint64.
		 */
		public long id2;  // = Id 2
		public String content;  // = 内容
		/**
		 * Fields 5 and 6 are plain int32 varints.
		 */
		public int wealthLevel;  // = 财富等级
		public int charmLevel;  // = 魅力等级
		/**
		 * Field 7, ZigZag sint64.
		 */
		public long endTime;  // = 结束时间
		/**
		 * Field 8, ZigZag sint32.
		 */
		public int headlineCost;  // = 头条花费
		/**
		 * Field 9. parseFrom keeps 0 to 2.
		 */
		public int type;  // = 消息类型
		/**
		 * Field 10. parseFrom keeps 0 to 2.
		 */
		public int sex;  // = 性别
		/**
		 * Field 12. Number 11 is unused, so key 88 or 90 is skipped as unknown.
		 */
		public String name;  // = 用户昵称
		public String icon;  // = 发布者头像
		public String recordId;  // = 记录ID
		/**
		 * Nested RoomSummary, field 15, with key 122. It is null when absent.
		 */
		public RoomSummary room;  // = 房间信息
		/**
		 * Field 19, with key 152 = (19 << 3) | 0, two bytes. parseFrom keeps 0 to 2. Numbers 16 to
		 * 18 are unused.
		 */
		public int contentType;  // = 内容类型
		/**
		 * Fields 20 and 21 are ZigZag sint32, with two-byte keys 160 and 168.
		 */
		public int age;  // = 年龄
		public int timeLen;  // = 时长
		/**
		 * Fields 22 and 23 are strings, with two-byte keys 178 and 186.
		 */
		public String city;  // = 发布者所在地
		public String url;  // = url地址

		private static volatile PushMessage[] emptyCache;

		public static PushMessage[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new PushMessage[0];
					}
				}
			}
			return emptyCache;
		}

		public PushMessage() {
			super();
			reset();
		}

		public PushMessage reset() {
			index = 0;
			id = 0L;
			id2 = 0L;
			content = "";
			wealthLevel = 0;
			charmLevel = 0;
			endTime = 0L;
			headlineCost = 0;
			type = 0;
			sex = 0;
			name = "";
			icon = "";
			recordId = "";
			room = null;
			contentType = 0;
			age = 0;
			timeLen = 0;
			city = "";
			url = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes the fields in ascending number order, skipping the unused numbers.
		 * computeSerializedSize follows the same sequence and encodings.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.index != 0) {
				output.writeSInt32(1, this.index);
			}
			if (this.id != 0L) {
				output.writeInt64(2, this.id);
			}
			if (this.id2 != 0L) {
				output.writeSInt64(3, this.id2);
			}
			if (!this.content.equals("")) {
				output.writeString(4, this.content);
			}
			if (this.wealthLevel != 0) {
				output.writeInt32(5, this.wealthLevel);
			}
			if (this.charmLevel != 0) {
				output.writeInt32(6, this.charmLevel);
			}
			if (this.endTime != 0L) {
				output.writeSInt64(7, this.endTime);
			}
			if (this.headlineCost != 0) {
				output.writeSInt32(8, this.headlineCost);
			}
			if (this.type != 0) {
				output.writeInt32(9, this.type);
			}
			if (this.sex != 0) {
				output.writeInt32(10, this.sex);
			}
			if (!this.name.equals("")) {
				output.writeString(12, this.name);
			}
			if (!this.icon.equals("")) {
				output.writeString(13, this.icon);
			}
			if (!this.recordId.equals("")) {
				output.writeString(14, this.recordId);
			}
			if (this.room != null) {
				output.writeMessage(15, this.room);
			}
			if (this.contentType != 0) {
				output.writeInt32(19, this.contentType);
			}
			if (this.age != 0) {
				output.writeSInt32(20, this.age);
			}
			if (this.timeLen != 0) {
				output.writeSInt32(21, this.timeLen);
			}
			if (!this.city.equals("")) {
				output.writeString(22, this.city);
			}
			if (!this.url.equals("")) {
				output.writeString(23, this.url);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.index != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(1, this.index);
			}
			if (this.id != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(2, this.id);
			}
			if (this.id2 != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(3, this.id2);
			}
			if (!this.content.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.content);
			}
			if (this.wealthLevel != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(5, this.wealthLevel);
			}
			if (this.charmLevel != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(6, this.charmLevel);
			}
			if (this.endTime != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(7, this.endTime);
			}
			if (this.headlineCost != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(8, this.headlineCost);
			}
			if (this.type != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(9, this.type);
			}
			if (this.sex != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(10, this.sex);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(12, this.name);
			}
			if (!this.icon.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(13, this.icon);
			}
			if (!this.recordId.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(14, this.recordId);
			}
			if (this.room != null) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(15, this.room);
			}
			if (this.contentType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(19, this.contentType);
			}
			if (this.age != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(20, this.age);
			}
			if (this.timeLen != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(21, this.timeLen);
			}
			if (!this.city.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(22, this.city);
			}
			if (!this.url.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(23, this.url);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public PushMessage parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.index = input.readSInt32();
					continue;
				}
				case 16: {
					this.id = input.readInt64();
					continue;
				}
				case 24: {
					this.id2 = input.readSInt64();
					continue;
				}
				case 34: {
					this.content = input.readString();
					continue;
				}
				case 40: {
					this.wealthLevel = input.readInt32();
					continue;
				}
				case 48: {
					this.charmLevel = input.readInt32();
					continue;
				}
				case 56: {
					this.endTime = input.readSInt64();
					continue;
				}
				case 64: {
					this.headlineCost = input.readSInt32();
					continue;
				}
				// Key 72 is field 9. Only 0 to 2 are stored in type.
				case 72: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.type = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 80: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.sex = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 98: {
					this.name = input.readString();
					continue;
				}
				case 106: {
					this.icon = input.readString();
					continue;
				}
				case 114: {
					this.recordId = input.readString();
					continue;
				}
				case 122: {
					if (this.room == null) {
						this.room = new RoomSummary();
					}
					input.readMessage(this.room);
					continue;
				}
				// Key 152 is field 19. A contentType of 3 or more is dropped.
				case 152: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.contentType = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 160: {
					this.age = input.readSInt32();
					continue;
				}
				case 168: {
					this.timeLen = input.readSInt32();
					continue;
				}
				case 178: {
					this.city = input.readString();
					continue;
				}
				case 186: {
					this.url = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 推送消息列表
	 */
	public final static class PushMessageList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated PushMessage, field 1.
		 */
		public PushMessage[] list;  // = 推送消息列表

		public PushMessageList() {
			super();
			reset();
		}

		public PushMessageList reset() {
			list = PushMessage.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Each non-null message is one key-10 record. A nested room inside it is written
			// inside that record.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					PushMessage element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					PushMessage element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public PushMessageList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Appends each key-10 run to list. Parsing into a reused instance keeps the
				// earlier messages.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					PushMessage[] newArray = new PushMessage[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new PushMessage();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new PushMessage();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Static parse into a new PushMessageList.
		 */
		public static PushMessageList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new PushMessageList(), data);
		}
	}

	/** 房间牌面信息
	 */
	public final static class RoomCard extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, ZigZag sint32.
		 */
		public int index;  // = 索引位置
		/**
		 * Field 2, a plain int64.
		 */
		public long id;  // = 唯一标识ID
		/**
		 * Field 3. parseFrom keeps 0 to 2.
		 */
		public int type;  // = 房间类型
		public String name;  // = 房间标题
		public String icon;  // = 房间图标
		/**
		 * Field 6, a plain int32.
		 */
		public int onlineNum;  // = 房间在线人数
		/**
		 * Fields 7 and 8 are bools, written only when true.
		 */
		public boolean hasPasswd;  // = 是否存在密码
		public boolean isRoomOwnerOnline;  // = 房主是否在线
		/**
		 * Field 9, ZigZag sint32.
		 */
		public int category;  // = 分类
		/**
		 * Field 10, ZigZag sint64.
		 */
		public long id2;  // = Id 2
		public boolean isTop;  // = 是否置顶
		public String recommendWord;  // = 推荐语
		/**
		 * Field 13, ZigZag sint64.
		 */
		public long fans;  // = 粉丝数
		/**
		 * Nested RoomProtos.RoomTips, field 14, null when absent.
		 */
		public RoomProtos.RoomTips tips;  // = 房间提示语
		/**
		 * Field 15, ZigZag sint64.
		 */
		public long lastTime;  // = 最后时间
		/**
		 * Field 16, with two-byte key 128. parseFrom keeps 0 to 2.
		 */
		public int sex;  // = 性别
		public long rank;  // = 排名
		/**
		 * Repeated RoomProtos.RoomDecor, field 18, with key 146.
		 */
		public RoomProtos.RoomDecor[] roomDecorate;  // = 房间装饰
		/**
		 * Fields 19 and 20 are ZigZag sint32.
		 */
		public int heat;  // = 房间热度
		public int chairs;  // = 座位数量
		public String coverPic;  // = 房间封面URL
		/**
		 * Repeated RoomProtos.ChairInfo, field 22, with key 178.
		 */
		public RoomProtos.ChairInfo[] chairPlayers;  // = 座位上的玩家

		private static volatile RoomCard[] emptyCache;

		public static RoomCard[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new RoomCard[0];
					}
				}
			}
			return emptyCache;
		}

		public RoomCard() {
			super();
			reset();
		}

		/**
		 * Both repeated fields go back to the RoomProtos types' own emptyArray results, and tips
		 * goes back to null.
		 */
		public RoomCard reset() {
			index = 0;
			id = 0L;
			type = 0;
			name = "";
			icon = "";
			onlineNum = 0;
			hasPasswd = false;
			isRoomOwnerOnline = false;
			category = 0;
			id2 = 0L;
			isTop = false;
			recommendWord = "";
			fans = 0L;
			tips = null;
			lastTime = 0L;
			sex = 0;
			rank = 0L;
			roomDecorate = RoomProtos.RoomDecor.emptyArray();
			heat = 0;
			chairs = 0;
			coverPic = "";
			chairPlayers = RoomProtos.ChairInfo
					.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 22 in order. The two repeated fields are written element by element,
		 * each element as its own record.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.index != 0) {
				output.writeSInt32(1, this.index);
			}
			if (this.id != 0L) {
				output.writeInt64(2, this.id);
			}
			if (this.type != 0) {
				output.writeInt32(3, this.type);
			}
			if (!this.name.equals("")) {
				output.writeString(4, this.name);
			}
			if (!this.icon.equals("")) {
				output.writeString(5, this.icon);
			}
			if (this.onlineNum != 0) {
				output.writeInt32(6, this.onlineNum);
			}
			if (this.hasPasswd) {
				output.writeBool(7, this.hasPasswd);
			}
			if (this.isRoomOwnerOnline) {
				output.writeBool(8, this.isRoomOwnerOnline);
			}
			if (this.category != 0) {
				output.writeSInt32(9, this.category);
			}
			if (this.id2 != 0L) {
				output.writeSInt64(10, this.id2);
			}
			if (this.isTop) {
				output.writeBool(11, this.isTop);
			}
			if (!this.recommendWord.equals("")) {
				output.writeString(12, this.recommendWord);
			}
			if (this.fans != 0L) {
				output.writeSInt64(13, this.fans);
			}
			if (this.tips != null) {
				output.writeMessage(14, this.tips);
			}
			if (this.lastTime != 0L) {
				output.writeSInt64(15, this.lastTime);
			}
			if (this.sex != 0) {
				output.writeInt32(16, this.sex);
			}
			if (this.rank != 0L) {
				output.writeSInt64(17, this.rank);
			}
			if (this.roomDecorate != null && this.roomDecorate.length > 0) {
				for (int i = 0; i < this.roomDecorate.length; i++) {
					RoomProtos.RoomDecor element = this.roomDecorate[i];
					if (element != null) {
						output.writeMessage(18, element);
					}
				}
			}
			if (this.heat != 0) {
				output.writeSInt32(19, this.heat);
			}
			if (this.chairs != 0) {
				output.writeSInt32(20, this.chairs);
			}
			if (!this.coverPic.equals("")) {
				output.writeString(21, this.coverPic);
			}
			if (this.chairPlayers != null && this.chairPlayers.length > 0) {
				for (int i = 0; i < this.chairPlayers.length; i++) {
					RoomProtos.ChairInfo element = this.chairPlayers[i];
					if (element != null) {
						output.writeMessage(22, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Each repeated element adds computeMessageSize for a two-byte key. The runtime works out
		 * that key size from the field number, so fields 18 and 22 need no special handling here.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.index != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(1, this.index);
			}
			if (this.id != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt64Size(2, this.id);
			}
			if (this.type != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(3, this.type);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.name);
			}
			if (!this.icon.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(5, this.icon);
			}
			if (this.onlineNum != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(6, this.onlineNum);
			}
			if (this.hasPasswd) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(7, this.hasPasswd);
			}
			if (this.isRoomOwnerOnline) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(8, this.isRoomOwnerOnline);
			}
			if (this.category != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(9, this.category);
			}
			if (this.id2 != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(10, this.id2);
			}
			if (this.isTop) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(11, this.isTop);
			}
			if (!this.recommendWord.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(12, this.recommendWord);
			}
			if (this.fans != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(13, this.fans);
			}
			if (this.tips != null) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(14, this.tips);
			}
			if (this.lastTime != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(15, this.lastTime);
			}
			if (this.sex != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(16, this.sex);
			}
			if (this.rank != 0L) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt64Size(17, this.rank);
			}
			if (this.roomDecorate != null && this.roomDecorate.length > 0) {
				for (int i = 0; i < this.roomDecorate.length; i++) {
					RoomProtos.RoomDecor element = this.roomDecorate[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(18, element);
					}
				}
			}
			if (this.heat != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(19, this.heat);
			}
			if (this.chairs != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeSInt32Size(20, this.chairs);
			}
			if (!this.coverPic.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(21, this.coverPic);
			}
			if (this.chairPlayers != null && this.chairPlayers.length > 0) {
				for (int i = 0; i < this.chairPlayers.length; i++) {
					RoomProtos.ChairInfo element = this.chairPlayers[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(22, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public RoomCard parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.index = input.readSInt32();
					continue;
				}
				case 16: {
					this.id = input.readInt64();
					continue;
				}
				// Key 24 is field 3. Worked case: type 3 is consumed and discarded.
				case 24: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.type = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 34: {
					this.name = input.readString();
					continue;
				}
				case 42: {
					this.icon = input.readString();
					continue;
				}
				case 48: {
					this.onlineNum = input.readInt32();
					continue;
				}
				case 56: {
					this.hasPasswd = input.readBool();
					continue;
				}
				case 64: {
					this.isRoomOwnerOnline = input.readBool();
					continue;
				}
				case 72: {
					this.category = input.readSInt32();
					continue;
				}
				case 80: {
					this.id2 = input.readSInt64();
					continue;
				}
				case 88: {
					this.isTop = input.readBool();
					continue;
				}
				case 98: {
					this.recommendWord = input.readString();
					continue;
				}
				case 104: {
					this.fans = input.readSInt64();
					continue;
				}
				case 114: {
					if (this.tips == null) {
						this.tips = new RoomProtos.RoomTips();
					}
					input.readMessage(this.tips);
					continue;
				}
				case 120: {
					this.lastTime = input.readSInt64();
					continue;
				}
				case 128: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
						this.sex = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 136: {
					this.rank = input.readSInt64();
					continue;
				}
				// Key 146 is (18 << 3) | 2. getRepeatedFieldArrayLength is given that full
				// two-byte value so it counts only records of field 18.
				case 146: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 146);
					int i = this.roomDecorate == null ? 0
							: this.roomDecorate.length;
					RoomProtos.RoomDecor[] newArray = new RoomProtos.RoomDecor[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.roomDecorate, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new RoomProtos.RoomDecor();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new RoomProtos.RoomDecor();
					input.readMessage(newArray[i]);
					this.roomDecorate = newArray;
					continue;
				}
				case 152: {
					this.heat = input.readSInt32();
					continue;
				}
				case 160: {
					this.chairs = input.readSInt32();
					continue;
				}
				case 170: {
					this.coverPic = input.readString();
					continue;
				}
				// The same run scheme for chairPlayers, with key 178.
				case 178: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 178);
					int i = this.chairPlayers == null ? 0
							: this.chairPlayers.length;
					RoomProtos.ChairInfo[] newArray = new RoomProtos.ChairInfo[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(this.chairPlayers, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new RoomProtos.ChairInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new RoomProtos.ChairInfo();
					input.readMessage(newArray[i]);
					this.chairPlayers = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 房间牌面列表
	 */
	public final static class RoomCardList extends com.google.protobuf.nano.MessageNano {
		/**
		 * Repeated RoomCard, field 1.
		 */
		public RoomCard[] list;  // = 房间牌面列表

		public RoomCardList() {
			super();
			reset();
		}

		public RoomCardList reset() {
			list = RoomCard.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Null cards are skipped. Each card's nested decor and chair lists travel inside its
			// record.
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					RoomCard element = this.list[i];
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
			if (this.list != null && this.list.length > 0) {
				for (int i = 0; i < this.list.length; i++) {
					RoomCard element = this.list[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public RoomCardList parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Appends the run of key-10 RoomCard records in one allocation.
				case 10: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					RoomCard[] newArray = new RoomCard[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new RoomCard();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new RoomCard();
					input.readMessage(newArray[i]);
					this.list = newArray;
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

		/**
		 * Builds a new RoomCardList from data. Malformed bytes throw instead of returning a
		 * partial list.
		 */
		public static RoomCardList parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(
					new RoomCardList(), data);
		}
	}

	/** 模块实体对象
	 */
	public final static class ModuleEntry extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1, a plain int32 with no range filter.
		 */
		public int id;  // = 功能模块类型
		public String title;  // = 标题
		public boolean isShowTitle;  // = 是否显示标题
		/**
		 * Field 4. parseFrom keeps 0 to 3 and 5 to 10, and drops 4.
		 */
		public int style;  // = 样式
		public boolean isShowCtrlBtn;  // = 是否显示控制按钮
		public String ctrlBtnImgUrl;  // = 控制图标URL
		/**
		 * Field 7. parseFrom keeps 0 to 10.
		 */
		public int ctrlBtnRule;  // = 按钮规则
		/**
		 * Field 9. Numbers 8 and 21 are unused, so their records are skipped.
		 */
		public boolean isEnd;  // = 是否结束
		/**
		 * Repeated ModuleClassify, field 10, with key 82.
		 */
		public ModuleClassify[] classifys;  // = 分类信息
		/**
		 * Field 11, filtered like ModuleConfig.dataType: 0 to 4 and 6 to 9.
		 */
		public int dataType;  // = 数据类型
		/**
		 * Field 12, raw bytes. They are written only when non-empty by content.
		 */
		public byte[] dataByte;  // = 原始数据
		/**
		 * Field 13. parseFrom keeps 0 to 3.
		 */
		public int routeType;  // = 路由目标类型
		public String route;  // = 跳转路由
		/**
		 * Field 15, a bool. Fields 16 and 18 are plain int32 values stored as read.
		 */
		public boolean isInsterMod;  // = 是否插入模块
		public int showNum;  // = 展示数量
		public String emptyImg;  // = 空数据图片地址
		public int exposureNum;  // = 曝光次数
		public String followMsg;  // = 关注提示
		public boolean isNew;  // = 是否显示new
		/**
		 * Fields 22 and 23 are strings, with two-byte keys 178 and 186.
		 */
		public String rightTopRoute;  // = 右上角跳转链接
		public String emptyImgRoute;  // = 空数据图片跳转链接

		private static volatile ModuleEntry[] emptyCache;

		public static ModuleEntry[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new ModuleEntry[0];
					}
				}
			}
			return emptyCache;
		}

		public ModuleEntry() {
			super();
			reset();
		}

		/**
		 * Resets 21 fields. classifys goes back to the shared empty array, and dataByte to
		 * EMPTY_BYTES.
		 */
		public ModuleEntry reset() {
			id = 0;
			title = "";
			isShowTitle = false;
			style = 0;
			isShowCtrlBtn = false;
			ctrlBtnImgUrl = "";
			ctrlBtnRule = 0;
			isEnd = false;
			classifys = ModuleClassify.emptyArray();
			dataType = 0;
			dataByte = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			routeType = 0;
			route = "";
			isInsterMod = false;
			showNum = 0;
			emptyImg = "";
			exposureNum = 0;
			followMsg = "";
			isNew = false;
			rightTopRoute = "";
			emptyImgRoute = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits fields in ascending order, skipping 8 and 21. Every guard must match
		 * computeSerializedSize, or an enclosing ModuleList or NavItem gets a wrong length prefix.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.id != 0) {
				output.writeInt32(1, this.id);
			}
			if (!this.title.equals("")) {
				output.writeString(2, this.title);
			}
			if (this.isShowTitle) {
				output.writeBool(3, this.isShowTitle);
			}
			if (this.style != 0) {
				output.writeInt32(4, this.style);
			}
			if (this.isShowCtrlBtn) {
				output.writeBool(5, this.isShowCtrlBtn);
			}
			if (!this.ctrlBtnImgUrl.equals("")) {
				output.writeString(6, this.ctrlBtnImgUrl);
			}
			if (this.ctrlBtnRule != 0) {
				output.writeInt32(7, this.ctrlBtnRule);
			}
			if (this.isEnd) {
				output.writeBool(9, this.isEnd);
			}
			if (this.classifys != null && this.classifys.length > 0) {
				for (int i = 0; i < this.classifys.length; i++) {
					ModuleClassify element = this.classifys[i];
					if (element != null) {
						output.writeMessage(10, element);
					}
				}
			}
			if (this.dataType != 0) {
				output.writeInt32(11, this.dataType);
			}
			if (!java.util.Arrays.equals(this.dataByte,
					com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(12, this.dataByte);
			}
			if (this.routeType != 0) {
				output.writeInt32(13, this.routeType);
			}
			if (!this.route.equals("")) {
				output.writeString(14, this.route);
			}
			if (this.isInsterMod) {
				output.writeBool(15, this.isInsterMod);
			}
			if (this.showNum != 0) {
				output.writeInt32(16, this.showNum);
			}
			if (!this.emptyImg.equals("")) {
				output.writeString(17, this.emptyImg);
			}
			if (this.exposureNum != 0) {
				output.writeInt32(18, this.exposureNum);
			}
			if (!this.followMsg.equals("")) {
				output.writeString(19, this.followMsg);
			}
			if (this.isNew) {
				output.writeBool(20, this.isNew);
			}
			if (!this.rightTopRoute.equals("")) {
				output.writeString(22, this.rightTopRoute);
			}
			if (!this.emptyImgRoute.equals("")) {
				output.writeString(23, this.emptyImgRoute);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.id != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.id);
			}
			if (!this.title.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.title);
			}
			if (this.isShowTitle) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(3, this.isShowTitle);
			}
			if (this.style != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(4, this.style);
			}
			if (this.isShowCtrlBtn) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(5, this.isShowCtrlBtn);
			}
			if (!this.ctrlBtnImgUrl.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(6, this.ctrlBtnImgUrl);
			}
			if (this.ctrlBtnRule != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(7, this.ctrlBtnRule);
			}
			if (this.isEnd) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(9, this.isEnd);
			}
			if (this.classifys != null && this.classifys.length > 0) {
				for (int i = 0; i < this.classifys.length; i++) {
					ModuleClassify element = this.classifys[i];
					if (element != null) {
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(10, element);
					}
				}
			}
			if (this.dataType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(11, this.dataType);
			}
			if (!java.util.Arrays.equals(this.dataByte,
					com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(12, this.dataByte);
			}
			if (this.routeType != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(13, this.routeType);
			}
			if (!this.route.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(14, this.route);
			}
			if (this.isInsterMod) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(15, this.isInsterMod);
			}
			if (this.showNum != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(16, this.showNum);
			}
			if (!this.emptyImg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(17, this.emptyImg);
			}
			if (this.exposureNum != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(18, this.exposureNum);
			}
			if (!this.followMsg.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(19, this.followMsg);
			}
			if (this.isNew) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBoolSize(20, this.isNew);
			}
			if (!this.rightTopRoute.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(22, this.rightTopRoute);
			}
			if (!this.emptyImgRoute.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(23, this.emptyImgRoute);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ModuleEntry parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 8: {
					this.id = input.readInt32();
					continue;
				}
				case 18: {
					this.title = input.readString();
					continue;
				}
				case 24: {
					this.isShowTitle = input.readBool();
					continue;
				}
				// Key 32 is field 4. Worked case: style 4 is read and discarded, and 5 is kept.
				case 32: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						this.style = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 40: {
					this.isShowCtrlBtn = input.readBool();
					continue;
				}
				case 50: {
					this.ctrlBtnImgUrl = input.readString();
					continue;
				}
				case 56: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						this.ctrlBtnRule = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 72: {
					this.isEnd = input.readBool();
					continue;
				}
				// Key 82 is field 10. The classify run is appended after any classifys already
				// held.
				case 82: {
					int arrayLength = com.google.protobuf.nano.WireFormatNano
							.getRepeatedFieldArrayLength(input, 82);
					int i = this.classifys == null ? 0 : this.classifys.length;
					ModuleClassify[] newArray = new ModuleClassify[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(this.classifys, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ModuleClassify();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ModuleClassify();
					input.readMessage(newArray[i]);
					this.classifys = newArray;
					continue;
				}
				case 88: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
					case 8:
					case 9:
						this.dataType = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 98: {
					this.dataByte = input.readBytes();
					continue;
				}
				case 104: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.routeType = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 114: {
					this.route = input.readString();
					continue;
				}
				case 120: {
					this.isInsterMod = input.readBool();
					continue;
				}
				// Key 128 is field 16, showNum, as a two-byte varint key.
				case 128: {
					this.showNum = input.readInt32();
					continue;
				}
				case 138: {
					this.emptyImg = input.readString();
					continue;
				}
				case 144: {
					this.exposureNum = input.readInt32();
					continue;
				}
				case 154: {
					this.followMsg = input.readString();
					continue;
				}
				case 160: {
					this.isNew = input.readBool();
					continue;
				}
				case 178: {
					this.rightTopRoute = input.readString();
					continue;
				}
				case 186: {
					this.emptyImgRoute = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

	/** 模块标签对象
	 */
	public final static class ModuleClassify extends com.google.protobuf.nano.MessageNano {
		/**
		 * Field 1. parseFrom keeps only 0 to 3 while writeTo sends any nonzero id, so larger ids
		 * do not survive a round trip.
		 */
		public int id;  // = 标签ID
		/**
		 * Fields 2 to 4 are strings, written only when non-empty.
		 */
		public String name;  // = 标签名称
		public String url;  // = 标签图标地址
		public String selectedUrl;  // = 选中状态下标签图标地址

		/**
		 * Shared zero-length array used by ModuleEntry.reset for classifys.
		 */
		private static volatile ModuleClassify[] emptyCache;

		public static ModuleClassify[] emptyArray() {
			if (emptyCache == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (emptyCache == null) {
						emptyCache = new ModuleClassify[0];
					}
				}
			}
			return emptyCache;
		}

		public ModuleClassify() {
			super();
			reset();
		}

		public ModuleClassify reset() {
			id = 0;
			name = "";
			url = "";
			selectedUrl = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes id, name, url and selectedUrl as fields 1 to 4, each skipped at its default.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.id != 0) {
				output.writeInt32(1, this.id);
			}
			if (!this.name.equals("")) {
				output.writeString(2, this.name);
			}
			if (!this.url.equals("")) {
				output.writeString(3, this.url);
			}
			if (!this.selectedUrl.equals("")) {
				output.writeString(4, this.selectedUrl);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.id != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, this.id);
			}
			if (!this.name.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(2, this.name);
			}
			if (!this.url.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(3, this.url);
			}
			if (!this.selectedUrl.equals("")) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeStringSize(4, this.selectedUrl);
			}
			return size;
		}

		@Override
		public com.google.protobuf.nano.MessageNano mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return this.parseFrom(input);
		}

		public ModuleClassify parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				// Key 8 is field 1. Worked case: 4 is read and dropped, leaving id at its earlier
				// value.
				case 8: {
					int value = input.readInt32();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.id = value;
						break;
					default:
						continue;
					}
					continue;
				}
				case 18: {
					this.name = input.readString();
					continue;
				}
				case 26: {
					this.url = input.readString();
					continue;
				}
				case 34: {
					this.selectedUrl = input.readString();
					continue;
				}
				default: {
					if (!com.google.protobuf.nano.WireFormatNano
							.parseUnknownField(input, tag)) {
						return this;
					}
					continue;
				}
				}
			}
		}

	}

    /**
     * RecommendTab keeps the same four-field layout pattern but names its reset method clear and
     * parses directly in mergeFrom.
     */
    public static final class RecommendTab extends MessageNano {
        /**
         * Holds the zero-length array returned by emptyArray once it has been created.
         */
        private static volatile RecommendTab[] _emptyArray;
        public int id;
        public int index;
        public String name;
        public boolean isDefault;
        /**
         * Calls clear so that absent fields decode to 0, "" and false.
         */
        public RecommendTab() { clear(); }
        /**
         * Creates the zero-length array on the first call and returns the same one afterwards.
         */
        public static RecommendTab[] emptyArray() {
            if (_emptyArray == null) _emptyArray = new RecommendTab[0];
            return _emptyArray;
        }
        /**
         * Restores the defaults and marks the size as not computed.
         */
        public RecommendTab clear() {
            id = 0;
            index = 0;
            name = "";
            isDefault = false;
            cachedSize = -1;
            return this;
        }
        /**
         * Fields 1 and 2 are int32, field 3 is a string and field 4 is a bool, each written only
         * when not at its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) output.writeInt32(1, id);
            if (index != 0) output.writeInt32(2, index);
            if (!name.equals("")) output.writeString(3, name);
            if (isDefault) output.writeBool(4, isDefault);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            if (index != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, index);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, name);
            if (isDefault) size += CodedOutputByteBufferNano.computeBoolSize(4, isDefault);
            return size;
        }
        /**
         * Parses inline rather than through a separate parseFrom. Here break leaves the switch and
         * the while loop goes on to the next key.
         */
        @Override
        public RecommendTab mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Keys 8, 16, 26 and 32 are fields 1 to 4. A field seen twice keeps its last
                // value.
                case 8:
                    id = input.readInt32();
                    break;
                case 16:
                    index = input.readInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                case 32:
                    isDefault = input.readBool();
                    break;
                // Unknown keys are skipped. A false result from parseUnknownField ends the
                // message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ModuleState extends MessageNano {
        /**
         * Eight scalar fields. Their numbering differs from ModuleQuery: index is field 1 here but
         * field 4 there.
         */
        public int index;
        public int modId;
        public int navId;
        public int subNavId;
        public int moreRule;
        public boolean isEnd;
        /**
         * A plain int32, field 7. ModuleRequest's field of this name is a nested ModuleClassify
         * message instead.
         */
        public int modClassify;
        public int classify;
        public ModuleState() { clear(); }
        public ModuleState clear() {
            index = 0;
            modId = 0;
            navId = 0;
            subNavId = 0;
            moreRule = 0;
            isEnd = false;
            modClassify = 0;
            classify = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * Writes fields 1 to 8 in order, skipping zeros and false.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (index != 0) output.writeInt32(1, index);
            if (modId != 0) output.writeInt32(2, modId);
            if (navId != 0) output.writeInt32(3, navId);
            if (subNavId != 0) output.writeInt32(4, subNavId);
            if (moreRule != 0) output.writeInt32(5, moreRule);
            if (isEnd) output.writeBool(6, isEnd);
            if (modClassify != 0) output.writeInt32(7, modClassify);
            if (classify != 0) output.writeInt32(8, classify);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (index != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, index);
            if (modId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, modId);
            if (navId != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, navId);
            if (subNavId != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, subNavId);
            if (moreRule != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, moreRule);
            if (isEnd) size += CodedOutputByteBufferNano.computeBoolSize(6, isEnd);
            if (modClassify != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, modClassify);
            if (classify != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, classify);
            return size;
        }
        @Override
        public ModuleState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    index = input.readInt32();
                    break;
                case 16:
                    modId = input.readInt32();
                    break;
                case 24:
                    navId = input.readInt32();
                    break;
                case 32:
                    subNavId = input.readInt32();
                    break;
                // Key 40 is field 5. Any int32 is stored, unlike ModuleRequest.moreRule, which
                // keeps only 0 to 10.
                case 40:
                    moreRule = input.readInt32();
                    break;
                case 48:
                    isEnd = input.readBool();
                    break;
                // Key 56 is field 7, read as a plain int32.
                case 56:
                    modClassify = input.readInt32();
                    break;
                case 64:
                    classify = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class PageSwitch extends MessageNano {
        /**
         * Nested LocationInfo, field 1, null when absent.
         */
        public LocationInfo info;
        public int pageId;
        /**
         * Field 3, a plain int32. parseFrom stores any value, unlike PageRequest.type.
         */
        public int type;
        public PageSwitch() { clear(); }
        public PageSwitch clear() {
            info = null;
            pageId = 0;
            type = 0;
            cachedSize = -1;
            return this;
        }
        /**
         * Writes info first. Its length prefix comes from the size computeSerializedSize cached in
         * the LocationInfo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (info != null) output.writeMessage(1, info);
            if (pageId != 0) output.writeInt32(2, pageId);
            if (type != 0) output.writeInt32(3, type);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (info != null) size += CodedOutputByteBufferNano.computeMessageSize(1, info);
            if (pageId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, pageId);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            return size;
        }
        @Override
        public PageSwitch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Key 10 merges into an existing info, creating one only when it is null.
                case 10:
                    if (info == null) info = new LocationInfo();
                    input.readMessage(info);
                    break;
                case 16:
                    pageId = input.readInt32();
                    break;
                case 24:
                    type = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * No fields. Every record it reads is skipped.
     */
    public static final class DistanceResponse extends MessageNano {
        public DistanceResponse() { clear(); }
        public DistanceResponse clear() {
            cachedSize = -1;
            return this;
        }
        /**
         * Loops until readTag returns 0, discarding each record through parseUnknownField.
         */
        @Override
        public DistanceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class RecommendTabList extends MessageNano {
        /**
         * Repeated RecommendTab, field 1. clear sets it to the shared empty array.
         */
        public RecommendTab[] list;
        public RecommendTabList() { clear(); }
        public RecommendTabList clear() {
            list = RecommendTab.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Walks list directly and writes each non-null tab as a key-10 record.
            for (RecommendTab e : list) if (e != null) output.writeMessage(1, e);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Adds computeMessageSize for each non-null tab, which also caches each tab's own size
            // for writeTo.
            for (RecommendTab e : list) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }
        @Override
        public RecommendTabList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Reads one tab per key-10 record and appends it by copying into an array one
                // element longer. After three records the array has been copied three times,
                // ending at length 3.
                case 10: {
                    RecommendTab e = new RecommendTab();
                    input.readMessage(e);
                    RecommendTab[] a = java.util.Arrays.copyOf(list, list.length + 1);
                    a[list.length] = e;
                    list = a;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
        /**
         * Merges data into a new RecommendTabList, so the list holds only the tabs in data.
         */
        public static RecommendTabList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecommendTabList(), data);
        }
    }
}
