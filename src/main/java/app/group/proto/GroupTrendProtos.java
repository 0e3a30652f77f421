/*
 * Defines the protobuf nano messages for a group feed: Trend carries a UserInfo publisher and
 * arrays of Tag, MediaItem and TrendGroup, GroupFeed pairs a GroupInfo with a Trend, and every
 * class extends MessageNano. Each class runs the same cycle. clear() sets the defaults and resets
 * cachedSize, and writeTo emits only non-default fields in ascending field-number order.
 * computeSerializedSize applies exactly the same conditions as writeTo, so the length prefix
 * written for a nested message matches its body. readFrom loops over tags until the input ends or
 * an end-group tag appears. The nested messages are written length-prefixed through writeMessage
 * and read back through readMessage.
 */
package app.group.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface holds no methods of its own and only groups the message classes, which are
 * implicitly public static members of it.
 */
public interface GroupTrendProtos {

    /**
     * Has five scalar fields numbered 1 to 5. Trend holds it repeatedly as field 8.
     */
    public static final class MediaItem extends MessageNano {

        /**
         * The zero-length array is built lazily and then shared. It is volatile so that the
         * double-checked read in emptyArray sees a fully constructed array from another thread
         * without taking the lock.
         */
        private static volatile MediaItem[] emptyArrayCache;
        public int mediaType;
        public String mediaUrl;
        public String coverUrl;
        public int mediaWidth;
        public int mediaHeight;

        /**
         * The first null check skips the lock once the array exists. The second check, made under
         * the library-wide InternalNano.LAZY_INIT_LOCK, stops two threads from each building one.
         * Sharing one instance is harmless because a zero-length array has no elements to change.
         */
        public static MediaItem[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new MediaItem[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * Calling clear here means the string fields start as "" rather than null, which writeTo
         * and computeSerializedSize rely on when they call equals on them.
         */
        public MediaItem() {
            clear();
        }

        /**
         * It returns this so calls can be chained. Setting cachedSize to -1 marks the stored
         * serialized size as stale, so the next size query recomputes it instead of reusing a
         * value from before the reset.
         */
        public MediaItem clear() {
            mediaType = 0;
            mediaUrl = "";
            coverUrl = "";
            mediaWidth = 0;
            mediaHeight = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * A field is skipped when it holds its default of 0 or "", so a cleared MediaItem writes
         * nothing. For example, mediaType 3 costs two bytes: the tag byte 8 (field 1, varint) and
         * then the value 3.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (mediaType != 0) {
                output.writeInt32(1, mediaType);
            }
            // The string fields must be non-null here, because equals is called on each of them.
            // Reassigning one to null after construction makes both writeTo and
            // computeSerializedSize throw.
            if (!mediaUrl.equals("")) {
                output.writeString(2, mediaUrl);
            }
            if (!coverUrl.equals("")) {
                output.writeString(3, coverUrl);
            }
            if (mediaWidth != 0) {
                output.writeInt32(4, mediaWidth);
            }
            if (mediaHeight != 0) {
                output.writeInt32(5, mediaHeight);
            }
            // The base class's part goes last, after every declared field, so the output keeps
            // ascending field order.
            super.writeTo(output);
        }

        /**
         * Every condition here must match writeTo exactly, because a nested message's length
         * prefix comes from this sum. For example, mediaUrl "abc" adds 5 bytes: one tag byte, one
         * length byte and three content bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, mediaType);
            }
            if (!mediaUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, mediaUrl);
            }
            if (!coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, coverUrl);
            }
            if (mediaWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, mediaWidth);
            }
            if (mediaHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, mediaHeight);
            }
            return size;
        }

        /**
         * It returns the same instance after reading into it. Fields absent from the input keep
         * their current values, so a caller who wants a fresh message calls clear first.
         */
        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public MediaItem readFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Each tag is (fieldNumber << 3) | wireType. For example, 18 is field 2 with wire type
            // 2 (length-delimited), and 40 is field 5 with wire type 0 (varint).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once the buffer is exhausted, which ends the message
                    // normally.
                    case 0:
                        return this;
                    // default is written first, but Java jumps straight to the matching case
                    // label, so the order of the labels changes nothing. An unrecognized field is
                    // skipped. parseUnknownField returns false on an end-group tag, and reading
                    // stops there.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Only the values 0 to 4 are stored. Any other value is read and then dropped,
                    // so mediaType keeps what it held before. For example, reading 7 into a
                    // freshly cleared item leaves mediaType at 0.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4: {
                                mediaType = value;
                                break;
                            }
                        }
                        break;
                    }
                    // A repeated occurrence of field 2 overwrites the string, so the last value in
                    // the stream wins. The same holds for fields 3 to 5 below.
                    case 18: {
                        mediaUrl = input.readString();
                        break;
                    }
                    case 26: {
                        coverUrl = input.readString();
                        break;
                    }
                    // Width and height are stored without any range check, so negative or zero
                    // values from the input are kept as they are.
                    case 32: {
                        mediaWidth = input.readInt32();
                        break;
                    }
                    case 40: {
                        mediaHeight = input.readInt32();
                        break;
                    }
                }
            }
        }


    }

    /**
     * Has two fields, an int64 numbered 1 and a string numbered 2. Trend holds it repeatedly as
     * field 11.
     */
    public static final class TrendGroup extends MessageNano {

        private static volatile TrendGroup[] emptyArrayCache;
        public long id;
        public String name;


        /**
         * It uses the same double-checked lazy initialization as MediaItem.emptyArray, under the
         * same shared lock.
         */
        public static TrendGroup[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TrendGroup[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public TrendGroup() {
            clear();
        }

        /**
         * Resetting cachedSize to -1 forces the size to be recomputed after the defaults are
         * restored.
         */
        public TrendGroup clear() {
            id = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The int64 is written as a varint, so small positive values take one or two bytes. A
            // negative value always takes ten bytes after the tag.
            if (id != 0L) {
                output.writeInt64(1, id);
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
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public TrendGroup readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint, read as a full 64-bit value.
                    case 8: {
                        id = input.readInt64();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                }
            }
        }


    }

    /**
     * Wraps a GroupInfo and a Trend as nested messages 1 and 2, plus an int32 numbered 3. It has
     * no emptyArray, because none of the classes here holds it in an array.
     */
    public static final class GroupFeed extends MessageNano {

        public GroupInfo groupInfo;
        public Trend trend;
        public int index;

        public GroupFeed() {
            clear();
        }

        /**
         * Setting the nested messages to null marks them as absent rather than empty, so writeTo
         * emits nothing for them until they are assigned.
         */
        public GroupFeed clear() {
            groupInfo = null;
            trend = null;
            index = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage writes tag 10, then the nested message's serialized size as a length,
            // then its body. That size comes from GroupInfo.computeSerializedSize, so the nested
            // class must keep its size and write logic in step.
            if (groupInfo != null) {
                output.writeMessage(1, groupInfo);
            }
            if (trend != null) {
                output.writeMessage(2, trend);
            }
            if (index != 0) {
                output.writeInt32(3, index);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This counts the tag, the length varint and the nested body, in the same way that
            // writeMessage lays them out.
            if (groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, groupInfo);
            }
            if (trend != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, trend);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, index);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GroupFeed readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // An existing instance is reused, so a second field-1 occurrence merges into
                    // the first instead of replacing it. Only the fields present in the later copy
                    // change.
                    case 10: {
                        if (groupInfo == null) {
                            groupInfo = new GroupInfo();
                        }
                        input.readMessage(groupInfo);
                        break;
                    }
                    // Tag 18 here is field 2 holding a Trend. A tag has meaning only within its
                    // own message, so the same number denotes a string in MediaItem.
                    case 18: {
                        if (trend == null) {
                            trend = new Trend();
                        }
                        input.readMessage(trend);
                        break;
                    }
                    // Tag 24 is field 3 as a varint.
                    case 24: {
                        index = input.readInt32();
                        break;
                    }
                }
            }
        }


    }

    /**
     * Has nine fields numbered 1 to 9: strings, int32 counters, an int64, a filtered int32 and a
     * boolean. GroupFeed holds it as field 1.
     */
    public static final class GroupInfo extends MessageNano {

        public long id;
        public String icon;
        public String name;
        public int memberNum;
        public int trendNum;
        public String introduction;
        public int redNum;
        public int type;
        public boolean isAuditing;

        public GroupInfo() {
            clear();
        }

        /**
         * Every string starts as "" so that the equals checks in writeTo never meet null after
         * construction.
         */
        public GroupInfo clear() {
            id = 0L;
            icon = "";
            name = "";
            memberNum = 0;
            trendNum = 0;
            introduction = "";
            redNum = 0;
            type = 0;
            isAuditing = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                output.writeInt64(1, id);
            }
            if (!icon.equals("")) {
                output.writeString(2, icon);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (memberNum != 0) {
                output.writeInt32(4, memberNum);
            }
            if (trendNum != 0) {
                output.writeInt32(5, trendNum);
            }
            if (!introduction.equals("")) {
                output.writeString(6, introduction);
            }
            if (redNum != 0) {
                output.writeInt32(7, redNum);
            }
            if (type != 0) {
                output.writeInt32(8, type);
            }
            // The boolean is written only when it is true, and then costs two bytes: tag 72 and
            // the value 1. A false value produces no bytes.
            if (isAuditing != false) {
                output.writeBool(9, isAuditing);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            if (!icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, icon);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (memberNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, memberNum);
            }
            if (trendNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, trendNum);
            }
            if (!introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, introduction);
            }
            if (redNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, redNum);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, type);
            }
            if (isAuditing != false) {
                // computeBoolSize adds 2 here, one byte for the tag and one for the value,
                // matching what writeTo emits.
                size += CodedOutputByteBufferNano.computeBoolSize(9, isAuditing);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GroupInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        id = input.readInt64();
                        break;
                    }
                    case 18: {
                        icon = input.readString();
                        break;
                    }
                    case 26: {
                        name = input.readString();
                        break;
                    }
                    case 32: {
                        memberNum = input.readInt32();
                        break;
                    }
                    case 40: {
                        trendNum = input.readInt32();
                        break;
                    }
                    case 50: {
                        introduction = input.readString();
                        break;
                    }
                    case 56: {
                        redNum = input.readInt32();
                        break;
                    }
                    // Only the values 0, 1 and 2 are stored. For example, reading 5 leaves type
                    // unchanged, so an out-of-range value behaves as if the field were absent.
                    case 64: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2: {
                                type = value;
                                break;
                            }
                        }
                        break;
                    }
                    // Tag 72 is field 9 as a varint. Any nonzero varint reads as true.
                    case 72: {
                        isAuditing = input.readBool();
                        break;
                    }
                }
            }
        }


    }

    /**
     * Has an int64, a string and an int32, numbered 1 to 3. Trend holds it repeatedly as field 6.
     */
    public static final class Tag extends MessageNano {

        private static volatile Tag[] emptyArrayCache;
        public long id;
        public String name;
        public int index;


        /**
         * This returns the shared zero-length array that Trend.clear assigns to its tags field.
         */
        public static Tag[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Tag[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public Tag() {
            clear();
        }

        public Tag clear() {
            id = 0L;
            name = "";
            index = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                output.writeInt64(1, id);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            // A zero index is never written, so on reading it cannot be told apart from an index
            // that was absent.
            if (index != 0) {
                output.writeInt32(3, index);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, index);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public Tag readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        id = input.readInt64();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    // Tag 24 is field 3 as a varint.
                    case 24: {
                        index = input.readInt32();
                        break;
                    }
                }
            }
        }


    }

    /**
     * The largest message here: twelve fields, including a nested publisher at field 2 and three
     * repeated message arrays at fields 6, 8 and 11. GroupFeed holds it as field 2.
     */
    public static final class Trend extends MessageNano {

        public long id;
        public UserInfo publisher;
        public String content;
        public int likeNum;
        public int commentNum;
        public Tag[] tags;
        public long publishAt;
        public MediaItem[] mediaUrls;
        public boolean isGaveLike;
        public int index;
        public TrendGroup[] groups;
        public boolean isTop;

        public Trend() {
            clear();
        }

        /**
         * Each repeated field is reset to its class's shared empty array instead of null, so no
         * array is allocated per clear. The publisher, by contrast, is null, meaning absent.
         */
        public Trend clear() {
            id = 0L;
            publisher = null;
            content = "";
            likeNum = 0;
            commentNum = 0;
            tags = Tag.emptyArray();
            publishAt = 0L;
            mediaUrls = MediaItem.emptyArray();
            isGaveLike = false;
            index = 0;
            groups = TrendGroup.emptyArray();
            isTop = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                output.writeInt64(1, id);
            }
            if (publisher != null) {
                output.writeMessage(2, publisher);
            }
            if (!content.equals("")) {
                output.writeString(3, content);
            }
            if (likeNum != 0) {
                output.writeInt32(4, likeNum);
            }
            if (commentNum != 0) {
                output.writeInt32(5, commentNum);
            }
            // Each non-null element is written as its own length-delimited field 6. Null entries
            // are skipped, so the reader can get a shorter array than the writer held. For
            // example, an array of [a, null, b] reads back as [a, b].
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    Tag element = tags[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (publishAt != 0L) {
                output.writeInt64(7, publishAt);
            }
            // This follows the same rule as tags: each non-null MediaItem becomes a separate
            // field-8 record, and null entries leave no trace.
            if (mediaUrls != null && mediaUrls.length > 0) {
                for (int i = 0; i < mediaUrls.length; i++) {
                    MediaItem element = mediaUrls[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (isGaveLike != false) {
                output.writeBool(9, isGaveLike);
            }
            if (index != 0) {
                output.writeInt32(10, index);
            }
            // Each non-null TrendGroup becomes a separate field-11 record.
            if (groups != null && groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    TrendGroup element = groups[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (isTop != false) {
                output.writeBool(12, isTop);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The three array loops must skip exactly the null entries that writeTo skips.
            // Counting a null element here would make the enclosing length prefix larger than the
            // body that is actually written.
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            if (publisher != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, publisher);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, content);
            }
            if (likeNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, likeNum);
            }
            if (commentNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, commentNum);
            }
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    Tag element = tags[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (publishAt != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, publishAt);
            }
            if (mediaUrls != null && mediaUrls.length > 0) {
                for (int i = 0; i < mediaUrls.length; i++) {
                    MediaItem element = mediaUrls[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (isGaveLike != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, isGaveLike);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, index);
            }
            if (groups != null && groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    TrendGroup element = groups[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (isTop != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, isTop);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public Trend readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        id = input.readInt64();
                        break;
                    }
                    // The publisher is created only when absent and otherwise merged into, just as
                    // GroupFeed handles its nested fields.
                    case 18: {
                        if (publisher == null) {
                            publisher = new UserInfo();
                        }
                        input.readMessage(publisher);
                        break;
                    }
                    case 26: {
                        content = input.readString();
                        break;
                    }
                    case 32: {
                        likeNum = input.readInt32();
                        break;
                    }
                    case 40: {
                        commentNum = input.readInt32();
                        break;
                    }
                    // getRepeatedFieldArrayLength counts this record and every consecutive field-6
                    // record after it, then rewinds to the current position. The new elements are
                    // appended after any existing ones. For example, 2 held tags and 3 in a row on
                    // the wire give an array of length 5, with the new items at indices 2, 3 and
                    // 4.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = tags == null ? 0 : tags.length;
                        Tag[] newArray = new Tag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by readTag, which consumes the
                        // repeated field-6 tag of the next element. Without that call the next
                        // readMessage would start on a tag byte instead of a length.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Tag();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Tag();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after all elements have been read. If a read
                        // throws partway through, tags still refers to the previous array.
                        tags = newArray;
                        break;
                    }
                    case 56: {
                        publishAt = input.readInt64();
                        break;
                    }
                    // This uses the same batched, appending read as tags, counted over consecutive
                    // tag-66 records (field 8, length-delimited).
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = mediaUrls == null ? 0 : mediaUrls.length;
                        MediaItem[] newArray = new MediaItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(mediaUrls, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MediaItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MediaItem();
                        input.readMessage(newArray[i]);
                        // Assigning the array only after the loop leaves the old mediaUrls intact
                        // when a nested read fails.
                        mediaUrls = newArray;
                        break;
                    }
                    case 72: {
                        isGaveLike = input.readBool();
                        break;
                    }
                    case 80: {
                        index = input.readInt32();
                        break;
                    }
                    // This uses the same batched, appending read for tag 90 (field 11,
                    // length-delimited). Records of that field that are not consecutive arrive in
                    // separate batches, and each batch is appended in turn.
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = groups == null ? 0 : groups.length;
                        TrendGroup[] newArray = new TrendGroup[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groups, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TrendGroup();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new TrendGroup();
                        input.readMessage(newArray[i]);
                        groups = newArray;
                        break;
                    }
                    // Tag 96 is field 12 as a varint.
                    case 96: {
                        isTop = input.readBool();
                        break;
                    }
                }
            }
        }


    }

    /**
     * Has fourteen scalar fields numbered 1 to 14 and no nested messages. Trend holds it as the
     * publisher, field 2.
     */
    public static final class UserInfo extends MessageNano {

        public long id;
        public long id2;
        public int sex;
        public String name;
        public String icon;
        public long roomId;
        public boolean isBillPlayer;
        public int wealthLevel;
        public int charmLevel;
        public long clanId;
        public String clanName;
        public long clanLevel;
        public String clanIconWord;
        public String clanLevelIcon;

        public UserInfo() {
            clear();
        }

        /**
         * All six strings start as "" and all numbers start at zero, so a freshly cleared instance
         * serializes to zero bytes.
         */
        public UserInfo clear() {
            id = 0L;
            id2 = 0L;
            sex = 0;
            name = "";
            icon = "";
            roomId = 0L;
            isBillPlayer = false;
            wealthLevel = 0;
            charmLevel = 0;
            clanId = 0L;
            clanName = "";
            clanLevel = 0L;
            clanIconWord = "";
            clanLevelIcon = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The fields are written in ascending order, 1 to 14. Every field number here is below 16,
         * so each tag fits in one byte.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                output.writeInt64(1, id);
            }
            if (id2 != 0L) {
                output.writeInt64(2, id2);
            }
            if (sex != 0) {
                output.writeInt32(3, sex);
            }
            if (!name.equals("")) {
                output.writeString(4, name);
            }
            if (!icon.equals("")) {
                output.writeString(5, icon);
            }
            if (roomId != 0L) {
                output.writeInt64(6, roomId);
            }
            if (isBillPlayer != false) {
                output.writeBool(7, isBillPlayer);
            }
            if (wealthLevel != 0) {
                output.writeInt32(8, wealthLevel);
            }
            if (charmLevel != 0) {
                output.writeInt32(9, charmLevel);
            }
            if (clanId != 0L) {
                output.writeInt64(10, clanId);
            }
            if (!clanName.equals("")) {
                output.writeString(11, clanName);
            }
            if (clanLevel != 0L) {
                output.writeInt64(12, clanLevel);
            }
            if (!clanIconWord.equals("")) {
                output.writeString(13, clanIconWord);
            }
            if (!clanLevelIcon.equals("")) {
                output.writeString(14, clanLevelIcon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each added term mirrors one condition in writeTo. For example, a name of "ab" alone
            // gives a size of 4: the tag, one length byte and two characters.
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            if (id2 != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, id2);
            }
            if (sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, sex);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, name);
            }
            if (!icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, icon);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, roomId);
            }
            if (isBillPlayer != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, isBillPlayer);
            }
            if (wealthLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, wealthLevel);
            }
            if (charmLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, charmLevel);
            }
            if (clanId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, clanId);
            }
            if (!clanName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, clanName);
            }
            if (clanLevel != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, clanLevel);
            }
            if (!clanIconWord.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, clanIconWord);
            }
            if (!clanLevelIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, clanLevelIcon);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public UserInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Skipped unknown fields are dropped and are not kept for rewriting, so
                    // reserializing this message loses them.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        id = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16: {
                        id2 = input.readInt64();
                        break;
                    }
                    case 24: {
                        sex = input.readInt32();
                        break;
                    }
                    case 34: {
                        name = input.readString();
                        break;
                    }
                    case 42: {
                        icon = input.readString();
                        break;
                    }
                    case 48: {
                        roomId = input.readInt64();
                        break;
                    }
                    case 56: {
                        isBillPlayer = input.readBool();
                        break;
                    }
                    case 64: {
                        wealthLevel = input.readInt32();
                        break;
                    }
                    case 72: {
                        charmLevel = input.readInt32();
                        break;
                    }
                    case 80: {
                        clanId = input.readInt64();
                        break;
                    }
                    // Tag 90 is field 11 as a length-delimited string. Here it carries no repeated
                    // message as it does in Trend, because each message interprets tags
                    // independently.
                    case 90: {
                        clanName = input.readString();
                        break;
                    }
                    case 96: {
                        clanLevel = input.readInt64();
                        break;
                    }
                    case 106: {
                        clanIconWord = input.readString();
                        break;
                    }
                    // Tag 114 is field 14 with wire type 2, since (14 << 3) | 2 gives 114.
                    case 114: {
                        clanLevelIcon = input.readString();
                        break;
                    }
                }
            }
        }


    }
}
