package app.meeting.ui

import kotlinx.coroutines.delay

// Waits for the detector to accept or reject the start, then surfaces it.
internal suspend fun recordingStartPoller(viewModel: MainViewModel) {
    val app = viewModel.lanrotroApp
    // 40 polls of 100 ms, so it gives up after about 4 seconds.
    repeat(40) {
        delay(100)
        // Checked first, so recording wins if an error is also set.
        if (app.recorder.isRecording.value) {
            viewModel.screen = Screen.Recording
            return
        }
        app.recorder.startError.value?.let {
            viewModel.errorMessage = it
            return
        }
    }
    // No signal at all — don't fail silently.
    viewModel.errorMessage = app.recorder.startError.value ?: "Could not start recording."
}
