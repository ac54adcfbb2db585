/*
 * Holds two unrelated composable bodies in one class, chosen by e. Branch 0 runs animated content
 * inside an AnimatedVisibilityScope and returns Unit. Any other value returns a Modifier that may
 * draw a text cursor. The four untyped fields are cast differently per branch, so the arguments
 * must match e.
 */
package l

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibilityScopeImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import x.Z_2
import x.l0_2

/**
 * For e 0: f is a SnapshotStateList, h an o_2 and i the content lambda. Otherwise: f is a Brush, g
 * a Z_2, h a TextFieldValue and i an OffsetMapping.
 */
class AnimatedContentOrCursor(
    val f: Any?,
    val g: Any?,
    val h: Any?,
    val i: Any?,
    val e: Int,
) {
    @Composable
    operator fun invoke(scope: Any): Any {
        // Every e other than 0, including negatives, takes the cursor branch.
        return when (e) {
            0 -> {
                val visibilityScope = scope as AnimatedVisibilityScope
                val rootScope = h as o_2
                // Rebuilt only when f, g or rootScope changes; DisposableEffect reruns it only
                // when visibilityScope changes.
                val disposeEffect = remember(f, g, rootScope) { P.h_2(f as SnapshotStateList<*>, g, rootScope, 4) }
                @Suppress("UNCHECKED_CAST")
                DisposableEffect(visibilityScope, disposeEffect as DisposableEffectScope.() -> DisposableEffectResult)
                // Runs on every recomposition; the cast throws if the scope is another
                // AnimatedVisibilityScope implementation.
                rootScope.d.i(g, (visibilityScope as AnimatedVisibilityScopeImpl).targetSize)
                // Has no keys, so one k_2 is reused across recompositions.
                val contentScope = remember { k_2() }
                @Suppress("UNCHECKED_CAST")
                (i as @Composable (k_2, Any?) -> Unit)(contentScope, g)
                Unit
            }
            else -> {
                val modifier = scope as Modifier
                val cursorAnimation = remember { z.n_2() }
                val brush = f as Brush
                // A SolidColor holding Color.Unspecified counts as no brush.
                val isBrushSpecified = !(brush is SolidColor && brush.value == Color.Unspecified)
                var result: Modifier = Modifier
                // The cursor is only drawn in a focused window and field, with a collapsed selection and a usable brush.
                if (LocalWindowInfo.current.isWindowFocused) {
                    val textState = g as Z_2
                    if (textState.b()) {
                        val value = h as TextFieldValue
                        if (value.selection.collapsed && isBrushSpecified) {
                            // LaunchedEffect restarts this coroutine whenever the text or
                            // selection changes, such as after each typed character.
                            val cursorEffect = remember(cursorAnimation) { l0_2(cursorAnimation, null) }
                            @Suppress("UNCHECKED_CAST")
                            LaunchedEffect(
                                value.annotatedString,
                                value.selection,
                                cursorEffect as suspend CoroutineScope.() -> Unit,
                            )
                            val offsetMapping = i as OffsetMapping
                            // Rebuilt only when one of its five keys changes.
                            val drawCursor =
                                remember(cursorAnimation, offsetMapping, value, textState, brush) {
                                    L0.c_2(cursorAnimation, offsetMapping, value, textState, brush, 1)
                                }
                            @Suppress("UNCHECKED_CAST")
                            result = modifier.drawWithContent(drawCursor as ContentDrawScope.() -> Unit)
                        }
                    }
                }
                result
            }
        }
    }
}
