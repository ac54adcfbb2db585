package app.meeting.ui

internal suspend fun emailCodeRequester(viewModel: MainViewModel, email: String) {
    try {
        viewModel.lanrotroApp.sessionStore.postForm("/auth/request-code", mapOf("email" to email), authenticated = false)
        // Set only after the code request succeeds; a failure also skips sendCode.
        viewModel.isSyncing.value = true
        viewModel.lanrotroApp.callWatch.sendCode(email)
    } catch (t: Exception) {
        viewModel.lastError.value = t.message
    }
    viewModel.isRefreshing.value = false
}
