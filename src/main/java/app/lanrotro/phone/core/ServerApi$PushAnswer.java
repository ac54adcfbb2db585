/*
 * Carries an optional list of ServerApi$PushResult records and an optional conflicts count,
 * serialized with kotlinx.serialization. Unlike the other list-holding records here, results
 * defaults to null rather than an empty list, so callers of getResults must handle null. The list
 * serializer from the static resultsSerializers array is wrapped with getNullable in
 * childSerializers and used through the nullable element calls in deserialize and serialize. Each
 * result is checked by ServerApi$PushResult, which requires session_id.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Immutable value type whose fields may both be null.
 */
public final class ServerApi$PushAnswer {

    public static final Companion Companion = new Companion();

    /**
     * Slot 0 holds the list serializer for results; slot 1 stays null because conflicts uses
     * IntSerializer directly.
     */
    public static final KSerializer[] resultsSerializers;
    /**
     * null when the element is absent or given as null. An empty list stays an empty list and is
     * distinct from null.
     */
    public final List results;
    /**
     * Boxed so that null marks a missing count; it is distinct from an explicit 0.
     */
    public final Integer conflicts;

    /**
     * Example: input with only conflicts gives seen = 2, so results becomes null and conflicts
     * keeps its value.
     */
    public ServerApi$PushAnswer(int seen, List results, Integer conflicts) {
        if ((seen & 1) == 0) {
            this.results = null;
        } else {
            this.results = results;
        }
        if ((seen & 2) == 0) {
            this.conflicts = null;
        } else {
            this.conflicts = conflicts;
        }
    }

    /**
     * Returns the list as stored, which may be null.
     */
    public final List getResults() {
        return this.results;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$PushAnswer)) {
            return false;
        }
        ServerApi$PushAnswer other = (ServerApi$PushAnswer) obj;
        List otherResults = other.results;
        // A null list equals only another null list, not an empty one.
        if (!Intrinsics.areEqual(this.results, otherResults)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conflicts, other.conflicts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List results = this.results;
        // A null list and a null count each contribute 0 to the hash.
        int hash = (results == null ? 0 : results.hashCode()) * 31;
        Integer conflicts = this.conflicts;
        return hash + (conflicts != null ? conflicts.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PushAnswer(results=" + this.results + ", conflicts=" + this.conflicts + ")";
    }

    static {
        // Runs when ServerApi$PushAnswer initializes, which happens before $serializer first reads
        // resultsSerializers.
        ServerApi$PushResult.$serializer resultSerializer = ServerApi$PushResult.$serializer.INSTANCE;
        resultsSerializers = new KSerializer[]{new ArrayListSerializer(resultSerializer), null};
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.PushAnswer", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("results", true);
            // Both elements are optional; an empty structure decodes to two nulls.
            pluginGeneratedSerialDescriptor.addElement("conflicts", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both entries are nullable, so explicit nulls decode for results and conflicts alike.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(ServerApi$PushAnswer.resultsSerializers[0]), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final ServerApi$PushAnswer deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Read once per call; only slot 0 is used.
            KSerializer[] serializers = ServerApi$PushAnswer.resultsSerializers;
            List results = null;
            boolean reading = true;
            int seen = 0;
            Integer conflicts = null;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    // Nullable decode of the whole list, with the list read so far passed along.
                    results = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, serializers[0], results);
                    seen |= 1;
                } else {
                    if (iDecodeElementIndex != 1) {
                        // Only indices 0 and 1 are valid; any other throws UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    conflicts = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, conflicts);
                    seen |= 2;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$PushAnswer(seen, results, conflicts);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$PushAnswer value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Only a null results is skipped unless shouldEncodeElementDefault is true. An empty
            // list is still written, because the default it is compared with is null.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.results != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, ServerApi$PushAnswer.resultsSerializers[0], value.results);
            }
            // A null conflicts is likewise left out and decodes back to null.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.conflicts != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, value.conflicts);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$PushAnswer) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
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
