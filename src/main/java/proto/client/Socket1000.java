/*
 * Decodes the SSC100052 notice from a byte array with CodedInputStream, keeping banType and time
 * in private fields behind getters. Nothing here builds or serializes one.
 */
package proto.client;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Socket1000 {
    private Socket1000() {}

    /** Punishment notice: field 1 banType (int32), field 2 time (int64). */
    public static final class SSC100052 {
        private int banType_;
        private long time_;

        public int getBanType() { return banType_; }
        public long getTime() { return time_; }

        public static SSC100052 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            SSC100052 m = new SSC100052();
            CodedInputStream input = CodedInputStream.newInstance(data);
            try {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop with whatever
                    // fields were seen. An empty array gives banType 0 and time 0.
                    case 0:
                        return m;
                    case 8:
                        m.banType_ = input.readInt32();
                        break;
                    case 16:
                        m.time_ = input.readInt64();
                        break;
                    default:
                        // skipField returns false on an end-group tag, which also stops parsing
                        // early and returns what was read so far.
                        if (!input.skipField(tag)) return m;
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }
    }
}
