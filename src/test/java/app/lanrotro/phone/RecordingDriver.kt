package app.lanrotro.phone

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.meeting.ui.Screen
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** Drives the app as a user would while the host runs its services and feeds its microphone. */
class RecordingDriver(
    private val server: ServerRule,
    private val compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>,
) {
    val host by lazy { ServiceHost(server.app) }
    val viewModel get() = compose.activity.viewModel
    val recorder get() = server.app.recorder

    /** Waits while the host runs: its clock moves and started services are delivered. */
    fun waitUntil(timeout: Long = 20_000, condition: () -> Boolean) =
        compose.waitUntil(timeout) { host.deliver(); condition() }

    fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    fun click(text: String) = compose.onNodeWithText(text, substring = true).performClick()

    /** Signs in and waits until Record answers (after the first sync). */
    fun signIn() {
        server.signIn(compose, "ana@example.com")
        waitUntil { compose.onAllNodes(hasText("Record") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Feeds [mic] to the host's microphone, signs in, allows the microphone and taps Record. */
    fun startRecording(mic: FedMicrophone) {
        ShadowAudioRecord.setSource(mic)
        signIn()
        shadowOf(server.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        click("Record")
        waitUntil { viewModel.screen == Screen.Recording }
    }
}
