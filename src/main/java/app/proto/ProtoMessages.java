/*
 * Defines nano-protobuf message classes: a message holding only a group string, a map message that
 * holds three repeated key/value entry lists plus a group string, and one entry class each for
 * string, bool and int64 values. Every class follows the same cycle. The constructor calls clear
 * to set defaults, and writeTo emits only fields that differ from their defaults.
 * computeSerializedSize counts those same fields under the same tests, and mergeFrom reads tagged
 * fields until the input ends. MapMessage encodes each entry as a nested message through the entry
 * classes, and its clear starts every list as that entry class's shared empty array.
 */
package app.proto;

public interface ProtoMessages extends app.proto2.ProtoMessages4 {
  /**
   * Message with one string field, number 1; an empty string counts as unset and is never written.
   */
  public static final class GroupMessage extends
      com.google.protobuf.nano.MessageNano {

    // optional string group = 1;
    public String group;

    /**
     * Goes through clear so group is never null, which writeTo and computeSerializedSize rely on
     * because they call equals on it.
     */
    public GroupMessage() {
      clear();
    }

    public GroupMessage clear() {
      group = "";
      // Setting -1 marks the cached serialized size as stale, so the next size query recomputes it
      // after fields have been reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // The empty string is the default and is skipped; computeSerializedSize must apply the same
      // test, or the size it reports will disagree with the bytes written.
      if (!this.group.equals("")) {
        output.writeString(1, this.group);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base class's size so that anything the base writeTo emits is counted too.
      int size = super.computeSerializedSize();
      if (!this.group.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.group);
      }
      return size;
    }

    @Override
    public GroupMessage mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // readTag gives 0 at the end of the input, which case 0 turns into a normal return.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised fields are skipped; parseUnknownField returns false on an end-group
            // tag, and that ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; a later
          // occurrence overwrites an earlier value.
          case 10: {
            this.group = input.readString();
            break;
          }
        }
      }
    }
  }

  /**
   * Stores maps as three repeated entry lists, one per value type, plus a group string; entries
   * keep their wire order, and duplicate keys are neither merged nor rejected.
   */
  public static final class MapMessage extends com.google.protobuf.nano.MessageNano {

    // repeated StringEntry map_strings = 1;
    public StringEntry[] mapStrings;
    // repeated BoolEntry map_bools = 2;
    public BoolEntry[] mapBools;
    // repeated LongEntry map_numbers = 3;
    public LongEntry[] mapNumbers;
    // optional string group = 4;
    public String group;

    public MapMessage() {
      clear();
    }

    public MapMessage clear() {
      // Each list starts as the shared zero-length array rather than null; mergeFrom replaces
      // arrays instead of writing into them, so the shared instance stays empty.
      mapStrings = StringEntry.getEntries();
      mapBools = BoolEntry.getEntries();
      mapNumbers = LongEntry.getEntries();
      group = "";
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // An array may be null or hold null slots, and both are skipped; each present entry is
      // written under field 1 as a length-prefixed nested message.
      if (this.mapStrings != null && this.mapStrings.length > 0) {
        for (int i = 0; i < this.mapStrings.length; i++) {
          StringEntry element =
            this.mapStrings[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.mapBools != null && this.mapBools.length > 0) {
        for (int i = 0; i < this.mapBools.length; i++) {
          BoolEntry element =
            this.mapBools[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (this.mapNumbers != null && this.mapNumbers.length > 0) {
        for (int i = 0; i < this.mapNumbers.length; i++) {
          LongEntry element =
            this.mapNumbers[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      // Unlike the arrays, group must be non-null here because equals is called on it.
      if (!this.group.equals("")) {
        output.writeString(4, this.group);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo test by test; each present element adds its tag, its length prefix and its
      // body size.
      if (this.mapStrings != null && this.mapStrings.length > 0) {
        for (int i = 0; i < this.mapStrings.length; i++) {
          StringEntry element =
            this.mapStrings[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if (this.mapBools != null && this.mapBools.length > 0) {
        for (int i = 0; i < this.mapBools.length; i++) {
          BoolEntry element =
            this.mapBools[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      if (this.mapNumbers != null && this.mapNumbers.length > 0) {
        for (int i = 0; i < this.mapNumbers.length; i++) {
          LongEntry element =
            this.mapNumbers[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(3, element);
          }
        }
      }
      if (!this.group.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.group);
      }
      return size;
    }

    @Override
    public MapMessage mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited; the whole run of consecutive records with this
          // tag is read in one pass and appended after any existing entries, so merging keeps
          // earlier ones.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.mapStrings == null ? 0 : this.mapStrings.length;
            StringEntry[] newArray = new StringEntry[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.mapStrings, 0, newArray, 0, i);
            }
            // All records but the last are read here, each followed by readTag to consume the next
            // record's tag, which is known to repeat this one; for example, 2 existing entries and
            // a run of 3 give length 5, slots 2 and 3 are filled here and slot 4 below.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new StringEntry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last record is read without consuming a further tag, so the outer loop's readTag
            // sees whatever follows the run.
            newArray[i] = new StringEntry();
            input.readMessage(newArray[i]);
            // The new array is installed only after every record is read; if a read throws, the
            // field keeps its old array.
            this.mapStrings = newArray;
            break;
          }
          // Tag 18 is field 2, length-delimited, and uses the same run-and-append scheme as the
          // string entries.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = this.mapBools == null ? 0 : this.mapBools.length;
            BoolEntry[] newArray = new BoolEntry[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.mapBools, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new BoolEntry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new BoolEntry();
            input.readMessage(newArray[i]);
            this.mapBools = newArray;
            break;
          }
          // Tag 26 is field 3, length-delimited, read the same way.
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            int i = this.mapNumbers == null ? 0 : this.mapNumbers.length;
            LongEntry[] newArray = new LongEntry[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.mapNumbers, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new LongEntry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new LongEntry();
            input.readMessage(newArray[i]);
            this.mapNumbers = newArray;
            break;
          }
          // Tag 34 is field 4, length-delimited; a later group string overwrites an earlier one.
          case 34: {
            this.group = input.readString();
            break;
          }
        }
      }
    }
  }
  /**
   * Key and int64 value pair; an empty key and a zero value are left out on write, so a reader
   * cannot tell 0 from absent.
   */
  public static final class LongEntry extends
      com.google.protobuf.nano.MessageNano {

    // optional string key = 1;
    public String key;
    // optional int64 value = 2;
    public long value;

    public LongEntry() {
      clear();
    }

    public LongEntry clear() {
      key = "";
      value = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (this.value != 0L) {
        output.writeInt64(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.key.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.key);
      }
      if (this.value != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(2, this.value);
      }
      return size;
    }

    @Override
    public LongEntry mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.key = input.readString();
            break;
          }
          // Tag 16 is field 2 with the varint wire type.
          case 16: {
            this.value = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * A lazily created zero-length array shared by all callers; volatile lets the double-checked
     * initialization in getEntries publish it correctly.
     */
    private static volatile LongEntry[] _emptyArray;

    public static LongEntry[] getEntries() {
      if (_emptyArray == null) {
        // Locks on the library's shared lazy-init lock; the second null check stops two threads
        // that both saw null from each creating an array.
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LongEntry[0];
          }
        }
      }
      return _emptyArray;
    }
  }
  /**
   * Key and boolean value pair; false is the default value and is never written.
   */
  public static final class BoolEntry extends
      com.google.protobuf.nano.MessageNano {

    // optional string key = 1;
    public String key;
    // optional bool value = 2;
    public boolean value;

    public BoolEntry() {
      clear();
    }

    public BoolEntry clear() {
      key = "";
      value = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (this.value != false) {
        output.writeBool(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.key.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.key);
      }
      if (this.value != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, this.value);
      }
      return size;
    }

    @Override
    public BoolEntry mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.key = input.readString();
            break;
          }
          // Tag 16 is field 2, varint, decoded as a boolean.
          case 16: {
            this.value = input.readBool();
            break;
          }
        }
      }
    }

    private static volatile BoolEntry[] _emptyArray;

    public static BoolEntry[] getEntries() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BoolEntry[0];
          }
        }
      }
      return _emptyArray;
    }
  }
  /**
   * Both key and value are length-delimited, so field 2 uses tag 18 here rather than 16 as in the
   * other entry classes.
   */
  public static final class StringEntry extends
      com.google.protobuf.nano.MessageNano {

    // optional string key = 1;
    public String key;
    // optional string value = 2;
    public String value;

    public StringEntry() {
      clear();
    }

    public StringEntry clear() {
      key = "";
      value = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.key.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.key);
      }
      if (!this.value.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.value);
      }
      return size;
    }

    @Override
    public StringEntry mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.key = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    private static volatile StringEntry[] _emptyArray;

    /**
     * Same lazily shared empty array scheme as the other entry classes; MapMessage.clear uses it
     * as the starting value of its list.
     */
    public static StringEntry[] getEntries() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StringEntry[0];
          }
        }
      }
      return _emptyArray;
    }
  }
}
