package app.lanrotro.phone

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.meeting.ui.Screen
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    init {
        System.setProperty("stub.uploads", "refused")
    }

    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @After
    fun uploadsBack() {
        System.clearProperty("stub.uploads")
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun checkServerReportsEachProbeAndClearLogEmptiesThePanel() {
        server.signIn(compose, "ana@example.com")
        compose.waitUntil(10_000) { compose.activity.viewModel.screen == Screen.Library }
        compose.runOnUiThread { compose.activity.viewModel.show(Screen.Diagnostics) }

        compose.onNodeWithText("Check server").performClick()
        // The refused upload path fails its own line only.
        waitForText("✗ /upload/status: server answered 403")
        // The panel may show the same lines again as the app log picks them up.
        compose.onAllNodes(hasText("✓ /health in", substring = true))[0].assertExists()
        compose.onAllNodes(hasText("✓ signed in as ana@example.com · plan free", substring = true))[0].assertExists()
        compose.onNodeWithText("server: ${server.server.base()}", substring = true).assertExists()

        // The app log panel picks up what the app logged, and Clear log empties it.
        waitForText("server check: ✓ /health")
        compose.onNodeWithText("Clear log").performClick()
        compose.onNodeWithText("(nothing logged yet)").assertExists()
    }
}
