/*
 * Restarts a composable with the arguments captured at its first call. flags holds the changed
 * value from that call, and kind decides how target and argument are cast.
 */
package lambdas;

import app.lanrotro.phone.MainActivity;

import basics.Unit;

import composablelambdas.ComposableContent;

import composeruntime.Composer;
import composeruntime.ComposerKt;

import functions.ComposeAction;

import modifiers.Modifier;

import root.RootScreen;

import app.meeting.ui.AppComponents;
import app.meeting.ui.MainViewModel;

/**
 * On recomposition, calls the root screen (0) or the app frame (any other kind) again with the
 * updated changed flags.
 */
public final class ScreenLambda implements ComposeAction {

    public final int flags;
    public final Object target;
    public final Object argument;
    public final int kind;

    public ScreenLambda(int flags, int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = flags;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                ((Number) changedArg).intValue();
                // OR-ing 1 sets the lowest bit of the saved flags before updateChangedFlags
                // recomputes them. The changed value passed to this callback is read but not used.
                int changedValue = ComposerKt.updateChangedFlags(changed | 1);

                // For kind 0, target is the view model and argument the activity. Otherwise target
                // is the modifier and argument the content.
                MainViewModel viewModel = (MainViewModel) target;
                MainActivity activity = (MainActivity) argument;

                RootScreen.rootScreen(viewModel, activity, composer, changedValue);
                return Unit.INSTANCE;
            }
            default: {
                int changedValue = ComposerKt.updateChangedFlags(changed | 1);

                Modifier modifier = (Modifier) target;
                ComposableContent content = (ComposableContent) argument;

                AppComponents.appFrame(modifier, content, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
