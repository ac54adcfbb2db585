/*
 * Holds one meeting returned by search (session id, title, start time text, the hits inside it and
 * a more_hits count) and converts it to and from kotlinx.serialization form. SearchAnswer's
 * meetings list is built on this class's serializer, and this class's hits list is built on
 * SearchHit's serializer. session_id is the only required element: the descriptor marks it
 * non-optional, the constructor throws when its mask bit is missing, and serialize always writes
 * it. The remaining fields follow the mask-and-default pattern and are omitted on encode when they
 * equal their defaults.
 */
package app.lanrotro.phone.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.UnknownFieldException;

public final class SearchMeeting {

    public final String sessionId;
    public final String title;
    public final String startedAt;
    public final List<SearchHit> hits;
    public final int moreHits;

    // session_id is required; every other field takes its default when its bit in mask is clear.
    public SearchMeeting(final int mask, final String sessionId, final String title, final String startedAt,
                         final List<SearchHit> hits, final int moreHits) {
        // The test requires bit 1 for session_id. For example, mask 0x1E (every field but
        // session_id) goes to throwMissingFieldException, which reports the missing elements by
        // checking the mask against the required bit and the descriptor.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionId = sessionId;
        // Bits 2, 4, 8 and 0x10 stand for title, started_at, hits and more_hits. Each clear bit
        // selects that field's default: "", "", the empty list, or 0.
        if ((mask & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((mask & 4) == 0) {
            this.startedAt = "";
        } else {
            this.startedAt = startedAt;
        }
        if ((mask & 8) == 0) {
            this.hits = EmptyList.INSTANCE;
        } else {
            this.hits = hits;
        }
        if ((mask & 0x10) == 0) {
            this.moreHits = 0;
        } else {
            this.moreHits = moreHits;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.SearchMeeting", INSTANCE, 5);
            // false makes session_id required. It is the element whose absence the constructor's
            // mask check rejects.
            serialDescriptor.addElement("session_id", false);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("started_at", true);
            serialDescriptor.addElement("hits", true);
            serialDescriptor.addElement("more_hits", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override public SerialDescriptor getDescriptor() { return descriptor; }

        @Override public KSerializer<?>[] typeParametersSerializers() { return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

        @Override
        public SearchMeeting deserialize(final Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            int decodeElementIndex;
            int mask = 0;
            // moreHits starts at 0, the same value the constructor uses as its default, though the
            // constructor chooses by mask bit and not by this value.
            int moreHits = 0;
            String sessionId = null;
            String title = null;
            String startedAt = null;
            List<SearchHit> list = null;
            boolean reading = true;

            while (reading) {
                // Elements arrive in input order, so the mask, not the loop order, tells the
                // constructor what was seen.
                decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    sessionId = beginStructure.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else if (decodeElementIndex == 1) {
                    title = beginStructure.decodeStringElement(descriptor, 1);
                    mask |= 2;
                } else if (decodeElementIndex == 2) {
                    startedAt = beginStructure.decodeStringElement(descriptor, 2);
                    mask |= 4;
                } else if (decodeElementIndex == 3) {
                    // The hits list is decoded with the list serializer in slot 3 of
                    // hitSerializers. The list read so far is passed as the previous value.
                    list = (List<SearchHit>) beginStructure.decodeSerializableElement(descriptor, 3, hitSerializers[3], list);
                    mask |= 8;
                } else {
                    if (decodeElementIndex != 4) {
                        // An index outside 0 to 4 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }

                    moreHits = beginStructure.decodeIntElement(descriptor, 4);
                    mask |= 16;
                }
            }

            beginStructure.endStructure(descriptor);
            // The constructor runs the required-field check, so input lacking session_id fails
            // here and not inside the loop.
            return new SearchMeeting(mask, sessionId, title, startedAt, list, moreHits);
        }

        public void serialize(final Encoder encoder, final SearchMeeting value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            // session_id is written unconditionally because it is required. Skipping it would make
            // the encoded form fail on decoding.
            beginStructure.encodeStringElement(descriptor, 0, value.sessionId);
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.title, "")) {
                beginStructure.encodeStringElement(descriptor, 1, value.title);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.startedAt, "")) {
                beginStructure.encodeStringElement(descriptor, 2, value.startedAt);
            }
            // areEqual compares by list equality, so any empty hits list is treated as the default
            // and omitted when defaults are off.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.hits, EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(descriptor, 3, hitSerializers[3], value.hits);
            }
            // For example, moreHits 0 with defaults off emits no more_hits element, and decoding
            // restores 0 through the clear bit 0x10.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.moreHits != 0) {
                beginStructure.encodeIntElement(descriptor, 4, value.moreHits);
            }
            beginStructure.endStructure(descriptor);
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            serialize(encoder, (SearchMeeting) value);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order of string, string, string, list and int must match the element indexes
            // added to the descriptor.
            KSerializer<?> serializer = SearchMeeting.hitSerializers[3];
            return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, serializer, IntSerializer.INSTANCE};
        }
    }

    public static final class Companion {
        public KSerializer<SearchMeeting> serializer() { return $serializer.INSTANCE; }
    }
    static {
        // Only slot 3 is filled, and it must match the index of the hits element. The other slots
        // stay null because those fields use primitive element calls.
        hitSerializers = new KSerializer[] {null, null, null, new ArrayListSerializer(SearchHit.$serializer.INSTANCE), null};
    }

    public static final KSerializer[] hitSerializers;
    public static final Companion Companion = new Companion();

    @Override
    public String toString() {
        return "SearchMeeting(session_id=" + this.sessionId + ", title=" + this.title + ", started_at=" + this.startedAt + ", hits=" + this.hits + ", more_hits=" + this.moreHits + ")";
    }

    @Override
    public int hashCode() {
        // Chains session id, title and start time with multiplier 31, then folds in hits and
        // moreHits, the same fields equals compares.
        int hashCode = ((this.sessionId.hashCode() * 31 + this.title.hashCode()) * 31 + this.startedAt.hashCode()) * 31;
        int i = (this.hits.hashCode() + hashCode) * 31;
        return Integer.hashCode(this.moreHits) + i;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchMeeting)) return false;
        SearchMeeting searchMeeting = (SearchMeeting) o;
        // Fields are compared in declaration order, and the comparison stops at the first field
        // that differs.
        return Intrinsics.areEqual(this.sessionId, searchMeeting.sessionId) && Intrinsics.areEqual(this.title, searchMeeting.title) && Intrinsics.areEqual(this.startedAt, searchMeeting.startedAt) && Intrinsics.areEqual(this.hits, searchMeeting.hits) && this.moreHits == searchMeeting.moreHits;
    }
}
