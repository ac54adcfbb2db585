package app.meeting.ui;

/**
 * Kind 0 submits the code held in codeState. Any other kind clears the syncing flag and empties
 * the code.
 */
public final class SubmitCode implements A1.a_2 {
    public final int kind;
    public final MeetingsViewModel viewModel;
    public final G.e0_2 codeState;

    public SubmitCode(MeetingsViewModel vm, G.e0_2 s, int i) {
        this.kind = i;
        this.viewModel = vm;
        this.codeState = s;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                String c = (String) this.codeState.getValue();
                MeetingsViewModel vm = this.viewModel;
                B1.i_2.e(c, "code");
                String clean = J1.o_2.w0(c).toString();
                // If the value from w0 is empty, nothing is launched and no flags change.
                if (clean.length() != 0) {
                    // The refreshing flag is set and the old error is cleared before the job is
                    // launched.
                    vm.isRefreshing.setValue(Boolean.TRUE);
                    vm.lastError.setValue(null);
                    M1.A_2.q(androidx.lifecycle.J_2.f(vm), null, null, new StartRecordingJob(clean, vm, null), 3);
                }
                return n1.x_2.a;
            default:
                this.viewModel.isSyncing.setValue(Boolean.FALSE);
                this.codeState.setValue("");
                return n1.x_2.a;
        }
    }
}
