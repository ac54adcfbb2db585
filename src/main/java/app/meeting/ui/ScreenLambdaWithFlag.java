/*
 * Binds the view model to a two-argument callback that draws one screen from LanrotroComponents,
 * picked by the stored kind. The view model is the only value passed on to the screen.
 */
package app.meeting.ui;

/**
 * Composable callback keyed by kind: 0 shows active recording, 1 and 2 both show
 * meeting detail, 3 sign-in and 4 diagnostics. Any other value, including a negative one, renders
 * uploadProgressScreen.
 */
public final class ScreenLambdaWithFlag implements A1.e_2 {
    public final int changed;
    public final int kind;
    public final MainViewModel viewModel;

    public ScreenLambdaWithFlag(MainViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    /**
     * Every branch sets the lowest bit of the stored changed value before G.d_2.V, so changed 0
     * yields 1 and changed 3 stays 3. The incoming changedArg is only unboxed, and a non-Integer
     * value there throws ClassCastException.
     */
    @Override
    public final Object f(Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                int updatedFlags = G.d_2.V(this.changed | 1);
                LanrotroComponents.activeRecordingScreen(this.viewModel, composer, updatedFlags);
                break;
            case 1:
                int updatedFlags2 = G.d_2.V(this.changed | 1);
                LanrotroComponents.meetingDetailScreen(this.viewModel, composer, updatedFlags2);
                break;
            case 2:
                int updatedFlags3 = G.d_2.V(this.changed | 1);
                LanrotroComponents.meetingDetailScreen(this.viewModel, composer, updatedFlags3);
                break;
            case 3:
                int updatedFlags4 = G.d_2.V(this.changed | 1);
                LanrotroComponents.signInScreen(this.viewModel, composer, updatedFlags4);
                break;
            case 4:
                int updatedFlags5 = G.d_2.V(this.changed | 1);
                LanrotroComponents.diagnosticsScreen(this.viewModel, composer, updatedFlags5);
                break;
            // An unassigned kind such as 5 lands here and draws the upload progress screen instead
            // of failing.
            default:
                int updatedFlags6 = G.d_2.V(this.changed | 1);
                LanrotroComponents.uploadProgressScreen(this.viewModel, composer, updatedFlags6);
                break;
        }
        return n1.x_2.a;
    }
}
