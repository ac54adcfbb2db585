/*
 * Holds a map from string keys to int values under the element received, serialized with
 * kotlinx.serialization. The map serializer lives in the static receivedSerializers array, built
 * from the string and int serializers, and $serializer reads slot 0 of it. A missing received
 * decodes as MapsKt.emptyMap(). serialize skips any empty map unless the encoder asks for
 * defaults, so an empty map and a missing one look the same when encoded.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.MapsKt;

/**
 * Immutable wrapper around one map; equality and hashing come from the map.
 */
public final class ServerApi$UploadStatus {

    public static final Companion Companion = new Companion();

    /**
     * One slot for the single element, holding the string-to-int map serializer.
     */
    public static final KSerializer[] receivedSerializers;
    /**
     * Never null: absence gives the empty map, and a present map is read through a non-nullable
     * map serializer.
     */
    public final Map received;

    /**
     * seen is 1 only when element 0 was read; with 0 the received argument is ignored.
     */
    public ServerApi$UploadStatus(int seen, Map received) {
        if ((seen & 1) == 0) {
            this.received = MapsKt.emptyMap();
        } else {
            this.received = received;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$UploadStatus)) {
            return false;
        }
        // Map equality ignores key order, so two maps with the same entries are equal whatever
        // their order.
        if (!Intrinsics.areEqual(this.received, ((ServerApi$UploadStatus) obj).received)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the map's hash, which is the same for every empty map.
        return this.received.hashCode();
    }

    @Override
    public final String toString() {
        return "UploadStatus(received=" + this.received + ")";
    }

    static {
        // Built when ServerApi$UploadStatus initializes, before $serializer first reads it.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // LinkedHashMapSerializer decodes into a LinkedHashMap, so the keys keep the order the
        // input gives them.
        receivedSerializers = new KSerializer[]{new LinkedHashMapSerializer(stringSerializer, intSerializer)};
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.UploadStatus", INSTANCE, 1);
            // Optional, so input without received decodes to an empty map.
            pluginGeneratedSerialDescriptor.addElement("received", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the stored map serializer rather than building a new one.
            return new KSerializer[]{ServerApi$UploadStatus.receivedSerializers[0]};
        }

        @Override
        public final ServerApi$UploadStatus deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Read once per call; only slot 0 is used.
            KSerializer[] serializers = ServerApi$UploadStatus.receivedSerializers;
            Map received = null;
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
                    // The map read so far is passed along as the previous value.
                    received = (Map) beginStructure.decodeSerializableElement(serialDescriptor, 0, serializers[0], received);
                    seen = 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // endStructure has already closed the object, so the instance is built from the
            // complete input.
            return new ServerApi$UploadStatus(seen, received);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$UploadStatus value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Map equality makes any empty map equal EmptyMap.INSTANCE. An empty map is therefore
            // left out unless shouldEncodeElementDefault is true, and decodes as EmptyMap.INSTANCE.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.received, MapsKt.emptyMap())) {
                compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 0, ServerApi$UploadStatus.receivedSerializers[0], value.received);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$UploadStatus) obj);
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
