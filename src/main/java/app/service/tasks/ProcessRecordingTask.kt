/*
 * Runs showProcessingProgress alongside processRecording; the finally block cancels that job,
 * clears isProcessing and calls shutdown even when processing throws.
 */
package app.service.tasks

import app.lanrotro.phone.core.PendingRecording
import app.lanrotro.phone.core.RecordingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun RecordingService.processRecordingTask(scope: CoroutineScope, recording: PendingRecording) {
    val job = scope.launch { showProcessingProgress(recording) }
    try {
        container().detector.processRecording(recording)
    } finally {
        job.cancel()
        isProcessing = false
        shutdown()
    }
}
