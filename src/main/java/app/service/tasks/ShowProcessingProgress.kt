/*
 * Pushes every pipeline value into this recording's progress notification; typed Nothing, it ends
 * only by cancellation or exception.
 */
package app.service.tasks

import app.lanrotro.phone.core.PendingRecording
import app.lanrotro.phone.core.RecordingService

suspend fun RecordingService.showProcessingProgress(recording: PendingRecording): Nothing {
    val progress = container().detector.pipeline
    progress.collect { value -> updateProgressNotification(recording, value) }
}
