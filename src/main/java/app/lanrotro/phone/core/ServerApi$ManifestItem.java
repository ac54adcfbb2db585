/*
 * Describes one item with session_id, kind, sha256 and bytes, serialized with
 * kotlinx.serialization. Unlike most records here, it has two required elements. The descriptor
 * marks session_id and kind as not optional, and the constructor throws MissingFieldException
 * unless the seen mask has both bit 1 and bit 2 set. sha256 falls back to "" and bytes to 0.
 * serialize always writes the two required strings, and writes the others only when they differ
 * from their defaults or the encoder asks for defaults.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.IntSerializer;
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
 * Immutable four-field value type. Once built, none of its string fields is null.
 */
public final class ServerApi$ManifestItem {

    public static final Companion Companion = new Companion();
    public final String sessionId;
    public final String kind;
    public final String sha256;
    /**
     * A primitive int, so an absent bytes and an explicit 0 read back the same.
     */
    public final int bytes;

    /**
     * The parameter order differs from the element order: bytes, element 3, comes second, before
     * the three strings. deserialize passes its locals in this order, and any other caller must
     * match it.
     */
    public ServerApi$ManifestItem(int seen, int bytes, String sessionId, String kind, String sha256) {
        // session_id and kind are required
        if (3 != (seen & 3)) {
            // Example: seen = 5 (session_id and sha256) gives 5 & 3 = 1, so the exception reports
            // kind as missing; seen = 11 passes because 11 & 3 = 3. The helper always throws, so
            // the throw null after it is never reached and only ends the branch as Java requires.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Stored without defaults because the check above guarantees that both were decoded.
        this.sessionId = sessionId;
        this.kind = kind;
        // Bit 4 marks sha256 and bit 8 marks bytes; each falls back to its own default on its own.
        if ((seen & 4) == 0) {
            this.sha256 = "";
        } else {
            this.sha256 = sha256;
        }
        if ((seen & 8) == 0) {
            this.bytes = 0;
        } else {
            this.bytes = bytes;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$ManifestItem)) {
            return false;
        }
        ServerApi$ManifestItem other = (ServerApi$ManifestItem) obj;
        String otherSessionId = other.sessionId;
        // All four fields take part in equality, in declaration order.
        if (!Intrinsics.areEqual(this.sessionId, otherSessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kind, other.kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sha256, other.sha256)) {
            return false;
        }
        if (this.bytes != other.bytes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All three strings are dereferenced directly. sessionId and kind are non-null after the
        // required check, and sha256 is non-null after its "" default.
        int hash = ((this.sessionId.hashCode() * 31 + this.kind.hashCode()) * 31 + this.sha256.hashCode()) * 31;
        return Integer.hashCode(this.bytes) + hash;
    }

    @Override
    public final String toString() {
        return "ManifestItem(session_id=" + this.sessionId + ", kind=" + this.kind + ", sha256=" + this.sha256 + ", bytes=" + this.bytes + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.ManifestItem", INSTANCE, 4);
            // false marks session_id and kind as required, matching the seen & 3 check in the
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("session_id", false);
            pluginGeneratedSerialDescriptor.addElement("kind", false);
            // sha256 and bytes are optional and fall back to "" and 0.
            pluginGeneratedSerialDescriptor.addElement("sha256", true);
            pluginGeneratedSerialDescriptor.addElement("bytes", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element order: three strings, then an int for bytes.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE};
        }

        @Override
        public final ServerApi$ManifestItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // seen builds the mask the constructor checks. Its low two bits must both be set by
            // the end or construction throws.
            int seen = 0;
            int bytes = 0;
            String sessionId = null;
            String kind = null;
            String sha256 = null;
            boolean reading = true;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    // A repeated session_id overwrites the earlier value; the bit stays set.
                    sessionId = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    kind = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (iDecodeElementIndex == 2) {
                    sha256 = beginStructure.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    if (iDecodeElementIndex != 3) {
                        // Only indices 0 to 3 are valid; any other throws UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    bytes = beginStructure.decodeIntElement(serialDescriptor, 3);
                    seen |= 8;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Locals are passed in constructor order, with bytes before the strings.
            return new ServerApi$ManifestItem(seen, bytes, sessionId, kind, sha256);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$ManifestItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // The required strings are written unconditionally, whatever the encoder's default
            // policy.
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.sessionId);
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 1, value.kind);
            // sha256 and bytes are left out at "" and 0 unless shouldEncodeElementDefault is true.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.sha256, "")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 2, value.sha256);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || value.bytes != 0) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 3, value.bytes);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$ManifestItem) obj);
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
