/*
 * Composes a "Retry" text in the accent colour, shown only when the String state is null and the
 * meetings state either has a status outside 2..3 or has its error flag set. The handler is a
 * ViewModelActionRunner over the view model, remembered across recompositions and replaced when
 * the view model changes. In every other case nothing is emitted.
 */
package app.meeting.ui;

import lambdas.ViewModelActionRunner;
import androidx.compose.foundation.a_2;
import app.service.tasks.ClickCallback;
import app.service.tasks.ComposeAction;
import base.Unit;
import fonts.FontWeights;
import java.util.List;
import meetings.MeetingsState;
import runtime.Composer;
import runtime.ComposerValues;
import runtime.MutableState;
import runtime.State;
import text.TextStyle;
import ui.ModifierDefaults;
import widgets.TextComposable;

// "Retry" link shown when there is no message and the meetings state allows another attempt.
public final class RetryButtonContent implements ComposeAction {
    public final ColorScheme colors;
    public final MainViewModel viewModel;
    /**
     * Despite its name, it holds a nullable String; any non-null value hides the link.
     */
    public final MutableState syncingState;
    /**
     * Holds a MeetingsState whose status and error fields decide whether the link appears.
     */
    public final MutableState errorState;

    public RetryButtonContent(ColorScheme colorScheme, MainViewModel mainViewModel, MutableState mutableState, MutableState mutableState2) {
        this.colors = colorScheme;
        this.viewModel = mainViewModel;
        this.syncingState = mutableState;
        this.errorState = mutableState2;
    }

    @Override // app.service.tasks.ComposeAction
    public final Object invoke(Object composer, Object low) {
        Composer $composer = (Composer) composer;
        // Skips when the change flags match the skip pattern and the composer allows it, keeping
        // whatever was emitted before.
        if ((((Number) low).intValue() & 3) == 2 && $composer.skipping()) {
            $composer.skipToGroupEnd();
        } else {
            List entries = LanrotroComponents.entries;
            if (((String) this.syncingState.getValue()) == null) {
                State state = this.errorState;
                int status = ((MeetingsState) state.getValue()).status;
                // Example: status 2 or 3 with no error hides the link; status 1, status 4, or
                // status 3 with the error flag set shows it.
                if (2 > status || status >= 4 || ((MeetingsState) state.getValue()).error) {
                    TextStyle linkStyle = TextStyles.linkStyle(13, FontWeights.SEMI_BOLD);
                    long ac = this.colors.accent;
                    ModifierDefaults modifier = ModifierDefaults.INSTANCE;
                    // The replaceable group gives the retry handler its own remembered slot,
                    // rebuilt only when changed(viewModel) reports a new instance or the slot is
                    // still EMPTY.
                    $composer.startReplaceableGroup(-1698022760);
                    boolean invalid$iv = $composer.changed(this.viewModel);
                    Object it$iv = $composer.rememberedValue();
                    if (invalid$iv || it$iv == ComposerValues.EMPTY) {
                        MainViewModel mainViewModel = this.viewModel;
                        ViewModelActionRunner viewModelActionRunner = new ViewModelActionRunner(mainViewModel, 20);
                        it$iv = viewModelActionRunner;
                        $composer.updateRememberedValue(viewModelActionRunner);
                    }
                    ClickCallback retryCallback = (ClickCallback) it$iv;
                    $composer.endGroup(false);
                    // retryCallback is attached through the modifier passed as the text's second
                    // argument, styled as a 13-size semi-bold link.
                    TextComposable.text("Retry", a_2.b(modifier, false, null, retryCallback, 7), ac, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, $composer, 6, 0, 65528);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
