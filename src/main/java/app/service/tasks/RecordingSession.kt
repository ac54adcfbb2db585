package app.service.tasks

import app.lanrotro.phone.LanrotroApp
import app.lanrotro.phone.core.PendingRecording
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer
import app.lanrotro.phone.core.CallWatcher

/**
 * The recorder and the upload queue: what is being captured now, and the recordings kept on
 * this phone (pending.json under the recordings folder) until the server has them.
 */
class RecordingSession(private val app: LanrotroApp) {
    val recordingsDir: File = app.callWatch.recordingsDir
    private val queueFile = File(recordingsDir, "pending.json")
    private val queueSerializer = ListSerializer(serializer<PendingRecording>())

    val pendingRecordings = MutableStateFlow(loadQueue())
    val isRecording = MutableStateFlow(false)
    val isPaused = MutableStateFlow(false)
    val elapsedSeconds = MutableStateFlow(0.0)
    val bytesWritten = MutableStateFlow(0L)
    val levels = MutableStateFlow(List(64) { 0.08f })
    val statusLine = MutableStateFlow("")
    val startError = MutableStateFlow<String?>(null)
    val currentRecording = MutableStateFlow<PendingRecording?>(null)
    val finishedRecording = MutableStateFlow<PendingRecording?>(null)
    val callAudio = MutableStateFlow(CaptureMode.MIC)
    val callerHeard = MutableStateFlow(false)
    val uploadingId = MutableStateFlow<String?>(null)
    val uploadProgress = MutableStateFlow(0.0)
    val uploadStatus = MutableStateFlow("")

    /** Queues finished audio files (the mic track and an optional system track) for upload. */
    fun startRecording(mic: File, system: File?, title: String): PendingRecording {
        val id = newSessionId()
        val micFile = File(recordingsDir, "$id.wav").also { mic.copyTo(it, overwrite = true) }
        val systemFile = system?.let { File(recordingsDir, "$id-system.wav").also { f -> it.copyTo(f, overwrite = true) } }
        val recording = PendingRecording(
            id, title, System.currentTimeMillis(), wavSeconds(micFile), micFile.name, systemFile?.name, "", 0
        )
        enqueue(recording)
        return recording
    }

    fun enqueue(recording: PendingRecording) {
        pendingRecordings.value = pendingRecordings.value.filter { it.id != recording.id } + recording
        save()
    }

    fun remove(id: String) {
        pendingRecordings.value = pendingRecordings.value.filter { it.id != id }
        save()
    }

    fun save() = CallWatcher.writeAtomically(queueFile, JsonConfig.json.encodeToString(queueSerializer, pendingRecordings.value))

    private fun loadQueue(): List<PendingRecording> =
        runCatching { JsonConfig.json.decodeFromString(queueSerializer, queueFile.readText()) }.getOrDefault(emptyList())

    companion object {
        /** Session ids start with the local start time, yyyyMMdd-HHmmss, as the server expects. */
        fun newSessionId(): String =
            java.text.SimpleDateFormat("yyyyMMdd-HHmmss", java.util.Locale.US).format(java.util.Date()) +
                "-" + UUID.randomUUID().toString().take(6)

        /** Seconds of 16-bit PCM audio in a WAV file, from its size and its header's byte rate. */
        fun wavSeconds(file: File): Double {
            if (file.length() <= 44) return 0.0
            val header = file.inputStream().use { it.readNBytes(44) }
            val byteRate = java.nio.ByteBuffer.wrap(header, 28, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int
            return if (byteRate > 0) (file.length() - 44).toDouble() / byteRate else 0.0
        }
    }
}
