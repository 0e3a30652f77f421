/*
 * Defines three message types for the nano protobuf runtime, none of which declares a field. Each
 * one's mergeFrom reads tags until the input ends and passes every tag to the unknown-field
 * skipper, so parsing consumes input without storing anything. clear only resets the cached size.
 * EffectInfo and ItemEntry also expose a lazily created, shared zero-length array, built under the
 * library's lazy-init lock.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CommonMessages {

    public static final class EffectInfo extends MessageNano {
        private static volatile EffectInfo[] _emptyArray;
        /**
         * The check is done twice: the volatile field lets callers that find it set skip the lock,
         * and the check inside the lock stops racing threads from each creating an array.
         */
        public static EffectInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new EffectInfo[0];
                }
            }
            return _emptyArray;
        }
        public EffectInfo() { clear(); }
        /**
         * cachedSize = -1 marks the size as not yet computed, so the next size request recomputes
         * it.
         */
        public EffectInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public EffectInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // parseUnknownField returns false on an end-group tag, which ends this
                    // message. Any other tag is skipped together with its value.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ItemEntry extends MessageNano {
        private static volatile ItemEntry[] _emptyArray;
        /**
         * Same lazy, double-checked creation as EffectInfo's array, using its own field.
         */
        public static ItemEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new ItemEntry[0];
                }
            }
            return _emptyArray;
        }
        public ItemEntry() { clear(); }
        public ItemEntry clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ItemEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // With no declared fields, every tag reaches this branch and its value is
                    // discarded.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static final class ItemInfo extends MessageNano {
        /**
         * Unlike the two types above, ItemInfo offers no shared empty array; clearing only
         * invalidates the cached size.
         */
        public ItemInfo() { clear(); }
        public ItemInfo clear() {
            cachedSize = -1;
            return this;
        }
        @Override
        public ItemInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    // Input is consumed and dropped until it ends or an end-group tag is read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
