package lambdas;

import android.app.Application;

import androidx.lifecycle.J_2;

import app.lanrotro.phone.LanrotroApp;
import app.lanrotro.phone.core.CallDetector;
import app.lanrotro.phone.core.CallWatcher;
import app.lanrotro.phone.core.MeetingRow;
import app.lanrotro.phone.core.RecordingService;

import basics.Pair;
import basics.Unit;

import collections.MapOps;

import coroutines.CoroutineScopes;
import coroutines.JobHandle;

import flows.StateValue;

import functions.DrawAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jvmsupport.Intrinsics;

import app.service.tasks.DelayedCoreSuspendLambda;
import app.service.tasks.RecordingServiceStarter;

import screens.MainViewModel;
import app.meeting.ui.RecordingStartPoller;

/**
 * Kind 0 handles the microphone permission result, 1 sets the sync state, 2 updates the search
 * query, and any other kind renames the selected meeting.
 */
public final class ViewModelCallbacks implements DrawAction {

    public final MainViewModel viewModel;
    public final int kind;

    public ViewModelCallbacks(MainViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                MainViewModel model;
                Unit u;
                // When permission is granted, the error is cleared, the waveform reset, the
                // recording service started, and a poller launched.
                if (((Boolean) value).booleanValue()) {
                    model = this.viewModel;
                    List<Float> floats;
                    model.setErrorMessage(null);
                    // The waveform is reset to 64 equal values of 0.08.
                    floats = new ArrayList<>(64);
                    int iter = 0;
                    while (iter < 64) {
                        float _float = 0.08f;
                        floats.add(_float);
                        ++iter;
                    }
                    model.waveform.setValue(floats);
                    RecordingServiceStarter starter = RecordingService.Companion;
                    Application application = model.application();
                    starter.getClass();
                    RecordingServiceStarter.startRecording(application, "Phone recording", "phone");
                    // The poller runs as a coroutine, so this callback returns at once.
                    CoroutineScopes.launch(J_2.f(model), null, null, new RecordingStartPoller(model, null), 3);
                    u = Unit.INSTANCE;
                } else {
                    // When permission is denied, only an error message is set and nothing is
                    // started.
                    this.viewModel.setErrorMessage("lanrotro needs microphone access to record.");
                    u = Unit.INSTANCE;
                }
                return u;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((String) value, "it");
                viewModel.syncState.setValue((String) value);
                return Unit.INSTANCE;
            }
            case 2: {
                String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "it");
                viewModel.updateSearchQuery(it);
                return Unit.INSTANCE;
            }
            default: {
                String s = (String) value;
                Intrinsics.checkNotNullParameter(s, "it");
                MainViewModel viewModel = this.viewModel;
                // The title state updates even when no meeting is selected.
                viewModel.meetingTitle.setValue(s);
                MeetingRow selected = viewModel.getSelectedMeeting();
                if (selected != null) {
                    LanrotroApp lanrotroApp = viewModel.lanrotroApp;
                    MeetingRow row = selected;
                    CallDetector detector = lanrotroApp.getDetector();
                    detector.getClass();
                    String sid = row.sessionId;
                    Intrinsics.checkNotNullParameter(sid, "sid");
                    StateValue meetingsState = detector.meetings;
                    // Only a meeting still in the detector's map is changed. Otherwise only the
                    // selection is refreshed below.
                    MeetingRow current = (MeetingRow) ((Map) meetingsState.getValue()).get(sid);
                    if (current != null) {
                        // Copy of current carrying the new title.
                        MeetingRow updated = MeetingRow.copy(current, null, s, null, null, 8187);
                        Map meetings = (Map) meetingsState.getValue();
                        Pair rowPair = new Pair(sid, updated);
                        meetingsState.update(null, MapOps.plus(meetings, rowPair));
                        LinkedHashMap map = detector.dirtyRevisions;
                        // The first edit records the notes revision (0 when null). Later edits
                        // keep that first value.
                        if (map.get(sid) == null) {
                            Integer rev = current.notesRev;
                            map.put(sid, rev != null ? rev.intValue() : 0);
                        }
                        CallWatcher watcher = detector.watcher;
                        // The dirty marks and then the meetings are saved before the delayed save
                        // is rescheduled.
                        watcher.saveDirty(map);
                        Object latestMeetings = meetingsState.getValue();
                        watcher.saveMeetings((Map) latestMeetings);
                        JobHandle job = detector.saveJob;
                        // Any pending save job is cancelled and replaced, so the detector holds
                        // one save job at a time.
                        if (job != null) {
                            job.cancel(null);
                        }
                        DelayedCoreSuspendLambda saveTask = new DelayedCoreSuspendLambda(detector, null);
                        job = CoroutineScopes.launch(detector.scope, null, null, saveTask, 3);
                        detector.saveJob = job;
                    }
                    StateValue refreshed = (StateValue) lanrotroApp.getDetector().meetingsFlow.delegate;
                    MeetingRow latest = (MeetingRow) ((Map) refreshed.getValue()).get(sid);
                    // The selection is re-read from the detector. It becomes null if the row is no
                    // longer in the map.
                    viewModel.selectedMeetingState.setValue(latest);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
