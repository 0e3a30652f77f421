/*
 * Defines protobuf-nano message classes, each a set of public fields mapped to numbered protobuf
 * fields, nested inside one interface. Every class runs the same cycle. The constructor calls
 * reset, which sets zero, empty-string or empty-array defaults and marks the cached size as
 * unknown. writeTo and computeSerializedSize then emit or count only fields that differ from those
 * defaults, so the two must agree field by field. parseFields reads tags until the input ends,
 * sends each tag to its field, skips unknown tags and drops enum-like values outside each field's
 * accepted set. PopupDialog, DialogConfig and NamedList nest ButtonInfo, ButtonConfig and NamedId
 * as repeated sub-messages.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The interface declares no methods of its own and only groups the message classes, so callers
 * name them as ProtoMessages4 plus the class name.
 */
public interface ProtoMessages4 {
    /**
     * Carries one repeated string field, number 1, stored as ids; TabList below uses the same
     * logic for its tabs field.
     */
    final class StringListMessage extends MessageNano {
        /**
         * reset sets this to a shared zero-length array rather than null, but writeTo and
         * computeSerializedSize still check for null and skip null elements, so a null slot is
         * left out of the output rather than written as an empty string.
         */
        public String[] ids;

        /**
         * The nano runtime calls this when decoding; it hands off to parseFields, which merges
         * into the current values and does not clear them, so call reset before reusing an
         * instance for a new message.
         */
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public StringListMessage() {
            // Calling reset here means a new instance already holds the default values that
            // writeTo and computeSerializedSize compare against, so an untouched message
            // serializes to zero bytes.
            this.reset();
        }

        public StringListMessage reset() {
            // parseFields never writes into this shared empty array; it builds a new array and
            // copies into it, so the shared instance stays zero-length.
            this.ids = WireFormatNano.EMPTY_STRING_ARRAY;
            // -1 marks the cached size as not yet computed, so the next size request from the
            // runtime goes through computeSerializedSize again instead of using a value from
            // before reset.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is written as its own field-1 entry (tag, length, UTF-8
            // bytes), in array order; parseFields restores that order when it reads the entries
            // back.
            if (this.ids != null && this.ids.length > 0) {
                for (int index = 0; index < this.ids.length; ++index) {
                    final String value = this.ids[index];
                    if (value != null) {
                        output.writeString(1, value);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // The base class contributes any size of its own first, and every amount added below
            // must match exactly one write in writeTo, otherwise length prefixes computed from
            // this size would not match the written bytes.
            int size = super.computeSerializedSize();
            if (this.ids != null && this.ids.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int index = 0; index < this.ids.length; ++index) {
                    String value = this.ids[index];
                    if (value != null) {
                        ++dataCount;
                        // computeStringSizeNoTag counts the UTF-8 byte length plus the varint that
                        // prefixes it, but not the field tag, which is added for all elements at
                        // once below.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
                    }
                }
                size += dataSize;
                // The tag for field 1 with wire type 2 is (1 << 3) | 2 = 10, which fits in one
                // varint byte, so each present element adds exactly one tag byte. For ids {"ab",
                // null, "xyz"}, dataCount is 2, dataSize is (1+2)+(1+3) = 7, and the total is 9.
                size += 1 * dataCount;
            }
            return size;
        }

        public StringListMessage parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input or the current length limit is exhausted, which
                // the case 0 branch turns into a normal return.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited), the only form in
                    // which this field arrives.
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many consecutive entries with tag
                        // 10 start here, including the one whose tag was just read, then rewinds
                        // to where it began. The array can therefore be sized once per run, and
                        // the count is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New values go after any ids already present, so repeated calls or split
                        // runs append rather than replace.
                        int i = (this.ids == null) ? 0 : this.ids.length;
                        String[] first = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, first, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next, identical tag 10. The last element is read after the loop with no
                        // readTag, so the outer loop's next readTag sees whatever follows the run.
                        // With 2 existing ids and a run of 3, the array has 5 slots, the loop
                        // fills slots 2 and 3, and the line after it fills slot 4.
                        while (i < first.length - 1) {
                            first[i] = input.readString();
                            input.readTag();
                            ++i;
                        }
                        first[i] = input.readString();
                        this.ids = first;
                        continue;
                    }
                    default: {
                        // parseUnknownField skips the payload of a tag this class does not know
                        // and returns false only for an end-group tag, which ends this message's
                        // parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Describes a button by an enum-like type (field 1) plus two strings, text (field 2) and route
     * (field 3); PopupDialog carries a repeated list of these.
     */
    final class ButtonInfo extends MessageNano {
        /**
         * Shared zero-length array created on first use; volatile so that a thread reading it
         * outside the lock sees the fully constructed array.
         */
        private static volatile ButtonInfo[] _emptyArray;
        public int type;
        public String text;
        public String route;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        /**
         * Double-checked locking on the runtime-wide LAZY_INIT_LOCK creates the array once, and
         * every later call returns that same instance. A zero-length array has no slots to change,
         * so all PopupDialog instances can use it as their default.
         */
        public static ButtonInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ButtonInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ButtonInfo() {
            this.reset();
        }

        public ButtonInfo reset() {
            this.type = 0;
            // text and route must not be null: writeTo and computeSerializedSize call equals on
            // them, which would throw NullPointerException.
            this.text = "";
            this.route = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // 0 is the default and is left off the wire; decoding a message without field 1 leaves
            // type at the 0 from reset, so the value still comes back as 0.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // An empty string is skipped, and a decoder given no field 2 keeps the "" set by
            // reset, so empty and absent read back the same.
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            if (!this.route.equals("")) {
                output.writeString(3, this.route);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            if (!this.route.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.route);
            }
            return size;
        }

        public ButtonInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint).
                    case 8: {
                        final int value = input.readInt32();
                        // Only 0, 1 and 2 are stored; any other number is read, which advances the
                        // input, and then discarded, leaving type at its previous value. A 5 on
                        // the wire after reset leaves type at 0.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.type = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Tag 18 is field 2 length-delimited; if the field occurs more than once, the
                    // later string overwrites the earlier one.
                    case 18: {
                        this.text = input.readString();
                        continue;
                    }
                    // Tag 26 is field 3 length-delimited and fills route.
                    case 26: {
                        this.route = input.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Describes a dialog by an enum-like type, title, content, a repeated ButtonInfo list (field
     * 4) and a boolean (field 5). writeTo emits these in ascending field order.
     */
    final class PopupDialog extends MessageNano {
        public int type;
        public String title;
        public String content;
        /**
         * Defaults to the shared ButtonInfo.emptyArray(); parsing builds a new array instead of
         * writing into it.
         */
        public ButtonInfo[] buttons;
        /**
         * false is the default and is never written, so absent and false decode the same.
         */
        public boolean outCanPress;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public PopupDialog() {
            this.reset();
        }

        public PopupDialog reset() {
            this.type = 0;
            this.title = "";
            this.content = "";
            this.buttons = ButtonInfo.emptyArray();
            this.outCanPress = false;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int index = 0; index < this.buttons.length; ++index) {
                    final ButtonInfo value = this.buttons[index];
                    if (value != null) {
                        // writeMessage writes tag 34, then the nested message's length, then its
                        // body; null entries are skipped so the output holds only real buttons.
                        output.writeMessage(4, value);
                    }
                }
            }
            if (this.outCanPress) {
                // Only true reaches this write, because false is the default that reset sets and a
                // decoder assumes when the field is absent.
                output.writeBool(5, this.outCanPress);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int index = 0; index < this.buttons.length; ++index) {
                    final ButtonInfo value = this.buttons[index];
                    if (value != null) {
                        // computeMessageSize adds the tag byte, the length varint and the nested
                        // message's own serialized size, which it obtains from that ButtonInfo, so
                        // this total tracks each button's current content.
                        size += CodedOutputByteBufferNano.computeMessageSize(4, value);
                    }
                }
            }
            if (this.outCanPress) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.outCanPress);
            }
            return size;
        }

        public PopupDialog parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        final int value = input.readInt32();
                        // type accepts only 0 and 1 here, a narrower set than ButtonInfo.type,
                        // which also takes 2; any other value is discarded.
                        switch (value) {
                            case 0:
                            case 1:
                                this.type = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    case 18: {
                        this.title = input.readString();
                        continue;
                    }
                    case 26: {
                        this.content = input.readString();
                        continue;
                    }
                    // Tag 34 is field 4 length-delimited. Each element is a fresh ButtonInfo
                    // filled by readMessage, which reads the length, limits the input to it and
                    // runs the nested parse, so a sub-message cannot read past its own bytes.
                    case 34: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = (this.buttons == null) ? 0 : this.buttons.length;
                        ButtonInfo[] first = new ButtonInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.buttons, 0, first, 0, i);
                        }
                        // Same all-but-last pattern as the repeated strings: the readTag after
                        // each element consumes the next tag 34 of the run, and the final element
                        // is read without one.
                        while (i < first.length - 1) {
                            first[i] = new ButtonInfo();
                            input.readMessage(first[i]);
                            input.readTag();
                            ++i;
                        }
                        first[i] = new ButtonInfo();
                        input.readMessage(first[i]);
                        this.buttons = first;
                        continue;
                    }
                    // Tag 40 is field 5 varint; readBool turns any nonzero varint into true.
                    case 40: {
                        this.outCanPress = input.readBool();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Carries a target id as a zigzag-encoded 64-bit integer (field 1) and a text body (field 2).
     */
    final class DirectMessage extends MessageNano {
        public long toId;
        public String msg;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public DirectMessage() {
            this.reset();
        }

        public DirectMessage reset() {
            this.toId = 0L;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.toId != 0L) {
                // writeSInt64 uses zigzag encoding, so small negative ids stay short: 0→0, -1→1,
                // 1→2, -2→3. The id is written under tag 8, field 1 varint, like any varint.
                output.writeSInt64(1, this.toId);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.toId != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.toId);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            return size;
        }

        public DirectMessage parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Must be read with readSInt64 to undo the zigzag mapping that writeSInt64
                        // applied; plain readInt64 would turn an id of 1 into 2.
                        this.toId = input.readSInt64();
                        continue;
                    }
                    case 18: {
                        this.msg = input.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Describes a button by three strings, two enum-like ints, a boolean, opaque callback bytes
     * and a route, fields 1 to 8 in that order; DialogConfig carries a repeated list of these.
     */
    final class ButtonConfig extends MessageNano {
        private static volatile ButtonConfig[] _emptyArray;
        public String text;
        public String textColor;
        public String backgroundColor;
        public int buttonStyle;
        public int buttonType;
        public boolean canPress;
        /**
         * Defaults to the shared EMPTY_BYTES; the Arrays.equals checks in writeTo and
         * computeSerializedSize compare contents, so any zero-length array counts as absent.
         */
        public byte[] callbackData;
        public String route;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        /**
         * Same lazy, once-only creation as ButtonInfo.emptyArray, sharing the same lock;
         * DialogConfig.reset uses the result as its default.
         */
        public static ButtonConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ButtonConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ButtonConfig() {
            this.reset();
        }

        public ButtonConfig reset() {
            this.text = "";
            this.textColor = "";
            this.backgroundColor = "";
            this.buttonStyle = 0;
            this.buttonType = 0;
            this.canPress = false;
            this.callbackData = WireFormatNano.EMPTY_BYTES;
            this.route = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (!this.textColor.equals("")) {
                output.writeString(2, this.textColor);
            }
            if (!this.backgroundColor.equals("")) {
                output.writeString(3, this.backgroundColor);
            }
            if (this.buttonStyle != 0) {
                output.writeInt32(4, this.buttonStyle);
            }
            if (this.buttonType != 0) {
                output.writeInt32(5, this.buttonType);
            }
            if (this.canPress) {
                output.writeBool(6, this.canPress);
            }
            // Because Arrays.equals compares contents, a caller's own new byte[0] is skipped just
            // like the shared constant, so empty callback data never reaches the wire.
            if (!Arrays.equals(this.callbackData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.callbackData);
            }
            if (!this.route.equals("")) {
                output.writeString(8, this.route);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            if (!this.textColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.textColor);
            }
            if (!this.backgroundColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.backgroundColor);
            }
            if (this.buttonStyle != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.buttonStyle);
            }
            if (this.buttonType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.buttonType);
            }
            if (this.canPress) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.canPress);
            }
            if (!Arrays.equals(this.callbackData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.callbackData);
            }
            if (!this.route.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.route);
            }
            return size;
        }

        public ButtonConfig parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited and fills text; tags 18 and 26 below fill
                    // fields 2 and 3 the same way.
                    case 10: {
                        this.text = input.readString();
                        continue;
                    }
                    case 18: {
                        this.textColor = input.readString();
                        continue;
                    }
                    case 26: {
                        this.backgroundColor = input.readString();
                        continue;
                    }
                    // Tag 32 is field 4 varint; buttonStyle keeps only 0 to 2, and any other
                    // number is read and dropped.
                    case 32: {
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.buttonStyle = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Tag 40 is field 5 varint; buttonType keeps 0 to 4, a wider set than
                    // buttonStyle; a 7 on the wire leaves the previous value in place.
                    case 40: {
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.buttonType = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Tag 48 is field 6 varint; any nonzero varint reads as true.
                    case 48: {
                        this.canPress = input.readBool();
                        continue;
                    }
                    // Tag 58 is field 7 length-delimited; readBytes returns a new array of the
                    // declared length, replacing any earlier callbackData.
                    case 58: {
                        this.callbackData = input.readBytes();
                        continue;
                    }
                    // Tag 66 is field 8 length-delimited, the highest field number this class
                    // reads.
                    case 66: {
                        this.route = input.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Describes a dialog by title, content, an enum-like style, a repeated ButtonConfig list
     * (field 4), an enum-like dataType and opaque generationData bytes (field 6).
     */
    final class DialogConfig extends MessageNano {
        public String title;
        public String content;
        public int dialogStyle;
        public ButtonConfig[] buttons;
        public int dataType;
        public byte[] generationData;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public DialogConfig() {
            this.reset();
        }

        public DialogConfig reset() {
            this.title = "";
            this.content = "";
            this.dialogStyle = 0;
            // The buttons default comes from ButtonConfig.emptyArray(), so every reset
            // DialogConfig shares one zero-length array until parsing replaces it.
            this.buttons = ButtonConfig.emptyArray();
            this.dataType = 0;
            this.generationData = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.content.equals("")) {
                output.writeString(2, this.content);
            }
            if (this.dialogStyle != 0) {
                output.writeInt32(3, this.dialogStyle);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int index = 0; index < this.buttons.length; ++index) {
                    final ButtonConfig value = this.buttons[index];
                    if (value != null) {
                        // Each non-null ButtonConfig is written as a length-delimited sub-message
                        // under tag 34, in array order.
                        output.writeMessage(4, value);
                    }
                }
            }
            if (this.dataType != 0) {
                output.writeInt32(5, this.dataType);
            }
            // generationData is written only when it has at least one byte, with the same content
            // comparison ButtonConfig uses for callbackData.
            if (!Arrays.equals(this.generationData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.generationData);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            }
            if (this.dialogStyle != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.dialogStyle);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int index = 0; index < this.buttons.length; ++index) {
                    final ButtonConfig value = this.buttons[index];
                    if (value != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, value);
                    }
                }
            }
            if (this.dataType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.dataType);
            }
            if (!Arrays.equals(this.generationData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.generationData);
            }
            return size;
        }

        public DialogConfig parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.title = input.readString();
                        continue;
                    }
                    case 18: {
                        this.content = input.readString();
                        continue;
                    }
                    // Tag 24 is field 3 varint; dialogStyle keeps 0 to 2 and drops other values.
                    case 24: {
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.dialogStyle = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Tag 34 is field 4; each element is a fresh ButtonConfig parsed within its
                    // own length limit and appended after any buttons already held.
                    case 34: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = (this.buttons == null) ? 0 : this.buttons.length;
                        ButtonConfig[] first = new ButtonConfig[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.buttons, 0, first, 0, i);
                        }
                        // All but the last element are followed by a readTag that consumes the
                        // next tag 34; with 1 existing button and a run of 2, the array grows to
                        // 3.
                        while (i < first.length - 1) {
                            first[i] = new ButtonConfig();
                            input.readMessage(first[i]);
                            input.readTag();
                            ++i;
                        }
                        first[i] = new ButtonConfig();
                        input.readMessage(first[i]);
                        this.buttons = first;
                        continue;
                    }
                    // Tag 40 is field 5 varint. Parsing accepts only the value 0 here, so a
                    // nonzero dataType on the wire leaves the field unchanged, while writeTo
                    // writes whatever nonzero value a caller has set.
                    case 40: {
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                                this.dataType = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Tag 50 is field 6 length-delimited and replaces generationData with a new
                    // array.
                    case 50: {
                        this.generationData = input.readBytes();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Pairs two plain int64 values, playerId (field 1) and clanId (field 2), with no enum checks.
     */
    final class ClanMember extends MessageNano {
        public long playerId;
        public long clanId;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public ClanMember() {
            this.reset();
        }

        public ClanMember reset() {
            this.playerId = 0L;
            this.clanId = 0L;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerId != 0L) {
                // writeInt64 writes a plain varint, so a negative id takes ten bytes, unlike the
                // zigzag-encoded ids in DirectMessage and NamedId.
                output.writeInt64(1, this.playerId);
            }
            if (this.clanId != 0L) {
                output.writeInt64(2, this.clanId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if (this.clanId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.clanId);
            }
            return size;
        }

        public ClanMember parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 varint, read back with readInt64 to match writeInt64.
                    case 8: {
                        this.playerId = input.readInt64();
                        continue;
                    }
                    // Tag 16 is field 2 varint.
                    case 16: {
                        this.clanId = input.readInt64();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds an enum-like type (field 1) and a text body (field 2).
     */
    final class TipMessage extends MessageNano {
        public int type;
        public String msg;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public TipMessage() {
            this.reset();
        }

        public TipMessage reset() {
            this.type = 0;
            this.msg = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            return size;
        }

        public TipMessage parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 varint; type keeps 0 to 3, and other numbers are read and
                    // discarded.
                    case 8: {
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.type = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Tag 18 is field 2 length-delimited; a later occurrence overwrites msg.
                    case 18: {
                        this.msg = input.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds a single enum-like int as field 1, accepting the widest range in this group.
     */
    final class MessageType extends MessageNano {
        public int type;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public MessageType() {
            this.reset();
        }

        public MessageType reset() {
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // 0 is omitted, so a MessageType left at its default serializes to zero bytes.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            return size;
        }

        public MessageType parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        final int value = input.readInt32();
                        // Any value from 0 through 20 is stored; 21 or any negative number is read
                        // and dropped, leaving type as it was.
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
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                                this.type = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds one zigzag-encoded 64-bit count, seconds, as field 1.
     */
    final class CountdownTime extends MessageNano {
        public long seconds;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public CountdownTime() {
            this.reset();
        }

        public CountdownTime reset() {
            this.seconds = 0L;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero count is left off the wire, and decoding then leaves seconds at the 0 from
            // reset, so zero and absent read back the same.
            if (this.seconds != 0L) {
                output.writeSInt64(1, this.seconds);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seconds != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.seconds);
            }
            return size;
        }

        public CountdownTime parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readSInt64 undoes the zigzag mapping from writeSInt64; a countdown of -3
                        // is sent as the varint 5 and comes back as -3.
                        this.seconds = input.readSInt64();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Pairs a zigzag-encoded id (field 1) with a name (field 2); NamedList carries a repeated list
     * of these.
     */
    final class NamedId extends MessageNano {
        private static volatile NamedId[] _emptyArray;
        public long id;
        public String name;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        /**
         * Lazily creates, under the runtime-wide lock, the zero-length array shared as the default
         * of every NamedList.names.
         */
        public static NamedId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NamedId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NamedId() {
            this.reset();
        }

        public NamedId reset() {
            this.id = 0L;
            this.name = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                // writeSInt64 zigzag-encodes the id under tag 8, matching readSInt64 in
                // parseFields.
                output.writeSInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeSInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        public NamedId parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readSInt64();
                        continue;
                    }
                    case 18: {
                        this.name = input.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds a zigzag-encoded type (field 1), a repeated NamedId list (field 2) and a content
     * string (field 3).
     */
    final class NamedList extends MessageNano {
        public int type;
        public NamedId[] names;
        public String content;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public NamedList() {
            this.reset();
        }

        public NamedList reset() {
            this.type = 0;
            this.names = NamedId.emptyArray();
            this.content = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                // type uses writeSInt32, zigzag encoding under tag 8, so -1 costs one byte on the
                // wire; parseFields must read it with readSInt32.
                output.writeSInt32(1, this.type);
            }
            if (this.names != null && this.names.length > 0) {
                for (int index = 0; index < this.names.length; ++index) {
                    final NamedId value = this.names[index];
                    if (value != null) {
                        // Each non-null NamedId is written as a length-delimited sub-message under
                        // tag 18.
                        output.writeMessage(2, value);
                    }
                }
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(1, this.type);
            }
            if (this.names != null && this.names.length > 0) {
                for (int index = 0; index < this.names.length; ++index) {
                    final NamedId value = this.names[index];
                    if (value != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, value);
                    }
                }
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            return size;
        }

        public NamedList parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // type has no accepted-value check, unlike the enum-like fields in other
                        // classes; any signed 32-bit value is kept.
                        this.type = input.readSInt32();
                        continue;
                    }
                    case 18: {
                        // Tag 18 is field 2 length-delimited; the run length sizes one new array,
                        // and each NamedId is parsed within its own length limit.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = (this.names == null) ? 0 : this.names.length;
                        NamedId[] first = new NamedId[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.names, 0, first, 0, i);
                        }
                        // All but the last NamedId are followed by a readTag that consumes the
                        // next tag 18 of the run; the last is read without one so the outer loop
                        // sees the following tag.
                        while (i < first.length - 1) {
                            first[i] = new NamedId();
                            input.readMessage(first[i]);
                            input.readTag();
                            ++i;
                        }
                        first[i] = new NamedId();
                        input.readMessage(first[i]);
                        this.names = first;
                        continue;
                    }
                    case 26: {
                        this.content = input.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Carries one repeated string field, number 1, stored as tabs, with the same encode, size and
     * parse logic as StringListMessage.
     */
    final class TabList extends MessageNano {
        public String[] tabs;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public TabList() {
            this.reset();
        }

        public TabList reset() {
            this.tabs = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped, so a null tab drops out of the output instead of becoming
            // an empty string.
            if (this.tabs != null && this.tabs.length > 0) {
                for (int index = 0; index < this.tabs.length; ++index) {
                    final String value = this.tabs[index];
                    if (value != null) {
                        output.writeString(1, value);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tabs != null && this.tabs.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int index = 0; index < this.tabs.length; ++index) {
                    String value = this.tabs[index];
                    if (value != null) {
                        ++dataCount;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
                    }
                }
                size += dataSize;
                // One tag byte per present element, since tag 10 fits in a single varint byte;
                // tabs {"a", "bc"} gives dataSize (1+1)+(1+2) = 5 plus 2 tag bytes, 7 in total.
                size += 1 * dataCount;
            }
            return size;
        }

        public TabList parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The run length counts consecutive tag-10 entries starting with the one
                        // just read, and the array grows by that many slots after any tabs already
                        // present.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = (this.tabs == null) ? 0 : this.tabs.length;
                        String[] first = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tabs, 0, first, 0, i);
                        }
                        while (i < first.length - 1) {
                            first[i] = input.readString();
                            input.readTag();
                            ++i;
                        }
                        first[i] = input.readString();
                        this.tabs = first;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds two strings, device (field 1) and content (field 2).
     */
    final class DeviceInfo extends MessageNano {
        public String device;
        public String content;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public DeviceInfo() {
            this.reset();
        }

        public DeviceInfo reset() {
            this.device = "";
            this.content = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both strings must be non-null, since equals is called on them; an empty string is
            // simply omitted.
            if (!this.device.equals("")) {
                output.writeString(1, this.device);
            }
            if (!this.content.equals("")) {
                output.writeString(2, this.content);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.device.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.device);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            }
            return size;
        }

        public DeviceInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // These case labels have no braces, unlike the other classes, but they behave
                    // the same: read the string, then go back for the next tag.
                    case 10:
                        this.device = input.readString();
                        continue;
                    case 18:
                        this.content = input.readString();
                        continue;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds a repeated int64 field 1, msgId. It writes the unpacked form, one tag per value, and
     * reads both the unpacked and packed forms.
     */
    final class MsgIdList extends MessageNano {
        public long[] msgId;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public MsgIdList() {
            this.reset();
        }

        public MsgIdList reset() {
            this.msgId = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msgId != null && this.msgId.length > 0) {
                for (int index = 0; index < this.msgId.length; ++index) {
                    // Every element, zero included, gets its own tag 8 and varint; only an empty
                    // or null array writes nothing.
                    output.writeInt64(1, this.msgId[index]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgId != null && this.msgId.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < this.msgId.length; ++index) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.msgId[index]);
                }
                size += dataSize;
                // Tag 8 fits in one byte, so each element adds one tag byte. For {5, 300},
                // dataSize is 1+2 = 3, plus 2 tag bytes, 5 in total.
                size += 1 * this.msgId.length;
            }
            return size;
        }

        public MsgIdList parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as separate varints; each run is counted and appended like
                    // the repeated strings, with a readTag between elements.
                    case 8: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = (this.msgId == null) ? 0 : this.msgId.length;
                        long[] first = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.msgId, 0, first, 0, i);
                        }
                        while (i < first.length - 1) {
                            first[i] = input.readInt64();
                            input.readTag();
                            ++i;
                        }
                        first[i] = input.readInt64();
                        this.msgId = first;
                        continue;
                    }
                    // Tag 10 is field 1 in packed form: one length prefix followed by a run of
                    // varints with no tags between them.
                    case 10: {
                        final int length = input.readRawVarint32();
                        // pushLimit makes getBytesUntilLimit, and the readTag calls in parsing,
                        // stop at the end of this packed block; it returns the outer limit for
                        // popLimit to restore.
                        final int limit = input.pushLimit(length);
                        int arrayLength2 = 0;
                        int position = input.getPosition();
                        // The first pass only counts varints to size the array exactly, then the
                        // input rewinds for a second pass that stores them. A payload 05 AC 02
                        // counts as 2 values and yields 5 and 300.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength2;
                        }
                        input.rewindToPosition(position);
                        int j = (this.msgId == null) ? 0 : this.msgId.length;
                        long[] second = new long[j + arrayLength2];
                        if (j != 0) {
                            System.arraycopy(this.msgId, 0, second, 0, j);
                        }
                        // Unlike the unpacked branch there are no tags to consume, so the loop
                        // reads all values through the last one.
                        while (j < second.length) {
                            second[j] = input.readInt64();
                            ++j;
                        }
                        this.msgId = second;
                        // popLimit restores the outer limit; without it the rest of the enclosing
                        // message would read as ended at this block's end.
                        input.popLimit(limit);
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Holds a text body (field 1), a default color string (field 2) and an enum-like type (field
     * 3).
     */
    final class ColoredMessage extends MessageNano {
        public String msg;
        public String defaultColor;
        public int type;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public ColoredMessage() {
            this.reset();
        }

        public ColoredMessage reset() {
            this.msg = "";
            this.defaultColor = "";
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            if (!this.defaultColor.equals("")) {
                output.writeString(2, this.defaultColor);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (!this.defaultColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.defaultColor);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        public ColoredMessage parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.msg = input.readString();
                        continue;
                    }
                    case 18: {
                        this.defaultColor = input.readString();
                        continue;
                    }
                    // Tag 24 is field 3 varint; type keeps 0 to 2 and drops other values.
                    case 24: {
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.type = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Carries fifteen scalar fields. The ints sendTime, language, status and msgType use unsigned
     * 32-bit encoding, overdueTime is a plain int64, roomId is raw bytes and the rest are strings.
     */
    final class RoomMessage extends MessageNano {
        public String msg;
        /**
         * Held in a signed int but encoded as uint32: writeUInt32 writes the 32-bit pattern, so a
         * value that looks negative in Java takes five bytes and reads back as the same int.
         */
        public int sendTime;
        public int language;
        public String routerUrl;
        public String picture;
        public String pictureRouter;
        public String maskText;
        public String bottomText;
        public String bottomRouter;
        public String msgTitle;
        /**
         * Defaults to EMPTY_BYTES and is omitted whenever its content is empty.
         */
        public byte[] roomId;
        public int status;
        public long overdueTime;
        public String hyperlink;
        public int msgType;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public RoomMessage() {
            this.reset();
        }

        public RoomMessage reset() {
            this.msg = "";
            this.sendTime = 0;
            this.language = 0;
            this.routerUrl = "";
            this.picture = "";
            this.pictureRouter = "";
            this.maskText = "";
            this.bottomText = "";
            this.bottomRouter = "";
            this.msgTitle = "";
            this.roomId = WireFormatNano.EMPTY_BYTES;
            this.status = 0;
            this.overdueTime = 0L;
            this.hyperlink = "";
            this.msgType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            if (this.sendTime != 0) {
                // uint32 encoding writes the bits as unsigned, so -1 costs five bytes here, where
                // int32 encoding would sign-extend it to ten.
                output.writeUInt32(2, this.sendTime);
            }
            if (this.language != 0) {
                output.writeUInt32(3, this.language);
            }
            if (!this.routerUrl.equals("")) {
                output.writeString(4, this.routerUrl);
            }
            if (!this.picture.equals("")) {
                output.writeString(5, this.picture);
            }
            if (!this.pictureRouter.equals("")) {
                output.writeString(6, this.pictureRouter);
            }
            if (!this.maskText.equals("")) {
                output.writeString(7, this.maskText);
            }
            if (!this.bottomText.equals("")) {
                output.writeString(8, this.bottomText);
            }
            if (!this.bottomRouter.equals("")) {
                output.writeString(9, this.bottomRouter);
            }
            if (!this.msgTitle.equals("")) {
                output.writeString(10, this.msgTitle);
            }
            // roomId is compared by content, so any zero-length array is left out of the output.
            if (!Arrays.equals(this.roomId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.roomId);
            }
            if (this.status != 0) {
                output.writeUInt32(12, this.status);
            }
            if (this.overdueTime != 0L) {
                // Tag 104 is field 13 varint; overdueTime uses plain int64 encoding, so negative
                // values take ten bytes.
                output.writeInt64(13, this.overdueTime);
            }
            if (!this.hyperlink.equals("")) {
                output.writeString(14, this.hyperlink);
            }
            if (this.msgType != 0) {
                // Field 15 keeps a one-byte tag, (15 << 3) | 0 = 120, the largest varint tag that
                // still fits under 128.
                output.writeUInt32(15, this.msgType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (this.sendTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sendTime);
            }
            if (this.language != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.language);
            }
            if (!this.routerUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.routerUrl);
            }
            if (!this.picture.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.picture);
            }
            if (!this.pictureRouter.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.pictureRouter);
            }
            if (!this.maskText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.maskText);
            }
            if (!this.bottomText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.bottomText);
            }
            if (!this.bottomRouter.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.bottomRouter);
            }
            if (!this.msgTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.msgTitle);
            }
            if (!Arrays.equals(this.roomId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.roomId);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.status);
            }
            if (this.overdueTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.overdueTime);
            }
            if (!this.hyperlink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.hyperlink);
            }
            if (this.msgType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, this.msgType);
            }
            return size;
        }

        public RoomMessage parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // String fields 1 and 4 to 10 use tags (n << 3) | 2; field 4 is 34, field 10
                    // is 82.
                    case 10: {
                        this.msg = input.readString();
                        continue;
                    }
                    // Tag 16 is field 2 varint, read with readUInt32 to match writeUInt32 and with
                    // no accepted-value check.
                    case 16: {
                        this.sendTime = input.readUInt32();
                        continue;
                    }
                    case 24: {
                        this.language = input.readUInt32();
                        continue;
                    }
                    case 34: {
                        this.routerUrl = input.readString();
                        continue;
                    }
                    case 42: {
                        this.picture = input.readString();
                        continue;
                    }
                    case 50: {
                        this.pictureRouter = input.readString();
                        continue;
                    }
                    case 58: {
                        this.maskText = input.readString();
                        continue;
                    }
                    case 66: {
                        this.bottomText = input.readString();
                        continue;
                    }
                    case 74: {
                        this.bottomRouter = input.readString();
                        continue;
                    }
                    case 82: {
                        this.msgTitle = input.readString();
                        continue;
                    }
                    // Tag 90 is field 11 length-delimited; readBytes gives roomId a new array.
                    case 90: {
                        this.roomId = input.readBytes();
                        continue;
                    }
                    case 96: {
                        this.status = input.readUInt32();
                        continue;
                    }
                    case 104: {
                        this.overdueTime = input.readInt64();
                        continue;
                    }
                    // Tag 114 is field 14 length-delimited, (14 << 3) | 2.
                    case 114: {
                        this.hyperlink = input.readString();
                        continue;
                    }
                    case 120: {
                        this.msgType = input.readUInt32();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        /**
         * Creates a fresh RoomMessage and decodes the whole array into it through the runtime,
         * which throws InvalidProtocolBufferNanoException on malformed input. It is the only
         * static parse helper among these classes.
         */
        public static RoomMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomMessage(), data);
        }
    }

    /**
     * Holds an enum-like noticeType (field 1), a text body (field 2) and a repeated enum-like
     * buttonStyle list (field 3) read in both unpacked and packed form.
     */
    final class NoticeMessage extends MessageNano {
        public int noticeType;
        public String msg;
        /**
         * writeTo writes these values as given, even ones that parseFields would drop, so a round
         * trip can shorten the array.
         */
        public int[] buttonStyle;

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public NoticeMessage() {
            this.reset();
        }

        public NoticeMessage reset() {
            this.noticeType = 0;
            this.msg = "";
            this.buttonStyle = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.noticeType != 0) {
                output.writeInt32(1, this.noticeType);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            if (this.buttonStyle != null && this.buttonStyle.length > 0) {
                for (int index = 0; index < this.buttonStyle.length; ++index) {
                    // Written unpacked, one tag 24 per element; zero elements are still written
                    // because only an empty array is skipped.
                    output.writeInt32(3, this.buttonStyle[index]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.noticeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.noticeType);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            if (this.buttonStyle != null && this.buttonStyle.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < this.buttonStyle.length; ++index) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.buttonStyle[index]);
                }
                size += dataSize;
                // Tag 24 fits in one byte, so each element adds one tag byte to its varint size.
                size += 1 * this.buttonStyle.length;
            }
            return size;
        }

        public NoticeMessage parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // noticeType keeps 0 to 3, a wider set than the 0 to 2 accepted for
                        // buttonStyle.
                        final int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.noticeType = value;
                                continue;
                            default:
                                continue;
                        }
                    }
                    case 18: {
                        this.msg = input.readString();
                        continue;
                    }
                    case 24: {
                        // Tag 24 is field 3 as separate varints; the temporary array is sized for
                        // the whole run before any values are filtered.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        final int[] values = new int[arrayLength];
                        int count = 0;
                        for (int index = 0; index < arrayLength; ++index) {
                            // The first element's tag was already consumed by the outer readTag;
                            // every later element needs readTag to consume its own tag 24.
                            if (index != 0) {
                                input.readTag();
                            }
                            final int value2 = input.readInt32();
                            switch (value2) {
                                case 0:
                                case 1:
                                case 2:
                                    // Only 0 to 2 are kept, so count falls behind index whenever a
                                    // value is dropped.
                                    values[count++] = value2;
                                    break;
                            }
                        }
                        if (count != 0) {
                            int i = (this.buttonStyle == null) ? 0 : this.buttonStyle.length;
                            // With nothing held yet and no value dropped, the temporary array
                            // already has the right length and is used as is, skipping a copy.
                            if (i == 0 && count == values.length) {
                                this.buttonStyle = values;
                                continue;
                            }
                            // Otherwise the old values and the kept new ones are joined. With
                            // existing [1] and a run carrying 1, 7, 2, count is 2 and the result
                            // is [1, 1, 2].
                            int[] first = new int[i + count];
                            if (i != 0) {
                                System.arraycopy(this.buttonStyle, 0, first, 0, i);
                            }
                            System.arraycopy(values, 0, first, i, count);
                            this.buttonStyle = first;
                            continue;
                        } else {
                            continue;
                        }
                    }
                    // Tag 26 is field 3 in packed form; the length prefix becomes a limit around
                    // the block.
                    case 26: {
                        final int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int j = input.getPosition();
                        // The first pass counts only accepted values, so the array sized from it
                        // has no unused slots.
                        while (input.getBytesUntilLimit() > 0) {
                            switch (input.readInt32()) {
                                case 0:
                                case 1:
                                case 2:
                                    ++arrayLength2;
                                    break;
                            }
                        }
                        // When nothing is accepted there is no rewind: the first pass has already
                        // consumed the block up to the limit, so popLimit lets parsing continue
                        // after it.
                        if (arrayLength2 != 0) {
                            input.rewindToPosition(j);
                            int i = (this.buttonStyle == null) ? 0 : this.buttonStyle.length;
                            final int[] second = new int[arrayLength2 + i];
                            if (i != 0) {
                                System.arraycopy(this.buttonStyle, 0, second, 0, i);
                            }
                            // The second pass reads the block again from the saved position and
                            // writes accepted values after the existing ones, starting at index i.
                            while (input.getBytesUntilLimit() > 0) {
                                final int value3 = input.readInt32();
                                switch (value3) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        second[i++] = value3;
                                        break;
                                }
                            }
                            this.buttonStyle = second;
                        }
                        // Restores the enclosing limit in both the accepted and the all-rejected
                        // cases, so the next readTag reads past this block.
                        input.popLimit(limit);
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }
}
