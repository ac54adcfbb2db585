/*
 * Asks the detector to stop recording and suspends until that call returns.
 */
package app.meeting.ui

internal suspend fun stopRecordingJob(viewModel: MainViewModel) {
    viewModel.lanrotroApp.detector.stopRecording()
}
