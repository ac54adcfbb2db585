/*
 * Renders the header of a meeting's detail list: a trust note, the title or an inline title
 * editor, metadata chips, an optional delete confirmation and a tab strip. The caller owns the
 * three MutableState holders, and this class only reads and switches them. Saving the title,
 * deleting and changing tabs are handed to the view model. Outside edit mode the heading reads
 * meeting.title, not titleState, so a saved edit shows only once the row passed in changes.
 */
package app.meeting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.lanrotro.phone.core.MeetingRow
import java.text.DateFormat
import java.util.Date

/**
 * Holds no state of its own: every field comes from the caller, so recreating this object keeps
 * the editing and delete flags as they were.
 */
class MeetingDetailHeader(
    private val titleState: MutableState<String>,
    private val editingTitle: MutableState<Boolean>,
    private val confirmingDelete: MutableState<Boolean>,
    private val meeting: MeetingRow,
    private val viewModel: MainViewModel,
    private val colors: AppColors,
) {
    /**
     * Needs a LazyItemScope receiver, so it is called from inside a lazy list item; the caller
     * supplies the surrounding layout.
     */
    @Composable
    fun LazyItemScope.Content() {
        TrustNote("Your server · transcribed in Germany")
        Spacer(Modifier.height(10.dp))
        // editingTitle picks between the editor and the static heading, and titleState holds the
        // draft text while editing.
        if (editingTitle.value) {
            InputField(
                value = titleState.value,
                onValueChange = { titleState.value = it },
                placeholder = "Meeting title",
            )
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(colors.accent)
                        .clickable {
                            // The draft is submitted before the editor closes; the heading then
                            // shows meeting.title, not the draft.
                            viewModel.submitTitle(titleState.value)
                            editingTitle.value = false
                        }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                ) {
                    Text(
                        "Save",
                        color = colors.onAccent,
                        style = type(13, FontWeight.SemiBold),
                    )
                }
                SecondaryButton("Cancel", {
                    // Cancel resets the draft from the row, so the next edit starts from the
                    // stored title rather than the abandoned text.
                    titleState.value = meeting.title
                    editingTitle.value = false
                })
            }
        } else {
            Text(
                text = meeting.title.takeIf { it.isNotEmpty() } ?: "Meeting",
                color = colors.ink,
                style = heading(26),
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A chip appears only for a field that is present; a null start time leaves out the
            // date chip.
            meeting.startedAtMillis?.let { millis ->
                Chip(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis)))
            }
            // Zero or negative durations get no chip. Minutes are not wrapped into hours, so 3725
            // seconds gives 3725 / 60 = 62 and 3725 % 60 = 5, shown as 62:05.
            meeting.durationS?.takeIf { it > 0 }?.let { sec ->
                val s = sec.toInt().coerceAtLeast(0)
                Chip("%02d:%02d".format(s / 60, s % 60))
            }
            // The two known source values map to fixed labels; any other non-empty value is shown
            // with its first character upper-cased, so "desk" becomes "Desk".
            meeting.app?.takeIf { it.isNotEmpty() }?.let {
                Chip(when (it) {
                    "phone" -> "This phone"
                    "call" -> "Phone call"
                    else -> it.replaceFirstChar { c -> c.uppercase() }
                })
            }
        }
        // The panel shows only while confirmingDelete is true. Delete hands the action to the view
        // model without clearing this flag here, while Keep clears it.
        if (confirmingDelete.value) {
            Spacer(Modifier.height(12.dp))
            Column(Modifier.fillMaxWidth().panel(colors, 13.dp).padding(14.dp)) {
                Text(
                    "Move this meeting to the trash? It stays recoverable on your Mac for 30 days.",
                    color = colors.ink,
                    style = type(13.5, FontWeight.Normal),
                )
                Spacer(Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .clip(CircleShape)
                            .background(colors.rec)
                            .clickable { viewModel.deleteMeeting() }
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                    ) {
                        Text(
                            "Delete",
                            color = Color.White,
                            style = type(13, FontWeight.SemiBold),
                        )
                    }
                    SecondaryButton("Keep", { confirmingDelete.value = false })
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(colors.surface)
                .padding(3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each DetailTab entry gets one equal-width segment. The selected segment matches the
            // view model's detailTab, and tapping a segment writes its tab back there.
            DetailTab.entries.forEach { tab ->
                val selected = viewModel.detailTab == tab
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (selected) colors.accentSoft else Color.Transparent)
                        .clickable { viewModel.detailTab = tab }
                        .padding(horizontal = 0.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = tab.label,
                        color = if (selected) colors.ink else colors.ink2,
                        style = type(13, if (selected) FontWeight.SemiBold else FontWeight.Medium),
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}
