/*
 * Holds one search response (the query text, a list of matching meetings and a flag for further
 * results) and maps it to and from a kotlinx.serialization structure with the wire names q,
 * meetings and has_more. Decoding takes elements in whatever order the decoder reports them and
 * records each one that arrives as a bit in a mask. The constructor reads that mask so that absent
 * fields take their defaults. Encoding writes only values that differ from those defaults, unless
 * the format asks for defaults. The meetings list goes through a list serializer held in a static
 * array and built on SearchMeeting's serializer.
 */
package app.lanrotro.phone.core;

import kotlin.collections.EmptyList;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

public final class SearchAnswer {

    public final String query;
    public final List<SearchMeeting> meetings;
    public final boolean hasMore;

    // Each bit of mask marks a field that was present; absent fields take their defaults.
    public SearchAnswer(final int mask, final String query, final List<SearchMeeting> meetings, final boolean hasMore) {
        // Bit 1 stands for q. For example, mask 6 (meetings and has_more seen, no q) leaves query
        // as the empty string whatever argument was passed.
        this.query = (mask & 1) == 0 ? "" : query;
        if ((mask & 2) == 0) {
            // This default must stay equal to what serialize compares meetings against, or an
            // omitted empty list would not read back as the same value.
            this.meetings = EmptyList.INSTANCE;
        } else {
            this.meetings = meetings;
        }
        if ((mask & 4) == 0) {
            this.hasMore = false;
        } else {
            this.hasMore = hasMore;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        /**
         * Element indexes 0 to 2 added here are the indexes deserialize switches on and serialize
         * writes. The true flag marks each element optional, so none of them is ever reported
         * missing.
         */
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The element count of 3 must match the number of addElement calls below.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.SearchAnswer", INSTANCE, 3);
            serialDescriptor.addElement("q", true);
            serialDescriptor.addElement("meetings", true);
            serialDescriptor.addElement("has_more", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override public SerialDescriptor getDescriptor() { return descriptor; }

        @Override public KSerializer<?>[] typeParametersSerializers() { return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

        @Override
        public SearchAnswer deserialize(final Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            int decodeElementIndex;
            // Bits 1, 2 and 4 stand for elements 0, 1 and 2, the same bits the constructor tests.
            int mask = 0;
            String query = null;
            List<SearchMeeting> list = null;
            boolean reading = true;
            boolean hasMore = false;

            while (reading) {
                decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                // An index of -1 means the decoder has no more elements in this structure.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    query = beginStructure.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else if (decodeElementIndex == 1) {
                    // The list decoded so far is passed as the previous value, and the list
                    // serializer comes from slot 1 of the shared array.
                    list = (List<SearchMeeting>) beginStructure.decodeSerializableElement(descriptor, 1, meetingSerializers[1], list);
                    mask |= 2;
                } else {
                    if (decodeElementIndex != 2) {
                        // Any index outside 0 to 2 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }

                    hasMore = beginStructure.decodeBooleanElement(descriptor, 2);
                    mask |= 4;
                }
            }

            // The structure is closed before the object is built, so a decoder error at the close
            // prevents construction.
            beginStructure.endStructure(descriptor);
            return new SearchAnswer(mask, query, list, hasMore);
        }

        public void serialize(final Encoder encoder, final SearchAnswer value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            // For example, an answer with q "" while defaults are off produces no q element, and
            // decoding then restores "" through the clear mask bit.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.query, "")) {
                beginStructure.encodeStringElement(descriptor, 0, value.query);
            }
            // areEqual calls equals on the list, so any empty list compares equal to the empty
            // default and is omitted, not only that exact instance.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.meetings, EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(descriptor, 1, meetingSerializers[1], value.meetings);
            }
            // hasMore is written only when it is true or the format demands defaults, since false
            // is its default.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.hasMore) {
                beginStructure.encodeBooleanElement(descriptor, 2, value.hasMore);
            }
            beginStructure.endStructure(descriptor);
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            serialize(encoder, (SearchAnswer) value);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order must match the descriptor indexes: string for 0, the shared list serializer
            // for 1, boolean for 2.
            KSerializer<?> serializer = SearchAnswer.meetingSerializers[1];
            return new KSerializer[] {StringSerializer.INSTANCE, serializer, BooleanSerializer.INSTANCE};
        }
    }

    public static final class Companion {
        public KSerializer<SearchAnswer> serializer() { return $serializer.INSTANCE; }
    }
    static {
        // Only slot 1 is filled, with the meetings list serializer. The slots for the string and
        // boolean fields stay null because those are coded with direct primitive calls.
        meetingSerializers = new KSerializer[] {null, new ArrayListSerializer(SearchMeeting.$serializer.INSTANCE), null};
    }

    public static final KSerializer[] meetingSerializers;
    public static final Companion Companion = new Companion();

    @Override
    public String toString() {
        return "SearchAnswer(q=" + this.query + ", meetings=" + this.meetings + ", has_more=" + this.hasMore + ")";
    }

    @Override
    public int hashCode() {
        // Folds query, meetings and hasMore in that order with multiplier 31, using the same three
        // fields equals compares.
        int i = this.query.hashCode() * 31;
        return Boolean.hashCode(this.hasMore) + ((this.meetings.hashCode() + i) * 31);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchAnswer)) return false;
        SearchAnswer searchAnswer = (SearchAnswer) o;
        return Intrinsics.areEqual(this.query, searchAnswer.query) && Intrinsics.areEqual(this.meetings, searchAnswer.meetings) && this.hasMore == searchAnswer.hasMore;
    }
}
