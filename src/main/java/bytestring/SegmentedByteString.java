/*
 * A read-only byte string that refers to the data arrays of a Buffer's segments instead of copying
 * them into one array. The constructor records each array together with a directory: the
 * cumulative end offset of each segment, followed by the start position of that segment's bytes
 * inside its array. getByte, size, rangeEquals, toByteArray, write, equals and hashCode walk the
 * segments through this directory. The remaining operations first copy everything into a
 * contiguous ByteString2, and writeReplace makes Java serialization store that contiguous form as
 * well.
 */
package bytestring;

import java.util.Arrays;

final class SegmentedByteString extends ByteString2 {

    /**
     * One entry per segment, holding the segment's whole data array; the valid bytes are located
     * through directory.
     */
    final transient byte[][] segments;

    /**
     * Length is 2 × segments.length. Entries [0, n) are cumulative end offsets and entries [n, 2n)
     * are start positions within each array. Example: slices of 5 and 8 bytes with byteCount 10
     * give ends [5, 10].
     */
    final transient int[] directory;

    /**
     * Package private.
     */
    SegmentedByteString(Buffer buffer, int byteCount) {
        // Passes null because the bytes are kept in segments rather than in a single array.
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);
        
        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // An empty segment would add a directory entry with no bytes, so it is treated as a
            // broken buffer.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        int pos = 0;
        offset = 0;
        for (Segment s = buffer.head; offset < byteCount;) {
            this.segments[pos] = s.data;
            offset += s.limit - s.pos;
            // Clamps the last segment, so only the first byteCount bytes are covered even when
            // that segment holds more.
            if (offset > byteCount) {
                offset = byteCount;
            }
            this.directory[pos] = offset;
            this.directory[this.segments.length + pos] = s.pos;
            // Marks the segment shared, because this object keeps a reference to its data array.
            s.shared = true;
            pos++;
            s = s.next;

        }
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public ByteString2 toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public ByteString2 md5() {
        return toByteString().md5();
    }

    @Override
    public ByteString2 sha256() {
        return toByteString().sha256();
    }

    @Override
    public ByteString2 substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public byte getByte(int pos) {
        // Checks that pos lies in [0, size()) before looking up the segment.
        Util.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1);
        int s = segmentIndex(pos);
        int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
        int segmentPos = this.directory[this.segments.length + s];
        return this.segments[s][(pos - segmentOffset) + segmentPos];
    }

    private int segmentIndex(int pos) {
        // Searches the cumulative ends for pos + 1. An exact hit, or the insertion point ~i, is
        // the first segment whose end exceeds pos. With ends [5, 10]: pos 4 searches 5 and finds
        // index 0; pos 5 searches 6, misses, and gets insertion point 1.
        int i = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
        return i < 0 ? ~i : i;
    }

    @Override
    public int size() {
        return this.directory[this.segments.length - 1];
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[this.directory[this.segments.length - 1]];
        int i = 0;
        int pos = 0;
        int segmentCount = this.segments.length;
        while (i < segmentCount) {
            int segmentPos = this.directory[segmentCount + i];
            int segmentLimit = this.directory[i];
            // segmentLimit - pos is the length of this segment's slice, because pos holds the end
            // offset of the previous segment.
            System.arraycopy(this.segments[i], segmentPos, result, pos, segmentLimit - pos);
            i++;
            pos = segmentLimit;
        }
        return result;
    }

    @Override
    void write(Buffer buffer) {
        int i = 0;
        int pos = 0;
        int segmentCount = this.segments.length;
        while (i < segmentCount) {
            int segmentPos = this.directory[segmentCount + i];
            int segmentLimit = this.directory[i];
            // Wraps each slice in a new Segment over the same array without copying, which is why
            // the bytes must not change afterwards.
            Segment s = new Segment(this.segments[i], segmentPos, segmentPos + (segmentLimit - pos), true, false);
            if (buffer.head == null) {
                // An empty buffer becomes a one-element circular list; otherwise each new segment
                // is pushed after the tail (head.prev).
                s.prev = s;
                s.next = s;
                buffer.head = s;
            } else {
                buffer.head.prev.push(s);
            }
            i++;
            pos = segmentLimit;
        }
        buffer.size += pos;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString2 other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        int s = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
            // This reduces to min(byteCount, directory[s] - offset): the number of bytes left in
            // segment s from offset onward.
            int stepSize = Math.min(byteCount, (this.directory[s] - segmentOffset) + segmentOffset - offset);
            // Compares one segment's slice against the other string, translating the logical
            // offset into an index inside the segment array.
            if (!other.rangeEquals(otherOffset, this.segments[s], (offset - segmentOffset) + this.directory[this.segments.length + s], stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            s++;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range requests on either side return false instead of throwing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int s = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
            int stepSize = Math.min(byteCount, (this.directory[s] - segmentOffset) + segmentOffset - offset);
            if (!Util.arrayRangeEquals(this.segments[s], (offset - segmentOffset) + this.directory[this.segments.length + s], other, otherOffset, stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            s++;
        }
        return true;
    }

    private ByteString2 toByteString() {
        return new ByteString2(toByteArray());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ByteString2) {
            ByteString2 that = (ByteString2) o;
            // Comparing sizes first avoids the byte scan when the lengths differ.
            if (that.size() != size()) {
                return false;
            }
            if (!rangeEquals(0, that, 0, size())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The value is cached in the inherited hashCode field, and 0 means not yet computed; a
        // string whose hash really is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hash = 1;
        int i = 0;
        int pos = 0;
        int segmentCount = this.segments.length;
        while (i < segmentCount) {
            byte[] segment = this.segments[i];
            int segmentPos = this.directory[segmentCount + i];
            int segmentLimit = this.directory[i];
            int limit = segmentPos + (segmentLimit - pos);
            int j = segmentPos;
            while (j < limit) {
                // Visits every byte in logical order across segments, so the result equals that of
                // a contiguous string with the same bytes.
                hash = (hash * 31) + segment[j];
                j++;
            }
            i++;
            pos = segmentLimit;
        }
        this.hashCode = hash;
        return hash;
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    /**
     * Serialization writes a plain ByteString2, so the segment arrays and the directory are never
     * serialized.
     */
    private Object writeReplace() {
        return toByteString();
    }
}
