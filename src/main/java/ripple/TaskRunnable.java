/*
 * A Runnable that dispatches on id to one of several deferred tasks, each working on its target
 * object. The tasks are a ripple reset, flushing queued text-input commands, reporting
 * content-capture text changes, showing the soft keyboard, and loading emoji font metadata. Others
 * send process pause and stop events, run a fully-drawn runnable, perform a back press, check a
 * call-watch service for idleness, switch a recording engine to a microphone capture, replay a
 * hover exit, and check accessibility semantics. target must be the type its id expects; any other
 * pairing throws ClassCastException. Posters such as RippleView keep the instance so they can
 * remove it and run it early.
 */
package ripple;

import ui.SharedDelegate;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.InputMethodManager;

import app.lanrotro.phone.core.CallWatchService;
import app.lanrotro.phone.core.PendingRecording;

import internal.Intrinsics;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import platform.NodeSnapshot;
import platform.NodeWithBounds;

public final class TaskRunnable implements Runnable {
    /**
     * Ids 0 to 10 each have a branch; any other value takes the default branch.
     */
    public final int id;
    public final Object target;

    public TaskRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object found;
        int kind = this.id;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Clears the ripple drawable's state and the view's pending-reset reference.
                RippleView.resetRipple((RippleView) target);
                return;
            case 1: {
                textinput.AndroidTextInputService service = (textinput.AndroidTextInputService) target;
                Boolean value = null;
                service.queuedRunnable = null;
                vector.ItemVector queue = service.commandQueue;
                int size = queue.size;
                Boolean startInput;
                // Folds the queue into two tri-state flags: startInput comes from the last
                // ordinal-0 or ordinal-1 command, and keyboard visibility from the last command
                // that sets it. null means no command set that flag.
                if (size > 0) {
                    Object[] content = queue.content;
                    Boolean showKeyboard = null;
                    int index = 0;
                    do {
                        textinput.InputCommand command = (textinput.InputCommand) content[index];
                        int ordinal = command.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                // Ordinals 2 and 3 set keyboard visibility, true only for
                                // ShowKeyboard. They are skipped while the latest input command is
                                // ordinal 1. continue goes to the index check, so the loop still
                                // advances.
                                if (ordinal != 2 && ordinal != 3 || Intrinsics.areEqual(value, Boolean.FALSE)) {
                                    continue;
                                }
                                showKeyboard = command == textinput.InputCommand.ShowKeyboard;
                                continue;
                            }
                            value = Boolean.FALSE;
                        } else {
                            value = Boolean.TRUE;
                        }
                        // Ordinal 0 also sets the keyboard flag to true, and ordinal 1 sets it to
                        // false.
                        showKeyboard = value;
                    } while (++index < size);
                    // Example: [ordinal 0, ShowKeyboard] gives startInput true and keyboard true.
                    // [ordinal 1, ShowKeyboard] gives false and false, because the second command
                    // is skipped.
                    startInput = value;
                    value = showKeyboard;
                } else {
                    startInput = null;
                }
                // The queue is emptied whatever it held, so each command is applied at most once.
                queue.clear();
                boolean restartFirst = Intrinsics.areEqual(startInput, Boolean.TRUE);
                textinput.InputMethodManagerWrapper manager = service.inputMethodManager;
                // A true startInput restarts input before the keyboard is shown or hidden; a false
                // one restarts input after that change.
                if (restartFirst) {
                    ((InputMethodManager) ((lang.Lazy) manager.imm).getValue()).restartInput((View) manager.view);
                }
                if (value != null) {
                    if (value) {
                        ((SharedDelegate) ((SharedDelegate) manager.keyboardController).impl).show();
                    } else {
                        ((SharedDelegate) ((SharedDelegate) manager.keyboardController).impl).hide();
                    }
                }
                if (Intrinsics.areEqual(startInput, Boolean.FALSE)) {
                    ((InputMethodManager) ((lang.Lazy) manager.imm).getValue()).restartInput((View) manager.view);
                }
                return;
            }
            case 2: {
                contentcapture.ContentCaptureManager manager = (contentcapture.ContentCaptureManager) target;
                // While capture is disabled nothing runs, and checkingForChanges is left as it
                // was.
                if (manager.isEnabled()) {
                    platform.ComposeView view = manager.view;
                    // Layout is forced first so the semantics tree read below includes pending
                    // changes.
                    view.measureAndLayout(true);
                    manager.compareSubtree(view.getSemanticsOwner().getRootNode(), manager.previousRoot);
                    manager.updateSubtree(view.getSemanticsOwner().getRootNode(), manager.previousRoot);
                    collection.IntMap currentNodes = manager.getCurrentNodes();
                    int[] keys = currentNodes.keys;
                    long[] groups = currentNodes.metadata;
                    // Metadata words 0 through length - 2 are scanned, so an array of fewer than
                    // two words scans nothing.
                    int lastGroup = groups.length - 2;
                    collection.IntMap previousNodes = manager.previousNodes;
                    // scan the occupied slots of the map, eight slots per metadata word
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = groups[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Each group scans 8 slots except the last, which scans 7. Example
                                // with lastGroup 1: group 0 gives ~(-1) >>> 31 = 0, so 8 slots;
                                // group 1 gives ~0 >>> 31 = 1, so 7. The short group then ends the
                                // loop.
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    // A slot is taken when its low metadata byte is below 128.
                                    // Shifting the word right by 8 each pass brings the next
                                    // slot's byte down, and the slot's key is at group * 8 + slot.
                                    if ((word & 0xffL) < 128L) {
                                        int key = keys[(group << 3) + slot];
                                        NodeSnapshot oldNode = (NodeSnapshot) previousNodes.get(key);
                                        NodeWithBounds newNode = (NodeWithBounds) currentNodes.get(key);
                                        semantics.SemanticNode semanticNode;
                                        if (newNode != null) {
                                            semanticNode = newNode.node;
                                        } else {
                                            semanticNode = null;
                                        }
                                        // Each key read from the current map must resolve to a
                                        // node; otherwise fail throws.
                                        if (semanticNode == null) {
                                            util.Common.fail("no value for specified key");
                                            throw null;
                                        }
                                        semantics.Configuration config = semanticNode.config;
                                        int nodeId = semanticNode.id;
                                        LinkedHashMap props = config.props;
                                        // A node with no earlier snapshot reports its text every
                                        // time. A node seen before reports only when its first
                                        // text entry changed.
                                        if (oldNode == null) {
                                            for (Map.Entry entry : (Iterable<Map.Entry>) config) {
                                                Object propertyKey = entry.getKey();
                                                semantics.PropertyKey textKey = semantics.Properties.text;
                                                if (Intrinsics.areEqual(propertyKey, textKey)) {
                                                    Object value = props.get(textKey);
                                                    if (value == null) {
                                                        value = null;
                                                    }
                                                    List list = (List) value;
                                                    // Only the first list entry is sent; String.valueOf
                                                    // turns a missing or empty list into the text
                                                    // "null".
                                                    String newText = String.valueOf(list != null
                                                            ? (richtext.AnnotatedText) collections.ListHelpers.firstOrNull(list) : null);
                                                    capturecompat.SessionCompat session = manager.session;
                                                    // With no session nothing is sent; a null autofill
                                                    // id for this node fails.
                                                    if (session != null) {
                                                        ContentCaptureSession captureSession = session.session;
                                                        AutofillId autofillId = capturecompat.SessionApi.newAutofillId(captureSession,
                                                                capturecompat.AutofillIds.toAutofillId(session.parent), nodeId);
                                                        if (autofillId == null) {
                                                            util.Common.fail("Invalid content capture ID");
                                                            throw null;
                                                        }
                                                        capturecompat.SessionApi.notifyViewTextChanged(captureSession, autofillId, newText);
                                                    }
                                                }
                                            }
                                        } else {
                                            for (Map.Entry entry : (Iterable<Map.Entry>) config) {
                                                semantics.PropertyKey propertyKey = (semantics.PropertyKey) entry.getKey();
                                                semantics.PropertyKey textKey = semantics.Properties.text;
                                                if (Intrinsics.areEqual(propertyKey, textKey)) {
                                                    Object oldValue = oldNode.config.props.get(textKey);
                                                    if (oldValue == null) {
                                                        oldValue = null;
                                                    }
                                                    List oldList = (List) oldValue;
                                                    richtext.AnnotatedText oldText = oldList != null
                                                            ? (richtext.AnnotatedText) collections.ListHelpers.firstOrNull(oldList) : null;
                                                    Object newValue = props.get(textKey);
                                                    if (newValue == null) {
                                                        newValue = null;
                                                    }
                                                    List newList = (List) newValue;
                                                    richtext.AnnotatedText currentText;
                                                    if (newList != null) {
                                                        currentText = (richtext.AnnotatedText) collections.ListHelpers.firstOrNull(newList);
                                                    } else {
                                                        currentText = null;
                                                    }
                                                    // Compared with areEqual, so two null texts count as
                                                    // unchanged and send nothing.
                                                    if (!Intrinsics.areEqual(oldText, currentText)) {
                                                        String newText = String.valueOf(currentText);
                                                        capturecompat.SessionCompat session = manager.session;
                                                        if (session != null) {
                                                            ContentCaptureSession captureSession = session.session;
                                                            AutofillId autofillId = capturecompat.SessionApi.newAutofillId(captureSession,
                                                                    capturecompat.AutofillIds.toAutofillId(session.parent), nodeId);
                                                            if (autofillId == null) {
                                                                util.Common.fail("Invalid content capture ID");
                                                                throw null;
                                                            }
                                                            capturecompat.SessionApi.notifyViewTextChanged(captureSession, autofillId, newText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The snapshot map is rebuilt from scratch, so nodes gone from the tree drop
                    // out of the next comparison.
                    previousNodes.clear();
                    collection.IntMap nodes = manager.getCurrentNodes();
                    int[] nodeKeys = nodes.keys;
                    Object[] nodeValues = nodes.values;
                    long[] nodeGroups = nodes.metadata;
                    int lastNodeGroup = nodeGroups.length - 2;
                    if (lastNodeGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = nodeGroups[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                int slots = 8 - (~(group - lastNodeGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        int key = nodeKeys[index];
                                        NodeWithBounds entryNode = (NodeWithBounds) nodeValues[index];
                                        // Each snapshot pairs the node with the map returned by
                                        // getCurrentNodes at this point.
                                        previousNodes.set(key, new NodeSnapshot(entryNode.node, manager.getCurrentNodes()));
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastNodeGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The root snapshot is replaced last. checkingForChanges is cleared only on
                    // this enabled path.
                    manager.previousRoot = new NodeSnapshot(view.getSemanticsOwner().getRootNode(), manager.getCurrentNodes());
                    manager.checkingForChanges = false;
                }
                return;
            }
            case 3: {
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 4: {
                emoji.FontMetadataLoader loader = (emoji.FontMetadataLoader) target;
                // With no callback at the start, the load is skipped entirely.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    fonts.FontResult fontInfo = loader.retrieveFontInfo();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result code, 2 included, is thrown and reaches onFailed through
                    // the catch below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    emoji.MetadataRepository repository;
                    try {
                        // Both trace sections are closed in finally blocks, so they end even when
                        // building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        Typeface typeface = typefaces.TypefaceBuilder.build(context, new fonts.FontResult[]{fontInfo});
                        MappedByteBuffer buffer = util.Common.mapFile(loader.context, fontInfo.uri);
                        // A null buffer or typeface becomes an exception, which also ends in
                        // onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repository = new emoji.MetadataRepository(typeface, metadata.MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        // The callback is read again under the lock, so one cleared during the
                        // load receives nothing.
                        util.Common callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(repository);
                        }
                    }
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        util.Common callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 5: {
                androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) target;
                int resumed = owner.resumedCounter;
                androidx.lifecycle.LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when no resume is counted, and pauseSent records it.
                if (resumed == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs no started count and a pause already sent, so stop never comes
                // before pause.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }
            case 6: {
                activity.FullyDrawnExecutor executor = (activity.FullyDrawnExecutor) target;
                Runnable current = executor.currentRunnable;
                // The runnable is cleared only after it returns; if it throws, it stays set.
                if (current != null) {
                    current.run();
                    executor.currentRunnable = null;
                }
                return;
            }
            case 7: {
                activity.BaseActivity host = (activity.BaseActivity) target;
                try {
                    // Two known failures are swallowed by exact message match; any other exception
                    // is rethrown.
                    activity.BaseActivity.performBackPressed(host);
                } catch (IllegalStateException error) {
                    if (!Intrinsics.areEqual(error.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw error;
                    }
                } catch (NullPointerException error) {
                    if (!Intrinsics.areEqual(error.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw error;
                    }
                }
                return;
            }
            case 8: {
                recording.WatchServiceCompanion companion = CallWatchService.Companion;
                CallWatchService service = (CallWatchService) target;
                // When the recorder state is not active but the service is still running,
                // handleIdle is called. A null state value throws when unboxed.
                if (!(Boolean) ((flow.StateHolder) service.graph().recorder().state.active).getValue() && service.running) {
                    service.handleIdle();
                }
                return;
            }
            case 9: {
                recording.CaptureEngine engine = (recording.CaptureEngine) target;
                // Only an engine with a capture named "mic" changes; without one the task does
                // nothing.
                Iterator it = engine.captures.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    } else {
                        found = it.next();
                        if (((recording.Capture) found).name.equals("mic")) {
                            break;
                        }
                    }
                }
                recording.Capture cap = (recording.Capture) found;
                if (cap != null) {
                    // Every capture except the mic one; these are discarded below, while the mic
                    // capture's file and output are kept.
                    Iterable $this$filter$iv = engine.captures;
                    ArrayList destination$iv$iv = new ArrayList();
                    for (Object element$iv$iv : $this$filter$iv) {
                        if ((recording.Capture) element$iv$iv != cap) {
                            destination$iv$iv.add(element$iv$iv);
                        }
                    }
                    List list = destination$iv$iv;
                    List dying = engine.captures;
                    // The capture list is emptied before any record is stopped. Every record, the
                    // mic one too, is then stopped and released, and failures are wrapped and
                    // dropped so the rest still run.
                    engine.captures = collections.EmptyList.INSTANCE;
                    for (recording.Capture r : (List<recording.Capture>) dying) {
                        try {
                            r.record.stop();
                        } catch (Throwable error) {
                            lang.Results.failure(error);
                        }
                        try {
                            r.record.release();
                        } catch (Throwable error) {
                            lang.Results.failure(error);
                        }
                    }
                    // Each other capture's output is closed and its file deleted; the delete runs
                    // even if the close failed.
                    Iterator<recording.Capture> it2 = list.iterator();
                    while (it2.hasNext()) {
                        recording.Capture stranded = it2.next();
                        try {
                            stranded.output.close();
                        } catch (Throwable error) {
                            lang.Results.failure(error);
                        }
                        stranded.file.delete();
                    }
                    // switch to a microphone capture when one opens at the engine's sample rate
                    audio.RecordSetup rebuild = recording.Recorders.open(false);
                    // The fallback is used only when a setup opens at the engine's own sample
                    // rate; e.g. a 48000 Hz engine rejects a 44100 Hz setup.
                    if (rebuild != null && rebuild.sampleRate == engine.sampleRate) {
                        // The speaker is turned on unless the autoSpeakerphone preference is set
                        // to false; it defaults to true.
                        if (engine.settings.prefs.getBoolean("autoSpeakerphone", true)) {
                            engine.audioRouter.enableSpeaker();
                        }
                        // The new capture reuses the old one's file, output and offset on the
                        // freshly opened record.
                        recording.Capture micCapture = new recording.Capture("mic", (AudioRecord) rebuild.primary, cap.file, cap.output);
                        micCapture.offset = cap.offset;
                        engine.captures = util.Common.listOf(micCapture);
                        flow.StateHolder routeState = engine.route;
                        recording.CaptureRoute captureRoute = recording.CaptureRoute.MIC_SPEAKER;
                        routeState.updateState(null, captureRoute);
                        engine.sourceLabel.setValue(rebuild.label);
                        flow.StateHolder pendingState = engine.pending;
                        PendingRecording current = (PendingRecording) engine.pending.getValue();
                        // The pending recording, if any, is copied with route "MIC_SPEAKER". Its
                        // entry with the same id in the recordings list is replaced, and the list
                        // is saved.
                        pendingState.setValue(current != null ? PendingRecording.copy$default(current, 0.0d, null, "MIC_SPEAKER", 63) : null);
                        PendingRecording value = (PendingRecording) engine.pending.getValue();
                        if (value != null) {
                            flow.StateHolder listState = engine.recordings;
                            Iterable $this$map$iv = (Iterable) listState.getValue();
                            ArrayList destination$iv = new ArrayList(collections.IterableHelpers.collectionSizeOrDefault($this$map$iv, 10));
                            for (PendingRecording item : (Iterable<PendingRecording>) $this$map$iv) {
                                if (Intrinsics.areEqual(item.id, value.id)) {
                                    item = value;
                                }
                                destination$iv.add(item);
                            }
                            listState.updateState(null, destination$iv);
                            engine.save();
                        }
                        engine.notice.updateState(null, "This phone did not hand over the call's audio, so calltaper switched to the microphone and turned on the speaker. The first few seconds are silent.");
                        engine.fallbackPending = false;
                        // Priority 10 is Thread.MAX_PRIORITY; the thread is stored on the capture
                        // after it starts.
                        Thread t = new Thread(new recording.CaptureLoop(engine, micCapture, 1), "calltaper-mic");
                        t.setPriority(10);
                        t.start();
                        micCapture.thread = t;
                        return;
                    }
                    // A setup with a mismatched rate is torn down, primary and secondary alike,
                    // skipping null records.
                    if (rebuild != null) {
                        try {
                            AudioRecord[] records = {(AudioRecord) rebuild.primary, (AudioRecord) rebuild.secondary};
                            Iterable $this$forEach$iv = collections.ArrayHelpers.filterNotNull(records);
                            for (Object element$iv : $this$forEach$iv) {
                                AudioRecord record = (AudioRecord) element$iv;
                                try {
                                    record.stop();
                                } catch (Throwable error) {
                                    lang.Results.failure(error);
                                }
                                try {
                                    record.release();
                                } catch (Throwable error) {
                                    lang.Results.failure(error);
                                }
                            }
                        } catch (Throwable error) {
                            lang.Results.failure(error);
                        }
                    }
                    recording.CaptureLog.INSTANCE.write("capture: no microphone fallback at " + engine.sampleRate + " Hz — ending the recording");
                    // The old mic capture, whose record is already stopped and released, is put
                    // back before engine.stop ends the recording.
                    engine.captures = util.Common.listOf(cap);
                    engine.stop();
                    return;
                }
                return;
            }
            case 10: {
                platform.ComposeView view = (platform.ComposeView) target;
                // The hover-exit flag is cleared before the stored event is checked and sent
                // again.
                view.hoverExitReceived = false;
                MotionEvent lastEvent = view.previousMotionEvent;
                Intrinsics.checkNotNull(lastEvent);
                // Action 10 is MotionEvent.ACTION_HOVER_EXIT; any other stored event throws.
                if (lastEvent.getActionMasked() != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                view.sendMotionEvent(lastEvent);
                return;
            }
            default: {
                platform.AccessibilityDelegate delegate = (platform.AccessibilityDelegate) target;
                // Layout is forced before semantics are checked, each inside its own trace
                // section.
                Trace.beginSection("measureAndLayout");
                try {
                    delegate.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    delegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The flag is cleared only when both calls return; if either throws, it stays
                // true.
                delegate.checkingForSemanticsChanges = false;
                return;
            }
        }
    }
}
