/*
 * Runs a submit action chosen by switching_field. For kinds 0 and 1, editing holds a
 * MainViewModel; for any other kind it holds a MeetingRow. Kind 0 trims an entered code and
 * launches queryResultDelivery in the view model scope, with a TextChangeHandler over outputState.
 * Kind 1 renames the selected meeting in the detector's meeting map, then persists the change and
 * starts initCore. Any other kind sets inputState to false and copies the meeting's title into
 * outputState.
 */
package app.meeting.ui;

import app.lanrotro.phone.LanrotroApp;
import app.lanrotro.phone.core.CallDetector;
import app.lanrotro.phone.core.CallWatcher;
import app.lanrotro.phone.core.MeetingRow;
import app.service.tasks.InitCoreKt;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SubmitAction implements Function0 {
    public final Object editing;
    public final MutableState inputState;
    public final MutableState outputState;
    /**
     * The value types differ by kind. Kind 0 reads a String input and hands output to a String
     * writer; kind 1 reads a String input and writes false to output; other kinds write false to
     * input and a String to output.
     */
    public final int switching_field;

    public SubmitAction(Object editing, MutableState inputState, MutableState outputState, int switchingField) {
        this.switching_field = switchingField;
        this.editing = editing;
        this.inputState = inputState;
        this.outputState = outputState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState output = this.outputState;
        Object meeting = this.editing;
        MutableState input = this.inputState;
        int i = this.switching_field;
        if (i == 0) {
            // Surrounding whitespace is dropped before the code is sent, so "  AB12 " goes out as
            // "AB12"; an all-blank input is still sent as an empty string.
            String code = StringsKt.trim((CharSequence) input.getValue()).toString();
            TextChangeHandler errorSetter = new TextChangeHandler(output, 2);
            MainViewModel mainViewModel = (MainViewModel) meeting;
            Intrinsics.checkNotNullParameter(code, "code");
            BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> QueryResultDeliveryKt.queryResultDelivery(errorSetter, mainViewModel, code, c));
        } else if (i == 1) {
            String title = StringsKt.trim((CharSequence) input.getValue()).toString();
            MainViewModel mainViewModel2 = (MainViewModel) meeting;
            Intrinsics.checkNotNullParameter(title, "title");
            MeetingRow selectedMeeting = mainViewModel2.getSelectedMeeting();
            if (selectedMeeting != null) {
                LanrotroApp lanrotroApp = mainViewModel2.lanrotroApp;
                CallDetector detector = lanrotroApp.getDetector();
                detector.getClass();
                String sessionId = selectedMeeting.sessionId;
                Intrinsics.checkNotNullParameter(sessionId, "sid");
                MutableStateFlow meetings = detector.meetings;
                // The rename happens only if the detector's map still holds the session id. The
                // map is replaced by a new one containing the renamed row rather than changed in
                // place.
                MeetingRow meetingRow = (MeetingRow) ((Map) meetings.getValue()).get(sessionId);
                if (meetingRow != null) {
                    Map map = (Map) meetings.getValue();
                    MeetingRow renamedRow = MeetingRow.copy(meetingRow, title, null, null, null, 8189);
                    meetings.setValue(MapsKt.plus(map, new Pair(sessionId, renamedRow)));
                    LinkedHashMap dirtyRevs = detector.dirtyRevisions;
                    // Only the first unsaved edit records a revision. It stores notesRev, or 0
                    // when notesRev is null, and an existing entry such as 3 is kept through later
                    // renames.
                    if (dirtyRevs.get(sessionId) == null) {
                        Integer num = meetingRow.notesRev;
                        dirtyRevs.put(sessionId, Integer.valueOf(num != null ? num.intValue() : 0));
                    }
                    CallWatcher callWatcher = detector.watcher;
                    // Dirty revisions are saved before the meetings map, and initCore is launched
                    // on the detector's scope only after both saves.
                    callWatcher.saveDirty(dirtyRevs);
                    callWatcher.saveMeetings((Map) meetings.getValue());
                    BuildersKt.launch(detector.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> InitCoreKt.initCore((CoroutineScope) s, detector, c));
                }
                LanrotroApp lanrotroApp2 = mainViewModel2.lanrotroApp;
                // The selected meeting is re-read from the map so it carries the new title; if the
                // id is missing there, the lookup gives null.
                mainViewModel2.setSelectedMeeting((MeetingRow) ((Map) lanrotroApp2.getDetector().meetings.getValue()).get(sessionId));
            }
            output.setValue(Boolean.FALSE);
        } else {
            input.setValue(Boolean.FALSE);
            output.setValue(((MeetingRow) meeting).title);
        }
        return unit;
    }
}
