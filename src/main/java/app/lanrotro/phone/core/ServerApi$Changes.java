/*
 * Carries a list of meetings plus optional rev and more values, with a kotlinx.serialization
 * serializer. The list serializer sits in the static meetingsSerializers array, built from
 * MeetingRow's serializer. childSerializers, deserialize and serialize all read slot 0 of that
 * array. deserialize tracks which elements are present in a seen mask, and the constructor turns a
 * missing meetings into EmptyList.INSTANCE and a missing rev or more into null. serialize drops
 * the list when it is empty and drops rev and more when they are null.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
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

public final class ServerApi$Changes {

    public static final Companion Companion = new Companion();

    /**
     * Indexed by element. Slot 0 holds the list serializer; slots 1 and 2 stay null because rev
     * and more use serializers named directly in $serializer.
     */
    public static final KSerializer[] meetingsSerializers;
    /**
     * Never null after decoding: absence gives EmptyList.INSTANCE, and a present list is read
     * through a non-nullable list serializer.
     */
    public final List meetings;
    /**
     * rev and more are boxed so that null can stand for an element that was absent or given as
     * null. The two cases cannot be told apart afterwards.
     */
    public final Integer rev;
    public final Boolean more;

    /**
     * Example: input with meetings and more but no rev gives seen = 1 | 4 = 5. meetings and more
     * keep their decoded values, and rev becomes null.
     */
    public ServerApi$Changes(int seen, List meetings, Integer rev, Boolean more) {
        this.meetings = (seen & 1) == 0 ? EmptyList.INSTANCE : meetings;
        if ((seen & 2) == 0) {
            this.rev = null;
        } else {
            this.rev = rev;
        }
        if ((seen & 4) == 0) {
            this.more = null;
        } else {
            this.more = more;
        }
    }

    /**
     * Returns null when the input had no more element or gave null.
     */
    public final Boolean getMore() {
        return this.more;
    }

    /**
     * Returns null when the input had no rev element or gave null.
     */
    public final Integer getRev() {
        return this.rev;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerApi$Changes)) {
            return false;
        }
        ServerApi$Changes other = (ServerApi$Changes) obj;
        List otherMeetings = other.meetings;
        // Lists compare by List equality, so an EmptyList.INSTANCE and any other empty list count
        // as equal here.
        if (!Intrinsics.areEqual(this.meetings, otherMeetings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rev, other.rev)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.more, other.more)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash combines meetings, rev and more in that order, with 31 as the multiplier and 0 for
        // a null field.
        int hash = this.meetings.hashCode() * 31;
        Integer rev = this.rev;
        int hashWithRev = (hash + (rev == null ? 0 : rev.hashCode())) * 31;
        Boolean more = this.more;
        return hashWithRev + (more != null ? more.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Changes(meetings=" + this.meetings + ", rev=" + this.rev + ", more=" + this.more + ")";
    }

    static {
        // Runs when ServerApi$Changes is first initialized, which also happens the first time
        // $serializer reads meetingsSerializers.
        MeetingRow.$serializer meetingSerializer = MeetingRow.$serializer.INSTANCE;
        // Wraps the MeetingRow serializer so that the whole meetings element is read and written
        // as a list.
        meetingsSerializers = new KSerializer[]{new ArrayListSerializer(meetingSerializer), null, null};
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.ServerApi.Changes", INSTANCE, 3);
            // All three elements are optional, so an empty structure decodes to an empty list and
            // two nulls.
            pluginGeneratedSerialDescriptor.addElement("meetings", true);
            pluginGeneratedSerialDescriptor.addElement("rev", true);
            pluginGeneratedSerialDescriptor.addElement("more", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index order: the list serializer from slot 0, then a nullable int and a nullable
            // boolean. getNullable is what lets an explicit null be read for rev and more.
            return new KSerializer[]{ServerApi$Changes.meetingsSerializers[0], BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final ServerApi$Changes deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Read once per call so the meetings branch uses the same array the static block
            // filled.
            KSerializer[] serializers = ServerApi$Changes.meetingsSerializers;
            boolean reading = true;
            int seen = 0;
            List meetings = null;
            Integer rev = null;
            Boolean more = null;
            while (reading) {
                int iDecodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    // The list decoded so far is passed as the previous value when the meetings
                    // element is read.
                    meetings = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, serializers[0], meetings);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    // Nullable decode, so an explicit null leaves rev null but still sets bit 2.
                    rev = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, rev);
                    seen |= 2;
                } else {
                    if (iDecodeElementIndex != 2) {
                        // Only indices 0 to 2 are valid; any other throws UnknownFieldException.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    more = (Boolean) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, more);
                    seen |= 4;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new ServerApi$Changes(seen, meetings, rev, more);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ServerApi$Changes value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Intrinsics.areEqual falls back to List equality, so any empty list is left out unless
            // shouldEncodeElementDefault is true, not just EmptyList.INSTANCE. It decodes back as
            // EmptyList.INSTANCE.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.meetings, EmptyList.INSTANCE)) {
                compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 0, ServerApi$Changes.meetingsSerializers[0], value.meetings);
            }
            // rev and more are left out when null unless shouldEncodeElementDefault is true, and
            // decoding then restores null.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.rev != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, value.rev);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || value.more != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, value.more);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a wrong type fails the cast.
            serialize(encoder, (ServerApi$Changes) obj);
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
