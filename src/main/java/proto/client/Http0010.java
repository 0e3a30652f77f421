/*
 * Decodes the HSC001019 reply from raw protobuf bytes by hand with CodedInputStream. It reads tags
 * until the input ends, skips fields it does not know, and exposes the two values through
 * read-only getters.
 */
package proto.client;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Http0010 {
    private Http0010() {}

    /** Wealth reply: field 1 isWealth (bool), field 2 gold (int64). */
    public static final class HSC001019 {
        private boolean isWealth_;
        private long gold_;

        public boolean getIsWealth() { return isWealth_; }
        public long getGold() { return gold_; }

        public static HSC001019 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            HSC001019 m = new HSC001019();
            CodedInputStream input = CodedInputStream.newInstance(data);
            try {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return m;
                    // Tag 8 is field 1 as a varint and tag 16 is field 2 as a varint. A field
                    // repeated in the input keeps its last value, and a missing one stays false or
                    // 0.
                    case 8:
                        m.isWealth_ = input.readBool();
                        break;
                    case 16:
                        m.gold_ = input.readInt64();
                        break;
                    default:
                        if (!input.skipField(tag)) return m;
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Passed on unchanged so the clause below does not rewrap it with only its
                // message.
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }
    }
}
