/*
 * Reacts to each value a flow emits, with the branch fixed by kind at construction. Kinds 0 and 1
 * refresh the view model's meeting groups when a Map or Set arrives. Kind 2 reloads the selected
 * meeting's transcript on each Number. Kind 3 handles a Boolean, and any other kind handles a
 * ProcessRecord. Every branch acts on the view model directly and returns Unit.INSTANCE.
 */
package app.meeting.ui;

import app.lanrotro.phone.core.MeetingRow;
import app.service.tasks.ProcessRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Map;
import java.util.Set;

public final class StateObserver implements FlowCollector<Object> {
    public final int kind;
    public final MainViewModel viewModel;

    public StateObserver(MainViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object p0, Continuation p1) {
        switch (this.kind) {
            case 0: {
                Map map = (Map) p0;
                // The refresh runs on every emission, including an empty map.
                this.viewModel.refreshMeetingGroups();
                return Unit.INSTANCE;
            }
            case 1: {
                Set set = (Set) p0;
                this.viewModel.refreshMeetingGroups();
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) p0).intValue();
                MainViewModel vm = this.viewModel;
                MeetingRow row = vm.getSelectedMeeting();
                // With no selected meeting, the emission changes nothing. The emitted number does
                // not choose which transcript is loaded.
                if (row != null) {
                    vm.loadTranscript(row.sessionId);
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Only true switches to sign-in and writes false into signedOut. False values are
                // ignored.
                if (((Boolean) p0).booleanValue()) {
                    MainViewModel vm = this.viewModel;
                    vm.setScreen(Screen.SignIn);
                    vm.lanrotroApp.getDetector().signedOut.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default: {
                ProcessRecord state = (ProcessRecord) p0;
                // From stage 4 on, while the processing screen is shown, open the matching meeting.
                if (state.stage >= 4) {
                    MainViewModel vm = this.viewModel;
                    // Records that arrive while any other screen is shown are ignored, so the user
                    // is not moved away from it.
                    if (vm.getScreen() == Screen.Processing) {
                        String id = state.sessionId;
                        if (id != null) {
                            // The id is looked up in the detector's current meetings map. A null
                            // id, or one not yet in the map, leaves the screen unchanged, and a
                            // later record at stage 4 or above can still open the meeting.
                            MeetingRow row = vm.lanrotroApp.getDetector().meetings.getValue().get(id);
                            if (row != null) {
                                vm.openMeeting(row);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
