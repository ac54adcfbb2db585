/*
 * Tests library search. Before each test a second device pushes two meetings timed today, each
 * with a one-line JSON transcript, and the phone signs in and waits for them to list. Short
 * queries narrow the list on the phone alone. From the third character the app also asks the
 * server's search, whose hits show as result cards that open their meeting. searches() counts
 * those requests in the server's log, so the tests can tell a local match from a server query.
 */
package app.lanrotro.phone

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.meeting.ui.Screen
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SearchTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val email = "ana@example.com"
    /**
     * This is a getter because the activity exists only once the compose rule has launched it.
     */
    private val viewModel get() = compose.activity.viewModel

    /**
     * Matching by substring lets a check find a snippet inside a longer card text.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    private fun waitForText(text: String) = compose.waitUntil(10_000) { shown(text) }
    /**
     * Each server search shows in the log as a line starting with the GET path.
     */
    private fun searches() = server.server.log().count { it.startsWith("GET /search ") }
    /**
     * The search field is the only node with a set-text action on the library screen.
     */
    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextInput(text)

    /** Two meetings of today; only the second one's transcript speaks of the flamingo wrangler. */
    @Before
    fun twoMeetingsWithTranscripts() {
        val mac = SecondDevice(server, email)
        // 9:00 and 10:00 on today's date in the system zone, so both meetings fall on today
        // whatever the test machine's zone.
        val today = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime()
        mac.push("m-budget", "Budget review", today.toString())
        mac.push("m-hiring", "Hiring sync", today.plusHours(1).toString())
        // The transcript JSON carries no session id; the path of the upload names the meeting.
        mac.putDoc("m-budget", "transcript.json", """{"segments":[{"speaker":"Ana","start":3.0,"text":"The budget is fine."}]}""")
        mac.putDoc("m-hiring", "transcript.json", """{"segments":[{"speaker":"Ben","start":65.0,"text":"We should hire a flamingo wrangler soon."}]}""")
        server.signIn(compose, email)
        waitForText("Hiring sync")
    }

    @Test
    fun typingNarrowsTheListAndTranscriptWordsShowAsResultCards() {
        type("Bu")
        // "Bu" matches only the Budget review title, so the other meeting leaves the list.
        compose.waitUntil(10_000) { !shown("Hiring sync") }
        compose.onNodeWithText("Budget review").assertExists()

        compose.onNodeWithContentDescription("Clear search").performClick()
        waitForText("Hiring sync")
        type("flamingo")
        // The server's hit comes back as a card with the speaker, the time and the snippet.
        waitForText("flamingo wrangler")
        compose.onNodeWithText("SEARCH RESULTS").assertExists()
        // The speaker is shown in capitals, and 65.0 s gives 01:05.
        compose.onNodeWithText("BEN · 01:05").assertExists()
        // While results show, the title list is replaced, and the budget meeting has no hit.
        compose.onNodeWithText("Budget review").assertDoesNotExist()

        compose.onNodeWithText("We should hire a flamingo wrangler soon.").performClick()
        compose.waitUntil(10_000) { viewModel.screen == Screen.Meeting }
        assertEquals("m-hiring", viewModel.selectedMeeting?.sessionId)

        compose.onNodeWithText("Meetings").performClick()
        compose.waitUntil(10_000) { viewModel.screen == Screen.Library }
        // The query is still set after the trip to the meeting and back, so it must be cleared
        // before the full list returns.
        compose.onNodeWithContentDescription("Clear search").performClick()
        waitForText("Budget review")
        compose.onNodeWithText("Hiring sync").assertExists()
        compose.onNodeWithText("SEARCH RESULTS").assertDoesNotExist()
    }

    @Test
    fun theServerIsAskedOnlyFromTheThirdCharacter() {
        type("fl")
        // Two seconds of looper time let any delayed search fire before the count is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        compose.waitForIdle()
        // Two letters of a word only a transcript holds match nothing here and ask no one.
        assertEquals(0, searches())
        // Neither title contains "fl", so the list is empty.
        assertTrue(!shown("Hiring sync") && !shown("Budget review"))

        type("a")
        waitForText("flamingo wrangler")
        // The third character sends exactly one request, whose hit brings the card.
        assertEquals(1, searches())
    }
}
