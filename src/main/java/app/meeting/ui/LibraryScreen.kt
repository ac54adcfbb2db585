package app.meeting.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lanrotro.phone.core.MeetingRow
import app.lanrotro.phone.core.SearchMeeting
import app.lanrotro.phone.core.`ServerApi$AndroidVersion` as AndroidVersion
import app.update.DownloadLambda
import lambdas.ViewModelActionRunner
import lambdas.ViewModelCallbacks

/**
 * The library (Kotlin form of ScreenContent.java and its items): the header with the sync state
 * and Settings, the update banner, the message row, the sync banner for recordings waiting on this
 * phone, the search field, the Record button, then the empty state, the search results or the
 * meetings under their day headers.
 */
@Composable
fun LibraryScreen(viewModel: MainViewModel, onRecord: () -> Unit, selectedIds: Set<String> = emptySet()) {
    val app = viewModel.lanrotroApp
    val context = LocalContext.current
    val pending by app.recorder.pendingRecordings.collectAsState()
    val recording by app.recorder.isRecording.collectAsState()
    val loading by app.detector.refreshing.collectAsState()
    // The newer version the server publishes, or null when the installed one is as new.
    val updateVersion = remember { mutableStateOf<AndroidVersion?>(null) }
    LaunchedEffect(Unit) {
        val published = runCatching { app.api.fetchAppVersion() }.getOrNull()
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        updateVersion.value = published?.takeIf { it.versionCode > installed }
    }
    // Only recordings that actually captured audio are listed as waiting.
    val waiting = pending.filter { it.duration > 0.0 }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 120.dp)) {
        item { HomeHeader(viewModel) }
        updateVersion.value?.let { version ->
            item { UpdateBanner(version) }
        }
        // The view model's own error comes first, so at most one message row is shown.
        (viewModel.errorMessage ?: viewModel.lastError)?.let { message ->
            item { MessageRow(message, viewModel) }
        }
        if (recording) {
            item { RecordingBanner(viewModel) }
        }
        if (waiting.isNotEmpty() && !recording) {
            item { SyncBanner(waiting.size, viewModel) }
        }
        item { SearchField(viewModel) }
        item {
            // Disabled while a recording runs, and shows a spinner while meetings load.
            PrimaryButton(
                "Record",
                onRecord,
                Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 5.dp),
                enabled = !recording,
                busy = loading,
            )
        }
        val results = viewModel.searchResults
        if (viewModel.meetingCount == 0) {
            item { EmptyLibrary(viewModel.isSyncing) }
        } else if (results != null) {
            // Non-null results mean search mode; an empty list still shows its header.
            item(key = "sr-head") { SectionHeader(if (results.isEmpty()) "No matches" else "Search results") }
            if (results.isEmpty()) {
                item(key = "sr-none") { NoMatches(viewModel.searchQuery) }
            } else {
                items(results, key = { "sr-" + it.sessionId }) { meeting -> SearchResultItem(meeting, viewModel) }
            }
        } else {
            for (group in viewModel.meetingGroupsState) {
                item(key = "h-" + group.id) { SectionHeader(group.label) }
                @Suppress("UNCHECKED_CAST")
                items(group.items as List<MeetingRow>, key = { it.sessionId }) { row ->
                    Box(Modifier.padding(horizontal = 20.dp, vertical = 4.dp)) {
                        MeetingRow(row, row.sessionId in selectedIds) { viewModel.openMeeting(row) }
                    }
                }
            }
        }
    }
}

/** The title row (HomeHeaderItem kind 0): "Meetings", the sync state and Settings. */
@Composable
fun HomeHeader(viewModel: MainViewModel) {
    val colors = AppTheme.colors
    val syncing = viewModel.isSyncing
    val online = viewModel.syncState == "synced"
    Row(Modifier.padding(horizontal = 20.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("Meetings", Modifier.weight(1f), color = colors.ink, style = heading(33))
        // "syncing" wins over the online flag, which picks "synced" or "offline".
        MenuButton(
            if (syncing) "syncing" else if (online) "synced" else "offline",
            remember(viewModel) { ViewModelActionRunner(viewModel, 16) },
            { SyncSymbol(syncing, online) },
        )
        Spacer(Modifier.width(8.dp))
        MenuButton("Settings", remember(viewModel) { ViewModelActionRunner(viewModel, 17) })
    }
}

/** The sync state's symbol (DownloadButtonContent kind 0): a spinner while syncing, else a dot. */
@Composable
fun SyncSymbol(syncing: Boolean, online: Boolean) {
    val colors = AppTheme.colors
    if (syncing) {
        CircularProgressIndicator(Modifier.size(10.dp), color = colors.ink2, strokeWidth = 1.5.dp)
    } else {
        Box(Modifier.size(6.dp).background(if (online) colors.ok else colors.ink3, CircleShape))
    }
}

/** The update notice (UpdateBannerItem): the version or build number, its notes and Download. */
@Composable
fun UpdateBanner(version: AndroidVersion) {
    // An empty version string falls back to the build number; blank notes are left out.
    val label = if (version.version.isEmpty()) "build " + version.versionCode else version.version
    val notes = if (version.notes.isNotBlank()) " \u2014 " + version.notes else ""
    Box(Modifier.padding(horizontal = 20.dp, vertical = 7.dp)) {
        InfoRow(
            "lanrotro $label is available$notes. Installing it keeps your meetings and sign-in.",
            trailing = { DownloadLink(version) },
        )
    }
}

/** The banner's link (DownloadButtonContent kind 1): fetches the package and starts the installer. */
@Composable
fun DownloadLink(version: AndroidVersion) {
    val context = LocalContext.current
    val download = remember(context, version) { DownloadLambda(context, 3, version) }
    Text(
        "Download",
        Modifier.clickable(onClick = download),
        color = AppTheme.colors.accent,
        style = type(13, FontWeight.SemiBold),
    )
}

/** A message with a dismiss mark (EmptyStateItem kind 0); dismissing clears both errors. */
@Composable
fun MessageRow(message: String, viewModel: MainViewModel) {
    Box(Modifier.padding(horizontal = 20.dp, vertical = 7.dp)) {
        InfoRow(message, warning = true, onClick = remember(viewModel) { ViewModelActionRunner(viewModel, 18) })
    }
}

/** The empty library card (EmptyStateItem kind 1). */
@Composable
fun EmptyLibrary(syncing: Boolean) {
    val colors = AppTheme.colors
    Column(Modifier.padding(horizontal = 20.dp, vertical = 22.dp).fillMaxWidth().panel(colors).padding(16.dp)) {
        Text(if (syncing) "Fetching your meetings\u2026" else "No meetings yet", color = colors.ink, style = heading(18))
        Spacer(Modifier.height(8.dp))
        Text(
            "Meetings recorded on your Mac appear here after their next sync; recordings from this phone appear the moment they are transcribed.",
            color = colors.ink2,
            style = type(13.5),
        )
    }
}

/** Recordings waiting on this phone (SyncBannerItem): a count line, a detail line and Retry. */
@Composable
fun SyncBanner(count: Int, viewModel: MainViewModel) {
    val app = viewModel.lanrotroApp
    val uploadingId by app.recorder.uploadingId.collectAsState()
    val uploadProgress by app.recorder.uploadProgress.collectAsState()
    val stage by app.detector.pipeline.collectAsState()
    val countLine = if (count == 1) "1 recording waiting to sync" else "$count recordings waiting to sync"
    // Upload progress first, then the note of a running processing stage, then the last error.
    val detailLine = when {
        uploadingId != null -> "Uploading\u2026 ${(uploadProgress * 100).toInt()}%"
        stage.stage in 2..3 && !stage.failed -> stage.note
        else -> stage.error ?: "Saved on this phone. They upload when the server is reachable."
    }
    Box(Modifier.padding(horizontal = 20.dp, vertical = 7.dp)) {
        InfoRow(countLine + "\n" + detailLine, trailing = { RetryLink(viewModel, uploadingId == null) })
    }
}

/** "Retry" (RetryButtonContent): no upload running and no stage under way, or a failed one. */
@Composable
fun RetryLink(viewModel: MainViewModel, idle: Boolean) {
    val stage by viewModel.lanrotroApp.detector.pipeline.collectAsState()
    if (idle && (stage.stage !in 2..3 || stage.failed)) {
        Text(
            "Retry",
            Modifier.clickable(onClick = remember(viewModel) { ViewModelActionRunner(viewModel, 20) }),
            color = AppTheme.colors.accent,
            style = type(13, FontWeight.SemiBold),
        )
    }
}

/** The search field (MeetingDetailItems kind 2): icon, hint, text field and a clear mark. */
@Composable
fun SearchField(viewModel: MainViewModel) {
    val colors = AppTheme.colors
    val onValueChange = remember(viewModel) { ViewModelCallbacks(viewModel, 2) }
    Row(
        Modifier.padding(horizontal = 20.dp, vertical = 9.dp).fillMaxWidth().panel(colors, 13.dp)
            .padding(horizontal = 14.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SearchGlyph(colors.ink3, 14.dp)
        Spacer(Modifier.width(9.dp))
        Box(Modifier.weight(1f)) {
            // Exactly one of the hint and the clear mark shows.
            if (viewModel.searchQuery.isEmpty()) {
                Text("Search titles, notes and transcripts", color = colors.ink3, style = type(14.5))
            }
            BasicTextField(
                viewModel.searchQuery,
                { onValueChange(it) },
                Modifier.fillMaxWidth(),
                textStyle = type(14.5).copy(color = colors.ink),
                singleLine = true,
                cursorBrush = SolidColor(colors.accent),
            )
        }
        if (viewModel.searchQuery.isNotEmpty()) {
            Box(
                Modifier.clickable(onClick = remember(viewModel) { ViewModelActionRunner(viewModel, 21) })
                    .padding(4.dp).semantics { contentDescription = "Clear search" },
            ) {
                Glyphs.Close(colors.ink3, 12.dp)
            }
        }
    }
}

/** A magnifier: an outlined circle with a handle (IconPainter variant 2). */
@Composable
private fun SearchGlyph(color: Color, size: Dp) {
    Canvas(Modifier.size(size)) {
        val w = this.size.width
        val s = 2.dp.toPx()
        drawCircle(color, 0.3f * w, Offset(0.42f * w, 0.42f * w), style = Stroke(s))
        drawLine(color, Offset(0.65f * w, 0.65f * w), Offset(0.9f * w, 0.9f * w), s, StrokeCap.Round)
    }
}

/** "Nothing … matches" card for a search without results (MeetingDetailItems kind 0). */
@Composable
fun NoMatches(query: String) {
    val colors = AppTheme.colors
    Box(Modifier.padding(horizontal = 20.dp)) {
        Text(
            "Nothing in your transcripts, translations or summaries matches \u201c$query\u201d.",
            Modifier.fillMaxWidth().panel(colors).padding(16.dp),
            color = colors.ink2,
            style = type(13),
        )
    }
}

/** A day's label or the search results heading (SearchStatusItem). */
@Composable
fun SectionHeader(label: String) {
    Box(Modifier.padding(start = 22.dp, top = 24.dp, end = 22.dp, bottom = 9.dp)) {
        FieldLabel(label)
    }
}

/** One search result (SearchAndTranscriptItem kind 0); tapping it opens the meeting. */
@Composable
fun SearchResultItem(meeting: SearchMeeting, viewModel: MainViewModel) {
    Box(Modifier.padding(horizontal = 20.dp, vertical = 4.dp)) {
        SearchResultCard(meeting, viewModel.searchQuery) { viewModel.openSearchResult(meeting) }
    }
}
