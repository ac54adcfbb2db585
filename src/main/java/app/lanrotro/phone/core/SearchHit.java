/*
 * Holds one search hit (kind, family, lang, speaker, an optional start value and snippet text) and
 * converts it to and from kotlinx.serialization form under the wire names kind, family, lang,
 * speaker, start and snippet. Every element is optional. deserialize records each element it reads
 * as a bit in a mask, and the constructor substitutes empty strings, or null for start, for any
 * element whose bit is clear. serialize mirrors this by leaving out fields equal to those defaults
 * unless the encoder asks for defaults. start is the only nullable field and passes through a
 * nullable Double serializer in both directions.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

public final class SearchHit {

    public final String kind;
    public final String family;
    public final String lang;
    public final String speaker;
    public final Double start;
    public final String snippet;

    // Each bit of mask marks a field that was present; absent fields take their defaults.
    public SearchHit(final int mask, final String kind, final String family, final String lang,
                     final String speaker, final Double start, final String snippet) {
        // Bits 1, 2, 4, 8, 0x10 and 0x20 stand for element indexes 0 to 5. For example, mask 0x21
        // (kind and snippet present) leaves family, lang and speaker as "" and start as null.
        if ((mask & 1) == 0) {
            this.kind = "";
        } else {
            this.kind = kind;
        }
        if ((mask & 2) == 0) {
            this.family = "";
        } else {
            this.family = family;
        }
        if ((mask & 4) == 0) {
            this.lang = "";
        } else {
            this.lang = lang;
        }
        if ((mask & 8) == 0) {
            this.speaker = "";
        } else {
            this.speaker = speaker;
        }
        if ((mask & 0x10) == 0) {
            // start defaults to null rather than a value. An absent start and an explicit null
            // start therefore produce the same object.
            this.start = null;
        } else {
            this.start = start;
        }
        if ((mask & 0x20) == 0) {
            this.snippet = "";
        } else {
            this.snippet = snippet;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The six elements registered below take indexes 0 to 5 in this order, and every case
            // in deserialize and every write in serialize relies on that order.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.SearchHit", INSTANCE, 6);
            serialDescriptor.addElement("kind", true);
            serialDescriptor.addElement("family", true);
            serialDescriptor.addElement("lang", true);
            serialDescriptor.addElement("speaker", true);
            serialDescriptor.addElement("start", true);
            serialDescriptor.addElement("snippet", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override public SerialDescriptor getDescriptor() { return descriptor; }

        @Override public KSerializer<?>[] typeParametersSerializers() { return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

        @Override
        public SearchHit deserialize(final Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            int decodeElementIndex;
            int mask = 0;
            String kind = null;
            String family = null;
            String lang = null;
            String speaker = null;
            // start begins as null and is passed back to the decoder as the previous value when
            // element 4 is read.
            Double start = null;
            String snippet = null;
            boolean reading = true;

            while (reading) {
                decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                switch (decodeElementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        kind = beginStructure.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        family = beginStructure.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        lang = beginStructure.decodeStringElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        speaker = beginStructure.decodeStringElement(descriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        // The nullable element decode accepts an explicit null in the input. Bit
                        // 0x10 is still set in that case, and the constructor keeps the null.
                        start = (Double) beginStructure.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, start);
                        mask |= 16;
                        break;
                    case 5:
                        snippet = beginStructure.decodeStringElement(descriptor, 5);
                        mask |= 32;
                        break;
                    default:
                        // An index outside 0 to 5 aborts decoding with UnknownFieldException,
                        // before endStructure is reached.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }

            // endStructure runs after the element loop and before construction, so the object is
            // built only from a fully read structure.
            beginStructure.endStructure(descriptor);
            return new SearchHit(mask, kind, family, lang, speaker, start, snippet);
        }

        public void serialize(final Encoder encoder, final SearchHit value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            // Each string field is written when the format demands defaults or when it is
            // non-empty. For example, kind "" with defaults off emits nothing, and decoding then
            // restores "".
            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.kind, "")) {
                beginStructure.encodeStringElement(descriptor, 0, value.kind);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.family, "")) {
                beginStructure.encodeStringElement(descriptor, 1, value.family);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.lang, "")) {
                beginStructure.encodeStringElement(descriptor, 2, value.lang);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.speaker, "")) {
                beginStructure.encodeStringElement(descriptor, 3, value.speaker);
            }
            // start is written when it is non-null. When defaults are demanded a null start is
            // also written, as an explicit null through the nullable element call.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.start != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, value.start);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(value.snippet, "")) {
                beginStructure.encodeStringElement(descriptor, 5, value.snippet);
            }
            beginStructure.endStructure(descriptor);
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            serialize(encoder, (SearchHit) value);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The nullable wrapper lets index 4 carry null. Its position in the returned array
            // must match the descriptor's element order.
            KSerializer nullable = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
            return new KSerializer[] {stringSerializer, stringSerializer, stringSerializer, stringSerializer, nullable, stringSerializer};
        }
    }

    public static final class Companion {
        public KSerializer<SearchHit> serializer() { return $serializer.INSTANCE; }
    }
    public static final Companion Companion = new Companion();

    @Override
    public String toString() {
        return "SearchHit(kind=" + this.kind + ", family=" + this.family + ", lang=" + this.lang + ", speaker=" + this.speaker + ", start=" + this.start + ", snippet=" + this.snippet + ")";
    }

    @Override
    public int hashCode() {
        // Combines the four strings with multiplier 31 in declaration order and then folds in
        // start and snippet.
        int hashCode = (((this.kind.hashCode() * 31 + this.family.hashCode()) * 31 + this.lang.hashCode()) * 31 + this.speaker.hashCode()) * 31;
        Double start = this.start;
        // A null start contributes 0, so hits differing only in a null versus absent start hash
        // alike, matching equals.
        return this.snippet.hashCode() + ((hashCode + (start == null ? 0 : start.hashCode())) * 31);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHit)) return false;
        SearchHit searchHit = (SearchHit) o;
        // areEqual treats two null start values as equal, which lets hits with no start compare
        // equal.
        return Intrinsics.areEqual(this.kind, searchHit.kind) && Intrinsics.areEqual(this.family, searchHit.family) && Intrinsics.areEqual(this.lang, searchHit.lang) && Intrinsics.areEqual(this.speaker, searchHit.speaker) && Intrinsics.areEqual(this.start, searchHit.start) && Intrinsics.areEqual(this.snippet, searchHit.snippet);
    }
}
