package app.meeting.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.lanrotro.phone.core.TranscriptSegment

/**
 * The meeting screen: a bar with the way back and the Rename, Copy and Delete actions over the
 * detail list of MeetingDetailContent.java, whose first item is MeetingDetailHeader and
 * whose further items are the body of the tab chosen in viewModel.detailTab.
 */
@Composable
fun MeetingDetailScreen(viewModel: MainViewModel) {
    val colors = AppTheme.colors
    val row = viewModel.selectedMeeting
    // With nothing selected there is nothing to show: back to the Library, outside composition.
    if (row == null) {
        LaunchedEffect(Unit) { viewModel.show(Screen.Library) }
        return
    }
    // Keyed on the session, so another meeting starts with a closed editor and no pending delete.
    val titleState = remember(row.sessionId) { mutableStateOf(row.title ?: "") }
    val editingTitle = remember(row.sessionId) { mutableStateOf(false) }
    val confirmingDelete = remember(row.sessionId) { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(
                Modifier.clip(CircleShape).clickable { viewModel.show(Screen.Library) }.padding(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Glyphs.Back(colors.accent, 14.dp, false, null)
                Spacer(Modifier.width(5.dp))
                Text("Meetings", color = colors.accent, style = type(14.5, FontWeight.Medium))
            }
            Spacer(Modifier.weight(1f))
            Text(
                "Rename",
                Modifier.clickable {
                    titleState.value = row.title ?: ""
                    editingTitle.value = true
                }.padding(6.dp),
                color = colors.accent,
                style = type(13.0, FontWeight.Medium),
            )
            Text(
                "Copy",
                Modifier.clickable { viewModel.copySelected() }.padding(6.dp),
                color = colors.accent,
                style = type(13.0, FontWeight.Medium),
            )
            Text(
                "Delete",
                Modifier.clickable { confirmingDelete.value = true }.padding(6.dp),
                color = colors.rec,
                style = type(13.0, FontWeight.Medium),
            )
        }
        LazyColumn(
            Modifier.fillMaxSize().imePadding(),
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 40.dp),
        ) {
            // The title header always comes first, then the content of the current tab.
            item {
                with(MeetingDetailHeader(titleState, editingTitle, confirmingDelete, row, viewModel, colors)) {
                    Content()
                }
            }
            when (viewModel.detailTab) {
                DetailTab.Transcript -> {
                    val segments = viewModel.transcriptSegments
                    // An empty transcript shows a placeholder item rather than zero rows.
                    if (segments.isEmpty()) {
                        item { TranscriptPlaceholder(viewModel) }
                    } else {
                        items(segments) { segment -> TranscriptSegmentRow(segment) }
                    }
                }
                DetailTab.Summary -> item { SummaryTab(viewModel) }
                DetailTab.Notes -> item { NotesEditor(viewModel) }
            }
        }
    }
}

/** One transcript segment: its start as mm:ss, the speaker, the text and a low-confidence note. */
@Composable
fun TranscriptSegmentRow(segment: TranscriptSegment) {
    val colors = AppTheme.colors
    Row(Modifier.padding(vertical = 7.dp), verticalAlignment = Alignment.Top) {
        // Negative starts clamp to 0 and the fraction is dropped; minutes do not wrap at 60.
        val seconds = segment.start.toInt().coerceAtLeast(0)
        Text(
            "%02d:%02d".format(seconds / 60, seconds % 60),
            Modifier.width(44.dp).padding(top = 3.dp),
            color = colors.ink3,
            style = mono(11),
        )
        Column {
            // Only the speaker "Me" gets the ok colour; any other speaker the accent.
            Text(
                segment.speaker,
                color = if (segment.speaker == "Me") colors.ok else colors.accent,
                style = type(12, FontWeight.SemiBold),
            )
            Text(segment.text, color = colors.ink, style = type(15))
            if (segment.lowConfidence == true) {
                Text("low confidence \u2014 verify against the audio", color = colors.ink3, style = type(10.5))
            }
        }
    }
}

/** The Transcript tab without segments: a spinner while fetching, else the raw text or a note. */
@Composable
fun TranscriptPlaceholder(viewModel: MainViewModel) {
    if (viewModel.isFetching) {
        FetchingRow("Fetching the transcript\u2026")
    } else {
        // Only null falls back to the placeholder; an empty transcript shows as empty text.
        TabNote(viewModel.transcriptMarkdown ?: "No transcript yet.", "Transcripts recorded on your Mac arrive after its next sync.")
    }
}

/** The Summary tab: the summary's markdown, else a spinner while fetching, else a note. */
@Composable
fun SummaryTab(viewModel: MainViewModel) {
    val summary = viewModel.selectedSummary
    // A present summary wins over the fetching state; an empty one still goes to renderMarkdown.
    if (summary != null) {
        renderMarkdown(summary)
    } else if (viewModel.isFetching) {
        FetchingRow("Fetching\u2026")
    } else {
        TabNote(
            "No summary yet.",
            "Summaries written on your Mac arrive after its next sync; recordings made on this phone are summarised right after transcription.",
        )
    }
}

/** A tab's text with a quieter note under it. */
@Composable
private fun TabNote(text: String, note: String) {
    val colors = AppTheme.colors
    Column {
        Text(text, color = colors.ink, style = type(14.5))
        Spacer(Modifier.height(4.dp))
        Text(note, color = colors.ink3, style = type(13))
    }
}

@Composable
private fun FetchingRow(label: String) {
    val colors = AppTheme.colors
    Row(verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(16.dp), color = colors.accent, strokeWidth = 2.dp)
        Spacer(Modifier.width(10.dp))
        Text(label, color = colors.ink2, style = type(14))
    }
}

/** The Notes tab: an editor saved on every change (synced a few seconds later) and its footnote. */
@Composable
fun NotesEditor(viewModel: MainViewModel) {
    val colors = AppTheme.colors
    Column {
        Column(Modifier.fillMaxWidth().panel(colors).padding(14.dp)) {
            BasicTextField(
                value = viewModel.notes,
                onValueChange = { viewModel.saveNotes(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = type(15).copy(color = colors.ink),
                minLines = 8,
                cursorBrush = SolidColor(colors.accent),
                decorationBox = { inner ->
                    Box {
                        // The hint shows only for exactly empty notes.
                        if (viewModel.notes.isEmpty()) {
                            Text("Your notes for this meeting\u2026", color = colors.ink3, style = type(15))
                        }
                        inner()
                    }
                },
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            "Saved on this phone as you type; synced to your account and your Mac a few seconds later.",
            color = colors.ink3,
            style = type(12.5),
        )
    }
}
