/*
 * Holds one session transcript as it is read from or written to JSON, with snake_case element
 * names and every element optional. $serializer decodes elements in any order into locals and
 * records which ones appeared in a bitmask. It passes the mask to the constructor, which fills
 * absent properties with their defaults: null, or an empty list for segments. Encoding works the
 * other way and skips properties still at their default unless the format asks for defaults.
 * Segments go through TranscriptSegment's serializer via the shared serializers array, and equals,
 * hashCode and toString all cover the same eight properties.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

/**
 * Immutable value with public final fields, built only through the mask constructor below.
 */
public final class TranscriptDoc {
    public static final Companion Companion = new Companion();

    /**
     * Indexed by element position, like the descriptor. Only slot 4 (segments, via
     * TranscriptSegment's serializer) and slot 5 (notes, a list of strings) hold serializers. The
     * other slots stay null because $serializer refers to StringSerializer and DoubleSerializer
     * directly.
     */
    public static final KSerializer[] serializers = {null, null, null, null, new ArrayListSerializer(TranscriptSegment.$serializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE), null, null};
    public final String backend;
    public final String createdAt;
    /**
     * Boxed, so an absent duration stays null instead of 0.0.
     */
    public final Double duration;
    public final String language;
    public final String model;
    /**
     * A list of strings, per serializers[5]; null when absent, unlike segments.
     */
    public final List notes;
    /**
     * Holds TranscriptSegment objects. hashCode dereferences this field without a null check, and
     * decoding fills it with an empty list when it is absent.
     */
    public final List segments;
    public final String sessionId;

    // Bits of i tell which properties were present when decoding; absent ones take their defaults.
    public TranscriptDoc(int i, String sessionId, String createdAt, String language, Double duration, List segments, List notes, String backend, String model) {
        // Example: decoding {"session_id":"s1","segments":[]} sets mask 1 | 16 = 17, so only
        // sessionId and segments take the passed values and the other six properties become null.
        if ((i & 1) == 0) {
            this.sessionId = null;
        } else {
            this.sessionId = sessionId;
        }
        if ((i & 2) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = createdAt;
        }
        if ((i & 4) == 0) {
            this.language = null;
        } else {
            this.language = language;
        }
        if ((i & 8) == 0) {
            this.duration = null;
        } else {
            this.duration = duration;
        }
        if ((i & 16) == 0) {
            // The shared EmptyList.INSTANCE, which serialize compares against when deciding
            // whether to omit segments.
            this.segments = EmptyList.INSTANCE;
        } else {
            this.segments = segments;
        }
        if ((i & 32) == 0) {
            this.notes = null;
        } else {
            this.notes = notes;
        }
        if ((i & 64) == 0) {
            this.backend = null;
        } else {
            this.backend = backend;
        }
        if ((i & 128) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }
    }

    /**
     * Compares the eight properties in declaration order and stops at the first difference. Each
     * null branch together with Intrinsics.areEqual makes two nulls equal and a null against a
     * non-null unequal.
     */
    @Override
    public final boolean equals(Object other) {
        List list;
        List list2;
        String str4;
        String str5;
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranscriptDoc)) {
            return false;
        }
        TranscriptDoc transcriptDoc = (TranscriptDoc) other;
        String str6 = transcriptDoc.sessionId;
        String str7 = this.sessionId;
        if (str7 == null) {
            if (str6 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(str7, str6)) {
            return false;
        }
        String str8 = transcriptDoc.createdAt;
        String str9 = this.createdAt;
        if (str9 == null) {
            if (str8 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(str9, str8)) {
            return false;
        }
        String str10 = transcriptDoc.language;
        String str11 = this.language;
        if (str11 == null) {
            if (str10 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(str11, str10)) {
            return false;
        }
        // areEqual uses Double.equals, so NaN matches NaN while 0.0 and -0.0 differ.
        Double d3 = transcriptDoc.duration;
        Double d4 = this.duration;
        if (d4 == null) {
            if (d3 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(d4, d3)) {
            return false;
        }
        // List.equals compares element by element through TranscriptSegment.equals, so any empty
        // list matches the default EmptyList.INSTANCE.
        list = this.segments;
        List list5 = transcriptDoc.segments;
        if (list == null) {
            if (list5 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(list, list5)) {
            return false;
        }
        list2 = this.notes;
        List list6 = transcriptDoc.notes;
        if (list2 == null) {
            if (list6 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(list2, list6)) {
            return false;
        }
        str4 = this.backend;
        String str12 = transcriptDoc.backend;
        if (str4 == null) {
            if (str12 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(str4, str12)) {
            return false;
        }
        str5 = this.model;
        String str13 = transcriptDoc.model;
        if (str5 == null) {
            if (str13 != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(str5, str13)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same eight properties as equals with multiplier 31, counting null as 0. Example: a
     * decoded document with nothing set hashes to 29791. The empty segments list contributes 1,
     * and that 1 is multiplied by 31 three times.
     */
    @Override
    public final int hashCode() {
        String str = this.sessionId;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.createdAt;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.language;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Double d = this.duration;
        int hashCode4 = (hashCode3 + (d == null ? 0 : d.hashCode())) * 31;
        int hashCode5 = (this.segments.hashCode() + hashCode4) * 31;
        List list2 = this.notes;
        int hashCode6 = (hashCode5 + (list2 == null ? 0 : list2.hashCode())) * 31;
        String str4 = this.backend;
        int hashCode7 = (hashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.model;
        return hashCode7 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str6 = this.sessionId;
        String str7 = this.createdAt;
        String str8 = this.language;
        Double d2 = this.duration;
        List list3 = this.segments;
        List list4 = this.notes;
        String str9 = this.backend;
        String str10 = this.model;
        StringBuilder sb = new StringBuilder("TranscriptDoc(session_id=");
        sb.append(str6);
        sb.append(", created_at=");
        sb.append(str7);
        sb.append(", language=");
        sb.append(str8);
        sb.append(", duration=");
        sb.append(d2);
        sb.append(", segments=");
        sb.append(list3);
        sb.append(", notes=");
        sb.append(list4);
        sb.append(", backend=");
        sb.append(str9);
        sb.append(", model=");
        sb.append(str10);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Single shared instance handed out by Companion.serializer(). The descriptor, the mask bits
     * and the serializers array all use the same element order.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Eight elements, each added with optional set to true, so input may omit any of them
            // without a missing-field error.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.TranscriptDoc", INSTANCE, 8);
            // Element index i pairs with mask bit 1 << i and with slot i in serializers.
            // Reordering these calls changes which JSON name maps to which property.
            pluginDescriptor.addElement("session_id", true);
            pluginDescriptor.addElement("created_at", true);
            pluginDescriptor.addElement("language", true);
            pluginDescriptor.addElement("duration", true);
            pluginDescriptor.addElement("segments", true);
            pluginDescriptor.addElement("notes", true);
            pluginDescriptor.addElement("backend", true);
            pluginDescriptor.addElement("model", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so this returns the shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final TranscriptDoc deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Looked up once for the two list elements at cases 4 and 5.
            KSerializer[] children = TranscriptDoc.serializers;
            String sessionId = null;
            String createdAt = null;
            String language = null;
            Double duration = null;
            List segments = null;
            List notes = null;
            String backend = null;
            String model = null;
            int mask = 0;
            boolean more = true;
            while (more) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        more = false;
                        break;
                    case 0:
                        sessionId = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, sessionId);
                        // Every case sets bit 1 << index even when the value read is null, so the
                        // constructor takes the local rather than its default.
                        mask |= 1;
                        break;
                    case 1:
                        createdAt = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, createdAt);
                        mask |= 2;
                        break;
                    case 2:
                        language = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, language);
                        mask |= 4;
                        break;
                    case 3:
                        duration = (Double) input.decodeNullableSerializableElement(desc, 3, DoubleSerializer.INSTANCE, duration);
                        mask |= 8;
                        break;
                    case 4:
                        // segments uses the non-nullable decode with serializers[4], unlike notes
                        // below, which is wrapped to accept null.
                        segments = (List) input.decodeSerializableElement(desc, 4, children[4], segments);
                        mask |= 16;
                        break;
                    case 5:
                        notes = (List) input.decodeNullableSerializableElement(desc, 5, children[5], notes);
                        mask |= 32;
                        break;
                    case 6:
                        backend = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, backend);
                        mask |= 64;
                        break;
                    case 7:
                        model = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, model);
                        mask |= 128;
                        break;
                    default:
                        // An index outside 0 to 7 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The mask, not the locals, decides which values the constructor keeps; a null local
            // with its bit clear still takes the default.
            return new TranscriptDoc(mask, sessionId, createdAt, language, duration, segments, notes, backend, model);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * An element equal to its default (null, or the empty list for segments) is written only
         * when output.shouldEncodeElementDefault is true. Otherwise it is left out, decoding
         * restores the same default, and the value survives a round trip either way.
         */
        public final void serialize(Encoder encoder, TranscriptDoc value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Example, when defaults are not forced: a document with only sessionId "s1" and empty
            // segments encodes as just {"session_id":"s1"}.
            if (output.shouldEncodeElementDefault(desc, 0) || value.sessionId != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.sessionId);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.createdAt != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.createdAt);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.language != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.language);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.duration != null) {
                output.encodeNullableSerializableElement(desc, 3, DoubleSerializer.INSTANCE, value.duration);
            }
            boolean encodeSegments = output.shouldEncodeElementDefault(desc, 4);
            KSerializer[] children = TranscriptDoc.serializers;
            // areEqual calls value.segments.equals, so any empty list, not only
            // EmptyList.INSTANCE, is left out. When segments is written it must be non-null,
            // because it uses the non-nullable encode.
            if (encodeSegments || !Intrinsics.areEqual(value.segments, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 4, children[4], value.segments);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || value.notes != null) {
                // notes uses the nullable encode, so a null list is written as JSON null when
                // defaults are forced.
                output.encodeNullableSerializableElement(desc, 5, children[5], value.notes);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || value.backend != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, value.backend);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || value.model != null) {
                output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, value.model);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (TranscriptDoc) o);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] children = TranscriptDoc.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), children[4], BuiltinSerializersKt.getNullable(children[5]), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }
    }

    public static final class Companion {
        /**
         * Returns the single $serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
