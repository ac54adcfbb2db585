/*
 * Fetches a fresh title for one meeting row, applies it only while no transcript is loaded, then
 * has the view model load that row's transcript.
 */
package app.meeting.ui

import app.lanrotro.phone.core.MeetingRow

internal class LoadTitleJob(
    private val viewModel: MainViewModel,
    private val row: MeetingRow,
) {
    suspend fun run() {
        val id = row.sessionId
        // isFetching becomes true only if neither transcript form is present yet.
        viewModel.isFetching =
            viewModel.transcriptDoc == null && viewModel.transcriptMarkdown == null
        val fresh = viewModel.lanrotroApp.detector.fetchTitle(id)
        viewModel.isFetching = false
        // Both transcript checks are repeated after the suspending fetch, so a title is never
        // applied once a transcript exists.
        if (fresh != null &&
            viewModel.transcriptDoc == null &&
            viewModel.transcriptMarkdown == null
        ) viewModel.meetingTitle = fresh
        viewModel.loadTranscript(id)
    }
}
