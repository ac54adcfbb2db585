/*
 * Wraps one optional nested android record and serializes it with kotlinx.serialization.
 * deserialize reads element 0 through the ServerApi$AndroidVersion serializer, and accepts an
 * explicit null. The constructor falls back to null when the element never appeared. Absent input
 * and explicit-null input therefore give equal objects, and serialize leaves the element out
 * whenever it is null.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ServerApi$AppVersion {

    public static final Companion Companion = new Companion();
    /**
     * null when the input lacked android or gave null for it; otherwise a fully decoded
     * ServerApi$AndroidVersion.
     */
    public final ServerApi$AndroidVersion android;

    /**
     * Only bit 1 of seen matters. It is 1 after element 0 was read and 0 otherwise, and with 0 the
     * android argument is ignored.
     */
    public ServerApi$AppVersion(int seen, ServerApi$AndroidVersion android) {
        if ((seen & 1) == 0) {
            this.android = null;
        } else {
            this.android = android;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$AppVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.android, ((ServerApi$AppVersion) obj).android)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ServerApi$AndroidVersion android = this.android;
        // A null android hashes to 0; otherwise the nested record's hash is returned unchanged.
        return android == null ? 0 : android.hashCode();
    }

    @Override
    public final String toString() {
        return "AppVersion(android=" + this.android + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.AppVersion", INSTANCE, 1);
            // Optional, so input without an android key decodes without error.
            pluginGeneratedSerialDescriptor.addElement("android", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // getNullable wraps the nested serializer so the element may hold null. Without it an
            // explicit null would not be accepted for this element.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(ServerApi$AndroidVersion.$serializer.INSTANCE)};
        }

        @Override
        public final ServerApi$AppVersion deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            ServerApi$AndroidVersion android = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                // Loops until the decoder returns -1 for no more elements.
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    if (iDecodeElementIndex != 0) {
                        // Index 0 is the only valid element; anything else throws
                        // UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // The value decoded so far, if any, is passed back to the decoder along with
                    // the nested serializer.
                    android = (ServerApi$AndroidVersion) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, ServerApi$AndroidVersion.$serializer.INSTANCE, android);
                    // Assigned rather than OR-ed because there is just one element; a repeated
                    // element leaves it at 1.
                    seen = 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$AppVersion(seen, android);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$AppVersion value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // A null android is left out unless shouldEncodeElementDefault is true. The constructor
            // also defaults to null, so leaving it out round-trips to the same value.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.android != null) {
                // Encodes through the same nested serializer, and writes null when
                // shouldEncodeElementDefault forces out a null value.
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, ServerApi$AndroidVersion.$serializer.INSTANCE, value.android);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a value of another type throws
            // ClassCastException on the cast.
            serialize(encoder, (ServerApi$AppVersion) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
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
