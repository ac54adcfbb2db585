/*
 * Serves as a Compose content callback that takes a Composer and changed flags. The theme kind
 * nests a new kind-0 instance, so one class supplies both the theme layer and the screen inside
 * it.
 */
package lambdas;

import app.lanrotro.phone.MainActivity;

import basics.Unit;

import composablelambdas.ComposableLambdas;

import composeruntime.Composer;

import functions.ComposeAction;

import root.RootScreen;

import app.meeting.ui.AppComponents;
import app.meeting.ui.MainViewModel;

/**
 * MainActivity's Compose content: 0 draws the root screen, any other kind wraps the root screen in
 * the app theme.
 */
public final class ActivityContentLambda implements ComposeAction {

    public final int kind;
    public final MainActivity activity;

    public ActivityContentLambda(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer it = (Composer) composerArg;
                // When the low two bits equal 2 and the composer is skipping, nothing changed, so
                // the group is skipped and the last output is kept.
                if ((((Number) changedArg).intValue() & 3) == 2 && it.isSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    MainActivity activity = this.activity;
                    // The view model is fetched from the activity's viewModelLazy on each call,
                    // and the root screen gets 0 as its changed flags.
                    MainViewModel viewModel = (MainViewModel) activity.viewModelLazy.getValue();
                    RootScreen.rootScreen(viewModel, activity, it, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && it.isSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    AppComponents.appTheme(ComposableLambdas.rememberLambda(-1502640657, new ActivityContentLambda(this.activity, 0), it), it, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
