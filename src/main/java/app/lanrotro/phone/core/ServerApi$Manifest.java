/*
 * Wraps a list of ServerApi$ManifestItem records for kotlinx.serialization. The static
 * itemsSerializers array holds the list serializer built from ManifestItem's serializer, and
 * childSerializers, deserialize and serialize all use its slot 0. A missing items element decodes
 * as EmptyList.INSTANCE, and any empty list is skipped on output, so an empty manifest and one
 * without items look the same when encoded. Each item goes through ServerApi$ManifestItem's own
 * checks, so one item lacking session_id or kind throws out of the whole decode.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

/**
 * Immutable wrapper around one list; equality and hashing come from the list.
 */
public final class ServerApi$Manifest {

    public static final Companion Companion = new Companion();

    /**
     * One slot per element of the descriptor; there is only one element, so the array has only
     * slot 0.
     */
    public static final KSerializer[] itemsSerializers;
    /**
     * Never null: absence gives EmptyList.INSTANCE, and a present list is read with a non-nullable
     * list serializer.
     */
    public final List items;

    /**
     * seen is 1 only when element 0 was read; with 0 the items argument is ignored.
     */
    public ServerApi$Manifest(int seen, List items) {
        if ((seen & 1) == 0) {
            this.items = EmptyList.INSTANCE;
        } else {
            this.items = items;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$Manifest)) {
            return false;
        }
        // List equality makes any two empty lists equal, whether one is EmptyList.INSTANCE or not.
        if (!Intrinsics.areEqual(this.items, ((ServerApi$Manifest) obj).items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the list's hash, which is the same for every empty list.
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Manifest(items=" + this.items + ")";
    }

    static {
        // Built when ServerApi$Manifest initializes, before $serializer can read it through
        // childSerializers or deserialize.
        ServerApi$ManifestItem.$serializer itemSerializer = ServerApi$ManifestItem.$serializer.INSTANCE;
        itemsSerializers = new KSerializer[]{new ArrayListSerializer(itemSerializer)};
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.Manifest", INSTANCE, 1);
            // Optional, so input without items decodes to an empty manifest.
            pluginGeneratedSerialDescriptor.addElement("items", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the stored list serializer rather than building a new one on each call.
            return new KSerializer[]{ServerApi$Manifest.itemsSerializers[0]};
        }

        @Override
        public final ServerApi$Manifest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Read once per call; slot 0 is the only entry used.
            KSerializer[] serializers = ServerApi$Manifest.itemsSerializers;
            List items = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    if (iDecodeElementIndex != 0) {
                        // Any index other than 0 throws UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // Items are decoded in input order through the ManifestItem serializer, and
                    // the earlier list is passed in as the previous value.
                    items = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, serializers[0], items);
                    seen = 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$Manifest(seen, items);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$Manifest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Under List equality any empty list is left out unless shouldEncodeElementDefault is
            // true, and it decodes as EmptyList.INSTANCE.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.items, EmptyList.INSTANCE)) {
                compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 0, ServerApi$Manifest.itemsSerializers[0], value.items);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$Manifest) obj);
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
