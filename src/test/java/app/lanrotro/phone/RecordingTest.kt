/*
 * Tests recording through the UI. RecordingDriver feeds a FedMicrophone into the shadow
 * AudioRecord, signs in, grants or denies the microphone and taps Record, while ServiceHost
 * delivers the recording service. Halting the server before Stop makes the upload fail, so the
 * finished WAV file stays in the recordings directory where its header and length can be read.
 * Each test that halts the server restarts it at the end, and the After hook clears the fed source
 * so it can't reach the next test.
 */
package app.lanrotro.phone

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.lanrotro.phone.core.RecordingService
import app.meeting.ui.Screen
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RecordingTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * The driver's host is lazy, so building the driver here, before the rules run, creates no
     * ServiceHost yet.
     */
    private val app = RecordingDriver(server, compose)

    @After
    fun clearMicrophone() = ShadowAudioRecord.clearSource()

    @Test
    fun recordingKeepsAWavFileThatWaitsToUpload() {
        val mic = FedMicrophone()
        app.startRecording(mic)
        // The timer counts and the meter moves with the fed tone.
        app.waitUntil { app.shows("00:02") }
        // A level above 0.5 shows that the fed tone reaches the meter.
        assertTrue(app.viewModel.levels.any { it > 0.5f })
        assertTrue(app.shows("MB"))
        // The notification shows the running time.
        val notification = shadowOf(app.host.service!!.getSystemService(android.app.NotificationManager::class.java))
            .getNotification(RecordingService.NOTIFICATION_ID)
        // The prefix check accepts any running time from 00:00 to 00:09.
        assertTrue(shadowOf(notification).contentText.startsWith("Recording · 00:0"))
        // With the server down the recording stays on the phone, waiting to upload.
        server.server.halt()
        app.click("Stop")
        app.waitUntil { app.shows("Try again") }
        val recording = app.recorder.pendingRecordings.value.single()
        val bytes = File(app.recorder.recordingsDir, recording.fileName).readBytes()
        // A plain PCM WAV has a 44-byte header. Everything after it must equal what the microphone
        // delivered, so no byte is lost or added.
        val data = bytes.size - 44L
        assertEquals(mic.delivered, data)
        val header = ByteBuffer.wrap(bytes, 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WAVE", String(bytes, 8, 4))
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data.
        assertEquals(36 + data, header.getInt(4).toLong())
        // The fields at offsets 22, 24, 34 and 40 are the channel count, sample rate, bits per
        // sample and data size, giving 16 kHz mono 16-bit.
        assertEquals(1, header.getShort(22).toInt())
        assertEquals(16000, header.getInt(24))
        assertEquals(16, header.getShort(34).toInt())
        assertEquals(data, header.getInt(40).toLong())
        // 16000 samples per second × 2 bytes × 1 channel is 32000 bytes per second. For example,
        // 64000 data bytes give 2.0 s.
        assertEquals(data / 32000.0, recording.duration, 1e-9)
        app.click("Back to meetings")
        // Back in the library, the waiting recording is counted in a banner.
        app.waitUntil { app.shows("1 recording waiting to sync") }
        server.server.restart()
    }

    @Test
    fun pauseHoldsTheTimerAndKeepsNothingUntilResume() {
        val mic = FedMicrophone()
        app.startRecording(mic)
        app.waitUntil { app.recorder.elapsedSeconds.value >= 1.0 }
        app.click("Pause")
        app.waitUntil { app.shows("PAUSED") && app.shows("Resume") }
        val held = app.recorder.elapsedSeconds.value
        val heard = mic.seconds
        app.waitUntil { mic.seconds > heard + 1.5 }
        // A delta of 0.0 demands exact equality: the timer must not move at all while the
        // microphone keeps delivering.
        assertEquals(held, app.recorder.elapsedSeconds.value, 0.0)
        app.click("Resume")
        app.waitUntil { app.recorder.elapsedSeconds.value > held + 0.5 && app.shows("RECORDING") }
        server.server.halt()
        app.click("Stop")
        app.waitUntil { app.shows("Try again") }
        // What was heard while paused is not in the file.
        val recording = app.recorder.pendingRecordings.value.single()
        val data = File(app.recorder.recordingsDir, recording.fileName).length() - 44
        assertEquals(app.recorder.bytesWritten.value, data)
        // At least 1.5 s of audio, or 48000 bytes, was delivered during the pause and left out of
        // the file.
        assertTrue(mic.delivered - data >= 1.5 * 32000)
        server.server.restart()
    }

    @Test
    fun aStopBeforeAnyAudioIsTooShortToKeep() {
        // A silent microphone delivers no audio before Stop, so there is nothing to keep.
        app.startRecording(FedMicrophone(silent = true))
        app.click("Stop")
        app.waitUntil { app.viewModel.screen == Screen.Library }
        app.waitUntil { app.shows("That was too short to keep.") }
        assertTrue(app.recorder.pendingRecordings.value.isEmpty())
        assertTrue(app.recorder.recordingsDir.listFiles { f -> f.name.endsWith(".wav") }!!.isEmpty())
        // The service has ended.
        app.waitUntil { app.host.service == null }
    }

    @Test
    fun aRefusedMicrophoneShowsWhyAndRecordsNothing() {
        app.signIn()
        // Denying before Record makes the app ask for the permission instead of starting.
        shadowOf(server.app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        app.click("Record")
        // The user answers the permission request with "Don't allow".
        val request = shadowOf(compose.activity).lastRequestedPermission
        // The denial is delivered on the UI thread, where Android would deliver the result.
        compose.runOnUiThread {
            compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        app.waitUntil { app.shows("lanrotro needs microphone access to record.") }
        // One more delivery makes sure that any service the app had started would exist before the
        // null check.
        app.host.deliver()
        assertNull(app.host.service)
        assertTrue(app.recorder.pendingRecordings.value.isEmpty())
    }
}
