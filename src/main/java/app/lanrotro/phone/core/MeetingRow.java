/*
 * An immutable meeting record whose kotlinx.serialization serializer maps thirteen fields to
 * snake_case keys. The nested serializer reads keys in any order and records the ones it saw in a
 * bitmask. It hands that mask to a constructor that fills in defaults ("" for title, null for the
 * rest) and rejects input without session_id; writing leaves out fields that hold those same
 * defaults. getStartedAtMillis turns the stored start text into epoch milliseconds and falls back
 * on the companion's parser of the session-id prefix. copy rebuilds a row through the public
 * constructor and replaces only title, notes, deleted and rev.
 */
package app.lanrotro.phone.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class MeetingRow {
    public static final Companion Companion = new Companion();
    /**
     * Indexed like the descriptor elements. Only index 3, tags, needs a serializer built here (a
     * list of strings), so every other slot is null. childSerializers, deserialize and serialize
     * all read slot 3 from this array, so moving tags to another element index means changing this
     * array as well.
     */
    public static final KSerializer[] serializers = {null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null, null, null, null, null, null, null, null, null};
    /**
     * Fields are declared alphabetically, but element indexes and presence bits follow the
     * descriptor order. For example app is element 8, bit 256, not the first field. Every field
     * except sessionId and title may hold null.
     */
    public final String app;
    public final Boolean deleted;
    public final Double durationS;
    public final String language;
    public final String lastDevice;
    public final String notes;
    public final Integer notesRev;
    public final Integer rev;
    public final String retention;
    /**
     * The public constructor rejects a null sessionId or title, and hashCode calls hashCode on
     * both without a null check.
     */
    public final String sessionId;
    public final String startedAt;
    /**
     * Raw List; the serializer fills it through ArrayListSerializer of strings and the public
     * constructor stores whatever reference it is given.
     */
    public final List tags;
    public final String title;

    /**
     * Singleton serializer. INSTANCE is assigned before the descriptor is built because the
     * descriptor constructor takes the serializer itself as an argument.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // 13 must match the number of addElement calls below, the length of childSerializers'
            // array and the cases in deserialize. The second addElement argument marks an element
            // optional. Only session_id passes false, which is why the row constructor checks bit
            // 0 alone.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.MeetingRow", $serializer, 13);
            generatedDescriptor.addElement("session_id", false);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("notes", true);
            generatedDescriptor.addElement("tags", true);
            generatedDescriptor.addElement("retention", true);
            generatedDescriptor.addElement("started_at", true);
            generatedDescriptor.addElement("duration_s", true);
            generatedDescriptor.addElement("language", true);
            generatedDescriptor.addElement("app", true);
            generatedDescriptor.addElement("deleted", true);
            generatedDescriptor.addElement("rev", true);
            generatedDescriptor.addElement("notes_rev", true);
            generatedDescriptor.addElement("last_device", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializerArr = MeetingRow.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Thirteen entries in descriptor order. session_id and title are the two not wrapped
            // by getNullable, the same two that deserialize reads with decodeStringElement.
            return new KSerializer[]{
                stringSerializer,
                stringSerializer,
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(serializerArr[3]),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(stringSerializer)
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final MeetingRow deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            // Opens the structure that endStructure closes after the loop; both calls use the same
            // descriptor.
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            KSerializer[] serializerArr = MeetingRow.serializers;
            // Presence mask filled by the loop and passed unchanged to the row constructor.
            int i = 0;
            // Each local starts null. A key that never arrives leaves its local null and its bit
            // clear, and the constructor then picks the default rather than this null.
            String sessionId = null;
            String title = null;
            String notes = null;
            List tags = null;
            String retention = null;
            String startedAt = null;
            Double durationS = null;
            String language = null;
            String app = null;
            Boolean deleted = null;
            Integer rev = null;
            Integer notesRev = null;
            String lastDevice = null;
            boolean reading = true;
            // Keys may arrive in any order; the loop runs until decodeElementIndex returns -1. Each
            // case records its field in i, using bit n for field n.
            while (reading) {
                int index = composite.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        sessionId = composite.decodeStringElement(descriptor2, 0);
                        i |= 1;
                        break;
                    case 1:
                        title = composite.decodeStringElement(descriptor2, 1);
                        i |= 2;
                        break;
                    case 2:
                        notes = (String) composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, notes);
                        i |= 4;
                        break;
                    case 3:
                        tags = (List) composite.decodeNullableSerializableElement(descriptor2, 3, serializerArr[3], tags);
                        i |= 8;
                        break;
                    case 4:
                        retention = (String) composite.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, retention);
                        i |= 16;
                        break;
                    case 5:
                        startedAt = (String) composite.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, startedAt);
                        i |= 32;
                        break;
                    case 6:
                        durationS = (Double) composite.decodeNullableSerializableElement(descriptor2, 6, DoubleSerializer.INSTANCE, durationS);
                        i |= 64;
                        break;
                    case 7:
                        language = (String) composite.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, language);
                        i |= 128;
                        break;
                    case 8:
                        app = (String) composite.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, app);
                        i |= 256;
                        break;
                    case 9:
                        deleted = (Boolean) composite.decodeNullableSerializableElement(descriptor2, 9, BooleanSerializer.INSTANCE, deleted);
                        i |= 512;
                        break;
                    case 10:
                        rev = (Integer) composite.decodeNullableSerializableElement(descriptor2, 10, IntSerializer.INSTANCE, rev);
                        i |= 1024;
                        break;
                    case 11:
                        notesRev = (Integer) composite.decodeNullableSerializableElement(descriptor2, 11, IntSerializer.INSTANCE, notesRev);
                        i |= 2048;
                        break;
                    case 12:
                        lastDevice = (String) composite.decodeNullableSerializableElement(descriptor2, 12, StringSerializer.INSTANCE, lastDevice);
                        i |= 4096;
                        break;
                    default:
                        // Any index other than -1 and 0 through 12 ends decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor2);
            // Example: input with only session_id and rev gives i = 1 | 1024 = 1025, so the row
            // gets title "", rev from the input and null everywhere else. Input without session_id
            // leaves bit 0 clear and the constructor throws.
            return new MeetingRow(i, sessionId, title, notes, tags, retention, startedAt, durationS, language, app, deleted, rev, notesRev, lastDevice);
        }

        public final void serialize(Encoder encoder, MeetingRow meetingRow) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(meetingRow, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor2);
            // session_id is written unconditionally because it is the one required element.
            composite.encodeStringElement(descriptor2, 0, meetingRow.sessionId);
            // title is left out when it equals the default "", unless shouldEncodeElementDefault is
            // true. On decoding, an absent title becomes "" again, so the round trip keeps the
            // value.
            if (composite.shouldEncodeElementDefault(descriptor2, 1) || !Intrinsics.areEqual(meetingRow.title, "")) {
                composite.encodeStringElement(descriptor2, 1, meetingRow.title);
            }
            // Nullable fields are written only when non-null, unless shouldEncodeElementDefault is
            // true. An absent key decodes back to null.
            if (composite.shouldEncodeElementDefault(descriptor2, 2) || meetingRow.notes != null) {
                composite.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, meetingRow.notes);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 3) || meetingRow.tags != null) {
                composite.encodeNullableSerializableElement(descriptor2, 3, MeetingRow.serializers[3], meetingRow.tags);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 4) || meetingRow.retention != null) {
                composite.encodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, meetingRow.retention);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 5) || meetingRow.startedAt != null) {
                composite.encodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, meetingRow.startedAt);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 6) || meetingRow.durationS != null) {
                composite.encodeNullableSerializableElement(descriptor2, 6, DoubleSerializer.INSTANCE, meetingRow.durationS);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 7) || meetingRow.language != null) {
                composite.encodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, meetingRow.language);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 8) || meetingRow.app != null) {
                composite.encodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, meetingRow.app);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 9) || meetingRow.deleted != null) {
                composite.encodeNullableSerializableElement(descriptor2, 9, BooleanSerializer.INSTANCE, meetingRow.deleted);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 10) || meetingRow.rev != null) {
                composite.encodeNullableSerializableElement(descriptor2, 10, IntSerializer.INSTANCE, meetingRow.rev);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 11) || meetingRow.notesRev != null) {
                composite.encodeNullableSerializableElement(descriptor2, 11, IntSerializer.INSTANCE, meetingRow.notesRev);
            }
            if (composite.shouldEncodeElementDefault(descriptor2, 12) || meetingRow.lastDevice != null) {
                composite.encodeNullableSerializableElement(descriptor2, 12, StringSerializer.INSTANCE, meetingRow.lastDevice);
            }
            composite.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface method; a value of any other class fails at the
            // cast with ClassCastException.
            serialize(encoder, (MeetingRow) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // MeetingRow has no type parameters, so there is nothing to supply here.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    // Used by the serializer; bit n of i is set when field n was present in the input.
    public MeetingRow(int i, String sessionId, String title, String notes, List tags, String retention, String startedAt, Double durationS, String language, String app, Boolean deleted, Integer rev, Integer notesRev, String lastDevice) {
        // session_id must be present. Without bit 0 the constructor never returns normally,
        // because the throw always follows throwMissingFieldException.
        if (1 != (i & 1)) {
            // The 1 is the mask of required bits; the helper compares it with i to report which
            // names from the descriptor are missing.
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionId = sessionId;
        // An absent title becomes "", the same value serialize skips writing, so a row written and
        // read back keeps its title.
        if ((i & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((i & 4) == 0) {
            // From here on, an absent key and an explicit null both end as null, so after
            // construction the two cases cannot be told apart.
            this.notes = null;
        } else {
            this.notes = notes;
        }
        if ((i & 8) == 0) {
            this.tags = null;
        } else {
            this.tags = tags;
        }
        if ((i & 16) == 0) {
            this.retention = null;
        } else {
            this.retention = retention;
        }
        if ((i & 32) == 0) {
            this.startedAt = null;
        } else {
            this.startedAt = startedAt;
        }
        if ((i & 64) == 0) {
            this.durationS = null;
        } else {
            this.durationS = durationS;
        }
        if ((i & 128) == 0) {
            this.language = null;
        } else {
            this.language = language;
        }
        if ((i & 256) == 0) {
            this.app = null;
        } else {
            this.app = app;
        }
        if ((i & 512) == 0) {
            this.deleted = null;
        } else {
            this.deleted = deleted;
        }
        if ((i & 1024) == 0) {
            this.rev = null;
        } else {
            this.rev = rev;
        }
        if ((i & 2048) == 0) {
            this.notesRev = null;
        } else {
            this.notesRev = notesRev;
        }
        if ((i & 4096) == 0) {
            this.lastDevice = null;
        } else {
            this.lastDevice = lastDevice;
        }
    }

    // Tries several ISO-8601 forms of started_at, then falls back to the time encoded in the session id.
    public final Long getStartedAtMillis() {
        // Reads both fields once into locals; every attempt below works on these copies.
        String sessionId = this.sessionId;
        String startedAt = this.startedAt;
        // A null or blank startedAt skips parsing and goes straight to the
        // session-id fallback.
        if (startedAt != null && !StringsKt.isBlank(startedAt)) {
            try {
                // OffsetDateTime.parse needs an offset in the text, such as a trailing Z or
                // +02:00, so this result does not depend on the device time zone.
                return Long.valueOf(OffsetDateTime.parse(startedAt).toInstant().toEpochMilli());
            } catch (Throwable e) {
                try {
                    // Instant.parse accepts only the UTC instant form; any exception moves on to
                    // the next attempt.
                    return Long.valueOf(Instant.parse(startedAt).toEpochMilli());
                } catch (Throwable e2) {
                    try {
                        // Text without an offset is read as device-local time, so the same string
                        // gives different millis on devices in different zones.
                        return Long.valueOf(LocalDateTime.parse(startedAt).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    } catch (Throwable e3) {
                        try {
                            // 19 is the character count of yyyy-MM-ddTHH:mm:ss. This last attempt
                            // parses StringsKt.take(startedAt, 19) as a local time.
                            return Long.valueOf(LocalDateTime.parse(StringsKt.take(startedAt, 19)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                        } catch (Throwable e4) {
                            // Reached only when all four parses fail. The result can be null, so
                            // callers must handle a null Long.
                            return Companion.timeFromSessionId(sessionId);
                        }
                    }
                }
            }
        } else {
            // The same fallback serves a missing or whitespace-only start time.
            return Companion.timeFromSessionId(sessionId);
        }
    }

    /**
     * Accessors exist only for language, notes, retention, startedAt and tags; the other fields
     * are public final and are read directly, as getStartedAtMillis and copy do.
     */
    public final String getLanguage() {
        return language;
    }

    public final String getNotes() {
        return notes;
    }

    public final String getRetention() {
        return retention;
    }

    public final String getStartedAt() {
        return startedAt;
    }

    public final List getTags() {
        return tags;
    }

    @Override
    public final String toString() {
        // Labels use the serial key names such as session_id rather than the Java field names.
        return "MeetingRow(session_id=" + this.sessionId + ", title=" + this.title + ", notes=" + this.notes + ", tags=" + this.tags + ", retention=" + this.retention + ", started_at=" + this.startedAt + ", duration_s=" + this.durationS + ", language=" + this.language + ", app=" + this.app + ", deleted=" + this.deleted + ", rev=" + this.rev + ", notes_rev=" + this.notesRev + ", last_device=" + this.lastDevice + ")";
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over all thirteen fields in the same order equals compares
        // them; a null field adds 0. Changing the field set requires updating both methods to keep
        // equal rows hashing equally.
        int hash = (this.sessionId.hashCode() * 31 + this.title.hashCode()) * 31;
        String notes = this.notes;
        // i stays 0 when lastDevice is null, so a null last field adds nothing to the final sum.
        int i = 0;
        int hashCode = (hash + (notes == null ? 0 : notes.hashCode())) * 31;
        List tags = this.tags;
        int hashCode2 = (hashCode + (tags == null ? 0 : tags.hashCode())) * 31;
        String retention = this.retention;
        int hashCode3 = (hashCode2 + (retention == null ? 0 : retention.hashCode())) * 31;
        String startedAt = this.startedAt;
        int hashCode4 = (hashCode3 + (startedAt == null ? 0 : startedAt.hashCode())) * 31;
        Double durationS = this.durationS;
        int hashCode5 = (hashCode4 + (durationS == null ? 0 : durationS.hashCode())) * 31;
        String language = this.language;
        int hashCode6 = (hashCode5 + (language == null ? 0 : language.hashCode())) * 31;
        String app = this.app;
        int hashCode7 = (hashCode6 + (app == null ? 0 : app.hashCode())) * 31;
        Boolean deleted = this.deleted;
        int hashCode8 = (hashCode7 + (deleted == null ? 0 : deleted.hashCode())) * 31;
        Integer rev = this.rev;
        int hashCode9 = (hashCode8 + (rev == null ? 0 : rev.hashCode())) * 31;
        Integer notesRev = this.notesRev;
        int hashCode10 = (hashCode9 + (notesRev == null ? 0 : notesRev.hashCode())) * 31;
        String lastDevice = this.lastDevice;
        if (lastDevice != null) {
            i = lastDevice.hashCode();
        }
        return hashCode10 + i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null.
        if (!(obj instanceof MeetingRow)) {
            return false;
        }
        MeetingRow meetingRow = (MeetingRow) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. The first
        // mismatching field ends the comparison.
        if (!Intrinsics.areEqual(this.sessionId, meetingRow.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, meetingRow.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, meetingRow.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, meetingRow.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retention, meetingRow.retention)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startedAt, meetingRow.startedAt)) {
            return false;
        }
        // Boxed Double equality: NaN equals NaN, while 0.0 and -0.0 differ, which matches
        // Double.hashCode in hashCode.
        if (!Intrinsics.areEqual(this.durationS, meetingRow.durationS)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, meetingRow.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.app, meetingRow.app)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deleted, meetingRow.deleted)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rev, meetingRow.rev)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notesRev, meetingRow.notesRev)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastDevice, meetingRow.lastDevice)) {
            return false;
        }
        return true;
    }

    /**
     * Only session_id and title are checked for null; the other eleven are stored as given,
     * including the tags list reference.
     */
    public MeetingRow(String sessionId, String title, String notes, List tags, String retention, String startedAt, Double durationS, String language, String app, Boolean deleted, Integer rev, Integer notesRev, String lastDevice) {
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.sessionId = sessionId;
        this.title = title;
        this.notes = notes;
        this.tags = tags;
        this.retention = retention;
        this.startedAt = startedAt;
        this.durationS = durationS;
        this.language = language;
        this.app = app;
        this.deleted = deleted;
        this.rev = rev;
        this.notesRev = notesRev;
        this.lastDevice = lastDevice;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared singleton; no new serializer is created per call.
            return $serializer.INSTANCE;
        }

        // Reads the yyyyMMdd-HHmmss prefix of a session id; null when it is too short or does not parse.
        public static Long timeFromSessionId(String sid) {
            Object result;
            // A null sid throws here before any length check.
            Intrinsics.checkNotNullParameter(sid, "sid");
            // 15 is the length of yyyyMMdd-HHmmss (8 date digits, a dash, 6 time digits). For
            // example a 14-character id returns null without parsing.
            if (sid.length() < 15) {
                return null;
            }
            try {
                // A new formatter per call. It uses the JVM default time zone, so the result
                // depends on the device zone, and it is lenient by default, so out-of-range digits
                // roll into the next unit instead of failing.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
                // Only the first 15 characters are parsed; anything after them in the id is
                // ignored.
                String substring = sid.substring(0, 15);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                Date date = simpleDateFormat.parse(substring);
                result = date != null ? Long.valueOf(date.getTime()) : null;
            } catch (Throwable e) {
                // Any Throwable, including ParseException, is wrapped as a failure, which the
                // check below maps to null.
                result = ResultKt.createFailure(e);
            }
            // A Result.Failure yields null. Otherwise the method returns the parsed
            // millis, or null when parse returned null.
            if (result instanceof Result.Failure) {
                return null;
            }
            return (Long) result;
        }
    }

    // Copies the row; each set bit in mask keeps the original value of the matching field.
    public static MeetingRow copy(MeetingRow meetingRow, String title, String notes, Boolean deleted, Integer rev, int mask) {
        // The mask bits equal the serializer's presence bits for these fields: 2 title, 4 notes,
        // 512 deleted, 1024 rev. Example: mask 1026 keeps the original title and rev and takes
        // notes and deleted from the arguments.
        if ((mask & 2) != 0) {
            title = meetingRow.title;
        }
        String newTitle = title;
        String newNotes = (mask & 4) != 0 ? meetingRow.notes : notes;
        Boolean newDeleted = (mask & 512) != 0 ? meetingRow.deleted : deleted;
        Integer newRev = (mask & 1024) != 0 ? meetingRow.rev : rev;
        String sessionId = meetingRow.sessionId;
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        // If bit 2 is clear and the title argument is null, this check throws.
        Intrinsics.checkNotNullParameter(newTitle, "title");
        // All fields not named as parameters, including the tags reference, come unchanged from
        // the original row.
        return new MeetingRow(sessionId, newTitle, newNotes, meetingRow.tags, meetingRow.retention, meetingRow.startedAt, meetingRow.durationS, meetingRow.language, meetingRow.app, newDeleted, newRev, meetingRow.notesRev, meetingRow.lastDevice);
    }
}
