/*
 * Holds token together with optional email, name and user_id, serialized with
 * kotlinx.serialization. token is required: its descriptor element is not optional, and the
 * constructor throws MissingFieldException when bit 1 of the seen mask is clear. The other three
 * fields are nullable and default to null. deserialize reads them through nullable serializers,
 * and serialize omits them when they are null. toString prints every field, token included.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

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
 * Immutable four-field value type in which only token is guaranteed non-null.
 */
public final class ServerApi$Redeemed {

    public static final Companion Companion = new Companion();
    /**
     * Non-null once constructed: the required check ensures it was decoded, and
     * decodeStringElement gives a string.
     */
    public final String token;
    /**
     * email and name are null when missing or given as null.
     */
    public final String email;
    public final String name;
    /**
     * Boxed Integer so that null can mark a missing user_id; toString labels it user_id.
     */
    public final Integer userId;

    /**
     * Example: seen = 9 (token and user_id) keeps those two and sets email and name to null. seen
     * = 14 throws, because 14 & 1 = 0.
     */
    public ServerApi$Redeemed(int seen, String token, String email, String name, Integer userId) {
        // token is required
        if (1 != (seen & 1)) {
            // The helper always throws; the throw null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Stored without a default because the required check above has passed.
        this.token = token;
        if ((seen & 2) == 0) {
            this.email = null;
        } else {
            this.email = email;
        }
        if ((seen & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 8) == 0) {
            this.userId = null;
        } else {
            this.userId = userId;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$Redeemed)) {
            return false;
        }
        ServerApi$Redeemed other = (ServerApi$Redeemed) obj;
        String otherToken = other.token;
        // All four fields are compared with Intrinsics.areEqual, so matching nulls count as equal.
        if (!Intrinsics.areEqual(this.token, otherToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, other.userId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // token is dereferenced directly; each nullable field adds 0 when null, and each step
        // multiplies by 31.
        int hash = this.token.hashCode() * 31;
        String email = this.email;
        int hashWithEmail = (hash + (email == null ? 0 : email.hashCode())) * 31;
        String name = this.name;
        int hashWithName = (hashWithEmail + (name == null ? 0 : name.hashCode())) * 31;
        Integer userId = this.userId;
        return hashWithName + (userId != null ? userId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Redeemed(token=" + this.token + ", email=" + this.email + ", name=" + this.name + ", user_id=" + this.userId + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.Redeemed", INSTANCE, 4);
            // false makes token required, matching the seen & 1 check in the constructor.
            pluginGeneratedSerialDescriptor.addElement("token", false);
            pluginGeneratedSerialDescriptor.addElement("email", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            // Serial name user_id maps to the Java field userId.
            pluginGeneratedSerialDescriptor.addElement("user_id", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element order: a plain string for token, then a nullable string, a nullable string
            // and a nullable int.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final ServerApi$Redeemed deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // The locals are declared in a different order from the elements; only the index
            // checks below tie each value to its element.
            String token = null;
            Integer userId = null;
            String email = null;
            String name = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    // Read as a non-null string, unlike the three optional fields.
                    token = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    email = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, email);
                    seen |= 2;
                } else if (iDecodeElementIndex == 2) {
                    name = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, name);
                    seen |= 4;
                } else {
                    if (iDecodeElementIndex != 3) {
                        // Only indices 0 to 3 are valid; any other throws UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // The earlier userId is passed in along with the int serializer.
                    userId = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, userId);
                    seen |= 8;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Arguments are passed in element order: token, email, name, userId.
            return new ServerApi$Redeemed(seen, token, email, name, userId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$Redeemed value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // token is always written because it is required.
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.token);
            // Null optional fields are left out unless shouldEncodeElementDefault is true, matching
            // their null defaults.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.email != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.email);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || value.name != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.name);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || value.userId != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, value.userId);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$Redeemed) obj);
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
