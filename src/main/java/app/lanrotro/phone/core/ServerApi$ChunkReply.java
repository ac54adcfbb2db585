/*
 * Holds a single int, received, together with its kotlinx.serialization serializer. deserialize
 * loops over the input's elements, accepts only index 0 and records whether it was seen. The
 * constructor uses 0 when it was not seen. serialize writes received only when it is non-zero or
 * the encoder asks for defaults, so a reply of 0 and an empty reply decode alike.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Immutable single-field value type; equality, hashing and toString all depend on received alone.
 */
public final class ServerApi$ChunkReply {

    public static final Companion Companion = new Companion();
    /**
     * 0 both when the input said 0 and when it left the element out; the two cannot be told apart.
     */
    public final int received;

    /**
     * seen is 1 when element 0 was read and 0 otherwise. For example, seen = 0 with received = 5
     * still yields 0, because the argument is ignored.
     */
    public ServerApi$ChunkReply(int seen, int received) {
        this.received = (seen & 1) == 0 ? 0 : received;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$ChunkReply)) {
            return false;
        }
        ServerApi$ChunkReply other = (ServerApi$ChunkReply) obj;
        // Compares the primitive values directly, with no boxing.
        return this.received == other.received;
    }

    @Override
    public final int hashCode() {
        // Same result as the boxed Integer hash, which for an int is the value itself.
        return Integer.hashCode(this.received);
    }

    @Override
    public final String toString() {
        return "ChunkReply(received=" + this.received + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.ChunkReply", INSTANCE, 1);
            // Marked optional, so an empty structure decodes to received = 0 instead of failing.
            pluginGeneratedSerialDescriptor.addElement("received", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One int serializer for element 0, matching the descriptor's single element.
            return new KSerializer[]{IntSerializer.INSTANCE};
        }

        @Override
        public final ServerApi$ChunkReply deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            // Stays 0 unless element 0 appears, which already matches the constructor default.
            int received = 0;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    // Any index other than 0 throws UnknownFieldException.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    received = beginStructure.decodeIntElement(serialDescriptor, 0);
                    // Set rather than OR-ed because there is only one bit; a repeated element
                    // overwrites received with the later value.
                    seen = 1;
                }
            }
            // Closes the structure before building the instance, so the decoder has consumed the
            // whole object.
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$ChunkReply(seen, received);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$ChunkReply value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // A received of 0 is left out unless shouldEncodeElementDefault is true. Decoding then
            // yields 0 again from the constructor default.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.received != 0) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 0, value.received);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a value of another type fails the
            // cast.
            serialize(encoder, (ServerApi$ChunkReply) obj);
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

        /**
         * Returns the shared singleton serializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
