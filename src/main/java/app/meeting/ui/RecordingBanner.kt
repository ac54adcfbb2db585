/*
 * Draws a tappable, tinted card that shows how long the current recording has run. It reads the
 * recorder's elapsed seconds as Compose state, so each new value redraws the timer text.
 */
package app.meeting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import lambdas.ViewModelActionRunner

/**
 * The library's line for a recording that runs (MeetingDetailItems kind 1), such as a call
 * recording started from its notification: "Recording · mm:ss" and "Open"; the whole tinted card
 * opens the Recording screen.
 */
@Composable
fun RecordingBanner(viewModel: MainViewModel) {
    val colors = AppTheme.colors
    // collectAsState recomposes on every emission of elapsedSeconds, so the timer follows the
    // recorder without any polling here.
    val elapsed by viewModel.lanrotroApp.recorder.elapsedSeconds.collectAsState()
    // clip and background use the same shape, so the click ripple stays inside the rounded
    // corners.
    val shape = RoundedCornerShape(13.dp)
    // Modifier order matters here. The first padding is margin outside the card, and the final
    // padding(14.dp) insets the content inside the clipped, clickable area. remember(viewModel)
    // keeps one click handler for each view model across recompositions.
    Row(
        Modifier.padding(horizontal = 20.dp, vertical = 7.dp).fillMaxWidth().clip(shape).background(colors.recSoft, shape)
            .clickable(onClick = remember(viewModel) { ViewModelActionRunner(viewModel, 19) })
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(8.dp).background(colors.rec, CircleShape))
        Spacer(Modifier.width(10.dp))
        // Minutes are not folded into hours: 3725 s shows as "62:05".
        val seconds = elapsed.toInt().coerceAtLeast(0)
        // weight(1f) gives the timer all the leftover width, which pushes "Open" to the far edge.
        Text(
            "Recording \u00b7 " + "%02d:%02d".format(seconds / 60, seconds % 60),
            Modifier.weight(1f),
            color = colors.rec,
            style = type(14, FontWeight.SemiBold),
        )
        Text("Open", color = colors.rec, style = type(13, FontWeight.SemiBold))
    }
}
