package app.service.tasks;

/** What the recorder is actually tapping. */
public enum CaptureMode {
    /**
     * Constructor order is label, capturesCall, description; only SPLIT and MIXED set
     * capturesCall.
     */
    SPLIT("Both sides · separate tracks", true,
            "Your side and the caller are recorded as two tracks, so the transcript names who said what."),
    MIXED("Both sides of the call", true,
            "This phone gives lanrotro the call's own audio, so both sides are recorded without the speaker."),
    /**
     * capturesCall is false here even though the caller is heard: their voice reaches the
     * microphone from the speaker, not from the call's own audio.
     */
    MIC_SPEAKER("Your mic + speakerphone", false,
            "This phone does not hand the call's audio to apps, so lanrotro records the microphone with the call on speaker — that is how the other side is heard."),
    MIC("Microphone", false,
            "The microphone picks up the room. On a call, only your side is captured unless it is on speaker.");

    public final String label;
    /** Whether the call's own audio is captured rather than only the microphone. */
    public final boolean capturesCall;
    public final String description;

    CaptureMode(String label, boolean capturesCall, String description) {
        this.label = label;
        this.capturesCall = capturesCall;
        this.description = description;
    }
}
