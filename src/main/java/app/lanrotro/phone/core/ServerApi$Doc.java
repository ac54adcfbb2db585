/*
 * Holds a body string and an optional sha256 string, with a kotlinx.serialization serializer. body
 * is non-nullable and defaults to "" when absent; sha256 is nullable and defaults to null.
 * deserialize records in a seen mask which elements appeared, and the constructor picks the
 * defaults from it. serialize omits body when it is "" and sha256 when it is null, unless the
 * encoder asks for defaults.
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
 * Immutable two-field value type whose two fields have different null rules.
 */
public final class ServerApi$Doc {

    public static final Companion Companion = new Companion();
    /**
     * Non-null: it is read through decodeStringElement or set to "" when missing.
     */
    public final String body;
    /**
     * Nullable, and null covers both a missing element and an explicit null. The code here stores
     * the value as given and never checks it against body.
     */
    public final String sha256;

    /**
     * Example: seen = 1 keeps body and sets sha256 to null; seen = 2 sets body to "" and keeps
     * sha256.
     */
    public ServerApi$Doc(int seen, String body, String sha256) {
        this.body = (seen & 1) == 0 ? "" : body;
        if ((seen & 2) == 0) {
            this.sha256 = null;
        } else {
            this.sha256 = sha256;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$Doc)) {
            return false;
        }
        ServerApi$Doc other = (ServerApi$Doc) obj;
        String otherBody = other.body;
        // Both fields are compared with Intrinsics.areEqual, so a null sha256 on each side counts
        // as equal.
        if (!Intrinsics.areEqual(this.body, otherBody)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sha256, other.sha256)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // body is used without a null check, which its "" default allows; sha256 counts as 0 when
        // null.
        int hash = this.body.hashCode() * 31;
        String sha256 = this.sha256;
        return hash + (sha256 == null ? 0 : sha256.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the whole body, however long it is.
        return "Doc(body=" + this.body + ", sha256=" + this.sha256 + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.Doc", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("body", true);
            // Both elements are optional, so an empty structure gives body "" and sha256 null.
            pluginGeneratedSerialDescriptor.addElement("sha256", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // A plain string for body and a nullable string for sha256, in element order.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final ServerApi$Doc deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // The local body stays null only when element 0 is absent, and the constructor then
            // replaces it with "".
            String body = null;
            String sha256 = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    // Read as a non-null string, unlike sha256 below.
                    body = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    if (iDecodeElementIndex != 1) {
                        // Only indices 0 and 1 are valid; any other throws UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // The earlier sha256 value is passed in with the string serializer.
                    sha256 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, sha256);
                    seen |= 2;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$Doc(seen, body, sha256);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$Doc value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // An empty body is left out unless shouldEncodeElementDefault is true, and decodes back
            // to "" from the default.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.body, "")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.body);
            }
            // sha256 is left out when null unless shouldEncodeElementDefault is true, and decoding
            // restores null.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.sha256 != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.sha256);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$Doc) obj);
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
