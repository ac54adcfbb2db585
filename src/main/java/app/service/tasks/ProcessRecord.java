package app.service.tasks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Processing state of one recording: its stage, note and any error.
 */
public final class ProcessRecord {
    /**
     * note and title must be non-null; sessionId and error may be null.
     */
    public ProcessRecord(String sessionId, int stage, String note, boolean failed, String error, long startedAt, double duration, String title) {
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(title, "title");
        this.sessionId = sessionId;
        this.stage = stage;
        this.note = note;
        this.failed = failed;
        this.error = error;
        this.startedAt = startedAt;
        this.duration = duration;
        this.title = title;
    }

    public final String sessionId;
    public final int stage;
    public final String note;
    public final boolean failed;
    public final String error;
    public final long startedAt;
    public final double duration;
    public final String title;

    /**
     * A set mask bit keeps the old value instead of the argument: 2 stage, 4 note, 8 failed, 16
     * error. E.g. mask 20 keeps note and error, and takes newStage and newFailed. sessionId,
     * startedAt, duration and title are always copied.
     */
    public static ProcessRecord copy(ProcessRecord processRecord, int newStage, String newNote, boolean newFailed, String newError, int mask) {
        String id = processRecord.sessionId;
        if ((mask & 2) != 0) {
            newStage = processRecord.stage;
        }
        int stage = newStage;
        String note = (mask & 4) != 0 ? processRecord.note : newNote;
        boolean failed = (mask & 8) != 0 ? processRecord.failed : newFailed;
        String error = (mask & 16) != 0 ? processRecord.error : newError;
        var startedAt = processRecord.startedAt;
        double duration = processRecord.duration;
        String title = processRecord.title;
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(title, "title");
        return new ProcessRecord(id, stage, note, failed, error, startedAt, duration, title);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessRecord)) {
            return false;
        }
        ProcessRecord process = (ProcessRecord) other;
        // Double.compare makes a NaN duration equal to itself and tells 0.0 from -0.0, matching
        // Double.hashCode below.
        return Intrinsics.areEqual(this.sessionId, process.sessionId) && this.stage == process.stage && Intrinsics.areEqual(this.note, process.note) && this.failed == process.failed && Intrinsics.areEqual(this.error, process.error) && this.startedAt == process.startedAt && Double.compare(this.duration, process.duration) == 0 && Intrinsics.areEqual(this.title, process.title);
    }

    /**
     * A new field must be added to equals, hashCode and toString together; a null sessionId or
     * error hashes as 0.
     */
    public final int hashCode() {
        String sessionId = this.sessionId;
        int result = (sessionId == null ? 0 : sessionId.hashCode()) * 31;
        result = (Integer.hashCode(this.stage) + result) * 31;
        result = (result + this.note.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.failed)) * 31;
        String error = this.error;
        result = (result + (error != null ? error.hashCode() : 0)) * 31;
        result = (Long.hashCode(this.startedAt) + result) * 31;
        result = (Double.hashCode(this.duration) + result) * 31;
        return this.title.hashCode() + result;
    }

    public final String toString() {
        // Output begins "Proc(sessionId=", e.g. "Proc(sessionId=null, stage=2, ...)".
        StringBuilder sb = new StringBuilder("Proc(sessionId=");
        sb.append(this.sessionId);
        sb.append(", stage=");
        sb.append(this.stage);
        sb.append(", note=");
        sb.append(this.note);
        sb.append(", failed=");
        sb.append(this.failed);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", startedAt=");
        sb.append(this.startedAt);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(")");
        return sb.toString();
    }
}
