package app.meeting.ui

import kotlinx.coroutines.delay

// After a short pause, moves on to Processing if the recording was kept;
// otherwise goes back to the Library, explaining why unless an error is already shown.
internal suspend fun recordingStatusChecker(recordingId: String?, viewModel: MainViewModel) {
    // Gives the recording 300 ms to appear in pendingRecordings before checking.
    delay(300)
    val store = viewModel.lanrotroApp.recorder
    // A null recordingId is never ours, so it always leads back to the Library.
    val ours = recordingId != null && (store.pendingRecordings.value.any { it.id == recordingId } || store.finishedRecording.value?.id == recordingId)
    when {
        ours -> viewModel.screen = Screen.Processing
        else -> {
            if (store.startError.value == null) {
                viewModel.errorMessage = "That was too short to keep."
            }
            viewModel.screen = Screen.Library
        }
    }
    // A short recording may be through every step already; it opens as at "Ready to open".
    val state = viewModel.lanrotroApp.detector.pipeline.value
    if (ours && state.sessionId == recordingId) StateObserver(viewModel, 4).emit(state)
}
