/*
 * Passes the detector's redeemComp answer for the query to resultSink.
 */
package app.meeting.ui

internal suspend fun queryResultDelivery(
    resultSink: (String) -> Any?,
    viewModel: MainViewModel,
    query: String,
) {
    resultSink(viewModel.lanrotroApp.detector.redeemComp(query))
}
