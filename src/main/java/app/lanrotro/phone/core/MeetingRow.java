package app.lanrotro.phone.core;

import A.k_2;

import B1.i_2;

import J1.o_2;

import Z1.B_2;
import Z1.M_2;
import Z1.O_2;
import Z1.Z_2;
import Z1.c_2;
import Z1.f;
import Z1.q_2;
import Z1.w_2;

import b2.t_2;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * A synced meeting record whose JSON keys are snake_case. Only session_id is required; every other
 * field has a default: title "", and null for the rest.
 */
public final class MeetingRow {
    public static final Companion companion = new Companion();
    /**
     * Only index 3 (tags) has a shared entry. childSerializers, deserialize and serialize all read
     * serializers[3], so the tags element type is defined in one place.
     */
    public static final KSerializer[] serializers = {null, null, null, new c_2(Z_2.a), null, null, null, null, null, null, null, null, null};
    public final String app;
    public final Boolean deleted;
    public final Double durationS;
    public final String language;
    public final String lastDevice;
    public final String notes;
    public final Integer notesRev;
    public final Integer rev;
    public final String retention;
    public final String sessionId;
    public final String startedAt;
    public final List tags;
    public final String title;

    @n1.c_2
    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            O_2 generatedDescriptor = new O_2("app.lanrotro.phone.core.MeetingRow", $serializer, 13);
            // The order of these calls fixes each field's index, and the deserialize switch, the
            // presence bits and the serialize indexes all rely on it. session_id is the only one
            // registered with false, matching the bit-0 check in the flag constructor.
            generatedDescriptor.m("session_id", false);
            generatedDescriptor.m("title", true);
            generatedDescriptor.m("notes", true);
            generatedDescriptor.m("tags", true);
            generatedDescriptor.m("retention", true);
            generatedDescriptor.m("started_at", true);
            generatedDescriptor.m("duration_s", true);
            generatedDescriptor.m("language", true);
            generatedDescriptor.m("app", true);
            generatedDescriptor.m("deleted", true);
            generatedDescriptor.m("rev", true);
            generatedDescriptor.m("notes_rev", true);
            generatedDescriptor.m("last_device", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializerArr = MeetingRow.serializers;
            Z_2 stringSerializer = Z_2.a;
            KSerializer serializer = a.a_2.C(stringSerializer);
            KSerializer serializer2 = a.a_2.C(serializerArr[3]);
            KSerializer serializer3 = a.a_2.C(stringSerializer);
            KSerializer serializer4 = a.a_2.C(stringSerializer);
            KSerializer serializer5 = a.a_2.C(q_2.a);
            KSerializer serializer6 = a.a_2.C(stringSerializer);
            KSerializer serializer7 = a.a_2.C(stringSerializer);
            KSerializer serializer8 = a.a_2.C(f.a);
            KSerializer serializer9 = a.a_2.C(B_2.a);
            // Thirteen entries in descriptor order. session_id and title are the two not wrapped
            // by a.a_2.C, the same two that deserialize reads with composite.l.
            return new KSerializer[]{stringSerializer, stringSerializer, serializer, serializer2, serializer3, serializer4, serializer5, serializer6, serializer7, serializer8, serializer9, a.a_2.C(B_2.a), a.a_2.C(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final MeetingRow deserialize(Decoder decoder) {
            i_2.e(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            Y1.a_2 composite = decoder.a(descriptor2);
            KSerializer[] serializerArr = MeetingRow.serializers;
            int i = 0;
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
            // Keys may arrive in any order; the loop runs until composite.s returns -1. Each case
            // records its field in i, using bit n for field n.
            while (reading) {
                int index = composite.s(descriptor2);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        sessionId = composite.l(descriptor2, 0);
                        i |= 1;
                        break;
                    case 1:
                        title = composite.l(descriptor2, 1);
                        i |= 2;
                        break;
                    case 2:
                        // The value decoded so far is passed in, so a key that repeats is decoded
                        // again with that previous value.
                        notes = (String) composite.b(descriptor2, 2, Z_2.a, notes);
                        i |= 4;
                        break;
                    case 3:
                        tags = (List) composite.b(descriptor2, 3, serializerArr[3], tags);
                        i |= 8;
                        break;
                    case 4:
                        retention = (String) composite.b(descriptor2, 4, Z_2.a, retention);
                        i |= 16;
                        break;
                    case 5:
                        startedAt = (String) composite.b(descriptor2, 5, Z_2.a, startedAt);
                        i |= 32;
                        break;
                    case 6:
                        durationS = (Double) composite.b(descriptor2, 6, q_2.a, durationS);
                        i |= 64;
                        break;
                    case 7:
                        language = (String) composite.b(descriptor2, 7, Z_2.a, language);
                        i |= 128;
                        break;
                    case 8:
                        app = (String) composite.b(descriptor2, 8, Z_2.a, app);
                        i |= 256;
                        break;
                    case 9:
                        deleted = (Boolean) composite.b(descriptor2, 9, f.a, deleted);
                        i |= 512;
                        break;
                    case 10:
                        rev = (Integer) composite.b(descriptor2, 10, B_2.a, rev);
                        i |= 1024;
                        break;
                    case 11:
                        notesRev = (Integer) composite.b(descriptor2, 11, B_2.a, notesRev);
                        i |= 2048;
                        break;
                    case 12:
                        lastDevice = (String) composite.b(descriptor2, 12, Z_2.a, lastDevice);
                        i |= 4096;
                        break;
                    // An index outside 0..12 is rejected instead of being skipped.
                    default:
                        throw new V1.c_2(index);
                }
            }
            composite.z(descriptor2);
            // Missing fields are not defaulted here; the flag constructor applies the defaults
            // from the bits left clear in i.
            return new MeetingRow(i, sessionId, title, notes, tags, retention, startedAt, durationS, language, app, deleted, rev, notesRev, lastDevice);
        }

        public final void serialize(Encoder encoder, MeetingRow meetingRow) {
            i_2.e(encoder, "encoder");
            i_2.e(meetingRow, "value");
            SerialDescriptor descriptor2 = descriptor;
            t_2 composite = encoder.a(descriptor2);
            composite.t(descriptor2, 0, meetingRow.sessionId);
            // title is left out when it equals the default "", unless composite.v(descriptor2) is
            // true. On decoding, an absent title becomes "" again, so the round trip keeps the
            // value.
            if (composite.v(descriptor2) || !i_2.a(meetingRow.title, "")) {
                composite.t(descriptor2, 1, meetingRow.title);
            }
            // Nullable fields are written only when non-null, unless composite.v(descriptor2) is
            // true. An absent key decodes back to null.
            if (composite.v(descriptor2) || meetingRow.notes != null) {
                composite.r(descriptor2, 2, Z_2.a, meetingRow.notes);
            }
            if (composite.v(descriptor2) || meetingRow.tags != null) {
                composite.r(descriptor2, 3, MeetingRow.serializers[3], meetingRow.tags);
            }
            if (composite.v(descriptor2) || meetingRow.retention != null) {
                composite.r(descriptor2, 4, Z_2.a, meetingRow.retention);
            }
            if (composite.v(descriptor2) || meetingRow.startedAt != null) {
                composite.r(descriptor2, 5, Z_2.a, meetingRow.startedAt);
            }
            if (composite.v(descriptor2) || meetingRow.durationS != null) {
                composite.r(descriptor2, 6, q_2.a, meetingRow.durationS);
            }
            if (composite.v(descriptor2) || meetingRow.language != null) {
                composite.r(descriptor2, 7, Z_2.a, meetingRow.language);
            }
            if (composite.v(descriptor2) || meetingRow.app != null) {
                composite.r(descriptor2, 8, Z_2.a, meetingRow.app);
            }
            if (composite.v(descriptor2) || meetingRow.deleted != null) {
                composite.r(descriptor2, 9, f.a, meetingRow.deleted);
            }
            if (composite.v(descriptor2) || meetingRow.rev != null) {
                composite.r(descriptor2, 10, B_2.a, meetingRow.rev);
            }
            if (composite.v(descriptor2) || meetingRow.notesRev != null) {
                composite.r(descriptor2, 11, B_2.a, meetingRow.notesRev);
            }
            if (composite.v(descriptor2) || meetingRow.lastDevice != null) {
                composite.r(descriptor2, 12, Z_2.a, meetingRow.lastDevice);
            }
            composite.u(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (MeetingRow) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }

    // Used by the serializer; bit n of i is set when field n was present in the input.
    public MeetingRow(int i, String sessionId, String title, String notes, List tags, String retention, String startedAt, Double durationS, String language, String app, Boolean deleted, Integer rev, Integer notesRev, String lastDevice) {
        // session_id must be present. Without bit 0 the constructor never returns normally,
        // because the throw always follows M_2.e.
        if (1 != (i & 1)) {
            M_2.e(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionId = sessionId;
        // Each remaining bit picks the decoded value when it is set, or the default when it is
        // clear. Example: i = 1 gives title "" and nulls for everything else.
        if ((i & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((i & 4) == 0) {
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
        String sessionId = this.sessionId;
        String startedAt = this.startedAt;
        // A null startedAt, or one for which o_2.k0 holds, skips parsing and goes straight to the
        // session-id fallback.
        if (startedAt != null && !o_2.k0(startedAt)) {
            try {
                // Attempts run from most to least specific. The first parse keeps an explicit
                // offset, and Instant.parse follows if that fails.
                return Long.valueOf(OffsetDateTime.parse(startedAt).toInstant().toEpochMilli());
            } catch (Throwable e) {
                n1.a_2.b(e);
                try {
                    return Long.valueOf(Instant.parse(startedAt).toEpochMilli());
                } catch (Throwable e2) {
                    n1.a_2.b(e2);
                    try {
                        // A timestamp with no zone is read in the device's default zone. The same
                        // text can therefore give different millis on devices set to different
                        // zones.
                        return Long.valueOf(LocalDateTime.parse(startedAt).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    } catch (Throwable e3) {
                        n1.a_2.b(e3);
                        try {
                            // 19 is the character count of yyyy-MM-ddTHH:mm:ss. This last attempt
                            // parses o_2.v0(startedAt, 19) as a local time.
                            return Long.valueOf(LocalDateTime.parse(o_2.v0(startedAt, 19)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                        } catch (Throwable e4) {
                            n1.a_2.b(e4);
                            Companion companion2 = companion;
                            companion2.getClass();
                            // This runs only after all four parses have thrown, so a malformed
                            // startedAt never escapes as an exception; the result may still be
                            // null.
                            return Companion.timeFromSessionId(sessionId);
                        }
                    }
                }
            }
        } else {
            Companion companion3 = companion;
            companion3.getClass();
            return Companion.timeFromSessionId(sessionId);
        }
    }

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
        return "MeetingRow(session_id=" + this.sessionId + ", title=" + this.title + ", notes=" + this.notes + ", tags=" + this.tags + ", retention=" + this.retention + ", started_at=" + this.startedAt + ", duration_s=" + this.durationS + ", language=" + this.language + ", app=" + this.app + ", deleted=" + this.deleted + ", rev=" + this.rev + ", notes_rev=" + this.notesRev + ", last_device=" + this.lastDevice + ")";
    }

    @Override
    public final int hashCode() {
        // The hash folds all 13 fields in declaration order with multiplier 31, and a null counts
        // as 0. It must stay in step with equals, which compares the same 13 fields. sessionId and
        // title are dereferenced without a null check.
        int hash = k_2.b(this.sessionId.hashCode() * 31, 31, this.title);
        String notes = this.notes;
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
        if (!(obj instanceof MeetingRow)) {
            return false;
        }
        MeetingRow meetingRow = (MeetingRow) obj;
        if (!i_2.a(this.sessionId, meetingRow.sessionId)) {
            return false;
        }
        if (!i_2.a(this.title, meetingRow.title)) {
            return false;
        }
        if (!i_2.a(this.notes, meetingRow.notes)) {
            return false;
        }
        if (!i_2.a(this.tags, meetingRow.tags)) {
            return false;
        }
        if (!i_2.a(this.retention, meetingRow.retention)) {
            return false;
        }
        if (!i_2.a(this.startedAt, meetingRow.startedAt)) {
            return false;
        }
        if (!i_2.a(this.durationS, meetingRow.durationS)) {
            return false;
        }
        if (!i_2.a(this.language, meetingRow.language)) {
            return false;
        }
        if (!i_2.a(this.app, meetingRow.app)) {
            return false;
        }
        if (!i_2.a(this.deleted, meetingRow.deleted)) {
            return false;
        }
        if (!i_2.a(this.rev, meetingRow.rev)) {
            return false;
        }
        if (!i_2.a(this.notesRev, meetingRow.notesRev)) {
            return false;
        }
        if (!i_2.a(this.lastDevice, meetingRow.lastDevice)) {
            return false;
        }
        return true;
    }

    public MeetingRow(String sessionId, String title, String notes, List tags, String retention, String startedAt, Double durationS, String language, String app, Boolean deleted, Integer rev, Integer notesRev, String lastDevice) {
        i_2.e(sessionId, "session_id");
        i_2.e(title, "title");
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
            return $serializer.INSTANCE;
        }

        // Reads the yyyyMMdd-HHmmss prefix of a session id; null when it is too short or does not parse.
        public static Long timeFromSessionId(String sid) {
            Object result;
            i_2.e(sid, "sid");
            // 15 is the length of yyyyMMdd-HHmmss: 8 date digits, a dash and 6 time digits.
            // Shorter ids return null before any parse is tried.
            if (sid.length() < 15) {
                return null;
            }
            try {
                // A new formatter is made per call because SimpleDateFormat is not thread-safe.
                // Locale.US keeps digit parsing independent of the device locale. The time is read
                // in the default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
                // Only the first 15 characters are parsed, so any suffix after the timestamp is
                // ignored.
                String substring = sid.substring(0, 15);
                i_2.d(substring, "substring(...)");
                Date date = simpleDateFormat.parse(substring);
                result = date != null ? Long.valueOf(date.getTime()) : null;
            } catch (Throwable e) {
                result = n1.a_2.b(e);
            }
            // A result that is an n1.k_2 yields null. Otherwise the method returns the parsed
            // millis, or null when parse returned null.
            if (result instanceof n1.k_2) {
                return null;
            }
            return (Long) result;
        }
    }

    // Copies the row; each set bit in mask keeps the original value of the matching field.
    public static MeetingRow copy(MeetingRow meetingRow, String title, String notes, Boolean deleted, Integer rev, int mask) {
        // Mask bits follow the serializer's field bits: 2 is title, 4 is notes, 512 is deleted and
        // 1024 is rev. Example: mask 6 keeps title and notes and takes deleted and rev from the
        // arguments.
        if ((mask & 2) != 0) {
            title = meetingRow.title;
        }
        String newTitle = title;
        String newNotes = (mask & 4) != 0 ? meetingRow.notes : notes;
        Boolean newDeleted = (mask & 512) != 0 ? meetingRow.deleted : deleted;
        Integer newRev = (mask & 1024) != 0 ? meetingRow.rev : rev;
        String sessionId = meetingRow.sessionId;
        i_2.e(sessionId, "session_id");
        i_2.e(newTitle, "title");
        // Every other field is always carried over from the original row.
        return new MeetingRow(sessionId, newTitle, newNotes, meetingRow.tags, meetingRow.retention, meetingRow.startedAt, meetingRow.durationS, meetingRow.language, meetingRow.app, newDeleted, newRev, meetingRow.notesRev, meetingRow.lastDevice);
    }
}
