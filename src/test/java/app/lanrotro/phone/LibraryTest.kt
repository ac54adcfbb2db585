package app.lanrotro.phone

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.meeting.ui.Screen
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.jsonPrimitive
import app.service.tasks.TokenCipher
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class LibraryTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val email = "ana@example.com"
    private val viewModel get() = compose.activity.viewModel

    private fun waitForScreen(screen: Screen) = compose.waitUntil(10_000) { viewModel.screen == screen }
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** An ISO start time on [daysAgo] days before today, local time. */
    private fun startedAt(daysAgo: Long, hour: Int, minute: Int) =
        LocalDate.now().minusDays(daysAgo).atTime(hour, minute).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()

    @Test
    fun meetingsFromTheServerAreGroupedByDayNewestFirst() {
        val mac = SecondDevice(server, email)
        mac.push("m-standup", "Standup", startedAt(0, 0, 1))
        mac.push("m-retro", "Retro", startedAt(1, 12, 0), app = "call", language = "en")
        mac.push("m-planning", "Planning", startedAt(0, 0, 2))
        server.signIn(compose, email)
        waitForText("Retro")
        // Each row names its source, and a call's language stands beside it.
        compose.onNodeWithText("Phone call").assertExists()
        compose.onNodeWithText("EN").assertExists()

        // Day headers as refreshMeetingGroups labels them, newest meeting first within a day.
        val order = listOf("TODAY", "Planning", "Standup", "YESTERDAY", "Retro").map(::top)
        assertEquals(order.sorted(), order)
        waitForText("synced")

        compose.onNodeWithText("Settings").performClick()
        waitForScreen(Screen.Settings)
        compose.onNodeWithText("Meetings").performClick()
        waitForScreen(Screen.Library)

        compose.onNodeWithText("Retro").performClick()
        waitForScreen(Screen.Meeting)
        assertEquals("m-retro", viewModel.selectedMeeting?.sessionId)
    }

    @Test
    fun titlesChangedOnEitherSideMeetAfterASync() {
        val mac = SecondDevice(server, email)
        mac.push("m-standup", "Standup", startedAt(0, 9, 0))
        mac.push("m-retro", "Retro", startedAt(0, 10, 0))
        server.signIn(compose, email)
        waitForText("Retro")

        mac.rename("m-standup", "Daily standup")
        rename("Retro", "Sprint retro")

        // Saving the title syncs: the server gets it and the Mac's rename comes back.
        compose.waitUntil(10_000) {
            // The sync's steps resume on the main looper, which the host runs.
            shadowOf(Looper.getMainLooper()).idle()
            mac.meetings().getValue("m-retro")["title"]?.jsonPrimitive?.content == "Sprint retro"
        }
        compose.onNodeWithText("Meetings").performClick()
        waitForScreen(Screen.Library)
        waitForText("Daily standup")
        compose.onNodeWithText("Sprint retro").assertExists()
    }

    @Test
    fun offlineShowsTheErrorAndRetrySyncsOnceTheServerIsBack() {
        val mac = SecondDevice(server, email)
        mac.push("m-retro", "Retro", startedAt(0, 10, 0))
        server.signIn(compose, email)
        waitForText("Retro")
        // A recording made here that still waits for the server brings up the sync banner.
        val app = server.app
        app.recorder.enqueueFiles(viewModel.writeTestTone("waiting.wav", 440.0), null, "Call")
        waitForText("1 recording waiting to sync", substring = true)

        server.server.stop()
        rename("Retro", "Offline retro")
        compose.onNodeWithText("Meetings").performClick()
        waitForScreen(Screen.Library)
        waitForText("offline")
        val error = viewModel.lastError!!
        compose.onNodeWithText(error).assertExists()
        // The error row can be dismissed with its close mark, the one control there without a label.
        val unlabelled = SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText)
        compose.onNode(hasClickAction() and unlabelled and hasAnySibling(hasText(error))).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(error)).fetchSemanticsNodes().isEmpty() }

        server.server.restart()
        compose.onNodeWithText("Retry").performClick()
        waitForText("synced")
        assertEquals("Offline retro", mac.meetings().getValue("m-retro")["title"]?.jsonPrimitive?.content)
    }

    @Test
    fun aTokenTheServerNoLongerKnowsLeadsBackToSignIn() {
        val mac = SecondDevice(server, email)
        mac.push("m-retro", "Retro", startedAt(0, 10, 0))
        server.signIn(compose, email)
        waitForText("Retro")
        // This phone's token is revoked on the server.
        val token = TokenCipher.decrypt(server.app.callWatch.prefs.getString("deviceToken.enc", null)!!)
        val revoke = URL(server.server.base() + "/auth/signout").openConnection() as HttpURLConnection
        revoke.requestMethod = "POST"
        revoke.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(200, revoke.responseCode)

        // Opening a meeting asks the server for its latest title, and the server refuses.
        compose.onNodeWithText("Retro").performClick()
        waitForScreen(Screen.SignIn)
        compose.onNodeWithText("Email me a code").assertExists()
        assertFalse(server.app.callWatch.isSignedIn)
    }

    @Test
    fun anEmptyAccountShowsTheEmptyState() {
        server.signIn(compose, email)
        waitForScreen(Screen.Library)
        waitForText("No meetings yet")
    }

    private fun waitForText(text: String, substring: Boolean) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    /** Renames a meeting from its detail screen, as the user does. */
    private fun rename(title: String, newTitle: String) {
        compose.onNodeWithText(title).performClick()
        waitForScreen(Screen.Meeting)
        compose.onNodeWithText("Rename").performClick()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(newTitle)
        compose.onNodeWithText("Save").performClick()
    }
}
