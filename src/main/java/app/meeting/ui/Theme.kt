/*
 * Supplies the app's look: AppTheme picks the light or dark AppColors from the system night mode
 * and provides it through LocalAppColors, and builds a Material colour scheme from the same slots.
 * Every composable here that reads AppTheme.colors (AppFrame, Chip, FieldLabel, TrustNote,
 * SecondaryButton) must therefore run inside AppTheme, or the read throws. The text-style helpers,
 * the panel modifier and the Canvas glyphs take plain values and need no theme. Glyphs place every
 * point as a fraction of the canvas, so one drawing serves any size.
 */
package app.meeting.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/** The app palette (Palette.java's slots under the names the screens read). */
data class AppColors(
    val bg: Color,
    val bg2: Color,
    val surface: Color,
    val ink: Color,
    val ink2: Color,
    val ink3: Color,
    val rule: Color,
    val accent: Color,
    val accentSoft: Color,
    val onAccent: Color,
    val rec: Color,
    val recSoft: Color,
    val ok: Color,
    val okSoft: Color,
    val okRule: Color,
    val onOk: Color,
    val isDark: Boolean,
) {
    companion object {
        val Light = AppColors(
            bg = Color(0xFFFBFCFD), bg2 = Color(0xFFF2F4F7), surface = Color(0xFFFFFFFF),
            ink = Color(0xFF1A1C21), ink2 = Color(0xFF4A5160), ink3 = Color(0xFF8A91A0), rule = Color(0xFFE4E7EC),
            accent = Color(0xFF3B5BDB), accentSoft = Color(0xFFE8ECFB), onAccent = Color(0xFFFFFFFF),
            rec = Color(0xFFE03B3B), recSoft = Color(0xFFFBE9E9),
            ok = Color(0xFF2F8F6B), okSoft = Color(0xFFE3F3EC), okRule = Color(0xFFBFE3D3), onOk = Color(0xFFFFFFFF),
            isDark = false,
        )
        val Dark = AppColors(
            bg = Color(0xFF131519), bg2 = Color(0xFF242832), surface = Color(0xFF1A1D23),
            ink = Color(0xFFE9ECF2), ink2 = Color(0xFFB7BDCA), ink3 = Color(0xFF838A99), rule = Color(0xFF2B2F39),
            accent = Color(0xFF7F9CF5), accentSoft = Color(0xFF222A3D), onAccent = Color(0xFF10131A),
            rec = Color(0xFFF05A5A), recSoft = Color(0xFF331A1A),
            ok = Color(0xFF5FD3A6), okSoft = Color(0xFF12241D), okRule = Color(0xFF24493A), onOk = Color(0xFF10131A),
            isDark = true,
        )
    }
}

/**
 * There is no default palette: the factory calls error(), so reading AppTheme.colors before
 * AppTheme has provided a value throws IllegalStateException. A static local recomposes the whole
 * provided subtree when its value changes, which here happens only when night mode flips.
 */
val LocalAppColors = staticCompositionLocalOf<AppColors> { error("AppColors read outside AppTheme") }

object AppTheme {
    val colors: AppColors
        @Composable get() = LocalAppColors.current
}

/** Light or dark palette from the system night mode, provided to the app and to MaterialTheme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // isSystemInDarkTheme is read on each composition, so a night-mode change swaps the whole
    // palette on the next recomposition.
    val colors = if (isSystemInDarkTheme()) AppColors.Dark else AppColors.Light
    // Only six Material slots are mapped from the palette; all other Material roles keep the
    // defaults of darkColorScheme or lightColorScheme.
    val scheme = if (colors.isDark) {
        darkColorScheme(
            primary = colors.accent, background = colors.bg, onBackground = colors.ink,
            surface = colors.surface, onSurface = colors.ink, error = colors.rec,
        )
    } else {
        lightColorScheme(
            primary = colors.accent, background = colors.bg, onBackground = colors.ink,
            surface = colors.surface, onSurface = colors.ink, error = colors.rec,
        )
    }
    // The provider wraps MaterialTheme, so the content can read both AppTheme.colors and
    // MaterialTheme.colorScheme.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}

/** Full-screen background with two soft blurred glows behind the content. */
@Composable
fun AppFrame(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val colors = AppTheme.colors
    Box(modifier.fillMaxSize().background(colors.bg)) {
        // Alpha on the graphics layer fades the blurred circle as a whole. Dark mode uses the
        // higher value, 0.18 against 0.13, so the glow stays visible on the darker background.
        Box(Modifier.fillMaxSize().graphicsLayer { alpha = if (colors.isDark) 0.18f else 0.13f }) {
            // Accent glow: a 420 dp circle at the top-left, shifted 150 px left and 200 px up, so
            // part of it falls outside the screen.
            Box(Modifier.glow(420.dp, -150, -200).background(colors.accent, CircleShape))
        }
        // BottomStart alignment anchors the second glow at the bottom-left before its own shift is
        // applied.
        Box(
            Modifier.fillMaxSize().graphicsLayer { alpha = if (colors.isDark) 0.12f else 0.09f },
            contentAlignment = Alignment.BottomStart,
        ) {
            // Green glow: 380 dp, moved 200 px right and 120 px down from the bottom-left corner,
            // so its lower part falls outside the screen.
            Box(Modifier.glow(380.dp, 200, 120).background(colors.ok, CircleShape))
        }
        // The content is composed last, so it draws above both glows.
        content()
    }
}

/**
 * Fixes the circle's diameter, shifts its drawing by x and y, which are pixels rather than dp, and
 * blurs it by 90 dp. The blur sits after the layout step, so the blurred background drawn by the
 * caller is what gets moved.
 */
private fun Modifier.glow(diameter: Dp, x: Int, y: Int) = size(diameter)
    .layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // The reported size stays the measured one, so the parent aligns the unshifted box and
        // only the drawing moves; the glow never changes the layout.
        layout(placeable.width, placeable.height) { placeable.place(x, y) }
    }
    .blur(90.dp)

// ---- Text styles ----

fun heading(size: Int) =
    TextStyle(fontSize = size.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, lineHeight = (size * 1.2).sp)

/**
 * Line height is 1.4 times the size. Taking a Number allows fractional sizes: type(11.5) gives
 * 11.5 sp text on 16.1 sp lines.
 */
fun type(size: Number, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontSize = size.toDouble().sp, fontWeight = weight, fontFamily = FontFamily.Default, lineHeight = (size.toDouble() * 1.4).sp)

/**
 * No line height is set, so the default line height applies.
 */
fun mono(size: Number, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontSize = size.toDouble().sp, fontWeight = weight, fontFamily = FontFamily.Monospace)

/** Card: clipped, filled with the surface and edged with a 1 dp rule. */
fun Modifier.panel(colors: AppColors, radius: Dp = 14.dp): Modifier {
    val shape = RoundedCornerShape(radius)
    // The clip comes first, so anything drawn inside the card is cut to the rounded corners. The
    // border is drawn last, on top of the fill.
    return clip(shape).background(colors.surface, shape).border(1.dp, colors.rule, shape)
}

// ---- Glyphs ----

/** Small line icons drawn on a Canvas; coordinates are fractions of the canvas. */
object Glyphs {
    /**
     * Tick made of two round-capped strokes that meet at (0.44, 0.66) of the canvas.
     */
    @Composable
    fun Check(color: Color, size: Dp, stroke: Float = 2f) {
        Canvas(Modifier.size(size)) {
            val w = this.size.width
            val h = this.size.height
            // The stroke width is given in dp and converted to pixels, so its thickness follows
            // screen density rather than icon size.
            val s = stroke.dp.toPx()
            drawLine(color, Offset(0.3f * w, 0.52f * h), Offset(0.44f * w, 0.66f * h), s, StrokeCap.Round)
            drawLine(color, Offset(0.44f * w, 0.66f * h), Offset(0.72f * w, 0.36f * h), s, StrokeCap.Round)
        }
    }

    /** Chevron pointing left, or right when [forward]. */
    @Composable
    fun Back(color: Color, size: Dp, forward: Boolean = false, modifier: Modifier? = null) {
        // A null modifier means none; the size is applied after the caller's modifier.
        Canvas((modifier ?: Modifier).size(size)) {
            val w = this.size.width
            val h = this.size.height
            val s = 2.dp.toPx()
            // Going back, the tip is at 35% of the width and the arm ends at 65%; forward swaps
            // the two, mirroring the chevron.
            val tipX = if (forward) 0.65f * w else 0.35f * w
            val endX = if (forward) 0.35f * w else 0.65f * w
            drawLine(color, Offset(endX, 0.2f * h), Offset(tipX, 0.5f * h), s, StrokeCap.Round)
            drawLine(color, Offset(tipX, 0.5f * h), Offset(endX, 0.8f * h), s, StrokeCap.Round)
        }
    }

    @Composable
    fun Alert(color: Color, size: Dp, modifier: Modifier? = null) {
        Canvas((modifier ?: Modifier).size(size)) {
            val w = this.size.width
            val h = this.size.height
            val s = 1.8.dp.toPx()
            // Outline triangle with its apex at the top centre and its base at 88% of the height,
            // inset 7% from each side.
            val triangle = Path().apply {
                moveTo(0.5f * w, 0.1f * h)
                lineTo(0.93f * w, 0.88f * h)
                lineTo(0.07f * w, 0.88f * h)
                close()
            }
            drawPath(triangle, color, style = Stroke(s))
            drawLine(color, Offset(0.5f * w, 0.38f * h), Offset(0.5f * w, 0.62f * h), s, StrokeCap.Round)
            // The dot's radius is 0.7 of the stroke width, so it matches the bar's weight at any
            // density.
            drawCircle(color, 0.7f * s, Offset(0.5f * w, 0.76f * h))
        }
    }

    @Composable
    fun Info(color: Color, size: Dp, modifier: Modifier? = null) {
        Canvas((modifier ?: Modifier).size(size)) {
            val w = this.size.width
            val h = this.size.height
            val s = 1.8.dp.toPx()
            // The ring's radius is 44% of the width, centred. The dot sits above the stem, which
            // turns the alert layout upside down.
            drawCircle(color, 0.44f * w, Offset(0.5f * w, 0.5f * h), style = Stroke(s))
            drawLine(color, Offset(0.5f * w, 0.45f * h), Offset(0.5f * w, 0.72f * h), s, StrokeCap.Round)
            drawCircle(color, 0.7f * s, Offset(0.5f * w, 0.3f * h))
        }
    }

    @Composable
    fun Close(color: Color, size: Dp, modifier: Modifier? = null) {
        Canvas((modifier ?: Modifier).size(size)) {
            val w = this.size.width
            val s = 2.dp.toPx()
            // Both axes use the width only. This relies on Modifier.size giving a square canvas,
            // where the cross runs corner to corner between 20% and 80%.
            drawLine(color, Offset(0.2f * w, 0.2f * w), Offset(0.8f * w, 0.8f * w), s, StrokeCap.Round)
            drawLine(color, Offset(0.8f * w, 0.2f * w), Offset(0.2f * w, 0.8f * w), s, StrokeCap.Round)
        }
    }
}

// ---- Small components ----

/** Pill with an optional leading icon; unset colours fall back to the palette. */
@Composable
fun Chip(
    text: String,
    icon: (@Composable () -> Unit)? = null,
    background: Color = Color.Unspecified,
    tint: Color = Color.Unspecified,
    border: Color = Color.Unspecified,
) {
    val colors = AppTheme.colors
    // takeOrElse swaps each Color.Unspecified argument for a palette slot: surface for the fill,
    // rule for the border and ink2 for the text. Any colour the caller passes is used as given.
    Row(
        Modifier.clip(CircleShape).background(background.takeOrElse { colors.surface })
            .border(1.dp, border.takeOrElse { colors.rule }, CircleShape).padding(10.dp, 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 5 dp gap is added only when there is an icon, so a text-only chip has no leading
        // space.
        if (icon != null) {
            icon()
            Spacer(Modifier.width(5.dp))
        }
        Text(text, color = tint.takeOrElse { colors.ink2 }, style = type(11.5, FontWeight.Medium))
    }
}

@Composable
fun FieldLabel(text: String) {
    // Locale.ROOT keeps the uppercasing independent of the device language; for example, a Turkish
    // locale would otherwise turn i into a dotted capital.
    Text(
        text.uppercase(Locale.ROOT),
        color = AppTheme.colors.ink3,
        style = type(11, FontWeight.SemiBold).copy(letterSpacing = 0.9.sp),
    )
}

/** Green pill saying where the data goes. */
@Composable
fun TrustNote(text: String = "Your server \u00b7 nothing goes to a third party") {
    val colors = AppTheme.colors
    // The label sits on the ok family of slots (okSoft fill, okRule edge, ok text) behind a 10 dp
    // check.
    Chip(
        text,
        icon = { Glyphs.Check(colors.ok, 10.dp) },
        background = colors.okSoft,
        tint = colors.ok,
        border = colors.okRule,
    )
}

/** Outlined pill button, the quiet partner of a filled one. */
@Composable
fun SecondaryButton(label: String, onClick: () -> Unit) {
    val colors = AppTheme.colors
    // The clip precedes clickable, so the press ripple stays inside the pill. Padding comes after
    // clickable, so the padded area also takes taps.
    Box(
        Modifier.clip(CircleShape).background(colors.bg).border(1.dp, colors.rule, CircleShape)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = colors.ink, style = type(13, FontWeight.SemiBold))
    }
}

/**
 * Each label is the text shown for its tab.
 */
enum class DetailTab(val label: String) {
    Transcript("Transcript"),
    Summary("Summary"),
    Notes("Notes"),
}
