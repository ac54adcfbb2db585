package app.lanrotro.phone

import androidx.test.core.app.ApplicationProvider
import app.lanrotro.phone.core.CallWatcher
import app.lanrotro.phone.core.MeetingRow
import app.lanrotro.phone.core.`ServerApi$PushResult`
import app.service.tasks.JsonConfig
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @Test
    fun meetingsStoredThroughCallWatcherAreReadBack() {
        val context = ApplicationProvider.getApplicationContext<LanrotroApp>()
        val row = MeetingRow("20250102-101500-ab", "Budget", "notes", listOf("q1"), "transcript_only",
            "2025-01-02T10:15:00Z", 65.0, "en", "phone", false, 4, 2, "Pixel")
        CallWatcher(context).saveMeetings(mapOf(row.sessionId to row))
        CallWatcher(context).saveDirty(linkedMapOf(row.sessionId to 2))

        val store = CallWatcher(context)
        assertEquals(mapOf(row.sessionId to row), store.loadMeetings())
        assertEquals(mapOf(row.sessionId to 2), store.loadDirty())
    }

    @Test
    fun serverJsonTakesDefaultsAndRefusesAMissingRequiredField() {
        val result = JsonConfig.json.decodeFromString(serializer<`ServerApi$PushResult`>(), """{"session_id":"m1","rev":3,"extra":1}""")
        assertEquals("m1", result.sessionId)
        assertEquals(3, result.rev)
        assertNull(result.conflict)
        try {
            JsonConfig.json.decodeFromString(serializer<`ServerApi$PushResult`>(), """{"rev":3}""")
            throw AssertionError("a push result without its session id was accepted")
        } catch (expected: MissingFieldException) {
        }
    }
}
