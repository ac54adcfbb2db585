package app.lanrotro.phone

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.lanrotro.phone.core.TranscriptSegment
import app.meeting.ui.Screen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProcessingTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val app = RecordingDriver(server, compose)

    @After
    fun clearMicrophone() = ShadowAudioRecord.clearSource()

    private fun wavFiles() = app.recorder.recordingsDir.listFiles { f -> f.name.endsWith(".wav") }!!.toList()

    /** The server's log of stored chunks: offset, length and the total held after each. */
    private fun chunks() = server.server.log().filter { it.startsWith("chunk ") }.map { line ->
        val parts = line.split(" ")
        Triple(parts[4].toLong(), parts[5].removePrefix("+").toLong(), parts[7].toLong())
    }

    @Test
    fun aRecordingIsTranscribedWhereItHadSoundAndOpensAsAMeeting() {
        // Sound from 0.5 s to 2 s and from 3 s to 4.5 s, silence around it.
        val mic = FedMicrophone(speed = 2.0) { t -> t in 0.5..2.0 || t in 3.0..4.5 }
        app.startRecording(mic)
        app.waitUntil { mic.seconds >= 5.0 }
        val id = app.recorder.currentRecording.value!!.id
        app.click("Stop")
        app.waitUntil(30_000) { app.viewModel.screen == Screen.Meeting }
        assertEquals(id, app.viewModel.selectedMeeting!!.sessionId)
        assertEquals("Phone recording", app.viewModel.selectedMeeting!!.title)
        val segments = app.viewModel.transcriptSegments
        assertEquals(2, segments.size)
        assertSpan(0.5, 2.0, segments[0])
        assertSpan(3.0, 4.5, segments[1])
        assertEquals(4, server.app.detector.pipeline.value.stage)
        // The audio is gone from the phone once the server has it.
        assertTrue(wavFiles().isEmpty())
        assertTrue(app.recorder.pendingRecordings.value.isEmpty())
    }

    private fun assertSpan(start: Double, end: Double, segment: TranscriptSegment) {
        assertEquals(start, segment.start, 0.1)
        assertEquals(end, segment.end!!, 0.1)
    }

    @Test
    fun anInterruptedUploadResumesFromWhatTheServerHolds() {
        // 30 s of sound, fed fast: four upload chunks.
        val mic = FedMicrophone(speed = 20.0)
        app.startRecording(mic)
        app.waitUntil { mic.seconds >= 30.0 }
        app.click("Stop")
        // The server goes down once it holds the first chunk. The host runs in steps while the
        // test looks, so the app can't send more than the chunk in flight before it does.
        val deadline = System.currentTimeMillis() + 30_000
        while (chunks().isEmpty()) {
            assertTrue(System.currentTimeMillis() < deadline)
            app.host.deliver()
            Thread.sleep(5)
        }
        server.server.halt()
        app.waitUntil { app.shows("Try again") }
        assertTrue(app.shows("Your recording is safe on this phone."))
        val wav = wavFiles().single()
        val size = wav.length()
        val before = chunks()
        assertTrue(before.last().third < size)

        server.server.restart()
        app.click("Try again")
        app.waitUntil(30_000) { app.viewModel.screen == Screen.Meeting }
        // Each chunk starts where the server's holding ended: nothing was sent twice.
        val all = chunks()
        assertTrue(all.size > before.size)
        assertEquals(before.last().third, all[before.size].first)
        var held = 0L
        for ((offset, length, total) in all) {
            assertEquals(held, offset)
            held = total
            assertEquals(offset + length, total)
        }
        assertEquals(size, held)
        assertEquals(size, all.sumOf { it.second })
        assertTrue(!wav.exists())
    }
}
