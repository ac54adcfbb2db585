/*
 * Holds one transcript segment (speaker, a start time, an optional end time, text and an optional
 * low-confidence flag) and converts it to and from a JSON object. Decoding collects elements into
 * locals plus a presence bitmask and hands both to the mask constructor, which fills gaps with
 * defaults. Encoding skips values still equal to those defaults. The four-argument constructor
 * builds a segment in code. TranscriptDoc reaches this serializer through serializers[4] for its
 * segment list.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class TranscriptSegment {
    public static final Companion Companion = new Companion();
    /**
     * Boxed, so a segment may have no end; the four-argument constructor always leaves it null.
     */
    public final Double end;
    /**
     * Boxed Boolean; null when the input gave no low_confidence.
     */
    public final Boolean lowConfidence;
    public final String speaker;
    /**
     * Primitive, so it cannot be null; 0.0 is used when start is absent.
     */
    public final double start;
    public final String text;

    // Bits of i tell which properties were present when decoding; absent ones take their defaults.
    public TranscriptSegment(int i, String speaker, double start, Double end, String text, Boolean lowConfidence) {
        // Example: {"start":1.5,"text":"hi"} sets mask 2 | 8 = 10, so speaker becomes "" and end
        // and lowConfidence become null.
        if ((i & 1) == 0) {
            this.speaker = "";
        } else {
            this.speaker = speaker;
        }
        if ((i & 2) == 0) {
            this.start = 0.0d;
        } else {
            this.start = start;
        }
        if ((i & 4) == 0) {
            this.end = null;
        } else {
            this.end = end;
        }
        if ((i & 8) == 0) {
            this.text = "";
        } else {
            this.text = text;
        }
        if ((i & 16) == 0) {
            this.lowConfidence = null;
        } else {
            this.lowConfidence = lowConfidence;
        }
    }

    /**
     * Builds a segment in code with end left null; only text is checked for null.
     */
    public TranscriptSegment(String speaker, double start, String text, Boolean lowConfidence) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.speaker = speaker;
        this.start = start;
        this.end = null;
        this.text = text;
        this.lowConfidence = lowConfidence;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscriptSegment)) {
            return false;
        }
        TranscriptSegment transcriptSegment = (TranscriptSegment) obj;
        // start is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // consistent with Double.hashCode in hashCode.
        if (!Intrinsics.areEqual(this.speaker, transcriptSegment.speaker) || Double.compare(this.start, transcriptSegment.start) != 0 || !Intrinsics.areEqual(this.end, transcriptSegment.end) || !Intrinsics.areEqual(this.text, transcriptSegment.text) || !Intrinsics.areEqual(this.lowConfidence, transcriptSegment.lowConfidence)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five properties with multiplier 31. speaker and text are dereferenced
        // directly, so both must be non-null. Example: speaker "", start 0.0, no end, text "" and
        // lowConfidence true hash to 1231, the hash of Boolean.TRUE.
        int hashCode = ((this.speaker.hashCode() * 31) + Double.hashCode(this.start)) * 31;
        Double d = this.end;
        int h = ((hashCode + (d == null ? 0 : d.hashCode())) * 31 + this.text.hashCode()) * 31;
        Boolean flag = this.lowConfidence;
        return h + (flag != null ? flag.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.speaker;
        double d = this.start;
        Double d2 = this.end;
        String str2 = this.text;
        Boolean flag = this.lowConfidence;
        // The flag's label follows its JSON name, low_confidence.
        StringBuilder sb = new StringBuilder("TranscriptSegment(speaker=");
        sb.append(str);
        sb.append(", start=");
        sb.append(d);
        sb.append(", end=");
        sb.append(d2);
        sb.append(", text=");
        sb.append(str2);
        sb.append(", low_confidence=");
        sb.append(flag);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Single shared instance from Companion.serializer(), also used by TranscriptDoc's segment
     * list.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Five elements, each optional; index i pairs with mask bit 1 << i.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.TranscriptSegment", INSTANCE, 5);
            pluginDescriptor.addElement("speaker", true);
            pluginDescriptor.addElement("start", true);
            pluginDescriptor.addElement("end", true);
            pluginDescriptor.addElement("text", true);
            pluginDescriptor.addElement("low_confidence", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final TranscriptSegment deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            int mask = 0;
            String speaker = null;
            Double end = null;
            String text = null;
            Boolean lowConfidence = null;
            // A primitive local needs a starting value. If start never appears, its mask bit stays
            // clear and the constructor sets 0.0 itself.
            double start = 0.0d;
            boolean more = true;
            while (more) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        more = false;
                        break;
                    case 0:
                        // speaker and text are read with the plain string decoder, unlike end and
                        // lowConfidence, which are wrapped to accept null.
                        speaker = input.decodeStringElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        start = input.decodeDoubleElement(desc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        end = (Double) input.decodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, end);
                        mask |= 4;
                        break;
                    case 3:
                        text = input.decodeStringElement(desc, 3);
                        mask |= 8;
                        break;
                    case 4:
                        lowConfidence = (Boolean) input.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, lowConfidence);
                        mask |= 16;
                        break;
                    default:
                        // An index outside 0 to 4 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // A mask of 0, from an empty JSON object, yields speaker "", start 0.0, text "" and
            // nulls for end and lowConfidence.
            return new TranscriptSegment(mask, speaker, start, end, text, lowConfidence);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * A value equal to its default ("" for speaker and text, 0.0 for start, null for the rest)
         * is written only when output.shouldEncodeElementDefault is true. Otherwise decoding
         * restores that same default.
         */
        public final void serialize(Encoder encoder, TranscriptSegment value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Example, when defaults are not forced: a segment with speaker "A", start 0.0 and
            // text "hi" encodes as {"speaker":"A","text":"hi"}.
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.speaker, "")) {
                output.encodeStringElement(desc, 0, value.speaker);
            }
            // Double.compare treats -0.0 as different from 0.0, so a start of -0.0 is written even
            // though it equals 0.0 numerically.
            if (output.shouldEncodeElementDefault(desc, 1) || Double.compare(value.start, 0.0d) != 0) {
                // start has no nullable wrapper, so it is written as a plain double element.
                output.encodeDoubleElement(desc, 1, value.start);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.end != null) {
                output.encodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, value.end);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(value.text, "")) {
                output.encodeStringElement(desc, 3, value.text);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.lowConfidence != null) {
                output.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, value.lowConfidence);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (TranscriptSegment) o);
        }

        @Override
        public final KSerializer[] childSerializers() {
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            return new KSerializer[]{StringSerializer.INSTANCE, doubleSerializer, BuiltinSerializersKt.getNullable(doubleSerializer), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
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
