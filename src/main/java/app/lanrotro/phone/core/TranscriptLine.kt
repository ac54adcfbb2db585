package app.lanrotro.phone.core

/** Turns a transcript segment into its transcript.md line: "- `[mm:ss]` **speaker:** text". */
class TranscriptLine(private val kind: Int) : (TranscriptSegment) -> CharSequence {
    override fun invoke(segment: TranscriptSegment): CharSequence {
        val seconds = segment.start.toInt()
        return "- `[%02d:%02d]` **%s:** %s".format(seconds / 60, seconds % 60, segment.speaker, segment.text)
    }
}
