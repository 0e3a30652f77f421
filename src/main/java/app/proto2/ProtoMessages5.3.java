package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Each message writes only fields that differ from their default (0, false, "", an empty array or
 * null), so a default field and an absent one decode the same. writeTo and computeSerializedSize
 * must test the same conditions with the same field numbers, or length prefixes in enclosing
 * messages will not match the bytes written.
 */
public interface ProtoMessages5 {
    final class VisitCount extends MessageNano {
        public long totalVisitNum;
        public long addNum;

        public VisitCount() {
            reset();
        }

        public VisitCount reset() {
            totalVisitNum = 0L;
            addNum = 0L;
            // A cachedSize of -1 marks the serialized size as unknown, so it is recomputed after
            // the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (totalVisitNum != 0L) {
                // Int64 writes a negative value as a ten-byte varint. A value of 300 takes a
                // one-byte tag plus two varint bytes, 3 in all.
                output.writeInt64(1, totalVisitNum);
            }
            if (addNum != 0L) {
                output.writeInt64(2, addNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (totalVisitNum != 0L) {
                // Each size term must use the same field number and encoding as the matching write
                // in writeTo.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, totalVisitNum);
            }
            if (addNum != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(2, addNum);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Parsing merges into this instance. Fields read overwrite current values, fields
            // absent from the input keep theirs, and repeated fields append. Call reset first to
            // decode into a message holding only defaults.
            return readFrom(input);
        }

        public VisitCount readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is the field number shifted left by 3 plus the wire type: 8 is field 1
                // varint and 16 is field 2 varint. A tag of 0 marks the end of the input or of the
                // enclosing length-delimited message.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        totalVisitNum = input.readInt64();
                        break;
                    }
                    case 16: {
                        addNum = input.readInt64();
                        break;
                    }
                    default: {
                        // parseUnknownField skips fields this class does not handle and returns
                        // false on an end-group tag, which ends this message. Skipped data is not
                        // stored, so it is absent when the message is encoded again.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class OwnerRef extends MessageNano {
        public long ownerId;

        public OwnerRef() {
            reset();
        }

        public OwnerRef reset() {
            ownerId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ownerId != 0L) {
                output.writeInt64(1, ownerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ownerId != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, ownerId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public OwnerRef readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        ownerId = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class ImageInfoWrapper extends MessageNano {
        /**
         * null means absent and writes nothing. readFrom creates the list on the first field 1 it
         * sees.
         */
        public PicList imageInfoList;

        public ImageInfoWrapper() {
            reset();
        }

        public ImageInfoWrapper reset() {
            imageInfoList = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (imageInfoList != null) {
                output.writeMessage(1, imageInfoList);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (imageInfoList != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, imageInfoList);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public ImageInfoWrapper readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second occurrence of field 1 merges into the existing PicList instead
                        // of replacing it, so its pics are appended.
                        if (imageInfoList == null) {
                            imageInfoList = new PicList();
                        }
                        input.readMessage(imageInfoList);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class PlayerRef extends MessageNano {
        public long playerId;

        public PlayerRef() {
            reset();
        }

        public PlayerRef reset() {
            playerId = 0L;
            cachedSize = -1;
            return this;
        }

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
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, playerId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PlayerRef readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        playerId = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class PicList extends MessageNano {
        public PicInfo[] pics;

        public PicList() {
            reset();
        }

        public PicList reset() {
            // reset installs the shared empty array rather than null, so pics.length can be read
            // right after construction. writeTo still tolerates a null array and writes nothing
            // for it.
            pics = PicInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped when writing and when sizing, so they vanish from the
            // encoding. Both loops must skip exactly the same elements.
            if (pics != null && pics.length > 0) {
                for (int i = 0; i < pics.length; i++) {
                    PicInfo element = pics[i];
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
            if (pics != null && pics.length > 0) {
                for (int i = 0; i < pics.length; i++) {
                    PicInfo element = pics[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PicList readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts this tag plus every directly
                        // following tag 10 (field 1, length-delimited), then rewinds, so the count
                        // is at least 1. Field-1 entries separated by another field arrive in a
                        // later pass through this case.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = (pics == null) ? 0 : pics.length;
                        // New entries go after the ones already held, so merging twice
                        // accumulates. With 2 existing pics and 3 consecutive entries, the array
                        // has 5 slots and indices 2 to 4 are filled.
                        PicInfo[] newArray = new PicInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(pics, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PicInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next entry, which the count above guarantees
                            // is 10 again.
                            input.readTag();
                        }
                        // The last entry is read without consuming the tag that follows it, so the
                        // outer loop's readTag sees whatever field comes next.
                        newArray[i] = new PicInfo();
                        input.readMessage(newArray[i]);
                        pics = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class PicInfo extends MessageNano {
        public long id;
        public int width;
        public int height;
        public boolean isVideo;
        public String url;
        public int status;

        /**
         * volatile lets the double-checked lock in emptyArray publish the fully built array to
         * other threads.
         */
        private static volatile PicInfo[] emptyPics;
        /**
         * Returns one shared zero-length array. It has no elements to change, so reset can hand
         * the same instance to every list.
         */
        public static PicInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyPics == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyPics == null) {
                        emptyPics = new PicInfo[0];
                    }
                }
            }
            return emptyPics;
        }

        public PicInfo() {
            reset();
        }

        public PicInfo reset() {
            id = 0L;
            width = 0;
            height = 0;
            isVideo = false;
            url = "";
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                // id uses zigzag encoding, so small negatives stay short: -1 is sent as varint 1
                // in one byte, where writeInt64 would need ten. readFrom must use readSInt64 for
                // this field or the value decodes differently.
                output.writeSInt64(1, id);
            }
            if (width != 0) {
                // width and height are unsigned on the wire. A negative int is written as its
                // 32-bit unsigned pattern in five bytes and reads back as the same negative int.
                output.writeUInt32(2, width);
            }
            if (height != 0) {
                output.writeUInt32(3, height);
            }
            if (isVideo != false) {
                output.writeBool(4, isVideo);
            }
            // url must be non-null here and in computeSerializedSize, because equals is called on
            // it. The empty string means unset and is not written.
            if (!this.url.equals("")) {
                output.writeString(5, this.url);
            }
            if (status != 0) {
                output.writeInt32(6, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeSInt64Size(1, id);
            }
            if (width != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, width);
            }
            if (height != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, height);
            }
            if (isVideo != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(4, isVideo);
            }
            if (!this.url.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, this.url);
            }
            if (status != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(6, status);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PicInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        id = input.readSInt64();
                        break;
                    }
                    case 16: {
                        width = input.readUInt32();
                        break;
                    }
                    case 24: {
                        height = input.readUInt32();
                        break;
                    }
                    case 32: {
                        isVideo = input.readBool();
                        break;
                    }
                    case 42: {
                        url = input.readString();
                        break;
                    }
                    case 48: {
                        // Only status values 0, 1 and 2 are accepted. Any other number is read and
                        // dropped, leaving status at its previous value rather than failing the
                        // parse.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                status = value;
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * This message has no fields: nothing is written, and readFrom only skips incoming fields
     * until the end of the input.
     */
    final class EmptyRequest4 extends MessageNano {
        public EmptyRequest4() {
            reset();
        }

        public EmptyRequest4 reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public EmptyRequest4 readFrom(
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
                }
            }
        }
    }

    final class CallbackInfo extends MessageNano {
        public byte[] callbackData;
        public int type;

        public CallbackInfo() {
            reset();
        }

        public CallbackInfo reset() {
            callbackData = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array counts as unset and is not
            // written, not just EMPTY_BYTES itself.
            if (!Arrays.equals(callbackData, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, callbackData);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(callbackData, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(1, callbackData);
            }
            if (type != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, type);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public CallbackInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Each occurrence replaces callbackData with its own bytes, so repeated
                        // entries keep only the last, not a concatenation.
                        callbackData = input.readBytes();
                        break;
                    }
                    case 16: {
                        // type accepts 0 to 4. Other values are consumed and ignored, so an
                        // unrecognised type keeps the value held before this read.
                        int value = input.readInt32();
                        switch (value) {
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
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class KeyValue2 extends MessageNano {
        public String key;

        public KeyValue2() {
            reset();
        }

        public KeyValue2 reset() {
            key = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                // key is field 2 (tag 18). Field 1 is never written here, and a field 1 in the
                // input goes through parseUnknownField.
                output.writeString(2, this.key);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.key);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public KeyValue2 readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 18: {
                        key = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class IdRef extends MessageNano {
        public long id;

        public IdRef() {
            reset();
        }

        public IdRef reset() {
            id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0L) {
                // id is field 2 (tag 16), not field 1. IdRef therefore does not read the value
                // carried by the single-field messages above that use field 1.
                output.writeInt64(2, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(2, id);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public IdRef readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 16: {
                        id = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    final class SwitchState extends MessageNano {
        public boolean isBindPhone;
        public ChatItem[] list;
        public boolean changePower;
        public boolean isOpen;

        public SwitchState() {
            reset();
        }

        public SwitchState reset() {
            isBindPhone = false;
            list = ChatItem.emptyArray();
            changePower = false;
            isOpen = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isBindPhone != false) {
                output.writeBool(1, isBindPhone);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    ChatItem element = list[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (changePower != false) {
                output.writeBool(3, changePower);
            }
            if (isOpen != false) {
                output.writeBool(4, isOpen);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isBindPhone != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(1, isBindPhone);
            }
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    ChatItem element = list[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (changePower != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(3, changePower);
            }
            if (isOpen != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(4, isOpen);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public SwitchState readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        isBindPhone = input.readBool();
                        break;
                    }
                    case 18: {
                        // This uses the same repeated-field scheme as PicList. Tag 18 is field 2,
                        // length-delimited. Consecutive entries are counted and appended after the
                        // existing items, and the final entry leaves the next tag for the outer
                        // loop.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = (list == null) ? 0 : list.length;
                        ChatItem[] newArray = new ChatItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChatItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChatItem();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    case 24: {
                        changePower = input.readBool();
                        break;
                    }
                    case 32: {
                        isOpen = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * This message has no fields either. Its encoding is empty, and any fields received are
     * skipped without being stored.
     */
    final class EmptyResponse extends MessageNano {
        public EmptyResponse() {
            reset();
        }

        public EmptyResponse reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public EmptyResponse readFrom(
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
                }
            }
        }
    }

}
