package app.service.tasks

import app.lanrotro.phone.core.RecordingService
import kotlinx.coroutines.flow.first

suspend fun RecordingService.stopRecordingTask() {
    // Suspends until recording is false, then returns early if the task was cancelled.
    container().recorder.isRecording.first { !it }
    if (isCancelled) return
    stopJob?.cancel()
    val result = container().recorder.finishedRecording.value
    // A null result means there is nothing to finish, so the service just shuts down.
    if (result != null) {
        finishRecording(result)
    } else {
        shutdown()
    }
}
