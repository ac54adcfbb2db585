package lambdas

import M1.r_2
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
import app.service.tasks.MeetingSyncJob
import app.service.tasks.SignOutJob
import app.meeting.ui.EmailCodeRequester
import app.meeting.ui.MainViewModel
import app.meeting.ui.RecordingStatusChecker
import app.meeting.ui.Screen
import app.meeting.ui.ServerCheckJob
import app.meeting.ui.StopRecordingJob

/** Runs one of the view model's UI actions, chosen by [serverCheckJob]. */
class ViewModelActionRunner(val viewModel: MainViewModel, val serverCheckJob: Int) : () -> Unit {
    override fun invoke() {
        // Several codes run the same action, such as 2, 6, 9 and 15 all opening Library.
        when (serverCheckJob) {
    0 -> {
        viewModel.screenState.value =
            if (viewModel.getScreen() == Screen.Library) Screen.Settings else Screen.Library
    }

    1 -> {
        viewModel.screenState.value = Screen.Settings
    }

    2 -> {
        viewModel.screenState.value = Screen.Library
    }

    3 -> {
        val detector = viewModel.lanrotroApp.callDetector
        detector.scope.launch(block = SignOutJob(detector, null))
        val watcher = detector.watcher
        watcher.setAuthToken(null)
        watcher.setSignedIn(false)
        detector.currentUser.value = null
        detector.meetings.value = emptyMap()
        detector.cursors.clear()
        val dataDir = watcher.dataDir
        // The whole data directory is wiped, and "docs" is recreated empty so later writes have a
        // folder.
        dataDir.deleteRecursively()
        File(dataDir, "docs").mkdirs()
        val prefs = watcher.prefs
        // The second edit writes cursor back as 0, so the result is cursor 0 with lastSyncAt
        // removed.
        prefs.edit().remove("cursor").remove("lastSyncAt").apply()
        prefs.edit().putInt("cursor", 0).apply()
        detector.sessionList.value = emptyList()
        // Runs after the signed-in flag is cleared, so the service sees the signed-out state.
        CallWatchService.syncCallWatchService(viewModel.getApplication<Application>())
        viewModel.screenState.value = Screen.SignIn
    }

    4 -> {
        viewModel.screenState.value = Screen.Diagnostics
    }

    5 -> {
        viewModel.serverStatus.value = "checking…"
        viewModel.viewModelScope.launch(
                block = ServerCheckJob(viewModel, null),
            )
    }

    6 -> {
        viewModel.screenState.value = Screen.Library
    }

    7 -> {
        val recorder = viewModel.lanrotroApp.recorder
        val isPaused = recorder.pausedState.value
        // Toggles the recording: paused resumes, otherwise it pauses.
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
        // Taken before STOP is sent, and null when nothing is pending, so the job gets that id.
        val currentRecording = viewModel.lanrotroApp.recorder.pendingState.value
        val recordingId = currentRecording?.id
        viewModel.processingId.value = recordingId
        val context2 = viewModel.getApplication<Application>()
        val intent2 = Intent(context2, RecordingService::class.java).setAction(
                "app.lanrotro.phone.STOP",
            )
        RecordingService.startServiceSafely(context2, intent2)
        viewModel.viewModelScope.launch(block = StopRecordingJob(recordingId, viewModel, null))
    }

    9 -> {
        viewModel.screenState.value = Screen.Library
    }

    10 -> {
        val app3 = viewModel.lanrotroApp
        // Mic track only, a 440 Hz tone, with no system track.
        val recording = app3.recorder.startRecording(
                viewModel.writeTestTone("lanrotro-test-tone.wav", 440.0),
                null as File?,
                "Test upload",
            )
        viewModel.processingId.value = recording.id
        viewModel.screenState.value = Screen.Processing
        RecordingService.requestProcess(viewModel.getApplication<Application>(), recording.id)
    }

    11 -> {
        val clipboard = viewModel.getApplication<Application>().getSystemService("clipboard") as ClipboardManager
        val transcript = viewModel.transcriptSegments.value.joinToString(
                "\n",
                transform = r_2(
                        6,
                    ),
            )
        clipboard.setPrimaryClip(ClipData.newPlainText("transcript", transcript))
    }

    12 -> {
        // The search field doubles as email input; Locale.ROOT keeps lowercasing free of
        // device-locale rules.
        val email = viewModel.searchQuery.value.trim().lowercase(Locale.ROOT)
        // The only check is an "@" somewhere in the text.
        if (!email.contains("@")) {
            viewModel.errorMessage.value = "Enter your email address."
        } else {
            viewModel.isRefreshing.value = true
            viewModel.errorMessage.value = null
            viewModel.viewModelScope.launch(
                    block = EmailCodeRequester(email, viewModel, null),
                )
        }
    }

    13 -> {
        val app4 = viewModel.lanrotroApp
        // Two tracks at different pitches, 440 Hz and 660 Hz, so each side can be told apart.
        val recording2 = app4.recorder.startRecording(
                viewModel.writeTestTone("lanrotro-test-mic.wav", 440.0),
                viewModel.writeTestTone("lanrotro-test-system.wav", 660.0),
                "Test upload · both sides",
            )
        viewModel.processingId.value = recording2.id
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
        viewModel.viewModelScope.launch(block = RecordingStatusChecker(viewModel, null))
    }

    17 -> {
        viewModel.screenState.value = Screen.Settings
    }

    18 -> {
        viewModel.setError(null)
        // Both the view model error and the detector error are cleared.
        viewModel.lanrotroApp.callDetector.errorState.value = null
    }

    19 -> {
        viewModel.screenState.value = Screen.Recording
    }

    20 -> {
        viewModel.refresh()
    }

    21 -> {
        viewModel.setSearchQuery("")
    }

    else -> {
        val selected = viewModel.getSelectedMeeting()
        if (selected != null) {
            val detector2 = viewModel.lanrotroApp.callDetector
            val sid = selected.sessionId
            val meetings = detector2.meetings
            val existing = meetings.value[sid]
            if (existing != null) {
                val current = meetings.value
                // Assigns a new map rather than changing the old one, so the state value really
                // changes.
                meetings.value = current + (sid to existing.copy(archived = true))
                val cursors = detector2.cursors
                // An existing cursor is kept; only a missing one is seeded from notesRev, or 0.
                if (cursors[sid] == null) {
                    cursors[sid] = existing.notesRev ?: 0
                }
                val watcher = detector2.watcher
                // Dirty cursors and meetings are saved before the sync job is launched.
                watcher.saveDirty(cursors)
                watcher.saveMeetings(meetings.value)
                detector2.scope.launch(block = MeetingSyncJob(detector2, null))
            }
        }
        // Library opens even when no meeting was selected or found.
        viewModel.screenState.value = Screen.Library
    }
}
    }
}
