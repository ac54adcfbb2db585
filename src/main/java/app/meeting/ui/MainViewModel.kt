/*
 * Holds the phone app's Compose UI state and keeps it in step with the app's detector, recorder
 * and callWatch objects. The init block starts coroutines that copy each detector and recorder
 * flow into observable fields. Every change to the meetings map rebuilds the day-grouped library
 * list through refreshMeetingGroups. Opening a meeting resets the detail fields and loads its
 * transcript and summary documents, parsing markdown lines when no JSON document decodes. The
 * local search filter and the remote search job share the query, and many user actions are handed
 * to runner objects built with this model and a number.
 */
package app.meeting.ui

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lanrotro.phone.LanrotroApp
import app.lanrotro.phone.core.MeetingRow
import app.lanrotro.phone.core.SearchMeeting
import app.lanrotro.phone.core.RecordingService
import app.lanrotro.phone.core.TranscriptDoc
import app.lanrotro.phone.core.TranscriptSegment
import app.service.tasks.JsonConfig
import kotlinx.coroutines.Job
import lambdas.ViewModelActionRunner
import lambdas.ViewModelCallbacks
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.sin

/** UI state for the phone app: navigation, the day-grouped library list,
 *  the meeting detail state, and the recording / processing flags. */
class MainViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The cast throws ClassCastException if the Application is not a LanrotroApp; every other
     * member reaches the detector, recorder and callWatch through this field.
     */
    @JvmField val lanrotroApp = app as LanrotroApp

    /**
     * Starts on the library when callWatch already reports a signed-in user, otherwise on sign-in;
     * exposed as a State object as well as through the screen delegate below.
     */
    val screenState = mutableStateOf(if (lanrotroApp.callWatch.isSignedIn) Screen.Library else Screen.SignIn)
    var screen by screenState
    var detailTab by mutableStateOf(DetailTab.Transcript)

    /**
     * Seeded from the current sync state so the field has a value before the collector started in
     * init delivers one.
     */
    var syncState by mutableStateOf(lanrotroApp.detector.syncState.value)
    var isSyncing by mutableStateOf(false)
    var isRefreshing by mutableStateOf(false)

    var lastError by mutableStateOf<String?>(null)

    var searchQuery by mutableStateOf("")
    var meetingGroupsState by mutableStateOf<List<DayGroup>>(emptyList())
    var selectedMeeting by mutableStateOf<MeetingRow?>(null)

    var searchResults by mutableStateOf<List<SearchMeeting>?>(null)
    var isSearching by mutableStateOf(false)
    /**
     * Kept so updateSearchQuery can cancel the previous remote search before launching another.
     */
    var searchJob: Job? = null

    // Number of library meetings before the search filter is applied.
    var meetingCount by mutableStateOf(0)

    // Lowercased transcript markdown per session, loaded lazily for search.
    private val transcriptCache = HashMap<String, String>()

    // Detail-screen state
    var transcriptDoc by mutableStateOf<TranscriptDoc?>(null)
    var transcriptMarkdown by mutableStateOf<String?>(null)
    var summaryMarkdown by mutableStateOf<String?>(null)
    var transcriptSegments by mutableStateOf<List<TranscriptSegment>>(emptyList())
    var meetingTitle by mutableStateOf("")
    // The notes editor's text for the open meeting.
    var notes by mutableStateOf("")
    var isFetching by mutableStateOf(false)
    var selectedSegment by mutableStateOf<TranscriptSegment?>(null)
    /**
     * 64 bars at a low baseline until the recorder emits levels; each levels emission replaces the
     * whole list.
     */
    var waveform by mutableStateOf(List(64) { 0.08f })

    var errorMessage by mutableStateOf<String?>(null)
    /**
     * Set both by the recorder's uploadingId flow and directly by resumePendingRecording.
     */
    var processingId by mutableStateOf<String?>(null)

    var serverCheckReport by mutableStateOf("")

    init {
        // Builds the list immediately from the current snapshot, before any collector below has
        // run.
        refreshMeetingGroups()
        viewModelScope.launch {
            lanrotroApp.detector.meetings.collect { refreshMeetingGroups() }
        }
        viewModelScope.launch {
            lanrotroApp.detector.syncing.collect { isSyncing = it }
        }
        viewModelScope.launch {
            lanrotroApp.detector.refreshing.collect { isRefreshing = it }
        }
        viewModelScope.launch {
            lanrotroApp.detector.syncError.collect { lastError = it }
        }
        viewModelScope.launch {
            lanrotroApp.detector.syncState.collect { syncState = it }
        }
        viewModelScope.launch {
            // Signed-out events are handled by a StateObserver bound to this model.
            lanrotroApp.detector.signedOut.collect(StateObserver(this@MainViewModel, 3))
        }
        viewModelScope.launch {
            lanrotroApp.recorder.levels.collect { waveform = it }
        }
        viewModelScope.launch {
            lanrotroApp.recorder.uploadingId.collect { processingId = it }
        }
        // The processing steps: at "Ready to open" the Processing screen opens the new meeting.
        viewModelScope.launch {
            lanrotroApp.detector.pipeline.collect(StateObserver(this@MainViewModel, 4))
        }
        // A startup refresh is requested only when signed in; otherwise nothing is fetched and the
        // sign-in screen shows.
        if (lanrotroApp.callWatch.isSignedIn) {
            viewModelScope.launch { lanrotroApp.detector.refresh() }
        }
    }

    /**
     * Resets title, notes and the highlighted segment before loading, so values from the
     * previously opened meeting do not carry over; the title job runs in a coroutine after the
     * synchronous transcript load.
     */
    fun openMeeting(row: MeetingRow) {
        selectedMeeting = row
        detailTab = DetailTab.Transcript
        screen = Screen.Meeting
        meetingTitle = row.title ?: ""
        notes = row.notes ?: ""
        selectedSegment = null
        loadTranscript(row.sessionId)
        viewModelScope.launch {
            LoadTitleJob(this@MainViewModel, row).run()
        }
    }

    /**
     * Reads the documents on the caller's thread; a transcript.json that fails to decode gives
     * null instead of throwing, which sends control to the markdown parser.
     */
    fun loadTranscript(sessionId: String) {
        // Prefer `transcript.json`; fall back to parsing `transcript.md`.
        val doc = lanrotroApp.callWatch.readDoc(sessionId, "transcript.json")
            ?.let { runCatching { JsonConfig.json.decodeFromString(serializer<TranscriptDoc>(), it) }.getOrNull() }
        transcriptDoc = doc
        transcriptMarkdown = lanrotroApp.callWatch.readDoc(sessionId, "transcript.md")
        summaryMarkdown = lanrotroApp.callWatch.readDoc(sessionId, "summary.md")
        // Drop the cached transcript text for this meeting so transcript
        // search re-reads fresh content.
        transcriptCache.remove(sessionId)
        // Segments come from the decoded document when present, else from parsing the markdown,
        // else an empty list when neither file exists.
        transcriptSegments = transcriptDoc?.segments as List<TranscriptSegment>?
            ?: transcriptMarkdown?.let { markdown ->
                // Fallback parser for "- `[time]` **speaker:** text" lines.
                val parsed = ArrayList<TranscriptSegment>()
                for (line in markdown.split(*charArrayOf())) {
                    // For a line like - `[1:05]` **A:** hello, timeEnd points at the closing
                    // bracket, the speaker lies between the ** after it and the next :**, and the
                    // text follows that marker; lines missing any marker are skipped.
                    if (!line.startsWith("- `[")) continue
                    val timeEnd = line.indexOf("]`")
                    if (timeEnd < 0) continue
                    val speakerMarker = line.indexOf("**", timeEnd)
                    if (speakerMarker < 0) continue
                    val speakerStart = speakerMarker + 2
                    val speakerEnd = line.indexOf(":**", speakerStart)
                    if (speakerEnd < 0) continue
                    // Index 4 skips the opening dash, space, backtick and bracket; non-numeric
                    // parts are dropped, and only exactly two numbers count as minutes and
                    // seconds, so 1.0 and 5.0 give a start of 65.0, while any other count starts
                    // at 0.0.
                    val parts = line.substring(4, timeEnd)
                        .split(*charArrayOf())
                        .mapNotNull { it.toDoubleOrNull() }
                    val start = if (parts.size == 2) parts[0] * 60 + parts[1] else 0.0
                    val speaker = line.substring(speakerStart, speakerEnd)
                    // speakerEnd + 3 skips the three characters of the :** marker.
                    var text = line.substring(speakerEnd + 3).trim()
                    val hasMarker = text.startsWith("")
                    if (hasMarker) {
                        text = text.removePrefix("").trim()
                    }
                    parsed.add(TranscriptSegment(speaker, start, text, hasMarker))
                }
                parsed
            }.orEmpty()
        // Refresh the open meeting's row from the latest library snapshot.
        lanrotroApp.detector.meetings.value[sessionId]?.let { updated ->
            if (selectedMeeting?.sessionId == sessionId) {
                selectedMeeting = updated
            }
        }
    }

    /** Rebuilds the day-grouped library list, applying the current search query. */
    fun refreshMeetingGroups() {
        // Rows whose deleted flag is null or false are kept; only an explicit true hides a
        // meeting.
        val activeRows = lanrotroApp.detector.meetings.value.values.filter { it.deleted != true }

        // Annotate with start time and sort.
        val annotated = activeRows
            .map { it to (it.startedAtMillis ?: 0L) }
            .sortedWith(DescendingTimeComparator())
        // Counts all non-deleted meetings, not the ones left after filtering.
        meetingCount = annotated.size

        // Apply the search filter — match by name, title, or transcript content.
        val q = searchQuery.trim().lowercase()

        val filtered = if (q.isEmpty()) annotated
        else annotated.filter { (row, _) ->
            row.sessionId.lowercase().contains(q)
                || (row.title ?: "").lowercase().contains(q)
                || (if (q.length < 3) false else {
                    val md = transcriptCache.getOrPut(row.sessionId) {
                        (lanrotroApp.callWatch.readDoc(row.sessionId, "transcript.md") ?: "")
                            .lowercase()
                    }
                    md.contains(q)
                })
        }

        val formatDate = DateTimeFormatter.ofPattern("", Locale.getDefault())
        val zoneId = ZoneId.systemDefault()
        val today = LocalDate.now(zoneId)
        // groupBy keeps insertion order, so days appear in the order of the sort above and rows
        // stay sorted within each day.
        val bucketed = filtered.groupBy { (_, tick) ->
            Instant.ofEpochMilli(tick).atZone(zoneId).toLocalDate()
        }

        meetingGroupsState = bucketed.entries
            .map { (date, pairs) ->
                val label = when (date) {
                    // Relative labels use the same system zone as the bucketing, so a meeting late
                    // in the evening lands in the right day.
                    today -> "Today"
                    today.minusDays(1) -> "Yesterday"
                    else -> date.format(formatDate)
                }
                // The group key is LocalDate.toString, the ISO yyyy-MM-dd form.
                DayGroup(
                    date.toString(),
                    label,
                    pairs.map { (row, _) -> row },
                )
            }
    }

    /** Re-process the first pending recording that has recorded audio. */
    fun resumePendingRecording() {
        // Recordings with zero duration are skipped; with none eligible the function returns
        // without changing the screen.
        val pending = lanrotroApp.recorder.pendingRecordings.value
            .firstOrNull { it.duration > 0.0 } ?: return
        processingId = pending.id
        screen = Screen.Processing
        RecordingService.requestProcess(getApplication(), pending.id)
    }

    /**
     * The local filter reruns on every keystroke; the remote search restarts only for a signed-in
     * user, and shorter or signed-out queries clear searchResults back to null.
     */
    fun updateSearchQuery(q: String) {
        searchQuery = q
        refreshMeetingGroups()
        searchJob?.cancel()
        val query = searchQuery.trim()
        // Only searches once at least 3 characters are typed.
        val hasFolder = lanrotroApp.callWatch.isSignedIn
        if (hasFolder && query.length >= 3) {
            isSearching = true
            searchJob = viewModelScope.launch {
                searchRunner(this@MainViewModel, query)
            }
        } else {
            searchResults = null
            isSearching = false
        }
    }

    /**
     * The header sizes follow from the samples: chunk size 64036 is 36 header bytes plus 64000
     * data bytes, byte rate 32000 is 16000 samples times 2 bytes, and block align is 2.
     */
    fun writeTestTone(wavPath: String, frequencyHz: Double): File {
        // Two seconds of 16 kHz mono 16-bit PCM sine tone, written as a WAV file to the cache dir.
        val bytes = ByteArray(64000)
        for (i in 0 until 32000) {
            // Amplitude 8000 stays inside the signed 16-bit range; each sample is stored low byte
            // first, so 300 (0x12C) becomes 0x2C then 0x01, and negative values keep their
            // two's-complement bytes.
            val value = (sin(i.toDouble() / 16000 * 2 * Math.PI * frequencyHz) * 8000).toInt()
            bytes[i * 2] = (value and 0xFF).toByte()
            bytes[i * 2 + 1] = ((value shr 8) and 0xFF).toByte()
        }
        // The file goes in the app cache directory under wavPath and replaces any existing file.
        val file = File(getApplication<Application>().cacheDir, wavPath)
        DataOutputStream(file.outputStream()).use { out ->
            out.writeBytes("RIFF")
            writeIntLE(out, 64036)
            out.writeBytes("")
            writeIntLE(out, 16)
            // Audio format 1 is PCM, followed by one channel.
            writeShortLE(out, 1); writeShortLE(out, 1)
            writeIntLE(out, 16000)
            writeIntLE(out, 32000)
            writeShortLE(out, 2); writeShortLE(out, 16)
            out.writeBytes("data")
            writeIntLE(out, 64000)
            out.write(bytes)
        }
        return file
    }

    // Writes the low byte followed by a zero byte.
    @Throws(IOException::class)
    private fun writeShortLE(out: DataOutputStream, value: Int) {
        out.write(value and 0xFF)
        out.write(0)
    }

    @Throws(IOException::class)
    private fun writeIntLE(out: DataOutputStream, value: Int) {
        // Writes the four bytes least significant first, so 16000 (0x3E80) becomes 0x80, 0x3E,
        // 0x00, 0x00.
        out.write(value and 0xFF)
        out.write((value shr 8) and 0xFF)
        out.write((value shr 16) and 0xFF)
        out.write((value shr 24) and 0xFF)
    }

    // The sign-in steps: the address typed, whether a code was sent, the busy flag and the error.
    var email by mutableStateOf("")
    var codeSent by mutableStateOf(false)
    var authBusy by mutableStateOf(false)
    var authError by mutableStateOf<String?>(null)

    /**
     * Aliases read the same state as summaryMarkdown and waveform.
     */
    val selectedSummary get() = summaryMarkdown
    val levels get() = waveform

    fun show(target: Screen) {
        screen = target
    }

    fun refresh() {
        viewModelScope.launch { lanrotroApp.detector.refresh() }
    }

    /**
     * Each of these actions is carried out by the runner invoked with this model and the given
     * number.
     */
    fun sendCode() = ViewModelActionRunner(this, 12)()
    fun signIn(code: String) = SubmitCode(this, mutableStateOf(code), 0).invoke()
    fun signOut() = ViewModelActionRunner(this, 3)()
    fun checkServer() = ViewModelActionRunner(this, 5)()
    fun testUpload() = ViewModelActionRunner(this, 10)()
    fun testBothSides() = ViewModelActionRunner(this, 13)()
    fun togglePause() = ViewModelActionRunner(this, 7)()
    fun stop() = ViewModelActionRunner(this, 8)()
    fun copySelected() = ViewModelActionRunner(this, 11)()
    fun saveNotes(text: String) = ViewModelCallbacks(this, 3).invoke(text)
    /**
     * Behaves exactly like resumePendingRecording.
     */
    fun retry() = resumePendingRecording()
    fun deleteMeeting() = ViewModelActionRunner(this, -1)()
    fun submitTitle(title: String) = SubmitAction(this, mutableStateOf(title), mutableStateOf(false), 1).invoke()

    /**
     * The row becomes selectedMeeting before the title is submitted, which also changes the
     * selection the detail screen shows.
     */
    fun rename(row: MeetingRow, title: String) {
        selectedMeeting = row
        submitTitle(title)
    }

    fun delete(row: MeetingRow) {
        selectedMeeting = row
        deleteMeeting()
    }

    fun redeem(code: String, onResult: (String) -> Unit) {
        // The code is trimmed first, and the work runs in viewModelScope, so it is cancelled when
        // the model is cleared.
        viewModelScope.launch { queryResultDelivery(onResult, this@MainViewModel, code.trim()) }
    }

    fun openSearchResult(meeting: SearchMeeting) {
        // Opens the hit only if its session is still in the local meetings map; otherwise nothing
        // happens.
        lanrotroApp.detector.meetings.value[meeting.sessionId]?.let { openMeeting(it) }
    }

    fun setCallMode(mode: String) = AutoRecordHandler(this, {}, mutableStateOf(mode)).invoke(mode)
    /**
     * Each setter wraps its value in a fresh state object and passes a different number to
     * PreferenceSaver.
     */
    fun setAutoSpeakerphone(on: Boolean) = PreferenceSaver(this, mutableStateOf(on), 0).invoke(on)
    fun setRetention(retention: String) = PreferenceSaver(this, mutableStateOf(retention), 1).invoke(retention)
    fun setServer(server: String) = PreferenceSaver(this, mutableStateOf(server), 2).invoke(server)
}
