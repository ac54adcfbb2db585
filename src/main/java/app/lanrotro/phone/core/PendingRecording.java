/*
 * An immutable record of a recording with eight fields and a kotlinx.serialization serializer
 * keyed by the Java field names. Decoding requires id, title, startedAt, duration and fileName.
 * app, systemFileName and mode default to "phone", null and "", and writing leaves them out while
 * they hold those defaults. The serializer passes a presence bitmask to a dedicated constructor
 * that enforces these rules. The mask-taking constructor and copy use their own masks, with the
 * same bit per field, to choose defaults or original values before calling the public constructor.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PendingRecording {
    public static final Companion Companion = new Companion();
    public final String app;
    /**
     * A primitive double, so it can never be null and is compared with Double.compare in equals.
     */
    public final double duration;
    public final String fileName;
    public final String id;
    public final String mode;
    /**
     * A primitive long. Its unit is not fixed by this class; it is only stored, compared and
     * serialized.
     */
    public final long startedAt;
    /**
     * The only field that may be null after decoding or through the mask-taking constructor.
     */
    public final String systemFileName;
    public final String title;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Eight elements. The first five are added with false, meaning required, which is the
            // 31 mask checked by the row constructor.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.PendingRecording", $serializer, 8);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("title", false);
            generatedDescriptor.addElement("startedAt", false);
            generatedDescriptor.addElement("duration", false);
            generatedDescriptor.addElement("fileName", false);
            generatedDescriptor.addElement("app", true);
            generatedDescriptor.addElement("systemFileName", true);
            generatedDescriptor.addElement("mode", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
            // Eight entries in descriptor order. Only systemFileName, at index 6, is wrapped by
            // getNullable; app and mode are plain strings.
            return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE, DoubleSerializer.INSTANCE, stringSerializer, stringSerializer, nullableString, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PendingRecording deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            // startedAt and duration start at 0 only as placeholders. If either key is missing,
            // its bit stays clear and the constructor throws, so these zeros never reach a row.
            String systemFileName = null;
            int i = 0;
            String id = null;
            String title = null;
            String fileName = null;
            String app = null;
            String mode = null;
            long startedAt = 0L;
            double duration = 0.0d;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = composite.decodeStringElement(descriptor2, 0);
                        i |= 1;
                        break;
                    case 1:
                        title = composite.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        break;
                    case 2:
                        startedAt = composite.decodeLongElement(descriptor2, 2);
                        i |= 4;
                        break;
                    case 3:
                        duration = composite.decodeDoubleElement(descriptor2, 3);
                        i |= 8;
                        break;
                    case 4:
                        fileName = composite.decodeStringElement(descriptor2, 4);
                        i |= 16;
                        break;
                    case 5:
                        app = composite.decodeStringElement(descriptor2, 5);
                        i |= 32;
                        break;
                    case 6:
                        systemFileName = (String) composite.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, systemFileName);
                        i |= 64;
                        break;
                    case 7:
                        mode = composite.decodeStringElement(descriptor2, 7);
                        i |= 128;
                        break;
                    default:
                        // Indexes outside -1 and 0 through 7 throw UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor2);
            // Example: all keys except app and systemFileName give i = 1|2|4|8|16|128 = 159, so
            // app becomes "phone", systemFileName null and mode keeps the value read.
            return new PendingRecording(i, id, title, startedAt, duration, fileName, app, systemFileName, mode);
        }

        public final void serialize(Encoder encoder, PendingRecording pendingRecording) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(pendingRecording, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor2);
            // The five required fields are written unconditionally, in descriptor order.
            composite.encodeStringElement(descriptor2, 0, pendingRecording.id);
            composite.encodeStringElement(descriptor2, 1, pendingRecording.title);
            composite.encodeLongElement(descriptor2, 2, pendingRecording.startedAt);
            composite.encodeDoubleElement(descriptor2, 3, pendingRecording.duration);
            composite.encodeStringElement(descriptor2, 4, pendingRecording.fileName);
            // app and mode are skipped when they equal their defaults, "phone" and "".
            // systemFileName is skipped when null. Decoding restores these same defaults, unless
            // shouldEncodeElementDefault forces them to be written.
            if (composite.shouldEncodeElementDefault(descriptor2, 5) || !Intrinsics.areEqual(pendingRecording.app, "phone")) {
                composite.encodeStringElement(descriptor2, 5, pendingRecording.app);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 6) || pendingRecording.systemFileName != null) {
                composite.encodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, pendingRecording.systemFileName);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 7) || !Intrinsics.areEqual(pendingRecording.mode, "")) {
                composite.encodeStringElement(descriptor2, 7, pendingRecording.mode);
            }
            composite.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface method; any other class fails at the cast.
            serialize(encoder, (PendingRecording) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class is not generic, so there are no type-parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    // Used by the serializer; the first five fields are required, bit n of i marks field n as present.
    public PendingRecording(int i, String id, String title, long startedAt, double duration, String fileName, String app, String systemFileName, String mode) {
        // 31 sets bits 0 through 4. Example: i = 23 lacks bit 3, so 23 & 31 = 23 and the helper
        // throws, naming duration as missing.
        if (31 != (i & 31)) {
            PluginExceptionsKt.throwMissingFieldException(i, 31, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.title = title;
        this.startedAt = startedAt;
        this.duration = duration;
        this.fileName = fileName;
        if ((i & 32) == 0) {
            // "phone" matches the value serialize skips and the value the mask-taking constructor
            // always supplies.
            this.app = "phone";
        } else {
            this.app = app;
        }
        if ((i & 64) == 0) {
            this.systemFileName = null;
        } else {
            this.systemFileName = systemFileName;
        }
        if ((i & 128) == 0) {
            this.mode = "";
        } else {
            this.mode = mode;
        }
    }

    @Override
    public final String toString() {
        return "PendingRecording(id=" + this.id + ", title=" + this.title + ", startedAt=" + this.startedAt + ", duration=" + this.duration + ", fileName=" + this.fileName + ", app=" + this.app + ", systemFileName=" + this.systemFileName + ", mode=" + this.mode + ")";
    }

    @Override
    public final int hashCode() {
        int hash = (this.id.hashCode() * 31 + this.title.hashCode()) * 31;
        // Long.hashCode folds the high and low 32 bits. The chain follows the equals order, and a
        // null systemFileName adds 0 while mode is added last without another multiplication.
        int withStart = (hash + Long.hashCode(this.startedAt)) * 31;
        int withApp = (((Double.hashCode(this.duration) + withStart) * 31 + this.fileName.hashCode()) * 31 + this.app.hashCode()) * 31;
        String systemFileName = this.systemFileName;
        return this.mode.hashCode() + ((withApp + (systemFileName == null ? 0 : systemFileName.hashCode())) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingRecording)) {
            return false;
        }
        PendingRecording pendingRecording = (PendingRecording) obj;
        if (!Intrinsics.areEqual(this.id, pendingRecording.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, pendingRecording.title)) {
            return false;
        }
        if (this.startedAt != pendingRecording.startedAt) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode in hashCode.
        if (Double.compare(this.duration, pendingRecording.duration) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, pendingRecording.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.app, pendingRecording.app)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.systemFileName, pendingRecording.systemFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, pendingRecording.mode)) {
            return false;
        }
        return true;
    }

    // App is always "phone"; set bits in mask select the defaults for systemFileName and mode.
    public PendingRecording(String id, String title, long startedAt, double duration, String fileName, String systemFileName, String mode, int mask) {
        // Example: mask 192 (64 | 128) ignores both arguments and gives systemFileName null and
        // mode "". mask 0 uses both arguments as given.
        this(id, title, startedAt, duration, fileName, "phone", (mask & 64) != 0 ? null : systemFileName, (mask & 128) != 0 ? "" : mode);
    }

    // Copies the recording; each set bit in mask keeps the original value of the matching field.
    public static PendingRecording copy(PendingRecording pendingRecording, double duration, String systemFileName, String mode, int mask) {
        // The mask bits equal the serializer's presence bits: 8 duration, 64 systemFileName, 128
        // mode. Example: mask 8 keeps the original duration and takes systemFileName and mode from
        // the arguments.
        if ((mask & 8) != 0) {
            duration = pendingRecording.duration;
        }
        double newDuration = duration;
        // app is never replaceable through copy; it always comes from the original.
        String app = pendingRecording.app;
        String newSystemFileName = (mask & 64) != 0 ? pendingRecording.systemFileName : systemFileName;
        String newMode = (mask & 128) != 0 ? pendingRecording.mode : mode;
        String id = pendingRecording.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String title = pendingRecording.title;
        Intrinsics.checkNotNullParameter(title, "title");
        String fileName = pendingRecording.fileName;
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(app, "app");
        // If bit 128 is clear and the mode argument is null, this check throws; a null
        // systemFileName is accepted.
        Intrinsics.checkNotNullParameter(newMode, "mode");
        // id, title, startedAt and fileName are carried over unchanged from the original.
        return new PendingRecording(id, title, pendingRecording.startedAt, newDuration, fileName, app, newSystemFileName, newMode);
    }

    public PendingRecording(String id, String title, long startedAt, double duration, String fileName, String app, String systemFileName, String mode) {
        // Only id, app and mode are checked for null here; title, fileName and systemFileName are
        // not.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.id = id;
        this.title = title;
        this.startedAt = startedAt;
        this.duration = duration;
        this.fileName = fileName;
        this.app = app;
        this.systemFileName = systemFileName;
        this.mode = mode;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared singleton built in the serializer's static block.
            return $serializer.INSTANCE;
        }
    }
}
