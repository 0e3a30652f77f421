/*
 * Defines five protocol-buffer message classes on the nano runtime, each keeping its fields as
 * public mutable members that start at zero or the empty string. Callers fill the fields and then
 * serialize through MessageNano, which calls computeSerializedSize and writeTo. Both methods
 * handle only fields that differ from their defaults, in ascending field-number order. Parsing
 * enters through mergeFrom, which hands off to each class's readFrom loop. Several readers store
 * an int field only when its value is in a fixed set, so values outside that set are consumed and
 * dropped rather than kept.
 */
package app.policy.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Acts only as a namespace: classes nested in an interface are implicitly public and static, so
 * they are named PolicyMessages.DeviceRequest, PolicyMessages.UpgradeInfo and so on.
 */
public interface PolicyMessages {
    /**
     * Carries ten numbered fields, 1 through 10; writeTo, computeSerializedSize and readFrom must
     * all use the same number for each field, or a round trip puts values in the wrong members.
     */
    final class DeviceRequest extends MessageNano
      {
        /**
         * String fields must stay non-null, because writeTo and computeSerializedSize call equals
         * on them and would throw a NullPointerException.
         */
        public String deviceId = "";
        public int deviceType = 0;
        public String clientVersion = "";
        public int buildNo = 0;
        public int network = 0;
        public int adChannel = 0;
        public int appId = 0;
        public long uid = 0L;
        public int apiLevel = 0;
        public String phoneBrand = "";
        public DeviceRequest() {
          // Running clear() here gives a new instance the same state as one that has been reset,
          // including the cleared size cache.
          clear();
        }
        public DeviceRequest clear() {
          deviceId = "";
          deviceType = 0;
          clientVersion = "";
          buildNo = 0;
          network = 0;
          adChannel = 0;
          appId = 0;
          uid = 0L;
          apiLevel = 0;
          phoneBrand = "";
          // Setting cachedSize to -1 marks the serialized size as unknown, so the size is computed
          // again instead of reusing one taken before the reset.
          cachedSize = -1;
          return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          // A field equal to its default is left out entirely, so a reader cannot tell an empty
          // string from one never set; both parse back as the default.
          if (!this.deviceId.equals("")) {
            output.writeString(1, this.deviceId);
          }
          if (this.deviceType != 0) {
            output.writeInt32(2, this.deviceType);
          }
          if (!this.clientVersion.equals("")) {
            output.writeString(3, this.clientVersion);
          }
          if (this.buildNo != 0) {
            output.writeInt32(4, this.buildNo);
          }
          if (this.network != 0) {
            output.writeInt32(5, this.network);
          }
          if (this.adChannel != 0) {
            output.writeInt32(6, this.adChannel);
          }
          if (this.appId != 0) {
            output.writeInt32(7, this.appId);
          }
          if (this.uid != 0L) {
            output.writeInt64(8, this.uid);
          }
          if (this.apiLevel != 0) {
            output.writeInt32(9, this.apiLevel);
          }
          if (!this.phoneBrand.equals("")) {
            output.writeString(10, this.phoneBrand);
          }
          // Adds whatever the base class writes after the numbered fields; computeSerializedSize
          // starts from the base size so that part is counted as well.
          super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
          // Must mirror writeTo field for field, with the same skip conditions and field numbers;
          // if the two disagree, the reported size no longer matches the bytes actually written.
          int size = super.computeSerializedSize();
          if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(1, this.deviceId);
          }
          if (this.deviceType != 0) {
            // computeInt32Size counts a negative value sign-extended to ten varint bytes, so a
            // negative deviceType costs eleven bytes with its tag, while 20 costs two.
            size += CodedOutputByteBufferNano
                .computeInt32Size(2, this.deviceType);
          }
          if (!this.clientVersion.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(3, this.clientVersion);
          }
          if (this.buildNo != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(4, this.buildNo);
          }
          if (this.network != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(5, this.network);
          }
          if (this.adChannel != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(6, this.adChannel);
          }
          if (this.appId != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(7, this.appId);
          }
          if (this.uid != 0L) {
            // The int64 size depends on the magnitude of the value; for example a uid of 300 needs
            // two varint bytes plus one tag byte, three in all.
            size += CodedOutputByteBufferNano
                .computeInt64Size(8, this.uid);
          }
          if (this.apiLevel != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(9, this.apiLevel);
          }
          if (!this.phoneBrand.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(10, this.phoneBrand);
          }
          return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          // Hands off to readFrom so the generic entry point and the typed one share a single
          // parser; readFrom returns the concrete type for callers that need it.
          return readFrom(input);
        }
        /**
         * Reads tags until the input ends or an end-group tag appears, and it writes into the
         * fields without clearing them first. Parsing into a used instance therefore merges: a
         * field missing from the input keeps its old value, and a field that appears twice keeps
         * the later one.
         */
        public DeviceRequest readFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          for (;;) {
            // Each tag is the field number shifted left three bits plus the wire type; for example
            // 10 is field 1 with wire type 2 (length-delimited) and 16 is field 2 with wire type 0
            // (varint). A tag of 0 means the input is used up.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              // Listed first but matched like any other label, so it runs only for tags with no
              // case below. parseUnknownField skips the field's bytes and returns false on an
              // end-group tag, which ends this message.
              default: {
                if (WireFormatNano.parseUnknownField(input, tag)) {
                  break;
                } else {
                  return this;
                }
              }
              case 10: {
                this.deviceId = input.readString();
                break;
              }
              case 16: {
                // The varint is always consumed so the stream stays aligned, but it is stored only
                // if it is one of 0, 1, 20, 40, 80 or 100; a wire value of 5, for example, is
                // dropped and deviceType keeps what it held.
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 20:
                  case 40:
                  case 80:
                  case 100:
                    this.deviceType = value;
                    break;
                }
                break;
              }
              case 26: {
                this.clientVersion = input.readString();
                break;
              }
              case 32: {
                this.buildNo = input.readInt32();
                break;
              }
              case 40: {
                // Only 0 through 5 are stored; a wire value of 6 is read and discarded, leaving
                // network unchanged.
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                    this.network = value;
                    break;
                }
                break;
              }
              case 48: {
                this.adChannel = input.readInt32();
                break;
              }
              case 56: {
                // Only 0, 1 and 2 are kept; any other appId on the wire is skipped.
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                    this.appId = value;
                    break;
                }
                break;
              }
              case 64: {
                // Tag 64 is field 8 as a varint, read as a full 64-bit value.
                this.uid = input.readInt64();
                break;
              }
              case 72: {
                // Unlike deviceType, network and appId, apiLevel and buildNo take any int32
                // without a range check.
                this.apiLevel = input.readInt32();
                break;
              }
              case 82: {
                this.phoneBrand = input.readString();
                break;
              }
            }
          }
        }

      }

    /**
     * Has no fields of its own: it keeps the base class's writeTo and computeSerializedSize, so it
     * adds no numbered fields to the output.
     */
    final class EmptyMessage extends MessageNano
      {
        public EmptyMessage() {
          clear();
        }
        public EmptyMessage clear() {
          cachedSize = -1;
          return this;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return readFrom(input);
        }
        /**
         * Skips every field until the end of input, so any well-formed bytes that
         * parseUnknownField can step over, a whole DeviceRequest included, parse into an empty
         * instance.
         */
        public EmptyMessage readFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          for (;;) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              default: {
                if (WireFormatNano.parseUnknownField(input, tag)) {
                  break;
                } else {
                  return this;
                }
              }
            }
          }
        }

      }

    /**
     * Three fields: a string id as field 1, an int64 policyId as field 2 and an int32 reportType
     * as field 3.
     */
    final class PolicyReport extends MessageNano
      {
        public String deviceId = "";
        public long policyId = 0L;
        public int reportType = 0;
        public PolicyReport() {
          clear();
        }
        public PolicyReport clear() {
          deviceId = "";
          policyId = 0L;
          reportType = 0;
          cachedSize = -1;
          return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (!this.deviceId.equals("")) {
            output.writeString(1, this.deviceId);
          }
          // Written as a signed int64 varint; a negative policyId takes ten bytes, while small
          // positive ids take one or two.
          if (this.policyId != 0L) {
            output.writeInt64(2, this.policyId);
          }
          if (this.reportType != 0) {
            // writeTo does not check reportType against the set readFrom accepts, so a locally set
            // value such as 9 is still sent, but this class drops it when reading it back.
            output.writeInt32(3, this.reportType);
          }
          super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(1, this.deviceId);
          }
          if (this.policyId != 0L) {
            size += CodedOutputByteBufferNano
                .computeInt64Size(2, this.policyId);
          }
          if (this.reportType != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(3, this.reportType);
          }
          return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return readFrom(input);
        }
        public PolicyReport readFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          for (;;) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              default: {
                if (WireFormatNano.parseUnknownField(input, tag)) {
                  break;
                } else {
                  return this;
                }
              }
              case 10: {
                this.deviceId = input.readString();
                break;
              }
              case 16: {
                // Tag 16 here is field 2 as a varint, which in this class is the int64 policyId
                // and not a checked enum.
                this.policyId = input.readInt64();
                break;
              }
              case 24: {
                // Only 0 through 4 are kept for reportType; other values are consumed and ignored.
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                    this.reportType = value;
                    break;
                }
                break;
              }
            }
          }
        }

      }

    /**
     * Shares field numbers 2 through 7 with DeviceRequest but puts policyId at 1, has no uid, and
     * moves apiLevel to 8 and phoneBrand to 9. If DeviceRequest bytes are parsed with this class,
     * field 1 and fields 9 and 10 are skipped as unknown, and the uid at field 8 is read into
     * apiLevel as an int32.
     */
    final class PolicyRequest extends MessageNano
      {
        public long policyId = 0L;
        public int deviceType = 0;
        public String clientVersion = "";
        public int buildNo = 0;
        public int network = 0;
        public int adChannel = 0;
        public int appId = 0;
        public int apiLevel = 0;
        public String phoneBrand = "";
        public PolicyRequest() {
          clear();
        }
        public PolicyRequest clear() {
          policyId = 0L;
          deviceType = 0;
          clientVersion = "";
          buildNo = 0;
          network = 0;
          adChannel = 0;
          appId = 0;
          apiLevel = 0;
          phoneBrand = "";
          cachedSize = -1;
          return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (this.policyId != 0L) {
            output.writeInt64(1, this.policyId);
          }
          if (this.deviceType != 0) {
            output.writeInt32(2, this.deviceType);
          }
          if (!this.clientVersion.equals("")) {
            output.writeString(3, this.clientVersion);
          }
          if (this.buildNo != 0) {
            output.writeInt32(4, this.buildNo);
          }
          if (this.network != 0) {
            output.writeInt32(5, this.network);
          }
          if (this.adChannel != 0) {
            output.writeInt32(6, this.adChannel);
          }
          if (this.appId != 0) {
            output.writeInt32(7, this.appId);
          }
          // apiLevel is field 8 here, read back under tag 64, while DeviceRequest gives it field
          // 9.
          if (this.apiLevel != 0) {
            output.writeInt32(8, this.apiLevel);
          }
          if (!this.phoneBrand.equals("")) {
            output.writeString(9, this.phoneBrand);
          }
          super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.policyId != 0L) {
            size += CodedOutputByteBufferNano
                .computeInt64Size(1, this.policyId);
          }
          if (this.deviceType != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(2, this.deviceType);
          }
          if (!this.clientVersion.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(3, this.clientVersion);
          }
          if (this.buildNo != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(4, this.buildNo);
          }
          if (this.network != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(5, this.network);
          }
          if (this.adChannel != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(6, this.adChannel);
          }
          if (this.appId != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(7, this.appId);
          }
          if (this.apiLevel != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(8, this.apiLevel);
          }
          if (!this.phoneBrand.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(9, this.phoneBrand);
          }
          return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return readFrom(input);
        }
        public PolicyRequest readFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          for (;;) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              default: {
                if (WireFormatNano.parseUnknownField(input, tag)) {
                  break;
                } else {
                  return this;
                }
              }
              case 8: {
                // Tag 8 is field 1 with wire type 0, read as the int64 policyId.
                this.policyId = input.readInt64();
                break;
              }
              case 16: {
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 20:
                  case 40:
                  case 80:
                  case 100:
                    this.deviceType = value;
                    break;
                }
                break;
              }
              case 26: {
                this.clientVersion = input.readString();
                break;
              }
              case 32: {
                this.buildNo = input.readInt32();
                break;
              }
              case 40: {
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                    this.network = value;
                    break;
                }
                break;
              }
              case 48: {
                this.adChannel = input.readInt32();
                break;
              }
              case 56: {
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                    this.appId = value;
                    break;
                }
                break;
              }
              case 64: {
                this.apiLevel = input.readInt32();
                break;
              }
              case 74: {
                // Tag 74 is field 9 with wire type 2, the length-prefixed phoneBrand string.
                this.phoneBrand = input.readString();
                break;
              }
            }
          }
        }

      }

    /**
     * Nine fields: an int64 policyId, two enum-checked ints (upgradeType and network), an
     * unchecked targetBuildNo, and five strings at fields 4, 5, 6, 7 and 9.
     */
    final class UpgradeInfo extends MessageNano
      {
        public long policyId = 0L;
        public int upgradeType = 0;
        public int network = 0;
        public String downloadUrl = "";
        public String tips = "";
        public String checkMd5 = "";
        public String targetVersion = "";
        public int targetBuildNo = 0;
        public String bgUrl = "";
        public UpgradeInfo() {
          clear();
        }
        public UpgradeInfo clear() {
          policyId = 0L;
          upgradeType = 0;
          network = 0;
          downloadUrl = "";
          tips = "";
          checkMd5 = "";
          targetVersion = "";
          targetBuildNo = 0;
          bgUrl = "";
          cachedSize = -1;
          return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (this.policyId != 0L) {
            output.writeInt64(1, this.policyId);
          }
          // Like the other writers, this one sends any nonzero upgradeType, even values that
          // readFrom here would reject.
          if (this.upgradeType != 0) {
            output.writeInt32(2, this.upgradeType);
          }
          if (this.network != 0) {
            output.writeInt32(3, this.network);
          }
          if (!this.downloadUrl.equals("")) {
            output.writeString(4, this.downloadUrl);
          }
          if (!this.tips.equals("")) {
            output.writeString(5, this.tips);
          }
          if (!this.checkMd5.equals("")) {
            output.writeString(6, this.checkMd5);
          }
          if (!this.targetVersion.equals("")) {
            output.writeString(7, this.targetVersion);
          }
          if (this.targetBuildNo != 0) {
            output.writeInt32(8, this.targetBuildNo);
          }
          if (!this.bgUrl.equals("")) {
            output.writeString(9, this.bgUrl);
          }
          super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
          // Each computeStringSize call below counts the tag, the length prefix and the UTF-8
          // bytes; for example a five-character ASCII tips value adds 1 + 1 + 5 = 7 bytes.
          int size = super.computeSerializedSize();
          if (this.policyId != 0L) {
            size += CodedOutputByteBufferNano
                .computeInt64Size(1, this.policyId);
          }
          if (this.upgradeType != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(2, this.upgradeType);
          }
          if (this.network != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(3, this.network);
          }
          if (!this.downloadUrl.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(4, this.downloadUrl);
          }
          if (!this.tips.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(5, this.tips);
          }
          if (!this.checkMd5.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(6, this.checkMd5);
          }
          if (!this.targetVersion.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(7, this.targetVersion);
          }
          if (this.targetBuildNo != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(8, this.targetBuildNo);
          }
          if (!this.bgUrl.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(9, this.bgUrl);
          }
          return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return readFrom(input);
        }
        public UpgradeInfo readFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          for (;;) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              default: {
                if (WireFormatNano.parseUnknownField(input, tag)) {
                  break;
                } else {
                  return this;
                }
              }
              case 8: {
                this.policyId = input.readInt64();
                break;
              }
              case 16: {
                // Only 0 through 3 are stored as upgradeType; anything else is read and thrown
                // away.
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                    this.upgradeType = value;
                    break;
                }
                break;
              }
              case 24: {
                // Uses the same accepted network set as the two request messages, 0 through 5.
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                    this.network = value;
                    break;
                }
                break;
              }
              case 34: {
                // Tags 34, 42, 50, 58 and 74 are fields 4, 5, 6, 7 and 9 with wire type 2; each
                // string replaces any earlier value, and an empty string on the wire gives the
                // same result as the default.
                this.downloadUrl = input.readString();
                break;
              }
              case 42: {
                this.tips = input.readString();
                break;
              }
              case 50: {
                this.checkMd5 = input.readString();
                break;
              }
              case 58: {
                this.targetVersion = input.readString();
                break;
              }
              case 64: {
                // Tag 64 is field 8 as a varint, stored with no range check.
                this.targetBuildNo = input.readInt32();
                break;
              }
              case 74: {
                this.bgUrl = input.readString();
                break;
              }
            }
          }
        }

      }

}
