/*
 * Handles a new auto-record mode string. It puts the string into the UI state and stores it under
 * "autoRecordMode" in the call watcher's prefs. It then resyncs the call watch service for the
 * application, and runs onEnabled unless the mode is "off".
 */
package app.meeting.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import app.lanrotro.phone.core.CallWatchService;
import app.lanrotro.phone.core.CallWatcher;
import app.service.tasks.CallWatchServiceStarter;

public final class AutoRecordHandler implements Function1 {
    public final Function0 onEnabled;
    public final MutableState state;
    public final MainViewModel viewModel;

    public AutoRecordHandler(MainViewModel viewModel, Function0 onEnabled, MutableState state) {
        this.viewModel = viewModel;
        this.onEnabled = onEnabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        String str = (String) value;
        Intrinsics.checkNotNullParameter(str, "it");
        this.state.setValue(str);
        MainViewModel mainViewModel = this.viewModel;
        CallWatcher callWatch = mainViewModel.lanrotroApp.getCallWatch();
        callWatch.getClass();
        // The mode is written before syncCallWatchService is called, so the sync runs only once
        // the new value is already stored.
        callWatch.prefs.edit().putString("autoRecordMode", str).apply();
        CallWatchServiceStarter companion = CallWatchService.Companion;
        Application application = mainViewModel.getApplication();
        companion.getClass();
        CallWatchServiceStarter.syncCallWatchService(application);
        // This is an exact, case-sensitive match: "off" skips onEnabled, while "Off" or any other
        // string, even an empty one, invokes it.
        if (!str.equals("off")) {
            this.onEnabled.invoke();
        }
        return Unit.INSTANCE;
    }
}
