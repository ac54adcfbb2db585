package app.lanrotro.phone

import android.Manifest
import android.app.NotificationManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaRecorder
import android.telephony.TelephonyManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.service.tasks.CaptureMode
import java.io.File
import kotlinx.serialization.json.jsonPrimitive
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
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CallRecordingTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val app = RecordingDriver(server, compose)

    @After
    fun clearMicrophone() = ShadowAudioRecord.clearSource()

    /** The phone's call state, as the host's telephony reports it. */
    private fun callState(state: Int) {
        shadowOf(server.app.getSystemService(TelephonyManager::class.java)).setCallState(state)
        app.host.deliver()
    }

    /** Grants the phone permissions (and [more]), signs in and waits for the call watch. */
    private fun signInWatching(vararg more: String) {
        shadowOf(server.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, *more)
        app.signIn()
        app.waitUntil { app.host.callWatch != null }
    }

    private fun notifications() = shadowOf(server.app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aCallRecordedFromTheOfferStopsWhenItEndsAndBecomesAMeetingFromACall() {
        // This phone hands the call's audio over; the caller speaks from 0.5 s to 2.5 s.
        val call = FedMicrophone(speed = 2.0) { t -> t in 0.5..2.5 }
        ShadowAudioRecord.setSource(call)
        signInWatching(Manifest.permission.CAPTURE_AUDIO_OUTPUT)
        callState(TelephonyManager.CALL_STATE_OFFHOOK)
        notifications().single { it.channelId == "calls" }.actions.single { it.title == "Record" }.actionIntent.send()
        app.waitUntil { app.recorder.isRecording.value }
        val recording = app.recorder.currentRecording.value!!
        assertEquals("call", recording.app)
        assertEquals(CaptureMode.MIXED, app.recorder.callAudio.value)
        app.waitUntil { app.recorder.callerHeard.value && call.seconds >= 4.0 }

        callState(TelephonyManager.CALL_STATE_IDLE)
        // Stopped, uploaded and transcribed like a room recording; the meeting says it was a call.
        app.waitUntil(30_000) { app.host.service == null }
        assertTrue(app.recorder.pendingRecordings.value.isEmpty())
        assertEquals("call", server.app.detector.meetings.value.getValue(recording.id).app)
        assertEquals("call", SecondDevice(server, "ana@example.com").meetings().getValue(recording.id).getValue("app").jsonPrimitive.content)
        // The offer goes with the call.
        app.waitUntil { notifications().none { it.channelId == "calls" } }
    }

    /** The phone's audio routes for a call, the earpiece and the speaker, none chosen yet. */
    private fun phoneAudio(): AudioManager {
        val audio = server.app.getSystemService(AudioManager::class.java)!!
        shadowOf(audio).setAvailableCommunicationDevices(listOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
            .map { AudioDeviceInfoBuilder.newBuilder().setType(it).build() })
        return audio
    }

    @Test
    fun withoutTheCallsAudioTheSpeakerIsOnForTheCallAndPutBackAfter() {
        val audio = phoneAudio()
        ShadowAudioRecord.setSource(FedMicrophone())
        signInWatching()
        app.click("Settings")
        compose.onNodeWithText("Auto").performScrollTo().performClick()
        app.click("Meetings")

        callState(TelephonyManager.CALL_STATE_OFFHOOK)
        app.waitUntil { app.recorder.isRecording.value }
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.communicationDevice!!.type)
        // The library's recording line opens the Recording screen, which names what it got.
        compose.onNodeWithText("Open").performClick()
        app.waitUntil { app.shows("Recording the call") && app.shows("Your mic + speakerphone") }

        callState(TelephonyManager.CALL_STATE_IDLE)
        app.waitUntil(30_000) { app.host.service == null }
        assertNull(audio.communicationDevice)
    }

    @Test
    fun callAudioThatCarriesNothingGivesWayToTheMicrophoneInTheSameFile() {
        val audio = phoneAudio()
        // The phone lets the app open the call's audio but hands over only silence.
        val nothing = FedMicrophone { false }
        val mic = FedMicrophone()
        ShadowAudioRecord.setSourceProvider { if (it.audioSource == MediaRecorder.AudioSource.VOICE_CALL) nothing else mic }
        server.app.callWatch.prefs.edit().putString("autoRecordMode", "auto").commit()
        signInWatching(Manifest.permission.CAPTURE_AUDIO_OUTPUT)
        callState(TelephonyManager.CALL_STATE_OFFHOOK)
        app.waitUntil { app.recorder.isRecording.value }
        assertEquals(CaptureMode.MIXED, app.recorder.callAudio.value)

        app.waitUntil { app.recorder.callAudio.value == CaptureMode.MIC_SPEAKER && mic.seconds >= 1.0 }
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.communicationDevice!!.type)
        // The call's audio was read for a while first.
        assertTrue(nothing.seconds > 1.0)
        server.server.halt()
        callState(TelephonyManager.CALL_STATE_IDLE)
        app.waitUntil { app.host.service == null }
        // Kept as the microphone's call recording: the silence first, then what the microphone heard.
        val kept = app.recorder.pendingRecordings.value.single()
        assertEquals("call" to CaptureMode.MIC_SPEAKER.name, kept.app to kept.mode)
        assertEquals(nothing.delivered + mic.delivered, File(app.recorder.recordingsDir, kept.fileName).length() - 44)
        assertNull(audio.communicationDevice)
        server.server.restart()
    }
}
