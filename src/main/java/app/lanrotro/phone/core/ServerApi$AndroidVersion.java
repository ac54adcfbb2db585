/*
 * Holds a four-field record (version_code, version, url, notes) together with its
 * kotlinx.serialization serializer, so the record can be read from and written to any format the
 * library supports. $serializer.deserialize collects each element into a local and sets one bit of
 * a seen mask per element. It then hands the mask and the values to the constructor, which puts in
 * 0 or "" for every element whose bit is clear. serialize works the other way and skips any
 * element equal to that same default, so the defaults in the constructor and in serialize must
 * stay in step. Equality, hashing and toString cover all four fields.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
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
 * All four fields are final and set once in the constructor. The one constructor takes the seen
 * mask, so instances in this code come from deserialize.
 */
public final class ServerApi$AndroidVersion {

    /**
     * Single Companion instance whose serializer() hands out the shared $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    /**
     * Written under the serial name version_code, and 0 when that element was absent from the
     * input.
     */
    public final int versionCode;
    /**
     * version, url and notes are never null after decoding: an absent element becomes "", and
     * decodeStringElement yields a string.
     */
    public final String version;
    public final String url;
    public final String notes;

    /**
     * Bits 1, 2, 4 and 8 of seen mark elements 0 to 3 as present. For example, input holding only
     * version and url gives seen = 2 | 4 = 6. versionCode then falls back to 0 and notes to "",
     * while version and url keep the decoded values.
     */
    public ServerApi$AndroidVersion(int seen, int versionCode, String version, String url, String notes) {
        this.versionCode = (seen & 1) == 0 ? 0 : versionCode;
        if ((seen & 2) == 0) {
            this.version = "";
        } else {
            this.version = version;
        }
        if ((seen & 4) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
        if ((seen & 8) == 0) {
            this.notes = "";
        } else {
            this.notes = notes;
        }
    }

    /**
     * Two instances are equal only when all four fields match. Intrinsics.areEqual compares the
     * strings with equals and treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$AndroidVersion)) {
            return false;
        }
        ServerApi$AndroidVersion other = (ServerApi$AndroidVersion) obj;
        int otherVersionCode = other.versionCode;
        if (this.versionCode != otherVersionCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, other.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, other.notes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as ((a*31 + b)*31 + c)*31 + d, so equal instances
        // hash alike. The string fields are dereferenced without a null check, which depends on
        // the non-null defaults set in the constructor.
        int hash = ((Integer.hashCode(this.versionCode) * 31 + this.version.hashCode()) * 31 + this.url.hashCode()) * 31;
        return this.notes.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Prints the serial name version_code rather than the Java field name.
        return "AndroidVersion(version_code=" + this.versionCode + ", version=" + this.version + ", url=" + this.url + ", notes=" + this.notes + ")";
    }

    /**
     * Stateless serializer shared through INSTANCE. The descriptor is built once in the static
     * block below and returned by getDescriptor.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Serial name plus an element count of 4. The count must equal the number of
            // addElement calls and the length of childSerializers.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.AndroidVersion", INSTANCE, 4);
            // The second argument true marks each element optional, which is why a missing key
            // falls back to the constructor default instead of failing the decode.
            pluginGeneratedSerialDescriptor.addElement("version_code", true);
            pluginGeneratedSerialDescriptor.addElement("version", true);
            pluginGeneratedSerialDescriptor.addElement("url", true);
            pluginGeneratedSerialDescriptor.addElement("notes", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final ServerApi$AndroidVersion deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // seen starts at 0, and the value locals hold placeholders until their element is
            // read. The constructor only uses a value whose bit is set.
            int seen = 0;
            int versionCode = 0;
            String version = null;
            String url = null;
            String notes = null;
            boolean reading = true;
            // Elements are read in whatever order the input gives them.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 is the library's signal that the structure has no more elements.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // If the input reports the same index twice, the later value overwrites the
                    // earlier one, and OR-ing the bit again leaves seen unchanged.
                    versionCode = beginStructure.decodeIntElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    version = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    url = beginStructure.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    if (decodeElementIndex != 3) {
                        // Any index outside 0 to 3 throws UnknownFieldException instead of being
                        // ignored.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    notes = beginStructure.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                }
            }
            // endStructure must follow the loop so the decoder can close the object before the
            // instance is built.
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$AndroidVersion(seen, versionCode, version, url, notes);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes version_code, version, url and notes as elements 0 to 3 inside one structure that
         * is opened and closed around them.
         */
        public final void serialize(Encoder encoder, ServerApi$AndroidVersion value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // An element equal to its default is left out unless shouldEncodeElementDefault is
            // true. The skip values 0 and "" must match the constructor defaults, or an omitted
            // field would decode to a different value.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.versionCode != 0) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 0, value.versionCode);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.version, "")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 1, value.version);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.url, "")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 2, value.url);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(value.notes, "")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 3, value.notes);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ServerApi$AndroidVersion) obj);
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
         * Returns the shared singleton, so repeated calls allocate nothing.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
