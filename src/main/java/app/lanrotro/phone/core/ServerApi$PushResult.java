/*
 * Holds a result keyed by session_id, with an int rev and an optional conflict flag, serialized
 * with kotlinx.serialization. session_id is the one required element: the constructor throws
 * MissingFieldException when bit 1 of the seen mask is clear. rev defaults to 0 and conflict to
 * null. serialize always writes session_id, and writes rev and conflict only when they differ from
 * those defaults or the encoder asks for defaults.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.BooleanSerializer;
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
 * Immutable value type; sessionId is non-null once constructed.
 */
public final class ServerApi$PushResult {

    public static final Companion Companion = new Companion();
    public final String sessionId;
    /**
     * A primitive int, so an absent rev and an explicit 0 both read back as 0 and cannot be told
     * apart.
     */
    public final int rev;
    /**
     * Boxed; null means the element was absent or given as null.
     */
    public final Boolean conflict;

    /**
     * Example: seen = 6 (rev and conflict but no session_id) gives 6 & 1 = 0 and throws. seen = 1
     * keeps sessionId and leaves rev at 0 and conflict null.
     */
    public ServerApi$PushResult(int seen, String sessionId, int rev, Boolean conflict) {
        // session_id is required
        if (1 != (seen & 1)) {
            // throwMissingFieldException always throws, so the throw null below only closes the
            // branch.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Stored directly because the check above proves it was decoded.
        this.sessionId = sessionId;
        if ((seen & 2) == 0) {
            this.rev = 0;
        } else {
            this.rev = rev;
        }
        if ((seen & 4) == 0) {
            this.conflict = null;
        } else {
            this.conflict = conflict;
        }
    }

    /**
     * Returns null when the input had no conflict element or gave null.
     */
    public final Boolean getConflict() {
        return this.conflict;
    }

    /**
     * Returns 0 for a missing rev as well as for an explicit 0.
     */
    public final int getRev() {
        return this.rev;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$PushResult)) {
            return false;
        }
        ServerApi$PushResult other = (ServerApi$PushResult) obj;
        String otherSessionId = other.sessionId;
        if (!Intrinsics.areEqual(this.sessionId, otherSessionId)) {
            return false;
        }
        // rev is compared as a primitive; the other fields go through Intrinsics.areEqual.
        if (this.rev != other.rev) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conflict, other.conflict)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combined in the order sessionId, rev, conflict, with a null conflict counted as 0.
        int hash = this.sessionId.hashCode() * 31;
        int hashWithRev = (hash + Integer.hashCode(this.rev)) * 31;
        Boolean conflict = this.conflict;
        return hashWithRev + (conflict == null ? 0 : conflict.hashCode());
    }

    @Override
    public final String toString() {
        return "PushResult(session_id=" + this.sessionId + ", rev=" + this.rev + ", conflict=" + this.conflict + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.PushResult", INSTANCE, 3);
            // false makes session_id required, in line with the constructor check.
            pluginGeneratedSerialDescriptor.addElement("session_id", false);
            // rev and conflict are optional and take the constructor defaults when absent.
            pluginGeneratedSerialDescriptor.addElement("rev", true);
            pluginGeneratedSerialDescriptor.addElement("conflict", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Only conflict is wrapped with getNullable; session_id and rev use non-nullable
            // serializers.
            KSerializer nullableBoolean = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, nullableBoolean};
        }

        @Override
        public final ServerApi$PushResult deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String sessionId = null;
            boolean reading = true;
            int seen = 0;
            // Starts at 0, the same as the constructor default, so an absent rev gives 0 either
            // way.
            int rev = 0;
            Boolean conflict = null;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    // A repeated session_id overwrites the earlier one; the required bit stays
                    // set.
                    sessionId = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    rev = beginStructure.decodeIntElement(serialDescriptor, 1);
                    seen |= 2;
                } else {
                    if (iDecodeElementIndex != 2) {
                        // Only indices 0 to 2 are valid; any other throws UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // The earlier conflict value is passed along with the boolean serializer.
                    conflict = (Boolean) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, conflict);
                    seen |= 4;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$PushResult(seen, sessionId, rev, conflict);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$PushResult value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // session_id is written unconditionally because it is required.
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.sessionId);
            // A rev of 0 is left out unless shouldEncodeElementDefault is true; it decodes to 0.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.rev != 0) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 1, value.rev);
            }
            // A null conflict is left out unless shouldEncodeElementDefault is true, and it
            // decodes back to null.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || value.conflict != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, value.conflict);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$PushResult) obj);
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
