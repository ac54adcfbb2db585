package app.meeting.ui

internal suspend fun emailCodeRequester(viewModel: MainViewModel, email: String) {
    try {
        viewModel.lanrotroApp.api.postForm("/auth/request-code", mapOf("email" to email), auth = false)
        // Set only after the code request succeeds; a failure also skips setAccountEmail.
        viewModel.codeSent = true
        viewModel.lanrotroApp.callWatch.setAccountEmail(email)
    } catch (t: Exception) {
        viewModel.authError = t.message
    }
    viewModel.authBusy = false
}
