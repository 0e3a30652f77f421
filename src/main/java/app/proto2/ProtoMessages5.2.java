package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf message classes. Each type clears its fields in reset(), parses in readFields()
 * and, where it has fields, writes them in writeTo(). A field that holds its default (0, 0L or "")
 * is never written, so a reader sees the same value either way.
 */
public interface ProtoMessages5 {
    /* 无字段的空消息 */
    final class EmptyRequest3 extends com.google.protobuf.nano.MessageNano {
        public EmptyRequest3() {
            reset();
        }

        public EmptyRequest3 reset() {
            // A cachedSize of -1 marks the size as not yet computed. Any change to fields after a
            // size has been cached needs this reset again, or a later write may use a stale
            // length.
            cachedSize = -1;
            return this;
        }

        @Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return readFields(input);
        }

        public EmptyRequest3 readFields(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and their data is dropped. A false return from
                        // parseUnknownField ends parsing early, and the fields read so far are
                        // kept.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds field 1 as a repeated VisitorInfo message. readFields appends to the array instead of
     * replacing it, so merging two inputs concatenates their visitor lists.
     */
    final class VisitorListResponse extends MessageNano {//访客列表
        public VisitorMessages.VisitorInfo[] visitorInfo;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public VisitorListResponse() {
            reset();
        }

        public VisitorListResponse reset() {
            visitorInfo = VisitorMessages.VisitorInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries in the array are skipped here and in computeSerializedSize. The two
            // loops must skip the same entries, or the cached size will not match the bytes
            // written.
            if (visitorInfo != null && visitorInfo.length > 0) {

                for (int i = 0; i < visitorInfo.length; i++) {
                    VisitorMessages.VisitorInfo element = visitorInfo[i];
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
            if (visitorInfo != null && visitorInfo.length > 0) {

                for (VisitorMessages.VisitorInfo msg : visitorInfo) {
                    if (msg != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, msg);
                    }
                }
            }
            return size;
        }

        public VisitorListResponse readFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited embedded
                    // message.
                    case 10: {
                        // Counts how many tag-10 entries follow one another from the current
                        // position, without consuming them. This lets the array be grown once
                        // rather than once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = visitorInfo == null ? 0 : visitorInfo.length;
                        // The new entries go after any existing ones. For example, 2 existing
                        // entries plus 3 incoming gives an array of 5, and parsing fills indexes 2
                        // to 4.
                        VisitorMessages.VisitorInfo[] newArray = new VisitorMessages.VisitorInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(visitorInfo, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag call that
                        // consumes the next tag-10 header. The last element skips it, so the outer
                        // loop can read whatever tag comes next. In the example above, indexes 2
                        // and 3 read a trailing tag and index 4 does not.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VisitorMessages.VisitorInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VisitorMessages.VisitorInfo();
                        input.readMessage(newArray[i]);
                        visitorInfo = newArray;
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

    final class OwnerPageQuery extends MessageNano {
        public long ownerId;
        public int page;

        public OwnerPageQuery() {
            reset();
        }

        public OwnerPageQuery reset() {
            ownerId = 0L;
            page = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return readFields(input);
        }

        public OwnerPageQuery readFields(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 and tag 16 is field 2, both varints (field << 3 | 0).
                    case 8: {
                        ownerId = input.readInt64();
                        break;
                    }
                    case 16: {
                        page = input.readInt32();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeTo and computeSerializedSize must test the same conditions and use the same
            // field numbers. For example, ownerId 300 costs 1 tag byte plus 2 varint bytes, so 3
            // bytes. A negative int32 such as page -1 is sign-extended to 10 varint bytes, so 11
            // bytes in total.
            if (ownerId != 0L) {
                output.writeInt64(1, ownerId);
            }
            if (page != 0) {
                output.writeInt32(2, page);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ownerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, ownerId);
            }
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, page);
            }
            return size;
        }
    }

    /**
     * The tags are 8, 16, 24, 32 and 40 for fields 1 to 5, all varints. optType is the only field
     * whose value is range-checked when read.
     */
    final class VisitorQuery extends MessageNano {//用户访客查询
        public long ownId;//用户自己id
        public long id;//查询目标的id
        /**
         * Only values 0 to 5 are taken when parsing. writeTo sends whatever value is set here,
         * unchecked.
         */
        public int optType;//操作类型，取值0-5
        public int page;//页码
        public long visitorId;//某个访客id

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public VisitorQuery() {
            this.reset();
        }

        public VisitorQuery reset() {
            this.ownId = 0L;
            this.id = 0L;
            this.optType = 0;
            this.page = 0;
            this.visitorId = 0L;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ownId != 0L) {
                output.writeInt64(1, this.ownId);
            }

            if (this.id != 0L) {
                output.writeInt64(2, this.id);
            }

            if (this.optType != 0) {
                output.writeInt32(3, this.optType);
            }

            if (this.page != 0) {
                output.writeInt32(4, this.page);
            }

            if (this.visitorId != 0L) {
                output.writeInt64(5, this.visitorId);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ownId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ownId);
            }

            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
            }

            if (this.optType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.optType);
            }

            if (this.page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.page);
            }

            if (this.visitorId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.visitorId);
            }

            return size;
        }

        public VisitorQuery readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.ownId = input.readInt64();
                            // This continue reaches the do-while condition, which is always true,
                            // so the next tag is read. Only tag 0, or a false return from
                            // parseUnknownField, leaves the method.
                            continue;
                        case 16:
                            this.id = input.readInt64();
                            continue;
                        // Cases 0 to 5 fall through to the continue after assigning. Any other
                        // value is read and then dropped, so optType keeps its earlier value
                        // instead of being set or reset.
                        case 24:
                            value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.optType = value;
                                default:
                                    continue;
                            }
                        case 32:
                            this.page = input.readInt32();
                            continue;
                        case 40:
                            this.visitorId = input.readInt64();
                            continue;
                    }

                    // Reached only for tags that no case handles. The known cases all continue
                    // past this point.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * Four int64 varint counters under tags 8, 16, 24 and 32, which are fields 1 to 4. A zero
     * counter is not written and reads back as 0.
     */
    final class VisitStatistics extends MessageNano {//访问统计
        public long totalVisitNum;//总访问量
        public long addNum;//新增访问量
        public long todayVisitor;//今日访客数
        public long todayVisitNum;//今日访问量

        public VisitStatistics() {
            this.reset();
        }

        public VisitStatistics reset() {
            this.totalVisitNum = 0L;
            this.addNum = 0L;
            this.todayVisitor = 0L;
            this.todayVisitNum = 0L;
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.totalVisitNum != 0L) {
                output.writeInt64(1, this.totalVisitNum);
            }

            if (this.addNum != 0L) {
                output.writeInt64(2, this.addNum);
            }

            if (this.todayVisitor != 0L) {
                output.writeInt64(3, this.todayVisitor);
            }

            if (this.todayVisitNum != 0L) {
                output.writeInt64(4, this.todayVisitNum);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalVisitNum != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.totalVisitNum);
            }

            if (this.addNum != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.addNum);
            }

            if (this.todayVisitor != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.todayVisitor);
            }

            if (this.todayVisitNum != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.todayVisitNum);
            }

            return size;
        }

        public VisitStatistics readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.totalVisitNum = input.readInt64();
                            continue;
                        case 16:
                            this.addNum = input.readInt64();
                            continue;
                        case 24:
                            this.todayVisitor = input.readInt64();
                            continue;
                        case 32:
                            this.todayVisitNum = input.readInt64();
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * hideLimitType and invisible accept only 0 to 4 when parsed. The level fields and the
     * description strings are taken as they arrive.
     */
    final class VisibilityLimit extends MessageNano {//可见限制条件
        public int hideLimitType;//隐藏限制类型，取值0-4
        public int hideLimitLv;//隐藏限制等级
        public int invisible;//隐身权限要求，取值0-4
        public int invisibleLimitLv;//隐身权限要求等级
        /**
         * Must not be null, because writeTo and computeSerializedSize call equals on it. reset()
         * sets both strings to "".
         */
        public String hideDescribe;//隐藏限制描述
        public String invisibleDescribe;//隐身限制描述

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public VisibilityLimit() {
            this.reset();
        }

        public VisibilityLimit reset() {
            this.hideLimitType = 0;
            this.hideLimitLv = 0;
            this.invisible = 0;
            this.invisibleLimitLv = 0;
            this.hideDescribe = "";
            this.invisibleDescribe = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hideLimitType != 0) {
                output.writeInt32(1, this.hideLimitType);
            }

            if (this.hideLimitLv != 0) {
                output.writeInt32(2, this.hideLimitLv);
            }

            if (this.invisible != 0) {
                output.writeInt32(3, this.invisible);
            }

            if (this.invisibleLimitLv != 0) {
                output.writeInt32(4, this.invisibleLimitLv);
            }

            // An empty string is treated as the default and not written, so "" and an absent field
            // read back the same.
            if (!this.hideDescribe.equals("")) {
                output.writeString(5, this.hideDescribe);
            }

            if (!this.invisibleDescribe.equals("")) {
                output.writeString(6, this.invisibleDescribe);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hideLimitType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.hideLimitType);
            }

            if (this.hideLimitLv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.hideLimitLv);
            }

            if (this.invisible != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.invisible);
            }

            if (this.invisibleLimitLv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.invisibleLimitLv);
            }

            if (!this.hideDescribe.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.hideDescribe);
            }

            if (!this.invisibleDescribe.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.invisibleDescribe);
            }

            return size;
        }

        public VisibilityLimit readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    int value;
                    switch (tag) {
                        case 0:
                            return this;
                        // Values outside 0 to 4 fall through to continue without being assigned,
                        // and the field keeps its earlier value. Case 24 handles invisible the
                        // same way.
                        case 8:
                            value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.hideLimitType = value;
                                default:
                                    continue;
                            }
                        case 16:
                            this.hideLimitLv = input.readInt32();
                            continue;
                        case 24:
                            value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.invisible = value;
                                default:
                                    continue;
                            }
                        case 32:
                            this.invisibleLimitLv = input.readInt32();
                            continue;
                        // Tags 42 and 50 are fields 5 and 6 with wire type 2 (5 << 3 | 2 and 6 <<
                        // 3 | 2), length-delimited strings.
                        case 42:
                            this.hideDescribe = input.readString();
                            continue;
                        case 50:
                            this.invisibleDescribe = input.readString();
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * Two int32 varint fields under tags 8 and 16. No value range is checked on read.
     */
    final class ChargeGift extends MessageNano {
        public int isCharge;
        public int giftIcon;//礼物图标

        public ChargeGift() {
            this.reset();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return (MessageNano) this.readFields(input);
        }

        public ChargeGift reset() {
            this.isCharge = 0;
            this.giftIcon = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isCharge != 0) {
                output.writeInt32(1, this.isCharge);
            }

            if (this.giftIcon != 0) {
                output.writeInt32(2, this.giftIcon);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.isCharge != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.isCharge);
            }

            if (this.giftIcon != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.giftIcon);
            }

            return size;
        }

        public ChargeGift readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.isCharge = input.readInt32();
                            continue;
                        case 16:
                            this.giftIcon = input.readInt32();
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * A single page number as field 1, tag 8. A page of 0 is not written and reads back as 0.
     */
    final class PageRequest extends MessageNano {//页码数据
        public int page;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return (MessageNano) this.readFields(input);
        }

        public PageRequest() {
            this.reset();
        }

        public PageRequest reset() {
            this.page = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.page != 0) {
                output.writeInt32(1, this.page);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.page);
            }

            return size;
        }

        public PageRequest readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.page = input.readInt32();
                        break;
                    // There is no break after this if, so control leaves the switch and the while
                    // loop reads the next tag.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Has no fields and keeps the inherited writeTo, so it serializes to no bytes of its own. Any
     * fields in the input are skipped.
     */
    final class EmptyReply extends MessageNano {//空回包
        public EmptyReply() {
            this.reset();
        }

        public EmptyReply reset() {
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public EmptyReply readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Same layout and parsing as VisitorListResponse: repeated VisitorInfo under field 1, appended
     * to on merge, with null entries skipped when written.
     */
    final class VisitorListReply extends MessageNano {
        public VisitorMessages.VisitorInfo[] visitorInfo;

        public VisitorListReply() {
            this.reset();
        }

        public VisitorListReply reset() {
            this.visitorInfo = VisitorMessages.VisitorInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.visitorInfo != null && this.visitorInfo.length > 0) {

                for (int i = 0; i < this.visitorInfo.length; i++) {
                    VisitorMessages.VisitorInfo element = this.visitorInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.visitorInfo != null && this.visitorInfo.length > 0) {

                for (VisitorMessages.VisitorInfo element : this.visitorInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            return size;
        }

        public VisitorListReply readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                do {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            // Counts the consecutive tag-10 entries in advance, so the array is
                            // grown once to the existing length plus that count.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = this.visitorInfo == null ? 0 : this.visitorInfo.length;
                            VisitorMessages.VisitorInfo[] newArray = new VisitorMessages.VisitorInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.visitorInfo, 0, newArray, 0, i);
                            }

                            while (true) {
                                // The last slot is read without a following readTag. The tag after
                                // the last element is then left for the outer loop. Earlier slots
                                // consume the next tag-10 header before moving on.
                                if (i >= newArray.length - 1) {
                                    newArray[i] = new VisitorMessages.VisitorInfo();
                                    input.readMessage(newArray[i]);
                                    this.visitorInfo = newArray;
                                    break;
                                }

                                newArray[i] = new VisitorMessages.VisitorInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                ++i;
                            }
                            continue;
                    }

                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } while (true);
            }
        }
    }

    /**
     * A single int32 code as field 1, tag 8. A code of 0 is not written, so a reply holding only 0
     * serializes to no bytes of its own.
     */
    final class ResultCode extends MessageNano {
        public int code;

        public ResultCode() {
            this.reset();
        }

        public ResultCode reset() {
            this.code = 0;
            this.cachedSize = -1;
            return this;
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFields(input);
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }

            return size;
        }

        public ResultCode readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
