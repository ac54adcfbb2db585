/*
 * Holds two optional strings, plan and until, and serializes them with kotlinx.serialization.
 * deserialize reads each one through a nullable string serializer and marks it in a seen mask. The
 * constructor sets any unmarked field to null. serialize skips null fields unless the encoder asks
 * for defaults. A field that was absent, explicitly null or skipped therefore always comes back as
 * null.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Immutable two-field value type; neither field is required by the descriptor.
 */
public final class ServerApi$CompRedeemed {

    public static final Companion Companion = new Companion();
    /**
     * Either field may be null, so code that reads them has to handle null.
     */
    public final String plan;
    public final String until;

    /**
     * Bit 1 of seen covers plan and bit 2 covers until. With seen = 2 only until is kept, and plan
     * is null even if a plan argument was passed.
     */
    public ServerApi$CompRedeemed(int seen, String plan, String until) {
        if ((seen & 1) == 0) {
            this.plan = null;
        } else {
            this.plan = plan;
        }
        if ((seen & 2) == 0) {
            this.until = null;
        } else {
            this.until = until;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$CompRedeemed)) {
            return false;
        }
        ServerApi$CompRedeemed other = (ServerApi$CompRedeemed) obj;
        String otherPlan = other.plan;
        // Intrinsics.areEqual treats two nulls as equal, so two records with neither field set
        // compare equal.
        if (!Intrinsics.areEqual(this.plan, otherPlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.until, other.until)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String plan = this.plan;
        // Null fields contribute 0, so an instance with both fields null hashes to 0.
        int hash = (plan == null ? 0 : plan.hashCode()) * 31;
        String until = this.until;
        return hash + (until != null ? until.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A missing field prints as the text null.
        return "CompRedeemed(plan=" + this.plan + ", until=" + this.until + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.CompRedeemed", INSTANCE, 2);
            // Both elements are optional; an empty structure decodes to two nulls.
            pluginGeneratedSerialDescriptor.addElement("plan", true);
            pluginGeneratedSerialDescriptor.addElement("until", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both entries are wrapped with getNullable so explicit nulls decode. The same string
            // serializer instance is reused for the pair.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final ServerApi$CompRedeemed deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Both locals start null, which is also the constructor default, so an unread element
            // needs no special handling.
            String plan = null;
            int seen = 0;
            String until = null;
            boolean reading = true;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    // decodeNullableSerializableElement receives the earlier value of plan along
                    // with the string serializer.
                    plan = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, plan);
                    seen |= 1;
                } else {
                    // Only indices 0 and 1 are valid here; any other throws UnknownFieldException.
                    if (iDecodeElementIndex != 1) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    until = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, until);
                    seen |= 2;
                }
            }
            // endStructure runs before the constructor so the decoder finishes the object first.
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$CompRedeemed(seen, plan, until);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$CompRedeemed value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // A null field is left out unless shouldEncodeElementDefault is true, matching the null
            // constructor default.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.plan != null) {
                // Written through the same nullable string serializer that deserialize uses, so a
                // forced null is written as null.
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.plan);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.until != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.until);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$CompRedeemed) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Empty because the record has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            // Returns the shared singleton serializer.
            return $serializer.INSTANCE;
        }
    }
}
