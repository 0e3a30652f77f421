/*
 * Defines the int constants and the nano protobuf message types of one protocol. The messages
 * cover a goods list, IAP order opening and closing, charge requests, SMS code and token requests,
 * several sign-in requests with one shared sign-in reply, password reset and change, a login key,
 * player switching and invites. Every nested class extends MessageNano and follows one pattern:
 * the constructor calls clear to set defaults, writeTo emits only fields that differ from their
 * defaults, and computeSerializedSize adds up exactly the bytes writeTo will emit. mergeFrom reads
 * tagged fields until the input ends. Messages nest only twice: GetGoodListRes holds a GoldCard
 * array and CommonSignInRes holds one CreatePlayer. The only shared state is each class's lazily
 * built empty array, guarded by the library's common InternalNano.LAZY_INIT_LOCK.
 */
package proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/*
 * UAuth扩展协议
 */
public interface UauthExt {

  /**
   * These constants have the same numbers, 0, 1 and 2, as the only values
   * CloseOrderIAPReq.mergeFrom stores into its status field. A status of IAP_NONE is the field
   * default, so writeTo never puts it on the wire.
   */
  final public static int IAP_NONE = 0;
  final public static int IAP_STATUS_FAIL = 1;
  final public static int IAP_STATUS_CANCEL = 2;
  /**
   * ErrorUAuth_Zero and IAP_NONE share the value 0, so a bare int of 0 does not by itself show
   * which group it came from. The list is not in numeric order: 39013 is declared before 39012,
   * and 239019 before 239018. Any code that needs the codes sorted or grouped must order them by
   * value, not by declaration order.
   */
  final public static int ErrorUAuth_Zero = 0;
  final public static int ErrorUAuthInvalidWay = 39011;
  final public static int ErrorCheckIAPOrder = 239019;
  final public static int ErrorIAPHasNoOrder = 239018;
  final public static int ErrorCheckIAPBundleID = 239020;
  final public static int ErrorUAuthServerOffLine = 39016;
  final public static int ErrorUAuthPassWordNoCorrect = 39007;
  final public static int ErrorUAuthRegisterParam = 39001;
  final public static int ErrorUAuthAccountExist = 39002;
  final public static int ErrorUAuthSessionTimeOut = 39003;
  final public static int ErrorUAuthSessionNotFound = 39004;
  final public static int ErrorUAuthUserNotFound = 39005;
  final public static int ErrorUAuthAccountNotExist = 39006;
  final public static int ErrorUAuthCodeIncorrect = 39008;
  final public static int ErrorUAuthPhoneNotExist = 39009;
  final public static int ErrorUAuthUserNoRight = 39010;
  final public static int ErrorUAuthGetToken = 39013;
  final public static int ErrorUAuthNeedLogin = 39012;
  final public static int ErrorUAuthAccessToken = 39014;
  final public static int ErrorUAuthWrongPhoneNum = 39015;
  final public static int ErrorUAuthPhoneAlreadyExist = 39017;
  /**
   * These four codes form the 239030 to 239033 block. With the 239018 to 239020 codes above, they
   * sit apart from the 39001 to 39017 block, so a check by range would have to cover both blocks
   * to match every code declared here.
   */
  final public static int Error3rd = 239031;
  final public static int ErrorTooFrequent = 239030;
  final public static int ErrorPasswordInvalid = 239032;
  final public static int ErrorWrongOldPassword = 239033;
  /*
   * 商品信息
   */
  public static final class GoldCard extends
      MessageNano {
    
    /*
     * 商品ID
     */
    public int id;
    /*
     * 钻石数量
     */
    public int amount;
    /*
     * 点券数量
     */
    public int golds;
    /*
     * 金币数量
     *
     */
    public int giveawayGolds;
    /*
     * 外观标识
     *
     */
    public java.lang.String identifier;
    /**
     * A GoldCard is one goods entry carried inside GetGoodListRes: an id, three int amounts and a
     * string identifier, numbered 1 to 5 on the wire. Calling clear here makes identifier an empty
     * string rather than null. writeTo and computeSerializedSize call equals on it, so setting it
     * to null later would make both throw NullPointerException.
     */
    public GoldCard() {
      clear();
    }
    
    /**
     * Returns one shared zero-length GoldCard array, built at most once. The first null check
     * skips the lock on every later call. The second check, inside the lock, stops two threads
     * that both saw null from each building their own array. The field is volatile, so a thread
     * that skips the lock still sees the fully built array. A zero-length array has no slots to
     * change, so every caller can be handed the same instance; GetGoodListRes.clear uses it as the
     * default goodList.
     */
    public static GoldCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GoldCard[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Resets every field to its wire default and returns this, so calls can chain, as in new
     * GoldCard().clear(). Defaults are not serialized, so a cleared GoldCard encodes to zero
     * bytes.
     */
    public GoldCard clear() {
      id = 0;
      amount = 0;
      golds = 0;
      giveawayGolds = 0;
      identifier = "";
      // A cachedSize of -1 marks as stale the size MessageNano caches from computeSerializedSize,
      // so the next getSerializedSize recomputes it. Without this, a reused instance could report
      // the size of its old contents.
      cachedSize = -1;
      return this;
    }
    private static volatile GoldCard[] _emptyArray;
        
    /**
     * Writes each field under its field number and skips any that hold the default, 0 or the empty
     * string, so a field set to 0 and a field never set look the same to a reader. mergeFrom
     * accepts fields in any order. This method and computeSerializedSize must still cover the same
     * fields under the same conditions, or the cached size will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (id != 0) {
        output.writeInt32(1, id);
      }
      if (amount != 0) {
        output.writeInt32(2, amount);
      }
      if (golds != 0) {
        output.writeInt32(3, golds);
      }
      if (giveawayGolds != 0) {
        output.writeInt32(4, giveawayGolds);
      }
      // identifier must be non-null here. An empty string counts as absent and writes nothing, not
      // even a tag.
      if (!identifier.equals("")) {
        output.writeString(5, identifier);
      }
      // The base MessageNano implementation writes nothing, so this call adds no bytes to the
      // output.
      super.writeTo(output);
    }
    
    /**
     * Sums the bytes writeTo will emit, field by field, under the same skip conditions. Example
     * with id 3, amount 100, identifier "ab" and the rest 0: field 1 costs 1 tag byte plus 1
     * varint byte = 2, and field 2 also costs 1 + 1 = 2 since 100 fits in seven bits. Field 5
     * costs 1 tag + 1 length + 2 UTF-8 bytes = 4, so the total is 8. A negative int32 such as id
     * -1 costs 1 + 10 = 11 bytes, because int32 varints are sign-extended to 64 bits.
     */
    @Override
    protected int computeSerializedSize() {
      // Starts from the base class's contribution, which is 0 for MessageNano.
      int size = super.computeSerializedSize();
      if (id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, id);
      }
      if (amount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, amount);
      }
      if (golds != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, golds);
      }
      if (giveawayGolds != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, giveawayGolds);
      }
      if (!identifier.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, identifier);
      }
      return size;
    }
    
    /**
     * Reads fields into this instance until the input ends, then returns this. It merges rather
     * than resets: a field absent from the input keeps its current value, and a scalar seen twice
     * ends with the later value. Call clear first, or use parseFrom, to decode into a fresh state.
     */
    @Override
    public GoldCard mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
      while (true) {
      	// Each tag packs the field number and wire type as number * 8 + type. The type is 0 for
      	// varints and 2 for length-delimited data such as strings and nested messages.
      	int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input or at the current limit, which is the normal
          // exit from the loop for both top-level and nested messages.
          case 0:
            
            return this;
          // A tag with no case of its own is skipped by parseUnknownField, so fields this class
          // does not know are passed over instead of failing the parse. This includes a known
          // field number that arrives with an unexpected wire type. parseUnknownField returns
          // false only on an end-group tag, which also ends parsing here. The default label comes
          // first, but Java picks a switch branch by value, not position, so it still only catches
          // unmatched tags.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0: 1 * 8 + 0.
          case 8: {
            id = input.readInt32();
            break;
          }
          case 16: {
            amount = input.readInt32();
            break;
          }
          case 24: {
            golds = input.readInt32();
            break;
          }
          case 32: {
            giveawayGolds = input.readInt32();
            break;
          }
          // Tag 42 is field 5, length-delimited: 5 * 8 + 2. readString decodes the prefixed bytes
          // as UTF-8.
          case 42: {
            identifier = input.readString();
            break;
          }
        }
      }
    }
    
    /**
     * Decodes a whole byte array into a new GoldCard through MessageNano.mergeFrom. That call
     * wraps the array in a coded input and reports malformed or truncated data as
     * InvalidProtocolBufferNanoException.
     */
    public static GoldCard parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GoldCard(), data);
    }
    
    /**
     * Decodes from an input the caller has already opened and positioned. It reads until that
     * input's end or current limit and returns a new instance, leaving the input just past the
     * consumed bytes.
     */
    public static GoldCard parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GoldCard().mergeFrom(input);
    }
  }
  public static final class GetGoodListReq extends
      MessageNano {
    
    /**
     * GetGoodListReq has no fields. It does not override writeTo or computeSerializedSize, so it
     * serializes to zero bytes, and its mergeFrom only skips whatever arrives.
     */
    public GetGoodListReq() {
      clear();
    }
    
    /**
     * Uses the same lazy shared-array pattern as GoldCard, but with its own volatile field, so
     * each message type gets a distinct empty array of its own element type.
     */
    public static GetGoodListReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetGoodListReq[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * With no fields to reset, clear only invalidates the cached size.
     */
    public GetGoodListReq clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile GetGoodListReq[] _emptyArray;
        
    @Override
    public GetGoodListReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
      while (true) {
      	int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          // Every incoming tag reaches this branch, since the class defines no field cases; each
          // field is skipped in turn until the input runs out.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
        }
      }
    }
    
    public static GetGoodListReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetGoodListReq(), data);
    }
    
    public static GetGoodListReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetGoodListReq().mergeFrom(input);
    }
  }
  public static final class GetGoodListRes extends
      MessageNano {
    
    /*
     * 商品信息
     */
    public GoldCard[] goodList;
    /*
     * 商品版本信息
     *
     */
    public int version;
    /**
     * GetGoodListRes returns the goods as a GoldCard array under field 1, plus an int version
     * under field 2.
     */
    public GetGoodListRes() {
      clear();
    }
    
    public static GetGoodListRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetGoodListRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public GetGoodListRes clear() {
      // Points goodList at the shared empty array rather than null, so code looping over the list
      // after clear needs no null check. mergeFrom builds a new array instead of writing into the
      // existing one, so the shared instance is never changed.
      goodList = GoldCard.emptyArray();
      version = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile GetGoodListRes[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each GoldCard is written as its own field-1 record, prefixed by the length of its
      // encoding. Null slots are skipped, so a reader gets back an array without gaps that may be
      // shorter than this one. For example, an array of three with a null in the middle decodes as
      // two cards.
      if (goodList != null && goodList.length > 0) {
        for (int i = 0; i < goodList.length; i++) {
          GoldCard element = goodList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // version is omitted when 0, so a reader sees 0 both for an explicit 0 and for a missing
      // value.
      if (version != 0) {
        output.writeInt32(2, version);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must skip null elements exactly as writeTo does. Each element costs 1 tag byte, a varint
      // length and its body; a GoldCard with an 8-byte body adds 1 + 1 + 8 = 10.
      if (goodList != null && goodList.length > 0) {
        for (int i = 0; i < goodList.length; i++) {
          GoldCard element = goodList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, version);
      }
      return size;
    }
    
    /**
     * Decodes the goods records and the version into this instance. Cards are appended to any
     * already present and the version is overwritten, following the merge rule of the other
     * messages.
     */
    @Override
    public GetGoodListRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          // Tag 10 is field 1, length-delimited. Back-to-back repeated records are read in one
          // batch and appended to any cards already in goodList, so merging two responses joins
          // their lists.
          case 10: {
            // Counts how many field-1 records appear back to back, starting with the one whose tag
            // was just read. It then returns the input to where it was, so the count can size the
            // new array before any record is parsed.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            // i starts at the number of existing cards. Example: 2 existing cards and a batch of 3
            // give an array of 5, with slots 0 and 1 copied over and slots 2 to 4 filled below.
            int i = goodList == null ? 0 : goodList.length;
            GoldCard[] newArray =
                new GoldCard[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(goodList, 0, newArray, 0, i);
            }
            // Reads every record of the batch except the last. After each one, readTag consumes
            // the tag of the next record, which the count above has already shown to be another
            // 10.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GoldCard();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last record is read without consuming a following tag, because the outer loop's
            // readTag must see whatever comes next. A batch of one skips the loop and only runs
            // these lines.
            newArray[i] = new GoldCard();
            input.readMessage(newArray[i]);
            // goodList is replaced only after every record has parsed, so if one of them throws,
            // goodList still holds the old array.
            goodList = newArray;
            break;
          }
          case 16: {
            // Tag 16 is field 2, varint. A later version record overwrites an earlier one.
            version = input.readInt32();
            break;
          }
        }
      }
    }
    
    /**
     * Returns a fresh GetGoodListRes decoded from the bytes. Its goodList is the shared empty
     * array if the bytes hold no goods records.
     */
    public static GetGoodListRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetGoodListRes(), data);
    }
    
    public static GetGoodListRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetGoodListRes().mergeFrom(input);
    }
  }
  public static final class OrderIAPReq extends
      MessageNano {
    
    /*
     * 苹果商店商品ID
     */
    public int id;
    /*
     * 帐号ID
     */
    public long accountId;
    /**
     * OrderIAPReq sends an int id as field 1 and a long accountId as field 2.
     */
    public OrderIAPReq() {
      clear();
    }
    
    public static OrderIAPReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderIAPReq[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Both numeric fields go back to 0, so a cleared request encodes to zero bytes.
     */
    public OrderIAPReq clear() {
      id = 0;
      accountId = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile OrderIAPReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (id != 0) {
        output.writeInt32(1, id);
      }
      // accountId is written as int64. A non-negative value takes one varint byte per seven bits,
      // so 300 takes 2 bytes, while any negative value takes 10.
      if (accountId != 0) {
        output.writeInt64(2, accountId);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Example: id 5 and accountId 1000 cost 1 + 1 = 2 bytes for field 1 and 1 + 2 = 3 bytes for
      // field 2, since 1000 needs two seven-bit groups, a total of 5.
      int size = super.computeSerializedSize();
      if (id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, id);
      }
      if (accountId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, accountId);
      }
      return size;
    }
    
    @Override
    public OrderIAPReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
            id = input.readInt32();
            break;
          }
          // Tag 16 is field 2, wire type 0, read back as a full 64-bit value.
          case 16: {
            accountId = input.readInt64();
            break;
          }
        }
      }
    }
    
    public static OrderIAPReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderIAPReq(), data);
    }
    
    public static OrderIAPReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new OrderIAPReq().mergeFrom(input);
    }
  }
  public static final class OrderIAPRes extends
      MessageNano {
    
    /*
     * 苹果支付的订单号
     */
    public java.lang.String orderNo;
    /**
     * OrderIAPRes carries one string, orderNo, as field 1.
     */
    public OrderIAPRes() {
      clear();
    }
    
    public static OrderIAPRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OrderIAPRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public OrderIAPRes clear() {
      orderNo = "";
      cachedSize = -1;
      return this;
    }
    private static volatile OrderIAPRes[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // An empty orderNo is not written, so a reader cannot tell an empty order number from a
      // missing one.
      if (!orderNo.equals("")) {
        output.writeString(1, orderNo);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // computeStringSize counts UTF-8 bytes, not characters. Example: "A1" costs 1 tag + 1 length
      // + 2 = 4 bytes, but a two-character string of CJK characters costs 1 + 1 + 6 = 8, since
      // each such character takes three bytes.
      if (!orderNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, orderNo);
      }
      return size;
    }
    
    @Override
    public OrderIAPRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          // Tag 10 is field 1, length-delimited.
          case 10: {
            orderNo = input.readString();
            break;
          }
        }
      }
    }
    
    public static OrderIAPRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OrderIAPRes(), data);
    }
    
    public static OrderIAPRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new OrderIAPRes().mergeFrom(input);
    }
  }
  public static final class CloseOrderIAPReq extends
      MessageNano {
    
    /*
     * 苹果支付的订单号
     */
    public java.lang.String orderNo;
    /*
     * 状态 0 成功 1 失败 2 取消支付
     */
    public int status;
    /**
     * CloseOrderIAPReq sends orderNo as field 1 and status as field 2. clear leaves status at 0,
     * the same number as IAP_NONE.
     */
    public CloseOrderIAPReq() {
      clear();
    }
    
    public static CloseOrderIAPReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CloseOrderIAPReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public CloseOrderIAPReq clear() {
      orderNo = "";
      status = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile CloseOrderIAPReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!orderNo.equals("")) {
        output.writeString(1, orderNo);
      }
      // writeTo does not check status against the values mergeFrom keeps: any nonzero int is
      // written, including ones a reader of this class will drop.
      if (status != 0) {
        output.writeInt32(2, status);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Example: orderNo "x" and status 2 cost 1 + 1 + 1 = 3 and 1 + 1 = 2 bytes, a total of 5.
      int size = super.computeSerializedSize();
      if (!orderNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, orderNo);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, status);
      }
      return size;
    }
    
    @Override
    public CloseOrderIAPReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            orderNo = input.readString();
            break;
          }
          // Only 0, 1 and 2 are stored. Any other value is read and dropped, leaving status as it
          // was, which is 0 after clear. Example: an incoming 7 leaves status at 0, while an
          // incoming 2 sets it to 2. Dropping the value still consumes its bytes, so parsing
          // continues correctly with the next tag.
          case 16: {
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
        }
      }
    }
    
    public static CloseOrderIAPReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CloseOrderIAPReq(), data);
    }
    
    public static CloseOrderIAPReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CloseOrderIAPReq().mergeFrom(input);
    }
  }
  public static final class CloseOrderIAPRes extends
      MessageNano {
    
    /**
     * CloseOrderIAPRes has no fields and serializes to zero bytes; decoding one only skips
     * whatever fields arrive.
     */
    public CloseOrderIAPRes() {
      clear();
    }
    
    public static CloseOrderIAPRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CloseOrderIAPRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public CloseOrderIAPRes clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile CloseOrderIAPRes[] _emptyArray;
        
    @Override
    public CloseOrderIAPRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
    
    public static CloseOrderIAPRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CloseOrderIAPRes(), data);
    }
    
    public static CloseOrderIAPRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CloseOrderIAPRes().mergeFrom(input);
    }
  }
  public static final class GetChargeReq extends
      MessageNano {
    
    /*
     * 订单号
     *
     */
    public java.lang.String orderId;
    /*
     * 帐号ID
     */
    public long accountId;
    /*
     * 支付方式
     */
    public int payType;
    /*
     * 钻石数
     */
    public long gold;
    /*
     * 备注
     *
     */
    public java.lang.String remark;
    /*
     * 扩展内容
     *
     */
    public java.util.Map<java.lang.String, java.lang.String> extends_;
    /**
     * GetChargeReq sends an order id, an account id, a pay type, a long gold count, a remark and a
     * string-to-string map, as fields 1 to 6.
     */
    public GetChargeReq() {
      clear();
    }
    
    public static GetChargeReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetChargeReq[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Sets the map to null rather than an empty map, so clearing also drops the reference to any
     * map that was passed in earlier.
     */
    public GetChargeReq clear() {
      orderId = "";
      accountId = 0;
      payType = 0;
      gold = 0;
      remark = "";
      // The map starts null, not empty. writeTo and computeSerializedSize skip it while it is
      // null, and mergeFrom creates it when it reads the first entry.
      extends_ = null;
      cachedSize = -1;
      return this;
    }
    private static volatile GetChargeReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!orderId.equals("")) {
        output.writeString(1, orderId);
      }
      if (accountId != 0) {
        output.writeInt64(2, accountId);
      }
      if (payType != 0) {
        output.writeInt32(3, payType);
      }
      // gold is int64, so counts beyond the int range fit. Like accountId, it is skipped when 0.
      if (gold != 0) {
        output.writeInt64(4, gold);
      }
      if (!remark.equals("")) {
        output.writeString(5, remark);
      }
      // Writes one field-6 record per map entry. The two 9s give the library's string type code
      // for key and value. An empty but non-null map writes nothing, so it decodes back as null.
      if (this.extends_ != null) {
        com.google.protobuf.nano.InternalNano.serializeMapField(output,
            this.extends_, 6, 9, 9);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Each branch must match its counterpart in writeTo exactly, including the null test on the
      // map, or getSerializedSize and the bytes written will differ.
      int size = super.computeSerializedSize();
      if (!orderId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, orderId);
      }
      if (accountId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, accountId);
      }
      if (payType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, payType);
      }
      if (gold != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, gold);
      }
      if (!remark.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, remark);
      }
      // Uses the same field number and type codes as writeTo so the sizes agree. Each entry costs
      // its tag, a length, and the key and value, each as a tagged string.
      if (this.extends_ != null) {
        size +=
            com.google.protobuf.nano.InternalNano.computeMapFieldSize(this.extends_, 6, 9, 9);
      }
      return size;
    }
    
    @Override
    public GetChargeReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // The factory supplies the map that mergeMapEntry creates when extends_ is still null. It is
      // fetched once per call rather than once per entry.
      MapFactories.MapFactory extends_MapFactory
             = MapFactories.getMapFactory();
      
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
          case 10: {
            orderId = input.readString();
            break;
          }
          case 16: {
            accountId = input.readInt64();
            break;
          }
          // payType keeps only the listed values: 0, 2 to 6, 8, 10 to 12, and 253 to 255. Any
          // other value, such as 1, 7 or 9, is read and dropped, leaving payType unchanged. Since
          // writeTo only tests for 0, a sender can still put those values on the wire.
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 8:
              case 10:
              case 11:
              case 12:
              case 253:
              case 254:
              case 255:
                payType = value;
                break;
            }
            break;
          }
          case 32: {
            gold = input.readInt64();
            break;
          }
          case 42: {
            remark = input.readString();
            break;
          }
          // Tag 50 is field 6, length-delimited. Each such record holds one entry, with the key
          // under tag 10 and the value under tag 18, both strings. Entries are added to the
          // existing map, and a repeated key takes the later value. The null argument means the
          // value type needs no message class.
          case 50: {
            this.extends_ = com.google.protobuf.nano.InternalNano.mergeMapEntry(input,
                this.extends_, extends_MapFactory,
                9, 9, null,
                10, 18);
            break;
          }
        }
      }
    }
    
    public static GetChargeReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Returns a new GetChargeReq. Its map stays null unless the bytes contain at least one
      // field-6 entry.
      return MessageNano.mergeFrom(new GetChargeReq(), data);
    }
    
    public static GetChargeReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetChargeReq().mergeFrom(input);
    }
  }
  public static final class GetChargeRes extends
      MessageNano {
    
    /*
     * 错误码
     */
    public int code;
    /*
     * 错误信息
     *
     */
    public java.lang.String detail;
    /*
     * 充值数据
     *
     */
    public java.lang.String data;
    /*
     * 重定向URL
     *
     */
    public java.lang.String redirectUrl;
    /**
     * GetChargeRes returns an int code and three strings, detail, data and redirectUrl, as fields
     * 1 to 4.
     */
    public GetChargeRes() {
      clear();
    }
    
    public static GetChargeRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetChargeRes[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * All three strings reset to empty, which both writeTo and mergeFrom's callers can rely on as
     * non-null.
     */
    public GetChargeRes clear() {
      code = 0;
      detail = "";
      data = "";
      redirectUrl = "";
      cachedSize = -1;
      return this;
    }
    private static volatile GetChargeRes[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // code is written as int32 and omitted when 0, so a reader gets 0 for a missing code. A
      // negative code takes 10 bytes after its tag.
      if (code != 0) {
        output.writeInt32(1, code);
      }
      if (!detail.equals("")) {
        output.writeString(2, detail);
      }
      if (!data.equals("")) {
        output.writeString(3, data);
      }
      if (!redirectUrl.equals("")) {
        output.writeString(4, redirectUrl);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (code != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, code);
      }
      if (!detail.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, detail);
      }
      if (!data.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, data);
      }
      if (!redirectUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, redirectUrl);
      }
      return size;
    }
    
    /**
     * Fills code and the three strings from the input. A field that does not arrive keeps its
     * prior value, so a reused instance should be cleared first.
     */
    @Override
    public GetChargeRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
            code = input.readInt32();
            break;
          }
          // Tags 18, 26 and 34 are fields 2, 3 and 4, each length-delimited: number * 8 + 2.
          case 18: {
            detail = input.readString();
            break;
          }
          case 26: {
            data = input.readString();
            break;
          }
          case 34: {
            redirectUrl = input.readString();
            break;
          }
        }
      }
    }
    
    public static GetChargeRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetChargeRes(), data);
    }
    
    public static GetChargeRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetChargeRes().mergeFrom(input);
    }
  }
  public static final class GetSmsCodeReq extends
      MessageNano {
    
    /*
     * 国家代码
     *
     */
    public int country;
    /*
     * 手机号
     *
     */
    public java.lang.String phoneNo;
    /**
     * GetSmsCodeReq sends an int country code as field 1 and the phone number as a string in field
     * 2.
     */
    public GetSmsCodeReq() {
      clear();
    }
    
    public static GetSmsCodeReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSmsCodeReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public GetSmsCodeReq clear() {
      country = 0;
      phoneNo = "";
      cachedSize = -1;
      return this;
    }
    private static volatile GetSmsCodeReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // country is a plain int32 with no range check on either side, and 0 is not sent.
      if (country != 0) {
        output.writeInt32(1, country);
      }
      if (!phoneNo.equals("")) {
        output.writeString(2, phoneNo);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Example: country 200 costs 1 tag byte + 2 varint bytes = 3, since 200 is above 127. An
      // 11-character ASCII phoneNo costs 1 + 1 + 11 = 13, so the total is 16.
      int size = super.computeSerializedSize();
      if (country != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, country);
      }
      if (!phoneNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, phoneNo);
      }
      return size;
    }
    
    @Override
    public GetSmsCodeReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
            country = input.readInt32();
            break;
          }
          case 18: {
            phoneNo = input.readString();
            break;
          }
        }
      }
    }
    
    public static GetSmsCodeReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSmsCodeReq(), data);
    }
    
    public static GetSmsCodeReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetSmsCodeReq().mergeFrom(input);
    }
  }
  public static final class GetSmsCodeRes extends
      MessageNano {
    /**
     * GetSmsCodeRes has no fields. An encoded instance is empty, and decoding only skips what
     * arrives.
     */
    public GetSmsCodeRes() {
      clear();
    }
    
    public static GetSmsCodeRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSmsCodeRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public GetSmsCodeRes clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile GetSmsCodeRes[] _emptyArray;
        
    @Override
    public GetSmsCodeRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
    
    public static GetSmsCodeRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSmsCodeRes(), data);
    }
    
    public static GetSmsCodeRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetSmsCodeRes().mergeFrom(input);
    }
  }
  public static final class GetSmsTokenReq extends
      MessageNano {
    
    /*
     * 国家代码
     *
     */
    public int country;
    /*
     * 手机号
     */
    public java.lang.String phoneNo;
    /*
     * 验证码
     *
     */
    public java.lang.String smsCode;
    /**
     * GetSmsTokenReq keeps the GetSmsCodeReq numbering for country (1) and phone number (2) and
     * adds the received code as field 3.
     */
    public GetSmsTokenReq() {
      clear();
    }
    
    public static GetSmsTokenReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSmsTokenReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public GetSmsTokenReq clear() {
      country = 0;
      phoneNo = "";
      smsCode = "";
      cachedSize = -1;
      return this;
    }
    private static volatile GetSmsTokenReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (country != 0) {
        output.writeInt32(1, country);
      }
      if (!phoneNo.equals("")) {
        output.writeString(2, phoneNo);
      }
      if (!smsCode.equals("")) {
        output.writeString(3, smsCode);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Follows the same skip rules as writeTo for all three fields. A request holding only
      // smsCode "123456" costs 1 + 1 + 6 = 8 bytes.
      int size = super.computeSerializedSize();
      if (country != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, country);
      }
      if (!phoneNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, phoneNo);
      }
      if (!smsCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, smsCode);
      }
      return size;
    }
    
    @Override
    public GetSmsTokenReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
            country = input.readInt32();
            break;
          }
          case 18: {
            phoneNo = input.readString();
            break;
          }
          // Tag 26 is field 3, length-delimited.
          case 26: {
            smsCode = input.readString();
            break;
          }
        }
      }
    }
    
    public static GetSmsTokenReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSmsTokenReq(), data);
    }
    
    public static GetSmsTokenReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetSmsTokenReq().mergeFrom(input);
    }
  }
  public static final class GetSmsTokenRes extends
      MessageNano {
    
    /*
     * 获取到的短信token
     *
     */
    public java.lang.String smsToken;
    /*
     * 重试次数
     */
    public int count;
    /**
     * GetSmsTokenRes returns the token string as field 1 and an int count as field 2.
     */
    public GetSmsTokenRes() {
      clear();
    }
    
    public static GetSmsTokenRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSmsTokenRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public GetSmsTokenRes clear() {
      smsToken = "";
      count = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile GetSmsTokenRes[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!smsToken.equals("")) {
        output.writeString(1, smsToken);
      }
      // count is omitted when 0, so a reader cannot tell a zero count from a missing one.
      if (count != 0) {
        output.writeInt32(2, count);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!smsToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, smsToken);
      }
      if (count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, count);
      }
      return size;
    }
    
    @Override
    public GetSmsTokenRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            smsToken = input.readString();
            break;
          }
          case 16: {
            count = input.readInt32();
            break;
          }
        }
      }
    }
    
    public static GetSmsTokenRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSmsTokenRes(), data);
    }
    
    public static GetSmsTokenRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GetSmsTokenRes().mergeFrom(input);
    }
  }
  public static final class CommonSignInRes extends
      MessageNano {
    
    /*
     * 登录令牌
     *
     */
    public java.lang.String loginToken;
    /*
     * 是否是新玩家创建
     *
     */
    public boolean isNew;
    /*
     * 用户号
     *
     */
    public long userId;
    /*
     * 扩展
     *
     */
    public java.util.Map<java.lang.String, java.lang.String> extends_;
    /*
     * 登录方式
     *
     */
    public int loginType;
    /*
     * 角色信息
     *
     */
    public CreatePlayer player;
    /**
     * CommonSignInRes is the sign-in reply: a token, a new-player flag, a user id, a string map, a
     * login type and an optional CreatePlayer, as fields 1 to 6.
     */
    public CommonSignInRes() {
      clear();
    }
    
    public static CommonSignInRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CommonSignInRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public CommonSignInRes clear() {
      loginToken = "";
      isNew = false;
      userId = 0;
      // Both the map and player start null, meaning absent. writeTo skips each while it is null,
      // and mergeFrom creates them only when their field arrives.
      extends_ = null;
      loginType = 0;
      player = null;
      cachedSize = -1;
      return this;
    }
    private static volatile CommonSignInRes[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!loginToken.equals("")) {
        output.writeString(1, loginToken);
      }
      // A bool is written only when true, as one byte of 1 after its tag, so false and absent
      // decode the same.
      if (isNew) {
        output.writeBool(2, isNew);
      }
      // userId uses sint64, which zigzag-maps the value before the varint so small negatives stay
      // short: 0 becomes 0, -1 becomes 1, 1 becomes 2, and -2 becomes 3. A userId of -1 then costs
      // 1 tag byte + 1 byte, where int64 would cost 10.
      if (userId != 0) {
        output.writeSInt64(3, userId);
      }
      // The map goes under field 4 here, not field 6 as in GetChargeReq, with strings for both key
      // and value.
      if (extends_ != null) {
        com.google.protobuf.nano.InternalNano.serializeMapField(output,
            this.extends_, 4, 9, 9);
      }
      // loginType is sent whatever its value; a reader using this class keeps only 0 to 7.
      if (loginType != 0) {
        output.writeInt32(5, loginType);
      }
      // A non-null player is written even when all its fields are default. It then takes two
      // bytes, tag 50 and a length of 0, and decodes as a non-null CreatePlayer.
      if (player != null) {
        output.writeMessage(6, player);
      }
      super.writeTo(output);
    }
    
    /**
     * Each branch mirrors a condition in writeTo. The player's size includes its own length prefix
     * through computeMessageSize, and userId is sized with the zigzag rule, not as a plain int64.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!loginToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, loginToken);
      }
      if (isNew) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, isNew);
      }
      if (userId != 0) {
        size += CodedOutputByteBufferNano.computeSInt64Size(3, userId);
      }
      if (extends_ != null) {
        size +=
            com.google.protobuf.nano.InternalNano.computeMapFieldSize(this.extends_, 4, 9, 9);
      }
      if (loginType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, loginType);
      }
      if (player != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, player);
      }
      return size;
    }
    
    @Override
    public CommonSignInRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // The map factory is taken once per call and handed to each map-entry read below.
      MapFactories.MapFactory extends_MapFactory 
             = MapFactories.getMapFactory();
      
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
          case 10: {
            loginToken = input.readString();
            break;
          }
          case 16: {
            isNew = input.readBool();
            break;
          }
          // Tag 24 is field 3, varint. readSInt64 undoes the zigzag mapping, so it must pair with
          // writeSInt64 on the sending side. Reading the same bytes as a plain int64 would turn -1
          // into 1.
          case 24: {
            userId = input.readSInt64();
            break;
          }
          // Tag 34 is field 4. Each record is one map entry added to extends_, with the map
          // created on the first one.
          case 34: {
            this.extends_ = com.google.protobuf.nano.InternalNano.mergeMapEntry(input,
                this.extends_, extends_MapFactory,
                9, 9, null,
                10, 18);
            break;
          }
          // Tag 40 is field 5, varint. Values 0 to 7 are stored; any other value is dropped and
          // loginType keeps its earlier value.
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
                loginType = value;
                break;
            }
            break;
          }
          // Tag 50 is field 6. An existing player is merged into rather than replaced, so its
          // fields that are missing from the new record keep their old values. A new CreatePlayer
          // is made only when none is set.
          case 50: {
            if (player == null) {
              player = new CreatePlayer();
            }
            input.readMessage(player);
            break;
          }
        }
      }
    }
    
    public static CommonSignInRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CommonSignInRes(), data);
    }
    
    public static CommonSignInRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CommonSignInRes().mergeFrom(input);
    }
  }
  public static final class CreatePlayer extends
      MessageNano {
    
    /*
     * 玩家性别
     *
     */
    public int sex;
    /*
     * 昵称
     *
     */
    public java.lang.String name;
    /*
     * 玩家头像
     *
     */
    public java.lang.String icon;
    /**
     * CreatePlayer holds an int sex code and name and icon strings as fields 1 to 3. It is nested
     * as field 6 of CommonSignInRes.
     */
    public CreatePlayer() {
      clear();
    }
    
    public static CreatePlayer[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreatePlayer[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * When this instance is the player of a CommonSignInRes, clearing it empties the fields but
     * keeps the parent's reference. The parent then still writes the two-byte empty record.
     */
    public CreatePlayer clear() {
      sex = 0;
      name = "";
      icon = "";
      cachedSize = -1;
      return this;
    }
    private static volatile CreatePlayer[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // sex is a plain int32 with no value check, and 0 is never written.
      if (sex != 0) {
        output.writeInt32(1, sex);
      }
      if (!name.equals("")) {
        output.writeString(2, name);
      }
      if (!icon.equals("")) {
        output.writeString(3, icon);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, sex);
      }
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, name);
      }
      if (!icon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, icon);
      }
      return size;
    }
    
    @Override
    public CreatePlayer mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
            sex = input.readInt32();
            break;
          }
          // Tags 18 and 26 are fields 2 and 3, both length-delimited UTF-8 strings.
          case 18: {
            name = input.readString();
            break;
          }
          case 26: {
            icon = input.readString();
            break;
          }
        }
      }
    }
    
    public static CreatePlayer parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreatePlayer(), data);
    }
    
    public static CreatePlayer parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CreatePlayer().mergeFrom(input);
    }
  }
  public static final class SignInWithAppleReq extends
      MessageNano {
    
    /*
     * 系统给的唯一标识
     *
     */
    public java.lang.String identityToken;
    /*
     * 授权码
     *
     */
    public java.lang.String authorizationCode;
    /*
     * 玩家全名
     *
     */
    public java.lang.String fullName;
    /*
     * 设备ID信息
     *
     */
    public java.lang.String deviceId;
    /**
     * SignInWithAppleReq sends four strings, identityToken, authorizationCode, fullName and
     * deviceId, as fields 1 to 4.
     */
    public SignInWithAppleReq() {
      clear();
    }
    
    public static SignInWithAppleReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SignInWithAppleReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public SignInWithAppleReq clear() {
      identityToken = "";
      authorizationCode = "";
      fullName = "";
      deviceId = "";
      cachedSize = -1;
      return this;
    }
    private static volatile SignInWithAppleReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each string is omitted when empty. All four must be non-null, because equals is called on
      // each of them.
      if (!identityToken.equals("")) {
        output.writeString(1, identityToken);
      }
      if (!authorizationCode.equals("")) {
        output.writeString(2, authorizationCode);
      }
      if (!fullName.equals("")) {
        output.writeString(3, fullName);
      }
      if (!deviceId.equals("")) {
        output.writeString(4, deviceId);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!identityToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, identityToken);
      }
      if (!authorizationCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, authorizationCode);
      }
      if (!fullName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, fullName);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
      }
      return size;
    }
    
    @Override
    public SignInWithAppleReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          // Tags 10, 18, 26 and 34 follow number * 8 + 2 for fields 1 to 4. All four are read as
          // UTF-8 strings.
          case 10: {
            identityToken = input.readString();
            break;
          }
          case 18: {
            authorizationCode = input.readString();
            break;
          }
          case 26: {
            fullName = input.readString();
            break;
          }
          case 34: {
            deviceId = input.readString();
            break;
          }
        }
      }
    }
    
    public static SignInWithAppleReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SignInWithAppleReq(), data);
    }
    
    public static SignInWithAppleReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SignInWithAppleReq().mergeFrom(input);
    }
  }
  public static final class IdOrPhoneLoginReq extends
      MessageNano {
    
    /*
     * 国家，仅仅为phone用
     *
     */
    public int country;
    /*
     * 登录方式为secret时为通行证ID ，为phone时为手机号
     *
     */
    public java.lang.String value;
    /*
     * secret时为密码，phone时为验证码
     *
     */
    public java.lang.String password;
    /*
     * 签名信息
     *
     */
    public java.lang.String sign;
    /**
     * IdOrPhoneLoginReq sends an int country as field 1 and three strings, value, password and
     * sign, as fields 2 to 4. The class encodes all of them the same way whichever login way the
     * field comments describe.
     */
    public IdOrPhoneLoginReq() {
      clear();
    }
    
    public static IdOrPhoneLoginReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new IdOrPhoneLoginReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public IdOrPhoneLoginReq clear() {
      country = 0;
      value = "";
      password = "";
      sign = "";
      cachedSize = -1;
      return this;
    }
    private static volatile IdOrPhoneLoginReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // country is sent only when nonzero, so a request that leaves it at 0 carries no field 1 at
      // all.
      if (country != 0) {
        output.writeInt32(1, country);
      }
      if (!value.equals("")) {
        output.writeString(2, value);
      }
      if (!password.equals("")) {
        output.writeString(3, password);
      }
      if (!sign.equals("")) {
        output.writeString(4, sign);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (country != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, country);
      }
      if (!value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, value);
      }
      if (!password.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, password);
      }
      if (!sign.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, sign);
      }
      return size;
    }
    
    @Override
    public IdOrPhoneLoginReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          // Tag 8 is field 1, varint; tags 18, 26 and 34 carry the three strings.
          case 8: {
            country = input.readInt32();
            break;
          }
          case 18: {
            value = input.readString();
            break;
          }
          case 26: {
            password = input.readString();
            break;
          }
          case 34: {
            sign = input.readString();
            break;
          }
        }
      }
    }
    
    public static IdOrPhoneLoginReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IdOrPhoneLoginReq(), data);
    }
    
    public static IdOrPhoneLoginReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new IdOrPhoneLoginReq().mergeFrom(input);
    }
  }
  public static final class LoginWithPhoneSMSReq extends
      MessageNano {
    
    /*
     * 手机号
     *
     */
    public java.lang.String phone;
    /*
     * 短信token
     *
     */
    public java.lang.String smsToken;
    /*
     * 设备ID信息
     *
     */
    public java.lang.String deviceId;
    /*
     * 设备类型
     */
    public int deviceType;
    /*
     * 渠道
     *
     */
    public int channel;
    /**
     * LoginWithPhoneSMSReq sends phone, smsToken and deviceId strings as fields 1 to 3, and
     * deviceType and channel ints as fields 4 and 5. Here the phone is a single string with no
     * separate country field, unlike GetSmsTokenReq.
     */
    public LoginWithPhoneSMSReq() {
      clear();
    }
    
    public static LoginWithPhoneSMSReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LoginWithPhoneSMSReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public LoginWithPhoneSMSReq clear() {
      phone = "";
      smsToken = "";
      deviceId = "";
      deviceType = 0;
      channel = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile LoginWithPhoneSMSReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!phone.equals("")) {
        output.writeString(1, phone);
      }
      if (!smsToken.equals("")) {
        output.writeString(2, smsToken);
      }
      if (!deviceId.equals("")) {
        output.writeString(3, deviceId);
      }
      // deviceType and channel are plain int32 values with no check in writeTo or mergeFrom, and 0
      // is omitted.
      if (deviceType != 0) {
        output.writeInt32(4, deviceType);
      }
      if (channel != 0) {
        output.writeInt32(5, channel);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!phone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, phone);
      }
      if (!smsToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, smsToken);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
      }
      if (deviceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, deviceType);
      }
      if (channel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, channel);
      }
      return size;
    }
    
    @Override
    public LoginWithPhoneSMSReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            phone = input.readString();
            break;
          }
          case 18: {
            smsToken = input.readString();
            break;
          }
          case 26: {
            deviceId = input.readString();
            break;
          }
          // Tags 32 and 40 are fields 4 and 5, both varint.
          case 32: {
            deviceType = input.readInt32();
            break;
          }
          case 40: {
            channel = input.readInt32();
            break;
          }
        }
      }
    }
    
    public static LoginWithPhoneSMSReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LoginWithPhoneSMSReq(), data);
    }
    
    public static LoginWithPhoneSMSReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new LoginWithPhoneSMSReq().mergeFrom(input);
    }
  }
  public static final class ThirdLoginReq extends
      MessageNano {
    
    /*
     * 第三方授权码
     *
     */
    public java.lang.String code;
    /*
     * 第三方token
     *
     */
    public java.lang.String accessToken;
    /*
     * 第三方appId
     *
     */
    public java.lang.String appId;
    /*
     * 设备id
     *
     */
    public java.lang.String deviceId;
    /*
     * 设备类型
     *
     */
    public int deviceType;
    /*
     * 渠道
     *
     */
    public int channel;
    /*
     * 第三方类型
     *
     */
    public int loginType;
    /**
     * ThirdLoginReq sends four strings, code, accessToken, appId and deviceId, as fields 1 to 4,
     * and three ints, deviceType, channel and loginType, as fields 5 to 7.
     */
    public ThirdLoginReq() {
      clear();
    }
    
    public static ThirdLoginReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ThirdLoginReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public ThirdLoginReq clear() {
      code = "";
      accessToken = "";
      appId = "";
      deviceId = "";
      deviceType = 0;
      channel = 0;
      loginType = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile ThirdLoginReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!code.equals("")) {
        output.writeString(1, code);
      }
      if (!accessToken.equals("")) {
        output.writeString(2, accessToken);
      }
      if (!appId.equals("")) {
        output.writeString(3, appId);
      }
      if (!deviceId.equals("")) {
        output.writeString(4, deviceId);
      }
      if (deviceType != 0) {
        output.writeInt32(5, deviceType);
      }
      if (channel != 0) {
        output.writeInt32(6, channel);
      }
      // loginType is written as any nonzero int, but a reader using this class keeps only 0 to 7.
      if (loginType != 0) {
        output.writeInt32(7, loginType);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!code.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, code);
      }
      if (!accessToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, accessToken);
      }
      if (!appId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, appId);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
      }
      if (deviceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, deviceType);
      }
      if (channel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, channel);
      }
      if (loginType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, loginType);
      }
      return size;
    }
    
    @Override
    public ThirdLoginReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            code = input.readString();
            break;
          }
          case 18: {
            accessToken = input.readString();
            break;
          }
          case 26: {
            appId = input.readString();
            break;
          }
          case 34: {
            deviceId = input.readString();
            break;
          }
          case 40: {
            deviceType = input.readInt32();
            break;
          }
          case 48: {
            channel = input.readInt32();
            break;
          }
          // Tag 56 is field 7, varint. The accepted set, 0 to 7, is the same one CommonSignInRes
          // applies to its loginType. A value outside it is dropped and loginType stays as it was.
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
                loginType = value;
                break;
            }
            break;
          }
        }
      }
    }
    
    public static ThirdLoginReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ThirdLoginReq(), data);
    }
    
    public static ThirdLoginReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ThirdLoginReq().mergeFrom(input);
    }
  }
  public static final class QuickLoginReq extends
      MessageNano {
    
    /*
     * 第三方平台ID
     *
     */
    public java.lang.String appid;
    /*
     * 第三方token
     *
     */
    public java.lang.String accessToken;
    /*
     * 中国电信返回的token（不止中国电信平台）
     *
     */
    public java.lang.String token;
    /*
     * 设备信息
     *
     */
    public java.lang.String deviceId;
    /*
     * 设备类型
     *
     */
    public int deviceType;
    /*
     * 渠道类型
     *
     */
    public int channel;
    /**
     * QuickLoginReq sends appid, accessToken, token and deviceId strings as fields 1 to 4, and
     * deviceType and channel as fields 5 and 6. It has no login-type field.
     */
    public QuickLoginReq() {
      clear();
    }
    
    public static QuickLoginReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new QuickLoginReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public QuickLoginReq clear() {
      appid = "";
      accessToken = "";
      token = "";
      deviceId = "";
      deviceType = 0;
      channel = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile QuickLoginReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!appid.equals("")) {
        output.writeString(1, appid);
      }
      if (!accessToken.equals("")) {
        output.writeString(2, accessToken);
      }
      if (!token.equals("")) {
        output.writeString(3, token);
      }
      if (!deviceId.equals("")) {
        output.writeString(4, deviceId);
      }
      // Both ints are omitted at 0 and written unchecked otherwise. A negative deviceType costs 10
      // bytes after its tag.
      if (deviceType != 0) {
        output.writeInt32(5, deviceType);
      }
      if (channel != 0) {
        output.writeInt32(6, channel);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!appid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, appid);
      }
      if (!accessToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, accessToken);
      }
      if (!token.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, token);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
      }
      if (deviceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, deviceType);
      }
      if (channel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, channel);
      }
      return size;
    }
    
    @Override
    public QuickLoginReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            appid = input.readString();
            break;
          }
          case 18: {
            accessToken = input.readString();
            break;
          }
          case 26: {
            token = input.readString();
            break;
          }
          case 34: {
            deviceId = input.readString();
            break;
          }
          case 40: {
            deviceType = input.readInt32();
            break;
          }
          // Tag 48 is field 6, varint: 6 * 8 + 0.
          case 48: {
            channel = input.readInt32();
            break;
          }
        }
      }
    }
    
    public static QuickLoginReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new QuickLoginReq(), data);
    }
    
    public static QuickLoginReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new QuickLoginReq().mergeFrom(input);
    }
  }
  public static final class ChinaTelecomAuthReq extends
      MessageNano {
    
    /*
     * 中国电信返回的accessToken
     *
     */
    public java.lang.String accessToken;
    /*
     * 设备id
     *
     */
    public java.lang.String deviceId;
    /*
     * 设备接入类型
     *
     */
    public int deviceType;
    /*
     * 渠道
     *
     */
    public int channel;
    /**
     * ChinaTelecomAuthReq sends accessToken as field 1, deviceId as field 3, and deviceType and
     * channel as fields 4 and 5. No member uses field number 2.
     */
    public ChinaTelecomAuthReq() {
      clear();
    }
    
    public static ChinaTelecomAuthReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChinaTelecomAuthReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public ChinaTelecomAuthReq clear() {
      accessToken = "";
      deviceId = "";
      deviceType = 0;
      channel = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile ChinaTelecomAuthReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!accessToken.equals("")) {
        output.writeString(1, accessToken);
      }
      // deviceId goes under field 3, so its tag is 26, not 18. A field-2 record arriving here
      // falls to the default branch and is skipped.
      if (!deviceId.equals("")) {
        output.writeString(3, deviceId);
      }
      if (deviceType != 0) {
        output.writeInt32(4, deviceType);
      }
      if (channel != 0) {
        output.writeInt32(5, channel);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!accessToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, accessToken);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
      }
      if (deviceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, deviceType);
      }
      if (channel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, channel);
      }
      return size;
    }
    
    @Override
    public ChinaTelecomAuthReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            accessToken = input.readString();
            break;
          }
          case 26: {
            deviceId = input.readString();
            break;
          }
          case 32: {
            deviceType = input.readInt32();
            break;
          }
          case 40: {
            channel = input.readInt32();
            break;
          }
        }
      }
    }
    
    public static ChinaTelecomAuthReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChinaTelecomAuthReq(), data);
    }
    
    public static ChinaTelecomAuthReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ChinaTelecomAuthReq().mergeFrom(input);
    }
  }
  public static final class DevLoginReq extends
      MessageNano {
    
    /*
     * 玩家昵称
     *
     */
    public java.lang.String name;
    /*
     * 设备id
     *
     */
    public java.lang.String deviceId;
    /*
     * 设备类型
     *
     */
    public int deviceType;
    /*
     * 渠道
     *
     */
    public int channel;
    /**
     * DevLoginReq uses the same numbers as ChinaTelecomAuthReq, with field 1 carrying a name
     * instead of a token, deviceId at 3, and deviceType and channel at 4 and 5.
     */
    public DevLoginReq() {
      clear();
    }
    
    public static DevLoginReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DevLoginReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public DevLoginReq clear() {
      name = "";
      deviceId = "";
      deviceType = 0;
      channel = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile DevLoginReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      if (!deviceId.equals("")) {
        output.writeString(3, deviceId);
      }
      if (deviceType != 0) {
        output.writeInt32(4, deviceType);
      }
      if (channel != 0) {
        output.writeInt32(5, channel);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
      }
      if (deviceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, deviceType);
      }
      if (channel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, channel);
      }
      return size;
    }
    
    @Override
    public DevLoginReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            name = input.readString();
            break;
          }
          // Tag 26 is field 3. There is no case for field 2, so such a record would be skipped.
          case 26: {
            deviceId = input.readString();
            break;
          }
          case 32: {
            deviceType = input.readInt32();
            break;
          }
          case 40: {
            channel = input.readInt32();
            break;
          }
        }
      }
    }
    
    public static DevLoginReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DevLoginReq(), data);
    }
    
    public static DevLoginReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DevLoginReq().mergeFrom(input);
    }
  }
  public static final class ResetPasswordReq extends
      MessageNano {
    
    /*
     * 国际长途区号
     *
     */
    public int country;
    /*
     * 手机号
     *
     */
    public java.lang.String phoneNo;
    /*
     * 短信token
     */
    public java.lang.String smsToken;
    /*
     * 新密码
     */
    public java.lang.String password;
    /*
     * 防篡改签名信息
     */
    public java.lang.String sign;
    /*
     * 设备信息
     */
    public java.lang.String deviceId;
    /*
     * 设备类型
     */
    public int deviceType;
    /**
     * ResetPasswordReq sends country, phoneNo, smsToken, password, sign, deviceId and deviceType
     * as fields 1 to 7.
     */
    public ResetPasswordReq() {
      clear();
    }
    
    public static ResetPasswordReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ResetPasswordReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public ResetPasswordReq clear() {
      country = 0;
      phoneNo = "";
      smsToken = "";
      password = "";
      sign = "";
      deviceId = "";
      deviceType = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile ResetPasswordReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (country != 0) {
        output.writeInt32(1, country);
      }
      if (!phoneNo.equals("")) {
        output.writeString(2, phoneNo);
      }
      if (!smsToken.equals("")) {
        output.writeString(3, smsToken);
      }
      // password is written as a plain length-prefixed string. This class applies no
      // transformation to it, so the value sent is exactly the one set.
      if (!password.equals("")) {
        output.writeString(4, password);
      }
      if (!sign.equals("")) {
        output.writeString(5, sign);
      }
      if (!deviceId.equals("")) {
        output.writeString(6, deviceId);
      }
      if (deviceType != 0) {
        output.writeInt32(7, deviceType);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (country != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, country);
      }
      if (!phoneNo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, phoneNo);
      }
      if (!smsToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, smsToken);
      }
      if (!password.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, password);
      }
      if (!sign.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, sign);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, deviceId);
      }
      if (deviceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, deviceType);
      }
      return size;
    }
    
    @Override
    public ResetPasswordReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
            country = input.readInt32();
            break;
          }
          case 18: {
            phoneNo = input.readString();
            break;
          }
          case 26: {
            smsToken = input.readString();
            break;
          }
          case 34: {
            password = input.readString();
            break;
          }
          case 42: {
            sign = input.readString();
            break;
          }
          case 50: {
            deviceId = input.readString();
            break;
          }
          // Tag 56 is field 7, varint: 7 * 8 + 0.
          case 56: {
            deviceType = input.readInt32();
            break;
          }
        }
      }
    }
    
    public static ResetPasswordReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ResetPasswordReq(), data);
    }
    
    public static ResetPasswordReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ResetPasswordReq().mergeFrom(input);
    }
  }
  public static final class ResetPasswordRes extends
      MessageNano {
    /**
     * ResetPasswordRes has no fields, and its encoding is empty.
     */
    public ResetPasswordRes() {
      clear();
    }
    
    public static ResetPasswordRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ResetPasswordRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public ResetPasswordRes clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile ResetPasswordRes[] _emptyArray;
        
    @Override
    public ResetPasswordRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
    
    public static ResetPasswordRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ResetPasswordRes(), data);
    }
    
    public static ResetPasswordRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ResetPasswordRes().mergeFrom(input);
    }
  }
  public static final class UpdatePasswdReq extends
      MessageNano {
    
    /*
     * 帐号原密码
     */
    public java.lang.String oldPasswd;
    /*
     * 帐号新密码
     */
    public java.lang.String newPasswd;
    /*
     * 设备签名
     */
    public java.lang.String sign;
    /**
     * UpdatePasswdReq sends oldPasswd, newPasswd and sign strings as fields 1 to 3.
     */
    public UpdatePasswdReq() {
      clear();
    }
    
    public static UpdatePasswdReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdatePasswdReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public UpdatePasswdReq clear() {
      oldPasswd = "";
      newPasswd = "";
      sign = "";
      cachedSize = -1;
      return this;
    }
    private static volatile UpdatePasswdReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each string is omitted when empty, so an empty old password and a missing one encode the
      // same.
      if (!oldPasswd.equals("")) {
        output.writeString(1, oldPasswd);
      }
      if (!newPasswd.equals("")) {
        output.writeString(2, newPasswd);
      }
      if (!sign.equals("")) {
        output.writeString(3, sign);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!oldPasswd.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, oldPasswd);
      }
      if (!newPasswd.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, newPasswd);
      }
      if (!sign.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, sign);
      }
      return size;
    }
    
    @Override
    public UpdatePasswdReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          case 10: {
            oldPasswd = input.readString();
            break;
          }
          case 18: {
            newPasswd = input.readString();
            break;
          }
          case 26: {
            sign = input.readString();
            break;
          }
        }
      }
    }
    
    public static UpdatePasswdReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpdatePasswdReq(), data);
    }
    
    public static UpdatePasswdReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new UpdatePasswdReq().mergeFrom(input);
    }
  }
  public static final class UpdatePasswdRes extends
      MessageNano {
    /**
     * UpdatePasswdRes has no fields. It serializes to zero bytes, and mergeFrom only skips.
     */
    public UpdatePasswdRes() {
      clear();
    }
    
    public static UpdatePasswdRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdatePasswdRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public UpdatePasswdRes clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile UpdatePasswdRes[] _emptyArray;
        
    @Override
    public UpdatePasswdRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
    
    public static UpdatePasswdRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpdatePasswdRes(), data);
    }
    
    public static UpdatePasswdRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new UpdatePasswdRes().mergeFrom(input);
    }
  }
  public static final class LoginSecretReq extends
      MessageNano {
    /**
     * LoginSecretReq has no fields and encodes to zero bytes; the request carries nothing but its
     * own presence.
     */
    public LoginSecretReq() {
      clear();
    }
    
    public static LoginSecretReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LoginSecretReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public LoginSecretReq clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile LoginSecretReq[] _emptyArray;
        
    @Override
    public LoginSecretReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
    
    public static LoginSecretReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LoginSecretReq(), data);
    }
    
    public static LoginSecretReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new LoginSecretReq().mergeFrom(input);
    }
  }
  public static final class LoginSecretRes extends
      MessageNano {
    
    public java.lang.String key;
    /**
     * LoginSecretRes returns one string, key, as field 1. clear sets it to the empty string, which
     * writeTo then omits.
     */
    public LoginSecretRes() {
      clear();
    }
    
    public static LoginSecretRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LoginSecretRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public LoginSecretRes clear() {
      key = "";
      cachedSize = -1;
      return this;
    }
    private static volatile LoginSecretRes[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!key.equals("")) {
        output.writeString(1, key);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!key.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, key);
      }
      return size;
    }
    
    @Override
    public LoginSecretRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          // Tag 10 is field 1, length-delimited. A later record overwrites an earlier one.
          case 10: {
            key = input.readString();
            break;
          }
        }
      }
    }
    
    public static LoginSecretRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LoginSecretRes(), data);
    }
    
    public static LoginSecretRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new LoginSecretRes().mergeFrom(input);
    }
  }
  /*
   * 平台多账号协议
   *
   */
  public static final class ChangePlayerReq extends
      MessageNano {
    
    /*
     * 选择的角色ID
     */
    public long roleID;
    /**
     * ChangePlayerReq sends one long roleID as field 1, written as int64 and omitted when 0.
     */
    public ChangePlayerReq() {
      clear();
    }
    
    public static ChangePlayerReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChangePlayerReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public ChangePlayerReq clear() {
      roleID = 0;
      cachedSize = -1;
      return this;
    }
    private static volatile ChangePlayerReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (roleID != 0) {
        output.writeInt64(1, roleID);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (roleID != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, roleID);
      }
      return size;
    }
    
    @Override
    public ChangePlayerReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          // Tag 8 is field 1, varint, read as a 64-bit value, so a role id beyond the int range
          // survives the round trip.
          case 8: {
            roleID = input.readInt64();
            break;
          }
        }
      }
    }
    
    public static ChangePlayerReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChangePlayerReq(), data);
    }
    
    public static ChangePlayerReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ChangePlayerReq().mergeFrom(input);
    }
  }
  public static final class ChangePlayerRes extends
      MessageNano {
    /**
     * ChangePlayerRes has no fields, and its encoding is empty.
     */
    public ChangePlayerRes() {
      clear();
    }
    
    public static ChangePlayerRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChangePlayerRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public ChangePlayerRes clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile ChangePlayerRes[] _emptyArray;
        
    @Override
    public ChangePlayerRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
    
    public static ChangePlayerRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChangePlayerRes(), data);
    }
    
    public static ChangePlayerRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ChangePlayerRes().mergeFrom(input);
    }
  }
  /*
   * 分享邀请协议
   */
  public static final class InviteReq extends
      MessageNano {
    
    /*
     * 被邀请人的ID
     */
    public long playerId;
    /*
     * 可扩展类型
     */
    public int type;
    /*
     * 额外信息
     */
    public java.lang.String extend;
    /**
     * InviteReq sends a long playerId, an int type and a string extend as fields 1 to 3.
     */
    public InviteReq() {
      clear();
    }
    
    public static InviteReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InviteReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public InviteReq clear() {
      playerId = 0;
      type = 0;
      extend = "";
      cachedSize = -1;
      return this;
    }
    private static volatile InviteReq[] _emptyArray;
        
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // playerId is int64 and type is int32, and both are omitted at 0. Unlike the fields with
      // accepted-value lists elsewhere in this file, type is stored as read with no filter in
      // mergeFrom.
      if (playerId != 0) {
        output.writeInt64(1, playerId);
      }
      if (type != 0) {
        output.writeInt32(2, type);
      }
      if (!extend.equals("")) {
        output.writeString(3, extend);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (playerId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, playerId);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, type);
      }
      if (!extend.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, extend);
      }
      return size;
    }
    
    @Override
    public InviteReq mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
          // Tags 8 and 16 are fields 1 and 2, both varint; tag 26 is the extend string.
          case 8: {
            playerId = input.readInt64();
            break;
          }
          case 16: {
            type = input.readInt32();
            break;
          }
          case 26: {
            extend = input.readString();
            break;
          }
        }
      }
    }
    
    public static InviteReq parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InviteReq(), data);
    }
    
    public static InviteReq parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new InviteReq().mergeFrom(input);
    }
  }
  public static final class InviteRes extends
      MessageNano {
    /**
     * InviteRes has no fields. Its encoding is empty, and decoding skips every field that arrives.
     */
    public InviteRes() {
      clear();
    }
    
    public static InviteRes[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InviteRes[0];
          }
        }
      }
      return _emptyArray;
    }
    public InviteRes clear() {
      cachedSize = -1;
      return this;
    }
    private static volatile InviteRes[] _emptyArray;
        
    @Override
    public InviteRes mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      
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
    
    public static InviteRes parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InviteRes(), data);
    }
    
    public static InviteRes parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Reads until the input's end or limit. Since InviteRes keeps no fields and skipped bytes
      // are not stored, the result always matches a freshly constructed instance.
      return new InviteRes().mergeFrom(input);
    }
  }
}
