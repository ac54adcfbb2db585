package app.meeting.ui;

import app.lanrotro.phone.LanrotroApp;
import app.lanrotro.phone.core.CallDetector;
import app.lanrotro.phone.core.CallWatcher;
import app.lanrotro.phone.core.MeetingRow;
import app.service.tasks.CoreInitSuspendLambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Three modes chosen by switching_field: 0 submits a code, 1 saves a new title for the selected
 * meeting, and any other value resets the title editor from a MeetingRow. editing is cast to the
 * type each mode expects.
 */
public final class SubmitAction implements A1.a_2 {
    public final Object editing;
    public final G.e0_2 inputState;
    public final G.e0_2 outputState;
    public final int switching_field;

    public SubmitAction(Object editing, G.e0_2 inputState, G.e0_2 outputState, int switchingField) {
        this.switching_field = switchingField;
        this.editing = editing;
        this.inputState = inputState;
        this.outputState = outputState;
    }

    @Override
    public final Object a() {
        n1.x_2 unit = n1.x_2.a;
        G.e0_2 output = this.outputState;
        Object meeting = this.editing;
        G.e0_2 input = this.inputState;
        int i = this.switching_field;
        if (i == 0) {
            String code = J1.o_2.w0((String) input.getValue()).toString();
            // With key 2, TextChangeHandler stores any String it receives into output.
            TextChangeHandler errorSetter = new TextChangeHandler(output, 2);
            MainViewModel mainViewModel = (MainViewModel) meeting;
            B1.i_2.e(code, "code");
            M1.A_2.q(androidx.lifecycle.J_2.f(mainViewModel), null, null, new QueryResultDelivery(errorSetter, mainViewModel, code, null), 3);
        } else if (i == 1) {
            List optionList = LanrotroComponents.optionList;
            String title = J1.o_2.w0((String) input.getValue()).toString();
            MainViewModel mainViewModel2 = (MainViewModel) meeting;
            B1.i_2.e(title, "title");
            MeetingRow selectedMeeting = mainViewModel2.getSelectedMeeting();
            // With no meeting selected nothing is renamed, but output is still set to false below.
            if (selectedMeeting != null) {
                LanrotroApp lanrotroApp = mainViewModel2.lanrotroApp;
                CallDetector detector = lanrotroApp.getDetector();
                detector.getClass();
                String sessionId = selectedMeeting.sessionId;
                B1.i_2.e(sessionId, "sid");
                P1.F_2 meetings = detector.meetings;
                MeetingRow meetingRow = (MeetingRow) ((Map) meetings.getValue()).get(sessionId);
                if (meetingRow != null) {
                    Map map = (Map) meetings.getValue();
                    MeetingRow renamedRow = MeetingRow.copy$default(meetingRow, title, null, null, null, 8189);
                    meetings.j(null, o1.x_2.T(map, new n1.i_2(sessionId, renamedRow)));
                    LinkedHashMap dirtyRevs = detector.dirtyRevs;
                    // Only the first unsaved edit records a baseline revision, and later renames
                    // keep it. A null notesRev is stored as 0.
                    if (dirtyRevs.get(sessionId) == null) {
                        Integer num = meetingRow.notesRev;
                        dirtyRevs.put(sessionId, Integer.valueOf(num != null ? num.intValue() : 0));
                    }
                    CallWatcher callWatcher = detector.callWatcher;
                    // Dirty revisions are saved before the meetings map, and only then is the
                    // detector work launched on its own scope.
                    callWatcher.saveDirty(dirtyRevs);
                    callWatcher.saveMeetings((Map) meetings.getValue());
                    CoreInitSuspendLambda coreInitSuspendLambda = new CoreInitSuspendLambda(detector, null);
                    M1.A_2.q(detector.scope, null, null, coreInitSuspendLambda, 3);
                }
                LanrotroApp lanrotroApp2 = mainViewModel2.lanrotroApp;
                // Re-read from meetingsState so the selection shows the renamed row. If that map
                // lacks sessionId, the selection becomes null.
                mainViewModel2.selectedMeeting.setValue((MeetingRow) ((Map) ((P1.F_2) lanrotroApp2.getDetector().meetingsState.d).getValue()).get(sessionId));
            }
            output.setValue(Boolean.FALSE);
        } else {
            List optionList2 = LanrotroComponents.optionList;
            // Sets input to false and output back to the meeting's current title.
            input.setValue(Boolean.FALSE);
            output.setValue(((MeetingRow) meeting).title);
        }
        return unit;
    }
}
