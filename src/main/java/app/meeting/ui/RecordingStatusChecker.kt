package app.meeting.ui

import kotlinx.coroutines.delay

// After a short pause, moves on to Processing if the recording is pending;
// otherwise goes back to the Library, explaining why unless an error is already shown.
internal suspend fun recordingStatusChecker(recordingId: String?, viewModel: MainViewModel) {
    // Gives the recording 300 ms to appear in pendingRecordings before checking.
    delay(300)
    val store = viewModel.lanrotroApp.settingsStore
    // A null recordingId is never ours, so it always leads back to the Library.
    val ours = recordingId != null && store.pendingRecordings.value.any { it.id == recordingId }
    when {
        ours -> viewModel.screen = Screen.Processing
        else -> {
            if (store.startError.value == null) {
                viewModel.errorMessage = "That was too short to keep."
            }
            viewModel.screen = Screen.Library
        }
    }
}
