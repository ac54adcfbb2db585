package app.meeting.ui

internal suspend fun queryResultDelivery(
    resultSink: TextChangeHandler,
    viewModel: MainViewModel,
    query: String,
) {
    // If searchMeetings throws, the exception propagates and resultSink is not called.
    resultSink(viewModel.lanrotroApp.detector.searchMeetings(query))
}
