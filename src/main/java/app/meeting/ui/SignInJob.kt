package app.meeting.ui

import android.app.Application
import app.lanrotro.phone.core.CallWatchService

/**
 * Runs on the caller's coroutine; any failure is shown through authError instead of being
 * rethrown.
 */
internal suspend fun signInJob(
    viewModel: MainViewModel,
    code: String,
) {
    try {
        viewModel.lanrotroApp.detector.signIn(
            viewModel.lanrotroApp.callWatch.accountEmail,
            code,
        )
        viewModel.codeSent = false
        viewModel.screen = Screen.Library
        // Reached only if signIn returned without throwing.
        CallWatchService.start(viewModel.getApplication<Application>())
    } catch (t: Exception) {
        viewModel.authError = t.message
    }
    // Runs after both success and failure, so the busy flag is always cleared.
    viewModel.authBusy = false
}
