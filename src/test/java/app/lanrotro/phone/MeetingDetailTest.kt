/*
 * Tests the meeting detail screen end to end. A SecondDevice of the same account pushes a meeting
 * and its documents to the server. The app then signs in, lists the meeting after its first sync
 * and opens it. The tests check the header and each tab, and what renames, notes, deletes and
 * copies do on the phone and on the server. Every test pushes before signing in, so the meeting is
 * already on the server when the app first syncs.
 */
package app.lanrotro.phone

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.meeting.ui.Screen
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MeetingDetailTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * RuleChain makes the server rule wrap the compose rule, so the server is running before the
     * activity launches and is still up until the activity is torn down.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val email = "ana@example.com"
    private val sid = "20250102-101500-ab"
    private val startedAt = "2025-01-02T10:15:00Z"

    /**
     * The second segment carries low_confidence, so the transcript shows a warning under it. Its
     * start of 65.5 s is expected as "01:05", with the fraction dropped.
     */
    private val transcriptJson = """{"session_id":"$sid","segments":[
        {"speaker":"Ana","start":5.0,"end":9.0,"text":"Welcome to the budget review."},
        {"speaker":"Me","start":65.5,"end":70.0,"text":"The numbers are in.","low_confidence":true}]}"""

    /** The Mac holds a meeting with transcript, summary and notes; the phone signs in and opens it. */
    private fun openMeetingFromTheMac(transcript: Boolean = true, summary: Boolean = true): SecondDevice {
        val mac = SecondDevice(server, email)
        // The duration of 125 s is what the header test expects as "02:05". Its app value of
        // "phone" goes with the header test's "This phone" label.
        mac.push(sid, "Budget review", startedAt, notes = "Bring the Q1 numbers", durationS = 125.0, app = "phone")
        if (transcript) mac.putDoc(sid, "transcript.json", transcriptJson)
        if (summary) mac.putDoc(sid, "summary.md", "# Decisions\n- Approve the **Q1** plan\n- [x] Send the numbers")
        server.signIn(compose, email)
        // This waits for the library to list the title, which means the first sync has finished.
        // Clicking earlier would find no node and fail.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Budget review")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Budget review").performClick()
        compose.waitUntil(20_000) { compose.activity.viewModel.screen == Screen.Meeting }
        // The documents may still be on their way: the tab shows them once they are in.
        waitForText(if (transcript) "Welcome to the budget review." else "No transcript yet.")
        return mac
    }

    /**
     * This polls fetchSemanticsNodes instead of onNodeWithText, because a text that is not there
     * yet must return empty rather than throw.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theMeetingShowsItsHeaderAndEachTab() {
        openMeetingFromTheMac()
        compose.onNodeWithText("Budget review").assertExists()
        // The expected date is formatted from the same instant with a medium date and short time
        // in the default locale and zone, so the check holds on any machine.
        val date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(Instant.parse(startedAt).toEpochMilli()))
        compose.onNodeWithText(date).assertExists()
        // 125 s is 2 min 5 s, which gives "02:05".
        compose.onNodeWithText("02:05").assertExists()
        compose.onNodeWithText("This phone").assertExists()
        // Transcript: the segments with their times and speakers.
        compose.onNodeWithText("00:05").assertExists()
        compose.onNodeWithText("Ana").assertExists()
        compose.onNodeWithText("Welcome to the budget review.").assertExists()
        compose.onNodeWithText("01:05").assertExists()
        compose.onNodeWithText("The numbers are in.").assertExists()
        compose.onNodeWithText("low confidence \u2014 verify against the audio").assertExists()
        // Summary: the markdown rendered.
        compose.onNodeWithText("Summary").performClick()
        compose.onNodeWithText("Decisions").assertExists()
        // The bold markers around Q1 are expected to be rendered away, leaving plain text.
        compose.onNodeWithText("Approve the Q1 plan").assertExists()
        // Switching tabs removes the transcript from the tree, so the Summary tab replaces it
        // rather than adding to it.
        compose.onNodeWithText("Welcome to the budget review.").assertDoesNotExist()
        // Notes: the editor holds the meeting's notes.
        compose.onNodeWithText("Notes").performClick()
        // The notes editor is the only node on this tab with a set-text action.
        compose.onNode(hasSetTextAction()).assert(hasText("Bring the Q1 numbers"))
    }

    @Test
    fun aMeetingWithoutTranscriptSaysSo() {
        openMeetingFromTheMac(transcript = false, summary = false)
        compose.onNodeWithText("No transcript yet.").assertExists()
        compose.onNodeWithText("Summary").performClick()
        compose.onNodeWithText("No summary yet.").assertExists()
    }

    @Test
    fun withoutTranscriptJsonTheMarkdownTranscriptIsParsed() {
        val mac = SecondDevice(server, email)
        mac.push(sid, "Budget review", startedAt, durationS = 125.0, app = "phone")
        // Only the markdown transcript is stored. The line format of a backticked [mm:ss], a bold
        // speaker and the text must be parsed back into a segment, with 00:42 as its time.
        mac.putDoc(sid, "transcript.md", "- `[00:42]` **Ana:** Only the markdown copy.")
        server.signIn(compose, email)
        // openMeetingFromTheMac is not used here, because its last wait looks for the JSON
        // transcript's text.
        waitForText("Budget review")
        compose.onNodeWithText("Budget review").performClick()
        waitForText("Only the markdown copy.")
        compose.onNodeWithText("Ana").assertExists()
    }

    @Test
    fun aRenamedTitleShowsInTheLibraryAndReachesTheServer() {
        val mac = openMeetingFromTheMac()
        compose.onNodeWithText("Rename").performClick()
        // The spaces around the new title should be trimmed: the next check looks for the title
        // without them.
        compose.onNode(hasSetTextAction()).performTextReplacement("  Budget review 2025 ")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Budget review 2025").assertExists()
        // This reads the meeting back through the other device's own connection, so it proves the
        // rename reached the server, not just the phone's state.
        compose.waitUntil(20_000) { mac.meetings().getValue(sid)["title"]!!.jsonPrimitive.content == "Budget review 2025" }
        compose.onNodeWithText("Meetings").performClick()
        compose.waitUntil(20_000) { compose.activity.viewModel.screen == Screen.Library }
        // After the screen switch, waitForIdle lets the library recompose before its title is
        // checked.
        compose.waitForIdle()
        compose.onNodeWithText("Budget review 2025").assertExists()
    }

    @Test
    fun typedNotesReachTheServerAfterThePause() {
        val mac = openMeetingFromTheMac()
        compose.onNodeWithText("Notes").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Bring the Q1 and Q2 numbers")
        compose.onNode(hasSetTextAction()).assert(hasText("Bring the Q1 and Q2 numbers"))
        // The view model holds the new notes as soon as the text changes.
        assertEquals("Bring the Q1 and Q2 numbers", compose.activity.viewModel.selectedMeeting!!.notes)
        // Saved on the phone at once, sent only after the pause.
        assertEquals("Bring the Q1 numbers", mac.meetings().getValue(sid)["notes"]!!.jsonPrimitive.content)
        // Advancing the paused main looper by 3 s lets the delayed send run. The check that
        // follows expects the pause to be shorter than that.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        compose.waitUntil(20_000) { mac.meetings().getValue(sid)["notes"]!!.jsonPrimitive.content == "Bring the Q1 and Q2 numbers" }
        // The notes push must leave the title as the other device set it.
        assertEquals("Budget review", mac.meetings().getValue(sid)["title"]!!.jsonPrimitive.content)
    }

    @Test
    fun deleteAsksFirstKeepLeavesItAndConfirmedItGoesToTheTrash() {
        val mac = openMeetingFromTheMac()
        val question = "Move this meeting to the trash? It stays recoverable on your Mac for 30 days."
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText(question).assertExists()
        compose.onNodeWithText("Keep").performClick()
        compose.onNodeWithText(question).assertDoesNotExist()
        assertEquals(Screen.Meeting, compose.activity.viewModel.screen)
        // assertNotEquals(true, …) passes when deleted is false or null.
        assertNotEquals(true, compose.activity.viewModel.selectedMeeting!!.deleted)

        compose.onNodeWithText("Delete").performClick()
        // With the dialog open there are two "Delete" nodes. onLast picks the dialog's confirm
        // button, which is expected to come after the toolbar one in the tree.
        compose.onAllNodesWithText("Delete").onLast().performClick()
        compose.waitUntil(20_000) { compose.activity.viewModel.screen == Screen.Library }
        // The only meeting is gone from every library group on the phone before the server is even
        // checked.
        assertFalse(compose.activity.viewModel.meetingGroupsState.any { group -> group.items.isNotEmpty() })
        // The safe calls let the wait keep polling while the deleted field is still absent or not
        // a boolean.
        compose.waitUntil(20_000) { mac.meetings().getValue(sid)["deleted"]?.jsonPrimitive?.booleanOrNull == true }
    }

    @Test
    fun copyPutsTheTranscriptOnTheClipboard() {
        openMeetingFromTheMac()
        compose.onNodeWithText("Copy").performClick()
        val clipboard = server.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy is one markdown line per segment, joined by a newline with none at the end. The
        // low-confidence flag is not part of it.
        assertEquals(
            "- `[00:05]` **Ana:** Welcome to the budget review.\n- `[01:05]` **Me:** The numbers are in.",
            clipboard.primaryClip!!.getItemAt(0).text.toString(),
        )
    }
}
