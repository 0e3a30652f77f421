/*
 * Defines protocol buffer nano message classes for music requests and responses: type and id
 * selectors, paging and search parameters, and lists of Song records. Each class resets its public
 * fields in clear(), which the constructor calls. writeTo emits every non-default field in
 * field-number order, and computeSerializedSize returns the exact byte count of that output.
 * parseFields reads the fields back through a switch on the wire tag, where a tag is (fieldNumber
 * << 3) | wireType. Fields holding 0, an empty string or a zero float are not written, so a
 * decoded message cannot tell an absent field from a default one.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface declares no methods and only groups the nested static final classes, so callers
 * refer to them directly, as in MusicProtos.Song.
 */
public interface MusicProtos {

    //message定义的类
    public static final class TypeRequest extends
            MessageNano {
        //指定type类
        public int type;

        /**
         * Calling clear here makes a new instance start with type 0 and a stale cached size, the
         * same state a reused instance reaches through clear.
         */
        public TypeRequest() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks any previously cached size as stale, so the next size
         * request recomputes it; returning this lets a caller reset and refill an instance in one
         * expression.
         */
        public TypeRequest clear() {
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            //实现序列化
            if (type != 0) {
                // writeSInt32 ZigZag-encodes the value, so small negatives stay short: type -1
                // becomes 1 and is written as the two bytes 0x08 0x01. The reader must use
                // readSInt32 for this field or the value comes back changed.
                output.writeSInt32(1, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            //设置序列化的输出大小
            int size = super.computeSerializedSize();
            // This condition and encoding must match writeTo exactly, because the count is used to
            // size the output. Type 0 adds nothing; type -1 adds 2 bytes, one for the tag and one
            // for the ZigZag varint.
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, type);
            }
            return size;
        }

        /**
         * Parsing merges into this instance: a field found in the input overwrites the current
         * value, and a field not present keeps whatever the instance already held.
         */
        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            //实现反序列化
            return parseFields(input);
        }

        public TypeRequest parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the buffer is exhausted, which ends the loop through the
                // case below.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint). If field 1 arrives with any
                    // other wire type, its tag differs and it goes to the default branch, which
                    // skips it.
                    case 8: {
                        type = input.readSInt32();
                        break;
                    }
                    default: {
                        // parseUnknownField skips the bytes of a field this class does not know;
                        // when it returns false the method stops and returns what has been read so
                        // far.
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class IdRequest extends
            MessageNano {
        public int id;

        public IdRequest() {
            clear();
        }

        public IdRequest clear() {
            id = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (id != 0) {
                // Plain int32 encoding: id 300 is written as 0x08 0xAC 0x02, which is 3 bytes. A
                // negative id is sign-extended to 64 bits and takes 11 bytes.
                output.writeInt32(1, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) {
                // Must mirror writeTo; computeInt32Size(1, 300) gives 3, matching the bytes
                // written above.
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public IdRequest parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readInt32 pairs with writeInt32. Because TypeRequest uses ZigZag for the
                        // same field 1, TypeRequest bytes parsed here give a different number:
                        // type -1 arrives as id 1.
                        id = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class TypeResponse extends
            MessageNano {
        /**
         * The field number, wire type and ZigZag encoding are the same as in TypeRequest, so the
         * bytes of either class parse into the other with the same value.
         */
        public int type;

        public TypeResponse() {
            clear();
        }

        public TypeResponse clear() {
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Zero is skipped, so a response carrying type 0 serializes to zero bytes.
            if (type != 0) {
                output.writeSInt32(1, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, type);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public TypeResponse parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readSInt32 reverses the ZigZag encoding used by writeSInt32 above.
                        type = input.readSInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class IdResponse extends
            MessageNano {
        /**
         * Encoded exactly like IdRequest (field 1, plain int32), so the two are byte-compatible.
         */
        public int id;

        public IdResponse() {
            clear();
        }

        public IdResponse clear() {
            id = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (id != 0) {
                // Like IdRequest, a negative id here costs 11 bytes on the wire.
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

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public IdResponse parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        id = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class TypeFilter extends
            MessageNano {
        /**
         * Same layout as TypeRequest and TypeResponse: field 1, ZigZag-encoded, omitted when 0.
         */
        public int type;

        public TypeFilter() {
            clear();
        }

        public TypeFilter clear() {
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (type != 0) {
                output.writeSInt32(1, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                // Kept in step with writeTo; a mismatch would make the size reported for this
                // message disagree with the bytes actually written.
                size += CodedOutputByteBufferNano.computeSInt32Size(1, type);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public TypeFilter parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        type = input.readSInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class IdFilter extends
            MessageNano {
        /**
         * Same layout as IdRequest and IdResponse: field 1, plain int32, omitted when 0.
         */
        public int id;

        public IdFilter() {
            clear();
        }

        public IdFilter clear() {
            id = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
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

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public IdFilter parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Last value wins: if field 1 appears twice in the input, the second
                        // readInt32 overwrites the first.
                        id = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    //repeated Song 对应Song[]
    public static final class SongListResponse extends
            MessageNano {
        /**
         * After clear the array is never null, but a caller may assign null or put null elements
         * in it; writeTo and computeSerializedSize skip both.
         */
        public Song[] song;

        public SongListResponse() {
            clear();
        }

        public SongListResponse clear() {
            //直接调用emptyArray
            song = Song.emptyArray();
            // Using the shared zero-length instance from Song.emptyArray means clearing allocates
            // nothing.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            //执行Song的编码
            if (song != null && song.length > 0) {
                // Each non-null element is written as its own length-delimited entry with tag 10.
                // Null elements are dropped, so an array {a, null, b} decodes as {a, b}.
                for (int i = 0; i < song.length; i++) {
                    Song element = song[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            //需要执行Song的序列化输出计算
            int size = super.computeSerializedSize();
            if (song != null && song.length > 0) {
                for (int i = 0; i < song.length; i++) {
                    Song element = song[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the length prefix and the element's
                        // body; it must agree with what writeMessage produces, or the enclosing
                        // length prefixes go wrong.
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public SongListResponse parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many consecutive tag-10 entries
                        // start here, including the one whose tag was just read, then rewinds the
                        // input, so the result is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        //获取数组长度
                        int i = song == null ? 0 : song.length;
                        // New elements are appended after any already present. For example, with 2
                        // songs held and 3 adjacent entries, the array grows to 5 and indices 2 to
                        // 4 are filled.
                        Song[] newArray = new Song[i + arrayLength];
                        if (i != 0) {
                            //新建了新的数组，因为之前的数组大小可能不够
                            System.arraycopy(song, 0, newArray, 0, i);
                        }
                        // All but the last counted entry are read here, and after each one readTag
                        // consumes the next tag 10, which the earlier count shows is present.
                        for (; i < newArray.length - 1; i++) {
                            //初始化新数组的元素，并读取
                            newArray[i] = new Song();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming the tag after it, because the
                        // outer loop reads that tag next and dispatches it.
                        newArray[i] = new Song();
                        input.readMessage(newArray[i]);
                        // A later tag-10 run that is not adjacent reaches this case again and
                        // appends to this array, so entries split by other fields are all kept, in
                        // input order.
                        song = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    //default type字段不出现在序列化后的消息中
    public static final class PageRequest extends
            MessageNano {
        /**
         * Field 1; 0 means unset and is not written.
         */
        public int page;
        /**
         * Field 2; 0 means unset and is not written.
         */
        public int pageSize;

        public PageRequest() {
            clear();
        }

        public PageRequest clear() {
            page = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in ascending field-number order, page (tag 8) before pageSize
            // (tag 16).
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

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PageRequest parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        page = input.readInt32();
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0, field 2 as a varint.
                    case 16: {
                        pageSize = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class SongBatchResponse extends
            MessageNano {
        /**
         * Same wire layout as SongListResponse, repeated Song in field 1 with tag 10, so the bytes
         * of either class parse as the other.
         */
        public Song[] song;

        public SongBatchResponse() {
            clear();
        }

        public SongBatchResponse clear() {
            song = Song.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null array or elements are skipped exactly as in SongListResponse.
            if (song != null && song.length > 0) {
                for (int i = 0; i < song.length; i++) {
                    Song element = song[i];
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
            if (song != null && song.length > 0) {
                for (int i = 0; i < song.length; i++) {
                    Song element = song[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public SongBatchResponse parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        // The array-growth read is the same as in SongListResponse: existing songs
                        // are copied, then the adjacent run of entries is appended.
                        int i = song == null ? 0 : song.length;
                        Song[] newArray = new Song[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(song, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Song();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Song();
                        input.readMessage(newArray[i]);
                        song = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class SearchRequest extends
            MessageNano {
        /**
         * Must not be null when serializing, because writeTo and computeSerializedSize call
         * name.equals; clear sets it to an empty string.
         */
        public String name;
        public int page;
        public int pageSize;

        public SearchRequest() {
            clear();
        }

        public SearchRequest clear() {
            name = "";
            page = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A string is written as tag, UTF-8 byte length, then the bytes; an empty name is
            // treated as unset and written as nothing.
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (page != 0) {
                output.writeInt32(2, page);
            }
            if (pageSize != 0) {
                output.writeInt32(3, pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                // The size counts UTF-8 bytes, not chars: a name of two CJK characters is 6 bytes,
                // plus 1 length byte and 1 tag byte, for 8 in total.
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, page);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, pageSize);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public SearchRequest parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2. Here page is field 2 (tag 16) and
                    // pageSize is field 3 (tag 24), unlike PageRequest where they are fields 1 and
                    // 2, so the two classes are not byte-compatible.
                    case 10: {
                        name = input.readString();
                        break;
                    }
                    case 16: {
                        page = input.readInt32();
                        break;
                    }
                    case 24: {
                        pageSize = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class Song extends
            MessageNano {
        /**
         * volatile makes an array assigned under the lock visible to threads that read the field
         * without taking the lock.
         */
        private static volatile Song[] _emptyArray;

        /**
         * Double-checked initialization: the unlocked check avoids locking once the array exists,
         * and the second check inside the lock stops two threads that both saw null from creating
         * two arrays.
         */
        public static Song[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock is the library-wide InternalNano.LAZY_INIT_LOCK, not a lock private to
                // this class.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Song[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Every field starts at its default through clear; any field left at that default is
         * omitted from the output.
         */
        public int id;
        public String name;
        public String singer;
        public String uploadsName;
        public int uploadsId;
        public float uploadSize;
        public String download;
        public long time;

        public Song() {
            clear();
        }

        /**
         * The strings are set to empty rather than null so the equals checks in writeTo and
         * computeSerializedSize can run on a fresh instance.
         */
        public Song clear() {
            id = 0;
            name = "";
            singer = "";
            uploadsName = "";
            uploadsId = 0;
            uploadSize = 0F;
            download = "";
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (id != 0) {
                output.writeInt32(1, id);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!singer.equals("")) {
                output.writeString(3, singer);
            }
            if (!uploadsName.equals("")) {
                output.writeString(4, uploadsName);
            }
            if (uploadsId != 0) {
                output.writeInt32(5, uploadsId);
            }
            // The bits are compared rather than the values because -0.0f == 0F is true while their
            // bit patterns differ; this way -0.0f is still written. NaN also compares unequal to
            // 0F here and is written.
            if (Float.floatToIntBits(uploadSize)
                    != Float.floatToIntBits(0F)) {
                // A float uses wire type 5, a fixed 4 bytes, so with the tag this field always
                // takes 5 bytes.
                output.writeFloat(6, uploadSize);
            }
            if (!download.equals("")) {
                output.writeString(7, download);
            }
            if (time != 0L) {
                // writeInt64 uses a varint, so a small positive time is short while a negative
                // time takes 10 bytes plus the tag.
                output.writeInt64(8, time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition below repeats the matching condition in writeTo, including the float
            // bit comparison, so the size matches the bytes written.
            int size = super.computeSerializedSize();
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!singer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, singer);
            }
            if (!uploadsName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, uploadsName);
            }
            if (uploadsId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, uploadsId);
            }
            if (Float.floatToIntBits(uploadSize)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(6, uploadSize);
            }
            if (!download.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, download);
            }
            if (time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, time);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public Song parseFields(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        id = input.readInt32();
                        break;
                    }
                    // String fields use wire type 2: tag 18 is (2 << 3) | 2, and likewise 26, 34
                    // and 58 are fields 3, 4 and 7.
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 26: {
                        singer = input.readString();
                        break;
                    }
                    case 34: {
                        uploadsName = input.readString();
                        break;
                    }
                    // Tag 40 is (5 << 3) | 0, field 5 as a varint.
                    case 40: {
                        uploadsId = input.readInt32();
                        break;
                    }
                    // Tag 53 is (6 << 3) | 5, field 6 as a fixed 32-bit value, matching
                    // writeFloat.
                    case 53: {
                        uploadSize = input.readFloat();
                        break;
                    }
                    case 58: {
                        download = input.readString();
                        break;
                    }
                    // Tag 64 is (8 << 3) | 0, field 8 read as a 64-bit varint into the long.
                    case 64: {
                        time = input.readInt64();
                        break;
                    }
                    default: {
                        // Unknown or mismatched-wire-type fields inside a Song are skipped; when
                        // the skip helper returns false, the Song read so far is returned.
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

}
