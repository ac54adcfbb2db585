package app.meeting.ui;

import app.lanrotro.phone.core.MeetingRow;
import app.service.tasks.ProcessRecord;

import java.util.Map;
import java.util.Set;

/**
 * Reacts to each emitted value according to kind. Every branch ignores p1 and returns the same
 * unit value.
 */
public final class StateObserver implements P1.f {
    public final int kind;
    public final MeetingsViewModel viewModel;

    public StateObserver(MeetingsViewModel vm, int i) {
        this.kind = i;
        this.viewModel = vm;
    }

    @Override
    public final Object g(Object p0, r1.d_2 p1) {
        switch (this.kind) {
            // Kinds 0 and 1 ignore the contents of the map or set and only rebuild the meeting
            // groups.
            case 0: {
                Map map = (Map) p0;
                this.viewModel.refreshMeetingGroups();
                return n1.x_2.a;
            }
            case 1: {
                Set set = (Set) p0;
                this.viewModel.refreshMeetingGroups();
                return n1.x_2.a;
            }
            case 2: {
                ((Number) p0).intValue();
                MeetingsViewModel vm = this.viewModel;
                MeetingRow row = vm.getSelectedMeeting();
                if (row != null) {
                    vm.loadTranscript(row.sessionId);
                }
                return n1.x_2.a;
            }
            case 3:
                // Only true switches to sign-in and writes false into signedIn. False values are
                // ignored.
                if (((Boolean) p0).booleanValue()) {
                    MeetingsViewModel vm = this.viewModel;
                    vm.screen.setValue(Screen.SignIn);
                    vm.application.components().signedIn.j(null, Boolean.FALSE);
                }
                return n1.x_2.a;
            default: {
                // Each step can stop quietly. A null session id, or an id missing from the store's
                // rows, leaves the screen as it is.
                ProcessRecord state = (ProcessRecord) p0;
                // From stage 4 on, while the processing screen is shown, open the matching meeting.
                if (state.stage >= 4) {
                    MeetingsViewModel vm = this.viewModel;
                    if (vm.getScreen() == Screen.Processing) {
                        String id = state.sessionId;
                        if (id != null) {
                            MeetingRow row = (MeetingRow) ((Map) ((P1.F_2) vm.application.components().meetingStore.rows).getValue()).get(id);
                            if (row != null) {
                                vm.openMeeting(row);
                            }
                        }
                    }
                }
                return n1.x_2.a;
            }
        }
    }
}
