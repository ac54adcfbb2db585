/*
 * Wraps a MainViewModel and an integer kind as a no-argument function, so one class can serve as
 * many UI callbacks. Each invoke runs a single branch chosen by kind. Most branches only set
 * screenState. Others drive RecordingService through action intents, start coroutine jobs in
 * viewModelScope or in the detector's scope, or rewrite the detector's and watcher's stored state.
 */
package lambdas

import app.lanrotro.phone.core.TranscriptLine
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.lanrotro.phone.core.CallWatchService
import app.lanrotro.phone.core.RecordingService
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import app.service.tasks.syncCore
import app.lanrotro.phone.core.MeetingRow
import app.meeting.ui.emailCodeRequester
import app.meeting.ui.MainViewModel
import app.meeting.ui.recordingStatusChecker
import app.meeting.ui.Screen
import app.meeting.ui.ServerCheckJob
import app.meeting.ui.stopRecordingJob

/** Runs one of the view model's UI actions, chosen by [kind]. */
class ViewModelActionRunner(val viewModel: MainViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
    // Toggles between Library and Settings. Any other current screen goes to Library.
    0 -> {
        viewModel.screenState.value =
            if (viewModel.screen == Screen.Library) Screen.Settings else Screen.Library
    }

    1 -> {
        viewModel.screenState.value = Screen.Settings
    }

    2 -> {
        viewModel.screenState.value = Screen.Library
    }

    3 -> {
        val detector = viewModel.lanrotroApp.detector
        // The server sign-out is launched without waiting, so the local state below is cleared
        // while that call may still be running.
        detector.scope.launch { detector.api.signOut() }
        val watcher = detector.watcher
        watcher.setDeviceToken(null)
        watcher.setSignedIn(false)
        detector.features.value = null
        detector.meetings.value = emptyMap()
        detector.dirtyRevisions.clear()
        val dataDir = watcher.root
        // The whole data directory is wiped and only its "docs" subdirectory is recreated.
        dataDir.deleteRecursively()
        File(dataDir, "docs").mkdirs()
        val prefs = watcher.prefs
        // These are two separate edits applied in order. The result is that lastSyncAt is absent
        // and cursor is 0.
        prefs.edit().remove("cursor").remove("lastSyncAt").apply()
        prefs.edit().putInt("cursor", 0).apply()
        viewModel.searchResults = null
        // Runs after the watcher is marked signed out, so the service sync sees the cleared state.
        CallWatchService.syncCallWatchService(viewModel.getApplication<Application>())
        viewModel.screenState.value = Screen.SignIn
    }

    4 -> {
        viewModel.screenState.value = Screen.Diagnostics
    }

    5 -> {
        // This text stays in the report until ServerCheckJob writes its own result.
        viewModel.serverCheckReport = "checking…"
        viewModel.viewModelScope.launch {
                ServerCheckJob(viewModel).run()
            }
    }

    6 -> {
        viewModel.screenState.value = Screen.Library
    }

    7 -> {
        val recorder = viewModel.lanrotroApp.recorder
        val isPaused = recorder.isPaused.value
        // Toggles the recording: a paused recorder is sent RESUME, and any other state is sent
        // PAUSE.
        if (isPaused) {
            val context = viewModel.getApplication<Application>()
            val intent = Intent(context, RecordingService::class.java).setAction("app.lanrotro.phone.RESUME")
            RecordingService.startServiceSafely(context, intent)
        } else {
            val context = viewModel.getApplication<Application>()
            val intent = Intent(context, RecordingService::class.java).setAction("app.lanrotro.phone.PAUSE")
            RecordingService.startServiceSafely(context, intent)
        }
    }

    8 -> {
        val currentRecording = viewModel.lanrotroApp.recorder.currentRecording.value
        // This id is null when no recording is current. The null is then stored and also passed to
        // the status checker.
        val recordingId = currentRecording?.id
        viewModel.processingId = recordingId
        val context2 = viewModel.getApplication<Application>()
        val intent2 = Intent(context2, RecordingService::class.java).setAction(
                "app.lanrotro.phone.STOP",
            )
        RecordingService.startServiceSafely(context2, intent2)
        viewModel.viewModelScope.launch { recordingStatusChecker(recordingId, viewModel) }
    }

    9 -> {
        viewModel.screenState.value = Screen.Library
    }

    10 -> {
        val app3 = viewModel.lanrotroApp
        // Queues one 440 Hz tone as the first file with no second file. The view then switches to
        // Processing before the service is asked to process that id.
        val recording = app3.recorder.enqueueFiles(
                viewModel.writeTestTone("lanrotro-test-tone.wav", 440.0),
                null as File?,
                "Test upload",
            )
        viewModel.processingId = recording.id
        viewModel.screenState.value = Screen.Processing
        RecordingService.requestProcess(viewModel.getApplication<Application>(), recording.id)
    }

    11 -> {
        val clipboard = viewModel.getApplication<Application>().getSystemService("clipboard") as ClipboardManager
        // Each segment is mapped through a TranscriptLine built with 6, and the results are joined
        // one per line.
        val transcript = viewModel.transcriptSegments.joinToString(
                "\n",
                transform = TranscriptLine(
                        6,
                    ),
            )
        clipboard.setPrimaryClip(ClipData.newPlainText("transcript", transcript))
    }

    12 -> {
        val email = viewModel.email.trim().lowercase(Locale.ROOT)
        if (!email.contains("@")) {
            viewModel.authError = "Enter your email address."
        } else {
            // The busy flag is raised and any old error is cleared before the request coroutine
            // starts.
            viewModel.authBusy = true
            viewModel.authError = null
            viewModel.viewModelScope.launch {
                    emailCodeRequester(viewModel, email)
                }
        }
    }

    13 -> {
        val app4 = viewModel.lanrotroApp
        // Queues two tones, 440 Hz and 660 Hz, as the two files of one recording.
        val recording2 = app4.recorder.enqueueFiles(
                viewModel.writeTestTone("lanrotro-test-mic.wav", 440.0),
                viewModel.writeTestTone("lanrotro-test-system.wav", 660.0),
                "Test upload · both sides",
            )
        viewModel.processingId = recording2.id
        viewModel.screenState.value = Screen.Processing
        RecordingService.requestProcess(viewModel.getApplication<Application>(), recording2.id)
    }

    14 -> {
        viewModel.refresh()
    }

    15 -> {
        viewModel.screenState.value = Screen.Library
    }

    16 -> {
        viewModel.viewModelScope.launch { stopRecordingJob(viewModel) }
    }

    17 -> {
        viewModel.screenState.value = Screen.Settings
    }

    18 -> {
        // Clears both error sources, the view model's message and the detector's sync error.
        viewModel.errorMessage = null
        viewModel.lanrotroApp.detector.syncError.value = null
    }

    19 -> {
        viewModel.screenState.value = Screen.Recording
    }

    20 -> {
        viewModel.refresh()
    }

    21 -> {
        viewModel.updateSearchQuery("")
    }

    else -> {
        // Reached for any kind outside 0–21. When the selected meeting has a stored row, that row
        // is replaced by a MeetingRow.copy with true as its fourth argument.
        val selected = viewModel.selectedMeeting
        if (selected != null) {
            val detector2 = viewModel.lanrotroApp.detector
            val sid = selected.sessionId
            val meetings = detector2.meetings
            val existing = meetings.value[sid]
            if (existing != null) {
                val current = meetings.value
                meetings.value = current + (sid to MeetingRow.copy(existing, null, null, true, null, 7679))
                val cursors = detector2.dirtyRevisions
                // A revision is recorded only when none is stored yet, so an earlier entry
                // survives repeated calls. A missing notesRev is stored as 0.
                if (cursors[sid] == null) {
                    cursors[sid] = existing.notesRev ?: 0
                }
                val watcher = detector2.watcher
                // Both maps are persisted before the sync is launched, so syncCore starts from
                // saved state.
                watcher.saveDirty(cursors)
                watcher.saveMeetings(meetings.value)
                detector2.scope.launch { syncCore(detector2) }
            }
        }
        // Runs whether or not a meeting was selected or found.
        viewModel.screenState.value = Screen.Library
    }
}
    }
}
