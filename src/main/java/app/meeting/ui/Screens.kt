/*
 * Compose screens and shared widgets for a meeting-recording app: sign-in, settings, diagnostics,
 * the meeting and search list, meeting detail, live recording and upload progress, plus small
 * renderers for markdown and search highlights. Each screen reads plain fields on MainViewModel
 * and collects StateFlows on its lanrotroApp's recorder and detector with collectAsState, so every
 * emission recomposes the parts that read it. User actions go back through view-model calls, and
 * navigation goes through viewModel.show(Screen...). Colours come from AppTheme.colors and text
 * styles from the type, heading and mono helpers. Search comparisons run both the query and the
 * marked snippet words through foldForSearch, so case and accents do not block a match.
 */
package app.meeting.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotro.phone.core.MeetingRow
import app.lanrotro.phone.core.SearchMeeting
import app.service.tasks.AppLog
import java.text.DateFormat
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/** Colours for search terms; the n-th query term gets the n-th colour. */
val palette = listOf(
    Color(0xFF2563EB),
    Color(0xFF2F7D5B),
    Color(0xFFEA580C),
    Color(0xFF7C3AED),
    Color(0xFF0891B2),
)

/**
 * Shows a live copy of AppLog.lines with buttons for server checks. The log is copied as one
 * joined string while holding AppLog.INSTANCE's monitor. The Clear log button takes the same
 * monitor, so a copy and a clear from this screen never interleave.
 */
@Composable
fun DiagnosticsScreen(viewModel: MainViewModel) {
    val colors = AppTheme.colors
    // Seeding the state at first composition shows the log at once, instead of blank until the
    // first one-second poll.
    var log by remember { mutableStateOf(synchronized(AppLog.INSTANCE) { AppLog.lines.joinToString("\n") }) }
    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves, which is what ends this otherwise endless loop. The whole log is re-joined
    // every second, so new lines appear with up to one second of lag.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            log = synchronized(AppLog.INSTANCE) { AppLog.lines.joinToString("\n") }
        }
    }
    val app = viewModel.lanrotroApp
    // Only the count of pending recordings is shown here; each new list emitted by the flow
    // recomposes the status line.
    val pending by app.recorder.pendingRecordings.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.Bottom) {
            Text("Diagnostics", Modifier.weight(1f), color = colors.ink, style = heading(28))
            MenuButton("Settings", { viewModel.show(Screen.Settings) })
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            MenuButton("Check server", { viewModel.checkServer() })
            MenuButton("Test upload", { viewModel.testUpload() })
            MenuButton("Test both sides", { viewModel.testBothSides() })
            // The shared list is emptied under the lock and the local copy is blanked in the same
            // click, so the panel clears at once instead of on the next poll.
            MenuButton("Clear log", { synchronized(AppLog.INSTANCE) { AppLog.lines.clear() }; log = "" })
        }
        // An empty report hides both the report and its spacer.
        if (viewModel.serverCheckReport.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            Text(viewModel.serverCheckReport, color = colors.ink, style = mono(12))
        }
        Spacer(Modifier.height(10.dp))
        Text(
            "Pending: ${pending.size}  ·  server: ${app.detector.api.serverBase()}" +
                "  ·  device: ${app.detector.device}",
            color = colors.ink2,
            style = mono(11),
        )
        Spacer(Modifier.height(10.dp))
        // The log panel fills the rest of the screen and scrolls on its own, so a long log scrolls
        // inside the panel while the buttons stay in place.
        Column(
            Modifier.fillMaxSize().panel(colors).padding(10.dp).verticalScroll(rememberScrollState()),
        ) {
            // With no log lines, the joined string is empty and this placeholder is shown.
            Text(
                log.ifEmpty { "(nothing logged yet)" },
                color = colors.ink2,
                style = mono(10.5, FontWeight.Normal),
            )
        }
    }
}

/**
 * A bordered text field with its placeholder drawn underneath. The caller owns the text:
 * onValueChange has to write the new string back into value, or typed characters never appear.
 * With code set, both the placeholder and the typed text use mono(22), so the hint lines up with
 * the digits as they are typed; otherwise both use type(16).
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboard: KeyboardType = KeyboardType.Text,
    code: Boolean = false,
    singleLine: Boolean = true,
    minLines: Int = 1,
) {
    val colors = AppTheme.colors
    Box(modifier.panel(colors, 12.dp).padding(13.dp)) {
        // The placeholder Text is composed only while value is empty. The text field is drawn
        // after it in the same Box, so it overlays the hint at the same origin.
        if (value.isEmpty()) {
            Text(placeholder, color = colors.ink3, style = if (code) mono(22) else type(16, FontWeight.Normal))
        }
        // The cursor uses the accent colour through a SolidColor brush, because BasicTextField
        // takes a Brush instead of a Color.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = (if (code) mono(22) else type(16, FontWeight.Normal)).copy(color = colors.ink),
            keyboardOptions = KeyboardOptions(keyboardType = keyboard),
            singleLine = singleLine,
            minLines = minLines,
            cursorBrush = SolidColor(colors.accent),
        )
    }
}

/**
 * Group 2 holds the text between double asterisks and group 4 the text between backticks. The lazy
 * .+? stops at the first closing marker, so "**a** and **b**" gives two matches instead of one
 * spanning both. At least one character is needed inside, so "****" does not match.
 */
private val InlineRegex =
    Regex("""(\*\*(.+?)\*\*)|(`(.+?)`)""")

/**
 * An outlined pill button. The caller's modifier comes first and clip, background, border and
 * clickable follow, so the ripple and the tap area are cut to the circle and the padding sits
 * inside the click target.
 */
@Composable
fun ActionButton(label: String, onClick: () -> Unit, modifier: Modifier) {
    val colors = AppTheme.colors
    Box(
        modifier.clip(CircleShape).background(colors.bg).border(1.dp, colors.rule, CircleShape)
            .clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 15.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = colors.ink, style = type(15, FontWeight.SemiBold))
    }
}

/**
 * Builds one AnnotatedString by walking the regex matches from left to right. cursor marks the end
 * of the last match consumed, and the text between matches is appended unstyled. For example, "use
 * `git` now" becomes "use " plain, "git" in small grey monospace, and " now" plain.
 */
@Composable
fun renderInlineMarkdown(text: String) {
    val colors = AppTheme.colors
    val annotated = buildAnnotatedString {
        var cursor = 0
        // findAll returns non-overlapping matches in order, so match.range.first is never before
        // cursor and the substring call stays valid.
        InlineRegex.findAll(text).forEach { match ->
            append(text.substring(cursor, match.range.first))
            // A non-null group 2 means the bold alternative matched. Otherwise the backtick
            // alternative matched, so group 4 is set and the !! below holds.
            if (match.groups[2] != null) {
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append(match.groups[2]!!.value)
                }
            } else {
                withStyle(
                    SpanStyle(
                        color = colors.ink2,
                        fontSize = 13.sp,
                        fontFamily = FontFamily.Monospace,
                    ),
                ) {
                    append(match.groups[4]!!.value)
                }
            }
            // range.last is inclusive, so the next plain text starts one character after it.
            cursor = match.range.last + 1
        }
        // Appends the tail after the last match, or the whole text when nothing matched.
        append(text.substring(cursor))
    }
    androidx.compose.material3.Text(annotated, color = colors.ink, style = type(15, FontWeight.Normal))
}

/**
 * A single LazyColumn, top to bottom: the Record button, then a sync error, a pipeline failure,
 * the current upload, one row for each waiting recording, and finally either the meeting list or
 * the search results. The query alone decides which of those two lists is shown.
 */
@Composable
fun RecordingList(
    viewModel: MainViewModel,
    onRecord: () -> Unit,
) {
    val app = viewModel.lanrotroApp
    val meetings = app.detector.meetings.collectAsState()
    val loading = app.detector.refreshing.collectAsState()
    // A null result list becomes empty, so an active query with no results yet shows no cards.
    val searchResults = viewModel.searchResults.orEmpty()
    val pending by app.recorder.pendingRecordings.collectAsState()
    val uploadingId = app.recorder.uploadingId.collectAsState()
    val uploadProgress = app.recorder.uploadProgress.collectAsState()
    val uploadStatus = app.recorder.uploadStatus.collectAsState()
    val recording = app.recorder.isRecording.collectAsState()
    val syncError = app.detector.syncError.collectAsState()
    val pipeline = app.detector.pipeline.collectAsState()
    // An empty query switches the bottom of the list back to meetings.
    val query = viewModel.searchQuery
    // Only recordings that actually captured audio are listed as waiting.
    val recordings = pending.filter { it.duration > 0.0 }
    Box(Modifier.fillMaxSize()) {
        // The 120 dp bottom padding leaves empty space below the last row so it can scroll clear
        // of the screen's bottom edge.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 120.dp)) {
            item {
                // Record is disabled while a recording runs. While the detector refreshes it shows
                // a spinner, and PrimaryButton also blocks clicks while busy.
                PrimaryButton(
                    "Record",
                    onRecord,
                    Modifier.fillMaxWidth().padding(20.dp),
                    enabled = !recording.value,
                    busy = loading.value,
                )
            }
            syncError.value?.let { error ->
                item { InfoRow(error, warning = true) }
            }
            // On failure, the error is shown if there is one, and the pipeline note otherwise.
            if (pipeline.value.failed) {
                item { InfoRow(pipeline.value.error ?: pipeline.value.note, warning = true) }
            }
            if (uploadingId.value != null) {
                // Progress is a fraction turned into a whole percent by truncation: 0.426 × 100 =
                // 42.6 gives "42%".
                item { InfoRow("${uploadStatus.value} · ${(uploadProgress.value * 100).toInt()}%") }
            }
            items(recordings) { waiting ->
                InfoRow("${waiting.duration.toInt()} s waiting to upload")
            }
            if (query.isEmpty()) {
                // Meetings are taken from the map's values in the map's own iteration order;
                // nothing here sorts them.
                items(meetings.value.values.toList()) { row ->
                    MeetingRow(row, false) { viewModel.openMeeting(row) }
                }
            } else {
                // Each search result opens through openSearchResult, which is separate from
                // openMeeting.
                items(searchResults) { result ->
                    SearchResultCard(result, query) { viewModel.openSearchResult(result) }
                }
            }
        }
    }
}

// ---- Markdown ----

/** Headings, checklists, bullets and inline emphasis. */
@Composable
fun renderMarkdown(source: String) {
    // Renders line by line after splitting on '\n'. trimEnd also strips a trailing '\r', so CRLF
    // text works. The checklist branch has to stay before the bullet branch, because "- [ ] " also
    // starts with "- ". Trimming has edge cases: "- " becomes "-" and renders as plain text, and
    // an empty "- [ ] " becomes "- [ ]" and renders as a bullet reading "[ ]". Leading spaces are
    // kept, so indented bullets fall through to plain text.
    val colors = AppTheme.colors
    Column(Modifier) {
        source.split('\n').forEach { raw ->
            val line = raw.trimEnd()
            when {
                line.startsWith("## ") -> {
                    Spacer(Modifier.height(14.dp))
                    androidx.compose.material3.Text(
                        line.removePrefix("## "),
                        color = colors.ink,
                        style = heading(19),
                    )
                    Spacer(Modifier.height(4.dp))
                }
                line.startsWith("# ") -> {
                    androidx.compose.material3.Text(
                        line.removePrefix("# "),
                        color = colors.ink,
                        style = heading(24),
                    )
                    Spacer(Modifier.height(6.dp))
                }
                // Both checklist prefixes are six characters including the space after the
                // bracket. This is what makes the drop(6) below correct.
                line.startsWith("- [ ] ") || line.startsWith("- [x] ") -> {
                    Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.Top) {
                        Box(
                            Modifier.padding(top = 4.dp).size(14.dp).border(
                                1.5.dp,
                                if (line.startsWith("- [x]")) colors.ok else colors.ink3,
                                RoundedCornerShape(3.dp),
                            ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Checking the five-character "- [x]" is enough, because the branch
                            // condition already guaranteed the trailing space.
                            if (line.startsWith("- [x]")) {
                                Glyphs.Check(colors.ok, 9.dp)
                            }
                        }
                        Spacer(Modifier.width(9.dp))
                        // Drops "- [ ] " or "- [x] ", so the item text still gets bold and code
                        // styling.
                        renderInlineMarkdown(line.drop(6))
                    }
                }
                line.startsWith("- ") -> {
                    Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.Top) {
                        androidx.compose.material3.Text("•", color = colors.ink3, style = type(15, FontWeight.Normal))
                        Spacer(Modifier.width(9.dp))
                        // Drops the "- " marker; the bullet glyph is drawn separately to its left.
                        renderInlineMarkdown(line.drop(2))
                    }
                }
                // Each blank line adds its own 4 dp spacer, so runs of blank lines stack into
                // larger gaps.
                line.isBlank() -> Spacer(Modifier.height(4.dp))
                else -> renderInlineMarkdown(line)
            }
        }
    }
}

/**
 * A tappable card for one meeting. In the parameter row: MeetingRow the name refers to the
 * imported type, while calls with a trailing lambda reach this function. Each metadata item
 * (source, start time, duration, language) is drawn only when present and non-empty. A check glyph
 * appears on the right only when selected is true.
 */
@Composable
fun MeetingRow(row: MeetingRow, selected: Boolean, onClick: () -> Unit) {
    val colors = AppTheme.colors
    Row(
        Modifier.fillMaxWidth().panel(colors).clickable(onClick = onClick)
            .padding(horizontal = 15.dp, vertical = 14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(Modifier.weight(1f)) {
            androidx.compose.material3.Text(
                row.title.ifEmpty { "Meeting" },
                color = colors.ink,
                style = heading(17),
            )
            Spacer(Modifier.height(7.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Known source keys get fixed labels. Any other non-empty key is shown with its
                // first letter capitalised, so "browser" reads "Browser".
                row.app?.takeIf { it.isNotEmpty() }?.let { source ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.size(6.dp).background(colors.ink2, CircleShape))
                        Spacer(Modifier.width(5.dp))
                        androidx.compose.material3.Text(
                            when (source) {
                                "phone" -> "This phone"
                                "call" -> "Phone call"
                                else -> source.replaceFirstChar { it.uppercase() }
                            },
                            color = colors.ink2,
                            style = type(11.5, FontWeight.Medium),
                        )
                    }
                }
                // Short time in the device's default locale, for example "14:05" or "2:05 PM".
                row.startedAtMillis?.let { millis ->
                    androidx.compose.material3.Text(
                        DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis)),
                        color = colors.ink3,
                        style = mono(11.5, FontWeight.Normal),
                    )
                }
                // Durations of zero or less are hidden. Minutes are not capped at 59: 754.6 s
                // gives 754, "12:34", and 3725 s gives "62:05".
                row.durationS?.takeIf { it > 0 }?.let { duration ->
                    val seconds = duration.toInt().coerceAtLeast(0)
                    androidx.compose.material3.Text(
                        "%02d:%02d".format(seconds / 60, seconds % 60),
                        color = colors.ink3,
                        style = mono(11.5, FontWeight.Normal),
                    )
                }
                // A language tag such as "en" is shown as "EN".
                row.language?.takeIf { it.isNotEmpty() }?.let { tag ->
                    androidx.compose.material3.Text(
                        tag.uppercase(),
                        color = colors.ink3,
                        style = type(10.5, FontWeight.SemiBold),
                    )
                }
            }
            // Notes are cut to two lines; the full text is not shown on this card.
            row.notes?.takeIf { it.isNotEmpty() }?.let { note ->
                Spacer(Modifier.height(6.dp))
                androidx.compose.material3.Text(
                    note,
                    color = colors.ink3,
                    style = type(12.5, FontWeight.Normal),
                    maxLines = 2,
                )
            }
        }
        if (selected) {
            Spacer(Modifier.width(8.dp))
            Glyphs.Check(colors.ok, 13.dp)
        }
    }
}

/**
 * Detail view for viewModel.selectedMeeting. With no selection it sets the screen back to Library
 * and returns without drawing anything. Rename edits a local copy of the title and sends it with
 * viewModel.rename only on Save. Delete first shows an inline confirmation row.
 */
@Composable
fun meetingDetailScreen(viewModel: MainViewModel) {
    val colors = AppTheme.colors
    val row = viewModel.selectedMeeting
    if (row == null) {
        viewModel.screen = Screen.Library
        return
    }
    // editing and deleting are remembered without a key.
    var editing by remember { mutableStateOf(false) }
    // Keyed by sessionId, so selecting a different meeting re-seeds the title from that row. After
    // Save, the heading keeps showing this local title.
    var title by remember(row.sessionId) { mutableStateOf(row.title) }
    var deleting by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        // Its own header: Library's search/record header belongs to the other tab.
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
                Modifier.clickable { editing = true }.padding(6.dp),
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
                Modifier.clickable { deleting = true }.padding(6.dp),
                color = colors.rec,
                style = type(13.0, FontWeight.Medium),
            )
        }
        // imePadding keeps the rename field above the on-screen keyboard.
        LazyColumn(
            Modifier.fillMaxSize().imePadding(),
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 40.dp),
        ) {
            item {
                if (editing) {
                    // Typing changes only the local title; nothing is sent until Save.
                    InputField(title, { title = it }, "Meeting")
                    Spacer(Modifier.height(8.dp))
                    PrimaryButton(
                        "Save",
                        { viewModel.rename(row, title); editing = false },
                        Modifier.fillMaxWidth(),
                    )
                } else {
                    androidx.compose.material3.Text(
                        title.ifEmpty { "Meeting" },
                        color = colors.ink,
                        style = heading(25),
                    )
                }
            }
            // The confirmation's close glyph only cancels (deleting = false); the trailing Delete
            // text is what calls viewModel.delete.
            if (deleting) {
                item {
                    InfoRow("Delete this meeting?", warning = true, onClick = { deleting = false }) {
                        Text(
                            "Delete",
                            Modifier.clickable { viewModel.delete(row) },
                            color = colors.rec,
                            style = type(13.0, FontWeight.Medium),
                        )
                    }
                }
            }
            item {
                // Full date with short time, in the default locale; the item is empty when the
                // start time is unknown.
                row.startedAtMillis?.let { millis ->
                    androidx.compose.material3.Text(
                        DateFormat.getDateTimeInstance(
                            DateFormat.FULL,
                            DateFormat.SHORT,
                        ).format(Date(millis)),
                        color = colors.ink3,
                        style = mono(11.5, FontWeight.Normal),
                    )
                }
            }
            // The summary is rendered as markdown only when the view model has one.
            viewModel.selectedSummary?.let { summary ->
                item { renderMarkdown(summary) }
            }
        }
    }
}

// ---- Info views ----

@Composable
fun InfoRow(
    text: String,
    warning: Boolean = false,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // A panel row with a leading glyph: an alert in the recording colour when warning is true, an
    // info glyph in the accent colour otherwise. The row itself is not clickable. The only tap
    // targets are what trailing provides and the close glyph, which appears only when onClick is
    // given and sits after trailing.
    val colors = AppTheme.colors
    Row(
        Modifier.fillMaxWidth().panel(colors, 13.dp).padding(14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (warning) {
            Glyphs.Alert(colors.rec, 15.dp, Modifier.padding(top = 2.dp))
        } else {
            Glyphs.Info(colors.accent, 16.dp, Modifier.padding(top = 1.dp))
        }
        Spacer(Modifier.width(11.dp))
        // weight(1f) lets long text wrap while the trailing content and close glyph keep their
        // natural width.
        Text(text, Modifier.weight(1f), color = colors.ink, style = type(13, FontWeight.Normal))
        if (trailing != null) {
            Spacer(Modifier.width(8.dp))
            trailing()
        }
        if (onClick != null) {
            Spacer(Modifier.width(8.dp))
            Box(Modifier.clickable(onClick = onClick).padding(4.dp)) {
                Glyphs.Close(colors.ink3, 12.dp, null)
            }
        }
    }
}

@Composable
fun PrimaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    busy: Boolean = false,
    danger: Boolean = false,
) {
    // A filled pill button. danger switches the fill to the recording colour and the label and
    // spinner to white. Disabled halves the fill's alpha. busy blocks clicks without dimming and
    // shows a spinner before the label, so a busy but enabled button looks active but ignores
    // taps.
    val colors = AppTheme.colors
    val background = if (danger) colors.rec else colors.accent
    Box(
        modifier.clip(CircleShape)
            .background(if (!enabled) background.copy(alpha = 0.5f) else background)
            .clickable(enabled = enabled && !busy, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 15.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (busy) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = if (danger) Color.White else colors.onAccent,
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(8.dp))
            }
            androidx.compose.material3.Text(
                label,
                color = if (danger) Color.White else colors.onAccent,
                style = type(15, FontWeight.SemiBold),
            )
        }
    }
}

@Composable
fun UploadProgressScreen(viewModel: MainViewModel) {
    // A five-step checklist driven by the detector's pipeline state: stage.stage is the index of
    // the current step, failed switches to an error with a retry, and the recorder supplies upload
    // progress. A local clock ticks every second so the elapsed time on non-upload stages keeps
    // counting without any new pipeline emission.
    val colors = AppTheme.colors
    val app = viewModel.lanrotroApp
    val stage by app.detector.pipeline.collectAsState()
    val uploadingId by app.recorder.uploadingId.collectAsState()
    val uploadProgress = app.recorder.uploadProgress.collectAsState()
    // now only drives the elapsed text; it is compared with stage.startedAt below.
    var now by remember { mutableStateOf(System.currentTimeMillis()) }
    // Runs until the screen leaves composition, when the effect's coroutine is cancelled.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            now = System.currentTimeMillis()
        }
    }
    // The upload step's detail is a whole percent while an upload id is set, and empty otherwise:
    // 0.5 gives "50%".
    val uploadDetail = if (uploadingId == null) "" else "${(100 * uploadProgress.value).toInt()}%"
    val steps = listOf(
        "Saved on this phone" to "kept until the server has it",
        "Uploading to your server" to uploadDetail,
        "Transcribing on the server" to "a minute or two",
        "Syncing to your account" to "your Mac sees it too",
        "Ready to open" to "",
    )
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp).padding(bottom = 10.dp),
    ) {
        Spacer(Modifier.height(48.dp))
        // Captured length as mm:ss, clamped at zero: 95.9 s gives 95, "01:35 CAPTURED".
        val captured = stage.duration.toInt().coerceAtLeast(0)
        androidx.compose.material3.Text(
            ("%02d:%02d".format(captured / 60, captured % 60) + " captured").uppercase(),
            color = colors.ink3,
            style = mono(12).copy(letterSpacing = 1.2.sp),
        )
        Spacer(Modifier.height(12.dp))
        Text("Handing it to\nyour own server", color = colors.ink, style = heading(29))
        Spacer(Modifier.height(30.dp))
        // stage.stage is a position in steps. Earlier steps are done, the one at the index is
        // current, and later ones wait. Index 4 is "Ready to open".
        steps.forEachIndexed { index, (label, detail) ->
            val done = index < stage.stage
            // If stage.stage is 5 or more, every step is done and none is current.
            val current = index == stage.stage
            Column {
                Row(
                    Modifier.padding(vertical = 13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier.size(22.dp).background(
                            if (done) colors.ok else if (current) colors.accent else colors.bg2,
                            CircleShape,
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A done step gets a tick, the current step a small dot, and a waiting
                        // step an empty grey circle.
                        if (done) {
                            Glyphs.Check(colors.onOk, 10.dp, 2.4f)
                        } else if (current) {
                            Box(Modifier.size(4.dp).background(colors.onAccent, CircleShape))
                        }
                    }
                    Spacer(Modifier.width(13.dp))
                    Text(
                        label,
                        Modifier.weight(1f),
                        color = if (!done && !current) colors.ink3 else colors.ink,
                        style = type(14.5, FontWeight.Medium),
                    )
                    // A current step shows its detail, which can be empty, as it is for "Ready to
                    // open".
                    androidx.compose.material3.Text(
                        when {
                            done -> "done"
                            current -> detail
                            else -> "waiting"
                        },
                        color = colors.ink3,
                        style = mono(11.5, FontWeight.Normal),
                    )
                }
                Box(Modifier.fillMaxWidth().height(1.dp).background(colors.rule))
            }
        }
        // The progress block appears only while the pipeline is healthy and before "Ready to open"
        // (index 4).
        if (!stage.failed && stage.stage < 4) {
            Spacer(Modifier.height(14.dp))
            // Step 1 is the upload, so it gets a determinate bar and percent from uploadProgress.
            // The progress lambda is read when the bar draws. Every other unfinished stage gets an
            // indeterminate bar.
            if (stage.stage == 1) {
                LinearProgressIndicator(
                    progress = { uploadProgress.value.toFloat() },
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.accent,
                    trackColor = colors.bg2,
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    "Uploading ${(uploadProgress.value * 100).toInt()}%",
                    color = colors.ink2,
                    style = mono(12),
                )
            } else {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.accent,
                    trackColor = colors.bg2,
                )
                Spacer(Modifier.height(6.dp))
                // Milliseconds since the stage started, in whole seconds and clamped at zero, so a
                // start time later than now shows 0:00. For example, 125000 ms gives 125, "2:05";
                // minutes are not zero-padded.
                val elapsed = ((now - stage.startedAt) / 1000).coerceAtLeast(0L)
                Text(
                    "${stage.note}  ·  ${elapsed / 60}:" + "%02d".format(elapsed % 60) + " elapsed",
                    color = colors.ink2,
                    style = type(13, FontWeight.Normal),
                )
            }
        } else if (stage.note.isNotEmpty() && !stage.failed) {
            // Reached only when the pipeline has not failed and the stage is 4 or more, so the
            // final note replaces the progress bar.
            Spacer(Modifier.height(14.dp))
            Text(stage.note, color = colors.ink2, style = type(13, FontWeight.Normal))
        }
        if (stage.failed) {
            Spacer(Modifier.height(20.dp))
            androidx.compose.material3.Text(
                (stage.error ?: "The server could not be reached. Your recording is safe on this phone."),
                color = colors.ink2,
                style = type(13.5, FontWeight.Normal),
            )
            Spacer(Modifier.height(10.dp))
            // Retry is handed to viewModel.retry; this screen does not change its own state here.
            Box(
                Modifier.clip(CircleShape).background(colors.accent)
                    .clickable { viewModel.retry() }
                    .padding(horizontal = 20.dp, vertical = 11.dp),
            ) {
                Text("Try again", color = colors.onAccent, style = type(14, FontWeight.SemiBold))
            }
        }
        Spacer(Modifier.height(22.dp))
        androidx.compose.material3.Text(
            "You can leave this screen. If the server is busy, the recording waits here and finishes on its own.",
            color = colors.ink2,
            style = type(13, FontWeight.Normal),
        )
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(24.dp))
        // Leaving is allowed at any stage; only the label changes once stage 4 is reached.
        PrimaryButton(
            if (stage.stage >= 4) "Back to meetings" else "Back to meetings — keep going in the background",
            { viewModel.show(Screen.Library) },
            Modifier.fillMaxWidth(),
        )
    }
}

// ---- Active recording ----

@Composable
fun activeRecordingScreen(viewModel: MainViewModel) {
    // The live recording screen, driven by the recorder's flows: elapsed seconds, paused state,
    // bytes written, status line, the current recording and the call-audio state. Whether the
    // current recording's app is "call" switches headings and help text between call and room
    // wording. Pause/Resume and Stop go through viewModel.togglePause and viewModel.stop.
    val colors = AppTheme.colors
    val app = viewModel.lanrotroApp
    val elapsed by app.recorder.elapsedSeconds.collectAsState()
    val paused by app.recorder.isPaused.collectAsState()
    val bytes by app.recorder.bytesWritten.collectAsState()
    val status by app.recorder.statusLine.collectAsState()
    val current by app.recorder.currentRecording.collectAsState()
    val call by app.recorder.callAudio.collectAsState()
    val callerHeard by app.recorder.callerHeard.collectAsState()
    // Alpha runs from 1 to 0.25 over 700 ms and back, forever. When paused, the dot uses full
    // alpha, so it stops blinking.
    val blink by rememberInfiniteTransition("blink").animateFloat(
        initialValue = 1f,
        targetValue = 0.25f,
        animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse),
        label = "b",
    )
    // With no current recording, isCall is false and the room wording is used.
    val isCall = current?.app == "call"
    Column(Modifier.fillMaxSize().padding(top = 8.dp)) {
        Row(Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            MenuButton("Library", { viewModel.show(Screen.Library) })
            Spacer(Modifier.weight(1f))
            Row(
                Modifier.clip(CircleShape).background(colors.recSoft)
                    .padding(start = 9.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier.size(8.dp).alpha(if (paused) 1f else blink).background(colors.rec, CircleShape),
                )
                Spacer(Modifier.width(7.dp))
                androidx.compose.material3.Text(
                    if (paused) "PAUSED" else "RECORDING",
                    color = colors.rec,
                    style = type(10.5, FontWeight.Bold).copy(letterSpacing = 1.1.sp),
                )
            }
        }
        Column(Modifier.padding(horizontal = 22.dp).padding(top = 26.dp)) {
            Text(
                if (isCall) "Recording the call" else "Recording in the room",
                color = colors.ink2,
                style = heading(15),
            )
            Spacer(Modifier.height(4.dp))
            // Elapsed time as mm:ss, with minutes not capped: 3725 s gives "62:05".
            val seconds = elapsed.toInt().coerceAtLeast(0)
            androidx.compose.material3.Text(
                "%02d:%02d".format(seconds / 60, seconds % 60),
                color = colors.ink,
                style = type(62, FontWeight.Light).copy(fontFamily = FontFamily.SansSerif),
            )
        }
        // The meter draws viewModel.levels and turns grey while paused.
        LevelMeter(
            viewModel.levels,
            Modifier.fillMaxWidth().height(118.dp).padding(horizontal = 8.dp).padding(top = 22.dp),
            if (paused) colors.ink3 else colors.rec,
        )
        Column(
            Modifier.padding(horizontal = 20.dp).padding(top = 20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Whether the call audio is captured picks the chip style: a green tick chip when
                // it is, a grey alert chip otherwise. Both use call.label.
                if (call.capturesCall) {
                    Chip(
                        call.label,
                        icon = { Glyphs.Check(colors.ok, 11.dp) },
                        background = colors.okSoft,
                        tint = colors.ok,
                        border = colors.okRule,
                    )
                } else {
                    Chip(call.label, icon = { Glyphs.Alert(colors.ink3, 11.dp, Modifier) })
                }
                // Divides by 1,048,576 (bytes per MiB): 5,242,880 bytes gives "5.0 MB". %.1f uses
                // the default locale, so the decimal separator may be a comma.
                Chip("%.1f MB".format(bytes / 1.048576E6))
                Chip("Stays on this phone", icon = { Glyphs.Info(colors.ink3, 11.dp, Modifier) })
            }
            Column(Modifier.fillMaxWidth().panel(colors).padding(15.dp)) {
                FieldLabel(if (isCall) "This call" else "How this works")
                Spacer(Modifier.height(9.dp))
                androidx.compose.material3.Text(
                    if (isCall) call.description
                    else "Your mic picks up the room — or both sides of a call on speakerphone. When you stop, the audio uploads in resumable pieces, is transcribed on your server, summarised, and appears on your Mac.",
                    color = colors.ink3,
                    style = type(14, FontWeight.Normal),
                )
                // The "caller heard" line appears only when this is a call and its audio is
                // captured.
                if (isCall && call.capturesCall) {
                    Spacer(Modifier.height(9.dp))
                    Text(
                        if (callerHeard) "The caller has been heard on the recording." else "Listening for the caller…",
                        color = if (callerHeard) colors.ok else colors.ink3,
                        style = type(12.5, FontWeight.Normal),
                    )
                }
                Spacer(Modifier.height(9.dp))
                Text(status, color = colors.ink3, style = mono(11))
            }
        }
        Spacer(Modifier.weight(1f))
        Row(
            Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The secondary button toggles between Pause and Resume; the red Stop button sits
            // beside it with equal weight.
            ActionButton(
                if (paused) "Resume" else "Pause",
                { viewModel.togglePause() },
                Modifier.weight(1f),
            )
            PrimaryButton("Stop", { viewModel.stop() }, Modifier.weight(1f), danger = true)
        }
    }
}

@Composable
fun SearchResultCard(meeting: SearchMeeting, query: String, onClick: () -> Unit) {
    // One card per meeting in the search results. Each hit gets a label line, then its snippet
    // with <mark>...</mark> spans restyled. The query is split into folded, unique terms whose
    // position chooses a palette colour. A marked span whose first word equals a term takes that
    // term's colour, in bold with a tint when every marked word is a term and underlined
    // otherwise. A span whose first word only starts with a term is underlined in that term's
    // colour. Any other span is bold in the accent colour.
    val colors = AppTheme.colors
    Column(
        Modifier.fillMaxWidth()
            .panel(colors)
            .clickable(onClick = onClick)
            .padding(15.dp, 13.dp),
    ) {
        androidx.compose.material3.Text(
            meeting.title.ifEmpty { "Meeting" },
            color = colors.ink,
            style = heading(16),
        )
        meeting.hits.forEach { hit ->
            Spacer(Modifier.height(8.dp))
            // Summary hits are labelled SUMMARY; transcript hits use the speaker, or TRANSCRIPT
            // when the speaker is empty.
            val where = if (hit.kind == "summary") "SUMMARY" else hit.speaker.ifEmpty { "TRANSCRIPT" }
            val source = if (hit.family.isEmpty()) "" else " · " + hit.family.uppercase()
            // A time offset is added only for non-summary hits that have a start: 83.7 s gives " ·
            // 01:23".
            val at = hit.start?.takeIf { hit.kind != "summary" }?.let { offset ->
                val seconds = offset.toInt().coerceAtLeast(0)
                " · " + "%02d:%02d".format(seconds / 60, seconds % 60)
            } ?: ""
            androidx.compose.material3.Text(
                where.uppercase() + source + at,
                color = if (hit.kind == "summary") colors.ok else colors.accent,
                style = type(10.5, FontWeight.SemiBold),
            )
            Spacer(Modifier.height(2.dp))
            // Terms are rebuilt from the query for each hit, in order of first appearance.
            val terms = ArrayList<String>()
            // Splits on runs of anything that is not a letter or digit. "Café cafe, budget" gives
            // the terms ["cafe", "budget"], so "budget" takes colour 1. A leading separator yields
            // an empty first piece, which the isNotEmpty check drops.
            for (word in query.split(Regex("[^\\p{L}\\p{N}]+"))) {
                val folded = word.foldForSearch()
                if (folded.isNotEmpty() && !terms.contains(folded)) {
                    terms.add(folded)
                }
            }
            val annotated = buildAnnotatedString {
                // Each pass consumes one marked span from rest, so the loop ends when no opening
                // tag remains or a tag is left unclosed.
                var rest = hit.snippet
                while (true) {
                    val open = rest.indexOf("<mark>")
                    if (open < 0) {
                        append(rest)
                        break
                    }
                    append(rest.substring(0, open))
                    // Skips the six characters of "<mark>".
                    val after = rest.substring(open + 6)
                    val close = after.indexOf("</mark>")
                    // For an unclosed tag, the remainder is appended plain and the tag itself is
                    // dropped.
                    if (close < 0) {
                        append(after)
                        break
                    }
                    val marked = after.substring(0, close)
                    // Marked words are split and folded the same way as the query, so "Café" in a
                    // snippet matches the term "cafe".
                    val words = marked.split(Regex("[^\\p{L}\\p{N}]+"))
                        .filter { it.isNotEmpty() }
                        .map { it.foldForSearch() }
                    val first = words.firstOrNull()
                    // Index of the matching query term, and whether every marked word is a whole term.
                    val match: Pair<Int, Boolean>? = if (first != null) {
                        // Example with terms ["plan", "q3"]: "Plan Q3" folds to ["plan", "q3"],
                        // matches term 0 exactly, and every word is a term, so it is bold with a
                        // tint. "planning" has no exact match, but it starts with "plan", so it is
                        // underlined in colour 0. Only the first marked word is used to choose the
                        // term.
                        val exact = terms.indexOf(first).takeIf { it >= 0 }
                        if (exact != null) {
                            exact to words.all { terms.contains(it) }
                        } else {
                            terms.indexOfFirst { first.startsWith(it) }.takeIf { it >= 0 }?.let { it to false }
                        }
                    } else {
                        // A span with no letters or digits has no first word and falls to the
                        // accent style.
                        null
                    }
                    if (match != null) {
                        // The modulo cycles the five colours, so a sixth term (index 5) reuses
                        // colour 0.
                        val color = palette[match.first % palette.size]
                        if (match.second) {
                            withStyle(
                                SpanStyle(
                                    color = color,
                                    fontWeight = FontWeight.Bold,
                                    background = color.copy(alpha = 0.14f),
                                ),
                            ) {
                                append(marked)
                            }
                        } else {
                            withStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline)) {
                                append(marked)
                            }
                        }
                    } else {
                        withStyle(SpanStyle(color = colors.accent, fontWeight = FontWeight.Bold)) {
                            append(marked)
                        }
                    }
                    // Skips the seven characters of "</mark>" and continues after the span.
                    rest = after.substring(close + 7)
                }
            }
            // Snippets are cut to three lines.
            androidx.compose.material3.Text(
                annotated,
                color = colors.ink2,
                style = type(13, FontWeight.Normal),
                maxLines = 3,
            )
        }
        // Singular "match" only when exactly one more hit exists.
        if (meeting.moreHits > 0) {
            Spacer(Modifier.height(7.dp))
            androidx.compose.material3.Text(
                "+ ${meeting.moreHits} more ${if (meeting.moreHits == 1) "match" else "matches"} in this meeting",
                color = colors.ink3,
                style = type(11.5, FontWeight.Normal),
            )
        }
    }
}

@Composable
fun ChoiceGroup(options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) {
    // A segmented control where every option gets an equal share of the width. A segment is active
    // when its key equals selected, so an unknown selected value highlights nothing. Tapping
    // reports the key through onSelect; the caller has to update selected for the highlight to
    // move.
    val colors = AppTheme.colors
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.bg2).padding(3.dp),
        verticalAlignment = Alignment.Top,
    ) {
        options.forEach { (key, label) ->
            val active = selected == key
            Box(
                Modifier.weight(1f).clip(RoundedCornerShape(10.dp))
                    .background(if (active) colors.bg else Color.Transparent)
                    .clickable { onSelect(key) }.padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    label,
                    color = if (active) colors.ink else colors.ink2,
                    style = type(12.5, if (active) FontWeight.SemiBold else FontWeight.Medium),
                    maxLines = 1,
                )
            }
        }
    }
}

// ---- Settings ----

@Composable
fun SettingsScreen(viewModel: MainViewModel, onRequestPermissions: () -> Unit) {
    // Local state is seeded once from callWatch prefs and fields. Each control updates that state
    // and tells the view model in the same callback. Because remember has no key, values written
    // elsewhere are not re-read while this screen stays composed.
    val colors = AppTheme.colors
    val app = viewModel.lanrotroApp
    val features by app.detector.features.collectAsState()
    // A missing or null serverBase preference becomes an empty string.
    var server by remember { mutableStateOf(app.callWatch.prefs.getString("serverBase", "") ?: "") }
    var retention by remember { mutableStateOf(app.callWatch.retention) }
    var callMode by remember { mutableStateOf(app.callWatch.autoRecordMode) }
    // autoSpeakerphone defaults to on when it has never been set.
    var autoSpeaker by remember { mutableStateOf(app.callWatch.prefs.getBoolean("autoSpeakerphone", true)) }
    var compCode by remember { mutableStateOf("") }
    var compResult by remember { mutableStateOf<String?>(null) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding().padding(horizontal = 20.dp),
    ) {
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.Bottom) {
            Text("Settings", Modifier.weight(1f), color = colors.ink, style = heading(33))
            MenuButton("Meetings", { viewModel.show(Screen.Library) })
        }
        Spacer(Modifier.height(16.dp))
        Column(Modifier.fillMaxWidth().panel(colors).padding(15.dp)) {
            FieldLabel("Account")
            Spacer(Modifier.height(8.dp))
            Text(
                features?.email ?: app.callWatch.accountEmail,
                color = colors.ink,
                style = type(15, FontWeight.Medium),
            )
            Text(
                "Plan: " + (features?.plan ?: "—") + (if (features?.isAdmin == true) " · admin" else ""),
                color = colors.ink2,
                style = type(13),
            )
            Spacer(Modifier.height(12.dp))
            FieldLabel("Comp code")
            Spacer(Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                InputField(compCode, { compCode = it }, "CODE", Modifier.weight(1f))
                Spacer(Modifier.width(8.dp))
                Box(
                    Modifier.clip(CircleShape).background(colors.accent)
                        .clickable(enabled = compCode.isNotBlank()) { viewModel.redeem(compCode) { compResult = it } }
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                ) {
                    Text("Redeem", color = colors.onAccent, style = type(13, FontWeight.SemiBold))
                }
            }
            compResult?.let { result ->
                Spacer(Modifier.height(6.dp))
                Text(result, color = colors.ink2, style = type(13))
            }
            Spacer(Modifier.height(14.dp))
            Text(
                "Sign out",
                Modifier.clickable { viewModel.signOut() },
                color = colors.rec,
                style = type(14, FontWeight.SemiBold),
            )
        }
        Spacer(Modifier.height(14.dp))
        Column(Modifier.fillMaxWidth().panel(colors).padding(15.dp)) {
            FieldLabel("Calls on this phone")
            Spacer(Modifier.height(6.dp))
            Text(
                "When a call starts (phone, WhatsApp, Teams, Meet…), lanrotro can offer to record it, and it stops by itself when the call ends. Where the phone hands over the call's own audio, both sides are recorded as they are. Where it does not — most current phones — lanrotro records the microphone and turns on the speaker so the other side is still heard. The recording screen says which of the two you got.",
                color = colors.ink2,
                style = type(13),
            )
            Spacer(Modifier.height(10.dp))
            // Picking "ask" or "auto" also asks for permissions right away; "off" does not.
            ChoiceGroup(listOf("ask" to "Ask", "auto" to "Auto", "off" to "Off"), callMode) { mode ->
                callMode = mode
                viewModel.setCallMode(mode)
                if (mode != "off") onRequestPermissions()
            }
            Spacer(Modifier.height(6.dp))
            // Any value other than "ask" or "auto" shows the manual-recording text.
            Text(
                when (callMode) {
                    "ask" -> "A notification with a Record button appears when a call starts."
                    "auto" -> "Every call is recorded from the moment it connects."
                    else -> "Nothing happens on calls; record manually."
                },
                color = colors.ink3,
                style = type(12),
            )
            Spacer(Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("Turn the speaker on automatically", color = colors.ink, style = type(14, FontWeight.Medium))
                    Spacer(Modifier.height(3.dp))
                    Text(
                        "Only used when this phone will not give lanrotro the call's own audio — then the speaker is what lets the microphone hear the other side. Put back the way you had it when the recording ends.",
                        color = colors.ink3,
                        style = type(12),
                    )
                }
                Spacer(Modifier.width(12.dp))
                // The switch updates the local state and the stored setting in the same callback.
                Switch(autoSpeaker, { autoSpeaker = it; viewModel.setAutoSpeakerphone(it) })
            }
        }
        Spacer(Modifier.height(14.dp))
        Column(Modifier.fillMaxWidth().panel(colors).padding(15.dp)) {
            FieldLabel("After transcription, keep on the server")
            Spacer(Modifier.height(10.dp))
            // Option keys are what setRetention receives; the labels are display text only.
            ChoiceGroup(
                listOf("transcript_only" to "Transcript only", "all" to "Audio too", "none" to "Nothing"),
                retention,
            ) { choice ->
                retention = choice
                viewModel.setRetention(choice)
            }
            Spacer(Modifier.height(6.dp))
            Text(
                "The audio stays on this phone until the server has it, then it is deleted here. \"Transcript only\" is the Mac app's default.",
                color = colors.ink3,
                style = type(12),
            )
        }
        Spacer(Modifier.height(14.dp))
        Column(Modifier.fillMaxWidth().panel(colors).padding(15.dp)) {
            FieldLabel("Server")
            Spacer(Modifier.height(8.dp))
            // Every keystroke calls setServer, so the stored value follows the field as it is
            // typed, including partial input.
            InputField(
                server,
                { server = it; viewModel.setServer(it) },
                "https://lanrotro.example",
                keyboard = KeyboardType.Uri,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Leave empty for " + "https://lanrotro.example".removePrefix("https://") +
                    " (your own deployment, Nuremberg). Nothing ever goes to a third party.",
                color = colors.ink3,
                style = type(12),
            )
        }
        Spacer(Modifier.height(14.dp))
        Column(Modifier.fillMaxWidth().panel(colors).padding(15.dp)) {
            FieldLabel("Diagnostics")
            Spacer(Modifier.height(8.dp))
            Text(
                "Open diagnostics",
                Modifier.clickable { viewModel.show(Screen.Diagnostics) },
                color = colors.accent,
                style = type(14, FontWeight.SemiBold),
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Allow permissions again",
                Modifier.clickable { onRequestPermissions() },
                color = colors.accent,
                style = type(14, FontWeight.SemiBold),
            )
        }
        Spacer(Modifier.height(30.dp))
        TrustNote()
        Spacer(Modifier.height(8.dp))
        androidx.compose.material3.Text(
            "lanrotro for Android · 1.2",
            color = colors.ink3,
            style = type(12),
        )
        Spacer(Modifier.height(40.dp))
    }
}

@Composable
fun SignInScreen(viewModel: MainViewModel) {
    // Two phases chosen by viewModel.codeSent. The email lives on the view model and the code in
    // local state, so "Use a different address" both clears the code and resets codeSent.
    // authError is shown below whichever phase is active.
    val colors = AppTheme.colors
    var entered by remember { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding().padding(horizontal = 24.dp),
    ) {
        Spacer(Modifier.height(40.dp))
        Text("lanrotro", color = colors.ink, style = heading(36))
        Spacer(Modifier.height(10.dp))
        androidx.compose.material3.Text(
            "Your meetings, transcribed and kept on your own server. Sign in with the same account as on your Mac — everything syncs.",
            color = colors.ink2,
            style = type(15, FontWeight.Normal),
        )
        Spacer(Modifier.height(28.dp))
        if (!viewModel.codeSent) {
            FieldLabel("Email")
            Spacer(Modifier.height(8.dp))
            // Editing writes straight to viewModel.email.
            InputField(viewModel.email, { viewModel.email = it }, "you@company.example", keyboard = KeyboardType.Email)
            Spacer(Modifier.height(12.dp))
            PrimaryButton(
                "Email me a code",
                { viewModel.sendCode() },
                Modifier.fillMaxWidth(),
                busy = viewModel.authBusy,
            )
        } else {
            FieldLabel("Code from the email")
            Spacer(Modifier.height(6.dp))
            androidx.compose.material3.Text(
                "Sent to ${viewModel.lanrotroApp.callWatch.accountEmail}. It works once and expires in a few minutes.",
                color = colors.ink2,
                style = type(13, FontWeight.Normal),
            )
            Spacer(Modifier.height(8.dp))
            // Number keyboard with the monospaced code style.
            InputField(entered, { entered = it }, "123456", keyboard = KeyboardType.Number, code = true)
            Spacer(Modifier.height(12.dp))
            // Sign in stays disabled until some code is typed, and it ignores taps while authBusy
            // is true.
            PrimaryButton(
                "Sign in",
                { viewModel.signIn(entered) },
                Modifier.fillMaxWidth(),
                enabled = entered.isNotEmpty(),
                busy = viewModel.authBusy,
            )
            Spacer(Modifier.height(12.dp))
            androidx.compose.material3.Text(
                "Use a different address",
                modifier = Modifier.clickable { entered = ""; viewModel.codeSent = false },
                color = colors.accent,
                style = type(13, FontWeight.Medium),
            )
        }
        viewModel.authError?.let { error ->
            Spacer(Modifier.height(12.dp))
            androidx.compose.material3.Text(error, color = colors.rec, style = type(13, FontWeight.Normal))
        }
        Spacer(Modifier.height(30.dp))
        TrustNote()
        Spacer(Modifier.height(16.dp))
        Text(
            "Server: " + "https://lanrotro.example".removePrefix("https://") +
                " — change it in Settings after signing in.",
            color = colors.ink3,
            style = type(12, FontWeight.Normal),
        )
        Spacer(Modifier.height(40.dp))
    }
}

@Composable
fun MenuButton(
    label: String,
    onClick: () -> Unit,
    symbol: (@Composable () -> Unit)? = null,
) {
    // A small outlined pill, used for header navigation and diagnostic actions. An optional symbol
    // is drawn before the label with a 6 dp gap.
    val colors = AppTheme.colors
    Row(
        Modifier.clip(CircleShape).background(colors.bg).border(1.dp, colors.rule, CircleShape)
            .clickable(onClick = onClick).padding(13.dp, 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (symbol != null) {
            symbol()
            Spacer(Modifier.width(6.dp))
        }
        Text(
            label,
            color = colors.ink2,
            style = type(12.5, FontWeight.Medium),
        )
    }
}

/**
 * Makes text comparable for search. NFKD splits accented letters into a base letter plus combining
 * marks and maps compatibility forms (the "ﬁ" ligature becomes "fi"). \p{Mn} then removes the
 * nonspacing marks, and lowercasing with Locale.ROOT keeps the result independent of the device
 * language. For example, "Café" becomes "cafe".
 */
fun String.foldForSearch(): String {
    val decomposed = Normalizer.normalize(this, Normalizer.Form.NFKD)
    val stripped = decomposed.replace("\\p{Mn}+".toRegex(), "")
    return stripped.lowercase(Locale.ROOT)
}

@Composable
fun LevelMeter(levels: List<Float>, modifier: Modifier, tint: Color) {
    Canvas(modifier) {
        // Returns before dividing the width by the level count.
        if (levels.isEmpty()) return@Canvas
        val step = size.width / levels.size
        levels.forEachIndexed { index, level ->
            val barHeight = (level.coerceIn(0f, 1f) * size.height).coerceAtLeast(2f)
            drawRect(
                tint,
                topLeft = Offset(index * step, (size.height - barHeight) / 2),
                size = Size(step * 0.6f, barHeight),
            )
        }
    }
}
