/*
 * Adapts the view model and a diagnostics callback into a two-argument callback that draws one of
 * two screens, chosen by the stored kind.
 */
package app.meeting.ui;

/**
 * Composable callback whose kind picks the screen: 0 renders settingsScreen, and any
 * other value renders recordingList. Both receive the same viewModel and onDiagnostics.
 */
public final class ScreenLambda implements A1.e_2 {
    public final int changed;
    public final A1.a_2 onDiagnostics;
    public final int kind;
    public final MainViewModel viewModel;

    public ScreenLambda(MainViewModel viewModel, A1.a_2 onDiagnostics, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onDiagnostics = onDiagnostics;
        this.changed = changed;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        G.p_2 composer = (G.p_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                int updatedFlags = G.d_2.V(this.changed | 1);
                LanrotroComponents.settingsScreen(this.viewModel, this.onDiagnostics, composer, updatedFlags);
                break;
            default:
                int updatedFlags2 = G.d_2.V(this.changed | 1);
                LanrotroComponents.recordingList(this.viewModel, this.onDiagnostics, composer, updatedFlags2);
                break;
        }
        return n1.x_2.a;
    }
}
