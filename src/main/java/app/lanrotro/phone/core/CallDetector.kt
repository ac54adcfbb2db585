package app.lanrotro.phone.core

import android.content.Intent
import android.os.Build
import app.lanrotro.phone.LanrotroApp
import app.lanrotro.phone.core.`ServerApi$ManifestItem` as ManifestItem
import app.lanrotro.phone.core.`ServerApi$PushResult` as PushResult
import app.service.tasks.AppLog
import app.service.tasks.HttpStatusException
import app.service.tasks.JsonConfig
import app.service.tasks.ProcessRecord
import app.service.tasks.ServerApi
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.serializer

/**
 * The sync engine: the account's meetings by session id, mirrored in [CallWatcher]'s
 * meetings.json and docs/, pulled from and pushed to the server by [refresh].
 */
class CallDetector(private val app: LanrotroApp) {
    @JvmField val watcher: CallWatcher = app.callWatch
    val api: ServerApi = app.api
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val device: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmField val meetings = MutableStateFlow(watcher.loadMeetings())
    /** The revision each locally edited meeting had when its first unpushed edit was made. */
    @JvmField val dirtyRevisions: LinkedHashMap<String, Int> = watcher.loadDirty()
    @JvmField var saveJob: Job? = null

    val features = MutableStateFlow<Features?>(null)
    val syncing = MutableStateFlow(false)
    val refreshing = MutableStateFlow(false)
    val syncError = MutableStateFlow<String?>(null)
    /** "syncing", "synced", "offline" or "error", shown in the library's header. */
    val syncState = MutableStateFlow(if (watcher.isSignedIn) "synced" else "offline")
    val pipeline = MutableStateFlow(ProcessRecord(null, 0, "", false, null, 0L, 0.0, ""))
    /** Set when the server no longer knows this device's token; the view model then shows sign-in. */
    @JvmField val signedOut = MutableStateFlow(false)

    private val syncLock = Mutex()

    /** Redeems the e-mailed code, stores the device token and the account, then syncs. */
    suspend fun signIn(email: String, code: String) {
        val redeemed = api.redeemCode(email, code, device)
        watcher.setDeviceToken(redeemed.token)
        watcher.setAccountEmail(redeemed.email ?: email)
        watcher.setSignedIn(true)
        syncState.value = "syncing"
        scope.launch { refresh() }
    }

    /** Pushes local edits, pulls the server's changes and content, and refreshes the features. */
    suspend fun refresh() {
        if (!watcher.isSignedIn) return
        syncLock.withLock {
            refreshing.value = true
            syncing.value = true
            syncState.value = "syncing"
            try {
                push()
                pull()
                syncManifest()
                features.value = api.fetchMe().also { watcher.saveFeatures(it) }
                watcher.setLastSyncAt(System.currentTimeMillis())
                syncError.value = null
                syncState.value = "synced"
            } catch (e: Exception) {
                AppLog.INSTANCE.log("sync failed: ${e.message}")
                syncError.value = e.message ?: e.javaClass.simpleName
                syncState.value = if (e is IOException) "offline" else "error"
                if (e is HttpStatusException && e.code == 401) {
                    // Signed out elsewhere (or the token was revoked): forget the dead token.
                    watcher.setDeviceToken(null)
                    watcher.setSignedIn(false)
                    signedOut.value = true
                }
            } finally {
                syncing.value = false
                refreshing.value = false
            }
        }
    }

    /** Sends every meeting edited here since the last push; a conflict keeps the server's copy. */
    private suspend fun push() {
        if (dirtyRevisions.isEmpty()) return
        val rows = dirtyRevisions.keys.mapNotNull { meetings.value[it] }
        val answer = api.pushSync(
            rows.map { JsonConfig.json.encodeToJsonElement(serializer<MeetingRow>(), it) }, device
        )
        var current = meetings.value
        for (result in answer.results.orEmpty().filterIsInstance<PushResult>()) {
            val row = current[result.sessionId] ?: continue
            if (result.conflict != true) {
                current = current + (row.sessionId to MeetingRow.copy(row, null, null, null, result.rev, 518))
            }
            dirtyRevisions.remove(result.sessionId)
        }
        dirtyRevisions.keys.retainAll(current.keys)
        meetings.value = current
        watcher.saveDirty(dirtyRevisions)
        watcher.saveMeetings(current)
    }

    /** Pulls the meetings changed on the server since the stored cursor. */
    private suspend fun pull() {
        var cursor = watcher.cursor
        do {
            val changes = api.fetchChanges(cursor)
            val rows = changes.meetings.orEmpty().filterIsInstance<MeetingRow>()
            if (rows.isNotEmpty()) {
                meetings.value = meetings.value + rows.filter { it.sessionId !in dirtyRevisions }.associateBy { it.sessionId }
                watcher.saveMeetings(meetings.value)
            }
            cursor = changes.rev ?: cursor
            watcher.prefs.edit().putInt("cursor", cursor).apply()
        } while (changes.more == true)
    }

    /** Fetches each content document whose size differs from the local copy. */
    private suspend fun syncManifest() {
        for (item in api.fetchManifest().items.orEmpty().filterIsInstance<ManifestItem>()) {
            val local = watcher.readDoc(item.sessionId, item.kind)
            if (local != null && local.toByteArray().size == item.bytes) continue
            val body = api.fetchDoc(item.sessionId, item.kind).body ?: continue
            watcher.writeDoc(item.sessionId, item.kind, body)
        }
    }

    /** Title of a meeting as the server has it now, or null when it can't be had. */
    suspend fun fetchTitle(sessionId: String): String? = runCatching {
        refresh()
        meetings.value[sessionId]?.title
    }.getOrNull()

    /** Stops the recording that is running, through the recording service. */
    fun stopRecording() {
        RecordingService.startServiceSafely(app, Intent(app, RecordingService::class.java).setAction("app.lanrotro.phone.STOP"))
    }

    /** Redeems a comp code for this account: the plan it gives, or the server's refusal. */
    suspend fun redeemComp(code: String): String = try {
        val result = api.redeemComp(code)
        features.value = api.fetchMe()
        "${result.plan ?: "Plan"} until ${result.until ?: "further notice"}"
    } catch (e: HttpStatusException) {
        e.message ?: "refused"
    }

    // ---- Processing a recording: upload, transcription, the new meeting ----

    /**
     * Takes a kept recording through the steps shown in [pipeline]: 0 saved, 1 uploading, 2
     * transcribing, 3 syncing, 4 ready. A failure keeps the step it stopped at, marks it failed and
     * leaves the recording on the phone for "Try again"; the audio goes once the server has
     * transcribed it.
     */
    suspend fun processRecording(recording: PendingRecording) {
        val recorder = app.recorder
        fun step(stage: Int, note: String) {
            pipeline.value = ProcessRecord(recording.id, stage, note, false, null, System.currentTimeMillis(), recording.duration, recording.title)
        }
        step(0, "Saved on this phone")
        try {
            step(1, "Uploading to your server")
            recorder.uploadRecording(recording) { done ->
                pipeline.value = ProcessRecord.copy(pipeline.value, 0, "Uploading ${(done * 100).toInt()}%", false, null, 2 or 8 or 16)
            }
            step(2, "Transcribing on the server")
            // Two tracks already tell the speakers apart; one track from the room needs diarization.
            val doc = api.transcribe(recording.id, watcher.retention, recording.systemFileName == null)
            watcher.writeDoc(recording.id, "transcript.json", JsonConfig.json.encodeToString(serializer<TranscriptDoc>(), doc))
            recorder.discard(recording)
            step(3, "Syncing to your account")
            refresh()
            // The server has the meeting by now: it comes with the next sync that gets through.
            syncError.value?.let { throw HttpStatusException("Transcribed on your server, but this phone could not sync it yet ($it).", 0) }
            nameMeeting(recording)
            step(4, "Ready to open")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            AppLog.INSTANCE.log("processing ${recording.id} failed: ${e.message}")
            // A server that can't be reached gets the screen's own words: the recording is safe here.
            val error = if (e is HttpStatusException) e.message else null
            pipeline.value = ProcessRecord.copy(pipeline.value, 0, "", true, error, 2 or 4)
        }
    }

    /**
     * A meeting the server made without a title takes the recording's, and a call's meeting the
     * recording's source ("call"), as a local edit pushed at once.
     */
    private suspend fun nameMeeting(recording: PendingRecording) {
        val row = meetings.value[recording.id] ?: return
        val title = if (row.title.isNullOrBlank() && recording.title.isNotBlank()) recording.title else row.title ?: ""
        if (title == (row.title ?: "") && row.app == recording.app) return
        meetings.value = meetings.value + (row.sessionId to MeetingRow(
            row.sessionId, title, row.notes, row.tags, row.retention, row.startedAt, row.durationS,
            row.language, recording.app, row.deleted, row.rev, row.notesRev, row.lastDevice,
        ))
        dirtyRevisions.putIfAbsent(row.sessionId, row.rev ?: 0)
        watcher.saveDirty(dirtyRevisions)
        watcher.saveMeetings(meetings.value)
        refresh()
    }
}
