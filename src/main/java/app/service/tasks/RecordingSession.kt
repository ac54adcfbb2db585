package app.service.tasks

import app.lanrotro.phone.LanrotroApp
import app.lanrotro.phone.core.PendingRecording
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer
import app.lanrotro.phone.core.CallWatcher
import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.RandomAccessFile
import kotlin.math.log10
import kotlin.math.sqrt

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

    @Volatile private var capture: RecorderSession? = null
    /** What the status line says the capture is. */
    @Volatile private var sourceLine = "Microphone · 16 kHz mono"
    /** Set while call audio has not yet carried any sound: the microphone takes over if it stays so. */
    @Volatile private var fallbackPending = false
    private val speaker = SpeakerSwitch(app)

    /**
     * Opens the microphone (16 kHz mono 16-bit PCM) and starts capturing into a new WAV file under
     * the recordings folder; null, with [startError] set, when the microphone can't be had. A
     * recording with [source] "call" records the call's own audio where the phone hands it over to
     * this app (it holds CAPTURE_AUDIO_OUTPUT), else the microphone with the call on the speaker
     * when "autoSpeakerphone" is on; [callAudio] says which.
     */
    fun start(title: String, source: String): PendingRecording? {
        if (isRecording.value) return currentRecording.value
        startError.value = null
        finishedRecording.value = null
        val id = newSessionId()
        val file = File(recordingsDir, "$id.wav")
        val handsOver = source == "call" &&
            app.checkSelfPermission(Manifest.permission.CAPTURE_AUDIO_OUTPUT) == PackageManager.PERMISSION_GRANTED
        val callRecord = if (handsOver) openCapture(MediaRecorder.AudioSource.VOICE_CALL) else null
        if (handsOver && callRecord == null) {
            AppLog.INSTANCE.log("capture: the call's audio could not be opened (${startError.value}), recording the microphone")
            startError.value = null
        }
        val record = callRecord ?: openCapture(MediaRecorder.AudioSource.MIC) ?: return null
        val out = try {
            RandomAccessFile(file, "rw").also { it.setLength(0); it.write(wavHeader(0)) }
        } catch (e: Exception) {
            runCatching { record.stop() }
            record.release()
            startError.value = "The recording could not be saved (${e.message})."
            return null
        }
        val mode = when {
            callRecord != null -> CaptureMode.MIXED
            source == "call" -> microphoneForCall()
            else -> CaptureMode.MIC
        }
        val recording = PendingRecording(id, title, System.currentTimeMillis(), 0.0, file.name, source, null, mode.name)
        val session = RecorderSession(id, record, file, out)
        capture = session
        isPaused.value = false
        elapsedSeconds.value = 0.0
        bytesWritten.value = 0L
        levels.value = List(64) { 0.08f }
        sourceLine = if (mode.capturesCall) "Call audio · 16 kHz mono" else "Microphone · 16 kHz mono"
        statusLine.value = sourceLine
        callAudio.value = mode
        callerHeard.value = false
        fallbackPending = mode.capturesCall
        currentRecording.value = recording
        isRecording.value = true
        session.recorderThread = Thread(RecordingTask(this, session, 0), "lanrotro-mic").also { it.start() }
        AppLog.INSTANCE.log("recording $id started (${mode.name})")
        return recording
    }

    /**
     * Opens and starts an AudioRecord on [audioSource] at 16 kHz mono 16-bit; null, with the reason
     * in [startError], when it can't be had.
     */
    private fun openCapture(audioSource: Int): AudioRecord? {
        val record = try {
            val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                maxOf(minBuffer, READ_BYTES * 2))
        } catch (e: Exception) {
            startError.value = "The microphone could not be opened (${e.message ?: e.javaClass.simpleName})."
            return null
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            startError.value = "The microphone could not be opened."
            return null
        }
        try {
            record.startRecording()
        } catch (e: Exception) {
            record.release()
            startError.value = "The microphone could not be started (${e.message ?: e.javaClass.simpleName})."
            return null
        }
        return record
    }

    /** A call taken through the microphone: the speaker goes on when "autoSpeakerphone" says so (default on). */
    private fun microphoneForCall(): CaptureMode {
        if (app.callWatch.prefs.getBoolean("autoSpeakerphone", true)) speaker.turnOnSpeaker()
        return if (speaker.isOn()) CaptureMode.MIC_SPEAKER else CaptureMode.MIC
    }

    /**
     * The phone opened the call's audio but hands over nothing (the app case of
     * ripple/TaskRunnable 9): the call record is let go and the microphone goes on writing into
     * the same file, with the speaker on as for any call through the microphone. Null when the
     * microphone can't be had either; the recording then ends with what it holds.
     */
    private fun switchToMicrophone(old: RecorderSession): RecorderSession? {
        fallbackPending = false
        runCatching { old.audioRecord.stop() }
        runCatching { old.audioRecord.release() }
        val record = openCapture(MediaRecorder.AudioSource.MIC) ?: return null
        val mode = microphoneForCall()
        val session = RecorderSession(old.sessionId, record, old.outputFile, old.outputStream)
        session.bytesWritten = old.bytesWritten
        session.lastWriteAt = old.lastWriteAt
        session.recorderThread = old.recorderThread
        capture = session
        // A stop asked of the old capture in the meantime holds for the new one.
        if (old.stopRequested) session.stopRequested = true
        sourceLine = "Microphone · 16 kHz mono"
        callAudio.value = mode
        currentRecording.value = currentRecording.value?.let { PendingRecording.copy(it, 0.0, null, mode.name, 8 or 64) }
        AppLog.INSTANCE.log("This phone did not hand over the call's audio, so lanrotro switched to the microphone" +
            (if (mode == CaptureMode.MIC_SPEAKER) " and turned on the speaker" else "") + ". The first few seconds are silent.")
        return session
    }

    /** Pause keeps the microphone open but drops what it hears, so the timer and the file hold. */
    fun pause() {
        if (!isRecording.value) return
        isPaused.value = true
        statusLine.value = "Paused · nothing is being kept"
    }

    fun resume() {
        if (!isRecording.value) return
        isPaused.value = false
        statusLine.value = sourceLine
    }

    /**
     * Asks the capture thread to end. It finishes the WAV file and then publishes the result:
     * [finishedRecording] (null when too little was captured to keep) before [isRecording] drops.
     */
    fun stop() {
        capture?.stopRequested = true
    }

    /**
     * The recorder thread's loop: reads the capture until stopped, writing what it hears. Call audio
     * that has carried no sound at all after [FALLBACK_SECONDS] is taken as not handed over, and
     * the microphone takes its place.
     */
    fun captureLoop(first: RecorderSession) {
        var session = first
        val buffer = ByteArray(READ_BYTES)
        var failure: String? = null
        val startedAt = System.currentTimeMillis()
        try {
            while (!session.stopRequested) {
                if (fallbackPending && System.currentTimeMillis() - startedAt >= FALLBACK_SECONDS * 1000) {
                    val next = switchToMicrophone(session)
                    if (next == null) {
                        failure = "The call's audio was not handed over and the microphone could not be opened."
                        break
                    }
                    session = next
                    continue
                }
                val n = session.audioRecord.read(buffer, 0, buffer.size)
                if (n < 0) {
                    failure = "The microphone stopped delivering audio ($n)."
                    break
                }
                if (n > 0 && callAudio.value.capturesCall && rms(buffer, n) >= HEARD_RMS) {
                    fallbackPending = false
                    callerHeard.value = true
                }
                if (n == 0 || isPaused.value) continue
                session.outputStream.write(buffer, 0, n)
                session.bytesWritten += n
                session.lastWriteAt = System.currentTimeMillis()
                val height = level(buffer, n)
                bytesWritten.value = session.bytesWritten
                elapsedSeconds.value = session.bytesWritten.toDouble() / BYTES_PER_SECOND
                levels.value = levels.value.drop(1) + height
                statusLine.value = sourceLine + " · " + "%.0f dB".format(20 * log10(maxOf(rms(buffer, n), 1.0) / 32768.0))
            }
        } catch (e: Exception) {
            failure = "The recording stopped: ${e.message ?: e.javaClass.simpleName}"
        }
        runCatching { session.audioRecord.stop() }
        runCatching { session.audioRecord.release() }
        finish(session, failure)
    }

    /** Fixes the WAV header to the captured length and keeps the recording, unless it is too short. */
    private fun finish(session: RecorderSession, failure: String?) {
        val dataBytes = session.bytesWritten
        val kept = runCatching {
            session.outputStream.use { out ->
                out.seek(0)
                out.write(wavHeader(dataBytes))
            }
        }.isSuccess
        val started = currentRecording.value
        val seconds = dataBytes.toDouble() / BYTES_PER_SECOND
        val result = if (kept && started != null && seconds >= MIN_SECONDS) {
            PendingRecording.copy(started, seconds, null, null, 64 or 128).also { enqueue(it) }
        } else {
            session.outputFile.delete()
            null
        }
        if (failure != null) statusLine.value = failure
        fallbackPending = false
        speaker.restore()
        AppLog.INSTANCE.log("recording ${session.sessionId} stopped: ${dataBytes} bytes" + (if (result == null) ", not kept" else ""))
        capture = null
        finishedRecording.value = result
        currentRecording.value = null
        isPaused.value = false
        isRecording.value = false
    }

    /**
     * Sends the recording's tracks ("mic", and "system" when there is one) to the server in
     * resumable chunks: the server says how much of each track it holds, and only the rest goes.
     * Progress is in [uploadingId], [uploadProgress] and [uploadStatus]; [onProgress] hears each step.
     */
    suspend fun uploadRecording(recording: PendingRecording, onProgress: (Double) -> Unit = {}) {
        val api = app.api
        val tracks = listOfNotNull("mic" to recording.fileName, recording.systemFileName?.let { "system" to it })
            .map { (track, name) -> track to File(recordingsDir, name) }
        uploadingId.value = recording.id
        uploadStatus.value = "Uploading ${recording.title}"
        try {
            var received = api.fetchUploadStatus(recording.id)
            // The server holding more than this phone has is another upload under this id: start over.
            if (tracks.any { (track, file) -> (received[track] ?: 0) > file.length() }) {
                api.abandonUpload(recording.id)
                received = emptyMap()
            }
            val total = tracks.sumOf { it.second.length() }.coerceAtLeast(1L)
            var sent = tracks.sumOf { (track, _) -> (received[track] ?: 0).toLong() }
            uploadProgress.value = sent.toDouble() / total
            val buffer = ByteArray(CHUNK_BYTES)
            for ((track, file) in tracks) {
                RandomAccessFile(file, "r").use { input ->
                    val length = input.length()
                    var offset = (received[track] ?: 0).toLong()
                    while (offset < length) {
                        input.seek(offset)
                        val n = input.read(buffer, 0, minOf(CHUNK_BYTES.toLong(), length - offset).toInt())
                        val now = api.uploadChunk(recording.id, track, offset, buffer.copyOf(n)).toLong()
                        sent += now - offset
                        offset = now
                        uploadProgress.value = sent.toDouble() / total
                        onProgress(uploadProgress.value)
                    }
                }
            }
        } finally {
            uploadingId.value = null
        }
    }

    /** Forgets a recording whose audio the server has: its entry in the queue and its files. */
    fun discard(recording: PendingRecording) {
        listOfNotNull(recording.fileName, recording.systemFileName).forEach { File(recordingsDir, it).delete() }
        remove(recording.id)
    }

    /** Queues finished audio files (the mic track and an optional system track) for upload. */
    fun enqueueFiles(mic: File, system: File?, title: String): PendingRecording {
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
        const val SAMPLE_RATE = 16000
        const val BYTES_PER_SECOND = SAMPLE_RATE * 2
        /** 100 ms of audio per read. */
        const val READ_BYTES = BYTES_PER_SECOND / 10
        /** Less than this is not kept: "That was too short to keep." */
        const val MIN_SECONDS = 1.0
        /** Call audio silent this long is taken as not handed over. */
        const val FALLBACK_SECONDS = 3
        /** Sound above this RMS (about -60 dBFS) counts as heard. */
        const val HEARD_RMS = 32.0
        /** Size of one upload piece: 256 KiB, 8 s of audio. */
        const val CHUNK_BYTES = 256 * 1024

        /** The 44-byte header of a 16 kHz mono 16-bit PCM WAV file holding [dataBytes] of samples. */
        fun wavHeader(dataBytes: Long): ByteArray {
            val b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            b.put("RIFF".toByteArray()).putInt((36 + dataBytes).toInt()).put("WAVE".toByteArray())
            b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE).putInt(BYTES_PER_SECOND)
            b.putShort(2).putShort(16)
            b.put("data".toByteArray()).putInt(dataBytes.toInt())
            return b.array()
        }

        private fun rms(buffer: ByteArray, n: Int): Double {
            var sum = 0.0
            val samples = n / 2
            for (i in 0 until samples) {
                val v = ((buffer[2 * i].toInt() and 0xFF) or (buffer[2 * i + 1].toInt() shl 8)).toDouble()
                sum += v * v
            }
            return if (samples == 0) 0.0 else sqrt(sum / samples)
        }

        /** The meter's height for one read: -60 dBFS and below is the floor, 0 dBFS the top. */
        private fun level(buffer: ByteArray, n: Int): Float {
            val db = 20 * log10(maxOf(rms(buffer, n), 1.0) / 32768.0)
            return ((db + 60) / 60).toFloat().coerceIn(0.04f, 1f)
        }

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
