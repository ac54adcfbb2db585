/*
 * Keeps the recording notification current: once per second it reads the recorder state, builds a
 * "Recording" or "Paused" line with the elapsed time and the recording's title, and reposts it
 * under one fixed ID until recording stops.
 */
package app.service.tasks

import android.app.NotificationManager
import android.content.Context
import app.lanrotro.phone.core.RecordingService
import kotlin.math.max
import kotlinx.coroutines.delay

suspend fun RecordingService.runRecordingNotificationLoop() {
    while (true) {
        val state = container().recorder
        // Exits as soon as recording has stopped, so no update is posted after the end.
        if (!state.isRecording.value) break
        val elapsed = state.elapsedSeconds.value
        val paused = state.isPaused.value
        val timeText =
            if (paused) {
                "Paused · " + formatDuration(elapsed)
            } else {
                "Recording · " + formatDuration(elapsed)
            }
        val pending = state.currentRecording.value
        val notification =
            buildNotification(
                timeText,
                pending?.title.orEmpty(),
                true,
                paused,
            )
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reusing NOTIFICATION_ID replaces the existing notification instead of adding a new one.
        nm.notify(RecordingService.NOTIFICATION_ID, notification)
        delay(1_000)
    }
}

private fun formatDuration(seconds: Double): String {
    // Negative seconds clamp to 0 and fractions truncate, so 125.7 gives 02:05; minutes are not
    // capped, so 3700 gives 61:40.
    val m = max(0, seconds.toInt()) / 60
    val s = max(0, seconds.toInt()) % 60
    return String.format("%02d:%02d", m, s)
}
