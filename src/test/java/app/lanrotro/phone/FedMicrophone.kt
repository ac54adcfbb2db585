package app.lanrotro.phone

import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

/**
 * Audio fed to the host's microphone: Robolectric's AudioRecord reads it from here. It hands out
 * 16 kHz mono 16-bit samples at [speed] times real time: a 440 Hz tone wherever [sound] says so,
 * silence elsewhere; with [silent] it delivers nothing at all, like a microphone that never starts.
 */
class FedMicrophone(
    private val speed: Double = 1.0,
    private val silent: Boolean = false,
    private val sound: (seconds: Double) -> Boolean = { true },
) : ShadowAudioRecord.AudioRecordSource {
    /** Bytes handed out so far. */
    @Volatile var delivered = 0L
        private set

    val seconds: Double get() = delivered / 32000.0

    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        val n = sizeInBytes and 1.inv()
        Thread.sleep((n / 32.0 / speed).toLong().coerceAtLeast(1))
        if (silent) return 0
        val first = delivered / 2
        for (i in 0 until n / 2) {
            val t = (first + i) / 16000.0
            val v = if (sound(t)) (sin(2 * PI * 440 * t) * 8000).toInt() else 0
            audioData[offsetInBytes + 2 * i] = v.toByte()
            audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
        }
        delivered += n
        return n
    }
}
