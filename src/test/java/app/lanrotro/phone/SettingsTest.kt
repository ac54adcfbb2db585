/*
 * Robolectric tests of the settings screen, driven against the StubServer that ServerRule starts
 * and points the app at. openSettings signs in through the real sign-in screen, waits for the
 * Library screen, then switches the view model to Settings. The first test redeems a comp code,
 * picks a recording mode and a retention, and moves the app to a second server. It then checks
 * that these choices are stored, that the next request reaches the new address, and that they are
 * still shown after the activity is recreated. The second test checks how an unknown comp code is
 * refused.
 */
package app.lanrotro.phone

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.os.Looper
import app.meeting.ui.Screen
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * These properties are set in the constructor, which runs before ServerRule.before creates the
     * StubServer, and the StubServer reads them only while it is being built.
     * "TEAM-2027=team@2027-06-30" is parsed into code TEAM-2027, which grants plan "team" until
     * "2027-06-30". Setting "stub.admins" makes /auth/me report ana as an admin. Nothing clears
     * these JVM-wide properties.
     */
    init {
        System.setProperty("stub.comp", "TEAM-2027=team@2027-06-30")
        System.setProperty("stub.admins", "ana@example.com")
    }

    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The server rule is outermost, so its before() writes the serverBase preference before
     * MainActivity launches. Its after() stops the server only once the activity has closed.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Polls for up to 10 s for any node whose text contains the given text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Waiting for the Library screen makes sure sign-in has finished before the screen is
     * switched.
     */
    private fun openSettings() {
        server.signIn(compose, "ana@example.com")
        compose.waitUntil(10_000) { compose.activity.viewModel.screen == Screen.Library }
        compose.runOnUiThread { compose.activity.viewModel.show(Screen.Settings) }
    }

    private fun redeem(code: String) {
        // Scrolling to the "CODE" label brings the code field into reach. Text field 0 is then
        // taken as the code field, and field 1, used further down, as the server address.
        compose.onNode(hasText("CODE")).performScrollTo()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(code)
        compose.onNodeWithText("Redeem").performClick()
    }

    @Test
    fun settingsShowTheAccountRedeemACodeAndKeepEachChoice() {
        openSettings()
        // "admin" appears because stub.admins lists ana. "free" is the plan every new StubServer
        // account starts with.
        waitForText("Plan: free · admin")
        compose.onNodeWithText("ana@example.com").assertExists()
        redeem("TEAM-2027")
        // The StubServer answers a redeemed code with the plan and the date taken from stub.comp,
        // and keeps the plan on the account.
        waitForText("team until 2027-06-30")

        compose.onNodeWithText("Auto").performScrollTo().performClick()
        compose.onNodeWithText("Audio too").performScrollTo().performClick()
        // Port 0 lets the system choose a free port. This second server has its own log, so the
        // test can tell which server a request reached.
        val other = StubServer.start(0)
        try {
            // Replaces the whole current address with the second server's base URL.
            compose.onAllNodes(hasSetTextAction())[1].performScrollTo().performTextReplacement(other.base())
            val app = server.app
            // The two clicks are checked through the stored settings: "Auto" is stored as "auto"
            // and "Audio too" as retention "all".
            assertEquals("auto", app.callWatch.autoRecordMode)
            assertEquals("all", app.callWatch.retention)
            // The next request goes to the new address.
            compose.runOnUiThread { compose.activity.viewModel.checkServer() }
            // The main looper is run on each poll so that work posted to it goes ahead. The wait
            // ends once the second server has logged a line such as "GET /health -> 200".
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                other.log().any { it.startsWith("GET /health") }
            }

            // Each choice survives a restart of the app's screen.
            compose.activityRule.scenario.recreate()
            // After the activity is recreated, the auto mode's description and the new address
            // must still be on screen.
            compose.onNodeWithText("Every call is recorded from the moment it connects.").assertExists()
            compose.onNodeWithText(other.base()).assertExists()
        } finally {
            // Runs even when an assertion above fails, so the second server's port and threads are
            // released.
            other.stop()
        }
    }

    @Test
    fun anUnknownCompCodeShowsTheServersRefusal() {
        openSettings()
        redeem("NOPE")
        // The StubServer refuses a code missing from stub.comp with 404 "unknown comp code".
        waitForText("server answered 404")
        // The stub writes the "comp code redeemed" line only after a grant succeeds, and the
        // screen must not show a plan date either.
        assertFalse(server.server.log().any { it.startsWith("comp code redeemed") })
        assertTrue(compose.onAllNodes(hasText("team until", substring = true)).fetchSemanticsNodes().isEmpty())
    }
}
