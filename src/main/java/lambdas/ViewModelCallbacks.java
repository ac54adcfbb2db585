/*
 * Serves as one-argument callbacks bound to a MainViewModel; each kind casts value to the type it
 * needs and returns Unit. The notes kind first updates the view model. It then writes through to
 * the call detector's meeting map, its dirty-revision map and the watcher's storage, and restarts
 * the detector's save job. Finally it re-reads the row into the selection.
 */
package lambdas;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import app.lanrotro.phone.LanrotroApp;
import app.lanrotro.phone.core.CallDetector;
import app.lanrotro.phone.core.CallWatcher;
import app.lanrotro.phone.core.MeetingRow;
import app.lanrotro.phone.core.RecordingService;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.service.tasks.RunDelayedCoreKt;
import app.service.tasks.RecordingServiceStarter;

import app.meeting.ui.MainViewModel;
import app.meeting.ui.RecordingStartPollerKt;

/**
 * Kind 0 handles the microphone permission result, 1 sets the sync state, 2 updates the search
 * query, and any other kind saves the notes of the selected meeting.
 */
public final class ViewModelCallbacks implements Function1 {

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
                // A granted permission clears any error, resets the waveform, starts the recording
                // service and launches the start poller in the view model's scope. A denial only
                // sets the error message.
                if (((Boolean) value).booleanValue()) {
                    model = this.viewModel;
                    List<Float> floats;
                    model.setErrorMessage(null);
                    // The waveform is reset to 64 equal levels of 0.08.
                    floats = new ArrayList<>(64);
                    int iter = 0;
                    while (iter < 64) {
                        floats.add(0.08f);
                        ++iter;
                    }
                    model.setWaveform(floats);
                    RecordingServiceStarter starter = RecordingService.Companion;
                    Application application = model.getApplication();
                    // getClass() here only forces a NullPointerException if Companion is null,
                    // before startRecording is called.
                    starter.getClass();
                    RecordingServiceStarter.startRecording(application, "Phone recording", "phone");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> RecordingStartPollerKt.recordingStartPoller(model, c));
                    u = Unit.INSTANCE;
                } else {
                    this.viewModel.setErrorMessage("lanrotro needs microphone access to record.");
                    u = Unit.INSTANCE;
                }
                return u;
            }
            case 1: {
                // value must be a non-null String, or the Intrinsics check throws before the state
                // changes.
                Intrinsics.checkNotNullParameter((String) value, "it");
                viewModel.setSyncState((String) value);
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
                // The notes state updates even when no meeting is selected.
                viewModel.setNotes(s);
                MeetingRow selected = viewModel.getSelectedMeeting();
                if (selected != null) {
                    LanrotroApp lanrotroApp = viewModel.lanrotroApp;
                    CallDetector detector = lanrotroApp.getDetector();
                    detector.getClass();
                    String sid = selected.sessionId;
                    Intrinsics.checkNotNullParameter(sid, "sid");
                    MutableStateFlow meetingsState = detector.meetings;
                    // The stored row, not the selected one, is the base for the copy, so fields
                    // changed in the detector since selection are kept.
                    MeetingRow current = (MeetingRow) ((Map) meetingsState.getValue()).get(sid);
                    if (current != null) {
                        // Copy of current carrying the new notes.
                        MeetingRow updated = MeetingRow.copy(current, null, s, null, null, 8187);
                        // MapsKt.plus returns a new map with sid mapped to the updated row, and
                        // that new map replaces the flow's value.
                        Map meetings = (Map) meetingsState.getValue();
                        Pair rowPair = new Pair(sid, updated);
                        meetingsState.setValue(MapsKt.plus(meetings, rowPair));
                        LinkedHashMap map = detector.dirtyRevisions;
                        // Only the first unsaved edit records a base revision. With notesRev 4,
                        // later edits leave 4 in place, and a null revision is stored as 0.
                        if (map.get(sid) == null) {
                            Integer rev = current.notesRev;
                            map.put(sid, rev != null ? rev.intValue() : 0);
                        }
                        CallWatcher watcher = detector.watcher;
                        watcher.saveDirty(map);
                        watcher.saveMeetings((Map) meetingsState.getValue());
                        // Any pending save job is cancelled and a new runDelayedCore job is
                        // launched in the detector's scope, so each edit replaces the previous
                        // job.
                        Job job = detector.saveJob;
                        if (job != null) {
                            job.cancel((java.util.concurrent.CancellationException) null);
                        }
                        job = BuildersKt.launch(detector.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> RunDelayedCoreKt.runDelayedCore((CoroutineScope) scope, detector, cont));
                        detector.saveJob = job;
                    }
                    MutableStateFlow refreshed = lanrotroApp.getDetector().meetings;
                    MeetingRow latest = (MeetingRow) ((Map) refreshed.getValue()).get(sid);
                    // The selection is refreshed from the map. If sid has no row, get returns null
                    // and the selection becomes null.
                    viewModel.setSelectedMeeting(latest);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
